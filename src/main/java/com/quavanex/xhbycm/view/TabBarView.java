/*
 * Builds a horizontal strip of column titles with an underline image that slides beneath the
 * selected title. A caller invokes one of the setTabBar overloads, which store the selection and
 * report the starting index to the callback. They then run initView (inflates the container, wires
 * the edit area and the animation listener), initData (copies column names and reads the screen
 * width) and setLayout (inflates one item per title and places the underline), in that order. Taps
 * and freshAnimalScroll both move the underline through setSlideSizeLocation. When that animation
 * ends, the listener highlights the title and reports the index through SwitchListener.
 * lastTabViewID and SlideFromX carry the previous selection from one move to the next.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.CustomColumn;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自定义类--栏目--的栏目标题
 * 
 */
public class TabBarView extends LinearLayout {
	protected String TAG = "TabBarView";
	private View tabsview = null;// 导入的界面
	private FrameLayout mFrameLayout = null;// 导入的栏目列表布局
	protected ImageView mImageView = null;// 循环滚动的下划线
	/**
	 * Each entry maps "ItemText" to one column name, filled by initData; its size is the tab count
	 * passed to the switch listener.
	 */
	protected ArrayList<HashMap<String, String>> ColumnTitleList = new ArrayList<HashMap<String, String>>();// 栏目名字列表
	protected Context mContext;
	/**
	 * Index chosen by setTabBar; setLayout uses it to place the underline and pick the first
	 * highlighted title.
	 */
	private int mCurrentIndex = 0;// 当前焦点
	private int ScreenWidth = 0;// 屏幕宽度像素

	private float clumnWidth = 0;
	private float WordSize = 0; // 一个汉字的尺寸
	/**
	 * Running total of title characters; setLayout only adds to it, so clearTabBarView resets it
	 * to 0 before a rebuild.
	 */
	public int WordsNum = 0; // 文案文字的个数
	private float WordsWidths = 0; // 文字文案的总长度
	private int SpaceWidth = 0; // 两个汉字之间的padding值
	private int SpaceWidths = 0; // 所有汉字之间padding和
	/**
	 * Underline height in pixels, taken once from the first title: text size plus twice its top
	 * padding plus 30.
	 */
	private int SlideHeight = 0; // 底部栏目的高度
	private int FirstSlideWidth = 0; // 第一次栏目的宽度
	private int FirstSlideToX = 0; // 第一次的X坐标
	/**
	 * Start X of the next underline translation; every setSlideSizeLocation call sets it to its
	 * target so successive moves chain from the last position.
	 */
	private int SlideFromX = 0; // 上一次底部移动开始的坐标值
	private int SlideTime = 250; // 底部移动滚动条所用的时间
	/**
	 * Index of the tab currently highlighted, which equals its view id because setLayout assigns
	 * ids by index; a new selection resets this tab's color first.
	 */
	private int lastTabViewID = 0;// 上一次移动的TabView的坐标
	/**
	 * Passed as the index to setSlideSizeLocation so that no item gets invalidated.
	 */
	private int notCome = -1;
	private Bitmap newbm;// 空栏目图片处理
	private boolean start;
	protected ImageButton arrow_left;// 左滚动Button
	protected ImageButton arrow_right;// 右滚动Button
	private TextView animationTextView;// 滑动
	/**
	 * Index reported to SwitchListener when the underline animation ends; a negative value
	 * suppresses the report.
	 */
	private int animationCurrentIndex = 0;
	private Animation.AnimationListener imageViewAnimationListener;// 滑动条监听
	private TranslateAnimation animation; // 动画
	private HorizontalScrollView mHorizontalScrollView;// 滑动条list
	private LinearLayout tabLinearLayout; // 内容
	/**
	 * While true, the next setNewImageView records the underline bitmap's size in the static
	 * fields below and clears the flag.
	 */
	public static boolean isFirst;
	private int index;
	private TextView lastTextView; // 上一个TextView
	private float OtherSpace; // 其他剩余的空间大小
	private HomeSideShowView myMoveView;// 滑移显示的视图
	private RelativeLayout rl_updown;// 可被上滑隐藏的层
	private View[] tabviews;
	protected OnColumnTitleSwitchListener SwitchListener;
	private TextView lastTextViewOther; // 上一个TextView
	/**
	 * Static, so shared by every instance; these are fallbacks used when a requested width or the
	 * current bitmap size is zero.
	 */
	private static int bitmapHeight;
	private static int bitmapWidth;
	private TextView textNameView;
	private ArrayList<Column> custom_above_columns; // 传递过来的ArrayList
                                                        // columns
	private int theParentColumnId = 0; // 传递过来的显示那个tab

	/**
	 * The side view set here is checked by both click handlers; when it reports state 1 or 2, a
	 * click only calls moveToMain on it.
	 */
	public void SetMyMoveView(HomeSideShowView mMoveView) {
		this.myMoveView = mMoveView;
	}

	public TabBarView(Context context) {
		super(context);

	}

	public TabBarView(Context context, AttributeSet paramsAttributeSet) {
		super(context, paramsAttributeSet);

	}

	public void setTabBar(Context context,
			ArrayList<Column> columntitlelist, int thisColumnIndex,
			int theParentColumnId, HomeSideShowView MoveView,
			final BaseActivity.ColumnCallBack callBack) {
		this.mContext = context;
		this.mCurrentIndex = thisColumnIndex;
		this.lastTabViewID = thisColumnIndex;
		this.theParentColumnId = theParentColumnId;
		this.custom_above_columns = columntitlelist;

		// The callback hears the starting index at once, before any view exists; later selections
		// reach it through the listener installed next.
		callBack.callBack(thisColumnIndex);
		setOnColumnTitleSwitchListener(new OnColumnTitleSwitchListener() {

			@Override
			public void onSubTitleSwitchListener(int pageID, int pageCount) {
				callBack.callBack(pageID);
			}
		});
		// Sized from the list before setLayout fills it by index, so the list must not be null
		// here.
		this.tabviews = new View[columntitlelist.size()];
		initView();
		initData(columntitlelist);
		setLayout();
	}

	/**
	 * Same build sequence as the overload above, without the side-view argument.
	 */
	public void setTabBar(Context context,
			ArrayList<Column> columntitlelist, int thisColumnIndex,
			int theParentColumnId, final BaseActivity.ColumnCallBack callBack) {
		this.mContext = context;
		this.mCurrentIndex = thisColumnIndex;
		this.lastTabViewID = thisColumnIndex;
		this.theParentColumnId = theParentColumnId;
		this.custom_above_columns = columntitlelist;

		callBack.callBack(thisColumnIndex);
		setOnColumnTitleSwitchListener(new OnColumnTitleSwitchListener() {

			@Override
			public void onSubTitleSwitchListener(int pageID, int pageCount) {
				callBack.callBack(pageID);
			}
		});
		this.tabviews = new View[columntitlelist.size()];
		initView();
		initData(columntitlelist);
		setLayout();
	}

	/**
	 * Same build sequence, but theParentColumnId keeps its current value, 0 on a fresh view, for
	 * the editor Intent.
	 */
	public void setTabBar(Context context,
			ArrayList<Column> columntitlelist, int thisColumnIndex,
			final BaseActivity.ColumnCallBack callBack) {
		this.mContext = context;
		this.mCurrentIndex = thisColumnIndex;
		this.lastTabViewID = thisColumnIndex;
		this.custom_above_columns = columntitlelist;

		callBack.callBack(thisColumnIndex);
		setOnColumnTitleSwitchListener(new OnColumnTitleSwitchListener() {
			@Override
			public void onSubTitleSwitchListener(int pageID, int pageCount) {
				callBack.callBack(pageID);
			}
		});
		this.tabviews = new View[columntitlelist.size()];
		initView();
		initData(columntitlelist);
		setLayout();

	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// Inflated with no parent and then added to this layout; every id looked up below is
		// expected in main_column_list.
		tabsview = LayoutInflater.from(this.mContext).inflate(
				R.layout.main_column_list, null);
		addView(this.tabsview);
		arrow_left = (ImageButton) tabsview.findViewById(R.id.arrow_left);
		arrow_right = (ImageButton) tabsview.findViewById(R.id.arrow_right);
		mHorizontalScrollView = (HorizontalScrollView) tabsview
				.findViewById(R.id.horizontalview);
		mFrameLayout = (FrameLayout) tabsview.findViewById(R.id.frame_column_list);
		mImageView = (ImageView) tabsview.findViewById(R.id.column_slide_bar_dif);
		tabLinearLayout = (LinearLayout) tabsview.findViewById(R.id.layout_webnav);
		rl_updown = (RelativeLayout) tabsview.findViewById(R.id.rl_imageView_up);
		rl_updown.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// myMoveView is only set by the first setTabBar overload or SetMyMoveView; with
				// the other overloads it may be null and the click opens the column editor.
				int no = myMoveView != null ? myMoveView.getNowState() : 0;
                if (no == 1 || no == 2) {
                    myMoveView.moveToMain(true);
                } else {
                    // Opens the column editor with the current column list as a Serializable extra
                    // and the parent id as an int.
                    Intent intent = new Intent(mContext,CustomColumn.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("custom_above_columns",custom_above_columns);
                    bundle.putInt("theParentColumnId", theParentColumnId);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
				}
			}
		});

		// setSlideSizeLocation attaches this listener to each underline animation; on end it
		// highlights animationTextView and reports animationCurrentIndex with the tab count.
		imageViewAnimationListener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if (animationTextView != null) {
					animationTextView.setTextColor(getResources().getColor(
							R.color.tabview_columnName));
				}
				if (animationCurrentIndex >= 0) {
					// Every setTabBar overload sets SwitchListener before initView, so it is
					// non-null whenever the view was built through setTabBar.
					SwitchListener.onSubTitleSwitchListener(
							animationCurrentIndex, ColumnTitleList.size());

				}
			}
		};
	}

	/**
	 * 初始化填写List数据
	 * 
	 * @param columntitlelist
	 */
	private void initData(ArrayList<Column> columntitlelist) {
		// A null list leaves ColumnTitleList unchanged, and an empty list does not clear it
		// either, so earlier titles remain.
		if (columntitlelist != null) {
			if (columntitlelist.size() != 0) {
				ColumnTitleList.clear();
			}
			for (int i = 0; i < columntitlelist.size(); i++) {
				String title_str = new String();
				title_str = (columntitlelist.get(i)).getColumnName();
				HashMap<String, String> htmap = new HashMap<String, String>();
				htmap.put("ItemText", title_str);
				ColumnTitleList.add(htmap);
			}
		}
        // The screen width is read from the application's display metrics; setLayout uses it to
        // decide between centering and left alignment.
        DisplayMetrics dm = this.mContext.getApplicationContext().getResources()
        .getDisplayMetrics();
		ScreenWidth = dm.widthPixels;
	}

	/**
	 * 初始化布局
	 */
	public void setLayout() {

		for (int i = 0; i < ColumnTitleList.size(); i++) {
			final int currentIndex = i;
			String strName = ColumnTitleList.get(i).get("ItemText").toString();
			View tabview = LayoutInflater.from(this.mContext).inflate(
					R.layout.column_title_view_item, null);
			// The view id equals the index; the click handler later stores itemView.getId() as
			// lastTabViewID.
			tabview.setId(i);
			textNameView = (TextView) tabview
                    .findViewById(R.id.text_c_title_item_name);
			textNameView.setText(strName);
			WordsNum += strName.length();
			// Text size, spacing and underline height come from the first item only, because each
			// guard is 0 until it is first set.
			if (WordSize == 0) {
				WordSize = textNameView.getTextSize();
			}
			if (SpaceWidth == 0) {
				SpaceWidth = textNameView.getPaddingLeft() * 2;
			}
			if (SlideHeight == 0) {
				// Example: a 42px text size and 10px top padding give an underline height of 42 +
				// 20 + 30 = 92.
				this.SlideHeight = (int) (textNameView.getTextSize()
						+ textNameView.getPaddingTop() * 2 + 30);
			}
			tabviews[i] = tabview;
			tabview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View itemView) {
						int no = myMoveView != null ? myMoveView.getNowState() : 0;
						if (no == 1 || no == 2) {
							myMoveView.moveToMain(true);
						} else {
							Log.i(TAG, "点击了tabview");
							// A tap resets the previous title to the default color and slides the
							// underline to the tapped item's left edge and width. The tapped title
							// is highlighted only when the animation ends, through
							// animationTextView.
							View currentTabView = tabLinearLayout
									.getChildAt(currentIndex);
							TextView currentTextView = (TextView) currentTabView
									.findViewById(R.id.text_c_title_item_name);
							View lastTabView = tabLinearLayout
									.getChildAt(lastTabViewID);
							TextView lastTextView = (TextView) lastTabView
									.findViewById(R.id.text_c_title_item_name);
							lastTextView
									.setTextColor(mContext
											.getResources()
											.getColor(
													R.color.column_title_view_item_default_color));
							setSlideSizeLocation(itemView.getWidth(),
									itemView.getLeft(), -1);
							Log.i(TAG, "itemView.getLeft()===" + itemView.getLeft());
							animationTextView = currentTextView;
							animationCurrentIndex = currentIndex;
							index = currentIndex;
							lastTabViewID = itemView.getId();
						}
				}
			});
			tabLinearLayout.addView(tabview);
		}
		// measure(100, 100) passes raw specs whose mode bits are zero (UNSPECIFIED), so each title
		// reports its natural width.
		this.animationCurrentIndex = this.mCurrentIndex;
		View lastTabView = tabLinearLayout.getChildAt(this.mCurrentIndex);
		this.lastTextView = (TextView) lastTabView
				.findViewById(R.id.text_c_title_item_name);
		this.lastTextView.measure(100, 100);
		this.animationTextView = this.lastTextView;
		this.start = true;
		// For a start index above zero, the target X is the sum of the measured widths of all
		// earlier titles. For example, index 2 with earlier widths 120 and 90 gives 210. The
		// animation listener highlights the title and reports the index again when the slide ends.
		if (mCurrentIndex > 0) {
			int sildToX = 0;
			for (int i = 1; i <= this.mCurrentIndex; i++) {
				View lastTabViewOther = tabLinearLayout
						.getChildAt(this.mCurrentIndex - i);
				lastTextViewOther = (TextView) lastTabViewOther
						.findViewById(R.id.text_c_title_item_name);
				lastTextViewOther.measure(100, 100);

				sildToX += lastTextViewOther.getMeasuredWidth();
			}

			setSlideSizeLocation(this.lastTextView.getMeasuredWidth(), sildToX,
					notCome);
		} else {
			// Index 0 needs no animation: the underline is sized to the first title, the title is
			// highlighted directly, and no switch is reported.
			setNewImageView(this.mImageView,
					this.lastTextView.getMeasuredWidth(), this.SlideHeight);
			this.lastTextView.setTextColor(getResources().getColor(
					R.color.tabview_columnName));
			this.SlideFromX = 0;
		}
		// Estimated strip width is character size times total characters plus item spacing times
		// item count. For example, 42 × 20 + 20 × 5 = 940. Subtracting that and two arrow widths
		// from the screen width decides between centered and left-aligned.
		this.WordsWidths = this.WordSize * this.WordsNum;
		this.SpaceWidths = this.SpaceWidth * this.ColumnTitleList.size();
		this.clumnWidth = this.WordsWidths + this.SpaceWidths;
		this.OtherSpace = this.ScreenWidth - this.clumnWidth
				- getImageViewWidth(this.arrow_left) * 2;
		if (this.OtherSpace >= 0) {
			this.tabLinearLayout.setGravity(Gravity.CENTER);
		} else {
			this.tabLinearLayout.setGravity(Gravity.LEFT);
		}
		this.mImageView.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置滑动条的尺寸和位置
	 * 
	 * @param toWidth
	 * @param SlideToX
	 * @param currentIndex
	 *            void
	 */
	public void setSlideSizeLocation(int toWidth, int SlideToX, int currentIndex) {

		// Resizes the underline to toWidth, then translates it from SlideFromX to SlideToX over
		// SlideTime ms; setFillAfter keeps it at the end position.
		setNewImageView(this.mImageView, toWidth, this.SlideHeight);
		this.tabsview.invalidate();
		this.animation = new TranslateAnimation(this.SlideFromX, SlideToX, 0, 0);
		this.animation.setDuration(this.SlideTime);
		this.animation.setFillAfter(true);
		this.mImageView.startAnimation(this.animation);
		this.mImageView.setVisibility(View.VISIBLE);
		this.SlideFromX = SlideToX;
		this.animation.setAnimationListener(this.imageViewAnimationListener);
		// Scrolls so the target sits about two item widths from the left edge. For example,
		// SlideToX 500 and width 120 scroll to 260; negative results clamp to 0.
		int scrollX = SlideToX - toWidth * 2;
		if (scrollX <= 0) {
			scrollX = 0;
		}
		this.mHorizontalScrollView.scrollTo(scrollX,
                mHorizontalScrollView.getScrollY());
		// Only a valid index invalidates its item; -1 skips this.
		if (currentIndex >= 0 && currentIndex < this.tabviews.length) {
			this.tabviews[currentIndex].invalidate();
		}
	}

	// 动态设置imageView的宽度
	public void setNewImageView(ImageView imageView, int newWidth, int newHeight) {
		// A zero width falls back to the stored bitmapWidth. The current drawable must be a
		// BitmapDrawable for the cast below, and each call rescales the previous result.
		if (newWidth == 0) {
			newWidth = bitmapWidth;
		}

		Bitmap oldbm = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

		// 计算缩放比
		float widthScale = newWidth / (float) oldbm.getWidth();
		float heightScale = newHeight / (float) oldbm.getHeight();
		Log.i(TAG, "newWidth===" + newWidth + "newHeight===" + newHeight
				+ "widthScale===" + widthScale + "heightScale===" + heightScale);
		Matrix matrix = new Matrix();
		matrix.reset();
		matrix.postScale(widthScale, heightScale);
		int imageW = oldbm.getWidth();
		int imageH = oldbm.getHeight();
		Log.i(TAG, "imageW===" + imageW + ",imageH===" + imageH);
		// A zero-sized bitmap is cropped using the stored fallback size instead.
		if (imageW == 0 || imageH == 0) {
			imageW = bitmapWidth;
			imageH = bitmapHeight;
		}
		// The size is recorded before the bitmap is replaced, so the stored values describe the
		// bitmap as it was before this scaling.
		if (isFirst) {
			bitmapHeight = oldbm.getHeight();
			bitmapWidth = oldbm.getWidth();
			Log.i(TAG, "h===" + bitmapHeight + ",w===" + bitmapWidth);
			isFirst = false;
		}
		newbm = Bitmap.createBitmap(oldbm, 0, 0, imageW, imageH, matrix, true);
		imageView.setImageBitmap(newbm);

	}

	/**
	 * 获取imageView的Bitmap
	 * 
	 * @param context
	 * @param imageView
	 *            对象
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @return
	 */
	public ImageView getNewImageView(Context context, ImageView imageView,
			int width, int height) {
		// Returns a new ImageView holding a scaled copy; the ImageView passed in keeps its own
		// bitmap.
		Bitmap oldbm = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		// 计算缩放比
		float widthScale = (float) width / oldbm.getWidth();
		float heightScale = (float) height / oldbm.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(widthScale, heightScale);

		Bitmap newbm = Bitmap.createBitmap(oldbm, 0, 0, oldbm.getWidth(),
				oldbm.getHeight(), matrix, true);
		ImageView newImageView = new ImageView(context);
		newImageView.setImageBitmap(newbm);
		return newImageView;
	}

	/**
	 * 获得imageView的宽度值
	 * 
	 * @param imageview
	 * @return
	 */
	public int getImageViewWidth(ImageView imageview) {
		// Returns the drawable's bitmap width, or 0 when the drawable is absent or not a
		// BitmapDrawable, since the resulting exception is caught; setLayout uses it to reserve
		// room for two arrows.
		int iViewWidth = 0;
		try {
			Drawable drawImage = imageview.getDrawable();
			BitmapDrawable bd = (BitmapDrawable) drawImage;
			Bitmap bitmapOrg = bd.getBitmap();
			iViewWidth = bitmapOrg.getWidth();
		} catch (Exception e) {
			e.getMessage();
		}
		return iViewWidth;
	}

	/**
	 * 获得imageView的高度值
	 * 
	 * @param imageview
	 * @return
	 */
	public int getImageViewHeight(ImageView imageview) {
		// Same as getImageViewWidth but returns the bitmap height, with 0 on the same failures.
		int iViewWidth = 0;
		try {
			Drawable drawImage = imageview.getDrawable();
			BitmapDrawable bd = (BitmapDrawable) drawImage;
			Bitmap bitmapOrg = bd.getBitmap();
			iViewWidth = bitmapOrg.getHeight();
		} catch (Exception e) {
			e.getMessage();
		}
		return iViewWidth;
	}

	/**
	 * 手势监听类
	 * 
	 */
	class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Log.i(TAG, "onFling");
			if (OtherSpace < 0 && !(e1.getX() - e2.getX() > 100)) {
				e2.getX();
				e1.getX();
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}

	/**
	 * setTabBar installs an implementation that forwards pageID to the ColumnCallBack and ignores
	 * the count.
	 */
	public interface OnColumnTitleSwitchListener {
		/**
		 * 菜单切换时的监听函数
		 * 
		 * @param pageID
		 *            0~PageCount-1
		 * @param PageCount
		 */
		public void onSubTitleSwitchListener(int pageID, int PageCount);
	}

	/**
	 * 设置监听
	 */
	public void setOnColumnTitleSwitchListener(OnColumnTitleSwitchListener listen) {
		this.SwitchListener = listen;
	}

	/**
	 * 清除TabBarView
	 */
	public void clearTabBarView() {
		// Removing all children drops the inflated container, so a rebuild must go through
		// setTabBar, which inflates it again.
		this.WordsNum = 0;
		this.removeAllViews();
	}

	/**
	 * 滚动条滚到
	 */
	public void freshAnimalScroll(int currentIndex) {
		// Selects a tab programmatically. Unlike a tap, it highlights the title immediately, and
		// it uses the item's laid-out width and left, so layout must have run. If the index equals
		// lastTabViewID, the title is reset to default next and is re-highlighted when the
		// animation ends.
		View currentTabView = this.tabLinearLayout.getChildAt(currentIndex);
		TextView currentTextView = (TextView) currentTabView
                .findViewById(R.id.text_c_title_item_name);
		currentTextView.setTextColor(mContext.getResources().getColor(
				R.color.tabview_columnName));
		View lastTabView = this.tabLinearLayout.getChildAt(lastTabViewID);
		TextView lastTextView = (TextView) lastTabView
                .findViewById(R.id.text_c_title_item_name);
		lastTextView.setTextColor(mContext.getResources().getColor(
				R.color.column_title_view_item_default_color));
		this.setSlideSizeLocation(tabviews[currentIndex].getWidth(),
				tabviews[currentIndex].getLeft(), currentIndex);
		animationTextView = currentTextView;
		animationCurrentIndex = currentIndex;
		this.index = currentIndex;
		lastTabViewID = tabviews[currentIndex].getId();
	}
}
