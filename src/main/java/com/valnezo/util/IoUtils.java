/*
 * Static stream helpers: single-byte and little-endian 16-bit reads into a scratch buffer the
 * caller supplies, the matching 16-bit write, a text read that joins lines, and a close that does
 * not throw. The read methods throw IOException whenever read returns fewer bytes than asked,
 * including at end of stream.
 */
package com.valnezo.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class IoUtils {
  public static int readByte(InputStream inputStream,
                             byte[] buf) throws IOException {
    // buf must hold at least one byte; the result is unsigned, from 0 to 255.
    int len = inputStream.read(buf, 0, 1);
    if (len == 1) {
      return buf[0] & 0xFF;
    } else {
      throw new IOException("Insufficient read!");
    }
  }

  public static int readShort(InputStream inputStream,
                              byte[] buf) throws IOException {
    // A short read that is not end of stream also fails here, since only one read call is made.
    int len = inputStream.read(buf, 0, 2);
    if (len != 2) {
      throw new IOException("Insufficient read!");
    } else {
      // Little-endian: bytes 0x34 then 0x12 give 0x1234 = 4660; the result is unsigned, from 0 to
      // 65535.
      return (buf[1] & 0xFF) << 8 | buf[0] & 0xFF;
    }
  }

  public static void writeShort(OutputStream outputStream, short value) throws IOException {
    // The low byte goes first, so readShort reads back the same value.
    outputStream.write((byte) value);
    outputStream.write((byte) (value >> 8));
  }

  public static String readAll(InputStream inputStream) throws IOException {
    StringBuilder sb = new StringBuilder();
    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
    String temp;
    // readLine drops line terminators, so the lines are joined with no separator between them.
    while ((temp = br.readLine()) != null) {
      sb.append(temp);
    }
    // Closing the reader also closes inputStream.
    br.close();
    return sb.toString();
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
