package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.OutputStream;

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
    private static final int COLOR = 0xFF8FA3BF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            OutputStream out = new FileOutputStream(intent.getStringExtra(KEY_OUTPUT_FILE_PATH));
            try {
                Bitmap photo = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
                photo.eraseColor(COLOR);
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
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
}
