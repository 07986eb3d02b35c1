/*
 * Holds one user's profile, account, VIP, wallet, location and viewer-relative flags as a
 * Serializable JavaBean with plain getters and setters. Three accessor patterns recur. String
 * setters for identity and contact fields trim their input and keep null as null. Many numeric
 * getters replace a null field with zero and store that zero back. The rest pass values through
 * unchanged. Because those getters write to the field, reading an object changes its state, so
 * code that must tell "never set" from zero has to check before calling them; no setter touches
 * any field but its own.
 */
package com.caltenex.strangerchat.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class UserInfoEntity implements Serializable {

    private String uid; // 用户id
    private String headImg; // 用户头像
    private String nickname; // 用户昵称
    private String sex; // 用户性别
    private String dateArea; // 约会地区
    private String career; // 用户职业
    private String introduction; // 性格介绍
    private String phone; // 手机号码
    private String password; // 密码
    private String state;  // 用户状态
    private String qqOpenid; // QQ-openId
    private String weixinOpenid; // 微信-openId
    private Integer status; // 审核状态
    private Date createtime; // 注册时间
    private Date logintime; // 登录时间
    private Date vipDate;// vip到期时间
    private Integer age;  //年龄
    private Double juli;
    private String weixin;
    private String qq;
    private String feeling;
    private String style;
    private Double lng;
    private Double lat;
    /**
     * The getter returns this list reference itself and never substitutes an empty list, so it may
     * be null and changes made through it change this object.
     */
    private List<UMulti> photoContent; // 相册
    /**
     * Primitive, so false until set; nothing here derives it from vipDate or vipDay, so the three
     * can disagree.
     */
    private boolean vip;
    private Integer photoType;
    private Long photpMoney;
    private Double walletMoney; // 钱包
    private String datingCondition; // 约会要求
    private Integer viewCount;
    private Integer score;
    private String gjaccount;
    private String personViewCount; // 谁查看了我
    private Integer vipDay;
    private String car; // 汽车
    private String house; // 房子
    private String cup; // 胸型
    private String datingContent; // 愿意参与约会的内容
    private String city; // 居住城市
    private boolean like; // 是否已经喜欢
    private boolean black; // 是否被拉黑
    /**
     * Primitive flag, false until setPhotoBuyed is called, and kept apart from buyed.
     */
    private boolean photoBuyed;
    private Integer height; // 身高
    private Integer weight; // 体重
    private String bust; // 罩杯
    private String haunt; // 常出没地点
    private Integer shelter; // 避风港
    private String tag; // 标签
    /**
     * Starts as an empty string rather than null, but setCharacterTags stores whatever it is
     * given, including null.
     */
    private String characterTags = ""; // 性格标签
    /**
     * operate and perfect start at 0 on construction, unlike fields such as age or height whose
     * getters supply the zero lazily; their setters still accept null.
     */
    private Integer operate = 0; //操作
    private Integer perfect = 0;
    private Integer mikeStatus;
    private String connectRate;
    private Float commentScore;
    private Integer duration;
    private String audio;
    private String mikeIntroduce;
    private Integer price;
    /**
     * Exposed through isView() and setView(), so under JavaBeans naming its property is view, not
     * isView.
     */
    private boolean isView; // 是否查看隐藏
    private Integer blackhole; // 黑洞
    private boolean buyed; // 是否购买过
    private Integer privacy;
    private Integer walletIcon;
    /**
     * inviteCode and vipType start as empty strings; their setters store null if given it, so
     * callers cannot rely on a non-null value after a set.
     */
    private String inviteCode = "";
    private String vipType = "";
    private String talkTag;

    /**
     * Boxed and left null until set; unboxing the getter's result into a boolean while it is null
     * throws NullPointerException.
     */
    private Boolean showVersionIcon;
    private String versionAwardIcon;

    /**
     * contactShow is declared after these accessors, which Java allows for instance fields; it is
     * a boxed Boolean that stays null until set.
     */
    public Boolean getContactShow() {
        return contactShow;
    }

    public void setContactShow(Boolean contactShow) {
        this.contactShow = contactShow;
    }

    private Boolean contactShow;


    public Boolean getShowVersionIcon() {
        return showVersionIcon;
    }

    public void setShowVersionIcon(Boolean showVersionIcon) {
        this.showVersionIcon = showVersionIcon;
    }

    public String getVersionAwardIcon() {
        return versionAwardIcon;
    }

    public void setVersionAwardIcon(String versionAwardIcon) {
        this.versionAwardIcon = versionAwardIcon;
    }
    public String getTalkTag() {
        return talkTag;
    }

    public void setTalkTag(String talkTag) {
        this.talkTag = talkTag;
    }


    public Integer getBlackhole() {
        return blackhole;
    }

    public Integer getPrivacy() {
        return privacy;
    }

    public void setPrivacy(Integer privacy) {
        this.privacy = privacy;
    }

    public void setBlackhole(Integer blackhole) {
        this.blackhole = blackhole;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getMikeIntroduce() {
        return mikeIntroduce;
    }

    public void setMikeIntroduce(String mikeIntroduce) {
        this.mikeIntroduce = mikeIntroduce;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }


    /**
     * Replaces a null score with 0f and writes it back, so a fresh object reports 0.0 here and
     * from then on the field itself holds 0f, including when the object is serialized.
     */
    public Float getCommentScore() {
        if(this.commentScore == null ){
                this.commentScore = 0f;
        }
        return commentScore;
    }

    public void setCommentScore(Float commentScore) {
        this.commentScore = commentScore;
    }

    public String getConnectRate() {
        return connectRate;
    }

    public void setConnectRate(String connectRate) {
        this.connectRate = connectRate;
    }

    public Integer getMikeStatus() {
        return mikeStatus;
    }

    public void setMikeStatus(Integer mikeStatus) {
        this.mikeStatus = mikeStatus;
    }

    public Integer getPerfect() {
        return perfect;
    }

    public void setPerfect(Integer perfect) {
        this.perfect = perfect;
    }

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }

    public String getCharacterTags() {
        return characterTags;
    }

    public void setCharacterTags(String characterTags) {
        this.characterTags = characterTags;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getShelter() {
        return shelter;
    }

    public void setShelter(Integer shelter) {
        this.shelter = shelter;
    }

    public String getHaunt() {
        return haunt;
    }

    public void setHaunt(String haunt) {
        this.haunt = haunt;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getPersonViewCount() {
        return personViewCount;
    }

    public void setPersonViewCount(String personViewCount) {
        this.personViewCount = personViewCount;
    }

    public String getGjaccount() {
        return gjaccount;
    }

    public void setGjaccount(String gaccount) {
        this.gjaccount = gaccount;
    }

    public Integer getVipDay() {
        return vipDay;
    }

    public void setVipDay(Integer vipDay) {
        this.vipDay = vipDay;
    }

    public boolean isPhotoBuyed() {
        return photoBuyed;
    }

    public void setPhotoBuyed(boolean photoBuyed) {
        this.photoBuyed = photoBuyed;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public String getCup() {
        return cup;
    }

    public void setCup(String cup) {
        this.cup = cup;
    }

    /**
     * Same lazy default as getCommentScore: null becomes 0D and is stored, so once read the wallet
     * never reports null.
     */
    public Double getWalletMoney() {
        if(this.walletMoney == null){
            this.walletMoney = 0D;
        }
        return walletMoney;
    }

    public void setWalletMoney(Double walletMoney) {
        this.walletMoney = walletMoney;
    }

    /**
     * An unset count reads as 0 and stays 0 in the field, so callers that increment the result
     * start from 0 rather than failing on null.
     */
    public Integer getViewCount() {
        if(this.viewCount == null){
            this.viewCount = 0;
        }
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getDatingContent() {
        return datingContent;
    }

    public void setDatingContent(String dating_content) {
        this.datingContent = dating_content;
    }

    public String getDatingCondition() {
        return datingCondition;
    }

    public void setDatingCondition(String datingCondition) {
        this.datingCondition = datingCondition;
    }

    public String getCity() {
        return city;
    }

    /**
     * Unlike the trimmed profile setters such as setNickname, this one stores the value exactly as
     * given.
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Null becomes 0 and is stored; after this call an unset score and an explicit 0 look the
     * same.
     */
    public Integer getScore() {
        if(score == null){
            this.score = 0;
        }
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * An unset juli reads as 0.0 and is written back into the field.
     */
    public Double getJuli() {
        if(this.juli == null){
            this.juli = 0D;
        }
        return juli;
    }

    public void setJuli(Double juli) {
        this.juli = juli;
    }

    /**
     * An unset age reads as 0, which callers cannot tell from a stored 0 after this call.
     */
    public Integer getAge() {
        if(this.age == null){
            this.age = 0;
        }
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getFeeling() {
        return feeling;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * An unset latitude reads as 0.0 and is stored; with getLng, a user with no location yields
     * (0.0, 0.0).
     */
    public Double getLat() {
        if(this.lat == null){
            this.lat = 0D;
        }
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        if(this.lng == null){
            this.lng = 0D;
        }
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    /**
     * May return null, since no default is supplied for this list.
     */
    public List<UMulti> getPhotoContent() {
        return photoContent;
    }

    public void setPhotoContent(List<UMulti> photoContent) {
        this.photoContent = photoContent;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        // Trims leading and trailing whitespace before storing, e.g. " a.png " is kept as "a.png";
        // null stays null instead of failing on trim().
        this.headImg = headImg == null ? null : headImg.trim();
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        // A nickname made only of spaces becomes an empty string, not null.
        this.nickname = nickname == null ? null : nickname.trim();
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex == null ? null : sex.trim();
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career == null ? null : career.trim();
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction == null ? null : introduction.trim();
    }

    public String getDateArea() {
        return dateArea;
    }

    public void setDateArea(String dateArea) {
        this.dateArea = dateArea == null ? null : dateArea.trim();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        // Trimmed, so " 123 " is stored as "123"; the inner characters are left as they are.
        this.phone = phone == null ? null : phone.trim();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // Surrounding spaces are never kept: " abc " is stored as "abc".
        this.password = password == null ? null : password.trim();
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(String qqOpenid) {
        // Both openid setters trim and keep null, matching the other account setters.
        this.qqOpenid = qqOpenid == null ? null : qqOpenid.trim();
    }

    public String getWeixinOpenid() {
        return weixinOpenid;
    }

    public void setWeixinOpenid(String weixinOpenid) {
        this.weixinOpenid = weixinOpenid == null ? null : weixinOpenid.trim();
    }

    /**
     * Returns the stored Date reference itself, so calling setTime on the result changes this
     * object's expiry.
     */
    public Date getVipDate() {
        return vipDate;
    }

    public void setVipDate(Date vipDate) {
        this.vipDate = vipDate;
    }

    /**
     * A null amount becomes 0L and is stored, so the Long returned is never null.
     */
    public Long getPhotpMoney() {
        if (this.photpMoney == null) {
            this.photpMoney = 0L;
        }
        return photpMoney;
    }

    public void setPhotpMoney(Long photpMoney) {
        this.photpMoney = photpMoney;
    }

    /**
     * Null becomes 0 and is written back; callers comparing against 0 treat unset and 0 alike.
     */
    public Integer getPhotoType() {
        if(this.photoType == null){
            this.photoType = 0;
        }
        return photoType;
    }

    public void setPhotoType(Integer photoType) {
        this.photoType = photoType;
    }

    /**
     * Height and weight both default to 0 on first read and keep that 0 in the field.
     */
    public Integer getHeight() {
        if(this.height == null){
            this.height = 0;
        }
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWeight() {
        if(this.weight == null){
            this.weight = 0;
        }
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    /**
     * An unset status reads as 0 and stays 0 in the field after this call.
     */
    public Integer getStatus() {
        if(this.status == null){
            this.status = 0;
        }
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getLogintime() {
        return logintime;
    }

    public void setLogintime(Date logintime) {
        this.logintime = logintime;
    }

    /**
     * Returns the primitive field, so false both when never set and when set to false.
     */
    public boolean isView() {
        return isView;
    }

    public void setView(boolean view) {
        isView = view;
    }


    public boolean isBuyed() {
        return buyed;
    }

    public void setBuyed(boolean buyed) {
        this.buyed = buyed;
    }
    public Integer getWalletIcon() {
        return walletIcon;
    }

    public void setWalletIcon(Integer walletIcon) {
        this.walletIcon = walletIcon;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }


}
