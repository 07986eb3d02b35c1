/*
 * Builds a white vertical layout with a TitleBar, configured from Analytics.getConfig(), on top
 * and a single PromoItemView centered in the space below. The content nests a FrameLayout, a
 * RelativeLayout padded 14dp on both sides, and a full-size RelativeLayout wrapper. In that
 * wrapper, the promo view sits at wrap-content size. The bar and the promo view are exposed as
 * public final fields for callers to fill.
 */
package com.valnezo.sdk.widget.player;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.widget.PromoItemView;

public class SearchContainer extends LinearLayout {
    public final TitleBar topBar;
    public final PromoItemView promoView;

    public SearchContainer(Activity activity, String iconUrl, String title) {
        super(activity);
        this.setBackgroundColor(Color.WHITE);
        this.setOrientation(LinearLayout.VERTICAL);

        // Create top bar
        this.topBar = new TitleBar(activity, Analytics.getConfig());
        this.addView(topBar);

        // Create content
        FrameLayout content = new FrameLayout(activity);
        // Unqualified LayoutParams resolve to LinearLayout.LayoutParams because this class extends
        // LinearLayout.
        content.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        RelativeLayout position = new RelativeLayout(activity);
        position.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        position.setPadding(DensityUtils.dp(activity, 14), 0, DensityUtils.dp(activity, 14), 0);

        RelativeLayout promoWrapper = new RelativeLayout(activity);
        promoWrapper.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        this.promoView = new PromoItemView(activity);
        // Wrap-content plus CENTER_IN_PARENT keeps the promo view at its own size, centered inside
        // the padded area.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.promoView.setLayoutParams(rp);
        promoWrapper.addView(promoView);

        position.addView(promoWrapper);
        content.addView(position);
        addView(content);
    }

}
