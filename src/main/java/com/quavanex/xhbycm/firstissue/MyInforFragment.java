/*
 * Shows a fixed member-center layout inflated from member_center_myinfor, with no data loading or
 * event handling.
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

public class MyInforFragment extends Fragment {
	private String TAG = "MyInforFragment";
	private Context mContext;
	private Activity activity;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Context and activity both hold the host from getActivity and are refreshed on each view
		// creation; no code here reads them later.
		mContext = this.getActivity();
		activity = this.getActivity();

		view = inflater.inflate(R.layout.member_center_myinfor, container,
				false);

		return view;
	}
}
