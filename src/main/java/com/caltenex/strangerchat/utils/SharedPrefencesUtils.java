/*
 * Wraps one private SharedPreferences file, named "CONFIG", in a lazily created singleton with
 * typed save and read overloads. initPrefence must run with a Context before any saveData or
 * getValue call; otherwise sharedPreferences is null and those calls throw NullPointerException.
 * Every save reuses one shared Editor and commits at once.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefencesUtils {

    private static volatile SharedPrefencesUtils instance;

    /**
     * Package-private and shared by all saves, so values put by one call are committed together
     * with any others still pending on the same Editor.
     */
    SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    private SharedPrefencesUtils() {

    }

    public static SharedPrefencesUtils getInstance() {
        if (instance == null) {
            synchronized (SharedPrefencesUtils.class) {
                if (instance == null) {
                    instance = new SharedPrefencesUtils();
                }
            }
        }
        return instance;
    }

    public void initPrefence(Context context) {
        // MODE_PRIVATE limits the file to this app; repeated calls rebind to the same file and
        // replace the Editor.
        sharedPreferences = context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }


    public void saveData(String key, Boolean value) {
        // This lazy re-creation still needs sharedPreferences to be set by initPrefence first.
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
        editor.putBoolean(key, value);
        // commit writes synchronously and blocks the calling thread until the write finishes; its
        // boolean result is not used.
        editor.commit();
    }

    public void saveData(String key, String value) {
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
        editor.putString(key, value);
        editor.commit();
    }

    public void saveData(String key, int value) {
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * putLong takes a primitive, so a null Long throws NullPointerException here.
     */
    public void saveData(String key, Long value) {
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
        editor.putLong(key, value);
        editor.commit();

    }

    /**
     * Returns the given default when the key is absent; reading a key stored under another type
     * throws ClassCastException.
     */
    public Boolean getValue(String key, Boolean value) {
      return  sharedPreferences.getBoolean(key,value);
    }

    public String getValue(String key,String value) {
       return sharedPreferences.getString(key,value);
    }
    public int getValue(String key,int value) {
        return sharedPreferences.getInt(key,value);
    }
    /**
     * The default is unboxed before the lookup, so passing null throws NullPointerException.
     */
    public Long getValue(String key,Long value) {
        return sharedPreferences.getLong(key,value);
    }


}
