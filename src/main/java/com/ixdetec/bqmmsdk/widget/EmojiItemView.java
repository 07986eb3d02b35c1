package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdetec.baseframe.utils.DensityUtil2;

/**
 * Grid cell of a sticker: the picture with a loading indicator over it, and its caption below.
 */
public class EmojiItemView extends LinearLayout {

    private final ImageView imageView;
    private final ProgressBar loadingView;
    private final TextView textView;

    public EmojiItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        FrameLayout imageBox = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageBox.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        int loadingSize = DensityUtil2.dpToPx(24);
        imageBox.addView(loadingView, new FrameLayout.LayoutParams(loadingSize, loadingSize, Gravity.CENTER));
        addView(imageBox, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(0xFF959595);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void setEmojiText(String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Back to loading: no picture, indicator shown.
     */
    public void resetState() {
        imageView.setImageDrawable(null);
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * Clears the pressed look left by a press or long press.
     */
    public void reset() {
        setPressed(false);
        setSelected(false);
        clearAnimation();
    }
}
