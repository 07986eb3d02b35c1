package com.valnezo.api2;

import com.valnezo.async.Callback;
import com.valnezo.util.Holder;

public class HotKeywordService extends Holder<AccountClient> {
    public HotKeywordService(AccountClient client) {
        super(client);
    }

    public void loadHotKeywords(KeywordCallback callback) {
        AccountClient client = get();
        client.request("/hot/keyword",
                new HotKeywordResponseHandler(this, Callback.ExecType.Current, callback));
    }
}
