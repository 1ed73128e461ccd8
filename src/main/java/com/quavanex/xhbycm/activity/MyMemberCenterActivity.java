/*
 * Shows one member-center screen chosen by an integer read from the launching Intent under
 * MEMBER_CENTER_TYPE. onCreate runs three steps in a fixed order: initParams gets the fragment
 * manager and title views, getIntentInfo stores the type, and initView uses both to wire the back
 * button, set the title and place the content fragment. setTitleBar and setFragmetn switch on the
 * same type values, so one value picks both the title and the fragment. An unmatched value, such
 * as the default 0 when the extra is missing, leaves the container empty and the title set to
 * null.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.comment.MyCommentFragment;
import com.quavanex.xhbycm.firstissue.MyActivityFragment;
import com.quavanex.xhbycm.firstissue.MyCollectFragmentV1;
import com.quavanex.xhbycm.firstissue.MyDiscloseFragment;
import com.quavanex.xhbycm.firstissue.MyQuizFragment;
import com.quavanex.xhbycm.fragment.MyFocusFragment;
import com.quavanex.xhbycm.fragment.MyForumFragment;
import com.quavanex.xhbycm.fragment.MySeeFragment;
import com.quavanex.xhbycm.fragment.SystemMessageFragment;
import com.quavanex.xhbycm.integralmall.MyOrderFragment;

@SuppressLint("NewApi")
public class MyMemberCenterActivity extends FragmentActivity {
	
	/**
	 * 会员中心类型，通过 Intent 的 MEMBER_CENTER_TYPE 传入，
	 * 1是我的评论，2是我的爆料，3是我的兑换，4是我的收藏
	 */
	public final static String MEMBER_CENTER_TYPE = "mctype";
	public final static int MEMBER_CENTER_TYPE_COMMENT = 1;
	public final static int MEMBER_CENTER_TYPE_DISCOLSE = 2;
	public final static int MEMBER_CENTER_TYPE_EXCHANG = 3;
	public final static int MEMBER_CNETER_TYPE_COLLECT = 4;
	/**
	 * Types 5 to 10 follow the same scheme; MyMessageActivity sends only 1 to 7.
	 */
	public final static int MEMBER_CENTER_TYPE_ACTIVITY = 5;
	public final static int MEMBER_CENTER_TYPE_QUIZ = 6;
	public final static int MEMBER_CENTER_TYPE_PRIVATELETTER = 7;
	public final static int MEMBER_CENTER_TYPE_SEE = 8;
	public final static int MEMBER_CENTER_TYPE_FORUM = 9;
	public final static int MEMBER_CENTER_TYPE_FOCUS = 10;
	
	private FragmentManager fm;
	/**
	 * Set once in getIntentInfo; 0 when the extra is missing, which matches no case in setTitleBar
	 * or setFragmetn.
	 */
	private int mMemberCenterType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_center_activity_fullscreen);
		// Both initParams and getIntentInfo must run before initView, which reads fm, the title
		// views and mMemberCenterType.
		initParams();
		getIntentInfo();
		initView();
	}
	
	protected TextView titleNameView;
	protected View titleProgressView;
	protected View titleBackBtn;
	
	private void initParams(){
		fm = getSupportFragmentManager();
		titleNameView = (TextView) findViewById(R.id.title_view_title);
		titleBackBtn = findViewById(R.id.title_btn_back);
	}
	
	private void getIntentInfo(){
		mMemberCenterType = getIntent().getIntExtra(MEMBER_CENTER_TYPE, 0);
	}
	
	private void initView(){
		titleBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setTitleBar(mMemberCenterType);
		setFragmetn(mMemberCenterType);
	}
	
	private void setFragmetn(int memberCNetertype){
		// After a configuration change the fragment manager restores the fragment already in the
		// container, so a new one is added only when the container is empty; otherwise a second
		// fragment would be stacked over the first.
		Fragment memberCenterFragment = fm.findFragmentById(R.id.member_center_side_container);
		if (memberCenterFragment == null) {
			switch (memberCNetertype) {
			case MEMBER_CENTER_TYPE_COMMENT:
				memberCenterFragment = new MyCommentFragment();
				break;
			case MEMBER_CENTER_TYPE_DISCOLSE:
				memberCenterFragment = new MyDiscloseFragment();
				break;
			case MEMBER_CNETER_TYPE_COLLECT:
				memberCenterFragment = new MyCollectFragmentV1();
				break;
			case MEMBER_CENTER_TYPE_EXCHANG:
				memberCenterFragment = new MyOrderFragment();
				break;
			case MEMBER_CENTER_TYPE_ACTIVITY:
				memberCenterFragment = new MyActivityFragment();
				break;
				
			case MEMBER_CENTER_TYPE_QUIZ:
				memberCenterFragment = new MyQuizFragment();
				break;
			case MEMBER_CENTER_TYPE_PRIVATELETTER:
				memberCenterFragment = new SystemMessageFragment();
				break;
			case MEMBER_CENTER_TYPE_SEE:
				memberCenterFragment = new MySeeFragment();
				break;
			case MEMBER_CENTER_TYPE_FORUM:
				memberCenterFragment = new MyForumFragment();
				break;
			case MEMBER_CENTER_TYPE_FOCUS:
				memberCenterFragment = new MyFocusFragment();
				break;
			default:
				break;
			}
			// Null here means the type matched no case, e.g. 0 from a missing extra, so nothing is
			// added.
			if (memberCenterFragment!=null) {
				fm.beginTransaction().add(R.id.member_center_side_container,
						memberCenterFragment).commit();
			}
		}
	}
	
	/**
	 * For an unmatched type titleString stays null and is passed to setText as is.
	 */
	private void setTitleBar(int memberCenterType){
		String titleString = null;
		switch (memberCenterType) {
		case MEMBER_CENTER_TYPE_COMMENT:
			titleString = "我的评论";
			break;
		case MEMBER_CENTER_TYPE_DISCOLSE:
			titleString = "我的报料";
			break;
		case MEMBER_CNETER_TYPE_COLLECT:
			titleString = "我的收藏";
			break;
		case MEMBER_CENTER_TYPE_EXCHANG:
			titleString = "我的兑换";
			break;
		case MEMBER_CENTER_TYPE_ACTIVITY:
			titleString = "我的活动";
			break;
		case MEMBER_CENTER_TYPE_QUIZ:
			titleString = "我的提问";
			break;
		case MEMBER_CENTER_TYPE_PRIVATELETTER:
			titleString = "我的消息";
			break;
		case MEMBER_CENTER_TYPE_SEE:
			titleString = "我的现场";
			break;
		case MEMBER_CENTER_TYPE_FORUM:
			titleString = "我的说几句";
			break;
		case MEMBER_CENTER_TYPE_FOCUS:
			titleString = "我的关注";
			break;
		default:
			break;
		}
		titleNameView.setText(titleString);
		// This listener replaces the one set in initView; both only call finish().
		titleBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
