/*
 * Lets the user arrange the custom columns under one parent column in two grids: a draggable grid
 * of chosen columns on top and a grid of columns still available to pick below. getIntentData
 * builds both adapters and loads both lists. For each list it prefers a JSON file stored under
 * "<theParentColumnId>/CustomColumn" over the intent extras or a seeded default. onCreate then
 * wires the lists to the grids. Dragging reorders the chosen list, and clicking a lower item moves
 * it into the chosen list; each change is written back to the files so the next visit starts from
 * it. The static isEnterCustom flag marks that something changed, and onDestroy uses it to have
 * HomeLeftView refresh its current column.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.CustomAboveColumnAdapter;
import com.quavanex.xhbycm.adapter.CustomUnderColumnAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.firstissue.HomeLeftView;
import com.quavanex.xhbycm.util.GsonUtils;
import com.quavanex.xhbycm.view.DragGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 自定义栏目界面
 */
public class CustomColumn extends BaseActivity {
    private DragGridView custom_gridview_above;// 上方的栏目
    private GridView custom_gridview_under;// 可选择区域的栏目
    /**
     * Shared with the adapters, which receive this same list object.
     */
    public ArrayList<Column> custom_under_columns;// 可选择区域的数据
    private ArrayList<Column> custom_above_columns;// 上方的数据
    private LinearLayout custom_back;// 返回按钮(返回上一个界面)
    private CustomAboveColumnAdapter aboveAdapter;// 上方的适配器
    public CustomUnderColumnAdapter underColumnAdapter; // 可选择区域的适配器
    private Context mContext;
    protected String TAG = "CustomColumn";
    private int theParentColumnId = 0;
    /**
     * Static, so it outlives this activity instance; both listeners set it and onDestroy clears it
     * after the refresh.
     */
    public static boolean isEnterCustom = false; // 判断用户是不是进入自定义频道

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customcolumn);
        mContext = this;
        instance = this;
        readApp = (ReaderApplication) this.getApplication();
        readApp.addActivity(instance);
        custom_gridview_above = (DragGridView) findViewById(R.id.custom_gridview_above);
        // The drag grid receives its context before any adapter is attached.
        custom_gridview_above.setContext(mContext);
        custom_gridview_under = (GridView) findViewById(R.id.custom_gridview_under);
        custom_back = (LinearLayout) findViewById(R.id.custom_menu_btn);
        custom_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CustomColumn.this.finish();
            }
        });
        // Must run before the adapter calls below, because it creates aboveAdapter and
        // underColumnAdapter as well as loading the lists.
        getIntentData();
        if (custom_above_columns == null) {
            custom_above_columns = new ArrayList<Column>();
        }
        // The chosen grid is set up even for an empty list, so picked columns can appear in it.
        if (null != custom_above_columns) {
            // The top adapter and the drag grid are given both lists and both adapters, so changes
            // in one grid can be reflected in the other.
            aboveAdapter.setAdboveAdapterData(custom_above_columns, custom_under_columns);
            custom_gridview_above.setGridViewAdapter(aboveAdapter,
                    underColumnAdapter);
            aboveAdapter.setUnderAdapter(underColumnAdapter);
            custom_gridview_above.setAdapter(aboveAdapter);
            custom_gridview_above
                    .setOnChangeListener(new DragGridView.OnChanageListener() {
                        @Override
                        public void onChange(int from, int to) {
                            Log.i(TAG, "onChange");
                            isEnterCustom = true;
                            // Moves the dragged item from index "from" to index "to" by swapping
                            // neighbours; for [A,B,C,D] with from 0 and to 2 the swaps give
                            // [B,C,A,D], and set(to, temp) leaves A at index 2.
                            Column temp = (Column) custom_above_columns
                                    .get(from);
                            if (from < to) {
                                for (int i = from; i < to; i++) {
                                    Collections.swap(custom_above_columns, i,
                                            i + 1);

                                }
                            } else if (from > to) {
                                for (int i = from; i > to; i--) {
                                    Collections.swap(custom_above_columns, i,
                                            i - 1);
                                }
                            }
                            custom_above_columns.set(to, temp);
                            aboveAdapter.setItemHide(to);
                            String result = GsonUtils
                                    .arrayList2String(custom_above_columns);
                            Log.i(TAG, "result===" + result);
                            // The new order is saved as "chosenColumn", and getIntentData prefers
                            // that file to the intent on the next launch.
                            FileUtils.writeFile(mContext,
                                    theParentColumnId + File.separator
                                            + "CustomColumn", "chosenColumn",
                                    result.getBytes(),
                                    FileUtils.STORE_PLACE_PHONE);

                        }

                    });
        }
        // The lower grid gets an adapter and click handling only when there is at least one column
        // to pick.
        if (custom_under_columns != null && custom_under_columns.size() > 0) {
            underColumnAdapter.setUnderAdapterData(custom_under_columns);
            custom_gridview_under.setAdapter(underColumnAdapter);
            custom_gridview_under
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {
                            isEnterCustom = true;
                            // 首项为占位栏目时，点击位置顺延一位
                            if (custom_under_columns.size() > 1
                                    && custom_under_columns.get(0)
                                            .getColumnID() == -1) {
                                // For [placeholder, X, Y], a click on position 0 moves X. When
                                // only the placeholder is left, the size check fails and a click
                                // moves the placeholder itself.
                                position++;
                            }
                            // The item is read and added before it is removed, so the same index
                            // refers to the same column in both calls.
                            custom_above_columns.add(custom_under_columns
                                    .get(position));
                            custom_under_columns.remove(position);
                            aboveAdapter.notifyDataSetChanged();
                            underColumnAdapter.notifyDataSetChanged();
                            String above = GsonUtils
                                    .arrayList2String(custom_above_columns);
                            Log.i(TAG, "above===" + above);
                            // Both lists are rewritten so the files match memory after the move.
                            FileUtils.writeFile(mContext,
                                    theParentColumnId + File.separator
                                            + "CustomColumn", "chosenColumn",
                                    above.getBytes(),
                                    FileUtils.STORE_PLACE_PHONE);
                            String under = GsonUtils
                                    .arrayList2String(custom_under_columns);
                            Log.i(TAG, "under===" + under);
                            FileUtils.writeFile(mContext,
                                    theParentColumnId + File.separator
                                            + "CustomColumn", "unChosenColumn",
                                    under.getBytes(),
                                    FileUtils.STORE_PLACE_PHONE);
                        }
                    });
        }

    }

    @SuppressLint("NewApi")
    private void getIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Defaults to 0 when the extra is absent, which gives the storage folder "0/CustomColumn".
        theParentColumnId = bundle.getInt("theParentColumnId", 0);
        aboveAdapter = new CustomAboveColumnAdapter(mContext, theParentColumnId);
        underColumnAdapter = new CustomUnderColumnAdapter(mContext);
        File customFile = FileUtils.getFile(mContext, theParentColumnId
                + File.separator + "CustomColumn", "chosenColumn",
                FileUtils.STORE_PLACE_PHONE);
        // A saved chosen list takes priority over the one passed in the intent. An existing but
        // empty file leaves custom_above_columns null here; onCreate then starts an empty list.
        if (customFile.exists()) {
            String columns = FileUtils.readJS(customFile);
            if (columns != null && !columns.isEmpty()) {
                custom_above_columns = GsonUtils.string2arrayList(columns);
            }
        } else {
            custom_above_columns = (ArrayList<Column>) bundle
                    .getSerializable("custom_above_columns");
        }
        // The lower list comes from its saved file when one exists; otherwise it is seeded.
        File customFile2 = FileUtils.getFile(mContext, theParentColumnId
                + File.separator + "CustomColumn", "unChosenColumn",
                FileUtils.STORE_PLACE_PHONE);
        if (customFile2.exists()) {
            String columns = FileUtils.readJS(customFile2);
            if (columns != null && !columns.isEmpty()) {
                custom_under_columns = GsonUtils.string2arrayList(columns);
            }
        } else {
            // The seed is one column with ID -1, which the click handler treats as a leading
            // placeholder.
            custom_under_columns = new ArrayList<Column>();
            Column column = new Column();
            column.setColumnID(-1);
            column.setColumnName("测试");
            custom_under_columns.add(column);
            String under = GsonUtils.arrayList2String(custom_under_columns);
            Log.i(TAG, "under===" + under);
            // The seed is saved at once, so later launches read it from the file instead of
            // seeding again.
            FileUtils.writeFile(mContext,
                    theParentColumnId + File.separator + "CustomColumn",
                    "unChosenColumn", under.getBytes(),
                    FileUtils.STORE_PLACE_PHONE);
            // The list is read back from the file just written; if the file is missing or empty,
            // the seeded list in memory is kept.
            File customFileUnder = FileUtils.getFile(mContext,
                    theParentColumnId + File.separator + "CustomColumn",
                    "unChosenColumn", FileUtils.STORE_PLACE_PHONE);
            if (customFileUnder.exists()) {
                String columns = FileUtils.readJS(customFileUnder);
                if (columns != null && !columns.isEmpty()) {
                    custom_under_columns = GsonUtils.string2arrayList(columns);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // HomeLeftView is refreshed with its own current index and column only when a drag or pick
        // happened, and the flag is then reset for the next visit.
        if (isEnterCustom) {
            HomeLeftView.changeColumn(HomeLeftView.currentIndex,
                    HomeLeftView.currentColumn);
            isEnterCustom = false;
        }
        // Reset on every close, whether or not anything changed.
        CustomAboveColumnAdapter.isLong = false;
    }

    private class MyCustomAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

    }

}
