/*
 * Tracks open pages by name with each page's start time and referrer. onPageStart records the
 * page, with the last ended page as its referrer, and onPageEnd removes and returns that record
 * while making the page the referrer for the next one.
 */
package com.calbedor.ta.proguard;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PageRecordManager {

    public static class PageInfo {

        long startTimeStamp;

        String refer;

        public PageInfo(long startTimeStamp, String refer) {
            this.startTimeStamp = startTimeStamp;
            this.refer = refer;
        }
    }

    private Map<String, PageInfo> mPageRecordMap = Collections.synchronizedMap(new HashMap<String, PageInfo>());

    /**
     * Empty until the first page ends, so the first started page gets an empty referrer.
     */
    private String mLastPage = "";

    private boolean containPage(String page) {
        return !TextUtils.isEmpty(page) && mPageRecordMap.containsKey(page);
    }

    synchronized String getRefer() {
        return mLastPage;
    }


    /**
     * An empty name is ignored, and starting a name that is already open replaces its earlier
     * record and start time.
     */
    public synchronized void onPageStart(String page) {

        if (TextUtils.isEmpty(page)) {
            return;
        }

        mPageRecordMap.put(page, new PageInfo(System.currentTimeMillis(), mLastPage));
    }

    /**
     * Returns null for an empty or unknown name and then leaves the referrer unchanged.
     */
    synchronized PageInfo onPageEnd(String page) {

        if (!containPage(page)) {
            return null;
        }

        mLastPage = page;
        return mPageRecordMap.remove(page);
    }
}
