package com.valnezo.api2;

import com.valnezo.api.promotion.model.data.GifInfo;

public interface GifListener {
	void onSuccess(GifInfo[] array);

	/**
	 * Code is 500 when a successful response could not be parsed.
	 */
	void onFailure(int code, String reason);
}
