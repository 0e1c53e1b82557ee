package standin;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in backend (stands in for the app's real backend): the images it serves, drawn and
 * PNG-encoded by itself (no java.awt): solid placeholders named by the data, and the captcha drawn
 * from its code.
 */
public final class Png {

    /** 5x7 digits, one row a string, '#' = ink. */
    private static final String[][] DIGITS = {
            {" ### ", "#   #", "#  ##", "# # #", "##  #", "#   #", " ### "},
            {"  #  ", " ##  ", "  #  ", "  #  ", "  #  ", "  #  ", " ### "},
            {" ### ", "#   #", "    #", "   # ", "  #  ", " #   ", "#####"},
            {"#####", "   # ", "  #  ", "   # ", "    #", "#   #", " ### "},
            {"   # ", "  ## ", " # # ", "#  # ", "#####", "   # ", "   # "},
            {"#####", "#    ", "#### ", "    #", "    #", "#   #", " ### "},
            {"  ## ", " #   ", "#    ", "#### ", "#   #", "#   #", " ### "},
            {"#####", "    #", "   # ", "  #  ", " #   ", " #   ", " #   "},
            {" ### ", "#   #", "#   #", " ### ", "#   #", "#   #", " ### "},
            {" ### ", "#   #", "#   #", " ####", "    #", "   # ", " ##  "},
    };

    private static final Pattern NAMED_COLOUR = Pattern.compile("_([0-9A-Fa-f]{6})\\.png$");

    private static final int[] PALETTE = {
            0xE57373, 0xF06292, 0xBA68C8, 0x9575CD, 0x7986CB, 0x64B5F6, 0x4FC3F7, 0x4DD0E1,
            0x4DB6AC, 0x81C784, 0xAED581, 0xFFB74D, 0xFF8A65, 0xA1887F, 0x90A4AE, 0xFFD54F,
    };

    private Png() {
    }

    /** A solid placeholder: the colour a name ending in _RRGGBB.png gives, else one from the name's hash. */
    public static byte[] solid(String name, int width, int height) {
        Matcher m = NAMED_COLOUR.matcher(name);
        int rgb = m.find() ? Integer.parseInt(m.group(1), 16) : PALETTE[Math.floorMod(name.hashCode(), PALETTE.length)];
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, rgb);
        return encode(width, height, pixels);
    }

    /** The captcha: its digits, dark on light. */
    public static byte[] captcha(String code) {
        int scale = 5, gap = 8, pad = 10;
        int width = pad * 2 + code.length() * 5 * scale + (code.length() - 1) * gap;
        int height = pad * 2 + 7 * scale;
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, 0xEEF2F7);
        for (int i = 0; i < code.length(); i++) {
            String[] glyph = DIGITS[code.charAt(i) - '0'];
            int left = pad + i * (5 * scale + gap);
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (glyph[row].charAt(col) != '#') {
                        continue;
                    }
                    for (int y = 0; y < scale; y++) {
                        for (int x = 0; x < scale; x++) {
                            pixels[(pad + row * scale + y) * width + left + col * scale + x] = 0x1F3A68;
                        }
                    }
                }
            }
        }
        return encode(width, height, pixels);
    }

    /** 8-bit RGB, no interlace, filter 0 on every row. */
    public static byte[] encode(int width, int height, int[] rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        int k = 0;
        for (int y = 0; y < height; y++) {
            raw[k++] = 0;
            for (int x = 0; x < width; x++) {
                int p = rgb[y * width + x];
                raw[k++] = (byte) (p >> 16);
                raw[k++] = (byte) (p >> 8);
                raw[k++] = (byte) p;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, width);
        putInt(ihdr, 4, height);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = new byte[8];
        putInt(head, 0, data.length);
        for (int i = 0; i < 4; i++) {
            head[4 + i] = (byte) type.charAt(i);
        }
        CRC32 crc = new CRC32();
        crc.update(head, 4, 4);
        crc.update(data);
        byte[] tail = new byte[4];
        putInt(tail, 0, (int) crc.getValue());
        out.writeBytes(head);
        out.writeBytes(data);
        out.writeBytes(tail);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
