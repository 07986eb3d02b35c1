// Stand-in for Qiniu's ResponseInfo (obfuscated com.d.a.e.k): l is the status code (200 OK; -3 the
// file could not be read or stored; -5 no token), b() tells OK.
package com.d.a.e;

public class k {
    public final int l;
    public final String error;

    public k(int statusCode, String error) {
        this.l = statusCode;
        this.error = error;
    }

    public boolean b() {
        return l == 200;
    }
}
