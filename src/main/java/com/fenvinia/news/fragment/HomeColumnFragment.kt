/*
 * Hosts one news column: it reads a serialized NewsColumnModel from the "param" argument, asks the
 * view model for the matching child fragment, puts it into fl_content and loads the header poster.
 * Children call hideHead to collapse the header area. Activity results arriving here are passed on
 * to that child, which is how an H5 column receives them.
 */
package com.fenvinia.news.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.fenvinia.common.base.BaseFragment
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.FragemntHomeColumnBinding
import com.fenvinia.news.model.NewsColumnModel
import com.fenvinia.news.utils.AppThemeManager
import com.fenvinia.news.viewmodel.NewsColumnViewModel

class HomeColumnFragment : BaseFragment<FragemntHomeColumnBinding, NewsColumnViewModel>() {
    var columnModel: NewsColumnModel? = null

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragemnt_home_column
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
        // With no arguments, columnModel stays null and is handed to getColumnFragment as null.
        if (arguments != null) {
            columnModel = requireArguments().getSerializable("param") as NewsColumnModel
        }
    }

    var childFragment: Fragment? = null
    override fun initData() {
        super.initData()
        childFragment = viewModel.getColumnFragment(columnModel, true)
        // commitAllowingStateLoss lets the replace go through even after the fragment state was
        // saved, accepting that it may be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_content, childFragment!!)
            .commitAllowingStateLoss()
        /*imageView   顶部加载大海报    */
        columnModel?.let { columnModel ->
            columnModel.extBackgroundUrl?.let {
                // A non-empty extBackgroundUrl wins, and the return skips the theme image; a null
                // or empty URL falls through to the current theme's header image.
                if (it.isNotEmpty()) {
                    Glide.with(requireContext())
                        .load(it)
                        .into(binding.ivHeader)
                    return
                }
            }
        }
        val theme = AppThemeManager.getCurTheme()
        Glide.with(requireContext())
            .load(theme.headerImage)
            .into(binding.ivHeader)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the child, so an H5 column can react to request code 10005.
        childFragment?.onActivityResult(requestCode, resultCode, data)
    }

    fun hideHead() {
        // GONE takes the header out of the layout entirely, so the column content can use its
        // space.
        binding.headArea.visibility = View.GONE
    }
}
