/*
 * Pairs a single OperationalLocationEntity, held in a field named bannerList even though it is not
 * a list, with a list of RecommendUserEntity. Both stay null until set.
 */
package com.caltenex.strangerchat.entity;

import java.util.List;

public class BaseDataModelEntity {

    private OperationalLocationEntity bannerList;
    private List<RecommendUserEntity> userList;

    public OperationalLocationEntity getBannerList() {
        return bannerList;
    }

    public void setBannerList(OperationalLocationEntity bannerList) {
        this.bannerList = bannerList;
    }

    public List<RecommendUserEntity> getUserList() {
        return userList;
    }

    public void setUserList(List<RecommendUserEntity> userList) {
        this.userList = userList;
    }
}
