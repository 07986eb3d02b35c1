package com.ixdetec.bqmmsdk.bean;

/**
 * Record of a web gif kept in the cache; lastVisitTime decides which ones are trimmed first.
 */
public class WebGifInfo {

    private int id;
    private String gifGuid;
    private String packageGuid;
    private long lastVisitTime;
    private int gifFrameCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGifGuid() {
        return gifGuid;
    }

    public void setGifGuid(String gifGuid) {
        this.gifGuid = gifGuid;
    }

    public String getPackageGuid() {
        return packageGuid;
    }

    public void setPackageGuid(String packageGuid) {
        this.packageGuid = packageGuid;
    }

    public void setLastVisitTime(long lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public int getGifFrameCount() {
        return gifFrameCount;
    }

    public void setGifFrameCount(int gifFrameCount) {
        this.gifFrameCount = gifFrameCount;
    }
}
