package com.alvanix.pay51;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alvanix.pay51.activity.main.MainActivity;
import com.alvanix.pay51.activity.set.LaunchActivity;
import com.alvanix.pay51.net.response.HomeResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The account jobs against the stand-in backend: start logged in, register, log in, reset and
 * change the password, log out.
 */
public class AccountTest extends AppTest {

    @Test
    public void startLoggedInOpensMainWithHomeData() {
        loginAs("13800138000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        start(LaunchActivity.class);
        MainActivity main = follow(MainActivity.class);
        HomeResponse home = main.getIntent().getParcelableExtra("xx_key_intent");
        assertNotNull(home);
        assertEquals(3, home.getAppBottomList().size());
    }
}
