/*
 * Moves the app's server data through a file cache. Download methods build a query URL and derive
 * a cache folder and file name from shared name builders such as getColumnName, getColumnFileName
 * and getNewsFileName, then pass them to the shared HttpDownloader. Matching read methods rebuild
 * the same name, open the cached file and turn its JSON or plist into maps, beans or lists. A
 * reader finds its data only by recomputing the writer's name, so both sides must pass the same
 * arguments in the same order. Column loading merges cached server columns with the user's chosen
 * and unchosen column files, writes both back and records the outcome in the static isExist flag.
 * Upload methods encode images, post them through HttpUtils, then post a form that carries the
 * returned file URLs.
 */
package com.quavanex.xhbycm.common;
import android.content.Context;
import android.util.Log;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.NewsColumnAttBean;
import com.quavanex.xhbycm.util.GsonUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.SAXException;
import com.quavanex.xhbycm.bean.AppConfig;
import com.quavanex.xhbycm.bean.Config;
import java.util.HashMap;
import java.util.Iterator;
import com.quavanex.xhbycm.bean.Comment;
import java.util.Map;
import org.json.JSONException;
import com.quavanex.dpsstore.DbCrudServer;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.ColumnPdf;
import com.quavanex.xhbycm.bean.PdfDownloadListInfo;
import java.util.Collections;
import java.util.LinkedHashMap;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.Toast;
import com.galvovex.mobile.common.InfoHelper;
import java.io.ByteArrayOutputStream;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import android.graphics.Matrix;
import android.media.ExifInterface;
import com.quavanex.xhbycm.bean.VotesBean;
import java.net.URL;
import java.net.URLEncoder;
import com.quavanex.xhbycm.bean.NewsContentImages;
import com.quavanex.xhbycm.bean.NewsContentVideos;
import com.quavanex.xhbycm.provider.NewsColumnAttHelper;
import com.quavanex.xhbycm.bean.XDKBComment;
import com.quavanex.xhbycm.digital.JsonUtils;
import java.util.List;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import com.quavanex.xhbycm.provider.ClientTemplateHelper;
import java.util.Set;
import android.app.Activity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quavanex.xhbycm.bean.MyForum;
import com.quavanex.xhbycm.bean.TopicBean;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import com.quavanex.xhbycm.bean.FocusData;
import com.quavanex.xhbycm.bean.Weather;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReaderHelper {

    /**
     * Log tag for the column-loading methods; most other methods here log under literal tags
     * instead.
     */
    private static final String TAG = "ReaderHelper";

    /**
     * Same value as the type argument that downClientTemplate, Unzip and
     * downClientTemplateByVersion map to the content template folder and zip name.
     */
    public static final int CONTENT = 0;
    /**
     * Same value as the type argument those template methods map to the weather template folder
     * and zip name.
     */
    public static final int WEATHER = 1;

    /**
     * Written by getColumnsByAttId on every path. It is false only when the server list is
     * returned because the local lists are empty or differ in size from it (allowing for the
     * leading placeholder); every other outcome sets true. The field is static, so the most recent
     * call decides what all readers see.
     */
    public static boolean isExist = false;

    /**
     * One downloader instance serves every download method in this class; each call supplies its
     * own URL, folder and file name, so calls share no per-download state through this field.
     */
    private static HttpDownloader downloader = new HttpDownloader();
    /**
     * The factory and parser are created once per class load; the static block below fills
     * saxParser from this factory.
     */
    private static SAXParserFactory saxParseFactory = SAXParserFactory.newInstance();
    private static SAXParser saxParser = null;
    /**
     * One plist handler shared by getColumns and getAdConfig. Each of them reads the result from
     * this same object right after its parse, so a parse and its result read must not be
     * interleaved with another parse.
     */
    private static PlistHandler handler = new PlistHandler();

    /**
     * A 1024-pixel limit for the longest image side; the upload callers below pass the literal
     * 1024 as their pixel limit.
     */
    private static final int MAX_PIXEL = 1024; // 最大的长宽和高

    static {
        try {
            // Runs once when the class loads. If parser creation throws, the exception is only
            // printed and saxParser stays null; getColumns and getAdConfig then fail inside their
            // own try blocks and return null.
            saxParser = saxParseFactory.newSAXParser();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据栏目Id、最后文件Id以及数量生成文件名
     */
    public static String getColumnName(String fileName, int columnid, int lastfileid, int count) {
        // Cache file name for a page of a column list. For example, getColumnName("getArticles",
        // 12, 0, 20) gives "getArticles_columnId_12_lastFileId_0_count_20". Download and read
        // methods call this with the same arguments to meet at one file, so changing the format
        // leaves existing cache files unreachable.
        StringBuffer sb = new StringBuffer();
        sb.append(fileName).append("_columnId_").append(columnid);
        sb.append("_lastFileId_").append(lastfileid).append("_count_").append(count);
        return sb.toString();
    }

    /**
     * 大小文件的命名格式
     */
    public static String getDocFileName(String fileName, int columnid, int lastfileid, int filenum) {
        // Same layout as getColumnName but with lowercase "columnid", "lastfileid" and "filenum"
        // markers, so the two builders never produce the same name for the same numbers.
        StringBuffer sb = new StringBuffer();
        sb.append(fileName).append("_columnid_").append(columnid);
        sb.append("_lastfileid_").append(lastfileid).append("_filenum_").append(filenum);
        return sb.toString();
    }

    /**
     * 图片文件的命名格式
     */
    public static String getImageFileName(String prefix, int columnid, int lastfileid) {
        // Produces names such as "img_columnid_4_lastfileid_30" for prefix "img", column 4 and
        // last file 30; there is no count part.
        StringBuffer sb = new StringBuffer();
        sb.append(prefix).append("_columnid_").append(columnid);
        sb.append("_lastfileid_").append(lastfileid);
        return sb.toString();
    }

    /**
     * 根据图片地址生成缓存文件名（只取最后一个"/"之后的部分）。
     */
    public static String getImageName(String prefix,String attId, String newsId, String imgUrl) {
        StringBuffer sb = new StringBuffer();
        if (!StringUtils.isBlank(imgUrl)) {
            // Keeps only the text after the last '/', so "a/b/c.jpg" becomes "c.jpg". A URL
            // without '/' stays whole because lastIndexOf returns -1 and the substring starts at
            // 0. Blank values skip this step.
            imgUrl = imgUrl.substring(imgUrl.lastIndexOf('/') + 1, imgUrl.length());
        }
        sb.append(prefix).append("_attId_").append(attId).append("_newsId_").append(newsId).append("_").append(imgUrl);
        return CacheUtils.replaceIllegalChars(imgUrl);
    }

    /**
     * 根据站点ID和父栏目Id生成对应的缓存文件名。
     */
    public static String getColumnFileName(String fileName, int siteid, int parentColumnId) {
        // For example, "getColumns", site 1 and parent 5 give
        // "getColumns_siteId_1_parentColumnId_5". columnsDocGenerate writes under this name, and
        // getServiceColumns and getServiceColumnVer read it back.
        StringBuffer sb = new StringBuffer();
        sb.append(fileName).append("_siteId_").append(siteid);
        sb.append("_parentColumnId_").append(parentColumnId);
        return sb.toString();
    }

    /**
     * 根据attId和新闻id生成指定格式的文件名
     */
    public static String getNewsFileName(int attId, int newsId) {
        // Produces "attId_3_newsId_77" for attId 3 and news 77. downLoadNewsContent writes under
        // this name; getNewsContentJson and getNewsContent read it.
        StringBuffer sb = new StringBuffer();
        sb.append("attId_").append(attId).append("_newsId_").append(newsId);
        return sb.toString();
    }

    /**
     * 自定义栏目选中栏目的读取
     */
    public static ArrayList<Column> getCustomChosenColumns(Context context, int parentColumnId){
        // Starts as an empty list, so a missing file gives an empty result. Once the file exists,
        // the result is whatever GsonUtils.string2arrayList returned for its text.
        ArrayList<Column> tempCustomColumn = new ArrayList<Column>();
        // Phone storage, folder "<parentColumnId>/CustomColumn", file "chosenColumn".
        // getColumnsByAttId writes this same file back after every merge.
        File customColmnFile = FileUtils.getFile(context, parentColumnId + File.separator + "CustomColumn",
                "chosenColumn", FileUtils.STORE_PLACE_PHONE);
        Log.i(TAG, "自定义栏目文件是否存在==" + customColmnFile.exists());
        if(customColmnFile.exists()){
            String customColumn = FileUtils.readJS(customColmnFile);
            Log.i(TAG, "读取自定义栏目文件中的数据==" + customColumn);
            if(customColumn != null){
                tempCustomColumn = GsonUtils.string2arrayList(customColumn);

                // The loop only logs entries. Both branches hand back the same parsed list, so an
                // empty or null conversion is returned unchanged.
                if(tempCustomColumn != null && tempCustomColumn.size() > 0){
                    for(int i = 0; i < tempCustomColumn.size(); i++){
                        Log.i(TAG, "读取自定义栏目文件,"+i+"=="+tempCustomColumn.get(i).toString());
                    }
                }else{
                    return tempCustomColumn;
                }
            }
        }
        return tempCustomColumn;
    }

    /**
     * 自定义未选中栏目的读取
     */
    public static ArrayList<Column> getCustomUnChosenColumns(Context context, int parentColumnId){
        // Mirror of getCustomChosenColumns for the "unChosenColumn" file, which getColumnsByAttId
        // rewrites together with the chosen file.
        ArrayList<Column> tempCustomColumn = new ArrayList<Column>();
        File customColmnFile = FileUtils.getFile(context, parentColumnId + File.separator + "CustomColumn",
                "unChosenColumn", FileUtils.STORE_PLACE_PHONE);
        Log.i(TAG, "自定义栏目文件是否存在==" + customColmnFile.exists());
        if(customColmnFile.exists()){
            String customColumn = FileUtils.readJS(customColmnFile);
            Log.i(TAG, "读取自定义栏目中没有选择的数据==" + customColumn);
            if(customColumn != null){
                // A null or empty conversion result is returned as is; the calling merge treats
                // both as "no local unchosen list" and seeds it from the server.
                tempCustomColumn = GsonUtils.string2arrayList(customColumn);

                if(tempCustomColumn != null && tempCustomColumn.size() > 0){
                    for(int i = 0; i < tempCustomColumn.size(); i++){
                        Log.i(TAG, "读取自定义栏目中没有选择的数据,"+i+"=="+tempCustomColumn.get(i).toString());
                    }
                }else{
                    return tempCustomColumn;
                }
            }
        }
        return tempCustomColumn;
    }

    /**
     * 服务器栏目
     */
    public static ArrayList<Column> getServiceColumns(Context context, int siteid, int parentid){
        // Parses the column list that columnsDocGenerate cached, found by the same
        // getColumnFileName("getColumns", siteid, parentid) under a folder named by parentid. The
        // text must be an object with "version" and a "columns" array. On success the version is
        // stored through upColumnVersionByType. An empty list comes back when the file is missing
        // or the array is empty.
        ArrayList<Column> serviceColumn = new ArrayList<Column>();
        JSONArray jsonArray = new JSONArray();
        InputStream inputStream = null;
        long version = 0; // 版本号
        int length = 0;
        // 读取缓存
        String attFileName = getColumnFileName("getColumns", siteid, parentid);
        String dirName = "FounderReader" + File.separator + parentid;
        File attFile = FileUtils.getFile(context, dirName, attFileName, FileUtils.getStorePlace());
        try {
            // No cache file means no server columns; the stored version is left untouched in that
            // case.
            if (attFile.exists()) {
                inputStream = new FileInputStream(attFile);
                String strColumns = null;
                strColumns = FileUtils.inputStreamToString(inputStream);
                System.out.println("getColumnsByAttId：strColumns===" + strColumns);

                Log.i(TAG, "getColumnsByAttId：strColumns===" + strColumns);
                if (strColumns != null) {
                    JSONObject jsonObj = new JSONObject(strColumns);
                    // getLong throws when "version" is absent, so such a file yields an empty list
                    // and no version update.
                    version = jsonObj.getLong("version");
                    jsonArray = (JSONArray) jsonObj.get("columns");
                    Log.i(TAG, "getColumnsByAttId===columnArray===" + jsonArray);
                }
                if(jsonArray != null){
                    length = jsonArray.length();
                }
                // An empty "columns" array returns before the version is stored, so the previous
                // stored version stays in place.
                if (length == 0) {
                    return serviceColumn;
                }

                serviceColumn = new ArrayList<Column>();
                for(int i = 0; i < length; i++){
                    // columnId, columnName and topCount are read with getInt or getString and are
                    // required. If one is missing, the exception ends the loop and the method
                    // returns only the columns already added, without storing the version. All
                    // other keys fall back to defaults.
                    JSONObject serviceColumnsJSONObject = (JSONObject)jsonArray.get(i);
                    Column serviceColumns = new Column();
                    serviceColumns.setColumnID(serviceColumnsJSONObject.getInt("columnId"));
                    serviceColumns.setColumnName(serviceColumnsJSONObject.getString("columnName"));
                    serviceColumns.setColumnImgUrl(serviceColumnsJSONObject.optString("phoneIcon", ""));
                    serviceColumns.setHighColumnImgUrl(serviceColumnsJSONObject.optString("padIcon", ""));
                    serviceColumns.setLinkUrl(serviceColumnsJSONObject.optString("linkUrl", ""));
                    serviceColumns.setColumnTopNum(serviceColumnsJSONObject.getInt("topCount"));
                    serviceColumns.setColumnType(serviceColumnsJSONObject.optInt("columnType", 0));
                    serviceColumns.setColumnStyle(serviceColumnsJSONObject.optInt("columnStyle", 0));
                    serviceColumns.setColumnValue(serviceColumnsJSONObject.optString("columnvalue", ""));
                    // The JSON key "noShowcolumn" is stored through setShowcolumn;
                    // getColumnsByAttId later puts columns whose flag is true into the unchosen
                    // group.
                    serviceColumns.setShowcolumn(serviceColumnsJSONObject.optBoolean("noShowcolumn",false));
                    serviceColumns.setForbidden(serviceColumnsJSONObject.optBoolean("isForbidden",false));
                    serviceColumns.setDescription(serviceColumnsJSONObject.optString("description", ""));
                    serviceColumns.setFullNodeName(serviceColumnsJSONObject.optString("fullNodeName", ""));
                    serviceColumn.add(serviceColumns);
                }

                // Reached only after every column parsed. Records the file's version under the
                // parent id and site, which getColumnVersionByType reads back.
                NewsColumnAttBean attBean = new NewsColumnAttBean();
                attBean.setNewsColumnAttType(parentid);
                attBean.setNewsColumnAttVersion(version);
                attBean.setNewsSiteId(siteid);
                upColumnVersionByType(context, attBean, version);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return serviceColumn;
    }

    /**
     * 查找当前栏目
     */
    public static Column getCurrentColumn(Context context, int siteid, int coloumnid) {
        // Reads the single-column reply that getColumnConfig caches under
        // getColumnFileName("getColumn", siteid, coloumnid). This reply uses different keys from
        // the list reply: "topArticleNum", "phoneRetinaIcon" and lowercase "columntype". The
        // result is null when the file is missing or is not a JSON object.
        Column currentColumn = null;
        JSONArray jsonArray = new JSONArray();
        InputStream inputStream = null;

        // 读取缓存
        String attFileName = getColumnFileName("getColumn", siteid, coloumnid);
        String dirName = "FounderReader" + File.separator + coloumnid;
        File attFile = FileUtils.getFile(context, dirName, attFileName, FileUtils.getStorePlace());
        try {
            if (attFile.exists()) {
                inputStream = new FileInputStream(attFile);
                String strColumns = null;
                strColumns = FileUtils.inputStreamToString(inputStream);
                System.out.println("getColumnsByAttId：strColumns===" + strColumns);

                Log.i(TAG, "getColumnsByAttId：strColumns===" + strColumns);
                if (strColumns != null) {
                    JSONObject columnObj = new JSONObject(strColumns);
                    // The Column is created before its fields are read. A missing required key
                    // (columnId, columnName, topArticleNum or fullNodeName) therefore returns a
                    // partly filled object rather than null.
                    currentColumn = new Column();
                    currentColumn.setColumnID(Integer.parseInt(columnObj.get("columnId").toString()));
                    currentColumn.setColumnName(columnObj.get("columnName").toString());
                    currentColumn.setColumnImgUrl(columnObj.optString("phoneIcon", ""));
                    currentColumn.setHighColumnImgUrl(columnObj.optString("phoneRetinaIcon", ""));
                    currentColumn.setLinkUrl(columnObj.optString("linkUrl", ""));
                    // The value is read as an object and parsed from its text, so both 5 and "5"
                    // give 5; any non-numeric text throws and stops filling.
                    currentColumn.setColumnTopNum(Integer.parseInt(columnObj.get("topArticleNum").toString()));
                    currentColumn.setColumnType(columnObj.optInt("columntype", 0));
                    currentColumn.setColumnValue(columnObj.optString("columnvalue", ""));
                    currentColumn.setShowcolumn(columnObj.optBoolean("noShowcolumn",false));
                    currentColumn.setForbidden(columnObj.optBoolean("isForbidden",false));
                    currentColumn.setFullNodeName(columnObj.getString("fullNodeName"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return currentColumn;
    }

    /**
     * 首先读取自定义栏目，然后读取服务器栏目（并更新自定义栏目）
     */
    @SuppressWarnings("unused")
    public static ArrayList<Column> getColumnsByAttId(Context context, int siteid, int parentid) {

        // Merges three sources for one parent column: the local chosen file, the local unchosen
        // file and the cached server list. It decides which columns to show, writes both local
        // files back and sets isExist. The unchosen list carries a placeholder at index 0, and the
        // loops that start at 1 rely on that position.
        ArrayList<Column> columns = new ArrayList<Column>();
        int count = 0;

        ArrayList<Column> deleteColumns = new ArrayList<Column>();

        //自定义栏目
        ArrayList<Column> tempCustomColumn = new ArrayList<Column>();
        // 选择
        ArrayList<Column> tempCustomChosenColumn = getCustomChosenColumns(context, parentid);
        // 未选择
        ArrayList<Column> tempCustomUnChosenColumn = getCustomUnChosenColumns(context, parentid);

        //服务器栏目
        ArrayList<Column> serviceColumn = getServiceColumns(context, siteid, parentid);

        //服务器获得的栏目中未选择的栏目
        ArrayList<Column> unshowColumn = new ArrayList<Column>();
        // 选择的栏目
        ArrayList<Column> showColumn = new ArrayList<Column>();


        // Placeholder column with id -1 and its show flag set. It always sits at index 0 of the
        // server-derived unchosen list, so that list is never empty even when the server marks no
        // column as hidden.
        Column everydayHot = new Column();
        everydayHot.setColumnID(-1);
        everydayHot.setColumnName("测试");
        everydayHot.setShowcolumn(true);

        unshowColumn.add(0,everydayHot);

        // Splits server columns by their flag: a true flag goes to the unchosen side after the
        // placeholder, and all others go to the chosen side, keeping server order.
        for(int i = 0;i < serviceColumn.size(); i++){
            Column column = serviceColumn.get(i);
            if(column.isShowcolumn()){
                unshowColumn.add(column);
            }else{
                showColumn.add(column);
            }
        }

        // First run, or a lost unchosen file: both local lists are seeded from the server split.
        // For 4 server columns with 1 flagged, unchosen becomes [placeholder, flagged] and chosen
        // the other 3. The combined list then has 5 entries, one more than the server list, so the
        // size test below is equal.
        if(unshowColumn != null && unshowColumn.size() > 0 && (tempCustomUnChosenColumn == null || tempCustomUnChosenColumn.size() <= 0)){
            tempCustomUnChosenColumn = unshowColumn;
            tempCustomChosenColumn = showColumn;
        }

        // The combined list holds the unchosen entries first, then the chosen ones, so index 0 of
        // it is index 0 of the unchosen list.
        if(tempCustomColumn != null){
            if(tempCustomUnChosenColumn != null){
                tempCustomColumn.addAll(tempCustomUnChosenColumn);
            }

            if(tempCustomChosenColumn != null){
                tempCustomColumn.addAll(tempCustomChosenColumn);
            }
        }

        if(serviceColumn != null && serviceColumn.size() > 0){ //服务器中是否有栏目
            if(tempCustomColumn != null && tempCustomColumn.size() > 0){ //本地数据是否存在
                // The sizes are compared after discounting the placeholder. For example, the
                // server now has 6 columns and the local files hold 5 plus the placeholder: 6
                // differs from 6 - 1, so this branch drops the columns the user had unchosen and
                // keeps the rest, including the new one.
                if(serviceColumn.size() != tempCustomColumn.size() - 1){ //判断两者的个数是否相同
                    Log.i("AAA", "AAAA-0");
                    if(tempCustomUnChosenColumn != null && tempCustomUnChosenColumn.size() > 0){ // 是否存在未选择的栏目
                        // Starts at 1 to skip the placeholder. Each server column whose id matches
                        // an unchosen entry is collected for removal.
                        for(int i = 1; i < tempCustomUnChosenColumn.size(); i++){ // 从1开始查找，跳过第一个栏目
                            for(int j = 0; j < serviceColumn.size(); j++){
                                if(tempCustomUnChosenColumn.get(i).getColumnID() == serviceColumn.get(j).getColumnID()){ // 找到相同栏目Id的栏目
                                    deleteColumns.add(serviceColumn.get(j)); // 加入到一个新的列表中
                                }
                            }
                        }
                    }

                    // The collected objects come from serviceColumn itself, so remove finds them
                    // by identity. A column collected twice is simply not found the second time.
                    for(Column c : deleteColumns){
                        serviceColumn.remove(c); // 删除未选择的栏目
                    }

                    // The trimmed server list becomes the shown list and is written as the new
                    // chosen file below. Hidden columns stay hidden while added server columns
                    // appear.
                    columns = serviceColumn;
                    isExist = false;
                }else{
                    Log.i("AAA", "AAAA-1");
                    for(int j = 0; j < serviceColumn.size(); j++){ // 从0开始
                        Log.i("AAA", "AAAA-1.0");
                        // Starts at 1, skipping the first unchosen entry, which is the placeholder
                        // when the lists were seeded from the server.
                        for(int k = 1; k < tempCustomColumn.size(); k++){ // 从1开始
                            String sColumnName = serviceColumn.get(j).getColumnName();
                            String tColumnName = tempCustomColumn.get(k).getColumnName();

                            Log.i(TAG, "sColumnName===" + sColumnName + ",tColumnName===" + tColumnName);
                            // A server column counts as known only if some local entry has the
                            // same name, type and top count; ids are not compared at this step.
                            if(serviceColumn.get(j).getColumnName().equals(tempCustomColumn.get(k).getColumnName())
                                    && serviceColumn.get(j).getColumnType() == tempCustomColumn.get(k).getColumnType()
                                    && serviceColumn.get(j).getColumnTopNum() == tempCustomColumn.get(k).getColumnTopNum()){
                                // The break makes each server column count at most once. For
                                // example, 5 server columns with one renamed gives count 4, which
                                // is less than 5.
                                count += 1;
                                break;
                            }
                        }
                    }
                    Log.i("AAA", "AAAA-1.1:" + count);
                    Log.i("AAA", "AAAA-1.2:" + serviceColumn.size());
                    // Any server column without a local match sends this branch back to the
                    // server list.
                    if(count < serviceColumn.size()){
                        Log.i("AAA", "AAAA-1.3");
                        columns = serviceColumn;
                        isExist = true;
                    }else{
                        Log.i("AAA", "AAAA-1.4");
                        // Every server column had a local twin. Server names and types are copied
                        // onto the user's chosen columns by id, so the user's order and selection
                        // survive while labels follow the server.
                        for(int n = 0; n < tempCustomChosenColumn.size(); n++){
                            for(int m = 0; m < serviceColumn.size(); m++){
                                if(serviceColumn.get(m).getColumnID() == tempCustomChosenColumn.get(n).getColumnID()){
                                    tempCustomChosenColumn.get(n).setColumnName(serviceColumn.get(m).getColumnName());
                                    tempCustomChosenColumn.get(n).setColumnType(serviceColumn.get(m).getColumnType());
                                    break;
                                }
                            }
                        }

                        // Starts at 1 so the placeholder at index 0 is not looked up among the
                        // server columns.
                        for(int n = 1; n < tempCustomUnChosenColumn.size(); n++){
                            for(int m = 0; m < serviceColumn.size(); m++){
                                if(serviceColumn.get(m).getColumnID() == tempCustomUnChosenColumn.get(n).getColumnID()){
                                    tempCustomUnChosenColumn.get(n).setColumnName(serviceColumn.get(m).getColumnName());
                                    tempCustomUnChosenColumn.get(n).setColumnType(serviceColumn.get(m).getColumnType());
                                    break;
                                }
                            }
                        }
                        // Returns the user's own chosen list, now refreshed, instead of the server
                        // order.
                        columns = tempCustomChosenColumn;
                        isExist = true;
                    }
                }
            }else{
                // With no local entries at all, the server list is shown as delivered.
                columns = serviceColumn;
                isExist = false;
            }
        }else{
            // The server cache is missing or empty, so the local chosen file is returned
            // unchanged; it may be empty.
            columns = tempCustomChosenColumn;
            isExist = true;
        }

        // Persists the shown list as the chosen file. The next call reads it back as the local
        // state, so whatever this call chose becomes the baseline for the next comparison.
        String above = GsonUtils.arrayList2String(columns);
        Log.i(TAG, "above===" + above);
        FileUtils.writeFile(context, parentid + File.separator + "CustomColumn", "chosenColumn",
                above.getBytes(), FileUtils.STORE_PLACE_PHONE);

        // The unchosen list is written on every call, including the placeholder whenever it was
        // seeded from the server.
        String under = GsonUtils.arrayList2String(tempCustomUnChosenColumn);
        Log.i(TAG, "under===" + under);
        FileUtils.writeFile(context, parentid + File.separator + "CustomColumn", "unChosenColumn",
                under.getBytes(), FileUtils.STORE_PLACE_PHONE);

        //=================调试==========================================
        for (int i = 0; i < columns.size(); i++) {
            // Debug logging only; it does not affect the result.
            Log.i("BBB", "BBB--chosenColumn--"+columns.get(i).getColumnName());
        }

        for (int i = 0; i < tempCustomUnChosenColumn.size(); i++) {
            Log.i("BBB", "BBB--tempCustomUnChosenColumn--"+tempCustomUnChosenColumn.get(i));
        }
        //=================调试==========================================
        return columns; //获取显示的栏目
    }



	/**
	 * 获取列表Version
	 */
	public static long getServiceColumnVer(Context context, int siteid, int parentColumnId) {
		// Reads only "version" from the same cached column file that getServiceColumns parses. The
		// value goes through its text, so 17 and "17" both give 17. The result is 0 when the file
		// is missing, unreadable or lacks the key.
		Object attServiceColumn = new ArrayList<Column>();
		long attIdVersion = 0;
		JSONArray columnList = new JSONArray();
		String fileName = getColumnFileName("getColumns", siteid, parentColumnId);
		String path = "FounderReader" + File.separator + parentColumnId;
		File file = FileUtils.getFile(context, path, fileName, FileUtils.getStorePlace());
		InputStream in = null;
		try {
			if (file.exists()) {
				in = new FileInputStream(file);
				String strColumns = FileUtils.inputStreamToString(in);
				System.out.println("getColumnsByAttId：strColumns===" + strColumns);
				Log.i("ReaderHelper", "getColumnsByAttId：strColumns===" + strColumns);
				if (strColumns != null) {
					JSONObject jsonObject = new JSONObject(strColumns);
					Object obj = jsonObject.get("version");
					attIdVersion = Long.parseLong(obj.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return attIdVersion;
	}

	/**
	 * Older plist path for columns. The file sits directly in the cache root folder rather than in
	 * a per-parent subfolder, and is parsed with the shared SAX parser and handler. The result is
	 * null, not an empty list, when the file is missing or holds no entries.
	 */
	public static ArrayList<Column> getColumns(Context context, int siteid, int attrid) {
		ArrayList<Column> rscolumns = null;
		HashMap resultMap = null;
		ArrayList columns = null;
		HashMap map = null;
		InputStream in = null;
		String content = "getColumns siteid=" + siteid + "&attrid=" + attrid;
		String fileName = getColumnFileName("getColumns", siteid, attrid);
		File file = FileUtils.getFile(context, "FounderReader", fileName, FileUtils.getStorePlace());
		try {
			if (file.exists()) {
				in = new FileInputStream(file);
				saxParser.parse(in, handler);
				columns = (ArrayList) handler.getArrayResult();
				// A null or empty handler result returns null before any Column is built.
				int size = columns == null ? 0 : columns.size();
				if (size == 0) {
					return rscolumns;
				}
				rscolumns = new ArrayList<Column>();
				for (int i = 0; i < size; i++) {
					map = (HashMap) columns.get(i);
					resultMap = map;
					Column column = new Column();
					// columnId, columnName and phoneIcon must all be present. A missing one throws
					// inside toString, and the exception is caught, so the columns added so far
					// are returned.
					column.setColumnID(Integer.parseInt(resultMap.get("columnId").toString()));
					column.setColumnName(resultMap.get("columnName").toString());
					column.setColumnImgUrl(resultMap.get("phoneIcon").toString());
					rscolumns.add(column);
					resultMap = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return rscolumns;
	}

	/**
	 * 获取单个栏目的列表数据
	 * 
	 * @return version hasMore articles
	 */
	public static HashMap<String, Object> getColumnAtricalsMap(Context context, int columnid, int lastfileid,
			int filenum, int storePlace, int attId) {
		InputStream in = null;
		HashMap<String, Object> reslutMap = new HashMap<String, Object>();
		// Reads the page that subColumnTextFilesDocGenerate or columnTextFilesDocGenerate cached
		// under getColumnName("getArticles", columnid, lastfileid, filenum) in folder attId. The
		// map always gets version "0" and hasMore false. "articles" holds the raw text of the
		// reply's "list", which getColumnArticalsList and getColumnArticalsCount parse later.
		String fileName = getColumnName("getArticles", columnid, lastfileid, filenum);
		String path = "FounderReader" + File.separator + attId;
		File file = FileUtils.getFile(context, path, fileName, storePlace);
		try {
			if (file.exists()) {
				in = new FileInputStream(file);
				String strColumnArticals = FileUtils.inputStreamToString(in);
				// The contains("list") test lets text without that word skip JSON parsing and
				// leave the map empty.
				if (!StringUtils.isBlank(strColumnArticals) && strColumnArticals.contains("list")) {
					JSONObject jsonObject = new JSONObject(strColumnArticals);
					String list = jsonObject.getString("list");
					// A blank list value leaves the map empty, so callers cannot tell a blank list
					// from a missing file.
					if (!StringUtils.isBlank(list)) {
						reslutMap.put("version", "0");
						reslutMap.put("hasMore", false);
						reslutMap.put("articles", list);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return reslutMap;
	}

	/**
	 * 获取第一栏目的焦点图
	 * 
	 * @return 返回值ArrayList<HashMap<String, String>>
	 */
	public static ArrayList<HashMap<String, String>> getHeaderAtricalsMap(Context context, int start, int count,
			int storePlace, int attId) {
		InputStream in = null;
		HashMap<String, String> columnsMap = null;
		ArrayList<HashMap<String, String>> atriclalsMap = new ArrayList<HashMap<String, String>>();
		// The file name is built from attId, start and count in that order, matching
		// generateHeaderArtilceList. The cached text must be a top-level JSON array.
		String fileName = getColumnName("leaderView", attId, start, count);
		String path = "FounderReader" + File.separator + attId;
		File file = FileUtils.getFile(context, path, fileName, storePlace);
		try {
			if (file.exists()) {
				in = new FileInputStream(file);
				String strColumnArticals = FileUtils.inputStreamToString(in);
				if (strColumnArticals != null) {
					JSONArray docsList = new JSONArray(strColumnArticals);
					if (docsList != null && docsList.length() > 0) {
						int listSize = docsList.length();
						for (int i = 0; i < listSize; i++) {
							// Each element becomes a flat string map. Nested objects or arrays are
							// kept as their JSON text, and elements with no keys are dropped.
							JSONObject columnsJson = new JSONObject(docsList.get(i).toString());

							columnsMap = new HashMap<String, String>();
							Iterator iterator = columnsJson.keys();
							while (iterator.hasNext()) {
								String key = iterator.next().toString();
								String value = columnsJson.get(key).toString();
								columnsMap.put(key, value);
							}
							if (columnsMap.size() > 0) {
								atriclalsMap.add(columnsMap);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return atriclalsMap;
	}

	/**
	 * 获取广告配置
	 */
	public synchronized static ArrayList getAdConfig(Context context) {
		// Reads the ad plist that downAdConfigFile stores. The class-level lock serializes calls
		// to this method, but getColumns uses the same parser and handler without it. The result
		// is null when the file is missing or parsing fails.
		InputStream in = null;
		ArrayList<HashMap<String, String>> listData = null;
		String fileName = "ycwbAd.plist";
		File file = FileUtils.getFile(context, "FounderReader", fileName, FileUtils.getStorePlace());
		try {
			if (file.exists()) {
				in = new FileInputStream(file);
				saxParser.parse(in, handler);
				listData = (ArrayList<HashMap<String, String>>) handler.getArrayResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return listData;
	}

	/**
	 * Reads the interface file that globalInterfaceServerConfig or getAppConfig downloaded. Every
	 * top-level value is turned into text. A Config is built only when at least one key was read,
	 * so a missing file, empty object or parse error returns null.
	 */
	public static Config getGlobalInterface(Context context, int storePlace) {
		Config config = null;
		HashMap<String, String> map = new HashMap<String, String>();
		String fileName = "localInterfaceServer.cfg";
		File file = FileUtils.getFile(context, "FounderReader", fileName, storePlace);
		InputStream in = null;
		try {
			if (file.exists()) {
				in = new FileInputStream(file);
				String strJson = FileUtils.inputStreamToString(in);
				if (strJson != null) {
					JSONObject jsonObject = new JSONObject(strJson);
					Iterator iterator = jsonObject.keys();
					while (iterator.hasNext()) {
						String key = iterator.next().toString();
						String value = jsonObject.get(key).toString();
						map.put(key, value);
					}
				}
			}
			// Each server address comes from MapUtils.getString on its key; keys absent from the
			// file get whatever that helper returns for a missing entry.
			if (map.size() > 0) {
				config = new Config();
				config.setCmsInterface(MapUtils.getString(map, "cmsServer"));
				config.setCommentInterface(MapUtils.getString(map, "commentServer"));
				config.setDisclosureInterface(MapUtils.getString(map, "disclosureServer"));
				config.setVoteInterface(MapUtils.getString(map, "voteServer"));
				config.setUploadInterface(MapUtils.getString(map, "uploadServer"));
				config.setWeatherServerInterface(MapUtils.getString(map, "weatherServer"));
				config.setFileServerInterface(MapUtils.getString(map, "fileServer"));
				config.setConfingInterface(MapUtils.getString(map, "appConfigServer"));
				config.setOriginalstyleServerInterface(MapUtils.getString(map, "originalstyleServer"));
				config.setRegistServerInterface(MapUtils.getString(map, "registServer"));
				config.setNewOriginalstyleServer(MapUtils.getString(map, "newOriginalstyleServer"));
				config.setAndroidPushServer(MapUtils.getString(map, "androidPushServer"));
				config.setActivityServer(MapUtils.getString(map, "activityServer"));
				config.setUploadForArticleServer(MapUtils.getString(map, "uploadForArticleServer"));
			}
		} catch (Exception e) {
			e.getMessage();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return config;
	}

	/**
	 * 从本地配置文件读取应用配置
	 */
	@SuppressWarnings("unchecked")
	public static AppConfig getAppConfigFile(Context context, String strServer, String appId, int storePlace) {
		// Reads the same interface file as getGlobalInterface, but keeps values as the parsed
		// objects. That way "weiboServerAddress" and "websiteLinks" reach getListByListString as
		// JSONArray instances rather than text.
		HashMap<String, Object> maps = new HashMap<String, Object>();
		String filetype = "getConfig_" + appId;
		String fileName = "localInterfaceServer.cfg";
		File file = FileUtils.getFile(context, "FounderReader", fileName, storePlace);
		InputStream in = null;
		AppConfig config = null;
		try {
			if (file.exists()) {
				in = new FileInputStream(file);
				String strJson = FileUtils.inputStreamToString(in);
				if (strJson != null) {
					JSONObject jsonObject = new JSONObject(strJson);
					Iterator iterator = jsonObject.keys();
					while (iterator.hasNext()) {
						String key = iterator.next().toString();
						Object value = jsonObject.get(key);
						maps.put(key, value);
					}
				}
				if (maps != null && maps.size() > 0) {
					config = new AppConfig();
					// The AppConfig already exists at this point. If parsing siteId throws, the
					// exception is caught and the still-empty object is returned instead of null.
					config.setSiteId(Integer.parseInt(MapUtils.getString(maps, "siteId")));
					config.setSiteName(MapUtils.getString(maps, "siteName"));
					config.setCustomerId(MapUtils.getString(maps, "customerId"));
					config.setLastestVersion(MapUtils.getString(maps, "appVersion"));
					config.setLastestVersionUrl(MapUtils.getString(maps, "appDownloadUrl"));
					config.setAboutServerAddress(MapUtils.getString(maps, "aboutServerAddress"));
					config.setContentTemplateAddress(MapUtils.getString(maps, "contentTemplate"));
					config.setWeatherTemplateAddress(MapUtils.getString(maps, "weatherTemplate"));
					config.setWeiboServerAddress(getListByListString(maps.get("weiboServerAddress")));
					config.setWebsiteLinks(getListByListString(maps.get("websiteLinks")));
					config.setAdConfigAddress(MapUtils.getString(maps, "advertServerAddress"));
					config.setWeatherForeast(MapUtils.getString(maps, "weatherURL"));
					config.setDisclosureBackImage(MapUtils.getString(maps, "NewsClueBackImage"));
					config.setDisclosurePhone(MapUtils.getString(maps, "NewsCluePhone"));
					config.setWebColumnRelation(MapUtils.getString(maps, "WebColumnRelation"));

				}
			}

		} catch (Exception e) {
			e.getMessage();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return config;
	}

	
	/**
	 * 解析下载的文件，从json串中取出关键数据
	 *  检索上次缓存的分类下新闻列表的信息(主要是hasmore和文章列表信息) 
	 * 
	 * @param cacheDir
	 * @param columnid
	 * @param lastfileid
	 * @param filenum
	 * @param storePlace
	 * @param attId 缓存目录编号
	 * @param postfix 文件名后缀
	 * @return
	 */
	public static HashMap<String, Object> getColumnAtricalsMap(Context cacheDir, int columnid, int lastfileid, int filenum, int storePlace, int attId, String postfix) {
		// The file name is the getArticles page name plus "_" and postfix, matching the postfix
		// overload of subColumnTextFilesDocGenerate. Unlike the six-argument version, this one
		// copies the reply's real "version" and "hasMore". "articles" holds the parsed value as
		// returned by opt, not its text.
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		InputStream is = null;		
		String saveAtricalsUrl = getColumnName("getArticles", columnid, lastfileid, filenum);
		//加入后缀
		saveAtricalsUrl = saveAtricalsUrl + "_"+postfix;
		String cacheDirs = "FounderReader" + File.separator + attId; 
		File file = FileUtils.getFile(cacheDir, cacheDirs, saveAtricalsUrl, storePlace);
		
		try { 
			if (file.exists()) {
				is = new FileInputStream(file);
				
				String strColumnArticals = FileUtils.inputStreamToString(is);
				if (strColumnArticals != null) {
					JSONObject jsonObj = new JSONObject(strColumnArticals); 
					// optString and optBoolean default to "" and false, so a reply missing these
					// keys still fills the map.
					resultMap.put("version", jsonObj.optString("version"));
					resultMap.put("hasMore", jsonObj.optBoolean("hasMore",false));
					resultMap.put("articles", jsonObj.opt("articles"));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}

		}
		return resultMap;
	}

	/**
	 * 获取用户中心我的订单,积分信息。
	 * 
	 * @param cacheDir
	 * @param userid
	 * @param storePlace
	 * @return
	 */
	public static HashMap<String, Object> getmemberCenterMyOrderMap(Context cacheDir, String userid, int storePlace) {
		// Cache file "<userid>_myorder.txt" under the MyOrderData folder. "integrals" is kept as
		// the parsed JSONArray, which getMyOrderArticalsList casts back.
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		InputStream is = null;
		String fileName = userid + "_myorder.txt";

		String cacheDirs = "FounderReader" + File.separator + "MyOrderData";
		File file = FileUtils.getFile(cacheDir, cacheDirs, fileName, storePlace);

		try {
			if (file.exists()) {
				is = new FileInputStream(file);

				String strColumnArticals = FileUtils.inputStreamToString(is);
				if (strColumnArticals != null) {
					JSONObject jsonObj = new JSONObject(strColumnArticals);
					resultMap.put("errorInfo", jsonObj.optString("errorInfo"));
					resultMap.put("success", jsonObj.optBoolean("success", false));
					resultMap.put("hasMore", jsonObj.optBoolean("hasMore", false));
					resultMap.put("integrals", jsonObj.opt("integrals"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}

		}
		return resultMap;
	}

	/**
	 * 获取用户中心我的评论
	 * 
	 * @param cacheDir
	 * @param userid
	 * @param storePlace
	 * @return
	 */
	public static HashMap<String, Object> getmemberCenterMyCommentMap(Context cacheDir, String userid, int storePlace) {
		// Delegates with type 0, so the file read is "<userid>_type0_mycomment.txt".
		return getmemberCenterMyCommentMap(cacheDir, userid, 0, storePlace);
	}

	/**
	 * 获取用户中心我的评论
	 * 
	 * @param cacheDir
	 * @param userid
	 * @param type 评论类型
	 * @param storePlace
	 * @return
	 */
	public static HashMap<String, Object> getmemberCenterMyCommentMap(Context cacheDir, String userid, int type,
			int storePlace) {
		// The file name carries the comment type, for example user "u1" and type 2 give
		// "u1_type2_mycomment.txt". The reply's "list" must be a JSONArray; a missing key throws
		// and leaves the map empty.
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		JSONArray docsList = new JSONArray();
		String strColumnArticals = null;
		InputStream is = null;
		String fileName = userid + "_type" + type + "_mycomment.txt";

		String cacheDirs = "FounderReader" + File.separator + "MyCommentData";
		File file = FileUtils.getFile(cacheDir, cacheDirs, fileName, storePlace);

		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumnArticals = FileUtils.inputStreamToString(is);
				if (strColumnArticals != null) {

					JSONObject json = new JSONObject(strColumnArticals);
					docsList = (JSONArray) json.get("list");
				}
				int listSize = 0;
				if ((docsList != null)) {
					listSize = docsList.length();
				}
				if (listSize != 0) {
					ArrayList<Comment> commentList = new ArrayList<Comment>();
                    JSONObject childObject;
                    Comment comment;
                    // Each item needs id, content, created, articleID, topic and articleType. One
                    // missing key aborts the loop, and because "comments" is put after the loop,
                    // the map then has no comments at all.
                    for (int i = 0; i < listSize; i++) {
                        childObject = (JSONObject) docsList.get(i);
                        comment = new Comment(childObject);
                        comment.setId(childObject.getInt("id"));
                        comment.setContent(childObject.get("content").toString());
                        comment.setCreated(childObject.get("created").toString());
                        comment.setArticleId(childObject.get("articleID").toString());
                        comment.setArticleTitle(childObject.get("topic").toString());
                        comment.setArticleType(childObject.getInt("articleType"));
                        commentList.add(comment);
                    }
					resultMap.put("comments", commentList);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}

		}
		return resultMap;
	}

    /**
     * 从返回的字符串解析用户中心我的订单,积分信息。
     */
    public static HashMap<String, Object> getmemberCenterMyOrderMapFromString(Context cacheDir, String strResponse) {
        // Same keys and defaults as getmemberCenterMyOrderMap, but parsed from a reply string
        // instead of a cached file. A null string returns an empty map.
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        InputStream is = null;

        try {
            if (strResponse != null) {
                JSONObject jsonObj = new JSONObject(strResponse);
                resultMap.put("errorInfo", jsonObj.optString("errorInfo"));
                resultMap.put("success", jsonObj.optBoolean("success", false));
                resultMap.put("hasMore", jsonObj.optBoolean("hasMore", false));
                resultMap.put("integrals", jsonObj.opt("integrals"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }

        }
        return resultMap;
    }

    /**
     * 从返回的字符串解析用户中心我的评论
     * @param cacheDir
     * @param strResponse
     * @return
     */
    public static HashMap<String, Object> getmemberCenterMyCommentMapFromString(Context cacheDir, String strResponse) {
        // Same parsing as the file-based comment reader, but articleType is not copied. A null
        // reply leaves the default empty array, so no "comments" key is added.
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        JSONArray docsList = new JSONArray();

        try {
            if (strResponse != null) {
                JSONObject json = new JSONObject(strResponse);
                docsList = (JSONArray) json.get("list");
            }
            int listSize = 0;
            if ((docsList != null)) {
                listSize = docsList.length();
            }
            if (listSize != 0) {
                ArrayList<Comment> commentList = new ArrayList<Comment>();
                JSONObject childObject;
                Comment comment;
                for (int i = 0; i < listSize; i++) {
                    childObject = (JSONObject) docsList.get(i);
                    comment = new Comment(childObject);
                    comment.setId(childObject.getInt("id"));
                    comment.setContent(childObject.get("content").toString());
                    comment.setCreated(childObject.get("created").toString());
                    comment.setArticleId(childObject.get("articleID").toString());
                    comment.setArticleTitle(childObject.get("topic").toString());
                    // The "comments" entry is put only after the whole loop, so a single bad item
                    // drops every comment.
                    commentList.add(comment);
                }
                resultMap.put("comments", commentList);
            }


        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();

        }
        return resultMap;
    }
    
	/**
	 * 检索缓存里新闻附件(图片)的信息
	 * 
	 * @param cacheDir
	 * @param articleId
	 *            新闻ID
	 * @param storePlace
	 *            存储位置，和客户端保持一致
	 * @param attId
	 *            缓存目录编号
	 * @return
	 */
	public static HashMap<String, Object> getColumnAttachmentMap(Context cacheDir, int articleId, int storePlace,
			int attId) {
		// The name reuses articleId twice with count 0, for example
		// "getAttachment_columnId_88_lastFileId_88_count_0", matching getAttachmentFromWeb.
		// "pictures" stays a parsed JSONArray for parseAttachment.
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		InputStream is = null;
		String strColumnArticals = null;
		String saveAtricalsUrl = getColumnName("getAttachment", articleId, articleId, 0);

		String cacheDirs = "FounderReader" + File.separator + attId;
		File file = FileUtils.getFile(cacheDir, cacheDirs, saveAtricalsUrl, storePlace);
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumnArticals = FileUtils.inputStreamToString(is);
				if (strColumnArticals != null) {
					JSONObject jsonObj = new JSONObject(strColumnArticals);
					resultMap.put("picCount", jsonObj.optString("picCount"));
					resultMap.put("pictures", jsonObj.opt("pictures"));

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return resultMap;
	}

	/**
	 * 下载新闻附件信息到缓存目录
	 * 
	 * @param dir
	 * @param pubServer
	 *            服务器地址
	 * @param articleId
	 *            新闻ID
	 * @param attId
	 *            缓存目录编号
	 * @return 下载状态
	 */
	public static int getAttachmentFromWeb(Context dir, String pubServer, int articleId, int attId) {
		// Requests the attachment list by article id and caches it under the name
		// getColumnAttachmentMap reads. The downloader's status code is returned unchanged.
		String columnFileUrl = pubServer + "getAttachment";

		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl).append("?articleId=").append(articleId);
		String fileName = getColumnName("getAttachment", articleId, articleId, 0);

		String cacheDirs = "FounderReader" + File.separator + attId;

		int saveStatus = downloader.downFile(dir, urlSB.toString(), cacheDirs, fileName, FileUtils.getStorePlace());
		return saveStatus;
	}

	/**
	 * 列表解析 list转ArrayList
	 * 
	 * @param map
	 * @return
	 */
	public static ArrayList<HashMap<String, String>> getColumnArticalsList(HashMap map) {
		// Expects "articles" to hold JSON array text, as the six-argument getColumnAtricalsMap
		// stores it. Each element is flattened to a string map. An exception ends parsing, and the
		// entries built so far are returned.
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		try {
			if(map != null && map.containsKey("articles")){
				JSONArray docsList = new JSONArray((String) map.get("articles"));
				if (docsList != null && docsList.length() > 0) {
					int listSize = docsList.length();
					for (int i = 0; i < listSize; i++) {
						JSONObject jsonObj = new JSONObject(docsList.get(i).toString());
                        HashMap<String, String> columnsMap = new HashMap<String, String>();
						Iterator<String> iter = jsonObj.keys();
						while (iter.hasNext()) {
							String key = iter.next().toString();
							String value = jsonObj.get(key).toString();
							columnsMap.put(key, value);
						}
						if(columnsMap.size() > 0){
							columnList.add(columnsMap);
						}
					}
				}
			}
		} catch (Exception e) {
			e.getStackTrace();
			e.getMessage();
		}
		return columnList;
	}

	/**
	 * 解析字符串转 HashMap【如：topid=74694,shorttitle=兵器乐园】
	 * 
	 * @param obj
	 * @return
	 */
    public static HashMap<String, String> getArticleMapFromString(String obj){
    	// Parses a map's toString form back into a map. The first and last characters are
    	// stripped, the rest is split on ",", and each part is split on "=". For example,
    	// "{topid=74694, shorttitle=abc}" gives topid → 74694 and shorttitle → abc. Values that
    	// themselves contain a comma are cut at it.
    	HashMap<String, String> columnsMap = new HashMap<String, String>();
    	try {
    		if(!StringUtils.isBlank(obj)){
				obj = obj.substring(1, obj.length()-1);
				String[] splitObj = obj.split(",");
				if (splitObj != null && splitObj.length > 0) {
					for (int i = 0; i < splitObj.length; i++) {
						String keyAndValue = splitObj[i];
						if(!StringUtils.isBlank(keyAndValue)){
							// contentUrl 的值里可能含有"="，只按第一个"="拆分
							if(keyAndValue.contains("contentUrl")){
								int indexFrist = keyAndValue.indexOf("=");
								String key = keyAndValue.substring(0, indexFrist);
								String value = keyAndValue.substring(indexFrist + 1);
								columnsMap.put(key.trim(), value.trim());
							}else{
								// Outside contentUrl only the first two pieces are kept, so
								// "k=a=b" stores "a". Both "k" and "k=" store an empty value,
								// because split drops trailing empty pieces.
								String[] splitString = keyAndValue.split("=");
								if (splitString != null && splitString.length > 1) {
									columnsMap.put(splitString[0].trim(), splitString[1].trim());
								} else if (splitString != null && splitString.length == 1){
									columnsMap.put(splitString[0].trim(), "");
								}
							}
						}
					}
				}
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return columnsMap;
    }
    
	/**
	 * 论坛列表解析 list转ArrayList
	 * 
	 * @param map
	 * @return
	 */
	public static ArrayList<HashMap<String, String>> getBBSArticalsList(HashMap map) {
		// Here "articles" must be the text of a JSON object with a "list" array, which is what
		// readBBSDocList stores. Each list element is flattened to a string map, and entries
		// without keys are skipped.
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		try {
			if(map != null && map.containsKey("articles")){
				JSONArray docsList = new JSONObject((String) map.get("articles")).getJSONArray("list");  //list上面增加一个节点articles
				if (docsList != null && docsList.length() > 0) {
					int listSize = docsList.length();
					for (int i = 0; i < listSize; i++) {
						JSONObject jsonObj = new JSONObject(docsList.get(i).toString());
                        HashMap<String, String> columnsMap = new HashMap<String, String>();
						Iterator<String> iter = jsonObj.keys();
						while (iter.hasNext()) {
							String key = iter.next().toString();
							String value = jsonObj.get(key).toString();
							columnsMap.put(key, value);
						}
						if(columnsMap.size() > 0){
							columnList.add(columnsMap);
						}
					}
				}
			}
		} catch (Exception e) {
			e.getStackTrace();
			e.getMessage();
		}
		return columnList;
	}
	
	/**
	 * 论坛列表 获取置顶帖子数量
	 * @param map
	 * @return
	 */
	public static int getBBSArticalsTopNum(HashMap map) {
		// Reads "topCount" from the same object text; a missing key or malformed text leaves 0.
		int topNum = 0;
		try {
			if(map != null && map.containsKey("articles")){
				topNum = new JSONObject((String) map.get("articles")).getInt("topCount");  //获得帖子置顶的数量
				
			}
		} catch (Exception e) {
			e.getStackTrace();
			e.getMessage();
		}
		return topNum;
	}
	
	/**
	 * 列表解析 list转ArrayList
	 * 
	 * @param map
	 * @return
	 */
	public static ArrayList<HashMap<String, String>> getMyOrderArticalsList(HashMap map) {
		// "integrals" must already be a JSONArray object, as getmemberCenterMyOrderMap stores it.
		// Any other type fails the cast, and the exception is caught, giving an empty list.
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		try {
			if(map != null && map.containsKey("integrals")){
                JSONArray docsList = (JSONArray)map.get("integrals");
				if (docsList != null && docsList.length() > 0) {
					int listSize = docsList.length();
					for (int i = 0; i < listSize; i++) {
						JSONObject jsonObj = new JSONObject(docsList.get(i).toString());
                        HashMap<String, String> columnsMap = new HashMap<String, String>();
						Iterator<String> iter = jsonObj.keys();
						while (iter.hasNext()) {
							String key = iter.next().toString();
							String value = jsonObj.get(key).toString();
							columnsMap.put(key, value);
						}
						if(columnsMap.size() > 0){
							columnList.add(columnsMap);
						}
					}
				}
			}
		} catch (Exception e) {
			e.getStackTrace();
			e.getMessage();
		}
		return columnList;
	}

	/**
	 * 列表解析 list转ArrayList
	 * @param strResponse
	 * @return
	 */
	public static ArrayList<HashMap<String, String>> getMyOrderArticalsListFromString(String strResponse) {
		// The reply must be a top-level JSON array. Null, blank or malformed text gives an empty
		// or partial list rather than null.
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		try {
			if(strResponse != null && !StringUtils.isBlank(strResponse)){
				JSONArray docsList = new JSONArray(strResponse);
				if (docsList != null && docsList.length() > 0) {
					int listSize = docsList.length();
					for (int i = 0; i < listSize; i++) {
						JSONObject jsonObj = new JSONObject(docsList.get(i).toString());
                        HashMap<String, String> columnsMap = new HashMap<String, String>();
						Iterator<String> iter = jsonObj.keys();
						while (iter.hasNext()) {
							String key = iter.next().toString();
							String value = jsonObj.get(key).toString();
							columnsMap.put(key, value);
						}
						if(columnsMap.size() > 0){
							columnList.add(columnsMap);
						}
					}
				}
			}
		} catch (Exception e) {
			e.getStackTrace();
			e.getMessage();
		}
		return columnList;
	}

	/**
	 * 新闻详情相关的新闻 题图原图
	 * 
	 * @param map
	 * @return
	 */
	public static ArrayList<HashMap<String, String>> parseAttachment(HashMap map) {
		// Flattens each object in the "pictures" JSONArray that getColumnAttachmentMap kept,
		// turning nested values into their JSON text.
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		try {
			if(map != null && map.containsKey("pictures")){
				JSONArray docsList = (JSONArray) map.get("pictures");
				if (docsList != null && docsList.length() > 0) {
					int listSize = docsList.length();
					for (int i = 0; i < listSize; i++) {
						JSONObject jsonObj = new JSONObject(docsList.get(i).toString());
                        HashMap<String, String> columnsMap = new HashMap<String, String>();
						Iterator<String> iter = jsonObj.keys();
						while (iter.hasNext()) {
							String key = iter.next().toString();
							String value = jsonObj.get(key).toString();
							columnsMap.put(key, value);
						}
						if(columnsMap.size() > 0){
							columnList.add(columnsMap);
						}
					}
				}
			}
		} catch (Exception e) {
			e.getStackTrace();
			e.getMessage();
		}
		return columnList;
	}
	
	/**
	 * 从返回包中返回当前一共缓存的分类的新闻数量
	 * @param map
	 * @return
	 */
	public static int getColumnArticalsCount(HashMap map) {
		// Counts the elements of the "articles" array text. Blank or unparseable text gives 0, and
		// a null map or missing key also gives 0.
		int counter =0;
		if(map != null && map.containsKey("articles")){
			JSONArray docsArray = null;
			String articles = (String) map.get("articles");
			if(!StringUtils.isBlank(articles)){
				try {
					docsArray = new JSONArray(articles);
					if (docsArray!=null ) {
						counter = docsArray.length();
					}
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
			
		}
		return counter;
	}

	/**
	 * Reads "totalCount" as a string and parses it, matching how getComments stores it. A
	 * non-integer value throws NumberFormatException, which this method does not catch.
	 */
	public static int getColumnDocsCounter(Map map) {
		int counter = 0;
		if(map != null && map.containsKey("totalCount")){
			counter = Integer.parseInt(map.get("totalCount").toString()) ;
		}
		return counter;
	}

	
	
	
	public static boolean ColumnsOriginalJsonGenerate(Context context, String originalstyleServer, int parentColumnId)
	{
		// Downloads the journal list for one parent column, compares its journal and issue ids
		// with those stored locally, and queues inserts, updates and off-sale marks. All of them
		// run as one transaction, whose result is returned. A failed download or any exception
		// returns false.
		boolean ret = false;
		String url = originalstyleServer + "getAllJournal";
		url += "?originalStyleColumnID=" + parentColumnId;
		String folderName = "FounderReader" + File.separator + parentColumnId;
		String content = downloader.download(url);
		// A null download returns false before any statement is queued or the database is touched.
		if(content == null)
		{
			return false;
		}
		
		// A LinkedHashMap keeps the statements in the order they were added, so the transaction
		// sees journal inserts and updates before the issue statements.
		LinkedHashMap<String, ArrayList<Object[]>> sqlPlusObjMap = new LinkedHashMap<String, ArrayList<Object[]>>();
		
		// 新增月刊SQL
		String insertJournalSql = "insert into JournalInfo values(?,?,?,?)";
		sqlPlusObjMap.put(insertJournalSql, new ArrayList<Object[]>());
		
		// 更新月刊SQL
		String updateJournalSql = "update JournalInfo set journalName=?, coverPath=?, onSale=? where journalID=?";
		sqlPlusObjMap.put(updateJournalSql, new ArrayList<Object[]>());
		
		// 下架月刊SQL
		String offJournalSql = "update JournalInfo set onSale=? where journalID=?";
		sqlPlusObjMap.put(offJournalSql, new ArrayList<Object[]>());
		
		// 某期杂志信息sql
		String insertIssueSql = "insert into IssueInfo values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		sqlPlusObjMap.put(insertIssueSql, new ArrayList<Object[]>());
		
		// 更新期刊信息
		String offIssueSqlByMatguid = "update IssueInfo set onSale=? where issueMagguid=?";
		sqlPlusObjMap.put(offIssueSqlByMatguid, new ArrayList<Object[]>());
		
		String offIssueSqlByIssueid = "update IssueInfo set onSale=? where issueID=?";
		sqlPlusObjMap.put(offIssueSqlByIssueid, new ArrayList<Object[]>());
		
		
		try {
			JSONArray journalArr = new JSONArray(content);
			
			// 封面+月刊名称（对应杂志架格子）
			Map<Integer, ColumnPdf> columnPdfMap = new HashMap<Integer, ColumnPdf>();
			
			//某期刊对应的期刊信息
			Map<Integer, PdfDownloadListInfo> pdfDownloadListInfoMap = new HashMap<Integer, PdfDownloadListInfo>();
			
			ArrayList<Integer> netJournalIDList = new ArrayList<Integer>();
			ArrayList<Integer> netIssueIDList = new ArrayList<Integer>();
			
			for (int i = 0; i < journalArr.length(); i++) {
				
				// 杂志月刊
				JSONObject journalObj = journalArr.getJSONObject(i);
				ColumnPdf columnPdf = new ColumnPdf();
				columnPdf.pdfList = new ArrayList<String>();
				columnPdf.journalID = journalObj.optInt("journalID");
				columnPdf.journalName = journalObj.optString("journalName");
				netJournalIDList.add(journalObj.optInt("journalID"));
				
				// Every journal must have an "issueList" array. A missing one throws and ends the
				// method with false before anything is written.
				JSONArray issueListArr = journalObj.getJSONArray("issueList");
				if (issueListArr.length() > 0) {
					// 封面图片
					columnPdf.coverPath = issueListArr.getJSONObject(0).optString("coverPath_Medium");
				}else {
					// A fixed cover path is used for journals that currently have no issues.
					columnPdf.coverPath = "http://203.0.113.13/2012/M00/00/0A/rBMgDVIVng8IAAAAAAOFx8nWmvEAAABlwDU6UwAA4Xf221.jpg";
				}
				
				
				// 获取可以显示的期刊数
				String coverCount = context.getString(R.string.coverflow_item_count);
				int rowCount = 0;
				if (coverCount != null && !coverCount.equals("")) {
					rowCount = Integer.parseInt(coverCount);
				}else{
					rowCount = issueListArr.length();
				}
				
				if (rowCount < 0 || rowCount > issueListArr.length()) {
					rowCount = issueListArr.length();
				}
				
				for (int j = 0; j < rowCount; j++) {
					JSONObject issueObj = issueListArr.getJSONObject(j);
					
					PdfDownloadListInfo pdfDownloadListInfo = new PdfDownloadListInfo();
					
					pdfDownloadListInfo.issueID = issueObj.optInt("issueID");	
					pdfDownloadListInfo.issueName = issueObj.optString("issueName");
					pdfDownloadListInfo.publishedDate = issueObj.optString("publishedDate");
					pdfDownloadListInfo.dataPackageURL = issueObj.optString("dataPackageURL");
					pdfDownloadListInfo.dataPackageSize = issueObj.optInt("dataPackageSize");
					pdfDownloadListInfo.coverPath_Max = issueObj.optString("coverPath_Max");
					pdfDownloadListInfo.coverPath_Medium = issueObj.optString("coverPath_Medium");
					pdfDownloadListInfo.coverPath_Min = issueObj.optString("coverPath_Min");
					pdfDownloadListInfo.journalID = columnPdf.journalID;
					// Issue key "<journalID>@<issueID>", for example journal 12 and issue 340 give
					// "12@340". The update below uses this key to re-mark an existing issue.
					pdfDownloadListInfo.issueMagguID = columnPdf.journalID + "@" + pdfDownloadListInfo.issueID;
					
					// 记录对应
					columnPdf.pdfList.add(pdfDownloadListInfo.issueMagguID);
					// Issue ids from all journals go into one list, so the issue comparison below
					// runs across every journal at once, not per journal.
					netIssueIDList.add(pdfDownloadListInfo.issueID);
					
					pdfDownloadListInfoMap.put(pdfDownloadListInfo.issueID, pdfDownloadListInfo);
				}
				
				columnPdfMap.put(columnPdf.journalID, columnPdf);
			}
			
			// 月刊
			ArrayList<Integer> addJrnList = new ArrayList<Integer>();
			ArrayList<Integer> saveJrnList = new ArrayList<Integer>();
			ArrayList<Integer> delJrnList = new ArrayList<Integer>();
			
			ArrayList<Integer> localJournalIDList = DbCrudServer.getInstance(context).getJournalIDList();
			// Sorts both id lists in place and splits them into ids to add, to keep and to take
			// off sale.
			wipeDupleID(netJournalIDList, localJournalIDList, addJrnList, saveJrnList, delJrnList);
			
			// 保存在线访问的杂志期刊信息 到本地
			// 保存要添加有效期刊信息
			for (Integer addJrnID : addJrnList) {
				ColumnPdf addCPdf= columnPdfMap.get(addJrnID);
				
				// Values are positional and must follow the JournalInfo column order: id, name,
				// cover, sale flag.
				sqlPlusObjMap.get(insertJournalSql).add(new Object[]{addCPdf.journalID,
																	addCPdf.journalName,
																	addCPdf.coverPath,
																	"on"});
				
			}
			
			// 更新已经存在的有效期刊信息
			for (Integer saveJrnID : saveJrnList) {
				ColumnPdf saveCPdf = columnPdfMap.get(saveJrnID);
				
				sqlPlusObjMap.get(updateJournalSql).add(new Object[]{saveCPdf.journalName,
																	saveCPdf.coverPath,
																	"on",
																	saveCPdf.journalID});
				
			}
			
			// 下架的杂志标记为off
			for (Integer delJrnID : delJrnList) {
				sqlPlusObjMap.get(offJournalSql).add(new Object[]{"off",
															delJrnID});
				
				columnPdfMap.remove(delJrnID);
			}
			
			// 获得期刊列表
			ArrayList<Integer> localIssueIDList = DbCrudServer.getInstance(context).getIssueIDList();
			
			// 进行比较
			wipeDupleID(netIssueIDList, localIssueIDList, addJrnList, saveJrnList, delJrnList);
			
			// 添加期刊信息
			for (Integer addIssueID : addJrnList) {
				PdfDownloadListInfo addDownInfo = pdfDownloadListInfoMap.get(addIssueID);
				
				// Thirteen positional values for IssueInfo, starting with the issue key, then
				// fixed values 1, 0 and "on", followed by the issue fields. The order must match
				// the table's columns.
				sqlPlusObjMap.get(insertIssueSql).add(new Object[]{addDownInfo.issueMagguID, 1,
																	0, "on",
																	addDownInfo.journalID,
																	addDownInfo.issueID,
																	addDownInfo.issueName,
																	addDownInfo.publishedDate,
																	addDownInfo.dataPackageURL,
																	addDownInfo.dataPackageSize,
																	addDownInfo.coverPath_Max,
																	addDownInfo.coverPath_Medium,
																	addDownInfo.coverPath_Min});
				
			}
			
			// 更新已经存在期刊
			for (Integer saveIssueID : saveJrnList) {
				PdfDownloadListInfo saveDownInfo = pdfDownloadListInfoMap.get(saveIssueID);
				
				// Issues already stored are only re-marked "on" by their key; their other fields
				// are not rewritten.
				sqlPlusObjMap.get(offIssueSqlByMatguid).add(new Object[]{"on",
																saveDownInfo.issueMagguID});
			}
			
			// 下架无效期刊
			for (Integer delIssueID : delJrnList) {
				
				sqlPlusObjMap.get(offIssueSqlByIssueid).add(new Object[]{"off", delIssueID});
				pdfDownloadListInfoMap.remove(delIssueID);
			}
			
			// 执行SQL
			ret = DbCrudServer.getInstance(context).doSqlTransaction(sqlPlusObjMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * 将新的ID列表和已有的对比，分出新增、保留和删除的ID
	 */
	private static void wipeDupleID(ArrayList<Integer> newlDList, ArrayList<Integer> oldlDList, ArrayList<Integer> addList,
																	ArrayList<Integer> saveList, ArrayList<Integer> delList) {
		
		// 初始化
		addList.clear();
		// The three output lists are cleared first, so the caller can pass the same lists for
		// several comparisons.
		saveList.clear();
		delList.clear();
		
		// Both inputs are sorted in place, which reorders the caller's lists, so that a single
		// merge pass can compare them.
		Collections.sort(newlDList);
		Collections.sort(oldlDList);
		
		// 判断在线和本地列表ID是否相同
		int i = 0;
		int j = 0;
		while (i < oldlDList.size() && j < newlDList.size()) {
			// Integer objects are compared with equals, because == on boxed values above the small
			// cached range compares references. For example, new [1,3,4] against old [1,2,4] gives
			// keep 1, delete 2, add 3 and keep 4.
			if (oldlDList.get(i).equals(newlDList.get(j))) {
				saveList.add(oldlDList.get(i));
				
				++i;
				++j;
			}else if (oldlDList.get(i) > newlDList.get(j)) {
				addList.add(newlDList.get(j));
				++j;
			}else{
				// The old id is smaller, so it is missing from the new list and is marked for
				// deletion.
				delList.add(oldlDList.get(i));
				++i;
			}
				
		}
		
		// 剩余部分处理
		while (i < oldlDList.size()) {
			// Old ids left after the new list ran out are all deletions.
			delList.add(oldlDList.get(i));
			++i;
		}
		
		while (j < newlDList.size()) {
			// New ids left over are all additions. A duplicated new id, such as [5,5] against [5],
			// gives keep 5 and add 5.
			addList.add(newlDList.get(j));
			++j;
		}
		
	}
	
	
	/*
	 * 获取父栏目文档方法
	 */
	public static int columnsDocGenerate(Context context, String pubServer, int siteid, int parentColumnId, long version) {
		// Requests the child columns of one parent with the given version and columnType -1. The
		// reply is cached under the name getServiceColumns and getServiceColumnVer read. The
		// downloader's status is returned.
		String getColumnsUrl = pubServer + "getColumns";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(getColumnsUrl)
				 .append("?siteId=").append(siteid)
				 .append("&parentColumnId=").append(parentColumnId)
				 .append("&version=").append(version)
				 .append("&columnType=-1");
		String fileName = getColumnFileName("getColumns", siteid, parentColumnId);
		String folderName = "FounderReader" + File.separator + parentColumnId;
		Log.i("dbg", "AAA----url-1= "+urlSB.toString());
		int result = downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace(), null, null, true);
		Log.i("dbg", "AAA----url-1-result= "+result);
		return result;
	}

	/*
	 * 获取栏目配置方法
	 */
	public static Column getColumnConfig(Context context, String pubServer, int siteid, int parentColumnId, long version) {
		// Downloads one column's config and then reads it straight from the cache. The download
		// status is ignored, so after a failed download an older cached file, or null, is
		// returned.
		String getColumnsUrl = pubServer + "getColumn";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(getColumnsUrl)
				.append("?siteId=").append(siteid)
				.append("&columnId=").append(parentColumnId)
				.append("&version=").append(version)
				.append("&columnType=-1");
		String fileName = getColumnFileName("getColumn", siteid, parentColumnId);
		String folderName = "FounderReader" + File.separator + parentColumnId;
		Log.i("dbg", "AAA----url-0= "+urlSB.toString());
		downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace());
		Column c = ReaderHelper.getCurrentColumn(context, siteid, parentColumnId);
		return c;
	}
	
	/*
	 * 栏目推荐列表
	 */
	public static int recommendColumnTextFilesDocGenerate(Context context, String pubServer, int columnid, 
			String columnName, long version, int attId, ReaderApplication app,int lastfileid,int count) {
		// The recommendation URL is built by the application's event helper. The reply is saved
		// under the same getArticles page name as a normal column page, so the two share one cache
		// file per column, last file id and count.
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(pubServer)
			 .append("searchArticlesByRec");
		String url = app.eventSubmitUtil.getRecommendURL(urlSB,columnid,columnName);
		
		Log.i("ReaderHelper", "获取栏目稿件url==="+url);
		String fileName = ReaderHelper.getColumnName("getArticles", columnid, lastfileid, count);	
		String folderName = "FounderReader" + File.separator + attId;
		return downloader.downFile(context, url, folderName, fileName, FileUtils.getStorePlace());
	}

	/*
	 * 子栏目文档内容获取方法
	 */
	public static int subColumnTextFilesDocGenerate(Context context, String pubServer, int columnid, long version,
                                                    int lastfileid, int rowNumber, int filenum, int attId) {
		// Requests a page with type=1. The file name matches the six-argument
		// getColumnAtricalsMap, so that reader sees whichever of this and
		// columnTextFilesDocGenerate ran last for the same column, last file id and count.
		String columnFileUrl = pubServer + "getArticles";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl)
				 .append("?columnId=").append(columnid)
				 .append("&version=").append(version)
				 .append("&lastFileId=").append(lastfileid)
				 .append("&count=").append(filenum)
				 .append("&rowNumber=").append(rowNumber)
				 .append("&type=1");
		Log.i("ReaderHelper", "获取栏目稿件urlSB==="+urlSB);
		String fileName = ReaderHelper.getColumnName("getArticles", columnid, lastfileid, filenum);	
		String folderName = "FounderReader" + File.separator + attId;
		return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace());
	}
	
	/*
	 * 子栏目文档内容获取方法
	 * 增加一个后缀
	 */
	public static int subColumnTextFilesDocGenerate(Context context, String pubServer, int columnid, long version,
                                                    int lastfileid, int rowNumber, int filenum, int attId, String postfix) {
		// Same request as the overload above; only the cache name gains "_" plus postfix, which
		// the seven-argument getColumnAtricalsMap also appends.
		String columnFileUrl = pubServer + "getArticles";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl)
				 .append("?columnId=").append(columnid)
				 .append("&version=").append(version)
				 .append("&lastFileId=").append(lastfileid)
				 .append("&count=").append(filenum)
				 .append("&rowNumber=").append(rowNumber)
				 .append("&type=1");
		Log.i("ReaderHelper", "获取栏目稿件urlSB==="+urlSB);
		String fileName = ReaderHelper.getColumnName("getArticles", columnid, lastfileid, filenum)+"_"+postfix;	
		String folderName = "FounderReader" + File.separator + attId;
		return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace());
	}
	
	/*
	 * 栏生成，获得一个栏目下的
	 * 文章信息
	 */
	public static int columnTextFilesDocGenerate(Context context, String pubServer, int columnid, long version,
                                                 int lastfileid, int rowNumber, int filenum, int attId) {
		// Requests a page with adv=1 and caches it under the plain getArticles page name, using
		// the downloader's eight-argument overload.
		String columnFileUrl = pubServer + "getArticles";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl)
				 .append("?columnId=").append(columnid)
				 .append("&version=").append(version)
				 .append("&lastFileId=").append(lastfileid)
				 .append("&count=").append(filenum)
				 .append("&rowNumber=").append(rowNumber)
				 .append("&adv=1");
		Log.i("ReaderHelper", "获取栏目稿件urlSB==="+urlSB);
		String fileName = ReaderHelper.getColumnName("getArticles", columnid, lastfileid, filenum);	
		String folderName = "FounderReader" + File.separator + attId;
		Log.i("AAA", "AAA:urlSB:"+urlSB);
		return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace(), null, null, true);
	}
	
	/**
	 * 加載更多文章  返回map list
	 */
	public static ArrayList<HashMap<String, String>> getColumnArticleMore(Context context, String pubServer, int columnid, long version,
                                                                          int lastfileid, int rowNumber, int filenum, int attId){
		// Fetches a further page straight from the network without caching it. The result is null
		// when the stream, body or "list" is missing or blank, or when parsing fails. An empty
		// "list" array gives an empty list.
		String columnFileUrl = pubServer + "getArticles";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl)
		.append("?columnId=").append(columnid)
		.append("&version=").append(version)
		.append("&lastFileId=").append(lastfileid)
		.append("&count=").append(filenum)
		.append("&rowNumber=").append(rowNumber)
		.append("&adv=1");
		InputStream in;
		JSONArray jsonArray;
		 ArrayList<HashMap<String, String>> columnList = null;
		try {
			in = downloader.getInputStreamFromUrl(urlSB.toString());
			if(in!=null){
				byte[] buffer;
				buffer = FileUtils.toBytes(in);
				if(buffer!=null){
					// The body is decoded as UTF-8 and trimmed before the cheap contains("list")
					// test.
					String tempStr = new String(buffer, "UTF-8").trim();
					if (!StringUtils.isBlank(tempStr) && tempStr.contains("list")) {
						JSONObject jsonObjTemp = new JSONObject(tempStr);
						String articles = jsonObjTemp.getString("list");
						if(!StringUtils.isBlank(articles)){
							jsonArray = new JSONArray(articles);
							columnList = new ArrayList<HashMap<String, String>>();
							int listSize = jsonArray.length();
							if (jsonArray != null && listSize > 0) {
								for (int j = 0; j < listSize; j++) {
									JSONObject jsonObj = new JSONObject(jsonArray.get(j).toString());
									HashMap<String, String> columnsMap = new HashMap<String, String>();
									for (Iterator iter = jsonObj.keys(); iter.hasNext();) {
										String key = iter.next().toString();
										String value = jsonObj.get(key).toString();
										columnsMap.put(key, value);
									}
									if (columnsMap.size() > 0)
										columnList.add(columnsMap);
								}
								// Returns as soon as a non-empty array was flattened; entries
								// without keys are left out.
								return columnList;
							}
						}
						
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return columnList;
	}
	
// 首页的栏目文件
		public static int generateHeaderArtilceList(Context context, String pubServer, int start, int count,
                                                    int attId) {
			// Requests the leader view for a start and count. The cache name uses attId, start and
			// count, which getHeaderAtricalsMap rebuilds to read it.
			String columnFileUrl = pubServer + "leaderView";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(columnFileUrl).append("?start=").append(start).append("&count=").append(count);
			Log.i("ReaderHelper", "获取栏目稿件urlSB===" + urlSB);
			String fileName = ReaderHelper.getColumnName("leaderView", attId, start, count);
			String folderName = "FounderReader" + File.separator + attId;
			
			Log.i("AAA", "AAA:urlSB:" + urlSB);
			return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace(), null, null, true);
	   }
	
	// 首页的栏目文件
	public static int generateHeaderArtilceListForLastFieldId(Context context, String pubServer, int start, int count,
			int attId,int lastFieldId) {
		// Adds lastFileId to the request but not to the cache name, so different lastFileId values
		// overwrite the same file.
		String columnFileUrl = pubServer + "leaderView";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl).append("?start=").append(start).append("&count=").append(count)
				.append("&lastFileId=").append(lastFieldId);
				
		Log.i("ReaderHelper", "获取栏目稿件urlSB===" + urlSB);
		String fileName = ReaderHelper.getColumnName("leaderView", attId, start, count);
		String folderName = "FounderReader" + File.separator + attId;
		
		Log.i("AAA", "AAA:urlSB:" + urlSB);
		return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace(), null, null, true);
	}
	
	
	public static int columnTextFilesDocGenerate(Context context, String pubServer, int columnid, long version,
                                                 int lastfileid, int rowNumber, int filenum, int attId, String userName, String passWord, String appId, String groupId) {
		// Credentialed variant that sends user name, password, app id and group id, and caches
		// through downFile2 under the same getArticles page name.
		String columnFileUrl = pubServer + "getArticles";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl)
				 .append("?columnId=").append(columnid)
				 .append("&version=").append(version)
				 .append("&lastFileId=").append(lastfileid)
				 .append("&count=").append(filenum)
				 .append("&rowNumber=").append(rowNumber)
				 .append("&userName=").append(userName)
				 .append("&password=").append(passWord)
				 .append("&appId=").append(appId)
				 .append("&groupId=").append(groupId);
		// 日志中隐藏密码
		String logUrl = urlSB.toString().replace("&password=" + passWord, "&password=***");
		// The printed URL is the masked copy built just above, not the request URL.
		System.out.println( "^^^^^^^^^^^^^^^^^"+logUrl);
		Log.i("AAA", "AAA-columnTextFilesDocGenerate:"+logUrl);
		String fileName = ReaderHelper.getColumnName("getArticles", columnid, lastfileid, filenum);	
		String folderName = "FounderReader" + File.separator + attId;
		return downloader.downFile2(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace());
	}
	

	public static int topArticlesTextFilesDocGenerate(Context context, String pubServer, int columnid, long version,
			int lastfileid, int rowNumber, int filenum, int attId) {

		// Same paging parameters as getArticles, but the reply is cached under a "getTopArticles"
		// name so it never collides with normal pages.
		String columnFileUrl = pubServer + "getTopArticles";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl).append("?columnId=").append(columnid).append("&version=").append(version)
				.append("&lastFileId=").append(lastfileid).append("&count=").append(filenum).append("&rowNumber=")
				.append(rowNumber);
		String fileName = ReaderHelper.getColumnName("getTopArticles", columnid, lastfileid, filenum);
		String folderName = "FounderReader" + File.separator + attId;
		return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace());
	}

	
	/*
	 * 获取关于列表文档方法
	 */
	public static void aboutFileGenerate(Context context,String fileUrl){
		// Fixed file name about.htm in the cache root, so each download replaces the previous
		// page.
		downloader.downFile(context, fileUrl, "FounderReader", "about.htm", FileUtils.getStorePlace());
	}

	/*
	 * 获取接口地址
	 */
	public static void globalInterfaceServerConfig(Context context,String globalServer,int store){
		String strFileUrl = globalServer;
		// The caller passes the full URL. The reply replaces localInterfaceServer.cfg, the file
		// getGlobalInterface, getAppConfigFile, setAppConfig and setAppNfConfig read.
		downloader.downFile(context, strFileUrl, "FounderReader", "localInterfaceServer.cfg", store);
	}
	/*
	 * 读取App配置文件
	 */
	public static void getAppConfig(Context context,String appId,int store){
		// The URL is built from the global address resource and the app id, and it overwrites the
		// same interface file as globalInterfaceServerConfig.
		String strFileUrl = context.getString(R.string.app_global_address)+"getConfig?appID="+appId;
		Log.i("ReaderHelper","ReaderHelper-getAppConfig-"+strFileUrl);
		downloader.downFile(context, strFileUrl, "FounderReader", "localInterfaceServer.cfg", store,strFileUrl,null,true);
	}
	
	/*
	 *得到APP层面配置
	 */
	public static void downAppConfigFile(Context context,String appConfig,String appId,int store){
		// Stored as "getConfig_<appId>" in the cache root, next to, not in place of, the interface
		// file.
		String fileUrl = appConfig+"getConfig"+"?appId="+appId;
		String strFileName = "getConfig_"+appId;
		downloader.downFile(context, fileUrl, "FounderReader", strFileName, store);
	}
	/*
	 *广告
	 */
	public static void downAdConfigFile(Context context,String adConfigAddress,int store){
		// A blank address skips the download, leaving any earlier ad plist for getAdConfig.
		if(!StringUtils.isBlank(adConfigAddress)){
			String strFileName = "ycwbAd.plist";
			downloader.downFile(context, adConfigAddress, "FounderReader", strFileName, store);
		}
	}

	public static void netWorkCheck(Context mContext){
		// Airplane mode is checked first, so it gets its own message, and at most one toast is
		// shown per call.
		if (InfoHelper.isAirPlaneMode(mContext)) {
			Toast.makeText(mContext, mContext.getString(R.string.network_airplane), Toast.LENGTH_LONG).show();
		}else if(!InfoHelper.checkNetWork(mContext)){
			Toast.makeText(mContext, mContext.getString(R.string.network_error),Toast.LENGTH_LONG).show();
		}
	}


	public static boolean subBLInfo2(String baoliaoServer,String upLoadServer,ArrayList<NameValuePair> baoliaoInfoMap,String filePath,Bitmap b,String fileName,String upFlag){
		// Report submit with at most one attachment. With a file path or bitmap, postBLOthers2
		// uploads first, and the first returned "url" is added as "attachmentURLS". Without one,
		// an empty "attachmentURLS" is added. The form then goes to baoliaoServer plus
		// "informInfo". The caller's list gains the added pair.
		Map<String, String> result = new HashMap<String, String>();
		boolean isResult=false;
		if (!baoliaoInfoMap.isEmpty()) {
			ArrayList<HashMap<String, String>> otherFlag = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			if (!StringUtils.isBlank(filePath) || b!=null) {
				otherFlag = ReaderHelper.postBLOthers2(upLoadServer,filePath,b,fileName,upFlag);
				// A null upload result marks failure, and the form is not posted.
				if (otherFlag == null) {
					result.put("success", "false");
				} else {
					if(baoliaoInfoMap!=null){
						String imageUrl = otherFlag.get(0).get("url").toString();
						baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", imageUrl));
						String disServer=baoliaoServer+"informInfo";
						result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
					}else{
						result.put("success", "false");	
					}
				}
			}else{
				if(baoliaoInfoMap!=null){
					baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", ""));
					String disServer=baoliaoServer+"informInfo";
					result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
				}else{
					result.put("success", "false");	
				}
			}
		}
		// Success means the reply map has "success" equal to the text "true"; an empty pair list
		// never posts and returns false.
		if(result.size()>0&&result.containsKey("success")&&"true".equals(result.get("success"))){
			isResult=true;
		}
		return isResult;
	}
	public static boolean subBLInfo(String baoliaoServer,String upLoadServer,ArrayList<NameValuePair> baoliaoInfoMap,String filePath,Bitmap b,String fileName,String upFlag){
		// Same flow as subBLInfo2, but the upload goes through postBLOthers, which sends the
		// file's bytes or, without a path, the bitmap as PNG.
		Map<String, String> result = new HashMap<String, String>();
		boolean isResult=false;
		if (!baoliaoInfoMap.isEmpty()) {
			ArrayList<HashMap<String, String>> otherFlag = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			if (!StringUtils.isBlank(filePath) || b!=null) {
				otherFlag = ReaderHelper.postBLOthers(upLoadServer,filePath,b,fileName,upFlag);
				if (otherFlag == null) {
					result.put("success", "false");
				} else {
					if(baoliaoInfoMap!=null){
						String imageUrl = otherFlag.get(0).get("url").toString();
						baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", imageUrl));
						String disServer=baoliaoServer+"informInfo";
						result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
					}else{
						result.put("success", "false");	
					}
				}
			}else{
				if(baoliaoInfoMap!=null){
					baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", ""));
					String disServer=baoliaoServer+"informInfo";
					result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
				}else{
					result.put("success", "false");	
				}
			}
		}
		if(result.size()>0&&result.containsKey("success")&&"true".equals(result.get("success"))){
			isResult=true;
		}
		return isResult;
	}




	public static boolean subBLInfo3(String baoliaoServer,String upLoadServer,
			ArrayList<NameValuePair> baoliaoInfoMap,ArrayList<String> filePath,ArrayList<String> fileName,String upFlag){
		Map<String, String> result = new HashMap<String, String>();
		boolean isResult=false;
		if (!baoliaoInfoMap.isEmpty()) {
			ArrayList<HashMap<String, String>> otherFlag = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			if (filePath!=null&&filePath.size()>0) {
				otherFlag = ReaderHelper.postBLOthers3Resize(upLoadServer,filePath,fileName,upFlag,1024);
				if (otherFlag == null) {
					result.put("success", "false");
				} else {
					if(baoliaoInfoMap!=null){
						for(int i=0;i<otherFlag.size();i++){
							String imageUrl = otherFlag.get(i).get("url").toString();
							baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", imageUrl));
						}
						String disServer=baoliaoServer+"informInfo";
						result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
					}else{
						result.put("success", "false");	
					}
				}
			}else{
				if(baoliaoInfoMap!=null){
					baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", ""));
					String disServer=baoliaoServer+"informInfo";
					result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
				}else{
					result.put("success", "false");	
				}
			}
		}

		if(result.size()>0&&result.containsKey("success")&&"true".equals(result.get("success"))){
			isResult=true;
		}
		return isResult;}




	public static boolean subBLInfo3(String filetype,Handler upateHandle,String baoliaoServer,String upLoadServer,
			ArrayList<NameValuePair> baoliaoInfoMap,ArrayList<String> filePath,ArrayList<String> fileName,String upFlag,String siteId,String interfaceMethodName){
		Map<String, String> result = new HashMap<String, String>();
		boolean isResult=false;
		// A null method name falls back to "informInfo", so the default endpoint matches the other
		// submit variants.
		if(interfaceMethodName==null){
			interfaceMethodName="informInfo";
		}
		if (!baoliaoInfoMap.isEmpty()) {

			ArrayList<HashMap<String, String>> otherFlag = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			otherFlag.clear();
			// Any other filetype, or a missing video file, leaves the upload result empty, so the
			// form is posted with no "imgUrl" pairs.
			if (filePath!=null&&filePath.size()>0) {
				if(filetype.equals("picture")){
					otherFlag = ReaderHelper.postBLOthers3Resize(filetype,upateHandle,baoliaoServer,filePath,fileName,upFlag,siteId,1024);
				} else if (filetype.equals("video") && new File(filePath.get(0)).exists()) {
					Log.i("AAA", "otherFlag----0:");
					otherFlag = httpUtils.httpPostVideo(filetype, upateHandle, baoliaoServer, "upload", upFlag, siteId, filePath, fileName);
				}
				Log.i("AAA", "otherFlag:"+otherFlag);
				if (otherFlag == null) {
					result.put("success", "false");
				} else {
					if(baoliaoInfoMap!=null){
						for(int i=0;i<otherFlag.size();i++){
							String imageUrl = otherFlag.get(i).get("url").toString();
							baoliaoInfoMap.add(new BasicNameValuePair("imgUrl", imageUrl));
						}
						String disServer=baoliaoServer+interfaceMethodName;
						result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
					}else{
						result.put("success", "false");	
					}
				}
			}else{
				if(baoliaoInfoMap!=null){
					// Only this no-file branch replaces a blank server with the global address
					// resource before posting.
					if(StringUtils.isBlank(baoliaoServer))baoliaoServer=ReaderApplication.getInstace().getString(R.string.app_global_address);
					String disServer=baoliaoServer+interfaceMethodName;
					result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
				}else{
					result.put("success", "false");	
				}
			}
		}
		if(result.size()>0&&result.containsKey("success")&&"true".equals(result.get("success"))){
			isResult=true;
		}
		return isResult;
	}

	public static boolean subBLInfo3(String baoliaoServer,String upLoadServer,ArrayList<NameValuePair> baoliaoInfoMap,
			ArrayList<String> filePath,ArrayList<String> fileName,String upFlag,String siteId,String interfaceMethodName){
		Map<String, String> result = new HashMap<String, String>();
		boolean isResult=false;
		if(interfaceMethodName==null){
			interfaceMethodName="informInfo";
		}
		if (!baoliaoInfoMap.isEmpty()) {
			ArrayList<HashMap<String, String>> otherFlag = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			if (filePath!=null&&filePath.size()>0) {
				otherFlag = ReaderHelper.postBLOthers3Resize(upLoadServer,filePath,fileName,upFlag,siteId,1024);
				if (otherFlag == null) {
					result.put("success", "false");
				} else {
					if(baoliaoInfoMap!=null){
						for(int i=0;i<otherFlag.size();i++){
							String imageUrl = otherFlag.get(i).get("url").toString();
							baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", imageUrl));
						}
						String disServer=baoliaoServer+interfaceMethodName;
						result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
					}else{
						result.put("success", "false");	
					}
				}
			}else{
				if(baoliaoInfoMap!=null){
					String disServer=baoliaoServer+interfaceMethodName;
					result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
				}else{
					result.put("success", "false");	
				}
			}
		}
		if(result.size()>0&&result.containsKey("success")&&"true".equals(result.get("success"))){
			isResult=true;
		}
		return isResult;
	}






	public static HashMap<String, String> subModifyUserInfo(String registServer,String upLoadServer,ArrayList<NameValuePair> modifyUserInfoMap,
			ArrayList<String> filePath,ArrayList<String> fileName,String upFlag){

		// Posts a profile change to registServer plus "modify" and returns the reply map itself.
		// An empty pair list returns an empty map, and an upload failure gives a map with success
		// "false".
		HashMap<String, String> result=new HashMap<String, String>();

		if (!modifyUserInfoMap.isEmpty()) {
			ArrayList<HashMap<String, String>> otherFlag = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			if (filePath!=null&&filePath.size()>0) {
				// The photo is re-oriented from its EXIF data, not resized, and each returned URL
				// is added as a "newuserFace" pair; without files an empty "newuserFace" is sent.
				otherFlag = ReaderHelper.postModifyUserPhoto(upLoadServer,filePath,fileName,upFlag,1024);
				if (otherFlag == null) {
					result.put("success", "false");
				} else {
					if(modifyUserInfoMap!=null){
						for(int i=0;i<otherFlag.size();i++){
							String imageUrl = otherFlag.get(i).get("url").toString();
							modifyUserInfoMap.add(new BasicNameValuePair("newuserFace", imageUrl));
						}
						String disServer=registServer+"modify";
						result = httpUtils.httpPostForm(disServer, modifyUserInfoMap);
					}else{
						result.put("success", "false");	
					}
				}
			}else{
				if(modifyUserInfoMap!=null){
					modifyUserInfoMap.add(new BasicNameValuePair("newuserFace", ""));
					String disServer=registServer+"modify";
					result = httpUtils.httpPostForm(disServer, modifyUserInfoMap);
				}else{
					result.put("success", "false");	
				}
			}
		}
		return result;
	}


	/**
	 * Returns one string map per entry in the reply's "fileList", or null when the reply lacks
	 * success "true" or when an exception is thrown.
	 */
	public static ArrayList<HashMap<String, String>> postBLOthers2(String baoliaoServer,
			String filePath,Bitmap b,String fileName,String UpFlag){
		ArrayList<HashMap<String, String>> strResult = new ArrayList<HashMap<String, String>>();
		try {
			HttpUtils httpUtils = new HttpUtils();
			// The file at filePath is posted through httpPostData2 under the "upload" method.
			HashMap<String, Object> result = httpUtils.httpPostData2(baoliaoServer, "upload", UpFlag, new File(filePath), fileName);

			if(result.containsKey("success")&&"true".equals(result.get("success").toString())){
				JSONArray s = (JSONArray) result.get("fileList");
				int size=s.length();
				for(int k=0;k<size;k++){
					HashMap<String,String> file = new HashMap<String, String>();
					JSONObject jsonObj = new JSONObject(s.get(k).toString());
					Iterator iter = jsonObj.keys();
					while(iter.hasNext()){
						String key = iter.next().toString();
						// optString with "" turns null or missing values into empty strings, so
						// every map value is a String.
						String value = jsonObj.optString(key,"").toString();
						file.put(key, value);
					}
					strResult.add(file);
				}
			}else{
				strResult=null;
			}
		} catch (Exception e) {
			strResult = null;
			e.getStackTrace();
			e.getMessage();
		}
		return strResult;
	}

	public static ArrayList<HashMap<String, String>> postBLOthers3Resize(String baoliaoServer,
			ArrayList<String> filePath,ArrayList<String> fileName,String UpFlag,int pixel){
		// Shrinks each image to fit the pixel limit, re-encodes it as JPEG at quality 90, and
		// posts all byte arrays in one httpPostData3 call. The result is null unless the reply's
		// "success" is "true".
		ArrayList<byte[]> paramArrayOfBytes=null;
		ByteArrayOutputStream out = null;
		ArrayList<HashMap<String, String>> strResult = new ArrayList<HashMap<String, String>>();
		paramArrayOfBytes=new ArrayList<byte[]>();
		for(int i=0;i<filePath.size();i++){
			try {
				// scale the image down so that its longer side is at most pixel
				Bitmap b=BitmapFactory.decodeFile(filePath.get(i));

				int w=b.getWidth();
				int W=b.getWidth();
				int h=b.getHeight();
				int H=b.getHeight();
				float scale=1;
				// The longer side decides the scale. For 3000x2000 with limit 1024: scale =
				// 1024/3000 ≈ 0.341, W = 1024, H = (int)(2000 × 0.341) = 682. A square image takes
				// the height branch, and images within the limit keep scale 1.
				if(w>h){
					if(pixel<w){
						scale=(float)pixel / w;
						W=pixel;
						H=new Float(h*scale).intValue();
					}
				}else{
					if(pixel<h){
						scale=(float)pixel / h;
						H=pixel;
						W=new Float(w*scale).intValue();
					}
				}
				// Only a scale below 1 creates a resized bitmap. Smaller images are still
				// recompressed as JPEG below, so the upload is never the original file's bytes.
				if(scale<1.0f){
					b=Bitmap.createScaledBitmap(b, W,H, true);
				}

				out = new ByteArrayOutputStream();
				b.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
				paramArrayOfBytes.add(out.toByteArray());
			} catch (IOException e) {
				paramArrayOfBytes=null;
				e.printStackTrace();
			}finally{
				if(out!=null){
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// A null byte list returns null without contacting the server.
		if(paramArrayOfBytes==null)return null;

		try {
			HttpUtils httpUtils = new HttpUtils();
			HashMap<String, Object> result = httpUtils.httpPostData3(baoliaoServer,"upload",UpFlag,paramArrayOfBytes,fileName);
			// "fileList" is cast to JSONArray, and each element becomes a string map; any
			// exception here also yields null.
			if(result.containsKey("success")&&"true".equals(result.get("success").toString())){
				JSONArray s = (JSONArray) result.get("fileList");
				int size=s.length();
				for(int k=0;k<size;k++){
					HashMap<String,String> file = new HashMap<String, String>();
					JSONObject jsonObj = new JSONObject(s.get(k).toString());
					Iterator iter = jsonObj.keys();
					while(iter.hasNext()){
						String key = iter.next().toString();
						String value = jsonObj.optString(key,"").toString();
						Log.i("ReaderHelper", "postBLOthers===key==="+key+",value==="+value);
						file.put(key, value);
					}
					strResult.add(file);
				}
			}else{
				strResult=null;
			}
		} catch (Exception e) {
			strResult = null;
			e.getStackTrace();
			e.getMessage();
		}
		return strResult;
	}


	public static ArrayList<HashMap<String, String>> postBLOthers3Resize(String baoliaoServer,
			ArrayList<String> filePath,ArrayList<String> fileName,String UpFlag,String siteId,int pixel){
		ArrayList<byte[]> paramArrayOfBytes=null;
		ByteArrayOutputStream out = null;
		ArrayList<HashMap<String, String>> strResult = new ArrayList<HashMap<String, String>>();
		paramArrayOfBytes=new ArrayList<byte[]>();
		for(int i=0;i<filePath.size();i++){
			try {
				// scale the image down so that its longer side is at most pixel
				Bitmap b=BitmapFactory.decodeFile(filePath.get(i));

				int w=b.getWidth();
				int W=b.getWidth();
				int h=b.getHeight();
				int H=b.getHeight();
				float scale=1;
				if(w>h){
					if(pixel<w){
						scale=(float)pixel / w;
						W=pixel;
						H=new Float(h*scale).intValue();
					}
				}else{
					if(pixel<h){
						scale=(float)pixel / h;
						H=pixel;
						W=new Float(w*scale).intValue();
					}
				}
				if(scale<1.0f){
					b=Bitmap.createScaledBitmap(b, W,H, true);
				}

				out = new ByteArrayOutputStream();
				b.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
				paramArrayOfBytes.add(out.toByteArray());
			} catch (IOException e) {
				paramArrayOfBytes=null;
				e.printStackTrace();
			}finally{
				if(out!=null){
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		if(paramArrayOfBytes==null)return null;

		try {
			HttpUtils httpUtils = new HttpUtils();
			// The upload call gains siteId between the flag and the byte arrays; the reply
			// handling is the same.
			HashMap<String, Object> result = httpUtils.httpPostData3(baoliaoServer,"upload",UpFlag,siteId,paramArrayOfBytes,fileName);
			if(result.containsKey("success")&&"true".equals(result.get("success").toString())){
				JSONArray s = (JSONArray) result.get("fileList");
				int size=s.length();
				for(int k=0;k<size;k++){
					HashMap<String,String> file = new HashMap<String, String>();
					JSONObject jsonObj = new JSONObject(s.get(k).toString());
					Iterator iter = jsonObj.keys();
					while(iter.hasNext()){
						String key = iter.next().toString();
						String value = jsonObj.optString(key,"").toString();
						Log.i("ReaderHelper", "postBLOthers===key==="+key+",value==="+value);
						file.put(key, value);
					}
					strResult.add(file);
				}
			}else{
				strResult=null;
			}
		} catch (Exception e) {
			strResult = null;
			e.getStackTrace();
			e.getMessage();
		}
		return strResult;
	}
	
	
	

    public static ArrayList<HashMap<String, String>> postBLOthers3Resize(String fileType, Handler upateHandle,String serverURL,
                                                               ArrayList<String> filePath, ArrayList<String> fileName,
                                                               String bsD, String stationID, int maxPixel) {
        // Handler-aware upload used for pictures by subBLInfo3. The whole read, scale and encode
        // loop sits in one try, so an IOException on any file returns null. Progress reporting is
        // left to HttpUtils through upateHandle.
        ArrayList<HashMap<String, String>> strResult = new ArrayList<HashMap<String, String>>();
        HashMap<String, Object> hashResult;
        ByteArrayOutputStream out = null;
        ArrayList<byte[]> fileBytesList = new ArrayList<byte[]>();
        try {
            for (int i = 0; i < filePath.size(); i++) {
                Bitmap tempBitmap = BitmapFactory.decodeFile(filePath.get(i));//占用内存超大

                int tempInt = tempBitmap.getWidth();
                int tempWidth = tempBitmap.getWidth();
                int tempHeight = tempBitmap.getHeight();
                int tempWH = tempBitmap.getHeight();
                float scale = 1;
                // For 4000x3000 with maxPixel 1024: width becomes 1024, scale = 1024/4000 = 0.256,
                // and height = (int)(0.256 × 3000) = 768. A portrait image scales from its height
                // instead.
                if (tempInt > tempWH) {
                    if (maxPixel < tempInt) {
                        //以宽度为基准 进行比例缩放
                        tempWidth = maxPixel;
                        scale = (float) tempWidth / tempInt;
                        float temHei = scale * (float) tempWH;
                        Float tempH = new Float(temHei);
                        tempHeight = tempH.intValue();
                    }
                } else {
                    if (maxPixel < tempWH) {
                        //以高度为基准 进行比例缩放
                        tempHeight = maxPixel;
                        scale = (float) tempHeight / tempWH;
                        float temWid = scale * (float) tempInt;
                        Float tempW = new Float(temWid);
                        tempWidth = tempW.intValue();
                    }
                }
                if (scale < 1) {
                    tempBitmap = Bitmap.createScaledBitmap(tempBitmap, tempWidth,
                            tempHeight, true);
                }

                out = new ByteArrayOutputStream();
                //图片质量越高占用内存越大
                tempBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();

                byte[] fileBytes = out.toByteArray();
                fileBytesList.add(fileBytes);
            }
            if (null == fileBytesList) {
                strResult = null;
            } else {
                try {
                    HttpUtils httpUtils = new HttpUtils();
                    // The file type, handler and station id go to the upload along with the
                    // encoded images and their names.
                    hashResult = httpUtils.httpPostData3(fileType, upateHandle,serverURL, "upload", bsD, stationID, fileBytesList, fileName);

                    if (hashResult.containsKey("success") && "true".equals(hashResult.get("success").toString())){//上传成功
                        JSONArray objListMap = (JSONArray) hashResult.get("fileList");//文件数组
                        int objListMapSize = objListMap.length();
                        for (int i = 0; i < objListMapSize; i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            JSONObject obj = new JSONObject(objListMap.get(i).toString());
                            for (Iterator iter = obj.keys(); iter.hasNext(); ) {
                                String key = String.valueOf(iter.next());
                                String value = String.valueOf(obj.optString(key, ""));
                                Log.i("ReaderHelper", "postBLOthers===key===" + key + ",value===" + value);
                                map.put(key, value);
                            }

                            strResult.add(map);
                        }
                    } else {
                        strResult = null;
                    }
                } catch (Exception ex) {
                    // An upload exception sets null, the same as a reply without success "true".
                    strResult = null;
                    ex.getStackTrace();
                    ex.getMessage();
                }

            }
        } catch (IOException e) {
            strResult = null;
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return strResult;
    }


    public static ArrayList<HashMap<String, String>> postModifyUserPhoto(String serverURL,
                                                                         ArrayList<String> filePath, ArrayList<String> fileName, String bsD, int maxPixel){

        // Rotates each photo upright from its EXIF orientation, encodes it as JPEG at quality 90,
        // and uploads all of them in one call; the images are not resized. If the upload call
        // throws, the list built so far is returned, which may be empty rather than null.
        ArrayList<HashMap<String, String>> strResult  = new ArrayList<HashMap<String, String>>();
        HashMap<String, Object> hashResult;
        ByteArrayOutputStream out = null;
        ArrayList<byte[]> fileBytesList = new   ArrayList<byte[]>();
        try{
            for(int i=0;i<filePath.size();i++){
                Bitmap tempBitmap = BitmapFactory.decodeFile(filePath.get(i));
                int degree = 0;
                ExifInterface exif = null;
                // 读取相片的角度值。
                try {
                    exif = new ExifInterface(filePath.get(i));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (exif != null) {
                    // Only the 90, 180 and 270 degree tags rotate the image. For example, a
                    // 4000x3000 bitmap tagged 90 becomes 3000x4000.
                    switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED)) {
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degree = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degree = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degree = 270;
                            break;
                        default:
                            degree = 0;
                            break;
                    }
                }
                if(degree !=0) {
                    Matrix m = new Matrix();
                    m.postRotate(degree);
                    // The matrix rotates the whole bitmap with filtering; width and height swap
                    // for 90 and 270.
                    tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m, true);
                }
                out = new ByteArrayOutputStream();
                //图片质量越高占用内存越大
                tempBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();

                byte[] fileBytes = out.toByteArray();
                fileBytesList.add(fileBytes);
            }
            if(null == fileBytesList){
                strResult =null;
            }else {
                try{
                    HttpUtils httpUtils = new HttpUtils();
                    hashResult = httpUtils.httpPostData3(serverURL,"upload",bsD,fileBytesList,fileName);

                    if (hashResult.containsKey("success") && "true".equals(hashResult.get("success").toString())){//上传成功
                        JSONArray objListMap = (JSONArray) hashResult.get("fileList");//文件数组
                        int objListMapSize = objListMap.length();
                        for (int i = 0; i < objListMapSize; i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            JSONObject obj = new JSONObject(objListMap.get(i).toString());
                            for (Iterator iter = obj.keys(); iter.hasNext(); ) {
                                String key = String.valueOf(iter.next());
                                String value = String.valueOf(obj.optString(key, ""));
                                Log.i("ReaderHelper", "postBLOthers===key===" + key + ",value===" + value);
                                map.put(key, value);
                            }

                            strResult.add(map);
                        }
                    } else {
                        strResult = null;
                    }

                }catch (Exception ex){
                    ex.getStackTrace();
                    ex.getMessage();
                }

            }
        } catch (IOException e) {
            strResult =null;
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return strResult;

    }



    public static ArrayList<HashMap<String, String>> postBLOthers(String serverURL, String filePath, Bitmap tempBitmap, String fileName, String bsD) {
        // Single-file upload. With a path, the file's bytes are sent unchanged; otherwise the
        // bitmap is compressed to PNG at quality 100. The result is null when encoding fails or
        // the reply lacks success "true".
        ArrayList<HashMap<String, String>> strResult = new ArrayList<HashMap<String, String>>();
        HashMap<String, Object> hashResult;
        ByteArrayOutputStream out = null;
        byte[] fileBytes = null;
        try {
            out = new ByteArrayOutputStream();
            byte[] byteArr = null;
            // The file is read before the blank check, so a path is expected whenever one is
            // given.
            byteArr = FileUtils.fileToByte(filePath);
            if (!StringUtils.isBlank(filePath)) {
                out.write(byteArr);

            } else {
                tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            out.flush();
            fileBytes = out.toByteArray();

        } catch (IOException e) {
            fileBytes = null;
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (null == fileBytes) {
            strResult = null;
        } else {
            try {
                HttpUtils httpUtils = new HttpUtils();
                // httpPostData sends one byte array under the "upload" method.
                hashResult = httpUtils.httpPostData(serverURL, "upload", bsD, fileBytes, fileName);

                if (hashResult.containsKey("success") && "true".equals(hashResult.get("success").toString())){//上传成功
                    JSONArray objListMap = (JSONArray) hashResult.get("fileList");//文件数组
                    int objListMapSize = objListMap.length();
                    for (int i = 0; i < objListMapSize; i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        JSONObject obj = new JSONObject(objListMap.get(i).toString());
                        for (Iterator iter = obj.keys(); iter.hasNext(); ) {
                            String key = String.valueOf(iter.next());
                            String value = String.valueOf(obj.optString(key, ""));
                            Log.i("ReaderHelper", "postBLOthers===key===" + key + ",value===" + value);
                            map.put(key, value);
                        }

                        strResult.add(map);
                    }
                } else {
                    strResult = null;
                }
            } catch (Exception ex) {
                strResult = null;
                ex.getStackTrace();
                ex.getMessage();
            }

        }

        return strResult;
    }

    public static ArrayList<HashMap<String, String>> postBLOthers3(String serverURL, ArrayList<String> filePath, ArrayList<String> fileName, String bsD) {
        // Sends each file's bytes unchanged, with no scaling, in one upload. A blank path
        // contributes an empty byte array, so the list positions still line up with fileName.
        ArrayList<HashMap<String, String>> strResult = new ArrayList<HashMap<String, String>>();
        HashMap<String, Object> hashResult;
        ByteArrayOutputStream out = null;
        ArrayList<byte[]> fileBytesList = new ArrayList<byte[]>();
        try {
            for (int i = 0; i < filePath.size(); i++) {
                out = new ByteArrayOutputStream();
                byte[] byteArr = null;
                byteArr = FileUtils.fileToByte(filePath.get(i));
                if (!StringUtils.isBlank(filePath.get(i))) {
                    out.write(byteArr);

                }
                out.flush();
                byte[] fileBytes = out.toByteArray();
                fileBytesList.add(fileBytes);
            }
            if (null == fileBytesList) {
                strResult = null;
            } else {
                try {
                    HttpUtils httpUtils = new HttpUtils();
                    // All byte arrays and names go in one httpPostData3 call.
                    hashResult = httpUtils.httpPostData3(serverURL, "upload", bsD, fileBytesList, fileName);

                    if (hashResult.containsKey("success") && "true".equals(hashResult.get("success").toString())){//上传成功
                        JSONArray objListMap = (JSONArray) hashResult.get("fileList");//文件数组
                        int objListMapSize = objListMap.length();
                        for (int i = 0; i < objListMapSize; i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            JSONObject obj = new JSONObject(objListMap.get(i).toString());
                            for (Iterator iter = obj.keys(); iter.hasNext(); ) {
                                String key = String.valueOf(iter.next());
                                String value = String.valueOf(obj.optString(key, ""));
                                Log.i("ReaderHelper", "postBLOthers===key===" + key + ",value===" + value);
                                map.put(key, value);
                            }

                            strResult.add(map);
                        }
                    } else {
                        strResult = null;
                    }

                } catch (Exception ex) {
                    ex.getStackTrace();
                    ex.getMessage();
                }

            }
        } catch (IOException e) {
            strResult = null;
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return strResult;
    }

    /**
     * 获取投票列表
     */
    public static ArrayList<VotesBean> getAllItems(String ballotServer, HashMap<String, String> map) {
        // Builds the query by adding "&key=value" for every entry, with URL-encoded values, then
        // turns the first "&" into "?". For example, {page=1, type="a b"} gives
        // "getVotes?page=1&type=a+b" in HashMap order. Any exception returns null; no "items"
        // gives an empty list.
        ArrayList<VotesBean> allItemsList = new ArrayList<VotesBean>();
        try {

            StringBuilder serverUrl = new StringBuilder();
            serverUrl.append(ballotServer).append("getVotes");
            for (Iterator<Map.Entry<String, String>> ite = map.entrySet().iterator(); ite.hasNext(); ) {
                Map.Entry<String, String> entry = ite.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                serverUrl.append("&").append(key).append("=").append(URLEncoder.encode(value.toString(), "UTF-8"));
            }
            String serverUrl2 = serverUrl.toString();
            serverUrl2 = serverUrl2.replaceFirst("&", "?");
            URL url = new URL(serverUrl2);
            String strVotes = FileUtils.inputStreamToString(url.openStream());
            if (!StringUtils.isBlank(strVotes)) {
                JSONObject jsonObject = new JSONObject(strVotes);
                VotesBean  voteBeanMore = new VotesBean();
                // The "hasMore" flag is read into a separate bean that is not part of the returned
                // list.
                boolean isHasMore = jsonObject.optBoolean("hasMore", false);
                voteBeanMore.setHasMore(isHasMore);
                JSONArray objListMap = jsonObject.optJSONArray("items");
                int objListMapSize;
                if (objListMap != null) {
                    objListMapSize = objListMap.length();
                } else {
                    objListMapSize = 0;
                }
                for (int i = 0; i < objListMapSize; i++) {
                    VotesBean voteBean = null;
                    // Each vote is read with opt getters, so missing keys take defaults such as 0,
                    // false or "" instead of aborting; "options" stays the parsed object.
                    JSONObject obj = objListMap.getJSONObject(i);
                    voteBean = new VotesBean();

                    voteBean.setVoteId(obj.optInt("voteId"));
                    voteBean.setVoteTitle(obj.optString("title"));
                    voteBean.setVoteDescripttion(obj.optString("description"));
                    voteBean.setVoteImageUrl(obj.optString("imageUrl"));
                    voteBean.setVoteBeginTime(obj.optString("beginTime"));
                    voteBean.setVoteEndTime(obj.optString("endTime"));
                    voteBean.setVoteIsMulti(obj.optBoolean("isMulti"));
                    voteBean.setVoteCount(obj.optInt("count"));
                    voteBean.setVoteOptions(obj.opt("options"));

                    voteBean.setArticleId(obj.optInt("articleId"));
                    voteBean.setArticleUrl(obj.optString("articleUrl"));
                    voteBean.setShareUrl(obj.optString("shareUrl"));
                    voteBean.setVoteFinish(obj.optBoolean("isVoteFinish"));
                    voteBean.setPast(obj.optBoolean("isPast"));
                    voteBean.setArticleTitle(obj.optString("articleTitle"));
                    voteBean.setArticleColumnName(obj.optString("columnName"));

                    if (voteBean != null) {
                        allItemsList.add(voteBean);
                    }
                }
            }
        } catch (Exception e) {
            allItemsList = null;
            e.getStackTrace();
        }
        return allItemsList;
    }

    public static ArrayList<HashMap<String, String>> getItemInfo(Object strList) {
        InputStream in = null;
        ArrayList<HashMap<String, String>> itemsOptionsInfo = new ArrayList<HashMap<String, String>>();
        try {
            if (null == strList && strList == "null") {
                itemsOptionsInfo = null;
            } else {
                // Delegates to getListByListString, which returns null for a null, blank or
                // non-array argument; an exception here also gives null.
                itemsOptionsInfo = getListByListString(strList);
            }
        } catch (Exception e) {
            itemsOptionsInfo = null;
        } finally {
            if (null != in) {
                try {
                    in.close();
                    in = null;
                } catch (IOException e) {
                }
            }
        }
        return itemsOptionsInfo;
    }

    /**
     * Requests getVoteOption for one vote id and flattens each element of the reply's "options"
     * array, with every value as text. The result is null for a blank server or any failure,
     * including a missing "options" key.
     */
    public static ArrayList<HashMap<String, String>> getItemResult(String voteServer, int id) {
        InputStream in = null;
        ArrayList<HashMap<String, String>> itemsResult = new ArrayList<HashMap<String, String>>();
        try {
            int optionsSize = 0;
            if (StringUtils.isBlank(voteServer)) {
                itemsResult = null;
            } else {
                StringBuilder serverUrl = new StringBuilder();
                serverUrl.append(voteServer).append("getVoteOption").append("?");

                serverUrl.append("voteId=").append(id);
                URL url = new URL(serverUrl.toString());
                in = url.openStream();
                String items = FileUtils.inputStreamToString(in);
                JSONObject itemsObj = new JSONObject(items);
                JSONArray itemsArray = itemsObj.getJSONArray("options");
                optionsSize = itemsArray.length();
                JSONObject obj = null;
                HashMap<String, String> mapData = null;
                for (int i = 0; i < optionsSize; i++) {
                    obj = itemsArray.getJSONObject(i);
                    mapData = new HashMap<String, String>();
                    for (Iterator iter = obj.keys(); iter.hasNext(); ) {
                        String strKey = String.valueOf(iter.next());
                        String strValue = String.valueOf(obj.get(strKey));
                        mapData.put(strKey, strValue);
                    }
                    if (null != mapData && mapData.size() > 0) {
                        itemsResult.add(mapData);
                    }
                }
            }
        } catch (Exception e) {
            itemsResult = null;
        } finally {
            if (null != in) {
                try {
                    in.close();
                    in = null;
                } catch (IOException e) {
                }
            }
        }
        return itemsResult;
    }


    /**
     * 获取投票信息
     * @param  voteServer 投票服务地址
     * @param  id  投票id
     * @return mVotesBean  投票信息
     */
    public static VotesBean getVoteItemInfo(String voteServer,int id) {
        // Calls the same getVoteOption endpoint but keeps "options" as the parsed value, together
        // with "count" and "voteId". A blank server gives null, and so does any failure, because
        // the bean is discarded in the catch.
        InputStream in = null;
        VotesBean mVotesBean = null;
        try {
            if(!StringUtils.isBlank(voteServer)){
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
        // Posts the ballot pairs to the server's "voteItem" method. It returns true only when the
        // reply has "success" equal to "true"; a blank server or an exception gives false.
        boolean isSuccess = false;
        try {
            if(!StringUtils.isBlank(ballotServer)){
                HttpUtils httpUtils = new HttpUtils();
                StringBuilder url = new StringBuilder();
                url.append(ballotServer)
                    .append("voteItem");
                Log.i("ReaderHelper", "subBallotInfo===url==="+url.toString());
                HashMap<String, String> mapData = httpUtils.httpPostForm(url.toString(), params);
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

        // Splits "key:value;key:value" into a map. For example, "a:1;b:2" gives a → 1 and b → 2.
        // Each part needs a piece after ':' so that temp[1] exists, and a repeated key keeps its
        // last value.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        String[] paramArray = StringUtils.split(paramstr, ";");
        for (int i = 0; i < paramArray.length; i++) {
            String[] temp = StringUtils.split(paramArray[i], ":");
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

        // Opens the column attribute store, reads the row for this site and type, and closes it
        // again. The stored version is returned, or 0 when no row exists. getServiceColumns writes
        // the value through upColumnVersionByType.
        NewsColumnAttHelper newsColumnAttObj = new NewsColumnAttHelper(context);
        newsColumnAttObj.open();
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

        // Opens the store, updates the row for the bean's type and site or creates it with the new
        // version, and closes it. Every call opens its own connection.
        NewsColumnAttHelper newsColumnAttObj = new NewsColumnAttHelper(context);
        newsColumnAttObj.open();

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
        // Returns -2 for a blank URL without downloading. Otherwise the article is cached under
        // getNewsFileName(attID, newsId), and the downloader is also given a companion name
        // "<name>_articleJson.js" and the extra values for it.
        int i = 0;
        if(StringUtils.isBlank(strUrl)){
            return -2;
        }
        String fileName = getNewsFileName(attID, newsId);
        String folderName = "FounderReader" + File.separator + attID;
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
        // Writes topicuser.js into the local content template folder through the downloader's
        // dedicated method. The File built here is used only for the log line.
        int i = 0;
        String subTopicUserJson ="topicuser.js";
        String folderName = "FounderReader" + File.separator+"localClientTemplate";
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
        // Null or blank input returns null, which callers can tell apart from the empty string
        // that a URL ending in '=' produces.
        if(theContentUrl==null||StringUtils.isBlank(theContentUrl)){
            return null;
        }
        String articleVersion = "";
        // lastIndexOf returns -1 when there is no '=', so the
        // whole URL is returned; for "content?v=12" the result is "12", and a URL ending in '='
        // gives "".
        articleVersion = theContentUrl.substring(theContentUrl.lastIndexOf('=')+1);
        return articleVersion;
    }

    // 下载新闻文件和图片
    public static void downLoadNewsContentAndImage(Context context, int attID,
            int newsId, String strUrl, String imageSize) {
        // A blank URL does nothing. Otherwise the article's companion script is created before the
        // article itself is downloaded into the same attID folder.
        if(!StringUtils.isBlank(strUrl)){
            String fileName = getNewsFileName(attID, newsId);
            String folderName = "FounderReader" + File.separator + attID;
            String jsonName = fileName + "_articleJson.js";
            downloader.createArticleAndFileJs(context, attID, newsId, jsonName, strUrl, imageSize);
            downloader.downFile(context, strUrl, folderName, fileName,FileUtils.getStorePlace());
        }
    }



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
        // The request URL is strUrl with columnId appended; String.valueOf turns a null strUrl
        // into the text "null". The cache name comes from CacheUtils.generateFileName in the image
        // cache directory, and an existing file is reused without a request. The path is returned
        // even when the download gave no bytes and nothing was written; only an exception gives
        // "".
        String strLocation = "";
        String url = new StringBuilder(String.valueOf(strUrl)).append(columnId).toString();
        String filename = CacheUtils.generateFileName(url);
        File cacheDir = CacheUtils.getImageCacheDirectory(context);
        File f = new File(cacheDir, filename);
        strLocation = f.getAbsolutePath();
        InputStream inImg = null;
        try {
            if (!f.exists()) {
                inImg = downloader.getInputStreamFromUrl(url);
                byte[] data = FileUtils.toBytes(inImg);
                if (data != null && data.length > 0) {
                    FileUtils.writeFile(context, f, data);
                }
            }
        } catch (Exception e) {
            Log.i("ReaderHelper", e.toString());
            e.printStackTrace();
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
        // Per-article variant. The image is stored under "<attID>/<newsId>" in the cache root with
        // a name from CacheUtils.getFileName, and the downloader's returned location is passed
        // through.
        String strLocation = "";
        String url = new StringBuilder(String.valueOf(strUrl)).append(columnId).toString();
        String fileName = CacheUtils.getFileName(newsId, url);
        String folderName = "FounderReader" + File.separator + attID + File.separator + newsId;
        int storePlace = FileUtils.getStorePlace();
        strLocation = downloader.downLoadImage(context, url, folderName, fileName, storePlace);
        return strLocation;

    }

    // 下载图片信息
    public static String downLoadImageInfo(Context context, int attID, int newsId, String strUrl) {
        // Delegates with an empty column id, so the URL is used unchanged.
        String columnId = "";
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

            // The mapping records the URL with columnId appended, which is the URL actually
            // requested.
            image.put("url", url);
            image.put("localPath_Thumbnail", "file://" + strLocation);
            images.put(image);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String imageStr = images.toString();
        imageStr = "var fileMapping = " + imageStr + ";";
        Log.d("ReaderHelper", "downLoadImageInfo:fileMapping===" + imageStr);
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

        // Returns without writing when the list is empty or there is no network, so an older
        // fileMapping.js stays in place.
        if (imageUrls == null || imageUrls.size() <= 0 || !InfoHelper.checkNetWork(context)) {
            return;
        }

        JSONArray images = new JSONArray();
        String folderName = "FounderReader" + File.separator + attID + File.separator + newsId;

        for (int i = 0, imageLen = imageUrls.size(); i < imageLen; i++) {
            String strUrl = imageUrls.get(i);
            // Each downLoadImageInfo call rewrites fileMapping.js with one entry. The write after
            // this loop replaces that file with the combined array, so it has to stay last.
            String strLocation = downLoadImageInfo(context, attID, newsId, strUrl, columnId);
            // An empty location marks a failed download; that image is logged and left out of the
            // mapping.
            if (!"".equals(strLocation)) {
                try {

                    JSONObject image = new JSONObject();
                    // Here the mapping stores the URL without columnId, unlike the single-image
                    // mapping written by downLoadImageInfo.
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
        FileUtils.writeFile(context, folderName, "fileMapping.js", imageStr.getBytes(), FileUtils.getStorePlace());

    }

    // 从本地获取图像
    public static String getImageInfoByLoad(Context context, int attID, int newsId, String strUrl) {
        // Checks the article's image folder for the CacheUtils.getFileName name. When the file
        // exists, the path is built under context.getFilesDir(); otherwise "" is returned.
        String strLocation = "";
        String fileName = CacheUtils.getFileName(newsId, strUrl);
        String folderName = "FounderReader" + File.separator + attID + File.separator + newsId;
        int storePlace = FileUtils.getStorePlace();
        boolean fileExit = FileUtils.isFileExist(context, folderName, fileName, storePlace);
        if (fileExit) {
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
        // Reads the cached article text through the application instance rather than a caller
        // context. The result is null when the file is missing or unreadable.
        String newscontent = null;
        String fileName4Info = getNewsFileName(attID, newsId);
        String folderName = "FounderReader" + File.separator + attID;
        File objFile4Info = FileUtils.getFile(
                ReaderApplication.getInstace(), folderName,
                fileName4Info, fileStorePlace);
        InputStream in = null;
        try {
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
        // Collects "imageUrl" from every element of each "images" group's "imagearray", then each
        // video poster "imageUrl" from "videos"/"videoarray", images first. Null or "" input gives
        // an empty list. Any JSON error, including a group without its array key, returns null and
        // discards what was collected.
        Log.d("ReaderHelper", "parseImageUrls:sourceJson===" + sourceJson);
        ArrayList<String> imageList = new ArrayList<String>();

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

                        JSONObject image = new JSONObject(images.get(i).toString());
                        // get throws when "imagearray" is missing, so one malformed group makes
                        // the whole method return null.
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

        // Returns every top-level key of the cached article with its parsed value, so "images" and
        // "videos" stay JSONArray instances for getImagesDataByMap and getVideosDataByMap. The
        // result is null when the file is missing or the text is not a JSON object.
        String fileName4Info = getNewsFileName(attID, newsId);
        String folderName = "FounderReader" + File.separator + attID;
        File objFile4Info = FileUtils.getFile(context, folderName, fileName4Info, fileStorePlace);
        HashMap<String, Object> dataMapList = new HashMap<String, Object>();
        InputStream in = null;
        try {
            if (objFile4Info.exists()) {
                in = new FileInputStream(objFile4Info);
                String strNewsContents = FileUtils.inputStreamToString(in);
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
        // Groups the images by each group's "ref", so a repeated ref keeps the last group. The
        // argument must be a JSONArray. Null input, a failed cast or any JSON error returns null;
        // an empty array gives an empty map.
        HashMap<String, ArrayList> imageDataList = new HashMap<String, ArrayList>();

        try {
            if (image != null) {
                JSONArray images = (JSONArray) image;
                if (images != null && images.length() > 0) {
                    int imagesGroupCount = images.length();

                    for (int i = 0; i < imagesGroupCount; i++) {
                        JSONObject ob = new JSONObject(images.get(i).toString());
                        // getString makes "ref" required, and a group without it ends parsing with
                        // a null result.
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

        // Same grouping as getImagesDataByMap, but over "videoarray" entries that carry video and
        // poster URLs; null input or an error returns null.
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
        // Store places 1 and 2 look for the file in the cache root folder, and -1 treats fileName
        // as a full path. Any other value, or a missing file, gives "" because the FileInputStream
        // error is caught.
        String fileContent = "";
        File file = null;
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
        // Delegates with user id "-1" in the request.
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

        // Requests comments with type 0, with paging by start and count. The cache name uses
        // lastCommentId instead of start, for example
        // "discussView_articleId_5_lastCommentId_0_count_20", which is the name getComments
        // rebuilds.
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
        // Calls the same "discussView" endpoint with user -1, but caches under a "discussHot"
        // prefix, the name getHotComments reads.
        int iRet = 0;
        String spename = "discussView";
        StringBuffer urlSB = new StringBuffer();
        // 取热门评论

        urlSB.append(commentServer + spename).append("?");// 服务器

        urlSB.append("id=").append(artId).append("&");
        urlSB.append("type=0").append("&");

        urlSB.append("userID=").append(-1).append("&");// 登录用户
        urlSB.append("start=").append(rowStart).append("&");// 开始行


        urlSB.append("count=").append(pageSize);// 一次获取行数

        StringBuffer fileNameSB = new StringBuffer();
        fileNameSB.append("discussHot").append("_articleId_").append(artId)
        .append("_lastCommentId_").append(lastCommentId)
        .append("_count_").append(pageSize);

        // 下载文件的目录名
        String folderName = "FounderReader" + File.separator + artId;
        iRet = downloader.downFile(context, urlSB.toString(), folderName,fileNameSB.toString(),fileStorePlace);
        return iRet;




    }


	
	/**
	 * 生成评论列表接口
	 */
	public static int CommentDocGenerateYX5(Context context,String commentServer, int articleId,
			int type,int lastCommentId, int start, int count,int storePlace,
			String userId, int source,String lastFileId){
		// Adds source and lastFileId to the request, and "_type_<type>" to the cache name,
		// matching getCommentsXY5.
		StringBuffer remoteUrl = new StringBuffer();
//		id	int	栏目内容id
//		type	int	类型
//		userID	String	当前登录用户ID
//		start	int	开始位置
//		count	int	返回数量
//		source	int	系统来源
//		lastFileId	String	文件ID
		remoteUrl.append(commentServer + "discussView").append("?").append("id=").append(articleId)
		.append("&").append("type=").append(type).append("&").append("userID=").append(userId).
		append("&").append("start=").append(start).append("&").
		append("count=").append(count).
		append("&").append("source=").append(source).append("&").append("lastFileId=").append(lastFileId); 
		System.out.println("url~~~"+remoteUrl.toString());
		StringBuffer tempFile = new StringBuffer();
		tempFile.append("discussView").append("_articleId_").append(articleId).
		append("_lastCommentId_").append(lastCommentId).
		append("_count_").append(count).append("_type_").append(type);
		String folderPath = "FounderReader" + File.separator+articleId;
		return downloader.downFile(context,remoteUrl.toString(), folderPath, tempFile.toString(), storePlace);
	}
	
	/**
	 * 生成热门评论列表接口
	 */
	public static int HotCommentDocGenerateYX5(Context context,String commentServer, int articleId,
			int type,int lastCommentId, int count,int storePlace,
			String userId, int source){
		// Requests "discussHot" without paging start. The cache name ends in "_type_<type>", as
		// getHotComments2XY5 and getHotCommentsXY5 expect.
		StringBuffer remoteUrl = new StringBuffer();
//		id	int	栏目内容id
//		type	int	类型
//		userID	String	当前登录用户ID
//		count	int	返回数量
//		source	int	系统来源
		remoteUrl.append(commentServer + "discussHot").append("?").append("id=").append(articleId)
		.append("&").append("type=").append(type).append("&").append("userID=").append(userId).
		append("&").append("count=").append(count).
		append("&").append("source=").append(source); 
		StringBuffer tempFile = new StringBuffer();
		tempFile.append("discussHot").append("_articleId_").append(articleId).
		  append("_lastCommentId_").append(lastCommentId).
		append("_count_").append(count).append("_type_").append(type);
		String folderPath = "FounderReader" + File.separator+articleId;
		return downloader.downFile(context,remoteUrl.toString(), folderPath, tempFile.toString(), storePlace);
	}
	
	public static HashMap<String, Object> getComments(Context context,
			int articleId, int lastCommentId, int count) {
		// Reads the cached "discussView" page without a type suffix. "totalCount" is stored as
		// text and "hasMore" as a Boolean parsed from its text. Each list item becomes a Comment.
		HashMap<String, Object> comments = new HashMap<String, Object>();
		JSONArray list = new JSONArray();
		JSONArray officialList=new JSONArray();
		int size = 0;
		String tempFile = "discussView" + "_articleId_" + articleId +
				"_lastCommentId_" + lastCommentId + "_count_" + count;
		String folderPath = "FounderReader" + File.separator + articleId;
		File file = null;
		file = FileUtils.getFile(context, folderPath, tempFile,
				FileUtils.getStorePlace());
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				String strComments = FileUtils.inputStreamToString(is);
				if(strComments!=null){
					JSONObject obj=new JSONObject(strComments);
					// "totalCount" and "hasMore" are required; a missing one throws and leaves the
					// map empty.
					comments.put("totalCount", obj.get("totalCount").toString());
			       comments.put("hasMore", Boolean.valueOf(obj.get("hasMore")
			        .toString()));
			       list = (JSONArray)obj.get("list");
				}
				if (list != null)
					size = list.length();
				if (size != 0) {
					ArrayList<Comment> onlineCommentList = new ArrayList<Comment>();
					for (int i = 0; i < size; i++) {
						JSONObject tempP = (JSONObject) list.get(i);
						Comment comment = new Comment(tempP);
						onlineCommentList.add(comment);
					}
					comments.put("comments", onlineCommentList);
				}
				if (officialList != null)
					size = officialList.length();
				if (size != 0) {
					ArrayList<Comment> onlineCommentList = new ArrayList<Comment>();
					for (int i = 0; i < size; i++) {
						JSONObject tempC = (JSONObject) officialList.get(i);
						Comment comment = new Comment(tempC);
						onlineCommentList.add(comment);
					}
					comments.put("officialComments", onlineCommentList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return comments;
	}
	public static XDKBComment getHotComments(Context context,
			int articleId, int lastCommentId, int count){
		// Maps the cached hot-comment text onto an XDKBComment with JsonUtils. The result is null
		// when the file is missing or the mapping throws.
		XDKBComment comments=null;
		String tempFile = "discussHot" + "_articleId_" + articleId +
				"_lastCommentId_" + lastCommentId + "_count_" + count;
		
		String folderPath = "FounderReader" + File.separator + articleId;
		
		File file = null;
		
		file = FileUtils.getFile(context, folderPath, tempFile,
				FileUtils.getStorePlace());
		InputStream is = null;
		
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				
				String strComments = FileUtils.inputStreamToString(is);
				if(strComments!=null){
					comments = (XDKBComment) JsonUtils.fromJson(strComments,
							XDKBComment.class);
				}
				return comments;
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return comments;
	}
	public static HashMap<String, Object> getCommentsXY5(Context context,
			int articleId, int lastCommentId, int count,int type) {
		// Same as getComments but reads the type-suffixed file. Each comment with a "topDiscuss"
		// object also gets its nested reply list.
		HashMap<String, Object> comments = new HashMap<String, Object>();
		JSONArray list = new JSONArray();
		JSONArray officialList=new JSONArray();
		int size = 0;
		String tempFile = "discussView" + "_articleId_" + articleId +
				"_lastCommentId_" + lastCommentId + "_count_" + count+"_type_"+type;
		String folderPath = "FounderReader" + File.separator + articleId;
		File file = null;
		file = FileUtils.getFile(context, folderPath, tempFile,
				FileUtils.getStorePlace());
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				String strComments = FileUtils.inputStreamToString(is);
				if(strComments!=null){
					JSONObject obj=new JSONObject(strComments);
					comments.put("totalCount", obj.get("totalCount").toString());
			       comments.put("hasMore", Boolean.valueOf(obj.get("hasMore")
			        .toString()));
			       list = (JSONArray)obj.get("list");
				}
				if (list != null)
					size = list.length();
				if (size != 0) {
					ArrayList<Comment> onlineCommentList = new ArrayList<Comment>();
					for (int i = 0; i < size; i++) {
						JSONObject tempP = (JSONObject) list.get(i);
						Comment comment = new Comment(tempP);
						// Guarded by has("topDiscuss") because getCommentTopDiscuss requires that
						// object and its "list".
						if(tempP.has(("topDiscuss"))){
							comment.setTopDiscuss(getCommentTopDiscuss(tempP.toString()));
						}
						onlineCommentList.add(comment);
					}
					comments.put("comments", onlineCommentList);
				}
				if (officialList != null)
					size = officialList.length();
				if (size != 0) {
					ArrayList<Comment> onlineCommentList = new ArrayList<Comment>();
					for (int i = 0; i < size; i++) {
						JSONObject tempC = (JSONObject) officialList.get(i);
						Comment comment = new Comment(tempC);
						onlineCommentList.add(comment);
					}
					comments.put("officialComments", onlineCommentList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return comments;
	}
	
	public static HashMap<String, Object> getHotComments2XY5(Context context,
			int articleId, int lastCommentId, int count,int type){
		// Reads only the "list" of the cached hot comments. The list text is parsed again as an
		// array, so "totalCount" and "hasMore" are not required here.
		HashMap<String, Object> comments = new HashMap<String, Object>();
		JSONArray list = new JSONArray();
		JSONArray officialList=new JSONArray();
		int size = 0;
		String tempFile = "discussHot" + "_articleId_" + articleId +
						"_lastCommentId_" + lastCommentId + "_count_" + count+"_type_"+type;
				String folderPath = "FounderReader" + File.separator + articleId;
				File file = null;
				file = FileUtils.getFile(context, folderPath, tempFile,
						FileUtils.getStorePlace());
				InputStream is = null;
				try {
					if (file.exists()) {
						is = new FileInputStream(file);
						String strComments = FileUtils.inputStreamToString(is);
						if(strComments!=null){
							JSONObject obj=new JSONObject(strComments);
					       list = new JSONArray(new JSONObject(strComments).getString("list"));
						}
						if (list != null)
							size = list.length();
						if (size != 0) {
							ArrayList<Comment> onlineCommentList = new ArrayList<Comment>();
							for (int i = 0; i < size; i++) {
								JSONObject tempP = (JSONObject) list.get(i);
								Comment comment = new Comment(tempP);
								if(tempP.has(("topDiscuss"))){
									comment.setTopDiscuss(getCommentTopDiscuss(tempP.toString()));
								}
								onlineCommentList.add(comment);
							}
							comments.put("comments", onlineCommentList);
						}
						if (officialList != null)
							size = officialList.length();
						if (size != 0) {
							ArrayList<Comment> onlineCommentList = new ArrayList<Comment>();
							for (int i = 0; i < size; i++) {
								JSONObject tempC = (JSONObject) officialList.get(i);
								Comment comment = new Comment(tempC);
								onlineCommentList.add(comment);
							}
							comments.put("officialComments", onlineCommentList);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					e.getMessage();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
						}
					}
				}
				return comments;
	}
	private static ArrayList<Comment> getCommentTopDiscuss(String strComments){
		 // Expects an item of the form {"topDiscuss":{"list":[…]}} and maps the list to Comment
		 // beans with fastjson; callers check for "topDiscuss" before calling.
		 com.alibaba.fastjson.JSONObject teststar=com.alibaba.fastjson.JSONObject.parseObject(strComments).getJSONObject("topDiscuss");
			com.alibaba.fastjson.JSONArray arraystar = teststar.getJSONArray("list");
			return (ArrayList<Comment>) com.alibaba.fastjson.JSONArray.parseArray(arraystar.toJSONString(), Comment.class);
	}
	public static XDKBComment getHotCommentsXY5(Context context,
			int articleId, int lastCommentId, int count,int type){
		// Starts from an empty XDKBComment, so the result is never null. It stays empty when the
		// file is missing or parsing fails. The cached text must be something JsonUtils.fromJson
		// turns into a comment list.
		XDKBComment comments=new XDKBComment();
		String tempFile = "discussHot" + "_articleId_" + articleId +
				"_lastCommentId_" + lastCommentId + "_count_" + count+"_type_"+type;
				String folderPath = "FounderReader" + File.separator + articleId;
				File file = null;
				file = FileUtils.getFile(context, folderPath, tempFile,
						FileUtils.getStorePlace());
				InputStream is = null;
				try {
					if (file.exists()) {
						is = new FileInputStream(file);
						String strComments = FileUtils.inputStreamToString(is);
						if(strComments!=null){
							List<Comment> commentList = JsonUtils.fromJson(strComments);
							comments.setComments((ArrayList<Comment>) commentList);
						}
						return comments;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
						}
					}
				}
		return comments;
	}
	
	/**
	 * 获取稿件的评论数
	 * 
	 * @param commentServer
	 * @param articleId
	 * @param lastCommentId
	 * @param count
	 * @param rowNumber
	 * @return 评论数
	 */
	public static int getCommentCountOfNews(String commentServer, int articleId,
			int lastCommentId, int count, int rowNumber) {
		// Makes a live request and returns the reply's "totalCount". Blank replies and any failure
		// return 0.
		int commentSize = 0;
		InputStream inputStream = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(commentServer).append("discussView").append("?").append("articleId=").append(articleId)
					.append("&")
					.append("lastCommentId=").append(lastCommentId).append("&").append("rowNumber=").append(rowNumber)
					.append("&").append("count=").append(count);
			URL url = new URL(sb.toString());
			inputStream = url.openStream();
			String strComment = FileUtils.inputStreamToString(inputStream);

			// 如果评论字符串为空 及正常返回
			if (!StringUtils.isBlank(strComment)) {
				JSONObject json = new JSONObject(strComment);
				commentSize = json.optInt("totalCount", 0);
			}
		} catch (Exception e) {

		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {

				}
			}
		}
		return commentSize;
	}

	public static int getCommentCountOfNewsYX5(String commentServer, int articleId,
			int type,int source) {
		// Live request to "discussCount" by id, type and source; the result is the reply's
		// "count", or 0 on failure.
		int commentSize = 0;
		InputStream inputStream = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(commentServer).append("discussCount").append("?").append("id=").append(articleId)
					.append("&")
					.append("type=")
					.append(type)
					.append("&")
					.append("source=").append(source);
			URL url = new URL(sb.toString());
			inputStream = url.openStream();
			String strComment = FileUtils.inputStreamToString(inputStream);

			// 如果评论字符串为空 及正常返回
			if (!StringUtils.isBlank(strComment)) {
				JSONObject json = new JSONObject(strComment);
				commentSize = json.optInt("count", 0);
			}
		} catch (Exception e) {

		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {

				}
			}
		}
		return commentSize;
	}

	public static String submitComment(Context context,String strCommentServer,ArrayList<NameValuePair> commentitem){
		// Posts the comment pairs to the "discuss" method and returns the reply text. A blank
		// server or empty list returns null, and an exception returns "0", so callers can tell the
		// two apart.
		String strCommentResult = null;
		
		try{
			if (!StringUtils.isBlank(strCommentServer) && commentitem!= null
					&& commentitem.size()>0) {
				String strServerUrl = strCommentServer + "discuss" ;
				strCommentResult = new HttpUtils().httpPostList(strServerUrl, commentitem);
			}
		} catch (Exception e) {
			strCommentResult = "0";
		}
		
		return strCommentResult;
	}

	/**
	 * Same contract as submitComment, posted to the "forum" method.
	 */
	public static String submitBBSReply(Context context,String strCommentServer,ArrayList<NameValuePair> commentitem){
		String strCommentResult = null;
		
		try{
			if (!StringUtils.isBlank(strCommentServer) && commentitem!= null
					&& commentitem.size()>0) {
				String strServerUrl = strCommentServer + "forum" ;
				strCommentResult = new HttpUtils().httpPostList(strServerUrl, commentitem);
			}
		} catch (Exception e) {
			strCommentResult = "0";
		}
		
		return strCommentResult;
	}
	/***
	 * 将网页单列数据转化为HASHMAP的ARRAYLIST格式
	 * 
	 * @param strList
	 */
	@SuppressWarnings("finally")
	public static ArrayList<HashMap<String, String>> getListByListString(
			Object strList) {
		// The argument is cast, not parsed. A JSONArray is walked into string maps, while any
		// other non-blank value, including a String that holds array text, fails the cast and
		// returns null. Null or blank input also returns null. The return inside finally also
		// swallows any other exception.
		ArrayList<HashMap<String, String>> resultList = new ArrayList<HashMap<String, String>>();
		JSONArray mJsonArray;
		try {
			if ((!StringUtils.isBlank(String.valueOf(strList)) && String
					.valueOf(strList) != "null"))// 如果要转换的数据不为空
			{

				mJsonArray = (JSONArray) strList;
				int jsize = 0;
				if (mJsonArray != null)
					jsize = mJsonArray.length();

				if (mJsonArray != null) {

					for (int i = 0; i < jsize; i++) {
						JSONObject tempP = new JSONObject(mJsonArray.get(i)
								.toString());
						HashMap<String, String> resultMap = new HashMap<String, String>();
						@SuppressWarnings("unchecked")
						Iterator<String> iter = tempP.keys();
						while (iter.hasNext()) {
							String key = iter.next().toString(); // 获得key
							String value = tempP.get(key).toString(); // 获得value
							resultMap.put(key, value);
						}
						// Elements with no keys are dropped, so the result can be shorter than the
						// array.
						if (resultMap.size() > 0)
							resultList.add(resultMap);

					}
				}

			} else {
				resultList = null;
			}

		} catch (Exception e) {
			resultList = null;
		} finally {
			return resultList;
		}

	}


	public static int downClientTemplateByVersion(Context context, int appId, int siteId, int store, String url, int type) {
		
		// The template name last seen is kept in the "readerMsg" preferences under one
		// "templateName" key. Content and weather templates share that key, so downloading either
		// records its name over the other's.
		SharedPreferences sp = context.getSharedPreferences("readerMsg", context.MODE_PRIVATE);
		String oldName = sp.getString("templateName", "");
		// The name is the URL text after the last '/', for example ".../tpl_v3.zip" gives
		// "tpl_v3.zip".
		String newName = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());

		int isDownFlag = -1;
		// 判断服务端是否与本地一致
		if (oldName.equals(newName)) {
			String strDir = "";
			if (type == 0) {
				strDir = "localClientTemplate";
			} else if (type == 1) {
				strDir = "localWeatherTemplate";
			}
			// 获取模板文件夹
			File fileDir = FileUtils.getFile(context, "FounderReader", strDir, store);
			if (fileDir.exists()) {
				File[] fileList = fileDir.listFiles();
				int fileSize = fileList.length;
				boolean isDown = true;
				// 判断文件夹中是否存在压缩包
				for (int i = 0; i < fileSize; i++) {
					File mFile = fileList[i];

					if (mFile.getName().toLowerCase().endsWith("zip")) {
						isDown = false;
						break;
					}
				}
				// 文件夹中没有压缩包时才去下载
				if (isDown == true) {
					isDownFlag = downClientTemplate(context, url, store, type);
				}
			} else {
				isDownFlag = downClientTemplate(context, url, store, type);
			}
		} else {
			// 下载模板
			isDownFlag = downClientTemplate(context, url, store, type);
		}
		// The name is recorded only after a download that returned 0, so a failed download is
		// retried on the next call.
		if (isDownFlag == 0) {
			sp.edit().putString("templateName", newName).commit();
		}
		return isDownFlag;
	}
	/**
	 * 获取客户端模板版本号
	 * @param context
	 * @param appId
	 * @param siteId
	 * @return
	 */
	public static long getClientTemplateVersion(Context context, int appId, int siteId) {
		// Opens the template version store, reads the version for this app and site, and closes
		// it; what select returns when no row exists is left to ClientTemplateHelper.
		ClientTemplateHelper oHepler = new ClientTemplateHelper(context);
		oHepler.open();
		long iVersion = oHepler.select(appId, siteId);
		oHepler.close();
		return iVersion;
	}
	/**
	 * 更新本地版本号
	 * @param context
	 * @param appId
	 * @param siteId
	 * @param version
	 */
	public static void upClientTemplateVersion(Context context, int appId, int siteId, long version) {
		// Writes or creates the version row for this app and site, then closes the store.
		ClientTemplateHelper oHepler = new ClientTemplateHelper(context);
		oHepler.open();
		oHepler.updataOrCreate(appId, siteId, version);
		oHepler.close();
	}
	/**
	 * Type 0 selects the content template folder and zip, and type 1 the weather ones. A blank URL
	 * returns -1 without touching anything.
	 */
	public static int downClientTemplate(Context context, String strUrl, int store, int type) {
		String strDir = "";
		String strFileName = "";
		int iDownFlag = -1;
		if (!StringUtils.isBlank(strUrl)) {
			if (type == 0) {
				strDir = "localClientTemplate";
				strFileName = "localContentTemplate.zip";
			} else if (type == 1) {
				strDir = "localWeatherTemplate";
				strFileName = "localWeatherTemplate.zip";
			}
			// 检测文件夹是否存在
			File fileDir = FileUtils.getFile(context, "FounderReader", strDir, store);
			// The old folder and its files are removed before the download starts, so a failed
			// download leaves no template folder behind.
			if (fileDir.exists()) {
				FileUtils.deleteFiles(fileDir);
				fileDir.delete();
			}
			iDownFlag = downloader.downFile(context, strUrl, "FounderReader" + File.separator + strDir, strFileName, store);
		}
		return iDownFlag;
	}

	/**
	 * 解压模板文件
	 * @param context
	 * @param store
	 * @param type
	 */
	public static int Unzip(Context context, int store, int type, InputStream isFont) {

		// Unpacks the template zip into its own folder, then copies the font from isFont if the
		// unpacked folder has no font file. The result is upZipFile's flag, or -1 when the zip is
		// missing or an exception comes before unpacking.
		String fontName = "FZLTXHK-GBK_YS.ttf";

		int iFlag = -1;

		String strDir = "";
		String strFileName = "";
		if (type == 0) {
			strDir = "localClientTemplate";
			strFileName = "localContentTemplate.zip";
		} else if (type == 1) {
			strDir = "localWeatherTemplate";
			strFileName = "localWeatherTemplate.zip";
		}
		String fileFolder = "FounderReader" + File.separator + strDir;
		File zipFile = FileUtils.getFile(context, fileFolder, strFileName, store);

		if (zipFile.exists()) {
			try {
				String fileSave = FileUtils.getFile(context, fileFolder, store).getAbsolutePath();
				Log.i("AAA", "AAA----FontfileSave-path:" + fileSave);
				iFlag = Descompress.upZipFile(zipFile, fileSave);

				String fontPath = fileSave + File.separator + fontName;
				File fontFile = new File(fontPath);
				//本地不存在字体文件，就copy一份到本地
				if (!fontFile.exists() && fontFile.length() <= 0) {
					FileUtils.copyFile(isFont, fontFile);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return iFlag;
	}
	/**
	 * Same unpacking as the font overload without the font copy; -1 when the zip is absent.
	 */
	public static int Unzip(Context context, int store, int type) {
		int iFlag = -1;
		String strDir = "";
		String strFileName = "";
		if (type == 0) {
			strDir = "localClientTemplate";
			strFileName = "localContentTemplate.zip";
		} else if (type == 1) {
			strDir = "localWeatherTemplate";
			strFileName = "localWeatherTemplate.zip";
		}
		String fileFolder = "FounderReader" + File.separator + strDir;
		File zipFile = FileUtils.getFile(context, fileFolder, strFileName, store);

		if (zipFile.exists()) {
			try {
				String fileSave = FileUtils.getFile(context, fileFolder, store).getAbsolutePath();
				iFlag = Descompress.upZipFile(zipFile, fileSave);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return iFlag;
	}

	public static ArrayList<String> getClientTemplate(Context context, int store) {
		// Lists the asset folder and keeps only names ending in ".html". Each name is turned into
		// an absolute path and given the "/android_asset" prefix; a listing error is logged, and
		// the list built so far is returned.
		ArrayList<String> clientTemplateList = new ArrayList<String>();
		AssetManager assets = context.getAssets();
		try {
			String[] files = assets.list("androidClientTemplate");
			for (String file : files) {
				if (file.endsWith(".html")) {
					File f = new File(file);
					// assets中html文件路径前加/android_asset才能加载到
					clientTemplateList.add("/android_asset" + f.getAbsolutePath());
				}
			}
		} catch (IOException e) {
			Log.i("tag", e.getMessage());
		}
		for (String str : clientTemplateList) {
			System.out.println("clientTemplateList:Str:--->" + str);
		}
		return clientTemplateList;
	}

	/**
	 * 初始化将assets目录下模板移动
	 * 
	 * @param context
	 * @param store
	 * @return
	 */
	public static int initNewsTemplate(Context context, int store) {
		// Copies the bundled content templates from assets into the local template folder. The
		// result is 1 on success and -1 after an IOException.
		int iDownFlag = 1;
		File fileDir = FileUtils.getFile(context, "FounderReader", "localClientTemplate", store);
		String targetDir = fileDir.getAbsolutePath();
		try {
			FileUtils.copyDirectiory(context, targetDir);
		} catch (IOException e) {
			iDownFlag = -1;
			e.printStackTrace();
		}
		return iDownFlag;
	}

	/**
	 * 初始化将天气默认模板移动
	 * 
	 * @param context
	 * @param store
	 * @return
	 */
	public static int initWeatherTemplate(Context context, int store) {
		// Weather counterpart of initNewsTemplate: 1 on success, -1 after an IOException.
		int iDownFlag = 1;
		File fileDir = FileUtils.getFile(context, "FounderReader", "localWeatherTemplate", store);
		String targetDir = fileDir.getAbsolutePath();
		try {
			FileUtils.copyWeatherDirectiory(context, targetDir);
		} catch (IOException e) {
			iDownFlag = -1;
			e.printStackTrace();
		}
		return iDownFlag;
	}

	/**
	 * 判断栏目名是否为图片栏目名
	 * 
	 * @param context
	 * @param columnName
	 * @return
	 */
	public static boolean isImageColumn(Context context, String columnName) {
		// True when columnName occurs anywhere in the resource string. For example, a resource
		// "Photos,Pictures" matches "Photos" and also "Pic", and an empty name always matches
		// because indexOf("") is 0.
		String imageColumnName = context.getString(R.string.image_grid_columnname);
		if (imageColumnName.indexOf(columnName) != -1) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 下载自定义栏目配置文件
	 * 
	 * @param context
	 * @param url
	 * @param store
	 * @return
	 */
	public static int downLoadCustomColumnConfig(Context context, String url, int store) {
		// The plist is always stored in the CustomColumn folder with the default store place, and
		// getWebColumnsFile looks for it there.
		String folderName = "FounderReader" + File.separator + "CustomColumn";
		String fileName = "webColumn.plist";
		return downloader.downFile(context, url, folderName, fileName, FileUtils.getStorePlace());
	}

	/**
	 * 获取自定义栏目配置文件
	 * 
	 * @param context
	 * @return
	 */
	public static File getWebColumnsFile(Context context) {
		// Returns the cached plist file, or null when FileUtils reports it absent.
		File file = null;
		String folderName = "FounderReader" + File.separator + "CustomColumn";
		String fileName = "webColumn.plist";
		boolean isExist = FileUtils.isFileExist(context, folderName, fileName, FileUtils.getStorePlace());
		if (isExist) {
			file = FileUtils.getFile(context, folderName, fileName, FileUtils.getStorePlace());
		}
		return file;
	}
	
	/**
	 * true 允许评论  false 不允许评论
	 * @param context
	 * @return
	 */
	public static boolean isDiscuss(Context context, int attId, int newsId) {
		// Comments are allowed unless the cached article has "discussClosed" equal to 1. A missing
		// file or unparseable text also counts as allowed.
		boolean result = true;
		String sourceJson = ReaderHelper.getNewsContentJson(attId, newsId, FileUtils.getStorePlace());
		if (sourceJson != null) {
			try {
				JSONObject jsonObject = new JSONObject(sourceJson);
				int itemp = jsonObject.optInt("discussClosed");
				if (itemp == 1) {// 不允许评论
					result = false;
				}

			} catch (JSONException e) {
				result = true;
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Reads the cached article, groups its "images" with getImagesDataByMap and returns one group.
	 * A missing "images" key leaves the array null, so the result is an empty list.
	 */
	public static ArrayList<NewsContentImages> getNewsContentImages(Context mContext, int theParentColumnId, int fileId, int storePlace) {
		String sourceJson = ReaderHelper.getNewsContentJson(theParentColumnId, fileId, FileUtils.getStorePlace());
		ArrayList<NewsContentImages> imageList = new ArrayList<NewsContentImages>();

		if (sourceJson != null) {
			JSONArray imagesJsonArray = null;

			try {
				JSONObject jsonObject = new JSONObject(sourceJson);
				imagesJsonArray = (JSONArray) jsonObject.get("images");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			HashMap<String, ArrayList> images = ReaderHelper.getImagesDataByMap(imagesJsonArray);

			if (images != null && images.size() > 0) {
				Set<String> teamKeys = images.keySet();
				Iterator<String> iterator = teamKeys.iterator();
				// 只取第一组图片
				if (iterator.hasNext()) {
					String teamName = (String) iterator.next();
					imageList = (ArrayList<NewsContentImages>) images.get(teamName);
				}
			}
		}
		return imageList;
	}

	/**
	 * Returns the cached article's "shareUrl", or null when the file is missing or the key is
	 * absent.
	 */
	public static String getImageViewShareUrl(Context mContext, int theParentColumnId, int fileId, int storePlace) {
		String sourceJson = ReaderHelper.getNewsContentJson(theParentColumnId, fileId, FileUtils.getStorePlace());

		String shareUrl = null;

		if (sourceJson != null) {

			try {
				JSONObject jsonObject = new JSONObject(sourceJson);
				shareUrl = jsonObject.getString("shareUrl");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return shareUrl;
	}

	/**
	 * 文件点赞及取消点赞
	 * 
	 * @param writtingServer
	 * @param values
	 * @return
	 */
	public static HashMap<String, String> clickPrise(String writtingServer, ArrayList<NameValuePair> values) {
		// Posts the like or unlike pairs to the "event" method. A null list returns success
		// "false" without a request.
		HashMap<String, String> result = new HashMap<String, String>();
		HttpUtils httpUtils = new HttpUtils();
		if (values != null) {
			String disServer = writtingServer + "event";
			result = httpUtils.httpPostForm(disServer, values);
			Log.i("AAA", "AAA-----values----" + values);
			Log.i("AAA", "AAA-----disServer----" + disServer);
		} else {
			result.put("success", "false");
		}
		return result;
	}

	/**
	 * 获取文件点赞数
	 * 
	 * @param writtingServer
	 * @param articleId
	 * @return
	 */
	public static int getGreatCount(String writtingServer, int articleId) {
		// Requests "discussCount" with type 2, for example "…discussCount?id=42&type=2". The
		// reply's "count" is returned, or 0 when the reply is blank, lacks the key or fails to
		// parse.
		HttpUtils httpUtils = new HttpUtils();
		int count = 0;
		String URLStr = writtingServer + "discussCount" + "?id=" + articleId + "&type=" + 2;
		String countStr = httpUtils.doRequestGet2(URLStr);
		if (!StringUtils.isBlank(countStr)) {
			try {
				JSONObject json = new JSONObject(countStr);
				if (json.has("count")) {
					count = json.getInt("count");

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		System.out.println(countStr);
		return count;
	}

	/**
	 * 评论提交
	 * 
	 * @param writtingServer
	 * @param writtingInfoList
	 * @return
	 */
	public static HashMap<String, String> subWritting(String writtingServer, ArrayList<NameValuePair> writtingInfoList) {
		// Posts the pairs to "commitWriting" and returns the reply map; a null list returns
		// success "false" without a request.
		HashMap<String, String> result = new HashMap<String, String>();
		HttpUtils httpUtils = new HttpUtils();
		if (writtingInfoList != null) {
			String disServer = writtingServer + "commitWriting";
			result = httpUtils.httpPostForm(disServer, writtingInfoList);
		} else {
			result.put("success", "false");
		}
		return result;
	}

	/**
	 * 解析jsonObject内容，获取文件评议和有问必答的images
	 * 
	 * @param
	 * @return
	 */
	public static ArrayList<String> getAppraisalAndAskAnswerImageUrls(String sourceJson) {
		// Collects "imageUrl" from every "imagearray" of the "images" groups. Empty, null or
		// image-less input gives an empty list; only a JSON error falls through to null.
		Log.d("ReaderHelper", "parseImageUrls:sourceJson===" + sourceJson);
		ArrayList<String> imageList = new ArrayList<String>();

		if (!"".equals(sourceJson) && sourceJson != null) {
			try {
				JSONObject jsonObject = new JSONObject(sourceJson);
				if (jsonObject.has("images")) {
					JSONArray images = jsonObject.getJSONArray("images");
					Log.d("ReaderHelper", "parseImageUrls:images===" + images);
					if (images != null && images.length() > 0) {
						int imagesCount = images.length();
						Log.i("ReaderHelper", "parseImageUrls:images.length===" + imagesCount);
						for (int i = 0; i < imagesCount; i++) {
							JSONArray imageArray = (JSONArray) new JSONObject(images.get(i).toString()).get("imagearray");
							Log.i("ReaderHelper", "parseImageUrls:imageArray===" + imageArray);
							if (imageArray != null && imageArray.length() > 0) {
								int imageSize = imageArray.length();
								for (int j = 0; j < imageSize; j++) {
									imageList.add(new JSONObject(imageArray.get(j).toString()).optString("imageUrl"));
								}
							}
						}
						return imageList;
					} else {
						return imageList;
					}
				} else {
					return imageList;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			return imageList;
		}
		// 解析出错时返回null
		return null;

	}

	/**
	 * 解析jsonObject内容，获取文件评议和有问必答的摘要
	 * 
	 * @param
	 * @return
	 */
	public static String getAppraisalAndAskAnswerAttAbstract(String sourceJson) {
		// Returns the "attAbstract" value: "" when the input is empty or lacks the key, and null
		// after a parse error.
		Log.d("ReaderHelper", "parseImageUrls:sourceJson===" + sourceJson);
		String attAbstract = "";
		if (!"".equals(sourceJson) && sourceJson != null) {
			try {
				JSONObject jsonObject = new JSONObject(sourceJson);
				if (jsonObject.has("attAbstract")) {

					attAbstract = jsonObject.optString("attAbstract");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				attAbstract = null;
			}
		}
		return attAbstract;
	}
	
	/**
	 * 上传用户信息
	 * @param mContext  
	 * @param readApp   
	 * @param token     
	 * @param device    
	 * @param license   
	 * @return
	 */
	public static String uploadUserInfo(Context mContext, ReaderApplication readApp, String token, String device,String license ) {
		// Posts the device registration to the "loginfo" method with fixed deviceType "1" and the
		// application's static app and site ids, and returns the reply's "success" value.
		String url = readApp.pubServer + "loginfo";

		ArrayList<NameValuePair> dataList = new ArrayList<NameValuePair>();
		dataList.add(new BasicNameValuePair("appID", ReaderApplication.appID));
		dataList.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
		dataList.add(new BasicNameValuePair("device", readApp.deviceId));
		dataList.add(new BasicNameValuePair("token", token));
		dataList.add(new BasicNameValuePair("deviceType", String.valueOf(1)));
		dataList.add(new BasicNameValuePair("license", license));

		HttpUtils httpUtils = new HttpUtils();
		Log.i("AAA", "AAA-uploadUserInfo-00:"+url.toString() );
		Log.i("AAA", "AAA-uploadUserInfo-01:"+dataList.toString() );
		HashMap<String, String> result = httpUtils.httpPostForm(url, dataList);
		Log.i("AAA", "AAA-uploadUserInfo-1:"+result );
		Log.i("AAA", "AAA-uploadUserInfo-2:"+result.get("success") );
		return result.get("success");
	}
	
	/**
	 * 获取本地服务端配置文件
	 * @param mContext
	 * @param storePlace
	 * @param readApp
	 * @return boolean 是否获取成功
	 */
	public static boolean setAppNfConfig(Context mContext, int storePlace, ReaderApplication readApp) {
		// Loads the interface file and sets most server addresses on the application to the global
		// address resource, not to file values. Only siteID, template, forumShare and liveShare
		// come from the file and are required. The result is true only when every step ran.
		boolean isSuccess = false;
		HashMap<String, String> map = new HashMap<String, String>();
		final File file = FileUtils.getFile(mContext, "FounderReader", "localInterfaceServer.cfg", storePlace);
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				String strJson = FileUtils.inputStreamToString(is);
				Log.i("ReaderHelper", "setAppNfConfig-strJson===" + strJson);
				if (strJson != null) {
					JSONObject jsonObj = new JSONObject(strJson);
					readApp.pubServer = mContext.getString(R.string.app_global_address);//变量变动
					
					readApp.columnServer = readApp.pubServer;//栏目内容接口变量 原：columnServer
					Log.i("ReaderHelper", "readApp.columnServer===" + readApp.columnServer);
					
					readApp.commentServer = readApp.pubServer;// 评论接口地址变量
					readApp.disclosureServer = readApp.pubServer;// 问政列表接口地址变量
					readApp.voteServer = readApp.pubServer;// 投票（信息公开、问政）接口地址变量
					readApp.uploadServer = readApp.pubServer;//上传服务器
					readApp.fileServer = readApp.pubServer;// 文件接口地址变量
					readApp.configServer = readApp.pubServer;
					Log.i("ReaderHelper", "readApp.configServer===" + readApp.configServer);
					readApp.eventSubmitServer = readApp.pubServer;// 提交点赞取消点赞
					readApp.weatherServer = mContext.getString(R.string.xhby_weather);// 天气提示
					readApp.originalstyleServer = readApp.pubServer;// 原生态模板
					readApp.newOriginalstyleServer = readApp.pubServer;// 原生态模板
					readApp.registServer = readApp.pubServer;// 注册
					readApp.androidPushServer = readApp.pubServer;// 推送
					Log.i("ReaderHelper", "androidPushServer===" + readApp.androidPushServer);
					readApp.activityServer = readApp.pubServer;// 活动

					ReaderApplication.uploadForArticleServer = readApp.pubServer;// 文章数据上传
					// getInt and getString throw when a key is missing. The fields assigned before
					// the throw stay set, the later ones keep their old values, and the method
					// returns false.
					ReaderApplication.siteid = jsonObj.getInt("siteID");
					readApp.siteName = jsonObj.optString("siteName", "示例传媒");
					ReaderApplication.CustomerId = readApp.pubServer;// 自定义栏目
					readApp.contentTemplate = jsonObj.getString("template");// 原生模板地址
					System.out.println("内容模板：" + readApp.contentTemplate);
					readApp.WebColumnRelation = readApp.pubServer;
					readApp.weatherTemplate = readApp.pubServer;// 天气提示模板
					System.out.println("天气模板:" + readApp.weatherTemplate);
					readApp.adConfigServer = readApp.pubServer;// 闪屏
					readApp.webSiteLinks = getListByListString("");
					Log.i("ReaderHelper", "readApp.webSiteLinks===" + readApp.webSiteLinks);
					readApp.weatherForeast = readApp.pubServer;// 天气预报
					readApp.disclosureBackImage = readApp.pubServer;// 问政背景
					readApp.disclosurePhone = readApp.pubServer;// 投诉电话

					ReaderApplication.BBSShareUrl = jsonObj.getString("forumShare");// 论坛分享
					ReaderApplication.liveShareUrl = jsonObj.getString("liveShare");// 直播分享

					readApp.shareAppAddressesUrl = readApp.pubServer
							+ "resources/other/appshare.html";// 分 享地址
					

					readApp.memberCenterServer = jsonObj.optString("memberCenterUrl", "");
					if(StringUtils.isBlank(readApp.memberCenterServer)){
						readApp.memberCenterServer = "http://uc.reader-app.example/";
					}else{
						readApp.memberCenterServer = readApp.memberCenterServer.substring(0, readApp.memberCenterServer.indexOf("/", 10)+1)  ;
					}
										
					readApp.activityUrl = jsonObj.optString("activityUrl", "");// 活动
					readApp.mallUrl = jsonObj.optString("mallUrl", "");// 商城
					readApp.entertainmentUrl = jsonObj.optString("entertainmentUrl", "");// 娱乐
					if(StringUtils.isBlank(readApp.entertainmentUrl)){
						readApp.entertainmentUrl = "http://203.0.113.10:8889/app/#/login";
					}
					readApp.lotteryUrl = jsonObj.optString("lotteryUrl", "");// 本地化彩票
					
					readApp.activityUrl = jsonObj.optString("activityUrl", "");// 活动
					readApp.mallUrl = jsonObj.optString("mallUrl", "");// 商城
					readApp.entertainmentUrl = jsonObj.optString("entertainmentUrl", "");// 娱乐
					if(StringUtils.isBlank(readApp.entertainmentUrl)){
						readApp.entertainmentUrl = "http://203.0.113.10:8889/app/#/login";
					}
					readApp.lotteryUrl = jsonObj.optString("lotteryUrl", "");// 本地化彩票
					readApp.siteName = jsonObj.optString("siteName", "示例传媒");
					
					// Read with optString, so a missing key gives "" instead of stopping the
					// setup.
					readApp.shareJumpUrl =  jsonObj.optString("shareJumpUrl");
					// 设置栏目（登录页地址等 ColumnValue）
					if (jsonObj.has("settingColumns")) readApp.arrMap.put("settingColumns", getListByListString(jsonObj.getJSONArray("settingColumns")));
					
					isSuccess = true;
				}// if (strJson != null)
			}// if (file.exists())
		} catch (Exception e) {
			e.getMessage();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				} // 将此 InputStream 及其所有派生的流和资源关闭
			}
		}
		return isSuccess;



	}


	
	/**
	 * 从文件获取url信息并配置应用
	 * @param context
	 * @param storePlace
	 * @param readApp
	 */
	public static void setAppConfig(Context context,int storePlace,ReaderApplication readApp) {
			// Fills every server address, the site and the templates from the interface file's own
			// keys. A missing key throws at that point, leaving earlier fields set and later ones
			// unchanged, and the exception is only swallowed.
			HashMap<String,String> map = new HashMap<String, String>();
			File file = FileUtils.getFile(context,"FounderReader","localInterfaceServer.cfg",storePlace);
			InputStream is = null;
			try {
				if (file.exists()) {
					is = new FileInputStream(file);
					String strJson = FileUtils.inputStreamToString(is);
					Log.i("ReaderHelper", "setAppConfig-strJson==="+strJson);
					if(strJson != null){
						JSONObject jsonObj = new JSONObject(strJson);
						readApp.pubServer = context.getString(R.string.app_global_address);
						readApp.columnServer = jsonObj.getString("cmsServer");
						readApp.commentServer = jsonObj.getString("commentServer");
						readApp.disclosureServer = jsonObj.getString("disclosureServer");
						readApp.voteServer = jsonObj.getString("voteServer");
						readApp.uploadServer = jsonObj.getString("uploadServer");
						readApp.fileServer = jsonObj.getString("fileServer");
						readApp.configServer = jsonObj.getString("appConfigServer");
						Log.i("ReaderHelper", "readApp.configServer==="+readApp.configServer);
						readApp.weatherServer = jsonObj.getString("weatherServer");
						readApp.originalstyleServer = jsonObj.getString("originalstyleServer");
						readApp.newOriginalstyleServer = jsonObj.getString("newOriginalstyleServer");
						readApp.registServer = jsonObj.getString("registServer");
						readApp.androidPushServer = jsonObj.getString("androidPushServer");
						Log.i("ReaderHelper", "androidPushServer==="+readApp.androidPushServer);
						readApp.activityServer = jsonObj.getString("activityServer");
						ReaderApplication.uploadForArticleServer = jsonObj.getString("uploadForArticleServer");
						ReaderApplication.siteid = jsonObj.getInt("siteId");//站点ID
						readApp.siteName = jsonObj.getString("siteName");//站点名
						ReaderApplication.CustomerId = jsonObj.getString("customerId");//引入客户编号
						readApp.contentTemplate = jsonObj.getString("contentTemplate");//引入内容模板
						System.out.println("内容模板："+readApp.contentTemplate);
						readApp.WebColumnRelation = jsonObj.getString("WebColumnRelation");//网栏关系表地址
						readApp.weatherTemplate = jsonObj.getString("weatherTemplate");//天气模板地址
						System.out.println("天气模板:"+readApp.weatherTemplate);
						readApp.adConfigServer = jsonObj.getString("advertServerAddress");
						// The value passed here is the text from getString, not a JSONArray
						// object.
						readApp.webSiteLinks = getListByListString(jsonObj.getString("websiteLinks"));//网栏关联列表
						Log.i("ReaderHelper", "readApp.webSiteLinks==="+readApp.webSiteLinks);
						readApp.weatherForeast = jsonObj.getString("weatherURL");
						readApp.disclosureBackImage = jsonObj.getString("NewsClueBackImage");
						readApp.disclosurePhone = jsonObj.getString("NewsCluePhone");
						// 设置栏目（登录页地址等 ColumnValue）
						if (jsonObj.has("settingColumns")) readApp.arrMap.put("settingColumns", getListByListString(jsonObj.getJSONArray("settingColumns")));
					}
				}
			} catch (Exception e) {
				e.getMessage();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
	}
	/**
	 * 读取本地缓存的我的评论信息
	 * @param context
	 * @param userId
	 * @param storePlace
	 * @return
	 */
	public static HashMap<String, Object> getmemberCenterMyAppraisalMap(
			Context context, String userId, int storePlace) {
		// Cache file "<userId>_myAppraisal.txt" under MyAppraisalData. "articles" is kept as the
		// parsed value; the flags default to false and the error text to "".
		HashMap<String, Object> map = new HashMap<String, Object>();
		File file;
		String strColumnArticals = null;
		String folderName = "FounderReader"+File.separator+"MyAppraisalData";
		String fileName = userId + "_myAppraisal.txt";
		file = FileUtils.getFile(context, folderName, fileName, storePlace);
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumnArticals = FileUtils.inputStreamToString(is);
				if (strColumnArticals != null) {
					JSONObject jsonObj = new JSONObject(strColumnArticals);
					map.put("errorInfo", jsonObj.optString("errorInfo"));
					map.put("success", jsonObj.optBoolean("success", false));
					map.put("hasMore", jsonObj.optBoolean("hasMore", false));
					map.put("articles", jsonObj.opt("articles"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		
		}
		return map;
	}
	
	/**
	 * 从字符串解析我的评论信息
	 * @param context
	 * @param data
	 * @return
	 */
	public static HashMap<String, Object> getmemberCenterMyAppraisalMapFromString(
			Context context, String data) {
		// Same keys and defaults as the cached appraisal reader, parsed from a reply string; null
		// input gives an empty map.
		HashMap<String, Object> map = new HashMap<String, Object>();
		InputStream is = null;
		try {
			String strColumnArticals = data;
			if (strColumnArticals != null) {
				JSONObject jsonObj = new JSONObject(strColumnArticals);
				map.put("errorInfo", jsonObj.optString("errorInfo"));
				map.put("success", jsonObj.optBoolean("success", false));
				map.put("hasMore", jsonObj.optBoolean("hasMore", false));
				map.put("articles", jsonObj.opt("articles"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		
		}
		return map;
	}

	/**
	 * 生成“专栏”列表文件并存储
	 * @param context
	 * @return
	 */
	public static int topicDocGenerate(Activity context) {
		// Requests up to 100 topics and stores them as "topic" in the cache root, the file
		// getTopicList reads.
		String fileName = "topic";
		String folderName = "FounderReader";
		String columnsUrl = ReaderApplication.getInstace().pubServer+"topic";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnsUrl).append("?count=100");
		
		return downloader.downFile(context,urlSB.toString(), folderName,fileName,FileUtils.getStorePlace());
	}
	/**
	 * Requests 20 topics from start. Every page is stored under the same "myTopic" name, so
	 * getMyTopicList sees only the last page fetched.
	 */
	public static int getMyTopicDocGenerate(Activity context, String userId, int start) {
		String fileName = "myTopic";
		String folderName = "FounderReader";
		String columnsUrl = ReaderApplication.getInstace().pubServer+"myTopic";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnsUrl).append("?id="+userId).append("&start="+start).append("&count=20");
		Log.i("AAA", "AAA---getmytopic:"+urlSB.toString());
		return downloader.downFile(context,urlSB.toString(), folderName,fileName,FileUtils.getStorePlace());
	}

	public static List<TopicBean> getTopicList(Activity context){
		// Maps the cached "list" array to TopicBean objects with fastjson. A missing file gives an
		// empty list; a parse error is caught and also leaves the empty list.
		List<TopicBean> listResult = new ArrayList<TopicBean>();
		File file;
		String fileName = "topic";
		String strColumnArticals = null;
		String folderName = "FounderReader";
		file = FileUtils.getFile(context,folderName,fileName,FileUtils.getStorePlace());
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumnArticals = FileUtils.inputStreamToString(is);
				Log.i("AAA","AAA->strColumnArticals:"+strColumnArticals);
				JSONObject obj = new JSONObject(strColumnArticals);
				JSONArray arrat = obj.getJSONArray("list");
				listResult = JSON.parseArray(arrat.toString(),TopicBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return listResult;
	}

	public static List<TopicBean> getMyTopicList(Activity context){

		// Same parsing as getTopicList for the "myTopic" file.
		List<TopicBean> listResult = new ArrayList<TopicBean>();
		File file;
		String fileName = "myTopic";
		String strColumnArticals = null;
		String folderName = "FounderReader";
		file = FileUtils.getFile(context,folderName,fileName,FileUtils.getStorePlace());
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumnArticals = FileUtils.inputStreamToString(is);
				Log.i("AAA","AAA->strColumnArticals:"+strColumnArticals);
				JSONObject obj = new JSONObject(strColumnArticals);
				JSONArray arrat = obj.getJSONArray("list");
				listResult = JSON.parseArray(arrat.toString(),TopicBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return listResult;
	}

	public static boolean subTopic(String serverURL,ArrayList<NameValuePair> baoliaoInfoMap){
		// Posts the pairs to "topicSub"; true only when the reply's "success" is "true", and an
		// empty list sends nothing.
		Map<String, String> result = new HashMap<>();
		boolean isResult = false;
		if (!baoliaoInfoMap.isEmpty()) {
			HttpUtils http = new HttpUtils();
			String disServer = serverURL+"topicSub";
			result = http.httpPostForm(disServer,baoliaoInfoMap);
		}
		if(result.size()>0 && result.containsKey("success")&&"true".equals(result.get("success"))){
			isResult = true;
		}
		return isResult;
	}

	/**
	 * 根据Interface地址下载对应信息
	 * @param context
	 * @param pubServer
	 * @param columnId
	 * @param lastfileid
	 * @param pageNum
	 * @param methodStr
	 * @return
	 */
	public static int getBBSDocList(Context context,String pubServer, int columnId,int lastfileid,int pageNum,String methodStr) {
		// methodStr is both the server method and the cache-name prefix, and lastfileid is sent as
		// "start". The file name getColumnName(methodStr, columnId, lastfileid, pageNum) is what
		// readBBSDocList rebuilds.
		String columnFileUrl = pubServer+methodStr;
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl).append("?id=").append(columnId).append("&start=").append(lastfileid)
					.append("&count=").append(pageNum).append("&index=").append(1);
		Log.i("ReaderHelper", "获取栏目稿件urlSB==="+urlSB);
		
		String fileName = getColumnName(methodStr,columnId,lastfileid,pageNum);
		String folderName = "FounderReader" + File.separator + columnId;
		return downloader.downFile(context,urlSB.toString(), folderName,fileName,FileUtils.getStorePlace());
	}

	/**
	 * 读取存储在本地的论坛列表
	 * @param context
	 * @param columnId
	 * @param lastfileid
	 * @param pageNum
	 * @param storePlace
	 * @param methodStr
	 * @return
	 */
	public static HashMap<String, Object> readBBSDocList(Context context,
			int columnId, int lastfileid, int pageNum,int storePlace,String methodStr) {
		// Stores the raw file text as "articles" with version "0". getBBSArticalsList and
		// getBBSArticalsTopNum then parse its "list" and "topCount".
		HashMap<String, Object> map = new HashMap<String, Object>();
		File file;
		String fileName = getColumnName(methodStr,columnId,lastfileid,pageNum);
		String strColumnArticals = null;
		String folderName = "FounderReader" + File.separator + columnId;
		file = FileUtils.getFile(context,folderName,fileName,storePlace);
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumnArticals = FileUtils.inputStreamToString(is);
				if (strColumnArticals != null) {
					map.put("version","0");map.put("articles", strColumnArticals);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		
		}
		return map;
	}

	/**
	 * 根据Interface地址下载对应信息
	 * @param context
	 * @param pubServer
	 * @param userId
	 * @param start
	 * @param count
	 * @return
	 */
	public static int getMyForumDocList(Context context,String pubServer, int userId,int start,int count) {
		// Pages the user's forum posts. The cache name is built from "myForum", the user id, start
		// and count, in a folder named by the user id.
		String columnFileUrl = pubServer+"myForum";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl).append("?id=").append(userId).append("&start=").append(start)
					.append("&count=").append(count);
		Log.i("ReaderHelper", "获取栏目稿件urlSB==="+urlSB);
		
		String fileName = getColumnName("myForum",userId,start,count);
		String folderName = "FounderReader" + File.separator + userId;
		return downloader.downFile(context,urlSB.toString(), folderName,fileName,FileUtils.getStorePlace());
	}
	/**
	 * 读取存储在本地的论坛列表
	 * @param context
	 * @param UserId
	 * @param start
	 * @param count
	 * @param storePlace
	 * @return
	 */
	public static ArrayList<MyForum> readMyForumDocList(Context context,
			int UserId, int start, int count,int storePlace) {
		// Parses the cached page's "list" into MyForum beans. A missing file or parse error
		// returns the beans built so far, possibly none.
		ArrayList<MyForum> myForums = new ArrayList<MyForum>();
		File file;
		String fileName = getColumnName("myForum",UserId,start,count);
		String strMyForumArticals = null;
		String folderName = "FounderReader" + File.separator + UserId;
		file = FileUtils.getFile(context,folderName,fileName,storePlace);
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strMyForumArticals = FileUtils.inputStreamToString(is);
				JSONArray array=new JSONObject(strMyForumArticals).getJSONArray("list");
				if(array!=null&&array.length()>0){
					for(int i=0;i<array.length();i++){
						MyForum forum=new MyForum((JSONObject)array.get(i));
						myForums.add(forum);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return myForums;
	}
	
	
	/**
	 * 获取论坛行业列表
	 * @param context
	 * @param pubServer
	 * @param siteId
	 * @param storePlace
	 * @return
	 */
	public static ArrayList<HashMap<String, String>> getBBSCategory(
			Context context, String pubServer,int siteId,int storePlace) {
		// Downloads the category list for the fixed code DISCUSSTYPE, then reads it back. The
		// cached text must be a top-level array that fastjson maps to string maps; failures leave
		// an empty list.
		String columnFileUrl = pubServer+"getCats";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl).append("?code=").append("DISCUSSTYPE");
		String fileName = "getCats";
		String folderName = "FounderReader" + File.separator + siteId;
		downloader.downFile(context,urlSB.toString(), folderName,fileName,FileUtils.getStorePlace());
		
		File file;
		file = FileUtils.getFile(context,folderName,fileName,storePlace);
		String jsonStr = null;
		InputStream is = null;
		ArrayList<HashMap<String, String>> categoryList = new ArrayList<HashMap<String, String>>();
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				jsonStr = FileUtils.inputStreamToString(is);
				categoryList = com.alibaba.fastjson.JSONArray.parseObject(jsonStr,
						new TypeReference<ArrayList<HashMap<String, String>>>() {
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return categoryList;
	}

	public static int readColumnInfoYX5(Context context, String pubServer,
			int siteid, int columnId) {
		// The cache name is "getColumn_<columnId>" in the "_columnInfo" subfolder, which
		// getColumnInfoXY5 reads.
		String columnInfoUrl = pubServer+"getColumn";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnInfoUrl).append("?siteId=").append(siteid).append("&columnId=").append(columnId);
		Log.i("ReaderHelper", "获取栏目稿件urlSB==="+urlSB);
		String fileName = "getColumn_" + columnId;
		String folderName = "FounderReader" + File.separator +"_columnInfo";
		return downloader.downFile(context,urlSB.toString(), folderName,fileName,FileUtils.getStorePlace());
	}
	
	
	/**
	 * 读取本地缓存的栏目信息
	 * @param context
	 * @param columnId
	 * @return
	 */
	public static HashMap<String, String> getColumnInfoXY5(Context context, int columnId) {
		// Maps the cached column object to a string map with fastjson; a missing file or parse
		// error gives an empty map.
		HashMap<String, String> columnInfo = new HashMap<String, String>();
		String fileName = "getColumn_" + columnId;
		String folderName = "FounderReader" + File.separator + "_columnInfo";
		File file = FileUtils.getFile(context, folderName, fileName, FileUtils.getStorePlace());
		InputStream in = null;
		try {
			if (file.exists()) {
				in = new FileInputStream(file);
				String strColumnInfo = FileUtils.inputStreamToString(in);
				if (strColumnInfo != null) {
					columnInfo = JSON.parseObject(strColumnInfo, new TypeReference<HashMap<String, String>>() {});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return columnInfo;
	}
	
	/**
	 * 讨论或评论接口
	 * @param context
	 * @param pubServer
	 * @param siteId
	 * @param id
	 * @param start
	 * @param count
	 * @param lastFileId
	 * @return
	 */
	public static int readCommentReplyYX5(Context context,String pubServer,int siteId,int id,int start,int count,String lastFileId) {
		// Cached outside the usual root, in "discussReply/_reply". The name holds id, start and
		// count but not siteId or lastFileId, so those do not separate cache entries.
		String columnInfoUrl = pubServer+"discussReply";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnInfoUrl).append("?siteId=").append(siteId)
				.append("&id=").append(id)
				.append("&start=").append(start)
				.append("&count=").append(count)
				.append("&lastFileId=").append(lastFileId);
		
		String fileName = "discussReply_id_" + id + "_start_" + start+"_count_" +count;
		String folderName = "discussReply" + File.separator + "_reply";
		return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace());
	}
	
	/**
	 * 解析讨论或评论的json
	 * @param context
	 * @param siteId
	 * @param id
	 * @param start
	 * @param count
	 * @return
	 */
	public static HashMap<String, Object> getCommentReplyXY5(Context context,int siteId,int id,int start,int count) {
		// Rebuilds the reply cache name from id, start and count; siteId is accepted but not part
		// of it. "totalCount" and "hasMore" are required, and each comment may carry nested
		// "topDiscuss" replies.
		HashMap<String, Object> commentsData = new HashMap<String, Object>();
		JSONArray commentArray = new JSONArray();
		
		String fileName = "discussReply_id_"+ id + "_start_" + start +"_count_" + count;
		String folderName = "discussReply" + File.separator + "_reply";
		File file = FileUtils.getFile(context, folderName,fileName, FileUtils.getStorePlace());
		InputStream in = null;
		int listSize = 0;

		try {
			if(file.exists()){
				in = new FileInputStream(file);
				String strComments = FileUtils.inputStreamToString(in);
				if (strComments != null) {
					JSONObject jsonObj = new JSONObject(strComments);
					commentsData.put("totalCount", jsonObj.get("totalCount")
							.toString());
					commentsData.put("hasMore", Boolean.valueOf(jsonObj.get("hasMore").toString()));
					commentArray = (JSONArray) jsonObj.get("list");
				}
				
				if (commentArray != null) {
					listSize = commentArray.length();
				}
				if (listSize != 0) {
					ArrayList<Comment> comments = new ArrayList<Comment>();
					
					for (int i = 0; i < listSize; i++) {
						JSONObject commentJson = (JSONObject) commentArray.get(i);
						Comment comment = new Comment(commentJson);
						if(commentJson.has("topDiscuss")){
							comment.setTopDiscuss(getCommentTopDiscuss(commentJson.toString()));
						}
						comments.add(comment);
					}
					commentsData.put("comments", comments);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
				}
		}
		return commentsData;
	}
	
	
	/**
	 * 进入新闻详情页面
	 * @param context
	 * @param thisMap
	 * @param column
	 * @return
	 */
	public static void openNewsContentView(Context context, HashMap<String,String> thisMap, Column column){
		// Every article is opened through the normal content page regardless of its type.
		MapUtils.getString(thisMap, "articleType");
		openNomalContentPage(context,thisMap,column);
	}
	
	
	/**
	 * Packs the list item and its column into a bundle and starts the article activity by class
	 * name. The item's "fileId" and "countPraise" are read as integers through MapUtils.
	 */
	private static void openNomalContentPage(Context context, HashMap<String,String> thisMap, Column column){
		Log.i("ReaderHelper","点击了新闻");
		MapUtils.getString(thisMap, "contentUrl");
		Log.i("ReaderHelper","此新闻稿件中没有视频信息");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i("ReaderHelper","点击查看新闻详情页");
		//进入新闻详情页的时候中间背景图需要加载列表图
		String imageUrl = MapUtils.getString(thisMap, "picSmall");
		bundle.putString("imageUrl", imageUrl);
		Log.i("ReaderHelper","在新闻列表中查看某个新闻的imageUrl===="+imageUrl);
		bundle.putString("columnId", column.getColumnID()+"");
		//取当前新闻是否需要积分，根据extproperty属性的值是否包含"integral"，有就表示此新闻是积分新闻
		boolean isScore = false;
		// An article counts as a points article when its "extproperty" text contains "integral".
		String extproperty = MapUtils.getString(thisMap, "extproperty");
		if (extproperty != null && !StringUtils.isBlank(extproperty)) {
			isScore = extproperty.contains("integral") ? true:false;
		}
		bundle.putBoolean("isScore", isScore);
		bundle.putBoolean("isSearchResult", false);
		bundle.putInt("totalCounter", 0);
		bundle.putInt("currentID", 0);
		bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));//此条新闻的ID
		bundle.putInt("thisParentColumnId", column.getColumnID());//此条新闻的父栏目ID
		bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));//此条新闻的赞数
		bundle.putString("thisParentColumnName", column.getColumnName());//父栏目的名称
		bundle.putSerializable("column", column);
		intent.putExtras(bundle);
		intent.setClassName(context, "com.quavanex.xhbycm.activity.NewsContentViewActivity");
		context.startActivity(intent);
	}
	
	/**
	 * 解析新闻内容 
	 * @param sourceJson
	 * @return
	 */
	public static String getArticleContent(String sourceJson){
		// Returns the article's "content": "" for empty input or a missing key, and null after a
		// parse error.
		Log.d("ReaderHelper", "parseImageUrls:sourceJson===" + sourceJson);
		
		String attAbstract ="";
		if("".equals(sourceJson)||sourceJson==null){
			return attAbstract;
		}
		try {
			JSONObject json = new JSONObject(sourceJson);//根据json字符串对象
			if(json!=null&&json.has("content")){//如果存在content项
				attAbstract = json.optString("content");//获取content的值
			}
		} catch (JSONException e) {
			attAbstract = null;
			e.printStackTrace();
		}
		return attAbstract;
	}
	
	/**
	 * 解析详情头部
	 * @param sourceJson
	 * @return
	 */
	public static String getHeaderArticleDetail(String sourceJson){
		// Same contract as getArticleContent for the "details" key.
		Log.d("ReaderHelper", "getHeaderArticleDetail:sourceJson===" + sourceJson);
		
		String attAbstract ="";
		if("".equals(sourceJson)||sourceJson==null){
			return attAbstract;
		}
		try {
			JSONObject json = new JSONObject(sourceJson);//根据json字符串对象
			if(json!=null&&json.has("details")){//如果存在details项且有值(兼容属性为空no details)
				attAbstract = json.optString("details");//获取details的值
			}
		} catch (JSONException e) {
			attAbstract = null;
			e.printStackTrace();
		}
		return attAbstract;
	}
	
	//获取相应地区的天气
		public static Weather getLocalWeather(String weatherServer, String weatherCode){
			// Requests weather for an area id through HttpUtils.doRequestGet. A Weather is built
			// only from a non-empty reply map, and that map must contain all six keys read below.
			HttpUtils httpUtils = new HttpUtils();
			Map<String, Object> map = new HashMap<String, Object>();
			String columnsUrl = weatherServer+"getWeatherByAreaID";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(columnsUrl).append("?areaId=").append(weatherCode);
			Log.i("ReaderHelper","天气请求urlSB==="+urlSB.toString());
			map = httpUtils.doRequestGet(urlSB.toString());
			Weather weather = null;
			if(map!=null&&map.size()>0){
				weather = new Weather();
				weather.setCityCode(map.get("cityCode").toString());
				weather.setCityName(map.get("cityName").toString());
				weather.setIcon(map.get("icon").toString());
				weather.setTemperature(map.get("temperature").toString());
				weather.setUpdateTime(map.get("updateTime").toString());
				weather.setWeather(map.get("weather").toString());
			}
			return weather;
		}
		
		public static boolean getCurrentIsDay(Activity activity){
			boolean isDay = false;
			//判断系统当前设置的时间格式是12小时制还是24小时制，然后 再进行判断当前时间是什么时间（白天还是夜晚）
			String strTimeFormat= Settings.System.getString(activity.getBaseContext().getContentResolver(), Settings.System.TIME_12_24);
			// The hour always comes from a 24-hour "HH" format, whatever the device setting.
			SimpleDateFormat sdf = new SimpleDateFormat("HH");
			String hour = sdf.format(new Date());
			String amPmValues = "AM";
			
			if (strTimeFormat!=null&&strTimeFormat.equals("24")) {
				// TimeFormat为“24”小时制
				Log.i("ReaderHelper","24小时制，hour==="+hour);
				// Under the 24-hour setting, hours 5 to 18 count as day and 19 to 4 as night; for
				// example 05 is day and 19 is night.
				if (Integer.parseInt(hour) > 4 && Integer.parseInt(hour) < 19) {
					isDay = true;
				} else if (Integer.parseInt(hour) >= 19 || Integer.parseInt(hour) <= 4) {
					isDay = false;
				}
			} else {
				// TimeFormat为“12”小时制：上午算白天，下午算夜晚
				Calendar cal = Calendar.getInstance();
				// Under any other setting, AM counts as day and PM as night, so 1 AM is day and 1
				// PM is night.
				if (cal.get(Calendar.AM_PM) == 0) {
					amPmValues = "AM";
					isDay = true;
				} else {
					amPmValues = "PM";
					isDay = false;
				}
				Log.i("ReaderHelper","12小时制现在是：" + hour+  amPmValues);
			}
			return isDay;
			
		}
		
		//根据区县名称，获取相应的天气ID
		public static String getWeatherCode(String locName){
			// A blank name gets the same code as the first city branch. The first city name
			// contained in locName decides the code, and a name matching no branch gives "".
			String weatherCode = "";
			if(StringUtils.isBlank(locName)){
				weatherCode = "101190101";//默认是南京
				return weatherCode;
			}
			if(locName.contains("南京")){
				weatherCode = "101190101";
			}else if(locName.contains("无锡")){
				weatherCode = "101190201";
			}else if(locName.contains("徐州")){
				weatherCode = "101190801";
			}else if(locName.contains("常州")){
				weatherCode = "101191101";
			}else if(locName.contains("苏州")){
				weatherCode = "101190401";
			}else if(locName.contains("南通")){
				weatherCode = "101190501";
			}else if(locName.contains("连云港")){
				weatherCode = "101191001";
			}else if(locName.contains("淮安")){
				weatherCode = "101190901";
			}else if(locName.contains("盐城")){
				weatherCode = "101190701";
			}else if(locName.contains("扬州")){
				weatherCode = "101190601";
			}else if(locName.contains("镇江")){
				weatherCode = "101190301";
			}else if(locName.contains("泰州")){
				weatherCode = "101191201";
			}else if(locName.contains("宿迁")){
				weatherCode = "101191301";
			}
			return weatherCode;
			
		}
		
		/**
		 * Requests 20 followed authors from start and stores each page as "myAuthorView" in the
		 * cache root, replacing the previous page.
		 */
		public static int getMyFocusDocGenerate(Activity context,String userId,int start) {
			String fileName = "myAuthorView";
			String folderName = "FounderReader";
			String columnsUrl = ReaderApplication.getInstace().pubServer+ "myAuthorView";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(columnsUrl).append("?id=" + userId).append("&start=" +start)
					                                                        .append("&count=20");
			Log.i("AAA","AAA---getmytopic:"+urlSB.toString());
			return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace());
		}
		
		/**
		 * Adds lastFileId to the request but not to the cache name, so it overwrites the same
		 * "myAuthorView" file.
		 */
		public static int getMyFocusForLastIDDocGenerate(Activity context,String userId,int start,int lastFileId) {
			String fileName = "myAuthorView";
			String folderName = "FounderReader";
			String columnsUrl = ReaderApplication.getInstace().pubServer+ "myAuthorView";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(columnsUrl).append("?id=" + userId).append("&start=" +start)
													.append("&count=20").append("&lastFileId=" + lastFileId);
			Log.i("AAA","AAA---getmytopic:"+urlSB.toString());
			return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace());
		}
	/**
	 * 获取文件中自己关注的列表 
	 * @param context
	 * @return
	 */
	public static List<FocusData> getMyFocusList(Activity context) {
		// The cached text must be a top-level array that fastjson maps to FocusData; a missing
		// file gives an empty list.
		List<FocusData> listResult = new ArrayList<FocusData>();
		InputStream in = null;
		String fileName = "myAuthorView";
		String folderName = "FounderReader";
		File file = FileUtils.getFile(context, folderName,fileName, FileUtils.getStorePlace());
		try {
			if(file.exists()){
				in = new FileInputStream(file);
				String strColumnArticals = FileUtils.inputStreamToString(in);
				Log.i("AAA","AAA->strColumnArticals:"+strColumnArticals);
				listResult = JSON.parseArray(strColumnArticals,FocusData.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return listResult;
	}
	
	
		
		
		/**
		 * Returns the downloader's text for the "authorCount" request without parsing it.
		 */
		public static String getAuthorCount(Activity context,String userId) {
			String url= ReaderApplication.getInstace().pubServer+"authorCount";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(url).append("?id=" +userId);
			return downloader.download(urlSB.toString());
		}
		
		/**
		 * Fetches 20 articles from start without caching. The reply must be a top-level array of
		 * objects, each flattened to a string map. Blank replies and errors clear the list, so
		 * callers get all entries or none.
		 */
		public static ArrayList<HashMap<String,String>> getAuthorArticles(Activity context,String userId,int start) {
			ArrayList<HashMap<String,String>> resList = new ArrayList<HashMap<String,String>>();
			String columnsUrl =  ReaderApplication.getInstace().pubServer+"authorArticles";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(columnsUrl).append("?id=" + userId)
									.append("&start=" +start).append("&count=20");
			Log.i("AAA","AAA--strMsg-urlSB.toString():"+urlSB.toString());
			String strMsg = downloader.download(urlSB.toString());
			HashMap<String,String> map = null;
			try {
				if(strMsg!=null && !strMsg.equals("")){
					Log.i("AAA","AAA--strMsg-getAuthorArticles:"+strMsg);
					JSONArray jsonArray = new JSONArray(strMsg);
					for(int i = 0;i < jsonArray.length();i++) {
						map = new HashMap<String,String>();
			            org.json.JSONObject object = (org.json.JSONObject) jsonArray.get(i);
						Iterator iter = object.keys();
			            while(iter.hasNext()) {
			            	String key = iter.next().toString();
			                String value = object.get(key).toString();
			                map.put(key, value);
			            }
			            resList.add(map);
					}
				}else {
					resList.clear();
				}
			}catch(Exception e) {
				e.printStackTrace();
				resList.clear();
			}
			return resList;
		}
		
		/**
		 * Same as getAuthorArticles with lastFileId added to the request.
		 */
		public static ArrayList<HashMap<String,String>> getAuthorArticlesForLastFileId(Activity context,String userId,int start,int lastFileId) {
			ArrayList<HashMap<String,String>> resList = new ArrayList<HashMap<String,String>>();
			String columnsUrl =  ReaderApplication.getInstace().pubServer+"authorArticles";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(columnsUrl).append("?id=" + userId)
									.append("&start=" +start).append("&count=20")
									.append("&lastFileId=" + lastFileId);
			Log.i("AAA","AAA--strMsg-urlSB.toString():"+urlSB.toString());
			String strMsg = downloader.download(urlSB.toString());
			HashMap<String,String> map = null;
			try {
				if(strMsg!=null && !strMsg.equals("")){
					Log.i("AAA","AAA--strMsg-getAuthorArticles:"+strMsg);
					JSONArray jsonArray = new JSONArray(strMsg);
					for(int i = 0;i < jsonArray.length();i++) {
						map = new HashMap<String,String>();
			            org.json.JSONObject object = (org.json.JSONObject) jsonArray.get(i);
						Iterator iter = object.keys();
			            while(iter.hasNext()) {
			            	String key = iter.next().toString();
			                String value = object.get(key).toString();
			                map.put(key, value);
			            }
			            resList.add(map);
					}
				}else {
					resList.clear();
				}
			}catch(Exception e) {
				e.printStackTrace();
				resList.clear();
			}
			return resList;
		}
		
		/**
		 * Posts the pairs to "myAuthorCancel" and returns the reply map unchanged.
		 */
		public static HashMap<String, String> FocusAuthorCancel(Activity context,ArrayList<NameValuePair> info) {
			String columnsUrl = ReaderApplication.getInstace().pubServer+"myAuthorCancel";
			HttpUtils httpUtils = new HttpUtils();
			return httpUtils.httpPostForm(columnsUrl,info);
		}
		
		/**
		 * Posts the pairs to "myAuthor" and returns the reply map unchanged.
		 */
		public static HashMap<String, String> FocusAuthorAdd(Activity context,ArrayList<NameValuePair> info) {
			String columnsUrl = ReaderApplication.getInstace().pubServer+"myAuthor";
			HttpUtils httpUtils = new HttpUtils();
			return httpUtils.httpPostForm(columnsUrl,info);
		}
		
		/***** 用户-积分查询  ****/
		//获取积分
		public static String getAccountScore(String source,String userId) {
			HttpUtils httpUtils = new HttpUtils();
			String URLStr = ReaderApplication.getInstace().memberCenterServer+"amuc/api/member/"+"score"+"?source="+source+"&id="+userId;
			String score = httpUtils.doRequestGet2(URLStr);
			return score;
		}
		
		/**
		 * 查询是否关注
		 * @param context
		 * @param info
		 * @return
		 */
		public static String getIsSubAuthor(Activity context,ArrayList<NameValuePair> info) {
			// Posts to "isAttention" and returns the raw reply text.
			String columnsUrl = ReaderApplication.getInstace().pubServer+"isAttention";
			HttpUtils httpUtils = new HttpUtils();
			return httpUtils.httpPostList(columnsUrl,info);
		}
		
		//读取本地地区栏目
		public static String getLocalPsColumn(Activity context) {
			// Requests the category list for code REGION and returns the raw text.
			String columnsUrl = ReaderApplication.getInstace().pubServer+"getCats"+"?code=REGION";
			HttpUtils httpUtils = new HttpUtils();
			return httpUtils.doRequestGet2(columnsUrl);
		}
		
		//读取本地响应地区的领导者
		public static String getLoaclPsLeader(Activity context, int regionID) {
			// Requests the leaders of one region by id and returns the raw reply text.
			String columnsUrl = ReaderApplication.getInstace().pubServer+"regionleaderView"+"?regionID="+regionID;
			HttpUtils httpUtils = new HttpUtils();
			return httpUtils.doRequestGet2(columnsUrl);
		}
		
}
