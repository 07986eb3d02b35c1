/*
 * Carries one user's daily sign-in and task progress: a record timestamp, a sign-in count, sets of
 * check and talk entries, and flags for completed tasks. Its only constructor takes every field at
 * once, and the rest are plain getters and setters that store and return references directly.
 */
package com.caltenex.strangerchat.entity;

import java.util.Set;

/**
 * Most fields have no access modifier, so classes in this package can read and write them without
 * the accessors; only checkList is private.
 */
public class UsetSignDataEntity {
    // 签到任务记录

    // 每日签到记录
    private Set<String> checkList;

    // 记录时间
    long date;

    // 每日签到次数
    int checkCount;

    // 每日交谈人数
    Set<String> talkList;

    // 当前Uid
    String uid;

    // 是否建立了每日开麦
    boolean dailyMike;

    // 是否绑定了手机
    boolean hasPhone;

    // 是否进行过支付
    boolean hasPay;

    // 是否喜欢过
    boolean hasLike;

    // 是否在聊天中发送礼物
    boolean hasSendGift;

    // 是否交谈过
    boolean hasTalk;

    // 是否签到过
    boolean hasDailyCheck;

    boolean hasDisposableCheck;


    public boolean isHasTalk() {
        return hasTalk;
    }

    public void setHasTalk(boolean hasTalk) {
        this.hasTalk = hasTalk;
    }






    /**
     * The last two parameters run hasDisposableCheck then hasDailyCheck, the reverse of the field
     * declaration order, so callers must pass them in this order; the two sets are stored as
     * given, not copied, and may be null.
     */
    public UsetSignDataEntity(Set<String> checkList, long date, int checkCount, Set<String> talkList, String uid, boolean dailyMike, boolean hasPhone, boolean hasPay, boolean hasLike, boolean hasSendGift, boolean hasTalk, boolean hasDisposableCheck, boolean hasDailyCheck) {
        this.checkList = checkList;
        this.date = date;
        this.checkCount = checkCount;
        this.talkList = talkList;
        this.uid = uid;
        this.dailyMike = dailyMike;
        this.hasPhone = hasPhone;
        this.hasPay = hasPay;
        this.hasLike = hasLike;
        this.hasSendGift = hasSendGift;
        this.hasTalk = hasTalk;
        this.hasDailyCheck = hasDailyCheck;
        this.hasDisposableCheck = hasDisposableCheck;
    }

    public boolean isHasDisposableCheck() {
        return hasDisposableCheck;
    }

    public void setHasDisposableCheck(boolean hasDisposableCheck) {
        this.hasDisposableCheck = hasDisposableCheck;
    }

    public boolean isHasDailyCheck() {
        return hasDailyCheck;
    }

    public void setHasDailyCheck(boolean hasDailyCheck) {
        this.hasDailyCheck = hasDailyCheck;
    }

    /**
     * Returns the stored set itself, so adding an entry through it changes this record;
     * getTalkList behaves the same way.
     */
    public Set<String> getCheckList() {
        return checkList;
    }

    public void setCheckList(Set<String> checkList) {
        this.checkList = checkList;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Stored apart from checkList; nothing here keeps it equal to the set's size.
     */
    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public Set<String> getTalkList() {
        return talkList;
    }

    public void setTalkList(Set<String> talkList) {
        this.talkList = talkList;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isDailyMike() {
        return dailyMike;
    }

    public void setDailyMike(boolean dailyMike) {
        this.dailyMike = dailyMike;
    }

    public boolean isHasPhone() {
        return hasPhone;
    }

    public void setHasPhone(boolean hasPhone) {
        this.hasPhone = hasPhone;
    }

    public boolean isHasPay() {
        return hasPay;
    }

    public void setHasPay(boolean hasPay) {
        this.hasPay = hasPay;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public boolean isHasSendGift() {
        return hasSendGift;
    }

    public void setHasSendGift(boolean hasSendGift) {
        this.hasSendGift = hasSendGift;
    }

}
