/*
 * Shows a five-tab screen whose pages are fragments obtained from ARouter paths and labelled by a
 * parallel title list, with the tab strip bound to the pager. The screen opens on the second tab.
 * Three header buttons close the screen, open search, or open an add flow. The add flow goes to
 * login when no preloaded user info exists and to MyPublishActivity otherwise.
 */
package com.fenvinia.news.epai

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.lorronex.code.utils.StatusBarUtil
import com.fenvinia.common.base.BaseActivity
import com.fenvinia.common.base.Constant
import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.ActivityEpaiBinding
import com.fenvinia.news.utils.TextPageAdapter
import com.fenvinia.news.viewmodel.EPaiViewModel
import java.util.ArrayList

class EpaiActivity : BaseActivity<ActivityEpaiBinding, EPaiViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_epai
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The status bar is made translucent with dark (light-bar) icons before the tabs are built,
     * and the header listeners are attached after.
     */
    override fun initData() {
        super.initData()
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setLightStatusBar(this, true)
        initTab()
        binding.backBtn.setOnClickListener {
           finish()
        }
        binding.ivAdd.setOnClickListener {
            // A null userInfoModel in the preloaded resources counts as not signed in; login and
            // search both use the same container route, and the serialized "key" picks which page
            // it shows.
            if (ResourcePreloadUtil.getPreload().userInfoModel == null) {
                //去登录
                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation()
            } else {
                //跳转到我的上传
                val intent = Intent(this, MyPublishActivity::class.java)
                startActivity(intent)
            }
        }
        binding.searchIv.setOnClickListener { //搜索
            ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.SEARCH_DYNAMIC).navigation()
        }
    }


    /**
     * titleList and fragmentList must keep the same length and order, because the adapter pairs a
     * title with a fragment by index.
     */
    private fun initTab() {
        val titleList: MutableList<String> = ArrayList()
        val fragmentList: MutableList<Fragment> = ArrayList()
        titleList.add("关注")
        titleList.add("推荐")
        titleList.add("活动")
        titleList.add("参与记录")
        titleList.add("证书")
        // navigation() returns an untyped object, so each cast throws if the path does not resolve
        // to a Fragment.
        val followFragment = ARouter.getInstance().build("/friendRecommend/list/fgt").withSerializable("key", Constant.ActivityType.FOLLOW_DYNAMIC).navigation() as Fragment
        val recommendFragment = ARouter.getInstance().build("/friendRecommend/list/fgt").withSerializable("key", Constant.ActivityType.RECOMMEND_DYNAMIC).navigation() as Fragment
        val activityListFragment = ARouter.getInstance().build("/activity/list/fgt").navigation() as Fragment
        val recordFragment = ARouter.getInstance().build("/myCollectActivityList/setting/fgt").withSerializable("key", Constant.ActivityType.FOLLOW_DYNAMIC).navigation() as Fragment
        val certFragment = ARouter.getInstance().build("/certList/setting/fgt").withSerializable("key", Constant.ActivityType.FOLLOW_DYNAMIC).navigation() as Fragment

        fragmentList.add(followFragment)
        fragmentList.add(recommendFragment)
        fragmentList.add(activityListFragment)
        fragmentList.add(recordFragment)
        fragmentList.add(certFragment)
        val viewPageAdapter = TextPageAdapter(
            supportFragmentManager, fragmentList, titleList
        )
        binding.newsPager.adapter = viewPageAdapter
        // A limit equal to the page count (5) keeps every other page alive, so switching tabs does
        // not rebuild them.
        binding.newsPager.offscreenPageLimit = fragmentList.size
        binding.newsColumnListView.setupWithViewPager(binding.newsPager)
        // Index 1 selects the second page; it is set after setupWithViewPager so the tab strip
        // shows the same selection.
        binding.newsPager.currentItem = 1
    }
}
