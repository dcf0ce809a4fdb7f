/*
 * Checks that the manifest's launcher activity comes up under Robolectric and that its
 * txtVersionName shows the expected name-and-version text. The class is loaded by name from the
 * launch intent, so the test follows whatever activity the manifest marks as launcher.
 */
package com.drareren.doubletaptoscreenoff;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherStartsAndShowsAppNameAndVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        assertEquals("Screen Off 1.0", ((TextView) activity.findViewById(R.id.txtVersionName)).getText().toString());
    }
}
