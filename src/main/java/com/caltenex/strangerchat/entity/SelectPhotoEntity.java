package com.caltenex.strangerchat.entity;

/**
 * 选择的照片
 */
public class SelectPhotoEntity {

    private String photoPath;
    private String type = ""; // addPhoto、addVoice或空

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
