/*
 * Runs a first-run screen where the user picks news columns under one parent column, then saves
 * the picks as two JSON files and opens HomeSideShowActivity. GetColumnsTask loads the columns off
 * the main thread and marks each one chosen, either from a stored chosen list or, on the first
 * run, all of them. onPostExecute moves the first seven into a header of recommended tags when
 * more than seven load, and shows the rest in a grid of five tags per row. Tapping a tag flips its
 * look and the chosen flag of the Column with that name. The confirm button rebuilds both lists
 * from the flags. Cancel and onDestroy keep the loaded lists, and complete them from the flags
 * only when no stored unchosen list was loaded; isSave makes sure only one of these writes
 * happens.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.SharedPreferencesUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.util.GsonUtils;
import com.quavanex.xhbycm.view.NfProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 第一次快速设置的栏目页
 */
public class FirstQuickCustomizeActivity extends BaseActivity implements OnClickListener {
    /**
     * Used as the log tag only in the cancel branch of onClick; the other logs use a fixed tag.
     */
    private String TAG = "FirstQuickCustomizeActivity";
    private Context mContext;
    private LinearLayout headerView;

    /**
     * Holds one header, built by addHeaderView from the recommended columns, and then the grid
     * rows from listAdapter, each row holding up to five tags.
     */
    private ListView listview_fist_qca;
    // 所有的父栏目
    private ArrayList<Column> allColumns = new ArrayList<Column>();

    // 选中的栏目
    private ArrayList<Column> chosenColumn = new ArrayList<Column>();
    // 不选中的栏目
    private ArrayList<Column> unchosenColumn = new ArrayList<Column>();
    // 推荐的栏目
    private ArrayList<Column> recommendColumn = new ArrayList<Column>();
    // 推荐的栏目
    private ArrayList<Column> rColumn = new ArrayList<Column>();

    /**
     * Any column with this name is forced to chosen when drawn, and the click handler on a row's
     * first tag shows a toast instead of deselecting it.
     */
    private String defaultColumn = "首页";
    /**
     * Parent column id used three ways: to fetch the columns, to read the stored chosen and
     * unchosen lists, and as the folder name for the saved files, for example "8/CustomColumn".
     */
    private int theParentColumnId = 8;
    /**
     * Number of tags in the grid's last, partly filled row. listAdapter.getCount writes it, and
     * getView reads it. It stays 0 when the column count is a multiple of five; addHeaderView has
     * a local of the same name and does not touch this field.
     */
    private int lineNumsTemp = 0;

    /**
     * Colour of a tag. setTagViewBg stores the colour as the view's tag, so a click handler can
     * redraw the tag in the same colour.
     */
    public enum TagView {
        blue, yellow, purple, green
    }

    /**
     * Number of columns moved into the header. setRecommendColumn moves them only when strictly
     * more than this many load.
     */
    private int recommendColumnNum = 7;

    private TextView btn_cancel_fqca;
    private Button btn_confirm_fqca;
    /**
     * Shown while GetColumnsTask runs and hidden in onPostExecute.
     */
    private NfProgressBar content_init_progressbar1;

    // 是否是通过个推进入的
    private boolean isFromGeTui = false;
    // 是否是通过桌面广告进入
    private boolean isHasAdArticalContent = false;
    /**
     * Forwarded to HomeSideShowActivity only when isHasAdArticalContent is true.
     */
    private String adArticalContentStr;

    /**
     * These push extras are passed on unchanged in the bundle of both buttons. theNewsID is -1
     * when the intent lacks it.
     */
    private String getui_title;
    private int theNewsID;
    private String getuiData;
    /**
     * Set by either button before it writes the files, so onDestroy does not write them a second
     * time.
     */
    private boolean isSave = false;
    /** Set by back: onDestroy ends the process once it has saved the choices. */
    private boolean exitOnDestroy = false;

    /**
     * Taken from the intent, or -1 if it is absent, and stored in the "helpMsg" preferences by
     * setIsShowHelp.
     */
    long last_installed_time = 0;

    /** 是否是第一次运行本程序 */
    private SharedPreferences sp;
    /**
     * When true, every loaded column starts as chosen. The load task then stores false, so later
     * launches use the stored lists instead.
     */
    private boolean isRunFirst = true;

    /**
     * Binds the views and buttons, reads the first-run flag and the extras to forward, and starts
     * GetColumnsTask. The buttons stay disabled until the task ends.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_quick_customize_activity);
        mContext = this;
        content_init_progressbar1 = (NfProgressBar) findViewById(R.id.content_init_progressbar1);
        listview_fist_qca = (ListView) findViewById(R.id.listview_fist_qca);
        btn_confirm_fqca = (Button) findViewById(R.id.btn_confirm_fqca);
        btn_cancel_fqca = (TextView) findViewById(R.id.btn_cancel_fqca);
        btn_confirm_fqca.setOnClickListener(this);
        btn_cancel_fqca.setOnClickListener(this);
        // setOverScrollMode exists only from API 9, hence the version check before hiding the
        // list's overscroll glow.
        if (Build.VERSION.SDK_INT >= 9) {
            listview_fist_qca.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // The default of true makes a fresh install count as a first run.
        sp = this.getSharedPreferences("isFistRun", Context.MODE_PRIVATE);
        isRunFirst = sp.getBoolean("isRunFirst", true);

        isFromGeTui = getIntent().getBooleanExtra("isFromGeTui", false);
        isHasAdArticalContent = getIntent().getBooleanExtra("isHasAdArticalContent", false);
        adArticalContentStr = getIntent().getStringExtra("AdArticalContent");

        getui_title = getIntent().getStringExtra("getui_title");
        theNewsID = getIntent().getIntExtra("theNewsID", -1);
        getuiData = getIntent().getStringExtra("getuiData");

        last_installed_time = getIntent().getLongExtra("last_installed_time", -1);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = (LinearLayout) inflater.inflate(R.layout.first_quick_customize_header, listview_fist_qca, false);

        // Above API 12 the task runs on the thread pool, so it does not wait behind other
        // AsyncTasks on the default serial executor. Older releases use plain execute(), since
        // executeOnExecutor arrived in API 11.
        if (Build.VERSION.SDK_INT <= 12) {
            new GetColumnsTask().execute();
        } else {
            new GetColumnsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * When more than seven columns load, copies the first seven into both rColumn and
     * recommendColumn, then removes them from allColumns so each column appears either in the
     * header or in the grid, not both. For example, 12 columns give 7 header tags and 5 grid tags
     * in one row. With seven or fewer, nothing moves: the header stays empty and every column goes
     * in the grid.
     */
    private void setRecommendColumn(ArrayList<Column> columns) {
        if (columns.size() > recommendColumnNum) {
            for (int i = 0; i < recommendColumnNum; i++) {
                Column column = columns.get(i);
                rColumn.add(column);
                recommendColumn.add(column);
            }
        }
        // The loop walks rColumn and removes from allColumns, so no list changes size while it is
        // being iterated.
        for (int i = 0, size = rColumn.size(); i < size; i++) {
            Column column = rColumn.get(i);
            allColumns.remove(column);
        }
    }

    // 添加顶部的推荐栏目header view
    private void addHeaderView(ArrayList<Column> recommendColumn) {
        // Builds every header row inside one LinearLayout added as a single list header. The first
        // row shows the recommend label, and the last row shows the other label and uses only the
        // remainder count. For example, 7 columns give getHeaderLastCount 2 and getHeaderLineCount
        // 2: row 0 draws five tags and row 1 draws two.
        int position = 0;
        int lineNums = 5;
        int line = 0;
        ArrayList<TextView> arrayTv = new ArrayList<TextView>();
        // This local hides the field of the same name, and only this method uses its value.
        int lineNumsTemp = getHeaderLastCount(recommendColumn);
        LinearLayout ll_header_line = (LinearLayout) LayoutInflater
                .from(mContext).inflate(R.layout.first_quick_customize_header, null);
        // position advances by lineNums per row, even in slots that have no column, so it passes
        // the end after the last row and the loop stops.
        while (position <= recommendColumn.size() - 1) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.first_quick_customize_header_content, listview_fist_qca,
                    false);
            view.setClickable(false);
            if (line == 0) {
                // 推荐
                view.findViewById(R.id.txt_first_quick_customize_header_tuijian)
                        .setVisibility(View.VISIBLE);
            }
            // Only the last row is cut down to the remainder; a full last row keeps lineNums at 5
            // because lineNumsTemp is 0.
            if (line == getHeaderLineCount(recommendColumn) - 1) {
                // 子媒体
                if (lineNumsTemp > 0) {
                    lineNums = lineNumsTemp;
                }
                view.findViewById(R.id.txt_first_quick_customize_header_zimeiti)
                        .setVisibility(View.VISIBLE);

            }
            // Each pass calls getArrayTextViews again, which finds the row's five tags anew and
            // reattaches their listeners; index i picks tag slot i.
            for (int i = 0; i < lineNums; i++) {
                arrayTv.clear();
                arrayTv = getArrayTextViews(view);
                if (position <= recommendColumn.size() - 1) {
                    // The default column is forced to chosen and drawn selected in blue. The call
                    // below then draws it again with the flag now true, so the result is the same.
                    if (recommendColumn.get(position).getColumnName()
                            .equals(defaultColumn)) {
                        recommendColumn.get(position).setChosenColumn(true);
                        setTagViewBg(arrayTv.get(i), TagView.blue, true);
                    }
                    arrayTv.get(i).setText(
                            recommendColumn.get(position).getColumnName());
                    // setTagViewBg is also what makes a tag visible, so slots with no column keep
                    // whatever visibility the layout gives them.
                    setTagViewBg(arrayTv.get(i), TagView.blue, recommendColumn
                            .get(position).isChosencolumn());
                }
                position++;
            }
            ll_header_line.addView(view);
            line++;
        }
        listview_fist_qca.addHeaderView(ll_header_line);
    }

    /**
     * Returns the five tags of a header row in slot order, and attaches a click handler to each
     * one. A handler reads the tag's text as the column name. It redraws the tag through
     * setTagViewBgOnClick, which also flips its selected state, and then passes the new state to
     * addOrRemoveColumn.
     */
    private ArrayList<TextView> getArrayTextViews(View view) {
        ArrayList<TextView> arrayTv = new ArrayList<TextView>();

        TextView tv1 = (TextView) view.findViewById(R.id.first_aca_txt_tag1);
        TextView tv2 = (TextView) view.findViewById(R.id.first_aca_txt_tag2);
        TextView tv3 = (TextView) view.findViewById(R.id.first_aca_txt_tag3);
        TextView tv4 = (TextView) view.findViewById(R.id.first_aca_txt_tag4);
        TextView tv5 = (TextView) view.findViewById(R.id.first_aca_txt_tag5);
        arrayTv.add(tv1);
        arrayTv.add(tv2);
        arrayTv.add(tv3);
        arrayTv.add(tv4);
        arrayTv.add(tv5);
        tv1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = ((TextView) v).getText().toString();
                if (!name.equals(defaultColumn)) {
                    // The order matters: setTagViewBgOnClick flips isSelected before
                    // v.isSelected() is read again, so addOrRemoveColumn gets the new state. For
                    // example, tapping an unselected tag draws it selected and sets the column's
                    // flag to true.
                    setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
                            v.isSelected());
                    addOrRemoveColumn(name, v.isSelected());
                } else {
                    Toast.makeText(mContext, "此栏目是默认栏目不能取消", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        tv2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = ((TextView) v).getText().toString();
                setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
                        v.isSelected());
                addOrRemoveColumn(name, v.isSelected());
            }
        });
        tv3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = ((TextView) v).getText().toString();
                setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
                        v.isSelected());
                addOrRemoveColumn(name, v.isSelected());
            }
        });
        tv4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = ((TextView) v).getText().toString();
                setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
                        v.isSelected());
                addOrRemoveColumn(name, v.isSelected());
            }
        });
        tv5.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = ((TextView) v).getText().toString();
                setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
                        v.isSelected());
                addOrRemoveColumn(name, v.isSelected());
            }
        });
        return arrayTv;
    }

    /**
     * Returns how many tags the last partial row holds, or 0 when the size is a multiple of five.
     * With a remainder, count*5 always differs from the size, so the result equals size % 5. For
     * example, with 7 columns, count is 2 and the result is |5-7| = 2.
     */
    private int getHeaderLastCount(ArrayList<Column> recommendColumn) {
        int lineNumsTemp = 0;
        if (recommendColumn.size() % 5 != 0) {
            int count = recommendColumn.size() / 5 + 1;
            if (count * 5 > recommendColumn.size()
                    || count * 5 < recommendColumn.size()) {
                lineNumsTemp = Math.abs((count - 1) * 5 - recommendColumn.size());
            }
        }
        return lineNumsTemp;
    }

    /**
     * Rounds size/5 up: 7 columns give 2 rows, 10 give 2 rows, and 0 give none.
     */
    private int getHeaderLineCount(ArrayList<Column> recommendColumn) {
        int count = 0;
        if (recommendColumn.size() % 5 != 0) {
            count = recommendColumn.size() / 5 + 1;
        } else {
            count = recommendColumn.size() / 5;
        }
        return count;
    }

    // 设置TextView的背景
    @SuppressWarnings("deprecation")
    private void setTagViewBg(TextView view, TagView tg, Boolean isSelected) {
        // A selected tag gets white text on its colour's selected drawable, and an unselected one
        // gets coloured text on the plain drawable. Each of the four colours has its own drawable
        // pair.
        switch (tg) {
            case blue:
                view.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg0_selected
                        : R.drawable.first_quick_customize_tag_bg0);
                view.setTextColor(isSelected ? getResources().getColor(
                        R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_blue));
                break;
            case yellow:
                view.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg1_selected
                        : R.drawable.first_quick_customize_tag_bg1);
                view.setTextColor(isSelected ? getResources().getColor(
                        R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_yellow));
                break;
            case purple:
                view.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg2_selected
                        : R.drawable.first_quick_customize_tag_bg2);
                view.setTextColor(isSelected ? getResources().getColor(
                        R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_purple));
                break;
            case green:
                view.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg3_selected
                        : R.drawable.first_quick_customize_tag_bg3);
                view.setTextColor(isSelected ? getResources().getColor(
                        R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_green));
                break;
        }
        // Makes the tag visible and records the state on the view itself. The click handlers read
        // both the selected flag and the colour tag back from the view, not from the Column.
        view.setVisibility(View.VISIBLE);
        view.setSelected(isSelected);
        view.setTag(tg);
    }

    // 点击设置TextView的背景
    @SuppressWarnings("deprecation")
    private void setTagViewBgOnClick(TextView view, TagView tg,
            Boolean isSelected) {
        // Draws the opposite of isSelected and stores it with setSelected. It leaves the colour
        // tag and visibility as setTagViewBg set them. For example, isSelected false draws the
        // selected drawable with white text and leaves the view selected.
        switch (tg) {
            case blue:
                view.setBackgroundResource(!isSelected ? R.drawable.first_quick_customize_tag_bg0_selected
                        : R.drawable.first_quick_customize_tag_bg0);
                view.setTextColor(!isSelected ? getResources().getColor(
                        R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_blue));
                break;
            case yellow:
                view.setBackgroundResource(!isSelected ? R.drawable.first_quick_customize_tag_bg1_selected
                        : R.drawable.first_quick_customize_tag_bg1);
                view.setTextColor(!isSelected ? getResources().getColor(
                        R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_yellow));
                break;
            case purple:
                view.setBackgroundResource(!isSelected ? R.drawable.first_quick_customize_tag_bg2_selected
                        : R.drawable.first_quick_customize_tag_bg2);
                view.setTextColor(!isSelected ? getResources().getColor(
                        R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_purple));
                break;
            case green:
                view.setBackgroundResource(!isSelected ? R.drawable.first_quick_customize_tag_bg3_selected
                        : R.drawable.first_quick_customize_tag_bg3);
                view.setTextColor(!isSelected ? getResources().getColor(
                        R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_green));
                break;
        }
        view.setSelected(!isSelected);
    }

    private void addOrRemoveColumn(String columnName, boolean isSelected) {
        // Looks in the grid columns first, then in the header columns. The name must belong to a
        // loaded column, since the result is used without a null check.
        Column column = getAllColumn(columnName);
        if (column == null) {
            column = getRecommendColumn(columnName);
        }
        column.setChosenColumn(isSelected);
    }

    private Column getRecommendColumn(String columnName) {
        Column column = null;
        // Linear search by exact name; the first match wins if names repeat, and null is returned
        // when nothing matches.
        for (Column column2 : recommendColumn) {
            if (columnName.equals(column2.getColumnName())) {
                return column2;
            }
        }
        return column;
    }

    private Column getAllColumn(String columnName) {
        Column column = null;
        // Same search as getRecommendColumn, but over the grid columns that remain after
        // setRecommendColumn.
        for (Column column2 : allColumns) {
            if (columnName.equals(column2.getColumnName())) {
                return column2;
            }
        }
        return column;
    }

    /**
     * Loads and marks the columns in doInBackground, then builds the header and the grid in
     * onPostExecute on the main thread.
     */
    private class GetColumnsTask extends AsyncTask<Void, Void, ArrayList<Column>> {

        @Override
        protected void onPreExecute() {
            content_init_progressbar1.setVisibility(View.VISIBLE);
            // The cancel button's enabled state doubles as the loaded test in onDestroy, so both
            // buttons stay disabled until onPostExecute enables them.
            btn_confirm_fqca.setEnabled(false);
            btn_cancel_fqca.setEnabled(false);
        }

        @Override
        protected ArrayList<Column> doInBackground(Void... params) {
            // Runs before getServiceColumns, which reads the columns for the same site and parent.
            ReaderHelper.columnsDocGenerate(mContext, readApp.columnServer,
                    ReaderApplication.siteid, theParentColumnId, 0L);
            // Replaces the list on the worker thread; the UI first reads it in onPostExecute,
            // after the task ends.
            allColumns = ReaderHelper.getServiceColumns(mContext,
                    ReaderApplication.siteid, theParentColumnId);

            chosenColumn = ReaderHelper.getCustomChosenColumns(
                    mContext, theParentColumnId);
            for (Column columntemp : allColumns) {
                Log.i("AAA", "AAAAA--columntemp--"
                        + columntemp.getColumnName());
                // Matching is by name: each loaded column whose name is in the stored chosen list
                // gets its flag set.
                if (chosenColumn != null && chosenColumn.size() > 0) {
                    for (Column chosenColumntemp : chosenColumn) {
                        if (columntemp.getColumnName().equals(
                                chosenColumntemp.getColumnName())) {
                            columntemp.setChosenColumn(true);
                        }
                    }
                }

                // On a first run every column is marked chosen, whatever the stored list holds.
                if (isRunFirst) {
                    Log.i("AAA", "AAAAA--setChosenColumn--"
                            + columntemp.isChosencolumn());
                    columntemp.setChosenColumn(true);
                }


            }
            // Written here so the next launch reads false. commit() blocks until the write is
            // done, and this runs on the worker thread.
            if (isRunFirst) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("isRunFirst", false);
                editor.commit();
            }

            // Adds the default column to chosenColumn unless contains() already finds it there.
            for (int i = 0; i < allColumns.size(); i++) {
                if (allColumns.get(i).getColumnName().equals(defaultColumn)) {
                    if (!chosenColumn.contains(allColumns.get(i))) {
                        chosenColumn.add(allColumns.get(i));
                    }
                }
            }
            // Stored unchosen list. When it comes back empty, cancel and onDestroy rebuild both
            // lists from the tag flags.
            unchosenColumn = ReaderHelper.getCustomUnChosenColumns(mContext, theParentColumnId);
            // This is the same object as allColumns, so the removals in setRecommendColumn act on
            // the list handed to onPostExecute.
            return allColumns;
        }

        @Override
        protected void onPostExecute(ArrayList<Column> columns) {
            // With a null or empty result no header or adapter is set, but the buttons are still
            // enabled below.
            if (columns != null && columns.size() > 0) {
                setRecommendColumn(columns);
                addHeaderView(recommendColumn);
                // Gets allColumns after the header columns were removed, so the grid shows only
                // what remains.
                listview_fist_qca.setAdapter(new listAdapter(mContext, allColumns));
            }
            btn_confirm_fqca.setEnabled(true);
            btn_cancel_fqca.setEnabled(true);
            content_init_progressbar1.setVisibility(View.GONE);
        }
    }

    /**
     * Each list row is five tags, and the row count is the column count divided by five, rounded
     * up. Row colours cycle yellow, purple, green, blue by row position.
     */
    private class listAdapter extends BaseAdapter {

        private ArrayList<Column> columns;

        private Context mContext;
        /**
         * Refilled in slot order on every getView call, so index i is always tag slot i of the row
         * being drawn.
         */
        private ArrayList<TextView> arraylist_first_aca_txt_tag = new ArrayList<TextView>();

        public listAdapter(Context mContext, ArrayList<Column> columns) {
            this.mContext = mContext;
            this.columns = columns;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public int getCount() {
            // Besides counting rows, this writes the outer lineNumsTemp, which getView relies on.
            // For example, 12 columns give 3 rows and lineNumsTemp 2.
            int count = 0;
            if (columns.size() % 5 != 0) {
                count = columns.size() / 5 + 1;
                if (count * 5 > columns.size()
                        || count * 5 < columns.size()) {
                    lineNumsTemp = Math.abs((count - 1) * 5 - columns.size());
                }
            } else {
                count = columns.size() / 5;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Indexes columns by the row position, not by a column index.
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // The partly filled last row always gets a fresh view so its unused tags keep their
            // layout state.
            if (convertView == null || (position == getCount() - 1 && lineNumsTemp > 0)) {
                // Inflating with the parent but false for attach gives the row its layout params
                // without adding it twice.
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.first_quick_customize_two_view, parent, false);
                holder = new ViewHolder();
                holder.first_aca_txt_tag1 = (TextView) convertView
                        .findViewById(R.id.first_aca_txt_tag1);
                holder.first_aca_txt_tag2 = (TextView) convertView
                        .findViewById(R.id.first_aca_txt_tag2);
                holder.first_aca_txt_tag3 = (TextView) convertView
                        .findViewById(R.id.first_aca_txt_tag3);
                holder.first_aca_txt_tag4 = (TextView) convertView
                        .findViewById(R.id.first_aca_txt_tag4);
                holder.first_aca_txt_tag5 = (TextView) convertView
                        .findViewById(R.id.first_aca_txt_tag5);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            arraylist_first_aca_txt_tag.clear();
            arraylist_first_aca_txt_tag.add(holder.first_aca_txt_tag1);
            arraylist_first_aca_txt_tag.add(holder.first_aca_txt_tag2);
            arraylist_first_aca_txt_tag.add(holder.first_aca_txt_tag3);
            arraylist_first_aca_txt_tag.add(holder.first_aca_txt_tag4);
            arraylist_first_aca_txt_tag.add(holder.first_aca_txt_tag5);
            // realPosition is the index of the next column to draw, taken from position, so each
            // row draws its own five columns however often and in whatever order getView runs.
            int realPosition = position * 5;
            // Tags in this row: five, lowered to the remainder for the last row.
            int lineNums = 5;
            // A row whose first index is past the end draws nothing, but it still gets listeners
            // below.
            if (realPosition <= columns.size() - 1) {
                // For example, with 12 columns rows 0 and 1 draw five tags each, and row 2, the
                // last row, draws two: indices 10 and 11.
                if (position == getCount() - 1 && lineNumsTemp > 0) {
                    // 显示剩下的栏目
                    lineNums = lineNumsTemp;
                }
                for (int i = 0; i < lineNums; i++) {
                    if (realPosition <= columns.size() - 1) {
                        arraylist_first_aca_txt_tag.get(i).setText(
                                columns.get(realPosition)
                                        .getColumnName());
                        // The chain of checks is the same as position % 4 being 0, 1, 2 or 3:
                        // yellow, purple, green, blue. For example, row 5 is purple.
                        if (position % 4 == 0) {
                            setTagViewBg(arraylist_first_aca_txt_tag.get(i),
                                    TagView.yellow, columns
                                            .get(realPosition).isChosencolumn());
                            // Only yellow rows check for the default column; there it is forced to
                            // chosen and redrawn blue and selected, so its colour tag becomes
                            // blue.
                            if (columns.get(realPosition).getColumnName()
                                    .equals(defaultColumn)) {
                                columns.get(realPosition).setChosenColumn(true);
                                setTagViewBg(
                                        arraylist_first_aca_txt_tag.get(i),
                                        TagView.blue, true);
                            }
                        } else if (position - 1 >= 0
                                && (position - 1) % 4 == 0) {
                            setTagViewBg(arraylist_first_aca_txt_tag.get(i),
                                    TagView.purple, columns
                                            .get(realPosition).isChosencolumn());
                        } else if (position - 2 >= 0
                                && (position - 2) % 4 == 0) {
                            setTagViewBg(arraylist_first_aca_txt_tag.get(i),
                                    TagView.green, columns
                                            .get(realPosition).isChosencolumn());
                        } else if (position - 3 >= 0
                                && (position - 3) % 4 == 0) {
                            setTagViewBg(arraylist_first_aca_txt_tag.get(i),
                                    TagView.blue, columns
                                            .get(realPosition).isChosencolumn());
                        }
                    }
                    // Increments even in slots past the end, so the next check skips the rest of
                    // the row.
                    realPosition++;
                }
            }
            // Listeners are set again on every getView call and capture nothing per row; at click
            // time they read the name and colour from the view. Only slot 1 guards the default
            // column.
            holder.first_aca_txt_tag1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String name = ((TextView) v).getText().toString();
                    if (!name.equals(defaultColumn)) {
                        setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
                                v.isSelected());
                        addOrRemoveColumn(name, v.isSelected());
                    } else {
                        Toast.makeText(mContext, "此栏目是默认栏目不能取消",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.first_aca_txt_tag2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String name = ((TextView) v).getText().toString();
                    setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
                            v.isSelected());
                    addOrRemoveColumn(name, v.isSelected());
                }
            });
            holder.first_aca_txt_tag3.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String name = ((TextView) v).getText().toString();
                    setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
                            v.isSelected());
                    addOrRemoveColumn(name, v.isSelected());
                }
            });
            holder.first_aca_txt_tag4.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String name = ((TextView) v).getText().toString();
                    setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
                            v.isSelected());
                    addOrRemoveColumn(name, v.isSelected());
                }
            });
            holder.first_aca_txt_tag5.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String name = ((TextView) v).getText().toString();
                    setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
                            v.isSelected());
                    addOrRemoveColumn(name, v.isSelected());
                }
            });
            // Keeps the row itself inert, to match isEnabled returning false.
            convertView.setEnabled(false);
            return convertView;
        }

        /**
         * Caches the five tags of an inflated row, so a reused row skips findViewById.
         */
        class ViewHolder {
            TextView first_aca_txt_tag1;
            TextView first_aca_txt_tag2;
            TextView first_aca_txt_tag3;
            TextView first_aca_txt_tag4;
            TextView first_aca_txt_tag5;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_fqca:
                isSave = true;
                setIsShowHelp();
                btn_confirm_fqca.setEnabled(false);
                btn_cancel_fqca.setEnabled(false);
                // Confirm drops the loaded lists and rebuilds both from the flags. Header columns
                // come first, then grid columns, so the stored order follows that.
                chosenColumn.clear();
                unchosenColumn.clear();
                for (Column column : recommendColumn) {
                    if (column.isChosencolumn()) {
                        chosenColumn.add(column);
                    } else {
                        unchosenColumn.add(column);
                    }
                }
                for (Column column : allColumns) {
                    if (column.isChosencolumn()) {
                        chosenColumn.add(column);
                    } else {
                        unchosenColumn.add(column);
                    }
                }
                String chosenColumn_confirm = GsonUtils
                        .arrayList2String(chosenColumn);
                // Writes to the folder theParentColumnId/CustomColumn, file chosenColumn. The
                // result is only logged, and the screen moves on even if the write fails.
                boolean results = FileUtils.writeFile(mContext,
                        theParentColumnId + File.separator + "CustomColumn", "chosenColumn", chosenColumn_confirm.getBytes(),
                        FileUtils.STORE_PLACE_PHONE);
                Log.i("AAA", "AAA----results:" + results);
                String unchosenColumn_confirm = GsonUtils
                        .arrayList2String(unchosenColumn);
                boolean unResults = FileUtils.writeFile(mContext,
                        theParentColumnId + File.separator + "CustomColumn", "unChosenColumn", unchosenColumn_confirm.getBytes(),
                        FileUtils.STORE_PLACE_PHONE);
                Log.i("AAA", "AAA----unResults:" + unResults);

                // The ad extras are added only when the flag is set; the other extras are always
                // passed, even when null or -1.
                Intent intent = new Intent();
                intent.setClass(getApplication().getApplicationContext(), HomeSideShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromGeTui", isFromGeTui);
                bundle.putString("getui_title", getui_title);
                bundle.putInt("theNewsID", theNewsID);
                bundle.putString("getuiData", getuiData);
                if (isHasAdArticalContent) {
                    bundle.putBoolean("isHasAdArticalContent", isHasAdArticalContent);
                    bundle.putString("AdArticalContent", adArticalContentStr);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing after startActivity removes this screen from the back stack.
                finish();
                break;
            case R.id.btn_cancel_fqca:
                isSave = true;
                setIsShowHelp();
                btn_confirm_fqca.setEnabled(false);
                btn_cancel_fqca.setEnabled(false);
                // When a stored unchosen list was loaded, both lists are written exactly as
                // loaded, and tag flags changed by taps do not change them.
                if (unchosenColumn == null || unchosenColumn.size() == 0) {
                    for (Column column : recommendColumn) {
                        if (!column.isChosencolumn()) {
                            unchosenColumn.add(column);
                        } else {
                            // Skips columns already in the chosen list, such as those from the
                            // stored list or the default column added during loading, by comparing
                            // ids.
                            addChosenIfAbsent(column);
                        }
                    }
                    // Grid columns get the same ID check.
                    for (Column column : allColumns) {
                        if (!column.isChosencolumn()) {
                            unchosenColumn.add(column);
                        } else {
                            addChosenIfAbsent(column);
                        }
                    }
                }
                String chosenColumn_cancel = GsonUtils
                        .arrayList2String(chosenColumn);
                // Logs each chosen column before writing.
                for (int i = 0; i < chosenColumn.size(); i++) {
                    Log.i(TAG, "column[" + i + "]===" + chosenColumn.get(i));
                }
                boolean result_cancel = FileUtils.writeFile(mContext,
                        theParentColumnId + File.separator + "CustomColumn", "chosenColumn", chosenColumn_cancel.getBytes(),
                        FileUtils.STORE_PLACE_PHONE);
                Log.i(TAG, "AAA----results:" + result_cancel);
                String unchosenColumn_cancel = GsonUtils
                        .arrayList2String(unchosenColumn);
                boolean unResults_cancel = FileUtils.writeFile(mContext,
                        theParentColumnId + File.separator + "CustomColumn", "unChosenColumn", unchosenColumn_cancel.getBytes(),
                        FileUtils.STORE_PLACE_PHONE);
                Log.i("AAA", "AAA----unResults:" + unResults_cancel);
                Intent intent_cancel = new Intent();
                intent_cancel.setClass(getApplication().getApplicationContext(), HomeSideShowActivity.class);
                Bundle bundle_cancel = new Bundle();
                bundle_cancel.putBoolean("isFromGeTui", isFromGeTui);
                bundle_cancel.putString("getui_title", getui_title);
                bundle_cancel.putInt("theNewsID", theNewsID);
                bundle_cancel.putString("getuiData", getuiData);
                if (isHasAdArticalContent) {
                    bundle_cancel.putBoolean("isHasAdArticalContent", isHasAdArticalContent);
                    bundle_cancel.putString("AdArticalContent", adArticalContentStr);
                }
                intent_cancel.putExtras(bundle_cancel);
                startActivity(intent_cancel);
                finish();
                break;
        }
    }

    private void addChosenIfAbsent(Column column) {
        // Linear scan comparing getColumnID with ==; a match returns early, otherwise the column
        // is appended at the end. For example, a column with id 3 is not added again when id 3 is
        // already present.
        for (int i = 0, size = chosenColumn.size(); i < size; i++) {
            if (column.getColumnID() == chosenColumn.get(i).getColumnID()) {
                return;
            }
        }
        chosenColumn.add(column);
    }

    private void setIsShowHelp() {
        // showHelp:1 显示，showHelp:0不显示
        SharedPreferences helpMsg = getSharedPreferences("helpMsg", 0);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("showHelp", 1);
        map.put("isGetNewColumn", 1);
        map.put("last_installed_time", last_installed_time);
        SharedPreferencesUtils.sharedPreferencesSave(helpMsg, map);

        // Reads showHelp back after the save, only for logging.
        int showHelp = helpMsg.getInt("showHelp", 0);
        Log.i("AAA", "AAA----setIsShowHelp-0:" + last_installed_time);
        Log.i("AAA", "AAA----setIsShowHelp-1:" + showHelp);
    }

    /**
     * Saves only when neither button ran, for example when the screen is closed by back or by the
     * system, and, as the buttons, only once the lists are loaded. It writes the lists as loaded,
     * completed from the flags when no stored unchosen list was loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isSave false means no button ran, and an enabled cancel button means onPostExecute has
        // run, so the lists are loaded.
        if (!isSave && btn_cancel_fqca.isEnabled()) {
            // Both lists are completed from the flags only when no stored unchosen list was loaded.
            if (unchosenColumn == null || unchosenColumn.size() == 0) {
                for (Column column : recommendColumn) {
                    if (!column.isChosencolumn()) {
                        unchosenColumn.add(column);
                    } else {
                        addChosenIfAbsent(column);
                    }
                }
                for (Column column : allColumns) {
                    if (!column.isChosencolumn()) {
                        unchosenColumn.add(column);
                    } else {
                        addChosenIfAbsent(column);
                    }
                }
            }
            // Written to the same folder and file names as the buttons use; the results are only
            // logged.
            String chosenColumn_cancel = GsonUtils.arrayList2String(chosenColumn);
            boolean result_cancel = FileUtils.writeFile(mContext,
                    theParentColumnId + File.separator + "CustomColumn", "chosenColumn", chosenColumn_cancel.getBytes(),
                    FileUtils.STORE_PLACE_PHONE);
            Log.i("AAA", "AAA----results:" + result_cancel);
            String unchosenColumn_cancel = GsonUtils.arrayList2String(unchosenColumn);
            boolean unResults_cancel = FileUtils.writeFile(mContext,
                    theParentColumnId + File.separator + "CustomColumn", "unChosenColumn", unchosenColumn_cancel.getBytes(),
                    FileUtils.STORE_PLACE_PHONE);
            Log.i("AAA", "AAA----unResults:" + unResults_cancel);
        }
        // The process ends only after the save above, so the files are written before exit.
        if (exitOnDestroy) {
            System.exit(0);
        }
    }

    /**
     * Back ends the whole process rather than returning to an earlier screen, in onDestroy once
     * the choices are saved.
     */
    @Override
    public void onBackPressed() {
        // Setting the flag after finish() still works, because onDestroy runs later from the main
        // loop, not inside finish().
        super.onBackPressed();
        finish();
        exitOnDestroy = true;
    }
}
