package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.Random;

/**
 * Stand-in backend (stands in for the app's real backend): receiving a card payment. The channel
 * list, the receive order (checked against verification, card ownership and the channel's limits,
 * and listed at once as an unsettled trade), the card payment's SMS code and confirmation, and the
 * UnionPay page. Card charges are billing: an order is recorded and never paid, its trade stays
 * unsettled and no balance changes.
 */
public final class PayApi {

    private static final Random RANDOM = new SecureRandom();

    private PayApi() {
    }

    public static void register(Backend b) {
        b.handle("getPassagewayList.do", req -> {
            JsonObject result = new JsonObject();
            result.add("passagewayList", req.data().getAsJsonArray("passagewayList"));
            return result;
        });
        b.handle("receive.do", PayApi::receive);
        b.handle("payment0.do", PayApi::payment0);
        b.handle("payment1.do", PayApi::payment1);
        b.handle("payment2.do", PayApi::payment2);
        b.page("unionPay.do", req -> Backend.Content.page("银联在线支付", "<p>订单号：" + req.get("reqReceiveId") + "</p>"
                + "<p>暂不支持在线支付，本订单未支付。</p>"));
    }

    private static Object receive(Request req) throws Failure {
        JsonObject account = req.account();
        JsonObject user = req.user();
        if (user.get("status").getAsInt() != 4) {
            throw new Failure("您还没有完成实名认证，不能收款");
        }
        double amount;
        int payType;
        try {
            amount = Double.parseDouble(req.need("amount", "请输入收款金额"));
            payType = Integer.parseInt(req.need("payType", "请选择通道"));
        } catch (NumberFormatException e) {
            throw new Failure("参数错误");
        }
        JsonObject aisle = null;
        for (JsonElement e : req.data().getAsJsonArray("passagewayList")) {
            if (e.getAsJsonObject().get("payType").getAsInt() == payType) {
                aisle = e.getAsJsonObject();
            }
        }
        if (aisle == null) {
            throw new Failure("通道不存在");
        }
        JsonObject card = find(account.getAsJsonArray("creditCards"), "cardNumber",
                req.need("payerBankAccountNo", "请选择支付卡"));
        if (card == null) {
            throw new Failure("支付卡不存在");
        }
        if (amount < aisle.get("tradeMin").getAsDouble()) {
            throw new Failure("收款金额不能小于" + aisle.get("tradeMin").getAsDouble() + "元");
        }
        if (amount > aisle.get("tradeMax").getAsDouble()) {
            throw new Failure("收款金额不能大于" + aisle.get("tradeMax").getAsDouble() + "元");
        }

        long now = System.currentTimeMillis();
        String id = "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%03d", RANDOM.nextInt(1000));
        JsonObject order = new JsonObject();
        order.addProperty("reqReceiveId", id);
        order.addProperty("type", aisle.get("type").getAsInt());
        order.addProperty("payType", payType);
        order.addProperty("amount", amount);
        order.addProperty("payerBankAccountNo", card.get("cardNumber").getAsString());
        order.addProperty("status", "unpaid");
        array(account, "orders").add(order);

        boolean normal = user.get("level").getAsInt() == 0;
        BigDecimal fee = BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(aisle.get(normal ? "normalFeeValue" : "vipFeeValue").getAsDouble()))
                .add(BigDecimal.valueOf(aisle.get(normal ? "normalFeeMoney" : "vipFeeMoney").getAsDouble()))
                .setScale(2, RoundingMode.HALF_UP);
        JsonObject trade = new JsonObject();
        trade.addProperty("amount", amount);
        trade.addProperty("createDate", now);
        trade.addProperty("createDateStr", RecordApi.TIME.format(Instant.ofEpochMilli(now)));
        trade.addProperty("fee", fee.toPlainString());
        trade.add("payBankLogo", card.get("bankLogo"));
        trade.add("payBankName", card.get("bankName"));
        trade.addProperty("payType", String.valueOf(payType));
        trade.add("payTypeStr", aisle.get("showName"));
        trade.add("payerBankAccountNo", card.get("cardNumber"));
        trade.addProperty("requestId", id);
        trade.addProperty("status", 0);
        trade.addProperty("statusStr", "处理中");
        trade.addProperty("withdrawAmount", BigDecimal.valueOf(amount).subtract(fee).doubleValue());
        JsonObject main = find(account.getAsJsonArray("debitCards"), "isMain", "1");
        if (main != null) {
            trade.add("withdrawBankAccountNo", main.get("cardNumber"));
            trade.add("withdrawBankLogo", main.get("bankLogo"));
            trade.add("withdrawBankName", main.get("bankName"));
        }
        // newest first, as the seeded trades are
        account.getAsJsonArray("trades").asList().add(0, trade);

        JsonObject result = new JsonObject();
        result.addProperty("reqReceiveId", id);
        return result;
    }

    /** UnionPay channel: the page where the payer would pay. */
    private static Object payment0(Request req) throws Failure {
        JsonObject order = order(req, 1);
        JsonObject result = new JsonObject();
        result.addProperty("payURL", req.backend.baseUrl() + "unionPay.do?reqReceiveId=" + order.get("reqReceiveId").getAsString());
        return result;
    }

    /** Card channel: the card's checks, then an SMS code to the card's reserved mobile. */
    private static Object payment1(Request req) throws Failure {
        JsonObject order = order(req, 0);
        String cvn2 = req.need("cvn2", "请输入卡背面三位数CVN2码");
        String expDate = req.need("expDate", "请输入支付卡有效期");
        String mobile = req.need("bindMobile", "请输入支付卡预留手机号");
        JsonObject card = find(req.account().getAsJsonArray("creditCards"), "cardNumber", order.get("payerBankAccountNo").getAsString());
        if (card == null || !mobile.equals(card.get("bindMobile").getAsString())) {
            throw new Failure("预留手机号与支付卡不符");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        order.addProperty("cvn2", cvn2);
        order.addProperty("expDate", expDate);
        order.addProperty("bindMobile", mobile);
        order.addProperty("smsCode", code);
        req.backend.sendSms(mobile, code, "您的收款验证码是" + code + "，订单号" + order.get("reqReceiveId").getAsString() + "，请勿告诉他人。");
        return null;
    }

    /** Card channel: the code and the same card fields as payment1; the order is placed, not paid. */
    private static Object payment2(Request req) throws Failure {
        JsonObject order = order(req, 0);
        if (!order.has("smsCode")) {
            throw new Failure("请先获取验证码");
        }
        if (!order.get("smsCode").getAsString().equals(req.need("verificationCode", "请输入验证码"))) {
            throw new Failure("验证码不正确");
        }
        for (String field : new String[]{"cvn2", "expDate", "bindMobile"}) {
            if (!order.get(field).getAsString().equals(req.get(field))) {
                throw new Failure("支付卡信息与获取验证码时不一致");
            }
        }
        order.addProperty("submitted", true);
        JsonObject result = new JsonObject();
        result.addProperty("reqReceiveId", order.get("reqReceiveId").getAsString());
        result.addProperty("payResult", "未支付");
        return result;
    }

    /** The caller's unpaid order of this channel type. */
    private static JsonObject order(Request req, int type) throws Failure {
        JsonObject order = find(array(req.account(), "orders"), "reqReceiveId", req.need("reqReceiveId", "订单号不能为空"));
        if (order == null || order.get("type").getAsInt() != type) {
            throw new Failure("订单不存在");
        }
        return order;
    }

    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The account's array of this name, made when missing. */
    static JsonArray array(JsonObject account, String name) {
        if (!account.has(name)) {
            account.add(name, new JsonArray());
        }
        return account.getAsJsonArray(name);
    }
}
