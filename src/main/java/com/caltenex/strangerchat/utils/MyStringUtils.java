/*
 * Joins strings with a separator, from either an array or a List. Null input gives null and an
 * empty one gives "". Null elements add no text but still keep their separators.
 */
package com.caltenex.strangerchat.utils;

import java.util.List;

/**
 * @Description 字符串拼接工具类
 **/

public class MyStringUtils {

    public static String join(String[] array, String separator) {
        if (array == null) {
            return null;
        } else {
            int noOfItems = array.length;
            if (noOfItems <= 0) {
                return "";
            } else {
                // Initial capacity is the separator length times (count − 1) plus the first
                // element's length (16 if null) times count. For {"ab","c","def"} with "," it is
                // 2·1 + 2·3 = 8, which fits "ab,c,def" exactly; the builder grows when the
                // estimate is short.
                int bufSize = (noOfItems - 0 - 1) * (separator != null && !separator.equals("") ? separator.length() : 0) + (array[0] == null ? 16 : array[0].length()) * (noOfItems - 0);
                StringBuilder buf = new StringBuilder(bufSize);
                for(int i = 0; i < noOfItems; ++i) {
                    if (i > 0) {
                        // A null separator is appended by StringBuilder as the text "null", so
                        // {"a","b"} gives "anullb".
                        buf.append(separator);
                    }
                    // Skipping nulls keeps the separators, so {"a",null,"b"} with "-" gives
                    // "a--b".
                    if (array[i] != null) {
                        buf.append(array[i]);
                    }
                }

                return buf.toString();
            }
        }
    }


    public static String join(List<String> array, String separator) {
        if (array == null) {
            return null;
        } else {
            int noOfItems = array.size();
            if (noOfItems <= 0) {
                return "";
            } else {
                // Same capacity estimate as the array version, using get(0) for the first element.
                int bufSize = (noOfItems - 0 - 1) * (separator != null && !separator.equals("") ? separator.length() : 0) + (array.get(0) == null ? 16 : array.get(0).length()) * (noOfItems - 0);
                StringBuilder buf = new StringBuilder(bufSize);
                for(int i = 0; i < noOfItems; ++i) {
                    if (i > 0) {
                        buf.append(separator);
                    }
                    if (array.get(i) != null) {
                        buf.append(array.get(i));
                    }
                }
                return buf.toString();
            }
        }
    }
}
