/*
 * Completes fetchEmojiCodes by merging the server's answers into the map that already holds cache
 * hits and storing each one in the file cache. Every requested code that got no answer receives
 * one shared empty EmojiCodeInfo. A successful call therefore gives the callback an entry for each
 * requested code.
 */
package com.valnezo.api2;

import com.valnezo.api.data.cache.CacheEntry;
import com.valnezo.api.data.promotion.EmojiCodeInfo;
import com.valnezo.api.data.promotion.MessageDetail;
import com.valnezo.db.FileCache;
import com.valnezo.promotion.net.ApiCallback.AsyncCallback;

import java.util.List;
import java.util.Map;

final class EmojiCodesResponseCallback extends AsyncCallback {
	final Map<String, EmojiCodeInfo> infoMap;
	final FileCache<CacheEntry> cache;
	final List<String> codes;
	final EmojiCodesCallback callback;

	EmojiCodesResponseCallback(ExecType execType, Map<String, EmojiCodeInfo> infoMap,
			 FileCache<CacheEntry> cache, List<String> codes, EmojiCodesCallback callback) {
		super(execType);
		this.infoMap = infoMap;
		this.cache = cache;
		this.codes = codes;
		this.callback = callback;
	}

	@Override
	protected void onSuccess(Object result) {
		parseResponse((String) result);
	}

	protected void parseResponse(String json) {
		JsonResponse<MessageDetail[]> response = new JsonResponse<MessageDetail[]>(
				json, MessageDetail.ARRAY_PARSER);

		MessageDetail[] messageDetails = response.getData();
		if (messageDetails != null) {

			for (MessageDetail detail : messageDetails) {
				// Entries are keyed by detail.key, so a key the request did not ask for is still
				// added and cached.
				infoMap.put(detail.key, detail.info);
				cache.put(detail.key, new CacheEntry(detail.info));
			}

		}

		// codes missing from the response are cached as empty
		EmojiCodeInfo emptyInfo = new EmojiCodeInfo();
		for (String str : codes) {
			if (!infoMap.containsKey(str)) {
				infoMap.put(str, emptyInfo);
				cache.put(str, new CacheEntry(emptyInfo));
			}
		}

		this.callback.onSuccess(this.infoMap);
	}

	@Override
	protected void onFailure(int code, String reason) {
		// Only onError runs here, so hits already gathered from cache are not delivered.
		this.callback.onError(code, reason);
	}
}
