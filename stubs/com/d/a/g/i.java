// Stand-in for Qiniu's StringUtils (obfuscated com.d.a.g.i): a(array, sep) joins with the separator.
package com.d.a.g;

public class i {
    public static String a(String[] array, String sep) {
        return String.join(sep, array);
    }
}
