// Stand-in for happy-dns's NetworkInfo (obfuscated com.d.a.d.g): j is the normal network.
package com.d.a.d;

public class g {
    public static final g j = new g();
}
