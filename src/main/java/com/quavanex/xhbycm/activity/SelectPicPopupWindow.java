/*
 * Shows a bottom popup with a take-photo and a pick-photo image button. Both buttons call the one
 * caller-supplied listener, which has to tell them apart by view id. The popup is focusable and
 * uses a semi-transparent background and the AnimBottom animation.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quavanex.xhbycm.R;

/**
 * 自定义Alertdialog
 */
public class SelectPicPopupWindow extends PopupWindow {
	private View mMenuView;
	private ImageView btn_cancel;
	private ImageView btn_take_photo, btn_pick_photo;

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.modify_userinfo_alert_dialog,
				null);
		btn_take_photo = (ImageView) mMenuView
				.findViewById(R.id.modify_userinfo_take_photo);
		btn_pick_photo = (ImageView) mMenuView
				.findViewById(R.id.modify_userinfo_pick_photo);
		btn_pick_photo.setOnClickListener(itemsOnClick);
		btn_take_photo.setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// The top offset of the inner layout acts as the limit: with a top of 300, a
				// release at y 120 dismisses the popup. Returning true consumes every touch on the
				// menu view.
				int height = mMenuView.findViewById(R.id.modify_userinfo_pop_layout).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}				
				return true;
			}
		});

	}

}
