package com.alvanix.pay51;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alvanix.pay51.activity.set.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would, against the stand-in backend: LaunchActivity on a fresh
 * install, the phone-state permission allowed, and prints each screen it reaches. Not a test; run
 * it with `mvn test -Dtest=AppStart` (add -Dlogin=13800138000 to start logged in as that account).
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        if (System.getProperty("login") != null) {
            loginAs(System.getProperty("login"));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity screen = start(LaunchActivity.class);
        System.out.println("[app] " + screen.getClass().getSimpleName());
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            idle();
            Intent next = nextStarted();
            if (next != null) {
                screen = Robolectric.buildActivity(screen.getClassLoader().loadClass(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                System.out.println("[app] " + screen.getClass().getSimpleName());
            }
        }
    }
}
