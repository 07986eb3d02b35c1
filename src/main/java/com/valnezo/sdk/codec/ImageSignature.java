package com.valnezo.sdk.codec;

import com.valnezo.util.CodecUtils;

/**
 * The address of a sent image with its signature: the MD5 of the address, the provider and the
 * image key, added as the "dt_sign" query parameter.
 */
public class ImageSignature {
    private final String url;
    private final String provider;
    private final String key;

    public ImageSignature(String url, String provider, String key) {
        this.url = url;
        this.provider = provider;
        this.key = key;
    }

    public String getSignature() {
        try {
            String sign = CodecUtils.md5(url + provider + key);
            return url + (url.indexOf('?') >= 0 ? "&" : "?") + "dt_sign=" + sign;
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }
}
