/*
 * Parses a trending GIF response into AssociationItem objects for a GifListener. A null parse
 * result becomes failure code 500, and transport failures pass through unchanged.
 */
package com.valnezo.api2;

import com.valnezo.async.Callback;
import com.valnezo.core.api.model.entity.AssociationItem;
import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.api.promotion.parse.json.GifArrayParser;

final class TrendingGifsCallback extends AsyncCallback {
	final GifListener listener;

	TrendingGifsCallback(Callback.ExecType heavy, GifListener listener) {
		super(heavy);
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object result) {
		parseGifs((String) result);
	}

	public void parseGifs(String json) {
		AssociationItem[] gifInfo = new JsonResponse<AssociationItem[]>(json,
				new GifArrayParser()).getData();
		// Same flow as GIF search, but a null parse reports "Failed parsing gif list." instead.
		if (gifInfo != null) {
			this.listener.onSuccess(gifInfo);
		} else {
			this.listener.onFailure(500, "Failed parsing gif list.");
		}
	}

	@Override
	public void onFailure(int code, String reason) {
		this.listener.onFailure(code, reason);
	}
}
