package com.ixdetec.bqmmsdk.bean;

import android.content.Context;

import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.endpoints.PackageApi;
import com.valnezo.store.api.model.ApiResponse;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.util.EmojiConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An emoji package. Field names are the column names DbHelper stores; the emoji list is not a
 * column and is filled from the emoji table. Passed between screens as a Serializable extra.
 */
public class EmojiPackage implements Serializable {

    public interface FindOneCallback {
        void onSuccess(EmojiPackage emojiPackage);

        void onFailure(String errorMessage);
    }

    public interface FindManyCallback {
        void onSuccess(List<EmojiPackage> packages);

        void onFailure(String errorMessage);
    }

    private int id;
    private String guid;
    private String name;
    private String intro;
    private String cover;
    private String chatIcon;
    private String banner;
    private String copyright;
    private String author;
    private String createtime;
    private String pathofchatIcon;
    /**
     * "0" marks the built-in unicode emoji package, "1" every other package.
     */
    private String isDefaultPackage = "1";
    /**
     * "0" recommend tab, "1" preload tab, "2" downloaded package, "-1" collection tab.
     */
    private String tab_type = "2";
    private int promotion;
    private boolean is_emoji;
    private String recommend_pic;
    private String preload;
    private String authorGUID;
    private String authorName;
    private String authorIcon;
    private String authorDescription;
    private boolean ishaddown;
    /**
     * "0" not downloaded, "1" downloaded, "2" downloading.
     */
    private String downstate = "0";
    private float downloadpro = -1;
    private List<Emoji> emojis;

    /**
     * A stored package is answered from the database with its stored emojis and counts as
     * downloaded; any other guid is asked of the package service.
     */
    public static void findByGUID(Context context, String guid, FindOneCallback callback) {
        EmojiDatabase db = EmojiDatabase.getInstance();
        List<EmojiPackage> found = db.findEmojiPackage(guid);
        if (found != null && found.size() > 0) {
            EmojiPackage pkg = found.get(0);
            pkg.setEmojis(db.findEmojisByPackage(guid));
            pkg.setIshaddown(true);
            pkg.setDownstate("1");
            callback.onSuccess(pkg);
        } else {
            new PackageApi().getPackage(guid, new RemotePackageCallback(context, callback));
        }
    }

    /**
     * Lists the stored packages whose author has the given guid.
     */
    public static void findByAuthor(String authorGuid, FindManyCallback callback) {
        callback.onSuccess(EmojiDatabase.getInstance().findPackagesByAuthor(authorGuid));
    }

    private static class RemotePackageCallback extends DataCallback<ApiResponse> {
        private final Context context;
        private final FindOneCallback callback;

        RemotePackageCallback(Context context, FindOneCallback callback) {
            // Delivered on the UI thread: the callers fill their pages from it.
            super(ExecType.UI);
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected void onSuccess(ApiResponse data, long expiresIn) {
            List<ApiResponse> items = new ArrayList<ApiResponse>();
            items.add(data);
            callback.onSuccess(EmojiConverter.toDetailedPackages(context, items, false).get(0));
        }

        @Override
        protected void onFailure(int code, String message) {
            callback.onFailure("errorcode=" + code + " " + message + " when findByGUID");
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPathofchatIcon() {
        return pathofchatIcon;
    }

    public void setPathofchatIcon(String pathofchatIcon) {
        this.pathofchatIcon = pathofchatIcon;
    }

    public String getIsDefaultPackage() {
        return isDefaultPackage;
    }

    public void setIsDefaultPackage(String isDefaultPackage) {
        this.isDefaultPackage = isDefaultPackage;
    }

    public String getTab_type() {
        return tab_type;
    }

    public void setTab_type(String tab_type) {
        this.tab_type = tab_type;
    }

    public int getPromotion() {
        return promotion;
    }

    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }

    public boolean is_emoji() {
        return is_emoji;
    }

    public void setIs_emoji(boolean is_emoji) {
        this.is_emoji = is_emoji;
    }

    public String getRecommend_pic() {
        return recommend_pic;
    }

    public void setRecommend_pic(String recommend_pic) {
        this.recommend_pic = recommend_pic;
    }

    public String getPreload() {
        return preload;
    }

    public void setPreload(String preload) {
        this.preload = preload;
    }

    public String getAuthorGUID() {
        return authorGUID;
    }

    public void setAuthorGUID(String authorGUID) {
        this.authorGUID = authorGUID;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public void setAuthorIcon(String authorIcon) {
        this.authorIcon = authorIcon;
    }

    public String getAuthorDescription() {
        return authorDescription;
    }

    public void setAuthorDescription(String authorDescription) {
        this.authorDescription = authorDescription;
    }

    public boolean isIshaddown() {
        return ishaddown;
    }

    public void setIshaddown(boolean ishaddown) {
        this.ishaddown = ishaddown;
    }

    public String getDownstate() {
        return downstate;
    }

    public void setDownstate(String downstate) {
        this.downstate = downstate;
    }

    public float getDownloadpro() {
        return downloadpro;
    }

    public void setDownloadpro(float downloadpro) {
        this.downloadpro = downloadpro;
    }

    public List<Emoji> getEmojis() {
        return emojis;
    }

    public void setEmojis(List<Emoji> emojis) {
        this.emojis = emojis;
    }
}
