/*
 * Holds a Novate client builder set up with a base URL, equal connect, read and write timeouts,
 * caching on, cookies off and the logging interceptor, and offers one method per request style.
 * Every request method calls builder.build() at call time, so the setters at the end change the
 * shared builder used by later requests. Each reply is handled by a new NetSubscriber, which
 * parses it and drives the given NetCallBack. The signed post and the map-based uploads path add a
 * timestamp entry and then a sign entry from StringUtil.generateSign, computed with the timestamp
 * already present. get, form, json and body send their arguments without signing.
 */
package com.fennetro.core.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.fennetro.core.base.BaseApp;
import com.fennetro.core.util.DebugUtil;
import com.fennetro.core.util.StringUtil;
import com.tamic.novate.Novate;
import com.tamic.novate.download.DownLoadCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description :  封装成一个网络请求的基类
 */
public class NetServer {

    /**
     * Applied to connect, read and write in the constructor; the timeout setters below name their
     * unit seconds.
     */
    private static int DEFAULT_TIMEOUT = 10;
    /**
     * Handed to every NetSubscriber created per request, so setContext affects only requests made
     * afterwards.
     */
    @NonNull
    private Context context;
    private Novate.Builder builder;

    public NetServer() {
        // Uses the application context, the URL from NetUrl, and DebugUtil.isDebug() to switch
        // logging on or off.
        this(BaseApp.context, NetUrl.getInstance().getUrl(), DebugUtil.isDebug());
    }

    public NetServer(@NonNull Context context, String url, boolean isLog) {
        this.context = context;
        builder = new Novate.Builder(context)
                .baseUrl(url)
                .connectTimeout(DEFAULT_TIMEOUT)
                .readTimeout(DEFAULT_TIMEOUT)
                .writeTimeout(DEFAULT_TIMEOUT)
                .addCookie(false)
                .addCache(true)
                .addNetworkInterceptor(new NetLoggingInterceptor(isLog));
    }

    public NetServer(@NonNull Context context) {
        this(context, NetUrl.getInstance().getUrl(), DebugUtil.isDebug());
    }

    /**
     * json请求
     *
     * @param url
     * @param json
     * @param callBack
     */
    public void json(String url, String json, NetCallBack callBack) {
        builder.build().json(url, json, new NetSubscriber(getContext(), callBack));
    }

    /**
     * json请求，对象先转换成json
     *
     * @param url
     * @param json
     * @param callBack
     */
    public void json(String url, Object json, NetCallBack callBack) {
        builder.build().json(url, new GsonBuilder().disableHtmlEscaping().create().toJson(json), new NetSubscriber(getContext(), callBack));
    }

    /**
     * Body //json发送
     */
    public void body(String url, Object body, NetCallBack callBack) {
        builder.build().body(url, body, new NetSubscriber(getContext(), callBack));
    }

    /**
     * Post异步请求
     *
     * @param url
     * @param requestMap
     * @param callback
     */
    public void post(String url, Map<String, Object> requestMap, NetCallBack callback) {
        // A null map is replaced so that timestamp and sign can still be added. A map passed in is
        // modified in place and keeps both entries afterwards.
        if (requestMap == null) {
            requestMap = new HashMap<>();
        }
        requestMap.put("timestamp", System.currentTimeMillis());
        // The sign is computed after the timestamp is inserted, so the timestamp is part of the
        // signed data.
        requestMap.put("sign", StringUtil.generateSign(requestMap, false));
        builder.build().post(url, requestMap, new NetSubscriber(getContext(), callback));
    }

    /**
     * 带参数的post
     *
     * @param url
     * @param requestMap
     * @param callBack
     */
    public void uploads(String url, Map<String, Object> requestMap, NetCallBack callBack) {
        // Splits the caller's entries into File values and plain values held in a new map, so the
        // caller's map is left unchanged. Only the plain fields plus timestamp are signed. For
        // example, {name: "a", avatar: File p.png} yields form parts name, timestamp and sign, and
        // a file part avatar named p.png.
        Map<String, File> fileMap = null;
        if (requestMap == null) {
            requestMap = new HashMap<>();
        } else {
            Set<String> set = requestMap.keySet();
            Map<String, Object> map = null;
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object obj = requestMap.get(key);
                if (obj instanceof File) {
                    if (fileMap == null) {
                        fileMap = new HashMap<>();
                    }
                    File file = (File) obj;
                    fileMap.put(key, file);
                } else {
                    if (map == null) {
                        map = new HashMap<>();
                    }
                    map.put(key, obj);
                }
            }
            // The map is still null when every value was a File, so an empty one is created to
            // hold timestamp and sign.
            if (map == null) {
                map = new HashMap<>();
            }
            requestMap = map;
        }
        requestMap.put("timestamp", System.currentTimeMillis());
        requestMap.put("sign", StringUtil.generateSign(requestMap, false));
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        Set<String> set = requestMap.keySet();
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Each plain value is sent as its string form, so a null value becomes the text
            // "null".
            builder.addFormDataPart(key, requestMap.get(key) + "");
        }
        if (fileMap != null) {
            set = fileMap.keySet();
            iterator = set.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                File file = fileMap.get(key);
                builder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        // The finished multipart form is sent through the RequestBody overload below.
        uploads(url, builder.build(), callBack);
    }

    /**
     * Post异步请求
     *
     * @param url
     * @param callback
     */
    public void post(String url, NetCallBack callback) {
        // Passes null, so the request carries only the timestamp and sign entries.
        this.post(url, null, callback);
    }

    /**
     * Get请求
     *
     * @param url
     */
    public void get(String url, Map<String, Object> map, NetCallBack callBack) {
        // The map is forwarded as given, with no timestamp or sign added.
        builder.build().get(url, map, new NetSubscriber(getContext(), callBack));
    }

    /**
     * Get请求
     *
     * @param url
     */
    public void get(String url, NetCallBack callBack) {
        builder.build().get(url, new HashMap<>(), new NetSubscriber(getContext(), callBack));
    }

    /**
     * 表单(键值对)
     *
     * @param url
     * @param map
     * @param callBack
     */
    public void form(String url, Map<String, Object> map, NetCallBack callBack) {
        builder.build().form(url, map, new NetSubscriber(getContext(), callBack));
    }

    /**
     * 文件上传
     *
     * @param url(网址后缀接口)
     * @param filePath(文件)
     * @param callBack
     */
    public void upload(String url, File filePath, NetCallBack callBack) {
        builder.build().upload(url, RequestBody.create(MediaType.parse("image/*"), filePath), new NetSubscriber(getContext(), callBack));
    }


    /**
     * 文件上传
     *
     * @param url(网址后缀接口)
     * @param filePath(文件全路径)
     * @param callBack
     */
    public void upload(String url, String filePath, NetCallBack callBack) {
        builder.build().upload(url, RequestBody.create(MediaType.parse("image/*"), new File(filePath)), new NetSubscriber(getContext(), callBack));
    }

    /**
     * 文件上传
     *
     * @param url(网址后缀接口)
     * @param filePathList(文件列表)
     * @param callBack
     */
    public void uploadFlies(String url, List<File> filePathList, NetCallBack callBack) {
        // A null or empty list returns without calling the callback, so neither start nor error
        // fires.
        if (filePathList == null || filePathList.isEmpty()) {
            return;
        }
        Map<String, RequestBody> fileList = new HashMap<>();
        Iterator<File> iterator = filePathList.iterator();
        while (iterator.hasNext()) {
            File file = iterator.next();
            String fileName = file.getName();
            // Parts are keyed by file name, so two files with the same name in different folders
            // collapse into one part, keeping the later file.
            fileList.put(fileName, RequestBody.create(MediaType.parse("image/*"), file));
        }
        builder.build().uploadFlies(url, fileList, new NetSubscriber(getContext(), callBack));
    }

    /**
     * 文件上传
     *
     * @param url(网址后缀接口)
     * @param filePathList(文件全路径)
     * @param callBack
     */
    public void uploads(String url, List<String> filePathList, NetCallBack callBack) {
        if (filePathList == null || filePathList.isEmpty()) {
            return;
        }
        Map<String, RequestBody> fileList = new HashMap<>();
        Iterator<String> iterator = filePathList.iterator();
        while (iterator.hasNext()) {
            String path = iterator.next();
            File file = new File(path);
            String fileName = file.getName();
            // Same naming rule as uploadFlies: paths ending in the same file name overwrite each
            // other in the map.
            fileList.put(fileName, RequestBody.create(MediaType.parse("image/*"), file));
        }
        builder.build().uploadFlies(url, fileList, new NetSubscriber(getContext(), callBack));
    }

    /**
     * 文件上传
     *
     * @param url(网址后缀接口)
     * @param request 转换后文件流
     * @param callBack
     */
    public void uploads(String url, byte[] request, NetCallBack callBack) {
        builder.build().uploadFlie(url, RequestBody.create(MediaType.parse("image/*"), request), new NetSubscriber(getContext(), callBack));
    }

    /**
     * 文件上传
     *
     * @param url(网址后缀接口)
     * @param request 请求体
     * @param callBack
     */
    public void uploads(String url, RequestBody request, NetCallBack callBack) {
        builder.build().uploadFlie(url, request, new NetSubscriber(getContext(), callBack));
    }

    /**
     * 文件下载
     *
     * @param url  全网址
     * @param path 保存路径
     * @param name 文件名
     * @param callBack
     */
    public void download(String url, String path, String name, DownLoadCallBack callBack) {
        // The current time in milliseconds becomes the first argument, so it differs between calls
        // unless two fall in the same millisecond.
        builder.build().download(System.currentTimeMillis() + "", url, path, name, callBack);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setBaseUrl(String url) {
        builder.baseUrl(url);
    }

    public void addHeader(Map<String, Object> headers) {
        if (headers != null) {
            // A null map is ignored rather than passed to the builder.
            builder.addHeader(headers);
        }
    }

    public void addParameters(Map<String, Object> parameters) {
        if (parameters != null) {
            builder.addParameters(parameters);
        }
    }

    public void setConnectTimeout(int seconds) {
        builder.connectTimeout(seconds);
    }

    public void setWriteTimeout(int seconds) {
        builder.writeTimeout(seconds);
    }

    public void setReadTimeout(int seconds) {
        builder.readTimeout(seconds);
    }

    public void setCookie(boolean enabled) {
        builder.addCookie(enabled);
    }

    public void setCache(boolean enabled) {
        builder.addCache(enabled);
    }
}
