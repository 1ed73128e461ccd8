/*
 * Hosts TabFragment in fl_main and lays a full-screen FloatDDView over the content when initData
 * runs. Activity results are forwarded to the fragment, including results for requests started
 * here with AI_PEOPLE_LOGIN. Leaving needs two back presses within 2 seconds, and the first press
 * shows a toast.
 */
package com.quavanex.xhbycm

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import com.quavanex.xhbycm.databinding.ActivityTabNewBinding
import com.lorronex.code.utils.StatusBarUtil
import com.fenvinia.common.base.BaseActivity
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.news.viewmodel.SettingLoginViewModel

class TabNewActivity : BaseActivity<ActivityTabNewBinding?, SettingLoginViewModel?>() {
    override fun initVariableId(): Int {
        return 16
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_tab_new
    }

    //点击返回上一页面时退出应用程序
    private var mExitTime:Long = 0
    override fun initData() {
        super.initData()
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setLightStatusBar(this, true)
        tabFragment= TabFragment()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_main,tabFragment!!,).commit()
        }
        // Added over the existing layout so the floating view spans the whole window, and its
        // LiveData observer uses this activity as its LifecycleOwner.
        addContentView(FloatDDView(this), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
    var tabFragment:TabFragment?=null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        tabFragment?.onActivityResult(requestCode, resultCode, data)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK&&event.action == KeyEvent.ACTION_DOWN) {
            // Example: a press at t followed by one at t+1500 ms finishes the activity. A second
            // press at t+2500 ms instead shows the toast again and restarts the timer.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                mExitTime = System.currentTimeMillis();
                ToastUtils.showShort(R.string.exit_app);
            } else {
                this.finish()
            }
            // The back key-down is consumed, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

}
