package com.fenvinia.news.fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.network.entity.XJSServiceModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.viewmodel.SettingLoginViewModel

/**
 * The mine tab of the home screen (TabFragment's fifth tab, route "/my/setting/fgt").
 * Written by part P4 in its plainest form so that the home screen builds: part P5 (user screens)
 * owns this class and gives it its content and companion members.
 */
class MineTabFragment : Fragment() {
    companion object {
        /**
         * Opens a service entry (of the mine tab, a game list or a web page's link): a WeChat mini
         * program needs WeChat, which this build has no SDK for; any other entry opens its address.
         */
        @JvmStatic
        fun onServerClick(model: XJSServiceModel?, activity: Activity, loginViewModel: SettingLoginViewModel?) {
            if (model == null) return
            if (model.type == "小程序") {
                ToastUtils.showShort("请在微信中打开小程序")
            } else if (!model.linkurl.isNullOrEmpty()) {
                DetailUtils.goWebUrl(model.linkurl)
            }
        }

        /**
         * A code scanned on the home page: a web address opens in the app's web page, any other
         * text is shown. (The columns part wrote this for the home page's scan button; the login
         * model is passed for the mine tab's own handling of scanned codes.)
         */
        fun onScanSuccess(result: String?, settingLoginModel: SettingLoginViewModel?) {
            if (result.isNullOrEmpty()) return
            if (result.startsWith("http://") || result.startsWith("https://")) {
                DetailUtils.goWebUrl(result)
            } else {
                ToastUtils.showShort(result)
            }
        }
    }
}
