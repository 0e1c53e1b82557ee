package com.fennetro.core.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description : 本地存储，SharedPreferences file "fennetro_app_data". Every instance reads and
 * writes the same file, so subclasses and getInstance see the same values.
 */
public class BaseAppData {

    private static final String NAME = "fennetro_app_data";

    private static final String KEY_ID = "key_id";

    private static final String KEY_USERNAME = "key_username";

    private static final String KEY_LOGIN = "key_login";

    private static final String KEY_TEST = "key_test";

    private static BaseAppData instance;

    private SharedPreferences preferences;

    public BaseAppData(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static BaseAppData getInstance(Context context) {
        if (instance == null) {
            instance = new BaseAppData(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @return the stored value, or null when none is stored
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 用户id, null when logged out
     */
    public String getId() {
        return getString(KEY_ID);
    }

    public void setId(String id) {
        setString(KEY_ID, id);
    }

    /**
     * 登录账号, kept after logout so the login screen can fill it in
     */
    public String getUsername() {
        return getString(KEY_USERNAME);
    }

    public void setUsername(String username) {
        setString(KEY_USERNAME, username);
    }

    public boolean isLogin() {
        return preferences.getBoolean(KEY_LOGIN, false);
    }

    public void setLogin(boolean login) {
        preferences.edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /**
     * 退出登录：clears the id and the login flag. The username stays.
     */
    public void setLogout() {
        preferences.edit().remove(KEY_ID).putBoolean(KEY_LOGIN, false).apply();
    }

    /**
     * 是否测试环境
     */
    public void setTest(boolean test) {
        preferences.edit().putBoolean(KEY_TEST, test).apply();
    }
}
