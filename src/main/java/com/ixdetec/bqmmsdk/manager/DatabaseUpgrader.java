/*
 * Brings an older emoji database schema up to version 5 by running, in ascending order, each
 * migration step newer than the stored version.
 */
package com.ixdetec.bqmmsdk.manager;

import android.database.sqlite.SQLiteDatabase;

import com.ixdetec.baseframe.db.DbHelper;

final class DatabaseUpgrader implements DbHelper.UpgradeListener {

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These are separate ifs rather than else-ifs. A database at version 1 therefore runs all
        // four steps in order, and one at version 4 runs only migrateEvents.
        if (oldVersion < 2) {
            EmojiDatabase.migrateEmojiFlags(db);
        }
        if (oldVersion < 3) {
            EmojiDatabase.migratePreload(db);
        }
        if (oldVersion < 4) {
            EmojiDatabase.migrateAuthor(db);
        }
        if (oldVersion < 5) {
            EmojiDatabase.migrateEvents(db);
        }
    }

}
