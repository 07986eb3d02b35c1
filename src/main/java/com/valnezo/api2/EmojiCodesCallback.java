/*
 * Receives code-to-info results from fetchEmojiCodes; errors arrive through the inherited
 * ErrorCallback.
 */
package com.valnezo.api2;

import com.valnezo.api.callback.ErrorCallback;
import com.valnezo.api.data.promotion.EmojiCodeInfo;

import java.util.Map;

public interface EmojiCodesCallback extends ErrorCallback {
	void onSuccess(Map<String, EmojiCodeInfo> info);
}
