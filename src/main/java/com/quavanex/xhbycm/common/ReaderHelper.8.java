package com.quavanex.xhbycm.common;
import android.content.Context;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.bean.XDKBComment;
import com.quavanex.xhbycm.digital.JsonUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers for comments. The generate methods download a comment list into a cache file, and
 * the get methods read that same file back by rebuilding its name from the same parameters.
 */
public class ReaderHelper {
	/**
	 * Shared by every generate call.
	 */
	private static HttpDownloader downloader = new HttpDownloader();
	
	/**
	 * 生成评论列表接口
	 */
	public static int CommentDocGenerateYX5(Context context,String commentServer, int articleId,
			int type,int lastCommentId, int start, int count,int storePlace,
			String userId, int source,String lastFileId){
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
		// This name must match the one rebuilt in getCommentsXY5, including the "_type_" suffix,
		// or the reader will not find the file.
		tempFile.append("discussView").append("_articleId_").append(articleId).
		append("_lastCommentId_").append(lastCommentId).
		append("_count_").append(count).append("_type_").append(type);
		// Each article gets its own folder, so the comment files of different articles never
		// collide.
		String folderPath = "FounderReader" + File.separator+articleId;
		return downloader.downFile(context,remoteUrl.toString(), folderPath, tempFile.toString(), storePlace);
	}
	
	/**
	 * 生成热门评论列表接口
	 */
	public static int HotCommentDocGenerateYX5(Context context,String commentServer, int articleId,
			int type,int lastCommentId, int count,int storePlace,
			String userId, int source){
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
		// getHotComments2XY5 and getHotCommentsXY5 rebuild this exact name to read the file.
		tempFile.append("discussHot").append("_articleId_").append(articleId).
		  append("_lastCommentId_").append(lastCommentId).
		append("_count_").append(count).append("_type_").append(type);
		String folderPath = "FounderReader" + File.separator+articleId;
		return downloader.downFile(context,remoteUrl.toString(), folderPath, tempFile.toString(), storePlace);
	}
	
	/**
	 * Reads the cached "discussView" file. This name has no "_type_" suffix. The map holds
	 * "totalCount" as a String, "hasMore" as a Boolean and "comments" as an ArrayList of Comment.
	 * If the file is missing or the text is null, the map comes back empty. Any parse error is
	 * swallowed, so keys already put before the error stay in the map.
	 */
	public static HashMap<String, Object> getComments(Context context,
			int articleId, int lastCommentId, int count) {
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
					// get() throws if "totalCount" or "hasMore" is absent, and the catch then ends
					// all parsing.
					comments.put("totalCount", obj.get("totalCount").toString());
			       comments.put("hasMore", Boolean.valueOf(obj.get("hasMore")
			        .toString()));
			       list = (JSONArray)obj.get("list");
				}
				if (list != null)
					size = list.length();
				// When the list is empty, no "comments" key is put. Callers must handle the key
				// being absent, not just an empty list.
				if (size != 0) {
					ArrayList<Comment> onlineCommentList = new ArrayList<Comment>();
					for (int i = 0; i < size; i++) {
						JSONObject tempP = (JSONObject) list.get(i);
						Comment comment = new Comment(tempP);
						onlineCommentList.add(comment);
					}
					comments.put("comments", onlineCommentList);
				}
				// size still holds the main list's length unless officialList is non-null.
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
	/**
	 * Returns null when the file is missing, the text is null or parsing fails. The XY5 variant
	 * returns an empty object instead.
	 */
	public static XDKBComment getHotComments(Context context,
			int articleId, int lastCommentId, int count){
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
	/**
	 * Same result map as getComments, but it reads the file written by CommentDocGenerateYX5 with
	 * the "_type_" suffix. It also attaches each comment's nested topDiscuss replies.
	 */
	public static HashMap<String, Object> getCommentsXY5(Context context,
			int articleId, int lastCommentId, int count,int type) {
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
						// A malformed topDiscuss throws inside the loop. The catch then drops the
						// whole "comments" entry, not just this one comment.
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
	
	/**
	 * Parses the "discussHot" file into the same map shape, but with no "totalCount" or "hasMore"
	 * keys. getString requires a "list" field, otherwise the map stays empty.
	 */
	public static HashMap<String, Object> getHotComments2XY5(Context context,
			int articleId, int lastCommentId, int count,int type){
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
	/**
	 * Parses the comment text a second time with fastjson to read topDiscuss.list as Comment
	 * beans. It throws if topDiscuss or its list is missing, so callers check has("topDiscuss")
	 * first.
	 */
	private static ArrayList<Comment> getCommentTopDiscuss(String strComments){
		 com.alibaba.fastjson.JSONObject teststar=com.alibaba.fastjson.JSONObject.parseObject(strComments).getJSONObject("topDiscuss");
			com.alibaba.fastjson.JSONArray arraystar = teststar.getJSONArray("list");
			return (ArrayList<Comment>) com.alibaba.fastjson.JSONArray.parseArray(arraystar.toJSONString(), Comment.class);
	}
	/**
	 * Never returns null. A missing file or any failure yields an XDKBComment with no comments
	 * set.
	 */
	public static XDKBComment getHotCommentsXY5(Context context,
			int articleId, int lastCommentId, int count,int type){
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
							// The cast below assumes JsonUtils returns an ArrayList; any other
							// List type throws and is caught.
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

	/**
	 * Same contract as getCommentCountOfNews, but it reads the "count" field from "discussCount".
	 */
	public static int getCommentCountOfNewsYX5(String commentServer, int articleId,
			int type,int source) {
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

	/**
	 * Returns null when the server is blank or there are no items, so no request is sent. Returns
	 * "0" when the post throws. Otherwise it returns the server's response text.
	 */
	public static String submitComment(Context context,String strCommentServer,ArrayList<NameValuePair> commentitem){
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
	 * Same contract as submitComment, but it posts to "forum".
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
						// Each element is copied by re-parsing its text. A non-object element
						// throws and makes the whole result null.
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
}
