/*
 * Builds a full-width bottom dialog that shares one news item through the Umeng social SDK. The
 * same dialog also copies the item's link, toggles its collected state and opens an eye-protection
 * colour picker. The constructor builds the dialog at once and asks the view model for the share
 * URL. Each URL the view model emits is written into newsModel.shareUrl, and the share and copy
 * actions read that field when clicked. The lower row is rebuilt on every behavioralDataLiveData
 * emission, and each share goes through shareToUM, which counts the share, fills a UMWeb and logs
 * analytics.
 */
package com.fenvinia.news.utils

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.fenvinia.common.base.Constant
import com.fenvinia.common.base.UserInfoModel
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.AccountManger
import com.fenvinia.common.util.SPUtil
import com.fenvinia.common.util.SpKeys
import com.fenvinia.network.entity.EyeModeInfo
import com.fenvinia.news.R
import com.fenvinia.news.manager.TRSCustom
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.model.ShareMenu
import com.fenvinia.news.viewmodel.CompoDetailViewModel

/**
 * The activity must be a FragmentActivity, since it is cast to one and to LifecycleOwner to
 * observe the view model's LiveData.
 */
class ShareUtil(
    val activity: Activity,
    val newsModel: NewsModel,
    val viewModel: CompoDetailViewModel
) {
    /**
     * Assigned by initShareMenu during init, so show() and every menu action can use it right
     * after construction.
     */
    lateinit var bottomDialog: Dialog

    init {
        initShareMenu()
    }

    fun show() {
        bottomDialog.show()
    }

    private fun initShareMenu() {
        bottomDialog = Dialog(activity, R.style.BottomDialog)
        val view: View = LayoutInflater.from(activity)
            .inflate(R.layout.layout_share, null)
        bottomDialog.setContentView(view)
        var params = bottomDialog.getWindow()?.getAttributes()
        // Screen-wide width plus bottom gravity turns the dialog into a full-width bottom sheet.
        params?.width = activity.getResources().getDisplayMetrics().widthPixels
        params?.alpha = 1.0f
        bottomDialog.getWindow()?.setAttributes(params)
        bottomDialog.getWindow()?.setGravity(Gravity.BOTTOM)

        // The URL arrives asynchronously; until shareInfoLiveData emits, shares and copies use
        // whatever shareUrl already held.
        viewModel.getShareUrl(newsModel)
        viewModel.shareInfoLiveData.observe(activity as FragmentActivity) {
            newsModel.shareUrl = it.url
        }

        bottomDialog.findViewById<View>(R.id.btn_back).setOnClickListener {
            bottomDialog.dismiss()
        }
        initTopMenu()
        initBottomMenu()

        // Rebuild the bottom menu whenever the collect state changes
        viewModel.behavioralDataLiveData.observe(activity as LifecycleOwner, {
            initBottomMenu()
        })
    }

    private fun initTopMenu() {
        val rvShare = bottomDialog.findViewById<RecyclerView>(R.id.rv_shareMenu)
        rvShare.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val shareItemAdapter = ShareMenuAdapter()
        rvShare.adapter = shareItemAdapter
        shareItemAdapter.setList(getTopMenus())
        shareItemAdapter.setOnItemClickListener { adapter, viewNew, position ->
            (shareItemAdapter.getItem(position) as ShareMenu).onClickListener.onClick(viewNew)
        }
    }

    /**
     * Each call installs a fresh adapter and list, so a call from the behavioralDataLiveData
     * observer fully replaces the row.
     */
    private fun initBottomMenu() {
        val rvShareBottom = bottomDialog.findViewById<RecyclerView>(R.id.rv_shareBottom)
        rvShareBottom.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val shareItemAdapter = ShareMenuAdapter()
        rvShareBottom.adapter = shareItemAdapter
        shareItemAdapter.setList(getBottomMenus())
        shareItemAdapter.setOnItemClickListener { adapter, viewNew, position ->
            (shareItemAdapter.getItem(position) as ShareMenu).onClickListener.onClick(viewNew)
        }
    }

    /**
     * All four callbacks are empty, so success, failure and cancel give no feedback from this
     * class.
     */
    private val umShareListener: UMShareListener = object : UMShareListener {
        /**
         * 分享开始的回调
         * @param share_media 平台类型
         */
        override fun onStart(share_media: SHARE_MEDIA) {}

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        override fun onResult(platform: SHARE_MEDIA) {}

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {}

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        override fun onCancel(platform: SHARE_MEDIA) {}
    }

    /**
     * Six entries in fixed order: five platforms, then copy link. Each platform entry shares,
     * dismisses, then logs a platform-specific event. With the generic event in shareToUM, one
     * share logs two events under the same code.
     */
    private fun getTopMenus(): List<ShareMenu> {
        val topMenus = ArrayList<ShareMenu>()
        topMenus.add(ShareMenu("微信好友", R.drawable.icon_weixin) {
            shareToUM(
                activity,
                newsModel,
                null,
                SHARE_MEDIA.WEIXIN
            )
            bottomDialog.dismiss()

            TRSCustom.TRSOnEvent(newsModel, "分享到微信好友", "A0022")
        })
        topMenus.add(ShareMenu("朋友圈", R.drawable.icon_pyq) {
            shareToUM(
                activity,
                newsModel,
                null,
                SHARE_MEDIA.WEIXIN_CIRCLE
            )
            bottomDialog.dismiss()

            TRSCustom.TRSOnEvent(newsModel, "分享到微信朋友圈", "A0022")
        })
        topMenus.add(ShareMenu("新浪微博", R.drawable.icon_weibo) {
            shareToUM(
                activity,
                newsModel,
                null,
                SHARE_MEDIA.SINA
            )
            bottomDialog.dismiss()

            TRSCustom.TRSOnEvent(newsModel, "分享到新浪微博", "A0022")
        })
        topMenus.add(ShareMenu("QQ", R.drawable.icon_qq) {
            shareToUM(
                activity,
                newsModel,
                null,
                SHARE_MEDIA.QQ
            )
            bottomDialog.dismiss()

            TRSCustom.TRSOnEvent(newsModel, "分享到QQ", "A0022")
        })
        topMenus.add(ShareMenu("QQ空间", R.drawable.icon_qqkj) {
            shareToUM(
                activity,
                newsModel,
                null,
                SHARE_MEDIA.QZONE
            )
            bottomDialog.dismiss()

            TRSCustom.TRSOnEvent(newsModel, "分享到QQ空间", "A0022")
        })
        // Copies shareUrl as it stands at click time, without waiting for the share-URL request.
        topMenus.add(ShareMenu("复制链接", R.drawable.icon_copy) {
            val copy: ClipboardManager =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            copy.setPrimaryClip(ClipData.newPlainText("text", newsModel.shareUrl))
            bottomDialog.dismiss()
            ToastUtils.showShort("已复制链接到剪贴板")
        })
        return topMenus
    }

    private fun getBottomMenus(): List<ShareMenu> {
        val bottomMenus = ArrayList<ShareMenu>()
        // behavioralDataLiveData must already hold a value when this runs, including the first
        // call from initShareMenu, because the icon and the click both read it with !!.
        bottomMenus.add(
            ShareMenu(
                "收藏",
                if (viewModel.behavioralDataLiveData.value!!.collected) R.drawable.ic_detail_share_collect_s else R.drawable.ic_detail_share_collect_n
            ) {
                // The request only goes out after checkLogin(true) succeeds and carries the
                // current collected flag. The icon changes only when behavioralDataLiveData emits
                // and the row is rebuilt.
                if (AccountManger.checkLogin(true)) {
                    viewModel.postNewsCollect(
                        newsModel.id,
                        viewModel.behavioralDataLiveData.value!!.collected,
                        1
                    )
                }
            })
        val eyeModelInfo = SPUtil.getBean(SpKeys.SP_KEY_EYE_MODE, EyeModeInfo::class.java)
        var eyeModelSelectInfo: EyeModeInfo? =
            SPUtil.getBean(SpKeys.SP_KEY_EYE_MODE_SELECT, EyeModeInfo::class.java)

        // The eye-mode entry appears only for manuscripts whose stored eye-mode config has value
        // "1". Without a stored config, eyeModelInfo is null and the entry is left out.
        if (newsModel.type == Constant.Type.MANUSCRIPT && eyeModelInfo?.value == "1") {
            // The selected icon shows unless no choice is stored or the stored choice has the same
            // label as the default entry added in showEyeModelDialog.
            bottomMenus.add(
                ShareMenu(
                    "护眼模式",
                    if (eyeModelSelectInfo == null || eyeModelSelectInfo!!.label == "默认") R.drawable.ic_detail_eye_mode_n else R.drawable.ic_detail_eye_mode_s
                ) {
                    showEyeModelDialog()
                    bottomDialog.dismiss()
                })
        }
        return bottomMenus
    }

    private fun showEyeModelDialog() {
        val eyeModelDialog = Dialog(activity, R.style.BottomDialog)
        val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_eye_mode, null)
        eyeModelDialog.setContentView(view)
        var params = eyeModelDialog.getWindow()?.getAttributes()
        params?.width = activity.getResources().getDisplayMetrics().widthPixels
        params?.alpha = 1.0f
        eyeModelDialog.getWindow()?.setAttributes(params)
        eyeModelDialog.getWindow()?.setGravity(Gravity.BOTTOM)
        eyeModelDialog.findViewById<TextView>(R.id.btn_back).setOnClickListener {
            eyeModelDialog.dismiss()
        }

        val rvEyeModel = eyeModelDialog.findViewById<RecyclerView>(R.id.rv_eye)
        rvEyeModel.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val eyeModelAdapter = EyeModelAdapter()
        rvEyeModel.adapter = eyeModelAdapter
        val eyeModelInfo = SPUtil.getBean(SpKeys.SP_KEY_EYE_MODE, EyeModeInfo::class.java)
        val eyeModelSelectInfo =
            SPUtil.getBean(SpKeys.SP_KEY_EYE_MODE_SELECT, EyeModeInfo::class.java)

        // A white default entry is inserted at index 0 before the list reaches the adapter, so
        // stored entries shift by one: stored [A, B] becomes [default, A, B].
        val eyeModelDefault = EyeModeInfo()
        eyeModelDefault.label = "默认"
        eyeModelDefault.value = "#ffffff"
        eyeModelInfo?.colorType?.add(0, eyeModelDefault)
        eyeModelAdapter.setList(eyeModelInfo?.colorType)

        // The selected position is the index whose value equals the stored selection's value. With
        // [default, A, B] and a stored selection matching B, position 2 is selected. With nothing
        // stored, the comparison is against null, so the default entry is not preselected.
        eyeModelInfo?.colorType?.forEachIndexed { index, it ->
            if (it.value == eyeModelSelectInfo?.value) {
                eyeModelAdapter.setSelectPos(index)
                eyeModelAdapter.notifyDataSetChanged()
            }
        }

        eyeModelDialog.show()
    }

    private fun shareToUM(
        activity: Activity,
        newsModel: NewsModel,
        userInfoModel: UserInfoModel?,
        type: SHARE_MEDIA
    ) {
        // Counted before dispatch, so a share the user later cancels is still counted.
        DialogUtils.addShareCount(newsModel)
        val content = newsModel.shareUrl
        val web = UMWeb(content)
        // The title falls back to fixed text when null. The description falls back when the
        // abstract is null or empty.
        if (newsModel.title != null) {
            web.title = newsModel.title
        } else {
            web.title = "交汇点新闻"
        }
        if (!TextUtils.isEmpty(newsModel.getaAbstract())) {
            web.description = newsModel.getaAbstract()
        } else {
            web.description = "交汇点新闻"
        }
        // Read pages, mall items and activities with an icon URL use that icon as the thumbnail.
        // They also replace the description with newsModel.description, overriding the abstract
        // set above. Every other case uses one of two fixed images chosen by isGreyShare.
        val image: UMImage = if (newsModel.type == Constant.Type.READ_PAGE || newsModel.type == Constant.Type.MALL || newsModel.type == Constant.Type.ACTIVITY) {
            if (!TextUtils.isEmpty(newsModel.iconUrl)) {
                web.description = newsModel.description
                UMImage(activity, newsModel.iconUrl)
            } else {
                if (newsModel.isGreyShare) {
                    UMImage(activity, "https://cdn.news.example/staticfile/images/shareGray.jpg")
                } else {
                    UMImage(activity, "https://cdn.news.example/staticfile/images/share.jpg")
                }
            }
        } else {
            if (newsModel.isGreyShare) {
                UMImage(activity, "https://cdn.news.example/staticfile/images/shareGray.jpg")
            } else {
                UMImage(activity, "https://cdn.news.example/staticfile/images/share.jpg")
            }
        }
        web.setThumb(image)
        ShareAction(activity)
            .withMedia(web)
            .setPlatform(type)
            .setCallback(umShareListener)
            .share()

        // Logged right after dispatch, whatever the share's outcome.
        TRSCustom.TRSOnEvent(newsModel, "新闻分享", "A0022")
    }
}
