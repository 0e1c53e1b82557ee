package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend (stands in for the app's real backend): real-name verification. The three steps
 * store their photos (served back as URLs) and fields in the account's "auth" object (AuthBean's
 * shape): the ID card (auth1.do), the handheld photo (auth2.do) and the settlement card (auth3.do,
 * which also becomes the account's main debit card). getFaceRecognition.do takes the liveness
 * photo; auth.do verifies the account (status 4) once the three steps are stored.
 * getCustomerAuthData.do serves the stored data and modifyCustomerMsg.do corrects it: only the
 * fields and photos sent change.
 */
public final class AuthApi {

    private AuthApi() {
    }

    public static void register(Backend b) {
        b.handle("auth1.do", AuthApi::auth1);
        b.handle("auth2.do", req -> {
            JsonObject auth = req.account().getAsJsonObject("auth");
            photo(req, auth, "personPhoto", "handheldUrl", "请上传手持身份证照");
            return null;
        });
        b.handle("auth3.do", req -> {
            JsonObject account = req.account();
            photo(req, account.getAsJsonObject("auth"), "bankCardPhoto", "bankCardUrl", "请上传银行卡正面照");
            card(req, account);
            return null;
        });
        b.handle("getFaceRecognition.do", req -> {
            photo(req, req.account().getAsJsonObject("auth"), "personPhoto", "faceUrl", "活体检测失败");
            return null;
        });
        b.handle("auth.do", AuthApi::auth);
        b.handle("getCustomerAuthData.do", req -> req.account().getAsJsonObject("auth"));
        b.handle("modifyCustomerMsg.do", AuthApi::modify);
    }

    private static Object auth1(Request req) throws Failure {
        JsonObject account = req.account();
        String name = req.need("signedName", "未识别到身份证姓名，请重试");
        String number = idNumber(req, account);
        JsonObject auth = account.getAsJsonObject("auth");
        photo(req, auth, "idCardPhoto", "idFrontUrl", "请上传身份证正面照");
        photo(req, auth, "idCardBackPhoto", "idBackUrl", "请上传身份证反面照");
        auth.addProperty("idName", name);
        auth.addProperty("idNumber", number);
        return null;
    }

    private static Object auth(Request req) throws Failure {
        JsonObject account = req.account();
        JsonObject auth = account.getAsJsonObject("auth");
        if (!complete(auth)) {
            throw new Failure("认证资料不完整，请先完成身份证、手持身份证照和银行卡认证");
        }
        verify(account);
        return null;
    }

    /** Only what was sent changes: the ID card with its front photo, any photo, the card. */
    private static Object modify(Request req) throws Failure {
        JsonObject account = req.account();
        JsonObject auth = account.getAsJsonObject("auth");
        if (req.get("signedName") != null || req.get("idCard") != null) {
            String name = req.need("signedName", "未识别到身份证姓名，请重试");
            String number = idNumber(req, account);
            photo(req, auth, "idCardPhoto", "idFrontUrl", "请上传身份证正面照");
            auth.addProperty("idName", name);
            auth.addProperty("idNumber", number);
        }
        if (req.files.containsKey("idCardBackPhoto")) {
            photo(req, auth, "idCardBackPhoto", "idBackUrl", "");
        }
        if (req.files.containsKey("personPhoto")) {
            photo(req, auth, "personPhoto", "handheldUrl", "");
        }
        if (req.files.containsKey("bankCardPhoto")) {
            photo(req, auth, "bankCardPhoto", "bankCardUrl", "");
        }
        card(req, account);
        if (complete(auth)) {
            verify(account);
        }
        return null;
    }

    /** The ID number sent: 18 characters, verified by no other account. */
    private static String idNumber(Request req, JsonObject account) throws Failure {
        String number = req.need("idCard", "未识别到身份证号码，请重试");
        if (!number.matches("\\d{17}[\\dXx]")) {
            throw new Failure("身份证号码格式不正确");
        }
        for (JsonElement e : req.data().getAsJsonArray("accounts")) {
            JsonObject other = e.getAsJsonObject();
            if (other != account && other.getAsJsonObject("user").get("status").getAsInt() == 4
                    && number.equalsIgnoreCase(text(other.getAsJsonObject("auth"), "idNumber"))) {
                throw new Failure("该身份证已认证其他账号");
            }
        }
        return number;
    }

    /** Keeps the uploaded file and stores its URL under the key; refused with the message when missing. */
    private static void photo(Request req, JsonObject auth, String part, String key, String message) throws Failure {
        Request.Upload upload = req.files.get(part);
        if (upload == null || upload.bytes.length == 0) {
            throw new Failure(message);
        }
        String id = req.get("customerId");
        auth.addProperty(key, req.backend.putFile("auth/" + id + "_" + part + "_" + upload.filename, upload.contentType, upload.bytes));
    }

    /**
     * The settlement card sent (a debit card with a branch of its bank and the reserved mobile) is
     * stored and becomes the account's main debit card.
     */
    private static void card(Request req, JsonObject account) throws Failure {
        String number = req.need("bankAccountNumber", "请输入卡号");
        JsonObject[] found = BankApi.lookup(req.backend, number);
        if (number.length() < 14 || number.length() > 19 || found == null) {
            throw new Failure("未查询到卡片开户行，请核对您的卡号");
        }
        if (!found[1].get("cardType").getAsString().equals("借记卡")) {
            throw new Failure("本卡为" + found[1].get("cardType").getAsString() + "，请使用借记卡");
        }
        JsonObject branch = BankApi.branch(found[0], req.get("bankBranchCode"));
        if (branch == null) {
            throw new Failure("请选择支行");
        }
        String mobile = req.need("cardMobile", "请输入正确的手机号码");
        if (!mobile.matches("1\\d{10}")) {
            throw new Failure("请输入正确的手机号码");
        }
        JsonObject card = null;
        for (JsonElement e : req.data().getAsJsonArray("accounts")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("debitCards")) {
                if (c.getAsJsonObject().get("cardNumber").getAsString().equals(number)) {
                    if (e != account) {
                        throw new Failure("该银行卡已绑定");
                    }
                    card = c.getAsJsonObject();
                }
            }
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("creditCards")) {
                if (c.getAsJsonObject().get("cardNumber").getAsString().equals(number)) {
                    throw new Failure("该银行卡已绑定");
                }
            }
        }
        JsonObject bank = found[0].getAsJsonObject("bank");
        JsonObject auth = account.getAsJsonObject("auth");
        auth.addProperty("bankCardNumber", number);
        auth.add("bankName", bank.get("bankName"));
        auth.add("bankBranchName", branch.get("branchName"));
        auth.addProperty("bankPhoneNumber", mobile);

        JsonObject user = account.getAsJsonObject("user");
        if (card == null) {
            card = new JsonObject();
            card.add("bankCode", bank.get("bankCode"));
            card.add("bankName", bank.get("bankName"));
            card.addProperty("cardNumber", number);
            card.add("customerId", user.get("customerId"));
            card.addProperty("status", 1);
            card.add("bankLogo", bank.get("bankLogo"));
            card.add("bankBgr", bank.get("bankBgr"));
            account.getAsJsonArray("debitCards").add(card);
        }
        card.add("bankBranchCode", branch.get("branchCode"));
        card.add("bankBranchName", branch.get("branchName"));
        card.addProperty("bindMobile", mobile);
        card.addProperty("cardPhoto", text(auth, "bankCardUrl"));
        JsonArray cards = account.getAsJsonArray("debitCards");
        for (JsonElement e : cards) {
            e.getAsJsonObject().addProperty("isMain", e == card ? 1 : 0);
        }
        user.addProperty("mainCard", number);
        user.add("bankName", bank.get("bankName"));
    }

    /** All three steps stored: the ID card with both sides, the handheld photo, the card with its photo. */
    private static boolean complete(JsonObject auth) {
        for (String key : new String[]{"idName", "idNumber", "idFrontUrl", "idBackUrl", "handheldUrl", "bankCardNumber", "bankCardUrl"}) {
            if (text(auth, key).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** The account is verified as the ID card reads. */
    private static void verify(JsonObject account) {
        JsonObject auth = account.getAsJsonObject("auth");
        JsonObject user = account.getAsJsonObject("user");
        user.addProperty("status", 4);
        user.add("signedName", auth.get("idName"));
        user.add("idCard", auth.get("idNumber"));
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
