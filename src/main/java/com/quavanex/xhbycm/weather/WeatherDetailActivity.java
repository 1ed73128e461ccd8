/*
 * Shows a city's weather in a WebView loaded from a local HTML file, with a caption naming the
 * city. The city comes from the launching intent's extras and is saved in the "weather_info"
 * preferences. It is handed back as a RESULT_OK extra when the user leaves by the back button or
 * the back key. The change-city button starts CityChangeActivity. When that activity answers with
 * result code 400, the page is reloaded after a two-second wait, and the caption is updated only
 * if DataService reports the chosen city.
 */
package com.quavanex.xhbycm.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.util.WebViewUtil;

public class WeatherDetailActivity extends Activity {
	private Button back;
	private Context mContext;
	private WebView weatherInfo;
	/**
	 * Fixed path under the app's data directory; refreshWeatherInfo reloads this same file rather
	 * than loading a new URL.
	 */
	private String strWeatherHtml ="file:///data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/phone_big.html";
	private Button chgcity;
	private TextView tip;
	/**
	 * City shown in the caption and returned to the caller; it keeps the raw intent value when
	 * that value is blank.
	 */
	private String tipcity;
	private static final String TAG = "WeatherDetailActivity";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weather_detail);		
		Log.i(TAG, "onCreate");
		mContext = this;
		initTip();
		initBack();
		initChgCity();
		initWebView();
	}

	void initTip(){
		tip =(TextView)findViewById(R.id.tip);
		Intent i = getIntent();
		// The launching intent must carry extras; without any, getExtras yields null and the next
		// line throws.
		Bundle extras = i.getExtras();
		tipcity = extras.getString("city");
		// A blank city, meaning null, empty or whitespace as judged by isBlank, shows the stored
		// city and a toast saying the network is too poor to switch city weather.
		if (!StringUtils.isBlank(tipcity)) {			
			updateTip(tipcity);
		} else {
			updateTip(null);
			Toast.makeText(this, "网络状态不佳，不适合切换城市天气",
					Toast.LENGTH_LONG).show();
		}

	}
	void initBack(){
		back =(Button)findViewById(R.id.back_to_reader);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle data = new Bundle();
				data.putString("city", tipcity);
				intent.putExtras(data);
				setResult(RESULT_OK, intent);
				finish();
				 
			}
		});
	}
	
	/**
	 * A non-blank name updates tipcity and the caption and is saved with a synchronous commit. A
	 * blank name only shows the saved city, or the default string if none was saved, and leaves
	 * tipcity untouched.
	 */
	private void updateTip(String cityName) {

		if (!StringUtils.isBlank(cityName)) {
			tipcity = cityName;
			tip.setText(tipcity);
			// 获取SharedPreferences对象

			SharedPreferences weather_info = getSharedPreferences(
					"weather_info", MODE_PRIVATE);
			SharedPreferences.Editor editor = weather_info.edit();
			editor.putString("city", tipcity);
			editor.commit();
		} else {
			SharedPreferences weather_info = getSharedPreferences(
					"weather_info", MODE_PRIVATE);
			tip.setText(weather_info.getString("city",
					mContext.getString(R.string.cityNameDefault)));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns tipcity exactly as the back button does, then still passes the key
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			Bundle data = new Bundle();
			data.putString("city", tipcity);
			intent.putExtras(data);
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void initChgCity(){
		chgcity =(Button)findViewById(R.id.chg_city);
		chgcity.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {				
				Intent chgCity = new Intent();
				chgCity.setClass(WeatherDetailActivity.this, CityChangeActivity.class);
				// Request code 200 is not checked in onActivityResult, which switches on the
				// result code alone.
				startActivityForResult(chgCity, 200);
			}
			
		});
	}
	private void initWebView(){
		
		weatherInfo = (WebView) findViewById(R.id.weatherInfo);
		
		int densityDpi = 0;
		WebSettings.ZoomDensity zoomDensityEnum;		
		densityDpi = this.getResources().getDisplayMetrics().densityDpi;
		zoomDensityEnum = WebViewUtil
				.getWebViewZoomDensity(this);
		WebSettings webSettings = weatherInfo.getSettings();
		webSettings.setDefaultZoom(zoomDensityEnum);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		// Wide viewport with overview mode lays the page out at its own width and zooms out to fit
		// the screen; setInitialScale(100) below starts at 100 percent.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);// 可以使用js
		weatherInfo.setBackgroundColor(Color.TRANSPARENT);
		weatherInfo.setHorizontalScrollBarEnabled(false);// 水平不显示滚动条
		weatherInfo.setVerticalScrollBarEnabled(false);
		weatherInfo.setInitialScale(100);
		weatherInfo.loadUrl(strWeatherHtml);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult，" + " resultCode：--->" + resultCode);
		// Only result code 400 triggers a refresh, and then data must carry extras with a "city"
		// string.
		switch (resultCode) {
		case 400:
			Bundle extras = data.getExtras();
			final String str = extras.getString("city");
			Log.i(TAG, "改变城市后str===" + str);
			// The two-second sleep runs on a background thread so the UI thread stays responsive.
			// The refresh is posted back with runOnUiThread because the WebView and toasts must be
			// touched on the UI thread.
			new Thread() {
				public void run() {
					try {
						Thread.currentThread().sleep(2 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// 等待后再回到UI线程刷新天气
					runOnUiThread(new Runnable() {
						public void run() {
							refreshWeatherInfo(str);
						}
					});
				}
			}.start();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The page is always reloaded. If getLocalWeatherInfo returns "X" and "X" was requested, the
	 * caption becomes X and an up-to-date toast shows. A null or different value gives a failure
	 * toast naming the requested city and leaves the caption as it was.
	 */
	private void refreshWeatherInfo(String str){
		DataService ds = new DataService();
		String cityName = ds.getLocalWeatherInfo();
		weatherInfo.reload();
		if (cityName != null && cityName.equals(str)) {
			updateTip(str);
			Toast.makeText(this, "当前已是最新天气", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this,
					"获取<" + str + ">最新天气失败，请稍后重试!", Toast.LENGTH_LONG)
					.show();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "onStop");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "onStart");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(TAG, "onRestart");
	}
	@Override
	protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }



}
