/*
 * Checks the main screen under Robolectric: main() builds MainActivity with the home data from
 * backend. Each test then taps tabs, grids, lists and web views and checks either what the views
 * show or which activity nextStarted reports as started next. main() sets freeVipUsed on the
 * account before building the screen, which decides whether the VIP offer window opens. controller
 * keeps the lifecycle of the most recent MainActivity, so a test can pause and resume it. The
 * helpers find tab parts by child positions and items by the text they display, so they depend on
 * the layouts' structure.
 */
package com.alvanix.pay51;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvanix.pay51.activity.auth.AuthIDCardActivity;
import com.alvanix.pay51.activity.cash.CashActivity;
import com.alvanix.pay51.activity.main.MainActivity;
import com.alvanix.pay51.activity.main.home.HomeFrag;
import com.alvanix.pay51.activity.main.home.HomeMoreActivity;
import com.alvanix.pay51.activity.main.mine.MineFrag;
import com.alvanix.pay51.activity.main.mine.withdraw.WithdrawActivity;
import com.alvanix.pay51.activity.message.MessageActivity;
import com.alvanix.pay51.activity.set.ADWindowActivity;
import com.alvanix.pay51.activity.set.CustomerServiceActivity;
import com.alvanix.pay51.activity.set.SettingActivity;
import com.alvanix.pay51.activity.vip.VipActivity;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XWebActivity;
import com.alvanix.pay51.app.XWebFrag;
import com.alvanix.pay51.net.response.HomeResponse;
import com.fennetro.core.eventbus.BottomChangeEvent;
import com.fennetro.core.eventbus.BottomTipsEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The main screen against the stand-in backend: tabs from the home data, the home tab's items,
 * more functions, web pages, the Mine tab, the free VIP trial and the message centre.
 */
public class MainScreenTest extends AppTest {

    /**
     * USER is a verified account; UNVERIFIED has not passed verification, so its home tab shows
     * the verification tip.
     */
    private static final String USER = "13800138000";
    private static final String UNVERIFIED = "13900139000";

    /**
     * Replaced by each main() call; freeVipTrialIsClaimedOnce uses it to pause and resume the
     * screen.
     */
    private ActivityController<MainActivity> controller;

    @Test
    public void tabsFromHomeDataSwitch() {
        // trialTaken is true, so no VIP offer window opens over the screen.
        MainActivity main = main(USER, true);
        ViewGroup tabs = tabs(main);
        // Tab labels come from the home data passed in by main().
        assertEquals("首页", tabText(tabs, 0).getText());
        assertEquals("发现", tabText(tabs, 1).getText());
        assertEquals("我的", tabText(tabs, 2).getText());
        List<Fragment> frags = main.getSupportFragmentManager().getFragments();
        // Fragments are held in tab order, and at first only the home fragment is shown.
        assertTrue(frags.get(0) instanceof HomeFrag && frags.get(1) instanceof XWebFrag && frags.get(2) instanceof MineFrag);
        assertTrue(!frags.get(0).isHidden() && frags.get(1).isHidden() && frags.get(2).isHidden());
        // The selected tab's text is #2F7BEA; unselected tabs are #8A8A8A.
        assertEquals(Color.parseColor("#2F7BEA"), tabText(tabs, 0).getCurrentTextColor());
        // Waits for the icons of tabs 0 and 2 to get drawables, since they appear only some time
        // after setup.
        await(() -> tabIcon(tabs, 0).getDrawable() != null && tabIcon(tabs, 2).getDrawable() != null);

        click(tabs.getChildAt(2));
        assertTrue(frags.get(0).isHidden() && !frags.get(2).isHidden());
        assertEquals(Color.parseColor("#8A8A8A"), tabText(tabs, 0).getCurrentTextColor());
        assertEquals(Color.parseColor("#2F7BEA"), tabText(tabs, 2).getCurrentTextColor());

        // BottomChangeEvent(0) switches back to the first tab, and BottomTipsEvent(1, 2) must make
        // the badge, the second child of tab 1, visible.
        EventBus.getDefault().post(new BottomChangeEvent(0));
        EventBus.getDefault().post(new BottomTipsEvent(1, 2));
        idle();
        assertTrue(!frags.get(0).isHidden() && frags.get(2).isHidden());
        assertEquals(View.VISIBLE, ((ViewGroup) tabs.getChildAt(1)).getChildAt(1).getVisibility());
        // The first back press only shows a toast; the screen stays open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeItemsOpenTheirScreens() {
        View home = home(main(USER, true));
        TextView notice = home.findViewById(R.id.contentTv);
        // The notice line ends with the first notice's title and content, joined by Chinese
        // commas.
        await(() -> notice.getText().toString().endsWith("，系统升级通知，6月20日凌晨0:00-2:00系统升级，期间暂停收款服务。"));
        assertEquals(View.GONE, home.findViewById(R.id.authTipView).getVisibility());
        // Changes the title in the backend data; the pull-down gesture below must refresh the
        // notice before the new title shows.
        backend.data().getAsJsonArray("notices").get(0).getAsJsonObject().addProperty("title", "新版上线");
        View refresh = home.findViewById(R.id.refreshView);
        long now = SystemClock.uptimeMillis();
        // One timestamp at x 100: down at y 10, then move and up at y 400.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, action == MotionEvent.ACTION_DOWN ? 10 : 400, 0));
        }
        await(() -> notice.getText().toString().contains("，新版上线，"));

        tap(home.findViewById(R.id.functionTopMenuGv), "收款");
        assertStarted(CashActivity.class, "收款");
        View frequency = home.findViewById(R.id.frequencyLv);
        clickText(frequency, "联系客服");
        assertStarted(CustomerServiceActivity.class, "联系客服");
        clickText(frequency, "常见问题");
        Intent web = assertStarted(XWebActivity.class, "常见问题");
        // The FAQ item links to pageCode 1 with id 11 and the customer id.
        assertEquals(backend.baseUrl() + "staticPage.do?pageCode=1&id=11&customerId=1", web.getStringExtra("xx_key_url"));
        clickText(frequency, "精选活动");
        web = assertStarted(XWebActivity.class, "精选活动");
        assertEquals(backend.baseUrl() + "staticPage.do?pageCode=5&customerId=1", web.getStringExtra("xx_key_url"));
        // The banner's first child is its pager, and that pager's first page opens the VIP screen.
        ViewGroup pager = (ViewGroup) ((ViewGroup) frequency.findViewById(R.id.banner)).getChildAt(0);
        click(pager.getChildAt(0));
        assertStarted(VipActivity.class, "升级VIP");
    }

    @Test
    public void unverifiedUserIsAskedToVerify() {
        View home = home(main(UNVERIFIED, true));
        await(() -> home.findViewById(R.id.authTipView).getVisibility() == View.VISIBLE);
        assertEquals("您还没有认证，认证通过才能收款！", ((TextView) home.findViewById(R.id.authTipTv)).getText());

        tap(home.findViewById(R.id.functionTopMenuGv), "收款");
        // An unverified user gets a dialog instead of the cash screen.
        assertEquals("您还没有认证，赶快去认证吧", dialog());
        assertNull(nextStarted());
        // Clears Robolectric's record of dialogs, so the next check refers to the dialog raised by
        // the 认证中心 tap.
        ShadowAlertDialog.reset();
        tap(home.findViewById(R.id.functionMenuGv), "认证中心");
        assertEquals("您还没有认证，赶快去认证吧", dialog());
        assertNull(nextStarted());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button leads to ID card verification, started with no title extra.
        assertStarted(AuthIDCardActivity.class, null);
    }

    @Test
    public void everyMenuItemOpensAScreenOrPage() throws Exception {
        View home = home(main(USER, true));
        AdapterView<?> menu = home.findViewById(R.id.functionMenuGv);
        // Every item in both home grids must start some activity.
        assertEachOpens(home.findViewById(R.id.functionTopMenuGv));
        assertEachOpens(menu);
        tap(menu, "分享好友");
        String invitation = assertStarted(XWebActivity.class, "分享好友").getStringExtra("xx_key_url");
        // The invitation link carries the logged-in mobile.
        assertEquals(backend.baseUrl() + "invitingPage.do?linkManMobile=" + USER, invitation);
        // The page served at that link shows the mobile masked to 138****8000.
        assertTrue(new String(fetch(invitation), StandardCharsets.UTF_8).contains("138****8000"));

        tap(menu, "更多");
        HomeMoreActivity more = follow(HomeMoreActivity.class);
        assertNotNull(withText(more.getWindow().getDecorView(), "更多应用"));
        AdapterView<?> groups = more.findViewById(R.id.listView);
        // The more screen lists 4 groups; each group's grid is built fresh through getView and
        // checked item by item.
        await(() -> groups.getAdapter().getCount() == 4);
        for (int i = 0; i < 4; i++) {
            assertEachOpens(groups.getAdapter().getView(i, null, groups).findViewById(R.id.gridView));
        }
        // Group 3 contains the customer service item.
        View help = groups.getAdapter().getView(3, null, groups);
        tap(help.findViewById(R.id.gridView), "联系客服");
        assertStarted(CustomerServiceActivity.class, "联系客服");
    }

    @Test
    public void webTabAndFaqLoadTheirPages() {
        MainActivity main = main(USER, true);
        android.webkit.WebView tabWeb = web(main.getSupportFragmentManager().getFragments().get(1).getView());
        // Fragment 1 is the web tab, loading pageCode 1 with the customer id.
        assertEquals(backend.baseUrl() + "staticPage.do?pageCode=1&customerId=1", shadowOf(tabWeb).getLastLoadedUrl());
        String about = backend.baseUrl() + "staticPage.do?pageCode=7";
        // In the tab, the client returns true: the link is not loaded in place but opened in a new
        // XWebActivity titled 发现.
        assertTrue(shadowOf(tabWeb).getWebViewClient().shouldOverrideUrlLoading(tabWeb, about));
        assertEquals(about, assertStarted(XWebActivity.class, "发现").getStringExtra("xx_key_url"));

        tap(home(main).findViewById(R.id.functionMenuGv), "常见问题");
        XWebActivity faq = follow(XWebActivity.class);
        assertNotNull(withText(faq.getWindow().getDecorView(), "常见问题"));
        android.webkit.WebView web = web(faq.getWindow().getDecorView());
        String faqUrl = backend.baseUrl() + "staticPage.do?pageCode=1";
        // The FAQ screen loads pageCode 1 without a customer id.
        assertEquals(faqUrl, shadowOf(web).getLastLoadedUrl());
        View close = faq.findViewById(R.id.closeBtn);
        assertEquals(View.GONE, close.getVisibility());
        // the page loads, then the user follows a link in it
        ShadowWebView page = shadowOf(web);
        page.pushEntryToHistory(faqUrl);
        // In XWebActivity the client returns false, so the WebView loads the link itself.
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(web, about));
        page.pushEntryToHistory(about);
        page.getWebViewClient().onPageFinished(web, about);
        // The close button shows once the page has history to go back through.
        assertEquals(View.VISIBLE, close.getVisibility());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        faq.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back press goes back in the page history and keeps the screen open; the second
        // one finishes it.
        assertEquals(faqUrl, web.getUrl());
        assertFalse(faq.isFinishing());
        faq.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(faq.isFinishing());
    }

    @Test
    public void mineTabShowsTheUser() {
        MainActivity main = main(USER, true);
        click(tabs(main).getChildAt(2));
        View mine = main.getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals("王示例", ((TextView) mine.findViewById(R.id.nameTv)).getText());
        assertEquals("138****8000", ((TextView) mine.findViewById(R.id.mobileTv)).getText());
        assertEquals("普通会员", ((TextView) mine.findViewById(R.id.roleTv)).getText());
        // An ordinary member has no expiry line.
        assertEquals(View.GONE, mine.findViewById(R.id.expireTimeTv).getVisibility());
        assertEquals("1000", ((TextView) mine.findViewById(R.id.balanceTv)).getText());

        AdapterView<?> menu = mine.findViewById(R.id.listView);
        // The Mine menu has 12 items.
        assertEquals(12, menu.getAdapter().getCount());
        tap(menu, "设置");
        assertStarted(SettingActivity.class, "设置");
        click(mine.findViewById(R.id.withdrawBtn));
        assertStarted(WithdrawActivity.class, null);
    }

    @Test
    public void freeVipTrialIsClaimedOnce() {
        // trialTaken is false, so the main screen starts the VIP offer window.
        MainActivity main = main(USER, false);
        ADWindowActivity ad = follow(ADWindowActivity.class);
        // Keeps the offer intent so the window can be started again after the claim.
        Intent offer = ad.getIntent();
        click(ad, R.id.adImageView);
        awaitToast("领取成功");
        assertTrue(ad.isFinishing());
        JsonObject user = backend.accountByMobile(USER).getAsJsonObject("user");
        assertEquals(1, user.get("level").getAsInt());
        // Integer division truncates, so only a vipEnd from 6 to just under 8 days ahead passes;
        // for example 6.99 days gives 6.
        long days = (user.get("vipEnd").getAsLong() - System.currentTimeMillis()) / 3600000 / 24;
        assertTrue(days == 6 || days == 7);
        await(() -> XAppData.getUser().isVip());
        // the window closes: the main screen resumes and the Mine tab shows the VIP
        controller.pause().resume();
        click(tabs(main).getChildAt(2));
        View mine = main.getSupportFragmentManager().getFragments().get(2).getView();
        await(() -> "VIP会员".contentEquals(((TextView) mine.findViewById(R.id.roleTv)).getText()));
        assertEquals("VIP到期时间：" + XAppData.getUser().getVipEnd(), ((TextView) mine.findViewById(R.id.expireTimeTv)).getText());

        // none offered any more: no window, no dialog
        main(USER, null);
        long until = System.currentTimeMillis() + 1000;
        // Waits one second of wall time so that a late offer window or dialog would have appeared.
        await(() -> System.currentTimeMillis() > until);
        assertNull(nextStarted());
        assertNull(dialog());
        // a second claim is refused
        click(start(ADWindowActivity.class, offer), R.id.adImageView);
        awaitDialog("您已领取过VIP体验");
        assertEquals(1, user.get("level").getAsInt());

        // the trial ends at its vipEnd
        user.addProperty("vipEnd", System.currentTimeMillis() - 1);
        View later = main(USER, null).getSupportFragmentManager().getFragments().get(2).getView();
        await(() -> "普通会员".contentEquals(((TextView) later.findViewById(R.id.roleTv)).getText()));
    }

    @Test
    public void messageButtonsOpenMessages() {
        View home = home(main(USER, true));
        click(home.findViewById(R.id.messageBtn));
        MessageActivity messages = follow(MessageActivity.class);
        assertNotNull(withText(messages.getWindow().getDecorView(), "消息中心"));
        // The message centre lists 10 messages.
        assertEquals(10, ((AdapterView<?>) messages.findViewById(R.id.listView)).getAdapter().getCount());
        click(home.findViewById(R.id.collapseMessageBtn));
        assertStarted(MessageActivity.class, null);
    }

    /** Opens the main screen as LaunchActivity does, logged in; trialTaken (if given) marks the trial claimed or not. */
    private MainActivity main(String mobile, Boolean trialTaken) {
        loginAs(mobile);
        if (trialTaken != null) {
            backend.accountByMobile(mobile).addProperty("freeVipUsed", trialTaken);
        }
        Intent intent = new Intent();
        intent.putExtra("xx_key_intent", new Gson().fromJson(backend.data().get("home"), HomeResponse.class));
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static View home(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** The bottom tabs of the main screen. */
    private static ViewGroup tabs(MainActivity main) {
        // The tabs are the third child of bottomBar.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2);
    }

    private static TextView tabText(ViewGroup tabs, int tab) {
        // Each tab's first child holds the icon and then the label, so the label is the icon's
        // next sibling.
        return (TextView) ((ViewGroup) tabIcon(tabs, tab).getParent()).getChildAt(1);
    }

    private static ImageView tabIcon(ViewGroup tabs, int tab) {
        return (ImageView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(tab)).getChildAt(0)).getChildAt(0);
    }

    /** The android.webkit.WebView inside the X5 stand-in under root. */
    private static android.webkit.WebView web(View root) {
        // Takes the first child of the view with id webView as the platform WebView.
        return (android.webkit.WebView) ((ViewGroup) root.findViewById(R.id.webView)).getChildAt(0);
    }

    /**
     * Consumes the next started intent and checks its class and xx_key_title; passing null
     * requires the title extra to be absent or null.
     */
    private static Intent assertStarted(Class<? extends Activity> cls, String title) {
        Intent next = nextStarted();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("xx_key_title"));
        return next;
    }

    /** Taps each item of a grid: each opens a screen or page. */
    private static void assertEachOpens(AdapterView<?> grid) {
        // An empty grid fails at once instead of passing with nothing checked.
        assertTrue(grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            grid.performItemClick(item, i, i);
            idle();
            // Each click must start something; since nextStarted consumes the intent, each item is
            // checked on its own, and the failure message names the item.
            assertNotNull(((TextView) item.findViewById(R.id.nameTv)).getText() + " opens nothing", nextStarted());
        }
    }

    /** Taps the item of a list or grid that shows the text. */
    private static void tap(AdapterView<?> list, String text) {
        // Taps only the first item that shows the text, and fails if no item does.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (withText(item, text) != null) {
                list.performItemClick(item, i, i);
                idle();
                return;
            }
        }
        fail("no item " + text);
    }

    /** Taps the clickable view around the text. */
    private static void clickText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no " + text, view);
        // Climbs from the text view to the nearest clickable ancestor, or uses the view itself if
        // it is clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View withText(View view, String text) {
        // Depth-first search for the first TextView whose text equals the given text exactly,
        // compared by characters through contentEquals.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
