/*
 * Lists the titles of the user's forum topics. With an account, a background thread downloads the
 * first COUNT topics from the publish server, reads them back from local storage and posts that
 * list to the handler. The handler replaces the adapter rows. Rows have no click action. With no
 * account, the list stays empty.
 */
package com.quavanex.xhbycm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.MyForum;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;

import java.util.ArrayList;

/**
 * 我的论坛: the BBS topics the logged-in user posted.
 */
public class MyForumFragment extends Fragment {

	private static final int COUNT = 20;
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.member_center_list_fragment, container, false);
		ListView list = (ListView) view.findViewById(R.id.member_center_list);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		Account account = Account.checkAccountInfo();
		if (account != null) {
			// The account holds the user ID as a string. It is parsed once here on the main thread
			// and captured as final for the worker.
			final int userId = Integer.parseInt(account.getUserId());
			// Read before the thread starts, so the worker uses one fixed server address.
			final String pubServer = ReaderApplication.getInstace().pubServer;
			new Thread(new Runnable() {
				@Override
				public void run() {
					ReaderHelper.getMyForumDocList(getActivity(), pubServer, userId, 0, COUNT);
					handler.sendMessage(handler.obtainMessage(0, ReaderHelper.readMyForumDocList(getActivity(),
							userId, 0, COUNT, FileUtils.getStorePlace())));
				}
			}).start();
		}
		return view;
	}

	private final Handler handler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			adapter.clear();
			// msg.obj must be a non-null list. An empty list simply leaves no rows.
			for (MyForum forum : (ArrayList<MyForum>) msg.obj) {
				adapter.add(forum.getTopic());
			}
		}
	};
}
