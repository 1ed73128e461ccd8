/*
 * Fetches content over HTTP and stores it through FileUtils, either as raw files or wrapped into
 * small JavaScript files that assign the data to a global variable (articleJson, topicuser,
 * fileMapping) for local page templates. Most download methods share one shape: check whether the
 * target file exists, open a stream with getInputStreamFromUrl or the cookie-sending
 * getInputStreamFromUrl2, read it fully with FileUtils.toBytes, write it, and return 0 on a
 * successful write, 1 when an existing file is kept, and -1 otherwise. The url field is reassigned
 * by download and getInputStreamFromUrl on every call. toJsonLiteral and testJson shape and screen
 * response text before it is written.
 */
package com.quavanex.xhbycm.common;

import android.content.Context;
import android.util.Log;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.ReaderApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Description: HTTP网络文件下载工具类
 */
public class HttpDownloader {

    /**
     * Set by download and getInputStreamFromUrl just before opening a connection and read only
     * right after in the same method, so it carries nothing useful between calls.
     */
    private URL url = null;

    private static final String TAG = HttpDownloader.class.getSimpleName();
    /**
     * Description: 使用URLConnection连接，进行下载文件，成功则返回文本内容，否则返回""。
     */
    public String download(String urlStr) {
        // Lines are appended without their line breaks, so a multi-line body comes back joined,
        // e.g. the lines a and b give ab.
        StringBuffer sb = new StringBuffer();
        String line = null;
        BufferedReader buffer = null;
        System.out.println("down start");
        try {
            // A malformed address throws MalformedURLException, a subclass of IOException, so it
            // is caught below and an empty string is returned.
            url = new URL(urlStr);
            System.out.println(1);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            System.out.println(2);
            System.out.println("urlConn=" + urlConn);
            // No timeouts are set here, unlike getInputStreamFromUrl, so this read uses the
            // connection's default timeouts.
            buffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
            System.out.println("buffer=" + buffer);
            while ((line = buffer.readLine()) != null) {
                sb.append(line);
                System.out.println("----" + line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // buffer stays null when opening the connection failed, so there is nothing to close
            // in that case.
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After an error partway through, the lines gathered so far are still returned, so a
        // non-empty result does not prove the whole body arrived.
        return sb.toString();
    }

    /**
     * Description: 下载文件，成功返回0，失败返回-1，使用未过期的缓存时返回1
     */
    public int downFile(Context context, String urlStr, String folderName, String fileName, int storePlace) {
        // Delegates with no JS name and no extra values, so only the raw file is written.
        return downFile(context, urlStr, folderName, fileName, storePlace, null, null);
    }

    /**
     * @param jsonName        创建js的name
     * @param mapAddToContent 传递给js的键值对
     */
    public int downFile(Context context, String urlStr, String folderName, String fileName, int storePlace,
                        String jsonName, Map<String, String> mapAddToContent) {
        // Passes testJson as false, so any non-empty response other than the text null is stored
        // without a JSON shape check.
        return downFile(context, urlStr, folderName, fileName, storePlace, jsonName, mapAddToContent, false);
    }

    /**
     * 下载即时订阅数据文件，并生成对应的js
     */
    public int downQuickSubInfoFile(Context context, String urlStr, String folderName, String fileName, int storePlace,
                                    String jsonName) {
        // Stays -1 unless the raw file write succeeds; writing the JS alone does not change the
        // result.
        int downFileResult = -1;// 错误
        InputStream in = null;
        try {
            // An existing copy is deleted before the request is made, so a failed download leaves
            // no file at all rather than the old one.
            if (FileUtils.isFileExist(context, folderName, fileName, storePlace)) {
                FileUtils.delete(context, folderName, fileName, storePlace);
                in = getInputStreamFromUrl(urlStr);
                if (in != null) {
                    byte[] buffer = FileUtils.toBytes(in);
                    Log.i("AAA-------", "AAA-myquick-download:" + new String(buffer, "UTF-8").trim());
                    // An empty body, or one whose trimmed text is exactly null, counts as no data
                    // and returns -1 without writing anything.
                    if (buffer != null && buffer.length > 0 && !new String(buffer, "UTF-8").trim().equals("null")) {
                        boolean writeFile = FileUtils.writeFile(context, folderName, fileName, buffer, storePlace);
                        if (jsonName != null) {
                            // The JS is written to the template folder whatever the outcome of the
                            // raw file write just above.
                            createQuickSubInfoJs(new String(buffer, "UTF-8"), context, jsonName);
                        }
                        if (writeFile) {
                            Log.i("AAA", "AAA-download-column-0.3:");
                            downFileResult = 0;// 成功
                        }
                    } else {
                        downFileResult = -1;
                    }
                } else {
                    downFileResult = -1;
                }
            } else {
                // No earlier file, so nothing is deleted; unlike the branch above, a body whose
                // text is null is written as it is.
                Log.i("AAA", "AAA---download-column-1");
                in = getInputStreamFromUrl(urlStr);
                byte[] buffer = FileUtils.toBytes(in);
                if (buffer != null && buffer.length > 0) {
                    boolean writeFile = FileUtils.writeFile(context, folderName, fileName, buffer, storePlace);
                    if (jsonName != null) {
                        createQuickSubInfoJs(new String(buffer, "UTF-8"), context, jsonName);
                    }
                    if (writeFile) {
                        downFileResult = 0;// 成功
                    }
                }
            }

            // Closing here and clearing in lets the finally block skip a second close on the
            // normal path.
            if (in != null) {
                in.close();
                in = null;
            }
            return downFileResult;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, returning the result reached so far: -1 unless a write
        // had already succeeded.
        return downFileResult;
    }

    /**
     * Fetches through getInputStreamFromUrl2, which sends the stored cookie. An existing file is
     * overwritten when the response has data and kept with result 1 when it is empty; with no
     * existing file an empty response gives -1.
     */
    public int downFile2(Context context, String urlStr, String folderName, String fileName, int storePlace) {
        int downFileResult = -1;// 错误
        InputStream in = null;
        try {

            if (FileUtils.isFileExist(context, folderName, fileName, storePlace)) {
                in = getInputStreamFromUrl2(urlStr);
                byte[] buffer = FileUtils.toBytes(in);
                if (buffer != null && buffer.length > 0) {
                    System.out.println("buffer.length:----------" + buffer.length);
                    boolean writeFile = FileUtils.writeFile(context, folderName, fileName, buffer, storePlace);
                    System.out.println("writeFile----------------" + writeFile);
                    if (writeFile) {
                        downFileResult = 0;// 成功
                    }
                } else {
                    // 1 means the old file was left in place because nothing came back.
                    downFileResult = 1;
                }
            } else {
                in = getInputStreamFromUrl2(urlStr);
                byte[] buffer = FileUtils.toBytes(in);
                if (buffer != null && buffer.length > 0) {
                    boolean writeFile = FileUtils.writeFile(context, folderName, fileName, buffer, storePlace);
                    if (writeFile) {
                        downFileResult = 0;// 成功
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
                    e.printStackTrace();
                }
            }
        }
        System.out.println("downFileResult:-----------" + downFileResult);
        return downFileResult;

    }

    /**
     * 文件已存在时不再下载，返回1
     */
    public int downFiles(Context context, String urlStr, String folderName, String fileName, int storePlace) {
        int downFileResult = -1;// 错误
        InputStream in = null;
        try {
            // An existing file is never refreshed here: 1 is returned without any network access.
            if (FileUtils.isFileExist(context, folderName, fileName, storePlace)) {
                downFileResult = 1;
            } else {
                in = getInputStreamFromUrl(urlStr);
                byte[] buffer = FileUtils.toBytes(in);
                if (buffer != null && buffer.length > 0) {
                    boolean writeFile = FileUtils.writeFile(context, folderName, fileName, buffer, storePlace);
                    if (writeFile) {
                        downFileResult = 0;// 成功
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
                    e.printStackTrace();
                }
            }
        }
        return downFileResult;
    }

    public int downFileByWeibo(Context context, String urlStr, String folderName, String fileName, int storePlace) {
        int downFileResult = -1;// 错误
        InputStream in = null;
        try {
            if (FileUtils.isFileExist(context, folderName, fileName, storePlace)) {
                in = getInputStreamFromUrl(urlStr);
                byte[] buffer = FileUtils.toBytes(in);
                if (buffer != null && buffer.length > 0) {
                    boolean writeFile = FileUtils.writeFile(context, folderName, fileName, buffer, storePlace);
                    if (writeFile) {
                        downFileResult = 0;// 成功
                    }
                } else {
                    // Empty response with a file already present keeps that file and reports 1.
                    downFileResult = 1;
                }
            } else {
                in = getInputStreamFromUrl(urlStr);
                byte[] buffer = FileUtils.toBytes(in);
                if (buffer != null && buffer.length > 0) {
                    boolean writeFile = FileUtils.writeFile(context, folderName, fileName, buffer, storePlace);
                    if (writeFile) {
                        downFileResult = 0;// 成功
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
                    e.printStackTrace();
                }
            }
        }
        return downFileResult;
    }

    /**
     * 根据图片的url下载到指定路径并返回路径地址
     *
     * @return String
     */

    public String downLoadImage(Context context, String urlStr, String folderName, String fileName, int storePlace) {
        // An empty string is the failure value; any non-empty result is a full file path.
        String imageLocation = "";
        InputStream in = null;
        try {
            if (FileUtils.isFileExist(context, folderName, fileName, storePlace)) {
                // The path is built from getFilesDir whatever storePlace is; for folder a and file
                // b it is the files folder followed by /a/b.
                imageLocation = context.getFilesDir() + File.separator + folderName + File.separator + fileName;
            } else {
                in = getInputStreamFromUrl(urlStr);
                byte[] buffer = FileUtils.toBytes(in);
                if (buffer != null && buffer.length > 0) {
                    boolean writeFile = FileUtils.writeFile(context, folderName, fileName, buffer, storePlace);
                    if (writeFile) {
                        // 成功
                        imageLocation = context.getFilesDir() + File.separator + folderName + File.separator + fileName;
                    }
                }
            }
            return imageLocation;
        } catch (Exception e) {
            Log.i(TAG, e.toString());
            e.printStackTrace();
            // Any exception, including one during the write, resets the result to empty.
            imageLocation = "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageLocation;
    }

    /**
     * Description: 使用URLConnection连接，返回InputStream
     */
    public InputStream getInputStreamFromUrl(String urlStr) {
        // Returns null on every failure, so callers must handle a null stream.
        InputStream inputStream = null;
        Log.i(TAG, "getInputStreamFromUrl:--->" + urlStr);
        // 检查url是否合法
        if (urlStr != null && ("".equals(urlStr) || urlStr.startsWith("http://"))) {
            try {
                url = new URL(urlStr);
                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                // 5000 ms to connect and 10000 ms to read; a timeout surfaces as an IOException
                // and yields null.
                urlConn.setConnectTimeout(5000);//超时时间设为5s
                urlConn.setReadTimeout(10000);
                // HttpURLConnection throws an IOException here for a status of 400 or above, so
                // error bodies are not returned as content.
                inputStream = urlConn.getInputStream();
            } catch (MalformedURLException e) {
                Log.i(TAG, "getInputStreamFromUrl:MalformedURLException, url=== " + urlStr);
            } catch (IOException e) {
                Log.i(TAG, "getInputStreamFromUrl: IOException, " + e.toString());
            }
        }
        else {
            Log.i(TAG, "getInputStreamFromUrl: url error, url=== " + urlStr);
        }
        return inputStream;
    }

    /**
     * @param theContentUrl 将从网络中请求到的文章详细写成js
     */
    public boolean createArticleJs(Context context, String fileName, String theContentUrl,
                                   Map<String, String> mapAddToContent) {

        InputStream in = null;
        in = getInputStreamFromUrl(theContentUrl);
        String sourceStr = FileUtils.inputStreamToString(in);
        // toJsonLiteral re-serializes the body so the assignment holds a valid JS value; a body
        // that cannot be parsed gives var articleJson =null;.
        String articlesJs = "var articleJson =" + toJsonLiteral(sourceStr) + ";";
        if (mapAddToContent != null) {
            Set<String> setKey = mapAddToContent.keySet();
            Iterator<String> it = setKey.iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = mapAddToContent.get(key);
                // Each map entry becomes a global string variable in the key set's iteration
                // order, e.g. key title with value Hi appends var title='Hi';.
                articlesJs += "var " + key + "='" + value + "';";
            }
        }
        // Written to the template folder under the store place from FileUtils.getStorePlace rather
        // than one chosen by the caller.
        String folderName = "FounderReader" + File.separator + "localClientTemplate";
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        boolean flag = FileUtils.writeFile(context, folderName, fileName, articlesJs.getBytes(),
                FileUtils.getStorePlace());
        return flag;
    }

    /**
     * 将从网络中请求到的文章详细写成js，同时写入缓存目录和模板目录
     */
    public boolean createArticleJs(String sourceStr, Context context, String jsonName,
                                   Map<String, String> mapAddToContent, String cacheFolder) {
        // A JSON object body gains an isAttention field set to false; anything that is not an
        // object, such as an array, falls back to toJsonLiteral with no field added.
        String newsourceStr = null;
        try {
            JSONObject json = new JSONObject(sourceStr);
            json.put("isAttention", false);
            newsourceStr = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            newsourceStr = toJsonLiteral(sourceStr);
        }
        String articlesJs = "var articleJson =" + newsourceStr + ";";
        if (mapAddToContent != null) {
            Set<String> setKey = mapAddToContent.keySet();
            Iterator<String> it = setKey.iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = mapAddToContent.get(key);
                articlesJs += "var " + key + "='" + value + "';";
            }
        }
        // The same JS is written twice, into the caller's cacheFolder and into the template
        // folder; only the second write decides the return value.
        FileUtils.writeFile(context, cacheFolder, jsonName, articlesJs.getBytes(), FileUtils.getStorePlace());
        String folderName = "FounderReader" + File.separator + "localClientTemplate";
        boolean flag = FileUtils.writeFile(context, folderName, jsonName, articlesJs.getBytes(),
                FileUtils.getStorePlace());
        return flag;
    }

    /**
     * 即时订阅数据直接写数据
     */
    public boolean createQuickSubInfoJs(String sourceStr, Context context, String jsonName) {

        // The whole body is assigned to topicuser, with no extra variables appended.
        String articlesJs = "var topicuser =" + toJsonLiteral(sourceStr) + ";";

        String folderName = "FounderReader" + File.separator + "localClientTemplate";
        Log.i("AAAA", "AAAA----topicuser---articlesJs:" + articlesJs);
        boolean flag = FileUtils.writeFile(context, folderName, jsonName, articlesJs.getBytes(),
                FileUtils.getStorePlace());
        return flag;
    }

    /**
     * @param theContentUrl 将从网络中请求到的文章详细写成js，另外下载其中的图片并建立映射
     */
    public void createArticleAndFileJs(Context context, int attId, int newsId, String fileName, String theContentUrl,
                                       String imageSize) {
        InputStream in = null;
        in = getInputStreamFromUrl(theContentUrl);
        String sourceStr = FileUtils.inputStreamToString(in);
        // Unlike createArticleJs, the write result is ignored and the image step runs regardless.
        String articlesJs = "var articleJson =" + toJsonLiteral(sourceStr) + ";";
        String folderName = "FounderReader" + File.separator + "localClientTemplate";
        FileUtils.writeFile(context, folderName, fileName, articlesJs.getBytes(), FileUtils.getStorePlace());
        // Image URLs are taken from the raw body text, not from its re-serialized form.
        ArrayList<String> imageUrls = ReaderHelper.parseImageUrls(sourceStr);
        createFileMappingJs(context, attId, newsId, imageUrls, imageSize);
    }

    /**
     * @param imageUrls 根据下载图片地址,下载后在js中建立url和本地地址映射关系
     */
    public void createFileMappingJs(Context context, int attId, int newsId, ArrayList<String> imageUrls,
                                    String imageSize) {
        // Returns without writing when there are no images or no network, so an older
        // fileMapping.js, if present, stays as it was.
        if (imageUrls == null || imageUrls.size() <= 0 || !InfoHelper.checkNetWork(context))
            return;
        JSONArray images = new JSONArray();
        // Each article gets its own folder keyed by attId and newsId, e.g. attId 3 and newsId 42
        // put the mapping under .../3/42/fileMapping.js.
        String folderName = "FounderReader" + File.separator + attId + File.separator + newsId;
        int imageLen = imageUrls.size();

        for (int i = 0; i < imageLen; i++) {
            String rawImageUrl = imageUrls.get(i);
            String imageUrl = rawImageUrl;
            // imageSize is appended as a plain suffix to the address fetched, while the mapping
            // records rawImageUrl, the address as it appears in the article.
            if (!"".equals(imageSize) && imageSize != null) {
                imageUrl += imageSize;
            }
            String imageLocal = ReaderHelper.downLoadImageInfo(context, attId, newsId, imageUrl);
            Log.i(TAG, "createFileMappingJs:imageLocal=======" + imageLocal);
            // Images that fail to download are left out, so the array may hold fewer entries than
            // imageUrls.
            if (!"".equals(imageLocal)) {
                try {
                    JSONObject image = new JSONObject();
                    image.put("url", rawImageUrl);
                    image.put("localPath_Thumbnail", "file://" + imageLocal);
                    images.put(image);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String imageStr = images.toString();
        String fileMapping = "var fileMapping = " + imageStr + ";";
        Log.i(TAG, "createFileMappingJs:fileMapping=======" + fileMapping);
        boolean flag = FileUtils.writeFile(context, folderName, "fileMapping.js", fileMapping.getBytes(),
                FileUtils.getStorePlace());
        Log.i(TAG, "createFileMappingJs=====createfileMapping:flag###########" + flag + "######################");
    }

    /**
     * 请求时附带的COOKIE所在文件
     **/
    private String COOKIE_URL = "/data/data/com.quavanex.xhbycm/files/FounderReader/cookie.txt";

    /**
     * Adds the cookie file's contents as a Cookie header when readFile returns non-null. Any
     * exception during the request is swallowed and null is returned; unlike getInputStreamFromUrl
     * there is no scheme check and no timeout, and HttpClient returns the body for error statuses
     * too.
     */
    public InputStream getInputStreamFromUrl2(String urlStr) throws IOException {
        InputStream inputStream = null;
        HttpGet httpGet = new HttpGet(urlStr);
        String cookieString = FileUtils.readFile(COOKIE_URL);
        if (cookieString != null) {
            httpGet.addHeader("Cookie", cookieString);
        }

        try {
            HttpResponse response = new DefaultHttpClient().execute(httpGet);
            inputStream = response.getEntity().getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    /**
     * @param testJson 是否测试网络请求到的内容是否是Json
     */
    public int downFile(Context context, String urlStr, String folderName, String fileName, int storePlace,
                        String jsonName, Map<String, String> mapAddToContent, boolean testJson) {
        // Defaults to -1; 1 means a recent cached file was kept without a request, 0 means the raw
        // file was written.
        int downFileResult = -1;// 错误
        InputStream in = null;
        try {
            if (FileUtils.isFileExist(context, folderName, fileName, storePlace)) {
                Log.e("AAA", "AAA---download-column-0:" + urlStr);
                File fTmp = FileUtils.getFile(context, folderName, fileName, storePlace);
                Date date = new Date(fTmp.lastModified());
                // The cache shortcut applies only to file names containing getArticles_columnId_:
                // if such a file was modified under 300000 ms (five minutes) ago and no manual
                // refresh is pending, 1 is returned with no request. A file written two minutes
                // ago gives 120000 < 300000 and is reused; at six minutes it is fetched again.
                Date dateNow = new Date();
                // 返回时间的毫秒数-比较五分钟
                if (fileName.indexOf("getArticles_columnId_") != -1 && (dateNow.getTime() - date.getTime()) < 300000
                        && !ReaderApplication.isManualFlush) {
                    Log.e("AAA", "AAA-download-column-0.1:");
                    downFileResult = 1;
                } else {
                    // The manual refresh flag is cleared as soon as a refetch starts, so it forces
                    // only one refresh even when this download then fails.
                    ReaderApplication.isManualFlush = false;
                    Log.e("AAA", "AAA-download-column-0.2:");
                    in = getInputStreamFromUrl(urlStr);
                    if (in != null) {
                        byte[] buffer = FileUtils.toBytes(in);
                        // Decoded as UTF-8 and trimmed before the JSON check, so surrounding
                        // whitespace does not make testJson fail.
                        String string = new String(buffer, "UTF-8").trim();
                        if (testJson) {
                            boolean isJson = testJson(string);
                            if (!isJson) {
                                // Returning inside try still runs finally, so the stream is closed
                                // and the existing file is left untouched.
                                return -1;
                            }
                        }
                        if (buffer != null && buffer.length > 0 && !string.equals("null")) {
                            boolean writeFile = FileUtils.writeFile(context, folderName, fileName, buffer, storePlace);
                            if (jsonName != null) {
                                // This branch passes the untrimmed text on, while the no-file
                                // branch below passes the trimmed string.
                                createArticleJs(new String(buffer, "UTF-8"), context, jsonName, mapAddToContent,
                                        folderName);
                            }
                            if (writeFile) {
                                Log.e("AAA", "AAA-download-column-0.3:");
                                downFileResult = 0;// 成功
                            }
                        } else {
                            downFileResult = -1;
                        }
                    } else {
                        downFileResult = -1;
                    }
                }

            } else {
                // With no cached copy the freshness rule and the null-text check do not apply; any
                // non-empty body that passes the optional JSON check is stored.
                Log.e("AAA", "AAA---download-column-1:" + urlStr);
                in = getInputStreamFromUrl(urlStr);

                byte[] buffer = FileUtils.toBytes(in);
                if (buffer != null && buffer.length > 0) {
                    String string = new String(buffer, "UTF-8").trim();
                    if (testJson) {
                        boolean isJson = testJson(string);
                        if (!isJson) {
                            return -1;
                        }
                    }
                    boolean writeFile = FileUtils.writeFile(context, folderName, fileName, buffer, storePlace);
                    if (jsonName != null) {
                        createArticleJs(string, context, jsonName, mapAddToContent, folderName);
                    }
                    if (writeFile) {
                        downFileResult = 0;// 成功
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
                    e.printStackTrace();
                }
            }
        }
        return downFileResult;
    }

    /**
     * 将网络返回的内容解析为json值并重新序列化，用于写入js
     */
    private String toJsonLiteral(String sourceStr) {
        // A null input yields the JS literal null.
        if (sourceStr == null) {
            return "null";
        }
        try {
            // Only the first JSON value is read and any trailing text is ignored, e.g. {"a":1} xyz
            // yields {"a":1}.
            Object value = new JSONTokener(sourceStr).nextValue();
            if (value instanceof String) {
                // A string value is re-quoted so it stays a quoted JS literal; nextValue also
                // returns unquoted text such as abc as a String, so it becomes "abc".
                return JSONObject.quote((String) value);
            }
            return value == null ? "null" : value.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that cannot be parsed yields the literal null instead of raw text.
            return "null";
        }
    }

    /**
     * 判断网络返回的内容是否是json
     */
    private boolean testJson(String string) {
        // Only the first and last characters are compared, e.g. {broken} passes and [1} fails; the
        // content between is never parsed.
        boolean isJson = false;
        if (string.startsWith("[")) {
            if (string.endsWith("]")) {
                isJson = true;
            }
        } else if (string.startsWith("{")) {
            if (string.endsWith("}")) {
                isJson = true;
            }
        }
        return isJson;
    }
}
