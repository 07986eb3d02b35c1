package com.ixdetec.bqmmsdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of packages on the store page.
 */
public class PackageCategoryBean {

    private String guid;
    private String categoryName;
    private List<EmojiPackage> emojiPackages = new ArrayList<EmojiPackage>();

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<EmojiPackage> getEmojiPackages() {
        return emojiPackages;
    }

    public void setEmojiPackages(List<EmojiPackage> emojiPackages) {
        this.emojiPackages = emojiPackages;
    }
}
