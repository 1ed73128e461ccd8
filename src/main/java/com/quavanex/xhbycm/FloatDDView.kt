/*
 * Shows a floating corner button whose image comes from the home-ad feed. Tapping it fans out one
 * 75dp button for each type 3 ad along an arc, and tapping a fan button, the big image or the next
 * label routes to that ad's target. loadHomeAd runs once from the constructor, observes the view
 * model's LiveData and passes the ads to initHomeAd, which builds the buttons and wires the
 * clicks. openAnimate and closeAnimate share isInAnimate and isAdOpen, so taps on the corner
 * button during a 300 ms animation are ignored. selectAiPos carries the tapped index into ddNext,
 * which reads homeAdList at that index and then collapses the fan.
 */
package com.quavanex.xhbycm

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fenvinia.common.base.AppManager
import com.fenvinia.common.base.BaseApplication
import com.fenvinia.common.base.Constant
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.common.util.EventFactory
import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.network.entity.HomeAdInfo
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.viewmodel.SettingLoginViewModel
import java.net.URL
import kotlin.math.cos
import kotlin.math.sin
import org.greenrobot.eventbus.EventBus

class FloatDDView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =null,defStyleAttr:Int=0): RelativeLayout(context,attrs,defStyleAttr) {
    private lateinit var rlAdMain:RelativeLayout
    private lateinit var ivDdBig:ImageView
    private lateinit var tvNext:TextView
    private lateinit var ivClose:ImageView
    private lateinit var rlDd:RelativeLayout
    private lateinit var ivDd: SVGAImageView
    private var isAdOpen = false
    /**
     * Stays true for the 300 ms of an open or close animation, and the corner button ignores taps
     * while it is set.
     */
    private var isInAnimate=false
    private var isAdDismiss=false
    /**
     * Index into homeAdList of the last tapped fan button. It starts at 0, so the big image and
     * the next label open the first ad until a button is tapped.
     */
    private var selectAiPos=0
    private val viewModel:SettingLoginViewModel
    private var homeAdList: MutableList<HomeAdInfo> = mutableListOf()
    private val homeAdBtn: MutableList<ImageView> = mutableListOf()
    init {
        viewModel=SettingLoginViewModel(BaseApplication.getInstance())
        initView()

    }
    private fun initView(){
        // Inflates into this view itself, so the findViewById calls below resolve children of the
        // inflated layout.
        inflate(context, R.layout.ad_view_layout,this)
        rlAdMain=findViewById(R.id.rl_adMain)
        ivDdBig=findViewById(R.id.iv_ddBig)
        tvNext=findViewById(R.id.tv_next)
        ivClose=findViewById(R.id.iv_close)
        rlDd=findViewById(R.id.rl_dd)
        ivDd=findViewById(R.id.iv_dd)
        loadHomeAd()

    }
    private fun loadHomeAd(){
        viewModel.getHomeAd()
        // The cast requires a LifecycleOwner context such as TabNewActivity. The lambda parameter
        // shadows the field, which is only assigned inside initHomeAd.
        viewModel.homeAdLiveData.observe(context as LifecycleOwner) { homeAdList ->
            if (!homeAdList.isNullOrEmpty()) {
                val ads: MutableList<HomeAdInfo> = mutableListOf()
                homeAdList.forEachIndexed { index, homeAdInfo ->
                    when (homeAdInfo.type) {
                        3 -> {
                            ads.add(homeAdInfo)
                        }
                        -1 -> {
                            loadImgOrSvga(imagePath =homeAdInfo.imagePath, svgaImageView = ivDd)
                        }
                    }
                }
                // Called even when no type 3 ad exists, so in that case the corner area is hidden.
                initHomeAd(ads)
            }
        }
    }
    private fun loadImgOrSvga(imagePath: String?,svgaImageView: SVGAImageView){
        if (!imagePath.isNullOrEmpty()) {
            // Only paths ending in .svga, such as a.svga, go through the SVGA parser; a .png path
            // is loaded by Glide into the same view.
            if (imagePath!=null&&imagePath.endsWith(".svga")){
                try {
                    val parser = SVGAParser(context)
                    parser.decodeFromURL(URL(imagePath), object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            svgaImageView.apply {
                                this.videoItem = videoItem
                                // Shows frame 0 and starts playing from it.
                                stepToFrame(0, true)
                            }

                        }

                        override fun onError() {}
                    })
                } catch (e: Exception) {
                }
            }else{
                Glide.with(this).load(imagePath).into(svgaImageView)
            }

        }
    }
    private fun initHomeAd(list: List<HomeAdInfo>){
        homeAdList= list.toMutableList()
        if (homeAdList.isNotEmpty()){
            rlDd.visibility= View.VISIBLE
            ivClose.setOnClickListener {
                rlDd.visibility= View.GONE
                isAdDismiss=true
            }
            homeAdList.forEachIndexed { index, buttonsDTO ->
                val imageView= ImageView(context)

                // Buttons start transparent at the corner, and openAnimate fades them in as it
                // moves them out.
                imageView.alpha=0f

                val params= LayoutParams(DensityUtil.dip2px(imageView.context,75f), DensityUtil.dip2px(imageView.context,75f))
                params.addRule(ALIGN_PARENT_END)
                params.addRule(ALIGN_PARENT_BOTTOM)
                // Every button gets the same anchor, 20dp from the right and 85dp from the bottom,
                // so they overlap until opened.
                params.setMargins(0,0, DensityUtil.dip2px(imageView.context,20f), DensityUtil.dip2px(imageView.context,85f))
                imageView.layoutParams=params
                // The index is stored in the tag so the click listener can recover which
                // homeAdList entry the button stands for.
                imageView.tag = index.toString()
                Glide.with(context).load(buttonsDTO.imagePath).into(imageView)
                rlAdMain.addView(imageView)
                homeAdBtn.add(imageView)
                imageView.setOnClickListener {
                    selectAiPos = imageView.tag.toString().toInt()
                    ddNext()
                }
            }
            ivDd.setOnClickListener {
                if (isInAnimate){
                    return@setOnClickListener
                }
                if (isAdOpen){
                    closeAnimate(homeAdBtn)
                }else{
                    openAnimate(homeAdBtn)
                }
            }
            // Tapping the backdrop around the buttons collapses the fan.
            rlAdMain.setOnClickListener {
                closeAnimate(homeAdBtn)
            }
            ivDdBig.setOnClickListener {
                ddNext()
            }
            tvNext.setOnClickListener {
                ddNext()
            }
        }else{
            rlDd.visibility= View.GONE
        }
    }
    private fun openAnimate(imageViews: List<ImageView>){
        var degree=80f
        imageViews.forEach {
            // Angles run 80°, 125°, 170° and so on, with distance d. At 80° a button moves x≈0.17d
            // and y≈-0.98d, which is up. At 125° it moves x≈-0.57d and y≈-0.82d, which is up and
            // to the left.
            val radian=Math.toRadians(degree.toDouble())
            val distance= DensityUtil.dip2px(context,90f)
            val disX=cos(radian)*distance
            val disY=-sin(radian)*distance
            val translationX= ObjectAnimator.ofFloat(it,"translationX",disX.toFloat())
            translationX.duration=300
            translationX.start()
            val translationY= ObjectAnimator.ofFloat(it,"translationY",disY.toFloat())
            translationY.duration=300
            translationY.start()
            // Alpha starts from an explicit 0, so each opening fades in from transparent.
            val alpha=ObjectAnimator.ofFloat(it,"alpha",0f,1f)
            alpha.duration=300
            alpha.start()
            degree+=45f

        }
        // The flags flip only after a delay that matches the animator duration, so a second tap in
        // mid-animation is refused. rlAdMain is shown first so the buttons are visible while they
        // move.
        isInAnimate=true
        rlAdMain.visibility= View.VISIBLE
        postDelayed({
            isInAnimate=false
            isAdOpen=true
            ivClose.visibility= View.GONE
        },300)
    }
    private fun closeAnimate(imageViews: List<ImageView>){
        imageViews.forEach {
            val translationX= ObjectAnimator.ofFloat(it,"translationX",0f)
            translationX.duration=300
            translationX.start()
            val translationY= ObjectAnimator.ofFloat(it,"translationY",0f)
            translationY.duration=300
            translationY.start()
            val alpha=ObjectAnimator.ofFloat(it,"alpha",1f,0f)
            alpha.duration=300
            alpha.start()

        }
        isInAnimate=true
        postDelayed({
            isInAnimate=false
            isAdOpen=false
            // Hidden only after the fade-out ends, so the buttons stay visible while they fade.
            rlAdMain.visibility= View.GONE
            ivClose.visibility= View.VISIBLE
        },300)
    }
    private fun ddNext(){
        // selectAiPos comes from a tag assigned in initHomeAd, so it indexes the same list that
        // built the buttons.
        val ad= homeAdList[selectAiPos]
        // linkType picks the route, and imageUrl holds the target for each kind: an id, a web
        // address, a column or a module flag. Unknown types route nowhere but still close the fan.
        when(ad.linkType){
            "text"->{
                DetailUtils.goDetailWithId(ad.imageUrl,ad.subColumn)
            }
            "webview"->{
                // A description equal to this literal makes goWebUrl receive false as its second
                // argument.
                if ("禁止分享" == ad.description) {
                    DetailUtils.goWebUrl(ad.imageUrl, false)
                } else {
                    DetailUtils.goWebUrl(ad.imageUrl)
                }
            }
            "app"->{
                //跳转到首页某一频道某二级频道
                val eventFactory = EventFactory.getEventFactory().getMainColumn(ad.imageUrl);
                EventBus.getDefault().post(eventFactory);
            }
            "builtInModules"->{
                if ("isJHDAiDianDian=true" == ad.imageUrl) {
                    // When no userInfoModel is cached, login opens for a result with
                    // AI_PEOPLE_LOGIN as the request code.
                    if (ResourcePreloadUtil.getPreload().userInfoModel == null) {
                        ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN)
                            .navigation(AppManager.getAppManager().currentActivity(), AI_PEOPLE_LOGIN)
                    } else {
                        ARouter.getInstance().build("/ai/people/def").navigation()
                    }
                }
                // Checked separately rather than in an else branch, but one imageUrl cannot equal
                // both literals, so at most one route fires.
                if ("isDailyQuestion=true"==ad.imageUrl) {
                    ARouter.getInstance().build("/user/info/daily/question/def").navigation()
                }
            }
        }
        // Collapses the fan after every route, including unmatched linkType values.
        closeAnimate(homeAdBtn)
    }

}
