/*
 * Splits an ordered list of issue ids into pages of four and serves each page as a grid view to a
 * VerticalViewPager, caching one built view per page until the pager destroys it.
 * notifyDataSetChanged(list) must run with a non-null list before any page is built, since it
 * sizes the page cache. The context is only captured in instantiateItem, so deleteIssues and
 * getShelfGridView need a page to have been built first. Edit mode and the delete list are static,
 * so every adapter instance shares them, and deleteIssues clears downloaded files for the listed
 * issues and then leaves edit mode.
 */
package com.quavanex.dpsstore.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quavanex.download.DownloadManager;
import com.quavanex.dpsstore.DbCrudServer;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.PdfDownloadListInfo;
import com.quavanex.xhbycm.common.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class ShelfViewPagerAdapter extends PagerAdapter {
    private static final String TAG = "ShelfViewPagerAdapter";
    /**
     * Issues per page; drives both the page count and each page's slice of the list.
     */
    private static final int ONE_GRID_NUMS = 4;
    /**
     * One slot per page, reallocated by resetData; a null slot means the page is rebuilt on its
     * next instantiateItem.
     */
    private View[] mViews;
    private Context mContext;

    private VerticalViewPager mGridpager;
    private int mOnePagerWidth;
    private int mOnePagerHeight;
    private int mPagerCount = 0;
    ArrayList<String> pdfList;

    private static final int MAX_JOURNAL_NUM = 10;
    /**
     * Shared by every instance and read statically through IsEditModel.
     */
    private static volatile boolean mEditModel = false;

    /**
     * Issue ids marked for deletion; the add and remove methods keep each id at most once.
     */
    private static ArrayList<String> mIssueDeleteList = new ArrayList<String>();

    private void resetData(ArrayList<String> list) {
        pdfList = null;
        if(list == null) {
            pdfList = new ArrayList<String>();
            return;
        }
        pdfList = list;

        // Ceiling division, so a partial last page still counts: 10 issues give 10/4 = 2 plus 1
        // for the remainder, 3 pages.
        mPagerCount = pdfList.size()%ONE_GRID_NUMS == 0 ? pdfList.size()/ONE_GRID_NUMS : pdfList.size()/ONE_GRID_NUMS + 1;

        mViews = null;
        mViews = new View[mPagerCount];

        Log.i(TAG, "resetData mIssueList.size() = "+pdfList.size()+", mPagerCount = "+mPagerCount);
    }

    public void notifyDataSetChanged(ArrayList<String> list) {
        // A null list keeps the current data but still tells the pager to refresh.
        if(list != null) resetData(list);
        super.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.i(TAG, "destroyItem position = "+position);
        ((VerticalViewPager) container).removeView((View) object);
        // The data may have shrunk since this page was built, leaving a shorter cache array than
        // the position.
        if(position < mViews.length){
            mViews[position] = null;
        }
    }

    @Override
    public void finishUpdate(View container) {
        Log.i(TAG, "finishUpdate");
    }

    @Override
    public int getCount() {
        Log.i(TAG, "getCount = " + mPagerCount);
        return mPagerCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.i(TAG, "instantiateItem position = "+position + ", mIssueList = "+pdfList.size());
        // Stored here because deleteIssues and getShelfGridView use it later.
        mContext = container.getContext();

        if (mViews[position] == null) {
            Log.i(TAG, "instantiateItem views[position] == null");

            ArrayList<PdfDownloadListInfo> list = new ArrayList<PdfDownloadListInfo>();

            // Page 2 covers indexes 8 up to but not including 12.
            int from = position * ONE_GRID_NUMS;
            int to = from + ONE_GRID_NUMS;

            int nMax;
            try{
                nMax = Integer.parseInt(mContext.getString(R.string.coverflow_item_count));
            }catch(Exception e){
                e.printStackTrace();
                nMax = -1;
            }
            // A parsed count above 1 caps the last index: a count of 9 turns page 2's range into 8
            // to 9, one issue. A failed parse gives -1, and any count of 1 or less, so no cap
            // applies.
            if (to > nMax && nMax > 1) {
                to = nMax;
            }

            for(int i=from; i<to; i++) {
                System.out.println("i = "+ i);
                // Stops on a partial last page: with 10 issues, page 2 ends after index 9.
                if(i >= pdfList.size()) break;
                PdfDownloadListInfo info = DbCrudServer.isuueMap.get(pdfList.get(i));
                list.add(info);
            }

            mViews[position] = getShelfGridView(list);
        }

        ((VerticalViewPager) container).addView(mViews[position]);
        // The returned view is the key object isViewFromObject compares against.
        return mViews[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Log.i(TAG, "isViewFromObject = "+(view==object));
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        Log.i(TAG, "restoreState");
    }

    @Override
    public Parcelable saveState() {
        Log.i(TAG, "saveState");
        // Returning null means no page state is saved, and restoreState does nothing with what it
        // gets.
        return null;
    }

    @Override
    public void startUpdate(View container) {
        Log.i(TAG, "startUpdate");
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 (POSITION_NONE): pages are always recreated on data change
        return -2;
    }

    private GridView getShelfGridView(ArrayList<PdfDownloadListInfo> list) {
        // Inflated without a parent, so no layout params are taken from the pager.
        WandaShelfGridView view = (WandaShelfGridView) LayoutInflater.from(mContext).inflate(R.layout.wanda_shelf_gridview, null);
        return view;
    }

    public static boolean IsEditModel() {
        return mEditModel;
    }

    public void setEditModel(boolean enable) {
        mEditModel = enable;
        // Leaving edit mode hides the delete icon of each marked issue and then empties the list.
        if(!mEditModel) {
            for (int i = 0; i < mIssueDeleteList.size(); i++) {
                PdfDownloadListInfo info = DbCrudServer.isuueMap.get(mIssueDeleteList.get(i));
                if(info != null) info.deleteImageVisible = false;
            }
            mIssueDeleteList.clear();
            // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild every
            // page.
            notifyDataSetChanged();
        }
    }

    public static void addToDeleteList(String issueMagguid) {
        if(mIssueDeleteList.indexOf(issueMagguid) == -1)
            mIssueDeleteList.add(issueMagguid);

        mIssueDeleteList.size();
    }

    public static void removeFromDeleteList(String issueMagguid) {
        if(mIssueDeleteList.indexOf(issueMagguid) != -1)
            mIssueDeleteList.remove(issueMagguid);

        mIssueDeleteList.size();
    }

    public void deleteIssues() {
        DbCrudServer dbServer = DbCrudServer.getInstance(mContext);
        DownloadManager manager = DownloadManager.getInstance(mContext);

        for(int i=0; i<mIssueDeleteList.size(); i++) {
            String magguid = mIssueDeleteList.get(i);
            PdfDownloadListInfo info = DbCrudServer.isuueMap.get(magguid);
            if(info != null) {
                // state 1: not downloaded, nothing to delete
                if(info.downloadState == 1){
                    continue;
                }else{
                    // The issue's files live in a folder named by its id under the download
                    // directory.
                    String folderPath = FileUtils.DIR_DOWNLOAD+ File.separator+magguid;
                    // The stored state is set to 1 and the size to 0 before the folder is deleted,
                    // then the download entry and in-memory info are reset.
                    dbServer.updateIssueDownState(magguid, 1);
                    dbServer.updateDownSize(magguid, 0);
                    FileUtils.deleteFolder(folderPath);
                    manager.deleteFromDownList(magguid);
                    info.resetState();
                }
            }
        }

        // Clears the delete list and refreshes the pages.
        setEditModel(false);
    }
}
