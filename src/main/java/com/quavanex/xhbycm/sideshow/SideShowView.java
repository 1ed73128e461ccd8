/*
 * Hosts three child panels and slides the main panel sideways over them, showing a left panel 64%
 * of the screen wide or a right panel 84% wide. Callers pass data with setData or setSideData and
 * then call initScreenSize, which builds and adds the panels and snaps to the main state.
 * Measuring and layout both need that step to have run. dispatchTouchEvent turns horizontal drags
 * into judge and move calls that place the main panel under the finger, and on release it snaps
 * with moveToLeft, moveToRight or moveToMain. now_state (0 main, 1 left, 2 right) and move_state
 * (the side a drag from main is opening) are shared by every path.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.SplashActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;

import java.util.ArrayList;
import java.util.HashMap;

public class SideShowView extends ViewGroup implements Parcelable {

	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_MOVING = 1;
	
	private static final int MOVE_TO_REST = 0;
	private static final int MOVE_TO_LEFT = 1;
	private static final int MOVE_TO_RIGHT = 2;
	/**
	 * These match the now_state codes, so MAIN also equals MOVE_TO_REST and TOUCH_STATE_REST: all
	 * three mean the main panel is showing.
	 */
	public static final int MAIN=0;
	public static final int LEFT=1;
	public static final int RIGHT=2;
	/**
	 * judge compares these against the drag direction. This class writes them only through their
	 * zero initializers, so while both stay 0 a drag in either direction is allowed.
	 */
	public static int startPosition = 0;
	public static int endPosition = 0;
	public static int columnsize = 0;
	
	private FragmentManager fm;
	private Activity activity;
	/**
	 * Static, so it holds the context most recently given to a two- or three-argument constructor.
	 * CREATOR builds new instances from it.
	 */
	private static Context mContext;
	private int touch_state = TOUCH_STATE_REST;
	/**
	 * While a drag from main is in progress, this is MOVE_TO_LEFT or MOVE_TO_RIGHT, and onLayout
	 * skips relayout so the panel stays under the finger.
	 */
	private int move_state = MOVE_TO_REST;
	
	private int screen_h;
	private int screen_w;
	private final float WIDTH_RATE=0.64f;
	private final float RIGHT_WIDTH_RATE=0.84f;
	
	/**
	 * A release must travel farther than this to switch state. initScreenSize replaces it with a
	 * third of the width, for example 360 px on a 1080 px screen.
	 */
	private int min_distance=200;
	private boolean isMoved;
	private int start_x;
	/**
	 * Offsets that build up during an animated return to main, growing by one step per tick:
	 * move_x_v by a fifth of the left width, rmove_x_v by a fifth of the right width.
	 */
	private int move_x_v;
	private int rmove_x_v;
	private int start_y;
	private int now_state=0;
	
	private LeftView left_show_view;
	private MainView main_show_view;
	private RightView right_show_view;
	private boolean isAimationMoving=false;

	private boolean isRight;
	private boolean isLeft;
	
	private ArrayList<HashMap<String,String>> itemsList=null;
	private ArrayList<HashMap<String,String>> rightItemsList=null;
	private ArrayList<HashMap<String,String>> itemsListr_serverbased=null;
	private ReaderApplication readApp=null;
	private int thisAttID=0;
	private int columnIndex;
	private String activityName;
	/** 交给侧栏碎片的侧滑视图：碎片（与新版首页共用）按 HomeSideShowView 取用 "myMoveView"，状态与收回即本视图的 */
	final HomeSideShowView fragmentView = new HomeSideShowView() {
		@Override
		public int getNowState() { return SideShowView.this.getNowState(); }
		@Override
		public void moveToMain(boolean isFinger) { SideShowView.this.moveToMain(isFinger); }
	};
	
	private String TAG="SideShowView";
	/**
	 * Only the last context is restored. The one-argument constructor leaves fm and activity
	 * unset, and writeToParcel writes nothing, so the panels and data are not carried over.
	 */
	public static final Creator<SideShowView> CREATOR = new Creator<SideShowView>() {
		@Override
		public SideShowView createFromParcel(Parcel source) {
			SideShowView ssv = new SideShowView(mContext);
			return ssv;
		}

		@Override
		public SideShowView[] newArray(int size) {
			return new SideShowView[size];
		}
	};
	public SideShowView(Context context) {
		super(context);
	}
	public SideShowView(Context context, FragmentManager fm) {
		super(context);
		mContext = context;
		activity=(Activity)context;
		this.fm=fm;
	}
	
	public SideShowView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext=context;
		activity=(Activity)context;
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
	public SideShowView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext=context;
		activity=(Activity)context;
	}
	
	/**
	 * Stores columnIndex as thisAttID. columnIndex, activityName and the server-based list are
	 * left as they were, which is null or 0 if setSideData never ran.
	 */
	public void setData(int columnIndex,ArrayList<HashMap<String,String>> itemsList,ArrayList<HashMap<String,String>> rightItemsList,ReaderApplication readApp){
		thisAttID=columnIndex;
		this.itemsList=itemsList;
		this.rightItemsList=rightItemsList;
		this.readApp=readApp;
	}
	public void setSideData(int columnIndex,int thisAttID,String activityName,ArrayList<HashMap<String,String>> itemsListr_serverbased,ArrayList<HashMap<String,String>> rightItemsList,ReaderApplication readApp){
		this.columnIndex=columnIndex;
		this.thisAttID=thisAttID;
		this.activityName=activityName;
		this.itemsListr_serverbased=itemsListr_serverbased;
		this.rightItemsList=rightItemsList;
		this.readApp=readApp;
	}
	/**
	 * The panel wrappers are built only on the first call, but the three views are added on every
	 * call. Main is added last so it draws above both side panels.
	 */
	public void initView(){
		if(main_show_view==null){
			main_show_view=new MainView(mContext,this,itemsList,readApp,fm,thisAttID,activityName,columnIndex);
			left_show_view=new LeftView(mContext,this,main_show_view,fm,readApp);
			left_show_view.setDatas(itemsList,itemsListr_serverbased);
			right_show_view=new RightView(mContext,"右",readApp);
			right_show_view.setData(rightItemsList);
		}
		addView(left_show_view.getView());
		addView(right_show_view.getView());
		addView(main_show_view.getView());
	}
	public void initContent(){

	}
	
	/**
	 * Lays out the main panel for finger offset x and sets which side panel is visible. From main,
	 * x is an absolute left edge. From an open side, x is added to that side's resting offset.
	 */
	public void move(int x)
	{
		int left=main_show_view.getView().getLeft();
		left_show_view.setViewFouse(false);
		right_show_view.setViewFouse(false);
		
		
		if(now_state==0)
		{
			// The side is picked from where the panel sits now, before it moves to x. At exactly 0
			// the direction recorded by judge picks it, and move_state drops back to rest.
			if(left>0)
			{
				if(move_state!=MOVE_TO_LEFT)
				{
					move_state=MOVE_TO_LEFT;
				}
				Log.i(TAG,"从主界面滑动了左界面");
				left_show_view.getView().postInvalidate();
				left_show_view.getView().setVisibility(View.VISIBLE);
				right_show_view.getView().setVisibility(View.GONE);
			}
			
			else if(left<0){
				if(move_state!=MOVE_TO_RIGHT){
					move_state=MOVE_TO_RIGHT;
				}
				Log.i(TAG,"从主界面滑动了右界面");
				right_show_view.getView().setVisibility(View.VISIBLE);
				left_show_view.getView().setVisibility(View.GONE);
			}else{
				Log.i(TAG,"界面出现问题了，left=="+left);
				if(isLeft){
					left_show_view.getView().setVisibility(View.VISIBLE);
					right_show_view.getView().setVisibility(View.GONE);
				}
				if(isRight){
					right_show_view.getView().setVisibility(View.VISIBLE);
					left_show_view.getView().setVisibility(View.GONE);
				}
				move_state=0;
			}
			// Example with a 1080 px wide screen: a drag of 250 px places the main panel from 250
			// to 1330 and leaves the left panel showing.
			main_show_view.getView().layout(x, 0,screen_w+x,screen_h); 	
		}
		    else
		{
			final int MOVE_X=(int) (screen_w*WIDTH_RATE);
			if(now_state==MOVE_TO_RIGHT){
				Log.i(TAG,"从右界面滑动了主界面");
				// The resting offset is -907 on a 1080 px screen, so dragging 300 px back toward
				// main places the panel's left edge at -607.
				int right_x= (int) (screen_w*RIGHT_WIDTH_RATE)*-1+x;
				main_show_view.getView().layout(right_x, 0,screen_w+right_x,screen_h);
				// While RightView.isClear is set, dragging away from the right panel restarts
				// SideShowActivity at the main column and closes this activity. The isFinishing
				// check stops later drag frames from launching it again.
				if(RightView.isClear&&!activity.isFinishing()){
					Intent intent=new Intent();
					Bundle data=new Bundle();
					data.putInt("id", thisAttID);
					data.putString("thisAttID", thisAttID+"");
					data.putInt("columnindex", MAIN);
					data.putInt("currentTab", 0);
					data.putString("activity", activityName);
					intent.putExtras(data);
					intent.setClass(mContext, SideShowActivity.class);
					activity.startActivity(intent);
					activity.finish();
				} 
			}
			else
			{
				
				Log.i(TAG,"从左界面滑动了主界面");
				
				// From the left state the resting offset is 691 on 1080 px, so a drag of -200 puts
				// the left edge at 491.
				main_show_view.getView().layout(MOVE_X+x, 0,MOVE_X+screen_w+x,screen_h);

			}
		}
	}
	
	/**
	 * Lets a drag from main open the left panel only when startPosition is MAIN, and the right
	 * panel only when startPosition equals columnsize. Any other drag does nothing.
	 */
	public void judge(int x){
		int left = main_show_view.getView().getLeft();
		Log.i(TAG,"startPosition==="+startPosition+",columnsize==="+columnsize);
		if(x>0&&startPosition==MAIN)
		{
			Log.i(TAG,"可以从主界面滑动了左界面");
			isLeft=true;
			isRight=false;
			move(x);
			
		}
		else if(x<0&&startPosition==columnsize)
		{
			Log.i(TAG,"可以从主界面滑动了右界面");
			isRight=true;
			isLeft=false;
			move(x);
		}
	}
	
	/**
	 * While a drag is in progress, move_state is not rest, so nothing is laid out and the
	 * finger-driven position survives any layout pass.
	 */
	@Override
	protected void onLayout(boolean p_changed, int p_left, int p_top,
			int p_right, int p_bottom) {
		if(move_state==MOVE_TO_REST)
		{
			if(now_state==0)
			{
					int w= (int) (screen_w*WIDTH_RATE);
					int rw= (int) (screen_w*RIGHT_WIDTH_RATE);
					main_show_view.getView().layout(0, 0,screen_w,screen_h);
					left_show_view.getView().layout(0, 0,w,screen_h);
					right_show_view.getView().layout(screen_w-rw, 0,screen_w,screen_h);
			}
			else if(now_state==1)
			{
				moveToLeft(false);
			}else{
				moveToRight(false);
			}
		}
		
	}
	/**
	 * initScreenSize must run first, because this dereferences the panel wrappers. Side panels are
	 * measured with spec 0, which means unspecified, and their widths are set from the two rates.
	 */
	@Override
	protected void onMeasure(int w, int h) {
		main_show_view.getView().measure(w, h);
		left_show_view.getView().measure(0, h);
		right_show_view.getView().measure(0, h);
		left_show_view.setWidth((int) (screen_w*WIDTH_RATE));
		right_show_view.setWidth((int) (screen_w*RIGHT_WIDTH_RATE));
		super.onMeasure(w, h);
	}
	/**
	 * When an animation is running, events go straight to the children. Otherwise the code tracks
	 * the gesture itself and passes events to the children along the way.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean rsult = true;
		if(isAimationMoving){
			rsult = super.dispatchTouchEvent(event);
		}else{
			
			final int action = event.getAction();
	        final float xx = event.getX();
	        final float yy = event.getY();
	        switch (action) {
	        	// A new gesture begins only from rest, and move_state is cleared so that move
	        	// works out the side again.
	        	case MotionEvent.ACTION_DOWN:{
	        		super.dispatchTouchEvent(event);
	        		start_y = (int) yy;
	        		move_x_v=0;
	        		rmove_x_v=0;
	        		if(touch_state == TOUCH_STATE_REST){
	        			touch_state = TOUCH_STATE_MOVING;
	        			start_x=(int) xx;
	        			isMoved = false;
	        			move_state=MOVE_TO_REST;
	        		}
	        		break;
	        	}
	        	case MotionEvent.ACTION_MOVE:{
	        		final int y=(int)yy;
	    			int x=(int)xx;
	    			super.dispatchTouchEvent(event);
	    			if(!isMoved)
    				{
    					// Until the gesture is classed as horizontal, mostly-vertical motion is
    					// handled as ordinary touch and is never treated as a drag.
    					if(Math.abs(y - start_y) > Math.abs(x - start_x)){
	        				super.onTouchEvent(event);
	        				return rsult;
    					}
    					else if(Math.abs(x-start_x)>20){ 
    						isMoved = true;
    					}
    				}
	    			if(isMoved){
						if(touch_state == TOUCH_STATE_MOVING){
							if(Math.abs(x - start_x) > 10)
		    				{
	    						int left=main_show_view.getView().getLeft();
		    	        		Log.d("msg", "left:"+left);
		    	        		Log.d("msg", "x:"+x);
		    	        		isMoved = true;
	        					int move_x=x-start_x;
	        					// Dragging farther toward a panel that is already open is ignored,
	        					// and the gesture goes back to being unclassified.
	        					if(move_x>0&&now_state==1){
	        						isMoved =false;
	        						break;
	        					}else if(move_x<0&&now_state==2){
	        						isMoved =false;
	        						break;
	        					}
	        					now_state=getNowState();
	    	        			 // 0 here means the main panel is showing, so the drag may open a
	    	        			 // side panel through judge.
	    	        			 if(now_state==TOUCH_STATE_REST){
	    	        				 	Log.i(TAG,"在主界面滑动move_x==="+move_x);
	        	        			 	Log.i(TAG, "start_y==="+start_y+",last_y==="+y+"start_x==="+start_x+",last_x==="+x);
	        	        			 	// Ignore swipes that start in the top bar or are mostly vertical
	        	        			 	if(( y>0&&y<SplashActivity.sideTopHeight)||Math.abs(x - start_x)<10&&Math.abs(y - start_y)>50){
	        	        			 		return false;
	        	        			 	}else{
	        	        			 		judge(move_x);
	            	        			}
	    	        			 }
		    	        		else{
		    	        			// A side panel is open, so the drag moves the main panel
		    	        			// relative to that side's resting offset, closing it under the
		    	        			// finger.
		    	        			move(move_x);
		    	        		}
		    				}
						}
						// While dragging, the event is consumed here and not passed on again
						// below.
						return false;
	    			}
	        		break;
	        	}
	        	case MotionEvent.ACTION_UP:{
	        		if(touch_state == TOUCH_STATE_MOVING)
	    			{
	    				// A touch that never committed to a horizontal drag counts as a tap, so
	    				// the UP goes to the children and the touch state resets.
	    				if(!isMoved){
	    					super.dispatchTouchEvent(event);
	    					touch_state = TOUCH_STATE_REST;
	    					return false;
	    				}
	    				int last_x=(int) xx;
	    				// Example on 1080 px: a release 400 px from the start is more than 360, so
	    				// main opens the recorded side or an open side returns to main. A release
	    				// 300 px away snaps back to the current state.
	    				if(Math.abs(last_x-start_x)>min_distance)
	    				{
	    					if(now_state == MOVE_TO_REST){
	    						if(move_state == MOVE_TO_LEFT){
	    							moveToLeft(false);
	    						}if(move_state == MOVE_TO_RIGHT) {
	    							moveToRight(false);
	    						}
	    					}else{
	    						moveToMain(false);
	    					}
	    				}
	    				else
	    				{
	    					if(now_state==MOVE_TO_REST){
	    						moveToMain(false);
	    					}if(now_state==MOVE_TO_LEFT){
	    						moveToLeft(false);
	    					}if(now_state==MOVE_TO_RIGHT){
	    						moveToRight(false);
	    					}
	    					
	    				}
	    				// Clearing this lets onLayout lay out the resting positions again.
	    				move_state=MOVE_TO_REST;
	    			}
	    			super.onTouchEvent(event);
	    			touch_state = TOUCH_STATE_REST;
	    			break;
	        	}
	          
	        }
			
			
			// With main showing, the event is also sent to the children here, and their result is
			// returned.
			if(now_state == MOVE_TO_REST){
				rsult=super.dispatchTouchEvent(event);
				rsult = super.dispatchTouchEvent(event);
			}
		}
		return rsult;
	}
	
	
	public boolean getIsMoved(){
		return isMoved;
	}
	/**
	 * Without animation it snaps: the left panel fills the screen, main shifts right by 64% of the
	 * width, and now_state becomes 1.
	 */
	public void moveToLeft(boolean is_anim)
	{   
		left_show_view.setViewFouse(true);
		right_show_view.setViewFouse(false);
		main_show_view.setViewFouse(false);
		if(!is_anim)
		{   
			final int move_x=(int) (screen_w*WIDTH_RATE);
			left_show_view.getView().layout(0,0,screen_w,screen_h);
			right_show_view.getView().layout(move_x, 0,move_x*2,screen_h);
			main_show_view.getView().layout(move_x, 0,screen_w+move_x,screen_h);
			now_state=1;
		}
		else{
			mHandler.postDelayed(new Runnable() {
				public void run() {
					// Each tick moves a fifth of the left width, 138 px on 1080. Starting at 200,
					// the left edge steps to 338, 476 and 614, then 77 px remain, which is under
					// 138, so message 11 snaps to 691.
					int move_change = (int) (screen_w*WIDTH_RATE/5);
					int left_size = (int) (screen_w*WIDTH_RATE-main_show_view.getView().getLeft());
					Message msg=new Message();
					if(left_size>move_change){
						msg.what=1;
						mHandler.sendMessage(msg);
						mHandler.postDelayed(this, 10);
					}
					else
					{
						msg.what=11;
						mHandler.sendMessage(msg);
						mHandler.removeCallbacks(this);
					}
				}
			}, 0);
			
			
		}
	}
	
	/**
	 * Without animation it snaps: main shifts left by 84% of the width, the right panel fills the
	 * rest, and now_state becomes 2. The animated form steps 181 px per tick on 1080 px.
	 */
	public void moveToRight(boolean is_anim)
	{
		
		left_show_view.setViewFouse(false);
		right_show_view.setViewFouse(true);
		main_show_view.setViewFouse(false);
		if(!is_anim)
		{   
			
			// On 1080 px move_x is -907, so main spans -907 to 173, the right panel spans 173 to
			// 1080, and the left panel sits off screen starting at -734.
			final int move_x= (int) (screen_w*RIGHT_WIDTH_RATE)*-1;
			left_show_view.getView().layout(screen_w+move_x*2,0,screen_w+move_x,screen_h);
			right_show_view.getView().layout(screen_w+move_x, 0,screen_w,screen_h);
			main_show_view.getView().layout(move_x, 0,screen_w+move_x,screen_h);
			now_state=2;
		}
		else{
			mHandler.postDelayed(new Runnable() {
				public void run() {
					int move_change = (int) (screen_w*RIGHT_WIDTH_RATE/5);
					int left_size = (int) (screen_w*RIGHT_WIDTH_RATE+main_show_view.getView().getLeft());
					Message msg=new Message();
					if(left_size>move_change){
						msg.what=2;
						mHandler.sendMessage(msg);
						mHandler.postDelayed(this, 10);
					}else{
						msg.what=12;
						mHandler.sendMessage(msg);
						mHandler.removeCallbacks(this);
					}
				}
			}, 0);
		}
	}
	
	// what: 1/2/0 step the animation toward left/right/main; 11/12/10 finish it
	private Handler mHandler = new Handler()
	{
		// Runs the steps posted by the animation runnables. Any message marks an animation as
		// running, which sends touches straight to children. Only the finishing codes clear that
		// flag and snap to the resting layout.
		public void handleMessage(android.os.Message msg) 
		{
			synchronized (SideShowView.this) 
			{
				isAimationMoving=true;
				int move_change = (int) (screen_w*WIDTH_RATE/5);
				int r_move_change = (int) (screen_w*RIGHT_WIDTH_RATE/5);
				
				int lef = main_show_view.getView().getLeft();
				int move_x= move_change+lef;
				
				
				if(msg.what==1)
				{
					move(move_x);
				}
				if(msg.what==11){
					isAimationMoving=false;
					moveToLeft(false);
				}
				if(msg.what==2){
					int r_move_x= r_move_change*-1+lef;
					move(r_move_x);
				}
				if(msg.what==12){
					isAimationMoving=false;
					moveToRight(false);
				}
				if(msg.what==0)
				{
					// The return to main moves a growing distance off the open side's resting
					// offset. From left at 691, successive ticks place main at 553, 415, 277, 139
					// and then 1 before message 10 snaps it to 0.
					if(now_state==1){
						move(move_x_v*-1);
					}else{
						move(rmove_x_v);
					}
				}
				
				if(msg.what==10)
				{
					isAimationMoving=false;
					moveToMain(false);
				}
					
				
			}
		};
	};
	
	/**
	 * Both side panels become visible again and everything returns to the rest layout, with
	 * now_state 0. The animated form resets the offsets built up by message 0 before posting its
	 * runnable.
	 */
	public void moveToMain(boolean is_anim)
	{
		right_show_view.setViewFouse(false);
		left_show_view.setViewFouse(false);
		if(!is_anim)
		{
			right_show_view.getView().setVisibility(View.VISIBLE);
			left_show_view.getView().setVisibility(View.VISIBLE);
			int w= (int) (screen_w*WIDTH_RATE);
			int rw= (int) (screen_w*RIGHT_WIDTH_RATE);
			main_show_view.getView().layout(0, 0,screen_w,screen_h);
			left_show_view.getView().layout(0, 0,w,screen_h);
			right_show_view.getView().layout(screen_w-rw, 0,screen_w,screen_h);
			now_state=0;
		}
		else
		{
			move_x_v=0;
			rmove_x_v=0;
			mHandler.postDelayed(new Runnable() {
				public void run() {
					int move_change = (int) (screen_w*WIDTH_RATE/5);
					int r_move_change = (int) (screen_w*RIGHT_WIDTH_RATE/5);
					// The distance left is taken from the panel's absolute offset, so the same
					// test works whether main sits to the right (left state) or to the left (right
					// state).
					int left_size = Math.abs(main_show_view.getView().getLeft())+0;
					Message msg=new Message();
					if(left_size>move_change){
						msg.what=0;
						move_x_v+=move_change;
						rmove_x_v+=r_move_change;
						mHandler.sendMessage(msg);
						mHandler.postDelayed(this, 10);
					}else{
						msg.what=10;
						mHandler.sendMessage(msg);
						mHandler.removeCallbacks(this);
					}
						 
				}
			}, 0);
			
			
		}
		
	}
	
	/**
	 * Must be called before the view is first measured. It sets the screen size that every offset
	 * is based on, builds and adds the panels, and snaps to the main state.
	 */
	public void initScreenSize(int width, int height) 
	{
		screen_w = width;  
		screen_h = height;
		setKeepScreenOn(true);
		min_distance=(int) (screen_w/3.0);
		initView();
		initContent();
		moveToMain(false);
	}
	
	/**
	 * Also read by the side-panel fragment through fragmentView.
	 */
	public int getNowState()
	{
		return now_state;
	}
	
}
