package com.valnezo.store.api.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker package of the store service, with its stickers when the service sends them.
 */
public class ApiResponse {
    private final String guid;
    private final String name;
    private final String intro;
    private final String cover;
    private final String chatIcon;
    private final String banner;
    private final String copyright;
    private final String createTime;
    private final int promotion;
    private final boolean emoji;
    private final String recommendPic;
    private final String preload;
    private final String authorGuid;
    private final String authorName;
    private final String authorIcon;
    private final String authorDescription;
    private final List<Emoji2> emojis = new ArrayList<Emoji2>();

    public ApiResponse(JSONObject json) {
        guid = json.optString("guid", null);
        name = json.optString("name", null);
        intro = json.optString("intro", null);
        cover = json.optString("cover", null);
        chatIcon = json.optString("chat_icon", null);
        banner = json.optString("banner", null);
        copyright = json.optString("copyright", null);
        createTime = json.optString("create_time", null);
        promotion = json.optInt("promotion", 0);
        emoji = json.optBoolean("is_emoji", false);
        recommendPic = json.optString("recommend_pic", null);
        preload = json.optString("preload", null);
        JSONObject authorJson = json.optJSONObject("author_info");
        authorGuid = authorJson != null ? authorJson.optString("guid", null) : null;
        authorName = authorJson != null ? authorJson.optString("name", null) : null;
        authorIcon = authorJson != null ? authorJson.optString("icon", null) : null;
        authorDescription = authorJson != null ? authorJson.optString("description", null) : null;
        JSONArray list = json.optJSONArray("emojis");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                emojis.add(new Emoji2(item));
            }
        }
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getCover() {
        return cover;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public String getBanner() {
        return banner;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPromotion() {
        return promotion;
    }

    public boolean isEmoji() {
        return emoji;
    }

    public String getRecommendPic() {
        return recommendPic;
    }

    public String getPreload() {
        return preload;
    }

    public String getAuthorGuid() {
        return authorGuid;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public String getAuthorDescription() {
        return authorDescription;
    }

    public List<Emoji2> getEmojis() {
        return emojis;
    }

    public List<Emoji2> getData() {
        return emojis;
    }
}
