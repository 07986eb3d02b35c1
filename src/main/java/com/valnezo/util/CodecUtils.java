/*
 * Static string helpers for Base64 in both directions, for hex-to-bytes parsing and for lowercase
 * hex MD5 digests. They use the platform default charset when turning strings into bytes, so for
 * non-ASCII text the results depend on it.
 */
package com.valnezo.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Consists of Hex, Base64 and MD5 utils.
 */
public class CodecUtils {
  public static String base64Encode(String value) {
    // Null or empty input gives an empty string rather than an encoding; NO_WRAP keeps the output
    // on a single line.
    if (TextUtils.isEmpty(value)) {
      return "";
    }
    return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
  }

  public static String base64Decode(String value) {
    // DEFAULT accepts input with line breaks; malformed Base64 makes Base64.decode throw
    // IllegalArgumentException.
    return new String(Base64.decode(value, Base64.DEFAULT));
  }

  /**
   * @param src hex string
   * @return bytes
   */
  public static byte[] hexToBytes(String src) {
    // src must not be null, because its length is read outside the try.
    int len = src.length();
    byte[] bytes = new byte[len / 2];

    try {
      int idx = 0;
      // Each pair of characters becomes one byte, high digit first: "0aFF" gives {0x0A, (byte)
      // 0xFF}. An odd length makes charAt run past the end, which the catch turns into null, and a
      // non-hex character also returns null.
      for (int pos = 0; pos < len; pos += 2) {
        int highBit = Character.digit(src.charAt(pos), 16);
        int lowBit = Character.digit(src.charAt(pos + 1), 16);
        if (highBit == -1 || lowBit == -1) {
          return null;
        }

        bytes[idx] = (byte) ((highBit << 4) + lowBit);
        idx += 1;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }

    return bytes;
  }

  public static String md5(String value) throws NoSuchAlgorithmException {
    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
    messageDigest.reset();
    messageDigest.update(value.getBytes());
    byte[] resultByteArray = messageDigest.digest();
    int len = resultByteArray.length;
    // An MD5 digest has 16 bytes, so the result has 32 characters.
    StringBuilder md5StrBuff = new StringBuilder(len << 1);
    for (byte b : resultByteArray) {
      // High nibble first, then low, in lowercase: byte 0xA3 appends "a3", and 0x05 appends "05",
      // so leading zeros stay.
      md5StrBuff.append(Character.forDigit((b & 0xf0) >> 4, 16));
      md5StrBuff.append(Character.forDigit(b & 0xf, 16));
    }
    return md5StrBuff.toString();
  }
}
