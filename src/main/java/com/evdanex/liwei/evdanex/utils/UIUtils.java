package com.evdanex.liwei.evdanex.utils;

import android.content.Context;

public class UIUtils {

    // dp 转 px, rounded to the nearest pixel
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which casts to 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
