package com.drareren.doubletaptoscreenoff;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.drareren.doubletaptoscreenoff.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsAppNameAndVersion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Screen Off 1.0", ((TextView) activity.findViewById(R.id.txtVersionName)).getText().toString());
    }
}
