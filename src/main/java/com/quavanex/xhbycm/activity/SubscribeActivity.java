/*
 * Shows the child columns of one parent column and lets the user subscribe to or unsubscribe from
 * each. onCreate reads the parent id from the intent and starts SubscribeAsyncTask. In the
 * background, that task fills localColumns from the subscribed channels, regenerates and reads the
 * server columns into ServerColumns, and writes them back as channel records. Unless the task
 * returns -1, initData attaches an adapter that draws ServerColumns and marks rows found in
 * localColumns as subscribed. A tap flips that membership, swaps the add/remove icons and updates
 * the channel record. The adapter reads ServerColumns, so it must not be attached before the task
 * has assigned it.
 */
package com.quavanex.xhbycm.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.ChannelItem;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.dao.ChannelManage;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.view.NfProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 功能：订阅管理界面
 * 
 */
public class SubscribeActivity extends BaseActivity {

	/**
	 * Static flag visible to other screens; any row tap sets it true and nothing in this class
	 * resets it.
	 */
	public static boolean isChange = false;
	private ListView listView;
	private RelativeLayout backBtn;
	private TextView titleText;
	private SubscribeAdapter adapter;
	private ArrayList<Column> localColumns;// 已订阅栏目
	private ArrayList<Column> ServerColumns;// 服务器获取栏目

	private NfProgressBar progressBar;

	private int theParentColumnId;// 父栏目id

	/**
	 * Scratch list reused by saveNewColumnToDb, cleared and refilled on each call.
	 */
	private ArrayList<Column> newColumnsList = new ArrayList<Column>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_subscribe);
		mContext = getApplicationContext();
		instance = this;
		readApp = (ReaderApplication) getApplication();
		// A missing key falls back to 0, but if the intent carries no extras bundle at all,
		// getExtras() returns null and this line throws.
		theParentColumnId = (int) getIntent().getExtras().getInt("theParentColumnId", 0);
		initView();
		// Started after initView so progressBar already exists when onPreExecute shows it.
		new SubscribeAsyncTask().execute();
	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("订阅管理");
		listView = (ListView) findViewById(R.id.subscribe_listview);

		backBtn = (RelativeLayout) findViewById(R.id.backBtn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		progressBar = (NfProgressBar) findViewById(R.id.subscribe_pb);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private class SubscribeAsyncTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			List<ChannelItem> listItem = ChannelManage.getInstance().getSubColumn();
			if (localColumns == null) {
				localColumns = new ArrayList<Column>();
			}
			// Cleared so that running the task again does not duplicate subscribed columns.
			localColumns.clear();
			if (listItem != null && listItem.size() > 0) {
				for (ChannelItem channelItem : listItem) {

					localColumns.add(ChannelManage.getInstance().channelItemToColumn(channelItem));
				}
			}
			
			// The result only decides whether the list is shown; the server columns below are read
			// and saved whatever it is.
			int result = ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer, ReaderApplication.siteid,
					theParentColumnId, 0);
			Log.i("theParentColumnId", "AAA-theParentColumnId:" + theParentColumnId);
			ServerColumns = ReaderHelper.getColumnsByAttId(mContext, ReaderApplication.siteid, theParentColumnId);
			saveNewColumnToDb(ServerColumns);
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			progressBar.setVisibility(View.GONE);
			// Only -1 suppresses the list; any other value, including other negatives, attaches
			// the adapter.
			if (result != -1) {
				initData();
			}

		}
	}

	/**
	 * 转换并保存新数据
	 * 
	 */
	public void saveNewColumnToDb(ArrayList<Column> columns) {
		if (newColumnsList == null) {
			newColumnsList = new ArrayList<Column>();
		}
		newColumnsList.clear();
		// Copies the ServerColumns field, which is the same list passed in at the only call here.
		newColumnsList.addAll(ServerColumns);
		List<ChannelItem> channellist = changeColumnToChannel(newColumnsList);
		// changeColumnToChannel returns null for a null or empty list, so an empty server list
		// writes nothing.
		if (channellist != null) {
			ChannelManage.getInstance().saveOrUpdateOtherChannel(channellist);
		}
	}

	/**
	 * 转换
	 */
	public List<ChannelItem> changeColumnToChannel(ArrayList<Column> source) {

		// Each column is built as unsubscribed ("0"). If a stored channel with the same column id
		// exists, its order id and selected value are copied over, so saving server data keeps the
		// user's existing subscription and ordering.
		List<ChannelItem> desColumns = new ArrayList<ChannelItem>();
		if (source != null && source.size() > 0) {
			for (Column model : source) {
				ChannelItem desModel = null;
				String isSubscribe = "0";
				desModel = ChannelManage.getInstance().columnToChannel(model, isSubscribe, "1");
				List<ChannelItem> list = ChannelManage.getInstance().loadChannelItem(String.valueOf(model.getColumnID()));
				if (list != null && list.size() > 0) {
					desModel.setOrderId(list.get(0).getOrderId());
					desModel.setSelected(list.get(0).getSelected());

				}
				desColumns.add(desModel);
			}
			return desColumns;
		} else {
			// Null, not an empty list, is the signal for no input; callers must check for it.
			return null;
		}

	}

	/**
	 * 检查获取栏目返回的值有无问题
	 */
	public boolean checkValue(String checkValue) {

		// Returns true only for a non-null value that is neither empty nor "null" in any letter
		// case. For example, "NULL" gives false, while " " gives true.
		if (null != checkValue && !("null").equalsIgnoreCase(checkValue) && !("").equals(checkValue)) {
			return true;
		} else
			return false;
	}

	private void initData() {
		adapter = new SubscribeAdapter();
		listView.setAdapter(adapter);

		// 监听订阅列表的点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				isChange = true;
				// The ViewHolder was stored as the row's tag in getView, so the icons toggled here
				// belong to the tapped row.
				ViewHolder holder = (ViewHolder) view.getTag();
				ChannelItem channelItem = null;
				Column column = (Column) adapter.getItem(position);
				Log.i("AAA", "AAA---column-id:" + column.columnID);
				if (localColumns != null) {
					// Membership depends on Column's equals, because server and local columns are
					// separately built objects.
					if (localColumns.contains(column)) {
						localColumns.remove(column);
						holder.removeBtn.setVisibility(View.GONE);
						holder.addBtn.setVisibility(View.VISIBLE);
						// The second argument is the isSubscribe value: "0" when removed and "1"
						// when added, the same form changeColumnToChannel uses.
						channelItem = ChannelManage.getInstance().columnToChannel(column, "0", "1");

					} else {
						localColumns.add(column);
						holder.addBtn.setVisibility(View.GONE);
						holder.removeBtn.setVisibility(View.VISIBLE);
						channelItem = ChannelManage.getInstance().columnToChannel(column, "1", "1");
					}
				}
				// The stored order id is copied so that toggling a subscription does not move the
				// channel's position.
				List<ChannelItem> list = ChannelManage.getInstance().loadChannelItem(String.valueOf(column.getColumnID()));
				if (list != null && list.size() > 0) {
					channelItem.setOrderId(list.get(0).getOrderId());
				}
				ChannelManage.getInstance().updateChannel(channelItem);
			}

		});
	}

	/**
	 * Draws one row per entry of ServerColumns; the holder field only keeps the holder of the row
	 * bound last.
	 */
	private class SubscribeAdapter extends BaseAdapter {

		private ViewHolder holder;
		private ImageLoader imageLoader = ImageLoader.getInstance();
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		public SubscribeAdapter() {
			// Network downloads are allowed or denied once, from the connection state when the
			// adapter is created, and not rechecked later.
			imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));

		}

		@Override
		public int getCount() {
			// Safe to call only after the task has assigned ServerColumns, which is why initData
			// runs from onPostExecute.
			return ServerColumns.size();
		}

		@Override
		public Object getItem(int position) {
			return ServerColumns.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(instance, R.layout.subscribe_list_item, null);

				holder = new ViewHolder();
				holder.columnImg = (ImageView) convertView.findViewById(R.id.subscribe_list_item_img);
				holder.columnTitle = (TextView) convertView.findViewById(R.id.subscribe_list_item_title);
				holder.columnAbs = (TextView) convertView.findViewById(R.id.subscribe_list_item_abs);
				holder.addBtn = (ImageView) convertView.findViewById(R.id.subscribe_list_item_addbtn);
				holder.removeBtn = (ImageView) convertView.findViewById(R.id.subscribe_list_item_removebtn);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Column column = ServerColumns.get(position);
			holder.columnTitle.setText(column.getColumnName());
			holder.columnAbs.setText(column.getDescription());
			if (!StringUtils.isBlank(column.getColumnImgUrl())) {
				imageLoader.displayImage(column.getColumnImgUrl(), holder.columnImg, null, animateFirstListener);
			} else {
				// A blank URL falls back to a local drawable, so a recycled row does not keep the
				// previous column's image.
				holder.columnImg.setImageResource(R.drawable.usercenter_infor);
			}
			// Both icons are set every time because recycled rows carry the visibility from their
			// last use.
			if (localColumns != null && localColumns.contains(column)) {
				holder.addBtn.setVisibility(View.GONE);
				holder.removeBtn.setVisibility(View.VISIBLE);
			} else {
				holder.removeBtn.setVisibility(View.GONE);
				holder.addBtn.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

	}

	// 序列化相关实现
	private void serializeLocalColumns() {
		// Built from the same parts as in deserializeLocalColumns, so both read and write one file
		// per site and parent. For example, parent 5 uses folder "FounderReader/5".
		String fileName = ReaderHelper.getColumnFileName("getColumns", ReaderApplication.siteid, theParentColumnId) + "_subscribe";
		String folderName = "FounderReader" + File.separator + theParentColumnId;
		File dataFile = FileUtils.getFile(instance, folderName, fileName, FileUtils.getStorePlace());
		ObjectOutputStream output = null;
		try {
			output = new ObjectOutputStream(new FileOutputStream(dataFile));
			// Writing the list requires every Column in it to be serializable; failures are only
			// printed.
			output.writeObject(localColumns);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 反序列化相关实现
	@SuppressWarnings("unchecked")
	private ArrayList<Column> deserializeLocalColumns() {
		String fileName = ReaderHelper.getColumnFileName("getColumns", ReaderApplication.siteid, theParentColumnId) + "_subscribe";
		String folderName = "FounderReader" + File.separator + theParentColumnId;
		File dataFile = FileUtils.getFile(instance, folderName, fileName, FileUtils.getStorePlace());
		ObjectInputStream input = null;
		// Starts empty, so any read or class failure below returns an empty list instead of null.
		ArrayList<Column> tempColumns = new ArrayList<Column>();
		try {
			input = new ObjectInputStream(new FileInputStream(dataFile));
			tempColumns = (ArrayList<Column>) input.readObject();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		for (int i = 0; i < tempColumns.size(); i++) {
			Log.i("AAA", "AAA--subcribe-theParentColumnId:" + theParentColumnId);
			Log.i("AAA", "AAA--subcribe-columns:" + tempColumns.get(i).toString());
		}
		return tempColumns;
	}

	/**
	 * Caches a row's child views so getView and the click handler avoid repeated findViewById
	 * calls.
	 */
	private class ViewHolder {
		TextView columnTitle;
		TextView columnAbs;
		ImageView addBtn;
		ImageView removeBtn;
		ImageView columnImg;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so it is shared by every listener for the whole process. An
		 * image faded in once is never animated again, even on a later screen.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			// A 100 ms fade runs only when a bitmap arrived and its URI has not been displayed
			// before.
			if (loadedImage != null && firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}
}
