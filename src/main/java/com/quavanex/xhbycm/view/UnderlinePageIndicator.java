/*
 * Follows a ViewPager as its page change listener. Scroll callbacks move a red bar across the
 * view, and page selection switches the dot views between the focused and normal backgrounds.
 * Every event is then passed on to the listener set by setOnPageChangeListener. The bar needs
 * setViewPager and an adapter with pages; the dots need setViewPagerData.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.quavanex.xhbycm.R;

import java.util.ArrayList;

/**
 * 轮播图的页码指示：在底部画出当前页的下划线，并把圆点（setViewPagerData 给出）切换为选中/未选中
 */
public class UnderlinePageIndicator extends View implements PageIndicator {

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;
	/**
	 * Fraction of the way toward the next page; it is 0 when the pager has settled.
	 */
	private float positionOffset;
	private boolean fades = true;
	private ArrayList<View> dots;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.RED);
	}

	public void setFades(boolean fades) {
		this.fades = fades;
		invalidate();
	}

	/** 页码圆点和当前页 */
	public void setViewPagerData(ArrayList<View> dots, int currentItem) {
		this.dots = dots;
		updateDots(currentItem);
	}

	private void updateDots(int position) {
		if (dots == null || dots.isEmpty()) {
			return;
		}
		// The modulo lets a pager have more pages than dots; example: with 5 dots, position 7
		// selects dot 2.
		int selected = position % dots.size();
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).setBackgroundResource(i == selected ? R.drawable.focused : R.drawable.normal);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		// Example: 400 px wide, no padding and 4 pages give a 100 px bar; page 1 at offset 0.5
		// draws it from 150 to 250.
		float pageWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
		float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
		// fades only lowers the bar's opacity to 0xcc out of 0xff.
		paint.setAlpha(fades ? 0xcc : 0xff);
		canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Passing the same pager again does nothing, so the listener isn't added twice.
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			// Detaching from the old pager means it stops moving this indicator.
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		// The new pager is used at once, so it must not be null.
		viewPager.addOnPageChangeListener(this);
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		// Stored even without a pager, so the dots and the bar can be set before a pager is
		// attached.
		currentPage = item;
		updateDots(item);
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		// Only the bar follows scrolling; the dots change on selection.
		currentPage = position;
		positionOffset = offset;
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		positionOffset = 0;
		updateDots(position);
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
