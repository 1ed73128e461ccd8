/*
 * Footer row holding one button whose text callers can set. Both constructors build the layout
 * params before calling initialize, because initialize adds the inflated layout using them.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavanex.xhbycm.R;

public class ButtonFooterView extends LinearLayout {
	private Context context=null;
	private Button clickedView =null;
	private LayoutParams mLayoutParams;
	private LayoutParams FFlayoutParams;

	public ButtonFooterView(Context context) {
		super(context);
		mLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		FFlayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		initialize(context);
	}

	public ButtonFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		FFlayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		initialize(context);
	}
	private void initialize(Context context)
	{
		this.context=context;
		// Inflated with no parent, so the layout's own root params are dropped and have to be set
		// by hand below.
		View v = LayoutInflater.from(this.context).inflate(R.layout.list_item_footer_view_button,
				null);
		clickedView = (Button)v.findViewById(R.id.footer_view_title);
		v.setLayoutParams(FFlayoutParams);
		// addView with explicit params replaces the match-parent params set just above, so the
		// inflated row is added wrap-content in both directions.
		addView(v, mLayoutParams);
	}
    public void setTextView(String str)
    {
        clickedView.setText(str);
    }
    public void setProgressVisibility(int Visibility)
    {
    }
}
