/*
 * Builds a store screen inside a side-menu host. A background task refreshes the parent column's
 * article list and sub-column list from the server, then onPostExecute reads both back from local
 * storage and builds three areas. The first thisColumnTopNum articles become a swiping top banner
 * with dot indicators, the sub-columns become pages of four image buttons with their own dots, and
 * the remaining articles are laid out in groups of one wide image over two half-width images.
 * Every tap goes through the shared myMoveView: when its state is 1 or 2 the tap only calls
 * moveToMain(true), otherwise it opens an article, image viewer, web page, video player or column
 * screen. dataList, columns and the image views are fields filled in that one pass and read later
 * by the adapters and click handlers.
 */
package com.quavanex.xhbycm.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NineSquareScrollAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.XmlParseUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.view.NewsViewPagerSimple;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 商城侧边栏 Fragment
 */
public class SideStoreFragment extends Fragment {

	private String TAG = "SideStoreFragment"; // log tag
	private View view;
	private Context mContext;
	private ReaderApplication readApp = null;
	/**
	 * How many leading entries of dataList go to the top banner; the rest feed the grid built by
	 * createLinear.
	 */
	private int thisColumnTopNum;

	/**
	 * Holds one dot per top banner image in the same order, so a pager position indexes both
	 * lists.
	 */
	private ArrayList<View> dots_top = new ArrayList<View>(); // 滚动图片下的点
	private LinearLayout ll_dosts_top;
	private LinearLayout storeLL;
	private LinearLayout store_fenlei;
	private LinearLayout store_tuijian;
	/**
	 * Banner position whose dot is currently focused; starts at 0 because createDot focuses the
	 * first dot.
	 */
	private int oldPosition = 0;
	/**
	 * Dots for the four-button pages; filled by initDotNineSquare before the page listener
	 * receives this list.
	 */
	private ArrayList<View> updots = null;
	private LinearLayout up_ll_dosts = null;
	private ArrayList<ImageView> images; // 放置顶图栏图片的集合
	private int[] imageIds; // 顶图栏图片ID
	private int currentItem; // 当前位置
	private NewsViewPager viewPager; // 顶图栏
	private int theParentColumnId = 0; // 父栏目ID
	private boolean isHashMore = false; // 是否有“更多”按钮
	private Column currentColumn = null; // 当前栏目
	private ArrayList<com.quavanex.xhbycm.digital.Article> articles = new ArrayList<com.quavanex.xhbycm.digital.Article>();
	/**
	 * Article rows for theParentColumnId as read back from local storage; replaced in
	 * onPostExecute and shared by the banner, the grid and onSingleTouch.
	 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	/**
	 * Last tapped row, overwritten by onSingleTouch.
	 */
	private HashMap<String, String> data = new HashMap<String, String>();
	/**
	 * Sub-columns shown as buttons; a button's position across all pages is its index in this
	 * list.
	 */
	private ArrayList<Column> columns = new ArrayList<Column>();

	private ImageLoader imageLoader;
	private AnimateFirstDisplayListener animateFirstListener;
	private int siteID = 0;
	private int currentIndex; // 当前栏目INDEX
	private Activity activity;

	private ImageLoadingListener imageLoadingTop; // imageloader顶图栏
	private ArrayList<ImageView> downImages = new ArrayList<ImageView>();
	/**
	 * Also acts as a run-once flag: initMenuPageScroll builds the button pages only while this is
	 * null.
	 */
	private ArrayList<HashMap<String, String>> itemsListr_serverbased = null; // 服务器加载displaycolumn
	private HomeSideShowView myMoveView; // 侧边栏view

	/**
	 * Reads the bundle keys thisAttID, currentIndex, thisColumnTopNum and myMoveView, so the
	 * fragment must be created with those arguments; currentIndex must be a valid index into
	 * readApp.columns or the get call throws. This runs before onCreateView, so every field the
	 * async task uses is set first.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getActivity();
		activity = getActivity();
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);

		siteID = ReaderApplication.siteid;

		animateFirstListener = new AnimateFirstDisplayListener();
		theParentColumnId = getArguments().getInt("thisAttID");
		currentIndex = getArguments().getInt("currentIndex");
		thisColumnTopNum = getArguments().getInt("thisColumnTopNum");
		myMoveView = (HomeSideShowView) getArguments().getParcelable("myMoveView");
		Log.i(TAG, "thisColumnTopNum===" + thisColumnTopNum);

		// 得到当前栏目的信息
		currentColumn = readApp.columns.get(currentIndex);
		imageLoader = ImageLoader.getInstance();
		imageLoadingTop = new AnimateFirstDisplayListenerTop();
		// Connectivity is checked once, at creation: if offline at this moment, network downloads
		// are refused on the shared ImageLoader singleton.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext)); // 设置无网络时不加载网络图片
		HomeSideShowActivity.isMainView = false; // 已不是主页面

	}

	/**
	 * Inflates the layout, binds the containers, then starts the load; the view is returned at
	 * once while its content is filled later on the main thread in onPostExecute.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.side_store, container, false);
		initView();
		prepareForData();
		return view;
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		viewPager = (NewsViewPager) view.findViewById(R.id.store_topViewPager);
		ll_dosts_top = (LinearLayout) view.findViewById(R.id.store_ll_dots);
		storeLL = (LinearLayout) view.findViewById(R.id.storeLL);
		store_fenlei = (LinearLayout) view.findViewById(R.id.store_ll_fenlei);
		store_tuijian = (LinearLayout) view.findViewById(R.id.store_ll_tuijian);

	}

	/**
	 * 异步加载数据
	 */
	private void prepareForData() {
		// Each call starts a new task; onCreateView calls this once per view creation.
		MyAsyncTask task = new MyAsyncTask();
		task.execute(new Void[0]);
	}

	/**
	 * doInBackground only fetches and stores data and records result codes; onPostExecute reads
	 * the stored data back and builds every view, since views may only be touched on the main
	 * thread.
	 */
	private class MyAsyncTask extends AsyncTask<Void, Void, Void> {
		/**
		 * A value of -1 from the generator calls counts as failure. With no network both fields
		 * stay 0, so onPostExecute still reads and shows whatever is stored locally.
		 */
		private int resultColumnArticle = 0;
		private int resultColumn = 0;

		public MyAsyncTask() {

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// 如果有网络就从服务器上得到数据
			if (InfoHelper.checkNetWork(mContext)) {
				// 栏目文章列表
				if (LoginActivity.isLogin) {
					// Logged-in users send the stored column version and credentials, while
					// anonymous requests send version 0. Both pass the same 0 and 21 arguments
					// that onPostExecute later gives to getColumnAtricalsMap, so the fetch and the
					// read cover the same range.
					resultColumnArticle = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, theParentColumnId,
							ReaderApplication.columnVersion, 0, 0, 21, theParentColumnId, LoginActivity.userName, LoginActivity.passWord,
							ReaderApplication.appID, ReaderApplication.CustomerId);
				} else {
					resultColumnArticle = ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, theParentColumnId, 0L, 0, 0, 21,
							theParentColumnId);
				}
				// 子栏目列表
				resultColumn = ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer, siteID, theParentColumnId, 0L);
			}
			return null;
		}

		/**
		 * Order matters here: getTopImage must fill images and dots_top before fillData sets the
		 * adapter that counts images, and columns must be set before initMenuPageScroll reads it.
		 * A failed article fetch leaves dataList unchanged, so on a first load the later steps see
		 * an empty list and toast instead of drawing.
		 */
		@Override
		protected void onPostExecute(Void result) {
			// 1.得到栏目对应的文章列表
			if (resultColumnArticle == -1) {
				Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
			} else {
				HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext, theParentColumnId, 0, 21, FileUtils.getStorePlace(),
						theParentColumnId);
				// The list is stored in DataAdapterFactory under the column id and read back from
				// there, so dataList is whatever the factory holds for that id.
				DataAdapterFactory.setDataList(activity, ReaderHelper.getColumnArticalsList(map), theParentColumnId);
				dataList = DataAdapterFactory.getDataList(activity, theParentColumnId);
			}
			// 2.得到子栏目数据
			if (resultColumn == -1) {
				Toast.makeText(mContext, "分类数据获取失败", Toast.LENGTH_SHORT).show();
			} else {
				// Reads sub-columns from local data for this parent id. Null and empty both toast,
				// and initMenuPageScroll then builds no pages.
				columns = StoreUtils.getColumnsByAttId(mContext, siteID, theParentColumnId);
				if (columns == null || columns.size() == 0) {
					Toast.makeText(mContext, "分类数据获取失败", Toast.LENGTH_SHORT).show();
				}
			}
			// 3.获得顶图数据
			getTopImage();
			store_fenlei.setVisibility(View.VISIBLE);
			store_tuijian.setVisibility(View.VISIBLE);
			// 4.填充顶图内容
			fillData();

			// 初始化9宫格
			initMenuPageScroll();
			// 生成文章布局
			createLinear(storeLL);
		}
	}

	/**
	 * 获得图片资源
	 */
	private void getTopImage() {
		// Builds one ImageView and one dot per banner entry, in the same order, for rows 0 to
		// thisColumnTopNum - 1. The list must hold more than thisColumnTopNum rows; otherwise
		// images stays empty, the banner has no pages and a toast is shown. Example: 5 rows with
		// thisColumnTopNum 3 give three banner images, from rows 0 to 2.
		images = new ArrayList<ImageView>();
		if (dataList != null && thisColumnTopNum < dataList.size()) {
			for (int i = 0; i < thisColumnTopNum; i++) {
				HashMap<String, String> data = dataList.get(i);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				String imageUrl = MapUtils.getString(data, "imageUrl");
				if (StringUtils.isBlank(imageUrl)) {
					imageView.setBackgroundResource(R.drawable.list_image_default);
				} else {
					// The listener's loader is set before each load so its one-time retry on
					// failure can call displayImage again.
					animateFirstListener.imageLoader = imageLoader;
					imageLoader.displayImage(imageUrl, imageView, null, animateFirstListener);
				}
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				images.add(imageView);
				createDot(i, dots_top, ll_dosts_top, R.drawable.focused, R.drawable.normal);
			}
		} else {
			Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 生成文章样式方法
	 * 
	 * @param storeLL
	 */
	private void createLinear(LinearLayout storeLL) {
		// Lays out the rows after the banner in groups of three, each a wide image over a left and
		// right pair, then one partial group for the zero, one or two rows left over. Example: 11
		// rows with thisColumnTopNum 3 leave 8; 8 / 3 gives 2 full groups using rows 3 to 8,
		// counter ends at 9, and the 2 rows left give a wide row 9 over a left row 10. With 5
		// rows, 2 remain, no full group is made, counter is reset to 3, and rows 3 and 4 form the
		// partial group.
		int counter = 0;
		if (dataList != null && dataList.size() > 0) {
			counter = dataList.size() - thisColumnTopNum;

			if (counter > 0 && counter < dataList.size()) {
				int temp = counter / 3;
				// From here on, counter is the next row index, not the count of remaining rows.
				counter = thisColumnTopNum;

				// 得到顶部图片，下方2张图片的布局
				for (int i = 0; i < temp; i++) {
					LinearLayout ll = createLinearLayoutImages();

					ll.addView(createTopImageInLinear(counter++));
					Log.i(TAG, "index===" + counter);

					LinearLayout under = createUnderLinearLayout();
					under.addView(createUnderLeftImageInLinear(counter++));
					Log.i(TAG, "index===" + counter);
					under.addView(createUnderRightImageInLinear(counter++));
					Log.i(TAG, "index===" + counter);
					ll.addView(under);
					storeLL.addView(ll);
				}
				Log.i(TAG, "index===" + counter);

			}
			// When the block above ran, the rows left here equal (size - thisColumnTopNum) mod 3,
			// so temp is 0, 1 or 2, and 0 adds nothing.
			if (counter > 0 && counter < dataList.size()) {
				int temp = dataList.size() - counter;
				Log.i(TAG, "len===" + temp);
				if (temp == 1) {
					LinearLayout ll = createLinearLayoutImages();
					ll.addView(createTopImageInLinear(counter));
					storeLL.addView(ll);
				}
				if (temp == 2) {
					LinearLayout ll = createLinearLayoutImages();
					ll.addView(createTopImageInLinear(counter++));
					Log.i(TAG, "counter===" + counter);

					LinearLayout under = createUnderLinearLayout();
					under.addView(createUnderLeftImageInLinear(counter++));
					// A partial group of two has no right image; only the wide image and the left
					// half are added.
					under.addView(createUnderRightImageInLinear(counter));
					ll.addView(under);
					storeLL.addView(ll);
				}
			}
			Log.i(TAG, "counter===" + counter);
		} else {
			Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 创建包含图标及分割线的布局
	 */
	private LinearLayout createLinearLayoutImages() {
		// 设置最外圈布局
		LinearLayout linear = new LinearLayout(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
				17.0f);
		params.topMargin = 50;
		linear.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setLayoutParams(params);

		// 分割线
		ImageView imageLine = new ImageView(mContext);
		LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5, 48.0f);
		imageLine.setScaleType(ImageView.ScaleType.FIT_XY);
		imageLine.setBackgroundResource(R.drawable.devide_line);
		imageLine.setLayoutParams(paramsLine);
		linear.addView(imageLine);

		return linear;

	}

	/**
	 * 创建上方图片
	 * 
	 * @param index
	 */
	private ImageView createTopImageInLinear(final int index) {
		// 设置上方图片
		ImageView imageTop = new ImageView(mContext);
		// A fixed 340-pixel height with FIT_XY stretches the image across the full width minus the
		// 45-pixel side margins.
		LinearLayout.LayoutParams paramsTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 340);
		paramsTop.leftMargin = 45;
		paramsTop.rightMargin = 45;
		paramsTop.topMargin = 30;
		imageTop.setScaleType(ImageView.ScaleType.FIT_XY);
		imageTop.setLayoutParams(paramsTop);
		// 设置图片资源
		if (index > 0 && index < dataList.size()) {
			String imageUrl = MapUtils.getString(dataList.get(index), "imageUrl");
			if (StringUtils.isBlank(imageUrl)) {
				imageTop.setBackgroundResource(R.drawable.image1);
			} else {
				animateFirstListener.imageLoader = imageLoader;
				imageLoader.displayImage(imageUrl, imageTop, null, animateFirstListener);
			}
		}

		// 设置点击监听
		imageTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSingleTouch(index);
			}
		});
		return imageTop;

	}

	/**
	 * 生成下方linearlayout布局
	 */
	private LinearLayout createUnderLinearLayout() {
		// Horizontal row that holds the left and right images built below.
		LinearLayout linearUnder = new LinearLayout(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200);
		params.leftMargin = 45;
		params.rightMargin = 45;
		params.topMargin = 20;
		linearUnder.setOrientation(LinearLayout.HORIZONTAL);
		linearUnder.setLayoutParams(params);
		return linearUnder;
	}

	/**
	 * 创建下方左侧图片
	 * 
	 * @param index
	 * @return
	 */
	private ImageView createUnderLeftImageInLinear(final int index) {
		ImageView imageUnderLeft = new ImageView(mContext);
		// Width 0 with weight 1 makes this image and the right one share the row's width equally;
		// the 5-pixel inner margins on each leave a 10-pixel gap between them.
		LinearLayout.LayoutParams paramsUnderLeft = new LinearLayout.LayoutParams(0, 180);
		paramsUnderLeft.rightMargin = 5;
		paramsUnderLeft.weight = 1.0f;
		imageUnderLeft.setScaleType(ImageView.ScaleType.FIT_XY);
		imageUnderLeft.setLayoutParams(paramsUnderLeft);
		// 设置图片资源
		if (index > 0 && index < dataList.size()) {
			String imageUrl = MapUtils.getString(dataList.get(index), "imageUrl");
			if (StringUtils.isBlank(imageUrl)) {
				imageUnderLeft.setBackgroundResource(R.drawable.image1);
			} else {
				animateFirstListener.imageLoader = imageLoader;
				imageLoader.displayImage(imageUrl, imageUnderLeft, null, animateFirstListener);
			}
		}
		// 点击事件
		imageUnderLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSingleTouch(index);
			}
		});
		return imageUnderLeft;
	}

	/**
	 * 创建底部右侧图片
	 * 
	 * @param index
	 * @return
	 */
	private ImageView createUnderRightImageInLinear(final int index) {
		ImageView imageUnderRight = new ImageView(mContext);
		LinearLayout.LayoutParams paramsUnderRight = new LinearLayout.LayoutParams(0, 180);
		paramsUnderRight.leftMargin = 5;
		paramsUnderRight.weight = 1.0f;
		imageUnderRight.setScaleType(ImageView.ScaleType.FIT_XY);
		imageUnderRight.setLayoutParams(paramsUnderRight);
		// 设置图片资源
		if (index > 0 && index < dataList.size()) {
			String imageUrl = MapUtils.getString(dataList.get(index), "imageUrl");
			if (StringUtils.isBlank(imageUrl)) {
				imageUnderRight.setBackgroundResource(R.drawable.image1);
			} else {
				animateFirstListener.imageLoader = imageLoader;
				imageLoader.displayImage(imageUrl, imageUnderRight, null, animateFirstListener);
			}
		}
		imageUnderRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSingleTouch(index);
			}
		});
		return imageUnderRight;
	}

	/**
	 * 初始化MUNUPAGESCROLL，根据子栏目数据填充，每页4个
	 */
	private boolean initMenuPageScroll() {
		// The body runs only on the first call, because itemsListr_serverbased is set at its
		// start; later calls return true without rebuilding. Sub-columns fill pages of four
		// buttons: 10 columns give pages of 4, 4 and 2, so nCount is 3 and three dots are made. It
		// returns false when a slot index passes 3 or setButtonIdAndImg returns false, and in that
		// case the pager adapter is never set.
		if (itemsListr_serverbased == null) {
			// 解析工具类型列表，以供动态添加工具时匹配相关工具种类
			itemsListr_serverbased = XmlParseUtils.getList(mContext, R.xml.listtool_bar_server_base, "item");

			((LinearLayout) view.findViewById(R.id.store_scrollmenupage)).setVisibility(View.VISIBLE);

			// 1.根据columnitems的长度，确定工具栏几个(以4的倍数为基准)
			int nLen = columns == null ? 0 : columns.size();
			Log.i(TAG, "nLen===" + nLen);
			int nItems = nLen;
			int nIndex = 0;
			// 布局准备
			List<LinearLayout> listViewPager = new ArrayList<LinearLayout>();
			int nCount = 0;
			while (nItems > 0) {

				// 2.布局充
				@SuppressWarnings("deprecation")
				LinearLayout lItem = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.store_foursquare, null); // 解析工具栏布局

				// 3.填充子栏目到button上
				int nStartIndexId = 0; // id0 ->id3
				int nEachFourSquares = 4; // 每个squares最多被使用的数量
				while (nEachFourSquares > 0 && nItems > 0) {
					// 虽然上面已经确定，但anyway，再一次限制防止越界！
					if (nStartIndexId > 3) {
						Toast.makeText(activity.getBaseContext(), "nStartIndexId sixsquare > 3", 5000);
						return false;
					}
					// 首先得到nStartIndex指向的ResouceId
					Resources resources = this.getResources();
					// Buttons are found by the resource names id0 to id3 in the app package; slots
					// left unused on the last page stay as inflated.
					int nId = resources.getIdentifier("id" + nStartIndexId, "id", "com.quavanex.xhbycm");
					nStartIndexId++;
					ImageButton btn = (ImageButton) lItem.findViewById(nId);

					// 3.1 填充一个btn 其显示的内容以及私有名称
					if (false == setButtonIdAndImg(nIndex, btn)) {
						return false;
					}
					nItems--;
					nIndex++;
					nEachFourSquares--;
				}
				listViewPager.add(lItem);// 添加此框到list中
				nCount++;
			}
			// Dots are created before the page listener below, so updots is already the filled
			// list that the listener keeps.
			initDotNineSquare(nCount);
			Log.i(TAG, "nCount===" + nCount);
			// 数据和布局都准备好了。

			NewsViewPagerSimple hsc = (NewsViewPagerSimple) view.findViewById(R.id.store_UpViewPager);
			NineSquareScrollAdapter nssa = new NineSquareScrollAdapter();
			nssa.setViews(listViewPager);
			hsc.setAdapter(nssa);

			hsc.setOnPageChangeListener(new MyOnPageChangeListenerNineSquare(updots));
			return true;
		}
		return true;
	}

	/**
	 * 动态初始化九宫格圆点，根据nCount
	 * 
	 * @param nCount 页数
	 */
	private void initDotNineSquare(int nCount)
	{
		// Replaces updots with a new list on each call; createDot focuses the first dot.
		updots = new ArrayList<View>();
		up_ll_dosts = (LinearLayout) view.findViewById(R.id.store_up_ll_dots);

		for (int i = 0; i < nCount; i++)
		{
			createDot(i, updots, up_ll_dosts, R.drawable.focusedninesquaredot, R.drawable.normal);
		}

	}

	/**
	 * 为9宫格button设置资源
	 * 
	 * @param nIndex
	 * @param btn
	 */
	@SuppressWarnings("deprecation")
	private boolean setButtonIdAndImg(int nIndex, ImageButton btn) {
		// The button's view id is overwritten with the column id, so the click handler reads the
		// column id back through v.getId(). nIndex must be inside columns.
		int id = columns.get(nIndex).getColumnID();

		btn.setId(id);
		final String btnimageUrl = columns.get(nIndex).getColumnImgUrl();
		final String btnName = columns.get(nIndex).getColumnName();
		Log.i(TAG, "btnimageUrl===" + btnimageUrl);

		// A null or empty image URL leaves the button with the image from its inflated layout.
		if (btnimageUrl != null && btnimageUrl.length() > 0) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			animateFirstListener.imageLoader = imageLoader;

			DownloadImageHandler load = new DownloadImageHandler(mContext, btn, btnimageUrl);
			load.down();
		}
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "v.getId()===" + v.getId());
				// Same gate as onSingleTouch: a myMoveView state of 1 or 2 makes the tap only call
				// moveToMain(true).
				int now_state = myMoveView.getNowState();
				if (now_state == 1 || now_state == 2) {
					myMoveView.moveToMain(true);
				} else {
					performClickForScrollModel(v.getId(), btnName);
				}
			}
		});
		return true;
	}

	/**
	 * 滚动模式下的按钮点击事件
	 * 
	 * @param nIdPar
	 */
	private void performClickForScrollModel(int nIdPar, String btnName) {
		// The column type comes from the parsed plist map, keyed by the column id as a string; an
		// empty type opens the store list screen for that column.
		String activitytype = PListTypeXmlParser.GetValueById("" + nIdPar, "ColumnType", activity.getApplicationContext(), readApp.map_map_Id_Url);
		if (activitytype.equals("")) { // 没有此类型,跳转到商城显示界面。
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("thisAttID", "" + nIdPar);
			bundle.putString("columnName", btnName);
			bundle.putParcelable("myMoveView", myMoveView);
			intent.putExtras(bundle);
			intent.setClass(mContext, StoreNewsListActivity.class);
			activity.startActivity(intent);
		}
		// 否则查找匹配的控件种类，并启动相应的工具模块
		for (int i = 0; i < itemsListr_serverbased.size(); i++) {
			HashMap<String, String> hp = itemsListr_serverbased.get(i);

			if (activitytype.equals(hp.get("name"))) {
				// 启动该Activity
				try {
					Intent intent = new Intent();
					Bundle data = new Bundle();
					data.putInt("id", nIdPar);
					data.putString("thisAttID", "" + nIdPar);
					data.putInt("columnindex", i);
					data.putInt("currentTab", 0);
					data.putString("activity", hp.get("activity"));

					intent.putExtras(data);
					String classstr;
					if (hp.get("directactivity") != null) {
						classstr = hp.get("directactivity");
					} else {
						classstr = hp.get("activity");
					}
					intent.setClass(activity.getApplication().getApplicationContext(), Class.forName(classstr));
					startActivity(intent);
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 生成点方法
	 * 
	 * @param index
	 */
	private void createDot(int index, ArrayList<View> dots, LinearLayout ll_dosts, int FocusedId, int NormalId) {
		// 添加指示点
		View view = new View(mContext);
		// Dots are 13 by 13 pixels with 4-pixel side margins; only index 0 starts focused,
		// matching a pager's starting page.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(13, 13);
		params.setMargins(4, 0, 4, 0);
		if (index == 0) {
			view.setBackgroundResource(FocusedId);
		} else {
			view.setBackgroundResource(NormalId);
		}
		ll_dosts.addView(view, params);
		// The dot is appended to both the container and the list in the same order, so a page
		// position maps to its dot.
		dots.add(view);
	}

	/**
	 * 填充顶部滚动图片栏
	 */
	private void fillData() {
		// The adapter reads images, so getTopImage must already have run.
		MyPagerAdapter viewPagerAdapter = new MyPagerAdapter();
		viewPager.setAdapter(viewPagerAdapter);
		// NewsViewPager also receives the rows and column id, and each page change calls setDate
		// on it with the new position.
		viewPager.setDataList(mContext, dataList, theParentColumnId, "", theParentColumnId + "");
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 点击事件控制
	 * 
	 * @param position
	 */
	public void onSingleTouch(int position) {
		// Dispatches by row content: articleType 61 opens the image viewer, a contentUrl
		// containing getArticleContent opens the article screen, and anything else goes to the ad
		// handler. Positions at or past the list size show a toast instead.
		int now_state = myMoveView.getNowState();
		if (now_state == 1 || now_state == 2) {
			myMoveView.moveToMain(true);
		} else {
			Log.i(TAG, "position===" + position);
			if (dataList != null && dataList.size() > 0 && position < dataList.size()) {
				data = dataList.get(position);
				Log.i(TAG, "data====" + dataList.get(position));
				String url = MapUtils.getString(data, "imageUrl");
				if (MapUtils.getString(data, "articleType").equalsIgnoreCase("61")) { // 如果是图片类型
					dealImageItemClick(null, null, data, position);
				} else if (MapUtils.getString(data, "contentUrl").contains("getArticleContent")) {
					dealItemClick(null, null, data, position, url);
				} else {
					dealAdItemClick(null, null, data, position);
				}
			} else {
				Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Pages are the prebuilt views in images. instantiateItem adds that same view object and
	 * returns it as the page key, which is why isViewFromObject compares by identity, and
	 * destroyItem removes the same view again.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup viewPager, int position, Object object) {
			viewPager.removeView(images.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup viewPager, int position) {
			View view = images.get(position);
			viewPager.addView(view);
			return images.get(position);
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Moves the focused dot from oldPosition to the new page; position indexes dots_top,
			// which holds one dot per banner image.
			currentItem = position;
			viewPager.setDate(position, dataList, theParentColumnId, "", theParentColumnId + "");
			dots_top.get(position).setBackgroundResource(R.drawable.focused);
			dots_top.get(oldPosition).setBackgroundResource(R.drawable.normal);
			oldPosition = position;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	/**
	 * Keeps its own dot list and previous position so it stays separate from the banner listener;
	 * positions are taken modulo the dot count.
	 */
	private class MyOnPageChangeListenerNineSquare implements ViewPager.OnPageChangeListener {
		private int m_oldPosition = 0;
		private ArrayList<View> m_dots_top;

		public MyOnPageChangeListenerNineSquare(ArrayList<View> dots_top) {
			m_dots_top = dots_top;
		}

		@Override
		public void onPageSelected(int position) {
			m_dots_top.get(position % m_dots_top.size()).setBackgroundResource(R.drawable.focusedninesquaredot);
			m_dots_top.get(m_oldPosition % m_dots_top.size()).setBackgroundResource(R.drawable.normal);
			m_oldPosition = position;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	/**
	 * 滚动图加载图片
	 * 
	 * @ClassName: AnimateFirstDisplayListenerTop
	 */
	private static class AnimateFirstDisplayListenerTop extends SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by every instance in the process: a URI fades in only the first
		 * time any instance sees it loaded.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * 列表加载图片
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, shared by all instances, so fade-in happens once per URI per
		 * process.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		// 已重新加载过的图片
		static final List<String> retriedImages = Collections.synchronizedList(new LinkedList<String>());

		public ImageLoader imageLoader = null;

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			super.onLoadingStarted(imageUri, view);
		}

		// 有时候会发生加载失败的情况
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			// A failure starts one more load of the same URI with this same listener, when
			// imageLoader is set. The loader is assigned before each displayImage call in this
			// class.
			if (imageLoader != null && !retriedImages.contains(imageUri)) {
				// The URI is recorded before the retry so that a second failure of the same URI
				// ends the chain. Because the record is static, a URI is retried at most once per
				// process, even on later screens.
				retriedImages.add(imageUri);
				imageLoader.displayImage(imageUri, (ImageView) view, null, this);
			}
			super.onLoadingFailed(imageUri, view, failReason);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			// Fades in only when a bitmap arrived and no instance has shown this URI before.
			if (loadedImage != null && firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}

	/**
	 * 点击事件，显示文章详情(带标题文章) 新闻正文处理
	 * 
	 * @param textView
	 * @param abstractView
	 * @param thisMap
	 * @param currentID
	 * @param imageUrl
	 */
	private void dealItemClick(TextView textView, TextView abstractView, HashMap<String, String> thisMap, int currentID, String imageUrl) {
		// A non-empty videoUrl takes priority over the article page: with a network it opens an
		// external video player through ACTION_VIEW, and without one it only shows a toast. Both
		// intents start through the host activity with request codes 202 and 201, so their results
		// go to the activity's onActivityResult, not to this fragment.
		String videoUrl = MapUtils.getString(thisMap, "videoUrl");
		Log.i(TAG, "要播放的url====" + videoUrl);
		if (videoUrl != null && !videoUrl.equals("")) { // 有视频信息，首先播放视频信息
			Log.i(TAG, "此新闻稿件由视频信息，优先播放视频");
			if (InfoHelper.checkNetWork(mContext)) {
				// 调用第三方软件播放视频
				Log.i(TAG, "开始播放视频了");
				Uri uri = Uri.parse(videoUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setType("video/*");
				// setType clears the data and setDataAndType sets both, so this last call alone
				// decides the intent's data and type.
				intent.setDataAndType(uri, "video/*");
				try {
					activity.startActivityForResult(intent, 202);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			}
		} else {
			Log.i(TAG, "此新闻稿件中没有视频信息");
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			Log.i(TAG, "点击查看新闻详情页");
			// 传递必要的参数
			bundle.putBoolean("isTop", true);
			// The whole row map is passed as dataMap, along with the position and list size, so
			// the article screen knows where this row sits in the column's list.
			bundle.putSerializable("dataMap", thisMap);
			bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
			bundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
			bundle.putString("columnId", theParentColumnId + "");
			bundle.putInt("totalCounter", dataList.size());
			bundle.putInt("currentID", currentID);
			bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId")); // 新闻ID(读取新闻正文内容的键值)
			bundle.putInt("thisParentColumnId", theParentColumnId);
			bundle.putString("thisParentColumnName", "");
			bundle.putString("theTitle", MapUtils.getString(thisMap, "title"));
			bundle.putString("theAbstract", MapUtils.getString(thisMap, "attAbstract"));
			bundle.putString("theShareUrl", MapUtils.getString(thisMap, "shareUrl"));
			bundle.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
			bundle.putBoolean("isCollect", false);

			intent.putExtras(bundle);
			intent.setClass(activity, NewsContentViewActivity.class);
			activity.startActivityForResult(intent, 201);
		}
	}

	/**
	 * 点击事件，查看图片稿件
	 * 
	 * @param textView
	 * @param abstractView
	 * @param thisMap
	 * @param currentID
	 */
	private void dealImageItemClick(TextView textView, TextView abstractView, HashMap<String, String> thisMap, int currentID) {
		// Opens the image viewer with the file id, share URL and column id taken from the row.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		Log.i(TAG, "点击查看某一个图片");

		// 传递必要的参数
		bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
		bundle.putBoolean("isCollect", false);
		bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
		bundle.putString("columnId", theParentColumnId + "");
		bundle.putInt("theParentColumnId", theParentColumnId);
		bundle.putString("theParentColumnName", "");
		intent.putExtras(bundle);

		intent.setClass(mContext, ImageViewActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 广告稿件点击事件
	 * 
	 * @param textView
	 * @param abstractView
	 * @param thisMap
	 * @param currentID
	 */
	private void dealAdItemClick(TextView textView, TextView abstractView, HashMap<String, String> thisMap, int currentID) {
		// contentUrl is read up front but used only when there is no video.
		String url = MapUtils.getString(thisMap, "contentUrl");
		String videoUrl = MapUtils.getString(thisMap, "videoUrl");
		Log.i(TAG, "要播放的url====" + videoUrl);
		if (videoUrl != null && !videoUrl.equals("")) { // 有视频信息，首先播放视频信息
			Log.i(TAG, "广告稿件中有视频资源");
			if (InfoHelper.checkNetWork(mContext)) {
				// 调用第三方软件播放视频
				Log.i(TAG, "开始播放视频了");
				Uri uri = Uri.parse(videoUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setType("video/*");
				intent.setDataAndType(uri, "video/*");
				try {
					activity.startActivityForResult(intent, 202);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			}
		} else {
			Log.i(TAG, "广告稿件中没有视频资源");
			// 协议名转为小写
			if (url.startsWith("HTTP://")) {
				url = "http" + url.substring(4);
			} else if (url.startsWith("HTTPS://")) {
				url = "https" + url.substring(5);
			}
			// Opens the URL in the in-app web view. NO_HISTORY keeps it off the back stack once
			// the user leaves it, and a missing activity is only logged.
			Intent intent = new Intent(activity, InnerWebView.class);
			intent.putExtra("URL", url);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			try {
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			} catch (ActivityNotFoundException ex) {
				Log.w(TAG, "Nothing available to handle " + intent);
			}
		}
	}

}
