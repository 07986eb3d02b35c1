package com.valnezo.sdk.util;

import android.view.View;

public class ViewIdUtils {
    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int generateId() {
        return View.generateViewId();
    }
}
