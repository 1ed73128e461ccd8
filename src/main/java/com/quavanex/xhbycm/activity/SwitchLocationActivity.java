/*
 * Lists the names of the columns held in SideNewsLocCurrentColumnFragment.columns as a grid of
 * cities. A tap updates the title, readApp.savedLocName and the home screen's bottom label, then
 * finishes. The resulting onPause, seeing a chosen position, marks the fragment's column as
 * changed, sets its current column and stores the name under "savedCity" in the "readerMsg"
 * preferences. The back button only re-applies the existing saved name.
 */
package com.quavanex.xhbycm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.firstissue.HomeMainView;
import com.quavanex.xhbycm.sideshow.SideNewsLocCurrentColumnFragment;

import java.util.List;

/**
 * 切换城市界面
 */
public class SwitchLocationActivity extends BaseActivity {
	private List<Column> columns;
	private GridView gridView;
	private TextView titleTextView;
	private ImageView backBtn;

	/**
	 * -1 means nothing was picked; onPause persists only for positions of 0 or more.
	 */
	private int selectedPos = -1;
	private String[] columnNanes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.switch_location);
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(this);
		readerMsg = getSharedPreferences("readerMsg", MODE_PRIVATE);
        // Must run before initView, which sizes the name array from columns.
        initData();
		initView();
	}

	private void initData() {
		columns = SideNewsLocCurrentColumnFragment.columns;
	}

	private void initView() {
		gridView = (GridView) findViewById(R.id.gv_location);
		titleTextView = (TextView) findViewById(R.id.tv_title_location);
		titleTextView.setText(readApp.savedLocName);


		// The names array runs parallel to columns, so one grid position indexes both.
		columnNanes = new String[columns.size()];
		for (int i = 0; i < columns.size(); i++) {
			Column c = columns.get(i);
			columnNanes[i] = c.getColumnName();
		}
		gridView.setAdapter(new ArrayAdapter<String>(mContext,
				R.layout.screen_item, columnNanes));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                titleTextView.setText(columnNanes[position]);
				readApp.savedLocName = columnNanes[position];
				selectedPos = position;
				HomeMainView.text_bottom_welfare.setText(readApp.savedLocName);
				Toast.makeText(SwitchLocationActivity.this,"城市已经切换为"+ readApp.savedLocName,Toast.LENGTH_SHORT).show();
				// Finishing triggers onPause, where the choice is persisted.
				SwitchLocationActivity.this.finish();
			}
		});
		backBtn = (ImageView) findViewById(R.id.back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeMainView.text_bottom_welfare.setText(readApp.savedLocName);
				Toast.makeText(SwitchLocationActivity.this,"城市已经切换为"+ readApp.savedLocName,Toast.LENGTH_SHORT).show();
				SwitchLocationActivity.this.finish();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (selectedPos >= 0) {
			SideNewsLocCurrentColumnFragment.isColumnChange = true;
			// Indexed by the grid position in the fragment's static list, which initData captured
			// as columns.
			SideNewsLocCurrentColumnFragment.currentColumn = SideNewsLocCurrentColumnFragment.columns
					.get(selectedPos);
			// commit writes the preference synchronously before the screen closes.
			readerMsg.edit().putString("savedCity", columns.get(selectedPos).getColumnName())
					.commit();
			readApp.savedLocName = columns.get(selectedPos).getColumnName();
			HomeMainView.text_bottom_welfare.setText(readApp.savedLocName);
		}
	}
}
