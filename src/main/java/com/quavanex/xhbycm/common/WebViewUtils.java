/*
 * Saves news pages for offline reading. Image sources are pulled from the HTML and resolved to
 * absolute URLs, then downloaded into CACHE_FOLDER/newsID as files named newsID_index. The HTML is
 * rewritten to point at those names and written to the same folder. downloadHtmlFile needs the raw
 * list from getHtmlImgs and downloadHtmlImages the resolved list in the same order, because the
 * index is the only link between a src and its file. The page file name embeds the formatted
 * publish time, which isLatestNewsExist reads back to decide whether a newer version exists.
 */
package com.quavanex.xhbycm.common;

import android.content.Context;

import com.galvovex.mobile.common.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：WebView 数字报下载离线处理工具类
 */
public class WebViewUtils {

	/**
	 * 获取链接的基地址
	 */
	private static String getBaseUrl(String theUrl) {
		// Keeps everything up to and including the last slash, e.g. "a/b/c.html" gives "a/b/";
		// with no slash, lastIndexOf returns -1 and the result is empty.
		return theUrl.substring(0, theUrl.lastIndexOf('/') + 1);
	}

	/**
	 * 获取HTML中所有的图片地址
	 */
	public static ArrayList<String> getHtmlImgs(String htmlContent) {
		ArrayList<String> imgs = new ArrayList<String>();
		// The outer pattern finds whole img tags case-insensitively; the inner one pulls the src
		// value up to a quote, '>' or whitespace, so <img src="a.jpg"> yields a.jpg and an
		// unquoted src=a.jpg alt=x also yields a.jpg.
		Pattern p_image = Pattern.compile("<img.*src=(.*?)[^>]*?>",
				Pattern.CASE_INSENSITIVE);
		Matcher m_image = p_image.matcher(htmlContent);
		while (m_image.find()) {
			Matcher m = Pattern.compile("src=\"?(.*?)(\"|>|\\s+)").matcher(m_image.group());
			while (m.find()) {
				// Entries keep document order and duplicates, which the index-based file naming
				// downstream depends on.
				imgs.add(m.group(1));
			}
		}
		return imgs;
	}
	
	/**
	 * 将图片地址根据HTML链接转成绝对路径
	 */
	public static ArrayList<String> getAbsoluteHtmlImgs(String htmlUrl , String htmlContent,ArrayList<String> imgs) {
		 String baseUrl = getBaseUrl(htmlUrl);
		 ArrayList<String> absoluteImgs = new ArrayList<String>();
    	 for (int i = 0;i < imgs.size(); i++){
    		// Each entry is resolved against the page URL, so absolute and root-relative ones stay correct.
    		try {
    			absoluteImgs.add(new URL(new URL(htmlUrl), imgs.get(i)).toString());
    		} catch (MalformedURLException e) {
    			// When the page URL itself cannot be parsed, the fallback joins its base directory
    			// and the raw src as plain text.
    			absoluteImgs.add(baseUrl + imgs.get(i));
    		}
    	 }
    	 // The output has one entry per input, in the same order, so index i still refers to the
    	 // same image.
    	 return absoluteImgs;
	}
	
	/**
	 * 	下载WEBVIEW请求得到的图片地址
	 */
	public static void downloadHtmlImages(Context mContext,int newsID,ArrayList<String> absolutePics) {
		InputStream in = null;
		int imgsCounter = absolutePics.size(); //请求结果中的图片数量
			try {
				// The loop index names each file, so it advances even when a download yields
				// nothing, keeping file newsID_i matched to the i-th src.
				for (int i = 0; i < imgsCounter; i++) {
					in = FileUtils.getInputStream(absolutePics.get(i));
					if (in != null) {
						byte[] buffer = FileUtils.toBytes(in);
						// A null stream or empty byte array is skipped without writing a file.
						if (buffer != null && buffer.length > 0) {
							StringBuffer localFolderBuffer = new StringBuffer();
							StringBuffer localNameBuffer = new StringBuffer();
							localNameBuffer.append(newsID).append("_").append(i);
							localFolderBuffer.append(UrlConstants.CACHE_FOLDER).append(File.separator).
							append(newsID);
							FileUtils.writeFile(mContext, localFolderBuffer.toString(), localNameBuffer.toString(), buffer, FileUtils.getStorePlace());
						}
					}
				}
			} catch (IOException e) {
				// An IOException from any image ends the whole loop, so the images after it are
				// not downloaded.
				e.printStackTrace();
			} finally {
				if (in != null) {
					try{
						in.close();
					}catch(IOException e){
						e.printStackTrace();
					}
				}
			}
	}

	/**
	 * 根据URL下载离线页面
	 * params：newsID为字符串，pubtime为字符串，htmlContent为字符串，imgs不确定长度的URL字符串 
	 */
	public static void downloadHtmlFile(Context mContext,int newsID,String pubtime,String htmlContent,ArrayList<String> imgs) {
		String replacedContent = htmlContent;
		if(imgs !=null && imgs.size() != 0) {
			int imgCounter = imgs.size();
			//图片本地名称命名为相对路径 格式：newsID_序号
			for (int i = 0; i < imgCounter; i++) {
				StringBuffer localNameBuffer = new StringBuffer();
				localNameBuffer.append(newsID).append("_").append(i);
					// String.replace swaps every occurrence of the raw src for the bare local
					// name, which resolves against the folder the page is written into.
					replacedContent = replacedContent.replace(imgs.get(i), localNameBuffer.toString());
				}
		}
		
		//生成离线文件夹路径
		StringBuffer localFolderBuffer = new StringBuffer();
		localFolderBuffer.append(UrlConstants.CACHE_FOLDER).append(File.separator).
		append(newsID);
		//将HTML内容写入文件
		if(!StringUtils.isBlank(replacedContent)) {  //内容非空才写入
			// Blank content writes nothing; otherwise the page lands in the same
			// CACHE_FOLDER/newsID folder as its images.
			String fileName = WebViewUtils.getFileName(newsID, pubtime);
			FileUtils.writeFile(mContext,localFolderBuffer.toString(), fileName, replacedContent.getBytes(), FileUtils.getStorePlace());
		}
	 }
		
	/**
	 * 获取文章的离线名称
	 * @return 拼装好的本地HTML文件名
	 */
	public static String getFileName(int newsID,String pubtime) {
		StringBuffer fileNameBuffer = new StringBuffer();
		// Produces "<time as yyyy-MM-dd-HH-mm-ss>_<newsID>.html"; the time part uses only hyphens,
		// so the first '_' marks where it ends, which isLatestNewsExist relies on.
		fileNameBuffer.append(DateUtils.getFormatTime(pubtime,"yyyy-MM-dd-HH-mm-ss")).append("_").append(newsID).append(".html");
		return fileNameBuffer.toString();
	}
	
	/**
	 * 获取文章的离线名称
	 * @return 拼装好的本地HTML文件名
	 */
	public static String getFileName(int newsID) {
		StringBuffer fileNameBuffer = new StringBuffer();
		// Variant without a time part, e.g. newsID 42 gives "42.html"; such a name has no '_' for
		// isLatestNewsExist to split on.
		fileNameBuffer.append(newsID).append(".html");
		return fileNameBuffer.toString();
	}
		 
	/**
		 * 比较发布时间与文件名中的时间，判断是否有更新的文章
		 */
		public static boolean isLatestNewsExist(int newsID,String pubtime,String fileName) {
		    //格式化文章的发布时间
			String formatTime = DateUtils.getFormatTime(pubtime,"yyyy-MM-dd-HH-mm-ss");
			//取文件名中'_'之前的部分作为本地离线时间
			Timestamp localTimestamp = DateUtils.str2Timestamp(fileName.substring(0,fileName.indexOf('_')),"yyyy-MM-dd-HH-mm-ss");
			Timestamp lasterTimestamp = DateUtils.str2Timestamp(formatTime,"yyyy-MM-dd-HH-mm-ss");
			// True only when the publish time is strictly later than the time in the file name;
			// equal times give false. A fileName without '_' makes substring throw
			// StringIndexOutOfBoundsException.
			if(lasterTimestamp.getTime() - localTimestamp.getTime() > 0) {
				return true;
			}else {
				return false;
			}
		 }
}
