/*
 * TextView that shows a message of mixed text and emoji, or a single web sticker. It first fills
 * the text with placeholder spans, then replaces them once the emoji data arrives. setMessage
 * wraps code, type and JSON into an EmojiMessage whose hashCode identifies the current content.
 * updateContent shows placeholders and then either fetches emoji by code through
 * EmojiLoadCallback, or looks up or downloads a web sticker. Results return as Messages on
 * MessageHandler, each stamped with a hash, and are dropped if the view now holds different
 * content. setText runs every text through EmojiSpanUtil, and EmojiSpan animations start and stop
 * with attach, detach and visibility.
 */
package com.ixdetec.bqmmsdk.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.valnezo.sdk.widget.player.DrawableLoader;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.collection.DrawableIds;
import com.valnezo.store.session.SessionToken;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmsdk.bean.WebGifInfo;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.cache.EmojiSpanUtil;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.download.GifData;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.manager.EmojiMessageUtils;
import com.ixdetec.bqmmsdk.view.span.EmojiDrawable;
import com.ixdetec.bqmmsdk.view.span.EmojiSpan;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Emoji表情视图，用于显示有表情的文本，表情异步加载、带有加载中和失败图标，并在需要时异步下载。
 */
public class LoadingView extends TextView implements ContentReloader {

    /**
     * Lets the owner rewrite the spanned text just before it reaches TextView; the returned
     * sequence is what gets displayed.
     */
    public interface OnTextSetListener {
        CharSequence onSetText(CharSequence text);
    }

    /**
     * Static across all instances and keyed by message hash. An entry means reload has already
     * refreshed that content; building final or failure spans removes it, so a later reload may
     * refresh again.
     */
    private static SparseArray<Boolean> displayedMarks = new SparseArray<>();

    private EmojiMessage messageInfo;

    private List<PlaceholderSpan> emojiSpans;

    private static class MessageHandler extends Handler {

        /**
         * The weak reference lets the view be collected while delayed messages are still queued.
         */
        WeakReference<LoadingView> viewRef;

        MessageHandler(LoadingView view) {
            viewRef = new WeakReference<>(view);
        }

        private static final int REFRESH_ANIMATIONS = 113;
        private static final int REFRESH_MESSAGE = 112;
        private static final int REFRESH_ANIMATABLE = 114;

        @Override
        public void handleMessage(Message msg) {
            LoadingView view = viewRef.get();
            if (view == null) {
                return;
            }
            // arg1 holds the message hash taken when createMessage ran; a different hash now means
            // the content changed, so the message is ignored.
            if (view.messageInfo.hashCode() != msg.arg1) {
                return;
            }
            switch (msg.what) {
                case REFRESH_ANIMATABLE:
                    view.showWebEmoji((WebEmoji) msg.obj);
                    break;

                // A null or empty list here ends in the failure icons via setMessageContent.
                case REFRESH_MESSAGE:
                    view.setMessageContent((List<Object>) msg.obj);
                    break;

                // Sent 50 ms after showLoading and at once after showFailed. It marks every
                // placeholder span in emojiSpans inactive and requests a redraw.
                case REFRESH_ANIMATIONS:
                    for (PlaceholderSpan span : view.emojiSpans) {
                        span.setActive(false);
                    }
                    view.postInvalidate();
                    break;
            }
        }
    }

    /**
     * Normalised form of one message. Each JSON row holds [text, kind], where kind "1" is a small
     * emoji, "2" a big emoji, and anything else plain text, as read by buildSpans and
     * getEmojiType. For webtype the rows are objects instead.
     */
    class EmojiMessage {

        public EmojiMessage(String code, String type, JSONArray jsonData) throws JSONException {
            // emojiCodes 在此时尚未赋值
            boolean hasEmojiCodes = !TextUtils.equals(type, "facetype") && emojiCodes != null && emojiCodes.size() > 0;
            String msgCode = null;

            if (type != null && type.equals("webtype")) {

                this.jsonData = jsonData;

            } else {

                // facetype keeps only the first element of the first row and forces it to kind
                // "2", so a face message shows as one big emoji.
                if (type != null && type.equals("facetype")) {
                    // 提取表情
                    JSONArray image = jsonData.getJSONArray(0);
                    JSONArray smallImage = new JSONArray();
                    smallImage.put(image.get(0));
                    smallImage.put("2");
                    jsonData = new JSONArray();
                    jsonData.put(smallImage);
                }

                // Without JSON, the code string becomes a single row of kind "0", which buildSpans
                // appends as plain text with no span; emojiCodes then stays null.
                if (jsonData != null) {
                    // JSONData存在，直接使用
                    this.jsonData = jsonData;
                    emojiCodes = EmojiMessageUtils.getMsgEmojiCodes(jsonData);
                    msgCode = EmojiMessageUtils.getMsgContentString(jsonData);
                } else {
                    // JSONData不存在，生成一个
                    JSONArray item = new JSONArray();
                    item.put(code);
                    item.put("0");
                    this.jsonData = new JSONArray();
                    this.jsonData.put(item);
                    msgCode = code;
                }
            }
            this.code = msgCode;
            this.type = resolveType(type, hasEmojiCodes);
        }

        private String code;
        private JSONArray jsonData;
        private List<String> emojiCodes;
        private String type;

        private String resolveType(String type, boolean hasEmojiCodes) {
            if (type.equals("webtype")) {
                return "webtype";
            } else if (type.equals("facetype")) {
                return "facetype";
            } else if (type.equals("emojitype")) {
                if (hasEmojiCodes) {
                    return "emojitype";
                }
                return "textType";
            }
            return "textType";
        }

        public String getType() {
            return type;
        }

        public List<String> getEmojiCodes() {
            return emojiCodes;
        }

        public String getCode() {
            return code;
        }

        public JSONArray getJsonData() {
            return jsonData;
        }

        /**
         * Sum of the three field hashes. It stamps Messages, names EmojiDrawables, keys
         * displayedMarks and lets setMessage skip content it already shows.
         */
        @Override
        public int hashCode() {
            int result = 0;
            if (type != null) {
                result += type.hashCode();
            }
            if (code != null) {
                result += code.hashCode();
            }
            if (jsonData != null) {
                result += jsonData.hashCode();
            }
            return result;
        }
    }

    OnTextSetListener textSetListener;

    // 加载中占位图
    private Drawable placeholderDrawable;

    /**
     * A second loader for the same asset, because buildSpans gives the small and big placeholders
     * different bounds; one shared Drawable would take only the last setBounds.
     */
    private Drawable placeholderDrawable2;

    /**
     * Set to the last emoji payload in buildMessageSpans and cleared at the start of every
     * updateContent.
     */
    private String currentCode;

    /**
     * Constructor for codes.
     */
    public LoadingView(Context context) {
        this(context, null);
    }

    /**
     * Constructor for XML layout.
     */
    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor for recursive call and custom styles.
     */
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        emojiSpans = new ArrayList<PlaceholderSpan>();

        attached = false;
        try {
            placeholderDrawable = new DrawableLoader(context.getResources(),"bqmm_emoji_loading.png");
            placeholderDrawable2 = new DrawableLoader(context.getResources(),"bqmm_emoji_loading.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * 是否在更新内容时显示加载中占位图。
     */
    private boolean enabled = true;

    // ================================================================================
    // 公共方法
    // ================================================================================

    /**
     * 获取最近显示的表情编码。
     */
    public String getCurrentCode() {
        return currentCode;
    }

    public boolean hasEmojiSpans() {
        return hasEmojiSpans;
    }

    public boolean isEmojiEnabled() {
        return enabled;
    }

    /**
     * 暂停加载表情内容
     */
    public void setSuspended(boolean suspended) {
        // Read only in updateContent. A suspended view still shows placeholders but starts no
        // load, and clearing the flag does not start loading by itself.
        this.suspended = suspended;
    }

    /**
     * Boxed Boolean, hence the null check in setText.
     */
    private Boolean attached = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        resumeAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        pauseAnimations();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only spans already in the text are affected; text set later gets its spans started in
        // setText when the view is attached.
        switch (visibility) {
            case VISIBLE:
                resumeAnimations();
                break;
            case INVISIBLE:
            case GONE:
                pauseAnimations();
                break;
        }
    }

    /**
     * 设置要显示的文本，该文本可以包含嵌入的动画表情。
     *
     * @param text
     * @param type
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Old spans are stopped before the text is replaced. New spans start here only when
        // attached; otherwise onAttachedToWindow starts them.
        pauseAnimations();

        Spannable varnish;
        if (text instanceof Spannable) {
            varnish = (Spannable) text;
        } else {
            varnish = new SpannableString(text);
        }
        // The whole range is passed to EmojiSpanUtil with the current emojiScale, paint and
        // spanClasses. Plain strings are wrapped first so spans can be attached.
        EmojiSpanUtil.addEmojiSpans(varnish, 0, varnish.length(), emojiScale,
                getPaint(), spanClasses);

        if (textSetListener != null) {
            text = textSetListener.onSetText(varnish);
        } else {
            text = varnish;
        }

        super.setText(text, type);

        if (attached != null && attached) {
            resumeAnimations();
        }
    }

    /**
     * 获取文本中所包含的所有Emoji Span
     *
     * @return 文本中的Emoji Span
     */
    private EmojiSpan[] getEmojiSpans(CharSequence text) {
        // Plain strings carry no spans, so null is returned and callers skip them.
        if (text instanceof Spanned) {
            return ((Spanned) text).getSpans(0, ((Spanned) text).length(), EmojiSpan.class);
        }
        return null;
    }

    /**
     * 启动Emoji Span
     *
     * @param spans Emoji Span
     */
    private void startSpans(EmojiSpan[] spans) {
        for (EmojiSpan span : spans) {
            span.start();
        }
    }

    /**
     * 暂停Emoji Span
     *
     * @param spans Emoji Span
     */
    private void stopSpans(EmojiSpan[] spans) {
        for (EmojiSpan span : spans) {
            span.stop();
        }
    }

    /**
     * 恢复有表情的动画，只添加了Emoji Span的部分生效
     */
    private void resumeAnimations() {
        EmojiSpan[] spans = getEmojiSpans(getText());
        if (spans != null) {
            startSpans(spans);
        }
    }

    /**
     * 暂停有表情的动画，只对调用setText设置过的文本生效
     */
    private void pauseAnimations() {
        EmojiSpan[] spans = getEmojiSpans(getText());
        if (spans != null) {
            stopSpans(spans);
        }
    }

    /**
     * 为true时更新内容不加载表情。
     */
    private boolean suspended = false;

    /**
     * 表情缩放倍率
     */
    private float emojiScale = 1.0f;

    /**
     * 处理表情Span时使用的Span类型
     */
    private Class[] spanClasses = null;

    /**
     * 小图尺寸
     */
    private int smallEmojiSize = -1;

    /**
     * 大图尺寸
     */
    private int bigEmojiSize = 120;

    /**
     * 设置缩放倍率。
     *
     * @param emojiScale
     */
    public void setEmojiScale(float emojiScale) {
        this.emojiScale = emojiScale;
    }

    /**
     * 设置处理表情Span时使用的Span类。
     *
     * @param spans
     */
    public void setSpanClasses(Class[] spans) {
        spanClasses = spans;
    }

    /**
     * 获取大表情的显示尺寸。
     */
    public int getBigEmojiSize() {
        return bigEmojiSize;
    }

    /**
     * 设置大表情的显示尺寸，默认是120px。
     *
     * @param size
     */
    public void setBigEmojiSize(int size) {
        bigEmojiSize = size;
    }

    /**
     * 设置小图表情的显示尺寸，默认会显示文字大小
     *
     * @param size
     */
    public void setSmallEmojiSize(int size) {
        smallEmojiSize = size;
    }

    /**
     * 设置视图圆角半径（像素），内容按圆角裁剪。
     *
     * @param radius
     */
    public void setCornerRadius(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    // ================================================================================
    // 设置表情
    // ================================================================================

    /**
     * 设置表情内容
     *
     * @param emoji 表情对象
     */
    public void setEmoji(Emoji emoji) {
        JSONArray emojiInfo = new JSONArray();
        emojiInfo.put(emoji.getEmoCode());
        emojiInfo.put("2");
        JSONArray infos = new JSONArray();
        infos.put(emojiInfo);
        setEmojiArray(infos);
    }

    /**
     * 设置文本表情混排
     *
     * @param emojiArray 表情数组，被解析后会创建为对应的Span。
     */
    public void setEmojiArray(JSONArray emojiArray) {
        String content = EmojiMessageUtils.getMsgContentString(emojiArray);
        setMessage(content, "facetype", emojiArray);
    }

    /**
     * Web sticker size in pixels, set by setWebSticker and used for both the placeholder bounds
     * and the final EmojiDrawable.
     */
    private int mStickW = 0;
    private int mStickH = 0;

    /**
     * 设置网络图片表情
     *
     * @param guid
     * @param url
     * @param sourceW
     * @param sourceH
     * @param isGif
     */
    public void setWebSticker(String guid, String url, int sourceW, int sourceH, int isGif) {
        // The longer side is scaled into 75 to 110 dp before DensityUtil2.dpToPx. Example: 300x150
        // gives s = 110/300, about 110x55 dp, and 50x40 gives s = 1.5, 75x60 dp. Sizes already in
        // range keep s = 1.
        int w = sourceW;
        int h = sourceH;
        int m = Math.max(w, h);
        float s = 1;
        if (m > 110) {
            s = 110 / (float) m;
        } else if (m < 75) {
            s = 75 / (float) m;
        }

        mStickW = DensityUtil2.dpToPx(sourceW * s);
        mStickH = DensityUtil2.dpToPx(sourceH * s);

        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonItem = new JSONObject();
            jsonItem.put("url", url);
            jsonItem.put("guid", guid);
            // These four keys are read back by loadWebEmoji, and the url doubles as the message
            // code.
            jsonItem.put("isGif", isGif == 1 ? true : false);
            jsonItem.put("packageId", "websticker_main_package");
            jsonArray.put(jsonItem);
            setMessage(url, "webtype", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean hasEmojiSpans = false;

    private static final String IMAGE_ANIMATABLE = "bqmmGif";

    /**
     * 设置Gif内容
     */
    private void showWebEmoji(WebEmoji emoji) {
        // A null emoji stands for a failed load and shows the failure icons instead.
        if (emoji == null) {
            showFailed();
            return;
        }
        emoji.setWebEmoji(true);
        emoji.setIsEmoji(false);

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(IMAGE_ANIMATABLE);
        hasEmojiSpans = true;
        // The drawable's key is the message hash as a string, the same value reload compares
        // against after parsing.
        EmojiDrawable drawable = new EmojiDrawable(emoji, String.valueOf(messageInfo.hashCode()), this, this.mStickW, this.mStickH);
        EmojiSpan.ViewCallback callback = new EmojiSpan.ViewCallback(this);
        spannable.setSpan(new EmojiSpan(drawable, callback),
                spannable.length() - IMAGE_ANIMATABLE.length(),
                spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Clearing the mark lets one later reload with this hash refresh the content again.
        removeCache(messageInfo.hashCode());
        setText(spannable);
    }

    /**
     * 设置消息内容
     *
     * @param code      消息文本
     * @param type      消息类型
     * @param jsonArray 消息内容数组
     */
    public void setMessage(String code, String type, JSONArray jsonArray) {
        // The new EmojiMessage replaces the old one before the comparison, so even an unchanged
        // facetype message reports a view statistic. A JSON error keeps the previous message and
        // returns.
        EmojiMessage oldMsgInfo = messageInfo;
        try {
            messageInfo = new EmojiMessage(code, type, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // 仅facetype消息上报浏览统计
        if (TextUtils.equals(type, "facetype") &&
                messageInfo.emojiCodes != null && messageInfo.emojiCodes.size() > 0) {
            String emojiCode = messageInfo.emojiCodes.get(0);
            if (emojiCode != null) {
                SessionToken sessionToken = SessionToken.parse(emojiCode);
                BQMMEventParam statisticsEvent = new BQMMEventParam();
                statisticsEvent.setEmojiCode(sessionToken.payload);
                statisticsEvent.setSessionId(sessionToken.sessionId);
                statisticsEvent.setCount(1);
                ShopStatistics.reportEvent("viewEmoji", statisticsEvent);
            }
        }

        // A matching hash means this content is already shown or loading, so nothing is rebuilt.
        if (oldMsgInfo != null && messageInfo.hashCode() == oldMsgInfo.hashCode()) {

            return;
        }

        updateContent();
    }

    /**
     * 根据messageInfo信息，更新消息内容。
     */
    private void updateContent() {
        // Placeholders are built before the suspension check, so a suspended view still switches
        // to the loading state.
        currentCode = null;

        if (isEmojiEnabled()) {
            // 显示loadingSpan
            showLoading();
        }

        if (suspended) {
            return;
        }

        if (TextUtils.equals(messageInfo.getType(), "webtype")) {
            loadWebEmoji();
        } else {
            loadEmojiFromNetwork();
        }
    }

    private void loadWebEmoji() {
        try {
            String emoPicUrl = messageInfo.getJsonData().getJSONObject(0).getString("url");
            String guid = messageInfo.getJsonData().getJSONObject(0).getString("guid");
            boolean isGif = messageInfo.getJsonData().getJSONObject(0).getBoolean("isGif");
            String packageId = messageInfo.getJsonData().getJSONObject(0).getString("packageId");

            // A cached gif with frames is recorded in the database and shown at once. Otherwise a
            // download is queued, and the result arrives through WebEmojiDownloadCallback. A
            // missing key throws JSONException, which is only logged, leaving the placeholder on
            // screen.
            GifData dataImps = (GifData) DownloadLogger.getInstance().getGifValue(packageId, guid);
            if (dataImps != null && dataImps.getFrames().size() > 0) {
                WebGifInfo webGifInfo = new WebGifInfo();
                webGifInfo.setGifGuid(guid);
                webGifInfo.setPackageGuid(packageId);
                webGifInfo.setGifFrameCount(dataImps.getFrameCount());
                EmojiDatabase.getInstance().saveWebGif(webGifInfo);

                WebEmoji tempWebEmo = new WebEmoji();
                tempWebEmo.setGuid(guid);
                tempWebEmo.setMainImage(emoPicUrl);
                tempWebEmo.setIs_animated(isGif);
                tempWebEmo.setPackageId(packageId);
                showWebEmoji(tempWebEmo);
            } else {
                Log.d("tester", "downloadUrl:" + emoPicUrl);
                WebEmoji newWebEmo = new WebEmoji();
                newWebEmo.setMainImage(emoPicUrl);
                newWebEmo.setGuid(guid);
                newWebEmo.setIs_animated(isGif);
                newWebEmo.setPackageId(packageId);
                List<WebEmoji> downloadWebEmoji = new ArrayList<>();
                downloadWebEmoji.add(newWebEmo);
                DownloadObserverHub.getInstance().downloadWebEmojis(downloadWebEmoji,
                        new WebEmojiDownloadCallback(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadEmojiFromNetwork() {
        // When no emoji codes were extracted, the code string is shown as plain text. Otherwise
        // EmojiLoadCallback posts the split elements back to the handler.
        if (messageInfo.getEmojiCodes() != null) {
            final String code = messageInfo.code;
            EmojiManager.getInstance().fetchEmojis(messageInfo.getEmojiCodes(), new EmojiLoadCallback(this, code));
        } else {
            setText(messageInfo.getCode());
        }
    }

    private void removeCache(int hashCode) {
        displayedMarks.remove(hashCode);
    }

    /**
     * 表情赋值
     */
    private void buildSpans(Drawable smallIcon, Drawable bigIcon) {
        // Rebuilds the whole text from the JSON rows, reusing smallIcon and bigIcon for every span
        // of that size; rows of any other kind become plain text. The spans are kept in emojiSpans
        // so REFRESH_ANIMATIONS can deactivate them. Small icons fall back to the text size when
        // smallEmojiSize is not positive.
        emojiSpans.clear();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        JSONArray jsonArray = messageInfo.getJsonData();

        if (smallEmojiSize > 0) {
            smallIcon.setBounds(0, 0, smallEmojiSize, smallEmojiSize);
        } else {
            int size = (int) getTextSize();
            smallIcon.setBounds(0, 0, size, size);
        }

        if (TextUtils.equals(messageInfo.getType(), "webtype")) {
            // 网络图片表情
            bigIcon.setBounds(0, 0, mStickW, mStickH);
            String imagePlaceHolder = "webSticker";
            ssb.append(imagePlaceHolder);
            PlaceholderSpan span = new PlaceholderSpan(bigIcon);
            span.setActive(true);
            ssb.setSpan(span, 0, ssb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            emojiSpans.add(span);
        } else {
            bigIcon.setBounds(0, 0, bigEmojiSize, bigEmojiSize);

            try {
                // A malformed row ends the loop but keeps the text built so far.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray item = jsonArray.getJSONArray(i);
                    ssb.append(item.get(0).toString());
                    String emojiType = item.getString(1);
                    if (TextUtils.equals(emojiType, "1")) {
                        // 小表情
                        PlaceholderSpan span = new PlaceholderSpan(smallIcon);
                        span.setActive(true);
                        ssb.setSpan(span,
                                ssb.length() - item.get(0).toString().length(),
                                ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        emojiSpans.add(span);
                    } else if (TextUtils.equals(emojiType, "2")) {
                        // 大表情
                        PlaceholderSpan span = new PlaceholderSpan(bigIcon);
                        span.setActive(true);
                        ssb.setSpan(span,
                                ssb.length() - item.get(0).toString().length(),
                                ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        emojiSpans.add(span);
                    }
                }
            } catch (JSONException e) {
                Logger.log("JSONException when getMsgEmojiCodes");
            }
        }
        setText(ssb);
    }

    /**
     * 显示加载中的占位图
     */
    private void showLoading() {
        // After 50 ms the handler deactivates these placeholders, provided the message hash is
        // still current.
        buildSpans(placeholderDrawable, placeholderDrawable2);
        getMessageHandler().sendMessageDelayed(
                createMessage(MessageHandler.REFRESH_ANIMATIONS), 50);
    }

    /**
     * 显示加载失败的默认图片
     */
    private void showFailed() {
        // Failure icons go through buildSpans, so they sit where the loading placeholders were.
        // The mark is cleared so a later reload can retry.
        Drawable errorDrawable1 = getResources().getDrawable(
                DrawableIds.getInstance().emojiFailId);
        Drawable errorDrawable2 = getResources().getDrawable(
                DrawableIds.getInstance().stickerFailId);
        buildSpans(errorDrawable1, errorDrawable2);
        removeCache(messageInfo.hashCode());
        getMessageHandler().sendMessage(
                createMessage(MessageHandler.REFRESH_ANIMATIONS));
    }

    private void buildMessageSpans(List<Object> elements) {

        emojiSpans.clear();
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) instanceof Emoji) {
                int size;
                Emoji emoji = (Emoji) elements.get(i);

                // Each emoji becomes "[payload]" text under its span, and currentCode ends as the
                // payload of the last emoji.
                String emoAutoCode = SessionToken.parse(emoji.getEmoCode()).payload;
                currentCode = emoAutoCode;
                String emojiString = "[" + emoAutoCode + "]";
                ssb.append(emojiString);

                if (smallEmojiSize > 0) {
                    size = smallEmojiSize;
                } else {
                    size = (int) getTextSize();
                }

                // An emoji with no guid or image path gets a static fail drawable, sized by the
                // kind of the JSON row at the same index. If that drawable is missing, the
                // bracketed text shows without a span.
                if (TextUtils.isEmpty(emoji.getGuid())
                        || TextUtils.isEmpty(emoji.getPathofImage())) {
                    // 如果表情错乱，错乱表情加载占位图

                    Drawable errorDrawable =
                            ColorResources.getDrawable("bqmm_emoji_eo_fail_default", null);
                    if (errorDrawable != null) {
                        String emojiType;
                        try {
                            emojiType = getEmojiType(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emojiType = "smallEmoji";
                        }
                        if (emojiType.equals("smallEmoji")) {
                            // 小表情
                            errorDrawable.setBounds(0, 0, size, size);
                        } else if (emojiType.equals("bigEmoji")) {
                            errorDrawable.setBounds(0, 0, bigEmojiSize, bigEmojiSize);
                            // 大表情
                        }
                        ImageSpan imageSpan = new ImageSpan(errorDrawable);
                        ssb.setSpan(imageSpan,
                                ssb.length() - emojiString.length(),
                                ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                } else {
                    // 生成要显示的Gif
                    hasEmojiSpans = true;

                    // Small emoji use size and big ones bigEmojiSize; the message hash string
                    // becomes the drawable's key.
                    EmojiDrawable drawable = new EmojiDrawable(emoji, String.valueOf(messageInfo.hashCode()), size, bigEmojiSize, this);
                    EmojiSpan.ViewCallback callback = new EmojiSpan.ViewCallback(this);
                    ssb.setSpan(new EmojiSpan(drawable, callback),
                            ssb.length() - emojiString.length(),
                            ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                ssb.append(elements.get(i).toString());
            }
        }
        removeCache(messageInfo.hashCode());
        setText(ssb);
    }

    /**
     * 判断是大小表情 - 是图文混排的情况
     *
     * @param texttNum
     * @return
     * @throws JSONException
     */
    private String getEmojiType(int texttNum) throws JSONException {
        // The index is checked against the JSON rows, and an index out of range yields textType.
        // Kinds "1" and "2" map to small and big.
        String result = "textType";
        JSONArray jsonArray = messageInfo.getJsonData();
        if (jsonArray != null && jsonArray.length() > 0 && jsonArray.length() > texttNum) {
            JSONArray item = jsonArray.getJSONArray(texttNum);
            if (item.get(1).equals("1")) {
                // 小表情
                result = "smallEmoji";
            } else if (item.get(1).equals("2")) {
                // 大表情
                result = "bigEmoji";
            } else {
                result = "textType";
            }
        }
        return result;
    }

    /**
     * Stamps arg1 with the current message hash so handleMessage can drop the message if the
     * content has changed by then; messageInfo must already be set.
     */
    final Message createMessage(int what) {
        Message message = new Message();
        message.what = what;
        message.arg1 = messageInfo.hashCode();
        return message;
    }

    // ================================================================================
    // 消息更新机制
    // ================================================================================

    final Handler handler = new MessageHandler(this);

    final Handler getMessageHandler() {
        return handler;
    }

    /**
     * 复杂内容列表更新
     *
     * @param elements 要显示的混排内容
     */
    private void setMessageContent(List<Object> elements) {
        // Null or empty elements mean the fetch returned nothing usable.
        if (elements == null || elements.size() == 0) {
            showFailed();
        } else {
            buildMessageSpans(elements);
        }
    }

    /**
     * Refreshes only when s parses to the current hash and no mark exists yet; the mark then
     * blocks further reloads until spans are rebuilt. Non-numeric input is ignored. Example:
     * reload("12345") with hash 12345 and no mark calls updateContent once, and a second call does
     * nothing.
     */
    @Override
    public void reload(String s) {
        try {
            int hashCode = Integer.parseInt(s);
            if (messageInfo != null && hashCode == messageInfo.hashCode()) {
                if (displayedMarks.get(hashCode) == null) {
                    updateContent();
                    displayedMarks.put(hashCode, true);
                }
            }
        } catch (NumberFormatException ex) {
        }
    }

    public void setOnTextSetListener(OnTextSetListener listener) {
        textSetListener = listener;
    }
}
