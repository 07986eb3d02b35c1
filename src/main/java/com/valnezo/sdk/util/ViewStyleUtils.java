package com.valnezo.sdk.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

public class ViewStyleUtils {
    /**
     * Tints the edit text's background, which draws its underline.
     */
    public static void setUnderlineColor(EditText editText, int color) {
        Drawable background = editText.getBackground();
        if (background != null) {
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
