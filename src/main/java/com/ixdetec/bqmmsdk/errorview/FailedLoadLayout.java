/*
 * Failure panel whose image, text and button come from ErrorView.buildErrorView. Their ids are
 * found by name in the map stored as that view's tag, and the views are exposed as public fields.
 */
package com.ixdetec.bqmmsdk.errorview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.bqmmsdk.ui.ErrorView;

import java.util.Map;

public class FailedLoadLayout extends LinearLayout
{

	private View		layout;

	public TextView		textView;

	public Button		button;

	public ImageView	imageView;

	public FailedLoadLayout(Context context)
	{
		super(context);

		init();
	}

	private void init()
	{
		layout = ErrorView.buildErrorView(getContext());
		@SuppressWarnings("unchecked")
        Map<String, Integer> map = (Map<String, Integer>) layout.getTag();

		// A name missing from the map yields null, and unboxing it throws.
		imageView = layout.findViewById(map.get("failedimage"));
		textView = layout.findViewById(map.get("failedtext"));

		button = layout.findViewById(map.get("failedbutton"));

		addView(layout);
	}
}
