package com.valnezo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Sqlite数据库管理器
 */
public class DatabaseHelper extends SqliteHelper {

    private String appId = null;

    /**
     * 构造器
     * @param context 上下文
     * @param appId 唯一标识
     */
    public DatabaseHelper(Context context, String appId) {
        // One database file per app id. For example, appId "abc" gives "abc.ValnezoSDK.db", and
        // null gives "ValnezoSDK.db". Version 1 makes the first open run onCreate.
        super(context, appId == null ? "ValnezoSDK.db" : appId + ".ValnezoSDK.db", null, 1);
        this.appId = appId;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE white_list (app_id TEXT, word TEXT, insert_order INTEGER)");
        // The primary key allows at most one metadata row per app id.
        db.execSQL("CREATE TABLE white_list_metadata (app_id TEXT PRIMARY KEY, version INTEGER, sync_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
