/*
 * Builds a two-tab pager of follow lists and a drop-down menu of follow-management shortcuts;
 * initData does all the wiring once, and ColumnViewModel is only bound as the layout variable. The
 * menu panel llPop is toggled by tvFollow. Every menu entry hides the panel again before it acts.
 * It then either routes to the container activity with an ActivityType under "key" or switches the
 * pager to its second tab.
 */
package com.fenvinia.news.fragment.mycolumn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvinia.common.base.BaseFragment
import com.fenvinia.common.base.Constant
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.FragmentMyColumnBinding
import com.fenvinia.news.utils.TextPageAdapter
import com.fenvinia.news.viewmodel.ColumnViewModel

/**
 * The "我的" column: the articles of the followed reporters and of the followed IP columns, one tab
 * each; tv_follow opens a menu to manage the follows (reporters, IP columns, subjects).
 */
class MyColumnFragment : BaseFragment<FragmentMyColumnBinding, ColumnViewModel>() {
    /**
     * Filled once in initData. The order must match titles: index 0 holds the reporters and index
     * 1 the IP columns, which the llIp handler relies on.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_my_column
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        val titles: MutableList<String> = arrayListOf("记者", "IP栏目")
        fragments.add(FollowReporterListFragment())
        fragments.add(FollowIpColumnList())
        binding.vp.adapter = TextPageAdapter(childFragmentManager, fragments, titles)
        // A limit equal to the tab count (2) keeps both child lists alive, so switching tabs does
        // not rebuild them.
        binding.vp.offscreenPageLimit = fragments.size
        // TabLayout reads the tab labels from the pager's adapter, so the adapter has to be set
        // before this call.
        binding.tab.setupWithViewPager(binding.vp)

        binding.tvFollow.setOnClickListener {
            binding.llPop.visibility =
                if (binding.llPop.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.llReporter.setOnClickListener {
            binding.llPop.visibility = View.GONE
            ARouter.getInstance().build("/container/activity/act")
                .withSerializable("key", Constant.ActivityType.FOLLOW_TAB)
                .navigation()
        }
        binding.llIp.setOnClickListener {
            binding.llPop.visibility = View.GONE
            // Index 1 is FollowIpColumnList, the second fragment added above; no navigation is
            // needed because that list already lives in this pager.
            binding.vp.currentItem = 1
        }
        binding.llSubject.setOnClickListener {
            binding.llPop.visibility = View.GONE
            ARouter.getInstance().build("/container/activity/act")
                .withSerializable("key", Constant.ActivityType.SUBJECT_FOLLOW_LIST)
                .navigation()
        }
    }
}
