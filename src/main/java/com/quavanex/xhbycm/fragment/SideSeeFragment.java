/*
 * Shows a pull-to-refresh, paged list of live-scene posts fetched from the server near the
 * device's location, and lets the user publish a new post from the album or the camera. onCreate
 * builds the endpoint and reads the stored refresh time; onCreateView then wires the views, starts
 * the first fetch and installs listeners, in that order. getDataFromNet is the single path for
 * data: refresh, load-more and filter switches all call it, and it writes into mDataList, which
 * the adapter reads in place. The title popup changes index and actionUrl together before
 * reloading, and the camera button stores cameraUri for onActivityResult to read when the capture
 * returns.
 */
package com.quavanex.xhbycm.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.SeeListItemDetailActivity;
import com.quavanex.xhbycm.activity.SeeLiveSubmitActivity;
import com.quavanex.xhbycm.adapter.SeeAdapter;
import com.quavanex.xhbycm.bean.SeeLiving;
import com.quavanex.xhbycm.bean.SeeLivingGroup;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.ToastUtils;
import com.quavanex.xhbycm.helper.SeeHelper;
import com.quavanex.xhbycm.sideshow.SideOutWebViewActivity;
import com.quavanex.xhbycm.util.NetworkUtils;
import com.quavanex.xhbycm.util.multiplechoicealbun.AlbumActivity;
import com.quavanex.xhbycm.util.multiplechoicealbun.util.FileUtils;
import com.quavanex.xhbycm.util.multiplechoicealbun.util.ImageUtils;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.quavanex.xhbycm.view.markmao.pulltorefresh.widget.XListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 微新闻 视图
 */
public class SideSeeFragment extends Fragment implements XListView.IXListViewListener {
	private final static String TAG = "SideSeeFragment";
	private Context mContext;
	private View mParentView;
	private ReaderApplication readApp;
	/**
	 * Base server address; actionUrl is this plus an endpoint path, switched between liveView and
	 * liveHot by the title menu.
	 */
	private String server;
	private String actionUrl;

	private View vTitleView;
	private XListView vXListView;
	private ImageView vPublish;
	private ImageView vTitleRightView;
	private NfProgressBar vProgress;
	private TextView vTitle;
	private SeeAdapter mAdapter;
	/**
	 * Backing list shared with the adapter, which reads it in place, so every change here must be
	 * followed by notifyDataSetChanged; a refresh replaces its contents and a load-more appends to
	 * them.
	 */
	private ArrayList<SeeLiving> mDataList = new ArrayList<SeeLiving>();
	/**
	 * Offset of the next page to request: reset to 0 on refresh and filter change, grown by
	 * countPerPage on each load-more, so 0, 10, 20 and so on.
	 */
	private int start = 0;
	private int countPerPage = 10;
	/**
	 * Set from the last response: true only when it returned a full page of countPerPage items.
	 */
	private boolean hasMoreData = false;
	private SharedPreferences sp_cache;
	private SharedPreferences sp_time_cache;
	private long lastRefreshTime;
	/**
	 * Also suffixes the cache file name and key in initData and getDataFromNet, so each filter
	 * keeps its own cache.
	 */
	private String index = "0";//“0”-最新  “1”-最近  “2”-热点
	/**
	 * Runs the delayed refresh and load-more runnables on the main thread; a message with what 0
	 * hides the progress bar and binds a new adapter over mDataList.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				vProgress.setVisibility(View.GONE);
				mAdapter = new SeeAdapter(mContext, mDataList);
				vXListView.setAdapter(mAdapter);
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity is kept as the context for toasts, preferences and intents for the
		// rest of the fragment's life.
		mContext = getActivity();
		readApp = (ReaderApplication) getActivity().getApplication();
		server = readApp.getString(R.string.app_global_address);
		actionUrl = server + "liveView";
		//取更新时间
		sp_time_cache = mContext.getSharedPreferences("seeLastRefreshTime", Context.MODE_PRIVATE);
		// Read here because onCreate runs before onCreateView, so initView already has it; the
		// stored default of 0 means no refresh has ever been recorded.
		lastRefreshTime = SeeHelper.getLastRefreshTime(sp_time_cache, 0);
		//GPS功能是否开启
		if(!NetworkUtils.gPSIsOPen(mContext)){
			ToastUtils.toastShow(mContext, "定位失败,请开启您的GPS");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// mParentView must be assigned before initView, which looks up the list through it, and
		// initView must precede initData and initListener, which use the views it finds.
		mParentView = inflater.inflate(R.layout.see_list, container, false);
		initView(mParentView);
		initData();
		initListener();
		return mParentView;
	}
	
	private void initListener() {
		vPublish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening either popup swaps the arrow to icon_spread_no; the title menu restores
				// icon_spread when a choice or the shadow is tapped.
				vTitleRightView.setBackgroundResource(R.drawable.icon_spread_no);
				new MyPopupWindow(mContext,mParentView);
			}
		});
		vXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Position 0 is the list header, so data rows are shifted by one and position-1
				// indexes mDataList.
				if (position == 0) {
					return;
				}
				Intent i = new Intent(mContext, SeeListItemDetailActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("seeLiving", (Serializable) mDataList.get(position-1));
				i.putExtras(b);
				startActivity(i);
			}
		});
		vTitleRightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vTitleRightView.setBackgroundResource(R.drawable.icon_spread_no);
				new MyTitlePopupWindw(mContext,vTitleView);
			}
		});
		vTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vTitleRightView.setBackgroundResource(R.drawable.icon_spread_no);
				new MyTitlePopupWindw(mContext,vTitleView);
			}
		});
	}

	private void initView(View view) {
		vTitleView = view.findViewById(R.id.title_view);
		vTitle = (TextView) view.findViewById(R.id.title);
		vTitle.setText("最新现场");
		ImageView back = (ImageView) view.findViewById(R.id.title_view_left_view);
		back.setVisibility(View.GONE);
		vTitleRightView = (ImageView) view.findViewById(R.id.title_view_title_right_view);
		vTitleRightView.setVisibility(View.VISIBLE);
		vTitleRightView.setBackgroundResource(R.drawable.icon_spread);
		
		vPublish = (ImageView) view.findViewById(R.id.main_see_list_btn_publish);
		vProgress = (NfProgressBar) view.findViewById(R.id.see_progressbar);
		vProgress.setVisibility(View.VISIBLE);
		// Same view as the parameter, since onCreateView passes mParentView in.
		vXListView = (XListView) mParentView.findViewById(R.id.main_see_list_XListView);
		vXListView.setPullRefreshEnable(true);
		vXListView.setPullLoadEnable(true);
		vXListView.setAutoLoadEnable(true);
		vXListView.setXListViewListener(this);
		// The footer stays hidden until a response returns a full page.
		vXListView.setFooterVisible(View.GONE);
		// A stored time of 0 shows the never-updated text; otherwise the stored millis are
		// formatted and then turned into relative wording.
		if (lastRefreshTime == 0) {
			vXListView.setRefreshTime("从未更新");
		} else {
			vXListView.setRefreshTime(DateUtils.transRelativeTime(DateUtils.transLongToString(lastRefreshTime, "yyyy-MM-dd HH:mm:ss")));
		}
		// The adapter is bound to the still-empty list before any fetch, so later callbacks only
		// need notifyDataSetChanged.
		initAdapter();
	}
	private void initAdapter() {
		mAdapter = new SeeAdapter(mContext,mDataList);
		vXListView.setAdapter(mAdapter);
	}
	private void initData() {
		// Preference file and key both carry the index, e.g. index "2" gives the files and keys
		// ending in "_2".
		sp_cache = mContext.getSharedPreferences(SeeHelper.cacheSPKey +"_"+index, Context.MODE_PRIVATE);
		SeeHelper.getSeeCache(sp_cache,SeeHelper.SEE_LIST_KEY +"_"+index);
		// Resetting the offset and cursor makes a filter switch start from the first page instead
		// of continuing the previous list.
		start = 0;
		lastFileId = "";
		//异步获取视讯新闻
		getDataFromNet(true,index);
	}
	protected String lastFileId = "";
	/**
	 * Fetches one page and merges it into mDataList: isRefreshData replaces the list and caches
	 * it, otherwise the page is appended; without a network it only toasts and returns, leaving
	 * the progress bar as it was.
	 */
	private void getDataFromNet(final boolean isRefreshData,final String index) {
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			Toast.makeText(mContext, "请检查您的网络设置", 1000).show();
			return;
		}
		FinalHttp finalHttp = new FinalHttp();
		// The current coordinates go into every request, together with the paging values start,
		// countPerPage and lastFileId.
		double la = readApp.locationUtil.getLatitude();
		double lo = readApp.locationUtil.getLongitude();
		AjaxParams params = SeeHelper.getSeeListParams(index, "0", start, countPerPage,la, lo,lastFileId);
		Log.d("INTERFACE", "GET URL = " + FinalHttp.getUrlWithQueryString(actionUrl, params));
		finalHttp.get(actionUrl, params, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				vProgress.setVisibility(View.GONE);
				Log.d("INTERFACE", "liveView failer: " + strMsg);
			}

			@Override
			public void onSuccess(String result) {
				vProgress.setVisibility(View.GONE);
				Log.d("INTERFACE", result == null ?"null" : "liveView result: "+ result);
				if (!TextUtils.isEmpty(result)) {
					// Parse errors are caught and anything that is not a JSON object, such as a
					// bare array, also ends up null, so both cases show the network error toast.
					Object parsed;
					try {
						parsed = JSONObject.parse(result);
					} catch (RuntimeException e) {
						parsed = null;
					}
					JSONObject jsonObject = parsed instanceof JSONObject ? (JSONObject) parsed : null;
					if (jsonObject == null) {
						Toast.makeText(mContext, mContext.getResources().getString(R.string.network_error), 1000).show();			
					} else {
						SeeLivingGroup data = (SeeLivingGroup) JSONObject.parseObject(jsonObject.toJSONString(), SeeLivingGroup.class);
						Log.d("INTERFACE", "get data : "+ data.toString());
						// A missing list ends paging but leaves mDataList and the adapter
						// untouched.
						if(data.list == null){
							vXListView.setFooterVisible(View.GONE);
							hasMoreData = false;
						}else{
							// Example with countPerPage 10: ten items set the cursor to the tenth
							// item's fileId, show the footer and allow load-more; seven items set
							// it to the seventh and stop paging; zero items keep the previous
							// cursor.
							if(data.list.size()==countPerPage){
								lastFileId = data.list.get(data.list.size()-1).fileId;
								vXListView.setFooterVisible(View.VISIBLE);//底部显示 "加载更多"		
								hasMoreData = true;
							}else if(data.list.size()<countPerPage){
								if (!data.list.isEmpty()) {
									lastFileId = data.list.get(data.list.size()-1).fileId;
								}
								vXListView.setFooterVisible(View.GONE);
								hasMoreData = false;
							}
							// Refresh replaces the shown list with this page, while load-more
							// appends to it.
							if (isRefreshData) {
								mDataList.clear();
								mDataList.addAll(data.list);
							} else {
								mDataList.addAll(data.list);
							}
							mAdapter.notifyDataSetChanged();
							
							//保存缓存
							if(isRefreshData){
								SeeHelper.saveSeeCache(sp_cache, SeeHelper.SEE_LIST_KEY+"_"+index, mDataList);
								// The toast names the list by index: "0", "1" and any other value,
								// which covers "2".
								if ("0".equals(index)) {
									Toast.makeText(mContext, "最新数据获取成功", 1000).show();
								}else if ("1".equals(index)) {
									Toast.makeText(mContext, "最近数据获取成功", 1000).show();
								}else {
									Toast.makeText(mContext, "最热数据获取成功", 1000).show();
								}
							}
						}
					}
				} else {
					Toast.makeText(mContext, mContext.getResources().getString(R.string.network_error), 1000).show();			
				}
			}
		});
	}

	/**
	 * Stops both list indicators and stamps the current time on screen and in preferences; callers
	 * run it right after issuing the request, not after the response arrives.
	 */
	private void onLoad() {
		vXListView.stopRefresh();
		vXListView.stopLoadMore();
		vXListView.setRefreshTime(DateUtils.transRelativeTime(DateUtils.transLongToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
		//记录刷新时间
		SeeHelper.setLastRefreshTime(sp_time_cache, System.currentTimeMillis(), 0);
	}
	@Override
	public void onRefresh() {
		// The 1000 ms delay runs before the network check and the fetch; the progress bar is
		// hidden first either way.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				vProgress.setVisibility(View.GONE);
				if (!NetworkUtils.isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, "请检查您的网络设置", 1000).show();
					vXListView.stopRefresh();
					vXListView.stopLoadMore();
					return;
				}
				// A pull-to-refresh always restarts from offset 0 and replaces the list.
				start = 0;
				getDataFromNet(true,index);
				onLoad();
			}
		}, 1000);
	}
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				vProgress.setVisibility(View.GONE);
				if (!NetworkUtils.isNetworkAvailable(mContext)) {
					Toast.makeText(mContext, "请检查您的网络设置", 1000).show();
					vXListView.stopRefresh();
					vXListView.stopLoadMore();
					return;
				}
				// Advances the offset only when the last response was a full page; otherwise the
				// list and offset stay as they are, and only the footer state changes.
				if(hasMoreData){
					start = start + countPerPage;
					getDataFromNet(false,index);
					vXListView.stopRefresh();
					vXListView.stopLoadMore();
				}else{
					vXListView.setFootersState(3);
					Log.d(TAG, "没有更多数据了 start = "+start);
				}
			}
		}, 1000);
	}

	/**
	 * Set by the camera button before the capture starts and read when result 100 returns; it is a
	 * field because the result arrives in a separate callback.
	 */
	private Uri cameraUri;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; any other result code skips the whole block.
		if (resultCode == -1) {
			switch (requestCode) {
			// 100 is the request code the popup's camera button passes to startActivityForResult.
			case 100:
				//从相机直接取图
				ArrayList<String> tempList = new ArrayList<String>();
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					// The captured file is decoded within a 400 by 400 bound, then saved again
					// under a current-millis .jpg name, and that saved path is what gets
					// forwarded.
					Bitmap bitmap = ImageUtils.getUriBitmap(mContext, cameraUri, 400, 400);
					String cameraImagePath = FileUtils.saveBitToSD(bitmap, System.currentTimeMillis()+".jpg");
					tempList.add(cameraImagePath);
					
					// Opens the submit screen with the same keys the album flow sends, plus
					// mediaType, and a one-item path list.
					Intent intent = new Intent(mContext, SeeLiveSubmitActivity.class);
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("dataList", tempList);
					bundle.putString("activityType", "SeeLiveSubmitActivity");
					bundle.putString("doWhat", "publishNewLiving");
					bundle.putString("whoCalled", "picture");
					bundle.putString("mediaType", "picture");// picture or video
					intent.putExtras(bundle);
					startActivity(intent);
		        } else {
					// Without mounted external storage the photo is dropped and nothing opens.
					return;
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 更新数据源
	 */
	public void notifyDataSetChanged() {
		mAdapter.notifyDataSetChanged();
	}
	
	//弹出菜单
	public class MyPopupWindow extends PopupWindow {
		public MyPopupWindow(Context mContext,View parent) {
			View view = View.inflate(mContext, R.layout.see_select_images_popupwindow, null);
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.see_select_images_popupwindow_ll);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in2));
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setFocusable(true);
			setOutsideTouchable(false);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);
			Button bt2 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);
			Button bt3 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);
			Button bt5 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);
			bt1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(SideSeeFragment.this.mContext,AlbumActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("activityType", "SeeLiveSubmitActivity");
					bundle.putString("doWhat", "publishNewLiving");
					bundle.putString("whoCalled", "picture");
					i.putExtras(bundle);
					startActivity(i);
					MyPopupWindow.this.dismiss();
				}
			});
			// Same album launch as the first button, differing only in whoCalled being video
			// instead of picture.
			bt2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(SideSeeFragment.this.mContext,AlbumActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("activityType", "SeeLiveSubmitActivity");
					bundle.putString("doWhat", "publishNewLiving");
					bundle.putString("whoCalled", "video");
					i.putExtras(bundle);
					startActivity(i);
					MyPopupWindow.this.dismiss();
				}
			});
			// The camera writes to one fixed temp file: a previous copy is deleted and missing
			// parent folders are created, and the request code 100 routes the result to
			// onActivityResult.
			bt3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File vFile = new File(Environment.getExternalStorageDirectory() + "/southerndaily/images/temp.jpg");
					if (!vFile.exists()) {
						File vDirPath = vFile.getParentFile();
						vDirPath.mkdirs();
					} else {
						if (vFile.exists()) {
							vFile.delete();
						}
					}
					cameraUri = Uri.fromFile(vFile);
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
					startActivityForResult(openCameraIntent, 100);
					MyPopupWindow.this.dismiss();
				}
			});
			bt5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					MyPopupWindow.this.dismiss();
				}
			});
		}
	}
	
	//标题菜单
	public class MyTitlePopupWindw extends PopupWindow {
		public MyTitlePopupWindw(final Context mContext,View parent) {
			View view = View.inflate(mContext, R.layout.see_list_filter_popupwindow, null);
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.see_list_filter_popupwindow_ll);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in2));
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			// getWidth() here returns the MATCH_PARENT value -1, so a 1080 px title bar gives an x
			// offset of (1080 - 1) / 2 = 539.
			showAsDropDown(parent, (parent.getWidth() + getWidth()) / 2, 0);
			update();

			Button bt1 = (Button) view.findViewById(R.id.see_list_filter_popupwindow_btn_1);
			Button bt2 = (Button) view.findViewById(R.id.see_list_filter_popupwindow_btn_2);
			Button bt3 = (Button) view.findViewById(R.id.see_list_filter_popupwindow_btn_3);
			Button bt4 = (Button) view.findViewById(R.id.see_list_filter_popupwindow_btn_4);
			bt1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if ("最新现场".equals(vTitle.getText())) {
						ToastUtils.toastShow(mContext, "当前就是最新现场");
						MyTitlePopupWindw.this.dismiss();
						return;
					}else {
						vTitle.setText("最新现场");
						index = "0";
						actionUrl = server + "liveView";
						initData();
						vTitleRightView.setBackgroundResource(R.drawable.icon_spread);
						MyTitlePopupWindw.this.dismiss();
					}
				}
			});
			bt2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if ("最近现场".equals(vTitle.getText())) {
						ToastUtils.toastShow(mContext, "当前就是最近现场");
						MyTitlePopupWindw.this.dismiss();
						return;
					}else {
						vTitle.setText("最近现场");
						index = "1";
						actionUrl = server + "liveView";
						initData();
						vTitleRightView.setBackgroundResource(R.drawable.icon_spread);
						MyTitlePopupWindw.this.dismiss();
					}
				}
			});
			// The third option uses index "2" and the liveHot endpoint, unlike the first two,
			// which both use liveView.
			bt3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if ("现场".equals(vTitle.getText())) {
						ToastUtils.toastShow(mContext, "当前就是现场");
						MyTitlePopupWindw.this.dismiss();
						return;
					}else {
						vTitle.setText("现场");
						index = "2";
						actionUrl = server + "liveHot";
						initData();
						vTitleRightView.setBackgroundResource(R.drawable.icon_spread);
						MyTitlePopupWindw.this.dismiss();
					}
				}
			});
			bt4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Opens a help page from the same server in the web view screen, passed under
					// the URL key.
					Intent i = new Intent(getActivity(), SideOutWebViewActivity.class);
					Bundle b = new Bundle();
					b.putString("URL", server+"resources/other/see_help.html");
					i.putExtras(b);
					startActivity(i);
					vTitleRightView.setBackgroundResource(R.drawable.icon_spread);
					MyTitlePopupWindw.this.dismiss();
				}
			});
			
			
			// Tapping the shaded area closes the menu and restores the arrow icon without changing
			// the filter.
			View shadow = view.findViewById(R.id.see_list_filter_popupwindow_shadow);
			shadow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyTitlePopupWindw.this.dismiss();
					vTitleRightView.setBackgroundResource(R.drawable.icon_spread);
				}
			});
		}
	}
}
