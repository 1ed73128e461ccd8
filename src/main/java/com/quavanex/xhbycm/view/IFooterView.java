/*
 * Contract for a footer view: callers set its background, gravity, text and progress visibility.
 */
package com.quavanex.xhbycm.view;

public interface IFooterView {
	
    void setBackgroundResource(int background);
    void setGravity(int gravity);
    void setTextView(String text);
    void setProgressVisibility(int visibility);
}
