package com.valnezo.sdk.codec;

import java.util.UUID;

/**
 * Makes the id of a sent message: "t" for trending or "s" otherwise, the seed's hash when one is
 * given, then a random UUID.
 */
public class IdCodec {
    public static String newId(boolean trending, String seed) {
        String prefix = trending ? "t" : "s";
        if (seed != null) {
            prefix += Integer.toHexString(seed.hashCode());
        }
        return prefix + "-" + UUID.randomUUID().toString();
    }
}
