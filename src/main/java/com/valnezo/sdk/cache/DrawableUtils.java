/*
 * Wraps Android calls whose API changed across versions, choosing the newer method by SDK level,
 * and builds the layered seek bar drawable.
 */
package com.valnezo.sdk.cache;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

public class DrawableUtils {

	/**
	 * Context.getDrawable exists from API 21; earlier versions go through Resources.getDrawable.
	 */
	public static Drawable getDrawable2(Context context, int id) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return getDrawableApi21(context, id);
		} else {
			return getDrawableLegacy(context, id);
		}
	}

	private static Drawable getDrawableApi21(Context context, int id) {
		Drawable d = context.getDrawable(id);
		return d;
	}

	private static Drawable getDrawableLegacy(Context context, int id) {
		return context.getResources().getDrawable(id);
	}

	/**
	 * View.setBackground exists from API 16; older versions use the deprecated
	 * setBackgroundDrawable.
	 */
	@SuppressWarnings("deprecation")
	public static void setBackground(View view, Drawable drawable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			setBackgroundApi16(view, drawable);
		} else {
			setBackgroundLegacy(view, drawable);
		}
	}

	private static void setBackgroundApi16(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	private static void setBackgroundLegacy(View view, Drawable drawable) {
		view.setBackgroundDrawable(drawable);
	}

	/**
	 * Seek bar drawable: a grey track with the played part in white, or in the accent color for
	 * any style other than 0.
	 */
	public static Drawable createProgressDrawable(Context context, int style) {
		GradientDrawable track = new GradientDrawable();
		track.setColor(0x66FFFFFF);
		GradientDrawable played = new GradientDrawable();
		played.setColor(style == 0 ? 0xFFFFFFFF : 0xFF03CEF0);
		// The ClipDrawable shows the played layer from the left in proportion to its level, which
		// a progress view sets from its progress.
		LayerDrawable layers = new LayerDrawable(new Drawable[]{
				track, new ClipDrawable(played, Gravity.LEFT,
						ClipDrawable.HORIZONTAL)});
		// These ids let a ProgressBar or SeekBar find the track layer and the clipped progress
		// layer.
		layers.setId(0, android.R.id.background);
		layers.setId(1, android.R.id.progress);
		return layers;
	}
}
