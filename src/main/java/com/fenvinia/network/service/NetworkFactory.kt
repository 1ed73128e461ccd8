/*
 * Builds the HTTP requests the app sends to its backend. Every endpoint method except
 * getBlockchainDetail starts from getRequest, postRequest or deleteRequest. Those builders add the
 * same fixed headers, plus an Authorization header when isLogin finds a token. The endpoint method
 * then fills path placeholders, query and form fields, and converts the builder into an RxHttp
 * ObservableCall or a coroutine Deferred. Nothing runs here, so callers own subscription,
 * threading and error handling. Login state is read when a request is built, and it also picks the
 * logged-out URL variants and the device "cid" field used throughout.
 */
package com.fenvinia.network.service

import com.fenvinia.common.base.BaseApplication
import com.fenvinia.common.base.BaseListResp
import com.fenvinia.common.base.ServiceConfig
import com.fenvinia.common.util.AccountManger
import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.common.util.RxDataStoreUtil
import com.fenvinia.common.util.SpKeys
import com.fenvinia.network.entity.ActivityModel
import com.fenvinia.network.entity.AddPointResp
import com.fenvinia.network.entity.AiPeopleAnswerResp
import com.fenvinia.network.entity.AiRecommendItem
import com.fenvinia.network.entity.AppVersionData
import com.fenvinia.network.entity.ArticleSourceResp
import com.fenvinia.network.entity.BehaviorDataInfo
import com.fenvinia.network.entity.BlockchainModel
import com.fenvinia.network.entity.CertModel
import com.fenvinia.network.entity.CollectBody
import com.fenvinia.network.entity.CollectNewsInfo
import com.fenvinia.network.entity.ColumnModel
import com.fenvinia.network.entity.CommentReportReasonResp
import com.fenvinia.network.entity.DailyAnswerInfo
import com.fenvinia.network.entity.DailyQuestionInfo
import com.fenvinia.network.entity.DailyQuestionRecordInfo
import com.fenvinia.network.entity.DataRangeInfo
import com.fenvinia.network.entity.DefaultParametersModel
import com.fenvinia.network.entity.DiscussInfo
import com.fenvinia.network.entity.DynamicsData
import com.fenvinia.network.entity.EpisodeModel
import com.fenvinia.network.entity.EpisodesFilterResp
import com.fenvinia.network.entity.EyeModeInfo
import com.fenvinia.network.entity.FeedbackType
import com.fenvinia.network.entity.FollowUserResp
import com.fenvinia.network.entity.FriendDiscussData
import com.fenvinia.network.entity.FriendModel
import com.fenvinia.network.entity.HistoryActivityModel
import com.fenvinia.network.entity.HistoryAnswerInfo
import com.fenvinia.network.entity.HomeAdInfo
import com.fenvinia.network.entity.ImageCodeResp
import com.fenvinia.network.entity.InviteCodeResp
import com.fenvinia.network.entity.JhhArticleResp
import com.fenvinia.network.entity.JhhCategorizeInfo
import com.fenvinia.network.entity.JhhInfo
import com.fenvinia.network.entity.LeaderAreaInfo
import com.fenvinia.network.entity.LeaderColumnInfo
import com.fenvinia.network.entity.LevelInfo
import com.fenvinia.network.entity.LiveCommentModel
import com.fenvinia.network.entity.LiveMasterMessageInfo
import com.fenvinia.network.entity.LiveSubInfo
import com.fenvinia.network.entity.LocalWeatherResp
import com.fenvinia.network.entity.LoginResp
import com.fenvinia.network.entity.MessageInfo
import com.fenvinia.network.entity.MessageUnReadInfo
import com.fenvinia.network.entity.MineServiceResp
import com.fenvinia.network.entity.MoreReporterResp
import com.fenvinia.network.entity.NewsInfo
import com.fenvinia.network.entity.NewsListResp
import com.fenvinia.network.entity.NewsLiveStateResp
import com.fenvinia.network.entity.NewsVoiceInfo
import com.fenvinia.network.entity.OtherSearchItem
import com.fenvinia.network.entity.PaiKeCommentModel
import com.fenvinia.network.entity.PaiKeUserInfo
import com.fenvinia.network.entity.PaiKeVideoInfo
import com.fenvinia.network.entity.ReadReqInfo
import com.fenvinia.network.entity.RecommendEntryInfo
import com.fenvinia.network.entity.RecommendSubjectData
import com.fenvinia.network.entity.ReportReasonResp
import com.fenvinia.network.entity.ReporterDetailInfo
import com.fenvinia.network.entity.ReporterMessageInfo
import com.fenvinia.network.entity.ReporterNewsResp
import com.fenvinia.network.entity.RewardHistoryResp
import com.fenvinia.network.entity.ShareInfo
import com.fenvinia.network.entity.ShortDreamModel
import com.fenvinia.network.entity.SignData
import com.fenvinia.network.entity.SpecialInfo
import com.fenvinia.network.entity.StartAdInfo
import com.fenvinia.network.entity.StreamAnswerModel
import com.fenvinia.network.entity.ThemeInfo
import com.fenvinia.network.entity.TopicInfo
import com.fenvinia.network.entity.UserInfoResp
import com.fenvinia.network.entity.XJSServiceClass
import com.fenvinia.network.entity.XJSServiceModel
import com.fenvinia.network.util.AESCipher

import java.io.File
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response

import rxhttp.BaseRxHttp
import rxhttp.ObservableCall
import rxhttp.RxHttp
import rxhttp.RxHttpFormParam
import rxhttp.RxHttpNoBodyParam
import rxhttp.async
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.utils.javaTypeOf

/**
 * Holds no fields of its own. Every value that changes, such as the token, user id, device id and
 * version name, is read from ResourcePreloadUtil, RxDataStoreUtil or BaseApplication when a
 * request is built.
 */
object NetworkFactory {

    /**
     * Base GET builder with the common headers. needLogin defaults to true. Passing false keeps
     * Authorization off even for a logged-in user, as getChildColumn, getNewsList and the other
     * static news JSON reads do. The token is copied into the header when the builder runs, so a
     * builder made before login carries no Authorization.
     */
    fun getRequest(url: String?, needLogin: Boolean = true): RxHttpNoBodyParam {
        // The header values are fixed strings. Only appVersion changes, and it comes from
        // BaseApplication.VersionName on each call.
        val p = RxHttp.get(url).addHeader("appID","0").addHeader("deviceType","1")
            .addHeader("client-type","0")
            .addHeader("appVersion",BaseApplication.VersionName)
        // Both conditions must hold. A logged-in user with needLogin false gets no Authorization,
        // and a logged-out user never gets one whatever needLogin is.
        if (isLogin() && needLogin) {
            p.addHeader("Authorization", ResourcePreloadUtil.getPreload().userInfoModel?.token)
        }
        return p
    }

    /**
     * Base form POST builder. It uses RxHttp.postEncryptForm and applies the same header and
     * Authorization rule as getRequest. It returns RxHttpFormParam so callers can chain add,
     * addAll, addFile and addParts.
     */
    fun postRequest(url: String?,needLogin: Boolean = true): RxHttpFormParam {
        val param = RxHttp.postEncryptForm(url).addHeader("appID","0").addHeader("deviceType","1")
            .addHeader("client-type","0")
            .addHeader("appVersion",BaseApplication.VersionName)
        if (isLogin() && needLogin) {
            param.addHeader("Authorization", ResourcePreloadUtil.getPreload().userInfoModel?.token)
        }
        return param
    }

    /**
     * DELETE variant of postRequest. Method.DELETE is passed to postEncryptForm, so the request is
     * still a form param that can carry fields, as deleteFriendDetail does, while the HTTP method
     * is DELETE.
     */
    private fun deleteRequest(url: String?,needLogin: Boolean = true): RxHttpFormParam {
        val param = RxHttp.postEncryptForm(Method.DELETE,url).addHeader("appID","0").addHeader("deviceType","1")
            .addHeader("client-type","0")
            .addHeader("appVersion",BaseApplication.VersionName)
        if (isLogin() && needLogin) {
            param.addHeader("Authorization", ResourcePreloadUtil.getPreload().userInfoModel?.token)
        }
        return param
    }

    /**
     * True only when the preloaded userInfoModel exists and its token is non-null. It reads
     * ResourcePreloadUtil.getPreload() on every call and caches nothing, so each request reflects
     * the login state at the moment it is built.
     */
    private fun isLogin(): Boolean {
        return ResourcePreloadUtil.getPreload().userInfoModel != null &&
                ResourcePreloadUtil.getPreload().userInfoModel?.token!=null
    }

    /**
     *获取所有栏目
     */
    fun getAllColumn(): ObservableCall<List<ColumnModel>> {
        // REQUEST_NETWORK_FAILED_READ_CACHE makes RxHttp try the network first and fall back to
        // its cached response only when the network request fails. A failure with nothing cached
        // still reaches the subscriber as an error.
        return getRequest(ServiceConfig.newsUrl + "/columns.json")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableBaseResp()
    }

    /**
     * 获取子分类栏目
     */
    fun getChildColumn(column_uuid: String?): ObservableCall<List<ColumnModel>> {
        // needLogin is false, so this read never sends Authorization. getChildColumnTree below
        // keeps the default and does send it.
        return getRequest(ServiceConfig.newsUrl + "/columns/{column_uuid}/children.json", false)
            .addPath("column_uuid", column_uuid)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableBaseResp()
    }

    /**
     * 获取子分类栏目
     */
    fun getChildColumnTree(column_uuid: String?): ObservableCall<List<ColumnModel>> {
        // The same column uuid placeholder as getChildColumn but the descendants endpoint.
        // Authorization is attached when logged in because needLogin keeps its default of true.
        return getRequest(ServiceConfig.newsUrl + "/columns/{column_uuid}/descendants-cache.json")
            .addPath("column_uuid", column_uuid)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableBaseResp()
    }

    /**
     * 获取新闻列表
     */
    fun getNewsList(column_id: String?, page_no:Int?): ObservableCall<NewsListResp<NewsInfo>> {
        // addPath fills the braces by name. For example, column_id "c1" and page_no 2 give newsUrl
        // + "/columns/c1/pages/2/stories.json".
        return getRequest(ServiceConfig.newsUrl + "/columns/{column_id}/pages/{page_no}/stories.json",false)
            .addPath("column_id", column_id)
            .addPath("page_no", page_no)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableBaseResp()
    }

    /**
     * 获取新闻列表
     */
    fun getNewsListPage(column_id: String?, page_no:Int?, pageSize:Int?): ObservableCall<NewsListResp<NewsInfo>> {
        // ServiceConfig.serviceAppId is concatenated straight into the path rather than through a
        // placeholder. The addPath calls match by name, so their order does not matter. For
        // example, column "c1", page 3 and pageSize 10 end in
        // "/columns/c1/pages/3/stories-10-per-page.json".
        return getRequest(ServiceConfig.newsUrl + "/channels/"+ServiceConfig.serviceAppId+"/columns/{column_id}/pages/{page_no}/stories-{pageSize}-per-page.json",false)
            .addPath("column_id", column_id)
            .addPath("pageSize", pageSize)
            .addPath("page_no", page_no)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableBaseResp()
    }

    /**
     * 获取视频新闻列表
     */
    fun getVideoNewsList(column_id: String?, page_no:Int?): ObservableCall<NewsListResp<NewsInfo>> {
        // Unlike getNewsListPage, the page size is not a parameter here. It is always the string
        // "20" filled into {page_size}.
        return getRequest(ServiceConfig.newsUrl + "/columns/{column_id}/pages/{page_no}/videos-{page_size}-per-page.json",false)
            .addPath("column_id", column_id)
            .addPath("page_no", page_no)
            .addPath("page_size", "20")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableBaseResp()
    }

    /**
     * 获取新闻详情
     */
    fun getNewsDetail(story_id: String?): ObservableCall<NewsInfo> {
        // A story id fills {story_id}, for example "s9" gives newsUrl + "/content/s9.json". The
        // request is sent without Authorization.
        return getRequest(ServiceConfig.newsUrl + "/content/{story_id}.json",false)
            .addPath("story_id", story_id)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableBaseResp()
    }

    /**
     * 获取专题详情
     */
    fun getSpecialDetail(column_uuid: String?): ObservableCall<SpecialInfo> {
        // Works the same way as getNewsDetail but with the specials path. A column uuid "u1" gives
        // newsUrl + "/specials/u1/special.json".
        return getRequest(ServiceConfig.newsUrl + "/specials/{column_uuid}/special.json",false)
            .addPath("column_uuid", column_uuid)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableBaseResp()
    }

    /**
     * 获取直播间列表
     */
    fun getLiveList(
        column_id: String?,
        status: String?,
        page_no: Int?,
        page_size: Int?): ObservableCall<NewsListResp<NewsInfo>> {
        // Four placeholders are all filled by name. For example, column "c1", status "1", page 0
        // and size 10 end in "/columns/c1/status/1/pages/0/liveStories-10-per-page.json". This
        // read keeps needLogin true.
        return getRequest(ServiceConfig.newsUrl + "/columns/{column_id}/status/{status}/pages/{page_no}/liveStories-{page_size}-per-page.json")
            .addPath("column_id", column_id)
            .addPath("status", status)
            .addPath("page_no", page_no)
            .addPath("page_size", page_size)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableBaseResp()
    }

    /**
     * 获取直播间列表（全部状态）
     */
    fun getLiveStateList(column_id: String?, page_no: Int?): ObservableCall<NewsLiveStateResp> {
        // The response is parsed as NewsLiveStateResp instead of the NewsListResp that getLiveList
        // uses, even though both are cached column list reads.
        return getRequest(ServiceConfig.newsUrl + "/lives/{column_id}/pages/{page_no}/stories.json")
            .addPath("column_id", column_id)
            .addPath("page_no", page_no)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableBaseResp()
    }

    /**
     * 搜索
     */
    fun newsSearch(
        pageNo: Int?,
        keyword: String?,
        searchOrderType: String?,
    ): ObservableCall<List<NewsInfo>> {
        // The search terms travel as query parameters with a fixed pageSize of 20. The outer
        // parentheses only group the chain and change nothing.
        return (getRequest(ServiceConfig.newsUrl+"/search/v3/story.json")
            .addQuery("pageNo",pageNo)
            .addQuery("keyword",keyword)
            .addQuery("searchOrderType",searchOrderType)
            .addQuery("pageSize",20) )
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableBaseResp()
    }

    /**
     * 获取记者文章
     */
    fun getReporterNews(author:String?,authorStoryType:String,pageNo:Int): ObservableCall<ReporterNewsResp> {
        // authorStoryType and pageNo are non-null while author may be null. All three go into the
        // query string of the cached search URL.
        return (getRequest(ServiceConfig.newsUrl+"/search/authStory.json")
            .addQuery("author",author)
            .addQuery("authorStoryType",authorStoryType)
            .addQuery("pageNo",pageNo) )
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableBaseResp()
    }

    /**
     * 用户信息
     */
    fun getUserInfo(): ObservableCall<UserInfoResp> {
        // No body fields are sent. The member is identified only by the Authorization header that
        // postRequest adds when isLogin is true.
        return postRequest("/account/api/v1/account/members/profile").toObservableBaseResp()
    }

    /**
     * 密码登录
     */
    fun pwdLogin(
        username: String?,
        password: String?,
        vcode: String?,
        onlyId: String?,
    ): ObservableCall<LoginResp> {
        // Password grant. onlyId is the same field getImageCode sends with username, and vcode
        // carries the user's answer to that captcha.
        return postRequest("/account/api/v1/oauth/token")
            .add("grant_type","password")
            .add("username",username)
            .add("password",password)
            .add("vcode",vcode)
            .add("onlyId",onlyId).toObservableBaseResp()
    }

    /**
     * 短信验证码登录
     */
    fun smsCodeLogin(username: String?,code: String?,): ObservableCall<LoginResp> {
        // SMS login sends only username and code. The code is obtained beforehand through
        // sendSmsCode.
        return postRequest("/account/api/v1/oauth/token/sms/login")
            .add("username",username)
            .add("code",code).toObservableBaseResp()
    }

    /**
     * 第三方登录
     */
    fun threeLogin(map: Map<String, String>?): ObservableCall<LoginResp> {
        // The caller's map is sent as form fields through addAll, so its keys must already match
        // the field names the endpoint expects. threeBind and bindMobile work the same way.
        return postRequest("/account/api/v1/oauth/token/login-three").addAll(map).toObservableBaseResp()
    }

    fun oneKeyLogin(loginToken: String?): ObservableCall<LoginResp> {
        // The single loginToken field is the whole request body. The response is the same
        // LoginResp the other login methods return.
        return postRequest("/account/api/v1/oauth/token/login-jiguang")
            .add("loginToken",loginToken)
            .toObservableBaseResp()
    }

    /**
     * 第三方绑定手机
     */
    fun threeBind(map: Map<String, String>?): ObservableCall<String> {
        return postRequest("/account/api/v1/account/members/bind-three").addAll(map).toObservableBaseResp()
    }

    /**
     * 注册获取token
     */
    fun getRegisterToken(username: String?,password: String?): ObservableCall<LoginResp> {
        // Uses the same password grant fields as pwdLogin but sends no vcode or onlyId.
        return postRequest("/account/api/v1/oauth/token/register/login")
            .add("grant_type","password")
            .add("username",username)
            .add("password",password).toObservableBaseResp()
    }

    /**
     * 获取图形验证码
     */
    fun getImageCode(username: String?,onlyId: String?): ObservableCall<ImageCodeResp> {
        // username and onlyId are sent together, and the same pair is later sent with pwdLogin.
        return postRequest("/account/api/v1/captcha")
            .add("username",username)
            .add("onlyId",onlyId).toObservableBaseResp()
    }

    /**
     * 获取短信验证码
     */
    fun sendSmsCode(mobile:String?,type:String): ObservableCall<String?> {
        // The mobile is not sent as given. It is joined with the current epoch milliseconds as
        // "<mobile>,<millis>", and that string is passed to AESCipher.aesEncryptString. A null
        // mobile becomes the text "null" inside the string through Kotlin's template rules. type
        // is sent as given.
        return postRequest("/account/api/v1/captcha/smsV2")
            .add("mobile", AESCipher.aesEncryptString("${mobile},${Date().time}"))
            .add("type",type).toObservableBaseResp()
    }

    /**
     * 用户注册
     */
    fun userRegister(
        mobile: String?,
        code: String?,
        password: String?,
        confirmPassword: String?): ObservableCall<LoginResp> {
        // Registration sends both password and confirmPassword. This code does not compare them.
        return postRequest("/account/api/v1/oauth/token/register")
            .add("mobile", mobile)
            .add("code", code)
            .add("password", password)
            .add("confirmPassword", confirmPassword)
            .toObservableBaseResp()
    }

    /**
     * 修改密码
     */
    fun changePwd(
        password: String?,
        confirmPassword: String): ObservableCall<String> {
        // Carries no mobile or code, so the account is chosen only by the Authorization token.
        // resetPwd below uses mobile and code instead.
        return postRequest("/account/api/v1/passwords/update")
            .add("password", password)
            .add("confirmPassword", confirmPassword)
            .toObservableBaseResp()
    }

    /**
     * 重置密码
     */
    fun resetPwd(
        mobile: String?,
        code: String?,
        password: String?,
        confirmPassword: String?): ObservableCall<String> {
        // Identifies the account by mobile and SMS code, so it can run without a token. The two
        // password fields are sent as given.
        return postRequest("/account/api/v1/passwords/reset")
            .add("mobile", mobile)
            .add("code", code)
            .add("password", password)
            .add("confirmPassword", confirmPassword)
            .toObservableBaseResp()
    }

    /**
     * 修改手机号
     */
    fun updateMobile(mobile: String?,code: String?): ObservableCall<String> {
        // Sends the new mobile with its verification code. The current member comes from the
        // Authorization header.
        return postRequest("/account/api/v1/account/members/mobile/update")
            .add("mobile", mobile)
            .add("code", code)
            .toObservableBaseResp()
    }
    /**
     * 绑定手机
     */
    fun bindMobile(map: Map<String, String>?): ObservableCall<LoginResp> {
        // Caller-built map sent through addAll. The response is a LoginResp, like the login
        // methods.
        return postRequest("/account/api/v1/oauth/token/login-bind-phone").addAll(map)
            .toObservableBaseResp()
    }

    /**
     * 注销
     */
    fun userDestroy(): ObservableCall<String> {
        // Sends no fields. The account is chosen by the Authorization header alone.
        return postRequest("/account/api/v1/account/members/cancel")
            .toObservableBaseResp()
    }

    /**
     * 上传文件
     */
    fun upLoadFile(filePath: String?): ObservableCall<String> {
        // addFile attaches the file at filePath under the form name "file". upLoadCommonFile sends
        // the same field to a different endpoint.
        return postRequest("/appfile/api/v1/file/transform/uploadForUrl")
            .addFile("file",filePath)
            .toObservableBaseResp()
    }

    /**
     * 修改用户信息
     */
    fun updateUserInfo(
        head: String?,
        nickname: String?,
        email:String?,
        province:String?,
        city:String?,
        district:String?,
        address:String?,
        introduction:String?,): ObservableCall<String> {
        // All eight profile fields are added on every call, whether or not they are null. The form
        // order follows the order of the add calls, with head last.
        return postRequest("/account/api/v1/account/members/all/update")
            .add("nickname", nickname)
            .add("email", email)
            .add("province", province)
            .add("city", city)
            .add("district", district)
            .add("address", address)
            .add("introduction", introduction)
            .add("head", head)
            .toObservableBaseResp()
    }

    /**
     * 获取相关窗口文章
     */
    fun getLeaderArticle(regionCode: String?,page: Int,size: Int): ObservableCall<BaseListResp<LeaderColumnInfo>> {
        // Paging goes in the form body as page and size. Most other list methods below use
        // addQuery instead.
        return postRequest("/plas/api/v1/pls/leaders/leaserList")
            .add("regionCode", regionCode)
            .add("page", page)
            .add("size", size)
            .toObservableBaseResp()
    }

    /**
     * 获取领导干部区域数据
     */
    fun getLeaderArea(): ObservableCall<List<LeaderAreaInfo>> {
        // regionLevel is always sent as the fixed string "2".
        return postRequest("/plas/api/v1/pls/regions/areaList")
            .add("regionLevel","2")
            .toObservableBaseResp()
    }

    /**
     * 用户等级权益
     */
    fun getLeaveInfo(): ObservableCall<List<LevelInfo>> {
        // Sends no fields. Whether a token is attached depends only on isLogin.
        return postRequest("/account/api/v1/account/member-levels/select")
            .toObservableBaseResp()
    }

    /**
     * 检查更新
     */
    fun checkUpdate(): ObservableCall<AppVersionData> {
        // Sends no fields. The app version reaches the server only through the appVersion header.
        return postRequest("/message/api/v1/message/system-versions/check-update")
            .toObservableBaseResp()
    }

    /**
     * 是否已使用过邀请码
     */
    fun getInviteCode(): ObservableCall<InviteCodeResp> {
        // Sends no fields. The invited state is looked up for whatever member the Authorization
        // header identifies.
        return postRequest("/account/api/v1/account/activity-scan-codes/is-invited")
            .toObservableBaseResp()
    }

    /**
     * 绑定邀请码
     */
    fun bindInviteCode(referrermobile:String?,referrerid:String?,cid:String?): ObservableCall<String> {
        // The three referrer fields are sent as given. This code performs no validation.
        return postRequest("/account/api/v1/account/activity-scan-codes/scan-code")
            .add("referrerid", referrerid)
            .add("referrermobile", referrermobile)
            .add("cid", cid)
            .toObservableBaseResp()
    }

    /**
     * 获取反馈类型
     */
    fun getFeedbackType(): ObservableCall<List<FeedbackType>> {
        // Sends no fields. The result is a plain list, not a BaseListResp.
        return postRequest("/message/api/v1/user/feedback-type")
            .toObservableBaseResp()
    }

    /**
     * 上传反馈图片
     */
    fun uploadFeedbackPic(filePath: String?): ObservableCall<String> {
        // The path gets "-unlogin" appended for logged-out users, for example
        // "/message/api/v1/user/upload-pic-unlogin". The file itself is attached the same way in
        // both cases.
        return postRequest("/message/api/v1/user/upload-pic" + if (isLogin()) "" else "-unlogin")
            .addFile("file",filePath)
            .toObservableBaseResp()
    }

    /**
     * 上传反馈
     */
    fun uploadFeedback(
        articleTitle:String?,
        articleId:String?,
        content:String?,
        question:String?,
        type:String?,
        attachUrls:List<String>): ObservableCall<String> {
        // The logged-out variant appends "/unlogin", a separator unlike the "-unlogin" used for
        // the picture upload. attachUrls, usually the URLs from uploadFeedbackPic, is added as one
        // form field holding the list.
        return postRequest("/message/api/v1/user/feedback"+ if (isLogin()) "" else "/unlogin")
            .add("content", content)
            .add("question", question)
            .add("type", type)
            .add("attachUrls", attachUrls)
            .add("articleTitle", articleTitle)
            .add("articleId", articleId)
            .toObservableBaseResp()
    }

    /**
     * 获取新闻赞、踩、收藏状态
     */
    fun getNewsBehaviorData(objectid: String?,objecttype: String?): ObservableCall<BehaviorDataInfo> {
        // Logged-in users hit "praises/loginQuery" and others hit "praises/queryWithCid". The cid
        // field, "_" followed by the stored SP_KEY_DEVICE_ID, is sent in both cases.
        return postRequest("/interaction/api/v1/interaction/praises/" + if (isLogin()) "loginQuery" else "queryWithCid")
            .add("objectid", objectid)
            .add("objecttype", objecttype)
            .add("cid","_"+ RxDataStoreUtil.getRxDataStoreUtil().getString(SpKeys.SP_KEY_DEVICE_ID,""))
            .toObservableBaseResp()
    }

    /**
     * 回帖点赞
     */
    fun commentLike(objectid: String?,objecttype:String?): ObservableCall<String> {
        // No login suffix and no cid here, unlike newsLike. The endpoint is always
        // "praises/create".
        return postRequest("/interaction/api/v1/interaction/praises/create")
            .add("objectid", objectid)
            .add("objecttype", objecttype)
            .toObservableBaseResp()
    }

    /**
     * 新闻点赞
     */
    fun newsLike(objectid: String?,objecttype:String?): ObservableCall<AddPointResp> {
        // Logged out, the path becomes ".../praises/createpraiseUnlogin". The cid built from the
        // device id is always sent as well, which lets the logged-out variant tell devices apart.
        return postRequest("/interaction/api/v1/interaction/praises/createpraise"+ if (isLogin()) "" else "Unlogin")
            .add("objectid", objectid)
            .add("objecttype", objecttype)
            .add("cid","_"+RxDataStoreUtil.getRxDataStoreUtil().getString(SpKeys.SP_KEY_DEVICE_ID,""))
            .toObservableBaseResp()
    }

    /**
     * 新闻取消点赞
     */
    fun cancelLike(objectid: String?,objecttype:String?): ObservableCall<String> {
        // Mirrors newsLike with the same fields, login suffix and cid. Callers pass the same
        // objectid and objecttype used to like.
        return postRequest("/interaction/api/v1/interaction/praises/cancelpraise"+ if (isLogin()) "" else "Unlogin")
            .add("objectid", objectid)
            .add("objecttype", objecttype)
            .add("cid",
                "_"+RxDataStoreUtil.getRxDataStoreUtil().getString(SpKeys.SP_KEY_DEVICE_ID,""))
            .toObservableBaseResp()
    }

    /**
     * 新闻收藏
     */
    fun newsCollect(articleid:String?,deleted:Boolean?,storytype:Int,dramaUuid:String?): ObservableCall<String> {
        // A single endpoint is used both ways, and the caller's deleted flag is forwarded.
        // storytype is a required Int while dramaUuid may be null.
        return postRequest("/interaction/api/v1/interaction/member-collects/create")
            .add("articleid", articleid)
            .add("deleted", deleted)
            .add("storytype", storytype)
            .add("dramaUuid",dramaUuid)
            .toObservableBaseResp()
    }

    /**
     * 获取我的收藏列表
     */
    fun collectList(page:Int?,size:Int?,type:Int?): ObservableCall<BaseListResp<CollectNewsInfo>> {
        // page and size are query parameters. The cast keeps the chain typed as RxHttpFormParam,
        // and the type argument is sent as the query key "storytype".
        return (postRequest("/interaction/api/v1/interaction/member-collects/list")
            .addQuery("page",page)
            .addQuery("size",size) as RxHttpFormParam)
            .addQuery("storytype",type)
            .toObservableBaseResp()
    }

    /**
     * 删除我的收藏
     */
    fun deleteCollects(memberCollect:List<CollectBody>?,storyType:Int): ObservableCall<String> {
        // The key here is "storyType" with a capital T, while newsCollect sends "storytype". The
        // server field names differ, so they must not be unified. The whole CollectBody list goes
        // in one field.
        return postRequest("/interaction/api/v1/interaction/member-collects/remove")
            .add("memberCollect",memberCollect)
            .add("storyType",storyType)
            .toObservableBaseResp()
    }

    /**
     * 获取签到数据
     */
    fun getSignData(): ObservableCall<SignData> {
        // Sends no fields. The sign-in state belongs to the member in the Authorization header.
        return postRequest("/account/api/v1/account/members/have-sign-in").toObservableBaseResp()
    }

    /**
     * One endpoint both follows and unfollows, depending on the deleted flag. focustype is passed
     * through from the caller.
     */
    fun followAuthor(reporterid: String?,deleted: Boolean,focustype: Int): ObservableCall<String> {
        return postRequest("/interaction/api/v1/interaction/focuse/create")
            .add("deleted", deleted)
            .add("reporterid", reporterid)
            .add("focustype", focustype)
            .toObservableBaseResp()
    }

    /**
     * The parameter is named reporterid, but it is sent as the form field "memberid" to the
     * createToPaike endpoint.
     */
    fun followUser(reporterid: String?,deleted: Boolean): ObservableCall<String> {
        return postRequest("/interaction/api/v1/interaction/focuse/createToPaike")
            .add("deleted", deleted)
            .add("memberid", reporterid)
            .toObservableBaseResp()
    }

    /**
     * 获取记者信息
     */
    fun getAuthorInfo(reportId: String?): ObservableCall<ReporterDetailInfo> {
        // For logged-out users the path becomes ".../members/viewUnlogin".
        return postRequest("/interaction/api/v1/interaction/members/view"+ if (isLogin()) "" else "Unlogin")
            .add("reportId", reportId)
            .toObservableBaseResp()
    }

    /**
     * 新闻评论
     */
    fun newsDiscusses(
        objectId: String?,
        objectType: String?,
        rootId: String?,
        columnId: String?,
        title: String?,
        content: String?,
        latitude: String?,
        longitude: String?,
        location: String?,
    ): ObservableCall<AddPointResp> {
        // Nine fields are added every call, including the optional location data. The response
        // type AddPointResp is shared with newsLike, shareAdd and readAdd.
        return postRequest("/interaction/api/v1/interaction/discusses/create")
            .add("objectId", objectId)
            .add("objectType", objectType)
            .add("rootId", rootId)
            .add("columnId", columnId)
            .add("title", title)
            .add("content", content)
            .add("latitude", latitude)
            .add("longitude", longitude)
            .add("location", location)
            .toObservableBaseResp()
    }

    /**
     *评论列表
     */
    fun discussesList(
        objectId: String?,
        rootId: String?,
        page: Int,
        size: Int,
    ): ObservableCall<BaseListResp<DiscussInfo>> {
        // Chooses "list" or "nologinList" by login state. nextLimit is always 10 and is sent
        // alongside the caller's page and size.
        return postRequest("/interaction/api/v1/interaction/discusses/" + if (isLogin()) "list" else "nologinList")
            .add("objectId", objectId)
            .add("rootId", rootId)
            .add("page", page)
            .add("size", size)
            .add("nextLimit", 10)
            .toObservableBaseResp()
    }

    /**
     * 获取消息中心
     */
    fun getMessageList(typeList: List<Int>,page: Int): ObservableCall<BaseListResp<MessageInfo>> {
        // typeList goes in the form body, while page and a fixed size of 20 go in the query
        // string.
        return (postRequest("/message/api/v1/messages/list/all")
            .add("typeList",typeList)
            .addQuery("page",page)
            .addQuery("size",20) as RxHttpFormParam)
            .toObservableBaseResp()
    }

    /**
     * 获取记者关注列表
     */
    fun getFollowReporter(page:Int): ObservableCall<BaseListResp<ReporterDetailInfo>> {
        // Page as a query parameter with a fixed size of 20. The list belongs to the member in the
        // Authorization header.
        return (postRequest("/interaction/api/v1/interaction/focuse/list")
            .addQuery("page",page) as RxHttpFormParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * 获取派客关注列表
     */
    fun getFollowPaikeUser(page:Int): ObservableCall<BaseListResp<FollowUserResp>> {
        // The same paging as getFollowReporter but on the listToPaike endpoint, parsed as
        // FollowUserResp.
        return (postRequest("/interaction/api/v1/interaction/focuse/listToPaike")
            .addQuery("page",page) as RxHttpFormParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * 直播预约
     */
    fun liveOrder(id:String?,sysTopic: String?,startTime:String?): ObservableCall<String> {
        // The id parameter is sent under the name "sysDocumentId". sysTopic and startTime are
        // forwarded as given.
        return postRequest("/message/api/v1/live-orders/click-order-live")
            .add("sysDocumentId", id)
            .add("sysTopic", sysTopic)
            .add("startTime", startTime)
            .toObservableBaseResp()
    }

    /**
     * 直播留言
     */
    fun liveMasterMessage(isTop:Boolean?,storyId:String?, page:Int?): ObservableCall<BaseListResp<LiveMasterMessageInfo>> {
        // sort is "created,desc" only when isTop is exactly true. Both false and null give plain
        // "created". arootid goes in the body, while page, size and sort go in the query.
        return (postRequest("/interaction/api/v1/comment/nis-lives")
            .addQuery("sort",if(isTop == true) "created,desc" else "created")
            .add("arootid",storyId)
            .addQuery("page",page) as RxHttpFormParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * 直播列表
     */
    fun liveOrderList(): ObservableCall<List<LiveSubInfo>> {
        // On a GET builder, add puts uuid into the query string. The uuid is the preloaded user id
        // when AccountManger.checkLogin(false) passes. That check is separate from isLogin, which
        // still controls Authorization.
        return getRequest("/message/api/v1/live-orders/list/v2")
            .add("uuid", if (AccountManger.checkLogin(false)) ResourcePreloadUtil.getPreload().userInfoModel?.id else "")
            .toObservableBaseResp()
    }

    fun paikeCreate(videoId:String?,videoIntroduction: String?,topicId:String?): ObservableCall<String> {
        // The videoId parameter is sent as the field "uuid", together with the introduction text
        // and the topic.
        return postRequest("/paike/api/v1/video/videos/create")
            .add("uuid",videoId)
            .add("videoIntroduction",videoIntroduction)
            .add("topicId",topicId)
            .toObservableBaseResp()
    }

    fun paikeTopicList(pageNumber: Int?,topicName:String?): ObservableCall<BaseListResp<TopicInfo>> {
        // The path is always the "topiclistUnlogin" variant, even when logged in. postRequest
        // still attaches Authorization when a token exists.
        return postRequest("/paike/api/v1/video/topics/topiclistUnlogin")
            .addQuery("page",pageNumber)
            .addQuery("size",20)
            .add("topicName",topicName)
            .toObservableBaseResp()
    }

    fun paikeTopicDetail(uuid:String?): ObservableCall<TopicInfo> {
        // The logged-out variant adds a path segment, "/topics/topicUnlogin", instead of a suffix.
        // uuid is sent as a query parameter.
        return postRequest("/paike/api/v1/video/topics" + if (isLogin()) "" else "/topicUnlogin")
            .addQuery("uuid",uuid)
            .toObservableBaseResp()
    }

    fun paikeTopicVideoList(
        page:Int,
        topicId:String?,
        choice:String?,
        videoIntroduction:String? = null
    ): ObservableCall<BaseListResp<PaiKeVideoInfo>> {
        // videoIntroduction defaults to null when omitted. Page and size go in the query string,
        // while the filters and cid go in the body.
        return postRequest("/paike/api/v1/video/videos/videolist"+ if (isLogin()) "" else "Unlogin")
            .addQuery("page",page)
            .addQuery("size",20)
            .add("topicId",topicId)
            .add("choice",choice)
            .add("videoIntroduction",videoIntroduction)
            .add("cid","_"+RxDataStoreUtil.getRxDataStoreUtil().getString(SpKeys.SP_KEY_DEVICE_ID,""))
            .toObservableBaseResp()
    }

    fun paikeFollowList(page:Int?): ObservableCall<BaseListResp<PaiKeVideoInfo>> {
        // There is no login suffix, but cid is still sent. Fixed page size of 20.
        return postRequest("/paike/api/v1/video/videos/userVideolist")
            .addQuery("page",page)
            .addQuery("size",20)
            .add("cid","_"+RxDataStoreUtil.getRxDataStoreUtil().getString(SpKeys.SP_KEY_DEVICE_ID,""))
            .toObservableBaseResp()
    }

    fun paikeUserDetail(memberId:String?): ObservableCall<PaiKeUserInfo> {
        // For logged-out users the path becomes ".../members/paikedetailUnlogin". Only memberId is
        // sent.
        return postRequest("/interaction/api/v1/interaction/members/paikedetail"+ if (isLogin()) "" else "Unlogin")
            .add("memberId",memberId)
            .toObservableBaseResp()
    }

    /**
     * 用户空间
     */
    fun paikeSpaceList(memberId: String?,page:Int?): ObservableCall<BaseListResp<PaiKeVideoInfo>> {
        // The member's own videos, paged by query with size 20. The cid and the login suffix
        // follow the same pattern as paikeDetail.
        return postRequest("/paike/api/v1/video/videos/myListVideos"+if (isLogin()) "" else "Unlogin")
            .add("memberId",memberId)
            .addQuery("page",page)
            .addQuery("size",20)
            .add("cid","_"+RxDataStoreUtil.getRxDataStoreUtil().getString(SpKeys.SP_KEY_DEVICE_ID,""))
            .toObservableBaseResp()
    }

    fun paikeSpaceCollectionList(memberId: String?,page:Int?): ObservableCall<BaseListResp<PaiKeVideoInfo>> {
        // The same shape as paikeSpaceList but on the collected-videos endpoint.
        return postRequest("/paike/api/v1/video/videos/myCollectListVideos"+if (isLogin()) "" else "Unlogin")
            .add("memberId",memberId)
            .addQuery("page",page)
            .addQuery("size",20)
            .add("cid","_"+RxDataStoreUtil.getRxDataStoreUtil().getString(SpKeys.SP_KEY_DEVICE_ID,""))
            .toObservableBaseResp()
    }

    fun paikeDetail(uuid:String?): ObservableCall<PaiKeVideoInfo> {
        // The login suffix selects "detail" or "detailUnlogin". cid is sent either way.
        return postRequest("/paike/api/v1/video/videos/detail"+ if (isLogin()) "" else "Unlogin")
            .add("uuid",uuid)
            .add("cid","_"+RxDataStoreUtil.getRxDataStoreUtil().getString(SpKeys.SP_KEY_DEVICE_ID,""))
            .toObservableBaseResp()
    }

    /**
     * 镜花缘推荐
     */
    fun jhhRecomlist(): ObservableCall<BaseListResp<JhhInfo>> {
        // Always asks for page 0 with size 999 in a single call, so callers do no paging here.
        return (postRequest("/entry/api/v1/entry/entry-infos/recomlist"+ if (isLogin()) "" else "Unlogin")
            .addQuery("page",0) as RxHttpFormParam)
            .addQuery("size",999)
            .toObservableBaseResp()
    }

    /**
     * 镜花缘关注
     */
    fun jhhFollowList(page: Int?,size: Int?): ObservableCall<BaseListResp<JhhInfo>> {
        // Both page and size come from the caller, unlike most lists here, which fix size at 20.
        return (postRequest("/entry/api/v1/entry/member-entries/list")
            .addQuery("page",page) as RxHttpFormParam)
            .addQuery("size",size)
            .toObservableBaseResp()
    }

    /**
     * 镜花缘详情
     */
    fun jhhDetail(uuid: String?): ObservableCall<JhhInfo> {
        // For logged-out users the path becomes ".../entry-infos/viewUnlogin".
        return postRequest("/entry/api/v1/entry/entry-infos/view"+ if (isLogin()) "" else "Unlogin")
            .add("uuid",uuid)
            .toObservableBaseResp()
    }

    /**
     * 镜花缘列表
     */
    fun jhhNewsList(uuid:String?,queryType:String?,page:Int?): ObservableCall<NewsListResp<NewsInfo>> {
        // uuid and queryType go in the body, while page and a fixed size of 20 go in the query.
        // The ipColumnNewsList method sends the same shape to the "/ipc" service.
        return (postRequest("/entry/api/v1/entry/entry-infos/search"+ if (isLogin()) "" else "Unlogin")
            .add("uuid",uuid)
            .add("queryType",queryType)
            .addQuery("page",page) as RxHttpFormParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * 镜花缘关注
     */
    fun jhhFollow(entryid: String?,deleted: Boolean?): ObservableCall<String> {
        // Follows or unfollows by the deleted flag. ipColumnFollow and followXc send the same
        // fields to the "/ipc" service.
        return postRequest("/entry/api/v1/entry/member-entries/create")
            .add("entryid",entryid)
            .add("deleted",deleted)
            .toObservableBaseResp()
    }

    /**
     * 镜花缘 分类
     */
    fun jhhCategorize(): ObservableCall<List<JhhCategorizeInfo>> {
        // Sends no fields. It returns the full category list in one response.
        return postRequest("/entry/api/v1/entry/classify-menage/query")
            .toObservableBaseResp()
    }

    /**
     * 镜花缘 搜索
     */
    fun jhhSearch(classifyid: String?,entryname: String?,page: Int?): ObservableCall<BaseListResp<JhhInfo>> {
        // classifyid and entryname are filters sent in the body. ipColumnSearch below sends the
        // same fields to the "/ipc" service.
        return (postRequest("/entry/api/v1/entry/entry-infos/list"+ if (isLogin()) "" else "Unlogin")
            .add("classifyid",classifyid)
            .add("entryname",entryname)
            .addQuery("page",page) as RxHttpFormParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * 镜花缘 根据columnID获取栏目所有参数
     */
    fun getJhhInfoByColumID(columnid: String?): ObservableCall<JhhArticleResp> {
        // Looks up entries by column id. The login suffix selects the "focusByColumnUnlogin"
        // variant for logged-out users.
        return postRequest("/entry/api/v1/entry/member-entries/focusByColumn"+ if (isLogin()) "" else "Unlogin")
            .add("columnid",columnid)
            .toObservableBaseResp()
    }

    /**
     * 获取文章来源
     */
    fun getArticleSource(oid: String?): ObservableCall<ArticleSourceResp> {
        // Unlike most interaction calls, this one is built on ServiceConfig.newsUrl, so it does
        // not use the default domain.
        return postRequest(ServiceConfig.newsUrl+"/interaction/api/v1/interaction/members/storyAuthorInfo")
            .add("oid",oid)
            .toObservableBaseResp()
    }

    /*
      分享
     */
    fun shareAdd(articleid: String?,storytype: String?): ObservableCall<AddPointResp> {
        // For logged-out users the path becomes ".../article-extnums/shareUnlogin". The response
        // is an AddPointResp.
        return postRequest("/interaction/api/v1/interaction/article-extnums/share"+ if (isLogin()) "" else "Unlogin")
            .add("articleid",articleid)
            .add("storytype",storytype)
            .toObservableBaseResp()
    }

    /**
     * 获取移动端默认配置
     */
    fun getAppTheme(): ObservableCall<ThemeInfo> {
        // A GET with no parameters and no cache mode, so a network failure reaches the subscriber
        // as an error.
        return getRequest("/mas/api/v1/mcms/system-theme-manage")
            .toObservableBaseResp()
    }

    fun getStartAd(): ObservableCall<List<StartAdInfo>> {
        // Sends no fields. The result is a plain list of StartAdInfo.
        return postRequest("/ad/api/v1/ads/ac-ui-configs/list")
            .toObservableBaseResp()
    }

    /**
     * 获取直播间人数
     */
    fun getLiveRoomNum(articleId:String?): ObservableCall<String> {
        // Sends articleId only. The count comes back as a String.
        return postRequest("/interaction/api/v1/interaction/article-extnums/live/member/count")
            .add("articleId",articleId)
            .toObservableBaseResp()
    }

    /**
     * 获取分享链接
     */
    fun getShareUrl(uuid: String?,type: Int?): ObservableCall<ShareInfo> {
        // getShortUrl sends the same uuid and type fields to the ".../url/poster" endpoint and
        // parses the same ShareInfo.
        return postRequest("/share/api/v1/share/url")
            .add("uuid",uuid)
            .add("type",type)
            .toObservableBaseResp()
    }

    fun getShortUrl(uuid: String?,type: Int?): ObservableCall<ShareInfo> {
        return postRequest("/share/api/v1/share/url/poster")
            .add("uuid",uuid)
            .add("type",type)
            .toObservableBaseResp()
    }

    /**
     * 阅读计数递增
     */
    fun readAdd(readList: List<ReadReqInfo>): ObservableCall<AddPointResp> {
        // The whole readList batch goes in one request. The path is "login/addClick" when logged
        // in and plain "addClick" otherwise.
        return postRequest(if (isLogin())"/interaction/api/v1/interaction/article-extnums/login/addClick"
        else "/interaction/api/v1/interaction/article-extnums/addClick")
            .add("readList",readList)
            .toObservableBaseResp()
    }

    fun getNewsVoiceUrl(id:String?): ObservableCall<NewsVoiceInfo> {
        // The id is interpolated directly instead of through addPath, so a null id becomes the
        // literal segment "null".
        return getRequest("/interaction/api/v1/interaction/story-voices/$id")
            .toObservableBaseResp()
    }

    /**
     * 获取每日一题题目
     */
    fun getDailyQuestion(data:String?): ObservableCall<DailyQuestionInfo> {
        // The login state inserts an "unlogin/" segment before the data value. For example, logged
        // out with data "d1" gives ".../exam-topic-infos/unlogin/d1".
        return getRequest("/activity/api/v1/story/exam-topic-infos/"+(if (isLogin())"" else "unlogin/")+data)
            .toObservableBaseResp()
    }

    /**
     *获取答题记录
     */
    fun getQuestionRecord(): ObservableCall<DailyQuestionRecordInfo> {
        // Sends no fields. The record is looked up for the member identified by the Authorization
        // header.
        return postRequest("/activity/api/v1/mrdt/answer/record")
            .toObservableBaseResp()
    }

    /**
     * 获取时间区间
     */
    fun getDailyQuestionDataRange(): ObservableCall<DataRangeInfo> {
        // A GET with no parameters. The result is a DataRangeInfo.
        return getRequest("/activity/api/v1/mrdt/answer/date")
            .toObservableBaseResp()
    }

    /**
     * 提交每日一题
     */
    fun answerDailyQuestion(
        userAnswer:String?,
        uuid:String?,
        topicId:String?,
        answerDate:String?,
        answerFlag:String?
    ): ObservableCall<DailyAnswerInfo> {
        // Five answer fields are forwarded as given. The answer is checked by the server, not in
        // this code.
        return postRequest("/activity/api/v1/mrdt/answer")
            .add("userAnswer",userAnswer)
            .add("uuid",uuid)
            .add("topicId",topicId)
            .add("answerDate",answerDate)
            .add("answerFlag",answerFlag)
            .toObservableBaseResp()
    }

    /**
     * 推荐模块
     */
    fun getRecommendEntry(): ObservableCall<List<RecommendEntryInfo>> {
        // A plain GET that returns a list of RecommendEntryInfo.
        return getRequest("/activity/api/v1/activity/lamp")
            .toObservableBaseResp()
    }

    /**
     * 获取答题历史记录列表
     */
    fun getHistoryAnswerList(page:Int?): ObservableCall<BaseListResp<HistoryAnswerInfo>> {
        // On a GET builder, add places page and the fixed size of 20 into the query string.
        return getRequest("/activity/api/v1/activity/records")
            .add("page",page)
            .add("size",20)
            .toObservableBaseResp()
    }

    /**
     * 获取首页广告
     */
    fun getHomeAdInfo(): ObservableCall<List<HomeAdInfo>> {
        // A plain GET that returns a list of HomeAdInfo.
        return getRequest("/ad/api/v1/information/ad-serving-configs/enable/list/v3")
            .toObservableBaseResp()
    }

    /**
     * 登录加积分
     */
    fun addLoginScore():ObservableCall<AddPointResp>{
        // Sends no fields. The points go to the member identified by the Authorization header.
        return postRequest("/account/api/v1/score/login/add/score")
            .toObservableBaseResp()
    }

    /**
     * 记者私信发送
     */
    fun sendReporterMessage(
        fromType:Int?,
        fromUser:String?,
        toUser:String?,
        content:String?):ObservableCall<ReporterMessageInfo>{
        // fromType, fromUser, toUser and content are all forwarded. The response is the stored
        // ReporterMessageInfo.
        return postRequest("/interaction/api/v1/interaction/letter-infos")
            .add("fromType",fromType)
            .add("fromUser",fromUser)
            .add("toUser",toUser)
            .add("content",content)
            .toObservableBaseResp()
    }

    /**
     * 私信聊天列表
     */
    fun getChatList(
        fromUser:String?,
        page:Int
    ):ObservableCall<BaseListResp<ReporterMessageInfo>>{
        // fromUser goes in the body, and paging goes in the query with size 20.
        return (postRequest("/interaction/api/v1/interaction/letter-infos/page")
            .add("fromUser",fromUser)
            .addQuery("page",page)as RxHttpFormParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * 获取记者聊天记录
     */
    fun getReporterChatHistory(
        fromUser:String?,
        toUser:String?,
        page:Int,
        createTimestamp:String?
    ):ObservableCall<BaseListResp<ReporterMessageInfo>>{
        // createTimestamp is sent in the body next to both user ids. page and size stay in the
        // query.
        return (postRequest("/interaction/api/v1/interaction/letter-infos/chat/page")
            .add("fromUser",fromUser)
            .add("toUser",toUser)
            .add("createTimestamp",createTimestamp)
            .addQuery("page",page)as RxHttpFormParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * 获取记者聊天消息未读数量
     */
    fun getUnReadNum():ObservableCall<List<MessageUnReadInfo>>{
        // The response is a list of MessageUnReadInfo, not a single count.
        return getRequest("interaction/api/v1/interaction/message-chats/noRead")
            .toObservableBaseResp()
    }

    /**
     * 清空当前用户下所有的未读消息
     */
    fun clearUnRead(): ObservableCall<Any>{
        // The response type is Any, so callers only learn whether the call succeeded.
        return getRequest("interaction/api/v1/interaction/message-chats/clear")
            .toObservableBaseResp()
    }

    /**
     * 获取更多记者列表
     */
    fun getMoreReporterList(
        page:Int
    ):ObservableCall<MoreReporterResp>{
        // The cast to RxHttpNoBodyParam mirrors the form casts elsewhere. Paging is by query with
        // size 20.
        return (getRequest("/interaction/api/v1/interaction/members/listReporterV2")
            .addQuery("page",page) as RxHttpNoBodyParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * 根据记者姓名查询记者列表
     */
    fun searchReporter(reporterName: String?,page: Int): ObservableCall<BaseListResp<ReporterDetailInfo>> {
        // Paging goes in the query and reporterName in the body.
        return (postRequest("interaction/api/v1/member/reporters/list")
            .addQuery("page",page)as RxHttpFormParam)
            .addQuery("size",20)
            .add("reporterName",reporterName)
            .toObservableBaseResp()
    }

    /**
     * 获取区块链详情
     */
    fun getBlockchainDetail(id: String?): ObservableCall<List<BlockchainModel>> {
        // Built with RxHttp.get directly, so none of the common headers or Authorization are
        // added. id is concatenated into the query string without addQuery.
        return RxHttp.get("/share/api/v1/share/get/articleEvidence?originId=$id")
            .toObservableBaseResp()
    }

    /**
     * 天气
     */
    suspend fun getLocalWeather(cityname:String?,scope: CoroutineScope): Deferred<LocalWeatherResp> {
        // toAwait uses BaseRxHttp.wrapBaseRespParser built from the reified LocalWeatherResp type,
        // and async(scope) starts the request in the caller's scope and returns its Deferred.
        // Cancelling that scope cancels the request, and callers get the result or the failure
        // through await().
        return postRequest("/activity/api/v1/activity/weather")
            .add("cityname",cityname)
            .toAwait(BaseRxHttp.wrapBaseRespParser<LocalWeatherResp>(javaTypeOf<LocalWeatherResp>())).async(scope)
    }

    /**
     * 获取推荐标题
     */
    suspend fun getAiRecommend(scope: CoroutineScope): Deferred<List<AiRecommendItem>> {
        // The same Deferred pattern as getLocalWeather, with the parser built for List of
        // AiRecommendItem.
        return getRequest("/activity/api/v1/activity/lamp/config")
            .toAwait(BaseRxHttp.wrapBaseRespParser<List<AiRecommendItem>>(javaTypeOf<List<AiRecommendItem>>()))
            .async(scope)
    }

    /**
     * AI人生启示录
     */
    suspend fun sendAnswer(
        scope: CoroutineScope,
        question: String?,
        clientId: String?
    ): Deferred<AiPeopleAnswerResp> {
        // question and clientId go in the form body. The reply is parsed into AiPeopleAnswerResp
        // through the same wrapped parser pattern.
        return postRequest("/activity/api/v1/activity/ask-answer/ai")
            .add("question",question)
            .add("clientId",clientId)
            .toAwait(BaseRxHttp.wrapBaseRespParser<AiPeopleAnswerResp>(javaTypeOf<AiPeopleAnswerResp>()))
            .async(scope)
    }

    /**
     * AI流式问答，结果通过listener逐段回调
     */
    suspend fun startAiChatClient(
        scope: CoroutineScope,
        question: String?,
        listener: (StreamAnswerModel) -> Unit
    ): Deferred<Response> {
        // All three timeouts are set to Int.MAX_VALUE milliseconds, 2147483647 ms or about 24.8
        // days, so a long streamed answer is not cut off by a timeout. AiChatStreamParser receives
        // the listener, and the Deferred yields the raw OkHttp Response.
        return postRequest("/activity/api/v1/activity/ask-answer/connectV3")
            .add("question",question)
            .connectTimeout(Int.MAX_VALUE.toLong())
            .readTimeout(Int.MAX_VALUE.toLong())
            .writeTimeout(Int.MAX_VALUE.toLong())
            .toAwait(AiChatStreamParser(listener))
            .async(scope)
    }

    /**
     * 搜索动态列表
     */
    fun searchDynamicList(
        keyword: String,
        loginUserId: String,
        pageNumber: Int,
        pageSize: Int,
    ): ObservableCall<DynamicsData> {
         // The keyword itself fills a path segment, so it is part of the URL rather than the
         // query. The trailing comma in the getRequest call is only Kotlin syntax.
         return getRequest(ServiceConfig.newsUrl + "/circle/oapi/dynamics/{keyword}/{loginUserId}/{pageNumber}/{pageSize}.json",)
            .addPath("keyword", keyword)
            .addPath("loginUserId", loginUserId)
            .addPath("pageNumber", pageNumber)
            .addPath("pageSize", pageSize)
            .toObservableBaseResp()
    }

    /**
     * 获取动态推荐列表
     */
    fun getDynamicList(
        loginUserId: String,
        pageNumber: Int,
        pageSize: Int,
    ): ObservableCall<DynamicsData> {
        // loginUserId, pageNumber and pageSize fill the three path placeholders. There is no cache
        // mode, so failures reach the caller as errors.
        return getRequest(ServiceConfig.newsUrl + "/circle/oapi/dynamic-recommends/{loginUserId}/{pageNumber}/{pageSize}.json",)
            .addPath("loginUserId", loginUserId)
            .addPath("pageNumber", pageNumber)
            .addPath("pageSize", pageSize)
            .toObservableBaseResp()
    }

    /**
     * 获取派客好物列表 惠选(严选)
     */
    fun getDynamicListEpai(
        loginUserId: String,
        pageNumber: Int,
        pageSize: Int,
    ): ObservableCall<DynamicsData> {
        // The same placeholders as getDynamicList on the dynamic-goods path.
        return getRequest(ServiceConfig.newsUrl + "/circle/oapi/dynamic-goods/{loginUserId}/{pageNumber}/{pageSize}.json",)
            .addPath("loginUserId", loginUserId)
            .addPath("pageNumber", pageNumber)
            .addPath("pageSize", pageSize)
            .toObservableBaseResp()
    }

    /**
     * 获取关注动态列表
     */
    fun getFollowDynamicList(
        loginUserId: String,
        pageNumber: Int,
        pageSize: Int,
    ): ObservableCall<DynamicsData> {
        // The "private" path segment sits under the same circle service. Authorization is attached
        // by getRequest when a token exists.
        return getRequest(ServiceConfig.newsUrl + "/circle/api/v1/private/follow/dynamics/{loginUserId}/{pageNumber}/{pageSize}.json",)
            .addPath("loginUserId", loginUserId)
            .addPath("pageNumber", pageNumber)
            .addPath("pageSize", pageSize)
            .toObservableBaseResp()
    }

    /**
     * 获取推荐话题列表
     */
    fun getRecommendSubject(
        pageNumber: Int,
        pageSize: Int,
    ): ObservableCall<RecommendSubjectData> {
        // Two placeholders only. No user id is part of this path.
        return getRequest(ServiceConfig.newsUrl + "/circle/oapi/subject-recommends/{pageNumber}/{pageSize}.json",)
            .addPath("pageNumber", pageNumber)
            .addPath("pageSize", pageSize)
            .toObservableBaseResp()
    }

    /**
     * 获取话题列表
     */
    fun getSubjectList(
        status: String,
        keyword: String,
        pageNumber: Int,
        pageSize: Int,
    ): ObservableCall<RecommendSubjectData> {
        // status and keyword are path segments, so both need values. The parameter types are
        // non-null.
        return getRequest(ServiceConfig.newsUrl + "/circle/oapi/subjects/{status}/{keyword}/{pageNumber}/{pageSize}.json",)
            .addPath("status", status)
            .addPath("keyword", keyword)
            .addPath("pageNumber", pageNumber)
            .addPath("pageSize", pageSize)
            .toObservableBaseResp()
    }

    /**
     * 获取话题中的动态
     */
    fun getDynamicsListBySubject(
        subjectId: String,
        loginUserId: String,
        pageNumber: Int,
        pageSize: Int,
    ): ObservableCall<DynamicsData> {
        // subjectId and loginUserId come before the paging segments, and all four placeholders are
        // filled by name.
        return getRequest(ServiceConfig.newsUrl + "/circle/oapi/subjects/{subjectId}/dynamics/{loginUserId}/{pageNumber}/{pageSize}.json",)
            .addPath("subjectId", subjectId)
            .addPath("loginUserId", loginUserId)
            .addPath("pageNumber", pageNumber)
            .addPath("pageSize", pageSize)
            .toObservableBaseResp()
    }

    /**
     * 获取用户id获取该用户的动态列表
     */
    fun getDynamicsListByUserID(
        userId: String,
        loginUserId: String,
        pageNumber: Int,
        pageSize: Int,
    ): ObservableCall<DynamicsData> {
        // The same layout as the subject variant, with the userId segment instead.
        return getRequest(ServiceConfig.newsUrl + "/circle/oapi/users/{userId}/dynamics/{loginUserId}/{pageNumber}/{pageSize}.json",)
            .addPath("userId", userId)
            .addPath("loginUserId", loginUserId)
            .addPath("pageNumber", pageNumber)
            .addPath("pageSize", pageSize)
            .toObservableBaseResp()
    }

    /**
     * 根据话题ID获取话题详情
     */
    fun getSubjectDetail(uuid: String): ObservableCall<FriendModel.SubjectModel> {
        // When logged out, loginUserId is the literal "undefined". For example, uuid "t1" gives
        // ".../subjects/undefined/t1.json".
        return getRequest(ServiceConfig.newsUrl + "/circle/oapi/subjects/{loginUserId}/{uuid}.json",)
            .addPath("uuid", uuid)
            .addPath("loginUserId", if (isLogin()) ResourcePreloadUtil.getPreload().userInfoModel?.id else "undefined")
            .toObservableBaseResp()
    }

    /**
     * 热门活动
     */
    fun getHotActivity(): ObservableCall<List<ActivityModel>> {
        // A POST with no fields on the newsUrl host. The result is a plain list of ActivityModel.
        return postRequest(ServiceConfig.newsUrl + "/circle/api/v1/ics/relate/activityHot")
            .toObservableBaseResp()
    }

    /**
     * 保存动态
     */
    fun saveDynamics(type: String, map: Map<String, *>): ObservableCall<DynamicsData.DynamicsItem> {
        // The mixed map is split by the two helpers below. File values go to addFiles, while
        // String and null values become multipart parts. For example {"text":"hi", "img":File,
        // "tag":null, "n":3} sends text and tag as parts, img as a file, and drops n.
        return postRequest(ServiceConfig.newsUrl + "/circle/api/v1/private/circles/default/{type}/dynamics",)
            .addPath("type", type)
            .addFiles(generateRequestFile(map))
            .addParts(generateRequestBody(map))
            .toObservableBaseResp()
    }

    /**
     * Turns the String and null entries of the map into multipart RequestBody parts keyed by their
     * map key. A HashMap is used, so the order of parts is not kept.
     */
    private fun generateRequestBody(requestDataMap: Map<String, *>): Map<String, RequestBody> {
        val descriptionMap = HashMap<String, RequestBody>()
        for (key in requestDataMap.keys) {
            val value = requestDataMap[key]
            // A null value still produces a part, with empty content, so its key is present in the
            // request.
            if (value == null) {
                val description =
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "")
                descriptionMap[key] = description
                continue
            }
            // Only Strings are converted. File entries are handled by generateRequestFile, and any
            // other type, such as an Int, is skipped by both helpers.
            if (value is String) {
                val description =
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), value)
                descriptionMap[key] = description
            }
        }
        return descriptionMap
    }

    /**
     * Collects only the File values. LinkedHashMap keeps the map's iteration order for the
     * uploaded files.
     */
    private fun generateRequestFile(requestDataMap: Map<String, *>): Map<String, File> {
        val descriptionMap = LinkedHashMap<String, File>()
        for (key in requestDataMap.keys) {
            val value = requestDataMap[key]
            if (value is File) {
                descriptionMap[key] = value
            }
        }
        return descriptionMap
    }

    /**
     * 获取我的服务
     */
    fun getMineService(): ObservableCall<List<MineServiceResp>> {
        // A POST with no fields. The result is a list of MineServiceResp.
        return postRequest("/mas/api/v1/mcms/system-themes/queryServiceDataSet")
            .toObservableBaseResp()
    }

    /**
     * 获取数字服务小程序
     */
    fun getRecommendService():ObservableCall<List<XJSServiceModel>>{
        // A POST with no fields. It returns recommended XJSServiceModel items.
        return postRequest("/mas/api/v1/mcms/system-themes/queryRecommend")
            .toObservableBaseResp()
    }

    /**
     * 根据type获取对应的小程序列表
     */
    fun getServiceByType(type: Int):ObservableCall<List<XJSServiceModel>>{
        // type is an Int sent as a single form field.
        return postRequest("/mas/api/v1/mcms/system-themes/querySpecialList")
            .add("type", type)
            .toObservableBaseResp()
    }

    /**
     * 获取所有服务小程序
     */
    fun getAllService():ObservableCall<List<XJSServiceClass>>{
        // Returns the services grouped as XJSServiceClass, unlike the flat XJSServiceModel lists
        // above.
        return postRequest("/mas/api/v1/mcms/system-themes/queryServiceList")
            .toObservableBaseResp()
    }

    /**
     * 获取活动列表
     */
    fun getActivityList(keyword: String?,status: Int?,pageNumber: Int,pageSize: Int): ObservableCall<BaseListResp<ActivityModel>> {
        // keyword and status go in the body, and page and size go in the query, both taken from
        // the caller.
        return (postRequest(ServiceConfig.newsUrl + "/circle/api/v1/ics/relate/activityList/v2")
            .add("keyword", keyword)
            .add("status", status)
            .addQuery("page", pageNumber)as RxHttpFormParam)
            .addQuery("size", pageSize)
            .toObservableBaseResp()
    }

    /**
     * 获取举报理由
     */
    fun getReportReason(): ObservableCall<ReportReasonResp> {
        // dictionaryType is always "reportType". getCommentReportReason fetches a different list
        // from a different endpoint.
        return postRequest("/message/api/v1/user/pull-list")
            .add("dictionaryType","reportType")
            .toObservableBaseResp()
    }

    /**
     * 举报
     */
    fun reportCreate(objectId:String?,objectName:String?,reportType:String?,objectType:String?): ObservableCall<String> {
        // The four fields are forwarded as given.
        return postRequest("/message/api/v1/reports/create")
            .add("objectId",objectId)
            .add("objectName",objectName)
            .add("reportType",reportType)
            .add("objectType",objectType)
            .toObservableBaseResp()
    }

    /**
     * 活动详情
     */
    fun getActivityDetail(id: String?): ObservableCall<ActivityModel> {
        // id fills {id} on the newsUrl host.
        return getRequest(ServiceConfig.newsUrl + "/circle/api/v1/ics/relate/activity/{id}")
            .addPath("id",id)
            .toObservableBaseResp()
    }

    /**
     * 关注话题
     */
    fun followSubject(subjectId: String?): ObservableCall<String> {
        // Follow and unfollow share this exact URL. removeFollowSubject below sends DELETE instead
        // of POST.
        return postRequest(ServiceConfig.newsUrl + "/circle/api/v1/private/follow/subjects/{subjectId}")
            .addPath("subjectId",subjectId)
            .toObservableBaseResp()
    }

    /**
     * 取消关注话题
     */
    fun removeFollowSubject(subjectId: String?): ObservableCall<String> {
        // Goes through deleteRequest, so the HTTP method is DELETE while the param is still a form
        // param.
        return deleteRequest(ServiceConfig.newsUrl + "/circle/api/v1/private/follow/subjects/{subjectId}")
            .addPath("subjectId",subjectId)
            .toObservableBaseResp()
    }

    /**
     * 获取动态详情
     */
    fun getFriendDetail(uuid: String?,
                        loginUserId: String?,): ObservableCall<DynamicsData.DynamicsItem> {
        // Both uuid and loginUserId are path segments. There are no query fields.
        return getRequest(ServiceConfig.newsUrl + "/circle/oapi/dynamics/{uuid}/{loginUserId}.json")
            .addPath("uuid", uuid)
            .addPath("loginUserId", loginUserId)
            .toObservableBaseResp()
    }

    /**
     * 动态回复
     */
    fun postNewsDiscuss(
        dynamicId: String?,
        params: Map<String, String>,
    ): ObservableCall<String> {
        // addPath fills {dynamicId}, and the caller's params map becomes the form body. The cast
        // keeps the chain typed as a form param before addAll.
        return (postRequest(ServiceConfig.newsUrl + "/circle/api/v1/private/dynamics/{dynamicId}/comments",)
            .addPath("dynamicId", dynamicId) as RxHttpFormParam)
            .addAll(params)
            .toObservableBaseResp()
    }

    /**
     * 回复列表
     */
    fun getFriendDiscussList(
        id: String?,
        loginUserId: String?,
        pageNumber: Int,
        pageSize: Int,
    ): ObservableCall<FriendDiscussData> {
        // Four path placeholders. The getFriendReplyList method adds the comment id for the nested
        // replies.
        return getRequest(ServiceConfig.newsUrl + "/circle/oapi/dynamics/{id}/comments/{loginUserId}/{pageNumber}/{pageSize}.json",)
            .addPath("id", id)
            .addPath("loginUserId", loginUserId)
            .addPath("pageNumber", pageNumber)
            .addPath("pageSize", pageSize)
            .toObservableBaseResp()
    }

    /**
     * 点赞
     */
    fun friendLike(
        dynamicId: String?,
    ): ObservableCall<String> {
        // The dynamic id is sent twice: in the path, and as the body field "itemId". platform is
        // always "1". postNewsZan and postReplyZan repeat this pattern for comments and replies.
        return postRequest(ServiceConfig.newsUrl + "/circle/api/v1/private/likes/dynamics/{dynamicId}")
            .addPath("dynamicId",dynamicId)
            .add("itemId", dynamicId)
            .add("platform", "1")
            .toObservableBaseResp()
    }

    /**
     * 删除动态
     */
    fun deleteFriendDetail(
        uuid: String?,
    ): ObservableCall<String> {
        // The uuid is sent in the form body. The {uuid} placeholder in the path is filled
        // through addPath.
        return deleteRequest(ServiceConfig.newsUrl + "/circle/api/v1/private/circles/default/dynamics/{uuid}")
            .addPath("uuid",uuid)
            .add("uuid",uuid)
            .toObservableBaseResp()
    }

    /**
     * 获取用户信息
     */
    fun getMemberDetail(otherMemberId:String?): ObservableCall<PaiKeUserInfo> {
        // otherMemberId!! throws NullPointerException before any request is built when the id is
        // null.
        val map = HashMap<String, RequestBody>()
        val description = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), otherMemberId!!)
        map["otherMemberId"] = description
        // Logged-out users get the "otherMemberInfoUnlogin" path. The single part built above is
        // attached through addParts.
        return postRequest("interaction/api/v1/interaction/members/otherMemberInfo"+if (isLogin()) "" else "Unlogin")
            .addParts(map)
            .toObservableBaseResp()
    }

    /**
     * 评论二回复
     */
    fun postReplyById(dynamicId: String?,commentId: String?,body:Map<String, String>): ObservableCall<String> {
        // Both ids fill path placeholders, and the reply content comes from the body map.
        return (postRequest(ServiceConfig.newsUrl + "/circle/api/v1/private/dynamics/{dynamicId}/comments/{commentId}/replies",)
            .addPath("dynamicId", dynamicId)
            .addPath("commentId", commentId)as RxHttpFormParam)
            .addAll(body)
            .toObservableBaseResp()
    }

    /**
     * 回复点赞
     */
    fun postNewsZan(commentId: String?): ObservableCall<String> {
        // The comment id is both the path value and itemId, with the fixed platform "1".
        return postRequest(ServiceConfig.newsUrl + "/circle/api/v1/private/likes/comments/{commentId}",)
            .addPath("commentId", commentId)
            .add("itemId", commentId)
            .add("platform", "1")
            .toObservableBaseResp()
    }

    /**
     * 回复二次回复点赞
     */
    fun postReplyZan(replyId: String?): ObservableCall<String> {
        // The same pattern for replies. replyId fills the path and is sent as itemId.
        return postRequest(ServiceConfig.newsUrl + "/circle/api/v1/private/likes/replies/{replyId}",)
            .addPath("replyId", replyId)
            .add("itemId", replyId)
            .add("platform", "1")
            .toObservableBaseResp()
    }

    /**
     * 获取默认参数
     */
    fun getDefaultParameters(): ObservableCall<DefaultParametersModel> {
        // A GET with no parameters on the newsUrl host.
        return getRequest(ServiceConfig.newsUrl + "/circle/oapi/common-param/groups/default.json")
            .toObservableBaseResp()
    }

    /**
     * 个人评论列表
     */
    fun getUserCommentList(userId:String?,page:Int?): ObservableCall<BaseListResp<PaiKeCommentModel>> {
        // A logged-in user adds a "login/" segment, for example ".../discusses/login/list/story".
        // userId is sent as the query key "uuid".
        return (postRequest("/interaction/api/v1/interaction/discusses/"+(if (isLogin()) "login/" else "")+"list/story")
            .addQuery("uuid",userId)
            .addQuery("page",page) as RxHttpFormParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }
    /**
     * 删除评论
     */
    fun deleteNewsDiscuss(commentId: String?): ObservableCall<String> {
        // A DELETE through deleteRequest with the comment id in the path only.
        return deleteRequest(ServiceConfig.newsUrl + "/circle/api/v1/manage/comments/{commentId}")
            .addPath("commentId", commentId)
            .toObservableBaseResp()
    }

    /**
     * 派客粉丝列表
     */
    fun getFollowFans(page:Int): ObservableCall<List<FollowUserResp>> {
        // Paged like the other follow lists, but parsed as a plain List rather than BaseListResp.
        return (postRequest("/interaction/api/v1/interaction/focuse/listMyPaikeFans")
            .addQuery("page",page)as RxHttpFormParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }
    /**
     * 获取关注的话题列表
     */
    fun getFollowSubjectByUserId(loginUserId: String?,
                                 pageNumber: Int?,
                                 pageSize: Int?): ObservableCall<RecommendSubjectData> {
        // All three values are path segments. They are nullable here, while the other circle lists
        // take non-null values.
        return getRequest(ServiceConfig.newsUrl + "/circle/api/v1/private/follow/subjects/{loginUserId}/{pageNumber}/{pageSize}.json")
            .addPath("loginUserId", loginUserId)
            .addPath("pageNumber", pageNumber)
            .addPath("pageSize", pageSize)
            .toObservableBaseResp()
    }
    /**
     * 获取我的活动列表
     */
    fun getMyActivityListByParams(checkType: String?,
                                  page: Int): ObservableCall<BaseListResp<HistoryActivityModel>> {
        // checkType is added to the query after the cast, together with page and the fixed size of
        // 20.
        return (getRequest(ServiceConfig.newsUrl + "/circle/api/v1/ics/relate/listUserParticipation")
            .addQuery("page",page)as RxHttpNoBodyParam)
            .addQuery("size",20)
            .addQuery("checkType",checkType)
            .toObservableBaseResp()
    }

    /**
     * 获取我的证书列表
     */
    fun getActivityCertListByParams(page: Int): ObservableCall<BaseListResp<CertModel>> {
        // Paged by query with size 20. No filter fields are sent.
        return (getRequest(ServiceConfig.newsUrl + "/circle/api/v1/ics/relate/listUserCertificates")
            .addQuery("page",page)as RxHttpNoBodyParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     *搜索用户
     */
    fun searchUser(keyword: String?,page: Int): ObservableCall<BaseListResp<PaiKeUserInfo>> {
        // otherMemberId is the preloaded user id when logged in and "undefined" otherwise. All
        // four values, keyword included, go in the query string.
        return (postRequest("/interaction/api/v1/interaction/members/otherMemberInfoList")
            .addQuery("otherMemberId",if (isLogin())ResourcePreloadUtil.getPreload().userInfoModel?.id else "undefined")
            .addQuery("page",page)
            .addQuery("size",20) as RxHttpFormParam)
            .addQuery("keyword",keyword)
            .toObservableBaseResp()
    }
    /**
     * 上传文件
     */
    fun upLoadCommonFile(path: String?): ObservableCall<String> {
        // Attaches the file as "file", like upLoadFile, but to the "upload/multi" endpoint.
        return postRequest("/appfile/api/v1/file/transform/upload/multi")
            .addFile("file",path)
            .toObservableBaseResp()
    }

    /**
     * Five path placeholders, with the dynamic and comment ids ahead of the user and paging
     * segments.
     */
    fun getFriendReplyList(
        dynamicId: String?,
        commentId: String?,
        loginUserId: String?,
        pageNumber: Int,
        pageSize: Int,
    ): ObservableCall<FriendDiscussData> {
        return getRequest(ServiceConfig.newsUrl + "/circle/oapi/dynamics/{dynamicId}/comments/{commentId}/replies/{loginUserId}/{pageNumber}/{pageSize}.json",)
            .addPath("dynamicId", dynamicId)
            .addPath("commentId", commentId)
            .addPath("loginUserId", loginUserId)
            .addPath("pageNumber", pageNumber)
            .addPath("pageSize", pageSize)
            .toObservableBaseResp()
    }

    /**
     * 活动点击
     */
    fun activityClick(activityId: String?): ObservableCall<String> {
        // A GET whose only input is the activity id in the path. The response is a String.
        return getRequest(ServiceConfig.newsUrl+"/circle/api/v1/ics/relate/click/{activityId}")
            .addPath("activityId",activityId)
            .toObservableBaseResp()
    }

    /**
     * 获取举报原因
     */
    fun getCommentReportReason(): ObservableCall<List<CommentReportReasonResp>> {
        // dictCode is always "report_status". The result is a list of CommentReportReasonResp.
        return getRequest("/interaction/api/v1/interaction/dict-items/listDictCode")
            .addQuery("dictCode","report_status")
            .toObservableBaseResp()
    }

    /**
     * 提交举报
     */
    fun commentReport(reportStatus:String?,discussUuid:String?,reportedUuid:String?,reportedContent:String?): ObservableCall<String> {
        // "create" is used when logged in and "nologinCreate" otherwise. The four report fields
        // are the same in both cases.
        return postRequest("/interaction/api/v1/interaction/discuss-reports/"+if (isLogin()) "create" else "nologinCreate")
            .add("reportStatus",reportStatus)
            .add("discussUuid",discussUuid)
            .add("reportedUuid",reportedUuid)
            .add("reportedContent",reportedContent)
            .toObservableBaseResp()
    }

    /**
     * 获取新闻专题
     */
    fun getNewsSpecial(storyId:String?): ObservableCall<BaseListResp<NewsInfo>> {
        // storyId fills the path of the newsUrl search endpoint. There is no cache mode.
        return getRequest(ServiceConfig.newsUrl +"/search/subject/story/{storyId}.json")
            .addPath("storyId",storyId)
            .toObservableBaseResp()
    }

    /**
     * 镜像渊 搜索
     */
    fun ipColumnSearch(classifyid: String?,entryname: String?,page: Int?): ObservableCall<BaseListResp<JhhInfo>> {
        // The same request shape as jhhSearch, sent to the "/ipc" service.
        return (postRequest("/ipc/api/v1/entry/entry-infos/list"+ if (isLogin()) "" else "Unlogin")
            .add("classifyid",classifyid)
            .add("entryname",entryname)
            .addQuery("page",page) as RxHttpFormParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * 镜像渊 栏目轮播
     */
    fun ipColumnBanner(): ObservableCall<BaseListResp<NewsInfo>> {
        // ServiceConfig.ipBannerId is concatenated into the path. The method takes no arguments.
        return getRequest(ServiceConfig.newsUrl +"/columns/"+ServiceConfig.ipBannerId+"/ip-columns-stories.json")
            .toObservableBaseResp()
    }

    /**
     * 镜像渊 Info
     */
    fun ipColumnDetail(uuid: String?): ObservableCall<JhhInfo> {
        // The "/ipc" counterpart of jhhDetail, with the same login suffix rule.
        return postRequest("/ipc/api/v1/entry/entry-infos/view"+ if (isLogin()) "" else "Unlogin")
            .add("uuid",uuid)
            .toObservableBaseResp()
    }

    /**
     * 关注
     */
    fun ipColumnFollow(entryid: String?,deleted: Boolean?): ObservableCall<String> {
        // Sends the same endpoint and fields as followXc.
        return postRequest("/ipc/api/v1/entry/member-entries/create")
            .add("entryid",entryid)
            .add("deleted",deleted)
            .toObservableBaseResp()
    }

    /**
     * 镜像渊 文章列表
     */
    fun ipColumnNewsList(uuid:String?,queryType:String?,page:Int?): ObservableCall<NewsListResp<NewsInfo>> {
        // The "/ipc" counterpart of jhhNewsList. uuid and queryType go in the body and paging in
        // the query.
        return (postRequest("/ipc/api/v1/entry/entry-infos/search"+ if (isLogin()) "" else "Unlogin")
            .add("uuid",uuid)
            .add("queryType",queryType)
            .addQuery("page",page) as RxHttpFormParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * 镜像渊 记者关注文章
     */
    fun getFollowReporterArticleList(
        page: Int): ObservableCall<List<NewsInfo>> {
        // GET with page in the query and size fixed at 20. It returns a plain List.
        return (getRequest("/interaction/api/v1/interaction/focuse/reporterList")
            .addQuery("page",page)as RxHttpNoBodyParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * 镜像渊 镜像渊关注文章
     */
    fun getIpColumnArticleList(
        page: Int): ObservableCall<List<NewsInfo>> {
        // The same paging as getFollowReporterArticleList, on the "/ipc" ipList endpoint.
        return (getRequest("/ipc/api/v1/entry/entry-infos/ipList")
            .addQuery("page",page)as RxHttpNoBodyParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * 获取视频专题列表
     */
    fun getVideoColumnList(page: Int,columnIds: String? = null): ObservableCall<List<NewsInfo>> {
        // Null or empty columnIds selects the first branch, whose inner check always picks
        // ServiceConfig.homeColumnID and videoColumnId joined by "_", for example
        // ".../videos/h_v/pages/2/stories.json". Any other value uses
        // "/search/video/stories.json?columnIds=" followed by the value, with page unused.
        return getRequest(
            if (columnIds.isNullOrEmpty()) ServiceConfig.newsUrl +"/videos/${if (columnIds.isNullOrEmpty()) "${ServiceConfig.homeColumnID}_${ServiceConfig.videoColumnId}" else columnIds}/pages/$page/stories.json"
            else ServiceConfig.newsUrl +"/search/video/stories.json?columnIds=$columnIds")
            .toObservableBaseResp()
    }

    /**
     * 获取护眼模式配置
     */
    fun getEyesMode():ObservableCall<EyeModeInfo>{
        // dictType is always "eye_protection_mode". A single EyeModeInfo is returned.
        return postRequest("mas/api/v1/mas/system-dict-datas/singleData")
            .add("dictType","eye_protection_mode")
            .toObservableBaseResp()
    }

    /**
     * 获取打赏记录
     */
    fun getRewardHistory(articleId:String?):ObservableCall<RewardHistoryResp>{
        // articleId fills the path. It is a GET with no other fields.
        return getRequest("/jpms/api/v1/pms/reward/article/{articleId}")
            .addPath("articleId",articleId)
            .toObservableBaseResp()
    }

    /**
     * articleId, page, size 20 and the start time sTime all go in the query string. The result is
     * a plain List.
     */
    fun getLiveCommentHistory(
        id:String,
        time:Long,
        page: Int):ObservableCall<List<LiveCommentModel>>{
        return (getRequest("/interaction/api/v1/interaction/barrage-infos/page")
            .addQuery("articleId",id)
            .addQuery("page",page)
            .addQuery("size",20) as RxHttpNoBodyParam)
            .addQuery("sTime",time)
            .toObservableBaseResp()
    }

    /**
     * Asks for the comments between sTime and eTime for one article. There is no paging.
     */
    fun getLiveCommentBetween(id: String, sTime: Long, eTime: Long):ObservableCall<List<LiveCommentModel>>{
        return (getRequest("/interaction/api/v1/interaction/barrage-infos")
            .addQuery("articleId",id)
            .addQuery("sTime",sTime) as RxHttpNoBodyParam)
            .addQuery("eTime",eTime)
            .toObservableBaseResp()
    }

    /**
     * Sends articleId only. The count comes back as a String.
     */
    fun getOrderNum(articleId: String?):ObservableCall<String>{
        return postRequest("/interaction/api/v1/interaction/article-extnums/reservation/member/count")
            .add("articleId",articleId)
            .toObservableBaseResp()
    }

    /**
     * On this GET, add puts pageindex, keyword, the fixed type 0 and the fixed pagesize 20 into
     * the query.
     */
    fun otherSearch(page: Int?,ketWord: String?): ObservableCall<BaseListResp<OtherSearchItem>>{
        return getRequest(ServiceConfig.newsUrl +"/interaction/api/v1/interaction/search")
            .add("pageindex",page)
            .add("keyword",ketWord)
            .add("type",0)
            .add("pagesize",20)
            .toObservableBaseResp()
    }

    /**
     * 获取首页推荐列表信息流
     */
    fun getRecommendList(page:Int?): ObservableCall<BaseListResp<NewsInfo>>{
        // page and a fixed size of 20 are sent as query parameters on the newsUrl host.
        return getRequest(ServiceConfig.newsUrl+"/rts/api/v1/rts/recommend-datas")
            .add("page",page)
            .add("size",20)
            .toObservableBaseResp()
    }

    /**
     * 获取短剧筛选
     */
    fun getEpisodesFilter():ObservableCall<EpisodesFilterResp>{
        // A GET with no parameters. It returns the EpisodesFilterResp filter data.
        return getRequest(ServiceConfig.newsUrl+"/drama/api/v1/drama/sys-dict-items/listSysDictItemsByType")
            .toObservableBaseResp()
    }

    /**
     * 获取短剧列表
     */
    fun getShortDreamList(
        page: Int,
        keyword: String? = null,
        tagIds: String?= null,
        episodes:String?= null,
        channel:String?= null): ObservableCall<BaseListResp<ShortDreamModel>>{
        // page and size 20 are always sent. The four filters default to null when the caller omits
        // them.
        return getRequest(ServiceConfig.newsUrl+"/drama/api/v1/drama/dramas")
            .add("page",page)
            .add("size",20)
            .add("keyword",keyword)
            .add("tagIds",tagIds)
            .add("episodes",episodes)
            .add("channel",channel)
            .toObservableBaseResp()
    }

    /**
     * 获取短剧详情
     */
    fun getShortDreamDetail(uuid: String?): ObservableCall<ShortDreamModel>{
        // uuid fills the drama path. There are no other fields.
        return getRequest(ServiceConfig.newsUrl+"/drama/api/v1/drama/dramas/{uuid}")
            .addPath("uuid",uuid)
            .toObservableBaseResp()
    }

    /**
     * 获取剧集详情
     */
    fun getEpisodesDetail(uuid: String?): ObservableCall<EpisodeModel>{
        // The episode uuid fills the path, and definition is always "5102".
        return getRequest(ServiceConfig.newsUrl+"/drama/api/v1/drama/dramas-episodes/{uuid}")
            .addPath("uuid",uuid)
            .add("definition","5102")
            .toObservableBaseResp()
    }

    /**
     * 获取推荐短剧
     */
    fun getRecommendShortDream(uuid: String?): ObservableCall<BaseListResp<ShortDreamModel>>{
        // The uuid argument fills the {dramaId} placeholder.
        return getRequest(ServiceConfig.newsUrl+"/drama/api/v1/drama/dramas/{dramaId}/recommendations")
            .addPath("dramaId",uuid)
            .toObservableBaseResp()
    }

    /**
     * 获取热门剧
     */
    fun getHotShortDream(): ObservableCall<BaseListResp<ShortDreamModel>>{
        // A GET with no parameters. It returns BaseListResp of ShortDreamModel.
        return getRequest(ServiceConfig.newsUrl+"/drama/api/v1/drama/dramas/hot-ranking")
            .toObservableBaseResp()
    }

    /**
     * 记录
     */
    fun recordShortDrama(m: Map<String,String?>): ObservableCall<String>{
        // The map's entries, nullable values included, become form fields through addAll.
        return postRequest(ServiceConfig.newsUrl + "/sa/api/v1/sa/drama-track-logs")
            .addAll(m)
            .toObservableBaseResp()
    }

    /**
     * The "/ipc" focus list, paged by query with size 20.
     */
    fun getXcFollowList(page: Int): ObservableCall<BaseListResp<JhhInfo>> {
        return (postRequest("/ipc/api/v1/entry/entry-infos/focusList")
            .addQuery("page",page) as RxHttpFormParam)
            .addQuery("size",20)
            .toObservableBaseResp()
    }

    /**
     * The same endpoint and fields as ipColumnFollow.
     */
    fun followXc(entryid: String?,deleted: Boolean?): ObservableCall<String> {
        return postRequest("/ipc/api/v1/entry/member-entries/create")
            .add("entryid",entryid)
            .add("deleted",deleted)
            .toObservableBaseResp()
    }

    /**
     * Each event is sent with the body fields deviceType "android" and channel "jhd", separate
     * from the deviceType header added by postRequest. The timing fields are forwarded as the
     * strings the caller provides.
     */
    fun addUserAction(
        objectId:String?,
        objectName:String?,
        objectType:String?,
        eventType:String?,
        pageElementCode:String?,
        pageElementName:String?,
        componentElementCode:String?,
        componentElementName:String?,
        inTime:String?,
        outTime:String?,
        stayTime:String?,
    ): ObservableCall<String>{
        return postRequest(ServiceConfig.newsUrl+"/sa/api/v1/sa/action-flows")
            .add("deviceType","android")
            .add("channel","jhd")
            .add("objectId",objectId)
            .add("objectName",objectName)
            .add("objectType",objectType)
            .add("eventType",eventType)
            .add("pageElementCode",pageElementCode)
            .add("pageElementName",pageElementName)
            .add("componentElementCode",componentElementCode)
            .add("componentElementName",componentElementName)
            .add("inTime",inTime)
            .add("outTime",outTime)
            .add("stayTime",stayTime)
            .toObservableBaseResp()
    }
}
