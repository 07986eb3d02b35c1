/*
 * Keeps static API settings: a token that starts as null and is read through getApiToken, and a
 * base address taken from the strangerchat.server system property (with a built-in default)
 * followed by /api.
 */
package com.ixdetec.bqmmsdk.manager;

public class ApiConfig {
    private static String apiToken = null;
    private static String apiUrl = System.getProperty("strangerchat.server", "https://api.sticker-service.example:1443") + "/api";

    public static String getApiToken() {
        return apiToken;
    }

}
