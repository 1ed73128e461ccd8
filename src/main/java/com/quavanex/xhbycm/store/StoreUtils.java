/*
 * Reads column and article lists that are cached as JSON files on the device and turns them into
 * app objects. Each loader builds a cache key through ReaderHelper, finds the file under a
 * "FounderReader/<id>" folder via FileUtils, reads it into a string and parses it. Every exception
 * is swallowed, and the stream is closed in finally. getColumnAtricalsMap returns the raw version,
 * hasMore and articles parts of a cached article file, and getColumnArticalsList then flattens
 * those articles into one string map per article. getColumnsByAttId also records the file's
 * version through ReaderHelper after it parses the columns.
 */
package com.quavanex.xhbycm.store;

import android.content.Context;
import android.util.Log;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.NewsColumnAttBean;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.digital.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreUtils {
    private static String TAG = "StoreUtils";

	/**
	 * Returns null when the file is missing, empty or cannot be parsed; otherwise returns the
	 * deserialized Articles after updateArticlesColumnId has run on it. The folder is keyed by
	 * attId, while the file name comes from columnid, lastfileid and filenum.
	 */
	public static Articles getColumnAtricals(Context context, int columnid, int lastfileid, int filenum,
			int storePlace, int attId) {
		Articles columnList = null;
		InputStream fileInputStream = null;	
		try {
			String articalKey = ReaderHelper.getColumnName("getArticles", columnid, lastfileid, filenum);
			String difPath = "FounderReader" + File.separator + attId;
			File file = FileUtils.getFile(context, difPath,articalKey,storePlace);
			if (file.exists()) {
				fileInputStream = new FileInputStream(file);
				String cloumnArticals = FileUtils.inputStreamToString(fileInputStream);
				if (cloumnArticals != null && !cloumnArticals.equals("")) {
					columnList = JsonUtils.fromJson(cloumnArticals, Articles.class);
					if (columnList != null) {
						columnList.updateArticlesColumnId();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException e) {
			}
		}

		return columnList;
	}



	/**
	 * The file must hold an object with "version" and a "columns" array; each column needs
	 * columnId, columnName and topArticleNum, while both icons default to "". Returns null if the
	 * file is missing or the array is empty.
	 */
	public static ArrayList<Column> getColumnsByAttId(Context context, int siteid, int parentColumnId) {
		ArrayList<Column> columnsList = null;
		JSONArray array = new JSONArray();
		int size = 0;
		InputStream fileInputStream = null;
		long version = 0;
		try {
			String columnsKey = ReaderHelper.getColumnFileName("getColumns", siteid, parentColumnId);
			String difPath = "FounderReader" + File.separator + parentColumnId;
			File file = FileUtils.getFile(context, difPath,columnsKey,FileUtils.getStorePlace());
			if (file.exists()) {
				fileInputStream = new FileInputStream(file);
				String strColumns = FileUtils.inputStreamToString(fileInputStream);
				System.out.println("getColumnsByAttId：strColumns===" + strColumns);
				Log.i(TAG, "getColumnsByAttId：strColumns===" + strColumns);
				if (strColumns != null) {
					JSONObject jsonObj = new JSONObject(strColumns);
					// A missing "version" throws here, so the method ends in the catch and returns
					// null.
					version = Long.parseLong(jsonObj.get("version").toString());
					array = (JSONArray) jsonObj.get("columns");
					Log.i(TAG, "getColumnsByAttId===columnArray===" + array);
				}
				if (array != null) {
					size = array.length();
				}
				// The list is created before the loop, so if column 3 lacks topArticleNum, the
				// first two columns are still returned and the version update below is skipped.
				if (size != 0) {
					columnsList = new ArrayList<Column>();
					Column columnIndex = null;
					JSONObject colObj = null;
					for (int i = 0; i < size; i++) {
						colObj = (JSONObject) array.get(i);
						columnIndex = new Column();
						columnIndex.setColumnID(Integer.parseInt(colObj.get("columnId").toString()));
						columnIndex.setColumnName(colObj.get("columnName").toString());
						columnIndex.setColumnImgUrl(colObj.optString("phoneIcon", ""));
						columnIndex.setHighColumnImgUrl(colObj.optString("phoneRetinaIcon", ""));
						columnIndex.setColumnTopNum(Integer.parseInt(colObj.get("topArticleNum").toString()));
						columnsList.add(columnIndex);
					}
					NewsColumnAttBean attBean = new NewsColumnAttBean();
					attBean.setNewsColumnAttType(parentColumnId);
					attBean.setNewsColumnAttVersion(version);
					attBean.setNewsSiteId(siteid);
					// Reached only after every column has parsed, so a partly read file does not
					// advance the stored version.
					ReaderHelper.upColumnVersionByType(context, attBean, version);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();
		} finally {
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException ioe) {
			}
		}
		return columnsList;
	}

	/**
	 * Never returns null: the map stays empty if the file is missing or cannot be parsed. A
	 * missing version becomes "" and hasMore defaults to false.
	 */
	public static HashMap<String, Object> getColumnAtricalsMap(Context context, int columnid, int lastfileid,
			int filenum, int storePlace, int attId) {
		HashMap<String, Object> columnsMap = new HashMap<String, Object>();
		InputStream fileInputStream = null;
		try {
			String articalKey = ReaderHelper.getColumnName("getArticles", columnid, lastfileid, filenum);
			String difPath = "FounderReader" + File.separator + attId;
			File file = FileUtils.getFile(context, difPath,articalKey,storePlace);
			if (file.exists()) {
				fileInputStream = new FileInputStream(file);
				String strColumns = FileUtils.inputStreamToString(fileInputStream);
				if (strColumns != null) {
					JSONObject jsonObj = new JSONObject(strColumns);
					columnsMap.put("version", jsonObj.optString("version"));
					columnsMap.put("hasMore", jsonObj.optBoolean("hasMore", false));
					// opt yields null for a missing key, and that null is still stored, so
					// containsKey("articles") is true downstream.
					columnsMap.put("articles", jsonObj.opt("articles"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException e) {
			}
		}
		return columnsMap;
	}

	/**
	 * Each article object becomes a map from its keys to their string forms, with nested values
	 * kept as JSON text. Any exception stops processing and returns the articles mapped so far.
	 */
	public static ArrayList<HashMap<String, String>> getColumnArticalsList(HashMap map) {
		ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
		int size = 0;
		try {
			// The "articles" entry is a JSONArray or its JSON text (ReaderHelper's cached list).
			if (map != null && map.containsKey("articles")) {
				// A null value stored by getColumnAtricalsMap throws here, which yields an empty
				// list.
				JSONArray docsList = new JSONArray(map.get("articles").toString());

				if (docsList != null && docsList.length() > 0) {
					size = docsList.length();
					for (int i = 0; i < size; i++) {
						HashMap<String, String> columnsMap = null;
						JSONObject jsonObj = new JSONObject(docsList.get(i).toString());
						columnsMap = new HashMap<String, String>();
						Iterator<?> iter = jsonObj.keys();
						while (iter.hasNext()) {
							String key = iter.next().toString();// 文档的属性名称：如 name，content等等
							String value = jsonObj.get(key).toString();
							// A JSON null arrives as the text "null", so that case is kept as an
							// ordinary entry.
							if (key.equals("extproperty") && value != null && !value.equals("null")) {
								// An extproperty that is not an array throws ClassCastException
								// here, which ends the whole list early.
								JSONArray list = (JSONArray) jsonObj.get(key);
								// An empty extproperty array falls through both branches, so the
								// key is left out of the map.
								if (list != null && list.length() > 0) {
									String type = (String) ((JSONObject) list.get(0)).get("type");
									// Only when the first element's type is "food" are the
									// elements' own keys merged into the article map; otherwise
									// the array stays as one JSON string.
									if (!StringUtils.isBlank(type) && type.equals("food")) {
										handleExtproperty(list, columnsMap);
									} else {
										columnsMap.put(key, value);
									}
								}
							} else {
								columnsMap.put(key, value);
							}
						}

						// Articles that have no keys are not added.
						if (columnsMap.size() > 0) {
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
	 * Copies every key of every element into columnsMap, so a later element overrides an earlier
	 * one with the same key; for example, two elements with "name" leave the second one's value.
	 * Article keys read after extproperty can in turn overwrite these.
	 */
	private static void handleExtproperty(JSONArray array, HashMap<String, String> columnsMap) {
		try {
			if (array != null && array.length() > 0) {
				int size = array.length();
				for (int i = 0; i < size; i++) {
					JSONObject jsonObj = new JSONObject(array.get(i).toString());
					Iterator<?> iter = jsonObj.keys();
					while (iter.hasNext()) {
						String key = iter.next().toString();// 文档的属性名称：如 name，content等等
						String value = jsonObj.get(key).toString();
						columnsMap.put(key, value);
					}
				}
			}
		} catch (Exception e) {
			e.getStackTrace();
			e.getMessage();
		}
	}

}
