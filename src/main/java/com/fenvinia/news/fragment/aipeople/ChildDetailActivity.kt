/*
 * Hosts one content fragment, chosen by the contentType of the routed AiMessageModel. With "1" it
 * shows the reading fragment under the title 读报. With "3" it shows a news list fragment for the
 * column whose id is extendId, titled with extendName. Fragments are fetched by ARouter path and
 * added into fl_content.
 */
package com.fenvinia.news.fragment.aipeople

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvinia.common.base.BaseActivity
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.ActivityChildDetailBinding
import com.fenvinia.news.fragment.aipeople.adapter.AiMessageModel
import com.fenvinia.news.model.NewsColumnModel
import com.fenvinia.news.viewmodel.AiPeopleViewModel

class ChildDetailActivity : BaseActivity<ActivityChildDetailBinding, AiPeopleViewModel>() {

    /**
     * Marked for ARouter injection. While it is null, neither contentType branch matches.
     */
    @Autowired
    @JvmField
    var info: AiMessageModel? = null

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_child_detail

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        super.initData()
        // The title is cleared first, so any contentType other than "1" or "3" leaves a blank
        // title and an empty container.
        binding.actionBarLayout.tvTitle.text = ""
        binding.actionBarLayout.backBtn.setOnClickListener {
            finish()
        }
        if (info?.contentType == "1") {
            binding.actionBarLayout.tvTitle.text = "读报"
            val instance = ARouter.getInstance()
                .build("/news/read/fgt")
                .navigation() as Fragment
            // The findFragmentById check stops a second fragment being added when fl_content
            // already holds one. commitAllowingStateLoss lets the commit go through even after the
            // state has been saved.
            if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) supportFragmentManager.beginTransaction().add(R.id.fl_content, instance).commitAllowingStateLoss()
        } else if (info?.contentType == "3") {
            binding.actionBarLayout.tvTitle.text = info?.extendName
            // Only the id is set on the column model. The list fragment gets it as the
            // serializable "param" extra, together with isHomeList set to true.
            val column = NewsColumnModel()
            column.id = info?.extendId
            val instance = ARouter.getInstance()
                .build("/news/list/fgt")
                .withSerializable("param", column)
                .withBoolean("isHomeList", true)
                .navigation() as Fragment
            if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) supportFragmentManager.beginTransaction().add(R.id.fl_content, instance).commitAllowingStateLoss()

        }
    }
}
