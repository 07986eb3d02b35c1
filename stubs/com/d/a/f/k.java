// Stand-in for Qiniu's UploadManager (obfuscated com.d.a.f.k; no Qiniu storage here). An upload
// stores the file or bytes under its key in the folder named by the Java system property
// strangerchat.upload.dir (default java.io.tmpdir/strangerchat-uploads), where the server stand-in
// serves files, and answers the completion handler on the main thread with the key, an OK response
// info and {"key","hash"}. A null key becomes the content's SHA-1 in hex, as the real service names
// keyless uploads by content hash. An empty token answers -5, as the real SDK does.
package com.d.a.f;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;

public class k {
    public k(a_2 config) {
    }

    public void a(File file, String key, String token, h handler, l options) {
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            answer(handler, key, new com.d.a.e.k(-3, e.toString()), null);
            return;
        }
        a(data, key, token, handler, options);
    }

    public void a(byte[] data, String key, String token, h handler, l options) {
        if (token == null || token.isEmpty()) {
            answer(handler, key, new com.d.a.e.k(-5, "invalid token"), null);
            return;
        }
        try {
            StringBuilder hash = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hash.append(String.format("%02x", b));
            }
            String name = key != null ? key : hash.toString();
            File dest = new File(System.getProperty("strangerchat.upload.dir",
                    new File(System.getProperty("java.io.tmpdir"), "strangerchat-uploads").getPath()), name);
            dest.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(dest)) {
                out.write(data);
            }
            JSONObject response = new JSONObject().put("key", name).put("hash", hash.toString());
            answer(handler, name, new com.d.a.e.k(200, null), response);
        } catch (Exception e) {
            answer(handler, key, new com.d.a.e.k(-3, e.toString()), null);
        }
    }

    private static void answer(h handler, String key, com.d.a.e.k info, JSONObject response) {
        new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, response));
    }
}
