/*
 * Builds the "me" tab. onCreateView wires the login button to NewLoginActivity and the centre
 * button to MyMessageActivity. onResume reads the account again each time the tab comes back. With
 * no account the name is blank and the login button shows. With an account the nickname shows and
 * the button is hidden.
 */
package com.quavanex.xhbycm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.MyMessageActivity;
import com.quavanex.xhbycm.activity.NewLoginActivity;
import com.quavanex.xhbycm.bean.Account;

/**
 * 我的 (the home screen's "me" tab): the logged-in user's name, or a login button, and the way into
 * the member centre (MyMessageActivity).
 */
public class MeFragment extends Fragment {

	private TextView nameView;
	private Button loginButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.me_fragment, container, false);
		nameView = (TextView) view.findViewById(R.id.me_fragment_name);
		loginButton = (Button) view.findViewById(R.id.me_fragment_login);
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), NewLoginActivity.class));
			}
		});
		((Button) view.findViewById(R.id.me_fragment_center)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MyMessageActivity.class));
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked in onResume, not onCreateView, because login happens in a separate activity.
		// When that activity closes, this fragment resumes and the tab updates without being
		// rebuilt.
		Account account = Account.checkAccountInfo();
		nameView.setText(account == null ? "" : account.getNickName());
		loginButton.setVisibility(account == null ? View.VISIBLE : View.GONE);
	}
}
