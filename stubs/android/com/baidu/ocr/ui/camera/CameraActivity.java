package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for Baidu OCR's camera screen (com.baidu.ocr.ui.camera.CameraActivity). The camera is a
 * device, so this screen takes no picture: on create it writes a plain placeholder photo (one solid
 * colour, PNG) to the file named by the "outputFilePath" extra and finishes with RESULT_OK and the
 * "contentType" extra it was given ("IDCardFront", "IDCardBack", "bankCard" or "general"). The
 * "nativeToken" and "nativeEnable" extras (native scanning) are not used. If the photo cannot be
 * written it finishes with RESULT_CANCELED.
 */
public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    private static final int WIDTH = 428;
    private static final int HEIGHT = 270;
    private static final int COLOR = 0x8FA3BF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            OutputStream out = new FileOutputStream(intent.getStringExtra(KEY_OUTPUT_FILE_PATH));
            try {
                out.write(placeholderPng());
            } finally {
                out.close();
            }
            Intent result = new Intent();
            result.putExtra(KEY_CONTENT_TYPE, intent.getStringExtra(KEY_CONTENT_TYPE));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * A WIDTH x HEIGHT 8-bit RGB PNG of one colour.
     */
    private static byte[] placeholderPng() throws IOException {
        byte[] raw = new byte[HEIGHT * (1 + WIDTH * 3)];
        int i = 0;
        for (int y = 0; y < HEIGHT; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < WIDTH; x++) {
                raw[i++] = (byte) (COLOR >> 16);
                raw[i++] = (byte) (COLOR >> 8);
                raw[i++] = (byte) COLOR;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(WIDTH);
        ihdr.writeInt(HEIGHT);
        ihdr.writeByte(8); // bit depth
        ihdr.writeByte(2); // colour type: RGB
        ihdr.writeByte(0); // compression
        ihdr.writeByte(0); // filter
        ihdr.writeByte(0); // interlace

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
