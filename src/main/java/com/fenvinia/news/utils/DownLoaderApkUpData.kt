/*
 * getApk picks a target file, streams the download to it off the main thread, and on success hands
 * the file to install. mProgress receives progress on the UI thread and gets finish on both
 * success and failure.
 */
package com.fenvinia.news.utils

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import com.fenvinia.common.toast.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import rxhttp.RxHttp
import java.io.File

/**
 * Downloads the new version's APK, telling the update dialog its progress, and then opens the
 * system installer on it.
 */
class DownLoaderApkUpData(private val mProgress: MProgress) {

    interface MProgress {
        fun progress(progress: Int)
        fun finish()
    }

    fun getApk(activity: Activity?, url: String?, versionCode: Int) {
        // A missing activity or URL returns before any callback, so finish is not called in that
        // case.
        if (activity == null || url.isNullOrEmpty()) return
        // Uses the external cache when it is available and the internal cache otherwise. A
        // versionCode of 12 gives apk/update_12.apk there.
        val dir = File(activity.externalCacheDir ?: activity.cacheDir, "apk")
        val apk = File(dir, "update_$versionCode.apk")
        // Progress arrives on a download thread, which is why the callback is wrapped in
        // runOnUiThread.
        RxHttp.get(url).toDownloadObservable(apk.absolutePath)
            .onProgress { activity.runOnUiThread { mProgress.progress(it.progress) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mProgress.finish()
                install(activity, apk)
            }) {
                ToastUtils.showShort("下载失败")
                mProgress.finish()
            }
    }

    private fun install(activity: Activity, apk: File) {
        // The authority must match a FileProvider declared for this package, with a path that
        // covers the apk directory; otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", apk)
        // The read grant lets the installer open the content URI, and NEW_TASK is added to the
        // launch flags.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }
}
