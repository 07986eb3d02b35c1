// Stand-in for Qiniu's UploadOptions (obfuscated com.d.a.f.l): extra params, mime type, CRC check,
// progress and cancel hooks; the upload stand-in uses none of them.
package com.d.a.f;

import java.util.Map;

public class l {
    public l(Map<String, String> params, String mimeType, boolean checkCrc, Object progressHandler, Object cancellationSignal) {
    }
}
