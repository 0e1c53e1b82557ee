package com.alvanix.pay51;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.bean.UserBean;
import com.alvanix.pay51.net.response.SystemResponse;
import com.fennetro.core.base.BaseAppData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import standin.Backend;

/**
 * Base of the job tests: the app runs against the stand-in backend, started once on the port the
 * build reserved (the app reaches it through the pay51.baseUrl setting) and reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @Before
    public void resetWorld() throws Exception {
        if (backend == null) {
            backend = Backend.start(Integer.getInteger("standin.port"));
        }
        backend.reset();
        // Singletons outlive a test in the shared class loader: start each test from a fresh install.
        setStatic(XAppData.class, "instance", null);
        setStatic(BaseAppData.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Logs the account in as the login screen leaves it: id, user, login flag and system data. */
    protected static UserBean loginAs(String mobile) {
        JsonObject account = backend.accountByMobile(mobile);
        UserBean user = new Gson().fromJson(account.get("user"), UserBean.class);
        XAppData.getInstance().setId(String.valueOf(user.getCustomerId()));
        XAppData.getInstance().setUsername(mobile);
        XAppData.setUser(user);
        XAppData.getInstance().setLogin(true);
        JsonObject tips = new JsonObject();
        tips.add("tipList", backend.data().get("tipList"));
        XAppData.setSystem(new Gson().fromJson(tips, SystemResponse.class).getSystem());
        return user;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits for the app to start a screen and opens it, as the system would. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = nextStarted()) != null);
        Intent next = started[0];
        assertTrue(next.getComponent().getClassName(), cls.getName().equals(next.getComponent().getClassName()));
        return start(cls, next);
    }

    /** What the stand-in serves at the URL (a page or a file). */
    protected static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The next screen the app started, skipping intents without a component (permission prompts). */
    protected static Intent nextStarted() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: requests to the backend answer asynchronously. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the newest dialog, or null. */
    protected static String dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Waits for a dialog with this message. */
    protected static void awaitDialog(String message) {
        await(() -> message.equals(dialog()));
    }

    protected static void awaitToast(String message) {
        await(() -> message.equals(toast()));
    }
}
