package com.valnezo.sdk.sticker;

import com.valnezo.api.data.promotion.EmojiCodeInfo;
import com.valnezo.sdk.common.PromoAd;
import com.valnezo.sdk.common.PromoContent;
import com.valnezo.sdk.listener.LoadStateListener;
import com.valnezo.sdk.open.LinkHandler;

/**
 * A sticker that carries a promotion. The first play while it is seen tracks its impression;
 * pause and resume follow the page it is on.
 */
public class Sticker extends PromoAd implements LoadStateListener {
    public final EmojiCodeInfo meta;
    private final String source;
    private boolean playing;

    public Sticker(EmojiCodeInfo meta, String source) {
        super(new PromoContent(meta.link, meta.title));
        this.meta = meta;
        this.source = source;
    }

    public void play() {
        if (getTrackingParams() == null) {
            setTrackingParams(LinkHandler.openTracked(meta.title, source, null, null));
        }
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (getTrackingParams() != null) {
            playing = true;
        }
    }

    /** Its image is shown: it plays again if it had been played. */
    @Override
    public void onLoadSuccess() {
        resume();
    }

    @Override
    public void onLoadFailure() {
        pause();
    }
}
