// Stand-in for PictureSelector 2.x's LocalMedia: one picked file with its crop and compress results.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    String path, compressPath, cutPath, pictureType;
    long duration;
    int width, height;
    boolean compressed, cut;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() { return path; }
    public String getCompressPath() { return compressPath; }
    public String getCutPath() { return cutPath; }
    public String getPictureType() { return pictureType; }
    public long getDuration() { return duration; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public boolean isCompressed() { return compressed; }
    public boolean isCut() { return cut; }

    public void setCompressPath(String compressPath) { this.compressPath = compressPath; this.compressed = true; }
    public void setCutPath(String cutPath) { this.cutPath = cutPath; this.cut = true; }
    public void setDuration(long duration) { this.duration = duration; }
    public void setSize(int width, int height) { this.width = width; this.height = height; }
}
