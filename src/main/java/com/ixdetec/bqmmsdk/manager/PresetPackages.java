package com.ixdetec.bqmmsdk.manager;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;

/**
 * The built-in unicode emoji package, which is always offered unless the user deleted it.
 */
class PresetPackages {

    static final String GUID = "bqmm_unicode_emoji";

    static EmojiPackage getDefaultPackage() {
        return create("表情");
    }

    static EmojiPackage getEnglishPackage() {
        return create("Emoji");
    }

    private static EmojiPackage create(String name) {
        EmojiPackage pkg = new EmojiPackage();
        pkg.setGuid(GUID);
        pkg.setName(name);
        pkg.setIsDefaultPackage("0");
        pkg.setTab_type("2");
        pkg.setIs_emoji(true);
        pkg.setIshaddown(true);
        pkg.setDownstate("1");
        return pkg;
    }
}
