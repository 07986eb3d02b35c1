/*
 * JsonValueReader for strings: yields null when the key is absent or holds JSON null, and prints
 * any exception from getString and yields null then too.
 */
package com.valnezo.util;

import org.json.JSONObject;

import com.valnezo.api.data.parser.JsonValueReader;

public final class StringReader implements JsonValueReader<String> {
  @Override
  public String read(JSONObject json, String key) {
    return readString(json, key);
  }

  public String readString(JSONObject json, String key) {
    if (json.has(key) && !json.isNull(key)) {
      try {
        return json.getString(key);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }
}
