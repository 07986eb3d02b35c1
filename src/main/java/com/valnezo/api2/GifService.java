package com.valnezo.api2;

import com.valnezo.async.Callback;
import com.valnezo.util.Holder;

import java.util.HashMap;

public class GifService extends Holder<AccountClient> {

    public GifService(AccountClient client) {
        super(client);
    }

    public void loadTrending(int pageNum, int pageSize, GifListCallback callback) {
        AccountClient client = get();
        HashMap<String, String> params = new HashMap<>();
        params.put("p", String.valueOf(pageNum));
        params.put("size", String.valueOf(pageSize));
        client.request("/gifs/trending", params, new TrendingResponseHandler(
                this, Callback.ExecType.Heavy, callback));
    }

    public void search(CharSequence query, int pageNum, int pageSize, GifListCallback callback) {
        AccountClient client = get();
        HashMap<String, String> params = new HashMap<>();
        params.put("q", query.toString());
        params.put("p", String.valueOf(pageNum));
        params.put("size", String.valueOf(pageSize));
        client.request("/gifs/search", params, new SearchResponseHandler(
                this, Callback.ExecType.Heavy, callback));
    }
}
