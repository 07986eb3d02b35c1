/*
 * Collects a user's profile inputs as strings, including a head image path, age, nickname, body
 * measures, contact and descriptive text, and sex. Every field starts as an empty string, so a
 * getter returns null only if a setter stored null.
 */
package com.caltenex.strangerchat.entity;

public class RegisterManInfoEntity {

    /**
     * Every field defaults to the empty string, so callers can test isEmpty without a null check.
     * Numeric-looking values such as age, weight and height are kept as text and are not parsed
     * here.
     */
    private String headPath = "";
    private String userAge = "";
    private String userNickName = "";
    private String userWeight = "";
    private String userHeight = "";
    private String userOcco = "";
    private String userWeChat = "";
    private String userDatingRound = "";
    private String userChuMoDian = "";
    private String userGeXingBiaoQian = "";
    private String userIntroduction = "";
    /**
     * Although declared last, userSex has the first accessors; the order of the members has no
     * effect.
     */
    private String userSex = "";

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(String userWeight) {
        this.userWeight = userWeight;
    }

    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
    }

    public String getUserOcco() {
        return userOcco;
    }

    public void setUserOcco(String userOcco) {
        this.userOcco = userOcco;
    }

    public String getUserWeChat() {
        return userWeChat;
    }

    public void setUserWeChat(String userWeChat) {
        this.userWeChat = userWeChat;
    }

    public String getUserDatingRound() {
        return userDatingRound;
    }

    public void setUserDatingRound(String userDatingRound) {
        this.userDatingRound = userDatingRound;
    }

    public String getUserChuMoDian() {
        return userChuMoDian;
    }

    public void setUserChuMoDian(String userChuMoDian) {
        this.userChuMoDian = userChuMoDian;
    }

    public String getUserGeXingBiaoQian() {
        return userGeXingBiaoQian;
    }

    public void setUserGeXingBiaoQian(String userGeXingBiaoQian) {
        this.userGeXingBiaoQian = userGeXingBiaoQian;
    }

    public String getUserIntroduction() {
        return userIntroduction;
    }

    public void setUserIntroduction(String userIntroduction) {
        this.userIntroduction = userIntroduction;
    }
}
