package com.caltenex.strangerchat.entity;

import java.util.List;

/**
 * 版本更新
 */
public class UpdateEntity {

    private String versionname;
    private String loadurl;
    private String tip;
    private Integer compel; // 1强制更新
    private int icon; // 奖励金币
    private List<String> imgList;

    public String getVersionname() {
        return versionname;
    }

    public String getLoadurl() {
        return loadurl;
    }

    public String getTip() {
        return tip;
    }

    public Integer getCompel() {
        return compel;
    }

    public int getIcon() {
        return icon;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
