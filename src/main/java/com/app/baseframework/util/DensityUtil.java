/*
 * Converts between dp, sp and pixel sizes using the display metrics of the shared
 * BaseApplication.app, so every call needs that application instance to be set first.
 */
package com.app.baseframework.util;

import android.util.TypedValue;

import com.app.baseframework.base.BaseApplication;

public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp转px
     */

    public static int dp2px(final float dpVal) {
        // applyDimension multiplies by the density and the int cast truncates, so at density 1.5 a
        // value of 3 dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, BaseApplication.app.getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */

    public static int sp2px(final float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, BaseApplication.app.getResources().getDisplayMetrics());
    }

    /**
     * px转dp
     */

    public static float px2dp(final float pxVal) {
        // Dividing by density reverses dp2px, apart from the truncation that dp2px applies.
        final float scale = BaseApplication.app.getResources().getDisplayMetrics().density;
        return (pxVal / scale);
    }

    /**
     * px转sp
     */

    public static float px2sp(final float pxVal) {
        return (pxVal / BaseApplication.app.getResources().getDisplayMetrics().scaledDensity);
    }

}
