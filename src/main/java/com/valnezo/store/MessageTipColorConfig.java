/*
 * Supplies the message tip theme from three named color resources: one for the background, one for
 * text and one for highlight. No fallback color is passed to any lookup.
 */
package com.valnezo.store;

import com.valnezo.sdk.visible.config.ThemeConfig;
import com.ixdetec.bqmmsdk.view.ColorResources;

final class MessageTipColorConfig
        implements ThemeConfig {
    @Override
    public int backgroundColor() {
        return ColorResources.getColor("bqmm_message_tip_background_color");
    }

    @Override
    public int textColor() {
        return ColorResources.getColor("bqmm_message_tip_text_color_1");
    }

    @Override
    public int highlightColor() {
        return ColorResources.getColor("bqmm_message_tip_text_color_2");
    }
}
