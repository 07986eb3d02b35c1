package com.valnezo.sdk.widget.player;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnezo.sdk.cache.DrawableIds;
import com.valnezo.sdk.visible.config.KeyboardStyle;

/**
 * Title bar of the SDK's pages: a close button on the left and the title, in the configured
 * colors and height.
 */
public class TitleBar extends LinearLayout {
    public final LinearLayout closeButton;
    public final TextView titleText;

    public TitleBar(Context context, KeyboardStyle config) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(config.backgroundColor());
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, config.iconSize()));

        closeButton = new LinearLayout(context);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setClickable(true);
        ImageView icon = new ImageView(context);
        DrawableIds ids = DrawableIds.getInstance();
        if (ids != null && ids.backId != 0) {
            icon.setImageResource(ids.backId);
        }
        closeButton.addView(icon);
        addView(closeButton, new LayoutParams(config.iconSize(), LayoutParams.MATCH_PARENT));

        titleText = new TextView(context);
        titleText.setTextColor(config.textColor());
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.iconPadding());
        titleText.setSingleLine();
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }
}
