/*
 * Stand-in for me.panpf.sketch.SketchImageView of the Sketch image library (2.x), which no registry
 * serves. Only what NetworkImageView and AuthPhotoView call: an ImageView that shows an image from
 * an http(s) URL (fetched with OkHttp on a background thread), a local file path or a resource.
 */
package me.panpf.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.panpf.sketch.request.DisplayOptions;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SketchImageView extends ImageView {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    /** Decoded bitmaps by uri, an eighth of the heap. */
    private static final LruCache<String, Bitmap> MEMORY_CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private DisplayOptions options = new DisplayOptions();
    /** Number of the latest request; the answer of an older one (a recycled list row) is dropped. */
    private int requestId;

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SketchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DisplayOptions getOptions() {
        return options;
    }

    public void setOptions(DisplayOptions options) {
        this.options = options;
    }

    public void displayResourceImage(int resId) {
        requestId++;
        setImageResource(resId);
    }

    /**
     * @param uri http(s) URL, local file path (or file:// URI); null or empty shows the loading
     *            image only
     */
    public void displayImage(final String uri) {
        final int id = ++requestId;
        final boolean useMemory = !options.isCacheInMemoryDisabled();
        if (useMemory && uri != null) {
            Bitmap cached = MEMORY_CACHE.get(uri);
            if (cached != null) {
                setImageBitmap(cached);
                return;
            }
        }
        if (options.getLoadingImage() != 0) {
            setImageResource(options.getLoadingImage());
        } else {
            setImageDrawable(null);
        }
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri, maxSize);
                // A failed load keeps the loading image.
                if (bitmap == null) {
                    return;
                }
                if (useMemory) {
                    MEMORY_CACHE.put(uri, bitmap);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (id == requestId) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(String uri, int maxSize) {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            try (Response response = CLIENT.newCall(new Request.Builder().url(uri).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                byte[] bytes = response.body().bytes();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
                opts.inSampleSize = sampleSize(opts, maxSize);
                opts.inJustDecodeBounds = false;
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } catch (IOException | IllegalArgumentException e) {
                return null;
            }
        }
        String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = sampleSize(opts, maxSize);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** Halves the decoded size until neither side exceeds the screen's longer side. */
    private static int sampleSize(BitmapFactory.Options bounds, int maxSize) {
        int sample = 1;
        while (bounds.outWidth / sample > maxSize || bounds.outHeight / sample > maxSize) {
            sample *= 2;
        }
        return sample;
    }
}
