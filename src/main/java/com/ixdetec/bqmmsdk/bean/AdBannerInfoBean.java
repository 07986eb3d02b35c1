package com.ixdetec.bqmmsdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages shown in the store page banner.
 */
public class AdBannerInfoBean {

    private List<EmojiPackage> emojiPackages = new ArrayList<EmojiPackage>();

    public List<EmojiPackage> getEmojiPackages() {
        return emojiPackages;
    }

    public void setEmojiPackages(List<EmojiPackage> emojiPackages) {
        this.emojiPackages = emojiPackages;
    }
}
