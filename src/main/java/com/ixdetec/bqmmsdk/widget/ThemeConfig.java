package com.ixdetec.bqmmsdk.widget;

import com.ixdetec.bqmmsdk.view.ColorResources;

/**
 * Colours and sizes of the store's title bars and list items, from the app's theme resources.
 */
public class ThemeConfig {

    public static int getColor(String name, int defaultColor) {
        return ColorResources.getColor(name, defaultColor);
    }

    public static int getDimension(String name, int defaultValue) {
        return ColorResources.getDimension(name, defaultValue);
    }
}
