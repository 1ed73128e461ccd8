/*
 * Runs a start-up ad screen. initData installs a Presenter and asks the AdViewModel for an ad, and
 * the adLiveData observer either leaves at once or calls startAd. startAd picks a video, static
 * image or GIF view from the startstyle text and starts a countdown of pictime seconds whose end
 * leaves the screen. Tapping the ad builds a NewsModel or NewsColumnModel from its link fields and
 * opens the tab screen with it. Every other exit goes through Presenter.toTabActivity, which
 * forwards the two models taken from the launching intent, and the shared timer field is cancelled
 * on each exit.
 */
package com.fenvinia.ad;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.ad.databinding.ActivityAdsBinding;
import com.fenvinia.ad.viewmodel.AdViewModel;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.network.entity.StartAdInfo;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;

public class AdMainActivity extends BaseActivity<ActivityAdsBinding, AdViewModel> {

    /**
     * The generated injector writes this from the "model" extra; toTabActivity passes it on
     * unchanged, so it may be null.
     */
    NewsModel mNewsModel;
    /**
     * Starts as the "columnModel" extra; initImageClick may replace it with a column built from
     * the ad, and toTabActivity sends whatever it holds as "column_model".
     */
    NewsColumnModel mNewsColumnModel;
    /**
     * Countdown started by initJump. It stays null until an ad is shown, and toTabActivity and
     * onDestroy reset it to null, so each exit path can test it before cancelling.
     */
    private CountDownTimer timer;

    @Override
    public void initParam() {
        super.initParam();
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ads;
    }

    @Override
    public int initVariableId() {
        return com.fenvinia.ad.BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A null ad or a pictime of 1 or less skips the ad entirely, so startAd is reached only
        // with a non-null ad whose pictime is above 1.
        viewModel.adLiveData.observe(this, adData -> {
            if(adData==null||adData.getPictime()<=1){
                binding.getPresenter().toTabActivity();
                return;
            }
            startAd(adData);
        });
    }

    @Override
    public void initData() {
        super.initData();

        binding.setPresenter(new Presenter());
        // The presenter must be bound first, because the adLiveData callback and every exit path
        // call binding.getPresenter().
        binding.getPresenter().getAdItem();
    }

    public class Presenter {

        public void getAdItem() {
            binding.getViewModel().getAdItem();
        }

        /**
         * Common exit. It stops the countdown so its onFinish cannot fire a second navigation,
         * stops the video if it was playing, then opens the tab screen with the intent's models
         * and closes this screen.
         */
        public void toTabActivity() {

            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (binding.adVideo.getVisibility() == View.VISIBLE) {
                binding.adVideo.stopPlayback();
            }

            ARouter.getInstance().build("/tab/aty")
                    .withSerializable("model", mNewsModel)
                    .withSerializable("column_model", mNewsColumnModel)
                    .withTransition(R.anim.fade_in_main, R.anim.fade_out_main)
                    .navigation();
            finish();
        }
    }

    /**
     * Chooses the display from startstyle, compared case-insensitively: "videostart" with a video
     * path, "defau" as a static image, or "gif" as an animated image. Any other style, or a video
     * ad without a path, leaves at once. In each shown case initJump bounds the display time and a
     * tap on the ad goes to initImageClick.
     */
    private void startAd(StartAdInfo adData) {
        if (adData != null) {
            binding.adSkip.setVisibility(View.VISIBLE);
            if ("videostart".equalsIgnoreCase(adData.getStartstyle())) {
                if(TextUtils.isEmpty(adData.getVideopath())){
                    binding.getPresenter().toTabActivity();
                }else{
                    binding.rlVideo.setVisibility(View.VISIBLE);
                    binding.adVideo.setVisibility(View.VISIBLE);
                    binding.adImage.setVisibility(View.GONE);
                    binding.adVideo.setVideoPath(adData.getVideopath());
                    binding.adVideo.start();
                    binding.adVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                        }
                    });
                    binding.adSkip.setText(" 跳过 ");
                    initJump(adData);
                    binding.adVideo.setOnClickListener(view -> initImageClick(adData));
                }
            } else if ("defau".equalsIgnoreCase(adData.getStartstyle())) {
                binding.adVideo.setVisibility(View.GONE);
                binding.adImage.setVisibility(View.VISIBLE);
                ImageLoadUtile.display(binding.adImage, adData.getImagepath());
                initJump(adData);
                binding.adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initImageClick(adData);
                    }
                });
            } else if ("gif".equalsIgnoreCase(adData.getStartstyle())) {
                binding.adVideo.setVisibility(View.GONE);
                binding.adImage.setVisibility(View.VISIBLE);
                Glide.with(binding.adImage).asGif().load(adData.getImagepath()).into(binding.adImage);
                initJump(adData);
                binding.adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initImageClick(adData);
                    }
                });
            } else {
                binding.getPresenter().toTabActivity();
            }
        } else {
            binding.getPresenter().toTabActivity();
        }
    }

    /**
     * Counts pictime seconds with a tick each second, and the label shows the remaining whole
     * seconds rounded up: 2400 ms left gives 2400 / 1000 + 1 = 3. The end of the count leaves
     * through toTabActivity.
     */
    private void initJump(StartAdInfo adData) {
        binding.adSkip.setVisibility(View.VISIBLE);
        timer = new CountDownTimer(adData.getPictime() * 1000, 1000) {
            @Override
            public void onTick(long l) {
                binding.adSkip.setText(" 跳过 ".concat(String.valueOf(l / 1000 + 1)).concat("s "));
            }

            @Override
            public void onFinish() {
                binding.getPresenter().toTabActivity();
            }
        }.start();
    }


    /**
     * Handles a tap on the ad. An empty linktype makes the ad not clickable and leaves the
     * countdown running; otherwise the countdown stops and the click is logged before the target
     * is chosen.
     */
    private void initImageClick(StartAdInfo adData){
        if(TextUtils.isEmpty(adData.getLinktype())){
            return;
        }
        if (timer != null) {
            timer.cancel();
        }
        NewsModel model=null;
        TRSCustom.TRSOnEvent(null,"开屏广告点击","A0060");
        NewsModel newsModel=new NewsModel(1);
        // webview opens the ad's imageurl as an H5 page, app turns imageurl and columnname into a
        // column to open, and text uses them as the id and title of a news item. An empty webview
        // url or an unknown linktype falls back to the plain exit.
        if("webview".equalsIgnoreCase(adData.getLinktype())){
            if(TextUtils.isEmpty(adData.getImageurl())){
                binding.getPresenter().toTabActivity();
                return;
            }
            newsModel.setType(Constant.Type.H5);
            newsModel.setLinkUrl(adData.getImageurl());
            newsModel.setUrl(adData.getImageurl());
            model=newsModel;
        }else if("app".equalsIgnoreCase(adData.getLinktype())){
            mNewsColumnModel = new NewsColumnModel();
            mNewsColumnModel.setId(adData.getImageurl());
            mNewsColumnModel.setTitle(adData.getColumnname());
        }else if("text".equalsIgnoreCase(adData.getLinktype())){
            newsModel.setId(adData.getImageurl());
            newsModel.setTitle(adData.getColumnname());
            model=newsModel;
        }else{
            binding.getPresenter().toTabActivity();
            return;
        }

        // A news item is sent alone under "model", and the column branch sends only
        // "column_model". These direct navigations bypass toTabActivity, which is why the timer
        // was cancelled above.
        if(model!=null){
            ARouter.getInstance().build("/tab/aty")
                    .withSerializable("model", model)
                    .withTransition(R.anim.fade_in_main, R.anim.fade_out_main)
                    .navigation();
        }else{
            // If the column id is empty the tab screen is opened without a column model.
            if(mNewsColumnModel!=null&&!TextUtils.isEmpty(mNewsColumnModel.getId())){
                ARouter.getInstance().build("/tab/aty")
                        .withSerializable("column_model", mNewsColumnModel)
                        .withTransition(R.anim.fade_in_main, R.anim.fade_out_main)
                        .navigation();
            }else{
                // Cleared so that toTabActivity does not pass on a column that has no id.
                mNewsColumnModel = null;
                binding.getPresenter().toTabActivity();
                // toTabActivity finishes the screen itself, so returning here avoids the second
                // finish below.
                return;
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running when the screen is destroyed, so onFinish cannot call
        // the presenter of a finished activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
