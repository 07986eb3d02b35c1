// Stand-in for happy-dns's local Resolver (obfuscated com.d.a.d.b.f): it is given a DNS server
// address but resolves through the system resolver (InetAddress), so that server is never called.
package com.d.a.d.b;

import com.d.a.d.d;

import java.io.IOException;
import java.net.InetAddress;

public class f implements d {
    public f(InetAddress server) {
    }

    public String[] a(String host) throws IOException {
        InetAddress[] all = InetAddress.getAllByName(host);
        String[] ips = new String[all.length];
        for (int n = 0; n < all.length; n++) {
            ips[n] = all[n].getHostAddress();
        }
        return ips;
    }
}
