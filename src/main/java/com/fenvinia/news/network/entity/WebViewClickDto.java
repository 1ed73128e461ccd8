/*
 * Carries one set of parameters, mixing public fields with private fields behind plain getters and
 * setters that read or assign without checks. Every value except index and file is a String, so
 * coordinates, sizes, counts and times arrive as text and must be parsed by whoever uses them.
 * Unset strings and the file list read as null.
 */
package com.fenvinia.news.network.entity;

import com.fenvinia.news.model.HDShareInfo;

import java.util.List;

public class WebViewClickDto {
    /**
     * Uppercase fields such as URL, TITLE and ISGOBACK are distinct from the lowercase url field
     * further down, and each holds its own value.
     */
    public String URL;
    public String TITLE;
    public String ISGOBACK;
    public String id;
    public String name;
    public String path;

    public String columnId;
    public String userName;
    public String userType;
    public String token;
    /**
     * data is an HDShareInfo reference kept as given; this class never reads it.
     */
    public HDShareInfo data;

    /**
     * Coordinates are kept as strings; convert them with a parse that handles null and malformed
     * text.
     */
    public String lng;
    public String lat;

    public String ENAME;
    public String USER_AGENT;
    public String TOP_TYOE;

    private String videohwRate;

    public String getVideohwRate() {
        return videohwRate;
    }

    public void setVideohwRate(String videohwRate) {
        this.videohwRate = videohwRate;
    }

    /**
     * maxTime and minTime are independent strings, and nothing here keeps minTime below maxTime.
     */
    private String maxTime;

    private String minTime;

    public String getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public String getMinTime() {
        return minTime;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    private String project;

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    private String input;

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * As a primitive int, an unset index reads 0 and cannot be told apart from an explicit 0.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The list is stored and returned by reference, not copied.
     */
    private List<String> file;

    public List<String> getFile() {
        return file;
    }

    public void setFile(List<String> file) {
        this.file = file;
    }

    private String uploadtype;     // 界面分类
    private String uploadpicnum;
    private String hascertificate;    // 是否认证

    public String getUploadtype() {
        return uploadtype;
    }

    public void setUploadtype(String uploadtype) {
        this.uploadtype = uploadtype;
    }

    public String getUploadpicnum() {
        return uploadpicnum;
    }

    public void setUploadpicnum(String uploadpicnum) {
        this.uploadpicnum = uploadpicnum;
    }

    public String getHascertificate() {
        return hascertificate;
    }

    public void setHascertificate(String hascertificate) {
        this.hascertificate = hascertificate;
    }

    /**
     * Size and count limits arrive as text, so parse them before comparing, because as strings
     * "10" orders before "9"; nothing here checks minuploadpicnum against uploadpicnum.
     */
    private String uploadpicmaxsize;        // 上传图片大小
    private String minuploadpicnum;        // 最少上传图片数
    private String return_type;         // 返回类型
    private String return_cont;

    public String getUploadpicmaxsize() {
        return uploadpicmaxsize;
    }

    public void setUploadpicmaxsize(String uploadpicmaxsize) {
        this.uploadpicmaxsize = uploadpicmaxsize;
    }

    public String getMinuploadpicnum() {
        return minuploadpicnum;
    }

    public void setMinuploadpicnum(String minuploadpicnum) {
        this.minuploadpicnum = minuploadpicnum;
    }

    public String getReturn_type() {
        return return_type;
    }

    public void setReturn_type(String return_type) {
        this.return_type = return_type;
    }

    public String getReturn_cont() {
        return return_cont;
    }

    public void setReturn_cont(String return_cont) {
        this.return_cont = return_cont;
    }
}
