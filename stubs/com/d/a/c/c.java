// Stand-in for Qiniu's FixedZone (obfuscated com.d.a.c.c): c is zone 0; the upload stand-in stores
// locally, so the zone picks nothing.
package com.d.a.c;

public class c {
    public static final c c = new c();
}
