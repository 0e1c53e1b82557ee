package standin;

import com.google.gson.JsonObject;

/**
 * Stand-in backend (stands in for the app's real backend): the partner application. It is
 * recorded as pending review; the partner fee is billing and never paid, so the level stays as it
 * is.
 */
public final class PartnerApi {

    private PartnerApi() {
    }

    public static void register(Backend b) {
        b.handle("bePartner.do", PartnerApi::bePartner);
    }

    private static Object bePartner(Request req) throws Failure {
        JsonObject account = req.account();
        if (account.getAsJsonObject("user").get("level").getAsInt() == 2) {
            throw new Failure("您已是合伙人");
        }
        if (account.has("partnerApplication")) {
            throw new Failure("您已提交申请，请等待系统审核");
        }
        JsonObject application = new JsonObject();
        application.addProperty("createDate", System.currentTimeMillis());
        application.addProperty("status", "pending");
        account.add("partnerApplication", application);
        return null;
    }
}
