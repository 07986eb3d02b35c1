/*
 * Carries one ranking row: a uid, nickname and head image for a girl and for a man, an int score,
 * and a list of OthersBean entries. Each entry has its own score, nickname, head image and
 * targetuid. Every field is private and is read or written only through plain getters and setters.
 */
package com.caltenex.strangerchat.entity;

import java.util.List;

public class BeckoningRankingEntity {


    private String girlUid;
    private String girlNickname;
    private String girlHeadImg;
    private String manUid;
    private String manNickname;
    private String manHeadImg;
    /**
     * This is a primitive int, so an unset score reads 0, while OthersBean's Double score stays
     * null until set.
     */
    private int score;
    /**
     * Starts null, because no empty list is created, so callers must check for null before
     * iterating.
     */
    private List<OthersBean> others;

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

    public List<OthersBean> getOthers() {
        return others;
    }

    public void setOthers(List<OthersBean> others) {
        this.others = others;
    }

    /**
     * A static nested class, so entries can be built without an outer BeckoningRankingEntity
     * instance.
     */
    public static class OthersBean {

        /**
         * This is a boxed Double, so a missing score is null, and unboxing it to a double throws.
         */
        private Double score;
        private String manNickname;
        private String targetuid;
        private String manHeadImg;

        public Double getScore() {
            return score;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        public String getManNickname() {
            return manNickname;
        }

        public void setManNickname(String manNickname) {
            this.manNickname = manNickname;
        }

        public String getTargetuid() {
            return targetuid;
        }

        public void setTargetuid(String targetuid) {
            this.targetuid = targetuid;
        }

        public String getManHeadImg() {
            return manHeadImg;
        }

        public void setManHeadImg(String manHeadImg) {
            this.manHeadImg = manHeadImg;
        }
    }
}
