/*
 * Requests store categories. Both methods send a fixed path and parse the reply into a list of
 * Category through CategoryParser; they differ only in the path and the callback class.
 */
package com.valnezo.store.api.endpoints;

import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.StatusCallback;
import com.valnezo.store.api.StoreApi;
import com.valnezo.store.api.model.Category;

import java.util.List;

public class CategoryApi extends StoreApi {
	public void getCategories(StatusCallback<List<Category>> callback) {
		String path = "/category";
		send(path, new CategoryCallback(this, ExecType.Current, callback));
	}

	/**
	 * Requests the recommended categories together with their preloads.
	 */
	public void getRecommendedCategories(StatusCallback<List<Category>> callback) {
		// The path is sent literally, including the $preloads segment.
		String path = "/category/code/recommend$preloads";
		send(path, new RecommendCategoryCallback(this, ExecType.Current, callback));
	}
}
