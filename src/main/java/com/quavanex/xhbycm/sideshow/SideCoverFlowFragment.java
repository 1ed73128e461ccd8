/*
 * Shows the issues of a parent column as a cover-flow gallery with the selected issue's journal
 * name above it. onCreateView reads the "thisAttID" argument into the static theParentColumnId and
 * starts PdfColumnsDownThread. The thread refreshes the column JSON from the server when there is
 * network, then loads the issue list from the local database into the static columnpdfList. It
 * signals handler with 1 for a non-empty list or -1 otherwise. The handler hides the progress bar
 * and either shows a network-error toast or attaches CoverAdapter and the selection listener, both
 * of which index columnpdfList.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanex.dpsstore.DbCrudServer;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.ColumnPdf;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.view.CoverFlow;

import java.util.ArrayList;
import java.util.Map;

/**
 * 3D 画廊
 * 
 */
public class SideCoverFlowFragment extends Fragment {

	String ArticleID;
	String ArticleTitle;
	String HotArea;
	private CoverFlow galleryFlow;
	private TextView mTextView;
	private Context mContext;
	private Activity activity;
	private View view;
	private int widthLayout;
	// 当前父ID
	public static int theParentColumnId = 0;
	//期刊列表
	public static ArrayList<ColumnPdf> columnpdfList = null;
	private ProgressBar progress;
	Map<String, Object> newspaperMap;
	private String TAG = "SideCoverFlowFragment";
	private ReaderApplication readApp = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		activity = getActivity();
		readApp = (ReaderApplication) activity.getApplication();
		// Only a sliding-menu host is touched, and margin mode lets the menu be dragged only from
		// the screen edge.
		if(activity instanceof BaseSlidingFragmentActivity){
			((BaseSlidingFragmentActivity) activity).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}
		view = inflater.inflate(R.layout.layout_gallery, container, false);
		HomeSideShowActivity.isMainView = false;
		progress = (ProgressBar)view.findViewById(R.id.side_coverflow_progress);
		// Screen width in pixels, used by CoverAdapter to size each cover.
		widthLayout = ((ReaderApplication) activity.getApplication()).screenWidth;
		theParentColumnId = getArguments().getInt("thisAttID");
		Log.i(TAG, "CoverFlowActivity===theParentColumnId====" + theParentColumnId);
		new Thread(new PdfColumnsDownThread()).start();
		
		return view;

	}
	
	/**
	 * Created on the thread that builds the fragment, so its messages and posted runnables run
	 * there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progress.setVisibility(View.GONE);
			switch (msg.what) {
			// Sent for a null or empty issue list, so the toast also shows when the network is up
			// but nothing is stored.
			case -1:
				Toast.makeText(mContext, mContext.getResources().getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// Gallery views are looked up only after the list has arrived.
				galleryFlow = (CoverFlow) view
						.findViewById(R.id.Gallery);
				mTextView = (TextView) view.findViewById(R.id.ColumnName);
				galleryFlow.setAdapter(new CoverAdapter());
				setOnItemListener();
				break;
			default:
				break;
			}
		}

	};


	private void setOnItemListener() {
		this.galleryFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

			}
		});

		this.galleryFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The position maps straight into columnpdfList because CoverAdapter uses the same
				// order.
				mTextView.setText(columnpdfList.get(position).journalName);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	

	/** 封面：每期刊物一张，顺序同 columnpdfList */
	class CoverAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return columnpdfList.size();
		}

		@Override
		public Object getItem(int position) {
			return columnpdfList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return columnpdfList.get(position).journalID;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled ImageView when one is given. Example: with a 720-pixel width, each
			// cover is 360 by 480.
			ImageView cover = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
			cover.setLayoutParams(new Gallery.LayoutParams(widthLayout / 2, widthLayout * 2 / 3));
			cover.setScaleType(ImageView.ScaleType.FIT_XY);
			// The default image stays visible until ImageLoader delivers the cover from coverPath.
			cover.setImageResource(R.drawable.list_image_default);
			ImageLoader.getInstance().displayImage(columnpdfList.get(position).coverPath, cover);
			return cover;
		}
	}

	class PdfColumnsDownThread implements Runnable {
		@Override
		public void run() {
			// This runs on the worker thread started in onCreateView, so the view change is posted to the UI thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					progress.setVisibility(View.VISIBLE);
				}
			});
			if (InfoHelper.checkNetWork(mContext)) {
				// Regenerates the parent column's issue data from the original-style server before
				// the database read below.
				ReaderHelper.ColumnsOriginalJsonGenerate(mContext, readApp.originalstyleServer, theParentColumnId);
			}
			
			columnpdfList = DbCrudServer.getInstance(mContext) 
					.getColumnpdfList();
			DbCrudServer.getInstance(mContext).getAllIssueData();
			// Only a list with at least one issue builds the gallery; anything else takes the
			// error path.
			if (columnpdfList != null && columnpdfList.size() != 0) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(-1);
			}
		}
	}
	
}
