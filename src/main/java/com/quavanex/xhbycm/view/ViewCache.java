/*
 * Wraps a row's root view and finds each ballot TextView on first request, keeping it so later
 * calls skip findViewById.
 */
package com.quavanex.xhbycm.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavanex.xhbycm.R;

public class ViewCache {

	private View baseView;
	private TextView ballot_text_name;
	private TextView ballot_text_num;
	private TextView ballot_text_content;
	private ProgressBar ballot_progress_info;

	public ViewCache(View baseView) {
		this.baseView = baseView;
	}
	

	public TextView getTextViewName() {
		// A null lookup result is not kept, so the search repeats on the next call; the same holds
		// for the other getters.
		if (ballot_text_name == null) {
			ballot_text_name = (TextView) baseView.findViewById(R.id.ballot_text_name);
		}
		return ballot_text_name;
	}
	
	
	public TextView getTextViewNum() {
		if (ballot_text_num == null) {
			ballot_text_num = (TextView) baseView.findViewById(R.id.ballot_text_num);
		}
		return ballot_text_num;
	}
	
	public TextView getTextViewContent() {
		if (ballot_text_content == null) {
			ballot_text_content = (TextView) baseView.findViewById(R.id.ballot_text_content);
		}
		return ballot_text_content;
	}

}
