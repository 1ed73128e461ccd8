/*
 * Serializable bean describing the signed-in user's profile: identity, tokens, contact and social
 * accounts, points, region and a list of TagModel labels. It holds data only. Every field is a
 * String or a list set through plain setters, and nothing here validates, converts or derives
 * values.
 */
package com.fenvinia.common.base;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user, kept by ResourcePreloadUtil and stored under SpKeys.SP_KEY_USER_INFO.
 */
public class UserInfoModel implements Serializable {

    /**
     * No check is made here, so a missing token stays null.
     */
    private String token;
    /** "1" when the user is a VIP member. */
    private String is_vip;
    private String id;
    private String reporterID;
    private String nickName;
    private String userName;
    private String name;
    private String icon;
    /**
     * Numeric-looking values such as grade and scoreNow are held as strings, so callers must parse
     * them and handle null or non-numeric text themselves.
     */
    private String leveName;
    private String grade;
    private String scoreNow;
    /**
     * Flags like this one and signInFlag are strings too, and their accepted values are not
     * defined in this class.
     */
    private String isOpenReporterSpace;
    private String signInFlag;
    private String address;
    /**
     * sax and birthday are free text; no format is enforced.
     */
    private String sax;
    private String birthday;
    private String mobile;
    private String email;
    private String qqCode;
    private String qqName;
    /**
     * Each social account has a code and a display name in separate fields, and setting one never
     * touches the other.
     */
    private String wechatCode;
    private String wechatName;
    private String weiboCode;
    private String weiboName;
    private String introduction;
    private String myCode;
    /**
     * webToken and webTime are stored side by side, but nothing here links one to the other.
     */
    private String webToken;
    private String webTime;
    /**
     * province, city and district stand apart from the *_name fields below. Neither set is derived
     * from the other, so both must be set to stay consistent.
     */
    private String province;
    private String city;
    private String district;
    private String province_name;
    private String city_name;
    private String district_name;
    /**
     * Null until setTagList is called. The model keeps the list reference it is given rather than
     * a copy, so later changes to that list show through getTagList.
     */
    private List<TagModel> tagList;

    /**
     * Getters return fields as stored, including null for anything never set.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReporterID() {
        return reporterID;
    }

    public void setReporterID(String reporterID) {
        this.reporterID = reporterID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLeveName() {
        return leveName;
    }

    public void setLeveName(String leveName) {
        this.leveName = leveName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getScoreNow() {
        return scoreNow;
    }

    public void setScoreNow(String scoreNow) {
        this.scoreNow = scoreNow;
    }

    public String getIsOpenReporterSpace() {
        return isOpenReporterSpace;
    }

    public void setIsOpenReporterSpace(String isOpenReporterSpace) {
        this.isOpenReporterSpace = isOpenReporterSpace;
    }

    public String getSignInFlag() {
        return signInFlag;
    }

    public void setSignInFlag(String signInFlag) {
        this.signInFlag = signInFlag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSax() {
        return sax;
    }

    public void setSax(String sax) {
        this.sax = sax;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQqCode() {
        return qqCode;
    }

    public void setQqCode(String qqCode) {
        this.qqCode = qqCode;
    }

    public String getQqName() {
        return qqName;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }

    public String getWechatCode() {
        return wechatCode;
    }

    public void setWechatCode(String wechatCode) {
        this.wechatCode = wechatCode;
    }

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public String getWeiboCode() {
        return weiboCode;
    }

    public void setWeiboCode(String weiboCode) {
        this.weiboCode = weiboCode;
    }

    public String getWeiboName() {
        return weiboName;
    }

    public void setWeiboName(String weiboName) {
        this.weiboName = weiboName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMyCode() {
        return myCode;
    }

    public void setMyCode(String myCode) {
        this.myCode = myCode;
    }

    public String getWebToken() {
        return webToken;
    }

    public void setWebToken(String webToken) {
        this.webToken = webToken;
    }

    public String getWebTime() {
        return webTime;
    }

    public void setWebTime(String webTime) {
        this.webTime = webTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public List<TagModel> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagModel> tagList) {
        this.tagList = tagList;
    }

    /** A label shown on the user's page. */
    public static class TagModel implements Serializable {
        private String id;
        private String name;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * Returns the raw string. A caller testing VIP status has to compare it with "1" itself, and
     * null means unset.
     */
    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }
}
