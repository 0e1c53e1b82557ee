/*
 * Routes UI actions to screens and gates most of them on the user's authentication status.
 * action() switches on a GlobalData key and builds an Intent, calling isAuth first for protected
 * keys. isAuth reads the status from XAppData.getUser(), and when it is not 4 shows a dialog whose
 * button calls auth(), which picks the authentication screen for that same status. The remaining
 * helpers show an exit confirmation, release the OCR singleton and open the partner page.
 */
package com.alvanix.pay51.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.ocr.sdk.OCR;
import com.alvanix.pay51.activity.auth.AuthIDCardActivity;
import com.alvanix.pay51.activity.auth.AuthInfoActivity;
import com.alvanix.pay51.activity.card.CardManageActivity;
import com.alvanix.pay51.activity.cash.CashActivity;
import com.alvanix.pay51.activity.joinpartner.JoinPartnerActivity;
import com.alvanix.pay51.activity.main.home.HomeMoreActivity;
import com.alvanix.pay51.activity.main.mine.member.MineCustomerActivity;
import com.alvanix.pay51.activity.main.mine.profit.MineProfitActivity;
import com.alvanix.pay51.activity.main.mine.record.MineRecordActivity;
import com.alvanix.pay51.activity.main.mine.withdraw.MineWithdrawActivity;
import com.alvanix.pay51.activity.main.mine.withdraw.WithdrawActivity;
import com.alvanix.pay51.activity.set.CustomerServiceActivity;
import com.alvanix.pay51.activity.set.FeedbackActivity;
import com.alvanix.pay51.activity.set.SettingActivity;
import com.alvanix.pay51.activity.vip.VipActivity;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XWebActivity;
import com.alvanix.pay51.bean.UserBean;
import com.alvanix.pay51.eventbus.UserUpdateEvent;
import com.alvanix.pay51.net.RequestConstant;
import com.fennetro.core.base.BaseConstant;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.net.NetUrl;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GlobalUtil implements BaseConstant {

    /**
     * Returns true only when a user exists with status 4; a null user returns false without any
     * dialog, and statuses 0 to 3 return false after showing a prompt.
     */
    public static boolean isAuth(final Context context) {
        boolean isAuth = false;

        UserBean user = XAppData.getUser();
        if (user != null) {
            String message = "";
            String positive = "";
            switch (user.getStatus()) {
                case 0:
                    isAuth = false;
                    message = "您还没有认证，赶快去认证吧";
                    positive = "认证";
                    break;
                // Statuses 1, 2 and 3 share one message asking the user to correct the submitted
                // data.
                case 1:
                case 2:
                case 3:
                    isAuth = false;
                    message = "您的认证资料有误，修改后才能收款！";
                    positive = "修改";
                    break;
                case 4:
                    isAuth = true;
                    break;
                default:
                    break;
            }

            // The dialog is shown as a side effect, so callers such as action() need not show
            // their own; its button routes through auth(), which reads the status again.
            if (isAuth == false) {
                DialogManager.buildMessage(context)
                        .setMessage(message)
                        .setPositive(positive)
                        .setPositiveListener(new IClick<String>() {
                            @Override
                            public void onClick(View v, String data, int position) {
                                auth(context);
                            }
                        }).show();
            }
        }

        return isAuth;
    }

    /**
     * Opens AuthIDCardActivity for status 0 and AuthInfoActivity for 1 to 3; status 4, other
     * values and a null user open nothing.
     */
    public static void auth(Context context) {
        UserBean user = XAppData.getUser();
        if (user != null) {
            switch (user.getStatus()) {
                case 0:
                    context.startActivity(new Intent(context, AuthIDCardActivity.class));
                    break;
                case 1:
                case 2:
                case 3:
                    context.startActivity(new Intent(context, AuthInfoActivity.class));
                    break;
                case 4:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks for confirmation and, only on the positive button, posts UserUpdateEvent(0) and then
     * finishes the given activity.
     */
    public static void dialogExitAuth(final Activity activity) {

        DialogManager.buildMessage(activity)
                .setMessage("您还没有完成认证，确定退出么？")
                .setPositive("退出")
                .setPositiveListener(new IClick<String>() {
                    @Override
                    public void onClick(View v, String data, int position) {
                        EventBus.getDefault().post(new UserUpdateEvent(0));

                        activity.finish();
                    }
                }).show();
    }

    /**
     * 释放OCR
     */
    public static void releaseOCR() {
        // A NullPointerException raised inside getInstance or release is caught and printed, so it
        // does not reach the caller.
        try {
            OCR ocr = OCR.getInstance();
            if (null != ocr) {
                ocr.release();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens XWebActivity on the static partner page with its own title; action() uses it for
     * partners instead of JoinPartnerActivity.
     */
    public static void goPartnerProfit(Context context) {
        Intent intent = new Intent(context, XWebActivity.class);
        intent.putExtra("xx_key_url", RequestConstant.URL_STATIC_PAGE_PARTNER_PROFIT);
        intent.putExtra("xx_key_title", "合伙人权益");
        context.startActivity(intent);
    }

    /**
     * Passes null title and url, so through this overload ACTION_WEB opens nothing and other
     * screens get a null xx_key_title extra.
     */
    public static void action(Context context, String action) {
        action(context, action, null, null);
    }

    /**
     * Each case at most assigns intent, and the single start at the end launches it; cases that
     * leave it null, including unknown keys, do nothing more. Keys guarded by isAuth leave intent
     * null when the status is not 4, relying on isAuth's dialog instead.
     */
    public static void action(Context context, String action, String title, String url) {
        // May be null; the cases that read it check for null first, and isAuth also handles null.
        UserBean user = XAppData.getUser();
        Intent intent = null;
        switch (action) {
            case GlobalData.ACTION_CASH:
                // 收款
                if (isAuth(context)) {
                    intent = new Intent(context, CashActivity.class);
                }
                break;
            // Opens the ID card screen directly, without checking the current status.
            case GlobalData.ACTION_AUTH:
                // 认证
                intent = new Intent(context, AuthIDCardActivity.class);
                break;
            case GlobalData.ACTION_AUTH_INFO:
                // 认证中心
                if (user != null
                        && user.getStatus() == 0) {
                    // 未认证
                    isAuth(context);
                } else {
                    intent = new Intent(context, AuthInfoActivity.class);
                }
                break;
            case GlobalData.ACTION_MY_MEMBER:
                // 我的客户
                intent = new Intent(context, MineCustomerActivity.class);
                break;
            case GlobalData.ACTION_MY_PROFIT:
                // 我的权益
                if (isAuth(context)) {
                    intent = new Intent(context, MineProfitActivity.class);
                }
                break;
            case GlobalData.ACTION_MY_TRADE:
                // 交易记录
                if (isAuth(context)) {
                    intent = new Intent(context, MineRecordActivity.class);
                }
                break;
            case GlobalData.ACTION_WITHDRAW_RECORD:
                // 提现记录
                if (isAuth(context)) {
                    intent = new Intent(context, MineWithdrawActivity.class);
                }
                break;
            case GlobalData.ACTION_WITHDRAW:
                // 提现
                if (isAuth(context)) {
                    intent = new Intent(context, WithdrawActivity.class);
                }
                break;
            case GlobalData.ACTION_CARD_MANAGE:
                // 管理银行卡
                if (isAuth(context)) {
                    intent = new Intent(context, CardManageActivity.class);
                }
                break;
            // Credit and debit both open CardManageActivity and differ only in xx_key_door, 0 here
            // and 1 below.
            case GlobalData.ACTION_MY_CREDIT:
                // 我的信用卡
                if (isAuth(context)) {
                    intent = new Intent(context, CardManageActivity.class);
                    intent.putExtra("xx_key_door", 0);
                }
                break;
            case GlobalData.ACTION_MY_DEBIT:
                // 我的储蓄卡
                if (isAuth(context)) {
                    intent = new Intent(context, CardManageActivity.class);
                    intent.putExtra("xx_key_door", 1);
                }
                break;
            case GlobalData.ACTION_FAQ:
                // 常见问题
                intent = new Intent(context, XWebActivity.class);
                intent.putExtra("xx_key_url", RequestConstant.URL_STATIC_PAGE_FAQ);
                break;
            case GlobalData.ACTION_UPDATE_VIP:
                // 升级VIP
                if (isAuth(context)) {
                    intent = new Intent(context, VipActivity.class);
                }
                break;
            case GlobalData.ACTION_JOIN_PARTNER:
                // 成为合伙人
                if (isAuth(context)) {
                    // Checked after isAuth, so a partner still needs status 4; goPartnerProfit
                    // starts its own activity and leaves intent null, so the shared start at the
                    // end does not fire a second time.
                    if (user != null && user.isPartner()) {
                        // 已经是合伙人
                        goPartnerProfit(context);
                    } else {
                        intent = new Intent(context, JoinPartnerActivity.class);
                    }
                }
                break;
            case GlobalData.ACTION_CUSTOMER_SERVICE:
                // 联系客服
                intent = new Intent(context, CustomerServiceActivity.class);
                break;
            case GlobalData.ACTION_FEEDBACK:
                // 问题反馈
                intent = new Intent(context, FeedbackActivity.class);
                break;
            case GlobalData.ACTION_MORE:
                // 更多
                intent = new Intent(context, HomeMoreActivity.class);
                break;
            case GlobalData.ACTION_SET:
                // 设置
                intent = new Intent(context, SettingActivity.class);
                break;
            case GlobalData.ACTION_WEB:
                // An empty or null url opens nothing; otherwise the url goes through
                // NetUrl.buildUrl with a customerId parameter taken from XAppData.
                if (!TextUtils.isEmpty(url)) {
                    intent = new Intent(context, XWebActivity.class);
                    Map<String, Object> params = new HashMap<>();
                    params.put("customerId", XAppData.getInstance().getId());
                    intent.putExtra("xx_key_url",
                            NetUrl.getInstance().buildUrl(url, null, params));
                }
                break;
            case GlobalData.ACTION_SHARE:
                // 分享好友
                intent = new Intent(context, XWebActivity.class);
                intent.putExtra("xx_key_url",
                        RequestConstant.URL_STATIC_PAGE_SHARE + XAppData.getInstance().getUsername());
                break;
            // Unhandled keys leave intent null, so the call does nothing.
            default:
                break;
        }

        if (intent != null) {
            // The title is added even when null; XWebActivity cases such as FAQ get their title
            // only from this parameter.
            intent.putExtra("xx_key_title", title);
            context.startActivity(intent);
        }
    }
}
