/*
 * Converts network response entities (article lists, page blocks, article details, specials,
 * columns, users, reporters, messages, live and short-video lists) into the view models the news
 * screens consume. Most article paths go through getNewsModelByData, which picks a list item type
 * from the cover style and then calls setAttributeEntity to copy fields. setAttributeEntity calls
 * setNewsType to derive the content type, and for linked specials that calls back into
 * getNewsModelByData for each child story. Page builders such as getNewsPageModel put block rows,
 * story rows and paging into a NewsPageModel, with setPage filling current and total page. The
 * class has no fields, so every instance behaves the same.
 */
package com.fenvinia.news.utils;

import android.text.TextUtils;

import com.fenvinia.common.base.BaseListResp;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.network.entity.ActivityInfo;
import com.fenvinia.network.entity.AuthorInfo;
import com.fenvinia.network.entity.BlockInfo;
import com.fenvinia.network.entity.CollectNewsInfo;
import com.fenvinia.network.entity.ColumnModel;
import com.fenvinia.network.entity.CoverImageInfo;
import com.fenvinia.network.entity.FollowUserResp;
import com.fenvinia.network.entity.HdtListInfo;
import com.fenvinia.network.entity.JhhArticleResp;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.network.entity.LeaderAreaInfo;
import com.fenvinia.network.entity.LiveSubInfo;
import com.fenvinia.network.entity.MessageInfo;
import com.fenvinia.network.entity.NewsInfo;
import com.fenvinia.network.entity.NewsListResp;
import com.fenvinia.network.entity.PaiKeUserInfo;
import com.fenvinia.network.entity.PaiKeVideoInfo;
import com.fenvinia.network.entity.ReporterDetailInfo;
import com.fenvinia.network.entity.SpecialInfo;
import com.fenvinia.network.entity.UserInfoResp;
import com.fenvinia.news.model.AuthorModel;
import com.fenvinia.news.model.LeaderAreaModel;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;
import com.fenvinia.news.model.SpecialModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 资讯数据赋值类
 */
public class NewsDataFactory {


    /**
     * Creates a new instance on every call. Because the class keeps no state, a fresh instance
     * gives the same results as any other.
     */
    public static NewsDataFactory getNewsDataFactory() {
        return new NewsDataFactory();
    }

    /**
     * Flattens a user response into a UserInfoModel field by field. A null response still returns
     * a model, just with nothing set, so callers never get null back.
     */
    public UserInfoModel userInfoModel(UserInfoResp resp) {
        UserInfoModel model = new UserInfoModel();
        if (resp != null) {
            model.setId(resp.getUuid());
            model.setName(resp.getName());
            // The nickname is written twice, into both the nickname and the user name fields, so
            // both read the same value.
            model.setNickName(resp.getNickname());
            model.setUserName(resp.getNickname());
            model.setIcon(resp.getHead());
            // The raw level goes into setLeveName, while level_name is stored separately as the
            // grade further down.
            model.setLeveName(resp.getLevel());
            model.setIsOpenReporterSpace(resp.getIsOpenReporterSpace());
            model.setScoreNow(resp.getScoreNow());
            model.setAddress(resp.getAddress());
            model.setReporterID(resp.getReporterID());
            // Sex 0 maps to the first literal, and every other value (1, 2, ...) maps to the
            // second.
            model.setSax(resp.getSex() == 0 ? "女" : "男");
            model.setBirthday(resp.getBirthday());
            model.setMobile(resp.getMobile());
            model.setQqCode(resp.getQq());
            model.setQqName(resp.getQqname());
            model.setWechatCode(resp.getWechatid());
            model.setWechatName(resp.getWechatname());
            model.setWeiboCode(resp.getWeiboid());
            model.setWeiboName(resp.getWeiboname());
            model.setGrade(resp.getLevel_name());
            model.setIntroduction(resp.getIntroduction());
            model.setMyCode(resp.getMyCode());
            model.setEmail(resp.getEmail());
            model.setWebToken(resp.getWeb_token());
            model.setWebTime(resp.getWeb_time());
            model.setProvince(resp.getProvince());
            model.setCity(resp.getCity());
            model.setDistrict(resp.getDistrict());
            model.setProvince_name(resp.getProvince_name());
            model.setCity_name(resp.getCity_name());
            model.setDistrict_name(resp.getDistrict_name());
            model.setSignInFlag(resp.getSignInFlag());
        }
        return model;
    }

    /**
     * Builds one feed page for a column. Row order is: blocks of showType 6, 8, 9, 10 and 0; then
     * an optional type-60 child-column row; then the stories, with the showType 1 block placed
     * after the fourth story; then the jhh row last. resp must be non-null because it is
     * dereferenced without a check. Example: 6 stories plus blocks 6 and 1 give [block6, s0, s1,
     * s2, s3, block1, s4, s5].
     */
    public NewsPageModel<List<NewsModel>> getNewsPageModel(NewsListResp<NewsInfo> resp, int pageNo, NewsColumnModel columnModel) {
        NewsPageModel<List<NewsModel>> pageModel = new NewsPageModel<>();
        List<NewsModel> list = new ArrayList<>();
        // getBlock returns null when no block of that showType has stories, so a missing block
        // simply leaves no row.
        NewsModel carouselPic = getBlock(resp, 6);
        if (carouselPic != null)
            list.add(carouselPic);
        NewsModel liveNews = getBlock(resp, 8);
        if (liveNews != null)
            list.add(liveNews);
        NewsModel rowEdition = getBlock(resp, 9);
        if (rowEdition != null)
            list.add(rowEdition);
        NewsModel headline = getBlock(resp, 10);
        if (headline != null)
            list.add(headline);
        NewsModel articleTop = getBlock(resp, 0);
        if (articleTop != null)
            list.add(articleTop);
        // The child-column row is added only on page 0, only for column style "2" or "3", and only
        // when the column has at least one child. The null checks come first so that equals is
        // never called on a null style.
        if (pageNo == 0 && columnModel != null && columnModel.getColumnStyle() != null && columnModel.getChildren() != null && columnModel.getChildren().size() > 0 && (columnModel.getColumnStyle().equals("2") || columnModel.getColumnStyle().equals("3"))) {
            NewsModel inner = new NewsModel();
            // This row is not an article. It carries the parent column model itself.
            inner.setItemType(60);
            inner.setParentColumn(columnModel);
            list.add(inner);
        }
        if (resp.getStoryList() != null && resp.getStoryList().size() > 0) {
            for (int i = 0; i < resp.getStoryList().size(); i++) {
                list.add(getNewsModelByData(resp.getStoryList().get(i)));
                // The check is i == 3, so the showType 1 block goes after the fourth story. With
                // three or fewer stories it is never added, even if the block exists.
                if (i == 3) {
                    NewsModel latestNews = getBlock(resp, 1);
                    if (latestNews != null)
                        list.add(latestNews);
                }
            }
        }
        // The jhh entries are grouped into a single row appended after every story.
        if (resp.getJhhInfo() != null && !resp.getJhhInfo().isEmpty()) {
            list.add(getJHHByData(resp.getJhhInfo()));
        }
        // Paging looks only at the story list, not the block rows. A page with blocks but no
        // stories therefore reports its total equal to its current page.
        setPage(pageModel, resp.getStoryList(), pageNo);
        // When nothing was built, data is left unset rather than set to an empty list.
        if (!list.isEmpty()) {
            pageModel.setData(list);
        }
        return pageModel;
    }

    /**
     * Null or empty input returns an empty list, never null. Each element goes through the full
     * cover-style mapping.
     */
    public List<NewsModel> newsListToNewsModel(List<NewsInfo> newsList) {
        List<NewsModel> list = new ArrayList<>();
        if (newsList != null && !newsList.isEmpty()) {
            for (NewsInfo resNewsInfo : newsList) {
                list.add(getNewsModelByData(resNewsInfo));
            }
        }
        return list;
    }

    /**
     * Single-article form of the same conversion used by the list builders.
     */
    public NewsModel newsInfoToNewsModel(NewsInfo article) {
        return getNewsModelByData(article);
    }

    /**
     * 分页信息
     */
    private void setPage(NewsPageModel<List<NewsModel>> pageModel, List<NewsInfo> storyList, int pageNo) {
        // With a null or empty story list, the total is set to the current page number. Otherwise
        // the total is fixed at 99, since the response carries no count. Example: page 2 with 10
        // stories gives current 2 and total 99; page 3 with 0 stories gives current 3 and total 3.
        pageModel.setCurrentPage(pageNo);
        if (storyList == null || storyList.size() == 0) {
            pageModel.setTotalPage(pageNo);
        } else {
            pageModel.setTotalPage(99);
        }
    }

    /**
     * 返回BlockModel实体
     */
    private NewsModel getBlock(NewsListResp<NewsInfo> responseModel, int showType) {
        // Scans the blocks in order and returns the first matching block that yields a non-null
        // model. A matching block with no stories is passed over and the scan continues. Only
        // showTypes 6, 8, 9, 10, 0 and 1 can produce a model; any other value returns null.
        if (responseModel.getBlocks() != null && responseModel.getBlocks().size() > 0) {
            // 当前实体是否存在
            for (BlockInfo blockInfo : responseModel.getBlocks()) {
                // 找到对应的实体类型数据，进行构建
                if (blockInfo.getContentShowType() == showType) {
                    // 轮播图或者滚动通告或者行编或者头条
                    if (showType == 6
                            || showType == 8
                            || showType == 9
                            || showType == 10) {
                        // 获取轮播图实体
                        NewsModel newsModel = getNewsModelZDTT(blockInfo);
                        // viewNum records which block the row came from: 6 gives 1, 8 gives 2, 9
                        // gives 3, 10 gives 4.
                        if (newsModel != null) {
                            // 轮播图
                            if (blockInfo.getContentShowType() == 6)
                                newsModel.setViewNum(1);
                            if (blockInfo.getContentShowType() == 8)
                                newsModel.setViewNum(2);
                            if (blockInfo.getContentShowType() == 9)
                                newsModel.setViewNum(3);
                            if (blockInfo.getContentShowType() == 10)
                                newsModel.setViewNum(4);
                            return newsModel;
                        }
                    }
                    // For showType 0, getNewsModelTop chooses the container item type depending on
                    // whether this response belongs to the home column.
                    if (showType == 0) {
                        NewsModel newsModel = getNewsModelTop(blockInfo, responseModel);
                        if (newsModel != null)
                            return newsModel;
                    }
                    // 快讯
                    if (showType == 1) {
                        // For the flash block, getNewsModelKX builds a 1007 container, as the
                        // other block builders do for theirs.
                        NewsModel newsModel = getNewsModelKX(blockInfo);
                        if (newsModel != null)
                            return newsModel;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据BlockInfo拼装NewsModel, 首页置顶
     */
    private NewsModel getNewsModelZDTT(BlockInfo blockInfo) {
        // Returns null when the block has no stories, which makes getBlock keep searching. The
        // container and every child use item type 1006. The id "articleTop" and the empty title
        // belong to the container, not to an article.
        NewsModel newsModel = null;
        if (blockInfo.getStoryList() != null && blockInfo.getStoryList().size() > 0) {
            newsModel = new NewsModel(1006);
            newsModel.setId("articleTop");
            newsModel.setTitle("");
            List<NewsModel> carousels = new ArrayList<>();
            // Children go straight to setAttributeEntity, not through getNewsModelByData. The
            // cover-style mapping is skipped, so they keep item type 1006.
            for (NewsInfo newsInfo : blockInfo.getStoryList()) {
                NewsModel model = new NewsModel(1006);
                setAttributeEntity(model, newsInfo);
                carousels.add(model);
            }
            // The loop adds one child per story and the list was checked non-empty above, so this
            // condition always holds here.
            if (!carousels.isEmpty()) {
                newsModel.setListEntity(carousels);
            }
        }
        return newsModel;
    }

    /**
     * 首页交汇号
     */
    private NewsModel getJHHByData(List<JhhInfo> data) {
        // Always returns a model, even for null or empty data. In that case it has a title and the
        // JHH type but no list entity. The one caller in this class only calls it with a non-empty
        // list.
        NewsModel model = new NewsModel(10);
        model.setTitle("交汇号");
        model.setType(Constant.Type.JHH);
        if (data != null && data.size() > 0) {
            List<NewsModel> registers = new ArrayList<>();
            for (JhhInfo b : data) {
                NewsModel mod = new NewsModel(10);
                setAttributeEntityJHH(mod, b);
                registers.add(mod);
            }
            if (!registers.isEmpty()) {
                model.setListEntity(registers);
            }
        }
        return model;
    }

    /**
     * Copies the entry's uuid, name, introduction and focus onto a JHH-typed row. It also puts the
     * same uuid and name into a column model attached to the row.
     */
    private void setAttributeEntityJHH(NewsModel model, JhhInfo artBase) {
        model.setId(artBase.getUuid());
        model.setTitle(artBase.getEntryname());
        model.setDescription(artBase.getIntroduction());
        model.setType(Constant.Type.JHH);
        model.setFocus(artBase.getFocus());
        List<NewsImageModel> thumbnails = new ArrayList<>();
        // A thumbnail list with exactly one image is always built, even when the logo is null, so
        // the isEmpty check below always passes.
        NewsImageModel image = new NewsImageModel();
        image.setImageUrl(artBase.getLogo());
        thumbnails.add(image);
        NewsColumnModel columnModel = new NewsColumnModel();
        columnModel.setId(artBase.getUuid());
        columnModel.setTitle(artBase.getEntryname());
        model.setColumEntity(columnModel);
        if (!thumbnails.isEmpty()) {
            model.setThumbnails(thumbnails);
        }
    }

    /**
     * 根据BlockInfo拼装NewsModel, 置顶文章
     */
    private NewsModel getNewsModelTop(BlockInfo blockInfo, NewsListResp<NewsInfo> responseModel) {
        // Returns null for a block without stories, so getBlock moves on. The container is 1010
        // when the response uuid equals the configured home column ID and 46 otherwise. Children
        // are 1010 in both cases.
        NewsModel newsModel = null;
        if (blockInfo.getStoryList() == null || blockInfo.getStoryList().isEmpty()) {
            return null;
        }
        // 首页栏目使用单独的样式
        if (ServiceConfig.getHomeColumnID().equals(responseModel.getUuid())) {
            newsModel = new NewsModel(1010);
        } else {
            newsModel = new NewsModel(46);
        }
        newsModel.setId("articleTop");
        List<NewsModel> carousels = new ArrayList<>();
        for (NewsInfo newsInfo : blockInfo.getStoryList()) {
            // Children skip the cover-style mapping and are all built as item type 1010, whatever
            // the container type.
            NewsModel model = new NewsModel(1010);
            setAttributeEntity(model, newsInfo);
            carousels.add(model);
        }
        if (!carousels.isEmpty()) {
            newsModel.setListEntity(carousels);
        }
        return newsModel;
    }

    /**
     * 根据BlockInfo拼装NewsModel, 卡片样式
     */
    private NewsModel getNewsModelBookCard(BlockInfo blockInfo) {
        // Same structure as getNewsModelTop, but the container and all children use item type 46.
        // It returns null when the block has no stories.
        NewsModel newsModel = null;
        if (blockInfo.getStoryList() == null || blockInfo.getStoryList().isEmpty()) {
            return null;
        }
        newsModel = new NewsModel(46);
        newsModel.setId("articleTop");
        List<NewsModel> carousels = new ArrayList<>();
        for (NewsInfo newsInfo : blockInfo.getStoryList()) {
            NewsModel model = new NewsModel(46);
            setAttributeEntity(model, newsInfo);
            carousels.add(model);
        }
        if (!carousels.isEmpty()) {
            newsModel.setListEntity(carousels);
        }
        return newsModel;
    }

    /**
     * 根据BlockInfo拼装NewsModel, 首页快讯
     */
    private NewsModel getNewsModelKX(BlockInfo blockInfo) {
        // Unlike the other block builders, this one also accepts a null block and returns null for
        // it. The container and every child use item type 1007.
        NewsModel newsModel = null;
        if (blockInfo == null || blockInfo.getStoryList() == null || blockInfo.getStoryList().size() <= 0) {
            return null;
        }
        newsModel = new NewsModel(1007);
        newsModel.setId("articleTop");
        List<NewsModel> carousels = new ArrayList<>();
        for (NewsInfo newsInfo : blockInfo.getStoryList()) {
            NewsModel model = new NewsModel(1007);
            setAttributeEntity(model, newsInfo);
            carousels.add(model);
        }
        if (!carousels.isEmpty()) {
            newsModel.setListEntity(carousels);
        }
        return newsModel;
    }

    /**
     * Core field copy shared by nearly every article conversion. artBase must be non-null. The
     * publish time is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ, turned into
     * milliseconds, and then formatted. The item type must already be set by the caller, because
     * setNewsType reads it when building special children.
     */
    private void setAttributeEntity(NewsModel model, NewsInfo artBase) {
        model.setId(artBase.getId());
        model.setTitle(artBase.getTitle());
        // realTitle keeps the raw title, even if a custom title replaces the display title below.
        model.setRealTitle(artBase.getTitle());
        model.setaLinkID(artBase.getLinkTargetId());
        model.setCoverVideoStyle(artBase.getCoverVideoStyle());
        model.setCoverVideos(artBase.getCoverVideos());
        model.setLinkTarget(artBase.getLinkTarget());
        model.setOriginal(artBase.getOriginal());
        model.setRealTime(artBase.getPublishTime());
        model.setTime(DateUtil.getTimeFormatText(DateUtil.getDateByFormat(artBase.getPublishTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ").getTime()));
        model.setSource(artBase.getSource());
        // setNewsType runs only when the model has no type yet. A type already on the model is
        // kept, and the URL switch below depends on whichever type ends up set.
        if (model.getType() == null) {
            setNewsType(model, artBase);
        }
        model.setShareUrl(artBase.getShareUrl());
        model.setProperties(artBase.getProperties());
        model.setAudios(artBase.getAudios());
        model.setCoverStyle(artBase.getCoverStyle());
        // Voice URL, custom title, display flags, editors and live data are copied only when
        // properties exist. Without properties, editors and live are not set by this block. The
        // later privacy and start-time checks still read artBase.getLive() directly.
        if (artBase.getProperties() != null) {
            if (artBase.getProperties().getS_voiceUrl() != null)
                model.setPlayMp3(artBase.getProperties().getS_voiceUrl());
            // A custom title replaces the display title, while realTitle is reset to the raw
            // title.
            if (artBase.getProperties().getS_CustomTitle() != null) {
                model.setTitle(artBase.getProperties().getS_CustomTitle());
                model.setRealTitle(artBase.getTitle());
            }
            // Flags are inverted into the model's sense: a hide-title flag of true gives showTitle
            // false, and a praise flag of false gives closePraise true.
            model.setShowTitle(!artBase.getProperties().getB_HideTitle());
            //隐藏点赞
            model.setClosePraise(!artBase.getProperties().getB_praise());
            //隐藏发布时间
            model.setHideTime(artBase.getProperties().getB_ListHidesPublicationTime());
            model.setS_hhyszt(artBase.getProperties().getS_hhyszt());
            model.setFulltext_highLight(artBase.getProperties().getFulltext_highLight());
            model.setAnalyzedText(artBase.getProperties().getAnalyzedText());
            model.setEditors(artBase.getEditors());
            model.setLive(artBase.getLive());
            // Podcast is only ever switched on here and never cleared, so a value the caller set
            // earlier survives.
            if (artBase.getProperties().getB_podcast())
                model.setPodcast(true);
        }
        // canComment is inverted into closeComment. true means comments are allowed, so
        // closeComment becomes false.
        model.setCloseComment(!artBase.getCanComment());
        model.setAuthors(artBase.getAuthors());
        model.setEntryInfo(artBase.getEntryInfo());
        // loginread is written as "1" only when login is required. Otherwise the field is left as
        // it was.
        if (artBase.getLoginToReadFlag()) {
            model.setLoginread("1");
        }
        // Private live streams get the privacy flag and the live password.
        if (artBase.getLive() != null && artBase.getLive().getPrivacy()) {
            model.setPrivacyLive(true);
            model.setPassword(artBase.getLive().getPassword());
        }
        // The live start time is reformatted through timeFormat into "yyyy-MM-dd HH:mm:ss".
        if (artBase.getLive() != null && artBase.getLive().getStartTime() != null) {
            model.setStartTime(timeFormat(artBase.getLive().getStartTime()));
        }
        // VIDEO articles take their URL from the first video, and a non-empty duration replaces
        // the description. Every other non-null type takes the article URL. With no type at all,
        // the URL is not set.
        if (model.getType() != null) {
            switch (model.getType()) {
                case VIDEO:
                    if (artBase.getVideos() != null && artBase.getVideos().size() > 0) {
                        model.setUrl(artBase.getVideos().get(0).getUrl());
                        if (!TextUtils.isEmpty(artBase.getVideos().get(0).getDuration())) {
                            model.setDescription(artBase.getVideos().get(0).getDuration());
                        }
                    }
                    break;
                default:
                    model.setUrl(artBase.getUrl());
                    break;
            }
        }
        // Thumbnails can be null when the cover rules find no image at all (see
        // getImageModelsByNewsBaseData).
        model.setThumbnails(getImageModelsByNewsBaseData(artBase));
        model.setCovers(artBase.getCovers());
        model.setaAbstract(artBase.getSummary());
        model.setLinkUrl(artBase.getLinkUrl());
        model.setColumnId(artBase.getColumnId());
        model.setColumnIds(artBase.getColumnIds());
        // The first frame of the first video becomes the detail cover, when one is present.
        if (artBase.getVideos() != null && artBase.getVideos().size() > 0 && artBase.getVideos().get(0).getFirstFrameUrl() != null) {
            model.setDetailCover(artBase.getVideos().get(0).getFirstFrameUrl());
        }
        // Joins editor names with commas and trims the trailing comma on the last pass. Example:
        // ["A", "B"] builds "A,B," and then "A,B"; a single editor "A" gives "A".
        if (artBase.getEditors() != null && artBase.getEditors().size() > 0) {
            String editor = "";
            for (int i = 0; i < artBase.getEditors().size(); i++) {
                editor = editor + artBase.getEditors().get(i).getName() + ",";
                if (i == artBase.getEditors().size() - 1) {
                    editor = editor.substring(0, editor.length() - 1);
                }
            }
            model.setEditor(editor);
        }
    }

    /**
     * Works in two steps: the story type string becomes an int code, then the code becomes a
     * Constant.Type. GALLERY and PHOTO both become PICTURE, and LIVE becomes LIVE_VIDEO. STYLECARD
     * gets code 6, which the second switch has no case for, so like any unknown string it leaves
     * the type unchanged. A null story type returns before any change, including the special-card
     * override at the end.
     */
    public void setNewsType(NewsModel model, NewsInfo artBase) {
        if (artBase.getStoryType() == null) {
            return;
        }
        int type = -1;
        switch (artBase.getStoryType()) {
            case "COMPO":
                type = 0;
                break;
            case "GALLERY":
                type = 1;
                break;
            case "PHOTO":
                type = 2;
                break;
            case "VIDEO":
                type = 3;
                break;
            case "AUDIO":
                type = 4;
                break;
            case "LIVE":
                type = 5;
                break;
            case "STYLECARD":
                type = 6;
                break;
        }
        switch (type) {
            case 0:
                model.setType(Constant.Type.MANUSCRIPT);
                break;
            case 1:
                model.setType(Constant.Type.PICTURE);
                break;
            case 2:
                model.setType(Constant.Type.PICTURE);
                break;
            case 3:
                model.setType(Constant.Type.VIDEO);
                break;
            case 4:
                model.setType(Constant.Type.AUDIO);
                break;
            case 5:
                model.setType(Constant.Type.LIVE_VIDEO);
                break;
        }
        // HREF has no case in the first switch. It is resolved by contentType instead: 2 gives
        // SPECIAL, 13 gives GOVERNMENT_LEADER, and any other value gives H5.
        if ("HREF".equals(artBase.getStoryType())) {
            switch (artBase.getContentType()) {
                case 2:
                    // Each linked story of a special is converted through getNewsModelByData,
                    // which re-enters setAttributeEntity and this method. Each child then copies
                    // the outer model's item type instead of keeping its own cover-style type.
                    model.setType(Constant.Type.SPECIAL);
                    if (artBase.getLinkTarget() != null) {
                        if (artBase.getLinkTarget().getStoryList() != null && artBase.getLinkTarget().getStoryList().size() > 0) {
                            List<NewsModel> specals = new ArrayList<>();
                            for (NewsInfo newsInfo : artBase.getLinkTarget().getStoryList()) {
                                NewsModel mod = getNewsModelByData(newsInfo);
                                mod.setItemType(model.getItemType());
                                specals.add(mod);
                            }
                            if (!specals.isEmpty()) {
                                model.setListEntity(specals);
                            }
                        }
                        if (artBase.getLinkTarget().getColumns() != null && artBase.getLinkTarget().getColumns().size() > 0) {
                            // The linked target's column list is attached only when it is
                            // non-empty.
                            model.setSpecialChild(artBase.getLinkTarget().getColumns());
                        }
                    }
                    break;
                case 13:
                    model.setType(Constant.Type.GOVERNMENT_LEADER);
                    break;
                default:
                    model.setType(Constant.Type.H5);
                    if (artBase.getProperties() != null && "H5".equals(artBase.getProperties().getS_linkArticleShowType())) {
                        // An H5 link whose properties say show type "H5" also switches the item
                        // type to 56. This overrides the item type chosen from the cover style.
                        model.setItemType(56);
                    }
                    break;
            }
        }
        //如果特殊卡片则修改类型
        if (artBase.getProperties() != null && artBase.getProperties().getB_isfeika()) {
            model.setType(Constant.Type.SPECIAL_CARD);
        }
    }

    /**
     * 获取资讯相关图片对应集合
     */
    private List<NewsImageModel> getImageModelsByNewsBaseData(NewsInfo article) {
        // For cover style 0 or 24 with a non-empty coverImages list, only images with type "16:9"
        // and tag "newbig" are kept. If none match, a single fallback image is used: the first
        // cover's URL, or no URL when there are no covers. Every other case takes up to the first
        // three covers. An empty result returns null, not an empty list. Example: style 1 with 5
        // covers gives 3 images.
        List<NewsImageModel> list = new ArrayList<>();
        if ((article.getCoverStyle() == 0 || article.getCoverStyle() == 24)
                && article.getCoverImages() != null && article.getCoverImages().size() > 0) {
            for (int i = 0; i < article.getCoverImages().size(); i++) {
                CoverImageInfo coverImageInfo = article.getCoverImages().get(i);
                if ("16:9".equals(coverImageInfo.getType()) && "newbig".equals(coverImageInfo.getTagString())) {
                    NewsImageModel imageModel = new NewsImageModel();
                    imageModel.setImageUrl(coverImageInfo.getUrl());
                    list.add(imageModel);
                }
            }
            // The fallback image is added even when covers is empty. Style 0 or 24 with
            // coverImages present therefore always returns a non-null list.
            if (list.isEmpty()) {
                NewsImageModel imageModel = new NewsImageModel();
                if (article.getCovers() != null && article.getCovers().size() > 0) {
                    imageModel.setImageUrl(article.getCovers().get(0).getUrl());
                }
                list.add(imageModel);
            }
        } else {
            if (article.getCovers() != null && article.getCovers().size() > 0) {
                NewsImageModel imageModel = new NewsImageModel();
                imageModel.setImageUrl(article.getCovers().get(0).getUrl());
                list.add(imageModel);
            }
            if (article.getCovers() != null && article.getCovers().size() > 1) {
                NewsImageModel imageModel = new NewsImageModel();
                imageModel.setImageUrl(article.getCovers().get(1).getUrl());
                list.add(imageModel);
            }
            if (article.getCovers() != null && article.getCovers().size() > 2) {
                NewsImageModel imageModel = new NewsImageModel();
                imageModel.setImageUrl(article.getCovers().get(2).getUrl());
                list.add(imageModel);
            }
        }
        return list.isEmpty() ? null : list;
    }

    /**
     * Chooses the list item type from the cover style, then fills the fields. Example mappings: 0
     * gives 1, 1 gives 3, 3 gives 2, and 4 and 6 both give 6. Unknown styles fall back to 1, the
     * same as 0. setAttributeEntity runs afterwards and can still change the item type (56 for H5
     * links) or pass it on to special children.
     */
    public NewsModel getNewsModelByData(NewsInfo article) {
        NewsModel model = null;
        switch (article.getCoverStyle()) {
            case 0:
                model = new NewsModel(1);
                break;
            case 1:
                model = new NewsModel(3);
                break;
            case 3:
                model = new NewsModel(2);
                break;
            case 4:
                model = new NewsModel(6);
                break;
            case 5:
                model = new NewsModel(27);
                break;
            case 6:
                model = new NewsModel(6);
                break;
            case 9:
                model = new NewsModel(5);
                break;
            case 22:
                model = new NewsModel(49);
                break;
            case 101:
                model = new NewsModel(9);
                // Only the first linked story is checked. When its cover style is 21, item type 48
                // replaces 9.
                if (article.getLinkTarget() != null && article.getLinkTarget().getStoryList() != null && article.getLinkTarget().getStoryList().size() > 0 && article.getLinkTarget().getStoryList().get(0).getCoverStyle() == 21) {
                    model = new NewsModel(48);
                }
                break;
            case 102:
                model = new NewsModel(36);
                break;
            case 103:
                model = new NewsModel(45);
                break;
            case 104:
                model = new NewsModel(50);
                break;
            case 105:
                model = new NewsModel(55);
                break;
            case 106:
                model = new NewsModel(57);
                break;
            case 201:
                model = new NewsModel(47);
                break;
            case 202:
                model = new NewsModel(1);
                // For style 202 the app type decides the row: "1" gives 51, "2" gives 52, "3"
                // gives 58, "4" gives 59. Any other value keeps item type 1.
                if (article.getProperties() != null && article.getProperties().getS_appType() != null) {
                    if ("1".equals(article.getProperties().getS_appType())) {
                        model.setItemType(51);
                    }
                    if ("2".equals(article.getProperties().getS_appType())) {
                        model.setItemType(52);
                    }
                    if ("3".equals(article.getProperties().getS_appType())) {
                        model.setItemType(58);
                    }
                    if ("4".equals(article.getProperties().getS_appType())) {
                        model.setItemType(59);
                    }
                }
                break;
            default:
                model = new NewsModel(1);
                break;
        }
        setAttributeEntity(model, article);
        return model;
    }

    /**
     * 返回细览对应的实体类
     */
    public NewsDetailModel getNewsDetailModel(NewsInfo info) {
        // A null info returns an empty detail model, not null.
        NewsDetailModel newsDetailModel = new NewsDetailModel();
        if (info != null) {
            newsDetailModel.setId(info.getId());
            newsDetailModel.setTitle(info.getTitle());
            newsDetailModel.setContent(info.getContent());
            newsDetailModel.setOriginalId(info.getOriginalId());
            newsDetailModel.setOriginal(info.getOriginal());
            newsDetailModel.setaAbstract(info.getSummary());
            // Removes non-effective live links from info's own list, in place. It walks backwards
            // so each removal does not shift indices still to be visited. Example: flags [true,
            // false, true] leave [true, true]. Because the list itself is changed, the live object
            // passed on below already lacks them.
            if (info.getLive() != null && info.getLive().getLiveLinks() != null && info.getLive().getLiveLinks().size() > 0) {
                for (int i = info.getLive().getLiveLinks().size() - 1; i >= 0; i--) {
                    if (!info.getLive().getLiveLinks().get(i).getEffective()) {
                        info.getLive().getLiveLinks().remove(i);
                    }
                }
            }
            newsDetailModel.setVideos(info.getVideos());
            newsDetailModel.setLiveInfo(info.getLive());
            newsDetailModel.setContributors(info.getContributors());
            newsDetailModel.setAuthors(info.getAuthors());
            newsDetailModel.setEditors(info.getEditors());
            newsDetailModel.setProperty(info.getProperties());
            if (info.getProperties() != null) {
                if (info.getProperties().getS_voiceUrl() != null)
                    newsDetailModel.setPlayMp3(info.getProperties().getS_voiceUrl());
                newsDetailModel.setClosePraise(!info.getProperties().getB_praise());
                newsDetailModel.setGreyShare(info.getProperties().getB_greySharing());
                newsDetailModel.setHDTArticle(info.getProperties().getB_Whether_interactive_hall());
                newsDetailModel.setS_intern(info.getProperties().getS_intern());
            }
            newsDetailModel.setCloseComment(!info.getCanComment());
            newsDetailModel.setSource(info.getSource());
            // The detail share URL comes from linkUrl, while list rows use shareUrl.
            newsDetailModel.setShareUrl(info.getLinkUrl());
            newsDetailModel.setColumnId(info.getColumnId());
            newsDetailModel.setColumnIds(info.getColumnIds());
            if (info.getColumn() != null) {
                newsDetailModel.setaColumnID(info.getColumn().getUuid());
                newsDetailModel.setaColumnName(info.getColumn().getName());
            }
            if (info.getVideos() != null && info.getVideos().size() > 0) {
                newsDetailModel.setVideoUrl(info.getVideos().get(0).getUrl());
                newsDetailModel.setVideoTime(info.getVideos().get(0).getDuration());
                // A video counts as portrait (1) only when width is less than height. Example:
                // 720x1280 gives 1. Equal sides count as landscape (0).
                if (info.getVideos().get(0).getWidth() < info.getVideos().get(0).getHeight()) {
                    newsDetailModel.setIsmobile(1);//竖屏视频
                } else {
                    newsDetailModel.setIsmobile(0);//横屏视频
                }
            }
            // 返回大图
            if (newsDetailModel.getImageUrl() == null) {
                // The first cover's URL becomes the big image. An empty string is used instead of
                // null when there is no cover or its URL is null.
                newsDetailModel.setImageUrl(getBigImageByNewsBaseData(info.getCovers()));
            }
            // 返回图集
            newsDetailModel.setImageModels(getImageListByNewsBaseData(info));
            // 时间
            newsDetailModel.setCreatedTime(timeFormat(info.getPublishTime()));
            //编辑
            if (info.getEditors() != null && info.getEditors().size() > 0) {
                String editor = "";
                for (int i = 0; i < info.getEditors().size(); i++) {
                    editor += info.getEditors().get(i).getName() + ",";
                    if (i == info.getEditors().size() - 1) {
                        editor = editor.substring(0, editor.length() - 1);
                    }
                }
                newsDetailModel.setEditor(editor);
            }
            // Only the first author becomes the detail author. Its id is set only when the uuid is
            // non-empty.
            if (info.getAuthors() != null && info.getAuthors().size() > 0) {
                AuthorModel authorModel = new AuthorModel();
                AuthorInfo baseData = info.getAuthors().get(0);
                if (!TextUtils.isEmpty(baseData.getUuid())) {
                    authorModel.setId(baseData.getUuid());
                }
                authorModel.setName(baseData.getName());
                newsDetailModel.setAuthor(authorModel);
            }
            // Attachments are stored only when the list is non-empty. Otherwise the field stays
            // unset.
            if (info.getAttachedFiles() != null && info.getAttachedFiles().size() > 0) {
                newsDetailModel.setAttachedFiles(info.getAttachedFiles());
            }
        }
        return newsDetailModel;
    }

    /**
     * 获取资讯相关大图
     */
    private String getBigImageByNewsBaseData(List<CoverImageInfo> article) {
        // Always returns a string: the empty string for a null list, an empty list, or a null
        // first URL.
        String url = null;
        if (article != null && article.size() > 0) {
            url = article.get(0).getUrl();
        }
        return url == null ? "" : url;
    }

    /**
     * 专题对应的实体类
     */
    public SpecialModel getSepcialModel(SpecialInfo spec, boolean btop) {
        // A null spec returns null. Children become column tabs and also a flat row list. For each
        // child there is a 1000 row, then a 1008 header, then the child's articles. Example:
        // children with 3 and 1 articles give 9 rows. Each child's getChildArticle list is
        // iterated without a null check.
        SpecialModel specialMode = null;
        if (spec != null) {
            specialMode = new SpecialModel();
            specialMode.setId(spec.getUuid());
            specialMode.setTitle(spec.getName());
            specialMode.setContext(spec.getComment());
            specialMode.setHeadUnl(spec.getCoverImageUrl());
            specialMode.setShareUrl(spec.getUrl());
            specialMode.setColumnId(spec.getUuid());
            if (spec.getArticleInfo() != null) {
                if (spec.getArticleInfo().getProperties() != null) {
                    specialMode.setClosePraise(!spec.getArticleInfo().getProperties().getB_praise());
                    specialMode.setGreyShare(spec.getArticleInfo().getProperties().getB_greySharing());
                }
                // Praise, grey-share and comment flags come from the linked article info, and only
                // when that info exists.
                specialMode.setCloseComment(!spec.getArticleInfo().getCanComment());
            }
            if (spec.getChildren() != null && !spec.getChildren().isEmpty()) {
                List<NewsColumnModel> listcolumn = new ArrayList<>();
                for (SpecialInfo typeColumnList : spec.getChildren()) {
                    NewsColumnModel model = new NewsColumnModel();
                    model.setId(typeColumnList.getUuid());
                    model.setTitle(typeColumnList.getName());
                    listcolumn.add(model);
                }
                if (!listcolumn.isEmpty()) {
                    specialMode.setColumnModelList(listcolumn);
                }
            }

            NewsPageModel<List<NewsModel>> pageModel = new NewsPageModel<List<NewsModel>>();
            List<NewsModel> list = new ArrayList<>();
            if (spec.getChildren() != null && !spec.getChildren().isEmpty()) {
                for (SpecialInfo typeColum : spec.getChildren()) {

                    list.add(new NewsModel(1000));  // 分割线

                    NewsModel header = new NewsModel(1008);
                    header.setId(typeColum.getUuid());
                    header.setTitle(typeColum.getName());
                    NewsColumnModel columnModel = new NewsColumnModel();
                    columnModel.setId(typeColum.getUuid());
                    columnModel.setTitle(typeColum.getName());
                    header.setColumEntity(columnModel);
                    // When btop is true, the header and every article below it get podcast set to
                    // true.
                    if (btop) {
                        header.setPodcast(true);
                    }
                    list.add(header);  // 模块title
                    for (NewsInfo newsinfo : typeColum.getChildArticle()) {
                        NewsModel model = getNewsModelByData(newsinfo);
                        if (btop)
                            model.setPodcast(btop);
                        list.add(model);                           // 新闻列表
                    }
                }
            }
            // With no children the row list is empty, so specialArticleList stays unset.
            if (!list.isEmpty()) {
                pageModel.setData(list);
                specialMode.setSpecialArticleList(pageModel);
            }
        }
        return specialMode;
    }

    /**
     * 专题直接初始化到主页面，不经过column
     */
    public SpecialModel getSepcialPageAllModel(NewsListResp<NewsInfo> article) {
        // Only the article list is filled; no id or title is set. The response and its story list
        // must be non-null. An empty story list leaves specialArticleList unset.
        SpecialModel model = new SpecialModel();
        NewsPageModel<List<NewsModel>> pageModel = new NewsPageModel<List<NewsModel>>();
        List<NewsModel> list = new ArrayList<>();
        for (NewsInfo newsinfo : article.getStoryList()) {
            NewsModel info = getNewsModelByData(newsinfo);
            list.add(info);
        }
        if (!list.isEmpty()) {
            pageModel.setData(list);
            model.setSpecialArticleList(pageModel);
        }
        return model;
    }

    /**
     * Returns null, not an empty list, when the article has no images. Each image keeps its
     * comment as content.
     */
    private List<NewsImageModel> getImageListByNewsBaseData(NewsInfo artBase) {
        List<NewsImageModel> list = null;
        if (artBase.getImages() != null && artBase.getImages().size() > 0) {
            list = new ArrayList<>();
            for (CoverImageInfo base : artBase.getImages()) {
                NewsImageModel imageModel = new NewsImageModel();
                imageModel.setImageUrl(base.getUrl());
                imageModel.setContent(base.getComment());
                list.add(imageModel);
            }
        }
        return list;
    }

    /**
     * 卡片新闻返回对应的实体类
     */
    public List<NewsModel> getCardNews(NewsListResp<NewsInfo> article) {
        // A null response returns null rather than an empty list. The story list must be non-null.
        // The summary overwrites any description set during conversion, such as a video duration.
        List<NewsModel> newsModels = null;
        if (article != null) {
            newsModels = new ArrayList<>();
            for (NewsInfo base : article.getStoryList()) {
                NewsModel model = getNewsModelByData(base);
                model.setDescription(base.getSummary());
                newsModels.add(model);
            }
        }
        return newsModels;
    }

    /**
     * 获取区域地址
     */
    public List<LeaderAreaModel> getLeaderAreaModelList(List<LeaderAreaInfo> list) {
        // Copies region code and name for each entry. Null input gives an empty list.
        List<LeaderAreaModel> data = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (LeaderAreaInfo info : list) {
                LeaderAreaModel model = new LeaderAreaModel();
                model.setRegionCode(info.getRegionCode());
                model.setRegionName(info.getRegionName());
                data.add(model);
            }
        }
        return data;
    }

    /**
     * 栏目网络数据转换为栏目实体，包含子栏目
     */
    public NewsColumnModel columnModelToNewsColumnModel(ColumnModel columnInfo) {
        // Recursive: each child column goes through this same method, so the whole tree is
        // converted. A null code becomes "". Position 1 makes the column hideable and movable
        // ("1"); any other position gives "0". Position 2 also hides the column. Example: position
        // 2 gives "0", "0" and showColumn false.
        NewsColumnModel model = new NewsColumnModel();
        model.setId(columnInfo.getUuid());
        model.setCode(columnInfo.getCode());
        if (model.getCode() == null) {
            model.setCode("");
        }
        model.setApporder(columnInfo.getApporder());
        if (columnInfo.getPosition() == 1) {
            model.setCanBeHide("1");
            model.setCanBeMove("1");
        } else {
            model.setCanBeHide("0");
            model.setCanBeMove("0");
        }
        if (columnInfo.getPosition() == 2) {
            model.setShowColumn(false);
        } else {
            model.setShowColumn(true);
        }
        model.setOrder(columnInfo.getDisplayOrder());
        model.setTitle(columnInfo.getName());
        model.setType(columnInfo.getType());
        model.setLinkUrl(columnInfo.getLinkUrl());
        model.setIconSmall(columnInfo.getIconUrl());
        model.setCoverImageUrl(columnInfo.getCoverImageUrl());
        model.setShareUrl(columnInfo.getUrl());
        model.setCanAdd(columnInfo.isCanAdd());
        model.setCanShare(columnInfo.isCanShare());
        model.setParentId(columnInfo.getParentId());
        model.setExtBackgroundUrl(columnInfo.getExtBackgroundUrl());
        model.setDetailImageUrl(columnInfo.getDetailImageUrl());
        model.setThumbnailUrl(columnInfo.getThumbnailUrl());
        model.setTopBackgroundUrl(columnInfo.getTopBackgroundUrl());
        model.setExtBannerUrl(columnInfo.getExtBannerUrl());
        model.setMode(columnInfo.getMode());
        model.setColumnImageStyle(columnInfo.getColumnImageStyle());
        model.setColumnStyle(columnInfo.getColumnStyle());
        model.setAnotherValue(columnInfo.getAnotherValue());
        // The children list is set only when the source has children. Leaf columns keep whatever
        // default the model has.
        if (columnInfo.getChildren() != null && columnInfo.getChildren().size() > 0) {
            List<NewsColumnModel> childrenList = new ArrayList<>();
            for (ColumnModel childNew : columnInfo.getChildren()) {
                childrenList.add(columnModelToNewsColumnModel(childNew));
            }
            model.setChildren(childrenList);
        }
        return model;
    }

    /**
     * 获取栏目集合
     *
     * @param list 栏目网络数据集合
     */
    public List<NewsColumnModel> getNetworkGroupColumModelNew(List<ColumnModel> list) {
        List<NewsColumnModel> model = new ArrayList<>();
        // list must be non-null. Each column is converted with its full subtree.
        for (ColumnModel column : list) {
            model.add(columnModelToNewsColumnModel(column));
        }
        return model;
    }

    /**
     * 返回短视频的分页模型
     */
    public NewsPageModel<List<NewsModel>> getNewsPageVideoModel(NewsListResp<NewsInfo> resp, int type) {
        // Every story becomes item type 34. The int parameter is passed to setPage as the page
        // number. A null resp passes a null list, so the total equals that number.
        NewsPageModel<List<NewsModel>> pageModel = new NewsPageModel<List<NewsModel>>();
        if (resp != null) {
            List<NewsModel> list = new ArrayList<>();
            if (resp.getStoryList() != null) {
                if (resp.getStoryList() != null && !resp.getStoryList().isEmpty()) {
                    for (NewsInfo artBase : resp.getStoryList()) {
                        NewsModel model = new NewsModel(34);
                        setAttributeEntity(model, artBase);
                        if (artBase.getVideos() != null && artBase.getVideos().size() > 0 && artBase.getVideos().get(0).getFirstFrameUrl() != null) {
                            model.setDetailCover(artBase.getVideos().get(0).getFirstFrameUrl());
                        }
                        list.add(model);
                    }
                }
            }
            if (!list.isEmpty()) {
                pageModel.setData(list);
            }
        }
        setPage(pageModel, resp != null ? resp.getStoryList() : null, type);
        return pageModel;
    }

    /**
     * Entries without story data are skipped. Item types other than 1, 3 and 5 collapse to 5.
     * Example: cover style 3 maps to 2 and then becomes 5; style 1 maps to 3, which is kept.
     */
    public List<NewsModel> getCollectList(BaseListResp<CollectNewsInfo> article, int pageNom) {
        List<NewsModel> list = new ArrayList<>();
        if (article != null && article.getContent() != null && article.getContent().size() > 0) {
            for (CollectNewsInfo base : article.getContent()) {
                if (base.getStoryData() != null) {
                    NewsModel model = getNewsModelByData(base.getStoryData());
                    if (model.getItemType() != 1
                            && model.getItemType() != 3
                            && model.getItemType() != 5) {
                        model.setItemType(5);
                    }
                    list.add(model);

                }
            }
        }
        return list;
    }

    /**
     * 返回直播新闻的分页模型
     *
     * @param article 预告
     */
    public NewsPageModel<List<NewsModel>> getNewsLiveVideoPageModelTeaser(List<NewsInfo> article) {
        // A null list gives a page with no data. An empty list sets data to an empty list, unlike
        // most builders here, which leave data unset.
        NewsPageModel<List<NewsModel>> pageModel = new NewsPageModel<>();
        if (article != null) {
            List<NewsModel> list = new ArrayList<>();
            if (article.size() > 0) {
                for (NewsInfo artBase : article) {
                    list.add(getLiveNewsNoticeModel(artBase, Constant.Type.LIVE_TEASER));
                }
            }
            pageModel.setData(list);
        }
        return pageModel;
    }

    /**
     * 返回直播新闻的分页模型
     *
     * @param resp    预告
     * @param article 订阅信息
     */
    public NewsPageModel<List<NewsModel>> getNewsLiveVideoPageModelTeaser(NewsListResp<NewsInfo> resp, List<LiveSubInfo> article) {
        // Each preview row is matched against the subscription entries. A null story list still
        // sets data, to an empty list.
        NewsPageModel<List<NewsModel>> pageModel = new NewsPageModel<>();
        if (resp != null) {
            List<NewsModel> list = new ArrayList<>();
            if (resp.getStoryList() != null) {
                for (NewsInfo artBase : resp.getStoryList()) {
                    list.add(getLiveNewsNoticeModel(artBase, Constant.Type.LIVE_TEASER, article));
                }
            }
            pageModel.setData(list);
        }
        return pageModel;
    }

    /**
     * Builds an item type 42 row. The passed type is written after setAttributeEntity, so it
     * overrides the one from setNewsType. A subscription entry matches when its document id equals
     * the article id, which must be non-null. Every matching entry writes the fields, so when ids
     * repeat the last match wins.
     */
    private NewsModel getLiveNewsNoticeModel(NewsInfo artBase, Constant.Type type, List<LiveSubInfo> article) {
        NewsModel model = new NewsModel(42);
        setAttributeEntity(model, artBase);
        model.setType(type);
        if (article != null && article.size() > 0) {
            for (LiveSubInfo base : article) {
                if (artBase.getId().equals(base.getSysDocumentId())) {
                    model.setLiveOrderNum(base.getOrderNum());
                    if (base.getOrder()) {
                        model.setIsSubscribed("1");
                    } else {
                        model.setIsSubscribed("0");
                    }
                }
            }
        }
        return model;
    }

    /**
     * Builds an item type 42 row without subscription data. The type argument is not written here,
     * so the row keeps the type derived by setNewsType.
     */
    private NewsModel getLiveNewsNoticeModel(NewsInfo artBase, Constant.Type type) {
        NewsModel model = new NewsModel(42);
        setAttributeEntity(model, artBase);
        if (artBase.getLive() != null && artBase.getLive().getStartTime() != null) {
            model.setStartTime(timeFormat(artBase.getLive().getStartTime()));
        }
        return model;
    }

    /**
     * 返回直播新闻的分页模型 正在直播
     */
    public NewsPageModel<List<NewsModel>> getNewsLiveVideoPageModelNow(List<NewsInfo> article) {
        // Same shape as the preview list, using item type 14 rows.
        NewsPageModel<List<NewsModel>> pageModel = new NewsPageModel<>();
        if (article != null) {
            List<NewsModel> list = new ArrayList<>();
            if (article.size() > 0) {
                for (NewsInfo artBase : article) {
                    list.add(getLiveNewsModel(artBase, Constant.Type.LIVE_NOW));
                }
            }
            pageModel.setData(list);
        }
        return pageModel;
    }

    /**
     * Item type 14 row. The privacy and start-time handling repeats what setAttributeEntity
     * already wrote, with the same results.
     */
    private NewsModel getLiveNewsModel(NewsInfo artBase, Constant.Type type) {
        NewsModel model = new NewsModel(14);
        setAttributeEntity(model, artBase);
        if (artBase.getLive() != null && artBase.getLive().getPrivacy()) {
            model.setPrivacyLive(true);
            model.setPassword(artBase.getLive().getPassword());
        }
        if (artBase.getLive() != null && artBase.getLive().getStartTime() != null) {
            model.setStartTime(timeFormat(artBase.getLive().getStartTime()));
        }
        return model;
    }

    /**
     * Parses the same pattern as the list time and re-emits it as "yyyy-MM-dd HH:mm:ss", using
     * DateUtil for both steps.
     */
    public String timeFormat(String time) {
        Date date = DateUtil.getDateByFormat(time, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        return DateUtil.getStringFormatDateTime(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 返回直播新闻的分页模型
     */
    public NewsPageModel<List<NewsModel>> getNewsLiveVideoPageModel(List<NewsInfo> article) {
        // Data is set only for a non-empty list. Each item becomes an item type 38 row.
        NewsPageModel<List<NewsModel>> pageModel = new NewsPageModel<>();
        if (article != null && article.size() > 0) {
            List<NewsModel> list = new ArrayList<>();
            for (NewsInfo artBase : article) {
                list.add(getLiveNewsGoBackModel(artBase, Constant.Type.LIVE_REPORT));
            }
            pageModel.setData(list);
        }
        return pageModel;
    }

    private NewsModel getLiveNewsGoBackModel(NewsInfo artBase, Constant.Type type) {
        NewsModel model = new NewsModel(38);
        setAttributeEntity(model, artBase);
        return model;
    }

    /**
     * NewsModelList集合带分页
     */
    public NewsPageModel<List<NewsModel>> getNewsPageModel(List<NewsInfo> article, int pageNo) {
        // Every element goes through getNewsModelByData. Paging follows setPage, so a null or
        // empty list gives total equal to pageNo.
        NewsPageModel<List<NewsModel>> pageModel = new NewsPageModel<>();
        if (article != null) {
            List<NewsModel> list = new ArrayList<>();
            for (NewsInfo artBase : article) {
                list.add(getNewsModelByData(artBase));
            }
            if (!list.isEmpty()) {
                pageModel.setData(list);
            }
        }
        setPage(pageModel, article, pageNo);
        return pageModel;
    }

    /**
     * NewsModelList集合  搜索页面使用
     */
    public List<NewsModel> getSearchList(List<NewsInfo> article) {
        // Null input gives an empty list. Elements keep their cover-style item types.
        List<NewsModel> list = new ArrayList<>();
        if (article != null) {
            for (NewsInfo artBase : article) {
                list.add(getNewsModelByData(artBase));
            }
        }
        return list;
    }

    /**
     * 返回History消息的实体类
     */
    public NewsPageModel<List<NewsModel>> getHistoryMessageList(BaseListResp<MessageInfo> article) {
        // Each message becomes an item type 5 row. When the updated field is empty, time is "".
        // Otherwise the created field is formatted through a fresh factory's timeFormat. A
        // non-null response must have non-null content. Data is always set, possibly to an empty
        // list.
        NewsPageModel<List<NewsModel>> list = new NewsPageModel<>();
        List<NewsModel> arrlist = new ArrayList<>();
        if (article != null) {
            for (MessageInfo entitys : article.getContent()) {
                NewsModel model = new NewsModel(5);
                model.setId(entitys.getMessageSourceId());
                model.setTitle(entitys.getContent());
                if (TextUtils.isEmpty(entitys.getUpdated())) {
                    model.setTime("");
                } else {
                    model.setTime(getNewsDataFactory().timeFormat(entitys.getCreated()));
                }
                arrlist.add(model);
            }
        }
        list.setData(arrlist);
        return list;
    }

    /**
     * 返回系统消息的实体类
     */
    public NewsPageModel<List<NewsModel>> getSysMessageLists(BaseListResp<MessageInfo> article) {
        // Item type 1 rows, with the content used as both title and description. Time is the
        // updated field, parsed and passed as milliseconds to getTimeFormatText, or "" when it is
        // empty.
        NewsPageModel<List<NewsModel>> list = new NewsPageModel<>();
        List<NewsModel> arrlist = new ArrayList<>();
        if (article != null) {
            for (MessageInfo entitys : article.getContent()) {
                NewsModel model = new NewsModel(1);
                model.setId(entitys.getMessageSourceId());
                model.setTitle(entitys.getContent());
                model.setDescription(entitys.getContent());
                if (TextUtils.isEmpty(entitys.getUpdated())) {
                    model.setTime("");
                } else {
                    model.setTime(DateUtil.getTimeFormatText(getDateFormat(entitys.getUpdated()).getTime()));
                }
                arrlist.add(model);
            }
        }
        list.setData(arrlist);
        return list;
    }

    /**
     * 返回系统评论消息的实体类
     */
    public NewsPageModel<List<NewsModel>> getSysCommentMessageLists(BaseListResp<MessageInfo> article) {
        // The same content text fills the title, a column title and an author name on each row.
        NewsPageModel<List<NewsModel>> list = new NewsPageModel<>();
        List<NewsModel> arrlist = new ArrayList<>();
        if (article != null) {
            for (MessageInfo entitys : article.getContent()) {
                NewsModel model = new NewsModel(1);
                model.setId(entitys.getMessageSourceId());
                model.setTitle(entitys.getContent());
                if (TextUtils.isEmpty(entitys.getUpdated())) {
                    model.setTime("");
                } else {
                    model.setTime(DateUtil.getTimeFormatText(getDateFormat(entitys.getUpdated()).getTime()));
                }
                NewsColumnModel columnModel = new NewsColumnModel();
                columnModel.setTitle(entitys.getContent());
                model.setColumEntity(columnModel);
                AuthorModel authorModel = new AuthorModel();
                authorModel.setName(entitys.getContent());
                model.setAuthorModel(authorModel);
                arrlist.add(model);
            }
        }
        list.setData(arrlist);
        return list;
    }

    /**
     * Same pattern as the publish-time parsing in setAttributeEntity.
     */
    public Date getDateFormat(String data) {
        return DateUtil.getDateByFormat(data, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    /**
     * 获取作者实体
     */
    public AuthorModel getAuthorModel(ReporterDetailInfo author) {
        // A null reporter gives an empty model. The id is the reporter id, while the single
        // author-list entry carries only the uuid. The fan count is used for both the fan number
        // and the follow number. focus maps to is_follow: 1 for true, 0 for false.
        AuthorModel model = new AuthorModel();
        if (author != null) {
            model.setId(author.getReporterid());
            model.setName(author.getReportername());
            model.setAuthorAvatar("记者");
            if (TextUtils.isEmpty(author.getReporterinfo())) {
                model.setContext("暂无简介");
            } else {
                model.setContext("简介:" + author.getReporterinfo());
            }
            model.setImageUrl(author.getReporterpic());
            model.setReporterFansNum(author.getReporterfansnum());
            model.setSending_volume(author.getStoryNum());
            model.setFollownumber(author.getReporterfansnum());
            model.setScoreReceipt(author.getScoreReceipt());
            List<AuthorModel> list = new ArrayList<>();
            AuthorModel authorModel = new AuthorModel();
            authorModel.setId(author.getUuid());
            list.add(authorModel);
            model.setAuthorList(list);
            if (author.getFocus()) {
                model.setIs_follow(1);
            } else {
                model.setIs_follow(0);
            }
            // An empty introduction is replaced by a fixed placeholder. Otherwise the text gets a
            // fixed prefix.
            if (TextUtils.isEmpty(author.getIntroduction())) {
                model.setIntroduction("个性签名: 空");
            } else {
                model.setIntroduction("个性签名: " + author.getIntroduction());
            }
        }
        return model;
    }

    /**
     * NewsModelList集合
     */
    public List<NewsModel> getNewsModelList(List<NewsInfo> article) {
        // Null input returns null. Every row is item type 1, whatever its cover style, because
        // getNewsModelByData is bypassed.
        List<NewsModel> modelList = null;
        if (article != null) {
            modelList = new ArrayList<>(article.size());
            for (NewsInfo info : article) {
                NewsModel model = new NewsModel(1);
                setAttributeEntity(model, info);
                modelList.add(model);
            }
        }
        return modelList;
    }

    /**
     * 返回关注的记者集合的实体类
     */
    public NewsPageModel<List<NewsModel>> getFollowReporterList(BaseListResp<ReporterDetailInfo> listResp) {
        // The row id is the uuid, while the nested author uses the reporter id. The reporter
        // picture serves as both avatar and single thumbnail. The current page is the response
        // number, and the total page is always totalPages.
        NewsPageModel<List<NewsModel>> list = new NewsPageModel<>();
        if (listResp != null) {
            List<NewsModel> listmodel = new ArrayList<>();
            if (listResp.getContent() != null && !listResp.getContent().isEmpty()) {
                for (ReporterDetailInfo reporter : listResp.getContent()) {
                    NewsModel model = new NewsModel(1);
                    model.setId(reporter.getUuid());
                    model.setTitle(reporter.getReportername());
                    if (TextUtils.isEmpty(reporter.getReporterinfo())) {
                        model.setDescription("暂无简介");
                    } else {
                        model.setDescription(reporter.getReporterinfo());
                    }
                    AuthorModel authorModel = new AuthorModel();
                    authorModel.setId(reporter.getReporterid());
                    authorModel.setName(reporter.getReportername());
                    authorModel.setImageUrl(reporter.getReporterpic());
                    authorModel.setFollownumber(reporter.getReporterfansnum());
                    model.setAuthorModel(authorModel);
                    List<NewsImageModel> images = new ArrayList<>();
                    NewsImageModel image = new NewsImageModel();
                    image.setImageUrl(reporter.getReporterpic());
                    images.add(image);
                    model.setThumbnails(images);
                    listmodel.add(model);
                }
            }
            list.setCurrentPage(listResp.getNumber());
            if (listResp.getNumber() == listResp.getTotalPages()) {
                list.setTotalPage(listResp.getTotalPages());
            } else {
                list.setTotalPage(listResp.getTotalPages());
            }
            if (!listmodel.isEmpty()) {
                list.setData(listmodel);
            }
        }
        return list;
    }

    /**
     * 返回关注的用户集合的实体类
     */
    public NewsPageModel<List<NewsModel>> getFollowUserList(BaseListResp<FollowUserResp> listResp) {
        // The member id is used for both the row and the author. The head image is both avatar and
        // single thumbnail. An empty introduction falls back to a placeholder.
        NewsPageModel<List<NewsModel>> list = new NewsPageModel<>();
        if (listResp != null) {
            List<NewsModel> listmodel = new ArrayList<>();
            if (listResp.getContent() != null && !listResp.getContent().isEmpty()) {
                for (FollowUserResp reporter : listResp.getContent()) {
                    NewsModel model = new NewsModel(1);
                    model.setId(reporter.getMemberid());
                    model.setTitle(reporter.getNickname());
                    if (TextUtils.isEmpty(reporter.getIntroduction())) {
                        model.setDescription("暂无简介");
                    } else {
                        model.setDescription(reporter.getIntroduction());
                    }
                    AuthorModel authorModel = new AuthorModel();
                    authorModel.setId(reporter.getMemberid());
                    authorModel.setName(reporter.getNickname());
                    authorModel.setImageUrl(reporter.getHead());
                    model.setAuthorModel(authorModel);
                    List<NewsImageModel> images = new ArrayList<>();
                    NewsImageModel image = new NewsImageModel();
                    image.setImageUrl(reporter.getHead());
                    images.add(image);
                    model.setThumbnails(images);
                    listmodel.add(model);
                }
            }
            list.setCurrentPage(listResp.getNumber());
            if (listResp.getNumber() == listResp.getTotalPages()) {
                list.setTotalPage(listResp.getTotalPages());
            } else {
                list.setTotalPage(listResp.getTotalPages());
            }
            if (!listmodel.isEmpty()) {
                list.setData(listmodel);
            }
        }
        return list;
    }

    /**
     * Here the int parameter is the item type of every row, not a page number. Paging copies
     * number and totalPages from the response, and the total element count is also stored.
     */
    public NewsPageModel<List<NewsModel>> getPaiKePageModel(BaseListResp<PaiKeVideoInfo> models, int type) {
        NewsPageModel<List<NewsModel>> liveVideoPage = new NewsPageModel<>();
        if (models != null) {
            List<NewsModel> arrayList = new ArrayList<>();
            if (models.getContent() != null && !models.getContent().isEmpty()) {
                for (PaiKeVideoInfo model : models.getContent()) {
                    NewsModel model1 = new NewsModel(type);
                    NewsModel news = getPaiKeModelByData(model, model1);
                    arrayList.add(news);
                }
            }
            liveVideoPage.setCurrentPage(models.getNumber());
            //存储数据总数
            liveVideoPage.setTotal(models.getTotalElements());
            if (models.getNumber() == models.getTotalPages()) {
                liveVideoPage.setTotalPage(models.getTotalPages());
            } else {
                liveVideoPage.setTotalPage(models.getTotalPages());
            }
            if (!arrayList.isEmpty()) {
                liveVideoPage.setData(arrayList);
            }
        }
        return liveVideoPage;
    }

    /**
     * 拍客视频转换为NewsModel
     */
    public NewsModel getPaiKeModelByData(PaiKeVideoInfo article, NewsModel newsModel) {
        // A null target model returns null without reading the article.
        if (newsModel != null)
            setPaiKeAttributeEntity(newsModel, article);
        return newsModel;
    }

    /**
     * Every row gets type SHOT. Author id, name and avatar are filled only when publishedBy is
     * non-empty, but an author model is attached in every case. praised, reported and collected
     * become 1 or 0. Discuss and share counts are stored as strings.
     */
    private void setPaiKeAttributeEntity(NewsModel model, PaiKeVideoInfo article) {
        model.setId(article.getUuid());
        model.setTitle(article.getVideoIntroduction());
        // published is stored twice: formatted by timeFormat as display time and raw as realTime.
        model.setTime(timeFormat(article.getPublished()));
        model.setType(Constant.Type.SHOT);
        model.setUrl(article.getVideoUrl());
        model.setShareUrl(article.getShareUrl());
        model.setRealTime(article.getPublished());
        AuthorModel user = new AuthorModel();
        if (!TextUtils.isEmpty(article.getPublishedBy())) {
            user.setId(article.getPublishedBy());
            user.setName(article.getNickName());
            user.setImageUrl(article.getUserHead());
        }
        model.setAuthorModel(user);
        model.setIs_praise(article.getPraised() ? 1 : 0);
        model.setIs_follow(article.getReported() ? 1 : 0);
        model.setIs_collect(article.getCollected() ? 1 : 0);
        model.setCountClick(article.getPraiseCount());
        model.setCountDiscuss(String.valueOf(article.getDiscussCount()));
        model.setCountShare(String.valueOf(article.getShareCount()));
        model.setCountCollect(article.getCollectCount());
        List<NewsImageModel> artBaseList = new ArrayList<>();
        NewsImageModel image = new NewsImageModel();
        image.setImageUrl(article.getCoverUrl());
        artBaseList.add(image);
        if (!artBaseList.isEmpty()) {
            model.setThumbnails(artBaseList);
        }
    }

    /**
     * 获取作者实体
     */
    public AuthorModel getAuthorModel(PaiKeUserInfo author) {
        // author must be non-null. likes always starts at 0. The paike fan count becomes the fan
        // number, while reporterfansnum becomes the follow number.
        AuthorModel model = new AuthorModel();
        model.setId(author.getReporterid());
        model.setName(author.getNickname());
        model.setAuthorAvatar("用户");
        model.setLikes(0);
        if (TextUtils.isEmpty(author.getIntroduction())) {
            model.setContext("暂无简介");
        } else {
            model.setContext("简介:" + author.getIntroduction());
        }
        model.setImageUrl(author.getHead());
        model.setReporterFansNum(author.getPaikefansnum());
        model.setSending_volume(author.getStoryNum());
        model.setFollownumber(author.getReporterfansnum());
        model.setIs_follow(author.getPaikeFocus() ? 1 : 0);
        return model;
    }

    /**
     * Groups the videos into one item type 39 container whose children are also 39. numFound
     * equals the child count. articles must be non-null.
     */
    public NewsModel getNewsModelZHByData(List<PaiKeVideoInfo> articles) {
        NewsModel model = new NewsModel(39);
        List<NewsModel> mods = new ArrayList<>();
        for (PaiKeVideoInfo article : articles) {
            NewsModel m = new NewsModel(39);
            setPaiKeAttributeEntity(m, article);
            mods.add(m);
        }
        model.setListEntity(mods);
        model.setNumFound(mods.size());
        return model;
    }

    /**
     * 交汇号
     */
    public NewsColumnModel getNewsColumModel(JhhArticleResp resp) {
        // A null response returns null. Focus is copied into the column's subscribed state.
        NewsColumnModel columnModel = null;
        if (resp != null) {
            columnModel = new NewsColumnModel();
            columnModel.setId(resp.getEntryid());
            columnModel.setTitle(resp.getEntryName());
            columnModel.setDescription(resp.getIntroduction());
            columnModel.setImageUrl(resp.getLogo());
            columnModel.setSubscribed(resp.getFocus());
        }
        return columnModel;
    }

    /**
     * 返回活动讨论的分页模型
     */
    public NewsPageModel<List<NewsModel>> getNewsPageActivityModel(NewsListResp<NewsInfo> resp, int type) {
        // Each story becomes item type 16. After setAttributeEntity, the activity type and state
        // properties overwrite description and source. The int parameter is the page number for
        // setPage.
        NewsPageModel<List<NewsModel>> pageModel = new NewsPageModel<List<NewsModel>>();
        if (resp != null) {
            List<NewsModel> list = new ArrayList<>();
            if (resp.getStoryList() != null) {
                if (resp.getStoryList() != null && !resp.getStoryList().isEmpty()) {
                    for (NewsInfo artBase : resp.getStoryList()) {
                        NewsModel model = new NewsModel(16);
                        setAttributeEntity(model, artBase);
                        if (artBase.getProperties() != null) {
                            model.setDescription(artBase.getProperties().getS_Activity_type());
                            model.setSource(artBase.getProperties().getS_Active_state());
                        }
                        if (artBase.getVideos() != null && artBase.getVideos().size() > 0 && artBase.getVideos().get(0).getFirstFrameUrl() != null) {
                            model.setDetailCover(artBase.getVideos().get(0).getFirstFrameUrl());
                        }
                        list.add(model);
                    }
                }
            }
            if (!list.isEmpty()) {
                pageModel.setData(list);
            }
        }
        setPage(pageModel, resp != null ? resp.getStoryList() : null, type);
        return pageModel;
    }

    /**
     * 返回活动讨论的分页模型
     */
    public NewsPageModel<List<NewsModel>> getNewsPageActivityModel(HdtListInfo hdtListInfo, int type) {
        // Activity rows are built directly, not through setAttributeEntity. The URL serves as both
        // open and share link. Page and count are copied as current and total page, and are only
        // set when the input is non-null.
        NewsPageModel<List<NewsModel>> pageModel = new NewsPageModel<List<NewsModel>>();
        if (hdtListInfo != null) {
            List<NewsModel> list = new ArrayList<>();
            if (hdtListInfo.getData() != null) {
                if (hdtListInfo.getData() != null && !hdtListInfo.getData().isEmpty()) {
                    for (ActivityInfo artBase : hdtListInfo.getData()) {
                        NewsModel model = new NewsModel(16);
                        model.setType(Constant.Type.ACTIVITY);
                        model.setTitle(artBase.getTitle());
                        List<NewsImageModel> thumbnails = new ArrayList<>();
                        NewsImageModel image = new NewsImageModel();
                        image.setImageUrl(artBase.getThumb());
                        thumbnails.add(image);
                        model.setThumbnails(thumbnails);
                        model.setDescription(artBase.getTypeText());
                        model.setSource(artBase.getStatusText());
                        //活动链接
                        model.setUrl(artBase.getUrl());
                        model.setShareUrl(artBase.getUrl());
                        list.add(model);
                    }
                }
            }
            if (!list.isEmpty()) {
                pageModel.setData(list);
            }
            pageModel.setCurrentPage(hdtListInfo.getPage());
            pageModel.setTotalPage(hdtListInfo.getCount());
        }
        return pageModel;
    }

    /**
     * Always item type 1010, ignoring the cover style.
     */
    public NewsModel getNewsModel(NewsInfo article) {
        NewsModel model = new NewsModel(1010);
        setAttributeEntity(model, article);
        return model;
    }

    /**
     * 资讯信息转化成NewsModel
     */
    public List<NewsModel> newsInfoListToNewsModelList(List<NewsInfo> articles) {
        // Null or empty input gives an empty list, with cover-style item types kept.
        List<NewsModel> data = new ArrayList<>();
        if (articles != null && articles.size() > 0) {
            for (NewsInfo article : articles) {
                NewsModel model = getNewsModelByData(article);
                data.add(model);
            }
        }
        return data;
    }

    /**
     * 获得订阅列表
     */
    public List<NewsModel> newsInfoListToFollowList(List<NewsInfo> articles) {
        // An article with authors produces two rows: an item type 53 row followed by its normal
        // row. Other articles produce one row. Example: 3 articles, 2 of them with authors, give 5
        // rows. Each row is a separate conversion, so the two are independent objects.
        List<NewsModel> data = new ArrayList<>();
        if (articles != null && articles.size() > 0) {
            for (NewsInfo article : articles) {
                if (article.getAuthors() != null && article.getAuthors().size() > 0) {
                    NewsModel model = getNewsModelByData(article);
                    model.setItemType(53);
                    data.add(model);
                }
                NewsModel model = getNewsModelByData(article);
                data.add(model);
            }
        }
        return data;
    }

    /**
     * 获得IP订阅列表
     */
    public List<NewsModel> newsInfoListToFollowIpList(List<NewsInfo> articles) {
        // Same doubling as the follow list, keyed on non-empty entry info and using item type 54
        // for the extra row.
        List<NewsModel> data = new ArrayList<>();
        if (articles != null && articles.size() > 0) {
            for (NewsInfo article : articles) {
                if (article.getEntryInfo() != null && article.getEntryInfo().size() > 0) {
                    NewsModel model = getNewsModelByData(article);
                    model.setItemType(54);
                    data.add(model);
                }
                NewsModel model = getNewsModelByData(article);
                data.add(model);
            }
        }
        return data;
    }
}
