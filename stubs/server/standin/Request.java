package standin;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in backend (stands in for the app's real backend): one request as a handler sees it: the
 * text fields (form, multipart text parts and query), the uploaded files and the backend whose
 * state it works on. Identity is the customerId field.
 */
public final class Request {

    /** An uploaded file part. */
    public static final class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final Backend backend;
    public final Map<String, String> fields;
    public final Map<String, Upload> files;

    Request(Backend backend, Map<String, String> fields, Map<String, Upload> files) {
        this.backend = backend;
        this.fields = fields;
        this.files = files;
    }

    /** The field, or null when it was not sent. */
    public String get(String name) {
        return fields.get(name);
    }

    /** The field; refused with the message when it is missing or empty. */
    public String need(String name, String message) throws Failure {
        String value = fields.get(name);
        if (value == null || value.isEmpty()) {
            throw new Failure(message);
        }
        return value;
    }

    /** The caller's account (by customerId). */
    public JsonObject account() throws Failure {
        JsonObject account = backend.accountById(need("customerId", "请先登录"));
        if (account == null) {
            throw new Failure("用户不存在");
        }
        return account;
    }

    /** The caller's UserBean. A VIP level ends at vipEnd (the free trial is the only VIP granted here). */
    public JsonObject user() throws Failure {
        JsonObject user = account().getAsJsonObject("user");
        if (user.get("level").getAsInt() == 1 && user.get("vipEnd").getAsLong() < System.currentTimeMillis()) {
            user.addProperty("level", 0);
        }
        return user;
    }

    public JsonObject data() {
        return backend.data();
    }
}
