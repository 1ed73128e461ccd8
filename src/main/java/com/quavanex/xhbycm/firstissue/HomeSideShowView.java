/*
 * Holds the state of a home screen with a main panel and left and right side panels, and builds
 * the main panel on demand. Callers hand over data through setData or setSideData, then call
 * initView or initScreenSize, which create a HomeMainView from whatever is stored at that moment.
 * The move methods only record the current panel in now_state, which getNowState reads back. The
 * Parcelable support writes no fields, so a parceled instance comes back with default values.
 */
package com.quavanex.xhbycm.firstissue;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import com.quavanex.xhbycm.ReaderApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeSideShowView  implements Parcelable {

	
	private Context mContext;
	private HomeSideShowActivity activity;
	
	private HomeMainView main_show_view ;//主页面
	private HomeLeftView left_show_view ;//左页面
	private HomeRightView right_show_view ;//右页面
	
	private FragmentManager fm;//碎片管理
	private int currentCounter;//保存当前的索引值
	private String columnId;//保存当前栏目ID
	
	private int screen_w;//屏幕宽度
	private int screen_h;//屏幕高度
	
	private int start_x;//开始位置
	private int start_y;//开始位置
	private int move_x_v;//移动速度
	private int rmove_x_v;
	
	private int now_state = 0;//当前所在位置（0-主要位置，1-左侧栏位置，2-右侧栏位置）
	private int min_distance = 200;//切换闽值（手放开时多少个像距，触发切换）
	private boolean isMoved;//是否移动过
	private boolean isLeft;
	private boolean isRight;
	private boolean isAimationMoving = false;
	
	public static final int MAIN = 0;//主菜单常量
	public static final int LEFT= 1;//左侧边栏常量
	public static final int RIGHT = 2;//右侧边栏常量
	
    private ArrayList<HashMap<String, String>> itemsList = null;//新闻数据集合
	private ReaderApplication readApp = null;
	private int	thisAttID = 0;
	private String activityName;

	private String TAG="SideShowView";
	private float lastClickx = 0.0F;
	/**
	 * Leaves every field at its default; CREATOR uses it, so a restored instance has no context,
	 * fragment manager or panels.
	 */
	public HomeSideShowView() {
		super();
	}
	/**
	 * The context must be a HomeSideShowActivity, otherwise the cast throws ClassCastException; fm
	 * is kept for the main panel that initView builds later.
	 */
	public HomeSideShowView(Context context, FragmentManager fm) {
		mContext = context ;
		activity = (HomeSideShowActivity) context ;
		
		this.fm = fm;//碎片管理
	}
	/**
	 * Same cast requirement as above; fm stays null here, so a main panel built from this instance
	 * receives a null fragment manager.
	 */
	public HomeSideShowView(Context context, AttributeSet attrs) {
		mContext = context ;
		activity = (HomeSideShowActivity) context ;
	}
	public HomeSideShowView(Context context, AttributeSet attrs, int defStyle) {
		mContext = context ;
		activity = (HomeSideShowActivity) context ;
	}
	
	/**
	 * Call before initView, because the main panel takes the news list and application object only
	 * when it is first created.
	 */
	public void setData(int columnIndex, ArrayList<HashMap<String, String>> itemsList, ArrayList<HashMap<String, String>> rightItemsList, ReaderApplication readApp) {
		thisAttID = columnIndex;

		this.itemsList = itemsList;
		this.readApp = readApp;
		
	}
	public void setSideData(int currentCounter,ArrayList<HashMap<String, String>> serverItemsList,ArrayList<HashMap<String, String>> rightItemsList, ReaderApplication readApp,String columnId) {
		this.currentCounter = currentCounter;//保存当前的索引值
		this.readApp = readApp;
		this.columnId = columnId;
	}
	public void setSideData(int currentCounter, ReaderApplication readApp,String columnId) {
		this.currentCounter = currentCounter;//保存当前的索引值
		this.readApp = readApp;
		this.columnId = columnId;
	}
	/**
	 * Creates the main panel only once; later calls keep the existing panel even if setData or
	 * setSideData stored new values in between.
	 */
	public void initView(){
		if(main_show_view == null) {
			//new一个主要碎片，
			//把上下文、新闻数据集合、碎片管理对象、当前栏目索引值、当前一级栏目、当前页面也就是SideShowView传递到主碎片里面去
			main_show_view = new HomeMainView(mContext,this, itemsList, readApp,fm,currentCounter,columnId);       
		}
	}
	
	public HomeMainView getMainView(){
		return main_show_view;//返回主要碎片的容器view的对象
	}
	
	public HomeLeftView getLeftView(){	
		return left_show_view;//返回左侧碎片的容器view的对象
	}
	
	public HomeRightView getRightView(){	
		return right_show_view;//返回右侧碎片的容器view
	}
	
	public boolean getIsMoved(){
		return isMoved;//返回是否移动
	}
	
	/**
	 * 初始化视图（尺寸参数未使用）
	 * @param screen_w
	 * @param screen_h
	 */
	public void initScreenSize(int screen_w,int screen_h){

		// The width and height are not stored; the call only makes sure the main panel exists.
		this.initView();
	
	}
	
	/**
	 * 向左移动
	 */
	public void moveToLeft(final boolean isFinger) {
	
		// Only records the target state; isFinger is not read and no view is moved here.
		now_state = LEFT;
		
	}
	
	/**
	 * 向右移动
	 */
	public void moveToRight(final boolean isFinger) {
		
		now_state =  RIGHT;

	}
	
	//移动到主界面
	public void moveToMain(boolean isFinger) {
		
		now_state = MAIN;
	}
	
	/**
	 * 获取当前状态
	 */
	public int getNowState() {
		return now_state;
	}
	
	/**
	 * 设置当前状态
	 */
	public void setNowState(int state) {
		// Accepts any int without checking it against MAIN, LEFT or RIGHT.
		now_state = state;
	}

	
	public static final Parcelable.Creator<HomeSideShowView> CREATOR = new Parcelable.Creator<HomeSideShowView>() {
		public HomeSideShowView createFromParcel(Parcel p) {
			return new HomeSideShowView();
		}

		public HomeSideShowView[] newArray(int size) {
			return new HomeSideShowView[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes nothing, which matches createFromParcel reading nothing back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
}
