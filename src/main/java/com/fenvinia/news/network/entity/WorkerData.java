/*
 * Holds one worker profile as flat fields, each with a getter and setter that only read or assign.
 * Two styles of field coexist: camelCase reporter fields, and later snake_case ones such as
 * author_source and message_num. Scores are Strings while fan, follow, message, receipt and volume
 * counts are ints. When never set, the int fields read 0 and is_focus reads false, while strings
 * and ids read null.
 */
package com.fenvinia.news.network.entity;

public class WorkerData {

    private String id;
    private String reporterInfo;
    /**
     * reporterFansNum is separate from follownumber, and setting one leaves the other unchanged.
     */
    private int reporterFansNum;
    private String reporterPic;
    /**
     * reporterID, reporterCardID and id are three independent strings, with no link enforced
     * between them.
     */
    private String reporterID;
    private String reporterCardID;
    private String name;
    private String nickName;
    private String reporterType;
    /**
     * scoreNow and scoreAll are text, so compare them only after parsing; nothing here checks
     * scoreNow against scoreAll.
     */
    private String scoreNow;
    private String scoreAll;

    private String head;        // 头像
    private int follownumber;   // 关注数
    private String author_source;  // 类型
    private int message_num;    // 消息数
    /**
     * Stored as a plain int with no range check, so negative or very large values are kept as
     * given.
     */
    private int score_receipt;  // 回执率
    private int sending_volume; // 发稿量
    private boolean is_focus;    // 是否关注
    private String introduction;    // 简介


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getReporterFansNum() {
        return reporterFansNum;
    }

    public void setReporterFansNum(int reporterFansNum) {
        this.reporterFansNum = reporterFansNum;
    }

    public String getReporterInfo() {
        return reporterInfo;
    }

    public void setReporterInfo(String reporterInfo) {
        this.reporterInfo = reporterInfo;
    }

    public String getReporterPic() {
        return reporterPic;
    }

    public void setReporterPic(String reporterPic) {
        this.reporterPic = reporterPic;
    }

    public String getReporterID() {
        return reporterID;
    }

    public void setReporterID(String reporterID) {
        this.reporterID = reporterID;
    }

    public String getReporterCardID() {
        return reporterCardID;
    }

    public void setReporterCardID(String reporterCardID) {
        this.reporterCardID = reporterCardID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReporterType() {
        return reporterType;
    }

    public void setReporterType(String reporterType) {
        this.reporterType = reporterType;
    }

    public String getScoreNow() {
        return scoreNow;
    }

    public void setScoreNow(String scoreNow) {
        this.scoreNow = scoreNow;
    }

    public String getScoreAll() {
        return scoreAll;
    }

    public void setScoreAll(String scoreAll) {
        this.scoreAll = scoreAll;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getFollownumber() {
        return follownumber;
    }

    public void setFollownumber(int follownumber) {
        this.follownumber = follownumber;
    }

    public String getAuthor_source() {
        return author_source;
    }

    public void setAuthor_source(String author_source) {
        this.author_source = author_source;
    }

    public int getMessage_num() {
        return message_num;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }

    public int getScore_receipt() {
        return score_receipt;
    }

    public void setScore_receipt(int score_receipt) {
        this.score_receipt = score_receipt;
    }

    public int getSending_volume() {
        return sending_volume;
    }

    public void setSending_volume(int sending_volume) {
        this.sending_volume = sending_volume;
    }

    /**
     * Under the is-prefix getter rule, the boolean is_focus gets the accessor name isIs_focus, so
     * bean-based tools see a property named is_focus.
     */
    public boolean isIs_focus() {
        return is_focus;
    }

    /**
     * This is a plain assignment; it does not change follownumber or any other count.
     */
    public void setIs_focus(boolean is_focus) {
        this.is_focus = is_focus;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
