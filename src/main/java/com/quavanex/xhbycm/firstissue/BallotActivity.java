/*
 * Shows one vote. onCreate reads the integer extra "votenodeid", then a background thread fetches
 * the vote item from readApp.voteServer and hands the result, which may be null, to the handler.
 * The handler puts the vote count after the ballot name in the title and lists each option's
 * "optionDescription" on its own line. A null result shows the network error toast and leaves the
 * screen unchanged.
 */
package com.quavanex.xhbycm.firstissue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.bean.VotesBean;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 投票: the vote "votenodeid" read from the vote server: its options and its vote count.
 */
public class BallotActivity extends BaseActivity {

	private int votenodeid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ballot_activity);
		// Stored in the field before the worker thread starts, because the thread reads it from
		// there.
		votenodeid = getIntent().getExtras().getInt("votenodeid");
		((Button) findViewById(R.id.ballot_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The network call stays off the main thread. Only the handler touches views, and it is
		// bound to the main thread because it is created with the activity.
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendMessage(handler.obtainMessage(0, ReaderHelper.getVoteItemInfo(readApp.voteServer, votenodeid)));
			}
		}).start();
	}

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			VotesBean vote = (VotesBean) msg.obj;
			if (vote == null) {
				Toast.makeText(BallotActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
				return;
			}
			((TextView) findViewById(R.id.ballot_title)).setText(getString(R.string.ballot_name) + " " + vote.getVoteCount());
			// A null option list leaves the description empty. trim drops the last newline, so
			// three options give three lines with nothing after the third.
			ArrayList<HashMap<String, String>> options = ReaderHelper.getItemInfo(vote.getVoteOptions());
			StringBuilder text = new StringBuilder();
			if (options != null) {
				for (HashMap<String, String> option : options) {
					text.append(MapUtils.getString(option, "optionDescription")).append('\n');
				}
			}
			((TextView) findViewById(R.id.ballot_description)).setText(text.toString().trim());
		}
	};
}
