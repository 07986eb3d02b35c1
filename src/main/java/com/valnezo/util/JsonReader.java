/*
 * Read-side wrapper around an org.json JSONObject: each accessor checks the key and falls back to
 * a default or to null instead of throwing. Scalar reads go through JSONObject's opt methods,
 * strings, longs and nested paths use the shared StringReader and LongReader, and arrays and
 * models are handed to readers and parsers that the caller supplies. Parse and array errors are
 * printed and turned into null.
 */
package com.valnezo.util;

import android.text.TextUtils;

import com.valnezo.api.model.parser.ArrayParser;
import com.valnezo.api.api2.parser.ModelParser;
import com.valnezo.api.json.reader.ArrayItemReader;
import com.valnezo.api.json.reader.ArrayReader;
import com.valnezo.api.json.reader.DefaultSupplier;
import com.valnezo.api.data.parser.JsonValueReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonReader {
  public final JSONObject json;

  public JsonReader(JSONObject json) {
    this.json = json;
  }

  public static JsonReader parse(String text) {
    // Null or empty text and invalid JSON both give null, so callers must check the result before
    // using it.
    if (!TextUtils.isEmpty(text)) {
      try {
        return new JsonReader(new JSONObject(text));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  public int optInt(String key, int defValue) {
    // A present key whose value cannot be converted still yields defValue through optInt.
    if (json.has(key)) {
      return json.optInt(key, defValue);
    }
    return defValue;
  }

  public long optLong(String key, long defValue) {
    if (json.has(key)) {
      return json.optLong(key, defValue);
    }
    return defValue;
  }

  public String getString(String key) {
    return optString(key, null);
  }

  public String optString(String key, String defValue) {
    // The isNull check keeps a JSON null from coming back as text; it yields defValue instead.
    if (json.has(key) && !json.isNull(key)) {
      return json.optString(key, defValue);
    }
    return defValue;
  }

  public double optDouble(String key, double defValue) {
    if (json.has(key)) {
      return json.optDouble(key, defValue);
    }
    return defValue;
  }

  public String getNestedString(String... keys) {
    if (keys.length > 0) {
      JSONObject jObj = json;
      // Walks every key but the last as an object path: keys ("a","b","c") read json.a.b, then
      // string c from it. A missing step or a non-object value leaves jObj null and the result
      // null; a single key reads straight from json, and no keys at all return null.
      for (int idx = 0; idx < keys.length - 1; ++idx) {
        try {
          if (jObj != null) {
            jObj = jObj.optJSONObject(keys[idx]);
          }
        } catch (Exception e) {
          e.printStackTrace();
          jObj = null;
        }
      }
      if (jObj != null) {
        return STRING_READER.read(jObj, keys[keys.length - 1]);
      }
    }
    return null;
  }

  public <T> T getValue(String key, JsonValueReader<T> reader) {
    return reader.read(json, key);
  }

  /**
   * The supplier is asked only when the key is absent, and it must not return null, since the Long
   * is unboxed.
   */
  public long getLong(String key, DefaultSupplier<Long> defaultSupplier) {
    return getValueOr(key, LONG_READER, defaultSupplier);
  }

  private <T> T getValueOr(String key, JsonValueReader<T> reader, DefaultSupplier<T> defaultSupplier) {
    T struct = reader.read(json, key);
    if (struct != null) {
      return struct;
    } else {
      return defaultSupplier.get();
    }
  }

  /**
   * Stateless readers shared by all instances.
   */
  private static final JsonValueReader<String> STRING_READER = new StringReader();
  private static final JsonValueReader<Long> LONG_READER = new LongReader();

  public <T> T getModel(String key, ModelParser<T> constructor) {
    return constructor.constructFromObject(json, key);
  }

  public <T> T[] getArray(String key, ArrayReader<T> reader) {
    // A value that is not an array makes getJSONArray throw; the catch turns that into null, as it
    // does for anything reader throws.
    if (json.has(key)) {
      try {
        JSONArray array = json.getJSONArray(key);
        if (array != null) {
          return reader.read(array);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  public <T> T[] getArray(String key, ArrayParser<T> parser_) {
    if (json.has(key)) {
      try {
        // Any exception from getJSONArray or from the parser gives null.
        return parser_.parse(json.getJSONArray(key));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  public void fillStrings(String key, String[] dst) {
    // Copies min(dst.length, array length) entries and leaves the rest of dst untouched, turning
    // JSON nulls into "". With dst of length 3 and ["x", null], dst becomes "x", "", and dst[2] is
    // unchanged. A missing key or a non-array value changes nothing.
    if (json.has(key)) {
      JSONArray array = json.optJSONArray(key);
      if (array != null) {
        final int len = array.length();
        for (int idx = 0; idx < dst.length && idx < len; ++idx) {
          if (!array.isNull(idx)) {
            dst[idx] = array.optString(idx, "");
          } else {
            dst[idx] = "";
          }
        }
      }
    }
  }

  public <T> void fillArray(String key, T[] dst, ArrayItemReader<T> reader) {
    // Same bounds as fillStrings, but JSON nulls become null and the other entries come from
    // reader.
    if (json.has(key)) {
      JSONArray array = json.optJSONArray(key);
      if (array != null) {
        final int len = array.length();
        for (int idx = 0; idx < dst.length && idx < len; ++idx) {
          if (!array.isNull(idx)) {
            dst[idx] = reader.read(array, idx);
          } else {
            dst[idx] = null;
          }
        }
      }
    }
  }
}
