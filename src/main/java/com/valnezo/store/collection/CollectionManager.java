/*
 * Keeps the user's emoji collection in memory and in preferences, and runs collection operations
 * one at a time on a worker. Each public operation queues a listener under message 1001;
 * handleResult calls its onSuccess for status 0 and onFailure otherwise. checkStatus returns 0
 * only once an open id has been obtained and the list is current, and 500 otherwise. Operation
 * listeners, requests and response handlers use the manager as a shared lock, wake each other with
 * notifyAll on it, and pass results through small boolean arrays. Registered CollectionListeners
 * get copies of the list after changes.
 */
package com.valnezo.store.collection;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.valnezo.api.ApiClient;
import com.valnezo.async.Callback;
import com.valnezo.api.base.task.StatusWorker;
import com.valnezo.util.PrefStore;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.events.ResultListener;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.store.api.ResponseHandler;
import com.valnezo.store.emojimodel.EmojiEntry;
import com.valnezo.store.emojimodel.EmojiList;
import com.valnezo.store.visible.callback.CollectionExistsCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class CollectionManager extends StatusWorker {
    /**
     * Holds the open id and the list's JSON under the Key entries, so a list saved earlier can be
     * used before the server answers.
     */
    final PrefStore preferences;
    /**
     * The open id that the in-memory list belongs to; a different id from the token call forces a
     * refetch.
     */
    String openId = null;
    /**
     * Set only once a stored list has parsed, so a failed parse is tried again on the next status
     * check.
     */
    private boolean loaded = false;
    /**
     * True after a list has been fetched from the server in this process; failed operations clear
     * it to force a refetch.
     */
    boolean ready = false;
    /**
     * Weak references, so a listener that is never removed is not kept reachable by the manager;
     * cleared references are skipped when notifying but stay in the list.
     */
    private ArrayList<WeakReference<CollectionListener>> listeners = new ArrayList<>();
    /**
     * Null until a list has been loaded or fetched; operations answer "Init error." (-2) while it
     * is null.
     */
    EmojiList collection;

    public CollectionManager(Context context) {
        preferences = new PrefStore("valnezo.api.plus.COLLECTION", context);
        startWorker();
    }

    public void checkExists(final ItemType type, final String emojiData, final CollectionExistsCallback listener) {
        // Message 1001 with the operation as obj is what handleResult dispatches; checkExists,
        // add, remove and moveToTop all use it.
        handler.obtainMessage(1001, new ExistsCheckListener(this, type, emojiData, listener)).sendToTarget();
    }

    public void add(final ItemType type, final String emojiData, final DTOutcomeListener listener) {
        handler.obtainMessage(1001, new AddListener(this, type, emojiData, listener)).sendToTarget();
    }

    public void remove(List<Pair<ItemType, String>> targets, final DTOutcomeListener listener) {
        handler.obtainMessage(1001, new RemoveListener(this, listener, targets)).sendToTarget();
    }

    public void moveToTop(List<Pair<ItemType, String>> targets, final DTOutcomeListener listener) {
        handler.obtainMessage(1001, new MoveToTopListener(this, listener, targets)).sendToTarget();
    }

    /**
     * Waits under this manager's lock until a request handler sets done[0] (success) or done[1]
     * (failure) and notifies, or until 15 seconds have passed in total; an answer after that is
     * ignored for the caller's result.
     */
    final void awaitAnswer(boolean[] done) {
        synchronized (this) {
            long deadline = System.currentTimeMillis() + 1000 * 15;
            long remaining;
            // The remaining time is worked out again on each pass, so wakeups for other requests
            // don't stretch the total beyond 15 seconds.
            while (!done[0] && !done[1] && (remaining = deadline - System.currentTimeMillis()) > 0) {
                try {
                    wait(remaining);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt ends the wait early; callers then see neither flag set and
                    // treat it as a failure.
                    break;
                }
            }
        }
    }

    final void notifyListeners() {
        synchronized (this) {
            for (WeakReference<CollectionListener> listener : listeners) {
                CollectionListener l = listener.get();
                if (l != null) {
                    if (collection != null) {
                        // Each listener gets its own copy, so it can keep or change it without
                        // touching the manager's list.
                        l.onChanged(new ArrayList<>(collection));
                    } else {
                        l.onChanged(null);
                    }
                }
            }
        }
    }

    public void addListener(final CollectionListener listener) {
        synchronized (this) {
            listeners.add(new WeakReference<>(listener));
            if (collection != null) {
                // A new listener is given the current state at once, null when nothing is loaded
                // yet.
                listener.onChanged(new ArrayList<>(collection));
            } else {
                listener.onChanged(null);
            }
        }
    }

    public void removeListener(final CollectionListener listener) {
        synchronized (this) {
            // Walks backwards so that removing an element doesn't skip the next one; every
            // reference to the same listener is removed.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i).get() == listener) {
                    listeners.remove(i);
                }
            }
        }
    }

    @Override
    protected int checkStatus() {
        // Stored data is read until it succeeds once; an open id alone is not enough, since loaded
        // is set only when a stored list also parses.
        if (!loaded) {
            openId = preferences.getString(Key.OPEN_ID, null);
            if (openId != null) {
                String collectionJson = preferences.getString(Key.LIST, null);
                if (collectionJson != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(collectionJson);
                        collection = new EmojiList(jsonArray);
                        loaded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        final boolean[] done = {false};
        final String[] token = {null};
        // Asks the SDK for the open id; TokenCallback stores it in token[0] and wakes this thread.
        Analytics.requestClient(new TokenCallback(this, token, done));
        synchronized (this) {
            // Each wait is twice the last: 80, 160, … up to 10240 ms over 8 waits, about 20.4
            // seconds at most in total, ending sooner once done[0] is set.
            long nextWait = 80;
            int retryLimit = 8;
            while (retryLimit-- > 0 && !done[0]) {
                try {
                    wait(nextWait);
                    nextWait *= 2;
                } catch (InterruptedException e) {
                    // An interrupt still uses up one of the 8 attempts, so the loop always ends.
                    e.printStackTrace();
                }
            }
        }
        // Without an open id the status is 500 and queued operations fail.
        if (token[0] != null) {
            // The list is fetched when none has come from the server yet in this process or the
            // account changed; otherwise the list in memory is taken as current and the status is
            // 0.
            if (!ready || !TextUtils.equals(token[0], openId)) {
                final boolean[] done2 = {false};
                final boolean[] failed = {false};
                Analytics.requestClient(new ListRequest(new ListFetchCallback(this, token[0], done2, failed)));
                synchronized (this) {
                    long nextWait = 80;
                    int retryLimit = 8;
                    // Same back-off as the token wait, but it also stops as soon as
                    // ListFetchCallback reports failure.
                    while (retryLimit-- > 0 && !done2[0] && !failed[0]) {
                        try {
                            wait(nextWait);
                            nextWait *= 2;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (done2[0]) {
                    // ListFetchCallback has already replaced the list, so listeners learn of the
                    // new data here.
                    notifyListeners();
                    return 0;
                }
                // A failed or timed-out fetch gives 500; a list loaded from preferences stays in
                // place.
                return 500;
            } else {
                return 0;
            }
        }
        return 500;
    }

    @Override
    protected void handleResult(int status, Message msg) {
        if (msg.what == 1001) {
            DTOutcomeListener listener = (DTOutcomeListener) msg.obj;
            if (status == 0) {
                listener.onSuccess();
            } else {
                // The nonzero status becomes the operation's error code, with a fixed message.
                listener.onFailure(status, "Status check failed.");
            }
        }
    }

    @Override
    protected String statusText(int status) {
        return null;
    }

    public enum ItemType {
        /**
         * value is the string sent as emoji_type and compared with EmojiEntry.type; fromValue maps
         * it back and returns null for any other string.
         */
        GIF("gif"), STICKER("emoji");
        public final String value;

        ItemType(String value) {
            this.value = value;
        }

        public static ItemType fromValue(String value) {
            if (TextUtils.equals(value, "gif")) {
                return GIF;
            } else if (TextUtils.equals(value, "emoji")) {
                return STICKER;
            }
            return null;
        }
    }

    public interface CollectionListener {
        void onChanged(ArrayList<EmojiEntry> collection);
    }

    // Keys for the preferences storage.
    enum Key implements PrefStore.PrefKey {
        OPEN_ID("O_ccc"), LIST("L_LLa");
        private String value;

        Key(String value) {
            this.value = value;
        }

        @Override
        public String key() {
            return value;
        }
    }

    //
    // Http Callbacks
    //

    class ListRequest implements ResultListener {
        /**
         * Gets the parsed server answer to the list request; in checkStatus this is a
         * ListFetchCallback.
         */
        final ResponseHandler<EmojiList> callback;

        ListRequest(ResponseHandler<EmojiList> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(ApiClient client) {
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("third_key", Analytics.getThirdKey());
            requestParams.put("ssl_res", "true");
            // Asks the list endpoint for the collection; ListResponseHandler parses the reply and
            // hands it to callback.
            client.getCore().request("/user/collect/list", requestParams, new ListResponseHandler(this, Callback.ExecType.Current));
        }
    }
}
