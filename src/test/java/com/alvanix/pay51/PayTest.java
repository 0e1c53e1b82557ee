/*
 * Drives the payment screens through Robolectric as a logged-in user and checks two things: what
 * the screens show, and what the backend object recorded. Each test logs in and opens a screen,
 * then moves on with follow, which picks up the screen the previous one started. A finished child
 * screen's result reaches its caller only through back, which replays the result and idles the
 * main looper. The backend's account JSON is read and sometimes edited directly: edits made before
 * a load change what a screen shows, and assertions after a flow read the trades, orders and
 * application it stored.
 */
package com.alvanix.pay51;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvanix.pay51.activity.aisle.AisleActivity;
import com.alvanix.pay51.activity.card.CardCreditActivity;
import com.alvanix.pay51.activity.cash.CashActivity;
import com.alvanix.pay51.activity.cash.CashPayActivity;
import com.alvanix.pay51.activity.joinpartner.JoinPartnerActivity;
import com.alvanix.pay51.activity.joinpartner.JoinPartnerPayActivity;
import com.alvanix.pay51.activity.vip.VipActivity;
import com.alvanix.pay51.activity.vip.VipQRCodeActivity;
import com.alvanix.pay51.app.XWebActivity;
import com.alvanix.pay51.global.GlobalUtil;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Receiving a card payment (card with SMS code, UnionPay page), the channel fee page, buying VIP
 * (the QR saved) and the partner application, against the stand-in backend. Purchases stay unpaid.
 */
public class PayTest extends AppTest {

    /**
     * The account used by every test here, and also the reserved phone number the card payment
     * must match, so a different number is refused when a code is requested.
     */
    private static final String MOBILE = "13800138000";

    @Test
    public void receiveByCardWithSmsCode() {
        CashActivity cash = openCash();
        click(cash, R.id.submitBtn);
        // Submitting before anything is entered is refused with the amount prompt, ahead of any
        // channel or card check.
        assertEquals("请输入收款金额", dialog());
        pickChannelAndCard(cash, 0, "1000");
        // The amount left after the fee shows as soon as channel, amount and card are set: 1000
        // less 5.8 gives 994.2.
        assertEquals("994.2", text(cash, R.id.realCashAmountTv));

        click(cash, R.id.submitBtn);
        CashPayActivity pay = follow(CashPayActivity.class);
        fillCard(pay, "123", MOBILE);
        // Requesting the code sends an SMS through the backend, whose last message for the number
        // is read back below as the code to type; the button is then disabled, so a second request
        // can't follow at once.
        click(pay, R.id.getCodeBtn);
        awaitToast("验证码已发送");
        assertFalse(pay.findViewById(R.id.getCodeBtn).isEnabled());
        type(pay, R.id.authCodeEt, backend.lastSms(MOBILE));
        click(pay, R.id.submitBtn);
        awaitToast("下单成功");
        // The pay screen finishes once the order is placed; handing its result back finishes the
        // receive screen too.
        back(cash, pay);
        assertTrue(cash.isFinishing());

        JsonObject trade = trade(0);
        // The request id the pay screen got as its intent extra is the one the trade was stored
        // under.
        assertEquals(pay.getIntent().getStringExtra("xx_key_intent"), trade.get("requestId").getAsString());
        assertEquals(1000.0, trade.get("amount").getAsDouble(), 0);
        // Status 0 together with a balance still at 1000 shows the trade was recorded but not
        // paid.
        assertEquals(0, trade.get("status").getAsInt());
        assertEquals(1000.0, backend.accountByMobile(MOBILE).getAsJsonObject("user").get("wfqbBalance").getAsDouble(), 0);
    }

    @Test
    public void receiveThroughUnionPayPage() throws Exception {
        CashActivity cash = openCash();
        // the free VIP trial has ended since the app last read the user: the normal fee applies
        JsonObject user = backend.accountByMobile(MOBILE).getAsJsonObject("user");
        user.addProperty("level", 1);
        user.addProperty("vipEnd", System.currentTimeMillis() - 1);
        // Channel 1 is the second row, the one the fee page lists under the name checked below.
        pickChannelAndCard(cash, 1, "600");
        click(cash, R.id.submitBtn);
        XWebActivity web = follow(XWebActivity.class);
        String url = web.getIntent().getStringExtra("xx_key_url");
        // The URL passed as an extra must be the one the WebView actually loaded; the WebView is
        // the first child of the webView container.
        assertEquals(url, shadowOf((android.webkit.WebView) ((ViewGroup) web.findViewById(R.id.webView)).getChildAt(0)).getLastLoadedUrl());
        // Fetching that page returns its text saying online payment is not supported yet.
        assertTrue(new String(fetch(url), StandardCharsets.UTF_8).contains("暂不支持在线支付"));
        JsonObject trade = trade(0);
        // The page URL ends with the trade's request id, tying the page to the stored trade.
        assertTrue(url.endsWith(trade.get("requestId").getAsString()));
        assertEquals("银联在线", trade.get("payTypeStr").getAsString());
        // 5.30 is above the VIP rate the fee page shows: 600 × 0.45% + 2 = 4.70, so the ended
        // trial no longer lowers the fee.
        assertEquals("5.30", trade.get("fee").getAsString());
        assertEquals(0, trade.get("status").getAsInt());
    }

    @Test
    public void feePageListsTheChannels() {
        CashActivity cash = openCash();
        // The toolbar's third child holds the menu items; its first child opens the fee page.
        ViewGroup menus = (ViewGroup) ((ViewGroup) cash.findViewById(R.id.toolbar)).getChildAt(2);
        click(menus.getChildAt(0));
        AisleActivity aisle = follow(AisleActivity.class);
        ListView list = listView(aisle);
        // Two channels, the same count openCash waits for.
        assertEquals(2, list.getAdapter().getCount());
        // getView with no view to reuse builds a fresh row for the second channel, so its texts
        // can be read without scrolling.
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("银联在线", ((TextView) row.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("VIP会员交易手续费：0.45%+2", ((TextView) row.findViewById(R.id.vipFeeTv)).getText().toString());
    }

    @Test
    public void cashChecksAndRefusals() {
        CashActivity cash = openCash();
        // 30000 is typed before any channel is chosen, so the first refusal concerns the channel,
        // not the amount.
        type(cash, R.id.cashAmountEt, "30000");
        click(cash, R.id.submitBtn);
        assertEquals("请选择通道", dialog());
        // Choosing the first channel brings in its limits, so the amount still above 20000 is
        // refused next.
        listView(cash).performItemClick(null, 0, 0);
        click(cash, R.id.submitBtn);
        assertEquals("收款金额不能大于20000.0元", dialog());
        // With a channel chosen, the field caps input at the channel maximum; the regex drops a
        // trailing point and zeros, so 20000, 20000.0 and 20000.00 all compare equal.
        type(cash, R.id.cashAmountEt, "30000");
        assertEquals("20000", text(cash, R.id.cashAmountEt).replaceAll("\\.0*$", ""));
        click(cash, R.id.submitBtn);
        assertEquals("请选择支付卡", dialog());

        // 50 is below the channel minimum of 100; this refusal is waited for rather than read at
        // once.
        pickChannelAndCard(cash, 0, "50");
        click(cash, R.id.submitBtn);
        awaitDialog("收款金额不能小于100.0元");

        type(cash, R.id.cashAmountEt, "200");
        click(cash, R.id.submitBtn);
        CashPayActivity pay = follow(CashPayActivity.class);
        // A phone number other than the reserved one is refused when the code is requested.
        fillCard(pay, "123", "13700137000");
        click(pay, R.id.getCodeBtn);
        awaitDialog("预留手机号与支付卡不符");
        fillCard(pay, "123", MOBILE);
        click(pay, R.id.submitBtn);
        // Submitting without a code is refused before anything is sent.
        assertEquals("请输入验证码", dialog());
        click(pay, R.id.getCodeBtn);
        awaitToast("验证码已发送");
        // Appending a digit makes the code wrong while keeping the rest of the one sent.
        type(pay, R.id.authCodeEt, backend.lastSms(MOBILE) + "0");
        click(pay, R.id.submitBtn);
        awaitDialog("验证码不正确");
        type(pay, R.id.authCodeEt, backend.lastSms(MOBILE));
        // Changing the CVN2 after the code was requested is refused, since the card details must
        // match those given with the request; the pay screen stays open through all these
        // refusals.
        type(pay, R.id.cvn2Et, "456");
        click(pay, R.id.submitBtn);
        awaitDialog("支付卡信息与获取验证码时不一致");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void vipPackageQrSaved() throws Exception {
        loginAs(MOBILE);
        VipActivity vip = start(VipActivity.class);
        // The package list loads after the screen starts, so the test waits for an adapter holding
        // all three packages.
        await(() -> listView(vip).getAdapter() != null && listView(vip).getAdapter().getCount() == 3);
        assertEquals("1288", text(vip, R.id.totalVipNumberTv));
        // Submit stays disabled until a package is picked.
        assertFalse(vip.findViewById(R.id.submitBtn).isEnabled());
        // Row 1 is the second package, stored on the order as vipId 2.
        listView(vip).performItemClick(null, 1, 1);
        click(vip, R.id.submitBtn);
        awaitToast("支付完成后升级为VIP");
        VipQRCodeActivity qr = follow(VipQRCodeActivity.class);

        // Saving writes to external storage, so both storage permissions are granted before the
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(qr, R.id.saveBtn);
        awaitDialog("保存成功，请用支付宝扫码支付");
        // The Download folder must hold exactly one file, the saved code.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download").listFiles();
        assertEquals(1, saved.length);
        // The saved file is byte-for-byte the image at the URL the QR screen was given.
        assertTrue(java.util.Arrays.equals(fetch(qr.getIntent().getStringExtra("xx_key_intent")), Files.readAllBytes(saved[0].toPath())));
        // Decoding the saved image with ZXing reads the QR text, which must carry the order id.
        BufferedImage image = ImageIO.read(saved[0]);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();

        JsonObject account = backend.accountByMobile(MOBILE);
        JsonObject order = account.getAsJsonArray("vipOrders").get(0).getAsJsonObject();
        assertEquals(2, order.get("vipId").getAsInt());
        assertTrue(text.contains(order.get("orderId").getAsString()));
        // The order is unpaid, so the user stays at level 0.
        assertEquals(0, account.getAsJsonObject("user").get("level").getAsInt());
    }

    @Test
    public void vipAndPartnerSeeTheirTips() {
        // The stored user is edited before login so the app reads the VIP level and end time on
        // its first load.
        JsonObject user = backend.accountByMobile(MOBILE).getAsJsonObject("user");
        user.addProperty("level", 1);
        user.addProperty("vipEnd", 1767196800000L);
        loginAs(MOBILE);
        VipActivity vip = start(VipActivity.class);
        await(() -> "您已是VIP会员".equals(text(vip, R.id.vipTipsTv)));
        // Only the prefix is checked, so the exact day shown, which can shift with the time zone,
        // is not pinned.
        assertTrue(text(vip, R.id.expireTimeTv).startsWith("到期时间：20"));

        // Level 2 shows as partner; logging in again makes the app read the change.
        user.addProperty("level", 2);
        loginAs(MOBILE);
        VipActivity partner = start(VipActivity.class);
        await(() -> "您已是合伙人".equals(text(partner, R.id.vipTipsTv)));
        // Calling the join-partner action directly starts the web screen on page code 5, the page
        // the application screen embeds.
        GlobalUtil.action(partner, "joinPartnerAction", "成为合伙人", null);
        Intent next = nextStarted();
        assertEquals(XWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("xx_key_url").endsWith("staticPage.do?pageCode=5"));
    }

    @Test
    public void partnerApplication() {
        loginAs(MOBILE);
        JoinPartnerActivity join = start(JoinPartnerActivity.class);
        // The application screen's WebView shows page code 5 as soon as the screen starts.
        assertTrue(shadowOf((android.webkit.WebView) ((ViewGroup) join.findViewById(R.id.webView)).getChildAt(0))
                .getLastLoadedUrl().endsWith("staticPage.do?pageCode=5"));
        // The protocol link opens a separate web screen on page code 3.
        click(join, R.id.lookProtocolTv);
        Intent protocol = nextStarted();
        assertEquals(XWebActivity.class.getName(), protocol.getComponent().getClassName());
        assertTrue(protocol.getStringExtra("xx_key_url").endsWith("staticPage.do?pageCode=3"));

        // Submit is enabled only while the agree box is checked.
        assertFalse(join.findViewById(R.id.submitBtn).isEnabled());
        join.findViewById(R.id.agreeCb).performClick();
        assertTrue(join.findViewById(R.id.submitBtn).isEnabled());
        click(join, R.id.submitBtn);
        awaitToast("申请提交成功，请等待系统审核");
        // Submitting moves on to the partner pay screen; the application is stored as pending and
        // the level stays 0.
        follow(JoinPartnerPayActivity.class);
        JsonObject account = backend.accountByMobile(MOBILE);
        assertEquals("pending", account.getAsJsonObject("partnerApplication").get("status").getAsString());
        assertEquals(0, account.getAsJsonObject("user").get("level").getAsInt());

        // A second application from a fresh screen is refused while the first is pending.
        JoinPartnerActivity again = start(JoinPartnerActivity.class);
        again.findViewById(R.id.agreeCb).performClick();
        click(again, R.id.submitBtn);
        awaitDialog("您已提交申请，请等待系统审核");
    }

    /** The receive screen of the verified user, its channels and pay cards loaded. */
    private static CashActivity openCash() {
        loginAs(MOBILE);
        CashActivity cash = start(CashActivity.class);
        // Both the card prompt and the two channel rows load after the screen starts; only then
        // can channels be tapped.
        await(() -> "请选择交易支付卡".equals(text(cash, R.id.creditTv)) && listView(cash).getAdapter().getCount() == 2);
        assertEquals("示例银行（1234）", text(cash, R.id.debitTv));
        return cash;
    }

    /** Taps the channel, types the amount and picks the first pay card on the card screen. */
    private static void pickChannelAndCard(CashActivity cash, int channel, String amount) {
        // The channel's position is passed as its id too.
        listView(cash).performItemClick(null, channel, channel);
        type(cash, R.id.cashAmountEt, amount);
        // The card line opens the card list; the pick comes back as a result that back delivers,
        // after which the line shows the card ending 2468.
        click(cash, R.id.creditLl);
        CardCreditActivity cards = follow(CardCreditActivity.class);
        await(() -> listView(cards).getAdapter().getCount() > 0);
        listView(cards).performItemClick(null, 0, 0);
        back(cash, cards);
        assertEquals("示例银行（2468）", text(cash, R.id.creditTv));
    }

    /**
     * Fills every card field except the code: expiry is fixed, while cvn2 and mobile vary so tests
     * can set off the mismatch refusals.
     */
    private static void fillCard(CashPayActivity pay, String cvn2, String mobile) {
        type(pay, R.id.cvn2Et, cvn2);
        type(pay, R.id.expDateMMEt, "12");
        type(pay, R.id.expDateYYEt, "28");
        type(pay, R.id.mobileEt, mobile);
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void back(Activity caller, Activity screen) {
        // The screen must have finished itself before its result counts as final.
        assertTrue(screen.isFinishing());
        // receiveResult delivers the result as the caller's activity result; idle then runs any
        // work it posted.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static JsonObject trade(int index) {
        // Reads the account's stored trades straight from the backend, index 0 being the first
        // stored.
        return backend.accountByMobile(MOBILE).getAsJsonArray("trades").get(index).getAsJsonObject();
    }

    private static ListView listView(Activity activity) {
        // Every screen used here keeps its list under the same id.
        return activity.findViewById(R.id.listView);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
