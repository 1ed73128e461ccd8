/*
 * Works on local copies of ChannelManage's two channel lists and mirrors their names into two
 * grids. Each tap moves one channel between the lists, and refresh rebuilds both grids from them.
 * Nothing is saved while the screen is open: only a pause caused by finishing, such as the back
 * button, sets every channel's selected flag from the list it ended in and writes both lists.
 */
package com.quavanex.xhbycm.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.ChannelItem;
import com.quavanex.xhbycm.bean.dao.ChannelManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道排序: the user's channels above, the other channels below; a tap moves a channel to the other
 * grid. Leaving the screen saves the user's channels in their new order and the others.
 */
public class SortChannelActivity extends BaseActivity {

	/**
	 * The lists are the working state and the adapters hold only names rebuilt from them, so a
	 * grid position is always the index of the same channel in its list.
	 */
	private final List<ChannelItem> userChannels = new ArrayList<ChannelItem>();
	private final List<ChannelItem> otherChannels = new ArrayList<ChannelItem>();
	private ArrayAdapter<String> userAdapter;
	private ArrayAdapter<String> otherAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sort_channel_activity);
		userChannels.addAll(ChannelManage.getInstance().getUserChannel());
		otherChannels.addAll(ChannelManage.getInstance().getOtherChannel());
		userAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		otherAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		GridView userGrid = (GridView) findViewById(R.id.sort_channel_user);
		GridView otherGrid = (GridView) findViewById(R.id.sort_channel_other);
		userGrid.setAdapter(userAdapter);
		otherGrid.setAdapter(otherAdapter);
		userGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A moved channel goes to the end of the other list, so tapping it back puts it
				// last among the user channels; the order of taps sets the saved order.
				otherChannels.add(userChannels.remove(position));
				refresh();
			}
		});
		otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				userChannels.add(otherChannels.remove(position));
				refresh();
			}
		});
		((Button) findViewById(R.id.sort_channel_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		refresh();
	}

	private void refresh() {
		userAdapter.clear();
		for (ChannelItem item : userChannels) {
			userAdapter.add(item.getName());
		}
		otherAdapter.clear();
		for (ChannelItem item : otherChannels) {
			otherAdapter.add(item.getName());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A pause that is not finishing, such as another screen opening on top, saves nothing and
		// keeps the edits in memory.
		if (isFinishing()) {
			for (ChannelItem item : userChannels) {
				item.setSelected("1");
			}
			for (ChannelItem item : otherChannels) {
				item.setSelected("0");
			}
			ChannelManage.getInstance().saveUserChannel(userChannels);
			ChannelManage.getInstance().saveOtherChannelFromSortChannelActivity(otherChannels);
		}
	}
}
