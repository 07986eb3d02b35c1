package com.valnezo.store.api.endpoints;

import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.StatusCallback;
import com.valnezo.store.api.StoreApi;
import com.valnezo.store.api.model.ApiResponse;

import java.util.List;

public class PackageApi extends StoreApi {
	/**
	 * 获取表情包详情
	 * @param callback A callback method to handle API service response.
	 */
	public void getPackage(String emojis, DataCallback<ApiResponse> callback) {
		// The argument is appended to the path as given, without encoding.
		String path = "/package/" + emojis;
		send(path, new PackageCallback(this, ExecType.Current, callback));
	}

	/**
	 * 批量获取表情包详情
	 * @param callback A callback method to handle API service response.
	 */
	public void getPackages(String packages, StatusCallback<List<ApiResponse>> callback) {
		// The argument is inserted as a single path segment, so the caller must preformat the
		// batch list.
		String path = "/package/batch/"+packages;
		send(path, new PackageListCallback(this, ExecType.Current, callback));
	}
}
