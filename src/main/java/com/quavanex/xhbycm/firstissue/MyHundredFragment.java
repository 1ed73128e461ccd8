/*
 * Shows a fixed member-center layout inflated from member_center_myhundred, with no data loading
 * or event handling.
 */
package com.quavanex.xhbycm.firstissue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanex.xhbycm.R;

public class MyHundredFragment extends Fragment {

	private String TAG = "MyHundredFragment";
	private Context mContext;
	private Activity activity;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Context and activity both hold the host from getActivity and are taken again each time
		// the view is created; nothing here reads them afterwards.
		mContext = this.getActivity();
		activity = this.getActivity();

		view = inflater.inflate(R.layout.member_center_myhundred, container,
				false);

		return view;
	}

}
