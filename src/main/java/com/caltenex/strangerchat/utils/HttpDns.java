/*
 * OkHttp Dns that passes the host to dnsManager.b, resolves each returned string with
 * InetAddress.getAllByName and combines the addresses. It falls back to Dns.SYSTEM when dnsManager
 * is null, when it returns no strings, or when an IOException occurs.
 */
package com.caltenex.strangerchat.utils;

import com.d.a.d.b.f;
import com.d.a.d.b_2;
import com.d.a.d.d;
import com.d.a.d.g;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * httpdns实现类
 */
public class HttpDns implements Dns{
    private b_2 dnsManager;
    public HttpDns(){
        try {

            // If this fails, dnsManager stays null and every lookup goes to SYSTEM.
            dnsManager=new b_2(g.j, new d[]{new f(InetAddress.getByName("119.29.29.29"))});
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }
    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        if (dnsManager == null) {
            return SYSTEM.lookup(host);
        }
        try {
            String[] rHosts = dnsManager.b(host);
            if (rHosts == null || rHosts.length == 0) {
                return SYSTEM.lookup(host);
            }
            List<InetAddress> rLookup =  new ArrayList<InetAddress>();
            for (String rHost : rHosts) {
                // One string can resolve to several addresses, and all of them are appended in
                // order. UnknownHostException is an IOException, so a single failing entry
                // discards the whole list and the lookup falls back to SYSTEM.
                rLookup.addAll(Arrays.asList(InetAddress.getAllByName(rHost)));
            }

            return rLookup;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return SYSTEM.lookup(host);
    }


}
