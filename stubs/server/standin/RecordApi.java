package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in backend (stands in for the app's real backend): the caller's records, newest first and
 * paged by pageNo (from 1) / pageSize, filtered to one month when filterDate ("yyyy-MM") is sent:
 * trades, profits, referred customers and withdrawals, each with the totals of the whole filtered
 * list. And the withdrawal itself (积分兑换), its fee taken out of the amount.
 */
public final class RecordApi {

    /** The backend's clock: times are shown and filtered in China time. */
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZONE);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE);

    private RecordApi() {
    }

    public static void register(Backend b) {
        b.handle("queryTradeList.do", req -> {
            List<JsonObject> rows = rows(req, "trades", "createDate");
            JsonObject result = page(req, rows, "receiveList");
            result.addProperty("totalAmount", sum(rows, "amount"));
            result.addProperty("totalFee", sum(rows, "fee"));
            return result;
        });
        b.handle("queryProfitList.do", req -> {
            List<JsonObject> rows = rows(req, "profits", "recordTime");
            JsonObject result = page(req, rows, "profitList");
            result.addProperty("totalAmount", sum(rows, "orderAmount"));
            result.addProperty("totalProfit", sum(rows, "profit"));
            return result;
        });
        b.handle("queryCustomerList.do", req -> page(req, rows(req, "customers", "createDate"), "customerList"));
        b.handle("queryWithdrawList.do", req -> {
            List<JsonObject> rows = rows(req, "withdrawals", "createTime");
            JsonObject result = page(req, rows, "withdrawList");
            result.addProperty("totalAmount", sum(rows, "balance"));
            return result;
        });
        b.handle("withdraw.do", RecordApi::withdraw);
    }

    /** The account's list, newest first, only the filterDate month when one is sent. */
    private static List<JsonObject> rows(Request req, String list, String timeField) throws Failure {
        String month = req.get("filterDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.account().getAsJsonArray(list)) {
            JsonObject row = e.getAsJsonObject();
            if (month == null || month.equals(MONTH.format(Instant.ofEpochMilli(row.get(timeField).getAsLong())))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get(timeField).getAsLong()).reversed());
        return rows;
    }

    /** {"total": all rows, listKey: the rows of page pageNo}. */
    private static JsonObject page(Request req, List<JsonObject> rows, String listKey) throws Failure {
        int pageNo;
        int pageSize;
        try {
            pageNo = Integer.parseInt(req.need("pageNo", "页码错误"));
            pageSize = req.get("pageSize") == null ? 20 : Integer.parseInt(req.get("pageSize"));
        } catch (NumberFormatException e) {
            throw new Failure("页码错误");
        }
        if (pageNo < 1 || pageSize < 1) {
            throw new Failure("页码错误");
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) {
            list.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        result.add(listKey, list);
        return result;
    }

    private static double sum(List<JsonObject> rows, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            sum = sum.add(row.get(field).getAsBigDecimal());
        }
        return sum.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** minimum (param 00) ≤ amount ≤ wfqbBalance; the fee (param 02) comes out of the amount; a pending record. */
    private static Object withdraw(Request req) throws Failure {
        JsonObject account = req.account();
        JsonObject user = account.getAsJsonObject("user");
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.need("amount", "请输入兑换数量"));
        } catch (NumberFormatException e) {
            throw new Failure("请输入兑换数量");
        }
        if (amount.signum() <= 0) {
            throw new Failure("请输入兑换数量");
        }
        BigDecimal minimum = param(req, "00");
        if (amount.compareTo(minimum) < 0) {
            throw new Failure("满" + minimum.stripTrailingZeros().toPlainString() + "才可兑换哦");
        }
        BigDecimal balance = user.get("wfqbBalance").getAsBigDecimal();
        if (amount.compareTo(balance) > 0) {
            throw new Failure("可兑换积分不足");
        }
        user.addProperty("wfqbBalance", balance.subtract(amount).doubleValue());
        long now = System.currentTimeMillis();
        JsonObject record = new JsonObject();
        record.addProperty("balance", amount.doubleValue());
        record.addProperty("createDateStr", TIME.format(Instant.ofEpochMilli(now)));
        record.addProperty("createTime", now);
        record.addProperty("status", 0);
        record.addProperty("statusStr", "处理中");
        account.getAsJsonArray("withdrawals").add(record);
        return null;
    }

    /** A system parameter (data "tipList", by paramcode) as a number, 0 when absent. */
    private static BigDecimal param(Request req, String code) {
        for (JsonElement e : req.data().getAsJsonArray("tipList")) {
            JsonObject tip = e.getAsJsonObject();
            if (code.equals(tip.get("paramcode").getAsString())) {
                return tip.get("paramvalue").getAsBigDecimal();
            }
        }
        return BigDecimal.ZERO;
    }
}
