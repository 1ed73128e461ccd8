/*
 * Shows a menu of member-center rows and sends each tap to MyMemberCenterActivity with the
 * matching type number. onCreate registers the activity through ReaderApplication.addActivity,
 * sets the layout and calls initView, which finds the rows and gives the seven content rows one
 * shared MyMessageOnClickListener. That listener reads the static ReaderApplication.isLogin flag
 * at click time: when false it opens NewLoginActivity without remembering the chosen row, and when
 * true it turns the row's view id into a MEMBER_CENTER_TYPE extra.
 */
package com.quavanex.xhbycm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;

public class MyMessageActivity extends BaseActivity {

	private Context mContext;
	private String TAG = "MyMessageActivity";
	
	//视图定义
	private LinearLayout back;// 返回
	private LinearLayout mycomment;//我的评论
	private LinearLayout mydisclose;//我的爆料（报料）
	private LinearLayout myexchange;//我的兑换
	private LinearLayout mycollect;//我的收藏
	private LinearLayout myactivity;//我的活动
	private LinearLayout myquiz;//我的提问
	private LinearLayout myprivateletter;//我的私信
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		readApp = (ReaderApplication)this.getApplication();
		readApp.addActivity(this);
		this.setContentView(R.layout.mymessageactivity);
		initView();
	}
	
	private void initView() {
		back = (LinearLayout) findViewById(R.id.mymessage_left);
		mycomment = (LinearLayout) findViewById(R.id.mymessage_mycomment);
		mydisclose = (LinearLayout) findViewById(R.id.mymessage_mydisclose);
		myexchange = (LinearLayout) findViewById(R.id.mymessage_myexchange);
		mycollect = (LinearLayout) findViewById(R.id.mymessage_mycollect);
		myactivity = (LinearLayout) findViewById(R.id.mymessage_myactivity);
		myquiz = (LinearLayout) findViewById(R.id.mymessage_myquiz);
		myprivateletter = (LinearLayout) findViewById(R.id.mymessage_myprivateletter);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// One listener instance serves all seven rows and tells them apart by view id; the back
		// row has its own listener that only closes this screen.
		MyMessageOnClickListener clickListener = new MyMessageOnClickListener();
		mycomment.setOnClickListener(clickListener);
		mydisclose.setOnClickListener(clickListener);
		myexchange.setOnClickListener(clickListener);
		mycollect.setOnClickListener(clickListener);
		myactivity.setOnClickListener(clickListener);
		myquiz.setOnClickListener(clickListener);
		myprivateletter.setOnClickListener(clickListener);
	}
	
	private class MyMessageOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// isLogin is read on every click rather than once in onCreate, so a change to it while
			// this screen is open takes effect on the next tap.
			if(!ReaderApplication.isLogin){
				Intent intent = new Intent();
				intent.setClass(MyMessageActivity.this, NewLoginActivity.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent();
				intent.setClass(MyMessageActivity.this, MyMemberCenterActivity.class);
				Bundle bundle = new Bundle();
				// Each row id maps to one type constant; e.g. tapping mymessage_myprivateletter
				// puts 7, which MyMemberCenterActivity shows as SystemMessageFragment.
				switch (v.getId()) {
				case R.id.mymessage_mycomment://我的评论 
					bundle.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT);
					break;
				case R.id.mymessage_mydisclose://我的爆料
					bundle.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_DISCOLSE);
					break;
				case R.id.mymessage_myexchange://我的兑换
					bundle.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_EXCHANG);
					break;
				case R.id.mymessage_mycollect://我的收藏
					bundle.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT);
					break;
				case R.id.mymessage_myactivity://我的活动
					bundle.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_ACTIVITY);
					break;
				case R.id.mymessage_myquiz://我的提问
					bundle.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_QUIZ);
					break;
				case R.id.mymessage_myprivateletter://我的私信
					bundle.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_PRIVATELETTER);
					break;
				// An empty bundle would reach MyMemberCenterActivity as type 0, which shows no
				// fragment.
				default:
					break;
				}
				// The extras land under MEMBER_CENTER_TYPE, the same key getIntExtra reads in
				// MyMemberCenterActivity.
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
		
	}
	
}
