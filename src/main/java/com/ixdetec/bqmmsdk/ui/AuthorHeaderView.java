package com.ixdetec.bqmmsdk.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.baseframe.utils.DensityUtil2;

/**
 * Head of an author's page: the author's picture, name and description, centred.
 */
public class AuthorHeaderView extends LinearLayout {

    public final ImageView iconView;
    public final TextView nameView;
    public final TextView descriptionView;

    public AuthorHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtil2.dpToPx(15);
        setPadding(padding, padding, padding, padding);

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int iconSize = DensityUtil2.dpToPx(60);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        nameView.setTextColor(0xFF000000);
        nameView.setGravity(Gravity.CENTER);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = DensityUtil2.dpToPx(8);
        addView(nameView, nameParams);

        descriptionView = new TextView(context);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        descriptionView.setTextColor(0xFF959595);
        descriptionView.setGravity(Gravity.CENTER);
        LayoutParams descriptionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descriptionParams.topMargin = DensityUtil2.dpToPx(5);
        addView(descriptionView, descriptionParams);
    }
}
