/*
 * Turns an image response into a DTImage. A signature is computed from the URL, provider id and
 * key only when the response has a URL; otherwise it is null.
 */
package com.valnezo.sdk.image;

import com.valnezo.model.ImageResponse;
import com.valnezo.sdk.codec.ImageSignature;
import com.valnezo.sdk.model.DTImage;

public class ImageConverter {

	public static DTImage createImage(String providerUUID, ImageResponse resp) {
		String signature = null;

		if (resp.getUrl() != null) {
			ImageSignature sig = new ImageSignature(resp.getUrl(), providerUUID, resp.getKey());
			
			signature = sig.getSignature();
		}

		return new DTImage(resp.getGuid(), resp.getText(), signature, resp.getWidth(), resp.getHeight(), resp.isAnimated());
	}
}
