package com.quavanex.xhbycm.common;

import android.content.Context;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.bean.Comment;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that read cached JSON files or server response strings and turn them into maps
 * and lists; every parse failure is caught and logged, so callers get an empty map, empty list or
 * zero instead of an exception.
 */
public class ReaderHelper {
	/**
	 * One shared downloader serves every call to getAttachmentFromWeb.
	 */
	private static HttpDownloader downloader = new HttpDownloader();	
	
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
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		InputStream is = null;		
		// The cache file name must be built the same way the download side builds it, or an
		// existing cache file is never found and an empty map comes back.
		String saveAtricalsUrl = getColumnName("getArticles", columnid, lastfileid, filenum);
		//加入后缀
		saveAtricalsUrl = saveAtricalsUrl + "_"+postfix;
		// Files are grouped per attId under FounderReader, so the same column name under a
		// different attId is a different cache file.
		String cacheDirs = "FounderReader" + File.separator + attId; 
		File file = FileUtils.getFile(cacheDir, cacheDirs, saveAtricalsUrl, storePlace);
		
		try { 
			// A missing file is not an error: the method returns an empty map, and callers must
			// treat a missing "articles" key as no cache.
			if (file.exists()) {
				is = new FileInputStream(file);
				
				String strColumnArticals = FileUtils.inputStreamToString(is);
				if (strColumnArticals != null) {
					JSONObject jsonObj = new JSONObject(strColumnArticals); 
					resultMap.put("version", jsonObj.optString("version"));
					// hasMore defaults to false when absent, so a cache without that field stops
					// paging.
					resultMap.put("hasMore", jsonObj.optBoolean("hasMore",false));
					// opt keeps whatever JSON type is stored; getColumnArticalsList and
					// getColumnArticalsCount cast this value to String, so they only work if the
					// stored value is a String.
					resultMap.put("articles", jsonObj.opt("articles"));
				}
			}
			
		} catch (Exception e) {
			// Malformed JSON lands here; keys put before the failure stay in the map, so the
			// result can be partially filled.
			e.printStackTrace();
			
		} finally {
			// The stream is opened only when the file exists, so it may still be null here.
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
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		InputStream is = null;
		// One cache file per user, so different users on the same device do not see each other's
		// orders.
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
					// integrals is stored as returned by opt; getMyOrderArticalsList casts it to
					// JSONArray.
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
		// Type 0 is the default comment type; it reads the file named with "_type0".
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
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		JSONArray docsList = new JSONArray();
		String strColumnArticals = null;
		InputStream is = null;
		// The type is part of the file name, so each comment type has its own cache file per user.
		String fileName = userid + "_type" + type + "_mycomment.txt";

		String cacheDirs = "FounderReader" + File.separator + "MyCommentData";
		File file = FileUtils.getFile(cacheDir, cacheDirs, fileName, storePlace);

		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumnArticals = FileUtils.inputStreamToString(is);
				if (strColumnArticals != null) {

					JSONObject json = new JSONObject(strColumnArticals);
					// get throws when "list" is missing, and the cast fails if it is not an array;
					// either way the map comes back without "comments".
					docsList = (JSONArray) json.get("list");
				}
				int listSize = 0;
				if ((docsList != null)) {
					listSize = docsList.length();
				}
				// An empty list leaves "comments" absent rather than mapping it to an empty list.
				if (listSize != 0) {
					ArrayList<Comment> commentList = new ArrayList<Comment>();
                    JSONObject childObject;
                    Comment comment;
                    // Any item missing id, content, created, articleID, topic or articleType
                    // aborts the whole loop, and comments parsed so far are dropped because the
                    // put below is never reached.
                    for (int i = 0; i < listSize; i++) {
                        childObject = (JSONObject) docsList.get(i);
                        comment = new Comment(childObject);
                        comment.setId(childObject.getInt("id"));
                        comment.setContent(childObject.get("content").toString());
                        comment.setCreated(childObject.get("created").toString());
                        comment.setArticleId(childObject.get("articleID").toString());
                        comment.setArticleTitle(childObject.get("topic").toString());
                        // Only the file-based reader sets articleType; the string-based variant
                        // below does not read it.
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
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        // Nothing ever assigns this stream, so the finally block never closes anything.
        InputStream is = null;

        try {
            // A null response yields an empty map, which callers see the same as success false.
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
                // Unlike the file-based reader, this loop does not read articleType, so those
                // comments keep whatever the Comment constructor set.
                for (int i = 0; i < listSize; i++) {
                    childObject = (JSONObject) docsList.get(i);
                    comment = new Comment(childObject);
                    comment.setId(childObject.getInt("id"));
                    comment.setContent(childObject.get("content").toString());
                    comment.setCreated(childObject.get("created").toString());
                    comment.setArticleId(childObject.get("articleID").toString());
                    comment.setArticleTitle(childObject.get("topic").toString());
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
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		InputStream is = null;
		String strColumnArticals = null;
		// articleId fills both id slots and the count is 0; getAttachmentFromWeb builds the same
		// name, so the cache read here matches what was downloaded.
		String saveAtricalsUrl = getColumnName("getAttachment", articleId, articleId, 0);

		String cacheDirs = "FounderReader" + File.separator + attId;
		File file = FileUtils.getFile(cacheDir, cacheDirs, saveAtricalsUrl, storePlace);
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumnArticals = FileUtils.inputStreamToString(is);
				if (strColumnArticals != null) {
					JSONObject jsonObj = new JSONObject(strColumnArticals);
					// picCount is kept as a string, not a number.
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
		String columnFileUrl = pubServer + "getAttachment";

		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl).append("?articleId=").append(articleId);
		// This must match the name read by getColumnAttachmentMap, or downloaded attachments are
		// never found in the cache.
		String fileName = getColumnName("getAttachment", articleId, articleId, 0);

		String cacheDirs = "FounderReader" + File.separator + attId;

		// The storage place comes from FileUtils.getStorePlace rather than a parameter, so the
		// reader's storePlace has to match it.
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
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		try {
			if(map != null && map.containsKey("articles")){
				// The "articles" value must be a JSON array string; any other type fails the cast
				// and an empty list is returned.
				JSONArray docsList = new JSONArray((String) map.get("articles"));
				if (docsList != null && docsList.length() > 0) {
					int listSize = docsList.length();
					for (int i = 0; i < listSize; i++) {
						// Each item is re-parsed from its string form, so all values become
						// strings through toString; nested objects stay as JSON text.
						JSONObject jsonObj = new JSONObject(docsList.get(i).toString());
                        HashMap<String, String> columnsMap = new HashMap<String, String>();
						Iterator<String> iter = jsonObj.keys();
						while (iter.hasNext()) {
							String key = iter.next().toString();
							String value = jsonObj.get(key).toString();
							columnsMap.put(key, value);
						}
						// Items with no keys are skipped, so list positions may not match the
						// source array.
						if(columnsMap.size() > 0){
							columnList.add(columnsMap);
						}
					}
				}
			}
		} catch (Exception e) {
			// This only reads the stack trace without printing it, so failures here are silent.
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
    	HashMap<String, String> columnsMap = new HashMap<String, String>();
    	try {
    		if(!StringUtils.isBlank(obj)){
				// The first and last characters are dropped on the assumption that they are
				// braces, as in "{topid=74694,shorttitle=兵器乐园}" giving
				// "topid=74694,shorttitle=兵器乐园".
				obj = obj.substring(1, obj.length()-1);
				// Splitting on every comma breaks any value that itself contains a comma.
				String[] splitObj = obj.split(",");
				if (splitObj != null && splitObj.length > 0) {
					for (int i = 0; i < splitObj.length; i++) {
						String keyAndValue = splitObj[i];
						if(!StringUtils.isBlank(keyAndValue)){
							// contentUrl 的值里可能含有"="，只按第一个"="拆分
							if(keyAndValue.contains("contentUrl")){
								// A contentUrl entry with no "=" gives index -1, so substring
								// throws and every pair after it is lost.
								int indexFrist = keyAndValue.indexOf("=");
								String key = keyAndValue.substring(0, indexFrist);
								String value = keyAndValue.substring(indexFrist + 1);
								columnsMap.put(key.trim(), value.trim());
							}else{
								// For other keys, text after a second "=" is dropped: "a=b=c"
								// keeps only "b".
								String[] splitString = keyAndValue.split("=");
								if (splitString != null && splitString.length > 1) {
									columnsMap.put(splitString[0].trim(), splitString[1].trim());
								} else if (splitString != null && splitString.length == 1){
									// A key with no "=" maps to an empty string.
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
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		try {
			if(map != null && map.containsKey("articles")){
				// Board lists nest the array under "list" inside the articles object, unlike
				// column lists, where articles is the array itself.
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
		int topNum = 0;
		try {
			if(map != null && map.containsKey("articles")){
				// topCount lives in the same articles object as list; if it is missing, the result
				// stays 0.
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
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		try {
			if(map != null && map.containsKey("integrals")){
                // The cast requires the value put by getmemberCenterMyOrderMap; a JSON null or any
                // non-array makes it fail, and an empty list is returned.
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
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		try {
			if(strResponse != null && !StringUtils.isBlank(strResponse)){
				// The response must be a top-level JSON array, not an object wrapping one.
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
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		try {
			if(map != null && map.containsKey("pictures")){
				// pictures must be a JSONArray as stored by getColumnAttachmentMap.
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
		int counter =0;
		if(map != null && map.containsKey("articles")){
			JSONArray docsArray = null;
			String articles = (String) map.get("articles");
			// A blank or missing articles string counts as 0 without parsing.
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

	public static int getColumnDocsCounter(Map map) {
		int counter = 0;
		if(map != null && map.containsKey("totalCount")){
			// parseInt throws NumberFormatException on a non-numeric totalCount; this is not
			// caught here.
			counter = Integer.parseInt(map.get("totalCount").toString()) ;
		}
		return counter;
	}
}
