/*
 * Builds a URL query string one key-value pair at a time, percent-encoding both parts as UTF-8; no
 * leading '?' is added.
 */
package com.valnezo.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlQueryBuilder {
  private StringBuilder sb = new StringBuilder();
  private boolean first = true;

  private static String encode(String value) {
    if (value != null) {
      try {
        // URLEncoder turns spaces into '+' and a literal '+' into %2B, so this replace only
        // affects spaces: "a b+c" becomes "a%20b%2Bc".
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  public UrlQueryBuilder append(String key, String value) {
    // '&' goes before every pair but the first: append("a","1").append("b","2") gives a=1&b=2.
    if (!first) {
      sb.append('&');
    } else {
      first = false;
    }
    sb.append(encode(key)).append('=').append(encode(value));
    return this;
  }

  @Override
  public String toString() {
    return sb.toString();
  }
}
