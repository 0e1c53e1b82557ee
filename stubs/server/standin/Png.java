package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in backend (stands in for the app's real backend): the images it serves, drawn by itself
 * and PNG-encoded by the JDK: solid placeholders named by the data, and the captcha drawn from its
 * code.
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

    /** The pixels (0xRRGGBB, row by row) as a PNG, through the JDK's encoder. */
    public static byte[] encode(int width, int height, int[] rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, rgb, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
