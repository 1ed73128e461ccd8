/*
 * Shows a horizontal, scrollable member-center tab bar: one inflated item (icon plus name) per
 * title, with a small slider image animated under the chosen tab. A setTabBar overload must be
 * called first, because it stores the context and callback, inflates the container (initView),
 * copies the titles (initData), then builds the items and places the slider (setLayout). Taps and
 * freshAnimalScroll both move the slider through setSlideSizeLocation, which scrolls the row and
 * starts a translate animation. When that animation ends, animationCurrentIndex goes to
 * SwitchListener, which forwards it to the ColumnCallBack. lastTabViewID, SlideFromX and
 * animationCurrentIndex carry the selection state between these calls.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberCenterBarView extends LinearLayout {

	protected String TAG = "MemberCenterBarView";
	private View tabsview = null;
	private RelativeLayout mFrameLayout = null;
	protected ImageView mImageView = null;
	
	protected Context mContext;
	
	/**
	 * One map per title, holding the name under the key "ItemText"; its size is the page count
	 * passed to the listener.
	 */
	protected ArrayList<HashMap<String, String>> ColumnTitleList = new ArrayList<HashMap<String, String>>();

	protected OnColumnTitleSwitchListener SwitchListener;
	
	private int mCurrentIndex = 0;
	private int ScreenWidth = 0;
	private float clumnWidth = 0;
	private float WordSize = 0;
	/**
	 * Running total of characters in all titles, added to by each setLayout pass and reset only by
	 * clearTabBarView.
	 */
	public int WordsNum = 0;
	private float WordsWidths = 0;
	private int SpaceWidth = 0;
	private int SpaceWidths = 0;
	private int width = 10;
	private int SlideHeight = 0;
	private int FirstSlideWidth = 0;
	private int FirstSlideToX = 0;
	/**
	 * X where the next slider animation starts; each setSlideSizeLocation call sets it to its own
	 * target, so successive moves chain.
	 */
	private int SlideFromX = 0;
	private int SlideTime = 250;
	/**
	 * Index of the previously selected tab; since each item's id is its position in
	 * tabLinearLayout, it doubles as a child index.
	 */
	private int lastTabViewID = 0;
	private int notCome = -1;
	
	/**
	 * Index reported when the slider animation ends; a negative value suppresses the report.
	 */
	private int animationCurrentIndex = 0;
	private int theParentColumnId = 0;
	private View []tabviews;
	private View tabViewitme;
	private TextView animationTextView;
	//滑块的动画
	private TranslateAnimation animation;
	//滑动容器
	private LinearLayout tabLinearLayout;
	private TextView textNameView;
	//滑动的容器
	private HorizontalScrollView mHorizontalScrollView;
	private Animation.AnimationListener imageViewAnimationListener;
	private int index;
	private ArrayList<String> columns;
	private ImageView textImageView;
	/**
	 * Icon views in tab order, used by changeImageView to swap highlighted and normal images.
	 */
	private ArrayList<ImageView> imageViews=new ArrayList<ImageView>();
	private Bitmap newbm;
	/**
	 * Original slider bitmap height, shared by all instances and recorded once while isFirst is
	 * set; used when a bitmap reports a zero size.
	 */
	private static int h;
	private static int w;
	/**
	 * When true, the next setNewImageView call records the slider bitmap's original size into w
	 * and h, then clears the flag.
	 */
	public static boolean isFirst;

	//接口
	public interface OnColumnTitleSwitchListener {
		public void onSubTitleSwitchListener(int pagerID, int pagerCount);
	}

	public MemberCenterBarView(Context context) {
		super(context);
	}

	public MemberCenterBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * The callback receives thisColumnIndex immediately, and later every index reported when a
	 * slider animation ends. The initial slide in setLayout also reports thisColumnIndex when its
	 * animation ends.
	 */
	public void setTabBar(Context context, ArrayList<String> columntitlelist, final int thisColumnIndex, final int parentColumnId, final BaseActivity.ColumnCallBack cb) {		
		mContext = context;
		//当前偏移量操作
		mCurrentIndex = thisColumnIndex;

		this.lastTabViewID = thisColumnIndex;
		theParentColumnId = parentColumnId;
		columns=columntitlelist;
		cb.callBack(thisColumnIndex);
		this.setOnColumnTitleSwitchListener(new OnColumnTitleSwitchListener() {			
			@Override
			public void onSubTitleSwitchListener(int pageID, int pageCount) {
				cb.callBack(pageID);
			}
		});
		tabviews = new View[columntitlelist.size()];
		//映射工作
		initView();
		initData(columntitlelist);
		//各种样式实现
		setLayout();
	}
	/**
	 * Same as the other overload but leaves theParentColumnId at whatever value it already had.
	 */
	public void setTabBar(Context context, ArrayList<String> columntitlelist, final int thisColumnIndex, final BaseActivity.ColumnCallBack cb) {		
		mContext = context;
		//当前偏移量操作
		mCurrentIndex = thisColumnIndex;

		this.lastTabViewID = thisColumnIndex;
		columns=columntitlelist;
		cb.callBack(thisColumnIndex);
		this.setOnColumnTitleSwitchListener(new OnColumnTitleSwitchListener() {			
			@Override
			public void onSubTitleSwitchListener(int pageID, int pageCount) {
				cb.callBack(pageID);
			}
		});
		tabviews = new View[columntitlelist.size()];
		//映射工作
		initView();
		initData(columntitlelist);
		//各种样式实现
		setLayout();
	}
	/**
	 * 对views组建进行获取
	 */
	private void initView() {
		tabsview = LayoutInflater.from(mContext).inflate(
				R.layout.member_center_toolbar_list, null);
		addView(tabsview);
		//滑块view
		this.mHorizontalScrollView = (HorizontalScrollView) (tabsview.findViewById(R.id.member_center_bar_horizontalview));
		this.mImageView = ((ImageView)tabsview.findViewById(R.id.member_center_bar_slide));//slide
		this.tabLinearLayout = ((LinearLayout)tabsview.findViewById(R.id.member_center_bar_layout));
				// The animation runs on later frames, so onAnimationEnd reads the index that the
				// click handler or freshAnimalScroll stores after starting the slide.
				// SwitchListener must already be set, which setTabBar does before calling
				// initView.
				imageViewAnimationListener = new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {	}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						if(animationCurrentIndex >= 0){
							SwitchListener.onSubTitleSwitchListener(animationCurrentIndex ,ColumnTitleList.size());
						}
					
					}
				};
	}
	/**
	 * 初始化数据
	 * @param columntitlelist
	 */
	private void initData(ArrayList<String> columntitlelist) {
		// A null or empty list leaves ColumnTitleList untouched, so setLayout then builds no items
		// from it.
		if ((columntitlelist != null) && (columntitlelist.size() != 0)) {
			int size = columntitlelist.size();
			this.ColumnTitleList.clear();
			for ( int i = 0; i<size; i++) {
				String columnName =  columntitlelist.get(i);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ItemText", columnName);
				this.ColumnTitleList.add(i, map);
			}
		}
		ScreenWidth = mContext.getApplicationContext().getResources()
				.getDisplayMetrics().widthPixels;
	}
	/**
	 * Builds one item per title, then places the slider on mCurrentIndex and chooses centered or
	 * left gravity from an estimated total text width.
	 */
	public void setLayout() {
		for (int i = 0; i < ColumnTitleList.size(); i++) {
			final int currentIndex = i;
			String strName = ColumnTitleList.get(i).get("ItemText").toString();
			tabViewitme = LayoutInflater.from(mContext).inflate(
					R.layout.member_center_toolbar_item, null);
			// The id equals the item's position, which the click handler and freshAnimalScroll
			// rely on when calling getChildAt with lastTabViewID.
			tabViewitme.setId(i);
			textImageView =((ImageView)tabViewitme.findViewById(R.id.member_center_item_image));
			showImageView(textImageView,strName);
			imageViews.add(i, textImageView);
			
			textNameView =((TextView)tabViewitme.findViewById(R.id.member_center_item_name));
			textNameView.setText(strName);
			WordsNum += strName.length();
			// Text size and padding are read from the first item only and assumed to hold for all
			// items in the width estimate below.
			if (this.WordSize == 0) {
				this.WordSize = textNameView.getTextSize();
			}
			if (this.SpaceWidth == 0)
				this.SpaceWidth = 2 * textNameView.getPaddingLeft();
			if (this.SlideHeight == 0) {
				this.SlideHeight = 30;
			}
			tabviews[i] = tabViewitme;
			tabViewitme.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View itemView) {
					Log.i(TAG,"点击了member_center_tabview");
					
					View currentTabView = tabLinearLayout.getChildAt(currentIndex);
					TextView currentTextView =(TextView) currentTabView.findViewById(R.id.member_center_item_name);
					View lastTabView =  tabLinearLayout.getChildAt(lastTabViewID);
					TextView view =(TextView) lastTabView.findViewById(R.id.member_center_item_name);
						changeImageView(imageViews, itemView.getId());
						// The slider target is the tab's centre minus 15 px; for a tab at left 200
						// with width 120 that is 200 + 60 - 15 = 245.
						setSlideSizeLocation(itemView.getWidth(),
								itemView.getLeft()+itemView.getWidth()/2-15, -1);
						Log.i(TAG,"itemView.getLeft()==="+itemView.getLeft());
					animationTextView = currentTextView;					
					animationCurrentIndex = currentIndex;
					index = currentIndex;
					lastTabViewID = itemView.getId();
				}
			});
			tabLinearLayout.addView(tabViewitme);
			}
			/**
			 * 界面刷新；交界处理的效果
			 */
	    	animationCurrentIndex = mCurrentIndex;
			View lastTabView =  this.tabLinearLayout.getChildAt(mCurrentIndex);
			lastTextView =(TextView) lastTabView.findViewById(R.id.member_center_item_name);
			 // A raw MeasureSpec of 100 has zero mode bits, so it measures UNSPECIFIED and the
			 // view takes its natural size.
			 lastTextView.measure(100, 100);
			animationTextView = lastTextView;
			this.start=true;
			int sildToX=0;
			// The target is built by walking from the tab just before the selected one back to the
			// first, adding measured width plus half the laid-out width minus 15 for each.
			if (mCurrentIndex > 0) {//刚开始进来需要判断，字符串的宽度问题
				//拼接拼接布局截取字符串的长度 减去半个字符间距 再减去滑块本身的长度
				for(int i=1;i<=mCurrentIndex;i++){
					 View lastTabViewOther =  this.tabLinearLayout.getChildAt(mCurrentIndex-i);
					 lastTextViewOther =(TextView) lastTabViewOther.findViewById(R.id.member_center_item_name);
					 lastTextViewOther.measure(100, 100);
					 sildToX=lastTextViewOther.getMeasuredWidth()+sildToX+lastTextViewOther.getWidth()/2-15;
				}
				setSlideSizeLocation(lastTextView.getMeasuredWidth(),sildToX, -1);
			} else {
				// For the first tab, the start and target are the same, so the slider appears in
				// place without moving.
				sildToX += lastTextView.getMeasuredWidth()+lastTextView.getWidth()/2-10;
				setSlideSizeLocation(lastTextView.getMeasuredWidth(),sildToX, -1);
				this.SlideFromX =sildToX;
			}		
			// Example: WordSize 40 px and 15 characters give 600; SpaceWidth 20 across 4 tabs
			// gives 80; the total is 680. On a 1080 px screen OtherSpace is 400, so the row is
			// centered.
			this.WordsWidths = this.WordSize * this.WordsNum;
			this.SpaceWidths = this.SpaceWidth * this.ColumnTitleList.size();
			this.clumnWidth = (this.WordsWidths + this.SpaceWidths);
			this.OtherSpace = (this.ScreenWidth - this.clumnWidth);
			//如果滑动还有空间
			if (this.OtherSpace >= 0.0F)
				tabLinearLayout.setGravity(Gravity.CENTER);
			else
				tabLinearLayout.setGravity(Gravity.LEFT);
			this.mImageView.setVisibility(VISIBLE);
	}

	/**
	 * 点击重新调整图片
	 * @param iv
	 * @param currentIndex
	 */
	private void changeImageView(ArrayList<ImageView> iv,int currentIndex) {
		// Only acts when exactly four icons exist; the selected index gets its highlighted image
		// and the other three their normal images, and any other index changes nothing.
		if((iv==null)||iv.size()!=4)
		return;
		switch (currentIndex) {
		case 0:
			iv.get(0).setImageResource(R.drawable.usercenter_infor);//我的信息
			iv.get(1).setImageResource(R.drawable.usercenter_hundred_normal);//我的白宝库
			iv.get(2).setImageResource(R.drawable.usercenter_discolse_normal);//我的报料
			iv.get(3).setImageResource(R.drawable.usercenter_activity_normal);//我的活动
			break;
		case 1:
			iv.get(0).setImageResource(R.drawable.usercenter_infor_normal);//我的信息
			iv.get(1).setImageResource(R.drawable.usercenter_hundred);//我的白宝库
			iv.get(2).setImageResource(R.drawable.usercenter_discolse_normal);//我的报料
			iv.get(3).setImageResource(R.drawable.usercenter_activity_normal);//我的活动
			break;
		case 2:
			iv.get(0).setImageResource(R.drawable.usercenter_infor_normal);//我的信息
			iv.get(1).setImageResource(R.drawable.usercenter_hundred_normal);//我的白宝库
			iv.get(2).setImageResource(R.drawable.usercenter_discolse);//我的报料
			iv.get(3).setImageResource(R.drawable.usercenter_activity_normal);//我的活动
			break;
		case 3:
			iv.get(0).setImageResource(R.drawable.usercenter_infor_normal);//我的信息
			iv.get(1).setImageResource(R.drawable.usercenter_hundred_normal);//我的白宝库
			iv.get(2).setImageResource(R.drawable.usercenter_discolse_normal);//我的报料
			iv.get(3).setImageResource(R.drawable.usercenter_activity);//我的活动
			break;
		default:
			break;
		}
		
		
	}
	/**
	 * 初始化引图
	 * @param textImageView
	 * @param strName
	 */
					private void showImageView(ImageView textImageView,String strName) {
						// Titles are matched exactly; only the first title gets its highlighted
						// icon, and any unmatched title falls back to the normal activity icon.
						if(strName.equals("我的消息")){
							textImageView.setImageResource(R.drawable.usercenter_infor);
						}else if(strName.equals("我的白宝库")){
							textImageView.setImageResource(R.drawable.usercenter_hundred_normal);
						}else if(strName.equals("我的报料")){
							textImageView.setImageResource(R.drawable.usercenter_discolse_normal);
						}else{
							textImageView.setImageResource(R.drawable.usercenter_activity_normal);
						}
					}
	
	/**
	 * 滑动滑块的动画效果，滑块自己的宽度，和滑动的坐标位置
	 * @param toWidth
	 * @param SlideToX
	 * @param currentIndex
	 */
	public void setSlideSizeLocation(int toWidth, int SlideToX, int currentIndex) {
		// The slider image is first rescaled to 30 px by SlideHeight before each move.
		int imageWidth=30;//设定滑块一开始的宽度
			 setNewImageView(mImageView,imageWidth, SlideHeight);
				this.tabsview.invalidate();

			Log.i(TAG, "tabViewitme.getHeight()==="+tabViewitme.getHeight()/3+",mImageView==="+mImageView.getHeight());
			// The y coordinate is fixed at 117 for both ends, so the slider moves only
			// horizontally; setFillAfter keeps it at SlideToX after the 250 ms run.
			this.animation = new TranslateAnimation(
					SlideFromX, SlideToX, 117, 117);//y图像本身的高度+Padding距离的y值
			this.animation.setDuration(SlideTime);
			this.animation.setFillAfter(true);
			this.mImageView.startAnimation(this.animation);
			this.mImageView.setVisibility(VISIBLE);
			this.SlideFromX = SlideToX;
			animation.setAnimationListener(imageViewAnimationListener);
			
			// Scrolls the row so the slider sits about three tab widths from the left edge,
			// clamped at 0. For example, target 500 with width 120 scrolls to 140, while target
			// 300 gives -60 and so scrolls to 0.
			int scrollX = SlideToX - toWidth*3;
			if(scrollX <= 0 ){
				scrollX = 0;
			}
			this.mHorizontalScrollView
			.scrollTo(scrollX, mHorizontalScrollView
					.getScrollY());
			// Callers pass -1 to skip redrawing a specific tab.
			if(currentIndex >= 0 && currentIndex < tabviews.length){
				this.tabviews[currentIndex].invalidate();	
			}		

		return;
	}
	/**
	 * 重构截取图片的全新截图。
	 * @param newWidth
	 */
	public void setNewImageView(ImageView imageView, int newWidth,int newHeight){
		//原图宽度/目标宽度=宽高比例。
		Bitmap oldbm = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
		// Example: a 60 by 20 bitmap scaled to 30 by 30 uses factors 0.5 and 1.5. After the first
		// call the bitmap is already the target size, so later factors are 1.
		float widthSP = (float)newWidth / (float)oldbm.getWidth();
		float heightSP = (float)newHeight / (float)oldbm.getHeight();
		Matrix matrix = new Matrix(); 
		matrix.postScale(widthSP, heightSP);
		int imageW=oldbm.getWidth();
		int imageH=oldbm.getHeight();
		if(imageW == 0||imageH == 0){
			 imageW=w;
			 imageH=h;
		}
		if(isFirst){/* 横向切图的高*/
			h=oldbm.getHeight();/* 横向切图的宽*/
			w=oldbm.getWidth();
			Log.i(TAG, "h==="+h+",w==="+w);
			isFirst=false;
		}
       // Replaces the view's bitmap with the scaled copy, and keeps a reference in newbm. The
       // drawable must be a BitmapDrawable, or the cast above throws.
       newbm = Bitmap.createBitmap(oldbm, 0, 0, imageW, imageH, matrix, true);
		imageView.setImageBitmap(newbm);
	}
	
	
	/**
	 * 使用矩阵对Bitmap进行拉伸
	 * 按比例对图片进行放缩
	 * @param imageView
	 * @param newWidth
	 * @return 返回一个新的固定格式的ImageView控件
	 */
	public ImageView getNewImageView(Context context,ImageView imageView, int newWidth,int newHeight){

		//原图宽度/目标宽度=宽高比例。
		Bitmap oldbm = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
		// Same scaling as setNewImageView, but the result goes into a new ImageView and the given
		// view keeps its drawable.
		float widthSP = (float)newWidth / (float)oldbm.getWidth();
		float heightSP = (float)newHeight / (float)oldbm.getHeight();
		Matrix matrix = new Matrix(); 
		matrix.postScale(widthSP, heightSP);
        Bitmap newbm = Bitmap.createBitmap(oldbm, 0, 0, oldbm.getWidth(), oldbm.getHeight(), matrix, true);
		ImageView newImageView = new ImageView(context);
        newImageView.setImageBitmap(newbm);
        return newImageView;
	}
	/**
	 * 返回原资源图片的宽度。
	 * 不能使用imageView。getWidth.
	 * 因为此图属于后加图。所以返回的0.应该去图像文件取到
	 * @param imageView
	 * @return
	 */
	public  int getImageViewWidth(ImageView imageView) {
		// Returns the bitmap's own width; a null drawable or one that is not a BitmapDrawable ends
		// in the catch and yields 0.
		int iViewWidth = 0;
		try {
			Drawable drawImage = imageView.getDrawable();
			BitmapDrawable bd = (BitmapDrawable) drawImage;
			Bitmap bitmapOrg = bd.getBitmap();// 加载源位图
			iViewWidth = bitmapOrg.getWidth();
		} catch (Exception e) {
			e.getMessage();
		}
		return iViewWidth;
	}
	public  int getImageViewHeight(ImageView imageView) {
		// Same as getImageViewWidth but returns the bitmap height, again 0 on any exception.
		int iViewWidth = 0;
		try {
			Drawable drawImage = imageView.getDrawable();
			BitmapDrawable bd = (BitmapDrawable) drawImage;
			Bitmap bitmapOrg = bd.getBitmap();// 加载源位图
			iViewWidth = bitmapOrg.getHeight();
		} catch (Exception e) {
			e.getMessage();
		}
		return iViewWidth;
	}
	

	/**
	 * 点击之后的回调
	 */
	public void setOnColumnTitleSwitchListener(
			OnColumnTitleSwitchListener listen) {
		this.SwitchListener = listen;
	}

	public void clearTabBarView() {
		// Resetting WordsNum lets the next setLayout recount from zero; ColumnTitleList,
		// imageViews and the other fields keep their contents.
		this.WordsNum = 0;
		removeAllViews();
	}
	
	/**
	 * Passes every gesture to the default handling; onFling only adds a log line.
	 */
	class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Log.i(TAG, "onFling");
			return super.onFling(e1, e2, velocityX, velocityY);
		}
		
	};
	private TextView lastTextView,lastTextViewOther;
	private boolean start;
	private float OtherSpace;
	private RelativeLayout rl_updown;
	public void freshAnimalScroll(int currentIndex) {
		/**
		 * 滑动的效果左右
		 */
		View currentTabView = this.tabLinearLayout.getChildAt(currentIndex);
		TextView currentTextView =(TextView) currentTabView.findViewById(R.id.member_center_item_name);
		// Colors the new tab with the selected color before the previous tab is reset to the
		// default color; if both indexes are equal, the default color is applied last.
		currentTextView.setTextColor(mContext.getResources().getColor(R.color.tabview_columnName));
		
		View lastTabView =  this.tabLinearLayout.getChildAt(lastTabViewID);
		TextView textView =(TextView) lastTabView.findViewById(R.id.member_center_item_name);
		textView.setTextColor(mContext.getResources().getColor(R.color.column_title_view_item_default_color));
		// Unlike a tap, the target is the tab's left edge with no centring offset, and the index
		// is passed so that tab is invalidated.
		setSlideSizeLocation(tabviews[currentIndex].getWidth(),
				tabviews[currentIndex].getLeft(), currentIndex);
		//判断当前页面
		animationTextView = currentTextView;				
		animationCurrentIndex = currentIndex;
		index = currentIndex;
		// Both indexes are stored after the slide starts, so the animation end reports
		// currentIndex.
		lastTabViewID = tabviews[currentIndex].getId();
	}
}
