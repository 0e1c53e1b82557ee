package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend (stands in for the app's real backend): what the main screen asks for. The
 * "more" menu, the notices, the free VIP trial (offered and granted once per account, to normal
 * members, for "days" days) and the static pages (staticPage.do?pageCode=N, plain HTML from the
 * data's "pages"), and the invitation page (invitingPage.do?linkManMobile=, built from the
 * inviter's masked mobile).
 */
public final class HomeApi {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private HomeApi() {
    }

    public static void register(Backend b) {
        b.handle("getAppIndexMore.do", req -> req.data().getAsJsonArray("homeMore"));
        b.handle("queryNotice.do", req -> req.data().getAsJsonArray("notices"));
        b.handle("getVipExperience.do", HomeApi::getVipExperience);
        b.handle("vipExperience.do", HomeApi::vipExperience);
        b.page("staticPage.do", req -> {
            JsonElement page = req.data().getAsJsonObject("pages").get(req.need("pageCode", "页面不存在"));
            if (page == null) {
                throw new Failure("页面不存在");
            }
            return Backend.Content.html(page.getAsString());
        });
        b.page("invitingPage.do", req -> {
            JsonObject inviter = req.backend.accountByMobile(req.need("linkManMobile", "用户不存在"));
            if (inviter == null) {
                throw new Failure("用户不存在");
            }
            String mobile = inviter.getAsJsonObject("user").get("bindMobile").getAsString();
            return Backend.Content.page("邀请好友", "<p>您的好友 " + mobile.substring(0, 3) + "****" + mobile.substring(7)
                    + " 邀请您一起使用，注册并完成实名认证即可刷卡收款、积分兑换。</p>");
        });
    }

    /** The trial on offer; none (a silent error: no data, empty message) once claimed or for members. */
    private static Object getVipExperience(Request req) throws Failure {
        JsonObject account = req.account();
        if (account.get("freeVipUsed").getAsBoolean() || account.getAsJsonObject("user").get("level").getAsInt() != 0) {
            throw new Failure("");
        }
        return req.data().getAsJsonObject("freeVip").get("offer");
    }

    private static Object vipExperience(Request req) throws Failure {
        JsonObject account = req.account();
        JsonObject user = account.getAsJsonObject("user");
        JsonObject freeVip = req.data().getAsJsonObject("freeVip");
        if (!freeVip.getAsJsonObject("offer").get("vipId").getAsString().equals(req.need("vipId", "体验活动不存在"))) {
            throw new Failure("体验活动不存在");
        }
        if (account.get("freeVipUsed").getAsBoolean()) {
            throw new Failure("您已领取过VIP体验");
        }
        if (user.get("level").getAsInt() != 0) {
            throw new Failure("您已是会员，无需领取");
        }
        account.addProperty("freeVipUsed", true);
        user.addProperty("level", 1);
        user.addProperty("vipEnd", System.currentTimeMillis() + freeVip.get("days").getAsLong() * DAY);
        return null;
    }
}
