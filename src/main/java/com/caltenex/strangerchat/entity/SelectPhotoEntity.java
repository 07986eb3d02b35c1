package com.caltenex.strangerchat.entity;

/**
 * 选择的照片
 */
public class SelectPhotoEntity {

    private String photoPath;
    private String type = "addPhoto"; // addPhoto（默认，添加格）、addVoice或空（选好的照片）

    public SelectPhotoEntity(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
