/*
 * Loads the child columns of a parent column and shows them as a swipeable cover gallery, or opens
 * the first column directly. `onCreateView` reads the parent id from the arguments into the static
 * `theParentColumnId` and then starts a worker thread. The worker refreshes the column list from
 * the server when the network is up and reads the stored list back into `columns`. It then posts 1
 * (list non-empty) or -1 (null or empty) to `handler` on the main thread. The handler branches on
 * the `hasCoverFlowMainView` string resource, and the gallery listeners index the same `columns`
 * list the adapter was built from.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.ColumnPdf;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.digital.ColumnCoverAdapter;
import com.quavanex.xhbycm.digital.DigitalNewspaper;
import com.quavanex.xhbycm.digital.DigitalUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.view.CoverFlow;

import java.util.ArrayList;
import java.util.Map;

public class SideCoverFlowNewFragment extends Fragment {
    private String TAG = "SideCoverFlowNewFragment";
    private int siteID;
    private Context mContext;
    private Activity activity;
    private View view;
    /**
     * Passed to `columnsDocGenerate` as the version the refresh starts from, and this class never
     * changes it from 0.
     */
    private long oldVersion = 0;
    private ArrayList<Column> columns = new ArrayList<Column>();
    private CoverFlow galleryFlow;
    private TextView mTextView;
    /**
     * Static, so every instance shares it; it is rewritten from the arguments in each
     * `onCreateView` before the worker thread that reads it starts.
     */
    public static int theParentColumnId = 0;
    public static ArrayList<ColumnPdf> columnpdfList = null;
    private int widthLayout;
    private ReaderApplication readApp = null;
    private String hasCoverFlowMainView;
    private ProgressBar progress;
    String ArticleID;
    String ArticleTitle;
    String HotArea;
    Map<String, Object> newspaperMap;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        activity = getActivity();
        readApp = (ReaderApplication) activity.getApplication();
        siteID = ReaderApplication.siteid;

        // Inside a sliding-menu host, the menu's drag is restricted to the margin, leaving touches
        // elsewhere to this fragment's views.
        if (activity instanceof BaseSlidingFragmentActivity) {
            ((BaseSlidingFragmentActivity) activity).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        }
        // The exact value "no" selects the branch that skips the gallery and opens the first
        // column at once; any other value, or none, builds the gallery.
        hasCoverFlowMainView = getString(R.string.hasCoverFlowMainView);
        view = inflater.inflate(R.layout.layout_gallery, container, false);
        HomeSideShowActivity.isMainView = false;
        progress = (ProgressBar) view.findViewById(R.id.side_coverflow_progress);
        widthLayout = ((ReaderApplication) activity.getApplication()).screenWidth;
        // `getArguments()` must be non-null here; a bundle lacking "thisAttID" yields 0 from
        // `getInt`.
        theParentColumnId = getArguments().getInt("thisAttID");
        Log.i(TAG, "CoverFlowActivity===theParentColumnId====" + theParentColumnId);
        // Network and storage work runs off the main thread, and its result only comes back
        // through `handler`'s messages.
        new Thread(new PdfColumnsDownThread()).start();
        return view;
    }

    /**
     * A no-argument `Handler` binds to the looper of the thread that constructs the fragment, so
     * `handleMessage` runs there and may touch views.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Message 1 is sent only when `columns` has at least one element, so `get(0)` has
                // an entry to read.
                case 1:
                    if (hasCoverFlowMainView != null && hasCoverFlowMainView.equals("no")) {
                        //不显示多版面
                        // The user left before the load ended: a detached fragment starts nothing.
                        if (!isAdded()) break;
                        Intent intent = new Intent();
                        // Uses the same extras (columnID, columnName, position) as a gallery
                        // click, with position fixed at 0.
                        intent.putExtra("columnID", columns.get(0).getColumnID());
                        intent.putExtra("columnName", columns.get(0).getColumnName());
                        intent.putExtra("position", 0);
                        intent.setClass(activity,
                                com.quavanex.xhbycm.digital.DigitalNewspaper.class);
                        startActivity(intent);
                    } else {
                        //显示多版面
                        galleryFlow = (CoverFlow) view.findViewById(R.id.Gallery);
                        mTextView = (TextView) view.findViewById(R.id.ColumnName);
                        galleryFlow.setAdapter(new ColumnCoverAdapter(mContext, columns, widthLayout));
                        // Listeners are attached after the adapter so that their positions line up
                        // with the `columns` list the adapter was given.
                        setOnItemListener();
                    }
                    break;
                // Sent when the stored list is null or empty; without a network the list is not
                // reloaded, so a fresh fragment ends here.
                case -1:
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    private void setOnItemListener() {
        galleryFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Intent intent = new Intent();

                intent.putExtra("columnID", columns.get(position).getColumnID());
                intent.putExtra("columnName", columns.get(position).getColumnName());
                intent.putExtra("position", position);
                intent.setClass(activity, com.quavanex.xhbycm.digital.DigitalNewspaper.class);
                startActivity(intent);
            }

        });

        galleryFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Keeps the caption under the gallery in step with the cover currently centred.
                mTextView.setText(columns.get(position).getColumnName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    class PdfColumnsDownThread implements Runnable {
        public void run() {
            // Without a network the refresh and reload are skipped and `columns` keeps its earlier
            // value.
            if (InfoHelper.checkNetWork(mContext)) {
                int result = ReaderHelper.columnsDocGenerate(mContext,
                        readApp.columnServer, siteID, theParentColumnId,
                        oldVersion);
                // `result` is only logged; whether the refresh worked is judged afterwards from
                // the stored list alone.
                Log.i(TAG, "result===" + result);
                // Reads back the locally stored columns for this site and parent; a null return is
                // handled by the check below.
                columns = DigitalUtils.getNewCoverFlowColumns(mContext,
                        siteID, theParentColumnId);
            }
            if (columns != null && columns.size() > 0) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(-1);
            }
        }
    }


}
