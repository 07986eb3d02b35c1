// Stand-in for OPPO push's app message (obfuscated com.coloros.mcssdk.e.a): a() is its content.
package com.coloros.mcssdk.e;

public class a_2 {
    private String content = "";

    public String a() {
        return content;
    }
}
