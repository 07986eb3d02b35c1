/*
 * OkHttp logging sink that passes each non-empty message to af.b under the tag "HttpLog" and drops
 * empty messages.
 */
package com.caltenex.strangerchat.utils;

import com.blankj.utilcode.util.af;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLog implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        if (!message.equals("")) {
            af.b("HttpLog", message);
        }
    }
}
