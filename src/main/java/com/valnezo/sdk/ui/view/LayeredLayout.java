package com.valnezo.sdk.ui.view;

import android.content.Context;

import com.valnezo.sdk.f.view.ScrollContainer;
import com.valnezo.sdk.widget.banner.BannerSlider;

/**
 * Horizontally scrolling strip of GIF results; only the items in view have a view attached.
 */
public abstract class LayeredLayout extends ScrollContainer {
    public LayeredLayout(Context context) {
        super(context);
        layout = new BannerSlider(this);
    }
}
