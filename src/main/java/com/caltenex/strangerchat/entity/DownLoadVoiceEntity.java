package com.caltenex.strangerchat.entity;

/**
 * 待下载的语音
 */
public class DownLoadVoiceEntity {

    private String fileUrl;
    private String fileId;

    public DownLoadVoiceEntity(String fileUrl, String fileId) {
        this.fileUrl = fileUrl;
        this.fileId = fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileId() {
        return fileId;
    }
}
