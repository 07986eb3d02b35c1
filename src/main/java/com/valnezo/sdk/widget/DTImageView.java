/*
 * Shows one animated image and, for ad details, extra decorations: a badge image at the top right,
 * a caption strip near the bottom, two overlay layers covering the image, and a title badge below
 * it. load() builds a new image drawable only when the URL changes or the previous load failed.
 * nextRequestId() and applyIfCurrent() make sure only the detail for the latest request is bound
 * through bindInfo(). The image and badge drawables are started in onAttachedToWindow and stopped
 * in onDetachedFromWindow. ImageClickListener reads the package-private fields filled in here to
 * open a detail screen, follow an ad action, or retry a failed load.
 */
package com.valnezo.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.api.image.detail.BadgeInfo;
import com.valnezo.api.data.promotion.MessageDetail;
import com.valnezo.sdk.cache.DrawableUtils;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.ui.ImageDrawable;
import com.valnezo.sdk.util.ViewIdUtils;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.sdk.visible.config.DefaultImageStyle;
import com.valnezo.sdk.visible.config.ThemeConfig;
import com.valnezo.sdk.visible.state.LoadStateOwner;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 展示Gif的容器
 *
 */
public class DTImageView extends RelativeLayout implements LoadStateOwner {
    /**
     * The ids are generated once for the class and shared by every instance; the alignment rules
     * below look them up only among this view's own children.
     */
    private static final int imageViewId = ViewIdUtils.generateId();
    private static final int badgeViewId = ViewIdUtils.generateId();
    private static final int labelViewId = ViewIdUtils.generateId();
    /**
     * The constructor applies this style once, so setStyle() affects only views created
     * afterwards.
     */
    private static ThemeConfig defaultStyle = new DefaultImageStyle();
    RatioView imageView;
    boolean cacheEnabled;
    Drawable placeholderDrawable;
    Drawable failedDrawable;
    boolean roundedEnabled;
    /**
     * 25dp square view in the top-right corner of the image; the ad badge image is drawn as its
     * background.
     */
    View adImageView;
    MessageDetail gifInfo;
    String sessionId;
    String gifId;
    String gifUrl;
    String trackingUrl;
    ImageDrawable gifDrawable;
    ImageDrawable adDrawable;
    private RatioView firstOverlay;
    private RatioView secondOverlay;
    private TextView captionView;
    private TextBadge titleView;
    /**
     * Id of the latest request; applyIfCurrent() binds a detail only when its id still equals this
     * value.
     */
    private AtomicInteger requestCounter;
    /**
     * 240 pixels is used for the initial layout params; load() overwrites both values.
     */
    private int imageWidth;
    private int imageHeight;

    public DTImageView(Context context) {
        this(context, null);
    }

    public DTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting at Integer.MIN_VALUE makes the first id from nextRequestId() equal to
        // Integer.MIN_VALUE + 1, leaving the full int range before the counter wraps.
        this.requestCounter = new AtomicInteger(Integer.MIN_VALUE);
        this.imageWidth = 240;
        this.imageHeight = 240;
        this.cacheEnabled = false;
        this.roundedEnabled = false;
        this.imageView = new RatioView(context);
        this.imageView.setId(imageViewId);
        RelativeLayout.LayoutParams imageLayoutParam = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        this.imageView.setLayoutParams(imageLayoutParam);
        addView(this.imageView);
        // Both overlays are aligned to all four edges of the image view, so they follow its size
        // when load() changes its layout params.
        this.firstOverlay = new RatioView(context);
        RelativeLayout.LayoutParams firstOverlayParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        firstOverlayParams.addRule(RelativeLayout.ALIGN_LEFT, imageViewId);
        firstOverlayParams.addRule(RelativeLayout.ALIGN_TOP, imageViewId);
        firstOverlayParams.addRule(RelativeLayout.ALIGN_RIGHT, imageViewId);
        firstOverlayParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageViewId);
        this.firstOverlay.setLayoutParams(firstOverlayParams);
        addView(this.firstOverlay);
        this.secondOverlay = new RatioView(context);
        RelativeLayout.LayoutParams secondOverlayParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        secondOverlayParams.addRule(RelativeLayout.ALIGN_LEFT, imageViewId);
        secondOverlayParams.addRule(RelativeLayout.ALIGN_TOP, imageViewId);
        secondOverlayParams.addRule(RelativeLayout.ALIGN_RIGHT, imageViewId);
        secondOverlayParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageViewId);
        this.secondOverlay.setLayoutParams(secondOverlayParams);
        addView(this.secondOverlay);
        this.adImageView = new View(context);
        this.adImageView.setId(badgeViewId);
        int dim = DensityUtils.dpToPx(context, 25.0F);
        RelativeLayout.LayoutParams adImageLayoutParam = new RelativeLayout.LayoutParams(dim, dim);
        adImageLayoutParam.addRule(RelativeLayout.ALIGN_RIGHT, imageViewId);
        adImageLayoutParam.addRule(RelativeLayout.ALIGN_TOP, imageViewId);
        this.adImageView.setLayoutParams(adImageLayoutParam);
        addView(this.adImageView);
        FrameLayout captionWrapperLayout = new FrameLayout(context);
        // The -2 values mean wrap_content. Aligning left and right to the image stretches the
        // wrapper across the image width, and the 4dp in dim serves as both the bottom margin and
        // the caption padding.
        RelativeLayout.LayoutParams captionWrapperLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        captionWrapperLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageViewId);
        captionWrapperLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, imageViewId);
        captionWrapperLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, imageViewId);
        dim = DensityUtils.dpToPx(context, 4.0F);
        captionWrapperLayoutParams.bottomMargin = dim;
        captionWrapperLayout.setLayoutParams(captionWrapperLayoutParams);
        this.captionView = new TextView(context);
        // The -2 and -1 values are wrap_content and match_parent. Layout gravity 1 is
        // Gravity.CENTER_HORIZONTAL, text gravity 17 is Gravity.CENTER, and text size unit 2 is
        // TypedValue.COMPLEX_UNIT_SP, so the caption is 10sp.
        FrameLayout.LayoutParams captionViewLayoutParams = new FrameLayout.LayoutParams(-2, -1);
        captionViewLayoutParams.gravity = 1;
        this.captionView.setLayoutParams(captionViewLayoutParams);
        this.captionView.setPadding(dim, dim, dim, dim);
        this.captionView.setGravity(17);
        this.captionView.setTextSize(2, 10.0F);
        captionWrapperLayout.addView(this.captionView);
        addView(captionWrapperLayout);
        this.titleView = new TextBadge(context);
        this.titleView.setId(labelViewId);
        RelativeLayout.LayoutParams titleViewLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        titleViewLayoutParams.addRule(RelativeLayout.BELOW, imageViewId);
        titleViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleViewLayoutParams.topMargin = DensityUtils.dpToPx(context, 6.0F);
        this.titleView.setLayoutParams(titleViewLayoutParams);
        // INVISIBLE keeps the title's space in the layout until bindInfo() shows it.
        this.titleView.setVisibility(View.INVISIBLE);
        addView(this.titleView);
        this.titleView.applyConfig(defaultStyle);
        setClickable(true);
        setOnClickListener(new ImageClickListener(this, context));
    }

    public static void setStyle(ThemeConfig config) {
        defaultStyle = config;
    }

    /**
     * Clears the current decorations right away through bindInfo(null), then returns a new id. A
     * caller keeps the id and passes it to applyIfCurrent() with the detail that arrives later. If
     * ids MIN+1 and then MIN+2 are issued, a detail for MIN+1 that arrives afterwards is dropped.
     */
    public int nextRequestId() {
        bindInfo(null);
        return requestCounter.incrementAndGet();
    }

    @SuppressWarnings("deprecation")
    public void load(String sessionId, String gifUrl, String gifId, int imageWidth, int imageHeight, DTOutcomeListener listener) {
        // sessionId is updated on every call, even when the image is not reloaded.
        this.sessionId = sessionId;
        // If the URL is unchanged and the load has not failed, no new drawable is made and the
        // listener gets onSuccess() immediately, even while the image is still LOADING.
        // TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(gifUrl, this.gifUrl) && getState() != LoadState.FAILED) {
            if (listener != null) {
                listener.onSuccess();
            }

        } else {
            // The old drawable is stopped before it is replaced, so it no longer runs once it
            // leaves the view.
            if (gifDrawable != null) {
                gifDrawable.setRunning(false);
            }

            this.gifUrl = gifUrl;
            this.gifId = gifId;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            // The listener goes to the new drawable, which reports the load result to it.
            gifDrawable = ImageDrawable.create(gifUrl, getResources(), cacheEnabled, placeholderDrawable, roundedEnabled, failedDrawable, listener);
            imageView.setBackgroundDrawable(gifDrawable);
            // The image view's layout params are changed in place to the requested size; the
            // overlays are aligned to its edges and follow it.
            imageView.getLayoutParams().width = imageWidth;
            imageView.getLayoutParams().height = imageHeight;
            invalidate();
        }
    }

    public void applyIfCurrent(int reqId, MessageDetail detail) {
        // The comparison uses the counter's current value, so a detail for any id older than the
        // latest nextRequestId() call is ignored.
        if (requestCounter.get() == reqId) {
            bindInfo(detail);
        }

    }

    @SuppressWarnings("deprecation")
    private void bindInfo(MessageDetail detail) {
        // The previous badge drawable is stopped before any new one is built.
        if (adDrawable != null) {
            adDrawable.setRunning(false);
        }

        gifInfo = detail;
        if (gifInfo != null) {
            boolean isVisible;
            if (gifInfo.type == 1 && gifInfo.ad != null) {
                if (gifInfo.ad.badgeImage != null) {
                    adDrawable = new ImageDrawable(gifInfo.ad.badgeImage, null, getResources(), false, null);
                    DrawableUtils.setBackground(adImageView, adDrawable);
                } else {
                    DrawableUtils.setBackground(adImageView, null);
                }

                // titles and titleStyles must each hold at least two entries. The title shows if
                // either title is non-empty; for example, {"", "Sale"} makes it VISIBLE.
                String[] titles = gifInfo.ad.titles;
                String title1 = titles[0];
                String title2 = titles[1];
                isVisible = !TextUtils.isEmpty(title1) || !TextUtils.isEmpty(title2);
                titleView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
                titleView.setPrimaryText(title1, gifInfo.ad.titleStyles[0]);
                titleView.setSecondaryText(title2, gifInfo.ad.titleStyles[1]);
                if (gifInfo.ad.badge != null) {
                    BadgeInfo badge = gifInfo.ad.badge;
                    // The caption is hidden only when both text and background color are null. A
                    // missing text or text color leaves the caption's previous value in place,
                    // while a missing background color clears the background.
                    if (badge.text == null && badge.backgroundColor == null) {
                        captionView.setVisibility(View.GONE);
                    } else {
                        captionView.setVisibility(View.VISIBLE);
                        if (badge.text != null) {
                            captionView.setText(badge.text);
                        }

                        if (badge.backgroundColor != null) {
                            captionView.setBackgroundColor(badge.backgroundColor);
                        } else {
                            DrawableUtils.setBackground(captionView, null);
                        }

                        if (badge.textColor != null) {
                            captionView.setTextColor(badge.textColor);
                        }
                    }

                    // badge.overlays must hold at least two entries. Each non-null entry gets a
                    // new drawable and is shown, and each null entry hides its layer.
                    if (badge.overlays[0] != null) {
                        firstOverlay.setVisibility(View.VISIBLE);
                        ImageDrawable drawable = new ImageDrawable(badge.overlays[0], null, getResources(), false, null);
                        DrawableUtils.setBackground(firstOverlay, drawable);
                    } else {
                        firstOverlay.setVisibility(View.GONE);
                    }

                    if (badge.overlays[1] != null) {
                        secondOverlay.setVisibility(View.VISIBLE);
                        ImageDrawable drawable = new ImageDrawable(badge.overlays[1], null, getResources(), false, null);
                        DrawableUtils.setBackground(secondOverlay, drawable);
                    } else {
                        secondOverlay.setVisibility(View.GONE);
                    }
                } else {
                    captionView.setVisibility(View.GONE);
                    firstOverlay.setVisibility(View.GONE);
                    secondOverlay.setVisibility(View.GONE);
                }

                // openTracked's return value is kept in trackingUrl, and ImageClickListener passes
                // it along on an ad click. trackingUrl is not reset when no tracking call is made,
                // so it keeps its last value.
                if (gifInfo.ad.action != null) {
                    trackingUrl = LinkHandler.openTracked(gifInfo.ad.trackInfo, "imagetail_1", null, null);
                }
            } else if (gifInfo.type == 3 && gifInfo.trackInfo != null) {
                trackingUrl = LinkHandler.openTracked(gifInfo.trackInfo, "imagetail_3", null, null);
            }
        } else {
            // With no detail, every decoration is hidden and the badge background is removed;
            // trackingUrl and adDrawable are left as they were.
            titleView.setVisibility(View.INVISIBLE);
            DrawableUtils.setBackground(adImageView, null);
            captionView.setVisibility(View.GONE);
            firstOverlay.setVisibility(View.GONE);
            secondOverlay.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (gifDrawable != null) {
            gifDrawable.setRunning(true);
        }

        if (adDrawable != null) {
            adDrawable.setRunning(true);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (gifDrawable != null) {
            gifDrawable.setRunning(false);
        }

        if (adDrawable != null) {
            adDrawable.setRunning(false);
        }

    }

    /**
     * Failure is checked before readiness, so a drawable that reports both counts as FAILED. With
     * no drawable yet, the state is LOADING.
     */
    public LoadState getState() {
        if (gifDrawable != null) {
            if (gifDrawable.isFailed()) {
                return LoadState.FAILED;
            }

            if (gifDrawable.isReady()) {
                return LoadState.READY;
            }
        }

        return LoadState.LOADING;
    }

}
