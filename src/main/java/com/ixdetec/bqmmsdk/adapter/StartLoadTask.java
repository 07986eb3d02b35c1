/*
 * Success callback for one emoji image load: it marks the cell's slot in the adapter's shared
 * states array as loaded (1) and tells that slot's listener, if one is set.
 */
package com.ixdetec.bqmmsdk.adapter;

import com.valnezo.sdk.listener.LoadStateListener;

class StartLoadTask implements Runnable {
    final LoadingEmojiAdapter adapter;
    final int position;

    StartLoadTask(LoadingEmojiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.states[position] = 1;
        LoadStateListener loader = adapter.loaders[position];
        if(loader != null) {
            loader.onLoadSuccess();
        }
    }
}
