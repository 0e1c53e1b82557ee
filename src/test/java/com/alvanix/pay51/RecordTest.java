/*
 * Exercises the record lists, the withdrawal and the settings screens against the backend object's
 * seeded data for one verified account, which logs in before every test. Lists load after a screen
 * starts, so each test waits with await for a count or a text before reading rows, and rows are
 * built fresh from the adapter. Some tests first edit the backend's data, adding profit records or
 * lowering the latest version, to steer what a screen shows. Helpers at the end drive the month
 * dialog's number pickers and the pull-up gesture that asks a list for its next page.
 */
package com.alvanix.pay51;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alvanix.pay51.activity.main.mine.member.MineCustomerActivity;
import com.alvanix.pay51.activity.main.mine.profit.MineProfitActivity;
import com.alvanix.pay51.activity.main.mine.record.MineRecordActivity;
import com.alvanix.pay51.activity.main.mine.record.MineRecordDetailActivity;
import com.alvanix.pay51.activity.main.mine.withdraw.MineWithdrawActivity;
import com.alvanix.pay51.activity.main.mine.withdraw.WithdrawActivity;
import com.alvanix.pay51.activity.set.AboutActivity;
import com.alvanix.pay51.activity.set.CustomerServiceActivity;
import com.alvanix.pay51.activity.set.FeedbackActivity;
import com.alvanix.pay51.activity.set.SettingActivity;
import com.fennetro.core.activity.picker.PickerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Records and settings: trade, profit, customer and withdrawal records, the withdrawal, the update
 * check, about, feedback and customer service, as the verified account 13800138000.
 */
public class RecordTest extends AppTest {

    @Before
    public void login() {
        loginAs("13800138000");
    }

    @Test
    public void tradesFilteredByMonthAndATradesDetail() {
        MineRecordActivity records = start(MineRecordActivity.class);
        // The count text appears once the trades have loaded; six trades total 7650.00 with 42.72
        // in fees.
        await(() -> text(records, R.id.totalCountTv).equals("6条"));
        assertEquals("7650.00", text(records, R.id.totalMoneyTv));
        assertEquals("42.72", text(records, R.id.totalFeeTv));
        assertEquals("示例银行-快捷收款", text(row(records, 0), R.id.bankNameTv));

        // The toolbar's third child holds the menu items; the first opens the month filter dialog.
        click(((ViewGroup) ((ViewGroup) records.findViewById(R.id.toolbar)).getChildAt(2)).getChildAt(0));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's first two number pickers are set to the year and month before confirming.
        pick(picker.getWindow().getDecorView(), 2025, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming posts the reload; idling 100 ms lets it start before the wait on the new
        // count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> text(records, R.id.totalCountTv).equals("3条"));
        // Three trades fall in the picked month, totalling 3950.00, and the list shows exactly
        // those.
        assertEquals("3950.00", text(records, R.id.totalMoneyTv));
        assertEquals(3, rows(records));
        assertEquals("2025-05-27 20:31:17", text(row(records, 0), R.id.timeTv));

        ListView list = records.findViewById(R.id.listView);
        // The click passes a freshly built row for position 0.
        list.performItemClick(row(records, 0), 0, 0);
        MineRecordDetailActivity detail = follow(MineRecordDetailActivity.class);
        assertEquals("3000.00", text(detail, R.id.amountTv));
        // 3000.00 received less the fee leaves 2984.60, so 15.40 was taken.
        assertEquals("2984.60", text(detail, R.id.realAmountTv));
        assertEquals("R20250527203117004", text(detail, R.id.numberTv));
        assertEquals("演示银行（1357）", text(detail, R.id.payBankTv));
        assertEquals("示例银行（1234）", text(detail, R.id.withdrawBankTv));
    }

    @Test
    public void profitRecordsWithTheirTotal() {
        MineProfitActivity profits = start(MineProfitActivity.class);
        // Four profit records total 19.20; the first is a receipt share of 2.5.
        await(() -> text(profits, R.id.totalCountTv).equals("4条"));
        assertEquals("19.20", text(profits, R.id.totalProfitTv));
        View first = row(profits, 0);
        assertEquals("收款分润", text(first, R.id.typeTv));
        assertEquals("2.5", text(first, R.id.profitTv));
        assertEquals("VIP会员 - 一级返佣", text(first, R.id.levelTv));
    }

    @Test
    public void referredCustomers() {
        MineCustomerActivity customers = start(MineCustomerActivity.class);
        await(() -> rows(customers) == 4);
        View newest = row(customers, 0);
        // The number is shown with its middle digits masked.
        assertEquals("139****9000", text(newest, R.id.mobileTv));
        assertEquals("未认证", text(newest, R.id.authTv));
        assertEquals("普通用户 - 直推", text(newest, R.id.levelTv));
        assertEquals("已认证", text(row(customers, 2), R.id.authTv));
    }

    @Test
    public void listsLoadMoreUntilTheTotalIsShown() {
        // Adds 21 copies of the first profit record to the four seeded ones, making 25; each copy
        // is moved back 1000 ms more than the one before (1 s, 2 s … 21 s), so no two share a
        // time.
        JsonArray profits = backend.accountByMobile("13800138000").getAsJsonArray("profits");
        for (int i = 0; i < 21; i++) {
            // deepCopy leaves the original record untouched when the copy's time changes.
            JsonObject copy = profits.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("recordTime", copy.get("recordTime").getAsLong() - 1000 * (i + 1));
            profits.add(copy);
        }
        MineProfitActivity screen = start(MineProfitActivity.class);
        // The first page holds 20 rows while the total already counts all 25.
        await(() -> rows(screen) == 20);
        assertEquals("25条", text(screen, R.id.totalCountTv));
        // Pulling up at the list's end loads the remaining 5.
        pullUp(screen);
        await(() -> rows(screen) == 25);
        assertEquals("2025-05-11 17:40:29", text(row(screen, 24), R.id.timeTv));
        // Another pull-up with every row loaded adds nothing.
        pullUp(screen);
        assertEquals(25, rows(screen));
    }

    @Test
    public void withdrawAndSeeItInTheRecords() {
        WithdrawActivity withdraw = start(WithdrawActivity.class);
        // The withdrawable balance of 1000 shows once the account loads, along with the card, fee,
        // minimum and arrival terms.
        await(() -> text(withdraw, R.id.canCashAmountTv).equals("可兑换积分：1000"));
        assertEquals("示例银行（1234）", text(withdraw, R.id.cardNameNumTv));
        assertEquals("兑换手续费每次¥2", text(withdraw, R.id.feeTv));
        assertEquals("满100可兑换", text(withdraw, R.id.conditionTv));
        assertEquals("，T+1到账", text(withdraw, R.id.withdrawTimeTv));
        type(withdraw, R.id.withdrawAmountEt, "500");
        click(withdraw, R.id.submitBtn);
        awaitToast("兑换成功");
        // A successful withdrawal finishes the screen and lowers the stored balance by the amount:
        // 1000 − 500 = 500.
        assertTrue(withdraw.isFinishing());
        assertEquals(500.0, backend.accountByMobile("13800138000").getAsJsonObject("user").get("wfqbBalance").getAsDouble(), 0);

        MineWithdrawActivity records = start(MineWithdrawActivity.class);
        // The records list now has five rows, the new withdrawal first and marked as in progress.
        await(() -> rows(records) == 5);
        assertEquals("500.00", text(row(records, 0), R.id.balanceTv));
        assertEquals("处理中", text(row(records, 0), R.id.statusTv));
    }

    @Test
    public void withdrawRefusesNothingAndTooLittleAndTakesTheWholeBalance() {
        WithdrawActivity withdraw = start(WithdrawActivity.class);
        await(() -> text(withdraw, R.id.canCashAmountTv).equals("可兑换积分：1000"));
        // An empty amount is refused first.
        click(withdraw, R.id.submitBtn);
        assertEquals("请输入兑换数量", dialog());
        // 99.99 is just below the minimum of 100.
        type(withdraw, R.id.withdrawAmountEt, "99.99");
        click(withdraw, R.id.submitBtn);
        assertEquals("满100才可兑换哦", dialog());
        // The all button fills in the whole balance with two decimals.
        click(withdraw, R.id.allCashBt);
        assertEquals("1000.00", text(withdraw, R.id.withdrawAmountEt));
        click(withdraw, R.id.submitBtn);
        awaitToast("兑换成功");
        // Withdrawing everything leaves a balance of 0.
        assertEquals(0.0, backend.accountByMobile("13800138000").getAsJsonObject("user").get("wfqbBalance").getAsDouble(), 0);
    }

    @Test
    public void updateCheckOpensTheNewVersionsPage() {
        SettingActivity setting = start(SettingActivity.class);
        // The backend's latest version is newer than the installed app, so the tip icon shows and
        // the tip text stays hidden; tapping then opens page code 7 through ACTION_VIEW.
        await(() -> setting.findViewById(R.id.updateTipIv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, setting.findViewById(R.id.updateTipTv).getVisibility());
        click(setting, R.id.updateLayout);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(backend.baseUrl() + "staticPage.do?pageCode=7", view.getDataString());
    }

    @Test
    public void noUpdateWhenTheInstalledVersionIsTheLatest() {
        // Lowering the latest versionCode to 1 makes the installed app count as current, so the
        // text tip shows instead and tapping starts nothing.
        backend.data().getAsJsonObject("version").addProperty("versionCode", 1);
        SettingActivity setting = start(SettingActivity.class);
        await(() -> setting.findViewById(R.id.updateTipTv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, setting.findViewById(R.id.updateTipIv).getVisibility());
        click(setting, R.id.updateLayout);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aboutShowsItsPage() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.aboutLayout);
        AboutActivity about = follow(AboutActivity.class);
        // The about screen's WebView, first child of the container, loads page code 7 as well.
        ViewGroup web = about.findViewById(R.id.webView);
        assertEquals(backend.baseUrl() + "staticPage.do?pageCode=7",
                shadowOf((android.webkit.WebView) web.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void feedbackWithAPickedTypeNeedsAContact() {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // The first type is preselected once the types load.
        await(() -> text(feedback, R.id.questionTypeTv).equals("收款问题"));
        click(feedback, R.id.questionTypeLayout);
        // The type line opens the picker screen; its result is delivered by calling
        // onActivityResult directly with request code 10.
        PickerActivity picker = follow(PickerActivity.class);
        ListView types = picker.findViewById(R.id.listView);
        // Position 2 is stored below as feedbackType 3, one more than the row.
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        feedback.onActivityResult(10, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("认证问题", text(feedback, R.id.questionTypeTv));

        type(feedback, R.id.suggestEt, "认证照片上传很慢");
        // Content alone is refused until a contact is given.
        click(feedback, R.id.submitBtn);
        assertEquals("请填写联系方式", dialog());
        type(feedback, R.id.contactEt, "13800138000");
        click(feedback, R.id.submitBtn);
        awaitToast("感谢您的宝贵建议，我们会及时联系您");
        assertTrue(feedback.isFinishing());
        // The stored feedback keeps the type, content and contact.
        JsonObject stored = backend.data().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals(3, stored.get("feedbackType").getAsInt());
        assertEquals("认证照片上传很慢", stored.get("feedbackContent").getAsString());
        assertEquals("13800138000", stored.get("mobile").getAsString());
    }

    @Test
    public void customerServiceDialsItsHotline() {
        CustomerServiceActivity service = start(CustomerServiceActivity.class);
        // Three service rows load; only the hotline row starts anything.
        await(() -> rows(service) == 3);
        assertEquals("客服热线", text(row(service, 0), R.id.titleTv));
        ListView list = service.findViewById(R.id.listView);
        list.performItemClick(row(service, 1), 1, 1);
        // Tapping row 1 starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        list.performItemClick(row(service, 0), 0, 0);
        // Tapping the hotline opens the dialer with its number through ACTION_DIAL, which places
        // no call.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** Scrolls the list to its end and pulls it up as far as a load-more needs. */
    private static void pullUp(Activity activity) {
        ListView list = activity.findViewById(R.id.listView);
        // Selecting the last item scrolls the list to its end, and idling 100 ms lets the scroll
        // settle, so the refresh view finds the list at its bottom.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View refresh = activity.findViewById(R.id.refreshView);
        long now = SystemClock.uptimeMillis();
        // All three events share one time and x; y runs from 400 through 200 to 0, an upward drag
        // of 400 px, then release.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 0, 0));
        // idle runs the load the release started.
        idle();
    }

    /** Sets the date dialog's year and month pickers (the first two). */
    private static void pick(View view, int year, int month) {
        // collect walks the tree depth first, so pickers come in layout order; pick relies on the
        // year and month pickers coming first.
        List<NumberPicker> pickers = new ArrayList<>();
        collect(view, pickers);
        pickers.get(0).setValue(year);
        pickers.get(1).setValue(month);
    }

    private static void collect(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            // Only groups are searched; a NumberPicker's own children are never visited.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    private static int rows(Activity activity) {
        ListView list = activity.findViewById(R.id.listView);
        // A missing adapter counts as 0 rows, so awaits can poll before the list is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        // Builds a new row view from the adapter instead of reading the on-screen one, so rows off
        // screen can be read too.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a text inside a row view rather than the screen.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
