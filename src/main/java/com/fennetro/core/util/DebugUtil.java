package com.fennetro.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Description : 调试状态，取自应用的 debuggable 标记
 */
public class DebugUtil {

    private static boolean isDebug;

    /**
     * Reads ApplicationInfo.FLAG_DEBUGGABLE of the given context's application.
     */
    public static void syncIsDebug(Context context) {
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * @return false until syncIsDebug has run
     */
    public static boolean isDebug() {
        return isDebug;
    }
}
