// Stand-in for Tencent IM's TIMSoundElem: a voice clip kept at its local path; "download" copies it.
package com.tencent.imsdk;

import java.util.UUID;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private final String uuid = UUID.randomUUID().toString();

    public TIMElemType getType() {
        return TIMElemType.Sound;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    public void getSoundToFile(String dest, TIMCallBack cb) {
        TIMManager.copy(path, dest, cb);
    }
}
