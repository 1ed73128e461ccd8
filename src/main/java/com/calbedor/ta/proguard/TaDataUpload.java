/*
 * Counts newly stored records and, once the count reaches a threshold or an immediate upload is
 * requested, posts a DataUploadRunnable to this background thread's looper, so uploads run one at
 * a time off the caller's thread. Configuration changes set the threshold and the debug flag that
 * the count is compared against.
 */
package com.calbedor.ta.proguard;

import android.os.Handler;
import android.os.HandlerThread;

import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.proguard.runnables.DataUploadRunnable;
import com.calbedor.ta.proguard.utils.Logger;

/**
 * Title: TaDataUpload
 * Description: 负责将数据上传至服务器
 * 备注： 每缓存mMaxCachedItem条数据上传一次（调试模式下每条都上传）
 */
public class TaDataUpload extends HandlerThread implements IDataUpload {
    private Handler mUploadHandler;
    private long mCachedItemCount;
    private int mMaxCachedItem = 20;
    private boolean mDebugable;

    TaDataUpload() {
        super("TaDataUpload");
        // start must come before getLooper, which returns null for a thread that was never
        // started.
        start();
        mCachedItemCount = 0;
        mUploadHandler = new Handler(getLooper());
    }

    @Override
    public void notifyDataInserted(long id, boolean instantUpload) {
        synchronized (IDataUpload.class) {
            mCachedItemCount++;
            // The threshold is 1 in debug mode, else mMaxCachedItem; with 20, the 20th insert
            // posts an upload and resets the count to 0.
            if (instantUpload || mCachedItemCount >= (mDebugable ? 1 : mMaxCachedItem)) {
                mUploadHandler.post(new DataUploadRunnable());
                mCachedItemCount = 0;
            }
        }
    }

    @Override
    public void onConfigureChanged(TAConfigure configure) {
        mDebugable = configure != null && configure.debugable();
        Logger.LOG_FOR_DEVELOPER = mDebugable;
        // A null configure restores the default threshold of 20.
        mMaxCachedItem = configure != null ? configure.maximumCachedBeforeSend() : 20;
    }
}
