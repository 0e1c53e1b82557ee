package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in backend (stands in for the app's real backend): accounts. Captcha, SMS code,
 * registration, login, the current user, forgotten and changed passwords.
 */
public final class AccountApi {

    private static final Random RANDOM = new SecureRandom();

    private AccountApi() {
    }

    public static void register(Backend b) {
        b.handle("validateCode.do", AccountApi::validateCode);
        b.handle("getVerificationCode.do", AccountApi::getVerificationCode);
        b.handle("register.do", AccountApi::register);
        b.handle("login.do", AccountApi::login);
        b.handle("queryCustomerStatistics.do", req -> req.user());
        b.handle("forgetPassword.do", AccountApi::forgetPassword);
        b.handle("modifyPWD.do", AccountApi::modifyPassword);
    }

    private static Object validateCode(Request req) {
        String imgId = UUID.randomUUID().toString().replace("-", "");
        String code = digits(4);
        req.backend.captchas.put(imgId, code);
        JsonObject result = new JsonObject();
        result.addProperty("imgId", imgId);
        result.addProperty("imgUrl", req.backend.putFile("captcha/" + imgId + ".png", "image/png", Png.captcha(code)));
        return result;
    }

    private static Object getVerificationCode(Request req) throws Failure {
        checkCaptcha(req);
        String mobile = req.need("bindMobile", "请输入手机号码");
        String code = digits(6);
        req.backend.sendSms(mobile, code, "您的验证码是" + code + "，请勿告诉他人。");
        // The code goes by SMS only; register.do checks it.
        return new JsonObject();
    }

    private static Object register(Request req) throws Failure {
        String mobile = req.need("bindMobile", "请输入手机号码");
        String code = req.need("verificationCode", "请输入验证码");
        if (!code.equals(req.backend.lastSms(mobile))) {
            throw new Failure("验证码不正确");
        }
        if (req.backend.accountByMobile(mobile) != null) {
            throw new Failure("该手机号已注册");
        }
        String password = req.need("loginPassword", "请输入密码");
        if (!password.equals(req.get("loginPasswordConfirm"))) {
            throw new Failure("两次输入的密码不一致");
        }
        int id = 0;
        for (JsonElement e : req.data().getAsJsonArray("accounts")) {
            id = Math.max(id, e.getAsJsonObject().getAsJsonObject("user").get("customerId").getAsInt());
        }
        JsonObject account = req.data().getAsJsonObject("accountTemplate").deepCopy();
        account.addProperty("loginPassword", password);
        account.getAsJsonObject("user").addProperty("customerId", id + 1);
        account.getAsJsonObject("user").addProperty("bindMobile", mobile);
        req.data().getAsJsonArray("accounts").add(account);
        return null;
    }

    private static Object login(Request req) throws Failure {
        JsonObject account = req.backend.accountByMobile(req.need("bindMobile", "请输入手机号码"));
        if (account == null) {
            throw new Failure("该手机号尚未注册");
        }
        if (!account.get("loginPassword").getAsString().equals(req.get("loginPassword"))) {
            throw new Failure("密码错误");
        }
        return account.getAsJsonObject("user");
    }

    private static Object forgetPassword(Request req) throws Failure {
        checkCaptcha(req);
        String mobile = req.need("mobile", "请输入手机号码");
        JsonObject account = req.backend.accountByMobile(mobile);
        if (account == null) {
            throw new Failure("该手机号尚未注册");
        }
        String password = "a" + digits(7);
        account.addProperty("loginPassword", password);
        req.backend.sendSms(mobile, password, "您的新密码是" + password + "，请登录后及时修改。");
        return null;
    }

    private static Object modifyPassword(Request req) throws Failure {
        JsonObject account = req.account();
        if (!account.get("loginPassword").getAsString().equals(req.get("loginPasswordOld"))) {
            throw new Failure("原密码错误");
        }
        account.addProperty("loginPassword", req.need("loginPasswordNew", "请输入新密码"));
        return null;
    }

    /** imgId must be one this server issued and imgCode its code (case-insensitive). */
    private static void checkCaptcha(Request req) throws Failure {
        String code = req.backend.captchas.get(req.need("imgId", "请刷新图片验证码"));
        if (code == null) {
            throw new Failure("图片验证码已失效，请刷新");
        }
        if (!code.equalsIgnoreCase(req.need("imgCode", "请输入图片上的内容"))) {
            throw new Failure("图片验证码不正确");
        }
    }

    private static String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
