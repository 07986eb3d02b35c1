/*
 * Provides the title bar style for the SDK from resources, with literal fallbacks when a resource
 * is absent; ShopStatistics.init registers it with the application context.
 */
package com.valnezo.store;

import android.content.Context;

import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.visible.config.KeyboardStyle;
import com.ixdetec.bqmmsdk.view.ColorResources;

final class TitleBarConfig implements KeyboardStyle {
    final Context context;

    TitleBarConfig(final Context context) {
        this.context = context;
    }

    @Override
    public int backgroundColor() {
        // The second argument is what comes back when the named color resource is missing.
        return ColorResources.getColor("bqmm_titlebar_bg", 0xFF2E2E2E);
    }

    @Override
    public int textColor() {
        return ColorResources.getColor("bqmm_titletext_tc", 0xFFFFFFFF);
    }

    @Override
    public int iconSize() {
        // Starts from 55. The bqmm_titlebar_height resource overrides this when
        // present, and the chosen value is then passed through dpToPx.
        int size = 55;
        size = ColorResources.getDimension("bqmm_titlebar_height", size);
        return DensityUtils.dpToPx(context, size);
    }

    @Override
    public int iconPadding() {
        // The padding is read from the title text size resource, defaulting to 19, then converted
        // with dpToPx just like iconSize.
        int padding = ColorResources.getDimension("bqmm_title_text_size", 19);
        return DensityUtils.dpToPx(context, padding);
    }

}
