/*
 * Reads the activities declared in the app's manifest, skips those whose simple class name is in
 * NEED_EXTRAS, and starts each of the rest through TestSupport after a fresh state and a login.
 * Failures are gathered rather than thrown at once, so one run lists every screen that could not
 * open.
 */
package com.belsabex.safetyfirecontrolsystemandroid;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Opens every screen that the manifest declares and that needs no extras, as a logged-in user, so
 * that a missing view or resource fails the build.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The screens that read extras their callers must give. */
    private static final List<String> NEED_EXTRAS = Arrays.asList("AreaChoiceByUnitActivity",
            "AddDeviceActivity", "VideoDeviceQRCodeActivity", "ResetPassWordActivity",
            "AddContactActivity", "UnitDetailActivity", "UnitFireFacilitiesInfoActivity",
            "UnitInfoActivity", "UnitOtherInfoActivity", "UnitListActivity", "UnitContactsActivity");

    @Before
    public void setUp() {
        TestSupport.fresh();
    }

    @Test
    public void everyScreenWithoutExtrasOpens() throws Exception {
        // Signing in first lets screens that need a session open as they would for a user.
        TestSupport.login("gongsi", "123456");
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        int opened = 0;
        for (ActivityInfo info : activities) {
            // The match uses the simple name after the last dot, so a listed name skips that class
            // in any package.
            if (NEED_EXTRAS.contains(info.name.substring(info.name.lastIndexOf('.') + 1))) {
                continue;
            }
            // Throwable is caught so that errors from missing views or resources are recorded
            // along with exceptions, and the loop goes on.
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                assertNotNull(TestSupport.start(cls).getWindow().getDecorView());
                opened++;
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        System.out.println("opened " + opened + "; failed " + failed.size());
        for (String f : failed) {
            System.out.println(f);
        }
        // The message lists every failure with its cause.
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
