/*
 * Carries one row of a news feed or detail screen, pairing an int layout key with every field that
 * any layout might read. The key is set by a constructor or setItemType and read through
 * getItemType, which the chad library's multi-type adapter calls to pick a row layout. So one
 * class serves every row kind the constants list. Rows can nest: listEntity, newsChild and
 * newsPageModel hold further NewsModel instances, forming a tree. Every other member is a plain
 * field behind an unchecked getter and setter, and getListCover is the only method that derives a
 * value.
 */
package com.fenvinia.news.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvinia.common.base.Constant;
import com.fenvinia.network.entity.AuthorInfo;
import com.fenvinia.network.entity.BehaviorDataInfo;
import com.fenvinia.network.entity.ColumnModel;
import com.fenvinia.network.entity.CoverImageInfo;
import com.fenvinia.network.entity.EntryInfo;
import com.fenvinia.network.entity.FileInfo;
import com.fenvinia.network.entity.LinkSpecialInfo;
import com.fenvinia.network.entity.LiveInfo;
import com.fenvinia.network.entity.Property;
import com.fenvinia.network.entity.VideoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Because the class is Serializable, Java serialization of an instance also writes every
 * non-transient field. That includes the nested NewsModel lists and the library entity types, so
 * each of those must be serializable too, or the write throws NotSerializableException.
 */
public class NewsModel implements MultiItemEntity, Serializable {

    /**
     * These constants are the layout keys returned by getItemType. They fall in two bands, 1 to 60
     * and 1000 to 1010, and every value is distinct, so no two constants select the same layout. A
     * new key must avoid every value already listed.
     */
    public static final int TYPE_INTERVAL = 1000;//隔断
    public static final int TYPE_ITEM_STYLE_HEAD = 1003;//头部模板布局
    public static final int TYPE_ITEM_MY_DISCUSS = 1005;//我的评论
    public static final int TYPE_HOT_DISCUSS = 1002;//热门评论
    public static final int TYPE_SMALL_COLUMN_HEAD_ITEM = 1001;
    public static final int TYPE_HOT_DISCUSS_COLUMN_HEAD_ITEM = 1009;
    public static final int TYPE_SMALL_SPECIAL_COLUMN_HEAD_ITEM = 1008;
    public static final int TYPE_SMALL_ITEM_LEFT_IMAGE = 1;
    public static final int TYPE_ACTIVITY_LIST_LIVE_TABLES = 38;
    public static final int TYPE_PICTURE_8_3 = 49;//新图集样式
    public static final int TYPE_SINGLE_ITEM_SHOT_VIDEO = 18;//短视频单列列表
    public static final int TYPE_SMALL_ITEM_PICTURE_BOOK = 2;
    public static final int TYPE_SMALL_ITEM_PICTURE_BIG = 3;
    public static final int TYPE_SMALL_ITEM_SHOT_VIDEO = 4;
    public static final int TYPE_SMALL_ITEM_NO_PICTURE = 5;
    public static final int TYPE_SMALL_ITEM_SHORT_PICTURE = 6;
    public static final int TYPE_SMALL_ITEM_SHOT_VIDEO_SPACE = 8;//短视频空间大小不一样
    public static final int TYPE_SPECIAL_ITEM_STYLE_HORIZONTAL = 9;//横排
    public static final int TYPE_SMALL_ITEM_HORIZONTAL_JHH = 10;//集号号横排
    public static final int TYPE_SMALL_ITEM_HORIZONTAL_PAIKE = 11;//派客横排
    public static final int TYPE_SMALL_ITEM_HORIZONTAL_PAIKE_ZH_SEARCH = 39;//派客搜索样式
    public static final int TYPE_SMALL_ITEM_SHOT_VIDEO_SELECT = 30;//短视频精选
    public static final int TYPE_SMALL_ITEM_PICTURE_BIG_VIDEO = 34;
    public static final int TYPE_SMALL_ITEM_PUBLIC_CLASS_BANNER = 43;
    public static final int TYPE_SMALL_ITEM_PICTURE_BIG_PUBLIC_CLASS = 41;
    public static final int TYPE_SMALL_ITEM_SHOT_VIDEO_SEARCH_NEW = 40;
    public static final int TYPE_SMALL_ITEM_LIVE_VIDEO_TITLE = 14;
    public static final int TYPE_SMALL_ITEM_LIVE_VIDEO_TITLE_NOTICE = 42;
    public static final int TYPE_SMALL_ITEM_PICTURE_BIG_BOTTOM_TITLE = 13;
    public static final int TYPE_SMALL_ITEM_TYPE_ACTIVITY = 16;
    public static final int TYPE_SMALL_ITEM_BIG_PICTURE = 27;
    public static final int TYPE_SMALL_ITEM_BOOK_CARD = 46;//有声书
    public static final int TYPE_SMALL_ITEM_NEWS_TOP = 1006;//早晚报
    public static final int TYPE_SMALL_ITEM_NEWS_FLASH = 1007;//电报
    public static final int TYPE_SMALL_ITEM_SHOT_VIDEO_TOPIC = 44;//视频专题
    public static final int TYPE_SMALL_ITEM_BANNER = 1010;//banner
    public static final int TYPE_SPECIAL_ITEM_STYLE_VERTICAL = 36;//专题竖版展示 3：2
    public static final int TYPE_SPECIAL_ITEM_STYLE_SMALL_BANNER = 45;//专题小banner形式
    public static final int TYPE_SPECIAL_ITEM_PICTURE_BIG = 37;//专题横滑展示 3：2
    public static final int TYPE_SPECIAL_HORIZONTAL_10_13 = 48;//专题横滑展示 10：13
    public static final int TYPE_SPECIAL_LIANGHUI = 50;//两会要闻
    public static final int TYPE_FOLLOW_REPORTER_HEAD = 53;//关注记者详情頭部
    public static final int TYPE_FOLLOW_IP_HEAD = 54;//IP头部详情
    public static final int TYPE_SPECIAL_TIME_AXIS = 55;//时间轴模板
    public static final int TYPE_ARTICLE_H5 = 56;//h5模板
    public static final int TYPE_SPECIAL_PODCAST = 57;//有声模板
    public static final int TYPE_SPECIAL_TWO_LINE = 58;//双列模板
    public static final int TYPE_ITEM_CHILD_COLUMN = 60;//子栏目标题显示模板
    public static final int TYPE_SPECIAL_CHILD_MARQUEE = 47;//频道列表跑马灯模板
    public static final int TYPE_SPECIAL_JUZHEN = 51;
    public static final int TYPE_SPECIAL_TAB = 52;
    public static final int TYPE_SPECIAL_TIME_AXIS_NP = 59;//时间轴样式

    /**
     * Starts at 1 rather than Java's zero default, which equals TYPE_SMALL_ITEM_LEFT_IMAGE. For
     * example, new NewsModel().getItemType() returns 1 until setItemType is called.
     */
    private int itemType = 1;//模块类型
    /**
     * This field is public and is also wrapped by getLinkTarget and setLinkTarget, so code may
     * write it either way; both paths act on the same reference.
     */
    public LinkSpecialInfo linkTarget;//跳转实体
    /**
     * realTitle and title are separate fields set independently, and getTitle never falls back to
     * realTitle.
     */
    private String realTitle;//标题
    private String aLinkID;
    /**
     * These text attributes are all null until set. sum is a String, as are countDiscuss and
     * countShare, while countClick and countCollect are ints. Callers must therefore parse the
     * string counts before doing any arithmetic on them.
     */
    private String id, columnId, title, source, time, realTime, iconUrl, shareUrl, apicshare,
            shortUrl, sum/*评论数*/, description, isSubscribed, loginread;
    /**
     * url, linkUrl, shareUrl and shortUrl are stored separately; none is derived from another
     * here.
     */
    private String url;
    private String playMp3;
    private String linkUrl;
    /**
     * page and index default to 0. Nothing in this class ties them to the row's position, so they
     * hold only what a caller stored.
     */
    private int page, index;
    /**
     * This enum is stored and returned exactly as given and plays no part in getItemType; it stays
     * null until setType is called.
     */
    private Constant.Type type;
    /**
     * Defaults to true, so titles show unless setShowTitle(false) is called.
     */
    private boolean isShowTitle = true;
    private boolean hideTime = false; //详情界面不显示时间
    /**
     * asImageModel is reached through two accessor pairs, getAsImageModel/setAsImageModel and
     * getImagesModel/setImagesModel. Both pairs read and write this one field, so a list set
     * through either is seen by the other. thumbnails is the list getListCover reads.
     */
    private List<NewsImageModel> asImageModel, thumbnails;
    /**
     * These hold child rows of the same class, which is what makes the model a tree.
     * Serialization, and any recursive walk, has to traverse every level of it.
     */
    private List<NewsModel> listEntity,//子集合
            newsChild;
    private AuthorModel authorModel;
    /**
     * startTime, time, realTime, pubdump and videoTime are all kept as raw Strings; no parsing or
     * formatting happens in this class.
     */
    private String startTime;//直播使用
    private String videoColumnId;
    private String videoTime;
    private List<VideoInfo> audios;
    /**
     * Starts at 1 rather than 0.
     */
    private int viewNum = 1;
    /**
     * Another nested path: this holds a page whose payload is a list of NewsModel rows.
     */
    private NewsPageModel<List<NewsModel>> newsPageModel;
    /**
     * Set by the two-argument constructor, and null after the other constructors unless
     * setColumEntity is called later, so readers must null-check it.
     */
    private NewsColumnModel columEntity;
    private String pubdump; // 直播发稿时间
    private String s_hhyszt;//直播有声直通车标识
    //原创标记
    private boolean original;
    private BehaviorDataInfo behavioralData; //商品
    private String detailCover; //封面图  商品相关
    private boolean isAd; //广告
    /**
     * Public like linkTarget, and also wrapped by getCoverVideos and setCoverVideos; both routes
     * share the same reference.
     */
    public List<FileInfo> coverVideos; //封面视频
    /**
     * The int counters here and below default to 0 until a setter stores a value.
     */
    private int countClick;
    private int countCollect;
    private String countDiscuss;
    private String countShare;
    private String aAbstract;
    private NewsColumnModel parentColumn; //父级栏目
    private int viewArticleScan; //详情浏览数
    private String answer;
    private String answerTime;
    private boolean isShowOldVideoDetail;
    /**
     * is_praise, is_follow and is_collect are raw ints returned with no mapping to boolean. What
     * each value means is decided by whoever fills them, and all three start at 0.
     */
    private int is_praise;
    private int is_follow;
    private int is_collect; //收藏 状态
    private String fulltext_highLight;//搜索高亮
    /**
     * The LiveInfo object is independent of the privacyLive, password and liveOrderNum fields
     * below; setting one never updates the others.
     */
    private LiveInfo live;
    /**
     * editors and authors are lists, while editor is a single String. All three are set
     * independently, and nothing here keeps them consistent.
     */
    private List<AuthorInfo> editors, authors;
    private String editor;
    /**
     * columnIds and columnId are independent; setting one leaves the other unchanged.
     */
    private List<String> columnIds;
    private List<EntryInfo> entryInfo;
    /**
     * Null until set. getExtraMap returns the stored map itself, so any change made through it
     * affects this row.
     */
    private Map<String, String> extraMap;
    /**
     * Flips only through setLoadDetail, and nothing in this class resets it.
     */
    private boolean isLoadDetail = false; //是否加载过详情了

    private boolean isVideoColumn;//栏目是否为视频栏目 ：用于区分普通视频稿件和视频栏目 稿件处理
    private boolean isPodcast;//栏目是否有声栏目 ：用于区分普通点播稿件和有声点播栏目 稿件处理

    private boolean isPaiKeFollow;
    private String paiKeTopicId;
    private String paiKeChoice;//选题派客
    private boolean privacyLive; //私密直播
    private String password; //直播加密
    private boolean isFromShowAudio;//从有声模块跳转过来的实体
    private String analyzedText;

    private String subColumn;//其他接口使用栏目需要传递字段

    private int liveOrderNum; //预约数量
    private int numFound; //投票用到的参数
    /**
     * This is the only collection initialised at declaration, so getCovers returns an empty list
     * rather than null on a fresh instance. setCovers(null) still makes it null, and every other
     * list field starts out null.
     */
    private List<CoverImageInfo> covers = new ArrayList<>();
    private ColumnModel selectColumn;
    private List<ColumnModel> specialChild;
    private int ismobile;
    /**
     * coverStyle and coverVideoStyle are plain ints with no range check, and both default to 0.
     */
    private int coverStyle;
    private int coverVideoStyle;
    private Property properties;
    private boolean greyShare;
    private boolean closePraise; //关闭点赞
    private boolean closeComment; //关闭评论
    /**
     * Apart from isShowTitle, this is the only boolean flag that starts true, so sharing stays on
     * until setUseShare(false) is called.
     */
    private boolean useShare = true;//本地添加用来判断是否使用分享的
    private boolean hasBlockChain; //区块链
    private String originalId;

    private boolean focus = false; //派客用  计阅模板焦点

    public List<AuthorInfo> getEditors() {
        return editors;
    }

    public void setEditors(List<AuthorInfo> editors) {
        this.editors = editors;
    }

    public String getFulltext_highLight() {
        return fulltext_highLight;
    }

    public void setFulltext_highLight(String fulltext_highLight) {
        this.fulltext_highLight = fulltext_highLight;
    }

    public boolean isUseShare() {
        return useShare;
    }

    public void setUseShare(boolean useShare) {
        this.useShare = useShare;
    }

    public boolean isHasBlockChain() {
        return hasBlockChain;
    }

    public void setHasBlockChain(boolean hasBlockChain) {
        this.hasBlockChain = hasBlockChain;
    }

    public boolean isHideTime() {
        return hideTime;
    }

    public void setHideTime(boolean hideTime) {
        this.hideTime = hideTime;
    }

    public String getS_hhyszt() {
        return s_hhyszt;
    }

    public void setS_hhyszt(String s_hhyszt) {
        this.s_hhyszt = s_hhyszt;
    }

    public String getDetailCover() {
        return detailCover;
    }

    public void setDetailCover(String detailCover) {
        this.detailCover = detailCover;
    }

    public String getLoginread() {
        return loginread;
    }

    public void setLoginread(String loginread) {
        this.loginread = loginread;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getVideoColumnId() {
        return videoColumnId;
    }

    public void setVideoColumnId(String videoColumnId) {
        this.videoColumnId = videoColumnId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public String getaAbstract() {
        return aAbstract;
    }

    public void setaAbstract(String aAbstract) {
        this.aAbstract = aAbstract;
    }

    public int getViewArticleScan() {
        return viewArticleScan;
    }

    public void setViewArticleScan(int viewArticleScan) {
        this.viewArticleScan = viewArticleScan;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public int getNumFound() {
        return numFound;
    }

    public void setNumFound(int numFound) {
        this.numFound = numFound;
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

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getCountClick() {
        return countClick;
    }

    public void setCountClick(int countClick) {
        this.countClick = countClick;
    }

    public String getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(String countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public String getCountShare() {
        return countShare;
    }

    public void setCountShare(String countShare) {
        this.countShare = countShare;
    }

    public int getCountCollect() {
        return countCollect;
    }

    public void setCountCollect(int countCollect) {
        this.countCollect = countCollect;
    }

    public String getPubdump() {
        return pubdump;
    }

    public void setPubdump(String pubdump) {
        this.pubdump = pubdump;
    }

    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * This assigns without "this." and still works only because the parameter is named checked. If
     * the parameter were renamed to isChecked, the line would assign the parameter to itself and
     * the field would never change. setAd, setFromShowAudio, setPodcast, setVideoColumn,
     * setLoadDetail, setPaiKeFollow and setShowTitle follow the same pattern.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public BehaviorDataInfo getBehavioralData() {
        return behavioralData;
    }

    public void setBehavioralData(BehaviorDataInfo behavioralData) {
        this.behavioralData = behavioralData;
    }

    public boolean isShowOldVideoDetail() {
        return isShowOldVideoDetail;
    }

    public void setShowOldVideoDetail(boolean isShowOldVideoDetail) {
        this.isShowOldVideoDetail = isShowOldVideoDetail;
    }

    public NewsColumnModel getParentColumn() {
        return parentColumn;
    }

    public void setParentColumn(NewsColumnModel parentColumn) {
        this.parentColumn = parentColumn;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes this row's covers
     * directly.
     */
    public List<CoverImageInfo> getCovers() {
        return covers;
    }

    public void setCovers(List<CoverImageInfo> covers) {
        this.covers = covers;
    }

    public boolean isFromShowAudio() {
        return isFromShowAudio;
    }

    public void setFromShowAudio(boolean fromShowAudio) {
        isFromShowAudio = fromShowAudio;
    }

    public boolean isPodcast() {
        return isPodcast;
    }

    public void setPodcast(boolean podcast) {
        isPodcast = podcast;
    }

    public int getCoverStyle() {
        return coverStyle;
    }

    public void setCoverStyle(int coverStyle) {
        this.coverStyle = coverStyle;
    }

    public List<VideoInfo> getAudios() {
        return audios;
    }

    public void setAudios(List<VideoInfo> audios) {
        this.audios = audios;
    }

    public Property getProperties() {
        return properties;
    }

    public void setProperties(Property properties) {
        this.properties = properties;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getLiveOrderNum() {
        return liveOrderNum;
    }

    public void setLiveOrderNum(int liveOrderNum) {
        this.liveOrderNum = liveOrderNum;
    }

    public boolean isVideoColumn() {
        return isVideoColumn;
    }

    public void setVideoColumn(boolean videoColumn) {
        isVideoColumn = videoColumn;
    }

    public List<EntryInfo> getEntryInfo() {
        return entryInfo;
    }

    public void setEntryInfo(List<EntryInfo> entryInfo) {
        this.entryInfo = entryInfo;
    }

    public List<AuthorInfo> getAuthors() {
        return authors;
    }

    public void setAuthors(List<AuthorInfo> authors) {
        this.authors = authors;
    }

    public String getSubColumn() {
        return subColumn;
    }

    public void setSubColumn(String subColumn) {
        this.subColumn = subColumn;
    }

    public List<NewsModel> getNewsChild() {
        return newsChild;
    }

    public void setNewsChild(List<NewsModel> newsChild) {
        this.newsChild = newsChild;
    }

    public List<NewsImageModel> getAsImageModel() {
        return asImageModel;
    }

    public void setAsImageModel(List<NewsImageModel> asImageModel) {
        this.asImageModel = asImageModel;
    }

    public LinkSpecialInfo getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(LinkSpecialInfo linkTarget) {
        this.linkTarget = linkTarget;
    }

    public int getCoverVideoStyle() {
        return coverVideoStyle;
    }

    public void setCoverVideoStyle(int coverVideoStyle) {
        this.coverVideoStyle = coverVideoStyle;
    }

    public List<FileInfo> getCoverVideos() {
        return coverVideos;
    }

    public void setCoverVideos(List<FileInfo> coverVideos) {
        this.coverVideos = coverVideos;
    }

    public ColumnModel getSelectColumn() {
        return selectColumn;
    }

    public void setSelectColumn(ColumnModel selectColumn) {
        this.selectColumn = selectColumn;
    }

    public List<ColumnModel> getSpecialChild() {
        return specialChild;
    }

    public void setSpecialChild(List<ColumnModel> specialChild) {
        this.specialChild = specialChild;
    }

    public boolean isLoadDetail() {
        return isLoadDetail;
    }

    public void setLoadDetail(boolean loadDetail) {
        isLoadDetail = loadDetail;
    }

    public boolean isPaiKeFollow() {
        return isPaiKeFollow;
    }

    public void setPaiKeFollow(boolean paiKeFollow) {
        isPaiKeFollow = paiKeFollow;
    }

    public String getPaiKeTopicId() {
        return paiKeTopicId;
    }

    public void setPaiKeTopicId(String paiKeTopicId) {
        this.paiKeTopicId = paiKeTopicId;
    }

    public String getPaiKeChoice() {
        return paiKeChoice;
    }

    public void setPaiKeChoice(String paiKeChoice) {
        this.paiKeChoice = paiKeChoice;
    }

    public boolean isPrivacyLive() {
        return privacyLive;
    }

    public void setPrivacyLive(boolean privacyLive) {
        this.privacyLive = privacyLive;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(Map<String, String> extraMap) {
        this.extraMap = extraMap;
    }


    public boolean isGreyShare() {
        return greyShare;
    }

    public void setGreyShare(boolean greyShare) {
        this.greyShare = greyShare;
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

    public int getIsmobile() {
        return ismobile;
    }

    public void setIsmobile(int ismobile) {
        this.ismobile = ismobile;
    }

    public String getRealTitle() {
        return realTitle;
    }

    public void setRealTitle(String realTitle) {
        this.realTitle = realTitle;
    }

    public String getaLinkID() {
        return aLinkID;
    }

    public void setaLinkID(String aLinkID) {
        this.aLinkID = aLinkID;
    }

    public String getAnalyzedText() {
        return analyzedText;
    }

    public void setAnalyzedText(String analyzedText) {
        this.analyzedText = analyzedText;
    }

    public LiveInfo getLive() {
        return live;
    }

    public void setLive(LiveInfo live) {
        this.live = live;
    }

    /**
     * Leaves every field at its declared default: itemType 1, covers empty, useShare and
     * isShowTitle true, viewNum 1, and everything else null, 0 or false.
     */
    public NewsModel() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Tags a row with a layout key and a column at creation. For example, new
     * NewsModel(NewsModel.TYPE_INTERVAL, col) reports 1000 from getItemType and returns col from
     * getColumEntity.
     */
    public NewsModel(int itemType, NewsColumnModel columEntity) {
        this.itemType = itemType;
        this.columEntity = columEntity;//目的就是为了 在recycleview中对不同数据类型标识
    }

    /**
     * Delegates with a null column, so getColumEntity returns null for rows made this way. For
     * example, new NewsModel(TYPE_ITEM_STYLE_HEAD) reports 1003 and has no column.
     */
    public NewsModel(int itemType) {
        this(itemType, null);
    }

    public NewsColumnModel getColumEntity() {
        return columEntity;
    }

    public void setColumEntity(NewsColumnModel columEntity) {
        this.columEntity = columEntity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Constant.Type getType() {
        return type;
    }

    public void setType(Constant.Type type) {
        this.type = type;
    }

    /**
     * Reads the same field as getAsImageModel, so the two getters always return the same list.
     */
    public List<NewsImageModel> getImagesModel() {
        return asImageModel;
    }

    public void setImagesModel(List<NewsImageModel> asImageModel) {
        this.asImageModel = asImageModel;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public List<NewsModel> getListEntity() {
        return listEntity;
    }

    public void setListEntity(List<NewsModel> listEntity) {
        this.listEntity = listEntity;
    }

    public AuthorModel getAuthorModel() {
        return authorModel;
    }

    public void setAuthorModel(AuthorModel authorModel) {
        this.authorModel = authorModel;
    }

    public List<NewsImageModel> getThumbnails() {
        return thumbnails;
    }

    //列表封面：取第一张缩略图，没有则返回空串
    public String getListCover() {
        // Both the null test and the size test read this captured reference, and only element 0 is
        // ever used. With a two-image list, the result is the first image's URL and the second
        // image is ignored.
        List<NewsImageModel> thumbnails = this.thumbnails;
        if (thumbnails != null && thumbnails.size() > 0) {
            return this.thumbnails.get(0).getImageUrl();
        }
        return "";
    }

    public void setThumbnails(List<NewsImageModel> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getApicshare() {
        return apicshare;
    }

    public void setApicshare(String apicshare) {
        this.apicshare = apicshare;
    }

    public String getPlayMp3() {
        return playMp3;
    }

    public void setPlayMp3(String playMp3) {
        this.playMp3 = playMp3;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Required by MultiItemEntity. The adapter calls it for each row, and it returns whatever the
     * constructor or the latest setItemType stored.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public NewsPageModel<List<NewsModel>> getNewsPageModel() {
        return newsPageModel;
    }

    public void setNewsPageModel(NewsPageModel<List<NewsModel>> newsPageModel) {
        this.newsPageModel = newsPageModel;
    }

    /**
     * Overwrites the key with no range check, so any int is accepted, including values that match
     * none of the constants above.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
