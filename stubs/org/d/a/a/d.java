// Stand-in for the Base64 codec the code names org.d.a.a.d: standard Base64 over java.util.Base64.
package org.d.a.a;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class d {
    /** Encodes bytes as one Base64 line. */
    public static String f(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Decodes Base64 text; line breaks and other non-alphabet characters are skipped. */
    public static byte[] b(String text) {
        return Base64.getMimeDecoder().decode(text.getBytes(StandardCharsets.US_ASCII));
    }
}
