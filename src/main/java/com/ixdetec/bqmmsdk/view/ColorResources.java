package com.ixdetec.bqmmsdk.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.ixdetec.bqmmsdk.manager.helper.ContextHelper;

/**
 * Theme values the host app may define as resources under the SDK's names ("bqmm_..."); a value
 * the app does not define falls back to the given default.
 */
public class ColorResources {

    /**
     * The id of the app's resource with this type and name, 0 when there is none.
     */
    public static int getIdentifier(String type, String name) {
        Context context = ContextHelper.getContext();
        if (context == null || name == null || name.length() == 0) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceId(String type, String name) {
        return getIdentifier(type, name);
    }

    private static Resources resources() {
        return ContextHelper.getContext().getResources();
    }

    public static int getColor(String name, int defaultColor) {
        int id = getIdentifier("color", name);
        return id == 0 ? defaultColor : resources().getColor(id);
    }

    /**
     * The named colour, 0 (transparent) when the app defines none.
     */
    public static int getColor(String name) {
        return getColor(name, 0);
    }

    /**
     * The named dimension in pixels.
     */
    public static int getDimension(String name, int defaultValue) {
        int id = getIdentifier("dimen", name);
        return id == 0 ? defaultValue : resources().getDimensionPixelSize(id);
    }

    public static Drawable getDrawable(String name, Drawable defaultDrawable) {
        int id = getIdentifier("drawable", name);
        return id == 0 ? defaultDrawable : resources().getDrawable(id);
    }

    /**
     * The named string formatted with the args, or the default when the app defines none.
     */
    public static String getString(String name, String defaultText, Object[] args) {
        int id = getIdentifier("string", name);
        return id == 0 ? defaultText : resources().getString(id, args);
    }
}
