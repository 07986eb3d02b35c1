/*
 * Handles the promotion-code POST. The parsed MessageDetail, or an empty one when parsing yields
 * nothing, goes to the listener and is then stored in the file cache under the key
 * fetchPromotionCode built.
 */
package com.valnezo.api2;

import com.valnezo.api.data.promotion.MessageDetail;
import com.valnezo.db.FileCache;
import com.valnezo.promotion.net.ApiCallback.AsyncCallback;

final class PromotionCodeCallback extends AsyncCallback {
	final ResultListener listener;
	final FileCache<MessageDetail> cache;
	final String key;

	PromotionCodeCallback(ExecType execType, ResultListener listener,
			FileCache<MessageDetail> cache, String key) {
		super(execType);
		this.listener = listener;
		this.cache = cache;
		this.key = key;
	}

	@Override
	protected void onSuccess(Object result) {
		parseResponse((String) result);
	}

	protected void parseResponse(String json) {
		JsonResponse<MessageDetail> response = new JsonResponse<MessageDetail>(json,
				MessageDetail.PARSER);

		MessageDetail messageDetail = response.getData();
		// Substituting an empty detail means a bad response still ends in success() and is cached;
		// only transport failures reach fail().
		messageDetail = messageDetail == null ? new MessageDetail() : messageDetail;

		listener.success(messageDetail);
		cache.put(key, messageDetail);
	}

	@Override
	protected void onFailure(int code, String reason) {
		listener.fail(code, reason);
	}
}
