/*
 * Holds item views in a row and wraps each item's click. The wrapper hides the mask view first and
 * then runs the item's own listener.
 */
package com.quavanex.xhbycm.view.arcbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 弧形菜单: a row of item buttons shown over a mask view; a tap on an item runs its listener and
 * closes the menu (hides the mask).
 */
public class ArcMenu extends LinearLayout {

	private View maskView;

	public ArcMenu(Context context) {
		super(context);
	}

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void removeAllButton() {
		removeAllViews();
	}

	public void setMaskView(View maskView) {
		this.maskView = maskView;
	}

	public void addItem(View item, final OnClickListener listener) {
		// This replaces any click listener the item already had; with a null listener, a tap only
		// hides the mask.
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (maskView != null) {
					maskView.setVisibility(GONE);
				}
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		addView(item);
	}
}
