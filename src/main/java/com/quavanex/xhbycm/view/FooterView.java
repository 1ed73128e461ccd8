/*
 * Builds, in code, a centered row of an indeterminate spinner and a text line, sized in dp, for
 * use as a list footer. Callers change only the text and the spinner's visibility.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的“加载更多”：进度圈和一行文字
 */
public class FooterView extends LinearLayout {

	private final ProgressBar progressBar;
	private final TextView textView;

	public FooterView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// 10 dp in pixels; at density 2 that is 20 px of padding, and the spinner below becomes 40
		// x 40 px.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		progressBar = new ProgressBar(context);
		progressBar.setIndeterminate(true);
		int size = (int) (20 * context.getResources().getDisplayMetrics().density);
		addView(progressBar, new LayoutParams(size, size));
		textView = new TextView(context);
		textView.setPadding(padding, 0, 0, 0);
		addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// AbsListView layout params are used because the row is meant to be added to a list.
		setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setTextView(String text) {
		textView.setText(text);
	}

	public CharSequence getText() {
		return textView.getText();
	}

	public void setProgressVisibility(int visibility) {
		progressBar.setVisibility(visibility);
	}
}
