/*
 * Declares the app's HTTP API as a Retrofit service interface. Each method maps one endpoint,
 * given relative to the base URL, to an RxJava Observable that performs the request when
 * subscribed. Callers supply query parameters as string maps, and path segments, headers,
 * multipart parts or a request body only where a method declares them. The declared return type
 * tells Retrofit's converter what to parse the reply into, most often a BaseResponse wrapping an
 * entity. Several methods share one path but parse different types, so picking a method means
 * picking the response shape expected. No state is kept here; the one nested class carries the
 * feedback body.
 */
package com.fenvinia.news.network;

import com.fenvinia.common.http.BaseResponse;
import com.fenvinia.network.entity.AppVersionData;
import com.fenvinia.network.entity.SignData;
import com.fenvinia.news.entity.OpenVipMenuEntity;
import com.fenvinia.news.entity.SpecialEntity;
import com.fenvinia.news.network.entity.ActivityDataEntity;
import com.fenvinia.news.network.entity.ActivityDataListEntity;
import com.fenvinia.news.network.entity.AdsData;
import com.fenvinia.news.network.entity.ChatData;
import com.fenvinia.news.network.entity.CityLeaderData;
import com.fenvinia.news.network.entity.ColumnData;
import com.fenvinia.news.network.entity.ColumnNetEntity;
import com.fenvinia.news.network.entity.DetailInfoData;
import com.fenvinia.news.network.entity.FansData;
import com.fenvinia.news.network.entity.FansListData;
import com.fenvinia.news.network.entity.FeedbackData;
import com.fenvinia.news.network.entity.FollowData;
import com.fenvinia.news.network.entity.FollowReporterListData;
import com.fenvinia.news.network.entity.HistoryMessageData;
import com.fenvinia.news.network.entity.JavaData;
import com.fenvinia.news.network.entity.JavaStringData;
import com.fenvinia.news.network.entity.JhhFollowData;
import com.fenvinia.news.network.entity.JhhPaiKeData;
import com.fenvinia.news.network.entity.JhhSubscriptionData;
import com.fenvinia.news.network.entity.LeaderAreaData;
import com.fenvinia.news.network.entity.LeaderArticleData;
import com.fenvinia.news.network.entity.LeaderInfoData;
import com.fenvinia.news.network.entity.LiveEntity;
import com.fenvinia.news.network.entity.LiveReportEntity;
import com.fenvinia.news.network.entity.LocationData;
import com.fenvinia.news.network.entity.LoginData;
import com.fenvinia.news.network.entity.MessageData;
import com.fenvinia.news.network.entity.NewDetailData;
import com.fenvinia.news.network.entity.NewDiscussData;
import com.fenvinia.news.network.entity.NewsBusinessData;
import com.fenvinia.news.network.entity.NewsHotNewsData;
import com.fenvinia.news.network.entity.NewsMainData;
import com.fenvinia.news.network.entity.NewsZanCountEntity;
import com.fenvinia.news.network.entity.OpenClassHistoryResp;
import com.fenvinia.news.network.entity.OpenVipHistoryBean;
import com.fenvinia.news.network.entity.PaiKeListData;
import com.fenvinia.news.network.entity.PersonModel;
import com.fenvinia.news.network.entity.PrivateMessageData;
import com.fenvinia.news.network.entity.ProvinceLeaderData;
import com.fenvinia.news.network.entity.QueryNewsEntity;
import com.fenvinia.news.network.entity.ReadPageEntity;
import com.fenvinia.news.network.entity.RegionData;
import com.fenvinia.news.network.entity.ReportData;
import com.fenvinia.news.network.entity.RoomData;
import com.fenvinia.news.network.entity.ServiceFuncData;
import com.fenvinia.news.network.entity.ShotVideoEntity;
import com.fenvinia.news.network.entity.StyleData;
import com.fenvinia.news.network.entity.SubscribeData;
import com.fenvinia.news.network.entity.SubscriptionCityData;
import com.fenvinia.news.network.entity.SubscriptionColumnData;
import com.fenvinia.news.network.entity.SubscriptionData;
import com.fenvinia.news.network.entity.SubscriptionInfoData;
import com.fenvinia.news.network.entity.SysCommentMessageData;
import com.fenvinia.news.network.entity.SysMessageData;
import com.fenvinia.news.network.entity.UserLevelResp;
import com.fenvinia.news.network.entity.VipAgreeBeen;
import com.fenvinia.news.network.entity.VipListResp;
import com.fenvinia.news.network.entity.WorkerData;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface NetworkServiceI {

    /**
     * 获取首页新闻数据
     */
    @GET("v4/api/articles")
    Observable<BaseResponse<NewsMainData>> getNewsListByParams(@QueryMap Map<String, String> params);

    /**
     * 获取订阅新闻
     */
    @GET("v4/api/jhh/articles/newest")
    Observable<BaseResponse<List<NewsMainData.NewsBaseData>>> getNewsListByAttentionNews(@QueryMap Map<String, String> params);

    /**
     * 获取推荐新闻
     */
    @GET("v4/api/jhh/articles/recommend")
    Observable<BaseResponse<SubscriptionData>> getNewsListByAttentionRecommend(@QueryMap Map<String, String> params);

    /**
     * 我的订阅
     */
    @GET("v4/api/jhh/users/order_columns/with_article")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<List<NewsMainData.NewsBaseData>>> getNewsListByAttentionMine(@QueryMap HashMap<String, String> params);

    /**
     * 获取首页城市位置数据
     */
    @GET("v4/api/location_area")
    Observable<BaseResponse<LocationData>> getCityByLocation(@QueryMap Map<String, String> params);

    /**
     * 公开课观看记录查询
     */
    @GET("v4/api//publicclassrecordGet")
    Observable<BaseResponse<OpenClassHistoryResp>> classReadHistory(@Header("Authorization") String token,@QueryMap Map<String, String> params);


    /**
     * 获取地区新闻数据
     */
    @GET("v4/api/region_article")
    Observable<BaseResponse<NewsMainData>> getNewsLocationListByParams(@QueryMap Map<String, String> params);

    /**
     * 获取厅号列表数据
     */
    @GET("v4/api/jhh/columns/search")
    Observable<BaseResponse<SubscriptionColumnData>> getSubscriptionColumn(@QueryMap Map<String, String> params);

    /**
     * The id is placed into the path URL-encoded, so an id of "12" gives
     * "v4/api/jhh/columns_types/children/12" plus the query string. A "/" inside the id would be
     * sent as %2F rather than as an extra path segment. A null id throws IllegalArgumentException
     * when the request is built. The reply is a bare list of column items rather than a paged
     * wrapper, unlike getSubscriptionColumn, which returns a SubscriptionColumnData for the search
     * path.
     */
    @GET("v4/api/jhh/columns_types/children/{id}")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<List<SubscriptionColumnData.SubscriptionColumnItem>>> getSubscriptionColumnOtherchildern(@Path("id") String id, @QueryMap HashMap<String, String> params);

    /**
     * 获取厅号分类数据
     */
    @GET("v4/api/jhh/columns_types")
    Observable<BaseResponse<List<SubscriptionCityData>>> getSubscriptionMine();

    /**
     * 获取厅号分类数据
     */
    @GET("v4/api/jhh/columns_types")
    Observable<BaseResponse<List<SubscriptionCityData>>> getSubscriptionCity();

    /**
     * 获取厅号子分类数据
     */
    @GET("v4/api/jhh/columns_types_children")
    Observable<BaseResponse<List<SubscriptionCityData>>> getSubscriptionCityChildren(@QueryMap Map<String, String> params);

    /**
     * Issues exactly the same request as getNewsListByAttentionRecommend: same path, same
     * parameter form, same SubscriptionData result. Any difference in what comes back depends only
     * on the parameters the caller puts in the map.
     */
    @GET("v4/api/jhh/articles/recommend")
    Observable<BaseResponse<SubscriptionData>> getSubscriptionNewsByColumn(@QueryMap Map<String, String> params);

    /**
     * GETs the same "v4/api/column_order" path as getSubscribe but parses the reply as
     * JhhSubscriptionData, not SubscribeData. Which method fits depends on the shape the caller
     * needs; Retrofit does not check that the body matches the declared type. Posting to
     * "column_order/{id}" is a separate operation, see removeSubscribe.
     */
    @GET("v4/api/column_order")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<JhhSubscriptionData>> getSubscriptioncolumnorderchildern(@QueryMap HashMap<String, String> params);

    /**
     * One of four methods on "v4/api/articles": getNewsListByParams and this one parse
     * NewsMainData, while getBusinessListByParams and getShotVideoByParams parse other types.
     * Because the path is identical, the query parameters are the only thing that can make the
     * server return the matching shape. This variant takes a HashMap, so callers holding another
     * Map type must copy it first.
     */
    @GET("v4/api/articles")
    Observable<BaseResponse<NewsMainData>> getSubscriptiondetail(@QueryMap HashMap<String, String> params);

    /**
     * 获取首页城市数据
     */
    @GET("v4/api/area_info")
    Observable<BaseResponse<List<RegionData>>> getCityDetailByRegionCode(@QueryMap Map<String, String> params);

    /**
     * 获取首页大分类
     */
    @GET("v4/api/column_list_v4")
    Observable<BaseResponse<List<ColumnNetEntity>>> newColumnList(@QueryMap Map<String, String> addParams);

    /**
     * 获取地区栏目分类
     */
    @GET("v4/api/region_column")
    Observable<BaseResponse<ColumnData>> getLocationCloumnList(@QueryMap Map<String, String> addParams);

    /**
     * 获取订阅号详情
     */
    @GET("v4/api/jhh/columns/jhh_info/{id}")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<SubscriptionInfoData>> getjhhattentioninfo(@Path("id")String id, @QueryMap Map<String, String> addParams);

    /**
     * 公开课记录设置
     */
    @GET("v4/api/publicclassrecordSet/{articleId}")
    Observable<JavaData> getPublicClassRecordSet(@Path("articleId")String articleId, @QueryMap Map<String, String> addParams);

    /**
     * 首页获取地区领导人
     */
    @GET("v4/api/leader_area")
    Observable<BaseResponse<List<LeaderAreaData>>> getLeaderAreaList(@QueryMap Map<String, String> addParams);

    /**
     * 首页获取市级领导人
     */
    @GET("v4/api/leaders_city")
    Observable<BaseResponse<List<CityLeaderData>>> getLeaderCityList(@QueryMap Map<String, String> addParams);

    /**
     * 首页获取省级领导人
     */
    @GET("v4/api/leaders_province")
    Observable<BaseResponse<ProvinceLeaderData>> getLeaderProvinceList(@QueryMap Map<String, String> addParams);


    /**
     * Takes no query map, so the request carries only the id in the path; any extra parameters
     * other leader calls send will be absent here. The id is URL-encoded, and a null id fails when
     * the request is built.
     */
    @GET("v4/api/leader_article/{ID}")
    Observable<BaseResponse<List<LeaderArticleData>>> getLeaderArticleListById(@Path("ID") String id);

    @GET("v4/api/leader/{ID}")
    Observable<BaseResponse<LeaderInfoData>> getLeaderInfoById(@Path("ID") String id);

    /**
     * 通过id号获取文章详细
     * @param articleID 文章ID
     * @return 文章详细
     */
    @GET("v4/api/articles/{id}")
    @Headers("Cache-Control: public, max-age=60")
    Observable<BaseResponse<NewDetailData>> getNewsDetailById(@Path("id") String articleID, @QueryMap Map<String, String> map);

    /**
     * 通过id号获取卡片列表新闻
     * @param articleID 文章ID
     */
    @GET("v4/api/articles/{id}")
    @Headers("Cache-Control: public, max-age=60")
    Observable<BaseResponse<List<NewsMainData.NewsBaseData>>> getCardListNewsDetailById(@Path("id") String articleID, @QueryMap Map<String, String> map);

    /**
     * Returns the raw body as a String instead of a BaseResponse, so the Retrofit instance needs a
     * converter that can produce String. Callers must parse or check the text themselves. The
     * max-age=1 request header lets a cached reply up to one second old be used, so two share
     * calls on the same article within a second might not both reach the server.
     */
    @GET("v4/api/share_article_scoreadd/{id}")
    @Headers("Cache-Control: public, max-age=1")
    Observable<String> shareScoreAdd(@Path("id") String articleID, @QueryMap Map<String, String> map);

    /**
     * 通过id号获取文章评论详细
     * @param articleID 文章ID
     * @return 文章评论
     */
    @Headers("Cache-Control: public, max-age=1")
    @GET("v4/api/article/{id}/discuss")
    Observable<BaseResponse<NewDiscussData>> getNewsDiscussById(@Path("id") String articleID, @QueryMap Map<String, String> paramMap);

    /**
     * 通过id号获取文章热门评论
     * @param articleID 文章ID
     * @return 文章评论
     */
    @Headers("Cache-Control: public, max-age=1")
    @GET("v4/api/article/{id}/newdiscuss")
    Observable<BaseResponse<NewDiscussData>> getHotDiscussById(@Path("id") String articleID, @QueryMap Map<String, String> map);

    /**
     * 通过id号获取稿件作者信息
     */
    @Headers("Cache-Control: public, max-age=1")
    @GET("v4/api/article_author_new/{articleId}")
    Observable<BaseResponse<DetailInfoData>> getArticleAttribsById(@Path("articleId") String articleId, @QueryMap HashMap<String, String> params);

    /**
     * 通过id号获取专题数据
     * @param articleID 文章ID
     * @return 专题详细
     */
    @GET("v4/api/articles/{id}")
    Observable<BaseResponse<SpecialEntity>> getSpecialById(@Path("id") String articleID, @QueryMap Map<String, String> params);

    /**
     * 通过id号获取文章点赞数
     * @param articleID 文章ID
     * @return 点赞数
     */
    @GET("v4/api/article_extnum/{id}")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<NewsZanCountEntity>> getNewsZanById(@Path("id") String articleID);

    /**
     * 通过id号获取文章推荐
     * @param articleID 文章ID
     * @return 文章相关推荐
     */
    @GET("v4/api/recommend_articles/{id}")
    Observable<BaseResponse<List<NewDetailData.ActiclDetailData>>> getNewsRecommendById(@Path("id") String articleID);


    /**
     * Uses the same "article_author_new" path as getArticleAttribsById but parses the reply as
     * NewDetailData rather than DetailInfoData. It allows a cached reply up to three seconds old
     * instead of one.
     */
    @GET("v4/api/article_author_new/{id}")
    @Headers("Cache-Control: public, max-age=3")
    Observable<BaseResponse<NewDetailData>> getRelevantDetailById(@Path("id") String articleID, @QueryMap Map<String, String> map);

    /**
     * 获取更多活动列表
     */
    @GET("v4/api/activitys")
    Observable<BaseResponse<ActivityDataEntity>> getActivityListMoreByParams(@QueryMap Map<String, String> addMap);

    /**
     * 获取我参加的活动列表
     */
    @GET("v4/api/joined_activity")
    Observable<BaseResponse<ActivityDataEntity>> getMyActivityListByParams(@QueryMap Map<String, String> addMap);

    /**
     * Carries a custom "urlname: activity_cert" request header. Every method in this interface
     * with a urlname header targets a path outside the "v4/api" prefix ("xjs-cms",
     * "xhby-management", "short_url_admin"). The path id is URL-encoded, and the reply is parsed
     * as JavaStringData rather than a BaseResponse.
     */
    @GET("xjs-cms/api/article/certificate/{id}")
    @Headers("urlname:activity_cert")
    Observable<JavaStringData> getActivityCertById(@Path("id") String id, @QueryMap Map<String, String> addMap);

    /**
     * Certificate lists come back in the same ActivityDataEntity type as the activity lists above.
     * Code that renders them can share handling, but the fields the server fills may differ.
     */
    @GET("v4/api/getCertificateList")
    Observable<BaseResponse<ActivityDataEntity>> getActivityCertListByParams(@QueryMap Map<String, String> addMap);

    /**
     * This path uses "v3/api", not the "v4/api" used elsewhere, and takes no query map. Only the
     * id is sent, encoded into the path. The result is a single ActivityEntity, not the paged
     * ActivityDataEntity.
     */
    @GET("v3/api/activity/{id}")
    Observable<BaseResponse<ActivityDataEntity.ActivityEntity>> getActivityDetailParams(@Path("id") String id);

    /**
     * 获取活动标签
     */
    @GET("v4/api/activityList")
    Observable<BaseResponse<ActivityDataListEntity>> getActivityListByParams(@QueryMap Map<String, String> addMap);

    /**
     * Deletion is done with a GET, so the max-age request headers and caches that apply to GETs
     * can affect it. The comment id goes in the path. Any other values, such as user identity, can
     * only travel in addParams. The outcome is reported through JavaData rather than a
     * BaseResponse.
     */
    @GET("v4/api/discuss_delete/{id}")
    Observable<JavaData> deleteNewsDiscuss(@Path("id") String deleteId, @QueryMap Map<String, String> addParams);

    /**
     * 通过类型获取视频直播列表
     * @param type 类型
     * @return 视频列表数据
     */
    @Headers("Cache-Control: public, max-age=1")
    @GET("v4/api/new_live_articles/{type}")
    Observable<BaseResponse<LiveEntity>> getLiveVideoListByParams(@Path("type") String type, @QueryMap Map<String, String> map);

    /**
     * 获取视频观聚合频道商务直播
     */
    @GET("v4/api/articles")
    Observable<BaseResponse<NewsBusinessData>> getBusinessListByParams(@QueryMap Map<String, String> map);

    /**
     * 获取视频观聚合频道视频公开课
     */
    @GET("v4/api/getColumnArticle")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<NewsMainData>> getVideoPublicClassListByParams(@QueryMap Map<String, String> map);

    /**
     * 获取记者列表数据
     * @return 记者列表数据
     */
    @GET("v4/api/reporters")
    Observable<BaseResponse<FollowReporterListData>> getReporterList(@QueryMap Map<String, String> addParams);

    /**
     * 获取已订阅的记者列表
     */
    @GET("v4/api/subscribe")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<FollowReporterListData>> getReporterUser(@QueryMap Map<String, String> addParams);

    /**
     * 获取记者主页顶部信息
     * @param reporterId 记者工号
     * @return 记者详细资料
     */
    @GET("v4/api/reporter_info/{id}")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<WorkerData>> getWorkerInfoByParams(@Path("id") String reporterId, @QueryMap Map<String, String> addParams);


    /**
     * 上传活动图片
     */
    @Headers("urlname:activity_cert")
    @Multipart
    @POST("xjs-cms/api/article/activityPicUpload")
    Observable<JavaData> updateImage(@PartMap Map<String, RequestBody> paramsMap, @Part List<MultipartBody.Part> files);
    /**
     * 上传活动音频
     */
    @Headers("urlname:activity_cert")
    @Multipart
    @POST("xjs-cms/api/article/activityAudioUpload")
    Observable<BaseResponse<Object>> updateAudio(@PartMap Map<String, RequestBody> paramsMap, @Part List<MultipartBody.Part> files);

    @Multipart
    @POST("v4/api/atlasmaterial")
    Observable<JavaData> uploadPicture(@QueryMap Map<String, String> params, @Part List<MultipartBody.Part> files);

    /**
     * 获取原创文章数据
     * @return 文章接口
     */
    @GET("v4/api/searchAuthor")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<NewsMainData>> getOriginalList(@QueryMap Map<String, String> addParams);

    /**
     * 获取部门稿件数据
     */
    @GET("v4/api/searchTeamwork")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<NewsMainData>> getPartList(@QueryMap Map<String, String> params);

    /**
     * 获取评论列表数据
     * @return 评论列表接口
     */
    @Headers("Cache-Control: public, max-age=1")
    @GET("v4/api/getCommentList")
    Observable<BaseResponse<NewDiscussData>> getOthersCommentList(@QueryMap Map<String, String> addParams);


    /**
     * 获取我的评论列表
     * @return 评论列表接口
     */
    @GET("v4/api/messages")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<NewDiscussData>> getMyCommentList(@QueryMap Map<String, String> addParams);

    /**
     * 扫码登录第一步
     */
    @Headers({"Cache-Control: public, max-age=1", "urlname:scan_log1_url"})
    @POST("xhby-management/app/action")
    Observable<JavaData> postScanLoginOne(@Header("Authorization") String token, @QueryMap Map<String, String> addParams);

    /**
     * 扫码登录第二步
     */
    @Headers({"Cache-Control: public, max-age=1", "urlname:scan_log2_url"})
    @POST("xhby-management/app/action")
    Observable<JavaData> postScanLoginTwo(@Header("Authorization") String token, @QueryMap Map<String, String> addParams);

    /**
     * 扫码登录第三步
     */
    @Headers("Cache-Control: public, max-age=1")
    @POST(".")
    Observable<JavaData> postScanLoginThree(@Header("Authorization") String token,@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> addParams);

    /**
     * 点赞与取消
     * @param discussID 点赞对象id
     */
    @POST("v4/api/praise/{id}")
    Observable<JavaData> postZanById(@Path("id") String discussID, @QueryMap Map<String, String> addParams);

    /**
     * 获取订阅关注类接口
     * @return 订阅关注类接口
     */
    @GET("v4/api/follower_list")
    Observable<BaseResponse<FollowData>> getFollower(@QueryMap Map<String, String> addParams);

    /**
     * 关注与取关
     * @return 操作结果
     */
    @POST("v4/api/memberReport/{type}")
    Observable<BaseResponse<List<String>>> memberReport(@Path("type") String type, @QueryMap Map<String, String> addParams);

    /**
     * 订阅与取消订阅
     * @param id 栏目id
     * @return 订阅与取消订阅接口
     */
    @POST("v4/api/column_order/{id}")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<List<String>>> removeSubscribe(@Path("id") String id, @QueryMap Map<String, String> addParams);

    /**
     * 获取订阅栏目
     */
    @GET("v4/api/column_order")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<SubscribeData>> getSubscribe(@QueryMap Map<String, String> addParams);

    /**
     * 关注用户
     * @param type 关注的类型
     * @return 关注用户接口
     */
    @Headers("Cache-Control: public, max-age=1")
    @GET("v4/api/followMember/{type}")
    Observable<BaseResponse<List<String>>> followMember(@Path("type") String type, @QueryMap Map<String, String> addParams);

    /**
     * 查询关注用户
     * @param type 关注的类型
     * @return 关注用户接口
     */
    @Headers("Cache-Control: public, max-age=1")
    @GET("v4/api/followMember/{type}")
    Observable<JavaData> follower(@Path("type") String type, @QueryMap Map<String, String> addParams);

    /**
     * 关注订阅号
     * @param id 订阅号id
     * @return 关注结果
     */
    @Headers("Cache-Control: public, max-age=1")
    @POST("v4/api/subscribe/{id}")
    Observable<BaseResponse<List<String>>> followSubscribe(@Path("id") String id,@QueryMap Map<String, String> addParams);

    /**
     * 发送私信
     */
    @POST("v4/api/send_info")
    Observable<BaseResponse<Object>> sendPrivateInfo(@QueryMap Map<String, String> addParams);

    /**
     * 获取与指定用户的私信列表
     * @return 私信列表接口
     */
    @GET("v4/api/getFansInfo/{id}")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<PrivateMessageData>> getPrivateMessageList(@Path("id") String otherId,@QueryMap Map<String, String> addParams);

    /**
     * 获取私信列表
     * @return 私信列表接口
     */
    @GET("v4/api/messages")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<PrivateMessageData>> getPrivateMessage(@QueryMap Map<String, String> addParams);

    /**
     * 获取新闻搜索数据
     * @return 搜索数据
     */
    @GET("v4/api/search")
    Observable<BaseResponse<QueryNewsEntity>> getQueryNews(@QueryMap Map<String, String> addParams);

    /**
     * 获取活动搜索数据
     * @return 搜索数据
     */
    @GET("v4/api/searchActivity")
    Observable<BaseResponse<ActivityDataEntity>> searchActivity(@QueryMap Map<String, String> addParams);

    /**
     * 获取个人素材列表
     */
    @GET("v4/api/otherMaterialList_v4")
    Observable<BaseResponse<PersonModel>> getPersonInfoByParams(@QueryMap Map<String, String> addParams);

    /**
     * 获取拍客列表
     */
    @GET("v4/api/otherSmallVideoList")
    Observable<BaseResponse<PaiKeListData>> getPaiKeListByParams(@QueryMap Map<String, String> addParams);

    /**
     * 获取个人主页数据
     */
    @Headers("Cache-Control: public, max-age=1")
    @GET("v4/api/otherSpace")
    Observable<BaseResponse<PersonModel>> getPaiKeInfoByParams(@QueryMap Map<String, String> addParams);

    /**
     * 拍客收藏列表
     */
    @GET("v4/api/smallVideoCollect")
    Observable<BaseResponse<PaiKeListData>> getPaiKeCollectionListByParams(@QueryMap Map<String, String> addParams);

    /**
     * 获取短视频频道
     */
    @GET("v4/api/articles")
    Observable<BaseResponse<ShotVideoEntity>> getShotVideoByParams(@QueryMap Map<String, String> addParams);

    /**
     * 获取直播频道的数据
     * @param addParams 直播的参数
     */
    @GET("v4/api/live_info/{id}")
    Observable<BaseResponse<RoomData>> getRoomListById(@Path("id") String id, @QueryMap Map<String, String> addParams);

    /**
     * 获取直播频道的数据
     * @param addParams 直播的参数
     */
    @GET("v4/api/live_info/{id}")
    Observable<BaseResponse<ChatData>> getChatListById(@Path("id") String id, @QueryMap Map<String, String> addParams);

    /**
     * 获取直播频道预约的数据
     * @param addParams 直播的参数
     */
    @POST("v4/api/order_live/{id}")
    Observable<JavaData> getOrderLiveByParams(@Path("id") String id, @QueryMap Map<String, String> addParams);

    /**
     * 上报文章点击
     * @param articleId 文章ID
     */
    @POST("v4/api/article_click/{id}")
    Observable<BaseResponse<Object>> pushShowArticleInfo(@Path("id") String articleId, @QueryMap Map<String, String> addParams);

    /**
     * 上报广告点击
     * @param id 广告ID
     */
    @POST("v4/api/ads_click/{id}")
    Observable<BaseResponse> addEvent(@Path("id") String id, @QueryMap Map<String, String> addParams);

    /**
     * 获取视频直播频道的数据
     * @param addParams 直播的参数
     */
    @GET("v4/api/new_live_articles/3")
    Observable<BaseResponse<LiveReportEntity>> getLiveVideoReportListByParams(@QueryMap Map<String, String> addParams);

    /**
     * 获取热门活动
     */
    @GET("v4/api/hotActivity")
    Observable<BaseResponse<List<ActivityDataEntity.ActivityEntity>>> getHotActivity(@QueryMap Map<String, String> addParams);

    /**
     * 获取推荐栏目文章
     */
    @GET("v4/api/getRecommendColumnArticle")
    Observable<BaseResponse<NewsHotNewsData>> getHotNews(@QueryMap Map<String, String> addParams);

    /**
     * 获取收藏列表
     */
    @GET("v4/api/collect")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<NewsMainData.NewsArticleData>> getCollect(@QueryMap Map<String, String> addParams);

    /**
     * 自定义头部
     */
    @GET("v4/api/backpic")
    Observable<BaseResponse<StyleData>> styleHead();

    /**
     * 获取电子报地址
     */
    @GET("v4/api/e_Paper")
    Observable<BaseResponse<ReadPageEntity>> getReadPageUrl();

    /**
     * 获取热门订阅号
     */
    @GET("v4/api/hotJhhList")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<List<JhhFollowData>>> getJhhFollow(@QueryMap Map<String, String> addParams);

    /**
     * 获取热门拍客列表
     */
    @Headers("Cache-Control: public, max-age=1")
    @GET("v4/api/hotPaikeArticle")
    Observable<BaseResponse<List<JhhPaiKeData>>> getJhhPaiKeFollow(@QueryMap Map<String, String> addParams);

    /**
     * 分享加积分
     */
    @POST("v4/api/share_score")
    Observable<BaseResponse<Object>> postShareParams(@QueryMap Map<String, String> params);

    /**
     * 收藏文章
     * @param id 文章id
     */
    @Headers("Cache-Control: public, max-age=1")
    @POST("v4/api/collect/{id}")
    Observable<JavaData> postCollectById(@Path("id") String id, @QueryMap Map<String, String> addParams);

    /**
     * Has no path placeholder, so the item to cancel can only be identified through addParams. The
     * path keeps its trailing slash as written.
     */
    @POST("v4/api/collect_cancle/")
    Observable<BaseResponse<Object>> delNewsModelCollection(@QueryMap Map<String, String> addParams);

    /**
     * 发表评论
     */
    @POST("v4/api/article/{id}/comments")
    Observable<BaseResponse<NewDiscussData.DiscussEntity>> postDiscussById(@Path("id") String id, @QueryMap Map<String, String> addParams);

    /**
     * 获取广告数据
     */
    @GET("v4/api/ads")
    Observable<BaseResponse<List<AdsData.AdsItem>>> getAdPage(@QueryMap Map<String, String> addParams);

    /**
     * 获取浮窗的数据
     */
    @GET("v4/api/ad_page")
    Observable<BaseResponse<List<AdsData>>> getFloatAdPage(@QueryMap Map<String, String> addParams);

    /**
     * 获取视频停止广告数据
     */
    @GET("v4/api/videostop_page")
    Observable<BaseResponse<List<AdsData>>> getVideoStopAdPage(@QueryMap Map<String, String> addParams);

    /**
     * 服务
     */
    @GET("/v4/api/service")
    Observable<BaseResponse<ServiceFuncData>> getService();

    /*
     * 服务列表
     */
    @GET("/v4/api/services")
    Observable<BaseResponse<List<ServiceFuncData>>> getServices();

    /**
     * 获取短链接
     */
    @Headers({"Cache-Control: public, max-age=1", "urlname:short_url"})
    @POST("short_url_admin/api/")
    Observable<BaseResponse<Object>> getShortUrl(@QueryMap Map<String, String> addParams);

    /**
     * 获取签到数据
     */
    @GET("v4/api/have_signin")
    Observable<BaseResponse<SignData>> getSignData(@QueryMap Map<String, String> addParams);

    /**
     * 用户登录
     */
    @POST("v4/api/login")
    Observable<BaseResponse<LoginData>> login(@QueryMap Map<String, String> addParams);

    /**
     * 通过登录令牌登录
     */
    @POST("v4/api/login_jiguang")
    Observable<BaseResponse<LoginData>> loginByloginToken(@QueryMap Map<String, String> addParams);

    /**
     * 第三方登录
     */
    @Headers("Cache-Control: public, max-age=1")
    @POST("v4/api/login_three")
    Observable<BaseResponse<LoginData>> loginBind(@QueryMap Map<String, String> addParams);

    /**
     * 获取全部订阅栏目
     */
    @Headers("Cache-Control: public, max-age=1")
    @GET("v4/api/column_order_all")
    Observable<BaseResponse<List<SubscribeData.SubscribeItem>>> getSubscribeAll(@QueryMap Map<String, String> addParams);

    /**
     * 上传视频内容的参数
     */
    @GET("v4/api/activitySmallVideoUpload")
    Observable<JavaData> saveVideoActivity(@QueryMap Map<String, String> addParams);

    /**
     * 获取全部栏目
     */
    @GET("v4/api/columns")
    Observable<BaseResponse<ColumnData>> getAllCloumnList();

    /**
     * 获取消息数量
     */
    @GET("v4/api/message_count")
    Observable<BaseResponse<MessageData>> getMessageCount(@QueryMap Map<String, String> addParams);

    /**
     * 查询新消息
     */
    @GET("v4/api/message_exist")
    Observable<BaseResponse<List<Boolean>>> unReadMessage(@QueryMap Map<String, String> addParams);

    /**
     * 注销账号
     */
    @GET("v4/api/user_cancel")
    Observable<BaseResponse<Object>> userCancel(@QueryMap Map<String, String> addParams);

    /**
     * 激活卡
     */
    @GET("v4/api//card_use")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<Object>> cardActivation(@QueryMap Map<String, String> addParams);

    /**
     * Same "follower_list" path as getFollower, parsed as FansListData instead of FollowData. It
     * also allows a one-second cached reply, which getFollower does not request. Callers switching
     * between the two get different entity types for the same server data.
     */
    @GET("v4/api/follower_list")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<FansListData>> getFollowUser(@QueryMap Map<String, String> addParams);

    /**
     * Same "fans_list" path as getFans but parsed as FansListData, with a one-second max-age
     * request header. getFans returns FansData and sends no Cache-Control header.
     */
    @GET("v4/api/fans_list")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<FansListData>> getFollowFans(@QueryMap Map<String, String> addParams);

    /**
     * 获取系统通知
     */
    @GET("v4/api/messages")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<SysMessageData>> getSysMessage(@QueryMap Map<String, String> addParams);

    /**
     * 系统评论消息
     */
    @GET("v4/api/messages")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<SysCommentMessageData>> getSysCommentMessage(@QueryMap Map<String, String> addParams);

    /**
     * 获取粉丝列表
     */
    @GET("v4/api/fans_list")
    Observable<BaseResponse<FansData>> getFans(@QueryMap Map<String, String> addParams);

    /**
     * A POST whose values all go in the query string, as with the other login calls. It returns
     * only LoginData.UserInfo, whereas login, loginBind and loginByPhoneCode return the full
     * LoginData.
     */
    @POST("v4/api/bind_account")
    @Headers("Cache-Control: public, max-age=1")
    Observable<BaseResponse<LoginData.UserInfo>> accountBind(@QueryMap Map<String, String> addParams);

    /**
     * 通过手机号码登录
     */
    @GET("v4/api/querySendDetailsLogin")
    Observable<BaseResponse<LoginData>> loginByPhoneCode(@QueryMap Map<String, String> addParams);

    /**
     * 通过手机验证码绑定手机号
     */
    @GET("v4/api/querySendDetailsBandmobile")
    Observable<BaseResponse<LoginData.UserInfo>> bandByPhoneCode(@QueryMap Map<String, String> addParams);

    /**
     *发送意见反馈接口
     */
    @POST("v4/api/feedback")
    Observable<JavaData> postFeedbackData(@Body RequestParams params);

    /**
     * 获取意见反馈类型
     */
    @GET("v4/api/feedback_type")
    Observable<BaseResponse<List<FeedbackData>>> getFeedbackTypeData();

    /**
     * Works like uploadPicture: text values in the query string, only file parts in the multipart
     * body. An empty files list leaves the body with no parts, which OkHttp rejects when building
     * it. Uploaded picture references are not returned in a typed field; JavaData is the only
     * result.
     */
    @Multipart
    @POST("v4/api/feedback/upload_pic")
    Observable<JavaData> uploadFeedbackPicture(@QueryMap Map<String, String> params, @Part List<MultipartBody.Part> files);

    /**
     * 通过验证码找回密码
     */
    @GET("v4/api/querySendDetailsFinpwd")
    Observable<JavaData> modifyPassword(@QueryMap Map<String, String> addParams);

    /**
     * 重置密码
     */

    @POST("v4/api/reset_pwd")
    Observable<JavaData> changePassword(@QueryMap Map<String, String> addParams);

    /**
     * 注册用户
     */
    @GET("v4/api/querySendDetailsRegister")
    Observable<BaseResponse<LoginData>> registerUser(@QueryMap Map<String, String> addParams);

    /**
     * 获取版本信息
     */
    @GET("v4/api/check_update")
    @Headers("Cache-Control: public, max-age=3")
    Observable<BaseResponse<AppVersionData>> checkVersionInfo();

    /**
     * 上传头像
     */
    @Multipart
    @POST("v4/api/avatar")
    Observable<BaseResponse<Object>> uploadUserHead(@PartMap Map<String, RequestBody> paramsMap, @Part List<MultipartBody.Part> files);

    /**
     * 保存推送id
     */
    @GET("v4/api/getPushId")
    Observable<BaseResponse<List<String>>> savePushId(@QueryMap Map<String, String> addParams);

    /**
     *VIP协议
     */
    @GET("v4/api/protocol")
    Observable<BaseResponse<VipAgreeBeen>> vipAgree();

    /**
     *VIP课程
     */
    @GET("v4/api/opencourse")
    Observable<BaseResponse<List<OpenVipMenuEntity>>> vipCourse();

    /**
     *VIP接口购买记录接口
     */
    @GET("v4/api/pay_history")
    Observable<BaseResponse<VipListResp<OpenVipHistoryBean>>> vipBuyHistory(@QueryMap Map<String, String> addParams);

    /**
     * 支付宝支付
     */
    @GET("v4/api/alipay")
    Observable<ResponseBody> paymentJiaoZi(@QueryMap Map<String, String> addParams);

    /**
     * 获取用户等级信息
     */
    @GET("v4/api/level_info")
    Observable<BaseResponse<List<UserLevelResp>>> levelInfo();

    /**
     *保存用户的所有信息
     */
    @POST("v4/api/profile")
    Observable<BaseResponse<LoginData.UserInfo>> saveUserInfo(@QueryMap Map<String, String> addParams);

    /**
     * 获取历史消息
     */
    @Headers("Cache-Control: public, max-age=1")
    @GET("v4/api/messages")
    Observable<BaseResponse<HistoryMessageData>> getHistoryList(@QueryMap Map<String, String> params);

    /**
     * 获取报料类型
     */
    @GET("v4/api/reportList")
    Observable<BaseResponse<List<ReportData>>> reportList();

    /**
     * 获取验证码
     */
    @GET("v4/api/sendSms")
    Observable<BaseResponse<List<String>>> sendVerificationCode(@QueryMap Map<String, String> params);

    class RequestParams{
        /**
         * Here the token travels inside the request body. classReadHistory and the scan-login
         * calls send it in the Authorization header instead, where Retrofit leaves the header out
         * if the value is null.
         */
        public String token;
        public String question;
        public String content;
        public String type;
        /**
         * A plain list with no size or content limits here. An empty list and null are different
         * values, and the serialised body may show the difference.
         */
        public List<String> attach_urls;
    }
}
