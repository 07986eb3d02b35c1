/*
 * Entry points for fetching remote config, GIF search and trending lists, promotion codes and
 * emoji code metadata. The static config sets the cache lifetime used by the two code lookups,
 * with 300000 ms when none is loaded. Those lookups read a file cache first and only go to the
 * network for entries that are missing, stale or outside their start and end window. Their
 * response callbacks write the results back into the same cache.
 */
package com.valnezo.api2;

import android.content.Context;

import com.valnezo.api.ApiClient;
import com.valnezo.api.ResultListener;
import com.valnezo.async.Callback;
import com.valnezo.api.data.cache.CacheEntry;
import com.valnezo.api.data.promotion.EmojiCodeInfo;
import com.valnezo.api.data.promotion.MessageDetail;
import com.valnezo.db.FileCache;
import com.valnezo.core.config.remote.model.ServerConfig;
import com.valnezo.api.storage.DirectoryUtils;
import com.valnezo.util.JsonArrayBuilder;
import com.valnezo.util.JsonWriter;
import com.valnezo.util.PrefStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConfigProvider {
	/**
	 * Written by ConfigCallback after a successful fetch or by setConfig; while it is null the
	 * code lookups use their default lifetime.
	 */
	static ServerConfig config;

	public static void fetchConfig(
			final Context context, String appId, String appKey, final ResultListener listener) {
		final PrefStore prefStore = PrefStore.of(context);
		String openId = prefStore.getString(PrefStore.PrefName.OPEN_ID, null);

		// fetch config from server.
		new SignedApiClient(appId, appKey, openId)
				.request("/promotion/config",
						new ConfigCallback(Callback.ExecType.Current, context, listener));
	}


	public static ServerConfig getConfig() { return config; }

	public static void setConfig(ServerConfig config) { ConfigProvider.config = config; }

	public static void searchGifs(
			AccountClient client, CharSequence query, int offset,
			int limit, boolean associate, GifListener listener) {
		// Query parameters: the query goes out as "q", offset as "p", limit as "size", and the
		// association flag as the string "true" or "false".
		Map<String, String> params = new HashMap<String, String>();
		params.put("q", query.toString());
		params.put("p", String.valueOf(offset));
		params.put("size", String.valueOf(limit));
		params.put("association", String.valueOf(associate));
		client.get("/gifs/search/promotion", params,
				new GifSearchCallback(Callback.ExecType.Current, listener));
	}

	public static void fetchTrendingGifs(
			final AccountClient client,
			final int offset, final int limit, final boolean useAssociation, final GifListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("p", String.valueOf(offset));
		params.put("size", String.valueOf(limit));
		params.put("association", String.valueOf(useAssociation));

		final String url = "/gifs/trending/promotion";
		client.get(url, params,
				new TrendingGifsCallback(Callback.ExecType.Heavy, listener));
	}

	public static void fetchPromotionCode(
			AccountClient client, final int type,
			final String code, final com.valnezo.api2.ResultListener listener) {
		// Milliseconds, since it is added to a stored timestamp and compared with
		// System.currentTimeMillis(); 300000 is five minutes.
		long millis = 300000L;
		{
			ServerConfig serverConfig = getConfig();
			if (serverConfig != null) {
				millis = serverConfig.cacheDuration;
			}
		}

		File cacheDir = DirectoryUtils.getSubDirectory(ApiClient.getAppContext(), "promotions");
		final FileCache<MessageDetail> fileCache = new FileCache<MessageDetail>(
				cacheDir, MessageDetail.SERIALIZER);
		// Cache key joins type and code, e.g. type 2 and code "abc" give "2/abc".
		String keyString = type + "/" + code;
		MessageDetail bytes = fileCache.get(keyString);
		// a fresh cached entry answers without a request
		while (bytes != null && (bytes.type == 1 || bytes.type == 3)) {
			long now = System.currentTimeMillis();
			// Each loop runs at most once and only picks the exit. With millis 300000 and a type 1
			// entry saved at T, a call at T+100000 returns the entry if its info window contains
			// now. It returns an empty MessageDetail if the window has not opened yet, and falls
			// through to a request if info is null or already ended. A type 3 entry is returned as
			// is while fresh; other types or stale entries are refetched.
			if (bytes.timestamp + millis >= now) {
				while (true) {
					if (bytes.type == 1) {
						while (true) {
							if (bytes.info == null || bytes.info.endTime < now) {
								break;
							}
							if (bytes.info.startTime > now) {
								listener.success(new MessageDetail());
								return;
							}

							listener.success(bytes);
							return;
						}
						break;
					} else {
						listener.success(bytes);
						return;
					}
				}
			}
			break;
		}

		Map<String, Object> maps = new HashMap<String, Object>();
		List<Map<String, Object>> codes = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);
		map.put("code", code);
		codes.add(map);
		maps.put("codes", codes);
		String json = new JSONObject(maps).toString();
		client.post("/new/promotion/codes", null,
				json.getBytes(),
				new PromotionCodeCallback(Callback.ExecType.Current, listener, fileCache, keyString));
	}

	public static void fetchEmojiCodes(AccountClient client,
			Collection<String> codes, final EmojiCodesCallback callback) {
		long cacheDuration = 300000L;
		{
			ServerConfig config = getConfig();
			if (config != null) {
				cacheDuration = config.cacheDuration;
			}
		}

		// Filled here with cache hits; the same map is handed to the response callback, which adds
		// fetched and empty entries to it.
		Map<String, EmojiCodeInfo> recordMap = new HashMap<String, EmojiCodeInfo>();
		final ArrayList<String> unfetchedCodes = new ArrayList<String>();
		File cacheDir = DirectoryUtils.getDirectory(
				ApiClient.getAppContext(), "sticker_metadata");
		final FileCache<CacheEntry> fileCache = new FileCache<CacheEntry>(
				cacheDir, CacheEntry.SERIALIZER);
		for (String code : codes) {
			CacheEntry cache = fileCache.get(code);

			if (cache != null) {
				long now = System.currentTimeMillis();
				// A hit counts only within cacheDuration and before its info ends, e.g. saved at T
				// and read at T+200000 with 300000 ms; an entry whose start is still ahead is
				// answered with an empty EmojiCodeInfo rather than refetched.
				if (cache.timestamp + cacheDuration >= now) {
					EmojiCodeInfo info = (EmojiCodeInfo) cache.value;
					if (info != null && info.endTime >= now) {
						if (info.startTime > now) {
							recordMap.put(code, new EmojiCodeInfo());
						} else {
							recordMap.put(code, info);
						}
						continue;
					}
				}
			}
			// Reached for codes with no entry, a stale entry, null info or an ended window.
			unfetchedCodes.add(code);
		}

		if (!unfetchedCodes.isEmpty()) {
			final Map<String, EmojiCodeInfo> infoMap = recordMap;

			JsonWriter writer = new JsonWriter();
			JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
			arrayBuilder.addStrings(unfetchedCodes);
			writer.putArrayBuilder("codes", arrayBuilder);
			client.post("/emoji/promotion/emo/codes", null,
					writer.json.toString().getBytes(), new EmojiCodesResponseCallback(Callback.ExecType.Current,
							infoMap, fileCache, unfetchedCodes, callback));
		}
		else {
			// When every code is answered from cache, the callback runs synchronously on the
			// calling thread and no request is made.
			callback.onSuccess(recordMap);
		}
	}
}
