/*
 * Stores the current user and the system settings as Gson JSON strings in the base app data store
 * under two fixed keys, reached through a lazily created singleton. Both getters return null when
 * nothing is stored. setSystem skips null, while setUser(null) stores Gson's null text, which
 * getUser parses back to null.
 */
package com.alvanix.pay51.app;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvanix.pay51.bean.SystemBean;
import com.alvanix.pay51.bean.UserBean;
import com.fennetro.core.base.BaseAppData;

public class XAppData extends BaseAppData {

    private static final String KEY_USER = "key_user";

    private static final String KEY_SYSTEM = "key_system";

    private static XAppData instance;

    public XAppData() {
        super(XApp.context);
    }

    public static XAppData getInstance() {
        // Created on the first call; XApp.context must be set by then, since the constructor hands
        // it to the base store.
        if (instance == null) {
            instance = new XAppData();
        }
        return instance;
    }

    public static UserBean getUser() {
        String json = getInstance().getString(KEY_USER);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return new Gson().fromJson(json, new TypeToken<UserBean>() {
        }.getType());
    }


    public static void setUser(UserBean user) {
        getInstance().setString(KEY_USER, new Gson().toJson(user));
    }

    public static SystemBean getSystem() {
        String json = getInstance().getString(KEY_SYSTEM);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return new Gson().fromJson(json, new TypeToken<SystemBean>() {
        }.getType());
    }


    public static void setSystem(SystemBean system) {
        if (system != null) {
            getInstance().setString(KEY_SYSTEM, new Gson().toJson(system));
        }

    }
}
