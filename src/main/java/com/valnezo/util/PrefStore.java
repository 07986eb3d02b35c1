/*
 * Typed access to one private SharedPreferences file, held through Holder. Callers name entries
 * with PrefKey values, normally the PrefName enum, and the key strings those return are what the
 * file actually stores. Each put finishes with apply, so later reads see the change at once while
 * it is written to disk in the background.
 */
package com.valnezo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnezo.api.ApiClient;

public class PrefStore extends Holder<SharedPreferences> {
  public PrefStore(Context context) {
    // Without a name, the package's fixed default file is used.
    this("valnezo.api.plus.STATUS", context);
  }

  public static PrefStore of(Context context) {
    return new PrefStore(context);
  }

  /**
   * Each call builds a new store over ApiClient's app context.
   */
  public static PrefStore getDefault() {
    return new PrefStore(ApiClient.getAppContext());
  }

  public PrefStore(String name, Context context) {
    super(context.getSharedPreferences(name, Context.MODE_PRIVATE));
  }

  public interface PrefKey {
    String key();
  }

  /**
   * The key strings, not the constant names, are persisted: changing one orphans data already
   * saved under it, and every key must stay distinct; the read and write log keys differ only in
   * '_' versus '-'.
   */
  public enum PrefName implements PrefKey {
    DEVICE_IDENTITY("a_idt"),
    USER_ID("a_uen"),
    USER_NAME("a_ism"),
    USER_GENDER("a_Uer"),
    USER_ADDRESS("a_Drd"),
    USER_EMAIL("a_meA"),
    USER_PHONE("a_EAP"),
    OPEN_ID("a_oon"),

    DT_LOG_READ_HEAD("r_head"),
    DT_LOG_READ_POINTER("r_ptr"),
    DT_LOG_WRITE_HEAD("r-head"),
    DT_LOG_WRITE_POINTER("r-ptr"),

    EVENT_UPLOAD_TIME("e_tim"),
    EVENT_UPLOAD_INTERVAL("e_val"),

    WHITELIST_SYNC_TIME("t_swi"),

    CONFIG_TEXT("c_cCt");

    private String key;

    PrefName(String key) {
      this.key = key;
    }

    @Override
    public String key() {
      return key;
    }
  }

  /**
   * A key stored earlier with a different type makes getInt throw ClassCastException.
   */
  public int getInt(PrefKey name, int defValue) {
    return get().getInt(name.key(), defValue);
  }

  /**
   * Each put opens and applies its own editor; use edit() to batch several changes into one apply.
   */
  public void putInt(PrefKey name, int value) {
    get().edit().putInt(name.key(), value).apply();
  }

  public long getLong(PrefKey name, long defValue) {
    return get().getLong(name.key(), defValue);
  }

  public void putLong(PrefKey name, long value) {
    get().edit().putLong(name.key(), value).apply();
  }

  public String getString(PrefKey name, String defValue) {
    return get().getString(name.key(), defValue);
  }

  public void putString(PrefKey name, String value) {
    get().edit().putString(name.key(), value).apply();
  }

  /**
   * Changes made on the returned editor take effect only after the caller calls apply or commit.
   */
  public SharedPreferences.Editor edit() {
    return get().edit();
  }
}
