/*
 * Reads screen sizes in pixels from the context's display metrics and the status bar height from
 * the system's dimension resource.
 */
package com.evdanex.liwei.evdanex.utils;

import android.content.Context;

// 设备信息
public class DeviceUtils {

    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system's own status_bar_height dimension; 0 where the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is absent, hence the > 0 test.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
