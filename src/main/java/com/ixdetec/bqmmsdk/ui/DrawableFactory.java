/*
 * Builds state-dependent backgrounds and loads asset bitmaps entirely in code, so views such as
 * the one built in ErrorView need no XML drawables. Each create method makes fresh
 * GradientDrawable or ShapeDrawable layers and registers them in a new StateListDrawable. At draw
 * time that drawable uses the first entry whose state set matches the view, so the order of
 * addState calls decides which look wins when a view is, say, both enabled and pressed. Border
 * colours come from ColorResources keys with fallback values passed in. Sizes are raw pixels
 * unless DensityUtil2 converts them from dp.
 */
package com.ixdetec.bqmmsdk.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.bqmmsdk.view.ColorResources;

import java.io.IOException;
import java.io.InputStream;

public class DrawableFactory {
	
	/**
	 * Light grey for checked, focused, selected or pressed views and white for other enabled
	 * views; the equal gradient stops give a flat fill. Matching stops at the first hit, so an
	 * enabled view that is also pressed gets grey. A disabled view in none of these states matches
	 * no entry and draws nothing.
	 */
	public static StateListDrawable createStateDrawable(Context context) {
		StateListDrawable rstateColorDrawable = new StateListDrawable();
		rstateColorDrawable.addState(new int[] { android.R.attr.state_checked },
		        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
		        new int[] {0xffefefef, 0xffefefef}));
		rstateColorDrawable.addState(new int[] { android.R.attr.state_focused },
		        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
		        new int[] {0xffefefef, 0xffefefef}));
		rstateColorDrawable.addState(new int[] { android.R.attr.state_selected },
		        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
		        new int[] {0xffefefef, 0xffefefef}));
		rstateColorDrawable.addState(new int[] { android.R.attr.state_pressed },
		        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
		        new int[] {0xffefefef, 0xffefefef}));
		rstateColorDrawable.addState(new int[] { android.R.attr.state_enabled },
		        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
		        new int[] {0xffffffff, 0xffffffff}));

		return rstateColorDrawable;
    }
	
	/**
	 * A translucent blue fill when focused or pressed, and a transparent one otherwise while
	 * enabled. The enabled entry is added last so it cannot hide the highlight on an enabled,
	 * pressed view.
	 */
	public static StateListDrawable createPressedDrawable(Context context){
		GradientDrawable pressedBackground = new GradientDrawable();
		// The 0x66 alpha byte makes the highlight about 40% opaque over whatever lies behind it.
		pressedBackground.setColor(0x6633b5e5);

		GradientDrawable defaultBackground = new GradientDrawable();
		defaultBackground.setColor(0x00000000);

		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, pressedBackground);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedBackground);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, defaultBackground);


		return stateListDrawable;
	}
	
	/**
	 * Adds a leading entry for the not-enabled state; the minus sign negates the attribute.
	 * Because that entry is checked first, a disabled view that still reports focus stays
	 * transparent instead of highlighted.
	 */
	public static StateListDrawable createFlatButtonDrawable(Context context){
		GradientDrawable disenableBackground = new GradientDrawable();
		disenableBackground.setColor(0x00000000);

		GradientDrawable pressedBackground = new GradientDrawable();
		pressedBackground.setColor(0x6633b5e5);

		GradientDrawable defaultBackground = new GradientDrawable();
		defaultBackground.setColor(0x00000000);

		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[]{-android.R.attr.state_enabled},disenableBackground);
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, pressedBackground);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedBackground);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, defaultBackground);


		return stateListDrawable;
	}
	
	/**
	 * A rounded, bordered background. The enabled and disabled layers share an 8 dp corner radius
	 * and a 1 px border, while the pressed layer is a square translucent fill with no border.
	 */
	public static StateListDrawable createDeleteButtonDrawable(){
		int roundRadius = DensityUtil2.dpToPx(8);
		GradientDrawable disenableBackground = new GradientDrawable();
		disenableBackground.setColor(0x00000000);
		disenableBackground.setCornerRadius(roundRadius);

		GradientDrawable pressedBackground = new GradientDrawable();
		pressedBackground.setColor(0x6633b5e5);


		GradientDrawable defaultBackground = new GradientDrawable();
		defaultBackground.setColor(0x00000000);
		defaultBackground.setCornerRadius(roundRadius);
		// The border colour is read under this key, with 0xffbcbcbc passed as the default.
		disenableBackground.setStroke(1, ColorResources.getColor("bqmm_delete_button_border_color", 0xffbcbcbc));
		defaultBackground.setStroke(1, ColorResources.getColor("bqmm_delete_button_border_color", 0xffbcbcbc));


		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[]{-android.R.attr.state_enabled},disenableBackground);
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, pressedBackground);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedBackground);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, defaultBackground);


		return stateListDrawable;
	}

	/**
	 * Same layering as createDeleteButtonDrawable, but with a corner radius of 5 raw pixels rather
	 * than a dp value, so the rounding looks smaller on denser screens. ErrorView uses this for
	 * its reload button.
	 */
	public static StateListDrawable createReloadButtonDrawable(Context context){
		GradientDrawable disenableBackground = new GradientDrawable();
		disenableBackground.setColor(0x00000000);
		disenableBackground.setCornerRadius(5);

		GradientDrawable pressedBackground = new GradientDrawable();
		pressedBackground.setColor(0x6633b5e5);


		GradientDrawable defaultBackground = new GradientDrawable();
		defaultBackground.setColor(0x00000000);
		defaultBackground.setCornerRadius(5);
		disenableBackground.setStroke(1, ColorResources.getColor("bqmm_reload_button_border_color", 0xffbcbcbc));
		defaultBackground.setStroke(1, ColorResources.getColor("bqmm_reload_button_border_color", 0xffbcbcbc));


		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[]{-android.R.attr.state_enabled},disenableBackground);
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, pressedBackground);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedBackground);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, defaultBackground);


		return stateListDrawable;
	}
	
	/**
	 * Only the four highlight states get entries, all mapped to translucent grey. A view in none
	 * of focused, pressed, long-pressable or selected matches nothing and draws no background.
	 */
	public static StateListDrawable createSelectedDrawable(Context context){
		GradientDrawable disenableBackground = new GradientDrawable();
		disenableBackground.setColor(0x00000000);
		disenableBackground.setCornerRadius(5);

		GradientDrawable pressedBackground = new GradientDrawable();
		pressedBackground.setColor(0x66bcbcbc);


		GradientDrawable defaultBackground = new GradientDrawable();
		defaultBackground.setColor(0x00000000);
		defaultBackground.setCornerRadius(5);

		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] {android.R.attr.state_focused}, pressedBackground);
		stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, pressedBackground);
		stateListDrawable.addState(new int[] {android.R.attr.state_long_pressable}, pressedBackground);
		stateListDrawable.addState(new int[] {android.R.attr.state_selected}, pressedBackground);

		return stateListDrawable;
	}

	/**
	 * An oval whose size comes entirely from the bounds it is given: dark grey when checked, light
	 * grey otherwise while enabled. Checked is tested first, so a checked, enabled dot is dark.
	 */
	public static Drawable createOvalDotDrawable(){
		StateListDrawable stateListDrawable = new StateListDrawable();

		ShapeDrawable disenableBackground = new ShapeDrawable(new OvalShape());
		disenableBackground.getPaint().setColor(0xffe6e6e6);


		ShapeDrawable defaultBackground = new ShapeDrawable(new OvalShape());
		defaultBackground.getPaint().setColor(0xff959595);

		stateListDrawable.addState(new int[] {android.R.attr.state_checked}, defaultBackground);
		stateListDrawable.addState(new int[] {android.R.attr.state_enabled}, disenableBackground);

		return stateListDrawable;
	}

	/**
	 * Opens the named file in the app's assets, for example "bqmm_failload.png" from ErrorView.
	 * After an IOException, or if decodeStream cannot decode the bytes, icon is null and a
	 * BitmapDrawable around it is still returned, so the caller gets an empty drawable instead of
	 * an exception.
	 */
	public static Drawable loadAssetDrawable(String drawableName,Context context) {
		Bitmap icon = null;
		AssetManager assetManager = context.getResources().getAssets();
		try {
			InputStream inputStream = assetManager.open(drawableName);
			icon = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new BitmapDrawable(icon);
	}
}
