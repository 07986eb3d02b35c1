package com.valnezo.sdk.search;

import android.text.TextUtils;

import com.valnezo.api.ApiClient;
import com.valnezo.api2.ConfigProvider;
import com.valnezo.api2.GifListener;
import com.valnezo.async.Handlers;
import com.valnezo.core.api.model.entity.AssociationItem;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.codec.IdCodec;
import com.valnezo.sdk.events.ResultListener;
import com.valnezo.sdk.open.LinkHandler;

import java.util.ArrayList;

/**
 * GIF suggestions for a keyword, or the trending ones. Only the latest search counts; its results
 * replace the list on the main thread before the callback hears of them.
 */
public class AssociationSearch {
    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;

    public interface Callback {
        void onDataLoaded(AssociationSearch model, AssociationItem[] items);

        void onEmpty();
    }

    /**
     * A suggestion and the id its events are tracked under.
     */
    public static class Result {
        public final AssociationItem item;
        public final String trackId;

        Result(AssociationItem item, String trackId) {
            this.item = item;
            this.trackId = trackId;
        }
    }

    public final ArrayList<Result> results = new ArrayList<>();
    private final int limit;
    private final boolean horizontal;
    private Callback callback;
    private String keyword;
    private boolean trending;
    private String traceId;
    private int state = STATE_IDLE;
    private int requestId;

    public AssociationSearch(int limit, boolean horizontal) {
        this.limit = limit;
        this.horizontal = horizontal;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isTrending() {
        return trending;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public String getTraceId() {
        return traceId;
    }

    public int getState() {
        return state;
    }

    public void searchTrending() {
        search(null, true);
    }

    /**
     * An empty keyword, when not trending, just clears the suggestions.
     */
    public void search(final String keyword, final boolean trending) {
        final int request = ++requestId;
        this.keyword = keyword;
        this.trending = trending;
        this.traceId = IdCodec.newId(trending, keyword);
        if (!trending && TextUtils.isEmpty(keyword)) {
            state = STATE_IDLE;
            results.clear();
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }
        state = STATE_LOADING;
        final GifListener listener = new GifListener() {
            @Override
            public void onSuccess(final AssociationItem[] array) {
                Handlers.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(request, array);
                    }
                });
            }

            @Override
            public void onFailure(int code, String reason) {
                Handlers.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(request, new AssociationItem[0]);
                    }
                });
            }
        };
        Analytics.requestClient(new ResultListener() {
            @Override
            public void onResult(ApiClient client) {
                if (trending) {
                    ConfigProvider.fetchTrendingGifs(client.getCore(), 0, limit, true, listener);
                } else {
                    ConfigProvider.searchGifs(client.getCore(), keyword, 0, limit, true, listener);
                }
            }
        });
    }

    public void cancel() {
        requestId++;
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
        }
    }

    public void reset() {
        cancel();
        state = STATE_IDLE;
        results.clear();
        keyword = null;
        trending = false;
    }

    private void deliver(int request, AssociationItem[] items) {
        if (request != requestId) {
            return;
        }
        results.clear();
        String source = trending ? "trending" : keyword;
        for (AssociationItem item : items) {
            String id = item.type == 2 && item.ad != null ? item.ad.guid : item.id;
            results.add(new Result(item, LinkHandler.openTracked(id, "association_" + item.type, source, null)));
        }
        state = results.isEmpty() ? STATE_IDLE : STATE_READY;
        if (callback != null) {
            if (results.isEmpty()) {
                callback.onEmpty();
            } else {
                callback.onDataLoaded(this, items);
            }
        }
    }
}
