/*
 * Builds in code the placeholder shown when loading fails: a full-size, vertical, centred
 * LinearLayout holding an asset image, an error message and a reload button. Each child gets a
 * fixed id that is also stored in a map under a string key, and the map becomes the root's tag. A
 * caller can therefore read the tag, look up "failedbutton" and call findViewById on the result,
 * for instance to attach a click listener. Colours, texts and text sizes come from ColorResources
 * keys, with defaults passed alongside.
 */
package com.ixdetec.bqmmsdk.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;

import java.util.HashMap;
import java.util.Map;

public class ErrorView {

	public static View buildErrorView(Context context){

		Map<String, Integer> idMaps = new HashMap<String, Integer>();

		{
			LinearLayout failedLoadLayout = new LinearLayout(context);
			// The ids 0x10000001 to 0x10000004 are hard-coded and must match the values put into
			// idMaps. They stay clear of the 0x1200000x ids used in KeyboardItemViews.
			failedLoadLayout.setId(0x10000001);
			idMaps.put("failedloadlayout",0x10000001);
			// -1 is MATCH_PARENT, so the placeholder fills its parent in both directions.
			failedLoadLayout.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
			failedLoadLayout.setGravity(Gravity.CENTER);
			failedLoadLayout.setOrientation(LinearLayout.VERTICAL);

			{
				ImageView failedImageView = new ImageView(context);
				failedImageView.setId(0x10000002);
				idMaps.put("failedimage",0x10000002);
				failedImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dpToPx(120),
						DensityUtil2.dpToPx(90)));
				failedImageView.setBackgroundDrawable(DrawableFactory.loadAssetDrawable("bqmm_failload.png", context));
				failedLoadLayout.addView(failedImageView);
				{
					TextView failedTextView = new TextView(context);
					failedTextView.setId(0x10000003);
					idMaps.put("failedtext", 0x10000003);
					LinearLayout.LayoutParams failedTextLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					failedTextLayoutParams.setMargins(DensityUtil2.dpToPx(5), DensityUtil2.dpToPx(5),
							DensityUtil2.dpToPx(5), DensityUtil2.dpToPx(5));
					failedTextView.setLayoutParams(failedTextLayoutParams);

					failedTextView.setGravity(Gravity.CENTER);
					failedTextView.setTextColor(ColorResources.getColor("bqmm_shop_network_error_text_color", 0xffbcbcbc));
					// The size is applied in raw pixels, so the fallback 18 means 18 px, not sp,
					// and the text looks smaller on dense screens.
					failedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							ColorResources.getDimension("bqmm_shop_network_error_text_size", 18));
					failedTextView.setText(ColorResources.getString("bqmm_shop_network_error_text",
							ResourceStrings.Defaults.networkErrorText, new Object[0]));
					failedLoadLayout.addView(failedTextView);
				}
				{
					Button failedButton = new Button(context);
					failedButton.setId(0x10000004);
					idMaps.put("failedbutton", 0x10000004);
					LinearLayout.LayoutParams failedButtonLayoutParams = new LinearLayout.LayoutParams(
							DensityUtil2.dpToPx(80), DensityUtil2.dpToPx(45));
					failedButtonLayoutParams.setMargins(DensityUtil2.dpToPx(5), DensityUtil2.dpToPx(10),
							DensityUtil2.dpToPx(5), DensityUtil2.dpToPx(5));
					failedButton.setLayoutParams(failedButtonLayoutParams);

					failedButton.setGravity(Gravity.CENTER);
					failedButton.setTextColor(ColorResources.getColor("bqmm_reload_button_text_color", 0xff1ac6df));
					failedButton.setBackgroundColor(
							ColorResources.getColor("bqmm_reload_button_background_color", 0xffffffff));
					// The disabled entry in this drawable comes first, so a disabled button shows
					// no pressed highlight.
					failedButton.setBackgroundDrawable(DrawableFactory.createReloadButtonDrawable(context));
					failedButton.setText(ColorResources.getString("bqmm_reload_button_text",
							ResourceStrings.Defaults.reloadButtonText, new Object[0]));
					failedButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							ColorResources.getDimension("bqmm_reload_button_text_size", 14));
					failedLoadLayout.addView(failedButton);
				}
			}

			// The map is attached only after all the ids are in it, so a caller reading the tag
			// sees the full set.
			failedLoadLayout.setTag(idMaps);
			return failedLoadLayout;
		}
	}

}
