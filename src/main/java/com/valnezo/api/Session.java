/*
 * Immutable value for a logged-in user: access token, open id (passed as uid), profile, nickname,
 * avatar, locale and an extra JSON object, all set once in the constructor.
 */
package com.valnezo.api;

import com.valnezo.api.user.GenderType;

import org.json.JSONObject;

public class Session {

    private final String accessToken;
    private final String openId;
    private final GenderType profile;
    private final String nickname;
    private final String avatar;
    private final String locale;

    private final JSONObject extra;

    public Session(String accessToken, String uid, GenderType profile, String nickname, String avatar, String locale, JSONObject extra) {
        this.accessToken = accessToken;
        this.openId = uid;
        this.profile = profile;
        this.nickname = nickname;
        this.avatar = avatar;
        this.locale = locale;
        this.extra = extra;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public GenderType getProfile() {
        return profile;
    }

    /**
     * Nickname, avatar and locale getters are package-private; AppInfo in this package exposes
     * them with null checks for a missing session.
     */
    String getNickname() {
        return nickname;
    }

    String getAvatar() {
        return avatar;
    }

    String getLocale() {
        return locale;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
