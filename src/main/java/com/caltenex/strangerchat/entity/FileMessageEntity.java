package com.caltenex.strangerchat.entity;

/**
 * 文件（视频/图片）消息
 */
public class FileMessageEntity {

    private String fileId;
    private int fileType; // 0图片 2视频
    private String localFilePath; // 本地路径
    private int duration; // 时长（毫秒）
    private String extra; // 附加数据
    private String backupField; // 备用字段
    private Double price; // 价格

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getBackupField() {
        return backupField;
    }

    public void setBackupField(String backupField) {
        this.backupField = backupField;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
