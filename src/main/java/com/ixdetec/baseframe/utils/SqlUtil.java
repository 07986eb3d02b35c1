package com.ixdetec.baseframe.utils;

/**
 * Makes a value safe to put between single quotes in SQL.
 */
public class SqlUtil {

    /**
     * Doubles every single quote, so "it's" becomes "it''s"; null stays null.
     */
    public static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
