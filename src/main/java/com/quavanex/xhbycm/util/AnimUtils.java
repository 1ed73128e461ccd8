/*
 * Slides a view down 200 pixels when a touch drag on another view moves up more than 5 pixels, and
 * slides it back up on a drag down of more than 5. Static flags are shared by every listener:
 * isShow tracks the view's position, isAnim ignores touches while an animation runs, and isUp
 * makes the next move take a fresh baseline.
 */
package com.quavanex.xhbycm.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class AnimUtils {

	private static boolean isShow = true;
	private static boolean isUp;
	private static boolean isAnim;
	private static View lastView;

	@SuppressLint("NewApi")
	public static void setObjectAnimator(View listenerView, final View moveView) {
		isUp = true;

		// Returning false lets the touched view still handle each event itself.
		listenerView.setOnTouchListener(new View.OnTouchListener() {
			float startY;
			float newY, dY;

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if (!isAnim) {
					System.out.println(event.getAction() + "");
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						isUp = false;
						startY = event.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						// After a show, a hide or a finger lift, the first move only sets a new
						// baseline.
						if (isUp) {
							startY = event.getY();
							isUp = false;
						}
						newY = event.getY();
						dY = newY - startY;
						// Example: startY 300, newY 290, so dY is -10 and a shown view is hidden.
						if (dY < -5 && isShow) {
							hideBackBtn(moveView);
						}
						if (dY > 5 && !isShow) {
							showBackBtn(moveView);
						}
						// Moving the baseline each event makes dY a per-event change, not a total
						// drag.
						startY = newY;
						break;
					case MotionEvent.ACTION_UP:
						isUp = true;
						break;
					}

				}

				return false;
			}
		});
	}

	public static void resetView(View view){
		if (!isShow) {
			showBackBtn(view);
		} 
	}
	
	@SuppressLint("NewApi")
	public static void showBackBtn(View view) {
		isShow = true;
		// Animates translationY from 200 to 0 over 500 ms; the listener sets isAnim while it runs.
		ObjectAnimator transAnimation = ObjectAnimator.ofFloat(view, "translationY", 200, 0);
		transAnimation.addListener(new MyAnimatorListener());
		transAnimation.setDuration(500).start();
		System.out.println("showBackBtn");
		isUp = true;
		
	}

	@SuppressLint("NewApi")
	public static void hideBackBtn(View view) {
		isShow = false;
		ObjectAnimator transAnimation = ObjectAnimator.ofFloat(view, "translationY", 0, 200);
		transAnimation.addListener(new MyAnimatorListener());
		transAnimation.setDuration(500).start();
		System.out.println("hideBackBtn");
		isUp = true;
	}

	/***
	 * 内部类
	 */

	@SuppressLint("NewApi")
	private static class MyAnimatorListener implements Animator.AnimatorListener {

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			isAnim = false;
		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		@Override
		public void onAnimationStart(Animator animation) {
			isAnim = true;
		}
	}
}
