/*
 * Shows a scrollable tab strip over a ViewPager2 of column pages. initData requests the column
 * list from the view model and wires the add-column button. When the view model's mEvent delivers
 * a non-empty list, initTab rebuilds the pages, the tab labels and the selection listener.
 * mNewsColumnModel, set from the column-manager result, decides which tab opens selected.
 */
package com.fenvinia.news.fragment.tab

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenvinia.common.base.Constant
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.base.BaseTabFragment
import com.fenvinia.news.databinding.FragmentNetworkGroupBinding
import com.fenvinia.news.manager.TRSCustom
import com.fenvinia.news.model.NewsColumnModel
import com.fenvinia.news.utils.CommonViewpager2Adapter
import com.fenvinia.news.viewmodel.NewsColumnViewModel

class NetworkGroupTabFragment :
    BaseTabFragment<FragmentNetworkGroupBinding, NewsColumnViewModel>() {
    private val REQUEST_CODE = 1
    /**
     * Index-aligned with the pager pages and the tabs. It is replaced only by a non-empty list, so
     * an empty update keeps the current tabs.
     */
    var columnList: List<NewsColumnModel> = arrayListOf()
    /**
     * Its id is matched against columnList in initTab to pick the starting tab; null leaves the
     * first tab selected.
     */
    var mNewsColumnModel: NewsColumnModel? = null
    /**
     * Kept with the listener below so initTab can detach both before rebuilding; otherwise each
     * rebuild would stack another listener on the same TabLayout.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun loadHead() {}

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_network_group
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        // Stops ViewPager2 from restoring saved page state, since the pages are rebuilt from fresh
        // data each time.
        binding.vpHome.isSaveEnabled = false
        viewModel.getNetWorkGroupColumn()
        binding.addColumn.setOnClickListener {
            // Before the first list arrives the button does nothing, which avoids indexing an
            // empty list with currentItem.
            if (columnList.isNotEmpty())
                ARouter.getInstance()
                    .build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.COLUMN_MANAGER)
                    .withSerializable("model", columnList[binding.vpHome.currentItem])
                    .withInt("fromType", 1)
                    .navigation(activity, result + REQUEST_CODE)

        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mEvent.observe(this) { columnList ->
            if (columnList != null && columnList.isNotEmpty()) {
                this.columnList = columnList
                initTab()
            }
        }
    }

    fun initTab() {
        // Stays 0 when no column matches, for example when mNewsColumnModel is null or that column
        // no longer exists.
        var selectPos = 0
        val fragments = arrayListOf<Fragment>()
        columnList.forEachIndexed { index, column ->
            val fragment: Fragment = viewModel.getColumnFragment(
                column, false
            )
            fragments.add(fragment)
            if (column.id == mNewsColumnModel?.id) {
                selectPos = index
            }
        }

        // Detaching also clears the tabs the old mediator created, so the new mediator starts from
        // an empty strip.
        tabMediator?.detach()
        tabSelectedListener?.let { binding.tabHome.removeOnTabSelectedListener(it) }
        val adapter = CommonViewpager2Adapter(
            childFragmentManager,
            lifecycle,
            fragments
        )
        binding.vpHome.adapter = adapter
        // -1 is ViewPager2's default, so no extra offscreen pages are kept.
        binding.vpHome.offscreenPageLimit = -1
        binding.tabHome.tabMode = TabLayout.MODE_SCROLLABLE
        tabMediator = TabLayoutMediator(binding.tabHome, binding.vpHome) { tab, position ->
            tab.setCustomView(R.layout.item_tab_network_group)
            val tv: TextView? = tab.customView?.findViewById(R.id.tv_tab)
            tv?.text = columnList[position].title
            // Only the initial selection is bolded here; later changes are restyled by the
            // listener below.
            if (position == selectPos)
                tv?.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            else
                tv?.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
        tabMediator?.attach()

        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reports the tapped column from columnList at the tab's position, so the list
                // must still match the tabs.
                TRSCustom.TRSOnEvent(columnList[tab!!.position], "点击栏目")
                val tv: TextView? = tab.customView?.findViewById(R.id.tv_tab)
                tv?.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tv: TextView? = tab?.customView?.findViewById(R.id.tv_tab)
                tv?.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }
        }
        tabSelectedListener = listener
        binding.tabHome.addOnTabSelectedListener(listener)
        // Moves to the matched column. The mediator syncs the tab selection, and the listener then
        // bolds it.
        binding.vpHome.currentItem = selectPos
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the superclass call above.
        if (requestCode == REQUEST_CODE) {
            if (binding != null && binding.viewModel != null) {
                viewModel.getNetWorkGroupColumn()
                // The returned column is remembered so the next initTab selects it; without the
                // extra, the previous choice stays.
                if (data != null && data.hasExtra("key")) {
                    this.mNewsColumnModel =
                        data.getSerializableExtra("key") as NewsColumnModel?
                }
            }
        }
    }
}
