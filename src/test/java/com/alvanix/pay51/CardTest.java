/*
 * Drives the bank card screens under Robolectric for one logged-in account and checks both the
 * views and the card arrays that backend holds for that account. Each test opens a screen, either
 * through GlobalUtil.action for the manage screen or with start for a single add or pick screen.
 * It feeds the screen through the private helpers, then compares row texts, dialogs, toasts and
 * the backend JSON. list finds a fragment's ListView and waits for a row count, and input and
 * value reach the valueEt field inside a composite view. takePhoto replays the camera round trip,
 * and pull fakes a pull-down gesture.
 */
package com.alvanix.pay51;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvanix.pay51.activity.card.CardCreditActivity;
import com.alvanix.pay51.activity.card.CardCreditAddActivity;
import com.alvanix.pay51.activity.card.CardCreditFrag;
import com.alvanix.pay51.activity.card.CardDebitAddActivity;
import com.alvanix.pay51.activity.card.CardDebitFrag;
import com.alvanix.pay51.activity.card.CardManageActivity;
import com.alvanix.pay51.activity.set.BankBranchListActivity;
import com.alvanix.pay51.bean.BankCardBean;
import com.alvanix.pay51.global.GlobalUtil;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The card jobs against the stand-in backend: view both lists, add a pay (credit) and a
 * settlement (debit) card, delete a card, set the main settlement card, pick the pay card; then
 * the refusals on the add forms and of deleting the main settlement card.
 */
public class CardTest extends AppTest {

    /**
     * Runs before each test. The mobile logged in here must match the one cards() and setMainCard
     * look up, or the backend checks would read another account's data.
     */
    @Before
    public void logIn() {
        loginAs("13800138000");
        // Grants READ_EXTERNAL_STORAGE to the application through Robolectric's shadow, so any
        // permission check for it made by the screens passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void viewBothLists() {
        // The debit action opens the manage screen on the pager's second page (index 1), the
        // settlement card tab.
        CardManageActivity manage = open("myDebitAction");
        TabLayout tabs = manage.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("支付卡", tabs.getTabAt(0).getText());
        assertEquals("结算卡", tabs.getTabAt(1).getText());
        assertEquals(1, ((ViewPager) manage.findViewById(R.id.viewPager)).getCurrentItem());
        ListView credit = list(manage, CardCreditFrag.class, 2);
        // The number is masked: first four digits, two groups of asterisks, last four digits.
        assertEquals("6220 **** **** 2468", text(credit, 0, R.id.numberTv));
        assertEquals("演示银行", text(credit, 1, R.id.nameTv));
        ListView debit = list(manage, CardDebitFrag.class, 2);
        // Row 0 is the main settlement card and shows 主卡; the other row offers 设为主卡.
        assertEquals("主卡", text(debit, 0, R.id.setMainTv));
        assertEquals("设为主卡", text(debit, 1, R.id.setMainTv));
        // Removes a debit card straight from the backend data; the list can only drop to 1 row if
        // the pull-down refresh reloads from the backend.
        cards("debitCards").remove(1);
        pull(debit);
        list(manage, CardDebitFrag.class, 1);
    }

    @Test
    public void pickPayCard() {
        // With xx_key_door set to 1, a row click finishes the screen with RESULT_OK and the chosen
        // BankCardBean under xx_key_intent.
        Intent intent = new Intent().putExtra("xx_key_door", 1);
        CardCreditActivity pick = start(CardCreditActivity.class, intent);
        // Row 1 is the card ending 1357; row 0 is the one ending 2468.
        shadowOf(list(pick, CardCreditFrag.class, 2)).performItemClick(1);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        BankCardBean card = shadowOf(pick).getResultIntent().getParcelableExtra("xx_key_intent");
        assertEquals("6220030000001357", card.getCardNumber());
    }

    @Test
    public void addCreditCard() {
        CardManageActivity manage = open("myCreditAction");
        // The search starts from the list's root view, so the first addLayout found anywhere in
        // the window is clicked.
        click(list(manage, CardCreditFrag.class, 2).getRootView().findViewById(R.id.addLayout));
        CardCreditAddActivity add = follow(CardCreditAddActivity.class);
        // The name field is already filled with the logged-in user's name.
        assertEquals("王示例", ((TextView) add.findViewById(R.id.nameEt)).getText().toString());
        takePhoto(add);
        // A debit card number in the credit form must raise the refusal dialog.
        input(add, R.id.cardNumView, "6210010000009999");
        awaitDialog("本卡为借记卡，请使用信用卡");
        input(add, R.id.cardNumView, "6220020000003333");
        // The bank name is filled in from the card number some time after input, so the test waits
        // for it.
        await(() -> "样例银行".equals(value(add, R.id.accountBankView)));
        // The confirmation differs in its last digit (3334 against 3333), so the submit below must
        // stop at the mismatch dialog.
        input(add, R.id.cardNum2View, "6220020000003334");
        input(add, R.id.mobileView, "13800138000");
        click(add, R.id.submitBtn);
        assertEquals("两次输入的银行卡号不一致，请仔细核对", dialog());
        input(add, R.id.cardNum2View, "6220020000003333");
        click(add, R.id.submitBtn);
        awaitToast("添加成功");
        assertTrue(add.isFinishing());
        // The list grows from 2 to 3 rows, and the new card is appended at index 2 of creditCards.
        list(manage, CardCreditFrag.class, 3);
        JsonObject card = cards("creditCards").get(2).getAsJsonObject();
        assertEquals("1002", card.get("bankCode").getAsString());
        // The photo is stored as a URL under the backend's base URL.
        assertTrue(card.get("cardPhoto").getAsString().startsWith(backend.baseUrl()));
    }

    @Test
    public void addDebitCardWithBranchFoundByKeyword() {
        CardManageActivity manage = open("myDebitAction");
        click(list(manage, CardDebitFrag.class, 2).getRootView().findViewById(R.id.addLayout));
        CardDebitAddActivity add = follow(CardDebitAddActivity.class);
        takePhoto(add);
        input(add, R.id.cardNumView, "6210030000004444");
        input(add, R.id.cardNum2View, "6210030000004444");
        await(() -> "演示银行".equals(value(add, R.id.accountBankView)));
        // Tapping the branch field opens BankBranchListActivity.
        click(add.findViewById(R.id.accountChildBankView).findViewById(R.id.valueEt));
        BankBranchListActivity branches = follow(BankBranchListActivity.class);
        // The keyword must narrow the branch list to one entry.
        type(branches, R.id.searchBar, "西湖");
        ListView found = branches.findViewById(R.id.listView);
        await(() -> found.getAdapter().getCount() == 1);
        shadowOf(found).performItemClick(0);
        assertTrue(branches.isFinishing());
        // The test hands the branch screen's result back to the add screen itself, using the
        // branch screen's starting intent as the request.
        shadowOf(add).receiveResult(branches.getIntent(), Activity.RESULT_OK, shadowOf(branches).getResultIntent());
        assertEquals("演示银行杭州西湖支行", value(add, R.id.accountChildBankView));
        input(add, R.id.mobileView, "13800138000");
        click(add, R.id.submitBtn);
        awaitToast("添加成功");
        list(manage, CardDebitFrag.class, 3);
        JsonObject card = cards("debitCards").get(2).getAsJsonObject();
        assertEquals("100333100031", card.get("bankBranchCode").getAsString());
        // A new settlement card is not made the main card (isMain 0).
        assertEquals(0, card.get("isMain").getAsInt());
    }

    @Test
    public void addCardRefusals() {
        CardDebitAddActivity debit = start(CardDebitAddActivity.class);
        // On an empty form the missing photo is reported first.
        click(debit, R.id.submitBtn);
        assertEquals("请上传银行卡正面照", dialog());
        click(debit.findViewById(R.id.accountChildBankView).findViewById(R.id.valueEt));
        // The branch can't be picked before a card number is entered.
        assertEquals("请先输入卡号", dialog());
        // This is the credit card shown as 6220 **** **** 2468, so the debit form refuses it as a
        // credit card.
        input(debit, R.id.cardNumView, "6220010000002468");
        awaitDialog("本卡为贷记卡，请使用借记卡");

        CardCreditAddActivity credit = start(CardCreditAddActivity.class);
        takePhoto(credit);
        // The same number, now in the credit form, passes the type check but is already bound to
        // the account.
        input(credit, R.id.cardNumView, "6220010000002468");
        await(() -> "示例银行".equals(value(credit, R.id.accountBankView)));
        input(credit, R.id.cardNum2View, "6220010000002468");
        input(credit, R.id.mobileView, "13800138000");
        click(credit, R.id.submitBtn);
        awaitDialog("该银行卡已绑定");
        // The refused add leaves the account at 2 credit cards.
        assertEquals(2, cards("creditCards").size());
    }

    @Test
    public void deleteCard() {
        CardManageActivity manage = open("myCreditAction");
        ListView credit = list(manage, CardCreditFrag.class, 2);
        // Deletes row 0, the card ending 2468, so the card ending 1357 moves up to row 0.
        click(credit.getChildAt(0).findViewById(R.id.deleteBtn));
        confirm("确定删除么？");
        awaitToast("已删除");
        list(manage, CardCreditFrag.class, 1);
        assertEquals("6220 **** **** 1357", text(credit, 0, R.id.numberTv));
        assertEquals(1, cards("creditCards").size());
    }

    @Test
    public void setMainCard() {
        CardManageActivity manage = open("myDebitAction");
        ListView debit = list(manage, CardDebitFrag.class, 2);
        // Row 1 is made the main card; after success the labels of rows 0 and 1 swap.
        click(debit.getChildAt(1).findViewById(R.id.setMainBtn));
        confirm("确定设为主卡么？");
        awaitToast("设置成功");
        await(() -> "主卡".equals(text(debit, 1, R.id.setMainTv)));
        assertEquals("设为主卡", text(debit, 0, R.id.setMainTv));
        JsonObject user = backend.accountByMobile("13800138000").getAsJsonObject("user");
        // Setting the main card also updates the user's mainCard and bankName to that card's
        // number and bank.
        assertEquals("6210020000005678", user.get("mainCard").getAsString());
        assertEquals("样例银行", user.get("bankName").getAsString());
    }

    /** Opens the card screens through the menu action, as a tap in the home menu does. */
    private static CardManageActivity open(String action) {
        // A bare Activity built by setupActivity serves as the caller; follow then takes the
        // screen this action started.
        GlobalUtil.action(Robolectric.setupActivity(Activity.class), action, "银行卡", null);
        return follow(CardManageActivity.class);
    }

    /** The list of the page's fragment, once it shows the count of cards. */
    private static ListView list(FragmentActivity activity, Class<? extends Fragment> page, int count) {
        // Returns the ListView of the first fragment of the given class, once its laid-out row
        // count equals count, and throws AssertionError naming the class if no such fragment is
        // attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                ListView list = fragment.getView().findViewById(R.id.listView);
                await(() -> list.getChildCount() == count);
                return list;
            }
        }
        throw new AssertionError(page);
    }

    private static String text(ListView list, int row, int id) {
        // Reads a row by its position among the laid-out child views, so row must be within the
        // rows currently shown.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Types into a CardInputView's field. */
    private static void input(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id).findViewById(R.id.valueEt)).setText(text);
        // idle runs before returning, so callers inspect the screen only after the text change has
        // been handled.
        idle();
    }

    private static String value(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.valueEt)).getText().toString();
    }

    /** Taps the photo tile; the camera writes its photo, the screen gets its result and shows it. */
    private static void takePhoto(Activity screen) {
        View tile = screen.findViewById(R.id.bankCardView);
        ImageView photo = tile.findViewById(R.id.imageView);
        // Requires that no photo is shown yet, so it can be used only once per screen.
        assertNull(photo.getDrawable());
        click(tile.findViewById(R.id.photoIv));
        // The photo click must have started the camera; that intent is both the camera's start
        // intent and the request whose result is fed back.
        Intent shot = nextStarted();
        Activity camera = Robolectric.buildActivity(CameraActivity.class, shot).setup().get();
        shadowOf(screen).receiveResult(shot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        await(() -> photo.getDrawable() != null);
    }

    /** Pulls the list down until it refreshes. */
    private static void pull(ListView list) {
        // The refresh layout is the list's grandparent.
        View refresh = (View) list.getParent().getParent();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All three events share one timestamp at x 100: down at y 10, then move and up at y
            // 400, a 390-pixel drag.
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, action == MotionEvent.ACTION_DOWN ? 10 : 400, 0));
        }
        idle();
    }

    private static void confirm(String message) {
        assertEquals(message, dialog());
        // Accepts the dialog with its positive button after checking its message.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static JsonArray cards(String list) {
        // Reads the array from the backend's live account data, so removing items here changes
        // what the backend serves.
        return backend.accountByMobile("13800138000").getAsJsonArray(list);
    }
}
