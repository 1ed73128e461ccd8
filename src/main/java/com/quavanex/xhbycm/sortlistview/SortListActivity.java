/*
 * Lists the child columns of a parent column, sorted by the pinyin of their names, with a letter
 * side bar for jumping and a text box for filtering. onCreate reads the extras and starts
 * GetColumnsTask, and only that task's onPostExecute calls initViews, so the parser, comparator
 * and adapter stay null until the columns arrive. The shared columns list is replaced by the task,
 * given sort letters by filledData, and read again by filterData on every keystroke. In selectable
 * mode a tap returns the chosen column's name and id to the caller; otherwise it opens
 * MshdDepActivity for that column.
 */
package com.quavanex.xhbycm.sortlistview;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.MshdDepActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.ReaderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortListActivity extends BaseActivity {


	/**
	 * Passed as the result code when a column is picked in selectable mode.
	 */
	public static final int BROWSE_DEP = 0;
	public static final int SELECT_DEP = 1;



	private Activity activity;

	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private ClearEditText mClearEditText;

	/**
	 * 显示部门
	 */
	public ArrayList<Column> columns = new ArrayList<Column>();


	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	private List<SortModel> SourceDateList;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;

	private int siteid;
	private int parentColumnId;
	/**
	 * Read from the "selectable" extra, default false; decides whether a tap returns a result or
	 * opens the column.
	 */
	private boolean selectable;

	private View progressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getApplicationContext();
		activity = this;
		readApp = (ReaderApplication) activity.getApplication();

		setContentView(R.layout.sortlistactivity, R.layout.title_back_progress);

		progressView = findViewById(R.id.title_bar_progress_view);

		// Callers must pass extras: without them getExtras returns null and the getInt calls
		// throw.
		Bundle bundle = this.getIntent().getExtras();
		siteid = bundle.getInt("siteid");
		parentColumnId = bundle.getInt("parentColumnId");

		selectable = bundle.getBoolean("selectable", false);

		initTitleBar();
		// The list is built only after this task finishes, so nothing before that may touch
		// adapter or columns.
		new GetColumnsTask().execute();

	}

	private void initTitleBar() {
		initTitleView("部门查询");
		titleBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void initViews() {
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new LetterListViewListener());

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (selectable) {
					Intent data = new Intent();
					// The caller receives the column name as "dep" and its id as "depid".
					data.putExtra("dep", ((Column) adapter.getItem(position)).getColumnName());
					data.putExtra("depid", ((Column) adapter.getItem(position)).getColumnID());
					setResult(BROWSE_DEP, data);
					finish();
				} else {
					// 打开子栏目
					Column cl = (Column) adapter.getItem(position);
					Intent in = new Intent(getApplicationContext(), MshdDepActivity.class);
					Bundle bundle = new Bundle();
					// The child screen gets this screen's parent id as theParentColumnId and the
					// tapped column's id as thisColumnId.
					bundle.putInt("theParentColumnId", parentColumnId);
					bundle.putInt("thisColumnId", ((Column) adapter.getItem(position)).getColumnID());
					in.putExtras(bundle);
					startActivity(in);
				}

			}
		});

		// Sets each column's sort letter in place; the returned list is new but holds the same
		// Column objects.
		columns = filledData(columns);

		// 根据a-z进行排序源数据
		Collections.sort(columns, pinyinComparator);
		adapter = new SortAdapter(this, columns);
		sortListView.setAdapter(adapter);

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString().toLowerCase());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	class LetterListViewListener implements SideBar.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String s) {
			// 该字母首次出现的位置
			int position = adapter.getPositionForSection(s.charAt(0));
			if (position != -1) {
				sortListView.setSelection(position);
			}

		}
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param columns
	 * @return
	 */
	private ArrayList<Column> filledData(ArrayList<Column> columns) {
		ArrayList<Column> mSortList = new ArrayList<Column>();

		for (int i = 0; i < columns.size(); i++) {
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(columns.get(i).getColumnName());
			// Takes the first pinyin character and uppercases it, so a name whose pinyin starts
			// with "b" gets "B" and one starting with a digit gets "#"; getSelling must return at
			// least one character or substring throws.
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				columns.get(i).setSortLetters(sortString.toUpperCase());
			} else {
				columns.get(i).setSortLetters("#");
			}

			mSortList.add(columns.get(i));
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		ArrayList<Column> filterDateList = new ArrayList<Column>();

		// Empty text reuses the columns list itself, so the sort below reorders columns in place;
		// any other text builds a new list.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = columns;
		} else {
			filterDateList.clear();
			for (Column sortModel : columns) {
				String name = sortModel.getColumnName().toLowerCase();
				// A column matches if its lowercased name contains the text or its pinyin starts
				// with it, so typing "bei" finds a name whose pinyin begins with "bei" even though
				// the name holds no Latin letters.
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	/**
	 * 获取部门树型结构
	 */
	private class GetColumnsTask extends AsyncTask<Void, Void, ArrayList<Column>> {

		@Override
		protected void onPreExecute() {
			progressView.setVisibility(View.VISIBLE);
		}

		@Override
		protected ArrayList<Column> doInBackground(Void... params) {

			// Runs off the UI thread: generates the column document for the app-wide site id and
			// this parent, then reads the columns back for the same pair and stores them in the
			// shared field as well as returning them.
			ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer, ReaderApplication.siteid, parentColumnId, 0L);
			columns = ReaderHelper.getColumnsByAttId(mContext, ReaderApplication.siteid, parentColumnId);
			return columns;
		}

		@Override
		protected void onPostExecute(ArrayList<Column> result) {
			progressView.setVisibility(View.GONE);
			// Runs on the UI thread once columns is filled, so the views are built from the
			// fetched data.
			initViews();

		}
	}
}
