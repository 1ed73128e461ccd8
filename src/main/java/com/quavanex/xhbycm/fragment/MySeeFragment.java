/*
 * Lists the user's on-site reports by title. With an account, SeeHelper.getMySeeList loads the
 * first SeeHelper.COUNT reports and answers through this fragment's handler. The handler ignores
 * any message whose what is not SeeHelper.SUCCESS. Otherwise it refills reports and the adapter in
 * the same order, so a tapped row's position picks the SeeLiving passed to
 * SeeListItemDetailActivity as "seeLiving".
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
import com.quavanex.xhbycm.activity.SeeListItemDetailActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.SeeLiving;
import com.quavanex.xhbycm.helper.SeeHelper;

import java.util.ArrayList;

/**
 * 我的现场: the on-site reports the logged-in user posted; one opens in SeeListItemDetailActivity.
 */
public class MySeeFragment extends Fragment {

	private final ArrayList<SeeLiving> reports = new ArrayList<SeeLiving>();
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
				Intent intent = new Intent(getActivity(), SeeListItemDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("seeLiving", reports.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		Account account = Account.checkAccountInfo();
		if (account != null) {
			// The handler is passed in, so the result arrives on the main thread that created it.
			// Offset 0 with SeeHelper.COUNT asks for the first page only.
			SeeHelper.getMySeeList(account.getUserId(), 0, SeeHelper.COUNT, handler, false);
		}
		return view;
	}

	private final Handler handler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// A failed load keeps whatever rows are already showing.
			if (msg.what != SeeHelper.SUCCESS) {
				return;
			}
			reports.clear();
			reports.addAll((ArrayList<SeeLiving>) msg.obj);
			adapter.clear();
			for (SeeLiving s : reports) {
				adapter.add(s.title);
			}
		}
	};
}
