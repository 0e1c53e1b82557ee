/*
 * Unlike Novate, which runs its calls through Retrofit and RxJava, this stub builds each OkHttp
 * request itself and posts the outcome to the main thread with a Handler, so no Retrofit service
 * or Observable stands behind these methods.
 */
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tamic.novate.download.DownLoadCallBack;
import com.tamic.novate.exception.NovateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for Novate (com.tamic.novate.Novate), the HTTP client NetServer builds: real requests
 * through OkHttp. Every call is asynchronous: the subscriber's onStart runs at once on the calling
 * thread, then on the main thread either onNext (the body, already read into memory) followed by
 * onCompleted, or onError (also for a non-2xx status, with that status as the code).
 * Relative urls resolve against the base url; an absolute url is used as it is.
 */
public final class Novate {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Every Novate derives its client from this one, so all share one dispatcher and connection
     * pool however many are built.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    private static final CookieJar COOKIES = new MemoryCookieJar();
    private static Cache cache;

    private final OkHttpClient client;
    private final String baseUrl;
    private final Map<String, Object> headers;
    private final Map<String, Object> parameters;

    private Novate(OkHttpClient client, String baseUrl, Map<String, Object> headers, Map<String, Object> parameters) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.headers = headers;
        this.parameters = parameters;
    }

    /**
     * GET with the map as query parameters.
     */
    public void get(final String url, final Map<String, Object> maps, BaseSubscriber<ResponseBody> subscriber) {
        execute(subscriber, new RequestMaker() {
            @Override
            public Request make() {
                HttpUrl.Builder httpUrl = resolve(url).newBuilder();
                if (maps != null) {
                    for (Map.Entry<String, Object> entry : maps.entrySet()) {
                        httpUrl.addQueryParameter(entry.getKey(), value(entry));
                    }
                }
                return request(httpUrl.build()).get().build();
            }
        });
    }

    /**
     * POST of the map as an application/x-www-form-urlencoded form.
     */
    public void post(final String url, final Map<String, Object> maps, BaseSubscriber<ResponseBody> subscriber) {
        form(url, maps, subscriber);
    }

    /**
     * POST of the map as an application/x-www-form-urlencoded form.
     */
    public void form(final String url, final Map<String, Object> maps, BaseSubscriber<ResponseBody> subscriber) {
        execute(subscriber, new RequestMaker() {
            @Override
            public Request make() {
                FormBody.Builder form = new FormBody.Builder();
                if (maps != null) {
                    for (Map.Entry<String, Object> entry : maps.entrySet()) {
                        form.add(entry.getKey(), value(entry));
                    }
                }
                return request(resolve(url)).post(form.build()).build();
            }
        });
    }

    /**
     * POST of the string as an application/json body.
     */
    public void json(String url, String jsonString, BaseSubscriber<ResponseBody> subscriber) {
        upload(url, RequestBody.create(JSON, jsonString), subscriber);
    }

    /**
     * POST of the object, written as JSON by Gson.
     */
    public void body(String url, Object body, BaseSubscriber<ResponseBody> subscriber) {
        upload(url, RequestBody.create(JSON, new Gson().toJson(body)), subscriber);
    }

    /**
     * POST of the given body as it is.
     */
    public void upload(final String url, final RequestBody body, BaseSubscriber<ResponseBody> subscriber) {
        execute(subscriber, new RequestMaker() {
            @Override
            public Request make() {
                return request(resolve(url)).post(body).build();
            }
        });
    }

    /**
     * POST of the given body as it is (NetServer passes multipart forms and raw images).
     */
    public void uploadFlie(String url, RequestBody body, BaseSubscriber<ResponseBody> subscriber) {
        upload(url, body, subscriber);
    }

    /**
     * POST of a multipart form with one file part per entry; the key is both the part's name and
     * its file name.
     */
    public void uploadFlies(final String url, final Map<String, RequestBody> files, BaseSubscriber<ResponseBody> subscriber) {
        execute(subscriber, new RequestMaker() {
            @Override
            public Request make() {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, RequestBody> entry : files.entrySet()) {
                    multipart.addFormDataPart(entry.getKey(), entry.getKey(), entry.getValue());
                }
                return request(resolve(url)).post(multipart.build()).build();
            }
        });
    }

    /**
     * GET of the url, its body saved to the file {@code savePath + name} (plain concatenation).
     * On the main thread, callBack.onSucess(key, savePath, name, size) or callBack.onError.
     */
    public void download(final String key, String url, final String savePath, final String name, final DownLoadCallBack callBack) {
        Request request;
        try {
            request = request(resolve(url)).get().build();
        } catch (Exception e) {
            postError(callBack, NovateException.handleException(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callBack, NovateException.handleException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(callBack, new Throwable(null, response.code(), "网络错误"));
                        return;
                    }
                    final long size = save(response.body().byteStream(), new File(savePath + name));
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSucess(key, savePath, name, size);
                        }
                    });
                } catch (Exception e) {
                    postError(callBack, NovateException.handleException(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static long save(InputStream in, File file) throws IOException {
        long size = 0;
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                size += n;
            }
        } finally {
            out.close();
        }
        return size;
    }

    private interface RequestMaker {
        Request make();
    }

    private void execute(final BaseSubscriber<ResponseBody> subscriber, RequestMaker maker) {
        subscriber.onStart();
        Request request;
        try {
            request = maker.make();
        } catch (Exception e) {
            // e.g. a null value in a field map, or a url that does not resolve
            postError(subscriber, NovateException.handleException(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(subscriber, NovateException.handleException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(subscriber, new Throwable(null, response.code(), "网络错误"));
                        return;
                    }
                    ResponseBody body = response.body();
                    final ResponseBody read = ResponseBody.create(body.contentType(), body.bytes());
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            subscriber.onNext(read);
                            subscriber.onCompleted();
                        }
                    });
                } catch (Exception e) {
                    postError(subscriber, NovateException.handleException(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postError(final BaseSubscriber<ResponseBody> subscriber, final Throwable e) {
        main().post(new Runnable() {
            @Override
            public void run() {
                subscriber.onError(e);
            }
        });
    }

    private static void postError(final DownLoadCallBack callBack, final Throwable e) {
        main().post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }

    /**
     * Fails like a field map that rejects nulls.
     */
    private static String value(Map.Entry<String, Object> entry) {
        if (entry.getValue() == null) {
            throw new IllegalArgumentException("Field map contained null value for key '" + entry.getKey() + "'");
        }
        return String.valueOf(entry.getValue());
    }

    private HttpUrl resolve(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            httpUrl = HttpUrl.get(baseUrl).resolve(url);
        }
        if (httpUrl == null) {
            throw new IllegalArgumentException("Illegal url: " + url);
        }
        if (!parameters.isEmpty()) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                builder.addQueryParameter(entry.getKey(), value(entry));
            }
            httpUrl = builder.build();
        }
        return httpUrl;
    }

    private Request.Builder request(HttpUrl url) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            builder.header(entry.getKey(), value(entry));
        }
        return builder;
    }

    /**
     * Cookies kept in memory for the whole app while addCookie(true) is set.
     */
    private static final class MemoryCookieJar implements CookieJar {
        private final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> kept = store.get(url.host());
            if (kept == null) {
                kept = new ArrayList<>();
                store.put(url.host(), kept);
            }
            for (Cookie cookie : cookies) {
                for (int i = kept.size() - 1; i >= 0; i--) {
                    if (kept.get(i).name().equals(cookie.name())) {
                        kept.remove(i);
                    }
                }
                kept.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            List<Cookie> kept = store.get(url.host());
            if (kept != null) {
                for (Cookie cookie : kept) {
                    if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * One cache per directory, shared by every Novate of the app.
     */
    private static synchronized Cache cache(Context context) {
        File directory = new File(context.getCacheDir(), "novate_cache");
        if (cache == null || !cache.directory().equals(directory)) {
            cache = new Cache(directory, 10 * 1024 * 1024);
        }
        return cache;
    }

    public static final class Builder {
        private final Context context;
        private String baseUrl;
        private int connectTimeout = 10;
        private int readTimeout = 10;
        private int writeTimeout = 10;
        private boolean cookie;
        private boolean cache;
        private final List<Interceptor> networkInterceptors = new ArrayList<>();
        private final Map<String, Object> headers = new LinkedHashMap<>();
        private final Map<String, Object> parameters = new LinkedHashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public Builder readTimeout(int seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public Builder writeTimeout(int seconds) {
            this.writeTimeout = seconds;
            return this;
        }

        public Builder addCookie(boolean cookie) {
            this.cookie = cookie;
            return this;
        }

        public Builder addCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        /**
         * Headers sent with every request, values as String.valueOf.
         */
        public Builder addHeader(Map<String, Object> headers) {
            this.headers.putAll(headers);
            return this;
        }

        /**
         * Query parameters added to every request's url.
         */
        public Builder addParameters(Map<String, Object> parameters) {
            this.parameters.putAll(parameters);
            return this;
        }

        public Novate build() {
            OkHttpClient.Builder client = BASE_CLIENT.newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS);
            for (Interceptor interceptor : networkInterceptors) {
                client.addNetworkInterceptor(interceptor);
            }
            if (cookie) {
                client.cookieJar(COOKIES);
            }
            if (cache && context != null) {
                client.cache(Novate.cache(context.getApplicationContext()));
            }
            return new Novate(client.build(), baseUrl,
                    new LinkedHashMap<>(headers), new LinkedHashMap<>(parameters));
        }
    }
}
