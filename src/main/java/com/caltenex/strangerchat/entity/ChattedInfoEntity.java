/*
 * Holds the values for one chat: add-friend and show-friend-button flags, a process number, both
 * sides' sex as strings, a donghua flag and a show string.
 */
package com.caltenex.strangerchat.entity;

/**
 * 已经聊天内容的解析对象
 */
public class ChattedInfoEntity {

    /**
     * The flags are Boolean wrappers rather than boolean, so each has a third, null state when
     * unset. Code that unboxes getAddFriend, getShowFriendBtn or getDonghua must check for null
     * first.
     */
    private Boolean addFriend;
    /**
     * This is an Integer, so it is null rather than 0 when unset.
     */
    private Integer process;
    private String mySex;
    private Boolean showFriendBtn;
    private String targetSex;
    private Boolean donghua;
    private String show;

    public Boolean getAddFriend() {
        return addFriend;
    }

    public void setAddFriend(Boolean addFriend) {
        this.addFriend = addFriend;
    }

    public Integer getProcess() {
        return process;
    }

    public void setProcess(Integer process) {
        this.process = process;
    }

    public String getMySex() {
        return mySex;
    }

    public void setMySex(String mySex) {
        this.mySex = mySex;
    }

    public Boolean getShowFriendBtn() {
        return showFriendBtn;
    }

    public void setShowFriendBtn(Boolean showFriendBtn) {
        this.showFriendBtn = showFriendBtn;
    }

    public String getTargetSex() {
        return targetSex;
    }

    public void setTargetSex(String targetSex) {
        this.targetSex = targetSex;
    }

    public Boolean getDonghua() {
        return donghua;
    }

    public void setDonghua(Boolean donghua) {
        this.donghua = donghua;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
