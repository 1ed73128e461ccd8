/*
 * Fetches URLs over HttpURLConnection and returns the body either as one text string or as a file
 * saved under a directory. download reads the response itself. downFile first checks for an
 * existing file, then passes the stream from getInputStreamFromUrl to FileUtils. Each call
 * overwrites the shared url field, so concurrent calls on one instance share it.
 */
package com.galvovex.mobile.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {
	private URL url = null;

	/**
	 * 根据URL下载文本内容
	 * 
	 * @param urlStr
	 * @return
	 */
	public String download(String urlStr) {
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;
		System.out.println("down start");
		try {
			url = new URL(urlStr);
			System.out.println(1);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			System.out.println(2);
			System.out.println("urlConn="+urlConn);
			buffer = new BufferedReader(new InputStreamReader(
					urlConn.getInputStream()));
			System.out.println("buffer="+buffer);
			// readLine strips line endings and lines are appended with no separator, so a body of
			// "a\nb" comes back as "ab".
			while ((line = buffer.readLine()) != null) {
				sb.append(line);
				System.out.println("----"+line);
			}
		} catch (IOException e) {
			// On any I/O failure the text read so far is still returned, which is an empty string
			// if the connection itself failed.
			e.printStackTrace();
		} finally {
			try {
				if (buffer != null) {
					buffer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * 下载文件
	 * 
	 * @param urlStr
	 * @param sdCardDir
	 * @param fileName
	 * @return -1:文件下载出错 0:文件下载成功 1:文件已经存在
	 */
	public int downFile(String urlStr, String sdCardDir, String fileName) {
		InputStream inputStream = null;
		try {
			
			int result = -1;
			FileUtil fileUtil = new FileUtil();

			// An existing file returns 1 at once, with no network access.
			if (fileUtil.isFileExist(sdCardDir + File.separator + fileName)) {
				return 1;
			} else {
				inputStream = getInputStreamFromUrl(urlStr);
				// The whole response is read into memory as bytes before writing; if writeFile
				// returns false, result stays at -1.
				boolean writeFile = FileUtils.writeFile(FileUtils
						.toBytes(inputStream), sdCardDir, fileName);
				if (writeFile) {
					result = 0;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			// Runs on every path, including the early return, where the stream is still null.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 打开URL连接，返回其输入流
	 * 
	 * @param urlStr
	 * @return
	 * @throws IOException
	 */
	public InputStream getInputStreamFromUrl(String urlStr) throws IOException {
		url = new URL(urlStr);
		HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
		InputStream inputStream = urlConn.getInputStream();
		return inputStream;
	}

}
