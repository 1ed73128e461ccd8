/*
 * Lets a grid reorder its items by long press and release. The long-press listener records the
 * picked cell. The next finger lift over a different cell reports both positions to
 * OnChanageListener and then refreshes the above adapter. dragPosition is the only state linking
 * the two steps, and every lift resets it.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quavanex.xhbycm.adapter.CustomAboveColumnAdapter;
import com.quavanex.xhbycm.adapter.CustomUnderColumnAdapter;

/**
 * 栏目定制的拖动网格: a long press picks an item up; releasing it over another cell reports
 * (from, to) to the OnChanageListener, which reorders the columns.
 */
public class DragGridView extends GridView {

	/** Whether the grid is in edit mode (the adapter shows the delete marks). */
	public static boolean status = false;

	public interface OnChanageListener {
		void onChange(int from, int to);
	}

	private Context context;
	private CustomAboveColumnAdapter aboveAdapter;
	private CustomUnderColumnAdapter underAdapter;
	private OnChanageListener onChanageListener;
	/**
	 * INVALID_POSITION means no drag is in progress; a long press sets a real position.
	 */
	private int dragPosition = AdapterView.INVALID_POSITION;

	public DragGridView(Context context) {
		super(context);
		init();
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				dragPosition = position;
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setGridViewAdapter(CustomAboveColumnAdapter aboveAdapter, CustomUnderColumnAdapter underAdapter) {
		this.aboveAdapter = aboveAdapter;
		this.underAdapter = underAdapter;
	}

	public void setOnChangeListener(OnChanageListener listener) {
		this.onChanageListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition != AdapterView.INVALID_POSITION && ev.getAction() == MotionEvent.ACTION_UP) {
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			int from = dragPosition;
			// Cleared before the checks, so a lift outside any cell or on the same cell still ends
			// the drag.
			dragPosition = AdapterView.INVALID_POSITION;
			// Example: a long press on 2 and a lift over 5 reports onChange(2, 5); a lift back
			// over 2 reports nothing.
			if (to != AdapterView.INVALID_POSITION && to != from && onChanageListener != null) {
				onChanageListener.onChange(from, to);
				if (aboveAdapter != null) {
					aboveAdapter.notifyDataSetChanged();
				}
			}
			// The lift is consumed even when nothing moved, so GridView never turns it into an
			// item click.
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
