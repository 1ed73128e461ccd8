/*
 * Builds the main sliding screen, a SideShowView with left, centre and right layers, and sets it
 * as the activity's content. The flag readApp.bNineScrollMenuPage decides which menu list is
 * loaded and how the opening column is resolved from the intent's "id" and "activity" extras. The
 * chosen data and the display size are passed to the view before it is shown. After that come a
 * network check, a one-time template reset when RightView.isClear is set, an optional version
 * check, and, for a launch from a push notification, opening the pushed article in
 * NewsContentViewActivity. onResume refreshes the left view's weather.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.Window;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseFragmentActivity;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.XmlParseUtils;
import com.quavanex.xhbycm.multistyle.GlobalLabel;
import com.quavanex.xhbycm.thread.VerCheckThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 侧滑主界面，使用SideShowView展示左、中、右三层视图
 */
public class SideShowActivity extends BaseFragmentActivity {
	/** 日志命名 */
	private String TAG = "SideShowAcitivity";
	/** 全局变量 */
	private ReaderApplication readApp = null; 
	/** 以Activity形式打开 */
	private Activity instance = null;
	/** Context */
	private Context mContext = null;
	/** sharedPreferences本地文件 */
	private SharedPreferences sharedPreferences = null;
	/**
	 * Toolbar entries from list_toolbar, loaded only in simple menu mode.
	 */
	private ArrayList<HashMap<String, String>> itemsList = null;
	private ArrayList<HashMap<String, String>> rightItemsList = null;
	/** 推送消息的标题 */
	public static String title;
	/** 推送消息的推送URL地址 */
	public static String tuiSURL = "";
	/**
	 * True when the launching intent carries the "isTuiS" extra set to true.
	 */
	private boolean isTuiS;
	private SideShowView moveView;

	//推送的Map数组
	private Map<String, Object> tuiSData = new HashMap<String, Object>();
	//Intent跳转传递的数据
	private String activityName;
	/**
	 * Set only in nine-scroll mode; otherwise it keeps 0.
	 */
	private int columnIndex;//里面的栏目索引
	private int thisAttID = 0;
	
	/**
	 * Menu entries from listtool_bar_server_base, loaded only in nine-scroll mode; stays null
	 * otherwise.
	 */
	private ArrayList<HashMap<String, String>> itemsListr_serverbased = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Display display= getWindowManager().getDefaultDisplay(); 
        int width = display.getWidth(); 
        int Height = display.getHeight(); 
        instance = this;
        mContext = getApplicationContext();
        readApp = (ReaderApplication) getApplication();
        // 接收推送中传递过来值
        isTuiS = getIntent().getBooleanExtra("isTuiS", false);
		
        FragmentManager fm = getSupportFragmentManager();
        
        Log.i(TAG,"readApp.isColumnThree==="+readApp.isColumnThree);
        
        //菜单有新的配置文件
        if(readApp.bNineScrollMenuPage){
        	itemsListr_serverbased = XmlParseUtils.getList(mContext, R.xml.listtool_bar_server_base, "item");
          
        	// Finds the position of the column whose id matches the "id" extra. If no column
        	// matches, the loop ends at size and the index falls back to 0; with column ids 5, 9,
        	// 12 an id of 9 gives 1, while a missing extra (-1) gives 3, then 0.
        	thisAttID = getIntent().getIntExtra("id", -1);
            int thisIndex = 0; 
            for(thisIndex = 0;thisIndex<readApp.columns.size();thisIndex++){
            	if(readApp.columns.get(thisIndex).getColumnID() == thisAttID){
            		break;
            	}
            }
            if(thisIndex==readApp.columns.size()){
            	thisIndex = 0;
            }
            columnIndex = thisIndex;
        	activityName = getIntent().getStringExtra("activity");
        	
        	Log.i(TAG,"thisAttID==="+thisAttID+",activtyName==="+activityName);
        	if(readApp.columns==null || readApp.columns.size()<=0){      	  
        	}
	        
        	
        }else {
	        itemsList = XmlParseUtils.getList(mContext, R.xml.list_toolbar, "item");
	        // 简单菜单：重启时带回的栏目，否则工具栏第一项（左侧菜单高亮的那一项）
	        activityName = getIntent().hasExtra("activity") ? getIntent().getStringExtra("activity") : itemsList.get(0).get("activity");
	        // The default is evaluated even when the extra is present, so the first item's "id"
	        // attribute must always parse as an integer.
	        thisAttID = getIntent().getIntExtra("id", Integer.parseInt(itemsList.get(0).get("id")));
       } 
        
        rightItemsList = XmlParseUtils.getList(mContext, R.xml.right_list, "item");

        moveView = new SideShowView(SideShowActivity.this,fm);
        // setData keeps no screen name: the simple menu's name reaches the view through setSideData too
        if(!readApp.bNineScrollMenuPage){
        	moveView.setData(thisAttID, itemsList, rightItemsList,readApp);
        }
        // In simple menu mode this receives columnIndex 0 and a null server list.
        moveView.setSideData(columnIndex,thisAttID,activityName,itemsListr_serverbased,rightItemsList,readApp);
        moveView.initScreenSize(width, Height);
        setContentView(moveView);
        //网络不好给出提示
        ReaderHelper.netWorkCheck(mContext);
        // The static flag is reset before the templates are rebuilt, so the rebuild happens once
        // each time the flag is raised.
        if (RightView.isClear) {
            RightView.isClear = false;
            ReaderHelper.initNewsTemplate(mContext, FileUtils.getStorePlace());
        }
      //版本更新
        if(GlobalLabel.IsCheckNewVersion()){
        	// instance is the activity itself, kept as an Activity reference for this thread.
        	new VerCheckThread(instance, mContext, sharedPreferences).start();
        }
        
        //当是推送消息时自动打开图文详情
        if(isTuiS&&GlobalLabel.IsStartTuisongActivity()){
        	if(!tuiSURL.equals("") && tuiSURL!=null && tuiSData != null){
        		Log.i(TAG,"AndroidReader===tuiSData===" + tuiSData);
        		//推送的点击跳转事件
        		Bundle bundle = new Bundle();
        		//推送事件的跳转数据
        		bundle.putString("fileId", tuiSURL.substring(tuiSURL.indexOf("=")+1));
        		bundle.putString("imageUrl", "");
        		// The column id is taken from the app's current column, and the pushed title is
        		// used for the abstract as well.
        		bundle.putString("columnId", readApp.thisColumnID+"");
        		bundle.putInt("totalCounter", 1);
        		bundle.putInt("currentID", 0);
        		bundle.putInt("thisParentColumnId", 0);
        		bundle.putString("thisParentColumnName", "");
        		bundle.putString("theTitle", title);
        		bundle.putString("theAbstract", title);//推送过来数据没有摘要
        		bundle.putString("theShareUrl", "");
        		bundle.putString("theContentUrl", tuiSURL);
        		bundle.putBoolean("isCollect", false);
        		bundle.putBoolean("isTuiS", true);
        		Intent intent = new Intent();
        		intent.putExtras(bundle);
        		intent.setClass(SideShowActivity.this, NewsContentViewActivity.class);
        		startActivity(intent);
        	}
        }
        
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	Log.i(TAG,"SideShowActivity===onResume===");
        // Called on every resume so the left panel shows current weather after returning from
        // other screens.
        LeftView.refreshWeatherInfo();
        
    }
    
}
