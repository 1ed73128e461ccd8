/*
 * Holds one person's data as plain fields, each with a getter and setter and no checks, so every
 * value is exactly what the last setter stored. Strings start null and counters start 0, which
 * means an unset count cannot be told from a real zero. As a Serializable class it can be written
 * with Java serialization, including the nested authorList.
 */
package com.fenvinia.news.model;

import java.util.List;

/**
 * An author, reporter, commenter or followed user as the lists show them.
 */
public class AuthorModel implements java.io.Serializable {

    private String id;
    private String objectId;
    private String name;
    private String imageUrl;
    private String authorAvatar;
    /**
     * A plain String, not an Android Context, despite the name.
     */
    private String context;
    private String introduction;
    private String address;
    /**
     * Kept as text; nothing here parses it or enforces a format.
     */
    private String time;
    private int countPraise;
    /**
     * is_praise and is_follow are ints rather than booleans; the class does not limit them to 0
     * and 1, so readers should test the values instead of assuming a flag type.
     */
    private int is_praise;
    private int is_follow;
    private int likes;
    private int reporterFansNum;
    private int follownumber;
    private int sending_volume;
    private int scoreReceipt;
    /**
     * Nests further AuthorModel objects; serializing this object writes them too, so the list
     * stored here must itself be serializable at runtime.
     */
    private List<AuthorModel> authorList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getReporterFansNum() {
        return reporterFansNum;
    }

    public void setReporterFansNum(int reporterFansNum) {
        this.reporterFansNum = reporterFansNum;
    }

    public int getFollownumber() {
        return follownumber;
    }

    public void setFollownumber(int follownumber) {
        this.follownumber = follownumber;
    }

    public int getSending_volume() {
        return sending_volume;
    }

    public void setSending_volume(int sending_volume) {
        this.sending_volume = sending_volume;
    }

    public int getScoreReceipt() {
        return scoreReceipt;
    }

    public void setScoreReceipt(int scoreReceipt) {
        this.scoreReceipt = scoreReceipt;
    }

    public List<AuthorModel> getAuthorList() {
        return authorList;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it by the caller show through
     * getAuthorList.
     */
    public void setAuthorList(List<AuthorModel> authorList) {
        this.authorList = authorList;
    }
}
