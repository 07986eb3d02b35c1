package com.ixdetec.baseframe.db.table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps a bean class to its table: the table is named after the class, and every instance field
 * of a plain type (text, number, boolean) is a column of the same name. "id" is the key.
 */
public class TableInfo {

    public static String getTableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }

    /**
     * The stored fields of the class and its superclasses, made accessible.
     */
    public static List<Field> getColumns(Class<?> clazz) {
        List<Field> columns = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || getColumnType(field) == null) {
                    continue;
                }
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    /**
     * SQLite type of a field, or null when the field is not stored.
     */
    public static String getColumnType(Field field) {
        Class<?> type = field.getType();
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }
}
