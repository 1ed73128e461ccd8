/*
 * Shows the local service columns under a parent column as a list of rows, where each row embeds a
 * grid of that column's own child columns. onCreateView inflates the layout and builds a city
 * query suffix from saved preferences. It then starts MyAsyncTask, which loads the child columns
 * through ReaderHelper, generating them from the column server when none are stored. From its
 * background thread, MyAsyncTask starts AsyncDownloadTask, which refreshes the same data and
 * writes each child list to a per-column cache file. When loading ends, MyListAdapter binds the
 * rows, and a grid click opens a deep link with the city suffix appended, a web view activity, or
 * a news list, depending on the link and column style. The fields columns, itemColumns and
 * zone_code_life_pay_for_city are shared between the tasks and the adapters.
 */
package com.quavanex.xhbycm.sideshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.util.GsonUtils;
import com.quavanex.xhbycm.view.ListViewOfNews;
import com.quavanex.xhbycm.view.MyGridView;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.mobclick.android.MobclickAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 新华便民的本地服务
 * 
 */
@SuppressLint("NewApi")
public class SideXHLocalServiceFragment extends Fragment {

	private String TAG = "SideXHLocalServiceFragment";
	private Activity activity;
	private Context mContext;
	private ListViewOfNews listView;
	private MyListAdapter adapter;
	private NfProgressBar progress;
	
	private ImageLoader imageLoader ;
	private ImageLoadingListener animateFirstListener ;
	
	private ReaderApplication readApp = null;	
	
	/**
	 * Read from the "thisAttID" argument and defaults to 0 when absent; it is both the parent id
	 * for column queries and the name of the cache subdirectory.
	 */
	private int theParentColumnId = 0;//当前的栏目ID
	private String theParentColumnName = "";

	/**
	 * Written by MyAsyncTask on a background thread and read by MyListAdapter only after
	 * onPostExecute; the list's row count is its size.
	 */
	private ArrayList<Column> columns = new ArrayList<Column>();
	/**
	 * Reassigned both in the background loop and in MyListAdapter.getView; each MyGridViewAdapter
	 * keeps the reference it was built with, so later reassignment does not change an existing
	 * grid.
	 */
	private ArrayList<Column> itemColumns = new ArrayList<Column>();
	
	/**
	 * Filled by MyAsyncTask, keyed by child column id, with the child list it found for that id.
	 */
	private HashMap<Integer, ArrayList<Column>> allItemColums = new HashMap<Integer, ArrayList<Column>>(); 
	
	private HomeSideShowView myMoveView;//MyMoveView对象
	
	public int fontStyle;//字体大小fontsytle：小 默认 大
	private SharedPreferences fontStyleMsg; //保存字体sytle大小的值
	
	private ArrayList<Column> tempColumn = new ArrayList<Column>();
	
	/**
	 * Null until initLifePayData runs in onCreateView; it is already percent-encoded so it can be
	 * appended straight onto a deep link.
	 */
	private String zone_code_life_pay_for_city = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		activity = getActivity();
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		
		// getArguments() must not be null here; the parcel is later forwarded unchanged to
		// SideNewsListActivity.
		myMoveView = (HomeSideShowView)getArguments().getParcelable("myMoveView");
		
		if (activity instanceof BaseSlidingFragmentActivity) {
			BaseSlidingFragmentActivity fca = (BaseSlidingFragmentActivity) activity;
			// Margin mode limits dragging the sliding menu to the screen edge.
			fca.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);  //关闭滑动菜单的默认滑动。
		}
		
		//取得字号信息
		this.fontStyleMsg = activity.getSharedPreferences("fontSytleMsg", Context.MODE_PRIVATE);
		// Defaults to 0 when no font style was ever saved.
		this.fontStyle = this.fontStyleMsg.getInt("fontSytle", 0);
		
		getParentColumnInfo();
		
		HomeSideShowActivity.isMainView  = false;
	}
	
	
	/**
	 * 取得父级栏目的信息：id和名称
	 */
	private void getParentColumnInfo(){
		
		Bundle bundle = getArguments();
		// Missing keys fall back to id 0 and an empty name instead of failing.
		theParentColumnId = bundle.containsKey("thisAttID") ? bundle.getInt("thisAttID") : 0;
		theParentColumnName = bundle.containsKey("theParentColumnName") ? bundle.getString("theParentColumnName") : "";

		// The null check covers a key that is present but maps to null.
		if(theParentColumnName != null) theParentColumnName = theParentColumnName.trim();
		
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.xhlocalservice, container, false);
		initView(view);
		initLifePayData();
		
		MyAsyncTask task = new MyAsyncTask();
		// From API 13 on, execute() queues tasks on one serial executor, so the thread pool
		// executor is used to keep this load from waiting behind other tasks.
		if(Build.VERSION.SDK_INT <= 12){
			task.execute();
		}else{
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		return view;
	}


	private void initView(View view) {
		imageLoader = ImageLoader.getInstance() ;
		animateFirstListener = new AnimateFirstDisplayListener() ;
		// When offline, the loader is told to refuse network downloads, so images come only from
		// its caches.
		imageLoader.denyNetworkDownloads(   (!HTTPUtils.isOnline(mContext))	);
		
		listView = (ListViewOfNews) view.findViewById(R.id.xhlocal_list);
		progress = (NfProgressBar) view.findViewById(R.id.progressinner);
	}
	
	//初始化服务类型：例如城市与城市代码等等
	private void initLifePayData(){
		
		String encodeCityName = null;
		String encodeCityCode = null;
		String[] lifePayCityName = this.getResources().getStringArray(R.array.city_services_name);
		String[] lifePayCityCode = this.getResources().getStringArray(R.array.city_services_code);
		// The saved city falls back to a fixed default name when the preference is missing or
		// empty.
		String tureCityNameTemp = mContext.getSharedPreferences("readerMsg",Context.MODE_PRIVATE).getString("TureSavedCity","南京");
		if(tureCityNameTemp == null || tureCityNameTemp.equals("")){
			tureCityNameTemp = "南京";
		}
		if (tureCityNameTemp != null && !tureCityNameTemp.equals("")){
			// The name and code arrays are used as parallel arrays. Each non-matching pass resets
			// to entry 0, and a match overwrites that and breaks; for example, if the saved city
			// is entry 2, passes 0 and 1 pick entry 0 and pass 2 picks entry 2. With no match,
			// entry 0 wins.
			for(int i=0;i<lifePayCityName.length;i++){
				if(tureCityNameTemp.equals(lifePayCityName[i])){
					encodeCityName = EncodeCityName(lifePayCityName[i]);
					encodeCityCode = lifePayCityCode[i];
					break;
				}else{
					encodeCityName = EncodeCityName(lifePayCityName[0]);
					encodeCityCode = lifePayCityCode[0];
				}
			}
		}else{
			encodeCityName = EncodeCityName(lifePayCityName[0]);
			encodeCityCode = lifePayCityCode[0];
		}
		// "%3D" and "%26" are encoded '=' and '&'. For code 100 and encoded name N, the result is
		// "adcode%3D100%26city%3DN%26instId%3D", ending with an empty instId value.
		zone_code_life_pay_for_city="adcode%3D"+encodeCityCode+"%26city%3D"+encodeCityName+"%26instId%3D";
	}
	
	//检测支付宝客户端是否已安装
	private boolean alipayIsInstalled(Context cont, String packageName) {
		// Scans every installed package with a case-insensitive name compare; an empty package
		// list gives false.
		final PackageManager packageManager = cont.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		boolean result=false;
		for (int i = 0; i < pinfo.size(); i++) {
			if(pinfo.get(i).packageName.equalsIgnoreCase(packageName)){
				result=true;
				break;
			}
		}
		return result;
	}
	
	// 对城市名进行UTF-8的URL编码
    private String EncodeCityName(String cityName) {
        String encodeStr ;
        try {
        	// URLEncoder also turns spaces into '+'. UTF-8 is always supported on Java, so the
        	// fixed pre-encoded fallback in the catch block is only a guard.
        	encodeStr = URLEncoder.encode(cityName,"UTF-8");
        	Log.i(TAG, TAG + "-encodeStr-" + encodeStr);
        } catch (UnsupportedEncodingException e) {
          encodeStr = "%e5%8d%97%e4%ba%ac";
        } 
        return encodeStr;
    }
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so every listener instance shares it and the fade plays once per URI for the
		 * life of the process; it is wrapped as a synchronized list.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			// A recycled view showing an already seen URI skips the 100 ms fade and appears at
			// once.
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (loadedImage != null && firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}
	
	private class MyAsyncTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			progress.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			
			// Stored columns are tried first; if there are none, they are generated from the
			// column server and read again.
			columns = ReaderHelper.getColumnsByAttId(mContext, ReaderApplication.siteid, theParentColumnId);
			
			if (columns == null || columns.size() == 0) {
				ReaderHelper.columnsDocGenerate(mContext,readApp.columnServer,
						ReaderApplication.siteid, theParentColumnId, 0L);
				columns = ReaderHelper.getColumnsByAttId(mContext, ReaderApplication.siteid, theParentColumnId);
			}
			
			if(columns != null && columns.size() > 0){
				for (int i = 0; i < columns.size(); i++) {
					int columnId = columns.get(i).getColumnID();
					
					// The cache file is tried first; an empty result, whether from a missing file
					// or unparsed content, falls back to generating from the server.
					itemColumns = getLocalItemColumns( columnId);
					
					if( itemColumns.size() == 0){
						ReaderHelper.columnsDocGenerate(mContext,readApp.columnServer,
								ReaderApplication.siteid, columnId, 0L);
						itemColumns = ReaderHelper.getColumnsByAttId(mContext,ReaderApplication.siteid, columnId);
					}
					
					allItemColums.put(columnId, itemColumns );
				}
			}
			
			//启动异步下载线程，更新本地缓存数据
			AsyncDownloadTask downloadtask = new AsyncDownloadTask();
			if(Build.VERSION.SDK_INT <= 12){
				downloadtask.execute();
			}else{
				downloadtask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			
			return null;
		}
		
		
		private ArrayList<Column> getLocalItemColumns(int id){
			ArrayList<Column> ics = new ArrayList<Column>();
			// The path is "<parent id>/service" with the child column id as the file name, the
			// same path AsyncDownloadTask writes.
			File file = FileUtils.getFile(mContext, theParentColumnId+File.separator + "service", id+"", FileUtils.STORE_PLACE_PHONE);
			if(file.exists()){
				String columnstr = FileUtils.readJS(file);
				if(columnstr!=null){
					// The content is parsed only when columns is non-empty, which always holds
					// here because the caller loops over a non-empty list.
					if(!columns.isEmpty()){
						ics = GsonUtils.string2arrayList(columnstr);
					}
				}
			}
			
			return ics;
		}
		

		@Override
		protected void onPostExecute(Void result) {
			progress.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// With no columns a toast is shown and the list is made visible with no adapter set.
			if(columns != null && columns.size()>0){
				adapter = new MyListAdapter() ;
				listView.setAdapter(adapter);
			}else{
				Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
			}
			
		}
		
	}
	
	
	//异步下载ListView的每个Item需要的数据
	private class AsyncDownloadTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
		
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			// Unlike MyAsyncTask, this always regenerates from the server before reading, whatever
			// is already stored.
			ReaderHelper.columnsDocGenerate(mContext,readApp.columnServer,
					ReaderApplication.siteid, theParentColumnId, 0L);
			ArrayList<Column> newColumns = ReaderHelper.getColumnsByAttId(mContext, ReaderApplication.siteid, theParentColumnId);
			
			if(null != newColumns && newColumns.size() >0){
				for (int i = 0; i < newColumns.size(); i++) {
					int columnId = newColumns.get(i).getColumnID();
					
					//先下载网络更新数据，然后从本地取数据
					ReaderHelper.columnsDocGenerate(mContext,readApp.columnServer,
							ReaderApplication.siteid, columnId, 0L);
					ArrayList<Column> newItemColumns = ReaderHelper.getColumnsByAttId(mContext,
							ReaderApplication.siteid, columnId);
					
					// Serializes each refreshed child list to JSON and overwrites that column's
					// cache file, which the next getLocalItemColumns call reads.
					String columnsJson = GsonUtils.arrayList2String(newItemColumns);
					Log.i(TAG, "above===" + columnsJson);
					FileUtils.writeFile(mContext, theParentColumnId+ File.separator + "service", columnId+"", columnsJson.getBytes(), FileUtils.STORE_PLACE_PHONE);
				}
				
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			
		}
	}
	
	
	private class MyListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null list yields zero rows instead of throwing.
			return columns == null ? 0 :columns.size();
		}

		@Override
		public Object getItem(int position) {
			return columns.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// convertView is not reused, so every call inflates a fresh row and builds a new grid
			// for it.
			View view  = View.inflate(mContext, R.layout.xhlocalservice_listitem, null);
			
			TextView title = (TextView) view.findViewById(R.id.xhlocal_item_title);
			ImageView topImage = (ImageView) view.findViewById(R.id.xhlocal_item_image);
			MyGridView gridView =  (MyGridView) view.findViewById(R.id.xhlocal_item_gv);
			
			FrameLayout layout = (FrameLayout) view.findViewById(R.id.xhlocal_item_top);
			
			Column column = columns.get(position);
			if(column != null){
				// With only one top-level column, the row header's title and image are hidden and
				// the row shows just its grid.
				if(columns.size() >1){
					title.setText(column.getColumnName());
					String imageUrl = column.getColumnImgUrl() ;
					if (!StringUtils.isBlank(imageUrl) )
					{
						imageLoader.displayImage(imageUrl, topImage, null, animateFirstListener);
					} else {
						topImage.setVisibility(View.INVISIBLE);
					}
					
				}else{
					title.setVisibility(View.GONE);
					topImage.setVisibility(View.GONE);
				}
				
				int columnId = column.getColumnID();
				// The grid data is read from the stored columns for this id, not from the cache
				// file or allItemColums.
				itemColumns = ReaderHelper.getColumnsByAttId(mContext,ReaderApplication.siteid, columnId);

				for (int i = 0; i < columns.size(); i++) {
					Log.e(TAG, TAG+"MyListAdapter-getView-columns:"+columns.get(i).getColumnName());
				}
				
				for (int i = 0; i < itemColumns.size(); i++) {
					Log.e(TAG, TAG+"MyListAdapter-getView-itemColumns:"+itemColumns.get(i).getColumnName()+" , "+itemColumns.get(i).getColumnStyle());
				}
				
				MyGridViewAdapter adapter = new MyGridViewAdapter(itemColumns);
				
				gridView.setAdapter(adapter);
				
			}
			
			return view;
		}
		
	}
	
	
	//设置列表中没个Item的gridview的数据adapter
	class MyGridViewAdapter extends BaseAdapter{

		/**
		 * This field hides the outer itemColumns, so the grid always reads the list passed to the
		 * constructor.
		 */
		private ArrayList<Column> itemColumns = new ArrayList<Column>();
		
		public MyGridViewAdapter(ArrayList<Column> items){
			this.itemColumns = items;
		}
		
		@Override
		public int getCount() {
			return itemColumns == null ? 0 : itemColumns.size();
		}

		@Override
		public Object getItem(int position) {
			return itemColumns.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View view = View.inflate(mContext, R.layout.xhlocal_grid_item, null);
			
			ImageView imageView = (ImageView) view.findViewById(R.id.xhlocal_griditem_image);
			TextView title = (TextView) view.findViewById(R.id.xhlocal_griditem_title);
			Column column = itemColumns.get(position);
			if(column != null){
				
				String imageUrl = column.getColumnImgUrl() ;
				if (!StringUtils.isBlank(imageUrl) )
				{
					imageLoader.displayImage(imageUrl, imageView, null, animateFirstListener);
				} else {
					// INVISIBLE rather than GONE keeps the image's space, so grid cells stay the
					// same size.
					imageView.setVisibility(View.INVISIBLE);
				}
				
				title.setText(column.getColumnName());
				
				
			}
			
			
			// The checks run in a fixed order: the deep link prefix first, then the https gateway
			// prefix, then style 206, then a news list. A link with the gateway prefix and style
			// 206 therefore takes the second branch; both branches open the same activity with the
			// same extras.
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.i(TAG,"点击了" + column.getColumnName()+",栏目类型===" + column.getColumnType());

					// Logs an analytics event labelled "name_id" for the clicked column.
					MobclickAgent.onEvent(mContext, "service_column_click", column.getColumnName() + "_" + column.getColumnID());

					int columnType = column.getColumnStyle();
					String alipay_life_pay_link = column.getLinkUrl();
					Log.i(TAG, "alipay_life_pay_link===" + alipay_life_pay_link);
					
					if(alipay_life_pay_link != null && alipay_life_pay_link.startsWith("alipays://platformapi/startapp")){
						
		                StringBuffer life_pay_url=new StringBuffer();
						// The suffix is appended as is, so the stored link must already end where
						// the encoded parameter chain continues.
						life_pay_url.append(alipay_life_pay_link).append(zone_code_life_pay_for_city);
						//启动支付宝Activity
						if(alipayIsInstalled(mContext,"com.eg.android.AlipayGphone")){
						    Log.i(TAG, "life_pay_url===" + life_pay_url.toString());
				      		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(life_pay_url.toString() ));
				      		startActivity(intent);
				      		Toast.makeText(mContext, "正在跳转到支付宝客户端", Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(mContext, "您没有安装支付宝客户端，请安装支付宝客户端以后再试!", Toast.LENGTH_SHORT).show();
						}
						
					}else if(alipay_life_pay_link != null && alipay_life_pay_link.startsWith("https://mapi.alipay.com/gateway.do")){

						String columnValue = column.getLinkUrl();
						Log.i(TAG, "columnValue===" + columnValue);

						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("thisAttID", String.valueOf(column.getColumnID()));
						bundle.putString("url", columnValue );
						bundle.putString("columnName", column.getColumnName());
						intent.putExtras(bundle);
						intent.setClass(activity, SideOutWebViewActivitySpecial.class);
						// The column name is stored on the application object before the activity
						// starts.
						readApp.thisAttName = column.getColumnName();
						activity.startActivity(intent);
						
					}else if (columnType == 206) {
						String columnValue = column.getLinkUrl();
						Log.i(TAG, "columnValue===" + columnValue);

						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("thisAttID", String.valueOf(column.getColumnID()));
						bundle.putString("url", columnValue );
						bundle.putString("columnName", column.getColumnName());
						intent.putExtras(bundle);
						intent.setClass(activity, SideOutWebViewActivitySpecial.class);
						readApp.thisAttName = column.getColumnName();
						activity.startActivity(intent);

					} else {
						Intent it = new Intent();
						Bundle bdl = new Bundle();
						bdl.putString("thisAttID", ""+column.getColumnID());
						bdl.putString("notAgainShowTitleBar", "true");
						// Forwards the parcel received in the fragment arguments, along with
						// "notAgainShowTitleBar" set to the string "true".
						bdl.putParcelable("myMoveView", myMoveView);//传递MyMoveView对象
						it.putExtras(bdl);
						it.setClass(activity.getBaseContext(), SideNewsListActivity.class);
						
						readApp.thisAttName = column.getColumnName();
						activity.startActivity(it);
					}
				}
			});
			
			return view;
		}
		
	}
	

}
