/*
 * Lets the user pick one font-size entry from a single-choice list passed in by the caller. The
 * chosen position comes back to the caller as the activity's result code.
 */
package com.quavanex.xhbycm.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.view.customdialog.SingleChoicAdapter;

import java.util.ArrayList;

public class FontSizeActivity extends BaseActivity {


	private ArrayList<String> mList;
	private int mIndex;
	private ListView mListView;
	private SingleChoicAdapter<String> mSingleChoicAdapter;
	private View mBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fontsize);
		Bundle bundle = getIntent().getExtras();
		// The caller must put both "list" and "index" in the extras; without extras the bundle is
		// null and this line throws.
		mList = bundle.getStringArrayList("list");
		mIndex = bundle.getInt("index");
		// Leaving without a choice returns the current position, so the caller keeps its size.
		setResult(mIndex);
		
		mSingleChoicAdapter = new SingleChoicAdapter<String>(mContext, mList);
		mSingleChoicAdapter.setSelectItem(mIndex);
		mListView = (ListView)findViewById(R.id.fontsize_list);
		mListView.setAdapter(mSingleChoicAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Marks the tapped row, returns its position as the result code and closes at
				// once, so one tap is the whole interaction.
				mSingleChoicAdapter.setSelectItem(position);
				setResult(mSingleChoicAdapter.getSelectItem());
				finish();
			}
		});
		
		mBack = findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Goes through the normal back handling, which keeps the result set in onCreate,
				// or by an earlier tap.
				onBackPressed();
			}
		});
	}


}
