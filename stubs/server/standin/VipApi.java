package standin;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

/**
 * Stand-in backend (stands in for the app's real backend): buying VIP. The packages, and a
 * package's order with its Alipay payment QR, drawn as a real QR code (ZXing) and served as a PNG.
 * The VIP payment is billing: the order is recorded and never paid, the level stays as it is.
 */
public final class VipApi {

    private static final Random RANDOM = new SecureRandom();

    private VipApi() {
    }

    public static void register(Backend b) {
        b.handle("getVipPackageList.do", req -> req.data().getAsJsonObject("vip"));
        b.handle("vipQrCode.do", VipApi::vipQrCode);
    }

    private static Object vipQrCode(Request req) throws Failure {
        JsonObject account = req.account();
        JsonObject vip = PayApi.find(req.data().getAsJsonObject("vip").getAsJsonArray("vipUpgradeList"),
                "vipId", req.need("vipId", "请选择VIP套餐"));
        if (vip == null) {
            throw new Failure("VIP套餐不存在");
        }
        String orderId = "V" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", RANDOM.nextInt(1000));
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.add("vipId", vip.get("vipId"));
        order.add("vipMoney", vip.get("vipMoney"));
        order.addProperty("status", "unpaid");
        PayApi.array(account, "vipOrders").add(order);

        String text = "ALIPAY:" + orderId + ";AMOUNT:" + vip.get("vipMoney").getAsString();
        JsonObject result = new JsonObject();
        result.addProperty("qrCodeUrl", req.backend.putFile("qr/" + orderId + ".png", "image/png", qr(text, 300)));
        return result;
    }

    /** The text as a QR code, black on white, size x size pixels, PNG-encoded. */
    static byte[] qr(String text, int size) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? 0x000000 : 0xFFFFFF;
            }
        }
        return Png.encode(size, size, pixels);
    }
}
