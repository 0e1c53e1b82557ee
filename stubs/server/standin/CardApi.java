package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend (stands in for the app's real backend): the customer's bank cards. Pay
 * (credit) and settlement (debit) card lists, adding a card with its photo (the bank and the card
 * type come from BankApi.lookup; a number bound anywhere already is refused), deleting a card and
 * setting the main settlement card, which the user's mainCard and bankName follow.
 */
public final class CardApi {

    private CardApi() {
    }

    public static void register(Backend b) {
        b.handle("queryCreditCard.do", req -> req.account().getAsJsonArray("creditCards"));
        b.handle("queryDebitCard.do", req -> req.account().getAsJsonArray("debitCards"));
        b.handle("addCreditCard.do", req -> add(req, "creditCards", "贷记卡", "信用卡", "creditCardPhoto"));
        b.handle("addDebitCard.do", req -> add(req, "debitCards", "借记卡", "借记卡", "debitCardPhoto"));
        b.handle("delCreditCard.do", req -> delete(req, "creditCards"));
        b.handle("delDebitCard.do", req -> delete(req, "debitCards"));
        b.handle("modifyBindCard.do", CardApi::modifyBindCard);
    }

    private static Object add(Request req, String list, String cardType, String typeName, String photo) throws Failure {
        JsonObject account = req.account();
        if (req.files.get(photo) == null) {
            throw new Failure("请上传银行卡正面照");
        }
        String number = req.need("cardNumber", "请输入卡号");
        JsonObject[] found = BankApi.lookup(req.backend, number);
        if (number.length() < 14 || number.length() > 19 || found == null) {
            throw new Failure("未查询到卡片开户行，请核对您的卡号");
        }
        if (!found[1].get("cardType").getAsString().equals(cardType)) {
            throw new Failure("本卡为" + found[1].get("cardType").getAsString() + "，请使用" + typeName);
        }
        for (JsonElement e : req.data().getAsJsonArray("accounts")) {
            if (find(e.getAsJsonObject().getAsJsonArray("creditCards"), number) != null
                    || find(e.getAsJsonObject().getAsJsonArray("debitCards"), number) != null) {
                throw new Failure("该银行卡已绑定");
            }
        }
        String mobile = req.need("bindMobile", "请输入正确的手机号码");
        JsonObject bank = found[0].getAsJsonObject("bank");
        JsonObject card = new JsonObject();
        card.add("bankCode", bank.get("bankCode"));
        card.add("bankName", bank.get("bankName"));
        card.addProperty("bankBranchCode", "");
        card.addProperty("bankBranchName", "");
        if (list.equals("debitCards")) {
            JsonObject branch = BankApi.branch(found[0], req.get("bankBranchCode"));
            if (branch == null) {
                throw new Failure("请选择支行");
            }
            card.add("bankBranchCode", branch.get("branchCode"));
            card.add("bankBranchName", branch.get("branchName"));
        }
        card.addProperty("bindMobile", mobile);
        card.addProperty("cardNumber", number);
        card.add("customerId", account.getAsJsonObject("user").get("customerId"));
        card.addProperty("isMain", 0);
        card.addProperty("status", 1);
        card.add("bankLogo", bank.get("bankLogo"));
        card.add("bankBgr", bank.get("bankBgr"));
        Request.Upload upload = req.files.get(photo);
        card.addProperty("cardPhoto", req.backend.putFile("card/" + number + "_" + upload.filename, upload.contentType, upload.bytes));
        JsonArray cards = account.getAsJsonArray(list);
        cards.add(card);
        if (list.equals("debitCards") && cards.size() == 1) {
            setMain(account, card);
        }
        return null;
    }

    private static Object delete(Request req, String list) throws Failure {
        JsonArray cards = req.account().getAsJsonArray(list);
        JsonObject card = find(cards, req.need("cardNumber", "请选择银行卡"));
        if (card == null) {
            throw new Failure("银行卡不存在");
        }
        if (card.get("isMain").getAsInt() == 1) {
            throw new Failure("结算主卡不能删除，请先设置其他主卡");
        }
        cards.remove(card);
        return null;
    }

    private static Object modifyBindCard(Request req) throws Failure {
        JsonObject account = req.account();
        JsonObject card = find(account.getAsJsonArray("debitCards"), req.need("cardNumber", "请选择银行卡"));
        if (card == null) {
            throw new Failure("银行卡不存在");
        }
        setMain(account, card);
        return null;
    }

    /** The debit card becomes the only main card; the user's mainCard and bankName follow it. */
    private static void setMain(JsonObject account, JsonObject card) {
        for (JsonElement e : account.getAsJsonArray("debitCards")) {
            e.getAsJsonObject().addProperty("isMain", e == card ? 1 : 0);
        }
        JsonObject user = account.getAsJsonObject("user");
        user.add("mainCard", card.get("cardNumber"));
        user.add("bankName", card.get("bankName"));
    }

    private static JsonObject find(JsonArray cards, String number) {
        for (JsonElement e : cards) {
            if (e.getAsJsonObject().get("cardNumber").getAsString().equals(number)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
