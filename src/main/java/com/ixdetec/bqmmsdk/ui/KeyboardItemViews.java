/*
 * Builds grid or list cells in code. Each is a 50 x 60 dp RelativeLayout with AbsListView layout
 * params, so an adapter can return it directly. As in ErrorView, each child's fixed id is recorded
 * under a string key in a map set as the cell's tag, so an adapter can find the child without id
 * resources. One builder holds a single centred 30 dp image. The other holds a centred text view
 * plus an image in the same spot that starts hidden.
 */
package com.ixdetec.bqmmsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetec.baseframe.utils.DensityUtil2;

import java.util.HashMap;
import java.util.Map;

public class KeyboardItemViews {
	public static View buildKeyboardImageView(Context context){
		Map<String, Integer> idMaps = new HashMap<String, Integer>();

		// keyboardImageItem
		RelativeLayout keyboardImageItem;
		{
			keyboardImageItem = new RelativeLayout(context);

			// These are AbsListView params, the kind list and grid views give their children; 50 x
			// 60 dp is the fixed cell size.
			keyboardImageItem.setLayoutParams(new AbsListView.LayoutParams(
					DensityUtil2.dpToPx(50), DensityUtil2.dpToPx(60)));

			keyboardImageItem.setGravity(Gravity.CENTER);

			// keyboardImageview
			ImageView keyboardImageview;
			{
				keyboardImageview = new ImageView(context);

				keyboardImageview.setId(0x12000001);
				idMaps.put("keyboardimageview", 0x12000001);
				RelativeLayout.LayoutParams keyboardImageviewLayoutParams = new RelativeLayout.LayoutParams(
						DensityUtil2.dpToPx(30), DensityUtil2.dpToPx(30));
				keyboardImageview.setLayoutParams(keyboardImageviewLayoutParams);
				// The rule is added after setLayoutParams but still takes effect, because the view
				// keeps this same params object and reads it when it lays out.
				keyboardImageviewLayoutParams
						.addRule(RelativeLayout.CENTER_IN_PARENT);
				keyboardImageview.setAdjustViewBounds(true);
				keyboardImageview.setBackgroundColor(0x00000000);
				keyboardImageview.setContentDescription(null);
				// CENTER_CROP fills the 30 x 30 dp square and trims the longer side of a
				// non-square image.
				keyboardImageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
				keyboardImageItem.addView(keyboardImageview);
			}
		}

		keyboardImageItem.setTag(idMaps);

		return keyboardImageItem;
	}

	public static View buildUnicodeEmojiItemView(Context context){
		Map<String, Integer> idMaps = new HashMap<String, Integer>();

		// keyboardUnicodeEmojiItem
		RelativeLayout keyboardUnicodeEmojiItem;
		{
			keyboardUnicodeEmojiItem = new RelativeLayout(context);

			keyboardUnicodeEmojiItem.setLayoutParams(new AbsListView.LayoutParams(
					DensityUtil2.dpToPx(50), DensityUtil2.dpToPx(60)));

			keyboardUnicodeEmojiItem.setGravity(Gravity.CENTER);

			// keyboardUnicodeEmoji
			TextView keyboardUnicodeEmojiview;
			{
				keyboardUnicodeEmojiview = new TextView(context);
				// The 24 dip size scales with screen density, like the 30 dp image used elsewhere
				// in these cells.
				keyboardUnicodeEmojiview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
				keyboardUnicodeEmojiview.setId(0x12000002);
				// These keys are spelled differently from the one in buildKeyboardImageView, so
				// callers must use the exact strings.
				idMaps.put("keyboardUnicodeEmojiItemview", 0x12000002);
				RelativeLayout.LayoutParams keyboardUnicodeEmojiviewLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				keyboardUnicodeEmojiview.setLayoutParams(keyboardUnicodeEmojiviewLayoutParams);
				keyboardUnicodeEmojiviewLayoutParams
						.addRule(RelativeLayout.CENTER_IN_PARENT);

				keyboardUnicodeEmojiview.setBackgroundColor(0x00000000);
				keyboardUnicodeEmojiview.setContentDescription(null);
				keyboardUnicodeEmojiview.setTextColor(Color.BLACK);
				keyboardUnicodeEmojiItem.addView(keyboardUnicodeEmojiview);
			}

			// keyboardImageview
			ImageView keyboardImageview;
			{
				keyboardImageview = new ImageView(context);

				keyboardImageview.setId(0x12000003);
				idMaps.put("keyboardUnicodeImageview", 0x12000003);
				RelativeLayout.LayoutParams keyboardImageviewLayoutParams = new RelativeLayout.LayoutParams(
						DensityUtil2.dpToPx(30), DensityUtil2.dpToPx(30));
				keyboardImageview.setLayoutParams(keyboardImageviewLayoutParams);
				keyboardImageviewLayoutParams
						.addRule(RelativeLayout.CENTER_IN_PARENT);
				keyboardImageview.setAdjustViewBounds(true);
				keyboardImageview.setBackgroundColor(0x00000000);
				keyboardImageview.setContentDescription(null);
				keyboardImageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
				keyboardUnicodeEmojiItem.addView(keyboardImageview);
				// GONE hides the image and frees its space, so only the text shows until a caller
				// finds the image through the tag map and shows it.
				keyboardImageview.setVisibility(View.GONE);
			}
		}

		keyboardUnicodeEmojiItem.setTag(idMaps);

		return keyboardUnicodeEmojiItem;
	}

}
