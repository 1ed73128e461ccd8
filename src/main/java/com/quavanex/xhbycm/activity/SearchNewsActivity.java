/*
 * Runs a keyword news search against the column server and shows the results, page by page, in a
 * list that grows as the user scrolls. A search can start from the search button, from the
 * keyboard's search action, or from a keyword passed in the launching intent. Each of these paths
 * calls initData to reset the result state and then calls submitSearch. submitSearch builds a GET
 * URL and fetches the results on a background AsyncTask. Back on the UI thread, it appends the
 * rows to mData, creates or refreshes the adapter, and shows either the loading footer or the
 * no-result mask. Reaching the bottom of the list asks for the next page only while mHasMore is
 * set.
 */
package com.quavanex.xhbycm.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.RegexStringUtils;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.ListViewOfNews.OnListViewGetBottomListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchNewsActivity extends BaseActivity implements OnClickListener {
	
	private static final String TAG = "SearchNewsActivity";
	private String columnId;
	private TextView title_view_title;
	private NewsAdapter mAdapter;
	private View mSearchBtn;
	private View mClearBtn;
	private EditText mKeyWord;
	private String mKeyWordsStr;
	private List<String> mKeyWords;
	private View loadingMask;

	public ArrayList<HashMap<String, String>> mData;
	private int mRowNumber;
	private ListViewOfNews mSearchListView;
	private int mLastfileid;
	/**
	 * Offset sent as "start" in the request. A new search from the button or the keyboard resets
	 * it to 0, and each next page moves it forward by mFilenum.
	 */
	protected int start = 0;
	private boolean mHasMore;
	private FooterView footerView;
	private View noResultMask;
	/**
	 * Page size sent as "count". With 20, the pages start at offsets 0, 20, 40 and so on.
	 */
	private int mFilenum = 20;
	private DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instance = this;
		mContext = this;

		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);
		setContentView(R.layout.activity_search);
		
		Intent intent = getIntent();
		columnId = intent.getStringExtra("columnId");
		initView();
	}

	/** 初始化界面 **/
	private void initView() {
		title_view_title = (TextView) findViewById(R.id.title_view_title);
		mSearchBtn = findViewById(R.id.bt_search_searchbt);
		mSearchBtn.setOnClickListener(this);
		mClearBtn = findViewById(R.id.bt_search_clearbt);
		mClearBtn.setOnClickListener(this);
		mKeyWord = (EditText) findViewById(R.id.et_search_keyword);
		loadingMask = findViewById(R.id.ll_search_loading_mask);
		mSearchListView = (ListViewOfNews) findViewById(R.id.lv_search_searchresult);
		mSearchListView.setOnGetBottomListener(new OnListViewGetBottomListener() {

			public void onGetBottom() {
				// submitSearch clears mHasMore at once, so more bottom events that arrive while a
				// request is pending do not move start forward again.
				if (mHasMore) {
					start += mFilenum;
					submitSearch(mKeyWordsStr);
				}
			}

		});
		Intent intent = getIntent();
		CharSequence intentKeyWord = intent.getCharSequenceExtra("mKeyWordsStr");
		initTitleView(getString(R.string.newssearch));
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		noResultMask = findViewById(R.id.ll_search_no_result);
		mKeyWord.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					result = true ;
					// initData reads the keyword and clears the earlier results before the
					// emptiness check, so the old state is reset even when the toast is shown.
					initData();
					if (mKeyWordsStr != null && mKeyWordsStr.length() > 0) {
						loadingMask.setVisibility(View.VISIBLE);
						start = 0;
						submitSearch(mKeyWordsStr);
					} else {
						Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
					}
				}
				
				return result;
			}

		});
		// A keyword from the intent starts a search at once, and start is still at its initial 0
		// at this point.
		if (intentKeyWord != null) {
			mKeyWord.setText(intentKeyWord);
			initData();
			if (mKeyWordsStr != null && mKeyWordsStr.length() > 0) {
				loadingMask.setVisibility(View.VISIBLE);
				submitSearch(mKeyWordsStr);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_search_searchbt:
			initData();
			
			start = 0;
			if (mKeyWordsStr != null && mKeyWordsStr.length() > 0) {
				loadingMask.setVisibility(View.VISIBLE);
				submitSearch(mKeyWordsStr);
			} else {
				//用户未输入内容，提示
				Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
			}
			break;
		
		case R.id.bt_search_clearbt:
			mKeyWord.setText(null);
			break;
		}
	}
	
	/**
	 * Must run before the first submitSearch of a new search, because onPostExecute only appends
	 * to mData. Setting mAdapter to null makes the next reply build a new adapter that carries the
	 * new keywords.
	 */
	private void initData() {
		mKeyWordsStr = mKeyWord.getText().toString();
		mData = new ArrayList<HashMap<String,String>>();
		mLastfileid = 0;
		mRowNumber = 0;
		
		mAdapter = null;
	}

	/** 提交搜索关键词并得到过滤条件 */
	private void submitSearch(String keyWordsStr) {
		// No further paging until this request has replied.
		mHasMore = false;
		footerView.setTextView(mContext
				.getString(R.string.newslist_more_loading_text));
		footerView.setProgressVisibility(View.VISIBLE);
		
		// The split keywords only reach an adapter when initAdapter runs, which is after the first
		// reply that has rows.
		mKeyWords = RegexStringUtils.splitKeyWordsStr(keyWordsStr);
		final ArrayList<NameValuePair> searchInfo = new ArrayList<NameValuePair>();
		// Parameters are added in this order, and the query string keeps that order.
		searchInfo.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
		searchInfo.add(new BasicNameValuePair("columnId", columnId));
		searchInfo.add(new BasicNameValuePair("key", keyWordsStr));
		searchInfo.add(new BasicNameValuePair("start", start + ""));
		searchInfo.add(new BasicNameValuePair("count", String.valueOf(mFilenum)));
		new AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>() {

			protected void onPreExecute() {
				
			}
			
			protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
				// createRequestStr appends "name=value&" pairs after "searchAll?", so the URL ends
				// with a trailing "&".
				String searchUrl = readApp.columnServer + "searchAll?";
				String requestUrl = createRequestStr(searchUrl, searchInfo);
				HttpUtils httpUtils = new HttpUtils();
				
				ArrayList<HashMap<String, String>> result = httpUtils.doRequestGet3(requestUrl);
				
				return result;
			}

			@Override
			protected void onPostExecute(ArrayList<HashMap<String, String>> result) {

				//隐藏软键盘
				if (getCurrentFocus() != null) {
					((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				
				loadingMask.setVisibility(View.GONE);
				// The code assumes more pages exist when a reply holds exactly 20 rows or when the
				// network check fails. For example, 20 rows keep the footer and enable paging,
				// while 7 rows remove the footer and stop it.
				if ((result != null && result.size() == 20) || !InfoHelper.checkNetWork(mContext)) {
					mHasMore = true;
				} else {
					mHasMore = false;
				}
				
				if (!mHasMore) {
					mSearchListView.removeFooterView(footerView);
				} else if (mSearchListView.getFooterViewsCount() == 0){
					mSearchListView.addFooterView(footerView);
				}
				// A null or empty reply leaves mData unchanged. The no-result mask depends on the
				// total number of rows collected so far, not on this page alone.
				if (result != null && result.size() > 0) {
					mData.addAll(result);
					DataAdapterFactory.setSearchList(SearchNewsActivity.this, mData);
					if (mAdapter == null) {
						initAdapter();
					} else {
						mAdapter.setData(mData);
						noResultMask.setVisibility(View.GONE);
						mAdapter.notifyDataSetChanged();
					}

				} 
				if (mData.size() == 0) {
					noResultMask.setVisibility(View.VISIBLE);
				} else {
					noResultMask.setVisibility(View.GONE);
				}
				
			}

		}.execute();
	}
	
	/**
	 * Each value is URL-encoded as UTF-8. For example, a key of "a b" becomes "key=a+b&". If the
	 * encoding were unsupported, an empty string would be returned in place of the URL.
	 */
	private String createRequestStr(String url,
			ArrayList<NameValuePair> searchInfo) {
		
		StringBuffer requestUrl = new StringBuffer(url);
		try {
			for (int i = 0; i < searchInfo.size(); i++) {
				requestUrl.append(searchInfo.get(i).getName());
				requestUrl.append("=");
				requestUrl.append(URLEncoder.encode(searchInfo.get(i).getValue(),"utf-8"));
				requestUrl.append("&");
			}
			
			return requestUrl.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return "";
	}

	/**
	 * Builds the adapter in search mode with the current keywords and attaches it to the list.
	 * Later pages only call setData and notifyDataSetChanged on this adapter.
	 */
	protected void initAdapter() {
		mAdapter = new NewsAdapter(this, mData,0, "", 0, null);
		
		mAdapter.setFromSearch(true);
		mAdapter.setSearchKeyWords(mKeyWords);
		mSearchListView.setAdapter(mAdapter);
	}
		
	
}
