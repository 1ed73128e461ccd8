/*
 * Inflates the member-centre question page and wires its button to MshdAskActivity. The extras are
 * parentColumnId 0 and an empty typeStr. SideMshdFragment fills the same keys with a real column
 * ID and the column's value.
 */
package com.quavanex.xhbycm.firstissue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.MshdAskActivity;

/**
 * 我的提问 in the member centre: the way to ask a new question (MshdAskActivity).
 */
public class MyQuizFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_quiz_fragment, container, false);
		((Button) view.findViewById(R.id.my_quiz_ask)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MshdAskActivity.class);
				intent.putExtra("parentColumnId", 0);
				intent.putExtra("typeStr", "");
				startActivity(intent);
			}
		});
		return view;
	}
}
