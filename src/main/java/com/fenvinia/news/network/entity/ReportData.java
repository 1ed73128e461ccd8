/*
 * A plain bean of String, number and boolean fields, each with a getter and setter and no logic
 * between them. Because every field type is itself serializable, the whole object can be written
 * as a Serializable extra. A new instance starts with null strings, a duration and file size of 0,
 * and both flags false, so a reader must treat 0 and null as unset.
 */
package com.fenvinia.news.network.entity;

/**
 * One picked audio or video file, or one report reason row; passed between screens as an extra.
 */
public class ReportData implements java.io.Serializable {

    private String id;
    private String name;
    private String value;
    private String time;
    /**
     * Kept as an int, unlike fileSize below; this class fixes no unit for it.
     */
    private int duration;
    /**
     * A long, so values past 2,147,483,647 (the int maximum) still fit without wrapping to
     * negative numbers.
     */
    private long fileSize;
    private String thumbnail;
    private String dateModified;
    private String audioDurationFlag;
    /**
     * check and clicked are two separate flags, and setting one never changes the other, so a list
     * screen may track selection and a tap independently.
     */
    private boolean check;
    private boolean clicked;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public String getAudioDurationFlag() {
        return audioDurationFlag;
    }

    public void setAudioDurationFlag(String audioDurationFlag) {
        this.audioDurationFlag = audioDurationFlag;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
