/*
 * Logs each HTTP exchange that passes through the OkHttp interceptor chain as two messages. The
 * first holds the request line, optional headers and a text body. The second holds the status,
 * elapsed time, optional headers and a text response body. Content-encoded bodies are omitted, and
 * bodies that fail a printable-text check are reduced to their byte size. The response body is
 * buffered in full but printed from a clone, so the caller still gets an unread body. Nothing is
 * written unless isLog is true, and headers are printed only after setHeaderLog(true).
 */
package com.fennetro.core.net;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Description : 网络日志拦截器，可用于打印log
 */
public class NetLoggingInterceptor implements Interceptor {
    /**
     * Used when a body has no content type, or when its content type names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");//设置编码格式
    private boolean isLog;
    /**
     * Stays false unless setHeaderLog(true) is called, because the constructor sets only isLog.
     */
    private boolean isHeaderLog;//打印head信息

    public NetLoggingInterceptor(boolean isLog) {
        this.isLog = isLog;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Collects the request half so it is written with a single logger call.
        StringBuffer buffer = new StringBuffer();
        buffer.append("---------->>请求开始，")
                .append(SimpleDateFormat.getDateTimeInstance().format(new Date()))
                .append("\n");
        Request request = chain.request();
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        Connection connection = chain.connection();
        // connection() is null for application interceptors, and HTTP/1.1 is then assumed;
        // NetServer registers this class as a network interceptor.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        buffer.append(request.method() + ' ' + request.url() + ' ' + protocol + "\n");

        if (isHeaderLog) {
            buffer.append("请求Headers信息: \n");
            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                buffer.append(headers.name(i) + ": " + headers.value(i) + "\n");
            }
        }
        if (!hasRequestBody) {
            buffer.append("END " + request.method() + "\n");
        } else if (bodyEncoded(request.headers())) {
            buffer.append("END " + request.method() + "（encoded body omitted）" + "\n");
        } else {
            // The body is serialized into a local buffer only for logging, before the request is
            // sent on.
            Buffer requestBuffer = new Buffer();
            requestBody.writeTo(requestBuffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // contentLength() can be -1 when the length is unknown, and that value is printed as
            // it is.
            if (isPlaintext(requestBuffer)) {
                buffer.append("请求报文（")
                        .append(requestBody.contentLength())
                        .append("-byte）:\n")
                        .append(requestBuffer.readString(charset))
                        .append("\n");
            } else {
                buffer.append("END ")
                        .append(request.method())
                        .append("（binary ")
                        .append(requestBody.contentLength())
                        .append("-byte body omitted）")
                        .append("\n");
            }
        }
        logger(buffer.toString());
        // Starts a fresh message so the response log does not repeat the request text.
        buffer = new StringBuffer();
        // Timing starts after request logging, so the reported milliseconds cover chain.proceed
        // only, not the body buffering further down.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            buffer.append("<<----------请求结束，")
                    .append(SimpleDateFormat.getDateTimeInstance().format(new Date()))
                    .append("\n");
            buffer.append("HTTP FAILED: ")
                    .append(e)
                    .append("\n");
            logger(buffer.toString());
            // The failure is logged and then rethrown unchanged, so callers still receive it.
            throw e;
        }
        ResponseBody responseBody = response.body();
        buffer.append("<<----------请求结束，耗时: ")
                .append(TimeUnit.NANOSECONDS.toMillis((System.nanoTime() - startNs)))
                .append("ms\n")
                .append(response.code())
                .append(" ")
                .append(response.message())
                .append(" ")
                .append(response.request().url())
                .append("\n");

        if (isHeaderLog) {
            buffer.append("应答Headers信息: \n");
            Headers headers = response.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                buffer.append(headers.name(i) + ": " + headers.value(i) + "\n");
            }
        }

        // hasBody is false for replies such as HEAD responses and 204 or 304 statuses.
        if (!HttpHeaders.hasBody(response)) {
            buffer.append("END HTTP" + "\n");
        } else if (bodyEncoded(response.headers())) {
            buffer.append("END HTTP（encoded body omitted）" + "\n");
        } else {
            BufferedSource source = responseBody.source();
            // Pulls the whole body into the source's own buffer. Reading that buffer directly
            // would drain the body the caller receives, which is why the text is read from a clone
            // below.
            source.request(Long.MAX_VALUE);
            Buffer responseBuffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            // Binary replies log only a size summary and return early.
            if (!isPlaintext(responseBuffer)) {
                buffer.append("END HTTP（binary ")
                        .append(responseBuffer.size())
                        .append("-byte body omitted）")
                        .append("\n");
                logger(buffer.toString());
                return response;
            }

            // Only an explicit zero length skips printing. A length of -1, as with chunked
            // replies, still prints the buffered text.
            if (responseBody.contentLength() != 0) {
                buffer.append("应答报文（")
                        .append(responseBuffer.size())
                        .append("-byte）:\n")
                        .append(responseBuffer.clone().readString(charset))
                        .append("\n");
            }
        }
        logger(buffer.toString());
        return response;
    }

    private void logger(String log) {
        if (isLog) {
            // Writes at INFO level to the java.util.logging logger named "Novate"; when isLog is
            // false the built text is discarded.
            Logger.getLogger("Novate").log(Level.INFO, log);
        }
    }

    /**
     * 判读内容是否是文本
     *
     * @param buffer
     * @return
     */
    static boolean isPlaintext(Buffer buffer) {
        // Samples up to 64 bytes and at most 16 code points, and any ISO control character that is
        // not whitespace marks the body as binary. For example, a body starting with "{\n" passes,
        // while a body whose first byte is 0 fails.
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * True for any Content-Encoding other than identity, compared case-insensitively; gzip, for
     * example, causes the body to be omitted from the log.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    public boolean isLog() {
        return this.isLog;
    }

    public void setLog(boolean log) {
        this.isLog = log;
    }

    public boolean isHeaderLog() {
        return isHeaderLog;
    }

    public void setHeaderLog(boolean headerLog) {
        isHeaderLog = headerLog;
    }
}
