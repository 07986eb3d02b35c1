/*
 * ViewGroup that shows a promotion image filling the padded area and places a close button near
 * the top-right corner of the area the image actually covers. load passes the URL to the image
 * view and records width/height as the aspect ratio that layoutCloseButton uses to find the
 * letterbox offsets. The button is placed again on every layout. Padding is kept in its own fields
 * rather than the platform's, and setFixedSize can force the measured size. The bound ad item and
 * content are only stored for callers.
 */
package com.ixdetec.bqmmsdk.promotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valnezo.sdk.cache.DrawableUtils;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.common.AdItem;
import com.valnezo.sdk.common.AdSession;
import com.valnezo.sdk.common.PromoContent;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.sdk.widget.PromoItemView;
import com.valnezo.sdk.widget.player.DrawableLoader;

import java.io.IOException;

public class EmojiAdItemView extends ViewGroup {
	public final PromoItemView imageView;
	public final View closeButton;
	private final int closeButtonSize;
	private final int closeButtonRightMargin;
	private final int closeButtonTopMargin;
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	private PromoContent content;
	private AdItem adItem;
	private int fixedWidth = -1;
	private int fixedHeight = -1;
	private float aspectRatio;

	public EmojiAdItemView(final Context context) {
		super(context);

		imageView = new PromoItemView(context);
		addView(imageView);

		closeButton = new View(context);
		addView(closeButton);
		try {
			DrawableUtils.setBackground(closeButton,
					new DrawableLoader(getResources(), "dt_promotion_close.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Converted from dp once, so the button is 28dp square, 16dp from the right and 14dp from
		// the top of the image area.
		closeButtonSize = DensityUtils.dpToPx(context, 28f);
		closeButtonRightMargin = DensityUtils.dpToPx(context, 16f);
		closeButtonTopMargin = DensityUtils.dpToPx(context, 14f);
	}

	public PromoContent getContent() {
		return content;
	}

	public void setContent(final PromoContent content) {
		this.content = content;
	}

	public void bind(final AdItem adItem) {
		this.adItem = adItem;
	}

	public AdItem getAdItem() {
		return adItem;
	}

	public void bindAd(final AdSession ad) {
		bind(ad);
	}

	public AdSession getAd() {
		// Null when nothing is bound or the bound item is not an AdSession.
		return adItem instanceof AdSession ? (AdSession) adItem : null;
	}

	/**
	 * Shows an ad given by its icon, title and text: the icon as the image, the title and text as
	 * the view's description.
	 */
	public void loadContent(final String icon, final String title, final String text,
			final DTOutcomeListener listener) {
		setContentDescription(title + "\n" + text);
		// Passing 0 for both sizes makes the aspect ratio 0/0, which is NaN in float arithmetic.
		// layoutCloseButton then takes the horizontal branch with a zero offset, so the button
		// sits at the padded right edge.
		load(icon, 0, 0, listener);
	}

	public void setFixedSize(final int width, final int height) {
		fixedWidth = width;
		fixedHeight = height;
	}

	public void load(final String url, final int width, final int height,
			final DTOutcomeListener listener) {
		imageView.load(url, width, height, listener);

		aspectRatio = ((float) width) / height;

		// Runs with the current size, which is 0 before the first layout; onLayout places the
		// button again once the view is sized.
		layoutCloseButton();
	}

	private void layoutCloseButton() {
		final int viewWidth = getWidth();
		final int viewHeight = getHeight();

		final int w = viewWidth - paddingLeft - paddingRight;
		final float h = viewHeight - paddingTop - paddingBottom;

		final float aspectRatioTemp = aspectRatio * h;

		int verticalOffset = 0;
		int horizontalOffset = 0;

		// A wider image fills the width and leaves bands above and below. For a 300 by 200 area
		// and ratio 2, 2*200 = 400 exceeds 300, so the vertical offset is round((200 - 150) / 2) =
		// 25. With ratio 1, 200 is not above 300 and the horizontal offset is round((300 - 200) /
		// 2) = 50.
		if (aspectRatioTemp > w) {
			verticalOffset = Math.round((h - w / aspectRatio) / 2);
		} else {
			horizontalOffset = Math.round((w - aspectRatioTemp) / 2);
		}

		int right = viewWidth - paddingRight - horizontalOffset - closeButtonRightMargin;
		int top = paddingTop + verticalOffset + closeButtonTopMargin;
		closeButton.layout(right - closeButtonSize, top, right, top
				+ closeButtonSize);
	}

	@Override
	public void setPadding(final int left, final int top, final int right,
			final int bottom) {
		// Stored without calling the superclass, so getPaddingLeft and the default measuring do
		// not see these values; only onLayout and layoutCloseButton use them.
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		// Both fixed dimensions must be zero or more, so leaving either at -1 falls back to normal
		// measuring.
		if (fixedWidth > -1 && fixedHeight > -1) {
			setMeasuredDimension(fixedWidth, fixedHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int left,
			final int top, final int right, final int bottom) {
		imageView.layout(paddingLeft, paddingTop,
				(right - left) - paddingRight, (bottom - top) - paddingBottom);
		layoutCloseButton();
	}
}
