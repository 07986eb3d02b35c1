package com.valnezo.sdk.common;

import android.content.Context;

import com.valnezo.sdk.util.DensityUtils;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }
}
