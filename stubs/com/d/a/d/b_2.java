// Stand-in for happy-dns's DnsManager (obfuscated com.d.a.d.b): b(host) asks its resolvers in turn
// and answers the first non-empty list of addresses.
package com.d.a.d;

import java.io.IOException;

public class b_2 {
    private final d[] resolvers;

    public b_2(g network, d[] resolvers) {
        this.resolvers = resolvers;
    }

    public String[] b(String host) throws IOException {
        IOException last = null;
        for (d r : resolvers) {
            try {
                String[] ips = r.a(host);
                if (ips != null && ips.length > 0) {
                    return ips;
                }
            } catch (IOException e) {
                last = e;
            }
        }
        if (last != null) {
            throw last;
        }
        return new String[0];
    }
}
