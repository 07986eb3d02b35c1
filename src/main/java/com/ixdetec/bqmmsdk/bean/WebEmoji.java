package com.ixdetec.bqmmsdk.bean;

/**
 * A sticker shown from a web address rather than from a stored package.
 */
public class WebEmoji extends Emoji {

    private boolean is_animated;
    private boolean webEmoji;

    public boolean getIs_animated() {
        return is_animated;
    }

    public void setIs_animated(boolean is_animated) {
        this.is_animated = is_animated;
    }

    public void setWebEmoji(boolean webEmoji) {
        this.webEmoji = webEmoji;
    }
}
