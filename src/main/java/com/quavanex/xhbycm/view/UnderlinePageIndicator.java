package com.quavanex.xhbycm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 轮播图指示条: a line under the current page of a ViewPager, and the header's dot views marked
 * selected for the current page.
 */
public class UnderlinePageIndicator extends View implements PageIndicator {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private ArrayList<View> dots;
	private int count;
	private int currentPage;
	private boolean fades = true;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF33B5E5);
	}

	public void setFades(boolean fades) {
		this.fades = fades;
		invalidate();
	}

	/** The dot views of the header and the number of real pages (the pager may wrap around). */
	public void setViewPagerData(ArrayList<View> dots, int count) {
		this.dots = dots;
		this.count = count;
		markDots();
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		viewPager.setOnPageChangeListener(this);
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
		currentPage = item;
		markDots();
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		markDots();
		invalidate();
	}

	private void markDots() {
		if (dots == null || dots.isEmpty()) {
			return;
		}
		int selected = count > 0 ? currentPage % count : currentPage;
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).setSelected(i == selected);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int pages = count > 0 ? count : (viewPager != null && viewPager.getAdapter() != null
				? viewPager.getAdapter().getCount() : 0);
		if (pages == 0) {
			return;
		}
		float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) pages;
		float left = getPaddingLeft() + width * (currentPage % pages);
		paint.setAlpha(fades ? 0xB0 : 0xFF);
		canvas.drawRect(left, getPaddingTop(), left + width, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		markDots();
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
