/*
 * Runs the real-name verification screens under Robolectric against the test backend, with one
 * test each for the ID card step, the handheld photo step, the bank card step with its liveness
 * check, and correcting already verified data. Camera and liveness screens run as separate
 * activities: the helpers build them from the intent the screen started and pass their result
 * back. The test registers with EventBus before each test and records the type of each
 * UserUpdateEvent, so tests can check which kind of update a flow posted. Results are checked in
 * screen fields, dialogs and toasts, and in the account's auth and user records held by the
 * backend.
 */
package com.alvanix.pay51;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvanix.pay51.activity.auth.AuthBankCardActivity;
import com.alvanix.pay51.activity.auth.AuthFaceActivity;
import com.alvanix.pay51.activity.auth.AuthIDCardActivity;
import com.alvanix.pay51.activity.auth.AuthInfoActivity;
import com.alvanix.pay51.activity.auth.AuthSelfPhotoActivity;
import com.alvanix.pay51.activity.set.BankBranchListActivity;
import com.alvanix.pay51.bean.IDCardBean;
import com.alvanix.pay51.eventbus.UserUpdateEvent;
import com.alvanix.pay51.global.GlobalData;
import com.alvanix.pay51.global.GlobalUtil;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.fennetro.core.base.BaseActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Real-name verification against the stand-in backend: the ID card step (the OCR token is refused;
 * the card's words are read from the photo handed to the screen), the handheld photo, the bank
 * card step with the liveness check (unlicensed it fails; a delivered result goes on to auth3.do
 * and auth.do) and correcting the verified data.
 */
public class AuthTest extends AppTest {

    /**
     * Filled by onUserUpdate. JUnit creates a new instance for each test method, so every test
     * starts with an empty list.
     */
    private final List<Integer> userUpdates = new ArrayList<>();

    @Subscribe
    public void onUserUpdate(UserUpdateEvent event) {
        userUpdates.add(event.type);
    }

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Base-class @Before methods run first, so AppTest.resetWorld has already cleared
        // EventBus's default instance, and this subscriber joins the fresh bus the app posts to.
        EventBus.getDefault().register(this);
    }

    @Test
    public void idCardStep() throws Exception {
        loginAs("13900139000");
        // A blank Activity serves as the caller of the auth action, and follow then asserts that
        // the ID card screen is the one started.
        GlobalUtil.action(Robolectric.setupActivity(Activity.class), GlobalData.ACTION_AUTH, "认证", null);
        AuthIDCardActivity id = follow(AuthIDCardActivity.class);
        click(id.findViewById(R.id.frontPhotoView).findViewById(R.id.photoIv));
        // Tapping the front photo tries to set up the recognizer, which fails. The result is a
        // dialog, and no camera screen is queued.
        awaitDialog("身份证自动识别插件初始化失败，请退出后重新进入");
        assertNull(nextStarted());

        // behind the token: the camera's photos handed to the screen
        handIdPhoto(id, 2, "frontPic.jpg", "IDCardFront", null);
        // Photo words of null leave no EXIF description, and the screen reports that recognition
        // failed.
        awaitDialog("身份证识别失败，请对正后重新尝试");
        // The same request code as before, now with words whose name and idNumber fill the
        // screen's fields.
        handIdPhoto(id, 2, "frontPic.jpg", "IDCardFront", "{\"name\":\"\\u674e\\u6d4b\\u8bd5\",\"idNumber\":\"110101199003070011\"}");
        await(() -> "李测试".equals(value(id, R.id.nameView)));
        assertEquals("110101199003070011", value(id, R.id.idNumberView));
        menu(id, "下一步");    // the back not recognized yet: no upload starts
        // The latest dialog is the earlier one and is no longer showing, so the tap brought up no
        // new dialog.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        handIdPhoto(id, 2, "backPic.jpg", "IDCardBack", "{\"expiryDate\":\"20350101\"}");
        // Waits until the back photo is shown before the next tap.
        await(() -> ((ImageView) id.findViewById(R.id.backPhotoView).findViewById(R.id.imageView)).getDrawable() != null);
        menu(id, "下一步");
        // A successful upload moves on to the handheld step and carries the recognized name there.
        awaitToast("身份证上传成功");
        AuthSelfPhotoActivity self = follow(AuthSelfPhotoActivity.class);
        assertEquals("李测试", value(self, R.id.nameView));
        JsonObject auth = auth("13900139000");
        assertEquals("110101199003070011", auth.get("idNumber").getAsString());
        // The uploaded back photo is stored under the backend's own base URL.
        assertTrue(auth.get("idBackUrl").getAsString().startsWith(backend.baseUrl()));

        // leaving a step
        click(((ViewGroup) self.findViewById(R.id.toolbar)).getChildAt(0));
        // The back tap asks for confirmation, and confirm presses its positive button.
        confirm("您还没有完成认证，确定退出么？");
        assertTrue(self.isFinishing());
        // Exactly one UserUpdateEvent, of type 0, was posted during the whole flow.
        assertEquals(Arrays.asList(0), userUpdates);
    }

    @Test
    public void handheldStep() {
        loginAs("13900139000");
        // The card data the previous step would pass is put into the intent by hand, under
        // xx_key_intent.
        IDCardBean card = new IDCardBean();
        card.setName("李测试");
        card.setIdNumber("110101199003070011");
        AuthSelfPhotoActivity self = start(AuthSelfPhotoActivity.class, new Intent().putExtra("xx_key_intent", card));
        View agree = self.findViewById(R.id.agreeCb);
        // Ticks the agreement so that only the missing photo blocks this tap.
        agree.performClick();
        menu(self, "下一步"); // no photo yet
        takePhoto(self, R.id.selfPhotoView);
        // Unticks it again: with a photo but no agreement, the step must neither advance nor
        // upload.
        agree.performClick();
        menu(self, "下一步"); // agreement not ticked
        assertFalse(self.isFinishing());
        // Nothing has reached the backend yet, so the auth record has no handheldUrl.
        assertFalse(auth("13900139000").has("handheldUrl"));
        agree.performClick();
        menu(self, "下一步");
        awaitToast("手持身份证上传成功");
        follow(AuthBankCardActivity.class);
        assertTrue(auth("13900139000").get("handheldUrl").getAsString().startsWith(backend.baseUrl()));
    }

    @Test
    public void bankCardStepAndLiveness() {
        loginAs("13900139000");
        AuthBankCardActivity bank = start(AuthBankCardActivity.class);
        takePhoto(bank, R.id.bankCardView);
        // Entering a number the backend classes as a credit card is enough to bring up the
        // refusal, with no submit tap.
        input(bank, R.id.cardNumView, "6220010000002468");
        awaitDialog("本卡为贷记卡，请使用借记卡");
        input(bank, R.id.cardNumView, "6210030000004444");
        input(bank, R.id.cardNum2View, "6210030000004444");
        // A debit number with a matching confirmation. The bank name is then looked up and filled
        // in.
        await(() -> "演示银行".equals(value(bank, R.id.accountBankView)));
        pickBranch(bank, "西湖");
        input(bank, R.id.mobileView, "13900139000");
        View submit = bank.findViewById(R.id.submitBtn);
        // With every field set, submit becomes enabled.
        assertTrue(submit.isEnabled());

        // storage granted, the camera refused: the liveness screen closes
        click(submit);
        // Only created, so the permission result can be handed in directly: both storage
        // permissions granted and the camera denied.
        AuthFaceActivity face = Robolectric.buildActivity(AuthFaceActivity.class, nextStarted()).create().get();
        face.onRequestPermissionsResult(10, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("权限已拒绝", toast());
        assertTrue(face.isFinishing());

        click(submit);
        // Not delivered: the liveness screen resumes and reports failure by itself.
        liveness(bank, false);
        awaitDialog("活体检测失败，有疑问请联系客服");

        // steps 1 and 2 not stored: auth.do refuses
        click(submit);
        // This time a completed liveness result is delivered, so the refusal can only come from
        // the later auth.do call.
        liveness(bank, true);
        awaitDialog("认证资料不完整，请先完成身份证、手持身份证照和银行卡认证");
        JsonObject user = backend.accountByMobile("13900139000").getAsJsonObject("user");
        // This user object is kept and read again after the final submit, and status is still 0
        // after the refusal.
        assertEquals(0, user.get("status").getAsInt());

        // Writes the missing ID and handheld data straight into the backend's auth record. Later
        // requests see it because the objects are the backend's own.
        JsonObject auth = auth("13900139000");
        auth.addProperty("idName", "李测试");
        auth.addProperty("idNumber", "110101199003070011");
        for (String photo : new String[]{"idFrontUrl", "idBackUrl", "handheldUrl"}) {
            // Points each photo at a banner file the backend serves.
            auth.addProperty(photo, backend.fileUrl("banner/" + photo + ".png"));
        }
        click(submit);
        liveness(bank, true);
        awaitToast("认证成功");
        assertTrue(bank.isFinishing());
        assertEquals(Arrays.asList(0), userUpdates);
        // user was fetched before the last submit yet shows status 4, so accountByMobile returns
        // the backend's live records rather than snapshots.
        assertEquals(4, user.get("status").getAsInt());
        assertEquals("李测试", user.get("signedName").getAsString());
        assertEquals("6210030000004444", user.get("mainCard").getAsString());
        // The stored branch name joins the bank name and the picked branch.
        assertEquals("演示银行杭州西湖支行", auth.get("bankBranchName").getAsString());
        assertTrue(auth.get("faceUrl").getAsString().startsWith(backend.baseUrl()));
    }

    @Test
    public void correctVerifiedData() throws Exception {
        loginAs("13800138000");
        GlobalUtil.action(Robolectric.setupActivity(Activity.class), GlobalData.ACTION_AUTH_INFO, "认证资料", null);
        AuthInfoActivity info = follow(AuthInfoActivity.class);
        // Waits for the saved verification data to load into the fields.
        await(() -> "王示例".equals(value(info, R.id.nameView)));
        assertEquals("6210010000001234", value(info, R.id.cardNum2View));
        assertEquals("示例银行杭州西湖支行", value(info, R.id.accountChildBankView));
        assertEquals("13800138000", value(info, R.id.mobileView));
        ImageView front = info.findViewById(R.id.frontPhotoView).findViewById(R.id.imageView);
        await(() -> front.getDrawable() != null);
        // the saved bank and branch are looked up again (queryCardBank.do, queryCardBankBranch.do)
        Field restored = AuthInfoActivity.class.getDeclaredField("bankBranchBean");
        restored.setAccessible(true);
        // Waits through reflection until the private bankBranchBean is restored, that is until
        // both lookups have answered.
        await(() -> get(restored, info) != null);

        click(info.findViewById(R.id.frontPhotoView).findViewById(R.id.photoIv));
        awaitDialog("自动识别插件初始化失败，请退出后重新进入");
        // Request code 10 on this screen. The words change only the idNumber and keep the saved
        // name.
        handIdPhoto(info, 10, "frontPic.jpg", "IDCardFront", "{\"name\":\"\\u738b\\u793a\\u4f8b\",\"idNumber\":\"33010619900101001X\"}");
        await(() -> "33010619900101001X".equals(value(info, R.id.idNumberView)));
        takePhoto(info, R.id.selfPhotoView);
        input(info, R.id.cardNumView, "6210030000004444");
        await(() -> "演示银行".equals(value(info, R.id.accountBankView)));
        // Changing the card number found a different bank and cleared the chosen branch.
        assertEquals("", value(info, R.id.accountChildBankView));
        menu(info, "提交");
        // Read without await because the check runs in the app. The confirmation field still holds
        // the old number.
        assertEquals("两次输入的银行卡号不一致，请仔细核对", dialog());
        input(info, R.id.cardNum2View, "6210030000004444");
        menu(info, "提交");
        assertEquals("请选择支行", dialog());
        pickBranch(info, "武林");
        // Ten digits, one short of a mobile number, is refused.
        input(info, R.id.mobileView, "1370013700");
        menu(info, "提交");
        assertEquals("请输入正确的手机号码", dialog());
        input(info, R.id.mobileView, "13700137000");
        menu(info, "提交");
        // Submitting starts the liveness check, and a delivered result completes the correction.
        liveness(info, true);
        awaitToast("提交成功");
        assertTrue(info.isFinishing());
        // A correction posts update type 1, unlike the type 0 from the first verification.
        assertEquals(Arrays.asList(1), userUpdates);

        JsonObject auth = auth("13800138000");
        assertEquals("6210030000004444", auth.get("bankCardNumber").getAsString());
        assertEquals("演示银行杭州武林支行", auth.get("bankBranchName").getAsString());
        assertEquals("13700137000", auth.get("bankPhoneNumber").getAsString());
        assertEquals("33010619900101001X", auth.get("idNumber").getAsString());
        // The retaken front and handheld photos are uploaded under auth/, while the untouched back
        // photo keeps its earlier banner/ URL.
        assertTrue(auth.get("idFrontUrl").getAsString().startsWith(backend.fileUrl("auth/")));
        assertTrue(auth.get("handheldUrl").getAsString().startsWith(backend.fileUrl("auth/")));
        assertTrue(auth.get("idBackUrl").getAsString().contains("banner/"));
        assertEquals("6210030000004444", backend.accountByMobile("13800138000").getAsJsonObject("user").get("mainCard").getAsString());
    }

    /**
     * Wraps reflective reads for use inside await lambdas, which cannot throw checked exceptions.
     */
    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hands the screen the camera's ID photo as a licensed camera would: the camera stand-in writes
     * it, the card's words (JSON, null for none) go into its EXIF description.
     */
    private static void handIdPhoto(BaseActivity screen, int request, String file, String side, String words) throws Exception {
        // The output path is in the screen's files directory. The camera activity writes there,
        // and the EXIF is then edited in place.
        Intent shot = new Intent(screen, CameraActivity.class)
                .putExtra("outputFilePath", new File(screen.getFilesDir(), file).getAbsolutePath())
                .putExtra("contentType", side);
        // setup runs the camera activity through its lifecycle, so the file and the result exist
        // before they are read.
        Activity camera = Robolectric.buildActivity(CameraActivity.class, shot).setup().get();
        // With null words no description is written, and the screen treats the photo as
        // unrecognized.
        if (words != null) {
            ExifInterface exif = new ExifInterface(shot.getStringExtra("outputFilePath"));
            exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, words);
            exif.saveAttributes();
        }
        // The result goes straight to onActivityResult with the caller's request code, because the
        // screen never started this camera itself.
        screen.onActivityResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
    }

    /** Taps the photo tile; the camera writes its photo, the screen gets its result and shows it. */
    private static void takePhoto(Activity screen, int tileId) {
        ImageView photo = screen.findViewById(tileId).findViewById(R.id.imageView);
        // Keeps the old drawable so that the wait below needs a new image, not merely any image.
        Object before = photo.getDrawable();
        click(screen.findViewById(tileId).findViewById(R.id.photoIv));
        // The tap queued the camera intent, and it is taken from the started-activity queue to run
        // the camera.
        Intent shot = nextStarted();
        Activity camera = Robolectric.buildActivity(CameraActivity.class, shot).setup().get();
        // receiveResult matches the started intent to the screen's pending request and delivers
        // the camera's result to it.
        shadowOf(screen).receiveResult(shot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        await(() -> photo.getDrawable() != null && photo.getDrawable() != before);
    }

    /**
     * The liveness screen the caller started: unlicensed it reports failure on resume; otherwise a
     * completed check is delivered as a licensed SDK would, and the face photo is uploaded.
     */
    private static void liveness(Activity caller, boolean delivered) {
        Intent started = nextStarted();
        assertEquals(AuthFaceActivity.class.getName(), started.getComponent().getClassName());
        AuthFaceActivity face;
        if (delivered) {
            // Created and started but not resumed, so the failure the unlicensed check reports on
            // resume cannot fire before the completion is handed in.
            face = Robolectric.buildActivity(AuthFaceActivity.class, started).create().start().get();
            HashMap<String, String> images = new HashMap<>();
            images.put("bestImage0", Base64.encodeToString(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9}, Base64.DEFAULT));
            face.onLivenessCompletion(FaceStatusEnum.OK, "活体检测成功", images);
        } else {
            // setup resumes the screen, so it reports failure and finishes without a result being
            // delivered.
            face = Robolectric.buildActivity(AuthFaceActivity.class, started).setup().get();
        }
        // The face photo upload runs asynchronously, so the wait lasts until the screen finishes
        // and its result is set.
        await(face::isFinishing);
        shadowOf(caller).receiveResult(started, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        idle();
    }

    /** Opens the branch list from the branch field, searches and picks the one branch found. */
    private static void pickBranch(Activity screen, String keyword) {
        // Tapping the branch value opens the branch list screen.
        click(screen.findViewById(R.id.accountChildBankView).findViewById(R.id.valueEt));
        BankBranchListActivity branches = follow(BankBranchListActivity.class);
        type(branches, R.id.searchBar, keyword);
        ListView found = branches.findViewById(R.id.listView);
        // The keyword must match exactly one branch, or the wait times out and fails.
        await(() -> found.getAdapter().getCount() == 1);
        shadowOf(found).performItemClick(0);
        // The branch screen's own intent identifies the request, so receiveResult reaches the
        // screen that started it.
        shadowOf(screen).receiveResult(branches.getIntent(), Activity.RESULT_OK, shadowOf(branches).getResultIntent());
        assertTrue(value(screen, R.id.accountChildBankView).contains(keyword));
    }

    /** Taps the toolbar's text menu. */
    private static void menu(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Uses the first toolbar view whose text matches. If none matches, the get below throws.
        screen.findViewById(R.id.toolbar).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /**
     * Each field is a compound view whose editable part is valueEt. idle lets watchers and posted
     * work run after the text changes.
     */
    private static void input(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id).findViewById(R.id.valueEt)).setText(text);
        idle();
    }

    private static String value(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.valueEt)).getText().toString();
    }

    private static void confirm(String message) {
        // The newest dialog is checked without waiting, so it must already be up.
        assertEquals(message, dialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static JsonObject auth(String mobile) {
        // Returns the backend's live auth object, so edits to it change what the backend serves.
        return backend.accountByMobile(mobile).getAsJsonObject("auth");
    }
}
