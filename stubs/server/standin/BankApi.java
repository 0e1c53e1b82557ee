package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend (stands in for the app's real backend): the bank lookup by card number (the
 * banks' card-number prefixes decide the bank and whether it is a debit or a credit card) and the
 * branch search by bank code and keyword. Used by the card and verification screens.
 */
public final class BankApi {

    private BankApi() {
    }

    public static void register(Backend b) {
        b.handle("queryCardBank.do", BankApi::queryCardBank);
        b.handle("queryCardBankBranch.do", BankApi::queryCardBankBranch);
    }

    /** The bank entry and prefix entry of a card number, or null when no bank issues it. */
    static JsonObject[] lookup(Backend backend, String cardNumber) {
        for (JsonElement e : backend.data().getAsJsonArray("banks")) {
            for (JsonElement bin : e.getAsJsonObject().getAsJsonArray("bins")) {
                if (cardNumber.startsWith(bin.getAsJsonObject().get("prefix").getAsString())) {
                    return new JsonObject[]{e.getAsJsonObject(), bin.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** The branch of the bank entry with this branch code, or null. */
    static JsonObject branch(JsonObject bank, String branchCode) {
        for (JsonElement e : bank.getAsJsonArray("branches")) {
            if (e.getAsJsonObject().get("branchCode").getAsString().equals(branchCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object queryCardBank(Request req) throws Failure {
        String number = req.need("payerBankAccountNo", "请输入卡号");
        JsonObject[] found = lookup(req.backend, number);
        if (number.length() < 14 || found == null) {
            throw new Failure("未查询到卡片开户行");
        }
        JsonObject result = new JsonObject();
        result.add("cardType", found[1].get("cardType"));
        result.add("bank", found[0].get("bank"));
        return result;
    }

    private static Object queryCardBankBranch(Request req) throws Failure {
        String bankCode = req.need("bankCode", "请先输入卡号");
        String keyword = req.get("branchName") == null ? "" : req.get("branchName");
        JsonArray result = new JsonArray();
        for (JsonElement e : req.data().getAsJsonArray("banks")) {
            JsonObject bank = e.getAsJsonObject();
            if (bank.getAsJsonObject("bank").get("bankCode").getAsString().equals(bankCode)) {
                for (JsonElement branch : bank.getAsJsonArray("branches")) {
                    if (branch.getAsJsonObject().get("branchName").getAsString().contains(keyword)) {
                        result.add(branch);
                    }
                }
            }
        }
        return result;
    }
}
