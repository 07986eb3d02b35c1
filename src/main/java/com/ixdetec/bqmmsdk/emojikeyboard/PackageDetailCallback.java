/*
 * Handles the package detail response requested by FacePageFragment: converts the returned
 * entities to Emoji objects, stores the full list on the fragment, passes it to the preload
 * listener if one is set, and shows a truncated preview.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.model.ApiResponse;
import com.valnezo.store.api.model.Emoji2;
import com.ixdetec.baseframe.utils.LogUtil;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.util.EmojiConverter;

import java.util.List;

class PackageDetailCallback extends DataCallback {
    final FacePageFragment outer;

    PackageDetailCallback(FacePageFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object data, long currentRequestTag) {
        ApiResponse response = (ApiResponse) data;
        handleDetail(response, currentRequestTag);
    }

    public void handleDetail(ApiResponse response, long currentRequestTag) {
        List<Emoji2> emojiEntities = response.getEmojis();
        // The untruncated list stays on the fragment so PreloadClickListener can later download
        // every emoji.
        outer.emojis = EmojiConverter.convert(emojiEntities);
        // A null or empty result leaves the preview empty, and a later download click then returns
        // early.
        if(outer.emojis != null && outer.emojis.size()>0) {
            if(outer.listener != null && outer.emojiPackage != null){
                outer.listener.onInitPreloadData(outer.emojiPackage.getGuid(),outer.emojis);
            }
            List<Emoji> emojis = outer.truncateEmojis(outer.emojis);
            outer.showEmojis(emojis);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtil.log("onError " + code + " " + message + " when getPackageDetail");
    }
}
