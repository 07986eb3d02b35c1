// Stand-in for Qiniu's UpCompletionHandler (obfuscated com.d.a.f.h): the answer of an upload.
package com.d.a.f;

import com.d.a.e.k;

import org.json.JSONObject;

public interface h {
    void complete(String key, k info, JSONObject response);
}
