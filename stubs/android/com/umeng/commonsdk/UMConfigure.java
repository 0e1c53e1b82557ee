package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the UMeng SDK's com.umeng.commonsdk.UMConfigure: analytics set-up. This stand-in
 * sends nothing, so there is nothing to set up.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
