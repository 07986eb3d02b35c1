/*
 * Collects values into one public JSONArray, skipping null suppliers and null strings, so callers
 * can append conditionally and then hand the array to JsonWriter.putArrayBuilder.
 */
package com.valnezo.util;

import java.util.Collection;

import org.json.JSONArray;

import com.valnezo.api.callback.JsonSupplier;

public class JsonArrayBuilder {
  public final JSONArray array = new JSONArray();

  public void addItem(JsonSupplier supplier) {
    if (supplier != null) {
      array.put(supplier.toJson());
    }
  }

  public void addStrings(Collection<String> strings) {
    if (strings != null) {
      for (String str : strings) {
        array.put(str);
      }
    }
  }

  public void addString(String string) {
    if (string != null) {
      array.put(string);
    }
  }
}
