/*
 * Turns the config endpoint's response string into a ServerConfig, publishes it through
 * ConfigProvider's static field and saves its JSON in preferences. A response that parses to no
 * data is reported to the listener as failure code 500, and transport failures pass through with
 * their own code and reason.
 */
package com.valnezo.api2;

import android.content.Context;

import com.valnezo.api.ResultListener;
import com.valnezo.async.Callback;
import com.valnezo.core.config.remote.model.ServerConfig;
import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.api.promotion.parse.json.ConfigParser;
import com.valnezo.util.PrefStore;

final class ConfigCallback extends AsyncCallback {
	final Context context;
	final ResultListener listener;

	ConfigCallback(Callback.ExecType current, Context context, ResultListener listener) {
		super(current);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onSuccess(Object result) {
		parseConfig((String) result);
	}

	protected void parseConfig(String json) {
		ServerConfig serverConfig;
		JsonResponse<ServerConfig> response = new JsonResponse<ServerConfig>(
				json, new ConfigParser());
		// Publishing to ConfigProvider comes before the preference write and the listener call, so
		// getConfig() already returns the new value when onSuccess runs.
		if ((serverConfig = response.getData()) != null) {
			ConfigProvider.config = serverConfig;
			PrefStore.of(context).putString(PrefStore.PrefName.CONFIG_TEXT,
					ConfigProvider.config.toJson().toString());
			this.listener.onSuccess();
		} else {
			this.listener.onFailure(500, "Server response error.");
		}
	}

	@Override
	protected void onFailure(int code, String reason) {
		this.listener.onFailure(code, reason);
	}
}
