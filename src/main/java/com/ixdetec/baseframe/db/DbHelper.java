package com.ixdetec.baseframe.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdetec.baseframe.db.table.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Small object store over SQLite: each bean class has a table (see TableInfo), created the first
 * time the class is used. Beans are written and read field by field; "id" is the row key and is
 * set on a bean when it is saved. Where clauses are passed through as given.
 */
public class DbHelper {

    /**
     * Runs when an existing database has an older version than the one given to init.
     */
    public interface UpgradeListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private static final String DB_NAME = "bqmm_emoji.db";

    private static DbHelper instance;
    private static int dbVersion = 1;
    private static UpgradeListener upgradeListener;

    private final SQLiteDatabase db;
    private final Set<String> checkedTables = new HashSet<String>();

    /**
     * Sets the schema version and the upgrade steps; must run before the first getInstance.
     */
    public static void init(Context context, int version, UpgradeListener listener) {
        dbVersion = version;
        upgradeListener = listener;
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DbHelper(Context context) {
        db = new OpenHelper(context).getWritableDatabase();
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, dbVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are created when their class is first used.
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (upgradeListener != null) {
                upgradeListener.onUpgrade(db, oldVersion, newVersion);
            }
        }
    }

    private synchronized String table(Class<?> clazz) {
        String name = TableInfo.getTableName(clazz);
        if (checkedTables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : TableInfo.getColumns(clazz)) {
                if (!field.getName().equals("id")) {
                    sql.append(", ").append(field.getName()).append(' ').append(TableInfo.getColumnType(field));
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    private static ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : TableInfo.getColumns(entity.getClass())) {
                if (field.getName().equals("id")) {
                    continue;
                }
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Field idField(Class<?> clazz) {
        for (Field field : TableInfo.getColumns(clazz)) {
            if (field.getName().equals("id")) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no id field");
    }

    private static String idOf(Object entity) {
        try {
            return String.valueOf(idField(entity.getClass()).get(entity));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> List<T> read(Cursor cursor, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        List<Field> columns = TableInfo.getColumns(clazz);
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(entity, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(entity, cursor.getInt(index) != 0);
                    } else if (type == float.class || type == Float.class) {
                        field.set(entity, cursor.getFloat(index));
                    } else {
                        field.set(entity, cursor.getDouble(index));
                    }
                }
                list.add(entity);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Inserts the bean and sets its id to the new row's key.
     */
    public void save(Object entity) {
        long rowId = db.insert(table(entity.getClass()), null, toValues(entity));
        try {
            Field id = idField(entity.getClass());
            if (id.getType() == long.class || id.getType() == Long.class) {
                id.set(entity, rowId);
            } else {
                id.set(entity, (int) rowId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> void saveAll(List<T> entities) {
        db.beginTransaction();
        try {
            for (T entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes every column of the row with the bean's id.
     */
    public void update(Object entity) {
        db.update(table(entity.getClass()), toValues(entity), "id=?", new String[]{idOf(entity)});
    }

    public void delete(Object entity) {
        db.delete(table(entity.getClass()), "id=?", new String[]{idOf(entity)});
    }

    public void deleteByWhere(Class<?> clazz, String where) {
        db.delete(table(clazz), where, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return read(db.query(table(clazz), null, null, null, null, null, null), clazz);
    }

    /**
     * Rows matching the where clause; "?" in the clause take the given args in order.
     */
    public <T> List<T> findAllByWhere(Class<T> clazz, String where, String... args) {
        return read(db.query(table(clazz), null, where, args.length > 0 ? args : null, null, null, null), clazz);
    }

    public <T> List<T> findAllOrderBy(Class<T> clazz, String orderBy) {
        return read(db.query(table(clazz), null, null, null, null, null, orderBy), clazz);
    }

    /**
     * The first rows in the order they were saved.
     */
    public <T> List<T> findFirst(Class<T> clazz, int limit) {
        return read(db.query(table(clazz), null, null, null, null, null, "id", String.valueOf(limit)), clazz);
    }

    /**
     * Deletes the same rows findFirst returns for the same limit.
     */
    public void deleteFirst(Class<?> clazz, int limit) {
        String name = table(clazz);
        db.delete(name, "id IN (SELECT id FROM " + name + " ORDER BY id LIMIT ?)",
                new String[]{String.valueOf(limit)});
    }

    public long count(Class<?> clazz) {
        return DatabaseUtils.queryNumEntries(db, table(clazz));
    }
}
