/*
 * Shows a city picker whose names come from the local city list file. A background task loads the
 * name-to-code map, sorts the names by their pinyin initial and hands them to ListAdapter, whose
 * constructor builds the letter-to-first-row index and the per-row header flags. Touching a letter
 * in the side bar scrolls the list to that letter's first row and shows a floating letter overlay
 * for 1.5 seconds. Tapping a row stores the city's code in ReaderApplication.cityCode, starts a
 * thread that fetches that city's weather, returns the name with result code 400 and finishes. The
 * overlay lives in its own window, added in onCreate and removed in onDestroy.
 */
package com.quavanex.xhbycm.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CityChangeActivity extends Activity {

	private static final String TAG="CityChangeActivity";
	private ListView cityList;
	private Handler handler;
	private OverlayThread overlayThread;
	private TextView overlay;
	private ProgressBar progressBar;

	private ListAdapter adapter;

	private LetterListView letterListView;

	/**
	 * Filled by the ListAdapter constructor with the first row position of each initial letter; it
	 * stays null until the background load has built an adapter, so letter touches before then do
	 * nothing.
	 */
	private HashMap<String, Integer> alphaIndexer;

	private Handler listHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.city_change);
		Log.i(TAG, "onCreate");
		handler = new Handler();
		listHandler = new Handler();
		overlayThread = new OverlayThread();
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		
		initBack();
		cityList = (ListView) findViewById(R.id.list_view);
		cityList.setOnItemClickListener(itemClickListener);

		letterListView = (LetterListView) findViewById(R.id.letterListView);
		letterListView
				.setOnTouchingLetterChangedListener(new LetterListViewListener());
		initOverlay();
		
		// doInBackground fills cityMap and cityNameList off the UI thread; onPostExecute runs on
		// the UI thread, so the adapter and its indexes are only built there.
		AsyncTask<Void, Void, Void> adapterInitTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				DataService service = new DataService();
				cityMap = service.getCityListFromLocal();
				initdata();
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				setAdapter(cityNameList);
				progressBar.setVisibility(View.GONE);
			}
		};
		adapterInitTask.execute();
	}

	private Map<String,String> cityMap;
	List<String> cityNameList;
	/**
	 * Copies the map's keys and sorts them only by the letter from getAlpha; Collections.sort is
	 * stable, so names sharing a letter keep map order, e.g. initials B, A, B become A, B, B. A
	 * null or empty map gives an empty list.
	 */
	List<String> initdata() {
		cityNameList = new LinkedList<String>();
		if (cityMap != null && cityMap.size() > 0)
			for (String cityName : cityMap.keySet()) {
				cityNameList.add(cityName);
			}
		Collections.sort(cityNameList, new Comparator<String>() {

			@Override
			public int compare(String o1, String o2) {
				return getAlpha(o1).compareTo(getAlpha(o2));
			}
		});
		return cityNameList;
	}


	void initBack(){
		Button backBt = (Button)findViewById(R.id.btn_back1);
		backBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CityChangeActivity.this.finish();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (overlay != null) {
			WindowManager windowManager = (WindowManager) this
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(overlay);
		}
		super.onDestroy();
	}

	/**
	 * Both are indexed by row position and set in the ListAdapter constructor: the row's letter,
	 * and whether the row is the first with that letter.
	 */
	private SparseArray<String> cityIndex;
	private Boolean[] sections;
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			final  TextView cityName = (TextView)view.findViewById(R.id.name);
			String city = cityName.getText().toString();
			// A name missing from the map gives a null code; it passes the empty-string check
			// below, but getNetWeatherInfo skips the request for null.
			final String cityCode = cityMap.get(city);
			ReaderApplication.cityCode = cityCode;
			if(!"".equals(cityCode)){
				// The weather request and file write run on their own thread, so the activity
				// finishes without waiting for them.
				new Thread(){
					public void run() {
						DataService service =new DataService();
						service.getNetWeatherInfo(cityCode);
					};
				}.start();
			}
			
			Intent intent = new Intent();
			Bundle b = new Bundle();
			b.putString("city", city);
			intent.putExtras(b);
			// The caller reads the chosen name from the "city" extra under result code 400.
			CityChangeActivity.this.setResult(400, intent);
			SystemClock.sleep(500);
			CityChangeActivity.this.finish();
		}
	};

	private void setAdapter(List<String> list) {
		// With an empty list no adapter is set, so alphaIndexer stays null and the letter bar has
		// no effect.
		if (list != null && list.size() > 0) {
			adapter = new ListAdapter(this, list);
			cityList.setAdapter(adapter);
		}
	}

	
	/**
	 * The overlay is a separate window flagged not focusable and not touchable, so touches still
	 * reach the activity; it starts invisible until a letter is touched.
	 */
	private void initOverlay() {
		LayoutInflater inflater = LayoutInflater.from(this);
		overlay = (TextView) inflater.inflate(R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	/**
	 * Returns "*" for null or blank names, otherwise the upper-cased first character of
	 * PinyinUtil's head-character string.
	 */
	private String getAlpha(String str) {
		if (str == null) {
			return "*";
		}

		if (str.trim().length() == 0) {
			return "*";
		}
		return PinyinUtil.getPinYinHeadChar(str).substring(0, 1).toUpperCase();
	}

	private class LetterListViewListener implements
			LetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			// Letters that start no city have no entry and are ignored.
			if (alphaIndexer != null && alphaIndexer.size() > 0)
				if (alphaIndexer.get(s) != null) {
					int position = alphaIndexer.get(s);
					cityList.setSelection(position);
					overlay.setText(s);
					overlay.setVisibility(View.VISIBLE);
					// Removing the pending hide before reposting restarts the 1.5 s timer, so
					// moving quickly across letters keeps the overlay visible.
					handler.removeCallbacks(overlayThread);
					handler.postDelayed(overlayThread, 1500);
				}
		}
	}

	private class OverlayThread implements Runnable {

		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}

	class ListAdapter extends BaseAdapter {

		private List<String> list;

		private LayoutInflater inflater;
		
		public void setList(List<String> list) {
			this.list = list;
		}

		public List<String> getList() {
			return list;
		}

		public ListAdapter(Context context, List<String> list) {
			inflater = LayoutInflater.from(context);
			this.list = list;
			alphaIndexer = new HashMap<String, Integer>();
			sections = new Boolean[list.size()];
			cityIndex = new SparseArray<String>(list.size());
			for (int i = 0; i < list.size(); i++) {
				String currentStr = getAlpha(list.get(i));// 列表中文首字母
				cityIndex.put(i, currentStr);
				// Since the list is sorted by letter, each letter's rows are contiguous, and a
				// letter different from the previous row marks that letter's first row; e.g.
				// letters A, A, B give sections true, false, true and alphaIndexer {A=0, B=2}.
				String previewStr = ((i - 1) >= 0) ? getAlpha(list.get(i - 1))
						: " ";// 得到前面一个字段的首字母
				if (!previewStr.equals(currentStr)) {
					// 存放首次出现该字母的位置
					alphaIndexer.put(currentStr, i);
					sections[i] = true;
				} else {
					sections[i] = false;
				}
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Rows are recycled: a new view stores its two TextViews in a ViewHolder tag so later
			// reuse skips findViewById.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.list_item, null);
				holder = new ViewHolder();
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String cityName = list.get(position);
			holder.name.setText(cityName);
			// The letter header shows only on a letter's first row; it is set to GONE otherwise
			// because a recycled view may still have it visible.
			if (sections[position] == true) {
				holder.alpha.setVisibility(View.VISIBLE);
				holder.alpha.setText(cityIndex.get(position));
			} else {
				holder.alpha.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class ViewHolder {
			TextView alpha;
			TextView name;
		}
	}
}
