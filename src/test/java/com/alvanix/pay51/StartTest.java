/*
 * Drives LaunchActivity and GuideActivity under Robolectric to check the first screens after
 * install. In the granted case the splash's next start happens on its own thread after a wait, so
 * the test polls with real sleeps and main-looper idling until a started activity with a component
 * appears, then waits again for the splash to finish. In the denied case the test expects the
 * toast and the finish to happen inside onRequestPermissionsResult itself, with no waiting. The
 * guide case clicks each button and reads the start-for-result intent that the activity shadow
 * recorded.
 */
package com.alvanix.pay51;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alvanix.pay51.activity.set.GuideActivity;
import com.alvanix.pay51.activity.set.LaunchActivity;
import com.alvanix.pay51.activity.set.LoginActivity;
import com.alvanix.pay51.activity.set.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start on a fresh install: LaunchActivity asks for the phone-state permission, then opens the
 * guide; the guide opens registration and login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Its shadow records started activities and granted permissions for the whole test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void grantedOpensGuideAfterItsWait() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(launch).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Robolectric does not deliver permission results by itself, so the test calls the
        // callback directly, using request code 10 as the code it takes LaunchActivity to use.
        launch.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent next = null;
        // Polls for up to 5000 ms in 20 ms steps: idle() runs main-looper work that is due, and
        // each getNextStartedActivity call removes one recorded intent, so an intent with no
        // component is dropped and polling goes on.
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                next = null;    // the permission request
            }
        }
        // If nothing arrived within 5 s, next is still null and this line throws
        // NullPointerException instead of failing the assertion.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        for (long end = System.currentTimeMillis() + 5000; !launch.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);    // the wait's thread finishes the splash right after starting the guide
        }
        assertTrue(launch.isFinishing());
    }

    @Test
    public void deniedShowsToastAndFinishes() {
        // The test does no idling or waiting, because it expects the toast and the finish to
        // happen synchronously.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限已拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void guideButtonsOpenRegisterAndLogin() {
        // setup() takes the activity through create, start and resume, so the buttons exist for
        // findViewById.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.registerBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The guide starts both screens for a result, which the shadow records apart from plain
        // starts; each call removes one recorded intent, so the login check below sees only the
        // second click.
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(guide).getNextStartedActivityForResult().intent.getComponent().getClassName());
        guide.findViewById(R.id.loginBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
