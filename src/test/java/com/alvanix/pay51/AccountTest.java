/*
 * Runs the account screens end to end under Robolectric against the test backend. Each test opens
 * a screen, types into fields, clicks buttons and follows the activities the app starts. It then
 * checks dialogs, toasts, the login state in XAppData and the account records the backend holds.
 * AppTest resets the backend and the app singletons before each test, so tests that need a session
 * call loginAs first. follow asserts the class of each screen the app starts, so an unexpected
 * next screen fails the test.
 */
package com.alvanix.pay51;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvanix.pay51.activity.main.MainActivity;
import com.alvanix.pay51.activity.set.GuideActivity;
import com.alvanix.pay51.activity.set.LaunchActivity;
import com.alvanix.pay51.activity.set.LoginActivity;
import com.alvanix.pay51.activity.set.PasswordFindActivity;
import com.alvanix.pay51.activity.set.PasswordModifyActivity;
import com.alvanix.pay51.activity.set.RegisterActivity;
import com.alvanix.pay51.activity.set.SettingActivity;
import com.alvanix.pay51.app.XAppData;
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
        // The session and the READ_PHONE_STATE grant are both in place before start, and the
        // launch is then expected to end on MainActivity, which follow asserts.
        loginAs("13800138000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        start(LaunchActivity.class);
        MainActivity main = follow(MainActivity.class);
        // The home data reaches MainActivity as a parcelable under xx_key_intent. Three bottom
        // entries is what the backend's data gives.
        HomeResponse home = main.getIntent().getParcelableExtra("xx_key_intent");
        assertNotNull(home);
        assertEquals(3, home.getAppBottomList().size());
    }

    @Test
    public void registerSendsSmsCodeThenLogsIn() {
        GuideActivity guide = start(GuideActivity.class);
        click(guide, R.id.registerBtn);
        RegisterActivity register = follow(RegisterActivity.class);
        String mobile = "13700137000";
        type(register, R.id.mobileEt, mobile);
        // captcha waits for the image to load before reading the code, so the code exists by the
        // time it is typed.
        type(register, R.id.imgCodeEt, captcha(register));
        click(register, R.id.getCodeBtn);
        awaitToast("验证码已发送");
        type(register, R.id.passwordEt, "a1234567");
        // Appending a digit makes the first attempt wrong on purpose, so the rejection is checked
        // before the real code is tried.
        type(register, R.id.codeEt, backend.lastSms(mobile) + "1");
        click(register, R.id.registerBtn);
        awaitDialog("验证码不正确");    // checked by the server, which never sends the code to the app

        type(register, R.id.codeEt, backend.lastSms(mobile));
        click(register, R.id.registerBtn);
        awaitToast("注册成功，自动登录中...");
        follow(MainActivity.class);
        // Registration logs in by itself: the register screen finishes with RESULT_OK, and the
        // backend stores the chosen password as typed.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
        assertTrue(XAppData.getInstance().isLogin());
        assertEquals("a1234567", backend.accountByMobile(mobile).get("loginPassword").getAsString());
    }

    @Test
    public void loginChecksInputAndPassword() {
        GuideActivity guide = start(GuideActivity.class);
        click(guide, R.id.loginBtn);
        LoginActivity login = follow(LoginActivity.class);
        // Clicking with both fields empty. dialog() is read without waiting, so this check runs in
        // the app before any request is made.
        click(login, R.id.loginBtn);
        assertEquals("请输入手机号码", dialog());
        type(login, R.id.mobileEt, "13800138000");
        type(login, R.id.passwordEt, "a1234567");
        click(login, R.id.loginBtn);
        // The wrong password is refused by the backend, so the answer arrives asynchronously and
        // must be awaited.
        awaitDialog("密码错误");

        type(login, R.id.passwordEt, "a123456");
        click(login, R.id.loginBtn);
        follow(MainActivity.class);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The stored id comes from the account the backend returns for this mobile.
        assertEquals("1", XAppData.getInstance().getId());
        assertTrue(XAppData.getInstance().isLogin());
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.findPasswordBtn);
        PasswordFindActivity find = follow(PasswordFindActivity.class);
        type(find, R.id.mobileEt, "13800138000");
        type(find, R.id.imgCodeEt, captcha(find));
        click(find, R.id.sumbitBtn);
        awaitToast("新密码已发送，请注意查收");
        assertTrue(find.isFinishing());

        // The find screen has finished, and the still-open login screen is reused with the new
        // password taken from the backend's last SMS.
        type(login, R.id.mobileEt, "13800138000");
        type(login, R.id.passwordEt, backend.lastSms("13800138000"));
        click(login, R.id.loginBtn);
        follow(MainActivity.class);
    }

    @Test
    public void changePasswordLogsOut() {
        loginAs("13800138000");
        MainActivity main = start(MainActivity.class);
        // Both screens are started so the test can check that a password change finishes the whole
        // stack, including MainActivity.
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.modifyLayout);
        PasswordModifyActivity modify = follow(PasswordModifyActivity.class);
        type(modify, R.id.oldPasswordEt, "a123456");
        type(modify, R.id.newPasswordEt, "b12345");
        type(modify, R.id.repeatPasswordEt, "b12345");
        click(modify, R.id.sumbitBtn);
        // b12345 has exactly six characters and is refused, so the rule wants more than six. The
        // check runs in the app, so there is no await.
        assertEquals("请设置大于6位的密码", dialog());
        type(modify, R.id.oldPasswordEt, "a1234567");
        type(modify, R.id.newPasswordEt, "b1234567");
        type(modify, R.id.repeatPasswordEt, "b1234567");
        click(modify, R.id.sumbitBtn);
        // The length is now valid but the old password is wrong, which the backend rejects
        // asynchronously.
        awaitDialog("原密码错误");

        // Only the old password is retyped. The new and repeated fields keep b1234567 from the
        // previous attempt.
        type(modify, R.id.oldPasswordEt, "a123456");
        click(modify, R.id.sumbitBtn);
        awaitToast("密码修改成功，请重新登录");
        assertFalse(XAppData.getInstance().isLogin());
        // A successful change logs out and finishes all three screens before LoginActivity is
        // started.
        assertTrue(modify.isFinishing() && setting.isFinishing() && main.isFinishing());
        follow(LoginActivity.class);
        assertEquals("b1234567", backend.accountByMobile("13800138000").get("loginPassword").getAsString());
    }

    @Test
    public void logoutOpensLoginWithMobileKept() {
        loginAs("13800138000");
        MainActivity main = start(MainActivity.class);
        SettingActivity setting = start(SettingActivity.class);
        // Logout finishes settings and main, and the login screen opens with the last mobile
        // already filled in.
        click(setting, R.id.logoutBtn);
        assertFalse(XAppData.getInstance().isLogin());
        assertTrue(setting.isFinishing() && main.isFinishing());
        LoginActivity login = follow(LoginActivity.class);
        assertEquals("13800138000", ((TextView) login.findViewById(R.id.mobileEt)).getText().toString());
    }

    /** Waits for the captcha image the screen shows and reads its code as the user would. */
    private static String captcha(Activity activity) {
        // Polls until the captcha image has a drawable, that is until the captcha request has been
        // answered and the backend holds a code.
        await(() -> ((ImageView) activity.findViewById(R.id.imgCodeIv)).getDrawable() != null);
        // Takes the first code the backend holds. The backend is reset before each test, so this
        // expects only one captcha to have been issued so far.
        return backend.captchas.values().iterator().next();
    }
}
