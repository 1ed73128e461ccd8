/*
 * Cancels the current user's follow of an author off the UI thread and reports back through a
 * listener. onPreExecute calls startCancelFocusAuthor, doInBackground sends siteID, userID and
 * authorID to ReaderHelper.FocusAuthorCancel, and onPostExecute passes the returned map to
 * endCancelFocusAuthor. Strings passed to execute are not used.
 */
package com.quavanex.xhbycm.common;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CancelFocusAuthorAsyncTask extends AsyncTask<String, Void, HashMap<String, String>>{

	private CancelFocusAuthorListener listener;
	private Activity context;
	private int siteid;
	private String my_userId;
	private String author_userId;
	
	
	public CancelFocusAuthorAsyncTask(
			CancelFocusAuthorListener listener,
			Activity context,
			int siteid, 
			String my_userId, String author_userId) {
		
		this.listener = listener;
		this.context = context;
		this.siteid = siteid;
		this.my_userId = my_userId;
		this.author_userId = author_userId;
		
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Runs on the UI thread before doInBackground starts.
		listener.startCancelFocusAuthor();
		
	}
	@Override
	protected HashMap<String, String> doInBackground(String... params) {
		
		ArrayList<NameValuePair> authorCancelInfo = new ArrayList<NameValuePair>();
		
		// The int site id is sent as its decimal text, so 5 becomes "5".
		authorCancelInfo.add(new BasicNameValuePair("siteID", 
				new StringBuilder().append(siteid).toString()));
		authorCancelInfo.add(new BasicNameValuePair("userID", my_userId));
		authorCancelInfo.add(new BasicNameValuePair("authorID", author_userId));

		HashMap<String, String> result = ReaderHelper.FocusAuthorCancel(context, authorCancelInfo);
		
		return result;
	}
	
	@Override
	protected void onPostExecute(HashMap<String, String> result) {
		super.onPostExecute(result);
		// Runs on the UI thread. The listener receives whatever FocusAuthorCancel returned,
		// including null.
		listener.endCancelFocusAuthor(result);
	}
	
	public interface CancelFocusAuthorListener{
		public void startCancelFocusAuthor();
		public void endCancelFocusAuthor(HashMap<String, String> result);
    }

}
