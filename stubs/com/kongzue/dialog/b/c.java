// Stand-in for Kongzue Dialog's DialogSettings under its obfuscated name: holds the chosen style; the
// system notification that f posts has no styles, so nothing reads it.
package com.kongzue.dialog.b;

public class c {
    /** style */
    public static int i;
}
