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

public class ReaderHelper {

    private static final String TAG = "ReaderHelper";

    public static final int CONTENT = 0;
    public static final int WEATHER = 1;

    /**
     * Set on every call to getColumnsByAttId: true when the result came from or was matched
     * against local custom columns, false when the server list was used as the fresh base.
     */
    public static boolean isExist = false;

    private static HttpDownloader downloader = new HttpDownloader();
    /**
     * One shared parser and handler for the whole class; SAXParser instances are not thread-safe,
     * so concurrent use needs outside synchronization.
     */
    private static SAXParserFactory saxParseFactory = SAXParserFactory.newInstance();
    private static SAXParser saxParser = null;
    private static PlistHandler handler = new PlistHandler();

    private static final int MAX_PIXEL = 1024; // 最大的长宽和高

    static {
        try {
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
        StringBuffer sb = new StringBuffer();
        sb.append(fileName).append("_columnId_").append(columnid);
        sb.append("_lastFileId_").append(lastfileid).append("_count_").append(count);
        return sb.toString();
    }

    /**
     * 大小文件的命名格式
     */
    public static String getDocFileName(String fileName, int columnid, int lastfileid, int filenum) {
        StringBuffer sb = new StringBuffer();
        sb.append(fileName).append("_columnid_").append(columnid);
        sb.append("_lastfileid_").append(lastfileid).append("_filenum_").append(filenum);
        return sb.toString();
    }

    /**
     * 图片文件的命名格式
     */
    public static String getImageFileName(String prefix, int columnid, int lastfileid) {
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
            // Keeps only the text after the last '/'; a URL without '/' is kept whole because
            // lastIndexOf returns -1 and the substring starts at 0.
            imgUrl = imgUrl.substring(imgUrl.lastIndexOf('/') + 1, imgUrl.length());
        }
        sb.append(prefix).append("_attId_").append(attId).append("_newsId_").append(newsId).append("_").append(imgUrl);
        // The returned name is built from the last path segment of imgUrl alone, with illegal
        // characters replaced.
        return CacheUtils.replaceIllegalChars(imgUrl);
    }

    /**
     * 根据站点ID和父栏目Id生成对应的缓存文件名。
     */
    public static String getColumnFileName(String fileName, int siteid, int parentColumnId) {
        StringBuffer sb = new StringBuffer();
        sb.append(fileName).append("_siteId_").append(siteid);
        sb.append("_parentColumnId_").append(parentColumnId);
        return sb.toString();
    }

    /**
     * 根据attId和新闻id生成指定格式的文件名
     */
    public static String getNewsFileName(int attId, int newsId) {
        StringBuffer sb = new StringBuffer();
        sb.append("attId_").append(attId).append("_newsId_").append(newsId);
        return sb.toString();
    }

    /**
     * 自定义栏目选中栏目的读取
     */
    public static ArrayList<Column> getCustomChosenColumns(Context context, int parentColumnId){
        ArrayList<Column> tempCustomColumn = new ArrayList<Column>();
        // Custom column files live on phone storage under "<parentColumnId>/CustomColumn", shared
        // by the chosen and unchosen readers and by the writer in getColumnsByAttId.
        File customColmnFile = FileUtils.getFile(context, parentColumnId + File.separator + "CustomColumn",
                "chosenColumn", FileUtils.STORE_PLACE_PHONE);
        Log.i(TAG, "自定义栏目文件是否存在==" + customColmnFile.exists());
        if(customColmnFile.exists()){
            String customColumn = FileUtils.readJS(customColmnFile);
            Log.i(TAG, "读取自定义栏目文件中的数据==" + customColumn);
            if(customColumn != null){
                // An empty parse result is returned as is; a missing file or null content returns
                // a new empty list, never null from this method unless the parse returns null.
                tempCustomColumn = GsonUtils.string2arrayList(customColumn);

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
        ArrayList<Column> tempCustomColumn = new ArrayList<Column>();
        // Same directory as the chosen list; only the file name differs.
        File customColmnFile = FileUtils.getFile(context, parentColumnId + File.separator + "CustomColumn",
                "unChosenColumn", FileUtils.STORE_PLACE_PHONE);
        Log.i(TAG, "自定义栏目文件是否存在==" + customColmnFile.exists());
        if(customColmnFile.exists()){
            String customColumn = FileUtils.readJS(customColmnFile);
            Log.i(TAG, "读取自定义栏目中没有选择的数据==" + customColumn);
            if(customColumn != null){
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
        ArrayList<Column> serviceColumn = new ArrayList<Column>();
        JSONArray jsonArray = new JSONArray();
        InputStream inputStream = null;
        long version = 0; // 版本号
        int length = 0;
        // 读取缓存
        String attFileName = getColumnFileName("getColumns", siteid, parentid);
        String dirName = "FounderReader" + File.separator + parentid;
        // The cache is read from FileUtils.getStorePlace(), unlike the custom column files, which
        // always use phone storage.
        File attFile = FileUtils.getFile(context, dirName, attFileName, FileUtils.getStorePlace());
        try {
            if (attFile.exists()) {
                inputStream = new FileInputStream(attFile);
                String strColumns = null;
                strColumns = FileUtils.inputStreamToString(inputStream);
                System.out.println("getColumnsByAttId：strColumns===" + strColumns);

                Log.i(TAG, "getColumnsByAttId：strColumns===" + strColumns);
                if (strColumns != null) {
                    JSONObject jsonObj = new JSONObject(strColumns);
                    // getLong and getInt throw when a key is missing, so a cache file without
                    // "version", "columnId", "columnName" or "topCount" yields the columns parsed
                    // so far, and the version is not recorded.
                    version = jsonObj.getLong("version");
                    jsonArray = (JSONArray) jsonObj.get("columns");
                    Log.i(TAG, "getColumnsByAttId===columnArray===" + jsonArray);
                }
                // A cache file whose content is null leaves the empty array from the start, so
                // length stays 0 and an empty list is returned.
                if(jsonArray != null){
                    length = jsonArray.length();
                }
                if (length == 0) {
                    return serviceColumn;
                }

                serviceColumn = new ArrayList<Column>();
                for(int i = 0; i < length; i++){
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
                    // The flag read from "noShowcolumn" is stored as showcolumn; getColumnsByAttId
                    // puts columns with this flag set into the unchosen list.
                    serviceColumns.setShowcolumn(serviceColumnsJSONObject.optBoolean("noShowcolumn",false));
                    serviceColumns.setForbidden(serviceColumnsJSONObject.optBoolean("isForbidden",false));
                    serviceColumns.setDescription(serviceColumnsJSONObject.optString("description", ""));
                    serviceColumns.setFullNodeName(serviceColumnsJSONObject.optString("fullNodeName", ""));
                    serviceColumn.add(serviceColumns);
                }

                NewsColumnAttBean attBean = new NewsColumnAttBean();
                attBean.setNewsColumnAttType(parentid);
                attBean.setNewsColumnAttVersion(version);
                attBean.setNewsSiteId(siteid);
                // The stored version is recorded only after every column in the file parsed
                // without error.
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
        Column currentColumn = null;
        JSONArray jsonArray = new JSONArray();
        InputStream inputStream = null;

        // 读取缓存
        String attFileName = getColumnFileName("getColumn", siteid, coloumnid);
        // A single column's cache sits in a directory named by its own ID, whereas
        // getServiceColumns uses the parent ID.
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
                    // The Column is created before the required fields are read, so a missing
                    // "topArticleNum" or "fullNodeName" returns a partly filled column rather than
                    // null.
                    currentColumn = new Column();
                    currentColumn.setColumnID(Integer.parseInt(columnObj.get("columnId").toString()));
                    currentColumn.setColumnName(columnObj.get("columnName").toString());
                    currentColumn.setColumnImgUrl(columnObj.optString("phoneIcon", ""));
                    // The high-resolution icon comes from "phoneRetinaIcon" here but from
                    // "padIcon" in getServiceColumns.
                    currentColumn.setHighColumnImgUrl(columnObj.optString("phoneRetinaIcon", ""));
                    currentColumn.setLinkUrl(columnObj.optString("linkUrl", ""));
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
        // Returns null when the cache file does not exist or its content is null.
        return currentColumn;
    }

    /**
     * 首先读取自定义栏目，然后读取服务器栏目（并更新自定义栏目）
     */
    @SuppressWarnings("unused")
    public static ArrayList<Column> getColumnsByAttId(Context context, int siteid, int parentid) {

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


        // The synthetic column is marked as not shown so it sorts with the unchosen columns.
        Column everydayHot = new Column();
        everydayHot.setColumnID(-1);
        everydayHot.setColumnName("测试");
        everydayHot.setShowcolumn(true);

        // This synthetic column is placed at index 0 of the unchosen list before any server column
        // is added, and later loops over the unchosen list start at 1 to skip it.
        unshowColumn.add(0,everydayHot);

        for(int i = 0;i < serviceColumn.size(); i++){
            Column column = serviceColumn.get(i);
            if(column.isShowcolumn()){
                unshowColumn.add(column);
            }else{
                showColumn.add(column);
            }
        }

        // Server-derived lists replace the local ones only when no unchosen list was stored; an
        // empty or missing stored list is treated as a first run.
        if(unshowColumn != null && unshowColumn.size() > 0 && (tempCustomUnChosenColumn == null || tempCustomUnChosenColumn.size() <= 0)){
            tempCustomUnChosenColumn = unshowColumn;
            tempCustomChosenColumn = showColumn;
        }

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
                // The unchosen list always carries the synthetic column with ID -1 at index 0, so
                // a local set that matches the server in size is exactly one entry longer than the
                // server list; any other difference counts as a change in the server's column set.
                if(serviceColumn.size() != tempCustomColumn.size() - 1){ //判断两者的个数是否相同
                    Log.i("AAA", "AAAA-0");
                    if(tempCustomUnChosenColumn != null && tempCustomUnChosenColumn.size() > 0){ // 是否存在未选择的栏目
                        // Index 0 of the unchosen list is the synthetic column with ID -1, so
                        // matching starts at 1 and that entry never removes a server column.
                        for(int i = 1; i < tempCustomUnChosenColumn.size(); i++){ // 从1开始查找，跳过第一个栏目
                            for(int j = 0; j < serviceColumn.size(); j++){
                                if(tempCustomUnChosenColumn.get(i).getColumnID() == serviceColumn.get(j).getColumnID()){ // 找到相同栏目Id的栏目
                                    deleteColumns.add(serviceColumn.get(j)); // 加入到一个新的列表中
                                }
                            }
                        }
                    }

                    // Removal goes through a second list so that serviceColumn is never modified
                    // while the nested loops above still index into it.
                    for(Column c : deleteColumns){
                        // remove(Object) uses Column.equals; the entries in deleteColumns are the
                        // very objects taken from serviceColumn, so each one removes its own
                        // entry.
                        serviceColumn.remove(c); // 删除未选择的栏目
                    }

                    // A change in the server's column set drops the local order and keeps the
                    // server list minus the columns the user had left unchosen.
                    columns = serviceColumn;
                    isExist = false;
                }else{
                    Log.i("AAA", "AAAA-1");
                    for(int j = 0; j < serviceColumn.size(); j++){ // 从0开始
                        Log.i("AAA", "AAAA-1.0");
                        // k starts at 1 so the first entry of the merged local list, which is the
                        // synthetic column on the unchosen side, is not compared.
                        for(int k = 1; k < tempCustomColumn.size(); k++){ // 从1开始
                            String sColumnName = serviceColumn.get(j).getColumnName();
                            String tColumnName = tempCustomColumn.get(k).getColumnName();

                            Log.i(TAG, "sColumnName===" + sColumnName + ",tColumnName===" + tColumnName);
                            // Two columns count as the same only when name, type and top count all
                            // match; a change in any of the three leaves that server column
                            // uncounted.
                            if(serviceColumn.get(j).getColumnName().equals(tempCustomColumn.get(k).getColumnName())
                                    && serviceColumn.get(j).getColumnType() == tempCustomColumn.get(k).getColumnType()
                                    && serviceColumn.get(j).getColumnTopNum() == tempCustomColumn.get(k).getColumnTopNum()){
                                count += 1;
                                // The break makes each server column add at most 1 to count, so
                                // count never exceeds serviceColumn.size().
                                break;
                            }
                        }
                    }
                    Log.i("AAA", "AAAA-1.1:" + count);
                    Log.i("AAA", "AAAA-1.2:" + serviceColumn.size());
                    // Since count is at most serviceColumn.size(), this branch returns the server
                    // list.
                    if(count <= serviceColumn.size()){
                        Log.i("AAA", "AAAA-1.3");
                        columns = serviceColumn;
                        isExist = true;
                    }else{
                        Log.i("AAA", "AAAA-1.4");
                        // Local chosen columns keep their order and selection; only the name and
                        // type are refreshed from the server column with the same ID.
                        for(int n = 0; n < tempCustomChosenColumn.size(); n++){
                            for(int m = 0; m < serviceColumn.size(); m++){
                                if(serviceColumn.get(m).getColumnID() == tempCustomChosenColumn.get(n).getColumnID()){
                                    tempCustomChosenColumn.get(n).setColumnName(serviceColumn.get(m).getColumnName());
                                    tempCustomChosenColumn.get(n).setColumnType(serviceColumn.get(m).getColumnType());
                                    break;
                                }
                            }
                        }

                        // Starts at 1 to leave the synthetic column at index 0 untouched.
                        for(int n = 1; n < tempCustomUnChosenColumn.size(); n++){
                            for(int m = 0; m < serviceColumn.size(); m++){
                                if(serviceColumn.get(m).getColumnID() == tempCustomUnChosenColumn.get(n).getColumnID()){
                                    tempCustomUnChosenColumn.get(n).setColumnName(serviceColumn.get(m).getColumnName());
                                    tempCustomUnChosenColumn.get(n).setColumnType(serviceColumn.get(m).getColumnType());
                                    break;
                                }
                            }
                        }
                        columns = tempCustomChosenColumn;
                        isExist = true;
                    }
                }
            }else{
                columns = serviceColumn;
                isExist = false;
            }
        }else{
            // With no server columns, the stored chosen list is returned and written back
            // unchanged, which may be an empty list when nothing was stored.
            columns = tempCustomChosenColumn;
            isExist = true;
        }

        // Both lists are written back on every call, so the next call reads the merged result as
        // its local state.
        String above = GsonUtils.arrayList2String(columns);
        Log.i(TAG, "above===" + above);
        FileUtils.writeFile(context, parentid + File.separator + "CustomColumn", "chosenColumn",
                above.getBytes(), FileUtils.STORE_PLACE_PHONE);

        String under = GsonUtils.arrayList2String(tempCustomUnChosenColumn);
        Log.i(TAG, "under===" + under);
        FileUtils.writeFile(context, parentid + File.separator + "CustomColumn", "unChosenColumn",
                under.getBytes(), FileUtils.STORE_PLACE_PHONE);

        //=================调试==========================================
        for (int i = 0; i < columns.size(); i++) {
            Log.i("BBB", "BBB--chosenColumn--"+columns.get(i).getColumnName());
        }

        for (int i = 0; i < tempCustomUnChosenColumn.size(); i++) {
            Log.i("BBB", "BBB--tempCustomUnChosenColumn--"+tempCustomUnChosenColumn.get(i));
        }
        //=================调试==========================================
        return columns; //获取显示的栏目
    }


}
