/*
 * Full-size white placeholder that shows a loading spinner, a load-failure image, or an
 * empty-content image with a message. It is built from a layout whose view ids are looked up by
 * name in a map stored as the layout's tag. setState switches between these states and the hidden
 * state, and setVisibility keeps the state at 4 whenever the view is set to GONE. Clicks on the
 * whole layout and on the image both reach clickListener, but only while clickable is true, which
 * the loading state turns off.
 */
package com.ixdetec.bqmmsdk.errorview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdetec.baseframe.utils.StringUtils;
import com.ixdetec.baseframe.utils.SystemUtils;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.ui.DrawableFactory;
import com.ixdetec.bqmmsdk.ui.LayoutFactory;

import java.util.Map;

@SuppressLint("ViewConstructor")
public class EmptyLayout extends LinearLayout implements View.OnClickListener
{

	// 状态: 1 加载失败, 2 加载中, 3 无内容, 4 隐藏
	private int			state		= 2;
	private TextView	textView;
	private ProgressBar	progressBar;
	private View		layout;
	public ImageView	imageView;
	/**
	 * Read by ErrorViewClickListener as well as by onClick, so both click paths share one gate.
	 */
	boolean				clickable	= true;

	/**
	 * Receives forwarded clicks; while it is null, clicks do nothing.
	 */
	View.OnClickListener		clickListener;

	private String		message		= "";

	public EmptyLayout(Context context)
	{
		super(context);
		init();

	}

	@SuppressLint("ResourceAsColor")
	private void init()
	{
		layout = LayoutFactory.createErrorView(getContext());
		@SuppressWarnings("unchecked")
        Map<String, Integer> map = (Map<String, Integer>) layout.getTag();

		imageView = layout.findViewById(map.get("errorLayoutImageView"));
		textView = layout.findViewById(map.get("errorLayoutTextView"));
		progressBar = layout.findViewById(map.get("errorLayoutProgress"));

		setBackgroundColor(Color.WHITE);
		setOnClickListener(this);
		// Starts in the loading state, so clicks are ignored until another state is set.
		setState(2);

		imageView.setOnClickListener(new ErrorViewClickListener(this));
		addView(layout);
	}

	@Override
	public void onClick(View v)
	{
		if (clickable)
		{
			if (clickListener != null)
			{
				clickListener.onClick(v);
			}
		}
	}

	public void hide()
	{
		state = 4;

		setVisibility(View.GONE);
	}

	public void showMessage()
	{
		if (StringUtils.isEmpty((CharSequence) message))
		{
			textView.setText(ResourceStrings.instance.defaultMessage);
		} else {
			textView.setText(message);
		}


	}


	@SuppressWarnings("all")
	public void setState(int type)
	{
		// Every type first makes the view visible. Type 4 then hides it again, and an unknown type
		// only shows the view, keeping the previous state and contents.
		setVisibility(View.VISIBLE);

		switch (type)
		{
			case 4:
				hide();
				break;
			case 2:
				state = 2;
				progressBar.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
				textView.setText(ResourceStrings.instance.loadingMessage);
				clickable = false;
				break;
			case 1:
				state = 1;
				// The image chosen depends on SystemUtils.checkNet. The text is not updated, so it
				// keeps whatever the previous state showed, such as the loading message.
				if (SystemUtils.checkNet(getContext()))
				{
					imageView.setBackgroundDrawable(DrawableFactory.loadAssetDrawable("bqmm_page_icon_network.png", getContext()));
				}
				else
				{
					imageView.setBackgroundDrawable(DrawableFactory.loadAssetDrawable("bqmm_failload.png", getContext()));
				}
				imageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				clickable = true;
				break;
			case 3:
				state = 3;
				imageView.setBackgroundDrawable(DrawableFactory.loadAssetDrawable("bqmm_page_icon_empty.png", getContext()));
				imageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				clickable = true;
				showMessage();
				break;
			default:
				break;
		}
	}

	@Override
	public void setVisibility(int visibility)
	{
		// Any caller hiding the view with GONE, not only hide(), moves the state to 4.
		if(visibility  == View.GONE)
		{
			state = 4;
		}
		super.setVisibility(visibility);
	}
}
