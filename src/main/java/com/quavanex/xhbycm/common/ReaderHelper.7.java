package com.quavanex.xhbycm.common;

import android.content.Context;
import android.util.Log;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.NewsColumnAttBean;
import com.quavanex.xhbycm.bean.NewsContentImages;
import com.quavanex.xhbycm.bean.NewsContentVideos;
import com.quavanex.xhbycm.bean.VotesBean;
import com.quavanex.xhbycm.provider.NewsColumnAttHelper;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers that fetch, cache and parse vote, ballot, news, image and comment data.
 */
public class ReaderHelper {

    /**
     * 获取投票信息
     * @param  voteServer 投票服务地址
     * @param  id  投票id
     * @return mVotesBean  投票信息
     */
    public static VotesBean getVoteItemInfo(String voteServer,int id) {
        InputStream in = null;
        VotesBean mVotesBean = null;
        try {
            // A blank server address returns null without any request, the same result as a failed
            // request.
            if(!StringUtils.isBlank(voteServer)){
                // The bean is created before the request so that it can be filled in place. Any
                // failure below resets the result to null, so callers never see a partly filled
                // bean.
                mVotesBean = new VotesBean();
                StringBuilder serverUrl = new StringBuilder();
                serverUrl.append(voteServer)
                    .append("getVoteOption")
                    .append("?")
                    .append("voteId=")
                    .append(id);
                URL url = new URL(serverUrl.toString());
                in = url.openStream();
                String items = FileUtils.inputStreamToString(in);
                JSONObject itemsObj = new JSONObject(items);
                int voteCount = itemsObj.optInt("count");
                int voteFileId = itemsObj.optInt("voteId");
                // The options are kept as the raw JSON value, array or object, and left for the
                // caller to interpret. A missing count or voteId becomes 0.
                Object voteOptions = itemsObj.opt("options");
                mVotesBean.setVoteId(voteFileId);
                mVotesBean.setVoteCount(voteCount);
                mVotesBean.setVoteOptions(voteOptions);
            }
        } catch (Exception e) {
            mVotesBean = null;
        } finally{
            try {
                if(in!=null){
                in.close();
                }
            } catch (IOException e) {
            }
        }
        return mVotesBean;
    }
    
    /**
     * 提交投票项信息
     * @param  ballotServer 投票服务地址
     * @param  params      提交参数信息
     * @return boolean    是否提交成功
     */
    public static boolean subBallotInfo(String ballotServer,ArrayList<NameValuePair> params) {
        boolean isSuccess = false;
        try {
            if(!StringUtils.isBlank(ballotServer)){
                HttpUtils httpUtils = new HttpUtils();
                StringBuilder url = new StringBuilder();
                url.append(ballotServer)
                    .append("voteItem");
                Log.i("ReaderHelper", "subBallotInfo===url==="+url.toString());
                HashMap<String, String> mapData = httpUtils.httpPostForm(url.toString(), params);
                // Success requires the response to hold "success" with the exact text "true". A
                // missing key, another value, a blank server or an exception all give false.
                if(mapData!=null&&mapData.containsKey("success")){
                    String value = mapData.get("success").toString();
                    if("true".equals(value)){
                        isSuccess = true;
                    }else {
                        isSuccess = false;
                    }
                }
            }
        } catch (Exception e) {
          e.getMessage();
        }
        return isSuccess;
    }

    /** 
     * 取得参数 的Map对象
     * @param  paramstr  参数字符串，形如 key:value;key:value
     * @return HashMap<String, String>  参数设定
     */
    public static HashMap<String, String> getParamMap(String paramstr) {

        HashMap<String, String> paramMap = new HashMap<String, String>();
        // The input is split on ';' first and then each piece on ':', so neither keys nor values
        // may contain these separators.
        String[] paramArray = StringUtils.split(paramstr, ";");
        for (int i = 0; i < paramArray.length; i++) {
            String[] temp = StringUtils.split(paramArray[i], ":");
            // Each "key:value" entry becomes one map entry, and a later duplicate key overwrites
            // the earlier one. For "a:1;b:2" the map is {a=1, b=2}.
            paramMap.put(temp[0], temp[1]);
        }
        return paramMap;

    }

    /**
     * 取得对应栏目属性表里的版本号
     * @param  context  上下文
     * @param  siteId  站点ID
     * @param  mColumnAttType  栏目属性
     * @return  long 版本号
     */
    public static long getColumnVersionByType(Context context ,int siteId,int mColumnAttType) {

        long version= 0L;

        NewsColumnAttHelper newsColumnAttObj = new NewsColumnAttHelper(context);
        newsColumnAttObj.open();
        // Opens and closes the helper around the single lookup. A missing row gives version 0,
        // which callers can treat as "never stored".
        NewsColumnAttBean bean = newsColumnAttObj.select(siteId, mColumnAttType);
        newsColumnAttObj.close();

        if (bean != null)
        {
            version = bean.getNewsColumnAttVersion();
        }

        return version;
    }

    /**
     * 更新版本到新的栏目属性表中
     * @param  context  上下文
     * @param  mNewsColumnAttBean   栏目属性
     * @param  mNewVersion   新版本号
     */
    public static void upColumnVersionByType(Context context,
            NewsColumnAttBean mNewsColumnAttBean,long mNewVersion) {

        NewsColumnAttHelper newsColumnAttObj = new NewsColumnAttHelper(context);
        newsColumnAttObj.open();

        // Updates the existing row for this column attribute, or creates one, with the new
        // version.
        newsColumnAttObj.updataOrCreate(mNewsColumnAttBean, mNewVersion);

        newsColumnAttObj.close();
    }
    
    /**
     * 下载新闻正文内容
     * @param  context 上下文
     * @param  attID 栏目ID
     * @param  strUrl 正文URL
     * @param  newsId 新闻ID
     * @param  mapAddToContent 传递到JS中的参数
     * @return  int  下载结果，URL为空时为 -2
     */
    public static int downLoadNewsContent(Context context, int attID, int newsId,
            String strUrl, Map<String, String> mapAddToContent) {
        int i = 0;
        // A blank URL returns -2 without touching storage; other codes come from the downloader.
        if(StringUtils.isBlank(strUrl)){
            return -2;
        }
        String fileName = getNewsFileName(attID, newsId);
        String folderName = "FounderReader" + File.separator + attID;
        // The JSON file name is derived from the article file name, so both files sit side by side
        // in the column folder.
        String jsonName = fileName + "_articleJson.js";
        i = downloader.downFile(context, strUrl, folderName, fileName, FileUtils.getStorePlace(), jsonName, mapAddToContent);
        return i;
    }

    /**
     * 下载 topicuser.js 信息
     * @param  context 上下文
     * @param  contentUrl 内容URL
     * @return  int  下载结果
     */
    public static int downLoadQuickSubInfo(Context context, String contentUrl) {
        int i = 0;
        String subTopicUserJson ="topicuser.js";
        String folderName = "FounderReader" + File.separator+"localClientTemplate";
        // The file is looked up only for the log line below; the downloader builds its own target
        // from the folder and name.
        File file = FileUtils.getFile(context, folderName, subTopicUserJson, FileUtils.getStorePlace());
        Log.i("AAAA", "AAA----downLoadQuickSubInfo----"+file.getPath());
        Log.i("AAAA", "AAA----contentUrl----"+contentUrl);
        i = downloader.downQuickSubInfoFile(context,contentUrl,folderName,subTopicUserJson,FileUtils.getStorePlace(),subTopicUserJson);
        return i;
    }
    
    /**
     * 获取正文地址中最后一个 '=' 之后的版本号
     * @param  theContentUrl  正文地址
     * @return  String 版本号
     */
    public static String getArticleVersion(String theContentUrl) {
        if(theContentUrl==null||StringUtils.isBlank(theContentUrl)){
            return null;
        }
        String articleVersion = "";
        // 61 is the character code of '='. lastIndexOf returns -1 when there is no '=', so the
        // whole URL is returned; for "content?v=12" the result is "12", and a URL ending in '='
        // gives "".
        articleVersion = theContentUrl.substring(theContentUrl.lastIndexOf(61)+1);
        return articleVersion;
    }

    // 下载新闻文件和图片
    public static void downLoadNewsContentAndImage(Context context, int attID,
            int newsId, String strUrl, String imageSize) {
        if(!StringUtils.isBlank(strUrl)){
            String fileName = getNewsFileName(attID, newsId);
            String folderName = "FounderReader" + File.separator + attID;
            String jsonName = fileName + "_articleJson.js";
            // The article JS file is created before the content download starts.
            downloader.createArticleAndFileJs(context, attID, newsId, jsonName, strUrl, imageSize);
            downloader.downFile(context, strUrl, folderName, fileName,FileUtils.getStorePlace());
        }
    }

    /**
     * One shared downloader serves every static method in this class.
     */
    private static HttpDownloader downloader = new HttpDownloader();


    /**
     * Download the accompanying images
     *
     * @param context 上下文
     * @param attID   attID
     * @param newsId  newsId
     * @param strUrl  图片的url
     * @param columnId 追加到url后的栏目id
     * @return 图片在缓存目录中的路径，下载失败时为空串
     */
    public static String downLoadThumbnailImage(Context context, int attID, int newsId, String strUrl, String columnId) {
        String strLocation = "";
        // String.valueOf turns a null URL into the text "null", so the concatenation never throws.
        // The column id is appended directly, with no separator.
        String url = new StringBuilder(String.valueOf(strUrl)).append(columnId).toString();
        // The cache file name comes only from the combined URL. The same URL plus column id always
        // maps to the same file, so a cached copy is reused and never downloaded again.
        String filename = CacheUtils.generateFileName(url);
        File cacheDir = CacheUtils.getImageCacheDirectory(context);
        File f = new File(cacheDir, filename);
        strLocation = f.getAbsolutePath();
        InputStream inImg = null;
        try {
            // An existing file is treated as a finished download, and its path is returned without
            // contacting the server.
            if (!f.exists()) {
                inImg = downloader.getInputStreamFromUrl(url);
                byte[] data = FileUtils.toBytes(inImg);
                // An empty body writes no file, but the path is still returned. Callers get a path
                // even when nothing exists there; only an exception resets it to "".
                if (data != null && data.length > 0) {
                    FileUtils.writeFile(context, f, data);
                }
            }
        } catch (Exception e) {
            Log.i("ReaderHelper", e.toString());
            e.printStackTrace();
            // On an exception, "" tells the caller the download failed.
            strLocation = "";
        } finally {
            if (inImg != null) {
                try {
                    inImg.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return strLocation;

    }


    /**
     * Download the accompanying images
     *
     * @param context 上下文
     * @param attID   attID
     * @param newsId  newsId
     * @param strUrl  图片的url
     * @param columnId 追加到url后的栏目id
     * @return 图片的本地路径
     */
    public static String downLoadThumbnailImageOld(Context context, int attID, int newsId, String strUrl, String columnId) {
        String strLocation = "";
        String url = new StringBuilder(String.valueOf(strUrl)).append(columnId).toString();
        // Files are stored per news item, under "FounderReader/<attID>/<newsId>", unlike the
        // hash-named cache used by downLoadThumbnailImage.
        String fileName = CacheUtils.getFileName(newsId, url);
        String folderName = "FounderReader" + File.separator + attID + File.separator + newsId;
        int storePlace = FileUtils.getStorePlace();
        strLocation = downloader.downLoadImage(context, url, folderName, fileName, storePlace);
        return strLocation;

    }

    // 下载图片信息
    public static String downLoadImageInfo(Context context, int attID, int newsId, String strUrl) {
        String columnId = "";
        // Passing "" as the column id means the URL is used exactly as given.
        String strLocation = downLoadImageInfo(context, attID, newsId, strUrl, columnId);
        return strLocation;
    }

    // 下载图片信息
    public static String downLoadImageInfo(Context context, int attID, int newsId, String strUrl, String columnId) {
        String strLocation = "";
        String url = new StringBuilder(String.valueOf(strUrl)).append(columnId).toString();
        String fileName = CacheUtils.getFileName(newsId, url);
        String folderName = "FounderReader" + File.separator + attID + File.separator + newsId;
        int storePlace = FileUtils.getStorePlace();
        strLocation = downloader.downLoadImage(context, url, folderName, fileName, storePlace);

        JSONArray images = new JSONArray();
        JSONObject image = new JSONObject();
        try {

            image.put("url", url);
            image.put("localPath_Thumbnail", "file://" + strLocation);
            images.put(image);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String imageStr = images.toString();
        imageStr = "var fileMapping = " + imageStr + ";";
        Log.d("ReaderHelper", "downLoadImageInfo:fileMapping===" + imageStr);
        // This overwrites fileMapping.js in the news folder with a single-entry mapping for this
        // image.
        FileUtils.writeFile(context, folderName, "fileMapping.js", imageStr.getBytes(), FileUtils.getStorePlace());
        return strLocation;
    }

    /**
     *创建图片下载JS
     * @param context 上下文
     * @param attID   attID
     * @param newsId  newsId
     * @param imageUrls   图片的url列表
     * @param columnId 追加到url后的栏目id
     */
    public static void createFileMappingJs(ArrayList<String> imageUrls, Context context, int attID, int newsId, String columnId) {

        // Does nothing when there are no URLs or no network, so an existing fileMapping.js is left
        // untouched.
        if (imageUrls == null || imageUrls.size() <= 0 || !InfoHelper.checkNetWork(context)) {
            return;
        }

        JSONArray images = new JSONArray();
        String folderName = "FounderReader" + File.separator + attID + File.separator + newsId;

        for (int i = 0, imageLen = imageUrls.size(); i < imageLen; i++) {
            String strUrl = imageUrls.get(i);
            // Each call also rewrites fileMapping.js with just this one image. The full list
            // written after the loop replaces those single-entry files.
            String strLocation = downLoadImageInfo(context, attID, newsId, strUrl, columnId);
            // Images whose download returned "" are left out of the mapping, so the JS only sees
            // files that were stored locally.
            if (!"".equals(strLocation)) {
                try {

                    JSONObject image = new JSONObject();
                    // The mapping key is the bare URL without the column id, while the download
                    // used the URL with the column id appended.
                    image.put("url", strUrl);
                    image.put("localPath_Thumbnail", "file://" + strLocation);
                    images.put(image);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.i("ReaderHelper", "createFileMappingJs--->downLoadImageInfo failed: " + strUrl);
            }

        }

        String imageStr = images.toString();
        imageStr = "var fileMapping = " + imageStr + ";";
        // The mapping is written as a JS statement so that the article page can load it as a
        // script and read the global fileMapping.
        FileUtils.writeFile(context, folderName, "fileMapping.js", imageStr.getBytes(), FileUtils.getStorePlace());

    }

    // 从本地获取图像
    public static String getImageInfoByLoad(Context context, int attID, int newsId, String strUrl) {
        String strLocation = "";
        String fileName = CacheUtils.getFileName(newsId, strUrl);
        String folderName = "FounderReader" + File.separator + attID + File.separator + newsId;
        int storePlace = FileUtils.getStorePlace();
        boolean fileExit = FileUtils.isFileExist(context, folderName, fileName, storePlace);
        if (fileExit) {
            // The path is always built under the internal files directory, even when storePlace
            // selects another location for the existence check.
            strLocation = context.getFilesDir() + File.separator + folderName + File.separator + fileName;
        }

        return strLocation;

    }

    /**
     * 取得新闻内容和附加信息的Json格式
     *
     * @param attID   栏目ID
     * @param  newsId 新闻id
     * @param  fileStorePlace 存储路径
     * @return  String newscontent
     */
    public static String getNewsContentJson(int attID, int newsId, int fileStorePlace) {
        String newscontent = null;
        String fileName4Info = getNewsFileName(attID, newsId);
        String folderName = "FounderReader" + File.separator + attID;
        File objFile4Info = FileUtils.getFile(
                ReaderApplication.getInstace(), folderName,
                fileName4Info, fileStorePlace);
        InputStream in = null;
        try {
            // A missing file returns null, the same as a read failure.
            if (objFile4Info.exists()) {
                in = new FileInputStream(objFile4Info);
                newscontent = FileUtils.inputStreamToString(in);
            }
        } catch (Exception e) {
          newscontent = null;
        } finally {
            try {
                if(in!=null){
                    in.close();
                }
            } catch (IOException e) {
            }

        }
        return newscontent;
    }
    
    /**
     * 解析出图片的路径
     *
     * @param sourceJson json源文件
     * @return imageList 图片路径集合
     */
    public static ArrayList<String> parseImageUrls(String sourceJson) {
        Log.d("ReaderHelper", "parseImageUrls:sourceJson===" + sourceJson);
        ArrayList<String> imageList = new ArrayList<String>();

        // Null and "" both give an empty list, not null. Null is returned only when the JSON
        // cannot be parsed.
        if ("".equals(sourceJson) || sourceJson == null) {
            return imageList;

        }
        JSONObject json;
        try {
            json = new JSONObject(sourceJson);
            if (json.has("images")) {
                JSONArray images = json.getJSONArray("images");
                JSONArray imagearrays = null;
                Log.d("ReaderHelper", "parseImageUrls:images===" + images);
                if (images != null && images.length() > 0) {
                    int imagesCount = images.length();
                    Log.i("ReaderHelper", "parseImageUrls:images.length===" + imagesCount);
                    for (int i = 0; i < imagesCount; i++) {

                        // Each group is re-parsed from its string form, so a group that is not a
                        // JSON object throws and the whole parse returns null.
                        JSONObject image = new JSONObject(images.get(i).toString());
                        // The cast throws ClassCastException if "imagearray" is not an array. Only
                        // JSONException is caught here, so that exception reaches the caller.
                        imagearrays = (JSONArray) image.get("imagearray");
                        Log.i("ReaderHelper", "parseImageUrls:imageArray===" + imagearrays);
                        if (imagearrays != null && imagearrays.length() > 0) {
                            int imageSize = imagearrays.length();
                            for (int j = 0; j < imageSize; j++) {
                                image = new JSONObject(imagearrays.get(j).toString());
                                String imageUrl = image.optString("imageUrl");
                                imageList.add(imageUrl);
                            }

                        }
                    }
                }
            }


            // Video cover images go into the same list, after all article images, so the list
            // mixes both kinds in that order.
            if (json.has("videos")) {
                JSONArray videos = json.getJSONArray("videos");
                JSONArray videoarrays;
                if (videos != null && videos.length() > 0) {
                    int videosCount = videos.length();
                    for (int i = 0; i < videosCount; i++) {

                        JSONObject video = new JSONObject(videos.get(i).toString());
                        videoarrays = (JSONArray) video.get("videoarray");

                        if (videoarrays != null && videoarrays.length() > 0) {
                            int videoSize = videoarrays.length();
                            for (int j = 0; j < videoSize; j++) {
                                video = new JSONObject(videoarrays.get(j).toString());
                                // Only the video's "imageUrl" (its cover) is collected, never
                                // "videoUrl". A missing key adds "" to the list.
                                String imageUrl = video.optString("imageUrl");
                                imageList.add(imageUrl);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return imageList;
    }

    /**
     * 取得新闻的Json格式数据
     *
     * @param context   上下文
     * @param attID    栏目ID
     * @param  newsId 新闻id
     * @param  fileStorePlace 存储路径
     * @return  HashMap<String,Object> 新闻的Map集合
     */
    public static HashMap<String, Object> getNewsContent(Context context,
            int attID, int newsId, int fileStorePlace) {

        String fileName4Info = getNewsFileName(attID, newsId);
        String folderName = "FounderReader" + File.separator + attID;
        File objFile4Info = FileUtils.getFile(context, folderName, fileName4Info, fileStorePlace);
        HashMap<String, Object> dataMapList = new HashMap<String, Object>();
        InputStream in = null;
        try {
            if (objFile4Info.exists()) {
                in = new FileInputStream(objFile4Info);
                String strNewsContents = FileUtils.inputStreamToString(in);
                // Every top-level key is copied into the map with its raw JSON value, so nested
                // arrays stay JSONArray instances for getImagesDataByMap and getVideosDataByMap.
                if (strNewsContents != null) {
                    // json解析
                    JSONObject jsonObj;
                    jsonObj = new JSONObject(strNewsContents);
                    @SuppressWarnings("rawtypes")
                    Iterator iter = jsonObj.keys();
                    while (iter.hasNext()) {
                        String key = iter.next().toString();
                        Object value = jsonObj.get(key);
                        dataMapList.put(key, value);
                    }

                }
            } else {
                // Null means no cached article, while an empty map means the file exists but holds
                // no JSON content.
                dataMapList = null;
            }
        } catch (Exception e) {
          dataMapList = null;
        } finally {
            try {
                if(in!=null){
                    in.close();
                }
            } catch (IOException e) {

            }
        }
        return dataMapList;
    }



    /**
     * 取得图片数据
     *
     * @param  image  图片
     * @return  HashMap<String, ArrayList>  图集合
     */
    @SuppressWarnings("rawtypes")
    public static HashMap<String, ArrayList> getImagesDataByMap(Object image) {
        HashMap<String, ArrayList> imageDataList = new HashMap<String, ArrayList>();

        try {
            if (image != null) {
                // The argument must be a JSONArray. Any other type throws inside the try and the
                // method returns null.
                JSONArray images = (JSONArray) image;
                if (images != null && images.length() > 0) {
                    int imagesGroupCount = images.length();

                    for (int i = 0; i < imagesGroupCount; i++) {
                        JSONObject ob = new JSONObject(images.get(i).toString());
                        // Groups are keyed by their "ref". A duplicate ref replaces the earlier
                        // group's list.
                        String groupKey = ob.getString("ref");
                        ArrayList<NewsContentImages> imageAttachList = new ArrayList<NewsContentImages>();
                        JSONArray imagearrays = (JSONArray) ob.get("imagearray");
                        if (imagearrays != null && imagearrays.length() > 0) {
                            int imageSize = imagearrays.length();
                            for (int kk = 0; kk < imageSize; kk++) {
                                JSONObject o = new JSONObject(imagearrays
                                        .get(kk).toString());
                                NewsContentImages imagesBean = new NewsContentImages();
                                imagesBean.setImageIndex(o.optString("ref"));
                                imagesBean.setImageTitle(o.optString("title"));
                                imagesBean.setImageUrl(o.optString("imageUrl"));
                                imagesBean
                                .setImageAbstract(o.optString("summary"));
                                imageAttachList.add(imagesBean);
                            }
                        }
                        imageDataList.put(groupKey, imageAttachList);
                    }

                    // A non-null but empty array returns an empty map, while a null argument
                    // returns null.
                    return imageDataList;
                }
            } else {
                imageDataList = null;
            }
            return imageDataList;
        } catch (Exception e) {
            e.getMessage();
        }

        return null;
    }
    
    /**
     * 取得视频数据
     *
     * @param  image  视频
     * @return  HashMap<String, ArrayList>  视频集合
     */
    @SuppressWarnings("rawtypes")
    public static HashMap<String, ArrayList> getVideosDataByMap(Object image) {

        HashMap<String, ArrayList> imageDataList = new HashMap<String, ArrayList>();
        try {
            if (image != null) {
                JSONArray images = (JSONArray) image;

                if (images != null && images.length() > 0) {
                    int videosGroupCount = images.length();
                    for (int i = 0; i < videosGroupCount; i++) {

                        JSONObject ob = new JSONObject(images.get(i).toString());
                        String groupKey = ob.getString("ref");
                        ArrayList<NewsContentVideos> imageAttachList = new ArrayList<NewsContentVideos>();
                        JSONArray videoarrays = (JSONArray) ob.get("videoarray");
                        if (videoarrays != null && videoarrays.length() > 0) {
                            int imageSize = videoarrays.length();
                            for (int kk = 0; kk < imageSize; kk++) {
                                JSONObject o = new JSONObject(videoarrays
                                        .get(kk).toString());
                                NewsContentVideos imagesBean = new NewsContentVideos();
                                imagesBean.setVideoIndex(o.optString("ref"));
                                imagesBean.setVideoTitle(o.optString("title"));
                                // The summary key is read exactly as written, including the
                                // trailing space inside the quotes.
                                imagesBean.setVideoAbstract(o.optString("attAbstract "));
                                imagesBean.setVideoImageUrl(o.optString("imageUrl"));
                                imagesBean.setVideoUrl(o.optString("videoUrl"));
                                imageAttachList.add(imagesBean);
                            }
                        }
                        imageDataList.put(groupKey, imageAttachList);
                    }

                    return imageDataList;
                }
            } else {
                imageDataList = null;
            }
            return imageDataList;
        } catch (Exception e) {
            e.getMessage();
        }

        return null;
    }

    /**
     * 取得文件的内容
     *
     * @param  context   上下文
     * @param  fileName 文件名
     * @param  storePlace 存储路径
     * @return  String  文件内容
     */
    public static String readFileByFileName(Context context, String fileName,
            int storePlace) {
        String fileContent = "";
        File file = null;
        // Values 1 and 2 resolve the name inside the "FounderReader" folder, and -1 treats
        // fileName as a full path. Any other value returns "".
        switch (storePlace) {
            case 1:
            case 2:
                try {
                    String folderName = "FounderReader";
                    file = FileUtils.getFile(context, folderName, fileName,
                            storePlace);
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            case -1:
                // fileName 为完整路径
                try {
                    file = new File(fileName);
                } catch (Exception e) {
                    e.getMessage();
                }
                break;

            default:
                break;
        }

        // An unknown store place or a failed lookup gives "", the same as an unreadable file.
        if (file == null) {
            return fileContent;
        }

        try {
            InputStream in = new FileInputStream(file);
            fileContent = FileUtils.inputStreamToString(in);
        } catch (Exception e) {
            e.getMessage();
        }

        return fileContent;
    }

    /**
     * 评论
     * @param  context  上下文
     * @param  commentServer   评论服务地址
     * @param  artId     文章id
     * @param  rowStart   开始行
     * @param  pageSize    行数
     * @param  lastCommentId  最后一条评论id
     * @param  fileStorePlace 存储路径
     * @return 下载结果
     */
    public static int CommentDocGenerate(Context context, String commentServer, int artId, int lastCommentId, int rowStart, int pageSize,
            int fileStorePlace) {
        // "-1" is sent as the user id when no user is given, the same value the hot-comment
        // request uses.
        return CommentDocGenerate(context, commentServer, artId, lastCommentId, rowStart, pageSize, fileStorePlace,"-1");
    }

    /**
     * 评论
     * @param  context 上下文
     * @param  commentServer   评论服务地址
     * @param  artId     文章id
     * @param  rowStart   开始行
     * @param  pageSize    行数
     * @param  lastCommentId  最后一条评论id
     * @param  fileStorePlace 存储路径
     * @param  userId   当前用户id
     * @return 下载结果
     */
    public static int CommentDocGenerate(Context context, String commentServer, int artId, int lastCommentId, int rowStart,
            int pageSize, int fileStorePlace,String userId) {

        int iRet = 0;
        String spename = "discussView";
        StringBuffer urlSB = new StringBuffer();
        // 取最新评论

        urlSB.append(commentServer + spename).append("?");  //服务器


        urlSB.append("id=").append(artId).append("&");
        urlSB.append("type=0").append("&");
        urlSB.append("userID=").append(userId).append("&");// 登录用户
        urlSB.append("start=").append(rowStart).append("&");// 开始行
        urlSB.append("count=").append(pageSize);// 一次获取行数

        System.out.println("url~~~"+urlSB.toString());
        StringBuffer fileNameSB = new StringBuffer();
        // The cache file name includes the article id, the last comment id and the page size. The
        // start row is not part of it, so pages that differ only in start row share one file.
        fileNameSB.append(spename).append("_articleId_").append(artId)
        .append("_lastCommentId_").append(lastCommentId)
        .append("_count_").append(pageSize);

        // 下载文件的目录名
        String folderName = "FounderReader" + File.separator + artId;
        iRet = downloader.downFile(context, urlSB.toString(), folderName,fileNameSB.toString(),fileStorePlace);
        return iRet;

    }

    /**
     * 热门评论
     * @param context 上下文
     * @param commentServer 评论服务地址
     * @param artId 文章id
     * @param rowStart 开始行
     * @param pageSize 行数
     * @param lastCommentId 最后一条评论id
     * @param fileStorePlace 存储路径
     * @return 下载结果
     */
    public static int HotCommentDocGenerate(Context context, String commentServer, int artId, int lastCommentId, int rowStart,
            int pageSize, int fileStorePlace) {
        int iRet = 0;
        String spename = "discussView";
        StringBuffer urlSB = new StringBuffer();
        // 取热门评论

        urlSB.append(commentServer + spename).append("?");// 服务器

        urlSB.append("id=").append(artId).append("&");
        urlSB.append("type=0").append("&");

        // Hot comments are always requested with user -1. The URL matches the latest-comment
        // request, and only the cache file prefix "discussHot" differs.
        urlSB.append("userID=").append(-1).append("&");// 登录用户
        urlSB.append("start=").append(rowStart).append("&");// 开始行


        urlSB.append("count=").append(pageSize);// 一次获取行数

        StringBuffer fileNameSB = new StringBuffer();
        // The "discussHot" prefix keeps hot-comment pages in files apart from latest-comment pages
        // in the same article folder.
        fileNameSB.append("discussHot").append("_articleId_").append(artId)
        .append("_lastCommentId_").append(lastCommentId)
        .append("_count_").append(pageSize);

        // 下载文件的目录名
        String folderName = "FounderReader" + File.separator + artId;
        iRet = downloader.downFile(context, urlSB.toString(), folderName,fileNameSB.toString(),fileStorePlace);
        return iRet;




    }


}
