/*
 * Builds the member-centre screen: a header of user widgets, a tab bar with four fixed labels, and
 * a side container whose child fragment follows the selected tab. onCreate registers the host
 * activity with the application and reads a parcelable from the arguments. onCreateView inflates
 * the layout, looks up the views, fills the tab bar and then shows the messages fragment by
 * default. Both the default view and every tab click replace the content of the side container
 * through the FragmentManager passed to setFragmentManager, so that setter must be called before
 * the view is created.
 */
package com.quavanex.xhbycm.firstissue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.view.MemberCenterBarView;

import java.util.ArrayList;

public class MemberCenterFragment extends Fragment {
	// 标签栏控件
	private MemberCenterBarView mTabBarView = null;
	// 标签数据集合
	private ArrayList<String> datas = new ArrayList<String>();
	// 最后一次点击的标签
	private int lastBarIndex = 0;
	// 点击的标签
	private int thisBarIndex = 0;
	// 程序
	private ReaderApplication readApp = null;
	private Context mContext;
	private Activity activity;
	private HomeSideShowView myMoveView;
	private View view;
	private FragmentManager fm;
	private ImageView userPhoto, userNameChange;
	private TextView userName, userCurrency;
	private RelativeLayout userConvertible;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getActivity();
		activity = getActivity();

		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		// The fragment must be created with an arguments bundle, because the next line reads
		// "myMoveView" from it without a null check.
		Bundle b = getArguments();
		// 传递数据
		myMoveView = b.getParcelable("myMoveView");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.member_center_activity, container,
				false);
		// The order matters: initView sets mTabBarView, which initColumnTab uses, and showMyInfor
		// then fills the container that the tab bar drives.
		initView();
		loadingData();
		showMyInfor();
		return view;
	}

	/**
	 * The manager kept here is used for every transaction this fragment makes, both the default
	 * one and the ones made on tab clicks.
	 */
	public void setFragmentManager(FragmentManager fmtemp) {
		this.fm = fmtemp;
	}

	/**
	 * Shows the same fragment type that tab 0 selects, so the first tab's content appears before
	 * any click.
	 */
	private void showMyInfor() {
		int id = R.id.member_center_side_container;
		FragmentTransaction ft = fm.beginTransaction();
		MyInforFragment myInfor = new MyInforFragment();
		ft.replace(id, myInfor);
		ft.commit();

	}

	/**
	 * 执行数据加载
	 */
	private void loadingData() {
		initColumnTab();
	}

	/**
	 * 初始化标签导航
	 */
	private void initColumnTab() {

		datas.clear();
		datas.add(0, "我的消息");
		datas.add(1, "我的白宝库");
		datas.add(2, "我的报料");
		datas.add(3, "我的活动");

		// The index is reset on every call, so with the four labels above the check below always
		// selects tab 0.
		lastBarIndex = 0;

		// 显示上次点击的标签
		if (datas != null && datas.size() != 0) {
			// Clamps a stale index to the last tab; for example, an index of 5 with 4 labels gives
			// thisBarIndex 3.
			if (lastBarIndex >= datas.size()) {
				thisBarIndex = datas.size() - 1;
			} else {
				thisBarIndex = lastBarIndex;
			}

		}

		mTabBarView.setTabBar(mContext, datas, thisBarIndex,
				new BaseActivity.ColumnCallBack() {
					@Override
					public void callBack(int index) {

						// The fragment is chosen by the label text, not by the index, and any
						// label other than the first three falls through to the activities
						// fragment.
						String name = datas.get(index);
						FragmentTransaction ft = fm.beginTransaction();
						if (name.equals("我的消息")) {
							MyInforFragment myInfor = new MyInforFragment();
							ft.replace(R.id.member_center_side_container,
									myInfor);
						} else if (name.equals("我的白宝库")) {
							MyHundredFragment myHundred = new MyHundredFragment();
							ft.replace(R.id.member_center_side_container,
									myHundred);
						} else if (name.equals("我的报料")) {
							MyDiscloseFragment myDisclose = new MyDiscloseFragment();
							ft.replace(R.id.member_center_side_container,
									myDisclose);
						} else {
							MyActivityFragment myActivity = new MyActivityFragment();
							ft.replace(R.id.member_center_side_container,
									myActivity);
						}
						// Each click builds a new fragment instance that replaces whatever the
						// container held, so re-selecting a tab reloads its content.
						ft.commit();
					}
				});

	}

	/**
	 * 初始化
	 */
	private void initView() {
		userPhoto = (ImageView) view
				.findViewById(R.id.member_center_top_userphoto);
		userName = (TextView) view.findViewById(R.id.member_center_top_username);
		userNameChange = (ImageView) view
				.findViewById(R.id.member_center_top_change);
		userCurrency = (TextView) view.findViewById(R.id.member_center_top_currency);
		userConvertible = (RelativeLayout) view.findViewById(R.id.member_center_top_convertible);

		mTabBarView = (MemberCenterBarView) view.findViewById(R.id.member_center_bar);
	}

}
