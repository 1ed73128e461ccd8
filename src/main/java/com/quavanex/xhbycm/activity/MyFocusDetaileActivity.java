/*
 * Shows one author's profile header, follow button and paged article list, using the FocusData
 * passed in the intent. onCreate reads that data and builds the views. Each onResume calls
 * initData, which fills the header and starts GetMyFocusDetailAsyntask. That task fetches counts
 * and article rows off the UI thread, then merges them into mData and binds NewsAdapter.
 * Pull-to-refresh restarts paging at offset 0, and reaching the bottom loads the next page while
 * hasMore is set. The follow button runs the add or cancel task, and the callbacks update the
 * button, a shared-preference flag and the counts; back press returns the follow state with result
 * code 1005.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.FocusData;
import com.quavanex.xhbycm.common.AddFocusAuthorAsyncTask;
import com.quavanex.xhbycm.common.CancelFocusAuthorAsyncTask;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NewUIRoundImageView;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   在我的关注详细页面 ， 添加至我的关注 回调 刷新列表
 * 
 *
 */

@SuppressLint("NewApi")
public class MyFocusDetaileActivity extends BaseActivity implements AddFocusAuthorAsyncTask.AddFocusAuthorListener,CancelFocusAuthorAsyncTask.CancelFocusAuthorListener{

	private View btn_left;
	
	private TextView title_view_title;
	private ListViewOfNews authorListview;
	private NewsAdapter myFocusNewsAdapter;
	private NewUIRoundImageView mNewUIRoundImageView;
	private TextView text_focus_detaile_name;
	private TextView text_focus_detaile_duty;
	private TextView text_focus_detaile_info;
	private TextView text_focus_articles;
	private TextView text_focus_fans;
	
	private TextView img_focus_detaile_cancel;
	/**
	 * Follow state mirrored by the button text; written back into current_focus_data in the
	 * callbacks and on back press, and returned to the caller.
	 */
	private boolean isSubAuthor;
	
	private TextView text_focus_detaile_noresult;
	private NfProgressBar myfocus_detaile_progress;
	
	
	private ReaderApplication readapp;
	
	
	protected ImageLoader imageLoader;
	
	/**
	 * Required intent extra; onCreate, initData and onBackPressed dereference it without a null
	 * check.
	 */
	private FocusData current_focus_data;
	
	/**
	 * Rows loaded so far: replaced when a page arrives with start at 0, appended otherwise. The
	 * last row's fileId is the cursor for the next page.
	 */
	public ArrayList<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();
	
	private Context mContext;

	/**
	 * Set only when an account is found, so it stays null for a logged-out user.
	 */
	private String my_userId;
	private String author_userId;
	
	private Account accountInfo;
	
	/**
	 * Both start at "0". They are written on the background thread in doInBackground and by
	 * getAuthorCount, and read on the UI thread to fill the header.
	 */
	private String countArticle = "0";
	private String countFan = "0";

	private View mHeaderView;
	
	private FooterView footerView;
	/**
	 * Row offset for the next request; it grows by each page's size and is reset to 0 only by the
	 * pull-to-refresh listener.
	 */
	private int start = 0;
    private int mFilenum = 20;
	/**
	 * Also picks the request type in doInBackground: false means first page plus counts, true
	 * means a cursor page.
	 */
	private boolean hasMore = false;//是否还有更多
	/**
	 * Hides the centre progress bar during a pull refresh, since the list shows its own refresh
	 * state.
	 */
	private boolean isPullRefresh = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_focus_detaile_activity);
		mContext = this;
		
		// getExtras() is null when the intent carries no extras, so this activity must be started
		// with "current_focus_data" set.
		current_focus_data = (FocusData) this.getIntent().getExtras().getSerializable("current_focus_data");
		Log.i("AAA", "current_focus_data--"+current_focus_data.getId());	
		initView();
		initListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, not only in onCreate, so returning from login or from
		// onActivityResult reloads the header and list with current data.
		initData();
	}

	/**
	 * @description 初始化控件
	 */
	private void  initView(){
		btn_left = findViewById(R.id.btn_left);
		title_view_title = (TextView)this.findViewById(R.id.textView1);
		myfocus_detaile_progress = (NfProgressBar)this.findViewById(R.id.myfocus_detaile_progress);
		text_focus_detaile_noresult = (TextView)this.findViewById(R.id.text_focus_detaile_noresult);
		authorListview = (ListViewOfNews) this.findViewById(R.id.my_focus_detaile_listview);
		
		// The header must be added before setAdapter in initAdapter; older ListView versions
		// reject addHeaderView after an adapter is set.
		mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.my_focus_detaile_listview_header, null);
		mNewUIRoundImageView = (NewUIRoundImageView) mHeaderView.findViewById(R.id.img_focus_detaile_photo);
		text_focus_detaile_name  = (TextView)mHeaderView.findViewById(R.id.text_focus_detaile_name);
		text_focus_detaile_duty  = (TextView)mHeaderView.findViewById(R.id.text_focus_detaile_duty);
		text_focus_detaile_info  = (TextView)mHeaderView.findViewById(R.id.text_focus_detaile_info);
		
		text_focus_articles = (TextView)mHeaderView.findViewById(R.id.text_focus_articles);
		text_focus_fans = (TextView)mHeaderView.findViewById(R.id.text_focus_fans);
		
		img_focus_detaile_cancel = (TextView)mHeaderView.findViewById(R.id.img_focus_detaile_cancel);

		authorListview.addHeaderView(mHeaderView);
		
		imageLoader = ImageLoader.getInstance();
		
		footerView = new FooterView(this.mContext);
		footerView.setTextView(this.mContext.getString(R.string.newslist_more_text));
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
		
		readapp = (ReaderApplication)this.getApplication();
		
		title_view_title.setText("记者空间");
		
		// setOverScrollMode exists from API 9.
		if (Build.VERSION.SDK_INT >= 9) {
			authorListview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

	}
	
	private void initData(){
		getAccountInfo();
		if(current_focus_data!=null){
			// An empty URL falls back to the default user drawable instead of a network load.
			if (!current_focus_data.getUrl().equals("")) { // 头像
				Glide.with(mContext).asBitmap().load(current_focus_data.getUrl())
				        .centerCrop()
				        .placeholder(R.drawable.me_icon_head)
				        .into(mNewUIRoundImageView);
			} else {
				Glide.with(mContext).asBitmap().load(R.drawable.user)
		                .centerCrop()
		                .into(mNewUIRoundImageView);
			}

			text_focus_detaile_name.setText(current_focus_data.getName()); // 姓名
			text_focus_detaile_duty.setText(current_focus_data.getDuty()); // 职务
			text_focus_detaile_info.setText(current_focus_data.getDescription()); // 介绍

			author_userId = current_focus_data.getId()+"";
			text_focus_articles.setText(countArticle);
			text_focus_fans.setText(countFan);
			if (author_userId != null && !author_userId.equals("")) {
				isPullRefresh = false;
				hasMore = false;
				getAuthorArticlesList(author_userId);
			}
		}
		// This sits outside the null check above, so it relies on current_focus_data being
		// non-null.
		setFocusAddOrCancel(current_focus_data.getIsSubAuthor());
		
	}
	
	private void initListener(){
		btn_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});
		//添加关注或者取消关注
		img_focus_detaile_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When offline the tap does nothing and shows no message.
				if(InfoHelper.checkNetWork(mContext)){
					if(ReaderApplication.isLogin){
						// The visible button text decides the action. It is set only by
						// setFocusAddOrCancel and the two end callbacks, so those strings must
						// match exactly.
						if (img_focus_detaile_cancel.getText().equals("取消关注")) {
							// Up to API 12, execute() is used. Later versions run tasks serially
							// under execute(), so the thread pool lets this request run alongside
							// a list load.
							if (Build.VERSION.SDK_INT <= 12) {
								new CancelFocusAuthorAsyncTask(MyFocusDetaileActivity.this, MyFocusDetaileActivity.this,
										ReaderApplication.siteid, my_userId, author_userId).execute();
							} else {
								new CancelFocusAuthorAsyncTask(MyFocusDetaileActivity.this, MyFocusDetaileActivity.this,
										ReaderApplication.siteid, my_userId, author_userId).executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR);
							}
						} else {
							if (Build.VERSION.SDK_INT <= 12) {
								// Reads the nickname from accountInfo, which assumes
								// getAccountInfo found an account whenever isLogin is true.
								new AddFocusAuthorAsyncTask(
										MyFocusDetaileActivity.this,MyFocusDetaileActivity.this,
										ReaderApplication.siteid, my_userId, accountInfo.getNickName(), author_userId,
										current_focus_data.getName()).execute();
							} else {
								new AddFocusAuthorAsyncTask(
										MyFocusDetaileActivity.this,MyFocusDetaileActivity.this,
										ReaderApplication.siteid, my_userId, accountInfo.getNickName(), author_userId,
										current_focus_data.getName()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						}

					}else {
						Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.setClass(MyFocusDetaileActivity.this,NewLoginActivity.class);
						MyFocusDetaileActivity.this.startActivity(intent);
						
					}
				}
			}
		});
		
		//receive  下拉刷新列表
		authorListview.setonRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {

			@Override
			public void onRefresh() {
				Log.e("AAAA", "AAAAA--onRefresh");
				// Resetting start and hasMore makes the task reload the first page and the counts,
				// then replace mData.
				start = 0;
				hasMore = false;
				isPullRefresh = true;

				getAuthorArticlesList(author_userId);

			}
		});

		
		
		//receive 滚到底部自动加载更多
        authorListview.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {

			@Override
			public void onGetBottom() {
			
				// hasMore becomes true only after a non-empty page, so bottom events are ignored
				// during the first load and after an empty page.
				if (hasMore) {
					isPullRefresh = false;
					getAuthorArticlesList(author_userId);
				}
			}
		});
		
        
        //添加 listview 滚动监听 ，自动显示加载更多
        authorListview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				if (firstVisibleItem > 0) {
					Log.i("AAA","AAA--onScroll--0");
					// The footer count check keeps the footer from being added twice while
					// scrolling. onPostExecute removes it again when paging ends.
					if (hasMore && authorListview.getFooterViewsCount() != 1) {
						authorListview.addFooterView(footerView);
					}
				} else {
					Log.i("AAA","AAA--onScroll--1");
				}
			}
		});
	}
	
	/**
	 * @description: 请求author 文章列表 （第一次进入 记者空间/下拉刷新/滚动到底部自动加载更多）
	 *
	 */
	private void getAuthorArticlesList(String author_userId){
		if(InfoHelper.checkNetWork(mContext)){
			if (Build.VERSION.SDK_INT <= 12) {
				new GetMyFocusDetailAsyntask().execute(author_userId);
			} else {
				new GetMyFocusDetailAsyntask()
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, author_userId);
			}
		}
	}

	private class GetMyFocusDetailAsyntask extends AsyncTask<String, String, ArrayList<HashMap<String, String>>>{
		@Override
		protected void onPreExecute() {
				// The centre spinner shows only for the first load on entering, not for refresh or
				// paging.
				if (!hasMore && !isPullRefresh ) {
					myfocus_detaile_progress.setVisibility(View.VISIBLE);
				}
				footerView
						.setTextView(mContext.getString(R.string.newslist_more_loading_text));
				footerView.setProgressVisibility(View.VISIBLE);
		}
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
			String strAuthorCount = "";
			ArrayList<HashMap<String, String>> data = null;
			// Counts are refreshed only for a first-page request, not for each later page.
			if (!hasMore) { // 只处理第一次加载的时候
				strAuthorCount = ReaderHelper.getAuthorCount(
						MyFocusDetaileActivity.this, params[0]);
				JSONObject js;
				try {
					js = new JSONObject(strAuthorCount);
					// optString gives "" when a key is missing, so the header can show an empty
					// count rather than "0".
					countArticle = js.optString("countArticle");
					countFan = js.optString("countFan");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (!hasMore) {
				data = ReaderHelper.getAuthorArticles(
						MyFocusDetaileActivity.this, params[0], start);
			} else {
				// Example: after a first page of 20 rows, start is 20 and hasMore is true. The
				// next bottom event requests offset 20 with the last row's fileId as the cursor.
				if (mData != null && mData.size() > 0) {
					data = ReaderHelper
							.getAuthorArticlesForLastFileId(
									MyFocusDetaileActivity.this,
									params[0],
									start,
									MapUtils.getInteger(mData.get(mData.size() - 1), "fileId"));
				} else {
					data = ReaderHelper.getAuthorArticles(MyFocusDetaileActivity.this, params[0], start);
				}
			}
			return data;
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			myfocus_detaile_progress.setVisibility(View.GONE);
			text_focus_articles.setText(countArticle);
			text_focus_fans.setText(countFan);
			if(result != null && result.size() > 0){
				authorListview.setVisibility(View.VISIBLE);
				text_focus_detaile_noresult.setVisibility(View.GONE);
				// A page at offset 0 drops the old rows and ends the pull-refresh indicator; later
				// pages are appended.
				if(start == 0){
					authorListview.onRefreshComplete();
					mData = result;
				}else{
					mData.addAll(result);
				}
				start += result.size();
				hasMore = true;
				// Registers the current row list for this author with DataAdapterFactory after
				// each non-empty page.
				DataAdapterFactory.setAuthorList(instance, mData, author_userId);
			}else {
				
				// A null or empty page ends paging and removes the footer. The no-result text
				// stays hidden in both branches.
				hasMore = false;
				authorListview.removeFooterView(footerView);
				if(start == 0){  //第一次进入取消关注不显示无结果的message
					authorListview.onRefreshComplete();
				}
				text_focus_detaile_noresult.setVisibility(View.GONE);
				
			}

			// The adapter is created on the first result, even an empty one. Later results are
			// pushed in through setData and notifyDataSetChanged.
			if(myFocusNewsAdapter == null){
				initAdapter();
			}else{
				Log.i("AAA", "AAA---data-id--mData--"+mData.toString());
				myFocusNewsAdapter.setData(mData);
				myFocusNewsAdapter.setIsMyFocus(true);
				myFocusNewsAdapter.setFocusDataInfo(current_focus_data);
				myFocusNewsAdapter.notifyDataSetChanged();
			}
			
		}
	}
	
	
	protected void initAdapter(){
		// The adapter receives the current mData list; when the task replaces mData later, the new
		// list is handed over through setData.
		myFocusNewsAdapter = new NewsAdapter(this, mData, 0, "", 0, null);
		myFocusNewsAdapter.setIsMyFocus(true);
		myFocusNewsAdapter.setFocusDataInfo(current_focus_data);
		authorListview.setAdapter(myFocusNewsAdapter);
	}
	
	
	/**
	 * 获取当前登录账号信息
	 */
	private void getAccountInfo() {
		// Called on each resume, so logging in elsewhere and returning here picks up the new
		// account.
		accountInfo = Account.checkAccountInfo();
		if (accountInfo != null) {
			my_userId = accountInfo.getUserId();
		}
		
		
	}

	@Override
	public void startAddFocusAuthor() {
		img_focus_detaile_cancel.setEnabled(false);
	}

	@Override
	public void endAddFocusAuthor(HashMap<String, String> result) {
		// The button is re-enabled first. If the result lacks "success", isSubAuthor keeps its
		// previous value and is still copied into current_focus_data.
		img_focus_detaile_cancel.setEnabled(true);				
		if(result.containsKey("success")){
			if(result.get("success").equals("true")){
				Toast.makeText(mContext, "添加关注成功", Toast.LENGTH_SHORT).show();
				img_focus_detaile_cancel.setText("取消关注");
				// Stores false after a successful follow and true after a successful unfollow; the
				// failure branches store the opposite value.
				saveIsRefresh(false);
				isSubAuthor = true;
				// Refetches the counts so the fan number reflects the change.
				getAuthorCount();
			}else{
				Toast.makeText(mContext, "添加关注失败,请稍后再试", Toast.LENGTH_SHORT).show();
				img_focus_detaile_cancel.setText("添加关注");
				saveIsRefresh(true);
				isSubAuthor = false;
			}
		}
		current_focus_data.setIsSubAuthor(isSubAuthor);
	}
	
	private void saveIsRefresh(Boolean isRefresh) {
	    // The flag lives in the private "helpMsg" preferences under "isRefresh"; commit() writes
	    // it synchronously before returning.
	    SharedPreferences sp = getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = sp.edit();
	    editor.putBoolean("isRefresh", isRefresh);
	    editor.commit();
	}
	

	@Override
	public void startCancelFocusAuthor() {
		img_focus_detaile_cancel.setEnabled(false);
	}

	@Override
	public void endCancelFocusAuthor(HashMap<String, String> result) {
		img_focus_detaile_cancel.setEnabled(true);
		if (result.containsKey("success")) {
			if (result.get("success").equals("true")) {
				Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
				img_focus_detaile_cancel.setText("添加关注");
				saveIsRefresh(true);
				isSubAuthor = false;
				getAuthorCount();
			} else {
				Toast.makeText(mContext, "取消失败,请稍后再试", Toast.LENGTH_SHORT).show();
				img_focus_detaile_cancel.setText("取消关注");
				saveIsRefresh(false);
				isSubAuthor = true;
			}
		}
		current_focus_data.setIsSubAuthor(isSubAuthor);
	}

	/**
	 * 设置按钮的显示状态 参数 true:取消关注显示 false；添加关注显示
	 * 
	 * @param isAdd
	 */
	private void setFocusAddOrCancel(boolean isAdd) {
		// true shows "取消关注" (unfollow), false shows "添加关注" (follow), and the field is kept in step
		// with the text.
		img_focus_detaile_cancel.setText(isAdd ? "取消关注" : "添加关注");
		isSubAuthor = isAdd;
		
	}

	private void getAuthorCount() {
		if (Build.VERSION.SDK_INT <= 12) {
			// Here new getAuthorCount() builds the inner AsyncTask class, which shares its name
			// with this method.
			new getAuthorCount().execute(author_userId);
		} else {
			new getAuthorCount().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, author_userId);
		}
	}

	/**
	 * 得到作者文章数和关注数量
	 * 
	 */
	private class getAuthorCount extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String strAuthorCount = ReaderHelper.getAuthorCount(
					MyFocusDetaileActivity.this, params[0]);
			return strAuthorCount;
		}

		@Override
		protected void onPostExecute(String result) {
			JSONObject js;
			try {
				// Parsing happens on the UI thread. On a JSON error the counts and labels keep
				// their previous values.
				js = new JSONObject(result);
				countArticle = js.optString("countArticle");
				countFan = js.optString("countFan");
				text_focus_articles.setText(countArticle);
				text_focus_fans.setText(countFan);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
	
	
	@Override
	public void onBackPressed() {
		// Result code 1005 with extra "isSubAuthorInt" gives the caller the final follow state,
		// including any change made here.
		current_focus_data.setIsSubAuthor(isSubAuthor);
        Log.i("onBackPressed","onBackPressed");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Log.i("AAA", "AAA---onBackPressed---"+isSubAuthor);
        bundle.putBoolean("isSubAuthorInt", isSubAuthor);
        intent.putExtras(bundle);
        setResult(1005,intent);
		
		
		this.finish();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 201 with result 10086 replaces the author data; onResume runs
		// afterwards and reloads the screen from it.
		if (requestCode == 201 && resultCode == 10086) {
			current_focus_data = (FocusData) data.getExtras().getSerializable("contentToFocusDetaile");
		}
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter holds this same list, so clearing it also empties the adapter's rows.
		if (mData != null) {
			mData.clear();
		}
	}
}
