// Stand-in for happy-dns's IResolver (obfuscated com.d.a.d.d): answers the addresses of a host.
package com.d.a.d;

import java.io.IOException;

public interface d {
    String[] a(String host) throws IOException;
}
