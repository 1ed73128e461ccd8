/*
 * Gathers everything a detail screen may need about one article, covering text, media, live data,
 * people, columns, flags, attachments and nested children, as plain fields with a getter and
 * setter each. No method derives or checks anything, so related fields such as author and authors,
 * or videoUrl and videos, stay independent and a reader must choose which to use. Unset strings
 * and lists read null, ints 0 and booleans false. With no serialVersionUID declared, Java computes
 * one from the class shape, so adding or removing a field changes it and earlier serialized copies
 * will no longer read back.
 */
package com.fenvinia.news.model;

import com.fenvinia.network.entity.AuthorInfo;
import com.fenvinia.network.entity.FileInfo;
import com.fenvinia.network.entity.LiveInfo;
import com.fenvinia.network.entity.Property;
import com.fenvinia.network.entity.VideoInfo;
import java.util.List;

/**
 * An article's detail as the detail pages show it.
 */
public class NewsDetailModel implements java.io.Serializable {

    private String id;
    private String title;
    private String content;
    /**
     * Field and accessors differ in case (getaAbstract, setaAbstract); libraries that bind by
     * field name and those that bind by accessor see different names, so change both together.
     */
    private String aAbstract;
    private String originalId;
    /**
     * Boolean getters use the is-prefix form, as isOriginal does; this flag is separate from
     * originalId and originalAuthor, and nothing links them.
     */
    private boolean original;
    private String originalAuthor;
    private String source;
    private String shareUrl;
    private String imageUrl;
    /**
     * Holds NewsImageModel objects beside the single imageUrl string; the two are filled
     * separately.
     */
    private List<NewsImageModel> imageModels;
    /**
     * Kept as text; nothing here parses or formats the time.
     */
    private String createdTime;
    private String editor;
    /**
     * A single AuthorModel from this package, whereas authors, editors and contributors below are
     * AuthorInfo lists from the network package; nothing keeps them in step.
     */
    private AuthorModel author;
    private List<AuthorInfo> authors;
    private List<AuthorInfo> editors;
    private List<AuthorInfo> contributors;
    /**
     * The list of VideoInfo entries sits beside videoUrl and videoTime; a reader must pick which
     * source to use, since no method here does.
     */
    private List<VideoInfo> videos;
    private String videoUrl;
    private String videoTime;
    /**
     * An int rather than a boolean, read through getIsmobile; the class does not limit its values.
     */
    private int ismobile;
    private boolean play;
    /**
     * LiveInfo is kept as its own object beside the liveUrl and liveHeadUrl strings.
     */
    private LiveInfo liveInfo;
    private String liveUrl;
    private String liveHeadUrl;
    /**
     * A Property object from the network package, stored as given.
     */
    private Property property;
    /**
     * A string, not a boolean, despite the verb in its name; nothing here checks its form.
     */
    private String playMp3;
    /**
     * closePraise, closeComment and greyShare read false when absent.
     */
    private boolean closePraise;
    private boolean closeComment;
    private boolean greyShare;
    /**
     * Upper-case field read through isHDTArticle and set through setHDTArticle; keep that accessor
     * pair when changing it.
     */
    private boolean HDTArticle;
    /**
     * Read through getS_intern; the underscore form is kept in both field and accessors.
     */
    private String s_intern;
    /**
     * Four column fields sit side by side: columnId, the columnIds list, aColumnID and
     * aColumnName, each set on its own.
     */
    private String columnId;
    private List<String> columnIds;
    private String aColumnID;
    private String aColumnName;
    /**
     * FileInfo entries from the network package; they serialize with the detail, so the stored
     * list must be serializable at runtime.
     */
    private List<FileInfo> attachedFiles;
    /**
     * Nested details of the same type; serializing the parent walks every child in turn, and each
     * child may hold children of its own.
     */
    private List<NewsDetailModel> children;
    /**
     * Eight person fields follow, each a plain string with its own accessor pair, independent of
     * the AuthorInfo lists above.
     */
    private String jiZheUser;
    private String bianjiUser;
    private String daoBoUser;
    private String heZuoZheUser;
    private String meiBianUser;
    private String sheXiangUser;
    private String sheYingUser;
    private String shiXiShengUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getaAbstract() {
        return aAbstract;
    }

    public void setaAbstract(String aAbstract) {
        this.aAbstract = aAbstract;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public String getOriginalAuthor() {
        return originalAuthor;
    }

    public void setOriginalAuthor(String originalAuthor) {
        this.originalAuthor = originalAuthor;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<NewsImageModel> getImageModels() {
        return imageModels;
    }

    public void setImageModels(List<NewsImageModel> imageModels) {
        this.imageModels = imageModels;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    /**
     * Returns the stored object itself, so changes made to it also affect this detail.
     */
    public AuthorModel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorModel author) {
        this.author = author;
    }

    public List<AuthorInfo> getAuthors() {
        return authors;
    }

    public void setAuthors(List<AuthorInfo> authors) {
        this.authors = authors;
    }

    public List<AuthorInfo> getEditors() {
        return editors;
    }

    public void setEditors(List<AuthorInfo> editors) {
        this.editors = editors;
    }

    public List<AuthorInfo> getContributors() {
        return contributors;
    }

    public void setContributors(List<AuthorInfo> contributors) {
        this.contributors = contributors;
    }

    public List<VideoInfo> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoInfo> videos) {
        this.videos = videos;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public int getIsmobile() {
        return ismobile;
    }

    public void setIsmobile(int ismobile) {
        this.ismobile = ismobile;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLiveHeadUrl() {
        return liveHeadUrl;
    }

    public void setLiveHeadUrl(String liveHeadUrl) {
        this.liveHeadUrl = liveHeadUrl;
    }

    public Property getProperty() {
        return property;
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    public String getPlayMp3() {
        return playMp3;
    }

    public void setPlayMp3(String playMp3) {
        this.playMp3 = playMp3;
    }

    public boolean isClosePraise() {
        return closePraise;
    }

    public void setClosePraise(boolean closePraise) {
        this.closePraise = closePraise;
    }

    public boolean isCloseComment() {
        return closeComment;
    }

    public void setCloseComment(boolean closeComment) {
        this.closeComment = closeComment;
    }

    public boolean isGreyShare() {
        return greyShare;
    }

    public void setGreyShare(boolean greyShare) {
        this.greyShare = greyShare;
    }

    public boolean isHDTArticle() {
        return HDTArticle;
    }

    public void setHDTArticle(boolean HDTArticle) {
        this.HDTArticle = HDTArticle;
    }

    public String getS_intern() {
        return s_intern;
    }

    public void setS_intern(String s_intern) {
        this.s_intern = s_intern;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public List<String> getColumnIds() {
        return columnIds;
    }

    public void setColumnIds(List<String> columnIds) {
        this.columnIds = columnIds;
    }

    public String getaColumnID() {
        return aColumnID;
    }

    public void setaColumnID(String aColumnID) {
        this.aColumnID = aColumnID;
    }

    public String getaColumnName() {
        return aColumnName;
    }

    public void setaColumnName(String aColumnName) {
        this.aColumnName = aColumnName;
    }

    public List<FileInfo> getAttachedFiles() {
        return attachedFiles;
    }

    public void setAttachedFiles(List<FileInfo> attachedFiles) {
        this.attachedFiles = attachedFiles;
    }

    public List<NewsDetailModel> getChildren() {
        return children;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show in
     * getChildren.
     */
    public void setChildren(List<NewsDetailModel> children) {
        this.children = children;
    }

    public String getJiZheUser() {
        return jiZheUser;
    }

    public void setJiZheUser(String jiZheUser) {
        this.jiZheUser = jiZheUser;
    }

    public String getBianjiUser() {
        return bianjiUser;
    }

    public void setBianjiUser(String bianjiUser) {
        this.bianjiUser = bianjiUser;
    }

    public String getDaoBoUser() {
        return daoBoUser;
    }

    public void setDaoBoUser(String daoBoUser) {
        this.daoBoUser = daoBoUser;
    }

    public String getHeZuoZheUser() {
        return heZuoZheUser;
    }

    public void setHeZuoZheUser(String heZuoZheUser) {
        this.heZuoZheUser = heZuoZheUser;
    }

    public String getMeiBianUser() {
        return meiBianUser;
    }

    public void setMeiBianUser(String meiBianUser) {
        this.meiBianUser = meiBianUser;
    }

    public String getSheXiangUser() {
        return sheXiangUser;
    }

    public void setSheXiangUser(String sheXiangUser) {
        this.sheXiangUser = sheXiangUser;
    }

    public String getSheYingUser() {
        return sheYingUser;
    }

    public void setSheYingUser(String sheYingUser) {
        this.sheYingUser = sheYingUser;
    }

    /**
     * Like the other person fields, this returns whatever string was last set, or null.
     */
    public String getShiXiShengUser() {
        return shiXiShengUser;
    }

    public void setShiXiShengUser(String shiXiShengUser) {
        this.shiXiShengUser = shiXiShengUser;
    }
}
