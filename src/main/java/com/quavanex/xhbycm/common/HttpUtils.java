/*
 * Sends HTTP requests for an Android app and turns the replies into strings, maps or lists. It can
 * post raw bytes, a string, a URL-encoded form or multipart uploads, issue GET requests, and open
 * a byte-range download. The constructor builds one HttpParams holding the timeouts and the
 * redirect setting. Each Apache-client request method then creates a new DefaultHttpClient from
 * those params for every request it sends, and stores it in the httpClient field. Failures come
 * back as values rather than exceptions: "exception" or "-1" strings, maps with success set to
 * "false", empty collections, or null. The progress-reporting uploads divide by totalSize, so it
 * is set from the entity length before the request executes.
 */
package com.quavanex.xhbycm.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls on one instance share the httpParams, httpClient and totalSize fields. Each request
 * overwrites httpClient, and each progress upload overwrites totalSize.
 */
public class HttpUtils {
    private static final int CONNECT_TIMEOUT = 5000;// 设置连接建立的超时为5秒
    private static final int READ_TIMEOUT = 5000;// 设置socket读取数据流的超时时间为5秒
    /**
     * Built once by setHttpTimeOut in the constructor and handed to every DefaultHttpClient this
     * instance creates, so all requests use the same timeouts and redirect setting.
     */
    private HttpParams httpParams = null;
    /**
     * Replaced by a new client on every request. Only httpPostList, httpPostForm and the three
     * doRequestGet methods shut its connection manager down in a finally block.
     */
    private HttpClient httpClient = null;
    private String TAG = "HttpUtils";
    /**
     * Denominator for the upload progress listeners. It is reset to 0 and then set to the
     * multipart entity's content length before execute, so that progress reported during the
     * upload has a size to divide by.
     */
    private long totalSize;
    /**
     * 创建httpclient对象，并设置httpclient请求参数 参数
     *
     * @param ctime
     *            设置连接建立的超时时间，也就是connectionTimeout
     * @param rtime
     *            设置socket读取数据流的超时时间。
     */
    public HttpUtils(int ctime, int rtime) {

        // A negative ctime or rtime leaves that timeout at the HttpClient default (see
        // setHttpTimeOut). For example, HttpUtils(-1, 3000) sets only the 3000 ms socket timeout.
        setHttpTimeOut(ctime, rtime);
    }

    public HttpUtils() {

        // Uses the 5000 ms connect and read timeouts defined above.
        this(CONNECT_TIMEOUT, READ_TIMEOUT);
    }

    /**
     * 检查网络状态
     *
     * @param context
     * @return 是否存在可用的网络
     */
    public static boolean isOnline(Context context) {
        // Asks the system ConnectivityManager for the active network. This call is what decides
        // the result.
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. The null check below turns
        // that case into false instead of an exception.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            // Only the offline branch prints. The online branch returns true without output.
            System.out.println("网络链接失败");
            return false;
        }
    }

    /**
     *
     * 功能描述: 二进制文件上传方法
     *
     * @param baoliaoServer
     *            服务器地址 非空
     * @param data
     *            byte[]
     * @param baoliaoUrl
     *            服务器方法的名字 非空
     * @return
     */
    public String httpPostData(String baoliaoServer, byte[] data,
                               String baoliaoUrl) {
        // The result defaults to "". A caller can therefore tell four outcomes apart: "" for an
        // empty method name, the response body on 200, "-1" on any other status, and "exception"
        // on a client or I/O error.
        String requestResult = "";
        String httpUrl = "";
        // Only an empty string takes this branch. A null baoliaoUrl falls through and is
        // concatenated as the text "null".
        if ("".equals(baoliaoUrl)) {
            requestResult = "";
        } else {
            // The server address and the method name are joined with no separator, so
            // baoliaoServer must already end with "/" or baoliaoUrl must start with one.
            httpUrl = baoliaoServer + baoliaoUrl;
            try {

                // The whole byte array becomes the request body, sent as application/octet-stream
                // with the Content-Encoding header set to UTF-8.
                ByteArrayEntity arrayEntity = new ByteArrayEntity(data);
                arrayEntity.setContentEncoding("UTF-8");
                arrayEntity.setContentType("application/octet-stream");
                HttpPost httpPost = new HttpPost(httpUrl);
                httpPost.setEntity(arrayEntity);
                // This is a new client for this call. Its connection manager is not shut down in
                // this method.
                httpClient = new DefaultHttpClient(httpParams);
                HttpResponse responsePost = httpClient.execute(httpPost);
                if (responsePost.getStatusLine().getStatusCode() == 200) {
                    // Only "\r\n" pairs are removed. For example, "ok\r\n12\r\n" becomes "ok12",
                    // while a lone "\n" stays in the result.
                    requestResult = EntityUtils.toString(
                            responsePost.getEntity(), "UTF-8").replaceAll(
                            "\r\n", "");
                } else {
                    // The response body is ignored on a non-200 status, so the caller sees only
                    // "-1".
                    requestResult = "-1";
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                // ClientProtocolException extends IOException, so both catch blocks return the
                // same marker "exception".
                requestResult = "exception";
            } catch (IOException e) {
                e.printStackTrace();
                requestResult = "exception";
            }

        }
        return requestResult;
    }

    /**
     * 发生xml字符串数据到服务器端 功能描述:
     *
     * @param baoliaoServer
     *            服务器地址
     * @param paramStr
     *            参数字符串
     * @param baoliaoUrl
     *            服务器方法的名字
     * @return
     */
    public String httpPostXmlStr(String baoliaoServer, String paramStr,
                                 String baoliaoUrl) {
        // Same URL building and empty-name rule as httpPostData. The difference lies in how
        // non-200 replies are returned.
        String requestResult = "";
        String httpUrl = "";
        // An empty baoliaoUrl returns "" without any network call.
        if ("".equals(baoliaoUrl)) {
            requestResult = "";
        } else {
            httpUrl = baoliaoServer + baoliaoUrl;
            try {
                HttpPost httpPost = new HttpPost(httpUrl);
                httpClient = new DefaultHttpClient(httpParams);
                // StringEntity is built with the UTF-8 charset, so non-ASCII text is encoded as
                // UTF-8.
                StringEntity entity = new StringEntity(paramStr, "UTF-8");
                httpPost.setEntity(entity);

                HttpResponse responsePost = httpClient.execute(httpPost);
                if (responsePost.getStatusLine().getStatusCode() == 200) {
                    requestResult = EntityUtils.toString(
                            responsePost.getEntity(), "UTF-8").replaceAll("\r\n", "");
                } else {
                    // Unlike httpPostData, a non-200 reply returns the server's body unchanged,
                    // with "\r\n" not stripped. The caller cannot tell success from failure by the
                    // string alone.
                    requestResult = EntityUtils.toString(responsePost
                            .getEntity(), "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // The UnsupportedEncodingException catch must come before IOException because it
                // is a subclass of it.
                requestResult = "exception";
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                requestResult = "exception";
            } catch (IOException e) {
                e.printStackTrace();
                requestResult = "exception";
            }

        }
        return requestResult;
    }

    /**
     *
     * 功能描述:HttpPost方法实现客服端与web服务器的交互. 向服务器发生post请求且获得返回值
     *
     * @param strServerUrl
     *            String 请求地址
     * @param data
     *            ArrayList<NameValuePair> 数据参数存数在list中
     * @return String
     */
    public String httpPostList(String strServerUrl,
                               ArrayList<NameValuePair> data) {
        // Stays null unless the status is 200. The caller receives null both for a non-200 status
        // and for any exception.
        String strResult = null;
        try {
            HttpPost httpPost = new HttpPost(strServerUrl);
            httpClient = new DefaultHttpClient(httpParams);
            // Each NameValuePair becomes a name=value field of an
            // application/x-www-form-urlencoded body, encoded as UTF-8.
            httpPost.setEntity(new UrlEncodedFormEntity(data, "UTF-8"));
            HttpResponse response = httpClient.execute(httpPost);
            int responseState = response.getStatusLine().getStatusCode();
            // Any status other than 200, including other 2xx codes, leaves strResult null.
            if (HttpStatus.SC_OK == responseState) {
                strResult = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
        } catch (Exception e) {
            // The exception is not logged; getStackTrace only reads the trace. The finally block
            // still shuts the client down before null is returned.
            e.getStackTrace();
            return null;
        } finally {
            if (httpClient != null) {
                // Releases the connections of the client created for this call. The field still
                // points at the shut-down client afterwards.
                httpClient.getConnectionManager().shutdown();
            }
        }
        return strResult;
    }

    /**
     * 组织好表单数据提交
     *
     * @param strServerUrl
     * @param data
     * @return
     */

    @SuppressWarnings("deprecation")
    public HashMap<String, String> httpPostForm(String strServerUrl,
                                                ArrayList<NameValuePair> data) {
        // The map always comes back non-null. Failures are expressed as success = "false", not as
        // null.
        HashMap<String, String> strResult = new HashMap<String, String>();
        try {
            HttpPost httpPost = new HttpPost(strServerUrl);
            httpClient = new DefaultHttpClient(httpParams);
            httpPost.setEntity(new UrlEncodedFormEntity(data, "UTF-8"));
            HttpResponse response = httpClient.execute(httpPost);
            int responseState = response.getStatusLine().getStatusCode();
            // Logs the status code of every form post under the tag "AAA".
            Log.i("AAA", "AAA-responseState:" + responseState);
            if (HttpStatus.SC_OK == responseState) {
                HttpEntity responseEntity = response.getEntity();
                if (responseEntity != null) {
                    String strEntity = EntityUtils.toString(responseEntity,
                            "UTF-8");
                    Log.i("AAA", "AAA-EntityUtils:" + strEntity);
                    // Plain-text replies "true" and "false" are turned into a success entry
                    // without JSON parsing. Any other body must be a JSON object, or the parse
                    // throws and the catch reports success = "false".
                    if (strEntity.equals("true")) {
                        strResult.put("success", "true");
                    } else if (strEntity.equals("false")) {
                        strResult.put("success", "false");
                    } else {
                        // Every top-level key is copied with its value converted through toString.
                        // For example, {"success":true,"id":5} becomes success="true" and id="5",
                        // and a nested object becomes its JSON text.
                        JSONObject jsonResult = new JSONObject(strEntity);
                        Iterator iter = jsonResult.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            strResult.put(key, jsonResult.get(key).toString());
                        }
                    }
                } else {
                    // A 200 reply with no entity counts as success.
                    strResult.put("success", "true");
                }

            } else {
                // Any non-200 status is reported as failure, and the body is not read.
                strResult.put("success", "false");
            }
        } catch (Exception e) {
            e.getStackTrace();
            // This covers network errors, body reading and JSON parse errors alike. Keys already
            // copied before a parse failure stay in the map alongside success="false".
            strResult.put("success", "false");
            return strResult;
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return strResult;
    }

    /**
     * 功能描述:二进制文件上传方法
     *
     * @param baoliaoServer
     *            服务器地址非空
     * @param baoliaoUrl
     *            服务器方法的名字
     * @param upFlag
     *            登陆标识
     * @param file
     *            File
     * @param fileName
     *            文件名
     * @return
     */
    @SuppressWarnings("deprecation")
    public HashMap<String, Object> httpPostData2(String baoliaoServer,
                                                 String baoliaoUrl, String upFlag, File file, String fileName) {
        // On success the map holds the JSON values as parsed objects (Boolean, Integer, JSONObject
        // and so on) rather than strings, unlike httpPostForm.
        HashMap<String, Object> requestResult = new HashMap<String, Object>();
        String httpUrl = "";
        if ("".equals(baoliaoUrl)) {
            // An empty method name returns null instead of a map, so callers must null-check
            // before reading "success".
            requestResult = null;
        } else {
            httpUrl = baoliaoServer + baoliaoUrl;
            if (!"".equals(upFlag)) {
                httpUrl = httpUrl + "?uniqid=" + upFlag;
            }
            try {
                HttpPost httpPost = new HttpPost(httpUrl);
                httpClient = new DefaultHttpClient(httpParams);
                MultipartEntity muEntity = new MultipartEntity();
                // The file is streamed from disk when the request is written. The part is sent
                // under the form field name fileName.
                FileBody byteBody = new FileBody(file);
                muEntity.addPart(fileName, byteBody);
                httpPost.setEntity(muEntity);
                HttpResponse response = httpClient.execute(httpPost);
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity responseEntity = response.getEntity();
                    if (responseEntity != null) {
                        String strEntity = EntityUtils.toString(responseEntity,
                                "UTF-8");
                        // The 200 body must be a JSON object. A non-JSON reply throws here and
                        // ends in success = "false".
                        JSONObject jsonResult = new JSONObject(strEntity);
                        Iterator iter = jsonResult.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            // The map holds exactly the server's keys. If the reply has no
                            // "success" key, the result has none either.
                            requestResult.put(key, jsonResult.get(key));
                        }
                    } else {// 返回没有数据直接返回上传成功
                        requestResult.put("success", "true");
                    }

                } else {
                    // A non-200 reply gives a map containing only success = "false".
                    requestResult.put("success", "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // This also catches a missing or unreadable file, which surfaces when the request
                // body is written during execute.
                requestResult.put("success", "false");
            }

        }
        return requestResult;
    }

    /**
     * 类似httpPostData,只是定义了文件名
     *
     * @param baoliaoServer
     * @param baoliaoUrl
     * @param upFlag
     * @param data
     * @param fileName
     * @return
     */
    @SuppressWarnings("deprecation")
    public HashMap<String, Object> httpPostData(String baoliaoServer,
                                                String baoliaoUrl, String upFlag, byte[] data, String fileName) {
        // Same flow as httpPostData2, but the upload comes from memory instead of a file. The
        // parameter order differs from the three-argument httpPostData overload.
        HashMap<String, Object> requestResult = new HashMap<String, Object>();
        String httpUrl = "";
        if ("".equals(baoliaoUrl)) {
            requestResult = null;
        } else {
            httpUrl = baoliaoServer + baoliaoUrl;
            if (!"".equals(upFlag)) {
                httpUrl = httpUrl + "?uniqid=" + upFlag;
            }
            try {
                HttpPost httpPost = new HttpPost(httpUrl);
                httpClient = new DefaultHttpClient(httpParams);
                MultipartEntity muEntity = new MultipartEntity();
                // fileName serves twice: as the multipart field name and as the filename reported
                // for the byte array part.
                ByteArrayBody byteBody = new ByteArrayBody(data, fileName);
                muEntity.addPart(fileName, byteBody);
                httpPost.setEntity(muEntity);
                HttpResponse response = httpClient.execute(httpPost);
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity responseEntity = response.getEntity();
                    if (responseEntity != null) {
                        String strEntity = EntityUtils.toString(responseEntity,
                                "UTF-8");
                        JSONObject jsonResult = new JSONObject(strEntity);
                        Iterator iter = jsonResult.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            requestResult.put(key, jsonResult.get(key));
                        }
                    } else {// 返回没有数据直接返回上传成功
                        requestResult.put("success", "true");
                    }

                } else {
                    requestResult.put("success", "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
                requestResult.put("success", "false");
            }

        }
        return requestResult;
    }

    /**
     * 说明: 上传多个byte[]，以文件名作为key
     *
     * @param baoliaoServer
     * @param baoliaoUrl
     * @param upFlag
     * @param dataList
     * @param fileName
     * @return
     */
    @SuppressWarnings("deprecation")
    public HashMap<String, Object> httpPostData3(String baoliaoServer,
                                                 String baoliaoUrl, String upFlag, ArrayList<byte[]> dataList,
                                                 ArrayList<String> fileName) {
        // dataList and fileName are parallel lists matched by index. fileName needs at least as
        // many entries as dataList, or get(i) throws and the result becomes success = "false".
        HashMap<String, Object> requestResult = new HashMap<String, Object>();
        String httpUrl = "";
        if ("".equals(baoliaoUrl)) {
            requestResult = null;
        } else {
            httpUrl = baoliaoServer + baoliaoUrl;
            if (!"".equals(upFlag)) {
                httpUrl = httpUrl + "?uniqid=" + upFlag;
            }
            try {

                HttpPost httpPost = new HttpPost(httpUrl);
                httpClient = new DefaultHttpClient(httpParams);

                MultipartEntity muEntity = new MultipartEntity();
                // Adds one part per byte array, in list order. An empty dataList sends a multipart
                // body with no parts.
                for (int i = 0; i < dataList.size(); i++) {
                    ByteArrayBody byteBody = new ByteArrayBody(dataList.get(i),
                            fileName.get(i));
                    muEntity.addPart(fileName.get(i), byteBody);
                }

                httpPost.setEntity(muEntity);
                HttpResponse response = httpClient.execute(httpPost);
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity responseEntity = response.getEntity();
                    if (responseEntity != null) {
                        String strEntity = EntityUtils.toString(responseEntity,
                                "UTF-8");

                        JSONObject jsonResult = new JSONObject(strEntity);
                        Iterator iter = jsonResult.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            requestResult.put(key, jsonResult.get(key));
                        }
                    } else {// 返回没有数据直接返回上传成功
                        requestResult.put("success", "true");
                    }

                } else {
                    requestResult.put("success", "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
                requestResult.put("success", "false");
            }

        }
        return requestResult;
    }

    /**
     * 说明: 上传多个byte[]，以文件名作为key，上传进度通过upateHandle发送
     *
     * @param fileType
     * @param upateHandle
     * @param baoliaoServer
     * @param baoliaoUrl
     * @param upFlag
     * @param siteId
     * @param dataList
     * @param fileName
     * @return
     */
    @SuppressWarnings("deprecation")
    public HashMap<String, Object> httpPostData3(String fileType,
                                                 final Handler upateHandle, String baoliaoServer,
                                                 String baoliaoUrl, String upFlag, String siteId,
                                                 ArrayList<byte[]> dataList, ArrayList<String> fileName) {
        HashMap<String, Object> requestResult = new HashMap<String, Object>();
        String httpUrl = "";
        if ("".equals(baoliaoUrl)) {
            requestResult = null;
        } else {
            // siteId is added only when not null, with "&" after uniqid or "?" when it comes
            // first. For example, upFlag "" and siteId "7" give "...?siteId=7".
            httpUrl = baoliaoServer + baoliaoUrl;
            if (!"".equals(upFlag)) {
                httpUrl = httpUrl + "?uniqid=" + upFlag;
                if (siteId != null) {
                    httpUrl = httpUrl + "&" + "siteId=" + siteId;
                }
            } else {
                if (siteId != null) {
                    httpUrl = httpUrl + "?" + "siteId=" + siteId;
                }
            }
            // fileType is appended with "&" after an earlier parameter, or opens the query with
            // "?" when none came before.
            httpUrl = httpUrl + (httpUrl.contains("?") ? "&" : "?") + "fileType=" + fileType;
            try {
                Log.i("AAA", "httpUrl-pictrue:" + httpUrl);
                HttpPost httpPost = new HttpPost(httpUrl);
                httpClient = new DefaultHttpClient(httpParams);
                // Cleared before the entity is built, so that stale sizes from an earlier upload
                // on this instance are not reused.
                totalSize = 0;
                // The listener runs during execute and posts a Message with what = 1 and the
                // percentage under "uploadProgress" to upateHandle. The Handler decides which
                // thread handles it.
                CustomMultipartEntity muEntity = new CustomMultipartEntity(
                        new CustomMultipartEntity.ProgressListener() {
                            @Override
                            public void transferred(long num) {
                                android.os.Message msg = new android.os.Message();
                                msg.what = 1;
                                Bundle bundle = new Bundle();
                                // The result is the truncated percentage minus one, made
                                // non-negative. With totalSize 2000, num 1000 gives |50 - 1| = 49,
                                // num 2000 gives 99, and num 0 gives |0 - 1| = 1.
                                bundle.putInt("uploadProgress", Math.abs(
                                        (int) ((((float) num / totalSize)) * 100) - 1));
                                msg.setData(bundle);
                                upateHandle.sendMessage(msg);
                            }
                        });
                for (int i = 0; i < dataList.size(); i++) {
                    ByteArrayBody byteBody = new ByteArrayBody(dataList.get(i),
                            fileName.get(i));
                    muEntity.addPart(fileName.get(i), byteBody);
                }
                // Must run after every part is added and before execute. Otherwise the listener
                // would divide by the old size or by 0.
                totalSize = muEntity.getContentLength();
                Log.i("totalSize", "AAA-totalSize:" + totalSize);
                httpPost.setEntity(muEntity);
                // Blocks until the reply arrives. Progress messages are sent to the Handler while
                // the body is being written.
                HttpResponse response = httpClient.execute(httpPost);

                int requestCode = response.getStatusLine().getStatusCode();
                if (requestCode == 200) {
                    HttpEntity responseEntity = response.getEntity();
                    if (responseEntity != null) {

                        String strEntity = EntityUtils.toString(responseEntity,
                                "UTF-8");

                        Log.i("AAA", "AAA-strEntity:" + strEntity);
                        // Any 200 body that is not a JSON object throws here, and the catch
                        // reports success = "false".
                        JSONObject jsonResult = new JSONObject(strEntity);
                        Iterator iter = jsonResult.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            requestResult.put(key, jsonResult.get(key));
                        }
                    } else {// 返回没有数据直接返回上传成功
                        requestResult.put("success", "true");
                    }

                } else {
                    requestResult.put("success", "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
                requestResult.put("success", "false");
            }

        }
        return requestResult;
    }

    /**
     * 说明: 上传多个本地文件，上传进度通过upateHandle发送，成功时返回fileList中的文件信息
     *
     * @param fileType
     * @param upateHandle
     * @param baoliaoServer
     * @param baoliaoUrl
     * @param upFlag
     * @param siteId
     * @param filePaths
     * @param fileName
     * @return
     */
    public ArrayList<HashMap<String, String>> httpPostVideo(String fileType,
                                                            final Handler upateHandle, String baoliaoServer,
                                                            String baoliaoUrl, String upFlag, String siteId,
                                                            ArrayList<String> filePaths, ArrayList<String> fileName) {
        // The list is returned on success; null is returned on an empty method name or on failure.
        // requestResult is only the intermediate parsed reply.
        ArrayList<HashMap<String, String>> requestResultStr = new ArrayList<HashMap<String, String>>();
        HashMap<String, Object> requestResult = new HashMap<String, Object>();
        String httpUrl = "";
        if ("".equals(baoliaoUrl)) {
            // Returns straight away, so unlike the map-returning uploads no request is attempted.
            return null;
        } else {
            httpUrl = baoliaoServer + baoliaoUrl;
            if (!"".equals(upFlag)) {
                httpUrl = httpUrl + "?uniqid=" + upFlag;
                if (siteId != null) {
                    httpUrl = httpUrl + "&" + "siteId=" + siteId;
                }
            } else {
                if (siteId != null) {
                    httpUrl = httpUrl + "?" + "siteId=" + siteId;
                }
            }
            // The URL is built the same way as in the byte upload. For example, upFlag "u1" with
            // siteId null and fileType "video" gives "...?uniqid=u1&fileType=video".
            httpUrl = httpUrl + (httpUrl.contains("?") ? "&" : "?") + "fileType=" + fileType;
            try {
                Log.i("AAA", "httpUrl-1-video:" + httpUrl);
                HttpPost httpPost = new HttpPost(httpUrl);
                httpClient = new DefaultHttpClient(httpParams);
                totalSize = 0;
                CustomMultipartEntity muEntity = new CustomMultipartEntity(
                        new CustomMultipartEntity.ProgressListener() {
                            @Override
                            public void transferred(long num) {
                                android.os.Message msg = new android.os.Message();
                                msg.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putInt("uploadProgress",
                                        (int) ((((float) num / totalSize)) * 100));
                                msg.setData(bundle);
                                upateHandle.sendMessage(msg);
                            }
                        });
                // Each path is opened as a File and sent under its matching fileName, which serves
                // as both the part name and the reported filename. filePaths and fileName must
                // line up by index.
                for (int i = 0; i < filePaths.size(); i++) {
                    File file = new File(filePaths.get(i));
                    FileBody fileBody = new FileBody(file, fileName.get(i));
                    muEntity.addPart(fileName.get(i), fileBody);
                }
                totalSize = muEntity.getContentLength();
                Log.i("totalSize", "AAA-totalSize:" + totalSize);
                httpPost.setEntity(muEntity);
                HttpResponse response = httpClient.execute(httpPost);

                int requestCode = response.getStatusLine().getStatusCode();
                if (requestCode == 200) {
                    HttpEntity responseEntity = response.getEntity();
                    if (responseEntity != null) {

                        String strEntity = EntityUtils.toString(responseEntity,
                                "UTF-8");

                        Log.i("AAA", "AAA-strEntity:" + strEntity);
                        JSONObject jsonResult = new JSONObject(strEntity);
                        Iterator iter = jsonResult.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            requestResult.put(key, jsonResult.get(key));
                        }
                    } else {// 返回没有数据直接返回上传成功
                        requestResult.put("success", "true");
                    }

                } else {
                    requestResult.put("success", "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
                requestResult.put("success", "false");
            }

            // Compares the toString form, so a JSON boolean true and the string "true" both count
            // as success.
            if (requestResult.containsKey("success")
                    && ("true".equals(requestResult.get("success").toString()))) {// 返回成功
                // The cast assumes the server put an array under "fileList". If the key is absent,
                // get returns null and the returned list stays empty.
                JSONArray jsonArray = (JSONArray) requestResult.get("fileList");
                int size = jsonArray == null ? 0 : jsonArray.length();
                for (int k = 0; k < size; k++) {
                    HashMap<String, String> file = new HashMap<String, String>();
                    JSONObject jsonObj;
                    try {
                        // Each array element is turned into text and parsed again as an object.
                        // One element that is not an object is skipped by the catch below, and the
                        // rest are kept.
                        jsonObj = new JSONObject(jsonArray.get(k).toString());
                        Iterator iter = jsonObj.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            // optString turns every value into text, for example a number 12
                            // becomes "12". A JSON null becomes the string "null", not the default
                            // "".
                            String value = jsonObj.optString(key, "").toString();
                            Log.i(TAG, "postBLOthers===key===" + key
                                    + ",value===" + value);
                            file.put(key, value);
                        }
                        // A file map is added only after all its keys have been copied, so a
                        // failed element leaves no partial entry.
                        requestResultStr.add(file);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // Failure, a non-200 reply, or a reply without success "true" all give null. A
                // caller can therefore tell failure (null) from success with an empty fileList (an
                // empty list).
                requestResultStr = null;
            }

        }
        return requestResultStr;
    }

    /**
     * 说明: 上传多个本地文件，成功时返回fileList中的文件信息
     *
     * @param fileType
     * @param baoliaoServer
     * @param baoliaoUrl
     * @param upFlag
     * @param siteId
     * @param filePaths
     * @param fileName
     * @return
     */
    public ArrayList<HashMap<String, String>> httpPostVideo2(String fileType,
                                                             String baoliaoServer, String baoliaoUrl, String upFlag,
                                                             String siteId, ArrayList<String> filePaths,
                                                             ArrayList<String> fileName) {
        // Same request, reply handling and fileList conversion as httpPostVideo, but with a plain
        // MultipartEntity and no Handler, so no progress is reported.
        ArrayList<HashMap<String, String>> requestResultStr = new ArrayList<HashMap<String, String>>();
        HashMap<String, Object> requestResult = new HashMap<String, Object>();
        String httpUrl = "";
        if ("".equals(baoliaoUrl)) {
            return null;
        } else {
            httpUrl = baoliaoServer + baoliaoUrl;
            if (!"".equals(upFlag)) {
                httpUrl = httpUrl + "?uniqid=" + upFlag;
                if (siteId != null) {
                    httpUrl = httpUrl + "&" + "siteId=" + siteId;
                }
            } else {
                if (siteId != null) {
                    httpUrl = httpUrl + "?" + "siteId=" + siteId;
                }
            }
            httpUrl = httpUrl + (httpUrl.contains("?") ? "&" : "?") + "fileType=" + fileType;
            try {
                Log.i("AAA", "httpUrl-1-video:" + httpUrl);
                HttpPost httpPost = new HttpPost(httpUrl);
                httpClient = new DefaultHttpClient(httpParams);
                // Without a progress listener, totalSize is only computed for the log line below.
                totalSize = 0;
                MultipartEntity muEntity = new MultipartEntity();
                for (int i = 0; i < filePaths.size(); i++) {
                    File file = new File(filePaths.get(i));
                    FileBody fileBody = new FileBody(file, fileName.get(i));
                    muEntity.addPart(fileName.get(i), fileBody);
                }
                totalSize = muEntity.getContentLength();
                Log.i("totalSize", "AAA-totalSize:" + totalSize);
                httpPost.setEntity(muEntity);
                HttpResponse response = httpClient.execute(httpPost);

                int requestCode = response.getStatusLine().getStatusCode();
                if (requestCode == 200) {
                    HttpEntity responseEntity = response.getEntity();
                    if (responseEntity != null) {

                        String strEntity = EntityUtils.toString(responseEntity,
                                "UTF-8");

                        Log.i("AAA", "AAA-strEntity:" + strEntity);
                        JSONObject jsonResult = new JSONObject(strEntity);
                        Iterator iter = jsonResult.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            requestResult.put(key, jsonResult.get(key));
                        }
                    } else {// 返回没有数据直接返回上传成功
                        requestResult.put("success", "true");
                    }

                } else {
                    requestResult.put("success", "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
                requestResult.put("success", "false");
            }

            // Same success test as httpPostVideo. A missing "fileList" leaves the returned list
            // empty, and a failure returns null.
            if (requestResult.containsKey("success")
                    && ("true".equals(requestResult.get("success").toString()))) {// 返回成功
                JSONArray jsonArray = (JSONArray) requestResult.get("fileList");
                int size = jsonArray == null ? 0 : jsonArray.length();
                for (int k = 0; k < size; k++) {
                    HashMap<String, String> file = new HashMap<String, String>();
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(jsonArray.get(k).toString());
                        Iterator iter = jsonObj.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            String value = jsonObj.optString(key, "").toString();
                            Log.i(TAG, "postBLOthers===key===" + key
                                    + ",value===" + value);
                            file.put(key, value);
                        }
                        requestResultStr.add(file);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                requestResultStr = null;
            }

        }
        return requestResultStr;
    }

    /**
     * 说明:与已存在的httpPostData3类似,上传前将地址中的nanfang_if替换为MobileReaderArticle_Upload
     *
     * @param baoliaoServer
     * @param baoliaoUrl
     * @param upFlag
     * @param siteId
     * @param dataList
     * @param fileName
     * @return
     */
    @SuppressWarnings("deprecation")
    public HashMap<String, Object> httpPostData3(String baoliaoServer,
                                                 String baoliaoUrl, String upFlag, String siteId,
                                                 ArrayList<byte[]> dataList, ArrayList<String> fileName) {
        // Builds uniqid and siteId like the other httpPostData3 overloads, but adds no fileType
        // parameter.
        HashMap<String, Object> requestResult = new HashMap<String, Object>();
        String httpUrl = "";
        if ("".equals(baoliaoUrl)) {
            requestResult = null;
        } else {
            httpUrl = baoliaoServer + baoliaoUrl;
            if (!"".equals(upFlag)) {
                httpUrl = httpUrl + "?uniqid=" + upFlag;
                if (siteId != null) {
                    httpUrl = httpUrl + "&" + "siteId=" + siteId;
                }
            } else {
                if (siteId != null) {
                    httpUrl = httpUrl + "?" + "siteId=" + siteId;
                }
            }
            try {
                Log.i("AAA", "httpUrl-0:" + httpUrl);
                // Applies to the whole URL, server part included, and replaces every occurrence of
                // the substring. A URL without it is left unchanged.
                httpUrl = httpUrl.replace("nanfang_if",
                        "MobileReaderArticle_Upload");
                Log.i("AAA", "httpUrl-1:" + httpUrl);
                HttpPost httpPost = new HttpPost(httpUrl);
                httpClient = new DefaultHttpClient(httpParams);
                // Uses CustomMultipartEntity with a listener that does nothing, so no progress is
                // reported and totalSize is left untouched.
                CustomMultipartEntity muEntity = new CustomMultipartEntity(
                        new CustomMultipartEntity.ProgressListener() {
                            @Override
                            public void transferred(long num) {
                            }
                        });
                for (int i = 0; i < dataList.size(); i++) {
                    ByteArrayBody byteBody = new ByteArrayBody(dataList.get(i),
                            fileName.get(i));
                    muEntity.addPart(fileName.get(i), byteBody);
                }

                httpPost.setEntity(muEntity);
                HttpResponse response = httpClient.execute(httpPost);
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity responseEntity = response.getEntity();
                    if (responseEntity != null) {
                        String strEntity = EntityUtils.toString(responseEntity,
                                "UTF-8");

                        Log.i("AAA", "AAA-strEntity:" + strEntity);
                        JSONObject jsonResult = new JSONObject(strEntity);
                        Iterator iter = jsonResult.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            requestResult.put(key, jsonResult.get(key));
                        }
                    } else {// 返回没有数据直接返回上传成功
                        requestResult.put("success", "true");
                    }

                } else {
                    // On a non-200 status the reply body is not read.
                    requestResult.put("success", "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
                requestResult.put("success", "false");
            }

        }
        return requestResult;
    }

    /**
     * 用于get请求并获取响应的信息
     *
     */

    public Map<String, Object> doRequestGet(String httpUrl) {
        // The map is empty on every failure path and holds the top-level keys of the JSON object
        // on success.
        Map<String, Object> resMap = new HashMap<String, Object>();
        if (httpUrl != "" || httpUrl != null) {
            try {
                HttpGet requestGet = new HttpGet(httpUrl);
                // 提交HTTP请求
                httpClient = new DefaultHttpClient(httpParams);
                HttpResponse responseGet = httpClient.execute(requestGet);
                if (responseGet.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {// http响应码成功
                    // 取出响应字符串
                    if (responseGet.getEntity() != null) {
                        String strMsg = EntityUtils.toString(
                                responseGet.getEntity(), "UTF-8");
                        if (strMsg != "" || strMsg != null) {
                            // The 200 body must be a JSON object. A JSON array or plain text
                            // throws and ends with an empty map.
                            JSONObject oJsonObj = new JSONObject(strMsg);
                            Log.i(TAG, "get请求oJsonObj===" + oJsonObj);
                            Iterator iter = oJsonObj.keys();
                            while (iter.hasNext()) {
                                String key = iter.next().toString();
                                // Values are kept as parsed objects. Nested objects and arrays
                                // stay JSONObject and JSONArray instances rather than strings.
                                resMap.put(key, oJsonObj.get(key));
                            }
                        } else {
                            resMap.clear();
                        }
                    } else {
                        resMap.clear();
                    }
                } else {
                    resMap.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Also discards keys copied before the failure, so callers see either the full
                // object or nothing.
                resMap.clear();
            } finally {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        } else {
            resMap.clear();
        }
        return resMap;
    }

    /**
     * Reads a JSON array of objects and returns one map per element, with every value converted to
     * a string. The list is empty on any failure.
     */
    public ArrayList<HashMap<String, String>> doRequestGet3(String httpUrl) {

        ArrayList<HashMap<String, String>> resList = new ArrayList<HashMap<String, String>>();
        if (httpUrl != "" || httpUrl != null) {
            try {
                HttpGet requestGet = new HttpGet(httpUrl);
                // 提交HTTP请求
                httpClient = new DefaultHttpClient(httpParams);
                HttpResponse responseGet = httpClient.execute(requestGet);
                if (responseGet.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {// http响应码成功
                    // 取出响应字符串
                    if (responseGet.getEntity() != null) {
                        String strMsg = EntityUtils.toString(
                                responseGet.getEntity(), "UTF-8");
                        if (strMsg != "" || strMsg != null) {
                            Log.i("AAA", "AAA--strMsg-search:" + strMsg);
                            // 解析所解析的字符串
                            JSONArray jsonArray = new JSONArray(strMsg);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                // An element that is not an object causes a ClassCastException.
                                // The catch then clears the whole list, dropping the elements
                                // already added.
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                Iterator iter = object.keys();
                                while (iter.hasNext()) {
                                    String key = iter.next().toString();
                                    // toString flattens values. For example, {"id":3,"tags":["a"]}
                                    // becomes id="3" and tags="[\"a\"]".
                                    String value = object.get(key).toString();
                                    map.put(key, value);
                                }
                                resList.add(map);
                            }
                        } else {
                            resList.clear();
                        }
                    } else {
                        resList.clear();
                    }
                } else {
                    resList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The result is all-or-nothing: any exception empties the list built so far.
                resList.clear();
            } finally {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        } else {
            resList.clear();
        }
        return resList;
    }

    /**
     * Returns the raw 200 body. Any other status, a missing entity or an exception returns "".
     */
    public String doRequestGet2(String httpUrl) {
        String strMsg = "";
        if (httpUrl != "" || httpUrl != null) {
            try {
                HttpGet requestGet = new HttpGet(httpUrl);
                // 设置编码格式为UTF-8
                requestGet
                        .addHeader("Content-Type", "text/html;charset=UTF-8");
                // 提交HTTP请求
                httpClient = new DefaultHttpClient(httpParams);
                HttpResponse responseGet = httpClient.execute(requestGet);
                if (responseGet.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {// http响应码成功
                    // 取出响应字符串
                    if (responseGet.getEntity() != null) {
                        strMsg = EntityUtils.toString(responseGet.getEntity(),
                                "utf-8");
                    }
                }
            } catch (Exception e) {
                // The exception is only printed. strMsg keeps "" unless the body had already been
                // read before the failure.
                e.printStackTrace();
            } finally {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }
        return strMsg;
    }

    /**
     * 功能描述:设置httpclient参数 http 超时参数设置 <br/>
     * ConnectionTimeout : <br/>
     * 设置连接建立的超时时间，也就是connectionTimeout <br/>
     * SocketTimeout<br/>
     * 设置socket读取数据流的超时时间。
     *
     * @param iCTime
     *            int
     * @param iRTime
     *            int
     */
    private void setHttpTimeOut(int iCTime, int iRTime) {
        // A new params object replaces any previous one. Clients already created keep the params
        // they were given.
        httpParams = new BasicHttpParams();
        // Zero is applied as a value, which HttpClient treats as no timeout. Only negative values
        // skip the setting.
        if (iCTime >= 0) {
            HttpConnectionParams.setConnectionTimeout(httpParams, iCTime);
        }
        if (iRTime >= 0) {
            HttpConnectionParams.setSoTimeout(httpParams, iRTime);
        }
        // Redirects are followed automatically for every client built from these params.
        HttpClientParams.setRedirecting(httpParams, true);
    }

    /**
     *
     * @param downpath
     *            下载路径
     * @param startPos
     *            开始位置
     * @param endPos
     *            结束位置
     * @return 包含下载数据的输入流
     */
    public static InputStream getPartInputStream(String downpath, int startPos,
                                                 int endPos) {
        // Stays null unless a 200 or 206 reply arrives. Every failure, exceptions included,
        // returns null to the caller.
        InputStream inputStream = null;
        try {
            URL url = new URL(downpath);
            // The connection is not disconnected here. The returned stream keeps it open, and the
            // caller must close it.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 设置连接超时为5秒
            conn.setConnectTimeout(5 * 1000);
            // 设置请求类型为Get类型
            conn.setRequestMethod("GET");
            // 设置请求的头
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Referer", url.toString());
            conn.setRequestProperty("Charset", "UTF-8");
            // endPos is exclusive while the HTTP Range end is inclusive, hence the minus one. For
            // example, startPos 0 and endPos 1024 send "bytes=0-1023", which is 1024 bytes.
            conn.setRequestProperty("Range", "bytes=" + startPos + "-"
                    + (endPos - 1));
            conn.setRequestProperty("Connection", "Keep-Alive");
            // 设置读取流的等待时间
            conn.setReadTimeout(5 * 1000);
            // 返回码
            int returnCode = conn.getResponseCode();
            // 206 means the server honoured the range. 200 means it sent the whole resource from
            // byte 0, and the caller receives that stream just the same without any way to tell
            // the two apart.
            if (returnCode == 206 || returnCode == 200) {
                inputStream = conn.getInputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The read timeout of 5000 ms applies to reads on the returned stream as well as to the
        // response headers.
        return inputStream;
    }
}
