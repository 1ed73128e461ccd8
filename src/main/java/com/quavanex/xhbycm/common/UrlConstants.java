/*
 * Holds the endpoint names and local file names the client uses, plus paging sizes and
 * article-type codes used when parsing data. Every field is a compile-time constant, so callers
 * inline the values and a change only takes effect once dependent classes are rebuilt. Several
 * names share one value. Two constants can therefore reach the same endpoint while still being
 * edited independently in source.
 */
package com.quavanex.xhbycm.common;

/**
 * 接口常量
 *
 */
public class UrlConstants {
	/**
	 * These values are endpoint names only; this class holds no host or scheme to join them with.
	 */
	public static final String URL_UPLOAD = "upload";// 上传图片
	public static final String URL_POST_AUTHOR = "myAuthor"; // 用户提交关注请求的url
	/**
	 * URL_POST_EVENT, URL_POST_COMMITCOUNT and URL_TASK_SUBMIT all hold "event", so browsing,
	 * delete/share/like submissions and task submission reach one endpoint; renaming it means
	 * updating all three.
	 */
	public static final String URL_POST_EVENT = "event"; // 用户浏览频道地址
	public static final String URL_POST_FEED = "feed"; // 意见反馈提交地址
	public static final String URL_POST_TIPOFF = "tipoff"; // 我要爆料
	public static final String URL_POST_DISCLOSURE = "informInfo"; // 我要爆料附件
	public static final String URL_POST_FORUM = "forum"; // 提交话题
	public static final String URL_POST_MYAUTHORCANCEL = "myAuthorCancel"; // 用户提交取消关注请求的url
	/**
	 * Holds the same "discussCount" value as URL_GET_COMMENT_COUNT, so posting and reading comment
	 * counts share one endpoint name.
	 */
	public static final String URL_POST_GETGREATCOUNT = "discussCount"; // 获取评论点赞数
	public static final String URL_POST_MODITY = "modify";// 更改文章内容
	public static final String URL_POST_MYFORUM = "myForum";// 提交我的私信
	public static final String URL_POST_ISSUBAUTHOR = "isAttention"; // 是否订阅作者
	public static final String URL_POST_COMMITCOUNT = "event"; // 提交删除、分享及点赞
	public static final String URL_POST_COMMITWRITING = "commitWriting"; // 提交征稿内容和附件
	
	
	public static final String URL_GET_CATS = "getCats"; // 获取公众号列表
	/**
	 * Same "getCats" value as URL_GET_CATS; the two names are interchangeable at runtime.
	 */
	public static final String URL_GET_PS_COLUMN = "getCats";
	public static final String URL_GET_PS_LEADER_COLUMN = "regionleaderView";
	public static final String URL_GET_COLUMN_ATTACHMENTS = "getAttachment"; // 获取文章的附件地址
	public static final String URL_GET_COLUMN_RECOMMEND = "searchArticlesByRec"; // 获取某一栏目下推荐文章
	public static final String URL_GET_COLUMN_ARTICLES = "getArticles"; // 获取某一栏目下文章
	/**
	 * URL_GET_CURRENT_COLUMN holds the same "getColumn" value, so both names resolve to one
	 * endpoint.
	 */
	public static final String URL_GET_COL_INFO = "getColumn"; // 获取某一栏目信息
	
	public static final String URL_GET_SCORE = "score"; // 获取积分规则
	public static final String URL_GET_MYTOPICS = "myTopic"; // 获取话题统计的地址
	public static final String URL_GET_TOPICS = "topic"; // 获取话题的地址
	public static final String URL_TOPICSUBVIEW = "topicSubView"; // 获取话题的地址
	/**
	 * Unlike its neighbours this name has no URL_ prefix, though it holds an endpoint name in the
	 * same way.
	 */
	public static final String TOPICSUB = "topicSub";
	public static final String URL_GET_ARTICLE = "getArticleContent"; // 获取文章的地址
	public static final String URL_GET_AUTHORCOUNT = "authorCount"; // 获取订阅频道文章数和阅读数
	public static final String URL_GET_AUTHORARTICLES = "authorArticles"; // 获取频道文章 
	public static final String URL_GET_HEADER_ARTICLES = "leaderView"; //获取栏目ID下的领导文章
	public static final String URL_GET_PDF_COLUMNS = "getAllJournal"; //获取PDF类型的所以期刊信息
	public static final String URL_GET_COMMENT_COUNT = "discussCount"; //获取文章评论数量
	public static final String URL_GET_COMMENT_MSG = "discussView"; //获取某篇文章某一页的评论内容
	public static final String URL_GET_HOTCOMMENT_MSG = "discussHot"; //获取热点文章评论
	public static final String URL_COMMINT_COMMENT = "discuss"; //提交评论
	public static final String URL_GET_COMMENT_REPLY = "discussReply"; //获取某评论下的所有回复
	
	public static final String URL_SUB_VOTEITEM = "voteItem"; // 提交投票项
	public static final String URL_GET_VOTES = "getVotes"; // 订阅投票信息
	public static final String URL_GET_VOTES_OPTIONS = "getVoteOption"; // 获取投票信息选项
	
	public static final String URL_LOGINFO = "loginfo"; //是否登陆成功
	
	public static final String URL_GET_FORUM = "forumView"; //获取订阅频道文章(论坛话题，多彩事件)
	public static final String URL_GET_FORUM_GOOD = "forumGood"; //赞论坛信息
	
	public static final String URL_GET_DIANZAN = "great";//订阅编辑点赞
	
	public static final String URL_GET_CURRENT_COLUMN="getColumn"; //订阅版本
	public static final String URL_GET_COLUMNS ="getColumns"; //订阅当前频道下的栏目列表
	public static final String URL_GET_MYFOCUS = "myAuthorView"; //获取订阅频道文章
	public static final String URL_TASK_GETSCORE = "getScore"; //获取积分任务类型
	public static final String URL_TASK_SUBMIT = "event"; //用户提交任务
	public static final String URL_GET_WEATHER="getWeatherByAreaID";  // 获取天气信息
	public static final String URL_GET_COLUMN_TOPARTICLES="getTopArticles";
	/**
	 * This one ends in a file extension, so it names a .cfg configuration file rather than an
	 * action.
	 */
	public static final String URL_APP_INTERFACESERVER = "produceInterfaceServer.cfg"; 
	public static final String URL_APP_CONFIG = "getConfig"; 
	
	//============解析数据================================
	public static final int VOTES_COUNT = 5;// 投票默认条数
	public static final int AD_INFO_PER = 5;
	public static final int IMAGE_NEWS_PER = 20;
	public static final int TEXT_NEWS_PER = 20; 
	/**
	 * Derived from TEXT_NEWS_PER by integer division: 20 / 2 gives 10, and an odd base would round
	 * down, e.g. 21 / 2 gives 10.
	 */
	public static final int TEXT_AUTHOR_NEWS_PER = TEXT_NEWS_PER/2;
	/**
	 * Article type codes are plain ints 0, 1 and 2, with the video code declared after
	 * COMMENT_PER_COUNT; a new type needs a value distinct from all three.
	 */
	public static final int DOC_TYLE_TEXT = 0; //文章类型  文本（默认）
	public static final int DOC_TYLE_IMAGE = 1; //图集
	public static final int COMMENT_PER_COUNT = 20;
	public static final int DOC_TYLE_VIDEO = 2; //视频
	public static final String SCORE_SOURCE = "交汇点APP";
	/**
	 * Root folder for offline pages; WebViewUtils writes each article's HTML and images under
	 * CACHE_FOLDER/newsID.
	 */
	public static final String CACHE_FOLDER = "FounderReader";
	
	//============广告配置定义=============================
	public static final String LOCAL_APP_ADVERTCONFIG = "ycwbAd.plist";
	//============本地数字化文章模板和公共Content附件定义====
	public static final String LOCAL_CONTENTTEMPLATE_DIR = "localClientTemplate";
	/**
	 * The template archive name pairs with the directory constant above; both are plain names with
	 * no path separators.
	 */
	public static final String LOCAL_CONTENTTEMPLATE_NAME = "localContentTemplate.zip";
	//============本地天气模板定义
	public static final String LOCAL_WEATHERTAMPLATE_DIR = "localWeatherTemplate";
	public static final String LOCAL_WEATHERTAMPLATE_NAME = "localWeatherTemplate.zip";
	
	//============本地个推模板定义=========================
	public static final String LOCAL_GETUI_DIR = "localGetuiContent";
	/**
	 * Holds the same value as LOCAL_CONTENTTEMPLATE_DIR, so both constants name one directory.
	 */
	public static final String LOCAL_CLIENTTEMPLATE_DIR = "localClientTemplate";
	
	//============本地配置文件定义=========================
	public static final String LOCAL_APP_INTERFACESERVER = "localInterfaceServer.cfg";
	/**
	 * These .cfg and .plist entries are local file names, kept apart from the server endpoint
	 * names above.
	 */
	public static final String LOCAL_CUSTOMCOLUMN_CONFIG = "webColumn.plist";
	

}
