/*
 * Asks the server for the latest app version and, when it is newer than the installed build, shows
 * a centered dialog that offers to download it. checkVersion fetches AppVersionData off the main
 * thread, parses its versionName as an integer and compares it with the installed version code. It
 * then either calls updateVersion or, if asked to, shows a toast saying the app is current.
 * updateVersion builds the dialog and hides the dismiss button for forced updates. On confirm it
 * hands the URL and parsed version to DownLoaderApkUpData, whose callbacks move the progress bar
 * and close the dialog.
 */
package com.fenvinia.news.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.SystemUtils
import com.fenvinia.network.entity.AppVersionData
import com.fenvinia.network.service.NetworkFactory
import com.fenvinia.news.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

@SuppressLint("InflateParams")
object VersionCheckUtil {

    /**
     * 检查更新
     */
    fun checkVersion(context: Activity, isShowToast:Boolean) {
        NetworkFactory.checkUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val versionName: String = it.versionName
                // versionName is treated as an integer version code. For example, "42" against an
                // installed 41 opens the dialog. A non-numeric value throws inside the success
                // lambda, which RxJava routes to the empty error handler, so nothing is shown.
                val targetVersionCode = versionName.toInt()
                val currentVersionCode = SystemUtils.getVersionCode(context)
                if (currentVersionCode < targetVersionCode) {
                    updateVersion(context, it)
                }else{
                    // isShowToast lets an automatic check stay silent while a user-triggered check
                    // confirms the app is up to date.
                    if (isShowToast){
                        ToastUtils.showShort("当前已是最新版本")
                    }
                }
            }) {
                // 检查更新失败时不提示用户
            }
    }



    fun updateVersion(context: Context, data: AppVersionData) {
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.download_dialog, null)
        val dialog = Dialog(context, R.style.Dialog_Fullscreen)
        dialog.setContentView(v)

        val window = dialog.window
        val p: WindowManager.LayoutParams? = window?.attributes

        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels

        // The dialog width is 80% of the screen width, so a 1080 px screen gives an 864 px dialog.
        // If the dialog has no window, p is null and sizing is skipped.
        p?.width = (screenWidth * 0.8).toInt()
        p?.alpha = 1.0f

        window?.attributes = p
        window?.setGravity(Gravity.CENTER)

        dialog.setCanceledOnTouchOutside(false)

        val tv_versionName = dialog.findViewById<TextView>(R.id.tv_versionName)
        tv_versionName.text = "v" + data.versionNo
        val tv_content = dialog.findViewById<TextView>(R.id.tv_content)
        tv_content.text = data.description

        val btn_up = dialog.findViewById<TextView>(R.id.btn_up)
        val btn_no = dialog.findViewById<TextView>(R.id.btn_no)
        val myProgress = dialog.findViewById<ProgressBar>(R.id.progress)

        // isForceUpdate is nullable. Only an explicit true hides the dismiss button, while null or
        // false keeps it visible.
        btn_no.visibility = if (data.isForceUpdate == true) {
            View.GONE
        } else {
            View.VISIBLE
        }
        btn_no.setOnClickListener {
            dialog.dismiss()
        }
        val downLoaderApk_up_data = DownLoaderApkUpData(object : DownLoaderApkUpData.MProgress {
            override fun progress(progress: Int) {
                myProgress.progress = progress
            }

            // The dialog is dismissed only if it is still showing when the download finishes.
            override fun finish() {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        })

        btn_up.setOnClickListener {
            myProgress.visibility = View.VISIBLE
            val versionName: String = data.versionName
            // The context is cast to Activity here, and versionName is parsed to an integer a
            // second time before it is passed on with the download URL.
            downLoaderApk_up_data.getApk(context as Activity?, data.url, versionName.toInt())
            // Both buttons are disabled once the download starts, so another tap cannot start a
            // second download or dismiss the dialog partway through.
            btn_up.isEnabled = false
            btn_no.isEnabled = false
        }

        dialog.show()
    }
}
