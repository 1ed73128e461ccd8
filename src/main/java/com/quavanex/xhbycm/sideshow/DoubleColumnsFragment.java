/*
 * Shows one column's sub-columns as pages of a ViewPager that can only be changed through a
 * two-button RadioGroup. onCreate reads the column ids from the fragment arguments and looks up
 * the column type. onCreateView builds the views, using that type to pick the button icons, and
 * then starts ColumnsAsyncTask. In the background the task refreshes the column document and reads
 * the local and server versions. On the main thread it chooses the server or local sub-column
 * list, labels the buttons and fills the pager with one SideNewsCurrentColumnFragment per
 * sub-column. checkedRadioBtnId and currentItem keep the selection in fields that outlive the
 * view, so it can be reapplied when the view is rebuilt.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.DMXAFragmentPagerAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.util.YxyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 双栏目
 */
public class DoubleColumnsFragment extends Fragment {

    private ViewPager viewPager;
    private HomeSideShowView myMoveView;
    private RadioGroup radioGroup;
    private RadioButton leftBtn;
    private RadioButton rightBtn;

    private Context context;
    private List<Fragment> fragmentList;
    private Activity activity;

    private ReaderApplication readApp;
    private int siteID;
    /**
     * Both values are overwritten in doInBackground; onPostExecute compares them to decide whether
     * the sub-column list comes from the server or from local storage.
     */
    private long oldVersion = 0;
    private long newVersion = -1;
    ArrayList<Column> columns;
    private int theParentColumnId;
    private int thisColumnID;
    private String theParentColumnName;
    /**
     * Resource id of the selected button, reapplied to the RadioGroup in initView each time the
     * view is recreated.
     */
    private int checkedRadioBtnId;
    String columnType;
    private int currentItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        activity = getActivity();
        readApp = (ReaderApplication) activity.getApplication();
        readApp.addActivity(activity);
        siteID = ReaderApplication.siteid;


        // The left button, which maps to page 0, is selected until the user picks another.
        this.checkedRadioBtnId = R.id.radiobtn_left;
        HomeSideShowActivity.isMainView = false;

        // getColumnInfo uses context and readApp, so it must run after they are set. It must also
        // run before onCreateView, because initView dereferences the columnType it sets.
        getColumnInfo();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.doublecolumns, container, false);
        initView(view);
        new ColumnsAsyncTask().execute();

        return view;
    }

    private void initView(View view) {


        viewPager = (ViewPager) view.findViewById(R.id.doublecolumns_vp);
        viewPager.setCurrentItem(currentItem);
        radioGroup = (RadioGroup) view.findViewById(R.id.doublecolumns_rg);
        radioGroup.setBackgroundColor(Color.WHITE);
        // The saved button is checked before the listener is attached, so restoring the selection
        // does not run the listener.
        radioGroup.check(checkedRadioBtnId);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The left button maps to page 0 and the right button to page 1; both the button
                // and the page index are saved for later view recreation.
                switch (checkedId) {
                    case R.id.radiobtn_left:
                        checkedRadioBtnId = R.id.radiobtn_left;
                        viewPager.setCurrentItem(0);
                        currentItem = 0;
                        break;
                    case R.id.radiobtn_right:
                        checkedRadioBtnId = R.id.radiobtn_right;
                        viewPager.setCurrentItem(1);
                        currentItem = 1;
                        break;
                    default:
                        break;
                }
            }
        });


        leftBtn = (RadioButton) view.findViewById(R.id.radiobtn_left);
        rightBtn = (RadioButton) view.findViewById(R.id.radiobtn_right);
        // The icon bounds run horizontally from dip2px(30) to dip2px(30) + dip2px(25) and
        // vertically from 0 to dip2px(25).
        int left = YxyUtils.dip2px(context, 30);
        int top = 0;
        int right = left + YxyUtils.dip2px(context, 25);
        int bottom = YxyUtils.dip2px(context, 25);

        Resources res = getResources();
        Drawable drawableLeft = null, drawableRight = null;

        // Only the "AudioVisualPage" and "InteractPage" types get icons. Any other type leaves
        // both drawables null, so the buttons keep their default look.
        if (columnType.equals("AudioVisualPage")) {
            drawableLeft = res.getDrawable(R.drawable.video_btn_selector);
            drawableRight = res.getDrawable(R.drawable.radio_btn_selector);
        } else if (columnType.equals("InteractPage")) {
            drawableLeft = res.getDrawable(R.drawable.interact_btn_selector);
            drawableRight = res.getDrawable(R.drawable.question_btn_selector);
        }

        if (drawableLeft != null && drawableRight != null) {
            drawableLeft.setBounds(left, top, right, bottom);
            drawableRight.setBounds(left, top, right, bottom);
            leftBtn.setCompoundDrawables(drawableLeft, null, null, null);
            rightBtn.setCompoundDrawables(drawableRight, null, null, null);
        }

        // Every touch is consumed, which turns off swiping; pages change only through the radio
        // buttons.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    private void getColumnInfo() {

        Bundle bundle = getArguments();
        // Missing keys fall back to 0 or an empty string, but the arguments Bundle itself must be
        // present.
        this.theParentColumnId = bundle.containsKey("theParentColumnID") ? bundle
                .getInt("theParentColumnID") : 0;
        this.thisColumnID = bundle.containsKey("thisAttID") ? bundle
                .getInt("thisAttID") : 0;
        this.theParentColumnName = bundle.containsKey("theParentColumnName") ? bundle
                .getString("theParentColumnName") : "";
        // The type is looked up by this column's id converted to a string, in the application's
        // map_map_Id_Url.
        columnType = PListTypeXmlParser.GetValueById(thisColumnID + "",
                "ColumnType", context, readApp.map_map_Id_Url);
        System.out.println(theParentColumnId + "~~~" + thisColumnID + "~~~"
                + theParentColumnName + "~~~" + columnType);
    }

    private class ColumnsAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The local version is read first and passed to columnsDocGenerate; the server version
            // is read afterwards, so the two can be compared once the document has been
            // regenerated.
            oldVersion = ReaderHelper.getColumnVersionByType(context, siteID,
                    thisColumnID);
            ReaderHelper.columnsDocGenerate(context, readApp.columnServer,
                    siteID, thisColumnID, oldVersion);
            newVersion = ReaderHelper.getServiceColumnVer(context, siteID,
                    thisColumnID);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The user left before the load ended: a detached fragment has no child fragment manager.
            if (!isAdded()) return;
            // Different versions mean the list is taken from the server; equal versions mean the
            // locally stored sub-columns of this column are used.
            if (oldVersion != newVersion) {
                columns = ReaderHelper.getServiceColumns(context, siteID,
                        thisColumnID);
            } else {
                columns = ReaderHelper.getColumnsByAttId(context, siteID,
                        thisColumnID);
            }
            // The button bar appears only when there are at least two sub-columns, and its labels
            // come from the first two entries in the list.
            if (columns != null && columns.size() > 1) {
                radioGroup.setVisibility(View.VISIBLE);
                if (columns != null || columns.size() > 0) {
                    leftBtn.setText(columns.get(0).getColumnName());
                    rightBtn.setText(columns.get(1).getColumnName());
                }
            } else {
                radioGroup.setVisibility(View.GONE);
            }
            fragmentList = new ArrayList<Fragment>();
            // Pages follow the list order, so page 0 shows the first sub-column, which is also the
            // one the left button is labelled with.
            for (int i = 0; i < columns.size(); i++) {
                int attID = columns.get(i).getColumnID();
                Fragment f = getFragment(columnType, attID, columns.get(i));
                fragmentList.add(f);
            }
            viewPager.setAdapter(new DMXAFragmentPagerAdapter(
                    getChildFragmentManager(), fragmentList));

        }

    }

    /**
     * The parent id passed on is this fragment's own column id, while the parameter named
     * thisColumnID, which shadows the field, holds the sub-column's id and becomes "thisAttID".
     */
    private Fragment getFragment(String columnType, int thisColumnID,
                                 Column column) {
        Fragment fragment = new SideNewsCurrentColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("theParentColumnID", this.thisColumnID);
        bundle.putInt("thisAttID", thisColumnID);
        bundle.putString("theParentColumnName", column.getColumnName());
        bundle.putParcelable("myMoveView", myMoveView);
        bundle.putString("parentColumnType", columnType);
        bundle.putSerializable("column", column);
        fragment.setArguments(bundle);
        return fragment;
    }
}
