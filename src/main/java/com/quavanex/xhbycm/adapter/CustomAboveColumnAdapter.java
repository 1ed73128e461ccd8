/*
 * Backs the upper grid of chosen columns in a column-customizing screen. It is paired with a lower
 * grid of unchosen columns, whose adapter and GridView are handed in through setters. While the
 * static isLong flag is on, every item after the first shows a delete icon. Tapping the icon moves
 * that column into the shared underColumns list, refreshes both grids and rewrites both lists to
 * local files under the parent column id. The static currentIndex marks the highlighted item and
 * is shared by every instance, so it is corrected here when an item at or before it is removed.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.firstissue.HomeMainView;
import com.quavanex.xhbycm.util.GsonUtils;
import com.quavanex.xhbycm.view.DragGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class CustomAboveColumnAdapter extends BaseAdapter {
	private ArrayList<Column> columns = new ArrayList<Column>();
	private int mHidePosition = -1; // 表示拖动item的position
	protected String TAG = "CustomAboveColumnAdapter";
	private Context mContext;
	private LayoutInflater mInflater;
	private int theParentColumnId;

	public static boolean isLong = false;// 是否开始编辑
	public static int currentIndex = 0; // 重新定位长按下去的栏目
	private String selectorColumnName;// 记录选中的栏目名
	
	public ArrayList<Column> underColumns;
	public CustomUnderColumnAdapter underAdatper;
	private GridView underGridView;
	
	/**
	 * 初始化数据
	 * 
	 * @param columns
	 */
	public void setAdboveAdapterData(ArrayList<Column> columns,ArrayList<Column> underColumns) {
		// Keeps the caller's list references, so the removals and additions made on delete change
		// those same lists.
		this.columns = columns;
		this.underColumns = underColumns;
	}
	public void setUnderAdapter(CustomUnderColumnAdapter underAdatper){
		this.underAdatper = underAdatper;
	}
	public void setUnderGridView(GridView gridView){
		this.underGridView = gridView;
	}
	
	public CustomAboveColumnAdapter() {

	}

	public CustomAboveColumnAdapter(Context context, int theParentColumnId) {
		this.mContext = context;
		this.theParentColumnId = theParentColumnId;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return (columns == null) ? 0 : columns.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is not reused.
		View view = mInflater.inflate(R.layout.custom_gridview_item, parent,false);
		TextView mTextView = (TextView) view.findViewById(R.id.custom_item_text);

		ImageView image = (ImageView) view.findViewById(R.id.custom_item_image);
			
			if (currentIndex == position) {
				selectorColumnName = mTextView.getText().toString();
				mTextView.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
				mTextView.setTextColor(Color.parseColor("#13AFFD"));
			}
			// Resets an out-of-range index to the first item: with 5 columns, an index of 5 or -1
			// becomes 0.
			if (currentIndex > getCount() - 1 || currentIndex < 0) {
				currentIndex = 0;
			}
			mTextView.setText(columns.get(position).getColumnName());

			// Position 0 never gets a delete icon, so the first column can never be moved out.
			if (isLong && position > 0) {
				image.setVisibility(View.VISIBLE);
				// DragGridView.status is a single static flag that each rendered row rewrites, so
				// it ends with the value set by the last row drawn.
				DragGridView.status = true;
				
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HomeMainView.isEnterCustom = true;
						Column tempColumn = columns.get(position);
						boolean isAdd = false;
						// 如果接口中有的话，就不在再增加进来，防止重复增加
						Iterator<Column> iterator = underColumns.iterator();
						while(iterator.hasNext()){
							Column column = iterator.next();
							if(column.getColumnName().equals(tempColumn.getColumnName())){
								isAdd = true;
							}
							if(column.getColumnName().equals("测试")){
								iterator.remove();
							}
						}
						if(!isAdd){
							underColumns.add(tempColumn);
						}
						Log.i(TAG, "underColumns.size()==="+underColumns.size());
						for(int i=0;i<underColumns.size();i++){
							Log.i(TAG, "i=="+i+",=="+underColumns.get(i).toString());
						}
						if (currentIndex > -1) {
							// 上面一个栏目被移到下面一个了，更改选中名字的下标
							if (currentIndex >= position) {
								currentIndex--;
							}
						}
						
						underAdatper.setUnderAdapterData(underColumns);
						underAdatper.notifyDataSetChanged();
						
						// The column is removed only after it has been copied to the lower list
						// from this same position.
						columns.remove(position);
						// Scrolls the lower grid to its last item, where the moved column was
						// appended.
						underGridView.setSelection(underAdatper.getCount()-1);
						CustomAboveColumnAdapter.this.notifyDataSetChanged();
						
						//将下栏栏目集合序列化后存入本地
						String result = GsonUtils.arrayList2String(underColumns);
						Log.i(TAG, "result==="+result);
						// Both lists are stored as JSON under a folder made from the parent column
						// id plus CustomColumn, under the names unChosenColumn and chosenColumn.
						FileUtils.writeFile(mContext, theParentColumnId+File.separator+"CustomColumn","unChosenColumn", result.getBytes(),FileUtils.STORE_PLACE_PHONE);
						
						//将上栏栏目集合序列化后存入本地
						String aboveResult = GsonUtils.arrayList2String(columns);
						Log.i(TAG, "aboveResult==="+aboveResult);
						FileUtils.writeFile(mContext, theParentColumnId+File.separator+"CustomColumn","chosenColumn", aboveResult.getBytes(),FileUtils.STORE_PLACE_PHONE);
					}
				});
			} else {
				image.setVisibility(View.GONE);
				DragGridView.status = false;
			}
		return view;
	}

	/**
	 * 隐藏
	 * 
	 * @param position
	 */
	public void setItemHide(int position) {
		mHidePosition = position;
		notifyDataSetChanged();
	}

	private void againCreateColumns() {
	}
}
