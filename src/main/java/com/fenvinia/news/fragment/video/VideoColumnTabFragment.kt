/*
 * Hosts a ViewPager2 with three child pages (video, live and audio) and links it to a TabLayout
 * with custom tab views. TabLayoutMediator builds each tab's view and gives the first one the
 * selected style. The selection listener then switches the colour and text size as the user
 * changes tabs. All of this is set up once from initData through initTab.
 */
package com.fenvinia.news.fragment.video

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.base.BaseColumnFragment
import com.fenvinia.news.databinding.FragmentVideoColumnBinding
import com.fenvinia.news.fragment.LiveVideoListFragment
import com.fenvinia.news.fragment.audio.AudioColumnFragment
import com.fenvinia.news.utils.CommonViewpager2Adapter
import com.fenvinia.news.viewmodel.ColumnViewModel

class VideoColumnTabFragment : BaseColumnFragment<FragmentVideoColumnBinding, ColumnViewModel>() {

    override fun initContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_video_column
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        initTab()
    }

    private fun initTab() {
        //获取ViewPager2的内部RecyclerView 并设置嵌套滑动的默认值为true
        val view = binding.vp.getChildAt(0)
        (view as RecyclerView).isNestedScrollingEnabled = true
        // The titles are matched to listFragments by index, so both lists must keep the same order
        // and length.
        val titles = mutableListOf("视频", "直播", "音频")
        val listFragments: MutableList<Fragment> = ArrayList()
        listFragments.add(VideoColumnFragment())
        listFragments.add(LiveVideoListFragment())
        listFragments.add(AudioColumnFragment())
        // Passing the child fragment manager and this fragment's lifecycle makes the pages belong
        // to this fragment.
        val adapter = CommonViewpager2Adapter(childFragmentManager, lifecycle, listFragments)
        binding.vp.adapter = adapter
        TabLayoutMediator(binding.tab, binding.vp) { tab, position ->
            val customView = LayoutInflater.from(context).inflate(R.layout.tab_item_video, null)
            customView.findViewById<TextView>(R.id.tv_name).text = titles[position]
            // Page 0 is shown first, so it starts with the selected style. From then on, the
            // listener below keeps the styles in step.
            if (position == 0){
                customView.findViewById<TextView>(R.id.tv_name)
                    .setTextColor(Color.parseColor("#2196F3"))
                customView.findViewById<TextView>(R.id.tv_name).textSize = 19F
            }else{
                customView.findViewById<TextView>(R.id.tv_name)
                    .setTextColor(Color.parseColor("#FFC4CACD"))
                customView.findViewById<TextView>(R.id.tv_name).textSize = 16F
            }
            tab.customView = customView
        }.attach()
        // The colours and sizes here must match those set in the mediator, or a tab will look
        // different before and after its first selection change.
        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tv_name)?.setTextColor(Color.parseColor("#2196F3"))
                tab?.customView?.findViewById<TextView>(R.id.tv_name)?.textSize = 19F
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tv_name)?.setTextColor(Color.parseColor("#FFC4CACD"))
                tab?.customView?.findViewById<TextView>(R.id.tv_name)?.textSize = 16F
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

    }

}
