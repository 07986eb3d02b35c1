package com.valnezo.api.core.content.model;

import com.valnezo.api.client.data.model.AdInfo;
import com.valnezo.api.internal.data.AdItemInfo;
import com.valnezo.model.ImageResponse;

/**
 * One result of the GIF search window: an image (types 0, 1 and 3) or a promotion banner.
 */
public class ContentItem extends AdInfo {
    public final int type;
    public final String id;
    public final String thumbnailUrl;
    public final String imageUrl;
    public final String originalUrl;
    public final AdItemInfo promotion;
    public final Banner banner;
    public final ImageResponse image;

    public ContentItem(ImageResponse image) {
        super(0, image.getThumb(), image.getMain(), image.getUrl(), null);
        this.image = image;
        type = 0;
        id = image.getGuid();
        thumbnailUrl = image.getThumb();
        imageUrl = image.getMain();
        originalUrl = image.getUrl();
        promotion = null;
        banner = null;
    }

    public static class Banner {
        public final String imageUrl;
        public final int width;
        public final int height;
        public final int style;

        public Banner(String imageUrl, int width, int height, int style) {
            this.imageUrl = imageUrl;
            this.width = width;
            this.height = height;
            this.style = style;
        }
    }
}
