/*
 * Parses a GIF search response into AssociationItem objects for a GifListener. A null parse result
 * becomes failure code 500, and transport failures pass through with their own code and reason.
 */
package com.valnezo.api2;

import com.valnezo.async.Callback;
import com.valnezo.core.api.model.entity.AssociationItem;
import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.api.promotion.parse.json.GifArrayParser;

final class GifSearchCallback extends AsyncCallback {
	final GifListener listener;

	GifSearchCallback(Callback.ExecType execType, GifListener listener) {
		super(execType);
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object result) {
		// The request layer must deliver the body as a String, or this cast throws
		// ClassCastException.
		parseGifs((String) result);
	}

	public void parseGifs(String json) {
		AssociationItem[] gifInfo = new JsonResponse<AssociationItem[]>(json,
				new GifArrayParser()).getData();
		if (gifInfo != null) {
			this.listener.onSuccess(gifInfo);
		} else {
			this.listener.onFailure(500, "Server response error.");
		}
	}

	@Override
	public void onFailure(int code, String reason) {
		this.listener.onFailure(code, reason);
	}
}
