package com.ixdetec.bqmmsdk.manager.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdetec.baseframe.db.table.TableInfo;

import java.lang.reflect.Field;

/**
 * Adds columns of a bean to its table during a database upgrade. A table that does not exist
 * yet is left alone, since it is created with all columns on first use; existing columns are
 * skipped.
 */
public class ColumnHelper {

    public static void addColumn(SQLiteDatabase db, Class<?> clazz, String column) {
        String table = TableInfo.getTableName(clazz);
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        boolean tableExists = false;
        try {
            while (cursor.moveToNext()) {
                tableExists = true;
                if (column.equals(cursor.getString(cursor.getColumnIndex("name")))) {
                    return;
                }
            }
        } finally {
            cursor.close();
        }
        if (tableExists) {
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + columnType(clazz, column));
        }
    }

    public static void addColumns(SQLiteDatabase db, Class<?> clazz, String[] columns) {
        for (String column : columns) {
            addColumn(db, clazz, column);
        }
    }

    private static String columnType(Class<?> clazz, String column) {
        for (Field field : TableInfo.getColumns(clazz)) {
            if (field.getName().equals(column)) {
                return TableInfo.getColumnType(field);
            }
        }
        return "TEXT";
    }
}
