package com.fennetro.core.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.fennetro.core.base.BaseApp;

/**
 * Description : 资源，使用 BaseApp.context
 */
public class ResourceUtil {

    /**
     * @return the colour value of colorRes
     */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApp.context, colorRes);
    }

    /**
     * Looks name up as a mipmap, then as a drawable, in the app's package.
     *
     * @return the resource id, or 0 if there is none
     */
    public static int getIdentifier(String name) {
        Context context = BaseApp.context;
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return id;
    }
}
