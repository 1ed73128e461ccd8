/*
 * Lists the authors the user follows, by name. With an account, onCreateView starts a thread that
 * downloads the user's focus data and then reads the stored list back, posting it to the
 * main-thread handler. The handler refills focusList and the adapter in the same order. A tapped
 * row's position therefore picks its FocusData, which goes to MyFocusDetaileActivity as the
 * serializable extra "current_focus_data". With no account, nothing is fetched and the list stays
 * empty.
 */
package com.quavanex.xhbycm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.MyFocusDetaileActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.FocusData;
import com.quavanex.xhbycm.common.ReaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注: the authors the logged-in user follows; one opens in MyFocusDetaileActivity.
 */
public class MyFocusFragment extends Fragment {

	private final List<FocusData> focusList = new ArrayList<FocusData>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.member_center_list_fragment, container, false);
		ListView list = (ListView) view.findViewById(R.id.member_center_list);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getActivity(), MyFocusDetaileActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("current_focus_data", focusList.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		final Account account = Account.checkAccountInfo();
		if (account != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The download must finish before getMyFocusList reads its stored result, so
					// both calls run in order on the same thread.
					ReaderHelper.getMyFocusDocGenerate(getActivity(), account.getUserId(), 0);
					handler.sendMessage(handler.obtainMessage(0, ReaderHelper.getMyFocusList(getActivity())));
				}
			}).start();
		}
		return view;
	}

	private final Handler handler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// focusList is final and read by the click listener, so it is refilled in place rather
			// than replaced.
			focusList.clear();
			focusList.addAll((List<FocusData>) msg.obj);
			adapter.clear();
			for (FocusData data : focusList) {
				adapter.add(data.getName());
			}
		}
	};
}
