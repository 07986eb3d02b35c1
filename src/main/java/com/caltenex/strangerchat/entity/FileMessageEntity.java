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

    public int getFileType() {
        return fileType;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public int getDuration() {
        return duration;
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

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
