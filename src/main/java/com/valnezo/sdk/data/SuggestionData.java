package com.valnezo.sdk.data;

import com.valnezo.api.callback.IntArrayCallback;
import com.valnezo.api.core.content.model.ContentItem;
import com.valnezo.common.api.model.traffic.TrafficItem;
import com.valnezo.sdk.model.response.AdMaterial;

/**
 * The entries the GIF result lists show.
 */
public class SuggestionData {
    /**
     * One GIF result as the result lists lay it out: the item, the search it came from (the
     * material) and where it was shown.
     */
    public static class AdEntry implements IntArrayCallback {
        public final TrafficItem item;
        public final ContentItem content;
        public final AdMaterial material;
        public final Info info;
        private final int width;
        private final int height;

        public AdEntry(TrafficItem item, ContentItem content, AdMaterial material, Info info, int width, int height) {
            this.item = item;
            this.content = content;
            this.material = material;
            this.info = info;
            this.width = width;
            this.height = height;
        }

        /**
         * Writes the width and height the item is laid out with.
         */
        @Override
        public void onIds(int[] ids) {
            ids[0] = width;
            ids[1] = height;
        }

        public static class Info {
            public final String uid;
            public final int position;

            public Info(String uid, int position) {
                this.uid = uid;
                this.position = position;
            }
        }
    }
}
