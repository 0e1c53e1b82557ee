/*
 * Subclass of NetServer that adds the id held by XAppData as a customerId field to every post and
 * multipart upload, then passes the request on to the parent class.
 */
package com.alvanix.pay51.net;

import android.text.TextUtils;

import com.alvanix.pay51.app.XAppData;
import com.fennetro.core.net.NetCallBack;
import com.fennetro.core.net.NetServer;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc:自定义请求，自动附带当前用户的 customerId
 */
public class XNetServer extends NetServer {

    @Override
    public void post(String name, NetCallBack callBack) {
        // Goes through the map overload with null, so posts without parameters also get the
        // customerId.
        post(name, null, callBack);
    }

    @Override
    public void post(String name, Map<String, Object> params, NetCallBack callBack) {
        // A map from the caller is filled in place, so a reused map keeps the added customerId;
        // null becomes a fresh map.
        params = params == null ? new HashMap<>() : params;
        String id = XAppData.getInstance().getId();
        // With a null or empty id, no customerId key is added.
        if (!TextUtils.isEmpty(id)) {
            params.put("customerId", id);
        }
        super.post(name, params, callBack);
    }

    @Override
    public void uploads(String name, Map<String, Object> params, NetCallBack callBack) {
        params = params == null ? new HashMap<>() : params;
        String id = XAppData.getInstance().getId();
        if (!TextUtils.isEmpty(id)) {
            params.put("customerId", id);
        }
        super.uploads(name, params, callBack);
    }
}
