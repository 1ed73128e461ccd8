/*
 * Shows a two-page live screen: a live list page and a chat page in a ViewPager, with tab buttons,
 * a header image and a bottom bar showing the news item's comment count. onCreate reads the column
 * id, column name and news id from the fragment arguments and caches application state.
 * onCreateView binds the views, builds the pager and starts a background fetch of the column
 * config for the header image. onResume fetches the comment count on a worker thread and posts it
 * back to the UI through a Handler. Tab clicks and page swipes both go through setButtonColor, so
 * the highlighted tab matches the visible page.
 */
package com.quavanex.xhbycm.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.CommentCommitActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.TabBarView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LiveRoomFragment extends Fragment implements View.OnClickListener {
	private String TAG = "SideNewsCurrentColumnFragment";
	protected Context mContext;
	/**
	 * Copied from ReaderApplication.siteid in onCreate and sent with the column config request in
	 * loadTopImage.
	 */
	private int siteID = 0;
	private int thisColumnID = 0;
	private String thisColumnName = "";

	public ArrayList<Column> columns = new ArrayList<Column>();
	private ColumnHelper columnHelper = null;

	//配置中栏目
	protected Column currentColumn = null;

	/**
	 * Written by getVersionByColumn; 0 when the helper has no stored row for the column.
	 */
	long columnVersion = 0;

	private List<Fragment> fragmentList;

	private ViewPager viewPager;

	// 保存上一条点击的标签下标
	private int oldIndex;

	private ImageLoadingListener animateFirstListener;
	private ImageLoader imageLoader;
	private ImageView topImageView;
	private TextView liveButton;
	private TextView chartButton;
	private View backButton;
	private View commentButton;

	private TextView commentCountText;

	private int thecommentCount;
	private int theNewsID;

	private boolean isShowCreateButtonColumn;

	/**
	 * Which tab is highlighted: pager page 0 maps to liveroom, and any other page maps to
	 * chatroom.
	 */
	public enum ButtonType {
		liveroom, chartroom
	}

	protected Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		mContext = getActivity();
		activity = getActivity();
		// readApp supplies columnServer and commentServer to the background requests further down.
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		readerMsg = activity.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
		readApp.isAdContiune = true;
		Log.i(TAG, "NewsListActivity===onCreate");
		isOnCreate = true;
		siteID = ReaderApplication.siteid;
		// Arguments must be set before onCreate; the calls on getArguments() here and in
		// getColumnInfo have no null guard.
		myMoveView = (HomeSideShowView) getArguments().getParcelable("myMoveView");
		if (activity instanceof BaseSlidingFragmentActivity) {
			((BaseSlidingFragmentActivity) activity).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}

		// Must run before onCreateView, because initViewPage, loadTopImage and the comment button
		// read thisColumnID and thisColumnName.
		getColumnInfo();
		TabBarView.isFirst = true;
		HomeSideShowActivity.isMainView = false;
		animateFirstListener = new AnimateFirstDisplayListener();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		activity = getActivity();
		View view = inflater.inflate(R.layout.main_news_live_column, container, false);
		// Order matters: initView assigns viewPager and the tab buttons, which initViewPage and
		// setButtonColor use next.
		initView(view);
		initViewPage();
		loadTopImage();
		return view;
	}

	/**
	 * Fetches the column config off the main thread, then shows its image in the header; nothing
	 * is shown if the result is null or the URL is blank.
	 */
	private void loadTopImage() {
		new AsyncTask<Void, Void, Column>() {

			@Override
			protected Column doInBackground(Void... params) {
				Column result = ReaderHelper.getColumnConfig(mContext, readApp.columnServer, siteID, thisColumnID, oldVersion);
				return result;
			}

			@Override
			protected void onPostExecute(Column result) {
				if (result != null) {
					String imageUrl = result.getColumnImgUrl();
					if (!StringUtils.isBlank(imageUrl)) {
						imageLoader.displayImage(imageUrl, topImageView, null, animateFirstListener);
					}
				}
			}
		}.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Without a network the count is not requested, so the text keeps whatever it last showed.
		if (InfoHelper.checkNetWork(mContext)) {
			getNewsCommentCount();
		}
	}

	protected void initView(View view) {
		columnHelper = new ColumnHelper(mContext);
		viewPager = (ViewPager) view.findViewById(R.id.live_vp);
		liveButton = (TextView) view.findViewById(R.id.tv_live_button);
		liveButton.setOnClickListener(this);
		chartButton = (TextView) view.findViewById(R.id.tv_chart_button);
		chartButton.setOnClickListener(this);
		setButtonColor(ButtonType.liveroom);
		backButton = view.findViewById(R.id.back_bt);
		backButton.setOnClickListener(this);
		commentButton = view.findViewById(R.id.view_btn_comment);
		commentButton.setOnClickListener(this);
		commentCountText = (TextView) view.findViewById(R.id.view_bottom_comment_num);
		commentCountText.setOnClickListener(this);
		View viewComment = view.findViewById(R.id.view_bottom_comment);
		viewComment.setOnClickListener(this);

		topImageView = (ImageView) view.findViewById(R.id.live_top_image);
		// The shadow overlay is hidden on API levels below 19.
		if (Build.VERSION.SDK_INT < 19) {
			View imageShadow = view.findViewById(R.id.image_shadow);
			imageShadow.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the helper, looks up the stored row and sets columnVersion to its version, or to 0 if
	 * there is none. A null column leaves columnVersion unchanged. Being synchronized keeps this
	 * open/close pair from interleaving with updateColumnVersion.
	 */
	public synchronized void getVersionByColumn(Column column) {
		if (column != null) {
			columnHelper.open();
			Column column2 = columnHelper.select(column);
			if (column2 != null) {
				columnVersion = column2.getColumnVersion();
			} else {
				columnVersion = 0;
			}
			columnHelper.close();
		}
	}

	/**
	 * Same open/close pattern as getVersionByColumn; a null column is ignored.
	 */
	public synchronized void updateColumnVersion(Column column, int newVersion) {
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, newVersion);
			columnHelper.close();
		}
	}

	/**
	 * 当前内容绑定版本号
	 */
	private long oldVersion = 0;
	/**
	 * 电子报数据最新版本号
	 */
	private long newVersion = -1;

	// 从参数中获取栏目信息
	private void getColumnInfo() {
		// Missing keys fall back to 0 and "". Bundle.getInt also returns 0 when "newsid" is
		// absent.
		Bundle bundle = getArguments();
		thisColumnID = bundle.containsKey("thisAttID") ? bundle.getInt("thisAttID") : 0;
		thisColumnName = bundle.containsKey("theCurrentColumnName") ? bundle.getString("theCurrentColumnName") : "";

		theNewsID = bundle.getInt("newsid");
		// currentColumn carries only the id and the name; no other Column fields are set here.
		currentColumn = new Column();
		currentColumn.setColumnID(thisColumnID);
		currentColumn.setColumnName(thisColumnName);
	}

	private HomeSideShowView myMoveView;
	private SharedPreferences readerMsg;
	protected ReaderApplication readApp = null;
	private boolean isOnCreate = false;
	private HorizontalScrollView mHorizontalScrollView;
	boolean isHashMore;
	private int scrollIndex = 0;
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
	public boolean isNewsView;
	int thisColumnTopNum;

	private static final String COLYMNS_NEWS_PAGE = "ColumnsNewsPage";
	private static final String theParentColumnName = "直播";
	private static final int theParentColumnId = 0;

	/**
	 * Both pages get the same keys. For example, thisColumnID 42 gives columnId "42". The live
	 * page receives this fragment's own arguments Bundle, modified in place. The chat page gets a
	 * clone, so later changes to one page's Bundle do not reach the other.
	 */
	private void initViewPage() {
		Fragment frag = new LiveListFragment();
		Bundle bundle = getArguments();
		bundle.putBoolean("isCollect", false);
		bundle.putInt("theParentColumnId", thisColumnID);
		bundle.putString("columnId", thisColumnID + "");
		bundle.putString("theParentColumnName", thisColumnName);

		frag.setArguments(bundle);
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(frag);
		frag = new LiveChartFragment();
		Bundle bundle1 = (Bundle) bundle.clone();
		frag.setArguments(bundle1);
		fragmentList.add(frag);
		// The child fragment manager keeps both pages nested under this fragment's lifecycle.
		viewPager.setAdapter(new LiveFragmentPagerAdapter(this.getChildFragmentManager()));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * Serves pages by position from fragmentList, which initViewPage fills with exactly two
	 * entries.
	 */
	class LiveFragmentPagerAdapter extends FragmentPagerAdapter {
		public LiveFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragmentList.get(arg0);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int i) {
			// Keeps the tab colors in step when the user swipes instead of tapping a tab.
			if (i == 0) {
				setButtonColor(ButtonType.liveroom);
			} else {
				setButtonColor(ButtonType.chartroom);
			}
		}
	}

	/**
	 * The selected tab gets column_tab_color and the other tab gets black. The two cases cover
	 * both enum values.
	 */
	private void setButtonColor(ButtonType type) {
		switch (type) {
		case liveroom:
			liveButton.setTextColor(activity.getResources().getColor(R.color.column_tab_color));
			chartButton.setTextColor(activity.getResources().getColor(R.color.black));
			break;
		case chartroom:
			liveButton.setTextColor(activity.getResources().getColor(R.color.black));
			chartButton.setTextColor(activity.getResources().getColor(R.color.column_tab_color));
		}
	}

	@Override
	public void onClick(View v) {
		// Tapping the bottom comment area, the count text or the chat tab all switch to page 1,
		// the chat page.
		switch (v.getId()) {
		case R.id.view_bottom_comment:
		case R.id.view_bottom_comment_num:
		case R.id.tv_chart_button:
			viewPager.setCurrentItem(1);
			break;
		case R.id.view_btn_comment: {
			Intent mIntent = new Intent();
			// Writes the same keys as initViewPage into the arguments Bundle in place and forwards
			// it to CommentCommitActivity.
			Bundle mBundle = getArguments();
			mBundle.putBoolean("isCollect", false);
			mBundle.putInt("theParentColumnId", thisColumnID);
			mBundle.putString("columnId", thisColumnID + "");
			mBundle.putString("theParentColumnName", thisColumnName);
			mIntent.putExtras(mBundle);
			mIntent.setClass(mContext, CommentCommitActivity.class);
			startActivity(mIntent);
			break;
		}
		case R.id.back_bt: {
			getActivity().finish();
			break;
		}
		case R.id.tv_live_button:
			viewPager.setCurrentItem(0);
			break;
		default:
			break;
		}
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by every instance; synchronized because loading callbacks may
		 * add to it concurrently.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				// The 2000 ms fade-in and the URI record happen only when a bitmap actually
				// arrived.
				FadeInBitmapDisplayer.animate(imageView, 2000);
				displayedImages.add(imageUri);
			}
		}
	}

	/**
	 * Passed as the last argument of getCommentCountOfNews.
	 */
	private final static int getcommentcount = 1;

	// 获取新闻的评论总数
	public void getNewsCommentCount() {
		// The Handler is created on the calling thread, the main thread when reached from
		// onResume, so handleMessage updates the view there. The count travels in the message's
		// what field: a count of 15 goes through sendEmptyMessage(15), arrives as msg.what 15, and
		// shows as "15".
		final Handler inithandler = new Handler() {
			public void handleMessage(Message msg) {
				setNewsCommentCount(msg.what);

			}
		};

		new Thread() {
			public void run() {
				int count = 0;
				count = ReaderHelper.getCommentCountOfNews(readApp.commentServer, theNewsID, 0, 0, getcommentcount);
				inithandler.sendEmptyMessage(count);
			};
		}.start();
	}

	/**
	 * Shows the count as text and keeps it in thecommentCount.
	 */
	public void setNewsCommentCount(int comment) {
		commentCountText.setText(comment + "");
		thecommentCount = comment;
		commentCountText.invalidate();
	}
}
