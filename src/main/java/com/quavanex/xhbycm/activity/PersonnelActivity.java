/*
 * Shows the child columns of one parent column as pages in a pager, switched through a drop-down
 * list in the title bar. onCreate binds the views, then initData reads the parent column ID from
 * the intent extras, wires the click handlers and starts ColumnsAsyncTask. That task refreshes the
 * column data off the main thread, then builds one fragment per column and a matching name list
 * (groups) in the same order, so a list position is also a pager index. isWeb and webViewFragment
 * track whether the current page is a web-link page, so that the back key can step back through
 * its history first.
 */
package com.quavanex.xhbycm.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DMXAFragmentPagerAdapter;
import com.quavanex.xhbycm.adapter.TitleGroupAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.sideshow.SideNewsCurrentColumnFragment;
import com.quavanex.xhbycm.sideshow.SideOutWebViewFragment;
import com.quavanex.xhbycm.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class PersonnelActivity extends BaseFragmentActivity {


	public ImageView img_top_xiala;
	private boolean isWeb;
	/**
	 * Both versions are written in doInBackground and compared in onPostExecute, where unequal
	 * values select the server column list.
	 */
	private long oldVersion, newVersion;
	private TextView titleText;
	private RelativeLayout backBtn;
	private ArrayList<Fragment> fragmentList;
	private int columnStyle;// 区分点进去是什么
	private HomeSideShowView myMoveView;
	private LinearLayout ll_person_selector;
	private ArrayList<Column> columns;
	private View view;
	private List<String> groups;
	private ListView lv_group;// 弹出框的Listview
	private View blackView;
	private View redView;
	private PopupWindow popupWindow;// 弹出框
	private SideOutWebViewFragment webViewFragment;
	private NoScrollViewPager viewPager;

	/**
	 * Parent column ID, taken from the "thisAttID" extra; used for every column query and passed
	 * to non-web fragments as theParentColumnID.
	 */
	private int thisColumnID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		readApp = (ReaderApplication) this.getApplication();
		instance = this;
		mContext = this.getApplicationContext();
		setContentView(R.layout.personnel_activity);
		initview();
		initData();

	}

	private void initview() {
		img_top_xiala = (ImageView) findViewById(R.id.img_top_xiala);
		img_top_xiala.setVisibility(View.VISIBLE);
		backBtn = (RelativeLayout) findViewById(R.id.backBtn);
		// The back button stays hidden, although initData still gives it a finish listener.
		backBtn.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_text);
		ll_person_selector = (LinearLayout) findViewById(R.id.ll_person_selector);
		viewPager = (NoScrollViewPager) findViewById(R.id.personnel_viewpager);
		blackView = findViewById(R.id.black_view);
		redView = findViewById(R.id.red_line);

	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		// Bundle.getInt returns 0 when a key is absent, so a missing ID queries column 0.
		thisColumnID = bundle.getInt("thisAttID");
		columnStyle = bundle.getInt("columnStyle");
		groups = new ArrayList<String>();
		// Clicking the selector flips the arrow icon and opens the popup anchored under the red
		// line.
		ll_person_selector.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				img_top_xiala.setBackgroundResource(R.drawable.icon_spread_no);
				showWindow(redView);
			}
		});
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Started only after groups exists, because onPostExecute clears and refills that list.
		new ColumnsAsyncTask().execute();
	}

	/**
	 * 获取Fragment
	 * 
	 * @param columnStyle 栏目样式，206 为外链网页
	 * @param stateOrSide 栏目ID
	 * @param column 栏目
	 * @return 对应栏目的Fragment
	 */
	private Fragment getFragment(int columnStyle, int stateOrSide, Column column) {
		Fragment sideShowFragment;
		// Style 206 gets a web fragment with the link URL; every other style gets a news-list
		// fragment carrying the parent ID and the whole Column.
		if (columnStyle == 206) {
			sideShowFragment = new SideOutWebViewFragment();
			Bundle args = new Bundle();
			args.putInt("thisAttID", stateOrSide);
			args.putParcelable("myMoveView", myMoveView);
			args.putString("theParentColumnName", column.getColumnName());
			args.putString("url", column.getLinkUrl());
			sideShowFragment.setArguments(args);
		} else {
			sideShowFragment = new SideNewsCurrentColumnFragment();
			Bundle args = new Bundle();
			args.putInt("theParentColumnID", thisColumnID);
			args.putBoolean("showBackBtn", true);
			args.putInt("thisAttID", stateOrSide);
			args.putString("theParentColumnName", column.getColumnName());
			args.putParcelable("myMoveView", myMoveView);
			args.putSerializable("column", column);
			sideShowFragment.setArguments(args);
		}
		return sideShowFragment;
	}

	private void showWindow(View parent) {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The popup is built once and reused; its adapter wraps groups, and if the task finishes
		// later, onPostExecute installs a fresh adapter on lv_group.
		if (popupWindow == null) {
			// 获取LayoutInflater实例
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 根据布局文件获得布局对象
			view = layoutInflater.inflate(R.layout.title_popup, null);
			// 获得布局文件中的控件
			lv_group = (ListView) view.findViewById(R.id.lvGroup);
			TitleGroupAdapter groupAdapter = new TitleGroupAdapter(this, groups);
			lv_group.setAdapter(groupAdapter);
			// Width is a fifth of the display; on a 1080 px wide screen that is 216 px.
			popupWindow = new PopupWindow(view, wm.getDefaultDisplay().getWidth() / 5, LayoutParams.WRAP_CONTENT);
		}

		// 当popupWindow消失时调用
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				blackView.setVisibility(View.GONE);
				redView.setVisibility(View.VISIBLE);
				// 修改倒三角的方向
				img_top_xiala.setBackgroundResource(R.drawable.icon_spread);
			}
		});
		// 使其聚集，要想监听菜单里控件的事件就必须要调用此方法
		popupWindow.setFocusable(true);
		// 设置别的地方点击，该窗口隐藏
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that outside touches and the back key can dismiss the
		// popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 点击返回键和物理键盘也可以使其隐藏
		// 设置菜单显示的位置
		int xPos = wm.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
		Log.i("coder", "windowManager.getDefaultDisplay().getWidth()/2:" + wm.getDefaultDisplay().getWidth() / 2);
		Log.i("coder", "popupWindow.getWidth()/2:" + popupWindow.getWidth() / 2);
		Log.i("coder", "xPos:" + xPos);
		// While the popup is open, the dark overlay shows and the red line is hidden; the dismiss
		// listener reverses both.
		blackView.setVisibility(View.VISIBLE);
		redView.setVisibility(View.INVISIBLE);
		popupWindow.showAsDropDown(parent, xPos, -20);
		// 设置监听

		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
				titleText.setText(groups.get(position));
				changePage(position);
				if (popupWindow != null)
					popupWindow.dismiss();
			}

		});

	}

	/**
	 * 用户点击导航栏，viewPager做对应改变
	 * 
	 * @param counter 选中的栏目位置
	 */
	private void changePage(int counter) {
		// Passing false switches pages without the smooth-scroll animation.
		viewPager.setCurrentItem(counter, false);
		Fragment fragment = fragmentList.get(counter);
		// Keeps isWeb and webViewFragment in step with the visible page for onKeyDown; a news page
		// instead has its initData called to load content on selection.
		isWeb = (fragment instanceof SideOutWebViewFragment);
		if (isWeb) {
			webViewFragment = (SideOutWebViewFragment) fragment;
		} else {
			webViewFragment = null;
			((SideNewsCurrentColumnFragment) fragment).initData();
		}
	}

	// 获取栏目相关
	private class ColumnsAsyncTask extends AsyncTask<Void, Void, Void> {// 传入参数，更新时的百分比，最后执行的方法

		@Override
		protected Void doInBackground(Void... params) {
			// The order matters: the stored version is read first, the local column document is
			// regenerated against it, and then the server version is fetched for comparison.
			oldVersion = ReaderHelper.getColumnVersionByType(instance, ReaderApplication.siteid, thisColumnID);
			ReaderHelper.columnsDocGenerate(instance, readApp.columnServer, ReaderApplication.siteid, thisColumnID,
					oldVersion);
			newVersion = ReaderHelper.getServiceColumnVer(instance, ReaderApplication.siteid, thisColumnID);
			return null;
		}

		@Override
		protected void onPostExecute(final Void result) {
			// When the versions differ, the columns come from the server; otherwise the locally
			// stored columns are used.
			if (oldVersion != newVersion) {
				columns = ReaderHelper.getServiceColumns(instance, ReaderApplication.siteid, thisColumnID);
			} else {
				columns = ReaderHelper.getColumnsByAttId(instance, ReaderApplication.siteid, thisColumnID);
			}
			// 绑定FragmentViewPager
			fragmentList = new ArrayList<Fragment>();
			// groups is cleared in place because the popup adapter may already hold this same list
			// object.
			groups.clear();
			for (int i = 0; i < columns.size(); i++) {
				int stateOrSide = columns.get(i).getColumnID();
				Fragment constantsFragment = getFragment(columns.get(i).getColumnStyle(), stateOrSide, columns.get(i));
				fragmentList.add(constantsFragment);
				groups.add(columns.get(i).getColumnName());
			}
			if (lv_group != null) {
				lv_group.setAdapter(new TitleGroupAdapter(PersonnelActivity.this, groups));
			}
			viewPager.setAdapter(new DMXAFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
			// The pager starts on page 0, so the web state reflects the first fragment; an empty
			// list leaves isWeb false.
			isWeb = !fragmentList.isEmpty() && (fragmentList.get(0) instanceof SideOutWebViewFragment);
			if (isWeb) {
				webViewFragment = (SideOutWebViewFragment) fragmentList.get(0);
			} else {
				webViewFragment = null;
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the web page has history to go back through; otherwise the
		// key falls through to default handling.
		if (isWeb && keyCode == KeyEvent.KEYCODE_BACK) {
			if (webViewFragment.getWebView().canGoBack()) {
				webViewFragment.getWebView().goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
