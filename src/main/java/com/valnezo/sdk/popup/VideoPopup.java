/*
 * Opens the ImageDetail activity with the video's URL, size, title, promotion flag and promotion
 * ids as extras. It also registers this popup in the static videoLayers map under a key passed as
 * "video_layer_key". The lifecycle methods do nothing.
 */
package com.valnezo.sdk.popup;

import android.app.Activity;
import android.content.Intent;

import com.valnezo.core.api.model.entity.VideoInfo;
import com.valnezo.sdk.activity.ImageDetail;
import com.valnezo.sdk.ui.BasePopup;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class VideoPopup extends BasePopup {
    /**
     * Values are weak, so an entry does not keep its popup alive. Nothing here removes entries
     * from the map.
     */
    public static final HashMap<Long, WeakReference<VideoPopup>> videoLayers = new HashMap<>();

    public VideoPopup(Activity activity, String promotionGuid, String promotionRootId, VideoInfo video) {
        super(activity);

        Intent intent = new Intent(activity, ImageDetail.class);
        intent.putExtra("video_url", video.url);
        intent.putExtra("video_width", video.width);
        intent.putExtra("video_height", video.height);
        intent.putExtra("video_title", video.title);
        intent.putExtra("promotion_open", video.promotionOpen);
        intent.putExtra("promotion_guid", promotionGuid);
        intent.putExtra("promotion_root_id", promotionRootId);

        // The key is the construction time in milliseconds. Two popups built in the same
        // millisecond share a key, and the later put replaces the earlier entry.
        long key = System.currentTimeMillis();
        videoLayers.put(key, new WeakReference<VideoPopup>(this));
        intent.putExtra("video_layer_key", key);
        activity.startActivity(intent);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
        // do nothing.
    }

    @Override
    public void destroy() {
        // do nothing.
    }

}
