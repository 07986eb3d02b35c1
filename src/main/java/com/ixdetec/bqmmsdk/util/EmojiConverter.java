package com.ixdetec.bqmmsdk.util;

import android.content.Context;

import com.valnezo.store.api.model.AdBanner;
import com.valnezo.store.api.model.ApiResponse;
import com.valnezo.store.api.model.Category;
import com.valnezo.store.api.model.Emoji2;
import com.ixdetec.baseframe.utils.FileUtil;
import com.ixdetec.bqmmsdk.bean.AdBannerInfoBean;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.bean.PackageCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the sticker service's package, emoji, category and banner items into the SDK's beans.
 */
public class EmojiConverter {

    /**
     * Packages without their emojis, as listed in categories; they are not downloaded yet.
     */
    public static List<EmojiPackage> toPackages(Context context, List<ApiResponse> items) {
        List<EmojiPackage> packages = new ArrayList<EmojiPackage>();
        if (items != null) {
            for (ApiResponse item : items) {
                packages.add(toPackage(item));
            }
        }
        return packages;
    }

    /**
     * Packages with their emojis. Downloaded ones are downloaded-package tabs whose emojis point
     * at their stored files; the others are preload tabs offering the download.
     */
    public static List<EmojiPackage> toDetailedPackages(Context context, List<ApiResponse> items, boolean downloaded) {
        List<EmojiPackage> packages = toPackages(context, items);
        for (int i = 0; i < packages.size(); i++) {
            EmojiPackage pkg = packages.get(i);
            List<Emoji> emojis = convert(items.get(i).getEmojis());
            pkg.setEmojis(emojis);
            pkg.setIshaddown(downloaded);
            pkg.setDownstate(downloaded ? "1" : "0");
            pkg.setTab_type(downloaded ? "2" : "1");
            if (downloaded) {
                pkg.setPathofchatIcon(FileUtil.getEmojiPath(context, pkg.getGuid(), "", 0));
                for (Emoji emoji : emojis) {
                    emoji.setPathofThumb(FileUtil.getEmojiPath(context, pkg.getGuid(), emoji.getGuid(), 1));
                    emoji.setPathofImage(FileUtil.getEmojiPath(context, pkg.getGuid(), emoji.getGuid(), 2));
                }
            }
        }
        return packages;
    }

    private static EmojiPackage toPackage(ApiResponse item) {
        EmojiPackage pkg = new EmojiPackage();
        pkg.setGuid(item.getGuid());
        pkg.setName(item.getName());
        pkg.setIntro(item.getIntro());
        pkg.setCover(item.getCover());
        pkg.setChatIcon(item.getChatIcon());
        pkg.setBanner(item.getBanner());
        pkg.setCopyright(item.getCopyright());
        pkg.setAuthor(item.getAuthorName());
        pkg.setCreatetime(item.getCreateTime());
        pkg.setPromotion(item.getPromotion());
        pkg.setIs_emoji(item.isEmoji());
        pkg.setRecommend_pic(item.getRecommendPic());
        pkg.setPreload(item.getPreload());
        pkg.setAuthorGUID(item.getAuthorGuid());
        pkg.setAuthorName(item.getAuthorName());
        pkg.setAuthorIcon(item.getAuthorIcon());
        pkg.setAuthorDescription(item.getAuthorDescription());
        pkg.setIsDefaultPackage("1");
        pkg.setTab_type("1");
        return pkg;
    }

    public static Emoji toEmoji(Emoji2 item) {
        Emoji emoji = new Emoji();
        emoji.setGuid(item.getId());
        emoji.setEmoCode(item.getCode());
        emoji.setEmoText(item.getText());
        emoji.setPackageId(item.getPackageId());
        emoji.setThumbail(item.getThumbnail());
        emoji.setMainImage(item.getImage());
        emoji.setIsEmoji(item.isEmoji());
        return emoji;
    }

    public static List<Emoji> convert(List<Emoji2> items) {
        List<Emoji> emojis = new ArrayList<Emoji>();
        if (items != null) {
            for (Emoji2 item : items) {
                emojis.add(toEmoji(item));
            }
        }
        return emojis;
    }

    public static List<Emoji> toEmojis(List<Emoji2> items) {
        return convert(items);
    }

    public static List<Emoji> convertToEmojis(List<Emoji2> items) {
        return convert(items);
    }

    public static List<PackageCategoryBean> toCategories(Context context, List<Category> categories) {
        List<PackageCategoryBean> beans = new ArrayList<PackageCategoryBean>();
        for (Category category : categories) {
            PackageCategoryBean bean = new PackageCategoryBean();
            bean.setGuid(category.getGuid());
            bean.setCategoryName(category.getName());
            bean.setEmojiPackages(toPackages(context, category.getItems()));
            beans.add(bean);
        }
        return beans;
    }

    public static AdBannerInfoBean toAdBanner(Context context, AdBanner banner) {
        AdBannerInfoBean bean = new AdBannerInfoBean();
        bean.setEmojiPackages(toPackages(context, banner.getItems()));
        return bean;
    }
}
