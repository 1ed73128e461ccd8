/*
 * A support-library fragment that shows two header buttons above a ViewPager which currently holds
 * a single MyCommentListFragment page. onCreate captures the host activity, the application
 * object, the "readerMsg" preferences and the shared ImageLoader. onCreateView inflates the
 * layout, wires the views in initView, then builds the pager in initViewPage. Page selection calls
 * setButtonColor so the header highlight follows the pager, and a click on the live button moves
 * the pager to page 0. getVersionByColumn and updateColumnVersion read and write a column's cached
 * version through ColumnHelper, opening and closing it around each call.
 */
package com.quavanex.xhbycm.comment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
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

public class MyCommentFragment extends Fragment implements View.OnClickListener {

	/**
	 * Selects which of the two header buttons setButtonColor draws as selected.
	 */
	public static enum ButtonType {
		liveroom,
		chartroom
	}
	
	/**
	 * Serves pages straight from fragmentList, so the list must exist before the adapter is
	 * attached; initViewPage fills it before calling setAdapter.
	 */
	class  LiveFragmentPagerAdapter extends FragmentPagerAdapter{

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
	
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Position 0 maps to the live button and every other position to the chart button;
			// with the one page added in initViewPage, only position 0 can be selected.
			if(arg0 == 0) {
				setButtonColor(ButtonType.liveroom);
			} else {
				setButtonColor(ButtonType.chartroom);
			}
		}

	}


	private String TAG = "SideNewsCurrentColumnFragment";

	protected Activity activity;
	private View comment;
	private View commentBackBtn;
	
	private String theShareUrl;
	private ViewPager viewPager;
	private TextView liveButton;
	private TextView chartButton;
	/** Pages. */
	private List<Fragment> fragmentList;
	public boolean isNewsView;
	private String columnId;
	private String fullNodeName;

	private int type;

	private boolean isBollet;
	private boolean isFromImage;

	private boolean isCollect;
	private int currentID;
	private int colectID;

	private int thecommentCount;

	// siteID
	private int siteID = 0;
	/**
	 * Created in initView, so getVersionByColumn and updateColumnVersion need onCreateView to have
	 * run first or this is still null.
	 */
	private ColumnHelper columnHelper = null;
	// 记录缓存栏目版本信息
	long columnVersion = 0;
	// 判断列表滚动位置参数
	private int scrollIndex = 0;

	private boolean isShowCreateButtonColumn;

	private static final String COLYMNS_NEWS_PAGE = "ColumnsNewsPage";

	private int theNewsID;
	private String theNewsTitle;

	protected Context mContext;

	private boolean isOnCreate = false;
	boolean isHashMore;
	private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();

	int thisColumnTopNum;
	// 用于保存当前列表原始板块类别id;
	private static int theParentColumnId = 0;
	// 用于保存当前顶部nav名称
	private static String theParentColumnName = "直播";

	protected ReaderApplication readApp = null;
	private SharedPreferences readerMsg;

	/**
	 * 显示当前版本和最新版本的整形参数
	 */
	private long oldVersion = 0;
	private long newVersion = -1;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private HorizontalScrollView mHorizontalScrollView;
	private int oldIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		mContext = getActivity();
		activity = this.getActivity();
		readApp = (ReaderApplication) activity.getApplication();
		// Registers the host activity with the application, not this fragment.
		readApp.addActivity(activity);

		readerMsg = activity.getSharedPreferences("readerMsg",
				Context.MODE_PRIVATE);
		readApp.isAdContiune = true;
		Log.i(TAG, "NewsListActivity===onCreate");

		isOnCreate = true;

		siteID = ReaderApplication.siteid;
		// Sets static flags on other classes each time this fragment is created.
		TabBarView.isFirst = true;
		HomeSideShowActivity.isMainView = false;
		animateFirstListener = new AnimateFirstDisplayListener();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Assigned again here because initView passes mContext to ColumnHelper and setButtonColor
		// reads resources through activity.
		mContext = getActivity();
		activity = this.getActivity();
		final View view = inflater.inflate(R.layout.my_news_comment, container, false);
		// 加载控件
		initView(view);
		// Must run after initView, because it attaches the adapter to the viewPager found there.
		initViewPage();
		return view;
	}

	protected void initView(View view) {
		columnHelper = new ColumnHelper(mContext);
		viewPager = (ViewPager) view.findViewById(R.id.live_vp);
		liveButton = (TextView) view.findViewById(R.id.tv_live_button);
		liveButton.setOnClickListener(this);
		chartButton = (TextView) view.findViewById(R.id.tv_chart_button);
		chartButton.setOnClickListener(this);
		
		commentBackBtn = view.findViewById(R.id.view_btn_left);
		commentBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		
		comment = view.findViewById(R.id.comment);
		// The comment view in this layout is hidden from the start.
		comment.setVisibility(View.GONE);
		
		// Sets the initial highlight to match page 0, since no page-change callback fires for the
		// first page.
		setButtonColor(ButtonType.liveroom);
	}

	
	/**
	 * Stores the saved version of the matching column in columnVersion, or 0 when no row matches;
	 * a null column leaves columnVersion unchanged. It is synchronized with updateColumnVersion,
	 * so on one instance an open, select and close sequence cannot interleave with an update.
	 */
	public synchronized void getVersionByColumn(Column myColumn) {

		if (myColumn != null) {
			columnHelper.open();
			Column column = columnHelper.select(myColumn);
			if (column != null) {
				columnVersion = column.getColumnVersion();
			} else {
				columnVersion = 0;
			}
			columnHelper.close();
		}
	}

	/**
	 * Writes mColumnVersion for the column, updating or creating its row; a null column is
	 * ignored.
	 */
	public synchronized void updateColumnVersion(Column myColumn,
			int mColumnVersion) {
		if (myColumn != null) {
			columnHelper.open();
			columnHelper.updateOrCreate(myColumn, mColumnVersion);
			columnHelper.close();
		}
	}

	/** 初始化ViewPager（加载创建的Fragment） **/
	private void initViewPage() {
		Fragment liveFragment = new MyCommentListFragment();
		Bundle bundle = new Bundle();
		// The page receives type 0 through its arguments bundle.
		bundle.putInt("type", 0);
		liveFragment.setArguments(bundle);
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(liveFragment);
		
		// The child fragment manager makes the pages owned by this fragment rather than by the
		// host activity.
		viewPager.setAdapter(new LiveFragmentPagerAdapter(getChildFragmentManager()));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	private void setButtonColor(ButtonType type) {
		switch (type) {
		case liveroom:
			// Selected button: column_tab_color text with the selected border drawable; the other
			// button gets black text and the normal drawable.
			liveButton.setTextColor(activity.getResources().getColor(R.color.column_tab_color));
			liveButton.setBackgroundResource(R.drawable.comment_left_border_selected_bg);
			chartButton.setTextColor(activity.getResources().getColor(R.color.black));
			chartButton.setBackgroundResource(R.drawable.comment_right_border_nomal_bg);
			break;
		case chartroom:
			liveButton.setTextColor(activity.getResources().getColor(R.color.black));
			liveButton.setBackgroundResource(R.drawable.comment_left_border_nomal_bg);
			chartButton.setTextColor(activity.getResources().getColor(R.color.column_tab_color));
			chartButton.setBackgroundResource(R.drawable.comment_right_border_selected_bg);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		// The left back view in initView has its own listener, so this case only runs for a view
		// with id back_bt that uses this fragment as its listener.
		case R.id.back_bt:
			getActivity().finish();
			break;
		case R.id.tv_live_button:
			// Moves to page 0; onPageSelected then updates the button colors.
			viewPager.setCurrentItem(0);
			break;
		default:
			break;
		}
	}


	/**
	 * When a bitmap loads, fades the ImageView in over 2000 ms and records the URI. A null bitmap
	 * skips both steps. The list is static and synchronized, so all instances share it across
	 * threads.
	 */
	private static class AnimateFirstDisplayListener extends  SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				FadeInBitmapDisplayer.animate(imageView, 2000);
				displayedImages.add(imageUri);
			}
		}
	}
}
