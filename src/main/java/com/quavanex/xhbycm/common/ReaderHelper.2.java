package com.quavanex.xhbycm.common;
import android.content.Context;
import android.util.Log;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.bean.AppConfig;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.Config;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import javax.xml.parsers.SAXParser;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReaderHelper {
	private static PlistHandler handler;
	private static SAXParser saxParser;

	/**
	 * 获取列表Version
	 */
	public static long getServiceColumnVer(Context context, int siteid, int parentColumnId) {
		// This list and the JSONArray below are never read; the result comes only from the
		// "version" field.
		Object attServiceColumn = new ArrayList<Column>();
		long attIdVersion = 0;
		JSONArray columnList = new JSONArray();
		String fileName = getColumnFileName("getColumns", siteid, parentColumnId);
		// The columns file is looked up under a subfolder named by parentColumnId, while
		// getColumns reads the same kind of file straight from "FounderReader".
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
					// The "version" value is taken as text and parsed as a long, so a JSON number
					// or a numeric string both work; a missing key or text that is not a number
					// lands in the catch and the method returns 0.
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
				// The shared static parser fills the shared handler, so its result has to be read
				// straight after this parse, before any other parse reuses the same handler.
				saxParser.parse(in, handler);
				columns = (ArrayList) handler.getArrayResult();
				int size = columns == null ? 0 : columns.size();
				// An empty or missing parse result returns null rather than an empty list, so
				// callers must check for null.
				if (size == 0) {
					return rscolumns;
				}
				rscolumns = new ArrayList<Column>();
				for (int i = 0; i < size; i++) {
					map = (HashMap) columns.get(i);
					resultMap = map;
					Column column = new Column();
					// Every entry must carry "columnId", "columnName" and "phoneIcon". If one is
					// missing, the exception is caught and the rest of the list is dropped;
					// callers get the partly built list, or null if the failure happens on the
					// first entry.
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
		String fileName = getColumnName("getArticles", columnid, lastfileid, filenum);
		String path = "FounderReader" + File.separator + attId;
		File file = FileUtils.getFile(context, path, fileName, storePlace);
		try {
			if (file.exists()) {
				in = new FileInputStream(file);
				String strColumnArticals2 = FileUtils.inputStreamToString(in);
				// This is a cheap text check before the JSON is parsed. A file without the
				// substring "list" returns an empty map, not a null one.
				if (!StringUtils.isBlank(strColumnArticals2) && strColumnArticals2.contains("list")) {
					JSONObject jsonObject2 = new JSONObject(strColumnArticals2);
					String list = jsonObject2.getString("list");
					if (!StringUtils.isBlank(list)) {
						// The cached "list" is returned as raw JSON text under "articles", with
						// version "0" and hasMore false, so cached pages never ask for a further
						// page.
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
		// Unlike the articles file, this name is built from attId rather than a column id, so
		// there is one header file per attId, start and count.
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
							// Each element is copied into a string map by key. Nested objects or
							// arrays become their JSON text, and elements with no keys are
							// skipped.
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
		InputStream in = null;
		ArrayList<HashMap<String, String>> listData = null;
		String fileName = "ycwbAd.plist";
		File file = FileUtils.getFile(context, "FounderReader", fileName, FileUtils.getStorePlace());
		try {
			if (file.exists()) {
				in = new FileInputStream(file);
				// This method is synchronized, so one call's parse and result read finish before
				// another call of this method begins; the same parser and handler are also used by
				// getColumns.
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
			// The map stays empty when the file is missing or unreadable, and the method then
			// returns null instead of a Config with empty fields.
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
			// Any exception is swallowed here. If parsing fails partway, map holds only the keys
			// read so far, but the Config is built inside this try and is never created after a
			// failure.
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
		HashMap<String, Object> maps = new HashMap<String, Object>();
		// filetype and strServer are not used; the settings are read from the same local file as
		// getGlobalInterface.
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
						// Values are kept as their JSON types here, not as strings, so the list
						// fields below can take JSONArray values.
						maps.put(key, value);
					}
				}
				if (maps != null && maps.size() > 0) {
					config = new AppConfig();
					// A missing or non-numeric "siteId" throws here, so config is left half-built
					// and is still returned, without any of the later fields set.
					config.setSiteId(Integer.parseInt(MapUtils.getString(maps, "siteId")));
					config.setSiteName(MapUtils.getString(maps, "siteName"));
					config.setCustomerId(MapUtils.getString(maps, "customerId"));
					config.setLastestVersion(MapUtils.getString(maps, "appVersion"));
					config.setLastestVersionUrl(MapUtils.getString(maps, "appDownloadUrl"));
					config.setAboutServerAddress(MapUtils.getString(maps, "aboutServerAddress"));
					config.setContentTemplateAddress(MapUtils.getString(maps, "contentTemplate"));
					config.setWeatherTemplateAddress(MapUtils.getString(maps, "weatherTemplate"));
					// These two entries are converted from list values; the other fields are read
					// as strings.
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

}
