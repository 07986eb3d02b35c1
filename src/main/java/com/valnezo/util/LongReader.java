/*
 * JsonValueReader for longs used by JsonReader: an absent key gives null, while a present key that
 * is not numeric, including JSON null, gives 0 from optLong.
 */
package com.valnezo.util;

import org.json.JSONObject;

import com.valnezo.api.data.parser.JsonValueReader;

final class LongReader implements JsonValueReader<Long> {
  @Override
  public Long read(JSONObject json, String key) {
    return readLong(json, key);
  }

  public Long readLong(JSONObject json, String key) {
    if (json.has(key)) {
      try {
        return json.optLong(key);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }
}
