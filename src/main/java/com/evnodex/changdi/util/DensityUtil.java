package com.evnodex.changdi.util;

import android.content.Context;

/**
 * dp to pixels for sizes set in code.
 */
public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        // The 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5, which is 5px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
