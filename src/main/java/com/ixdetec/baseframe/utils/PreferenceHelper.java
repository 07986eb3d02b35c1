package com.ixdetec.baseframe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Values kept in shared preferences, one preference file per name. Objects are stored
 * serialized as Base64 text and must be Serializable.
 */
public class PreferenceHelper {

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void write(Context context, String fileName, String key, String value) {
        prefs(context, fileName).edit().putString(key, value).apply();
    }

    public static void write(Context context, String fileName, String key, int value) {
        prefs(context, fileName).edit().putInt(key, value).apply();
    }

    public static void write(Context context, String fileName, String key, long value) {
        prefs(context, fileName).edit().putLong(key, value).apply();
    }

    public static void write(Context context, String fileName, String key, boolean value) {
        prefs(context, fileName).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the object serialized; null removes the key.
     */
    public static void write(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        put(editor, key, value);
        editor.apply();
    }

    /**
     * Marks each of the keys as present, stored as the object true.
     */
    public static void writeList(Context context, String fileName, List<String> keys) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        for (String key : keys) {
            put(editor, key, Boolean.TRUE);
        }
        editor.apply();
    }

    /**
     * Removes each of the keys, in one write.
     */
    public static void remove(Context context, String fileName, List<String> keys) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        if (value == null) {
            editor.remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            Logger.log("cannot store " + key + ": " + e);
        }
    }

    /**
     * The object stored with write, or null when there is none or it cannot be read back.
     */
    public static Object readObject(Context context, String fileName, String key) {
        String text = read(context, fileName, key);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            Logger.log("cannot read " + key + ": " + e);
            return null;
        }
    }

    public static String read(Context context, String fileName, String key) {
        return read(context, fileName, key, (String) null);
    }

    public static String read(Context context, String fileName, String key, String defaultValue) {
        return prefs(context, fileName).getString(key, defaultValue);
    }

    public static long read(Context context, String fileName, String key, long defaultValue) {
        return prefs(context, fileName).getLong(key, defaultValue);
    }

    public static int readInt(Context context, String fileName, String key) {
        return prefs(context, fileName).getInt(key, 0);
    }

    public static void clear(Context context, String fileName) {
        prefs(context, fileName).edit().clear().apply();
    }
}
