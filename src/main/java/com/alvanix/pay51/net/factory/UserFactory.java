/*
 * Builds account requests: login, registration, image and verification codes, the identity steps
 * auth1 to auth3, profile and password changes, and face recognition. Each method fills a new map
 * and sends it through a new XNetServer, which adds customerId when an id is known. Methods that
 * carry File values use multipart uploads instead of posts.
 */
package com.alvanix.pay51.net.factory;

import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.BankBranchBean;
import com.alvanix.pay51.bean.BankCardBean;
import com.alvanix.pay51.net.XNetServer;
import com.fennetro.core.util.DeviceUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc:用户服务类
 */
public class UserFactory {

    /**
     * Besides the credentials, sends the device id, model, OS version and app version, all read
     * from DeviceUtil at the time of the call.
     */
    public static void loginAction(String phone, String password, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("bindMobile", phone);
        params.put("loginPassword", password);
        params.put("deviceId", DeviceUtil.getDeviceId());
        params.put("deviceModel", DeviceUtil.getModel());
        params.put("osVersion", DeviceUtil.getOSVersion());
        params.put("appVersion", DeviceUtil.getVersionName());
        new XNetServer().post("login.do", params, callBack);
    }

    /**
     * loginPasswordConfirm is filled from the same argument as loginPassword, so the two fields
     * always match in this request.
     */
    public static void registerAction(String phone, String vCode, String password, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("bindMobile", phone);
        params.put("verificationCode", vCode);
        params.put("loginPassword", password);
        params.put("loginPasswordConfirm", password);
        new XNetServer().post("register.do", params, callBack);
    }

    /**
     * Works with getCodeAction and findPassword, which send an imgId and imgCode back together
     * with the phone.
     */
    public static void getImgCode(XCallBack callBack) {
        new XNetServer().post("validateCode.do", callBack);
    }

    public static void getCodeAction(String phone, String imgId, String vCode, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("bindMobile", phone);
        params.put("imgId", imgId);
        params.put("imgCode", vCode);
        new XNetServer().post("getVerificationCode.do", params, callBack);
    }

    /**
     * Sends both ID card photos as File values along with the number and name; auth1, auth2 and
     * auth3 are separate uploads, one for each step.
     */
    public static void authIDCardAction(String IDCard, String realName, File frontFile, File backFile, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("idCard", IDCard);
        params.put("signedName", realName);
        params.put("idCardPhoto", frontFile);
        params.put("idCardBackPhoto", backFile);
        new XNetServer().uploads("auth1.do", params, callBack);
    }

    public static void authSelfAction(File personFile, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("personPhoto", personFile);
        new XNetServer().uploads("auth2.do", params, callBack);
    }

    /**
     * The getters are called on both beans, so neither may be null; the card data and bound phone
     * come from bankBean, and the branch name and code come from bankBranchBean.
     */
    public static void authBankCardAction(BankCardBean bankBean, BankBranchBean bankBranchBean, File bankCardFile, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("bankAccountNumber", bankBean.getCardNumber());
        params.put("bankName", bankBean.getBankName());
        params.put("bankCode", bankBean.getBankCode());
        params.put("bankBranchName", bankBranchBean.getBranchName());
        params.put("bankBranchCode", bankBranchBean.getBranchCode());
        params.put("cardMobile", bankBean.getBindMobile());
        params.put("bankCardPhoto", bankCardFile);
        new XNetServer().uploads("auth3.do", params, callBack);
    }

    public static void authAction(XCallBack callBack) {
        new XNetServer().post("auth.do", callBack);
    }

    public static void getAuthData(XCallBack callBack) {
        new XNetServer().post("getCustomerAuthData.do", callBack);
    }

    /**
     * The caller's map is uploaded as it is and gains customerId; its keys are not checked here.
     */
    public static void modifyAuth(Map<String, Object> params, XCallBack callBack) {
        new XNetServer().uploads("modifyCustomerMsg.do", params, callBack);
    }

    public static void getUserInfoAction(XCallBack callBack) {
        new XNetServer().post("queryCustomerStatistics.do", callBack);
    }

    public static void updateVipAction(XCallBack callBack) {
        new XNetServer().post("beVIP.do", callBack);
    }

    public static void updatePartnerAction(XCallBack callBack) {
        new XNetServer().post("bePartner.do", callBack);
    }

    /**
     * Sends only a fileId string; no image data goes with this request.
     */
    public static void modifyAvatarAction(String fileId, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileId", fileId);
        new XNetServer().post("modifyAvatar.do", params, callBack);
    }

    /**
     * The old and new passwords are sent as given; they are not compared here.
     */
    public static void modifyPasswordAction(String oldPassword, String newPassword, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginPasswordOld", oldPassword);
        params.put("loginPasswordNew", newPassword);
        new XNetServer().post("modifyPWD.do", params, callBack);
    }

    /**
     * Uses the key mobile for the phone, while the other calls in this class use bindMobile.
     */
    public static void findPassword(String phone, String imgId, String vCode, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("imgId", imgId);
        params.put("imgCode", vCode);
        new XNetServer().post("forgetPassword.do", params, callBack);
    }

    /**
     * The ID card front photo is optional: when frontFile is null the key is left out and only the
     * selfie is uploaded.
     */
    public static void authFaceAction(File selfieFile, File frontFile, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("personPhoto", selfieFile);
        if (frontFile != null) {
            params.put("idCardPhoto", frontFile);
        }
        new XNetServer().uploads("getFaceRecognition.do", params, callBack);
    }
}
