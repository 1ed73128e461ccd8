/*
 * Shows two paged lists for one news item, comments on page 0 and follow-up questions on page 1,
 * each a CommentCommentListFragment told apart by its "type" argument. onCreate copies the
 * fragment arguments into fields through getColumnInfo, onCreateView finds the views and builds
 * the pager, and each onResume fetches both counts on a worker thread. The counts come back
 * through a Handler to label the two tab buttons. The tab highlight follows the selected page
 * through MyOnPageChangeListener. The comment button opens CommentCommitActivity with the news
 * fields and the current page index, so a new entry targets the list being viewed.
 */
package com.quavanex.xhbycm.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.CommentCommitActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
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

/**
 * Fragment - 显示稿件的评论和追问两个分页列表
 */
@SuppressLint("HandlerLeak")
public class CommentFragment extends Fragment implements OnClickListener {

	private static final String COLYMNS_NEWS_PAGE = "ColumnsNewsPage";

	private String TAG = "SideNewsCurrentColumnFragment";

	protected Activity activity;

	private boolean isBollet;
	private int siteID = 0;
	private String columnId;// 栏目id，在读稿子用
	private int theNewsID;// 稿件id，在添加和获取评论时用
	private String theNewsTitle;// 稿件title，在添加和获取评论时用
	private String theShareUrl;// 分享页地址
	private int currentID;
	private int colectID;
	private boolean isCollect;

	private boolean isShowCreateButtonColumn;// 增加新建内容按钮

	private int thisColumnID = 0;
	private String thisColumnName = "";// 前页面传入栏目名称

	public ArrayList<Column> columns = new ArrayList<Column>();
	private ColumnHelper columnHelper = null;

	protected Column currentColumn = null;

	long columnVersion = 0;

	int thisColumnTopNum;// 当前分页列表顶部栏目个数

	private int scrollIndex = 0;

	private boolean isOnCreate = false;

	/**
	 * Static, so every instance sees the value written by whichever instance ran getColumnInfo
	 * last.
	 */
	private static int theParentColumnId = 0;

	/**
	 * Replaced in getColumnInfo by the "theParentColumnName" argument, which becomes null when the
	 * key is absent.
	 */
	private static String theParentColumnName = "直播";
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();

	private int type;
	private ViewPager viewPager;// 页卡内容
	private TextView liveButton;
	private TextView chartButton;
	private View comment;
	private List<Fragment> fragmentList;
	private SharedPreferences readerMsg;
	private boolean isFromImage;// 标识是由ImageActivity跳转的
	private String fullNodeName;// 新增栏目路径字段

	private HorizontalScrollView mHorizontalScrollView;
	public boolean isNewsView;

	/**
	 * Selects the tab highlight: liveroom matches page 0 and chartroom matches page 1.
	 */
	public static enum ButtonType {
		liveroom, chartroom
	}

	// 创建准备就绪
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		mContext = getActivity();
		activity = getActivity();
		readApp = (ReaderApplication) activity.getApplication();
		// Registers the host activity with the application object.
		readApp.addActivity(activity);

		readerMsg = activity.getSharedPreferences(
				"readerMsg",
				android.content.Context.MODE_PRIVATE);

		// 广告动画已完成，可以打开列表页
		readApp.isAdContiune = true;

		Log.i(TAG, "NewsListActivity===onCreate");
		isOnCreate = true;

		siteID = ReaderApplication.siteid;

		// The arguments must be set before onCreate, since getColumnInfo reads them with no null
		// check.
		getColumnInfo();

		// 设置首次进入的标识
		TabBarView.isFirst = true;

		// 是否进入首页的默认的栏目
		HomeSideShowActivity.isMainView = false;

		// The image listener and loader are prepared here so they exist before any view work
		// begins.
		animateFirstListener = new AnimateFirstDisplayListener();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Refreshed here because initView builds ColumnHelper from mContext and the click handlers
		// start activities from it.
		mContext = getActivity();
		activity = getActivity();
		View view = inflater.inflate(R.layout.main_news_comment, container,
				false);
		// initView must run first, since initViewPage installs the adapter on the viewPager it
		// finds.
		initView(view);
		initViewPage();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Counts are refetched on every resume, for example after returning from
		// CommentCommitActivity, and only when a network is available.
		if (InfoHelper.checkNetWork(mContext)) {
			getNewsCommentCount();
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("WorldWriteableFiles")
	protected void initView(View view) {

		columnHelper = new ColumnHelper(mContext);

		viewPager = (ViewPager) view.findViewById(R.id.live_vp);
		liveButton = (TextView) view.findViewById(R.id.tv_live_button);
		liveButton.setOnClickListener(this);
		chartButton = (TextView) view.findViewById(R.id.tv_chart_button);
		chartButton.setOnClickListener(this);
		commentBackBtn = view.findViewById(R.id.view_btn_left);
		commentBackBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the whole host activity, not just this fragment.
				activity.finish();
			}
		});
		comment = view.findViewById(R.id.comment);
		comment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// isBollet is forced to false and isTopCommentBtn to true. "type" carries the
				// visible page, 0 for comments and 1 for follow-ups.
				bundle.putBoolean("isBollet", false);
				bundle.putInt("newsid", theNewsID);
				bundle.putString("newsTitle", theNewsTitle);
				bundle.putString("shareUrl", theShareUrl);
				bundle.putInt("currentID", currentID);
				bundle.putInt("colectID", colectID);
				bundle.putBoolean("isCollect", isCollect);
				bundle.putBoolean("isTopCommentBtn", true);
				bundle.putInt("theParentColumnId", theParentColumnId);
				bundle.putString("columnId", columnId);
				bundle.putString("theParentColumnName", theParentColumnName);
				bundle.putSerializable("column", currentColumn);
				bundle.putInt("type", viewPager.getCurrentItem());
				intent.putExtras(bundle);
				intent.setClass(mContext, CommentCommitActivity.class);
				startActivity(intent);
			}
		});

		// Starts with the first tab highlighted, matching the pager's default page 0.
		setButtonColor(ButtonType.liveroom);
	}

	/**
	 * Loads the stored version for the column through ColumnHelper, or 0 when no row matches. A
	 * null column leaves columnVersion unchanged. synchronized keeps open/select/close calls from
	 * different threads on this instance from interleaving.
	 */
	public synchronized void getVersionByColumn(Column column) {
		if (column != null) {
			columnHelper.open();
			Column c = columnHelper.select(column);
			if (c != null) {
				columnVersion = c.getColumnVersion();
			} else {
				columnVersion = 0;
			}
			columnHelper.close();
		}
	}

	/**
	 * Stores iVersion for the column, creating the row if needed. A null column is ignored.
	 */
	public synchronized void updateColumnVersion(Column column, int iVersion) {
		if (column != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(column, iVersion);
			columnHelper.close();
		}
	}

	/**
	 * 获取该实例要展示的数据
	 */
	private void getColumnInfo() {
		Bundle bundle = getArguments();

		// Both keys are optional and default to 0 and "".
		thisColumnID = (bundle.containsKey("thisAttID")) ? bundle
				.getInt("thisAttID") : 0;
		thisColumnName = (bundle.containsKey("theCurrentColumnName")) ? bundle
				.getString("theCurrentColumnName") : "";

		theNewsID = bundle.getInt("newsid");

		currentColumn = new Column();
		currentColumn.setColumnID(thisColumnID);
		currentColumn.setColumnName(thisColumnName);
		isBollet = bundle.getBoolean("isBollet");
		System.out.println("CommentListActivity--" + isBollet);
		columnId = bundle.getString("columnId");
		theNewsID = bundle.getInt("newsid");
		theNewsTitle = bundle.getString("newsTitle");
		theShareUrl = bundle.getString("shareUrl");
		currentID = bundle.getInt("currentID");
		colectID = bundle.getInt("colectID");
		isCollect = bundle.getBoolean("isCollect");
		theParentColumnId = bundle.getInt("theParentColumnId");
		theParentColumnName = bundle.getString("theParentColumnName");
		isFromImage = bundle.getBoolean("isFromImage", false);
		// Replaces the column built above. Without a "column" entry, currentColumn becomes null
		// and fullNodeName falls back to the parent column name.
		currentColumn = (Column) bundle.getSerializable("column");
		if (currentColumn != null) {
			fullNodeName = currentColumn.getFullNodeName();
		} else {
			fullNodeName = theParentColumnName;
		}
	}

	@SuppressWarnings("unchecked")
	private void initViewPage() {
		Fragment fragment1 = new CommentCommentListFragment();
		// The fragment's own arguments bundle is changed in place and given to the first page, so
		// both share one object. The second page gets a clone so that its "type" of 1 does not
		// overwrite the first page's 0.
		Bundle bundle = getArguments();
		bundle.putBoolean("isCollect", false);
		bundle.putInt("theParentColumnId", thisColumnID);
		// The column id is passed as text, so 12 becomes "12".
		bundle.putString("columnId", new StringBuilder().append(thisColumnID)
				.toString());
		bundle.putString("theParentColumnName", thisColumnName);
		bundle.putInt("type", 0);
		fragment1.setArguments(bundle);

		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(fragment1);

		Fragment fragment2 = new CommentCommentListFragment();
		Bundle bundle2 = (Bundle) bundle.clone();
		bundle2.putInt("type", 1);
		fragment2.setArguments(bundle2);
		fragmentList.add(fragment2);

		// Uses the child manager because the pages are nested inside this fragment.
		viewPager.setAdapter(new LiveFragmentPagerAdapter(
				getChildFragmentManager()));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * The selected tab gets column_tab_color and a selected border, and the other tab gets black
	 * text and a normal border.
	 */
	private void setButtonColor(ButtonType type) {
		switch (type) {
		case liveroom:
			liveButton.setTextColor(activity.getResources().getColor(
					R.color.column_tab_color));
			liveButton
					.setBackgroundResource(R.drawable.comment_left_border_selected_bg);
			chartButton.setTextColor(activity.getResources().getColor(
					R.color.black));
			chartButton
					.setBackgroundResource(R.drawable.comment_right_border_nomal_bg);
			break;
		case chartroom:
			liveButton.setTextColor(activity.getResources().getColor(
					R.color.black));
			liveButton
					.setBackgroundResource(R.drawable.comment_left_border_nomal_bg);
			chartButton.setTextColor(activity.getResources().getColor(
					R.color.column_tab_color));
			chartButton
					.setBackgroundResource(R.drawable.comment_right_border_selected_bg);
			break;
		}
	}

	/**
	 * Serves the two prebuilt pages from fragmentList, so getCount is 2.
	 */
	class LiveFragmentPagerAdapter extends FragmentPagerAdapter {
		public LiveFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}

	private class MyOnPageChangeListener implements OnPageChangeListener {

		// arg0 :当前页面，及你点击滑动的页面 arg1:当前页面偏移的百分比 arg2:当前页面偏移的像素位置
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Page 0 highlights the first tab, and any other index highlights the second.
			if (position == 0) {
				setButtonColor(ButtonType.liveroom);
			} else {
				setButtonColor(ButtonType.chartroom);
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_bt:
			getActivity().finish();

			break;

		case R.id.tv_live_button:
			viewPager.setCurrentItem(0);
			break;

		// The case labels fall through, so these three ids all switch to page 1.
		case R.id.view_bottom_comment:
			// 单击缩放查看评论页面
		case R.id.view_bottom_comment_num:
		case R.id.tv_chart_button:

			viewPager.setCurrentItem(1);

			break;
		case R.id.view_btn_comment:
			Intent intent = new Intent();
			// Writes into the same arguments bundle that the first page holds, with "type" set to
			// the visible page.
			Bundle bundle = getArguments();
			bundle.putBoolean("isCollect", false);
			bundle.putInt("theParentColumnId", thisColumnID);
			bundle.putString("columnId", new StringBuilder().append(thisColumnID)
					.toString());
			bundle.putString("theParentColumnName", thisColumnName);
			bundle.putInt("type", viewPager.getCurrentItem());
			intent.putExtras(bundle);
			intent.setClass(mContext, CommentCommitActivity.class);
			startActivity(intent);

			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	public void getNewsCommentCount() {
		// Created on the calling thread, the main thread when called from onResume, so
		// handleMessage updates the views on the UI thread.
		final Handler inithandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				setNewsCommentCount(msg.arg1,msg.arg2);
			}
		};

		new Thread() {
			@Override
			public void run() {

				int liveCount=0;
				int chartCount=0;
				// Checked again inside the thread. When offline, both counts stay 0 and the tabs
				// read "评论0" and "追问0".
				if (InfoHelper.checkNetWork(mContext)) {
					// The third argument selects the list: 0 for comments and 1 for follow-ups.
					liveCount = ReaderHelper.getCommentCountOfNewsYX5(readApp.commentServer,
							theNewsID,0, 0);
					chartCount = ReaderHelper.getCommentCountOfNewsYX5(readApp.commentServer,
							theNewsID,1, 0);
				}

				Message msg = new Message();
				// arg1 and arg2 carry the two counts without needing an object.
				msg.arg1 = liveCount;
				msg.arg2 = chartCount;
				inithandler.sendMessage(msg);
			}
		}.start();
	}

	public void setNewsCommentCount(int count,int chartCount) {
		// Only the comment count is kept in a field. The follow-up count goes straight to the
		// label.
		thecommentCount = count;
		liveButton.setText("评论" + count);
		chartButton.setText("追问"+chartCount);
	}

	/**
	 * Fades each successfully loaded image in over 2000 ms and records its URI in a static
	 * synchronized list shared by every instance. A null bitmap is neither animated nor recorded.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// The cast requires the listener to be attached only to ImageView targets.
			ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				FadeInBitmapDisplayer.animate(imageView, 2000);
				displayedImages.add(imageUri);
			}
		}
	}

	protected Context mContext;

	// 设置缓存图片请求的字段
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	boolean isHashMore;

	protected ReaderApplication readApp = null;

	private long oldVersion = 0;
	private long newVersion = -1;

	private int oldIndex;

	private int thecommentCount;

	private View commentBackBtn;
}
