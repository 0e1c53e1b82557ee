package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the UMeng SDK's com.umeng.analytics.MobclickAgent: analytics events. This
 * stand-in sends nothing.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
