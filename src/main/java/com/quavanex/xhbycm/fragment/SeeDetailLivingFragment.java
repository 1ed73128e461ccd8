/*
 * Shows the live posts of one report. onCreateView binds a SeeDetailLivingListAdapter to posts,
 * then sends a FinalHttp GET to configServer plus SeeHelper.ACTION_FORUM_VIEW. The request
 * parameters come from the report's fileId, offset 0, SeeHelper.COUNT and the device's latitude
 * and longitude. On success, the JSON body is parsed into a SeeLivingGroup and its list replaces
 * posts before the adapter is notified. An empty body, a null group or a null list leaves the
 * posts unchanged. No failure callback is overridden.
 */
package com.quavanex.xhbycm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.SeeDetailLivingListAdapter;
import com.quavanex.xhbycm.bean.SeeLiving;
import com.quavanex.xhbycm.bean.SeeLivingGroup;
import com.quavanex.xhbycm.helper.SeeHelper;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import java.util.ArrayList;

/**
 * 现场直播: the live posts of one on-site report (argument "seeLiving"), newest first, read from the
 * live detail interface (SeeHelper.ACTION_FORUM_VIEW).
 */
public class SeeDetailLivingFragment extends Fragment {

	private final ArrayList<SeeLiving> posts = new ArrayList<SeeLiving>();
	private SeeDetailLivingListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.see_detail_living_fragment, container, false);
		ListView list = (ListView) view.findViewById(R.id.see_detail_living_list);
		adapter = new SeeDetailLivingListAdapter(getActivity(), posts);
		list.setAdapter(adapter);
		// The arguments must hold the report under "seeLiving"; its fileId selects the posts.
		SeeLiving seeLiving = (SeeLiving) getArguments().getSerializable("seeLiving");
		ReaderApplication app = ReaderApplication.getInstace();
		String url = app.configServer + SeeHelper.ACTION_FORUM_VIEW;
		new FinalHttp().get(url, SeeHelper.getSeeListParams("0", seeLiving.fileId, 0, SeeHelper.COUNT,
				app.locationUtil.getLatitude(), app.locationUtil.getLongitude(), ""), new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				if (TextUtils.isEmpty(result)) {
					return;
				}
				SeeLivingGroup group = JSONObject.parseObject(result, SeeLivingGroup.class);
				if (group != null && group.list != null) {
					// Cleared before adding, so a response replaces the earlier posts instead of
					// appending to them.
					posts.clear();
					posts.addAll(group.list);
					adapter.notifyDataSetChanged();
				}
			}
		});
		return view;
	}
}
