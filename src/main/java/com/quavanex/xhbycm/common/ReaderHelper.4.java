package com.quavanex.xhbycm.common;

import android.content.Context;
import android.util.Log;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.DbCrudServer;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.ColumnPdf;
import com.quavanex.xhbycm.bean.PdfDownloadListInfo;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds download addresses and fetches journal lists, columns, articles and
 * configuration files.
 */
public class ReaderHelper {

	private static HttpDownloader downloader = new HttpDownloader();
	
	
	
	/**
	 * Syncs the journal and issue tables with the server list: new IDs are inserted, existing ones
	 * are set on, and local IDs missing from the response are set off, never deleted.
	 */
	public static boolean ColumnsOriginalJsonGenerate(Context context, String originalstyleServer, int parentColumnId)
	{
		boolean ret = false;
		String url = originalstyleServer + "getAllJournal";
		url += "?originalStyleColumnID=" + parentColumnId;
		String folderName = "FounderReader" + File.separator + parentColumnId;
		String content = downloader.download(url);
		// A failed download leaves the database untouched.
		if(content == null)
		{
			return false;
		}
		
		// LinkedHashMap keeps insertion order, so the statements run in the order they are put:
		// journal inserts, updates and offs, then issue inserts and on/off updates. Reordering the
		// puts changes execution order.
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
				
				// getJSONArray throws if issueList is missing, which abandons the whole update and
				// returns false without running any SQL.
				JSONArray issueListArr = journalObj.getJSONArray("issueList");
				// When a journal has no issues, a fixed fallback image is used for the cover;
				// otherwise the medium cover of the first issue is used.
				if (issueListArr.length() > 0) {
					// 封面图片
					columnPdf.coverPath = issueListArr.getJSONObject(0).optString("coverPath_Medium");
				}else {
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
				
				// A negative count or one larger than the list size falls back to every issue, so
				// the loop below never reads past the array.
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
					// Example: journalID 12 and issueID 305 give "12@305". This key links a
					// journal's pdfList to its issue rows.
					pdfDownloadListInfo.issueMagguID = columnPdf.journalID + "@" + pdfDownloadListInfo.issueID;
					
					// 记录对应
					columnPdf.pdfList.add(pdfDownloadListInfo.issueMagguID);
					netIssueIDList.add(pdfDownloadListInfo.issueID);
					
					// Keyed by issueID alone, so if two journals list the same issueID, the later
					// journal's info replaces the earlier one.
					pdfDownloadListInfoMap.put(pdfDownloadListInfo.issueID, pdfDownloadListInfo);
				}
				
				columnPdfMap.put(columnPdf.journalID, columnPdf);
			}
			
			// 月刊
			ArrayList<Integer> addJrnList = new ArrayList<Integer>();
			ArrayList<Integer> saveJrnList = new ArrayList<Integer>();
			ArrayList<Integer> delJrnList = new ArrayList<Integer>();
			
			ArrayList<Integer> localJournalIDList = DbCrudServer.getInstance(context).getJournalIDList();
			// Same-ID duplicates in the network list are not collapsed. A repeated journalID in
			// the response appears in add or save more than once, so its SQL row is queued twice.
			wipeDupleID(netJournalIDList, localJournalIDList, addJrnList, saveJrnList, delJrnList);
			
			// 保存在线访问的杂志期刊信息 到本地
			// 保存要添加有效期刊信息
			for (Integer addJrnID : addJrnList) {
				ColumnPdf addCPdf= columnPdfMap.get(addJrnID);
				
				// Journals in the add list all come from the network list, so columnPdfMap always
				// has an entry for them here.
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
				
				// The removal does not affect any SQL, because delete IDs come only from the local
				// list and are never keys of this map.
				columnPdfMap.remove(delJrnID);
			}
			
			// 获得期刊列表
			ArrayList<Integer> localIssueIDList = DbCrudServer.getInstance(context).getIssueIDList();
			
			// 进行比较
			wipeDupleID(netIssueIDList, localIssueIDList, addJrnList, saveJrnList, delJrnList);
			
			// 添加期刊信息
			for (Integer addIssueID : addJrnList) {
				PdfDownloadListInfo addDownInfo = pdfDownloadListInfoMap.get(addIssueID);
				
				// Column order must match the 13 placeholders of insertIssueSql and the IssueInfo
				// table layout. The constants 1, 0 and "on" fill the second, third and fourth
				// columns.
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
				PdfDownloadListInfo saveIssueID2 = pdfDownloadListInfoMap.get(saveIssueID);
				
				// Kept issues are reset to on by issueMagguid, which is journalID@issueID, rather
				// than by issueID.
				sqlPlusObjMap.get(offIssueSqlByMatguid).add(new Object[]{"on",
																saveIssueID2.issueMagguID});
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
		saveList.clear();
		delList.clear();
		
		// Both lists are sorted in place, so the caller's lists are reordered; the merge below
		// relies on ascending order and compares each pair once, O(n log n) overall.
		Collections.sort(newlDList);
		Collections.sort(oldlDList);
		
		// 判断在线和本地列表ID是否相同
		int i = 0;
		int j = 0;
		// Merge walk over two sorted lists: equal IDs are kept, a smaller new ID is added, and a
		// smaller old ID is deleted. Example: old [1,3,5], new [3,4] gives save [3], add [4], del
		// [1,5].
		while (i < oldlDList.size() && j < newlDList.size()) {
			// equals is used, not ==, because Integer identity only holds in the small cached
			// range; comparing boxed values by reference would misclassify larger IDs.
			if (oldlDList.get(i).equals(newlDList.get(j))) {
				saveList.add(oldlDList.get(i));
				
				++i;
				++j;
			}else if (oldlDList.get(i) > newlDList.get(j)) {
				addList.add(newlDList.get(j));
				++j;
			}else{
				delList.add(oldlDList.get(i));
				++i;
			}
				
		}
		
		// 剩余部分处理
		while (i < oldlDList.size()) {
			delList.add(oldlDList.get(i));
			++i;
		}
		
		// New IDs left over have no local match and are added. If both lists are empty, all three
		// result lists stay empty.
		while (j < newlDList.size()) {
			addList.add(newlDList.get(j));
			++j;
		}
		
	}
	
	
	/*
	 * 获取父栏目文档方法
	 */
	public static int columnsDocGenerate(Context context, String pubServer, int siteid, int parentColumnId, long version) {
		String getColumnsUrl = pubServer + "getColumns";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(getColumnsUrl)
				 .append("?siteId=").append(siteid)
				 .append("&parentColumnId=").append(parentColumnId)
				 .append("&version=").append(version)
				 .append("&columnType=-1");
		// The file name depends on site and column but not on version, so a newer download
		// overwrites the same cached file.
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
		// The column is read back from the file just downloaded. If the download fails, whatever
		// file is already cached is read.
		Column c = ReaderHelper.getCurrentColumn(context, siteid, parentColumnId);
		return c;
	}
	
	/*
	 * 栏目推荐列表
	 */
	public static int recommendColumnTextFilesDocGenerate(Context context, String pubServer, int columnid, 
			String columnName, long version, int attId, ReaderApplication app,int lastfileid,int count) {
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
		// The suffix keeps this cache file apart from the plain one that has the same column,
		// lastfileid and count.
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
				byte[] buffer1;
				buffer1 = FileUtils.toBytes(in);
				if(buffer1!=null){
					String tempStr = new String(buffer1, "UTF-8").trim();
					// Only a body containing "list" is parsed. A missing or empty list returns
					// null, and an empty array returns an empty list.
					if (!StringUtils.isBlank(tempStr) && tempStr.contains("list")) {
						JSONObject jsonObjTemp = new JSONObject(tempStr);
						String articles = jsonObjTemp.getString("list");
						if(!StringUtils.isBlank(articles)){
							jsonArray = new JSONArray(articles);
							columnList = new ArrayList<HashMap<String, String>>();
							int listSize = jsonArray.length();
							if (jsonArray != null && listSize > 0) {
								for (int j = 0; j < listSize; j++) {
									// Each element is re-parsed from its string form, and every
									// value is flattened with toString, so nested objects become
									// JSON text.
									JSONObject jsonObj = new JSONObject(jsonArray.get(j).toString());
									HashMap<String, String> columnsMap = new HashMap<String, String>();
									for (Iterator iter = jsonObj.keys(); iter.hasNext();) {
										String key = (String) iter.next().toString();
										String value = (String) jsonObj.get(key).toString();
										columnsMap.put(key, value);
									}
									if (columnsMap.size() > 0)
										columnList.add(columnsMap);
								}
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
		String columnFileUrl = pubServer + "leaderView";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl).append("?start=").append(start).append("&count=").append(count)
				.append("&lastFileId=").append(lastFieldId);
				
		Log.i("ReaderHelper", "获取栏目稿件urlSB===" + urlSB);
		// lastFieldId does not change the file name, so pages with the same start and count
		// overwrite each other.
		String fileName = ReaderHelper.getColumnName("leaderView", attId, start, count);
		String folderName = "FounderReader" + File.separator + attId;
		
		Log.i("AAA", "AAA:urlSB:" + urlSB);
		return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace(), null, null, true);
	}
	
	
	public static int columnTextFilesDocGenerate(Context context, String pubServer, int columnid, long version,
                                                 int lastfileid, int rowNumber, int filenum, int attId, String userName, String passWord, String appId, String groupId) {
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
		System.out.println( "^^^^^^^^^^^^^^^^^"+logUrl);
		Log.i("AAA", "AAA-columnTextFilesDocGenerate:"+logUrl);
		String fileName = ReaderHelper.getColumnName("getArticles", columnid, lastfileid, filenum);	
		String folderName = "FounderReader" + File.separator + attId;
		return downloader.downFile2(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace());
	}
	

	public static int topArticlesTextFilesDocGenerate(Context context, String pubServer, int columnid, long version,
			int lastfileid, int rowNumber, int filenum, int attId) {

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
		downloader.downFile(context, fileUrl, "FounderReader", "about.htm", FileUtils.getStorePlace());
	}

	/*
	 * 获取接口地址
	 */
	public static void globalInterfaceServerConfig(Context context,String globalServer,int store){
		String strFileUrl = globalServer;
		downloader.downFile(context, strFileUrl, "FounderReader", "localInterfaceServer.cfg", store);
	}
	/*
	 * 读取App配置文件
	 */
	public static void getAppConfig(Context context,String appId,int store){
		String strFileUrl = context.getString(R.string.app_global_address)+"getConfig?appID="+appId;
		Log.i("ReaderHelper","ReaderHelper-getAppConfig-"+strFileUrl);
		downloader.downFile(context, strFileUrl, "FounderReader", "localInterfaceServer.cfg", store,strFileUrl,null,true);
	}
	
	/*
	 *得到APP层面配置
	 */
	public static void downAppConfigFile(Context context,String appConfig,String appId,int store){
		String fileUrl = appConfig+"getConfig"+"?appId="+appId;
		String strFileName = "getConfig_"+appId;
		downloader.downFile(context, fileUrl, "FounderReader", strFileName, store);
	}
	/*
	 *广告
	 */
	public static void downAdConfigFile(Context context,String adConfigAddress,int store){
		// With no address nothing is downloaded, and the ad file already cached stays in place.
		if(!StringUtils.isBlank(adConfigAddress)){
			String strFileName = "ycwbAd.plist";
			downloader.downFile(context, adConfigAddress, "FounderReader", strFileName, store);
		}
	}
}
