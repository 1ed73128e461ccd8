/*
 * Wraps a JSON web service for a mobile client. Requests go through one shared HttpParams with
 * 30-second timeouts, and each response's top-level JSON fields are flattened into a map of
 * strings. Failures are reported as marker keys ("result", "Exception", "fileInfo", "docInfo",
 * ...), which getErrorInfo, getErrorMsg and isErroInfo turn into a key, a message or a flag. Image
 * upload is done in steps: getFileImg reads the file's name, size and format; CreateFile returns a
 * fileID and the block layout; UploadFile receives each base64 block; the document post then
 * carries the fileID. Group upload repeats the file steps for each path and posts the list of
 * fileIDs. Each request assigns a fresh client to the httpClient field and shuts down its
 * connection manager afterwards.
 */
package com.galvovex.mobile.common;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpRequestInterface  {	

	/**
	 * Built once by setHttpTimeOut in the constructor and passed to every DefaultHttpClient, so
	 * all requests share the same timeouts and redirect setting.
	 */
	private HttpParams httpParams = null;
	/**
	 * Replaced with a new client on every request and shut down in that request's finally block,
	 * so no client outlives one call.
	 */
	private HttpClient httpClient = null;
	
	public HttpRequestInterface(){
		// Both connect and read timeouts are 30 * 1000 = 30000 milliseconds.
		setHttpTimeOut(30 * 1000, 30 * 1000);
	}
	
	/**
	 * http GET请求
	 * @param httpUrl:get请求全路径，所有参数均包含到该url中
	 * @return Map<Object, Object> 返回解析json后的所有字段数据
	 */
	public Map<Object,Object> doRequestGet(String httpUrl){
		// Makes a GET request to the complete URL and returns the response JSON flattened into a
		// map, or a marker key describing the failure.
		Map<Object,Object> resMap = new HashMap<Object, Object>();
		if ( (httpUrl =="") && (httpUrl == null) )
		{
			resMap.put("result", "登录信息无效，请重新登录");
		}
		else
		{
			try
			{
				HttpGet requestGet = new HttpGet(httpUrl);				
				httpClient = new DefaultHttpClient(httpParams);   
				HttpResponse responseGet = httpClient.execute(requestGet);  
				// Only 200 and 205 count as success. Any other status is stored under "Exception"
				// with the code appended, so a 404 gives a value ending in 404.
				if (responseGet.getStatusLine().getStatusCode() == 200 || responseGet.getStatusLine().getStatusCode() == 205)
				{  
					if (responseGet.getEntity() == null)
					{
						resMap.put("result", "登录信息无效，请重新登录");
					}
					else
					{
						// Without a charset argument, EntityUtils decodes using the response's
						// declared charset, falling back to ISO-8859-1.
						String strMsg = EntityUtils.toString(responseGet.getEntity());  
						if ( ( strMsg == "" ) && ( strMsg == null) )
						{
							resMap.put("result200", "操作成功，返回信息为空");
						}
						else
						{
							// The body must be a JSON object. A non-JSON body or a JSON array
							// throws JSONException, which the last catch records under
							// "Exception".
							JSONObject oJsonObj = new JSONObject(strMsg);  
							//对json解析，返回所有的参数
							Iterator<String> iter = oJsonObj.keys();  
							while (iter.hasNext()){
								String key = iter.next().toString();
								// Every value is stored as its string form: a number 5 becomes "5"
								// and a nested object becomes its JSON text.
								resMap.put(key, oJsonObj.get(key).toString());
							}
						}
					}
				}
				else
				{
					resMap.put("Exception",  "网络连接状态出错！"+  responseGet.getStatusLine().getStatusCode() );
				}				
			} 
			catch (ClientProtocolException e)
			{
				resMap.put("Exception",  "请求异常(ClientProtocolException )"+  e.getMessage());
			} 
			catch (IOException e)
			{
				// This catch must come after the ClientProtocolException catch because that
				// exception is a subclass of IOException.
				resMap.put("Exception",  "请求异常(IOException )"+  e.getMessage());
			} 
			catch (Exception ex)
			{
				resMap.put("Exception", "请求异常(Exception )" + ex.getMessage());
			}
			finally
			{
				// Runs on success and on every caught exception, releasing the connection.
				if (httpClient!=null)
					httpClient.getConnectionManager().shutdown();
			}
		
		}					
		return resMap;
	}
	
	/**
	 * http GET请求
	 * @param httpUrl:get请求全路径，附加参数httpParam
	 * @param httpParam:url之后的参数，划分成key value字典作为参数传入
	 * @param isHave httpUrl中是否已包含参数
	 * @return Map<Object, Object> 返回解析json后的所有字段数据
	 */
	public Map<Object, Object> doRequestGet(String httpUrl, Map<Object, Object> httpParam, Boolean isHave)
	{
		// Same flow as the single-argument GET, except the URL is first extended with the
		// URL-encoded entries of httpParam.
		Map<Object,Object> resMapGet = new HashMap<Object, Object>();
		StringBuffer paramBuffer = new StringBuffer();  
		if ( (httpUrl =="") && (httpUrl == null) )
		{
			resMapGet.put("result", "登录信息无效，请重新登录");
		}
		else
		{
			// httpParam must not be null. The query string follows the map's own iteration order.
			Iterator<Map.Entry<Object, Object>> iter = httpParam.entrySet().iterator();   
			while (iter.hasNext())
			{   
			    Map.Entry<Object, Object> entry = iter.next();   
			    Object key = entry.getKey();   
			    Object value = entry.getValue();                
                try
				{
					// Only the value is URL-encoded as UTF-8; the key is appended as is.
					paramBuffer.append("&").append(key).append("=").append(URLEncoder.encode(value.toString(), "UTF-8")); 
				}
                catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}
			
			String param = paramBuffer.toString();
			// Only a non-blank parameter string is appended to the URL.
			if (!StringUtils.isBlank(param)){
				if (!isHave){
					// Example: base "S/a" with {userName: u} builds "&userName=u". With isHave
					// false this becomes "?userName=u", giving "S/a?userName=u". With isHave true
					// the leading & is kept, which suits a URL that already has a query.
					param = param.replaceFirst("&", "?");
				}	
				httpUrl =httpUrl +  param;
			}

			try
			{
				HttpGet requestGet = new HttpGet(httpUrl);				
				httpClient = new DefaultHttpClient(httpParams);   
				HttpResponse responseGet = httpClient.execute(requestGet);  
				if (responseGet.getStatusLine().getStatusCode() == 200 || responseGet.getStatusLine().getStatusCode() == 205)
				{  
					if (responseGet.getEntity() == null)
					{
						resMapGet.put("result", "登录信息无效，请重新登录");
					}
					else
					{
						String strMsg = EntityUtils.toString(responseGet.getEntity());  
						if ( ( strMsg == "" ) && ( strMsg == null) )
						{
							resMapGet.put("result200", "操作成功，返回信息为空");
						}
						else
						{
							JSONObject oJsonObj = new JSONObject(strMsg);  
							//对json解析，返回所有的参数
							Iterator<String> iter1 = oJsonObj.keys();  
							while (iter1.hasNext()){
								String key = iter1.next().toString();
								resMapGet.put(key, oJsonObj.get(key).toString());
							}
						}
					}
				}
				else
				{
					resMapGet.put("Exception",  "网络连接状态出错！"+  responseGet.getStatusLine().getStatusCode() );
				}				
			} 
			catch (ClientProtocolException e)
			{
				resMapGet.put("Exception",  "请求异常(ClientProtocolException )"+  e.getMessage());
			} 
			catch (IOException e)
			{
				resMapGet.put("Exception",  "请求异常(IOException )"+  e.getMessage());
			} 
			catch (Exception ex)
			{
				resMapGet.put("Exception", "请求异常(Exception )" + ex.getMessage());
			}
			finally
			{
				if (httpClient!=null)
					httpClient.getConnectionManager().shutdown();
			}					
		}								
		return resMapGet;		
	}
	
	/**
	 * http post 请求
	 * @param httpUrl:请求的url
	 * @param params:需要传入的参数字典
	 * @return Map<Object, Object> 返回解析json后的所有字段数据
	 */
	public Map<Object, Object> doRequestPost(String httpUrl,Map<Object, Object> params)
	{
		// POSTs params as a JSON body and flattens the JSON response the same way the GET methods
		// do.
		Map<Object,Object> resMapPost = new HashMap<Object, Object>();
		if ( (httpUrl =="") && (httpUrl == null) )
		{
			resMapPost.put("result", "登录信息无效，请重新登录");
		}
		else
		{
			try
			{
				HttpPost requestPost = new HttpPost(httpUrl);				
				httpClient = new DefaultHttpClient(httpParams);   
				requestPost.setHeader("Content-Type", "application/json");  
				requestPost.setHeader("charset","utf-8");

				// The request body is the JSON text that JSONHelper builds from params, sent as
				// UTF-8.
				String docJson = JSONHelper.getJSONByMap(params);
				StringEntity  entity = new StringEntity(docJson, "utf-8");
				requestPost.setEntity(entity );    

				
				HttpResponse responsePost = httpClient.execute(requestPost);   
				if (responsePost.getStatusLine().getStatusCode() == 200 || responsePost.getStatusLine().getStatusCode() == 205 )
				{   		
					if (responsePost.getEntity() == null)
					{
						resMapPost.put("result", "登录信息无效，请重新登录");
					}
					else
					{
						// The response is decoded as UTF-8 explicitly, unlike the GET methods,
						// which use the response's own charset.
						String strMsg = EntityUtils.toString(responsePost.getEntity(),"utf-8");  
						if ( ( strMsg == "" ) && ( strMsg == null) )
						{
							resMapPost.put("result200", "操作成功，返回信息为空");
						}
						else
						{	
							// 加载json   
							JSONObject oJsonObj = new JSONObject(strMsg);  
							Iterator<String> iter = oJsonObj.keys();  
							while (iter.hasNext()){
								//对json解析，返回所有的参数
								String key = iter.next().toString();
								resMapPost.put(key, oJsonObj.get(key).toString());
							} 
						}
					}					
				}   
				else
				{  
					resMapPost.put("Exception","网络连接异常"+  responsePost.getStatusLine().getStatusCode() );
				}
			}  
			catch (ClientProtocolException e)
			{
				resMapPost.put("Exception",  "请求异常(ClientProtocolException )"+  e.getMessage());
			} 
			catch (IOException e)
			{
				resMapPost.put("Exception",  "请求异常(IOException )"+  e.getMessage());
			} 
			catch (Exception ex)
			{
				resMapPost.put("Exception", "请求异常(Exception )" + ex.getMessage());
			}
			finally
			{
				if (httpClient!=null)
					httpClient.getConnectionManager().shutdown();
			}
		}
		
		return resMapPost;
		
	}
	
	public List doRequestPostList(String httpUrl,Map<Object, Object> params){
		// Returns a list rather than a map. On failure the list holds marker strings ("result",
		// "Exception", or "Exception" followed by a message) instead of key/value pairs.
		List resList = new ArrayList();
		if ( (httpUrl =="") && (httpUrl == null) )
		{
			resList.add("result") ;
		}
		else
		{
			try
			{
				HttpPost requestPost = new HttpPost(httpUrl);				
				httpClient = new DefaultHttpClient(httpParams);   
				requestPost.setHeader("Content-Type", "application/json");  
				requestPost.setHeader("charset","utf-8");
				// The body is built here instead of through JSONHelper, and every value is
				// converted with toString, so a numeric 3 is sent as the string "3".
				Iterator<Map.Entry<Object, Object>> iter = params.entrySet().iterator();
				JSONObject oJsonObj = new JSONObject();   
				while (iter.hasNext()) {			 
						Map.Entry<Object, Object> entry = iter.next();
						String key = entry.getKey().toString();
						String value = entry.getValue().toString();
						oJsonObj.put(key, value);
					}
				StringEntity entity = new StringEntity(oJsonObj.toString(),"utf-8");
				requestPost.setEntity(entity);
				HttpResponse responsePost = httpClient.execute(requestPost);   
				if (responsePost.getStatusLine().getStatusCode() == 200 || responsePost.getStatusLine().getStatusCode() == 205 )
				{   		
					// A 200 response adds the whole raw body as one element, without JSON parsing.
					if (responsePost.getStatusLine().getStatusCode()== 200)	
					{
						resList.add(EntityUtils.toString(responsePost.getEntity(),"utf-8"));
					}
					// A 205 response with a body adds keys and values alternately: {"a":1,"b":2}
					// gives ["a","1","b","2"] in the JSON object's key order.
					if (responsePost.getStatusLine().getStatusCode()== 205){
						if (responsePost.getEntity() != null){
							String strMsg = EntityUtils.toString(responsePost.getEntity(),"utf-8");
							JSONObject oJsonObj2 = new JSONObject(strMsg); 
							Iterator<String> iter2  = oJsonObj2.keys();
							while (iter2.hasNext())
							{
								String key = iter2.next().toString(); 
								resList.add(key);
								resList.add(oJsonObj2.get(key).toString());						
							}
						}else{
							resList.add("result");
						}
					}
				}   
				else
				{  
					// Non-success statuses add only the marker string, without the status code.
					resList.add("Exception");
				}
			}  
			catch (ClientProtocolException e)
			{
				resList.add("Exception");
			} 
			catch (IOException e)
			{
				resList.add("Exception");
			} 
			catch (Exception ex)
			{
				resList.add("Exception" + ex.getMessage());
			}
			finally
			{
				if (httpClient!=null)
					httpClient.getConnectionManager().shutdown();
			}
		}
		
		return resList;
		
	}
	
	/**
	 * 自动登录
	 * @param params 存放用户名，密码，登录地址
	 * @return map包含：登录成功时包含token字段及登录参数，错误信息为result字段  
	 * 自动登录业务流程：
	 * 	 1. 调用http接口Login接口进行登录
	 *   2. 如果token不存在，返回登录失败
	 *   3. 如果token存在，返回获取到的用户信息
	 */
	public Map<Object, Object> doLoginAuto(Map<Object, Object> params){
		//自动成功登录后返回的所有参数是一个map对象
		Map<Object, Object> mapResult = new HashMap<Object, Object>();
		//1. 判断是否存在用户名密码登录地址
		if (params.containsKey("userName") && params.containsKey("serverIP") && params.containsKey("password") ){	
			// Builds the login query from the stored credentials and succeeds only if the response
			// contains a "token" key.
			Map<Object, Object> mapLogin = new HashMap<Object, Object>();		
			String userName = params.get("userName").toString();
			String password = params.get("password").toString();
			String serverIP = params.get("serverIP").toString();
			mapLogin.put("userName", userName);
			mapLogin.put("password", password ); 
			// The URL already has "?format=json", so the call below passes isHave = true and the
			// credentials are appended with &, giving
			// S/Service/v1/Account.mvc/Login?format=json&userName=...&password=...
			String loginUrl = serverIP + "/Service/v1/Account.mvc/Login?format=json";
			mapResult = doRequestGet(loginUrl, mapLogin, true);
			// On success the credentials, serverIP and loginUrl are added to the response map, so
			// the result again holds every key this method reads.
			if (mapResult.containsKey("token")){
				//登录后没有返回用户名密码地址，把参数信息都包含进去
				mapResult.put("userName", userName);
				mapResult.put("password", password);
				mapResult.put("serverIP", serverIP);
				mapResult.put("loginUrl", loginUrl);			
			}else{					
				 // Overwrites any "result" value from the request. An "Exception" entry from a
				 // failed request stays in the map.
				 mapResult.put("result", "登录信息无效,请手动登陆");
			}

		}else{
			mapResult.put("result", "登录信息无效,请手动登陆");
		}		
		return mapResult;
	}
	
	/**
	 * 稿件上传接口
	 * @param url:稿件上传的完整地址
	 * @param params:传入的参数字典，其中，title，author是必填项，其余可选填写
	 * @return String 返回错误关键字时标识上传失败，返回docID时标识上传成功
	 */
	public String doUplocadDoc(String url , Map<Object, Object> params) {
		// Returns the server's docID on success. Otherwise it returns an error key from
		// getErrorInfo, which is "" when the response had neither docID nor any marker key.
		String flag;
		Map<Object, Object> resultMap = new HashMap<Object, Object>();
		if (params.containsKey("title") && params.containsKey("author")  ){	
			resultMap = doRequestPost(url, params);
			if (resultMap.containsKey("docID")){
				flag = resultMap.get("docID").toString();
			}else{
				flag =getErrorInfo(resultMap);
				// If no error key was found, flag is "" and the map lookup returns null, which is
				// logged as "null".
				Log.i("upLoadDoc", String.valueOf(resultMap.get(flag)));
			}	
		}else{
			// "docInfo" is returned without any request when title or author is missing.
			flag =  "docInfo";
		}	
		return flag;
	}
	
	/**
	 * 稿件组上传接口
	 * @param serverIP:服务器地址
	 * @param params:传入的参数字典，其中，title，content必填，其余可选填写
	 * @return String 返回错误关键字时标识上传失败，返回docID时标识上传成功
	 */
	public String upLoadGroupDoc(String serverIP, Map<Object, Object> params) {
		String flag;
		// An empty serverIP returns "result" without building the URL.
		if (serverIP.equals("")) {
			flag = "result";
		}else{
			// The group endpoint path is fixed here, unlike upLoadImgDoc, which takes the path
			// from its caller.
			String groupUrl = serverIP + "/Service/v1/Article.mvc/UploadImageGroupDoc?format=json";
			Map<Object, Object> resultMap = new HashMap<Object, Object>();
			if (params.containsKey("title") && params.containsKey("content")  ){	
				resultMap = doRequestPost(groupUrl, params);
				if (resultMap.containsKey("docID")){
					flag = resultMap.get("docID").toString();
				}else{
					flag =getErrorInfo(resultMap);
					Log.i("upLoadDoc", resultMap.get(flag).toString());
				}	
			}else{
				flag =  "docInfo";
			}		
		}
		return flag;
	}
	
	
	
	/**
	 * 附件完整上传接口
	 * @param fileParams:附件原始相关参数,serverIP:服务器地址，fileAddress:文件地址，token
	 * @param fileDocParams:稿件相关参数，其中，title，author，content是必填项，其余可选
	 * @param targetUrl:传入方法的url，不带服务器地址
	 * @param dialog:展示上传进度的dialog
	 * @return String 成功时返回docID，否则返回错误关键字
	 */
	public String upLoadFile(Map<Object, Object> fileParams, Map<Object, Object> fileDocParams, String targetUrl, ProgressDialog dialog){
		// Runs the file steps through upLoadImgInfo, then posts the document with the resulting
		// fileID.
		String flag;
		String serverIP = "";
		Map<Object, Object> imgInfoResult = new HashMap<Object, Object>();
		// "result" is returned when token, serverIP or fileAddress is missing. "fileInfo" is
		// returned when title, author or content is missing.
		if (fileParams.containsKey("token") && fileParams.containsKey("serverIP") && fileParams.containsKey("fileAddress")){
			serverIP = fileParams.get("serverIP").toString(); 
			if (fileDocParams.containsKey("title") && fileDocParams.containsKey("author") && fileDocParams.containsKey("content")) {				
				//依次调用文件信息上传接口
				imgInfoResult = upLoadImgInfo(fileParams, dialog);
				if (imgInfoResult.containsKey("success")){
					// The caller's fileDocParams map is modified: token and fileID are added
					// before the document post.
					fileDocParams.put("token", fileParams.get("token").toString());
					fileDocParams.put("fileID",imgInfoResult.get("fileID").toString());
					// The result is the docID from doUplocadDoc or an error key.
					flag = upLoadImgDoc(serverIP, targetUrl, fileDocParams);		
				}else{
					flag = getErrorInfo(imgInfoResult);
				}
			}else{
				flag =  "fileInfo";	
			}
		}else{
			flag =  "result";
		}
		return flag;
	}
	
	/**
	 * 上传文件信息的一个原子操作，依次调用CreateFile，UploadFile两个接口
	 * @param params:附件原始相关参数,serverIP:服务器地址，fileAddress:文件地址，token
	 * @param dialog:展示上传进度的dialog
	 * @return Map<Object, Object> 包含success字段的标识上传操作成功，同时返回fileID；
	 * 包含Exception字段标识网络异常；包含fileInfo字段标识图片信息无效；包含result标识登录信息无效
	 */
	public Map<Object, Object> upLoadImgInfo(Map<Object, Object> params, ProgressDialog dialog) {
		// The token, serverIP and fileAddress keys must be present, because they are read with
		// toString before any check. upLoadFile and upLoadGroupFile check for them first.
		Map<Object, Object> flagResult = new HashMap<Object, Object>();
		String strToken = params.get("token").toString();
		String strServerIP = params.get("serverIP").toString();
		String strFileAddress = params.get("fileAddress").toString(); 
		// All three values must be non-empty strings; otherwise the method returns "result" and
		// makes no request.
		if (strToken.length() != 0 && strServerIP.length() != 0 && strFileAddress.length() != 0 ) {	
			Map<Object, Object> uploadFileMsg = new HashMap<Object, Object>();
			// The CreateFile result is expected to carry fileID, blockCount and blockSize from the
			// server, plus fileSize copied in by upLoadCreatFile. upLoadFileBlock reads all four.
			uploadFileMsg = upLoadCreatFile(params);
			if (uploadFileMsg.containsKey("fileID")){
				// upLoadFileBlock reads serverIP and token from this same map, so they are added
				// here.
				uploadFileMsg.put("serverIP", strServerIP);
				uploadFileMsg.put("token", strToken);
				flagResult = upLoadFileBlock(strFileAddress, uploadFileMsg, dialog);
				if (flagResult.containsKey("success")){
					// Copies fileID into the block-upload result so callers get it alongside
					// "success".
					flagResult.put("fileID", uploadFileMsg.get("fileID"));				
				}
			}else{			
				// On CreateFile failure, that response, with its marker key, is returned
				// unchanged.
				flagResult = uploadFileMsg ;
			}
		} else {
			flagResult.put("result", "登录信息无效");
			Log.i("upFile", "登录信息有误！");
		}	
		return flagResult;
	}
	
	/**
	 * 稿件发稿接口，这里封装成一个方法调用
	 * @param serverIP:服务器地址
	 * @param targetUrl:传入方法的url，不带服务器地址
	 * @param fileDocParams:稿件相关参数
	 * @return result字段标识出错，成功时返回docID
	 */
	public String upLoadImgDoc(String serverIP, String targetUrl, Map<Object, Object> fileDocParams){
		// Joins serverIP and targetUrl by plain concatenation, so targetUrl must start with the
		// path separator.
		String flag;
   	 	if (serverIP.equals("")) {
   	 		flag = "result";
   	 	}else{
   	 		String upLoadImageDoc_url = serverIP + targetUrl;
   	 		flag = doUplocadDoc(upLoadImageDoc_url, fileDocParams);
   	 	}
		return flag;

	}
	
	/**
	 * 上传文件信息的第一个操作，调用CreateFile接口
	 * @param params:附件原始相关参数,fileAddress:文件地址，token
	 * @return Map<Object, Object> 包含fileID字段标识操作成功，否则是操作失败
	 */
	public Map<Object, Object> upLoadCreatFile(Map<Object, Object> params){
		Map<Object, Object> resultCreatrFile = new HashMap<Object, Object>();
		Map<Object, Object> fileMsg = new HashMap<Object, Object>();
		if (!params.containsKey("token") && !params.containsKey("fileAddress") && !params.containsKey("serverIP"))
		{
			resultCreatrFile.put("result", "登录信息无效");	
			Log.i("upLoadCreatFile", "登录信息无效");
		}
		else
		{
			// Returns fileName, fileSize and fileFormat, or a map containing only "fileInfo" when
			// the file is missing or unreadable.
			fileMsg = getFileImg(params.get("fileAddress").toString());	
			if (!fileMsg.containsKey("fileInfo")){		
				String createFileUrl =  params.get("serverIP").toString() + "/Service/v1/Article.mvc/CreateFile?format=json";

				// The request to CreateFile carries these file fields plus the token.
				fileMsg.put("token", params.get("token").toString());
				resultCreatrFile = doRequestPost(createFileUrl, fileMsg);
				if (resultCreatrFile.containsKey("fileID")){				
					// fileSize is copied into the result because upLoadFileBlock needs it to size
					// the last block.
					resultCreatrFile.put("fileSize", fileMsg.get("fileSize").toString());	
				}
			}else{
				resultCreatrFile = fileMsg;
			}	
		}
		return resultCreatrFile;
	}
	
	/**
	 * 根据地址获取图片信息
	 * @param fileAddress:图片地址
	 * @return Map<Object, Object> 包含fileInfo字段说明图片获取出错，fileName表示的是图片名字，fileFormat是图片格式，fileSize是图片的大小
	 */
	public Map<Object, Object> getFileImg(String fileAddress){
		// Reads local file metadata without opening the file; any error is reported under
		// "fileInfo".
		Map<Object, Object> fileImg = new HashMap<Object, Object>();
    	String fileName;
    	File file = new File(fileAddress);
    	if (!file.exists()) {
    		fileImg.put("fileInfo", "File is not exist!");
    		Log.i("getFileInfo", "File is not exist!");
    	}else{
			if(!file.canRead()) {
				fileImg.put("fileInfo", "File can not read!");
				Log.i("getFileInfo", "File can not read!");
			} else {
				fileName = file.getName();
				//处理tmp文件的特殊性
				if(fileName.endsWith(".tmp")) {
					fileName =fileName.substring(0, fileName.length() -".tmp".length()) ;
					fileName = fileName + ".JPG";
				}
				fileImg.put("fileName", fileName);
				// Stored as the Long from file.length(); it is later sent to CreateFile and parsed
				// back as an int.
				fileImg.put("fileSize", file.length());
				// For an absolute fileAddress such as /d/x.png, this is the text after the last
				// dot, "png".
				String format = file.getAbsolutePath().substring(fileAddress.lastIndexOf(".")+1); 
				// Matches the .tmp renaming above, so the format agrees with the reported name.
				if("tmp".equals(format)) {
					format = "JPG";
				}
				fileImg.put("fileFormat", format);
			}				
  	}
    	return fileImg;
  }
	
	/**
	 * 上传文件信息的第二个操作，将图片分块read并转成base64后调用UploadFile接口上传
	 * @param fileAddress:附件原始相关参数,该地址是图片地址
	 * @param upLoadParams:UploadFile接口的第一个参数，包括serverIP,token,fileID,blockCount,blockSize,fileSize
	 * 	参数blockCount,blockSize,fileSize在step1:CreateFile会掉用到
	 * @param dialog:进度dialog
	 * @return Map<Object, Object> 包含success字段标识操作成功
	 */
	public Map<Object, Object> upLoadFileBlock(String fileAddress, Map<Object, Object> upLoadParams, ProgressDialog dialog ) {
		// Reads the file sequentially in blockCount pieces and posts each one to UploadFile. It
		// stops at the first block the server does not confirm with "success".
		FileInputStream fileStream = null;
		String upFileUrl = upLoadParams.get("serverIP").toString() + "/Service/v1/Article.mvc/UploadFile?format=json";
		Map<Object, Object> upLoadFileInfo = new HashMap<Object, Object>();//上传文件的参数定义
		Map<Object, Object> upLoadFileResult = new HashMap<Object, Object>();//上传文件的结果
		// 子包总数
		int blockCount  = Integer.parseInt(upLoadParams.get("blockCount").toString());  
		//子包尺寸
		int blockSize = Integer.parseInt(upLoadParams.get("blockSize").toString());
		//文件总尺寸
		int iUploadFileSize = Integer.parseInt(upLoadParams.get("fileSize").toString());
		//末尾子包尺寸
		int lastBlockSize = iUploadFileSize - ( blockCount - 1 ) * blockSize;			
		try
		{	
			fileStream = new FileInputStream(fileAddress); 
			upLoadFileInfo.put("token", upLoadParams.get("token").toString());
			upLoadFileInfo.put("fileID", upLoadParams.get("fileID").toString());
			Log.i("upLoadFileBlock", "Start to Upload File...blockCount="+blockCount);
			Log.i("upLoadFileBlock","Start to Upload File...fileSize="+iUploadFileSize+" Byte");
			Log.i("upLoadFileBlock","Start to Upload File...blockSize="+blockSize+" Byte");
			Log.i("upLoadFileBlock","Start to Upload File...lastBlockSize="+lastBlockSize+" Byte");
			byte[] tempSourceArr = null;  
			if (dialog != null)
				dialog.setMax(blockCount+1);
			for(int i=0;i < blockCount; i++){
				// From here on this variable holds the bytes read for the current block, not the
				// file size.
				iUploadFileSize = 0;
				if (dialog != null)
					dialog.incrementProgressBy(1);
				if( i+1 == blockCount ){
					// 创建一个空的字节数组	
					tempSourceArr = new byte[lastBlockSize]; 
					// 为数组赋值	
					iUploadFileSize = fileStream.read(tempSourceArr, 0, lastBlockSize);
				}else{ 
					tempSourceArr = new byte[blockSize];				
					iUploadFileSize = fileStream.read(tempSourceArr, 0, blockSize);
				}	
				// read returns -1 at end of stream; such a block is skipped with no request sent.
				if (iUploadFileSize > 0 && tempSourceArr != null)
				{
					Log.i("upLoadFileBlock","Upload File, Block Of "+i);			
					String base64Str = new String(Base64.encodeBase64(tempSourceArr));
					// The block fields are added to the shared map holding token and fileID. After
					// a success they are removed, so the next block starts from those two keys.
					upLoadFileInfo.put("blockSize", iUploadFileSize);
					upLoadFileInfo.put("blockIndex", i);
					upLoadFileInfo.put("data", base64Str);
					upLoadFileResult =doRequestPost(upFileUrl, upLoadFileInfo);		
					if (upLoadFileResult.containsKey("success")){
						upLoadFileInfo.remove("blockSize");
						upLoadFileInfo.remove("blockIndex");
						upLoadFileInfo.remove("data");
						Log.i("upLoadFileBlock","Upload File, Block Of "+i+ " Success!");
					}else{
						Log.i("upLoadFile", "upLoad file is fail!");
						Log.i("upLoadFileBlock","Upload File, Block Of "+i+ " Failed! "+getErrorInfo(upLoadFileResult));
						// Stops after the first failed block. The returned map is the server's
						// response, without "success", so callers treat it as failure.
						break;
					}		
				}							
			}
			// If blockCount is 0, the loop never runs and the returned map is empty. Callers see
			// no "success", and getErrorInfo returns "".
			Log.i("upLoadFileBlock","End Upload File...!");	
		}						 			
		catch (FileNotFoundException e)
		{
			// Read errors are reported under the key "fileInfo", which getErrorInfo looks for.
			upLoadFileResult.put("fileInfo", "FileNotFoundException");
			Log.i("upLoadFile", "FileNotFoundException:"+e.getMessage());
		} 
		catch (IOException e)
		{
			upLoadFileResult.put("fileInfo", "IOException:"+e.getMessage());
			Log.i("upLoadFile", "IOException:"+e.getMessage());
		}
		catch (Exception e)
		{
			upLoadFileResult.put("fileInfo", "Exception:"+e.getMessage());
			Log.i("upLoadFile", "Exception:"+e.getMessage());
		}
		finally
		{
			// The stream is closed whether the loop finished, broke early or threw.
			if(fileStream != null){  
				try
				{
						fileStream.close();
				}
				catch (IOException e)
				{
					Log.i("fileStream Close", "Exception:"+e.getMessage());
				}  
			}
		}							
		return upLoadFileResult;		
	}
	
	/**
	 * 获取键值map中的属性关键字，返回该关键字
	 * @param getInfo
	 * @return
	 */
	public String getErrorInfo(Map<Object, Object> getInfo) {
		 // Each later check overwrites the earlier result, so the precedence is listInfo,
		 // paperInfo, docInfo, fileInfo, Exception, result. A map with both "result" and
		 // "Exception" gives "Exception"; a map with none of them gives "".
		 String flag = "";
		 if (getInfo.containsKey("result"))
			 flag =   "result" ;
		 if (getInfo.containsKey("Exception"))
			 flag = "Exception";
		 if (getInfo.containsKey("fileInfo"))
			 flag = "fileInfo";
		 if (getInfo.containsKey("docInfo"))
			 flag =  "docInfo";
		 if (getInfo.containsKey("paperInfo"))
			 flag = "paperInfo";
		if (getInfo.containsKey("listInfo"))
			flag = "listInfo";
		return flag;
	}

	/**
	 * 根据关键字获取提示信息
	 * @param error
	 * @return
	 */
	public String getErrorMsg(String error){
		// Maps each key from getErrorInfo to a user-facing message and returns "" for any other
		// string, such as a docID.
		String strError = "";
		 if (error.equals("result"))
			 strError = "登录信息无效！" ;;
		 if (error.equals("Exception"))
			 strError = "网络异常！";
		 if (error.equals("fileInfo"))
			 strError = "图片信息无效！";
		 if (error.equals("docInfo"))
			 strError = "稿件信息无效！";
		 if (error.equals("paperInfo"))
			 strError = "大样信息无效！";
		if (error.equals("listInfo"))
			strError = "列表信息无效!";
		return strError;
	}
	
	/**
	 * 是否包含错误关键字，如果包含放回true，否则false
	 * @param error
	 * @return
	 */
	public Boolean isErroInfo(String error){
		// True for exactly the six marker keys, so a returned docID or groupID counts as success.
		Boolean strError = false;
		if (error.equals("result"))
			 strError = true ;
		 if (error.equals("Exception"))
			 strError =  true;
		 if (error.equals("fileInfo"))
			 strError = true;
		 if (error.equals("docInfo"))
			 strError = true;
		 if (error.equals("paperInfo"))
			 strError = true;
		if (error.equals("listInfo"))
			strError = true;
		return strError;
	}

	/**
	 * 获取报刊列表
	 * @param serverIP 服务地址
	 * @param params 参数信息
	 * @param tarUrl 目标url
	 * @return Map<Object, Object> 返回解析json后的所有字段数据
	 */
	public Map<Object, Object> getPagerList(String serverIP, Map<Object, Object> params, String tarUrl) {
		Map<Object, Object> result = new HashMap<Object, Object>();
		 // An empty serverIP, an empty params map or an empty tarUrl returns "result" without a
		 // request.
		 if ( (serverIP.equals("")) || ( params.size() <= 0 ) ||  (tarUrl.length() <= 0 ))
		{
			result.put("result", "登录信息无效");
			Log.i("getPagerList", "获取报刊列表失败");
		}else{	
			String httpUrl = serverIP + tarUrl ;
			result = doRequestPost(httpUrl, params);
		}
		return result;
	}

	/**
	 * 根据url获取bitmap
	 * @param strUrl
	 * @return
	 */
	public Bitmap   getBitStr(String strUrl){
		// Uses HttpURLConnection, not httpClient, so the timeouts in httpParams do not apply.
		// Returns null on a malformed URL or I/O error, and BitmapFactory also returns null for
		// undecodable data.
		Bitmap bitmap = null;	
			try {
				URL url = new URL(strUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				bitmap = BitmapFactory.decodeStream(conn.getInputStream());			
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 	   
		return bitmap;
	}

	/**
	 * 设置http超时间
	 * @param iCTime
	 * @param iRTime
	 */
	private void setHttpTimeOut(int iCTime, int iRTime) {
		// HTTP参数
		httpParams = new BasicHttpParams();
		// 连接超时
		if( iCTime >= 0 )
			HttpConnectionParams.setConnectionTimeout(
				httpParams,iCTime);		
		// 请求超时
		if( iRTime >= 0 )
			HttpConnectionParams.setSoTimeout( 
				httpParams, iRTime );
		//允许重定向
		HttpClientParams.setRedirecting( httpParams, true );		
	}

	/**
	 * 图片组稿件上传接口
	 * @param serverIP:服务器地址
	 * @param targetUrl:传入方法的url，不带服务器地址
	 * @param fileDocParams:稿件相关参数
	 * @return result字段标识出错，成功时返回groupID
	 */
	public String upLoadImgGroupDoc(String serverIP, String targetUrl, Map<Object, Object> fileDocParams){
		// Same as upLoadImgDoc, but it forwards to doUplocadGroupDoc, and the blank check comes
		// from StringUtils.
		String flag;
		if (StringUtils.isBlank(serverIP)) {
			flag = "result";
		}else{
			String upLoadImageDoc_url = serverIP + targetUrl;
			flag = doUplocadGroupDoc(upLoadImageDoc_url, fileDocParams);
		}
		return flag;

	}

	/**
	 * 图片组稿件上传接口
	 * @param url:addres
	 * @param params:传入的参数字典，其中，title，author是必填项，其余可选填写
	 * @return String 返回错误关键字时标识上传失败，返回groupID时标识上传成功
	 */
	public String doUplocadGroupDoc(String url , Map<Object, Object> params) {
		// Same as doUplocadDoc, but success is judged by a "groupID" key in the response.
		String flag;
		Map<Object, Object> resultMap = new HashMap<Object, Object>();
		if (params.containsKey("title") && params.containsKey("author")  ){
			resultMap = doRequestPost(url, params);
			if (resultMap.containsKey("groupID")){
				flag = resultMap.get("groupID").toString();
			}else{
				flag =getErrorInfo(resultMap);
				Log.i("doUplocadGroupDoc", resultMap.get(flag).toString());
			}
		}else{
			flag =  "docInfo";
		}
		return flag;
	}

	/**
	 * 附件组完整上传接口
	 * @param fileParams:附件原始相关参数,serverIP:服务器地址，token
	 * @param fileDocParams:稿件相关参数，其中，title，author，content是必填项，其余可选
	 * @param filePathList:待上传的文件地址列表
	 * @param targetUrl:传入方法的url，不带服务器地址
	 * @param dialog:展示上传进度的dialog
	 * @return String 成功时返回groupID，否则返回错误关键字
	 */
	public String upLoadGroupFile(Map<Object, Object> fileParams, Map<Object, Object> fileDocParams,
								  List<String> filePathList, String targetUrl, ProgressDialog dialog){
		// dialog is dereferenced without a null check, so callers must pass one. Progress advances
		// once per file, not per block.
		String flag = "";
		String serverIP = "";
		if (fileParams.containsKey("token") && fileParams.containsKey("serverIP") ){
			serverIP = fileParams.get("serverIP").toString();
			if (fileDocParams.containsKey("title") && fileDocParams.containsKey("author") && fileDocParams.containsKey("content")) {
				 List<String> succFileIDs = new ArrayList<String>();
				 dialog.setMax(filePathList.size()+1);
				//依次调用文件信息上传接口
				 for (int i=0;i<filePathList.size(); i++)
				 {
					 dialog.incrementProgressBy(1);
					String fileAddress = filePathList.get(i);
					// The caller's fileParams map is modified: fileAddress is overwritten for each
					// file, and the last path stays in it.
					fileParams.put("fileAddress",fileAddress);
					Map<Object, Object> retMap = new HashMap<Object, Object>();
					// Passes a null dialog, so the block-level progress in upLoadFileBlock is
					// skipped.
					retMap = upLoadImgInfo(fileParams, null);
					if (retMap.containsKey("success")){
						succFileIDs.add(retMap.get("fileID").toString());
					}else {
						flag =getErrorInfo(retMap);
						// Stops at the first failed file; flag keeps that failure's error key.
						break;
					}
				}

				// The document is posted only when every file succeeded. An empty filePathList
				// also passes (0 == 0) and posts an empty fileIDs list.
				if (succFileIDs.size() == filePathList.size())
				{
					fileDocParams.put("token", fileParams.get("token").toString());
					// fileIDs is a List value in the map, so doRequestPost has JSONHelper
					// serialize it as part of the body.
					fileDocParams.put("fileIDs",succFileIDs);
					flag = upLoadImgGroupDoc(serverIP, targetUrl, fileDocParams);
				}
			}else{
				flag =  "fileInfo";
			}
		}else{
			flag =  "result";
		}
		return flag;
	}
}
