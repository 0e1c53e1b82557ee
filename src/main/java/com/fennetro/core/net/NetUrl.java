package com.fennetro.core.net;

import com.fennetro.core.util.DebugUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Description : 接口地址. Holds the base URL that requests and pages are built on.
 */
public class NetUrl {

    private static NetUrl instance;

    private String url;

    private NetUrl() {
    }

    public static NetUrl getInstance() {
        if (instance == null) {
            instance = new NetUrl();
        }
        return instance;
    }

    /**
     * @param release 正式地址
     * @param debug   测试地址, used when DebugUtil.isDebug()
     */
    public void setUrl(String release, String debug) {
        url = DebugUtil.isDebug() ? debug : release;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @return the base URL followed by path, e.g. "staticPage.do?pageCode="
     */
    public String buildUrl(String path) {
        return url + path;
    }

    /**
     * A relative url (not starting with "http://" or "https://") gets the base URL in front. The
     * params are appended as key=value pairs joined by '&', values URL-encoded as UTF-8, entries
     * with a null value left out; the first pair follows '?' when the url has none yet, '&' when
     * it has one, and nothing when it already ends with '?' or '&'.
     *
     * @param obj unused
     */
    public String buildUrl(String url, Object obj, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            sb.append(this.url);
        }
        sb.append(url);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                int last = sb.length() - 1;
                if (sb.indexOf("?") == -1) {
                    sb.append('?');
                } else if (sb.charAt(last) != '?' && sb.charAt(last) != '&') {
                    sb.append('&');
                }
                try {
                    sb.append(entry.getKey()).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return sb.toString();
    }
}
