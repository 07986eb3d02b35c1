// Stand-in for OPPO push's pass-through message (obfuscated com.coloros.mcssdk.e.g): b() is its content.
package com.coloros.mcssdk.e;

public class g {
    private String content = "";

    public String b() {
        return content;
    }
}
