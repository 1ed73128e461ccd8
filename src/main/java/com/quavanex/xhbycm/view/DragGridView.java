package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * 可拖动排序的栏目宫格：编辑状态（status）下长按一项并拖到另一项上松手，通知 onChange(from, to)；
 * 第一项固定不动
 */
public class DragGridView extends GridView {

	/** 排序后由调用方移动数据 */
	public interface OnChanageListener {
		void onChange(int from, int to);
	}

	/** 栏目编辑中（显示删除标记时为 true），只有此时能拖动 */
	public static boolean status = false;

	private OnChanageListener onChangeListener;
	private Context mContext;
	private BaseAdapter aboveAdapter;
	private BaseAdapter underAdapter;
	private int dragPosition = INVALID_POSITION;

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (status && position > 0) {
					dragPosition = position;
					view.setAlpha(0.5f);
					return true;
				}
				return false;
			}
		});
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	/** 上面（已选）和下面（未选）两个宫格的适配器 */
	public void setGridViewAdapter(BaseAdapter aboveAdapter, BaseAdapter underAdapter) {
		this.aboveAdapter = aboveAdapter;
		this.underAdapter = underAdapter;
	}

	public void setOnChangeListener(OnChanageListener listener) {
		this.onChangeListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition != INVALID_POSITION) {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				int from = dragPosition;
				dragPosition = INVALID_POSITION;
				View dragged = getChildAt(from - getFirstVisiblePosition());
				if (dragged != null) {
					dragged.setAlpha(1f);
				}
				int to = pointToPosition((int) ev.getX(), (int) ev.getY());
				if (action == MotionEvent.ACTION_UP && to > 0 && to != from && onChangeListener != null) {
					onChangeListener.onChange(from, to);
					if (aboveAdapter != null) {
						aboveAdapter.notifyDataSetChanged();
					}
				}
				return true;
			}
			if (action == MotionEvent.ACTION_MOVE) {
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}
}
