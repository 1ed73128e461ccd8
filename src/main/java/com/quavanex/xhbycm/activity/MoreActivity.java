/*
 * Builds the "more" menu screen. It reads item maps from the list_more XML resource and turns each
 * into an IntentObject carrying a title, icon, layout and launch Intent. It then puts the
 * application's web-site links in front as entries that open OutWebViewActivity, and hands the
 * whole list to MoreAdapater for the ListView. Analytics pause and resume calls bracket the
 * visible lifetime. When the global flag allows it, the back key asks for confirmation and then
 * closes every activity registered with the application.
 */
package com.quavanex.xhbycm.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.MoreAdapater;
import com.quavanex.xhbycm.bean.IntentObject;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.XmlParseUtils;
import com.quavanex.xhbycm.multistyle.GlobalLabel;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * More Activity
 */
public class MoreActivity extends BaseActivity {

	private ListView moreListView = null;

	private ArrayList<HashMap<String, String>> itemsList = null;
	private String TAG = "MoreActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more);

		Log.i(TAG, "moreActivity执行了");

		// instance and mContext are inherited fields that the adapter and the exit dialog use;
		// registering with readApp lets finishAll close this screen later.
		instance = this;
		mContext = this;

		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);

		moreListView = (ListView) findViewById(R.id.more_listview);
		
		itemsList = XmlParseUtils.getList(mContext, R.xml.list_more, "item");

		ArrayList<IntentObject> listMore = getIntentList(itemsList);

		// 外部网站链接，插入列表最前面
		if (readApp.webSiteLinks != null && readApp.webSiteLinks.size() > 0) {
			// Each link is inserted at index 0, so the links come before the XML items in reverse
			// order: links A, B give B, A, then the XML items.
			int listSize = readApp.webSiteLinks.size();
			for (int k = 0; k < listSize; k++) {
				IntentObject webIntent = new IntentObject();
				HashMap<String, String> data = readApp.webSiteLinks.get(k);
				webIntent.title = data.get("name");
				webIntent.name = "websiteLinks";

				webIntent.description = data.get("logo");

				// 网络应用
				Intent it = new Intent(getApplicationContext(),
						OutWebViewActivity.class);
				// 参数传递
				Bundle bdl = new Bundle();
				// The link map must hold "url", since toString on a missing value throws; the
				// title-bar flag goes out as the string "true", not a boolean.
				bdl.putString("url", data.get("url").toString());
				// 不显示标题
				bdl.putString("notAgainShowTitleBar", "true");
				it.putExtras(bdl);
				webIntent.intent = it;

				listMore.add(0, webIntent);
			}
		}

		MoreAdapater adapter = new MoreAdapater(instance, mContext,
				moreListView, listMore);
		moreListView.setAdapter(adapter);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		 MobclickAgent.onResume(this);
	}
	
	/**
	 * 列表数据转化
	 * 
	 * @param itemsList
	 * @return ArrayList<IntentObject>
	 */
	private ArrayList<IntentObject> getIntentList(
			ArrayList<HashMap<String, String>> itemsList) {

		// Items keep their XML order; a null list yields an empty result and a null item is
		// skipped.
		ArrayList<IntentObject> intentList = new ArrayList<IntentObject>();

		int itemSize = 0;
		if (itemsList != null) {
			itemSize = itemsList.size();
		}

		for (int i = 0; i < itemSize; i++) {
			HashMap<String, String> thisMap = itemsList.get(i);
			Log.i(TAG, "getIntentList===thisMap===" + thisMap);

			if (thisMap != null) {

				// "title", "icon" and "layout" are read with toString, so every item must define
				// them, while "id" and "name" go through MapUtils.getString.
				String title = thisMap.get("title").toString();

				IntentObject intentObj = new IntentObject();

				intentObj.thisAttID = MapUtils.getString(thisMap, "id");
				intentObj.name = MapUtils.getString(thisMap, "name");
				intentObj.resID = InfoHelper.getResID(mContext, thisMap.get(
						"icon").toString());
				intentObj.layoutID = InfoHelper.getLayoutID(mContext, thisMap
						.get("layout").toString());
				intentObj.title = title;

				intentObj.description = title;

				// A "uri" entry takes precedence and yields an ACTION_VIEW intent; otherwise
				// "activity" names a class to launch, and an item with neither is still added with
				// no intent assigned here.
				if (thisMap.containsKey("uri")) {

					intentObj.intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(thisMap.get("uri").toString()));

				} else if (thisMap.containsKey("activity")) {

					// If the named class cannot be loaded, the exception is swallowed and the item
					// is still added without an intent.
					try {

						Intent intent = new Intent(this, Class.forName(thisMap
								.get("activity").toString()));

						// The "param" string is parsed by ReaderHelper.getParamMap into key/value
						// pairs that all become string extras.
						if (thisMap.containsKey("param")) {
							Bundle bundle = new Bundle();
							HashMap<String, String> paramMap = ReaderHelper
									.getParamMap(thisMap.get("param")
											.toString());

							
							Iterator<?> iter = paramMap.entrySet().iterator();
							while (iter.hasNext()) {
								@SuppressWarnings("rawtypes")
								Map.Entry entry = (Map.Entry) iter.next();
								String key = entry.getKey().toString();
								Log.i(TAG, "key===" + key);
								String val = entry.getValue().toString();
								bundle.putString(key, val);
							}

							intent.putExtras(bundle);
						}
						// putExtras merges this second bundle into the extras already set, so the
						// param values stay and thisAttID is added beside them.
						Bundle bundle = new Bundle();
						bundle.putString("thisAttID", intentObj.thisAttID);
						intent.putExtras(bundle);

						intentObj.intent = intent;

					} catch (ClassNotFoundException e) {
					}
				}
				intentList.add(intentObj);

			}

		}
		return intentList;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the GlobalLabel check is false, the key goes straight to the default handling.
		if (GlobalLabel.IsForbidenMoreActivityOnKeyDown()) {

			// Requiring a repeat count of 0 keeps a held back key from opening a new dialog on
			// each repeat.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {

				DialogUtils.DialogCallBack callback = new DialogUtils.DialogCallBack() {

					@Override
					public void callBack() {

						readApp.finishAll();
					}

				};

				dialogBuilder(instance,
						getString(R.string.exit_dialog_title),
						getString(R.string.exit_dialog_message), callback);

				// Returning true consumes the key, so the activity stays open until the user
				// answers the dialog.
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
