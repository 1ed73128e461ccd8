/*
 * Shows a user's profile page. ARouter sets userId from the launching intent, initData asks the
 * view model for that user's details, and an observer on ePaiUserLiveData fills in the header
 * images, counts, name, introduction and follow state when the data arrives. Comparing userId with
 * the preloaded userInfoModel id decides whether the follow button is hidden and which
 * comment-list mode the second tab uses. Both follow buttons call followUser, which restyles both
 * buttons, sends a follow request and adjusts the shown fan count locally.
 */
package com.fenvinia.news.epai

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.google.android.material.appbar.AppBarLayout
import com.lorronex.code.utils.StatusBarUtil
import com.fenvinia.common.base.BaseActivity
import com.fenvinia.common.base.BaseApplication
import com.fenvinia.common.base.Constant
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.common.util.ImageUtils
import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.network.entity.PaiKeUserInfo
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.ActivityEpaiUserDetailBinding
import com.fenvinia.news.model.NewsColumnModel
import com.fenvinia.news.utils.TextPageAdapter
import com.fenvinia.news.viewmodel.PersonDetailViewModel
import com.fenvinia.news.viewmodel.SettingLoginViewModel
import java.io.Serializable

class EPaiUserDetailActivity :
    BaseActivity<ActivityEpaiUserDetailBinding, PersonDetailViewModel>() {
    
    /**
     * ARouter's injector fills this from the "userId" extra before initData runs. It stays null
     * when the intent has no extras.
     */
    @Autowired
    @JvmField
    var userId: String? = null

    override fun initContentView(savedInstanceState: Bundle?) =
        R.layout.activity_epai_user_detail

    override fun initVariableId() = BR.viewModel

    override fun initData() {
        super.initData()
        StatusBarUtil.setTranslucentStatus(this)

        // With no id, no detail request is made and the copy row keeps its layout visibility.
        if (userId != null ) {

            binding.tvButton.visibility = View.VISIBLE

            // On your own profile the follow button is hidden with GONE. If the preloaded user
            // model is absent, the button stays visible.
            if (
                userId != null &&
                ResourcePreloadUtil.getPreload().userInfoModel!=null &&
                userId == ResourcePreloadUtil.getPreload().userInfoModel.id
            ) {
                binding.tvButton.visibility = View.GONE
            }

            viewModel.getEPaiUserDetail(userId)
            binding.llPeiKe.visibility = View.VISIBLE

            // Copies whatever tvPeiKeId shows. The observer sets that to userId, so a tap before
            // data arrives copies the layout's initial text.
            binding.llPeiKe.setOnClickListener {
                val cm: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText("Label", binding.tvPeiKeId.text.toString())
                cm.setPrimaryClip(mClipData)
                ToastUtils.showShort("复制成功");
            }
        }
        val ePaiUserLiveData = viewModel.ePaiUserLiveData
        // Runs on every posted value. It resets the button to VISIBLE first and then applies the
        // own-profile check again, so a repeated post can't leave an earlier state behind.
        ePaiUserLiveData.observe(this, Observer { paiKeUserInfo: PaiKeUserInfo ->
            LogUtils.d("接收数据个人信息")
            ImageLoadUtile.getInstance().headImageDisplay(
                binding.ivHeader,
                paiKeUserInfo.head
            )
            ImageLoadUtile.getInstance().headImageDisplay(
                binding.ivHeaderSmall,
                paiKeUserInfo.head
            )

            binding.tvMaterialNumber.text = paiKeUserInfo.storyNum.toString()
            binding.tvFansNumber.text = paiKeUserInfo.paikefansnum.toString()
            binding.tvFollowNumber.text = paiKeUserInfo.paikeFocusNum.toString()
            binding.tvName.text = paiKeUserInfo.nickname
            binding.toolbarTitle.text = paiKeUserInfo.nickname

            // A null or empty introduction shows a fixed placeholder instead.
            binding.tvInfo.text =
                if (paiKeUserInfo.introduction.isNullOrEmpty()) "暂无简介" else paiKeUserInfo.introduction

            binding.tvButton.visibility = View.VISIBLE
            binding.tvMessage.visibility = View.GONE

            if (
                ResourcePreloadUtil.getPreload().userInfoModel!=null &&
                userId != null &&
                userId.equals(ResourcePreloadUtil.getPreload().userInfoModel.id)
            ) {
                // INVISIBLE keeps the button's space in the layout, unlike the GONE set before the
                // data loaded.
                binding.tvButton.visibility = View.INVISIBLE
                binding.tvMessage.visibility = View.GONE
            }

            // The shown id is the requested userId, not a field from the response.
            binding.tvPeiKeId.text = userId
            // Styles both buttons from the follow flag in the response.
            setFollow(paiKeUserInfo.focus)
        })

        // The tabs are built right away from the injected userId, without waiting for the detail
        // data.
        initTab()
        binding.imgBack.setOnClickListener { finish() }
        // verticalOffset is 0 when the bar is fully expanded and -totalScrollRange when fully
        // collapsed. For example, with a range of 300, an offset of -300 shows the compact header
        // and -150 hides it again.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            if (verticalOffset == 0) {
                binding.imgBack.setImageDrawable(
                    ImageUtils.GetTintDrawable(
                        this,
                        R.drawable.back_button,
                        R.color.white
                    )
                )
            } else {
                if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    binding.imgBack.setImageDrawable(
                        ImageUtils.GetTintDrawable(
                            this,
                            R.drawable.back_button,
                            R.color.black
                        )
                    )
                    binding.ivHeaderSmall.visibility = View.VISIBLE
                    // Copies the big button's visibility so that the compact header also hides the
                    // button on your own profile.
                    binding.tvButtonSmall.visibility = binding.tvButton.visibility
                    binding.toolbarTitle.visibility = View.VISIBLE

                } else {
                    binding.toolbarTitle.visibility = View.GONE
                    binding.ivHeaderSmall.visibility = View.GONE
                    binding.tvButtonSmall.visibility = View.GONE
                    binding.toolbarTitle.visibility = View.GONE

                }
            }
        })
        binding.tvButton.setOnClickListener {
            followUser()
        }
        binding.tvButtonSmall.setOnClickListener {
            followUser()
        }
    }

    /**
     * Picks the direction by comparing the small button's current text with the follow_status_off
     * resource. Either way it restyles both buttons, calls followMember with userId, a flag and
     * the type 2, and shifts the cached fan count by one without waiting for the server.
     */
    fun followUser() {
        // A new view model is made on each tap from the application instance, not scoped to this
        // activity.
        var settingLoginViewModel = SettingLoginViewModel(BaseApplication.getInstance() as Application?)

        if (resources.getString(R.string.follow_status_off) == binding.tvButtonSmall.text.toString()) {
            binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow)
            binding.tvButton.text = "已关注"
            binding.tvButton.setTextColor(resources.getColor(R.color.black_66))
            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow)
            binding.tvButtonSmall.text = "已关注"
            binding.tvButtonSmall.setTextColor(resources.getColor(R.color.black_66))
            settingLoginViewModel.followMember(userId, false, 2)

            var paiKeUserInfo = viewModel?.ePaiUserLiveData?.value
            if (paiKeUserInfo != null) {
                // Changes the object held by the LiveData in place without posting it, so
                // observers don't run again and only tvFansNumber updates. For example, 10 becomes
                // 11, and a null count stays null.
                paiKeUserInfo.paikefansnum = paiKeUserInfo.paikefansnum?.plus(1)
                binding.tvFansNumber.text = paiKeUserInfo.paikefansnum.toString()
            }
        } else {
            binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter)
            binding.tvButton.text = "+ 关注"
            binding.tvButton.setTextColor(resources.getColor(R.color.white))
            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter)
            binding.tvButtonSmall.text = "+ 关注"
            binding.tvButtonSmall.setTextColor(resources.getColor(R.color.white))

            settingLoginViewModel.followMember(userId, true, 2)

            var paiKeUserInfo = viewModel?.ePaiUserLiveData?.value
            if (paiKeUserInfo != null) {
                // The reverse of the branch above: for example, 11 becomes 10.
                paiKeUserInfo.paikefansnum = paiKeUserInfo.paikefansnum?.minus(1)
                binding.tvFansNumber.text = paiKeUserInfo.paikefansnum.toString()
            }
        }
    }


    /**
     * Builds two tabs: the user's dynamic feed and their comments. Both get the same
     * NewsColumnModel, which carries userId as its id.
     */
    fun initTab() {

        val titles: MutableList<String> = ArrayList<String>()
        val list: MutableList<Fragment> = ArrayList<Fragment>()

        titles.add("动态")
        titles.add("评论")

        var newsColumnModel = NewsColumnModel()
        newsColumnModel.title = "动态"
        newsColumnModel.id = userId
        // The fragment is found through its ARouter path and given the boolean "key" false and the
        // model as "param".
        list.add(ARouter.getInstance().build("/list/friend/dynamic/fgt")
            .withBoolean("key", false)
            .withSerializable("param", newsColumnModel as Serializable).navigation() as Fragment

        )



        // Uses the same own-profile check as the follow button to choose the SELF or OTHERS
        // comment-list mode.
        if (ResourcePreloadUtil.getPreload().userInfoModel!=null && userId == ResourcePreloadUtil.getPreload().userInfoModel.id) {
            list.add(ARouter.getInstance()
                .build("/paike/detail/comment/list/fgt")
                .withSerializable("key", Constant.ActivityType.SELF)
                .withSerializable("param", newsColumnModel as Serializable)
                .navigation() as Fragment)
        } else {
            list.add(ARouter.getInstance()
                .build("/paike/detail/comment/list/fgt")
                .withSerializable("key", Constant.ActivityType.OTHERS)
                .withSerializable("param", newsColumnModel as Serializable)
                .navigation() as Fragment)
        }

        val adapter = TextPageAdapter(supportFragmentManager, list, titles)
        binding.newsPager.adapter = adapter
        // The limit equals the page count, so both pages stay alive and switching tabs doesn't
        // recreate them.
        binding.newsPager.offscreenPageLimit = list.size
        binding.tabLayout.setupWithViewPager(binding.newsPager)
    }

    /**
     * Gives both buttons the same background, label and text color for the given follow state.
     */
    private fun setFollow(isFollow: Boolean) {

        if (isFollow) {
            binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow)
            binding.tvButton.text = "已关注"
            binding.tvButton.setTextColor(resources.getColor(R.color.color_99))

            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter_unfollow)
            binding.tvButtonSmall.text = "已关注"
            binding.tvButtonSmall.setTextColor(resources.getColor(R.color.color_99))

        } else {
            binding.tvButton.setBackgroundResource(R.drawable.button_round_line_normal_reporter)
            binding.tvButton.text = "+ 关注"
            binding.tvButton.setTextColor(resources.getColor(R.color.white))

            binding.tvButtonSmall.setBackgroundResource(R.drawable.button_round_line_normal_reporter)
            binding.tvButtonSmall.text = "+ 关注"
            binding.tvButtonSmall.setTextColor(resources.getColor(R.color.white))

        }

    }
}
