/*
 * Shows one chat message, either text with emoji or a single sticker, in a themed LoadingView, and
 * can lay promotional decoration over it: an avatar, a caption, a badge label and left and right
 * overlay icons. showMessage sets the text, resets every decoration through applyTypeVisibility
 * and, for a FACETYPE message, stores the sticker code and requests its MessageDetail from
 * Analytics. A response is used only if its code still equals stickerCode. refreshViews then posts
 * to the main handler to fill the decorations from a type 1 detail with ad. Clicks go through one
 * internal listener that runs the ad action or opens the emoji detail, then forwards to the
 * caller's listener.
 */
package com.valnezo.store.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.api2.ResultListener;
import com.valnezo.api.image.detail.BadgeInfo;
import com.valnezo.api.data.promotion.MessageDetail;
import com.valnezo.async.Handlers;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.cache.DrawableUtils;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.ui.ImageDrawable;
import com.valnezo.sdk.widget.PromoItemView;
import com.valnezo.sdk.widget.RatioView;
import com.valnezo.store.session.SessionToken;
import com.valnezo.store.visible.messaging.DTStoreMessage;
import com.valnezo.store.visible.messaging.DTStoreMessageElement;
import com.valnezo.store.visible.messaging.DTStoreSticker;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.resourceutil.IdGenerator;
import com.ixdetec.bqmmsdk.resourceutil.ResourceUtils;
import com.ixdetec.bqmmsdk.view.LoadingView;
import com.ixdetec.bqmmsdk.view.MessageTipView;

import java.lang.ref.WeakReference;

public class DTStoreMessageView extends RelativeLayout {
    public static final String EMOJITYPE = "emojitype";
    public static final String FACETYPE = "facetype";
    public static final String WEBTYPE = "webtype";
    /**
     * Detail for the current sticker. applyTypeVisibility clears it on every message. The
     * refreshViews runnable reads it to draw decorations, and the click listener reads it to
     * choose the ad action.
     */
    MessageDetail stickerResult;
    /**
     * Tracked link from LinkHandler.openTracked, later passed to handleAction on an ad click.
     * applyTypeVisibility does not reset it, so it keeps the last value that was set.
     */
    String adUrl;
    private String stickerCode; /* set from the first element of a FACETYPE message; reset by every showMessage */
    /**
     * Built from the resolved style resource. Only the text view is created with it; every other
     * child uses the plain context.
     */
    private ContextThemeWrapper themeContext;
    final PromoItemView avatarView;
    final MessageTipView captionView;
    RatioView leftIcon;
    RatioView rightIcon;
    TextView extraText;
    /**
     * Every other child is positioned with RelativeLayout rules against this view's id.
     */
    private LoadingView textView;
    /**
     * Also installed through super.setOnClickListener, so it is always the view's real click
     * listener.
     */
    private BQMMMessageTextClickedListener clickListener;

    public DTStoreMessageView(Context context) {
        this(context, null);
    }
    public DTStoreMessageView(Context context, int defStyle) {
        this(context, null, 0, defStyle);
    }

    public DTStoreMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public DTStoreMessageView(final Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All public constructors end here. The int-only constructor passes its argument as the style
     * resource.
     */
    private DTStoreMessageView(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);

        // With no style given, the resource named DTStoreMessageView is looked up. If the lookup
        // throws, defStyleRes stays 0.
        if (defStyleRes == 0) {
            try {
                defStyleRes = ResourceUtils.getResourceId(context, "style", "DTStoreMessageView");
            } catch (ClassNotFoundException e) {}
        }

        themeContext = new ContextThemeWrapper(context, defStyleRes);

        textView = new LoadingView(themeContext);
        textView.setId(IdGenerator.generateId());
        textView.setId(IdGenerator.generateId());
        // The id must exist before the rules below refer to it. Otherwise the decorations would
        // not be anchored to the text.
        int textViewId = textView.getId();
        // Each text the LoadingView sets passes through modifyTextBeforeDisplay, so subclasses can
        // change it.
        textView.setOnTextSetListener(new LoadingView.OnTextSetListener() {
            @Override
            public CharSequence onSetText(CharSequence text) {
                return modifyTextBeforeDisplay(text);
            }
        });
        // Children added later draw on top. The text is added first, so the icons, avatar and
        // badge draw over it.
        addView(textView);

        // Aligning all four edges to the text view stretches the icon over the text's bounds, even
        // though it is wrap_content.
        leftIcon = new RatioView(context);
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_LEFT, textViewId);
            params.addRule(RelativeLayout.ALIGN_TOP, textViewId);
            params.addRule(RelativeLayout.ALIGN_RIGHT, textViewId);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, textViewId);
            leftIcon.setLayoutParams(params);
        }
        leftIcon.setVisibility(GONE);
        addView(leftIcon);

        // Same bounds as the left icon; it differs only in which badge overlay it shows.
        rightIcon = new RatioView(context);
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_LEFT, textViewId);
            params.addRule(RelativeLayout.ALIGN_TOP, textViewId);
            params.addRule(RelativeLayout.ALIGN_RIGHT, textViewId);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, textViewId);
            rightIcon.setLayoutParams(params);
        }
        rightIcon.setVisibility(GONE);
        addView(rightIcon);

        // Anchored to the text view's top-right corner.
        avatarView = new PromoItemView(getContext());
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_RIGHT, textView.getId());
            params.addRule(ALIGN_TOP, textView.getId());
            avatarView.setVisibility(View.GONE);
            addView(avatarView, params);
        }

        {
            // A frame spanning the text's width, with its bottom edge 4dp above the text's bottom,
            // so the badge label sits inside the text's lower edge.
            FrameLayout dummy = new FrameLayout(context);
            int margin;
            {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_BOTTOM, textViewId);
                params.addRule(ALIGN_LEFT, textViewId);
                params.addRule(ALIGN_RIGHT, textViewId);
                // The same 4dp value is reused as the padding on all four sides of extraText.
                margin = DensityUtils.dpToPx(context, 4f);
                params.bottomMargin = margin;
                dummy.setLayoutParams(params);
            }

            // Badge label, centred horizontally in the frame, 10sp, hidden until a badge with text
            // or a background colour arrives.
            extraText = new TextView(context);
            {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                extraText.setLayoutParams(params);
            }
            extraText.setPadding(margin, margin, margin, margin);
            extraText.setGravity(Gravity.CENTER);
            extraText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            extraText.setVisibility(View.GONE);
            dummy.addView(extraText);
            addView(dummy);
        }

        // Laid out below the text at the parent's left edge, 6dp down.
        captionView = new MessageTipView(context);
        {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(BELOW, textView.getId());
            params.addRule(ALIGN_PARENT_LEFT);
            params.topMargin = DensityUtil2.dpToPx(6);
            captionView.setLayoutParams(params);
        }
        captionView.setVisibility(View.GONE);
        addView(captionView);

        clickListener = new BQMMMessageTextClickedListener(this);
        // Calling super skips this class's override, which would only store a user listener inside
        // clickListener.
        super.setOnClickListener(clickListener);
    }

    /**
     * Resets decoration state for a new message and drops any previous detail, so stale ad data is
     * neither drawn nor clicked.
     */
    final void applyTypeVisibility(String type) {
        stickerResult = null;
        // EMOJITYPE hides the avatar and caption entirely. Any other type makes them INVISIBLE,
        // which still reserves their layout space while a detail may load.
        avatarView.setVisibility(TextUtils.equals(type, EMOJITYPE) ? View.GONE : View.INVISIBLE);
        captionView.setVisibility(TextUtils.equals(type, EMOJITYPE) ? View.GONE : View.INVISIBLE);
        leftIcon.setVisibility(GONE);
        rightIcon.setVisibility(GONE);
        extraText.setVisibility(GONE);
    }

    /**
     * A null code makes no request and changes nothing.
     */
    private void fetchSticker(final String code) {
        if (code == null) { return; }

        captionView.setVisibility(View.INVISIBLE);
        Analytics.requestMessageDetail(code, new ResultListener() {
            @Override
            public void success(MessageDetail detail) {
                // Drops late responses. Example: showSticker for code a, then for b before a
                // answers. When a's response comes, code a differs from stickerCode b, so it is
                // ignored.
                if (!TextUtils.equals(code, stickerCode)) { return; }
                stickerResult = detail;


                // The posted runnable reads stickerResult only when it runs. If the else branch
                // below clears it first, the runnable sees null and changes nothing, which is the
                // same result as for a non-type-1 detail.
                refreshViews();

                // Type 1 with ad, or type 3 with trackInfo, records the tracked link in adUrl for
                // clicks. Any other detail returns to the plain FACETYPE state, which also clears
                // stickerResult.
                if (stickerResult.type == 1
                        && stickerResult.ad != null) {
                    adUrl = LinkHandler.openTracked(stickerResult.ad.trackInfo, "imagetail_1", null, null);
                } else if (stickerResult.type == 3
                        && stickerResult.trackInfo != null) {
                    adUrl = LinkHandler.openTracked(stickerResult.trackInfo, "imagetail_3", null, null);
                } else {
                    applyTypeVisibility(FACETYPE);
                }
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                if (!TextUtils.equals(code, stickerCode)) { return; }
                // With no detail, refreshViews makes no change, so the caption stays invisible as
                // fetchSticker left it.
                stickerResult = null;
                refreshViews();
            }
        });
    }

    /**
     * View changes always run on the main thread, so this can be called from the request callback.
     * Only a type 1 detail with ad changes anything. Otherwise the state set by
     * applyTypeVisibility stays.
     */
    final void refreshViews() {
        // Posting also lets this be called from the request callback.
        Handlers.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MessageDetail detail = stickerResult;
                if (detail != null
                        && detail.type == 1
                        && detail.ad != null) {
                    String avatarUri = detail.ad.badgeImage;

                    // With no badge image, the avatar keeps its previous visibility, which is
                    // invisible after a reset.
                    if (avatarUri != null) {
                        avatarView.setVisibility(View.VISIBLE);
                        // Loaded as a 25dp square.
                        int avatarDiameterPx = DensityUtil2.dpToPx(25);
                        avatarView.load(avatarUri, avatarDiameterPx, avatarDiameterPx, null);
                    }

                    String[] names = detail.ad.titles;
                    // Missing titles become empty strings. Example: titles of one element a give
                    // name1 a and name2 empty, and the caption is shown because name1 is not
                    // empty.
                    String name1 = names.length > 0 ? names[0] : "";
                    String name2 = names.length > 1 ? names[1] : "";

                    captionView.setPrimaryText(name1, detail.ad.titleStyles[0]);
                    captionView.setSecondaryText(name2, detail.ad.titleStyles[1]);

                    if (!TextUtils.isEmpty(name1) || !TextUtils.isEmpty(name2)) {
                        captionView.setVisibility(View.VISIBLE);
                    }

                    if (detail.ad.badge != null) {
                        BadgeInfo extra = detail.ad.badge;
                        // The label shows if it has text or a background colour. Text colour alone
                        // does not show it.
                        if (extra.text != null || extra.backgroundColor != null) {
                            extraText.setVisibility(VISIBLE);

                            if (extra.text != null) {
                                extraText.setText(extra.text);
                            }
                            if (extra.backgroundColor != null) {
                                extraText.setBackgroundColor(extra.backgroundColor);
                            } else {
                                // The background is cleared so a colour from an earlier badge does
                                // not remain.
                                DrawableUtils.setBackground(extraText, null);
                            }
                            // With no text colour, the label keeps whatever colour it had before.
                            if (extra.textColor != null) {
                                extraText.setTextColor(extra.textColor);
                            }
                        } else {
                            extraText.setVisibility(GONE);
                        }

                        // The first overlay covers the text through leftIcon and the second
                        // through rightIcon. Each is hidden when its entry is null.
                        if (extra.overlays[0] != null) {
                            leftIcon.setVisibility(VISIBLE);
                            DrawableUtils.setBackground(leftIcon, new ImageDrawable(extra.overlays[0], null, getResources(), false, null));
                        } else {
                            leftIcon.setVisibility(GONE);
                        }

                        if (extra.overlays[1] != null) {
                            rightIcon.setVisibility(VISIBLE);
                            DrawableUtils.setBackground(rightIcon, new ImageDrawable(extra.overlays[1], null, getResources(), false, null));
                        } else {
                            rightIcon.setVisibility(GONE);
                        }
                    } else {
                        // An ad without a badge hides the label and both overlay icons.
                        extraText.setVisibility(GONE);
                        leftIcon.setVisibility(GONE);
                        rightIcon.setVisibility(GONE);
                    }
                }
            }
        });
    }

    @Deprecated
    public void setBigEmojiShowSize(int size) {
        setStickerSize(size);
    }

    public void setStickerSize(int size) {
        // The size is forwarded to the text view's big-emoji size. The deprecated setter above
        // reaches this as well.
        textView.setBigEmojiSize(size);
    }

    @Deprecated
    public void setSmallEmojiShowSize(int size) {
        setEmojiSize(size);
    }

    public void setEmojiSize(int size) {
        textView.setSmallEmojiSize(size);
    }

    /**
     * Wraps the token as a one-element STICKER message. As FACETYPE, it triggers a detail request.
     */
    public void showSticker(String token) {
        DTStoreMessage message = new DTStoreMessage(1);
        message.add(new DTStoreMessageElement(DTStoreMessageElement.Type.STICKER, token));
        showMessage(message, FACETYPE);
    }

    public void showSticker(DTStoreSticker sticker) {
        showSticker(sticker.code);
    }

    /**
     * As EMOJITYPE, no detail is requested, and the avatar and caption take no space.
     */
    public void showText(String text) {
        DTStoreMessage message = new DTStoreMessage(1);
        message.add(new DTStoreMessageElement(DTStoreMessageElement.Type.TEXT, text));
        showMessage(message, EMOJITYPE);
    }

    public void showMessage(DTStoreMessage message, String type) {
        // A null message leaves the view and stickerCode as they were.
        if (message == null) { return; }

        // The text is set before the reset. refreshViews works on the decorations only.
        textView.setMessage(message.toString(), type, message.toJSONArray());

        applyTypeVisibility(type);
        // Cleared first so any response still pending for the previous sticker fails the code
        // check in fetchSticker.
        stickerCode = null;

        // Only the first element is used. Its value is parsed as a SessionToken, and the payload
        // becomes the code used both for the request and for the staleness check.
        if (type.equals(FACETYPE) && message.size() > 0) {
            stickerCode = SessionToken.parse(message.get(0).value).payload;
            fetchSticker(stickerCode);
        }
    }

    /**
     * Once set, the click listener is only forwarded while the text view reports emoji spans.
     */
    public void setDisableNextListenerUntilSuccess() {
        clickListener.disableUntilSuccess = true;
    }

    public void setUnicodeEmojiSpanSizeRatio(float ratio) {
        textView.setEmojiScale(ratio);
    }

    public String getStickerCode() {
        // Null after a non-FACETYPE message or an empty FACETYPE message.
        return stickerCode;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Stores the listener inside the internal one, so ad and emoji handling still run before
        // it.
        clickListener.setUserListener(listener);
    }

    public void setScrolling(boolean isScrolling) {
        // While scrolling, the text view is suspended through setSuspended.
        textView.setSuspended(isScrolling);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize (unit, size);
    }

    public void setMovementMethod(MovementMethod movement) {
        textView.setMovementMethod(movement);
    }

    public void setMaxWidth(int max) {
        textView.setMaxWidth(max);
    }

    public void setMaxWidthDip(float dip) {
        // Converts dp to pixels, then applies the result as the text view's maximum width.
        setMaxWidth(DensityUtil2.dpToPx(dip));
    }

    public void setConflictSpanClasses(Class[] spanClasses) {
        textView.setSpanClasses(spanClasses);
    }

    /**
     * Override this method in case of modifying the text before setting into view.
     * @param text The original CharSequence
     * @return The modified CharSequence
     */
    public CharSequence modifyTextBeforeDisplay(CharSequence text) {
        // The default returns the text unchanged.
        return text;
    }

    /**
     * The view's single click handler. It handles ad or emoji clicks first, then calls the user
     * listener.
     */
    private static class BQMMMessageTextClickedListener implements View.OnClickListener {
        private boolean disableUntilSuccess = false;
        private View.OnClickListener userListener;
        /**
         * The view is held weakly; if it has been collected, a click does nothing.
         */
        private WeakReference<DTStoreMessageView> viewRef;

        BQMMMessageTextClickedListener(DTStoreMessageView v) {
            viewRef = new WeakReference<DTStoreMessageView>(v);
        }

        void setUserListener(View.OnClickListener userListener) {
            this.userListener = userListener;
        }

        @Override
        public void onClick(View view) {
            DTStoreMessageView amtv = viewRef.get();
            if (amtv != null) {
                // The view's context is cast to Activity, so the view must be created from an
                // Activity.
                Activity activity = (Activity) amtv.getContext();
                if (activity != null) {
                    MessageDetail detail = amtv.stickerResult;
                    // An ad action takes precedence. The emoji detail opens only when there is no
                    // ad action and the text view reports a current code.
                    if (detail != null
                            && detail.ad != null
                            && detail.ad.action != null) {
                        LinkHandler.handleAction(
                            activity,
                            detail.ad.action,
                            detail.ad.trackInfo,
                            "imagetail_adclick",
                            null,
                            amtv.adUrl
                        );
                    } else if (amtv.textView.getCurrentCode() != null) {
                        EmojiManager.getInstance().openEmojiDetail(
                                activity, amtv.textView.getCurrentCode()
                        );
                    }
                }

                // The user listener runs after the built-in handling. Once
                // setDisableNextListenerUntilSuccess was called, it runs only while the text view
                // has emoji spans.
                if (userListener != null && (!disableUntilSuccess || amtv.textView.hasEmojiSpans())) {
                    userListener.onClick(view);
                }
            }
        }
    }
}
