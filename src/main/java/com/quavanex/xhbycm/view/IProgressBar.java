/*
 * A LinearLayout that inflates its own layout and exposes only the inner TextView; its visibility
 * setter changes that text view, not the layout itself.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;

/**
 * 首页加载更多组件
 *
 */
public class IProgressBar extends LinearLayout {

	protected TextView mTextView;

	public IProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public IProgressBar(Context context) {
		super(context);
		init();
	}

	private void init() {

		// Inflating with this as root attaches the layout's children directly under this view, so
		// findViewById below can find the text view.
		LayoutInflater.from(getContext()).inflate(R.layout.iprogress_bar, this);

		mTextView = (TextView) findViewById(R.id.iprogress_textview);

	}

	public void setText(int resid) {
		mTextView.setText(resid);
	}

	@Override
	public void setVisibility(int visibility) {
		mTextView.setVisibility(visibility);
	}
}
