/*
 * Turns the raw reply of a category request into a ListResponse of Category and hands it to the
 * caller's StatusCallback, whose status check then decides between success and failure. Transport
 * failures skip parsing and are forwarded with their code and message.
 */
package com.valnezo.store.api.endpoints;

import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.ListResponse;
import com.valnezo.store.api.StatusCallback;
import com.valnezo.store.api.model.Category;
import com.valnezo.store.api.parser.CategoryParser;

import java.util.List;

class CategoryCallback extends AsyncCallback<String>
{
	final CategoryApi api;
	final StatusCallback<List<Category>> callback;

	CategoryCallback(CategoryApi api, ExecType execType, StatusCallback<List<Category>> callback)
	{
		super(execType);
		this.api = api;
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(String response) {
		handleResponse(response);
	}

	protected void handleResponse(String response)
	{
		// Deserialize response to Java Objects.
		ListResponse<Category> ret = new ListResponse<Category>(response, new CategoryParser());

		// A reply with no usable data_list still reaches the callback, carrying whatever data the
		// base response holds.
		callback.callSuccess(ret);
	}

	@Override
	protected void onFailure(int code, String message) {
		callback.callFailure(code, message);
	}
}
