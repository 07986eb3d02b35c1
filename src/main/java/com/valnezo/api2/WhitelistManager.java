package com.valnezo.api2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.valnezo.api.ApiClient;
import com.valnezo.api.api2.net.SyncWorker;
import com.valnezo.core.config.remote.model.ServerConfig;
import com.valnezo.sdk.filter.FilterWord;
import com.valnezo.sdk.filter.FilterConfig;
import com.valnezo.async.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class WhitelistManager extends SyncWorker {
    private final String appId;
    private final AccountClient client;

    private int lastVersion = -1;
    private long lastSyncTime = 0;
    private long lastCheckTime = 0;

    public WhitelistManager(AccountClient client, String appId) {
        this.client = client;
        this.appId = appId;
    }

    private class WhitelistQuery {
        private final String word;
        private final WhitelistCallback callback;

        WhitelistQuery(String word, WhitelistCallback callback) {
            this.word = word;
            this.callback = callback;
        }
    }

    final synchronized void reportUpdateFailure() {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("last_version", lastVersion);
        client.trackEvent("whitelistUpdateFail", "count", params);
    }

    public void queryWord(String word, WhitelistCallback callback) {
        handler.obtainMessage(101, new WhitelistQuery(word, callback)).sendToTarget();
    }

    private void deleteWhitelist(SQLiteDatabase db) {
        db.delete("white_list", "app_id=?", new String[]{appId});
    }

    private void insertWord(String word, int insertOrder, SQLiteDatabase db) {
        ContentValues cv = new ContentValues(3);
        cv.put("app_id", appId);
        cv.put("word", word);
        cv.put("insert_order", insertOrder);
        db.insert("white_list", null, cv);
    }

    private void deleteWord(String word, SQLiteDatabase db) {
        db.delete("white_list", "app_id=? AND word=?", new String[]{appId, word});
    }

    private void loadMetadata(SQLiteDatabase db) {
        Cursor cursor = db.query("white_list_metadata", new String[]{"version", "sync_time"},
                "app_id=?", new String[]{appId}, null, null, null);
        if (cursor.moveToNext()) {
            lastVersion = cursor.getInt(0);
            lastSyncTime = cursor.getLong(1);
        }
        cursor.close();
    }

    private void saveMetadata(int version, long syncTime, SQLiteDatabase db) {
        ContentValues values = new ContentValues(3);
        values.put("app_id", appId);
        values.put("version", version);
        values.put("sync_time", syncTime);
        db.replace("white_list_metadata", null, values);
    }

    @Override
    protected int process() {
        synchronized (this) {
            SQLiteDatabase db = ApiClient.getSharedDatabase();
            loadMetadata(db);

            ServerConfig config = ConfigProvider.getConfig();
            long syncInterval = config != null ? config.syncInterval : 12 * 60 * 60 * 1000;
            long now = System.currentTimeMillis();
            if (lastSyncTime + syncInterval >= now) {
                return 0;
            }

            if (now - lastCheckTime <= 5000) {
                return 0;
            } else {
                lastCheckTime = System.currentTimeMillis();
            }

            HashMap<String, String> params = new HashMap<>(1);
            if (lastVersion >= 0) {
                params.put("version", String.valueOf(lastVersion));
            }
            final AtomicBoolean done = new AtomicBoolean(false);
            final int[] results = new int[]{-1};
            final FilterConfig[] responses = new FilterConfig[]{null};
            client.request("/whitelist/check", params, new WhitelistCheckHandler(this,
                    Callback.ExecType.Current, results, responses, done));

            // Join check results.
            synchronized (this) {
                if (!done.get()) {
                    try {
                        wait(15000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (results[0] != 0 || responses[0] == null) {
                // Network error or failed parsing result, do not update sync time.
                return 0;
            }
            db.beginTransaction();
            try {
                FilterConfig response = responses[0];
                int newVersion = response.getVersion();
                if (newVersion > lastVersion) {
                    // need to update word table
                    ArrayList<FilterWord> items = response.getWords();
                    if (items != null && items.size() > 0) {
                        if (response.isReset()) {
                            deleteWhitelist(db);
                        }
                        for (int i = 0; i < items.size(); i++) {
                            FilterWord item = items.get(i);
                            String word = item.getText();
                            int type = item.getType();
                            if (type == 0) {
                                insertWord(word, i, db);
                            } else if (type == 1) {
                                deleteWord(word, db);
                            }
                        }
                        try {
                            HashMap<String, Object> eventParams = new HashMap<>();
                            eventParams.put("current_version", newVersion);
                            client.trackEvent("whitelistUpdateSuccess", "count", eventParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lastVersion = newVersion;

                        synchronized (WhitelistManager.this) {
                            WhitelistManager.this.notifyAll();
                        }
                    }
                }
                saveMetadata(newVersion, System.currentTimeMillis(), db);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            return 0;
        }
    }

    @Override
    protected void handleMessage(int opCode, Message message) {
        WhitelistQuery query = (WhitelistQuery) message.obj;
        try {
            SQLiteDatabase db = ApiClient.getDatabase();
            Cursor cursor = db.query("white_list", new String[]{"word"},
                    "app_id=? AND word=?", new String[]{appId, query.word}, null, null, null);
            boolean contains = cursor.getCount() > 0;
            cursor.close();
            query.callback.onResult(contains);
        } catch (Exception e) {
            e.printStackTrace();
            query.callback.onResult(false);
        }
    }

    @Override
    protected String getErrorMessage(int errCode) {
        return null;
    }
}
