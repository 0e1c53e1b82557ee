package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend (stands in for the app's real backend): the settings and help screens. The
 * latest app version, the customer service contacts, the feedback question types and the feedback
 * itself, kept in the state's "feedbacks" list.
 */
public final class SystemApi {

    private SystemApi() {
    }

    public static void register(Backend b) {
        b.handle("getVersion.do", req -> {
            JsonObject result = new JsonObject();
            result.add("version", req.data().get("version"));
            return result;
        });
        b.handle("getCustomerContactList.do", req -> {
            JsonObject result = new JsonObject();
            result.add("customerContactList", req.data().get("customerContactList"));
            return result;
        });
        b.handle("queryAppQuestionType.do", req -> req.data().get("questionTypes"));
        b.handle("feedback.do", SystemApi::feedback);
    }

    /** feedbackType must be one of the question types; the contact is required, the text not. */
    private static Object feedback(Request req) throws Failure {
        String type = req.need("feedbackType", "请选择问题类型");
        boolean known = false;
        for (JsonElement e : req.data().getAsJsonArray("questionTypes")) {
            known |= e.getAsJsonObject().get("type").getAsString().equals(type);
        }
        if (!known) {
            throw new Failure("请选择问题类型");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("customerId", req.get("customerId"));
        feedback.addProperty("feedbackType", Integer.parseInt(type));
        feedback.addProperty("feedbackContent", req.get("feedbackContent"));
        feedback.addProperty("mobile", req.need("mobile", "请填写联系方式"));
        feedback.addProperty("createTime", System.currentTimeMillis());
        if (!req.data().has("feedbacks")) {
            req.data().add("feedbacks", new JsonArray());
        }
        req.data().getAsJsonArray("feedbacks").add(feedback);
        return null;
    }
}
