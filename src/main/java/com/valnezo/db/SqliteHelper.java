/*
 * Opens one SQLite database file, or an in-memory database when the name is null, and keeps it
 * open for reuse. getDatabase hands back the cached writable handle or reopens it. On first open
 * or a version change it runs the subclass's onCreate or onUpgrade inside one transaction before
 * stamping the version. The initializing flag, checked under the object's lock, stops a callback
 * from reopening or closing the database while it is being set up.
 */
package com.valnezo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;

/**
 * Sqlite帮助类
 */
public abstract class SqliteHelper {
    private static final String TAG = "b";

    private final String name;
    private final SQLiteDatabase.CursorFactory factory;
    private final File file;
    private final int version;
    private SQLiteDatabase database;
    private boolean initializing;

    /**
     * 构造器
     * @param context 上下文
     * @param name 数据库名
     * @param factory 游标工厂
     * @param version 版本号
     */
    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        if (version < 1) {
            throw new IllegalArgumentException("Version must be >= 1, was " + version);
        }
        file = context.getDatabasePath(name);
        this.name = name;
        this.factory = factory;
        this.version = version;
    }

    /**
     * 设置文件可读可写
     * @param file 文件
     */
    private static void makeWorldAccessible(File file) {
        // The second argument true limits each grant to the file's owner.
        file.setReadable(true, true);
        file.setWritable(true, true);
    }

    /**
     * 获取数据库
     * @return 数据库对象
     */
    public SQLiteDatabase getDatabase() {
        // openDatabase takes no lock itself, so callers reach it only through this block.
        synchronized (this) {
            return openDatabase();
        }
    }

    public synchronized void close() {
        if (initializing) throw new IllegalStateException("Closed during initialization");

        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }

    /**
     * 打开数据库
     * @return 数据库对象
     */
    private SQLiteDatabase openDatabase() {
        // Only an open, writable handle is reused; a closed one is dropped and a read-only one is
        // closed so the code below reopens it.
        if (this.database != null) {
            if (!this.database.isOpen()) {
                // The database was closed elsewhere.
                this.database = null;
            } else if (!this.database.isReadOnly()) {
                // The database is already open for business.
                return this.database;
            } else {
                // The database is already opened for business, but in read-only mode. Get write access to it.
                this.database.close();
                database = null;
            }
        }

        // Reached when onCreate or onUpgrade calls getDatabase, because initializing is still true
        // at that point.
        if (initializing) throw new IllegalStateException("getDatabase called recursively");

        SQLiteDatabase db = null;

        try {
            initializing = true;
            if (name == null) {
                db = SQLiteDatabase.create(null);
            } else {
                File dir = this.file.getParentFile();
                boolean isSuccess = dir.isDirectory() || dir.mkdirs();
                if(isSuccess) {
                    db = SQLiteDatabase.openDatabase(file.getPath(), factory,SQLiteDatabase.NO_LOCALIZED_COLLATORS| SQLiteDatabase.CREATE_IF_NECESSARY);
                    makeWorldAccessible(file);
                } else {
                    throw new SQLiteException("Can't access database.");
                }
            }
            final int version = db.getVersion();
            // Version 0 means a new file, so onCreate runs; a lower version runs onUpgrade; a
            // higher version gets neither callback and is just set to this.version. For example, a
            // file at version 1 opened with version 2 runs onUpgrade(db, 1, 2).
            if (version != this.version) {
                if (db.isReadOnly()) {
                    throw new SQLiteException("Can't upgrade read-only database from version "
                            + db.getVersion() + " to " + this.version + ": " + name);
                }

                // The callback and setVersion commit together, so if the callback throws, the
                // stored version is unchanged and the next open tries again.
                db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else {
                        if (version < this.version) {
                            onUpgrade(db, version, this.version);
                        }
                    }
                    db.setVersion(this.version);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            if (db.isReadOnly()) {
                Log.w(TAG, "Opened " + name + " in read-only mode");
            }

            database = db;
            return db;
        } finally {
            initializing = false;
            // If anything above threw, db was never stored in database, so it is closed here
            // rather than left open.
            if (db != null && db != database) {
                db.close();
            }
        }
    }

    /**
     * 创建Sqlite数据库
     * @param db 数据库对象
     */
    public abstract void onCreate(SQLiteDatabase db);

    /**
     * 数据升级
     * @param db 数据库对象
     */
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
