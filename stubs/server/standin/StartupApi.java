package standin;

import com.google.gson.JsonObject;

/**
 * Stand-in backend (stands in for the app's real backend): what the app loads on launch and
 * after login. The home menu, frequency groups and bottom tabs, and the system parameters.
 */
public final class StartupApi {

    private StartupApi() {
    }

    public static void register(Backend b) {
        b.handle("getAppIndexList.do", req -> req.data().getAsJsonObject("home"));
        b.handle("querytTip.do", req -> {
            JsonObject result = new JsonObject();
            result.add("tipList", req.data().getAsJsonArray("tipList"));
            return result;
        });
    }
}
