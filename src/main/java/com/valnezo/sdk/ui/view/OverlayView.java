package com.valnezo.sdk.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnezo.core.api.model.entity.OverlayItem;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.sdk.popup.OverlayPopup;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.widget.PromoItemView;
import com.valnezo.sdk.widget.player.ClickTracker;

/**
 * Full-screen promotion: its image in the middle of a dimmed screen and a close button. A tap on
 * the image runs the promotion's action; the close button or a tap beside it closes the layer.
 */
public class OverlayView extends FrameLayout {
    private final OverlayPopup popup;

    public OverlayView(OverlayPopup popup, final OverlayItem item, final String guid, final String source,
            final String keyword, final String trackId) {
        super(popup.getActivity());
        this.popup = popup;
        Context context = getContext();
        setBackgroundColor(0x99000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close(guid, source, trackId);
            }
        });

        int width = DensityUtils.getScreenWidth(context) * 4 / 5;
        int height = item.width > 0 && item.height > 0 ? width * item.height / item.width : width;
        PromoItemView image = new PromoItemView(context);
        image.loadWithOptions(item.image, width, height, DensityUtils.dpToPx(context, 8), false,
                new ClickTracker(guid, trackId, source, keyword));
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.action != null) {
                    LinkHandler.handleAction(OverlayView.this.popup.getActivity(), item.action, guid,
                            "popup_adclick", null, trackId);
                }
                close(guid, source, trackId);
            }
        });
        addView(image, new LayoutParams(width, height, Gravity.CENTER));

        TextView closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setTextSize(28);
        closeButton.setTextColor(0xFFFFFFFF);
        closeButton.setGravity(Gravity.CENTER);
        int size = DensityUtils.dpToPx(context, 40);
        LayoutParams closeParams = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        closeParams.setMargins(0, size, size / 2, 0);
        addView(closeButton, closeParams);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close(guid, source, trackId);
            }
        });
    }

    private void close(String guid, String source, String trackId) {
        Analytics.trackPromotionEvent(guid, "close", source, null, trackId);
        Analytics.closeLayer(popup);
    }
}
