/*
 * Builds the left navigation panel of a sliding layout. The panel holds a weather WebView, a list
 * of columns and three action rows; tapping a list row swaps a matching fragment into the side
 * container and slides back to the main view. The constructor only inflates the layout, so
 * setDatas must run next: it stores the column lists, then runs initTitleView and initView, which
 * look up the child views that setWidth, setViewFouse and refreshWeatherInfo use. The list reads
 * either the local itemsList or readApp.columns, checked again on every call through
 * readApp.bNineScrollMenuPage, and MainView.currentIndex marks the selected row.
 */
package com.quavanex.xhbycm.sideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.store.SideStoreFragment;
import com.quavanex.xhbycm.util.WebViewUtil;
import com.quavanex.xhbycm.weather.DataService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LeftView {

	private static String TAG = "LeftView";
	public static String strWeatherHtml = "file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_small.html";
	private ListView listView;
	private ItemAdapter adapter;
	private Context context;
	private Activity activity;
	private SideShowView myMoveView;
	private MainView main_show_view;
	private ArrayList<HashMap<String, String>> itemsList = null;        //左侧栏目信息(来自本地)
	private ArrayList<HashMap<String, String>> downLeftItemsList = null;     //左下侧栏目信息
	private ArrayList<HashMap<String, String>> itemsListr_serverbased = null;   //各个组件中可用的所有类型(来自服务器)
	private FragmentManager fm;
	private int thisAttID;
	private String title;
	private Button weatherinfo = null;
	public Location location = null;
	/**
	 * Static, so refreshWeatherInfo can reach it without an instance; it is null until some
	 * instance runs initTitleView, and each later instance overwrites it.
	 */
	private static WebView weatherWebView;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private ReaderApplication readApp;
	private DataService dataService;
	private View mainView;
	private LinearLayout mainLL;
	private String activitytype;
	private String cityName ;
	private String activityName = "";
	private LinearLayout ll_saoma;   // 扫码布局
	private LinearLayout ll_toupiao; // 投票布局
	private LinearLayout ll_baoliao; // 爆料
	private ListView down_list;     //下侧ListView
	private ImageView gohome;
	public LeftView() {
		super();
	}

	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException
	 * here.
	 */
	public LeftView(Context context, SideShowView myMoveView, MainView main_show_view, FragmentManager fragmentManager,
			ReaderApplication readApp) {
		super();
		this.context = context;
		this.activity = (Activity) context;
		this.myMoveView = myMoveView;
		this.main_show_view = main_show_view;
		this.fm = fragmentManager;
		this.readApp = readApp;
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// Network downloads are allowed or denied once, from connectivity at construction time;
		// ImageLoader.getInstance returns the shared singleton, so this setting applies to every
		// user of it.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(context));
		// Inflated with no parent; the caller attaches the result it gets from getView().
		mainView = LayoutInflater.from(context).inflate(R.layout.left_item_layout, null);
	}

	/**
	 * Only configures the WebView here; no page is loaded, so reload in refreshWeatherInfo acts on
	 * whatever page was loaded elsewhere.
	 */
	private void initTitleView() {
		weatherWebView = (WebView) mainView.findViewById(R.id.sideleft_weatherWebView);		
		weatherWebView.setBackgroundColor(Color.TRANSPARENT);
		weatherWebView.setHorizontalScrollBarEnabled(false);
		weatherWebView.setVerticalScrollBarEnabled(false);
		// An initial scale of 100 means 100 percent, combined with the overview mode and wide
		// viewport set below.
		weatherWebView.setInitialScale(100);
		WebSettings webSettings = weatherWebView.getSettings();
		WebSettings.ZoomDensity webViewZoomDensity = WebViewUtil.getWebViewZoomDensity(activity.getApplication()
				.getApplicationContext());
		webSettings.setDefaultZoom(webViewZoomDensity);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextSize(WebSettings.TextSize.LARGER);

		weatherinfo=(Button)mainView.findViewById(R.id.sideleft_weatherinfo);
		dataService = new DataService();

	}
 
	private void initView() {
		listView = (ListView) mainView.findViewById(R.id.left_item_list);
		ll_baoliao = (LinearLayout) mainView.findViewById(R.id.ll_baoliao);
		ll_toupiao = (LinearLayout) mainView.findViewById(R.id.ll_toupiao);
		ll_saoma = (LinearLayout) mainView.findViewById(R.id.ll_saoma);
		adapter = new ItemAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				String url = "";
				// Tapping the row that is already selected only shows a toast with its title and
				// slides back; no fragment is replaced.
				if (MainView.currentIndex == index) {
					if (!readApp.bNineScrollMenuPage) {
						Toast.makeText(context, "当前已是" + itemsList.get(index).get("title"), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, "当前已是" + readApp.columns.get(index).getColumnName(), Toast.LENGTH_SHORT)
								.show();
					}
					myMoveView.moveToMain(true);
				} else {
					MainView.currentIndex = index;
 
					if (readApp.bNineScrollMenuPage) { //二级栏目
						int columnID = readApp.columns.get(index).getColumnID();
						thisAttID = columnID;
						// In column mode the type comes from the plist map by column ID; only
						// "Web" columns also read a URL from ColumnValue, so url stays "" for
						// every other type.
						activitytype = PListTypeXmlParser.GetValueById(columnID + "", "ColumnType",
								activity.getApplicationContext(), readApp.map_map_Id_Url);
						Log.i(TAG, "activitytype===" + activitytype);
						if (activitytype.equals("Web")) {
							url = PListTypeXmlParser.GetValueById(columnID + "", "ColumnValue",
									activity.getApplicationContext(), readApp.map_map_Id_Url);
							Log.i(TAG, "url===" + url);
						}
						// Linear scan in which the first server entry whose name equals the type
						// wins; if none matches, activityName keeps the value from the previous
						// click.
						for (int k = 0; k < itemsListr_serverbased.size(); k++) {
							HashMap<String, String> hp = itemsListr_serverbased.get(k);
							if (activitytype.equals(hp.get("name"))) {
								activityName = (hp.get("activity"));
								break;
							}
						}
					} else {
						// In local mode activitytype is not updated, so the LocalServiceActivity
						// branch passes whatever type an earlier column-mode click left, and url
						// is always "".
						activityName = (String) itemsList.get(index).get("activity");
						// Integer.parseInt throws NumberFormatException if the row's "id" is
						// missing or not numeric.
						thisAttID = Integer.parseInt((String) itemsList.get(index).get("id"));
					}
					// MainView receives the full activity name before the package part is stripped
					// below.
					main_show_view.setData(activityName, thisAttID);
					main_show_view.setTitleBar();
					// Keeps only the simple class name: "a.b.NewsListActivity" has its last dot at
					// 3, so substring(4) gives "NewsListActivity"; a name with no dot is left
					// unchanged.
					int dotIndex = activityName.lastIndexOf(".");
					if(dotIndex!=-1){
						activityName = activityName.substring(dotIndex+1);
					}
					// If no branch matches, an empty transaction is committed, so the old fragment
					// stays while currentIndex has already moved to the new row.
					FragmentTransaction ft = fm.beginTransaction();
					if (activityName.equals("NewsListActivity")) {
						SideNewsFragment sideNewsFragment = new SideNewsFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("thisAttID", thisAttID);
						bundle.putParcelable("myMoveView", myMoveView.fragmentView);
						sideNewsFragment.setArguments(bundle);
						ft.replace(R.id.side_container, sideNewsFragment);
					} 
					else if (activityName.equals("ImageGridActivity")) {
						SideImageFragment sideImageFragment = new SideImageFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("thisAttID", thisAttID);
						bundle.putParcelable("myMoveView", myMoveView.fragmentView);
						sideImageFragment.setArguments(bundle);
						ft.replace(R.id.side_container, sideImageFragment);
					}
					else if (activityName.equals("LocalServiceActivity")) {
						SideLocalServiceFragment sideLocalServiceFragment = new SideLocalServiceFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("thisAttID", thisAttID);
						bundle.putString("activitytype", activitytype);
						bundle.putParcelable("myMoveView", myMoveView.fragmentView);
						sideLocalServiceFragment.setArguments(bundle);
						ft.replace(R.id.side_container, sideLocalServiceFragment);
					}
					else if (activityName.equals("OutWebViewActivity")) {
						SideOutWebViewFragment sideOutWebViewFragment = new SideOutWebViewFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("thisAttID", thisAttID);
						bundle.putString("url", url);
						sideOutWebViewFragment.setArguments(bundle);
						ft.replace(R.id.side_container, sideOutWebViewFragment);
					}
					else if (activityName.equals("CoverFlowActivity")) {
						SideCoverFlowFragment coverFlowFragment = new SideCoverFlowFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("thisAttID", thisAttID);
						coverFlowFragment.setArguments(bundle);
						ft.replace(R.id.side_container, coverFlowFragment);
					}
					else if (activityName.equals("CoverFlowNewActivity")) {
						SideCoverFlowNewFragment coverFlowNewFragment = new SideCoverFlowNewFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("thisAttID", thisAttID);
						coverFlowNewFragment.setArguments(bundle);
						ft.replace(R.id.side_container, coverFlowNewFragment);
					}
					else if (activityName.equals("FoodDrinkPlayView")) {
						SideStoreFragment sideStoreFragment = new SideStoreFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("thisAttID", thisAttID);
						bundle.putInt("currentIndex", index);
						// This reads readApp.columns by the list position whatever the
						// bNineScrollMenuPage flag is.
						int columnTopNum = readApp.columns.get(index).getColumnTopNum();
						bundle.putInt("thisColumnTopNum", columnTopNum);
						bundle.putParcelable("myMoveView", myMoveView.fragmentView);
						sideStoreFragment.setArguments(bundle);
						ft.replace(R.id.side_container, sideStoreFragment);
					}
			        
					ft.commit();

					// After the commit the panel slides away, the list redraws so the highlight
					// follows currentIndex, and the three action rows lose any highlight
					// background.
					myMoveView.moveToMain(true);
					adapter.notifyDataSetChanged();
					ll_baoliao.setBackgroundColor(context.getResources().getColor(R.color.transparent));
					ll_toupiao.setBackgroundColor(context.getResources().getColor(R.color.transparent));
					ll_saoma.setBackgroundColor(context.getResources().getColor(R.color.transparent));
				}

			}

		});
		
		gohome = (ImageView)mainView.findViewById(R.id.left_goHome);
		gohome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i(TAG,"点击了返回首页图片");
				// Finishing the hosting activity is how "go home" works here; the panel does not
				// navigate itself.
				activity.finish();
			}
		});
	}

	/**
	 * Row count, items and views all follow the same bNineScrollMenuPage check as the click
	 * handler, so a position means the same entry in both.
	 */
	public class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (!readApp.bNineScrollMenuPage) {
				// A null source list yields zero rows instead of throwing.
				return (itemsList!=null)?itemsList.size():0;
			} else {
				return (readApp.columns != null) ? readApp.columns.size() : 0;
			}
		}

		@Override
		public Object getItem(int position) {
			if (!readApp.bNineScrollMenuPage) {
				// Returns a HashMap in local mode but a column object in column mode, so callers
				// must know the mode before casting.
				return itemsList.get(position);
			} else {
				return readApp.columns.get(position);
			}

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused.
			convertView = View.inflate(context, R.layout.side_left_list_item, null);
			LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.left_item_ll);
			// Every row starts with the transparent background; only the row equal to
			// MainView.currentIndex is switched to the selected drawable below.
			ll.setBackgroundResource(R.drawable.left_selected_trans);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.left_item_image);
			TextView textView = (TextView) convertView.findViewById(R.id.left_item_text);

			if (!readApp.bNineScrollMenuPage) {
				String iconstr = itemsList.get(index).get("icon").toString();
				String theTitle = itemsList.get(index).get("title").toString();
				Log.i(TAG,"icon==="+ iconstr+",theTitle==="+theTitle);
				textView.setText(theTitle);
				// The icon string is turned into a drawable resource ID through
				// InfoHelper.getResID.
				imageView.setBackground(context.getResources().getDrawable(InfoHelper.getResID(context, iconstr)));

			} else {
				String title = readApp.columns.get(index).getColumnName();
				String strImage = readApp.columns.get(index).getColumnImgUrl();
				textView.setText(title);

				// A blank image URL shows the default drawable at once; otherwise the image loads
				// asynchronously and the fade listener may animate it.
				if (StringUtils.isBlank(strImage)) {
					imageView.setBackgroundResource(R.drawable.list_image_default);
				} else {
					imageLoader.displayImage(strImage, imageView, null, animateFirstListener);
				}
			}

			if (MainView.currentIndex == index) {
				ll.setBackgroundResource(R.drawable.left_selected);
			}
			return convertView;
		}

	}

	/**
	 * Needs initView to have run, since listView is null until setDatas.
	 */
	public void setWidth(int w) {
		ViewGroup.LayoutParams lp = listView.getLayoutParams();
		lp.width = w;
		listView.setLayoutParams(lp);
	}


	/**
	 * Both lists must be set before the init calls, because the adapter and click handler read
	 * them on first layout and on click.
	 */
	public void setDatas(ArrayList<HashMap<String, String>> itemsList, ArrayList<HashMap<String, String>> itemsListr_serverbased) {
		this.itemsList=itemsList;
		this.itemsListr_serverbased = itemsListr_serverbased;
		initTitleView();
		initView();
	}

	public View getView() {
		return mainView;
	}

	/**
	 * Fades an image in only the first time its URI finishes loading in this process.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the record of already shown URIs is shared by every instance
		 * and by loader callback threads; entries are only added, never removed.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			// A failed load gives a null bitmap, which is neither animated nor recorded, so a
			// later successful load still fades in.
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
	 * Turns touch handling of the list, the three action rows and the weather button on or off
	 * together; it needs setDatas to have run first.
	 */
	public void setViewFouse(boolean flag) {
		listView.setEnabled(flag);
		ll_baoliao.setEnabled(flag);
		ll_toupiao.setEnabled(flag);
		ll_saoma.setEnabled(flag);
		weatherinfo.setEnabled(flag);
	}
	/**
	 * 描述：随着天气预报的刷新而刷新
	 */
	public static void refreshWeatherInfo() {
		// Throws NullPointerException if no LeftView has run initTitleView yet, since the WebView
		// field is static and starts as null.
		Log.i(TAG, "refreshWeatherInfo");
		weatherWebView.reload();
	}
}
