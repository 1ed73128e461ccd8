/*
 * Hosts a horizontal pager of column pages under one parent column. It reads the parent id and
 * name from its arguments and loads the user's chosen sub-columns from local storage. It then
 * builds one child fragment per column, picking the fragment class by the column's style code, and
 * keeps the shared home title in step with the selected page. A background task may meanwhile
 * refresh the column list from the column server and rewrite the chosen and unchosen column files,
 * which resetViewPage later reads back. The pager, column list and selection indexes are static,
 * so the static methods changCityName and reResume only work after onCreateView has set viewPager.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.FirstQuickCustomizeActivity;
import com.quavanex.xhbycm.adapter.CustomAboveColumnAdapter;
import com.quavanex.xhbycm.adapter.DMXAFragmentPagerAdapter;
import com.quavanex.xhbycm.adapter.MyGridViewAdapter;
import com.quavanex.xhbycm.adapter.SideNewsMorePageFragmentPagerAdapter;
import com.quavanex.xhbycm.bean.ChannelItem;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.Weather;
import com.quavanex.xhbycm.bean.dao.ChannelManage;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.SharedPreferencesUtils;
import com.quavanex.xhbycm.firstissue.HomeMainView;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.util.GsonUtils;
import com.quavanex.xhbycm.view.LocHeaderView;
import com.quavanex.xhbycm.view.MyGridView;
import com.quavanex.xhbycm.view.TabBarView;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SideNewsMorePageFragment extends Fragment {
	public static String titleName;
	private static String TAG = SideNewsMorePageFragment.class.getSimpleName();
	private static ReaderApplication readApp = null;
	public static int theParentColumnId = 0;
	public static ViewPager viewPager;
	private SideNewsMorePageFragmentPagerAdapter pagerAdapter;
	private DMXAFragmentPagerAdapter  pagerAdapterold;
	private RelativeLayout show_left_bn;
	/**
	 * Static list shared by all instances and by the static methods; position i of the pager
	 * always shows the fragment built from columns.get(i).
	 */
	public static ArrayList<Column> columns = new ArrayList<Column>();
	private MyGridView mGridView;
	private MyGridViewAdapter gridViewAapter;
	public static int chosePosition = -1;
	private FragmentActivity fragmentActivity;
	private View show_right;
	private Activity activity;
	/**
	 * Column id to page index map; nothing in this class adds entries, and setIndexs only updates
	 * existing ones.
	 */
	private static HashMap<Integer, Integer> indexs = new HashMap<Integer, Integer>();
	protected boolean isLoadingDigital;
	private static Context mContext;
	private int currentColumnId;
	private HomeSideShowView myMoveView;
	private String theParentColumnName = "";
	public static int thisColumnIndex = 0;
	/**
	 * Pending page index to show on return, with -1 meaning nothing is pending.
	 */
	public static int onClickIndex = -1;
	private ArrayList<Column> subscribeColumns = new ArrayList<Column>();
	private int currentPosition = 0;
	private int lastColumnID = 0;
	private int lastColumnIndex = 0;
	private int subscribeColumId = 0;
	private int thisColumnID = 0;
	private Column currentColumn = null;
	private int coverFlowParentColumnId = 0;
	private int subscribeColumnId = -1;
	private SharedPreferences settings;
	private boolean isShowCustomizeActivity = false;
	private SharedPreferences.Editor localEditor;
	private TabBarView tabBarView;
	private List<Fragment> subscribeFragmentList;
	private Column subscribeColumn;
	private SharedPreferences helpMsg;
	private DrawerLayout mDrawerLayout;
 	private ArrayList<Fragment> fragmentList;
	public static boolean isFirstComeIn;
	public static int currentIndex;
 	/**
 	 * Caches the host activity in three fields and a static context and registers it with the
 	 * application. It reads the parent column before any view exists, so the arguments must be set
 	 * and carry a parcelable under "myMoveView". onCreateView relies on readApp, mContext and
 	 * helpMsg being set here.
 	 */
 	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		activity = getActivity();
		fragmentActivity = getActivity();
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		myMoveView = (HomeSideShowView) getArguments().getParcelable(
				"myMoveView");
		getParentColumnInfo();
		HomeSideShowActivity.isMainView = true;
		isFirstComeIn = true;
		settings = mContext.getSharedPreferences(
				"subscribeColumnId",  Context.MODE_PRIVATE);
		helpMsg=mContext.getSharedPreferences(
				"helpMsg",  Context.MODE_PRIVATE );
		
		UmengUpdateAgent.update(activity);
	}

	/**
	 * Missing keys fall back to parent id 0 and an empty name; a name stored as null stays null,
	 * and any other name is trimmed.
	 */
	private void getParentColumnInfo() {
		Bundle bundle = getArguments();
		theParentColumnId = bundle.containsKey("thisAttID") ? bundle
				.getInt("thisAttID") : 0;
		theParentColumnName = bundle
				.containsKey("theParentColumnName") ? bundle
				.getString("theParentColumnName") : "";
		if (theParentColumnName != null) {
			theParentColumnName = theParentColumnName.trim();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.main_newsmorepage, container, false);
		// initView must run first because it creates the pager and fragmentList that initData
		// fills. The column task runs on a background thread, so initData reads whatever
		// chosen-column file exists now, not the task's result.
		initView(view);
		GetColumnsTask task=new GetColumnsTask();
		task.execute();
		initData();

		return view;
	}

	private void initData() {
		// Only the first column whose name equals the escaped constant is renamed after the saved
		// location. A trailing one-character suffix constant is cut off, so a four-character name
		// ending in it becomes its first three characters; a blank saved name gives a fixed
		// default.
		columns = ReaderHelper.getCustomChosenColumns(mContext,
				theParentColumnId);
		for (int k = 0; k < columns.size(); k++) {
			final Column tempC = columns.get(k);
			Log.i(TAG, "columns[" + k + "]===" + tempC.toString());
			if (tempC!=null&&tempC.getColumnName().equals(
					"\u672c\u5730")) {
				if (!StringUtils.isBlank(readApp.savedLocName)) {
					if (readApp.savedLocName.endsWith("\u5e02")) {
						tempC.setColumnName(readApp.savedLocName.substring(0,
								readApp.savedLocName.length() - 1));
					} else {
						tempC.setColumnName(readApp.savedLocName);
					}
				}else {
					tempC.setColumnName("\u5357\u4eac");
				}
				
				columns.set(k, tempC);
				break;
			}
		}
		if (columns != null && columns.size() > 0) {
			for (int i = 0; i < columns.size(); i++) {
				// One fragment per column in list order; the first column then supplies the
				// initial title, the tab selection and the first click event.
				fragmentList.add(getColumnFragmentOfPosition(i));
			}

			pagerAdapter = new SideNewsMorePageFragmentPagerAdapter(
					fragmentActivity.getSupportFragmentManager(), fragmentList);
			viewPager.setAdapter(pagerAdapter);
			titleName = columns.get(0).getColumnName();
			HomeMainView.setHomeTitle(titleName);
			initColumnTab();
			ReaderApplication.getInstace().eventSubmitUtil.submitColumnClickEvent(columns.get(0).getFullNodeName());
		} else {
			Toast.makeText(mContext, "\u6ca1\u6709\u6570\u636e",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "SideNewsMorePageFragment==onResume");
		Log.i(TAG, "thisColumnIndex==" + thisColumnIndex);
		// A pending index that differs from the current one moves the pager and records that
		// column's id on the application. It is then reset to -1 so it is applied only once.
		if (onClickIndex != -1 && onClickIndex != thisColumnIndex) {
			Log.i(TAG, "从自定义栏目出来，应该显示的index===" + onClickIndex);
			thisColumnIndex = onClickIndex;
			viewPager.setCurrentItem(onClickIndex);
			readApp.thisColumnID = columns.get(onClickIndex).getColumnID();
			onClickIndex = -1;
		}

	}

	private void initView(View view) {
		viewPager = (ViewPager) view.findViewById(R.id.newsmorepage_vp);
		// Keeps up to three pages on each side of the current one alive instead of recreating them
		// on every swipe.
		viewPager.setOffscreenPageLimit(3);
		fragmentList = new ArrayList<Fragment>();
		subscribeFragmentList=new ArrayList<Fragment>();
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	public static int getIndexs(int currentId) {
		// Returns the stored index for an id, or -1 when the map is empty or lacks the id.
		if(indexs!=null&&indexs.size()>0&& indexs.containsKey(currentId)) {
			return indexs.get(currentId);
		}
		return -1;
	}
	public static void setIndexs(int currentId, int currentIndex) {
		// Only replaces the value of an id already present; an unknown id is not added.
		if(indexs!=null&&indexs.size()>0&& indexs.containsKey(currentId)) {
			indexs.put(currentId, currentIndex);
		}
		
	}
	private class MyOnPageChangeListener implements
	ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			Log.i(TAG, "onPageScrollStateChanged:State==>" + state);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
		
			// Every selection updates the shared title, reports a click with the column's full
			// node name and switches the title bar to the with-title style. Style 205 pages also
			// start a weather fetch.
			currentPosition = position;
			titleName = columns.get(position).getColumnName();
			HomeMainView.setHomeTitle(titleName);
			if(columns.get(position).getColumnStyle()==205){
				 MyGetWeatherAsyncTask task= new MyGetWeatherAsyncTask();
				 task.execute();
			}
			readApp.eventSubmitUtil.submitColumnClickEvent(columns.get(position).getFullNodeName());
			HomeMainView.setTitleStyle(HomeMainView.TitleStyle.MainPageWithTitle);

		}

	}

	/**
	 * Fetches the day or night flag and the weather for the saved location name on a background
	 * thread, then hands both to the location header on the UI thread.
	 */
	private class MyGetWeatherAsyncTask extends AsyncTask<Void, Void, Weather>{
		boolean isDay;
		Weather weatherResult;
		@Override
		protected Weather doInBackground(Void... params) {
			isDay=ReaderHelper.getCurrentIsDay(activity);
			weatherResult= ReaderHelper.getLocalWeather(readApp.weatherServer, ReaderHelper.getWeatherCode(readApp.savedLocName));
			Log.i(TAG, "result===" + weatherResult);
			return weatherResult;
		}
		
		@Override
		protected void onPostExecute(Weather result) {
			// The header's static context is checked so weather is only pushed once the location
			// header has been set up.
			if (result != null&&LocHeaderView.mContext!=null) {
				LocHeaderView.setWeatherData(isDay, weatherResult);
			} 
		}
		
	}
	public int getCurrentPosition() {
		return currentPosition;
	}

	// 与本地获取到的栏目进行对比
	private void compareLocalAndService() {
		ArrayList<Column> servceColumns = ReaderHelper.getServiceColumns(mContext,
				ReaderApplication.siteid, theParentColumnId);
	
		ArrayList<Column> localChosen = ReaderHelper
				.getCustomChosenColumns(mContext, theParentColumnId);
		ArrayList<Column> newcolumns = new ArrayList<Column>();
		for(Column localColumn:localChosen){
			for(Column servceColumn:servceColumns){
				if(localColumn.getColumnID()==servceColumn.getColumnID()){
					newcolumns.add(servceColumn);
				}
			}
		}
		for(Column column:newcolumns){
			// remove finds the very instances added above, so each matched server column is taken
			// out of the unchosen list.
			servceColumns.remove(column);
		}
		String columns_str = GsonUtils.arrayList2String(newcolumns);
		// Both lists are stored as Gson strings in a folder named by the parent id plus
		// CustomColumn; the write results are only logged.
		boolean result = FileUtils.writeFile(
				mContext,
				theParentColumnId + java.io.File.separator + "CustomColumn",
				"chosenColumn", columns_str.getBytes(),
				FileUtils.STORE_PLACE_PHONE);
		Log.i("AAA", "AAA--side-more--results-chosen:" + result);
		String unchosenColumn = GsonUtils.arrayList2String(servceColumns);
		boolean unResults_cancel = FileUtils.writeFile(
				mContext,
				theParentColumnId + java.io.File.separator + "CustomColumn",
				"unChosenColumn", unchosenColumn.getBytes(),
				FileUtils.STORE_PLACE_PHONE);
		Log.i("AAA", "AAA--side-more--results-unchosen:" + unResults_cancel);
	}

	/**
	 * Rebuilds every page from the chosen-column file. The static list is cleared and then
	 * replaced, so the static methods see the new list.
	 */
	public void resetViewPage() {
		columns.clear();
		columns = ReaderHelper.getCustomChosenColumns(mContext,
				theParentColumnId);
		for (int k = 0; k < columns.size(); k++) {
			final Column tempC = columns.get(k);
			Log.i(TAG, "columns[" + k + "]===" + tempC.toString());
			if (tempC!=null&&tempC.getColumnName().equals(
					"\u672c\u5730")) {
				if (!StringUtils.isBlank(readApp.savedLocName)) {
					if (readApp.savedLocName.endsWith("\u5e02")) {
						tempC.setColumnName(readApp.savedLocName.substring(0,
								readApp.savedLocName.length() - 1));
					} else {
						tempC.setColumnName(readApp.savedLocName);
					}
				}else {
					tempC.setColumnName("\u5357\u4eac");
				}
				
				columns.set(k, tempC);
				break;
			}
		}
		// An empty file leaves the old fragments and adapter untouched.
		if (columns.size() > 0) {
			fragmentList.clear();
			for (int i = 0; i < columns.size(); i++) {
				fragmentList.add(getColumnFragmentOfPosition(i));
			}
			Log.i("BBB", "BBB---viewpage fragmentList--" + fragmentList.size());
			if (viewPager != null && pagerAdapter != null) {
				pagerAdapter.setFragments(fragmentList);
				// Only an index strictly greater than the list size falls back to 0. With five
				// fragments, a stored index of 6 selects 0 and 3 selects 3.
				if(CustomAboveColumnAdapter.currentIndex>fragmentList.size()){
					viewPager.setCurrentItem(0);
				}else{
					viewPager.setCurrentItem(CustomAboveColumnAdapter.currentIndex);
				}
				
				pagerAdapter.notifyDataSetChanged();
				Log.i("BBB",
						"BBB---viewpage fragments--" + pagerAdapter.getCount());
			}
		}
		Log.i(TAG, "BBB-resetViewPage()" + onClickIndex);
	}

	/**
	 * 得到主题栏目布局下面的Frament
	 */
	public Fragment getDMXAFragment(Column column) {
		// The style code picks the page class and its arguments. 202 and the fallback make a
		// current-column page, 209 a channel page, and 205 a location page that gets the column's
		// own id as parent id and no indicator. Only 202 and 209 pass thisAttID and the move view,
		// and the fallback passes this fragment's parent name rather than the column's.
		Fragment newfragment = null;
		if (column.getColumnStyle()==202) {
			newfragment = new SideNewsCurrentColumnFragment();
			Bundle args = new Bundle();
			args.putInt("theParentColumnID", theParentColumnId);
			args.putSerializable("column", column);
			args.putInt("thisAttID", column.getColumnID());
			args.putString("theParentColumnName", column.getColumnName());
			args.putParcelable("myMoveView", myMoveView);
			args.putBoolean("isShowTitleBar", true);
			args.putBoolean("needIndecator", true);
			newfragment.setArguments(args);
		}else if(column.getColumnStyle()==209){
			newfragment = new SideChannelFragment();
			Bundle args = new Bundle();
			args.putInt("theParentColumnID", theParentColumnId);
			args.putBoolean("isShowTitleBar", true);
			args.putInt("thisAttID", column.getColumnID());
			args.putString("theParentColumnName", column.getColumnName());
			args.putParcelable("myMoveView", myMoveView);
			args.putBoolean("needIndecator", true);
			args.putSerializable("column", column);
			newfragment.setArguments(args);
		} else if(column.getColumnStyle()==205){
			newfragment = new SideXHNewsLocCurrentColumnFragment();
			Bundle args = new Bundle();
			args.putInt("theParentColumnID", column.getColumnID());
			args.putString("theParentColumnName", column.getColumnName());
			args.putSerializable("column", column);

			args.putBoolean("isShowTitleBar", true);
			args.putBoolean("needIndecator", false);
			newfragment.setArguments(args);
		}
		
		else {
			newfragment = new SideNewsCurrentColumnFragment();
			Bundle args = new Bundle();
			args.putInt("theParentColumnID", theParentColumnId);
			args.putBoolean("isShowTitleBar", true);
			args.putBoolean("needIndecator", true);
			args.putString("theParentColumnName", theParentColumnName);
			args.putSerializable("column", column);
			newfragment.setArguments(args);
		}

		return newfragment;

	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Looks up a declared Fragment field named by the string form of the activity's support
		// fragment manager and sets it to null on this fragment. Any of the three reflection
		// failures is only printed.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField(""+getActivity().getSupportFragmentManager());
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取订阅的Columid,如果不订阅的Columid获取不到，默认为0
	 */
	private void getSubscribeColumId() {

		// If several columns match, the last one wins; with no match the id keeps its previous
		// value, which starts at 0.
		for (Column column : columns) {
			if (column.getColumnName().equals(
					"\u8ba2\u9605")) {
				subscribeColumId = column.columnID;
			}
		}
	}

	/**
	 * 获取首页栏目列表的缓存
	 */

	@SuppressWarnings("unchecked")
	private ArrayList<Column> deserializeLocalColumns() {
		// The file and folder names are built from subscribeColumId, so the result depends on that
		// id having been set first. Any read or class failure is printed and an empty list is
		// returned.
		ArrayList<Column> columns = new ArrayList<Column>();
		String fileName = ReaderHelper.getColumnFileName(
				"getColumns", ReaderApplication.siteid,
				subscribeColumId)
				+ "_subscribe";
		String folderName = "FounderReader"
				+ java.io.File.separator + subscribeColumId;
		File file = FileUtils.getFile(mContext, folderName,
				fileName, FileUtils.getStorePlace());
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(file));
			columns = (ArrayList<Column>) ois.readObject();

		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return columns;
	}

	private void initColumnTab() {

		// lastColumnIndex is reset to 0, and the list is non-empty in the else branch, so the
		// second inner else is the one taken. Selection lands on index 0, and that column's id is
		// stored in lastColumnID.
		lastColumnIndex = 0;
		if (columns == null || columns.size() == 0) {

		} else {
			if (lastColumnID != 0) {
				thisColumnID = lastColumnID;
			} else {
				currentColumn = columns.get(0);
				thisColumnID = currentColumn.getColumnID();
			}

			if (lastColumnIndex >= columns.size()) {
				thisColumnIndex = columns.size() - 1;
				currentColumn = columns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			} else {
				thisColumnIndex = lastColumnIndex;
				currentColumn = columns.get(thisColumnIndex);
				lastColumnID = currentColumn.getColumnID();
			}
		}
	}

	@SuppressWarnings("unchecked")
	class ComparatorChannel implements Comparator {
		public int compare(Object arg0, Object arg1) {
			ChannelItem item1 = (ChannelItem) arg0;
			ChannelItem item2 = (ChannelItem) arg1;
			int flag = 0;
			int orderId1 = 0;
			int orderId2 = 0;
			if (checkValue(item1.getOrderId())) {
				orderId1 = Integer.parseInt(item1.getOrderId());
			}

			if (checkValue(item2.getOrderId())) {
				orderId2 = Integer.parseInt(item2.getOrderId());
			}

			if (orderId1 < orderId2) {
				flag = -1;
			} else if (orderId1 == orderId2) {
				flag = 0;
			} else {
				flag = 1;
			}
			return flag;
		}
	}

	private void firstCustomizeColumns() {
		if (columns == null || columns.size() == 0) {

		} else {
			// Uses the APK file's last-modified time as an install marker.
			PackageManager pm = mContext.getPackageManager();
			try {
				ApplicationInfo appInfo = pm.getApplicationInfo(
						mContext.getPackageName(), 0);
				String appFile = appInfo.sourceDir;
				long last_installed_time;

				last_installed_time = new File(appFile).lastModified();

				long last_installed_time_temp = settings.getLong(
						"last_installed_time", 0);
				// The stored time starts at 0, so the first run shows the customize screen. Saving
				// the newer time shows it only once per new APK timestamp. If the package lookup
				// fails, the flag keeps its previous value.
				if (last_installed_time > last_installed_time_temp) {

					isShowCustomizeActivity = true;
					SharedPreferences.Editor editor = settings.edit();
					editor.putLong("last_installed_time", last_installed_time);
					editor.commit();
				} else {
					isShowCustomizeActivity = false;
				}

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			if (isShowCustomizeActivity) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("theParentColumnId", theParentColumnId);
				intent.putExtras(bundle);
				intent.setClass(getActivity(),
						FirstQuickCustomizeActivity.class);
				startActivity(intent);
			}

		}
	}

	public ChannelItem columnToChannelItem(Column model, int selected) {
		ChannelItem item = ChannelManage.getInstance().columnToChannel(model,
				selected + "", "0");
		return item;
	}
	public static void changCityName(String cityName) {
		int tempIndex=0;
		// Renames the first style-205 column after the city, cutting a trailing one-character
		// suffix constant as initData does.
		if (!StringUtils.isBlank(cityName)) {
			for (int k = 0; k < columns.size(); k++) {
				final Column tempC = columns.get(k);
				if (tempC!=null&&tempC.getColumnStyle()==205) {
					if (!StringUtils.isBlank(cityName)) {
						if (cityName.endsWith("\u5e02")) {
							tempC.setColumnName(cityName.substring(0,
									cityName.length() - 1));
						} else {
							tempC.setColumnName(cityName);
						}
					}else {
						tempC.setColumnName("\u5357\u4eac");
					}
					
					columns.set(k, tempC);
					tempIndex=k;
					break;
				}
			}
		}
		// tempIndex stays 0 when the name is blank or no style-205 column exists, so the pager
		// then jumps to the first column; the jump is made without animation.
		titleName = columns.get(tempIndex).getColumnName();
		HomeMainView.setHomeTitle(titleName);
		viewPager.setCurrentItem(tempIndex, false);
		
	}
	public boolean checkValue(String checkValue) {
		// Treats null, the literal text "null" in any case, and the empty string as having no
		// value.
		if (checkValue == null || "null".equalsIgnoreCase(checkValue)
				|| "".equals(checkValue)) {
			return false;
		}

		return true;
	}

	public void setPage(int page) {
		if (viewPager != null) {
			viewPager.setCurrentItem(page);
		}
	}

	public void refreashMainView() {
		// Only the first page is refreshed, and only when it is a main-column fragment.
		if (fragmentList != null && fragmentList.size() > 0) {
			if (fragmentList.get(0) instanceof SideNewsMainColumnFragment) {
				((SideNewsMainColumnFragment) fragmentList.get(0)).refreash();
			}
		}
	}

	public Fragment getColumnFragmentOfPosition(int position) {

		// A position past the end, or a null list, gives null instead of a fragment.
		if (columns == null || position > (columns.size() - 1)) {
			return null;
		}
		Column column = columns.get(position);
		return getDMXAFragment(column);
	}
	/**
	 * Static form of the onResume check that also keeps the column adapter's current index in
	 * step.
	 */
	public static void reResume(){
		if (onClickIndex != -1 && onClickIndex != thisColumnIndex) {
			Log.i(TAG, "从自定义栏目出来，应该显示的index===" + onClickIndex);
			// Unlike onResume, an index beyond the list is left pending rather than applied.
			if(onClickIndex<columns.size()){
				thisColumnIndex = onClickIndex;
				viewPager.setCurrentItem(onClickIndex);
				CustomAboveColumnAdapter.currentIndex = onClickIndex;
				readApp.thisColumnID = columns.get(onClickIndex).getColumnID();
				onClickIndex = -1;
				Log.i(TAG, "BBB-reResume()" + onClickIndex);
			}
			
		}
	}
	private class GetColumnsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
		
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Downloads the column document and reconciles the local files only when isShowHelp
			// returns false.
			if(!isShowHelp()){
				ReaderHelper.columnsDocGenerate(mContext,
						readApp.columnServer, ReaderApplication.siteid,
						theParentColumnId,0L);
				compareLocalAndService();
			}			
			return null;
		}

		protected void onPostExecute() {
			
			
		}
	}
	/**
	 * Returns true only when the "isGetNewColumn" flag is 1, and in that case saves "showHelp" as
	 * 0; any other value returns false and writes nothing.
	 */
	private boolean isShowHelp() {
		boolean isShow=true;
		HashMap<String, Object> map = new HashMap<String, Object>();
		int showHelp=helpMsg.getInt("isGetNewColumn", 0);
		if(showHelp==1){
			map.put("showHelp", 0);
			SharedPreferencesUtils.sharedPreferencesSave(helpMsg, map);
		}else{
			isShow=false;
		}
		
		
		
		return isShow;
	}
}
