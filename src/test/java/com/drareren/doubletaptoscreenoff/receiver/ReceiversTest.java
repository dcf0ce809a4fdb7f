/*
 * Robolectric tests that call the receivers' onReceive directly. They check AdminReceiver's toast
 * texts and which service BootReceiver starts. The same application is reused across the three
 * boot calls, and getNextStartedService pops one start from the queue each time, so each check
 * sees only the start made by the call just before it.
 */
package com.drareren.doubletaptoscreenoff.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.drareren.doubletaptoscreenoff.helper.AppPreferences;
import com.drareren.doubletaptoscreenoff.service.DoubleTapAccessibilityService;
import com.drareren.doubletaptoscreenoff.service.DoubleTapService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adminReceiverToastsEnabledAndDisabled() {
        new AdminReceiver().onReceive(app, new Intent(android.app.admin.DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        // Compares literal English text, so it depends on the default string resources.
        assertEquals("Screen Off: device administrator activated", ShadowToast.getTextOfLatestToast());
        new AdminReceiver().onReceive(app, new Intent("android.app.action.DEVICE_ADMIN_DISABLED"));
        assertEquals("Screen Off: device administrator deactivated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bootStartsTheServiceOfTheDevicePathOnlyWithStartOnBoot() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        new BootReceiver().onReceive(app, boot);
        // Start-on-boot is off by default, so boot starts nothing.
        assertNull(shadowOf(app).getNextStartedService());

        new AppPreferences(app).setStartOnBoot(true);
        new BootReceiver().onReceive(app, boot);
        // With accessibility off, boot starts the overlay-based DoubleTapService.
        assertEquals(DoubleTapService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Once accessibility is enabled, boot starts the accessibility service instead, with the
        // start action, and not the plain service.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        new BootReceiver().onReceive(app, boot);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DoubleTapAccessibilityService.class.getName(), started.getComponent().getClassName());
        assertEquals("INTENT_START_DOUBLE_TAP", started.getAction());
    }
}
