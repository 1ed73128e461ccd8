/*
 * Sends a follow-author request off the main thread and reports it to a listener. onPreExecute
 * tells the listener the request is starting. doInBackground builds form pairs from the values
 * given to the constructor and passes them, with the activity, to ReaderHelper.FocusAuthorAdd.
 * onPostExecute hands the returned map back to the listener. The execute arguments are ignored, so
 * all input comes from the constructor.
 */
package com.quavanex.xhbycm.common;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 异步加载添加关注作者线程
 */
public class AddFocusAuthorAsyncTask extends AsyncTask<String, String, HashMap<String, String>> {

	private AddFocusAuthorListener listener;
	private Activity context;
	
	private int siteID;
	private String userID;
	private String userName;
	private String authorID;
	private String authorName;
	
	public AddFocusAuthorAsyncTask(AddFocusAuthorListener listener, Activity context, int siteID, String userID, String userName, String authorID, String authorName) {
		this.listener = listener;
		this.context = context;
		this.siteID = siteID;
		this.userID = userID;
		this.userName = userName;
		this.authorID = authorID;
		this.authorName = authorName;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		listener.startAddFocusAuthor();
	}
	
	@Override
	protected HashMap<String, String> doInBackground(String... params) {
		
		ArrayList<NameValuePair> info = new ArrayList<NameValuePair>();
		try {
			info.add(new BasicNameValuePair("siteID", siteID + ""));
			info.add(new BasicNameValuePair("userID", userID));
			// Both names are URL-encoded as UTF-8. If encoding throws, the pairs after the failing
			// one are never added, but the partial list is still passed to FocusAuthorAdd.
			info.add(new BasicNameValuePair("userName", URLEncoder.encode(userName, "UTF-8")));
			info.add(new BasicNameValuePair("authorID", authorID));
			info.add(new BasicNameValuePair("authorName", URLEncoder.encode(authorName, "UTF-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HashMap<String, String> result = ReaderHelper.FocusAuthorAdd(context, info);
		
		return result;
		
	}
	
	@Override
	protected void onPostExecute(HashMap<String, String> result) {
		super.onPostExecute(result);
		listener.endAddFocusAuthor(result);
	}
	
	/**
	 * The start and end callbacks run in the AsyncTask's pre- and post-execute steps, one on each
	 * side of the background request.
	 */
	public interface AddFocusAuthorListener {
		public void startAddFocusAuthor();
		public void endAddFocusAuthor(HashMap<String, String> result);
	}

}
