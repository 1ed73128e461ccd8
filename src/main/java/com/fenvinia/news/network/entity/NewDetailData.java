/*
 * Holds a decoded article-detail response: one main article, a list of related articles, a list of
 * child articles, a list of authors and the column the article belongs to, each behind a plain
 * getter and setter with no checks or defaults. The nested types are non-static inner classes, so
 * every instance is tied to an enclosing instance, and MemberBean sits one level deeper inside
 * ActiclDetailData. ActiclDetailData also implements MultiItemEntity, so the same objects can be
 * handed to a multi-type list adapter, which reads getItemType to pick a row layout. No method
 * here reads or changes any field other than its own, so every field stays null, 0 or false until
 * a setter or a deserializer fills it.
 */
package com.fenvinia.news.network.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Top-level container; getters return the stored references directly, so changing a returned list
 * changes the contents held by this object.
 */
public class NewDetailData {

    /**
     * Related articles returned alongside the detail; they share the ActiclDetailData type with
     * the main article, so each entry also carries an itemType that is assigned only by the
     * constructor or by setItemType.
     */
    private List<ActiclDetailData> articles;
    /**
     * Author entries as a list, held apart from the single author object that each
     * ActiclDetailData can carry in its own author field.
     */
    private List<AuthorData> authors;
    /**
     * Column the article belongs to, a single object rather than a list; it is null when the
     * response leaves it out or no setter has run.
     */
    private ColumnData column;
    /**
     * Child articles, with the same element type as articles; the two lists are held independently
     * and nothing here keeps them in step.
     */
    private List<ActiclDetailData> article_children;
    /**
     * The main article of the response; the other fields describe what surrounds it.
     */
    private ActiclDetailData article;

    public ColumnData getColumn() {
        return column;
    }

    public void setColumn(ColumnData column) {
        this.column = column;
    }

    public List<ActiclDetailData> getArticles() {
        return articles;
    }

    public void setArticles(List<ActiclDetailData> articles) {
        this.articles = articles;
    }

    public List<AuthorData> getAuthors() {
        return authors;
    }

    public void setAuthors(List<AuthorData> authors) {
        this.authors = authors;
    }

    public List<ActiclDetailData> getArticle_children() {
        return article_children;
    }

    public void setArticle_children(List<ActiclDetailData> article_children) {
        this.article_children = article_children;
    }

    public ActiclDetailData getArticle() {
        return article;
    }

    public void setArticle(ActiclDetailData article) {
        this.article = article;
    }

    /**
     * Column metadata in which status and subscribed are ints rather than booleans, so callers
     * compare them against numeric codes. As a non-static inner class, an instance can only be
     * created through an enclosing NewDetailData, as in detail.new ColumnData().
     */
    public class ColumnData {

        private String id;
        private String title;
        private String description;
        private String banner;
        private String photo;
        private int status;
        private int subscribed;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(int subscribed) {
            this.subscribed = subscribed;
        }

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    /**
     * Author of an article. Follow state here is the boolean author_subscibed, while
     * ActiclDetailData keeps its own follow state as the int is_follow, so the two are read
     * differently; isOpenReporterSpace is text rather than a boolean, and reporterID is stored
     * separately from id.
     */
    public class AuthorData {
        private String id;
        private String reporterID;
        private String author_name;
        private String author_avatar;
        private String reporterInfo;
        private String isOpenReporterSpace;
        private boolean author_subscibed;

        public String getReporterInfo() {
            return reporterInfo;
        }

        public void setReporterInfo(String reporterInfo) {
            this.reporterInfo = reporterInfo;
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

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public void setAuthor_avatar(String author_avatar) {
            this.author_avatar = author_avatar;
        }

        public String getIsOpenReporterSpace() {
            return isOpenReporterSpace;
        }

        public void setIsOpenReporterSpace(String isOpenReporterSpace) {
            this.isOpenReporterSpace = isOpenReporterSpace;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }

        public boolean isAuthor_subscibed() {
            return author_subscibed;
        }

        public void setAuthor_subscibed(boolean author_subscibed) {
            this.author_subscibed = author_subscibed;
        }
    }

    /**
     * Image referenced from article content, with a path, attContent text and an image id;
     * ActiclDetailData keeps these in contentImages, apart from the AttachData entries it uses for
     * attachments.
     */
    public class AttachImageData {

        private String attPath;
        private String attContent;
        private String imageid;

        public String getAttPath() {
            return attPath;
        }

        public void setAttPath(String attPath) {
            this.attPath = attPath;
        }

        public String getAttContent() {
            return attContent;
        }

        public void setAttContent(String attContent) {
            this.attContent = attContent;
        }

        public String getImageid() {
            return imageid;
        }

        public void setImageid(String imageid) {
            this.imageid = imageid;
        }
    }

    /**
     * Attachment entry used both for the single attachment_pic and inside the attachment list of
     * ActiclDetailData. attPath and attPathUrl are two independent fields, content is separate
     * from attContent, and attType is a String, so checks against its codes compare text rather
     * than ints.
     */
    public class AttachData {

        private String attContent;
        private String attPath;
        private String attPathUrl;
        private String content;
        private String attType;          //资源类型 1图片 2视频

        public String getAttContent() {
            return attContent;
        }

        public void setAttContent(String attContent) {
            this.attContent = attContent;
        }

        public String getAttPath() {
            return attPath;
        }

        public void setAttPath(String attPath) {
            this.attPath = attPath;
        }

        public String getAttPathUrl() {
            return attPathUrl;
        }

        public void setAttPathUrl(String attPathUrl) {
            this.attPathUrl = attPathUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAttType() {
            return attType;
        }

        public void setAttType(String attType) {
            this.attType = attType;
        }
    }

    /**
     * One article as delivered in the response, and also a row for a multi-type list. getItemType
     * returns itemType, which only the constructor or setItemType sets; it is not derived from
     * type, template or vresourcetype. The only declared constructor takes an int, so the class
     * has no no-arg constructor.
     */
    public class ActiclDetailData implements MultiItemEntity {

        private String id;
        /**
         * Five separate picture slots, pic0 to pic4, each with its own getter; there is no list or
         * count, so code that wants every picture has to check each slot for null.
         */
        private String pic0;
        private String pic1;
        private String pic2;
        private String pic3;
        private String pic4;
        /**
         * Fields named with Is, such as aIsAddAd, aIsBigPic and ischarge, are Strings rather than
         * booleans, so tests on them compare text.
         */
        private String aIsAddAd;
        private String sysAuthorId;
        private String aCopyright;
        /**
         * Single attachment picture, distinct from the attachment list below, although both use
         * AttachData.
         */
        private AttachData attachment_pic;
        private String sysDisTopic;
        private String title;
        private String source;
        private String apicshare;
        private String aAbstract;
        private String aIsBigPic;
        private String aEditor;
        private String aColumnID;
        private String ischarge;
        private String closeprise;
        /**
         * Counters use mixed types: countDiscuss and countShare are Strings, while countCollect
         * and countClick are ints, so only the latter two can be incremented directly; the Strings
         * have to be parsed first.
         */
        private String countDiscuss;
        private String countShare;
        private int countCollect;
        private int countClick;
        private List<AttachData> attachment;
        private String video_url;
        /**
         * Numeric article type, separate from itemType; nothing in this class links the two.
         */
        private int type;

        private String vresourcetype;//0	真实文章或真实直播;>0	虚拟图文;1	虚拟纯视频;2	虚拟视视文
        private String aLiveStart;//开始时间
        private String liveDefaultDisplay;//默认显示：0	自动显示聊天室；1默认不显示
        private String video_time;

        /**
         * Row type handed to the list adapter through getItemType; the constructor assigns it and
         * setItemType can change it later.
         */
        private int itemType;

        /**
         * Video dimensions are kept as Strings, so layout arithmetic has to parse them and handle
         * null or non-numeric text first.
         */
        private String video_width;
        private String video_height;


        private String template;
        /**
         * A second discussion count next to countDiscuss; each is stored and returned on its own.
         */
        private String aCountDiscuss;
        private String top;
        /**
         * String flag, separate from the int is_praise and from closeprise; each has its own
         * getter, and none of them updates the others.
         */
        private String isprise;
        private String aPicSmall3ratio2;
        /**
         * Creation time kept as the received String; nothing in this class parses or formats it.
         */
        private String created_at;
        private String hearurl;

        private String tag;
        private String subtitle;
        private String content;
        private String liveHeadUrl;

        private String shareUrl;
        /**
         * Author of this article, using the same AuthorData type as the outer authors list.
         */
        private AuthorData author;
        /**
         * Follow state as an int, unlike AuthorData.author_subscibed, which is a boolean.
         */
        private int is_follow;
        /**
         * Images referenced in the content, held as AttachImageData rather than AttachData.
         */
        private List<AttachImageData> contentImages;
        private String column_name;
        private int video_child_column;
        private int ismobile;
        private String originalauthor;

        private int is_praise;//判断详情是否点过赞  1是点过赞  0还没点
        private int is_collect;//判断详情是否已收藏  1是收藏   0还没收藏


        private String liveshow;//直播状态:0直播中，1回放
        private int livestatus;//0直播中，1回放
        /**
         * Member profile, typed by the MemberBean class declared inside this class.
         */
        private MemberBean member;
        private String cssfileurl;

        private String video_css;

        public String getCloseprise() {
            return closeprise;
        }

        public void setCloseprise(String closeprise) {
            this.closeprise = closeprise;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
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


        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public String getVresourcetype() {
            return vresourcetype;
        }

        public void setVresourcetype(String vresourcetype) {
            this.vresourcetype = vresourcetype;
        }

        public List<AttachImageData> getContentImages() {
            return contentImages;
        }

        public void setContentImages(List<AttachImageData> contentImages) {
            this.contentImages = contentImages;
        }

        public String getaLiveStart() {
            return aLiveStart;
        }

        public void setaLiveStart(String aLiveStart) {
            this.aLiveStart = aLiveStart;
        }

        public String getLiveDefaultDisplay() {
            return liveDefaultDisplay;
        }

        public void setLiveDefaultDisplay(String liveDefaultDisplay) {
            this.liveDefaultDisplay = liveDefaultDisplay;
        }

        public String getVideo_time() {
            return video_time;
        }

        public void setVideo_time(String video_time) {
            this.video_time = video_time;
        }

        /**
         * Changes the row type after construction; getItemType then returns the value set last.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public AttachData getAttachment_pic() {
            return attachment_pic;
        }

        public void setAttachment_pic(AttachData attachment_pic) {
            this.attachment_pic = attachment_pic;
        }

        public String getOriginalauthor() {
            return originalauthor;
        }

        public void setOriginalauthor(String originalauthor) {
            this.originalauthor = originalauthor;
        }

        public List<AttachData> getAttachment() {
            return attachment;
        }

        public void setAttachment(List<AttachData> attachment) {
            this.attachment = attachment;
        }


        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getaIsAddAd() {
            return aIsAddAd;
        }

        public void setaIsAddAd(String aIsAddAd) {
            this.aIsAddAd = aIsAddAd;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getaColumnID() {
            return aColumnID;
        }

        public void setaColumnID(String aColumnID) {
            this.aColumnID = aColumnID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public String getaIsBigPic() {
            return aIsBigPic;
        }

        public void setaIsBigPic(String aIsBigPic) {
            this.aIsBigPic = aIsBigPic;
        }

        public String getSysAuthorId() {
            return sysAuthorId;
        }

        public void setSysAuthorId(String sysAuthorId) {
            this.sysAuthorId = sysAuthorId;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getaPicSmall3ratio2() {
            return aPicSmall3ratio2;
        }

        public void setaPicSmall3ratio2(String aPicSmall3ratio2) {
            this.aPicSmall3ratio2 = aPicSmall3ratio2;
        }

        public String getPic0() {
            return pic0;
        }

        public void setPic0(String pic0) {
            this.pic0 = pic0;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public void setPic3(String pic3) {
            this.pic3 = pic3;
        }

        public String getPic4() {
            return pic4;
        }

        public void setPic4(String pic4) {
            this.pic4 = pic4;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getaCopyright() {
            return aCopyright;
        }

        public void setaCopyright(String aCopyright) {
            this.aCopyright = aCopyright;
        }

        public String getSysDisTopic() {
            return sysDisTopic;
        }

        public void setSysDisTopic(String sysDisTopic) {
            this.sysDisTopic = sysDisTopic;
        }

        public String getaAbstract() {
            return aAbstract;
        }

        public void setaAbstract(String aAbstract) {
            this.aAbstract = aAbstract;
        }

        public String getaEditor() {
            return aEditor;
        }

        public void setaEditor(String aEditor) {
            this.aEditor = aEditor;
        }

        public String getVideo_width() {
            return video_width;
        }

        public void setVideo_width(String video_width) {
            this.video_width = video_width;
        }

        public String getVideo_height() {
            return video_height;
        }

        public void setVideo_height(String video_height) {
            this.video_height = video_height;
        }

        public String getApicshare() {
            return apicshare;
        }

        public void setApicshare(String apicshare) {
            this.apicshare = apicshare;
        }

        /**
         * Reads ishear, whose field is declared at the end of this class; Java resolves fields
         * regardless of declaration order, so this accessor compiles and works as normal.
         */
        public int getIshear() {
            return ishear;
        }

        public void setIshear(int ishear) {
            this.ishear = ishear;
        }

        public String getHearurl() {
            return hearurl;
        }

        public void setHearurl(String hearurl) {
            this.hearurl = hearurl;
        }

        public String getIscharge() {
            return ischarge;
        }

        public void setIscharge(String ischarge) {
            this.ischarge = ischarge;
        }

        public int getIsmobile() {
            return ismobile;
        }

        public void setIsmobile(int ismobile) {
            this.ismobile = ismobile;
        }

        public String getIsprise() {
            return isprise;
        }

        public void setIsprise(String isprise) {
            this.isprise = isprise;
        }

        public String getLiveshow() {
            return liveshow;
        }

        public void setLiveshow(String liveshow) {
            this.liveshow = liveshow;
        }

        public int getLivestatus() {
            return livestatus;
        }

        public void setLivestatus(int livestatus) {
            this.livestatus = livestatus;
        }

        public String getLiveHeadUrl() {
            return liveHeadUrl;
        }

        public void setLiveHeadUrl(String liveHeadUrl) {
            this.liveHeadUrl = liveHeadUrl;
        }

        public String getColumn_name() {
            return column_name;
        }

        public void setColumn_name(String column_name) {
            this.column_name = column_name;
        }

        public int getVideo_child_column() {
            return video_child_column;
        }

        public void setVideo_child_column(int video_child_column) {
            this.video_child_column = video_child_column;
        }

        public String getaCountDiscuss() {
            return aCountDiscuss;
        }

        public void setaCountDiscuss(String aCountDiscuss) {
            this.aCountDiscuss = aCountDiscuss;
        }

        public String getVideo_css() {
            return video_css;
        }

        public void setVideo_css(String video_css) {
            this.video_css = video_css;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public AuthorData getAuthor() {
            return author;
        }

        public void setAuthor(AuthorData author) {
            this.author = author;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getCssfileurl() {
            return cssfileurl;
        }

        public void setCssfileurl(String cssfileurl) {
            this.cssfileurl = cssfileurl;
        }


        /**
         * The caller must supply the row type up front. For example, new ActiclDetailData(2) makes
         * getItemType return 2 until setItemType changes it. Because this is an inner class, the
         * call needs an outer instance, as in detail.new ActiclDetailData(2).
         */
        public ActiclDetailData(int itemType) {
            this.itemType = itemType;
        }


        /**
         * Required by MultiItemEntity; returns the stored itemType unchanged, so the adapter sees
         * exactly the value passed to the constructor or to setItemType.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Member profile nested inside ActiclDetailData. An instance needs an ActiclDetailData,
         * which in turn needs a NewDetailData; status is text here rather than an int.
         */
        public class MemberBean {

            private String id;
            private String name;
            private String nickName;
            private String head;
            private String status;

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

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Backing field for getIshear and setIshear, declared last; as an int it reads 0 until
         * set.
         */
        private int ishear;
    }
}
