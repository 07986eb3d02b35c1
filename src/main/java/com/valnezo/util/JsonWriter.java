/*
 * Write-side counterpart of JsonReader that builds one public JSONObject. Every put ignores a null
 * key and a null value, and it prints rather than throws any exception from JSONObject.put,
 * leaving that key unset, so callers can chain writes without try blocks.
 */
package com.valnezo.util;

import org.json.JSONArray;
import org.json.JSONObject;

import com.valnezo.api.callback.JsonSupplier;

public class JsonWriter {
  public final JSONObject json = new JSONObject();

  public void putInt(String key, int value) {
    if (key != null) {
      try {
        json.put(key, value);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void putItem(String key, JsonSupplier supplier) {
    if (key != null && supplier != null) {
      try {
        json.put(key, supplier.toJson());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void putItems(String key, JsonSupplier[] items) {
    if (key != null && items != null) {
      try {
        JSONArray jsonArray = new JSONArray();
        // Null entries are dropped, so the JSON array can be shorter than items; an empty or
        // all-null array still writes [].
        for (JsonSupplier item : items) {
          if (item != null) {
            jsonArray.put(item.toJson());
          }
        }
        json.put(key, jsonArray);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public <T> void putArray(String key, T[] items) {
    if (key != null && items != null) {
      try {
        JSONArray jsonArray = new JSONArray();
        // Unlike putItems, entries are stored as they are, with no toJson call and no null check.
        for (T item : items) {
          jsonArray.put(item);
        }
        json.put(key, jsonArray);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public <T> void put(String key, T any) {
    if (key != null && any != null) {
      try {
        // put can throw for values JSONObject rejects, such as NaN or infinite doubles.
        json.put(key, any);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void putArrayBuilder(String key, JsonArrayBuilder arrayBuilder) {
    if (key != null && arrayBuilder != null) {
      try {
        json.put(key, arrayBuilder.array);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
