// Stand-in for Tencent IM's TIMFileElem: a file kept at its local path; "download" copies it.
package com.tencent.imsdk;

import java.util.UUID;

public class TIMFileElem extends TIMElem {
    private String path = "";
    private String fileName = "";
    private final String uuid = UUID.randomUUID().toString();

    public TIMElemType getType() {
        return TIMElemType.File;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUuid() {
        return uuid;
    }

    public void getToFile(String dest, TIMCallBack cb) {
        TIMManager.copy(path, dest, cb);
    }
}
