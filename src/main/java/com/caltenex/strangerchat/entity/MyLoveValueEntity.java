/*
 * Holds one pairing record: a uid, nickname and head image for a girl and for a man, plus an int
 * score. It has the same top-level fields as BeckoningRankingEntity but no others list.
 */
package com.caltenex.strangerchat.entity;

public class MyLoveValueEntity {


    private String girlUid;
    private String girlNickname;
    private String girlHeadImg;
    private String manUid;
    private String manNickname;
    private String manHeadImg;
    /**
     * This is a primitive int, so an unset score reads 0 and can never be null; getters and
     * setters pass it by value.
     */
    private int score;

    public String getGirlUid() {
        return girlUid;
    }

    public void setGirlUid(String girlUid) {
        this.girlUid = girlUid;
    }

    public String getGirlNickname() {
        return girlNickname;
    }

    public void setGirlNickname(String girlNickname) {
        this.girlNickname = girlNickname;
    }

    public String getGirlHeadImg() {
        return girlHeadImg;
    }

    public void setGirlHeadImg(String girlHeadImg) {
        this.girlHeadImg = girlHeadImg;
    }

    public String getManUid() {
        return manUid;
    }

    public void setManUid(String manUid) {
        this.manUid = manUid;
    }

    public String getManNickname() {
        return manNickname;
    }

    public void setManNickname(String manNickname) {
        this.manNickname = manNickname;
    }

    public String getManHeadImg() {
        return manHeadImg;
    }

    public void setManHeadImg(String manHeadImg) {
        this.manHeadImg = manHeadImg;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
