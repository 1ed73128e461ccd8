/*
 * Shows a single ad and then closes itself. initData installs a Presenter, which asks the
 * AdViewModel for a wake ad, and each value of wakeAdLiveData goes to startAd. startAd records a
 * "view" event for the ad, then either plays a video or shows an image with a countdown of pictime
 * seconds. Despite its name, Presenter.toTabActivity only stops the timer and video and finishes.
 * Only an image ad with a link type is clickable, and its click may open the tab screen with a
 * news item or column before finishing.
 */
package com.fenvinia.ad;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.ad.databinding.ActivityWakeadsBinding;
import com.fenvinia.ad.viewmodel.AdViewModel;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.entity.AdsData;

import java.io.File;

public class AdWakeActivity extends BaseActivity<ActivityWakeadsBinding, AdViewModel> {

    NewsModel mNewsModel;
    /**
     * Starts as the intent's "columnModel" extra; a click on a "common" app ad replaces it, and
     * the click handler opens it only when it has an id.
     */
    NewsColumnModel mNewsColumnModel;

    @Override
    public void initParam() {
        super.initParam();
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wakeads;
    }

    @Override
    public int initVariableId() {
        return com.fenvinia.ad.BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emitted ad, null included, goes straight to startAd, which handles null by closing
        // the screen.
        viewModel.wakeAdLiveData.observe(this, this::startAd);
    }


    public class Presenter {

        public void getAdItem() {
            binding.getViewModel().getWakeAdItem();
        }

        /**
         * Unlike the start-up ad screen, this exit opens nothing: it cancels and drops the
         * countdown, stops a playing video and finishes.
         */
        public void toTabActivity() {

            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (binding.adVideo.getVisibility() == View.VISIBLE) {
                binding.adVideo.stopPlayback();
            }

            finish();
        }
    }

    /**
     * Set only for image ads. Video ads run without a countdown, so every use of this field first
     * checks it for null.
     */
    private CountDownTimer timer;

    @Override
    public void initData() {
        super.initData();

        binding.setPresenter(new Presenter());
        binding.getPresenter().getAdItem();
    }

    private void startAd(AdsData.AdsStartItem adData) {
        if (adData != null) {
            // The view event is sent before the style is checked, so it is recorded even for ads
            // whose style leads straight to closing.
            binding.getViewModel().addEvent(adData.getId(), "view");
            binding.adSkip.setVisibility(View.VISIBLE);
            // A video ad needs a video path. It plays until completion, which closes the screen;
            // no countdown is started, so the skip label keeps its plain text.
            if ("video".equalsIgnoreCase(adData.getStartStyle())) {
                if (TextUtils.isEmpty(adData.getVideoPath())) {
                    binding.getPresenter().toTabActivity();
                } else {
                    binding.adVideo.setVisibility(View.VISIBLE);
                    binding.adImage.setVisibility(View.GONE);
                    binding.adVideo.setVideoPath(new File(adData.getVideoPath()).toString());
                    binding.adVideo.start();
                    binding.adVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            binding.getPresenter().toTabActivity();
                        }
                    });
                    binding.adSkip.setText(" 跳过 ");
                }
            } else if ("defau".equalsIgnoreCase(adData.getStartStyle())
                    || "common".equalsIgnoreCase(adData.getStartStyle())
                    || "wake".equalsIgnoreCase(adData.getStartStyle())
            ) {
                // The three image styles defau, common and wake share this one display.
                binding.adVideo.setVisibility(View.GONE);
                binding.adImage.setVisibility(View.VISIBLE);
                ImageLoadUtile.display(binding.adImage, adData.getImagePath());
                // With an empty link type no click listener is set, and the image only counts
                // down.
                if (!TextUtils.isEmpty(adData.getLinkType())) {
                    binding.adImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (timer != null) {
                                timer.cancel();
                            }
                            NewsModel model = null;
                            TRSCustom.TRSOnEvent(null, "开屏广告点击", "A0060");
                            NewsModel newsModel = new NewsModel(1);
                            // webview sends the ad id and imageUrl as a news item, or closes
                            // without navigating if the url is empty. app with style common opens
                            // imageUrl as a column id, while for defau and wake it yields a news
                            // item with no url, so only the column check below can still navigate.
                            // An unknown link type just closes.
                            if ("webview".equalsIgnoreCase(adData.getLinkType())) {
                                newsModel.setId(adData.getId());
                                if (TextUtils.isEmpty(adData.getImageUrl())) {
                                    binding.getPresenter().toTabActivity();
                                    return;
                                }
                                newsModel.setUrl(adData.getImageUrl());
                                model = newsModel;
                            } else if ("app".equalsIgnoreCase(adData.getLinkType())) {
                                if ("ad".equalsIgnoreCase(adData.getStartStyle())) {
                                    newsModel.setUrl(adData.getStartLink());
                                    model = newsModel;
                                } else if ("common".equalsIgnoreCase(adData.getStartStyle())) {
                                    mNewsColumnModel = new NewsColumnModel();
                                    mNewsColumnModel.setId(adData.getImageUrl());
                                } else {
                                    model = newsModel;
                                }
                            } else {
                                binding.getPresenter().toTabActivity();
                                return;
                            }
                            // A news item is used only when it has a url, otherwise a column only
                            // when it has an id; in every case the screen then finishes, whether
                            // or not it navigated.
                            if (model != null && !TextUtils.isEmpty(model.getUrl())) {
                                ARouter.getInstance().build("/tab/aty")
                                        .withSerializable("model", model)
                                        .withTransition(R.anim.fade_in_main, R.anim.fade_out_main)
                                        .navigation();
                            } else if (mNewsColumnModel != null && !TextUtils.isEmpty(mNewsColumnModel.getId())) {
                                ARouter.getInstance().build("/tab/aty")
                                        .withSerializable("column_model", mNewsColumnModel)
                                        .withTransition(R.anim.fade_in_main, R.anim.fade_out_main)
                                        .navigation();
                            }
                            finish();
                        }
                    });
                }
                binding.adSkip.setVisibility(View.VISIBLE);
                // Counts pictime seconds with one-second ticks, and the label rounds the remaining
                // time up: 900 ms left shows 900 / 1000 + 1 = 1s. The end of the count closes the
                // screen.
                timer = new CountDownTimer(adData.getPicTime() * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        binding.adSkip.setText(" 跳过 ".concat(String.valueOf(l / 1000 + 1)).concat("s "));
                    }

                    @Override
                    public void onFinish() {
                        binding.getPresenter().toTabActivity();
                    }
                }.start();
            } else {
                binding.getPresenter().toTabActivity();
            }
        } else {
            binding.getPresenter().toTabActivity();
        }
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
        // Cancels a countdown still pending at destruction, so onFinish does not run on a finished
        // screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
