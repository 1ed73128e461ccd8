/*
 * Shows one column's article list inside a header-topped list, with pull-to-refresh and load-more
 * paging. onCreate reads the column from the arguments and sets the request type. onCreateView
 * builds the list and runs MyAsyncTask to download and show the first page of 20. A swipe runs
 * NewsListViewPagerRefresh, which reloads that page and the sibling column list and then rebuilds
 * through setListView. Reaching the bottom runs getNextData, which fetches the next page on a
 * thread and appends it in a Handler. These paths share dataLists, isHashMore and the
 * thisLastdocID/thisRowNumber paging cursor, and scrolling fades the shared title bar and moves
 * the logo.
 */
package com.quavanex.xhbycm.sideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AndroidReader;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.LoginActivity;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.adapter.DataAdapterFactory;
import com.quavanex.xhbycm.adapter.NewsAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.digital.JsonUtils;
import com.quavanex.xhbycm.firstissue.HomeMainView;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.provider.ColumnHelper;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.NfSwipeRefreshLayout;
import com.quavanex.xhbycm.view.TabBarView;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 2级栏目新闻主列表，支持下拉刷新和加载更多。
 */
@SuppressLint("NewApi")
public class SideNewsMainColumnFragment extends Fragment{
	
	private String TAG = "SideNewsMainColumnFragment";
	private static final String COLYMNS_NEWS_PAGE = "ColumnsNewsPage";
	/**
	 * Fraction of headerHeight used as a negative top offset when scrollHandler scrolls the list
	 * to position 1.
	 */
	protected static final float TOP_OFFSET_RATIO = 0.02f;
	/**
	 * Thresholds on (headerHeight + top) / headerHeight: at or below 0.7 the logo is invisible,
	 * above 0.9 it is opaque, and in between alpha rises linearly.
	 */
	private static final float LOGO_DISPLAY_VALUE=0.7F;
	private static final float LOGO_FULL_DISPLAY_VALUE=0.9F;
	/**
	 * Logo scale when the header row's top is 0; computeLogoScale shrinks it in proportion as the
	 * header scrolls away.
	 */
	private static final float LOGO_MAX_SCALE=1.5f;
	/**
	 * Static, so the last computed title alpha is visible to other classes without a reference to
	 * this fragment.
	 */
	public static float titleAlpha;
	
	private int siteID = 0;
	private int thisColumnID = 0;
	
	String thisColumnName = "";					//当前栏目名称
	protected String activityType = "";
	protected int theParentColumnId = 0;		//当前父栏目ID
	private String theParentColumnName ="";
	/**
	 * Paging cursor: the fileId of the last loaded article and the number loaded so far. Both are
	 * reset to 0 before the first load and sent with each load-more request.
	 */
	int thisLastdocID=0;
	int thisRowNumber =0;
	int thisColumnTopNum;
	private	int theNewestColumnParentId;
	private	int columnStyle;					//当前栏目样式
	private ListViewOfNews  dataView = null;
	private FooterView footerView = null;
	
	public NewsAdapter  adapter = null;
	/**
	 * Static and reassigned by every initView, so it refers to the most recently created
	 * fragment's layout; mRefreshLayout keeps this instance's own reference.
	 */
	public  static NfSwipeRefreshLayout   refreash ;
	private NfSwipeRefreshLayout mRefreshLayout;
	/**
	 * True when the last page held at least 20 items; it decides whether the footer stays and
	 * whether getNextData does anything.
	 */
	boolean isHashMore;
	public ArrayList<Column> columns = new ArrayList<Column>();
	private ColumnHelper columnHelper = null;
	protected Column currentColumn = null;  		//当前栏目
	/**
	 * Version read back from local storage after the first load and passed to later download
	 * calls; 0 when no stored row exists.
	 */
	long columnVersion = 0;
	
	protected Context mContext;
	protected Activity activity;
	protected Fragment fragment;
	private int scrollIndex = 0;
	private boolean isOnCreate = false;
	/**
	 * Row i of this list is shown at list position i + 1, which is why click handlers subtract 1
	 * from the position.
	 */
	private ArrayList<HashMap<String,String>> dataLists = new ArrayList<HashMap<String,String>>();
	protected ReaderApplication readApp =null;
	private SharedPreferences readerMsg;
	private long oldVersion=0;
	private long newVersion=-1;
	private boolean showBackBtn=false;
	public boolean isNewsView;
	private Animation outAnimation;
	private Animation inAnimation;
	private ImageButton frameBackBtn;
	private boolean isShowCreateButtonColumn;
	/**
	 * Set only by getColumnInfo: 501 for column type 201, 502 for type 204, otherwise 0, which
	 * routes requests through the login or anonymous branch.
	 */
	private int columnDataType;
	private HorizontalScrollView mHorizontalScrollView;
	private Handler scrollHandler;
	private int oldIndex ;
	protected int mFirstVisibleIndex;
	private HomeSideShowView myMoveView;
	private View mainViewLogo;
	private View column_indecator_image;
	/**
	 * Header height in pixels, screenWidth divided by mainViewRatio; every alpha, scale and logo
	 * position is computed relative to it.
	 */
	private int headerHeight;
	private int logoPos;
	private int top;
	private float logoAlpha;
	/**
	 * The logo rests 30% of headerHeight above the header's bottom edge.
	 */
	private int logoBottomOffset;
	/**
	 * Title alpha thresholds as fractions of headerHeight scrolled off the top: below 0.45 the
	 * title is hidden, beyond 0.7 it is opaque.
	 */
	private final float TITLE_DISPLAY_VALUE=0.45F;
	private final float TITLE_FULL_DISPLAY_VALUE=0.7F;
	/**
	 * The logo moves 1.3 pixels for each pixel the header moves, so it leaves the view faster than
	 * the list.
	 */
	private final float LOGO_SPEED=1.3F;
	private final float LOGO_SCALE_SPEED=1f;
	private float logoScale=LOGO_MAX_SCALE;


	
	  /**
	   * Needs the "column" and "myMoveView" arguments; without "column", getColumnInfo
	   * dereferences null. getColumnInfo and the headerHeight values must be set here, before
	   * onCreateView, because initView and MyAsyncTask read them.
	   */
	  @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Log.d(TAG, "onCreate");
			mContext=getActivity();
			activity=getActivity();
			fragment = SideNewsMainColumnFragment.this;
			
			readApp = (ReaderApplication)activity.getApplication();
			readApp.addActivity(activity);
			readerMsg = activity.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
			readApp.isAdContiune = true;
			Log.i(TAG, "NewsListActivity===onCreate");
				
			isOnCreate = true;
			siteID = ReaderApplication.siteid;
			
			// The side view comes in as a Parcelable argument; the image click handler and the
			// adapter ask it for its state.
			myMoveView = (HomeSideShowView) getArguments().getParcelable("myMoveView");
			
			if(activity instanceof BaseSlidingFragmentActivity){
				  ((BaseSlidingFragmentActivity)activity).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
				}
			
			getColumnInfo();
			TabBarView.isFirst=true;
			HomeSideShowActivity.isMainView = false;
			// Example: a 1080-pixel-wide screen with a ratio of 2 gives headerHeight 540 and
			// logoBottomOffset 162.
			headerHeight=(int) (readApp.screenWidth/readApp.mainViewRatio);
			logoBottomOffset=(int) (headerHeight*0.3f);
			
		}

		/**
		 * Inflates the layout, wires the views and starts the first page load. The logo stays
		 * hidden until the load has finished and updateView has run.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			mContext=getActivity();
			activity=getActivity();
			View view = inflater.inflate(R.layout.main_news_maincolumn,container,false);		
			initView(view);		
			// Created on the UI thread, so MyAsyncTask's message lands here; it redraws the list
			// and only now makes the logo visible.
			Handler updateView = new Handler() {
				public void handleMessage(Message msg) {
						dataView.invalidate();
						mainViewLogo.setVisibility(View.VISIBLE);
				};
			};
			
			// On any message, scrolls so the first data row sits just under the top, offset by
			// TOP_OFFSET_RATIO of headerHeight, over 200 ms.
			scrollHandler = new Handler() {
				public void handleMessage(Message msg) {
					dataView.smoothScrollToPositionFromTop(1, (int) -(headerHeight * TOP_OFFSET_RATIO), 200);
				};};
		
			// The index argument is not stored by the task; the list view passed to execute comes
			// back as the task's result.
			MyAsyncTask getListDataTask = new MyAsyncTask(currentColumn,0, updateView);
			getListDataTask.execute(dataView);
		

			return view;
		}
		@Override
		public void onResume(){
			super.onResume();
		
		}
		protected void getCurrentColumnInfo(){
					
		}
		/**
		 * Sets the list, footer, logo and swipe layout to their scrolled-to-top state. It reads
		 * columnStyle and showBackBtn, so getColumnInfo must already have run.
		 */
		protected void initView(View view) {
			// The shared title bar starts fully transparent; the scroll listener raises its alpha
			// as the header leaves.
			if( HomeMainView.title_bar_selfbg!=null){
				HomeMainView.title_bar_selfbg.setAlpha(0);
			}
			
			dataView = (ListViewOfNews) view.findViewById(R.id.main_newslist);
			footerView = new FooterView(mContext);
			footerView.setTextView(mContext.getString(R.string.newslist_more_text));
			footerView.setGravity(Gravity.CENTER);
			footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
			columnHelper = new ColumnHelper(mContext);
			mainViewLogo = view.findViewById(R.id.logo_image);
			column_indecator_image=view.findViewById(R.id.column_indecator_image);
			column_indecator_image.setAlpha(0);
			// With top = 0 the logo sits at headerHeight minus logoBottomOffset, for example 540 -
			// 162 = 378, at the full 1.5 scale.
			logoPos=computeLogoPos(0);
			mainViewLogo.setVisibility(View.GONE);
			mainViewLogo.setTranslationY(logoPos);
			mainViewLogo.setScaleX(logoScale);
			mainViewLogo.setScaleY(logoScale);

			//下拉刷新
						refreash = (NfSwipeRefreshLayout) view.findViewById(R.id.swipe_container);
						mRefreshLayout = refreash;

						refreash.setColorSchemeColors(0xFFFF0000);
						 // A swipe gesture reuses refreash(), the same path a programmatic refresh
						 // takes.
						 refreash.setOnRefreshListener(new NfSwipeRefreshLayout.OnRefreshListener() {
			                 @Override
			                 public void onRefresh() {
			                	refreash();
			                	
			                 }
			             });
						initListView();

			// This check uses the type read from getColumnType in getColumnInfo, because
			// MyAsyncTask has not yet replaced columnStyle with getColumnStyle. Only style 202
			// gets a click listener here.
			if(columnStyle==202){
				setImageClick();
			}		

			if(showBackBtn){
				frameBackBtn = (ImageButton) view.findViewById(R.id.frameBackBtn);
				frameBackBtn.setVisibility(View.VISIBLE);
				frameBackBtn.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
			}
		}
	
		/**
		 * Scrolls to the top, shows the spinner and starts a background reload of the first page.
		 * Version 0 is sent so the download is requested regardless of the stored version.
		 */
		public void refreash(){
			dataView.smoothScrollToPosition(0);
			mRefreshLayout.setRefreshing(true); 
			Log.i(TAG, "listview下拉刷新");
			HashMap<String, Integer> currentColumnData = new HashMap<String, Integer>();
			Log.i(TAG,"listview下拉刷新,columnId==="+thisColumnID);
			currentColumnData.put("columnId", thisColumnID);
			currentColumnData.put("columnVersion", 0);		
				NewsListViewPagerRefresh mListViewRefresh = new NewsListViewPagerRefresh(dataView);
				mListViewRefresh.execute(currentColumnData);
		}
		/**
		 * Opens the article viewer for the tapped row with request code 201, passing the list size
		 * and row index so the viewer can page through the same list.
		 */
		private void setNewsClick() {
			
				dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
							Log.i(TAG,"此新闻稿件中没有视频信息");
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							Log.i(TAG,"点击查看新闻详情页");
							// The "load more" footer row is no article; a tap on it opens nothing.
							if (view == footerView) {
								return;
							}
							// List position 1 is dataLists index 0.
							HashMap<String, String> dataMap = dataLists.get(position - 1);
							bundle.putString("imageUrl", MapUtils.getString(dataMap, "imageUrl"));
							bundle.putString("columnId", "&columnId=" + thisColumnID);
							bundle.putBoolean("isSearchResult", false);
							bundle.putInt("totalCounter", dataLists.size());
							bundle.putInt("currentID", position - 1);
							bundle.putInt("theNewsID", MapUtils.getInteger(dataMap, "fileId"));
							bundle.putInt("thisParentColumnId", theParentColumnId);
							bundle.putString("thisParentColumnName", theParentColumnName);
							intent.putExtras(bundle);
							intent.setClass(activity, NewsContentViewActivity.class);
							activity.startActivityForResult(intent, 201);
						}
					});	
		}

		/**
		 * Handles taps for style-202 columns. A tap either closes the side menu or opens the
		 * article, as a text page or an image viewer depending on the item's extproperty.
		 */
		private void setImageClick() {
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parentView, View view,
					int position, long id) {
				// While the side view reports state 1 or 2, a tap only calls moveToMain(true) and
				// opens nothing.
				int now_state = myMoveView.getNowState();
				if(now_state == 1 || now_state == 2)
				{
					//关闭子菜单
					myMoveView.moveToMain(true);
				}
				else
				{
					HashMap<String, String> item = new HashMap<String, String>();
					Log.i(TAG,"OnItemClick单击了图片");
					// Taps outside 1..size, such as the footer at size + 1, leave item as an empty
					// map without "fileId", so nothing opens.
					if (dataLists != null && position > 0 && position <=dataLists.size()) {
							item = dataLists.get(position-1);
					}
							if (item!=null && item.containsKey("fileId")) {
							
						
							// 提交文章点击事件
							readApp.eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(item, "fileId"), currentColumn.getFullNodeName());
								String extproperty=MapUtils.getString(item, "extproperty");
								int  detailsStyle=0;
								// extproperty holds JSON; its "detailsStyle" picks the screen, and
								// 0 is used when the field is blank or parses to an empty map.
								if(extproperty!=null&&!StringUtils.isBlank(extproperty)){
									HashMap<String,String> ext=JsonUtils.toHashMap(extproperty);
									if(ext!=null&&ext.size()>0){
										 detailsStyle=MapUtils.getInteger(ext, "detailsStyle");
									}
								}
							
						
							final String itemFileId = MapUtils.getString(item, "fileId");
							final String itemTitle = MapUtils.getString(item, "title");
							String contentUrl = MapUtils.getString(item, "contentUrl");
							String shareUrl = MapUtils.getString(item,"shareUrl");
							final String videoUrl = MapUtils.getString(item, "videoUrl");
							final String version = MapUtils.getString(item, "version");
							// Without a network connection a toast is shown and no screen opens.
							if (InfoHelper.checkNetWork(mContext)) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								// detailsStyle 1 opens the text article viewer with request code
								// 201; any other value opens ImageViewActivity.
								if(detailsStyle==1){
									bundle.putString("imageUrl", MapUtils.getString(item, "imageUrl"));
									bundle.putString("columnId", "&columnId=" + thisColumnID);
									bundle.putBoolean("isSearchResult", false);
									bundle.putInt("totalCounter", dataLists.size());
									bundle.putInt("currentID", position - 1);
									bundle.putInt("theNewsID", MapUtils.getInteger(item, "fileId"));
									bundle.putInt("thisParentColumnId", theParentColumnId);
									bundle.putString("thisParentColumnName", theParentColumnName);
									bundle.putSerializable("column", currentColumn);
									intent.putExtras(bundle);
									intent.setClass(activity, NewsContentViewActivity.class);
									activity.startActivityForResult(intent, 201);
								}else{	
									//点击图片进入详细内容页
										bundle.putString("title", itemTitle);
										bundle.putString("shareUrl", shareUrl);
										bundle.putInt("position", position);
										bundle.putString("theContentUrl", contentUrl);
										bundle.putSerializable("column", currentColumn);
										bundle.putBoolean("isCollect", false);
										bundle.putBoolean("isMore", isHashMore);
										bundle.putString("fileId",itemFileId );
										bundle.putInt("theParentColumnId", theParentColumnId);
										bundle.putString("theParentColumnName", theParentColumnName);
										bundle.putString("columnId",
												"&columnId=" + thisColumnID);
										bundle.putString("articleType", MapUtils
												.getString(item, "articleType"));
										intent.putExtras(bundle);
										intent.setClass(mContext, ImageViewActivity.class);
										// With isColumnThree set, the image viewer is started from
										// the parent activity with request code 203; otherwise it
										// starts without awaiting a result.
										if (readApp.isColumnThree) {
											intent.setClass(activity.getParent(), ImageViewActivity.class);
											activity.getParent().startActivityForResult(
													intent, 203);

										} else {
											Log.i(TAG,"shareUrl="+shareUrl+",itemFileId="+itemFileId+",theParentColumnId="+theParentColumnId+",theParentColumnName="
											+theParentColumnName+",thisColumnID="+thisColumnID+",position="+position);
											intent.setClass(mContext, ImageViewActivity.class);
											activity.startActivity(intent);
										}
								}
							} else {
								Toast.makeText(
										mContext,
										mContext.getResources().getString(
												R.string.network_error),
										Toast.LENGTH_LONG).show();
							}
						} 	
				}
									
				}
			
			});
	
		}

		/**
		 * Sets the divider and data date, and attaches the bottom listener that triggers paging
		 * and the scroll listener that drives the header fade.
		 */
		private void initListView() {
			
			dataView.setFocusable(true);
			dataView.setClipToPadding(false);
			dataView.setHeaderDividersEnabled(false);
	
			// A null parent name always gets the divider line; otherwise hasDivider decides from
			// columnStyle.
			if (theParentColumnName != null) {
				Log.i(TAG,"theParentColumnName==="+theParentColumnName);
				if (hasDivider()) {
					dataView.setDivider(mContext.getResources().getDrawable(
							R.drawable.list_divider_line));
				} else {
					dataView.setDivider(null);
				}
			} else {
				dataView.setDivider(mContext.getResources().getDrawable(
						R.drawable.list_divider_line));
			}
			dataView.initColumnDateInfo(readerMsg, mContext);
			dataView.setCacheColorHint(R.color.transparent);
			dataView.setFadingEdgeLength(0);
			// Reaching the bottom starts the next page load for the current column ID.
			dataView.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
				
				@Override
				public void onGetBottom() {
					getNextData(thisColumnID);
				}
			});
			dataView.setOnScrollListener(new AbsListView.OnScrollListener() {
				


				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {

					// When scrolling stops, the header values are recomputed from a fresh child
					// top, because onScroll updates them only while firstVisibleItem is 1.
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {// 停止滚动
						
						Log.i(TAG,"是否需要重新计算？");
						int headerViewPosition;
						// First visible 0 measures child 1, INVALID_POSITION measures child 0, and
						// any other index skips the recomputation.
						if (mFirstVisibleIndex == 0) { 
							headerViewPosition = 1;
						} else if (mFirstVisibleIndex == AdapterView.INVALID_POSITION) {
							headerViewPosition = 0;
						} else {
							headerViewPosition = -1;
						}

						if (headerViewPosition >= 0) {
							Log.i(TAG,"重新计算头部样式");
							View v = dataView.getChildAt(headerViewPosition);
							if (v != null) {
								top = v.getTop();

								titleAlpha = computeTitleAlpha(top, headerHeight);
								logoPos=computeLogoPos(top);
								logoScale=computeLogoScale(top,headerHeight);
								logoAlpha=computeLogoAlpha(top,headerHeight);
								HomeMainView.title_bar_selfbg
										.setAlpha(titleAlpha);
								column_indecator_image.setAlpha(titleAlpha);
								mainViewLogo.setScaleX(logoScale);
								mainViewLogo.setScaleY(logoScale);
								mainViewLogo.setTranslationY(logoPos);
								mainViewLogo.setAlpha(logoAlpha);
							}
						}

					}

				}
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// Stored for the idle handler, which has no first-visible index of its own.
					mFirstVisibleIndex = firstVisibleItem;
				
					
					// Only at first visible 1 does the top of child 0 feed all four values; past 1
					// the title is forced opaque, and at 0 nothing changes here.
					if (firstVisibleItem == 1) { 
						View v = dataView.getChildAt(0);
						if (v != null) {
							top = v.getTop();
						
							titleAlpha = computeTitleAlpha(top, headerHeight);
							logoPos=computeLogoPos(top);
							logoScale=computeLogoScale(top,headerHeight);
							logoAlpha=computeLogoAlpha(top,headerHeight);
							HomeMainView.title_bar_selfbg
										.setAlpha(titleAlpha);
							column_indecator_image.setAlpha(titleAlpha);
							mainViewLogo.setScaleX(logoScale);
							mainViewLogo.setScaleY(logoScale);
							mainViewLogo.setTranslationY(logoPos);
							mainViewLogo.setAlpha(logoAlpha);
						}
					}else if(firstVisibleItem >1){
						// Once the list is scrolled past the first data row, the title bar and
						// indicator stay fully visible.
						titleAlpha=1;
						HomeMainView.title_bar_selfbg
						.setAlpha(titleAlpha);
						column_indecator_image.setAlpha(titleAlpha);
					
					}

				}
			});
		}

		/**
		 * Logo Y offset is headerHeight + 1.3 × top − logoBottomOffset. Example: headerHeight
		 * 1000, offset 300, top −200 gives 1000 − 260 − 300 = 440.
		 */
		private int computeLogoPos(int top) {
			
			int LogoPos=(int) (headerHeight+top*LOGO_SPEED-logoBottomOffset);
			return LogoPos;
		}

		/**
		 * Linear in the visible share of the header, times 1.5. Example: top −200 with height 1000
		 * gives 0.8 × 1.5 = 1.2; top 0 gives 1.5. Scrolling past the header makes it drop below
		 * zero.
		 */
		private float computeLogoScale(int top,
				float headerViewHeight) {
			float result = 1;
			
				
				float value=(top*1.0f+headerViewHeight)/headerViewHeight;
				result=value*LOGO_MAX_SCALE;
				Log.i(TAG, "线性变化");		
			
			return result;

		}


		/**
		 * value is the visible share of the header. Example with height 1000: top −200 gives 0.8,
		 * so alpha is (0.8 − 0.7) / 0.2 = 0.5; top −50 gives 0.95, so alpha is 1.
		 */
		private float computeLogoAlpha(float top,
				float headerHeight) {
			float result = 0;
			
				
				float value=(headerHeight+top)/headerHeight;
				Log.i(TAG,"value:"+value);
				if( value>LOGO_FULL_DISPLAY_VALUE){
				
					result = 1.0f;
					Log.i(TAG, "小于设定的值");
				}else{
				if (value<=LOGO_FULL_DISPLAY_VALUE && value >=LOGO_DISPLAY_VALUE) {
					result = (value-LOGO_DISPLAY_VALUE)/(LOGO_FULL_DISPLAY_VALUE-LOGO_DISPLAY_VALUE);
				
					Log.i(TAG, "线性变化");
					
				} else {
					result = 0;
					Log.i(TAG, "超出显示值");
				}
			}
			Log.i(TAG,"result:"+result);
			return result;

		}
		/**
		 * Uses the scrolled-off distance −top. Example with height 1000: −top 500 lies between 450
		 * and 700, so alpha is 50 / 250 = 0.2. Under 450 it gives 0, over 700 it gives 1.
		 */
		protected float computeTitleAlpha(float top,
				float headerViewHeight) {
			float result = 0;
			
				
				if( -top<TITLE_DISPLAY_VALUE*headerViewHeight){
				
					result = 0.0f;
					Log.i(TAG, "小于设定的值");
				}else{
				if (-top<=TITLE_FULL_DISPLAY_VALUE*headerViewHeight && -top >=TITLE_DISPLAY_VALUE*headerViewHeight) {
					result = -(top+TITLE_DISPLAY_VALUE*headerViewHeight)/((TITLE_FULL_DISPLAY_VALUE-TITLE_DISPLAY_VALUE)*headerViewHeight);
				
					Log.i(TAG, "线性变化");
					
				} else {
					result = 1;
					Log.i(TAG, "超出显示值");
				}
			}
			return result;

		}


		/**
		 * Styles 202, 203 and 205 have no divider; every other style has one.
		 */
		private boolean hasDivider() {
			if (202 != columnStyle
					&& 205 != columnStyle
					&& 203 != columnStyle){
				return true;
				}
			return false;
		}

	
	
		private View makeView(int layoutID) {
			return View.inflate(activity, layoutID, null);
		}
		/**
		 * Reads the stored version of the column into columnVersion, or 0 if no row exists. Being
		 * synchronized with updateColumnVersion, one call's open/close pair cannot interleave with
		 * the other's, though they run on the UI and worker threads.
		 */
		public synchronized void getVersionByColumn(Column column) {
			if (column != null) {
				columnHelper.open();
				Column columnInfo = columnHelper.select(column);
				
				if (columnInfo != null) {
					columnVersion = columnInfo.getColumnVersion();
				} else {
					columnVersion = 0;
				}
				columnHelper.close();
	
			}
		}
		/**
		 * Stores iVersion for the column, creating the row if needed; a null column is ignored.
		 */
		public synchronized void updateColumnVersion(Column column, int iVersion){
			if (column != null) {
				columnHelper.open();
				columnHelper.updateOrCreate(column,iVersion);
				columnHelper.close();
	
			}
		}
		/**
		 * Reads the column, parent ID and back-button flag from the arguments and picks the ID and
		 * request type used for downloads.
		 */
		private void getColumnInfo() {
			Bundle bundle = getArguments();
			// currentColumn must be present; the next lines dereference it without a null check.
			currentColumn = (Column) bundle.getSerializable("column");
			showBackBtn=bundle.getBoolean("showBackBtn", false);
			if (bundle.containsKey("theParentColumnID")) {
				theParentColumnId = bundle.getInt("theParentColumnID");
			} else {
				theParentColumnId = 0;
			}
			thisColumnID = currentColumn.getColumnID();
			theParentColumnName = currentColumn.getColumnName();
			if(theParentColumnName!=null){
				theParentColumnName=theParentColumnName.trim();
			}
			columnStyle = currentColumn.getColumnType();
			// For type 201 the first ";"-separated part of columnValue replaces the column's own
			// ID. A parse failure is only printed, leaving the original ID and columnDataType 0.
			if(201==columnStyle){//最新栏目数据获取
				try{
					String columnValue=currentColumn.getColumnValue();
                    columnValue.split(";");
					thisColumnID=Integer.valueOf(columnValue.split(";")[0]);
					columnDataType=501;
				}catch(Exception e){
					e.printStackTrace();
				}
			}else if(204 == columnStyle){
				columnDataType=502;
			}
		}

		/**
		 * Rebuilds the list from the first 20 locally stored articles after a refresh. It resets
		 * the cursor, adapter and footer the same way MyAsyncTask does for the first load.
		 */
		private void setListView( ListViewOfNews listView,int columnId) {
			int columnIndex = columnId;
			int nDownLoadCnt=20;
			
			HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext,columnId,0, nDownLoadCnt, FileUtils.getStorePlace(),theParentColumnId);
			if(map!=null){
				updateColumnVersion(currentColumn,MapUtils.getInteger(map, "version"));
			}else{
				updateColumnVersion(currentColumn,0);
			}
		
			ArrayList<HashMap<String, String>> arr = ReaderHelper
					.getColumnArticalsList(map);
			int totalCounter = ReaderHelper.getColumnArticalsCount(map);
			// Fewer than 20 stored articles means no further page; exactly 20 or more keeps the
			// footer and paging enabled.
			if(totalCounter<20){
				isHashMore=false;
			}else{
				isHashMore=true;
			}
			// The page is stored in DataAdapterFactory under the column ID and read back from
			// there, so dataLists is whatever the factory holds for that key.
			DataAdapterFactory.setDataList(activity, arr, columnIndex);			
			dataLists = DataAdapterFactory.getDataList(activity, columnIndex);
			DataAdapterFactory.setCurrentCounter(activity,DataAdapterFactory.getDataList(activity,columnIndex).size()) ;
			readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
			// With at least one row, the cursor moves to the row count and the last row's fileId;
			// an empty result hides the list.
			if ( dataLists!=null &&readApp.currentCounter > 0) { 
				thisRowNumber = readApp.currentCounter;
				HashMap<String, String> lastItem = dataLists.get(thisRowNumber - 1);
				if (lastItem!=null&&lastItem.containsKey("fileId")) {
					thisLastdocID = Integer.parseInt(lastItem.get("fileId").toString());
				}
			} else {
				listView.setVisibility(View.GONE);
			}
			listView.setCacheColorHint(Color.TRANSPARENT);
			dataLists = DataAdapterFactory.getDataList(activity, columnIndex);
			adapter = getColumnAdapter();
			
			// The footer is added only when the list does not already have exactly one, so
			// repeated rebuilds do not stack footers.
			if(listView.getFooterViewsCount()!=1){
				listView.addFooterView(footerView);
			}
			if (adapter != null) {
				listView.setAdapter(adapter);
			}
			updateAdapterView();
			// Without more pages the footer is removed so the list ends at the last article.
			if(isHashMore){
				footerView.setTextView(mContext.getString(R.string.newslist_more_text));
			}else{	
				listView.removeFooterView(footerView);
				
			}
		}
		
	
		/**
		 * Pushes the current dataLists and side view into the adapter and redraws; it does nothing
		 * before an adapter exists.
		 */
		private void updateAdapterView() {
			if (adapter != null ) {
				adapter.setMyMoveView(myMoveView);
				adapter.setData(dataLists);
				adapter.notifyDataSetChanged();
			}
		}
		
		/**
		 * Creates a new adapter from the current dataLists and column settings, marked as shown in
		 * the main view.
		 */
		private NewsAdapter getColumnAdapter() {
			NewsAdapter adapter = new NewsAdapter(activity, dataLists, theParentColumnId,theParentColumnName,thisColumnTopNum,thisColumnID,columnStyle,currentColumn);
			adapter.isMainView(true);
			return adapter;
		}

		/**
		 * Loads the page after thisLastdocID on a plain thread and appends it in a Handler.
		 * Example: after a first page of 20, a reply of 7 grows the list to 27, clears isHashMore
		 * and removes the footer.
		 */
		private void getNextData(final int columnId) {
			ReaderApplication.isManualFlush = true;
			// Calls while no more pages are expected return without any request.
			if (isHashMore) {
				footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
				footerView.setProgressVisibility(View.VISIBLE);
				AndroidReader.progressBarDisplay(true,readApp.thisAttName);
				// Created here on the UI thread, since the listener calls this method there, so
				// the append and view changes run on the UI thread.
				final Handler handler = new Handler() {
					public void handleMessage(Message message) {
						int messageColumnIndex = message
								.getData().getInt(
										"messageOldColumnIndex");
						final int messageColumnId = message.getData()
								.getInt("messageColumnId");
						Log.d(TAG, "接收处理消息线程:");
						Log.d(TAG, "messageColumnIndex:"
								+ messageColumnIndex );
						Log.d(TAG, "messageColumnId:" + messageColumnId);
						Log.d(TAG, "columnId:" + columnId);

						dataView.loadingStop();
						footerView
								.setTextView(mContext
										.getString(R.string.newslist_more_text));
						footerView.setProgressVisibility(View.GONE);
						AndroidReader.progressBarDisplay(false,readApp.thisAttName);

						HashMap<String, Object> moreMap = (HashMap<String, Object>) message.obj;
						// Records the size before appending, the first index of the new page.
						oldIndex = dataLists.size();
						int moreCounter = ReaderHelper.getColumnArticalsCount(moreMap);
						// An empty reply ends paging; a reply under 20 is appended but marks it as
						// the last page.
						if (moreCounter > 0) {
							if(moreCounter<20){
								isHashMore=false;
							}else{
								isHashMore=true;
							}
							ArrayList<HashMap<String, String>> moreList = ReaderHelper
							.getColumnArticalsList(moreMap);
								if (moreList != null && dataLists != null) {
									dataLists.addAll(moreList);
									DataAdapterFactory.setDataList(activity, dataLists, messageColumnId);
									DataAdapterFactory.setCurrentCounter(activity,dataLists.size()) ;
									
								}
								readApp.currentCounter = DataAdapterFactory
								.getCurrentCounter(activity);
								thisRowNumber =	readApp.currentCounter;
							// The cursor moves to the fileId of the last appended article, and
							// thisRowNumber to the new total count.
							thisLastdocID = Integer
									.parseInt(moreList.get(
											moreCounter - 1).get(
											"fileId"));	
						}else{
							isHashMore=false;
						}
							Log.d(TAG, "我猜页面未切换");
							dataView.getFirstItemIndex();
							updateAdapterView();
							// The footer is removed at the end of the data and re-added only if
							// the list does not already have exactly one.
							if(!isHashMore){	
							dataView.removeFooterView(footerView);
							}else{
								if(dataView.getFooterViewsCount()!=1){
									dataView.addFooterView(footerView);
								}
							}
					}
				};

				// Each request sends the cursor and requests 20 rows, through the same four
				// request kinds as the first load.
				new Thread() {
					public void run() {
					
						if(501==columnDataType){
							Log.i("KKKKKKKKKKKKKK","非登录22222222222222222222222222222");
							ReaderHelper.subColumnTextFilesDocGenerate(mContext, readApp.columnServer, columnId, columnVersion, thisLastdocID, thisRowNumber, 20, theParentColumnId);
						}else if(502 ==columnDataType){
							ReaderHelper.recommendColumnTextFilesDocGenerate(mContext, readApp.columnServer, columnId,theParentColumnName,columnVersion, theParentColumnId,readApp,0,20);
						}else if(LoginActivity.isLogin){
							ReaderHelper.columnTextFilesDocGenerate(mContext,
									readApp.columnServer, columnId,
									columnVersion, thisLastdocID, thisRowNumber, 20, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
						}else{
							ReaderHelper.columnTextFilesDocGenerate(mContext,
									readApp.columnServer, columnId,
									columnVersion, thisLastdocID, thisRowNumber,
									20,theParentColumnId);	
						}
				
						// The page is read back from local storage after thisLastdocID, so it is
						// delivered even when the download call produced nothing new.
						HashMap<String, Object> map = ReaderHelper
						.getColumnAtricalsMap(mContext, columnId, thisLastdocID,
								20, FileUtils.getStorePlace(),theParentColumnId);
						Bundle data = new Bundle();
						data.putInt("messageColumnId", columnId);
						data.putInt("messageFinalColumnId", columnId);
						Log.d(TAG, "线程发送消息");
						Log.d(TAG, "columnId:" + columnId);
						// The article map travels as msg.obj, and the column ID goes in the
						// Bundle.
						Message message = handler.obtainMessage(0, map); 
						message.setData(data);
						handler.sendMessage(message);
					};
				}.start();
			}
		}
		/**
		 * Loads the first page: it resets the cursor on the UI thread, downloads and reads 20
		 * articles in the background, then builds the adapter and footer and signals updateView.
		 */
		class MyAsyncTask extends AsyncTask<ListViewOfNews, Void,ListViewOfNews> {
	        
			Handler updateView = null;
			int columnId;
			Column column;
			boolean isTrue;
			public MyAsyncTask(Column column,int index, Handler hander) {
	            this.updateView = hander;
	            this.column = column;
	            isTrue = false;
	        }
	 
	        @Override
	        protected void onPreExecute() {
	        	Log.i(TAG,"MyAsyncTask===onPreExecute");
	            	// Takes the ID resolved by getColumnInfo, which for type 201 may differ from
	            	// the column's own ID.
	            	columnId = thisColumnID;
					thisColumnName = column.getColumnName();
					 thisColumnTopNum = column.getColumnTopNum();
					 // Replaces columnStyle with getColumnStyle, so the adapter built afterwards
					 // sees this value rather than the type set in getColumnInfo.
					 columnStyle=column.getColumnStyle();
	
				// Resetting the cursor makes this a fresh first-page load.
				thisLastdocID = 0;
				thisRowNumber = 0;
				AndroidReader.progressBarDisplay(true,readApp.thisAttName);
				String tag = theParentColumnId+"-"+columnId;
				MobclickAgent.onEvent(mContext, "columnClick", tag);
	        }
	 
	        @Override
	        protected ListViewOfNews doInBackground(ListViewOfNews... params) {
	        	Log.i(TAG,"MyAsyncTask===doInBackground");
	        	
				int nDownLoadCnt=20;
				ReaderApplication.isManualFlush=true;
				// Downloads only with a network connection; the local read below runs either way,
				// so cached articles still show offline.
				if (InfoHelper.checkNetWork(mContext)) {
					if(501==columnDataType){
						Log.i("KKKKKKKKKKKKKK","最新栏目数据获取");
						ReaderHelper.subColumnTextFilesDocGenerate(mContext,readApp.columnServer, columnId, columnVersion,0, 0, nDownLoadCnt, theParentColumnId);
					}else if(502 ==columnDataType){
						Log.i("KKKKKKKKKKKKKK","推荐栏目数据获取");
						ReaderHelper.recommendColumnTextFilesDocGenerate(mContext,readApp.columnServer, columnId,theParentColumnName,columnVersion, theParentColumnId,readApp,0,nDownLoadCnt);
					}else if(LoginActivity.isLogin){
						Log.i("KKKKKKKKKKKKKK","登录22222222222222222222222222222");
						ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId,
								ReaderApplication.columnVersion, 0, 0, nDownLoadCnt, theParentColumnId,LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
					}else{
						Log.i("KKKKKKKKKKKKKK","非登录22222222222222222222222222222");
						ReaderHelper.columnTextFilesDocGenerate(mContext, readApp.columnServer, columnId,
								columnVersion, 0, 0, nDownLoadCnt, theParentColumnId);
					}
				}				
				// Saves the version of what was read, or 0 when nothing is stored, before the page
				// is used.
				HashMap<String, Object> map = ReaderHelper.getColumnAtricalsMap(mContext,columnId, 0, nDownLoadCnt, FileUtils.getStorePlace(),theParentColumnId);
				if(map!=null){
					updateColumnVersion(currentColumn,MapUtils.getInteger(map, "version"));
				}else{
					updateColumnVersion(currentColumn,0);
				}
			
				ArrayList<HashMap<String, String>> arr = ReaderHelper.getColumnArticalsList(map);
				// Fewer than 20 rows disables paging, as in setListView.
				if(arr.size()<20){
					isHashMore=false;
				}else{
					isHashMore=true;
				}
				DataAdapterFactory.setDataList(activity, arr, columnId);			
				ArrayList<HashMap<String, String>> dataList= DataAdapterFactory.getDataList(activity, columnId);
				DataAdapterFactory.setCurrentCounter(activity,DataAdapterFactory.getDataList(activity,columnId).size()) ;
				readApp.currentCounter = DataAdapterFactory.getCurrentCounter(activity);
				// The cursor is set from the stored list; when it is empty, thisLastdocID and
				// thisRowNumber stay 0.
				if ( dataList!=null &&readApp.currentCounter > 0) { 
					thisRowNumber = readApp.currentCounter;
					HashMap<String, String> lastItem = dataList.get(thisRowNumber - 1);
					if (lastItem!=null&&lastItem.containsKey("fileId")) {
						thisLastdocID = Integer.parseInt(lastItem.get("fileId").toString());
					}
				} 
	            // Returns the list view passed to execute so onPostExecute can fill it.
	            return params[0];
	        }
	        
	        
	        @Override
	        protected void onPostExecute(ListViewOfNews result) {
	        	result.setDateByColumnId(columnId);
	        	result.setCacheColorHint(Color.TRANSPARENT);
	        	// A footer is ensured before setAdapter and removed again below when there are no
	        	// more pages.
	        	if(result.getFooterViewsCount()!=1){
					result.addFooterView(footerView);
				}
	        	Log.i(TAG, "MyAsyncTask===onPostExecute===columnId==="+columnId);

				dataLists = DataAdapterFactory.getDataList(activity, columnId);
				adapter = getColumnAdapter();
				
				if (adapter != null) {
					result.setAdapter(adapter);
				}
				updateAdapterView();

				if(isHashMore){
					footerView.setTextView(mContext.getString(R.string.newslist_more_text));
				}else{	
					result.removeFooterView(footerView);
					
				}
	            // Loads the stored version into columnVersion for later download calls.
	            getVersionByColumn(currentColumn); //读取栏目版本信息
	            
				// Runs the updateView handler, which redraws the list and shows the logo.
				updateView.sendEmptyMessage(1);
			} 
	    }					

		/**
		 * Pull-to-refresh work: it downloads the first page for the column in the params,
		 * refreshes the sibling column list, and on success rebuilds the list via setListView.
		 */
		class NewsListViewPagerRefresh extends
				AsyncTask<HashMap<String, Integer>, Integer, Integer> {

			int columnId;
			ListViewOfNews listView;

			public NewsListViewPagerRefresh() {
			}

			public NewsListViewPagerRefresh(ListViewOfNews lv) {
				this.listView = lv;
			}

			@Override
			protected void onPreExecute() {
			
				AndroidReader.progressBarDisplay(true,readApp.thisAttName);	
				super.onPreExecute();
			}

			@Override
			protected Integer doInBackground(
					HashMap<String, Integer>... params) {
				// -1 is returned when there is no network or no params; otherwise it is the result
				// of the download call.
				int iDownFlag = -1;
				int iSize = params.clone().length;
				if (InfoHelper.checkNetWork(mContext) && iSize > 0) {
					int iColumnId = (Integer) params.clone()[0].get("columnId");
					columnId = iColumnId;
					int iColumnVersion = (Integer) params.clone()[0].get("columnVersion");
					Log.i(TAG,"下拉刷新===columnId===" + iColumnId+"columnVersion==="+iColumnVersion);
					Log.i(TAG,"下拉刷新,doInBackground==columnId==" + columnId+",thisColumnIndex=="+columnId);
			
					int nDownLoadCnt=20;
					ReaderApplication.isManualFlush=true;
					if(501==columnDataType){
						Log.i("KKKKKKKKKKKKKK","非登录22222222222222222222222222222");
						iDownFlag = ReaderHelper.subColumnTextFilesDocGenerate(mContext,readApp.columnServer, iColumnId, iColumnVersion,0, 0, nDownLoadCnt, theParentColumnId);
					}else if(502 ==columnDataType){
						iDownFlag = ReaderHelper.recommendColumnTextFilesDocGenerate(mContext,readApp.columnServer, columnId,theParentColumnName,columnVersion, theParentColumnId,readApp,0,nDownLoadCnt);
					}else if(LoginActivity.isLogin){
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, iColumnId,iColumnVersion, 0, 0, nDownLoadCnt, theParentColumnId, LoginActivity.userName, LoginActivity.passWord, ReaderApplication.appID, ReaderApplication.CustomerId);
					}else{
						iDownFlag = ReaderHelper.columnTextFilesDocGenerate(mContext,readApp.columnServer, iColumnId, iColumnVersion,0, 0, nDownLoadCnt, theParentColumnId);
					}
					
				}
				// The column list is refreshed from its stored version, and currentColumn is then
				// replaced by the reloaded entry with the same ID, if one exists.
				long oldVersion=ReaderHelper.getColumnVersionByType(mContext, ReaderApplication.siteid, theParentColumnId);
				new UpdateColumnsByVersion(oldVersion).update();				
				columns = ReaderHelper.getColumnsByAttId(mContext, siteID, theParentColumnId);
				for(Column cloumn:columns){
					 if( cloumn.getColumnID() == thisColumnID){
						 currentColumn = cloumn;
						 break;
					 }	 
				}	
				// currentColumn keeps its previous object when no reloaded entry matches
				// thisColumnID.
				thisColumnTopNum = currentColumn.getColumnTopNum();	
				try {
					// Keeps the refresh spinner up for at least a second after the work is done.
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return iDownFlag;
			}

			@Override
			protected void onPostExecute(Integer result) {
				mRefreshLayout.setRefreshing(false);
				// -1 only hides the progress bar; 0 and 1 hide it and rebuild the list; any other
				// result leaves both unchanged.
				switch (result) {
				case -1:

					AndroidReader.progressBarDisplay(false,readApp.thisAttName);
					
					break;
				case 0:
					AndroidReader.progressBarDisplay(false,readApp.thisAttName);
					setListView(listView,columnId);
					
					break;
				case 1:
					AndroidReader.progressBarDisplay(false,readApp.thisAttName);
					setListView(listView,columnId);
					break;

				}
			}

		}
		/**
		 * Asks the server for the parent's column list newer than the given version, then reloads
		 * columns from local storage when the call returns 0. It runs inside the refresh task's
		 * background work.
		 */
		class UpdateColumnsByVersion {

			private long version = 0;

			public UpdateColumnsByVersion(long oldVersion) {
				this.version = oldVersion;
			}

			public void update() {
				if (InfoHelper.checkNetWork(mContext)) {
					int newFlag = ReaderHelper.columnsDocGenerate(mContext,
							readApp.columnServer, siteID, theParentColumnId, version);
					if (newFlag == 0) {
						columns = ReaderHelper.getColumnsByAttId(mContext, siteID,
								theParentColumnId);
					}
				}

			}

		}
	
}
