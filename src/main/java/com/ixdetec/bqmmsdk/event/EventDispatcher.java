/*
 * Turns analytics event parameters into a map for JSON and stores events once an open id is known.
 * toParamMap copies only fields that are set: strings must be non-null and non-empty, and number
 * fields must differ from their unset marker. saveEvent asks Analytics for the open id.
 * OpenIdCallback then stamps the event and saves it in EmojiDatabase, also filling the store
 * field.
 */
package com.ixdetec.bqmmsdk.event;

import android.text.TextUtils;

import com.valnezo.sdk.Analytics;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.sop.api.models.open.forms.BQMMEvent;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

import java.util.HashMap;

public class EventDispatcher {
    
    /**
     * Set by OpenIdCallback each time an event is saved; null before that.
     */
    EmojiDatabase store;

    private static boolean isEmptyString(String Str) {
        return Str == null || Str.equals("");
    }

    public static HashMap<String, ?> toParamMap(BQMMEventParam eventParam) {
        HashMap<String, Object> bqmmEventParam = new HashMap<String, Object>();
        try {
            // index, promotion and count are skipped only when exactly -1, so -2 is still copied,
            // while playTime and fullscreen below use > -1, so any negative value is skipped.
            if(eventParam.getIndex()!=-1)
                bqmmEventParam.put("index", eventParam.getIndex());
            if (!isEmptyString(eventParam.getDuration()))
                bqmmEventParam.put("duration", eventParam.getDuration());
            if (!isEmptyString(eventParam.getEmojiCode()))
                bqmmEventParam.put("emojiCode", eventParam.getEmojiCode());
            if (!isEmptyString(eventParam.getEmojiId()))
                bqmmEventParam.put("emojiId", eventParam.getEmojiId());
            if (!isEmptyString(eventParam.getIsNew()))
                bqmmEventParam.put("isNew", eventParam.getIsNew());
            if (!isEmptyString(eventParam.getPackageId()))
                bqmmEventParam.put("packageId", eventParam.getPackageId());
            if (eventParam.getPromotion()!=-1)
                bqmmEventParam.put("promotion", eventParam.getPromotion());
            if (!isEmptyString(eventParam.getCategoryId()))
                bqmmEventParam.put("categoryId", eventParam.getCategoryId());
            if (!isEmptyString(eventParam.getUnicodeString()))
                bqmmEventParam.put("unicodeString", eventParam.getUnicodeString());
            if (!isEmptyString(eventParam.getKeyword()))
                bqmmEventParam.put("keyword", eventParam.getKeyword());
            if (!isEmptyString(eventParam.getGifId()))
                bqmmEventParam.put("gifId", eventParam.getGifId());
            if (eventParam.getCount()!=-1)
                bqmmEventParam.put("count",eventParam.getCount());
            // These keys are written as session_id, play_time, fullScreen and video_detail_url,
            // and that exact spelling ends up in the event JSON.
            if(!TextUtils.isEmpty(eventParam.getSessionId())){
                bqmmEventParam.put("session_id",eventParam.getSessionId());
            }
            if(eventParam.getPlayTime() > -1){
                bqmmEventParam.put("play_time",eventParam.getPlayTime());
            }
            if(eventParam.getFullscreen() > -1){
                bqmmEventParam.put("fullScreen", eventParam.getFullscreen());
            }
            if (eventParam.getVideoDetailUrl() != null) {
                bqmmEventParam.put("video_detail_url", eventParam.getVideoDetailUrl());
            }
            if (eventParam.getUrl() != null) {
                bqmmEventParam.put("url", eventParam.getUrl());
            }
            if (eventParam.getType() != null) {
                bqmmEventParam.put("type", eventParam.getType());
            }
        }catch (Exception e){
            // A null eventParam throws on the first getter and lands here, giving an empty map; a
            // failure midway returns the keys put so far.
            e.printStackTrace();
        }
        return  bqmmEventParam;
    }

    public void saveEvent(BQMMEvent event) {
        // The event is saved only when the listener receives an open id.
        Analytics.fetchOpenId(new OpenIdCallback(this, event));
    }
}
