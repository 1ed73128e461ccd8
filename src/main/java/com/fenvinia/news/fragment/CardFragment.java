/*
 * Shows a swipeable gallery of news cards with an action bar for share, comment, praise, collect
 * and audio playback. Cards are loaded through viewModel and arrive in mRecommendEvent, which
 * refills asBannerItem and selects the first card. switchModel runs on that first load and on
 * every page change. It resets the action bar, requests praise, comment and collect state through
 * a second CompoDetailViewModel bound as compoDetailModel, and swaps the title and description
 * either at once or through a 200 ms animation. Audio for the selected card plays in a panel
 * driven by one VideoPlayer, which is released in onDestroy.
 */
package com.fenvinia.news.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.ui.VideoPlayer;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.BehaviorDataInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.CardBannerImageAdapter;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentCardListBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardFragment extends BaseDetailFragment<FragmentCardListBinding, CompoDetailViewModel> implements View.OnClickListener {
    /**
     * Drives transitionValue from 0 to 1 during a card change; each new transition replaces it,
     * and the previous run is cancelled first.
     */
    private ObjectAnimator transitionAnimator;
    private Animator.AnimatorListener animatorListener;
    private VideoPlayer videoPlayer;
    private NewsModel newDisplayEntity;

    /**
     * -1 means no card has been shown yet, so switchModel sets the text without animation instead
     * of running a transition.
     */
    private int lastDisplay = -1; // 上一个显示位置
    /**
     * Written only through setTransitionValue, which the animator calls by looking it up from the
     * property name "transitionValue".
     */
    private float transitionValue;  // 切换动画进度
    /**
     * The adapter holds this same list instance, so the observer edits it in place and then
     * notifies the adapter instead of swapping in a new list.
     */
    private final List<NewsModel> asBannerItem = new ArrayList<>();
    private final CardBannerImageAdapter bannerImageAdapter = new CardBannerImageAdapter(asBannerItem);

    @Override
    public void initParam() {
        super.initParam();
        StatusBarUtil.setTranslucentStatus(getActivity());
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_card_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Praise, collect, comment and behavior calls go through this separately bound model,
        // while list, share and special detail requests go through viewModel.
        binding.setCompoDetailModel(new CompoDetailViewModel(BaseApplication.getInstance()));
        // Must run before any transition, because transitionSecene attaches animatorListener to
        // each new animator.
        initAnim();
        initView();

        refreshNewsList();// 刷新列表
        binding.getViewModel().getSpecialDetail(newEntity.getId());
    }

    /**
     * Skips the request when there is no entity or its id is empty; results come back through
     * mRecommendEvent.
     */
    private void refreshNewsList() {
        if (newEntity != null && !TextUtils.isEmpty(newEntity.getId()))
            binding.getViewModel().getCardListNewsDetailById(newEntity.getId());
    }

    private void initAnim() {
        animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Tells both text views the transition is over. Android's cancel() also fires
                // onAnimationEnd, so a run cut short by a newer swipe is finalized too.
                binding.title.onAnimationEnd();
                binding.introduction.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };
    }

    private void initView() {
        videoPlayer = new VideoPlayer();
        binding.imgBack.setOnClickListener(view -> {
            getActivity().finish();
        });
        // Looping is off for both auto play and the adapter, so a page position equals the list
        // index that onPageSelected reads.
        binding.cardBanner.isAutoLoop(false);
        binding.cardBanner.setAdapter(bannerImageAdapter, false);
        binding.cardBanner.setBannerGalleryEffect(10, 40);

        bannerImageAdapter.setOnBannerListener(new OnBannerListener<NewsModel>() {
            @Override
            public void OnBannerClick(NewsModel data, int position) {
                // Cards whose pubdump is "1" open no detail page. Users with loaded user info go
                // to the VIP route, and everyone else is sent to the login container.
                if ("1".equals(data.getPubdump())) {
                    // 已登录进入会员页面，否则跳转登录
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                        ARouter.getInstance().build("/setting/vip/act").navigation();
                    } else {
                        ARouter.getInstance().build("/container/activity/act")
                                .withSerializable("key", Constant.ActivityType.LOGIN)
                                .navigation();
                    }
                } else {
                    DetailUtils.getDetailActivity(data);
                }
            }
        });
        binding.cardBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the position directly as an index into asBannerItem; this holds only while
                // the banner does not loop.
                switchModel(asBannerItem.get(position), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // All five buttons share onClick, which dispatches on the view id.
        binding.shareIv.setOnClickListener(this::onClick);
        binding.commentIv.setOnClickListener(this::onClick);
        binding.playIv.setOnClickListener(this::onClick);
        binding.collectIv.setOnClickListener(this::onClick);
        binding.zanIv.setOnClickListener(this::onClick);
        // Stops playback and hides the panel; the player itself is released only in onDestroy.
        binding.viewSoundPlayer.soundCancel.setOnClickListener(view -> {
            videoPlayer.stop();
            binding.viewSoundPlayer.rlPlayer.setVisibility(View.GONE);
        });
        // Toggles between pause and start based on the player state, and keeps the button icon in
        // step with it.
        binding.viewSoundPlayer.soundStart.setOnClickListener(view -> {
            if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
                videoPlayer.pause();
                stopVoiceUI();
            } else {
                videoPlayer.start();
                startVoiceUI();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mRecommendEvent.observe(this, new Observer<List<NewsModel>>() {
            @Override
            public void onChanged(List<NewsModel> rankings) {
                // A null emission keeps the current cards. An empty list clears them without
                // calling switchModel, so newDisplayEntity keeps pointing at the old card.
                if (rankings != null) {
                    asBannerItem.clear();
                    asBannerItem.addAll(rankings);
                    if (asBannerItem.size() > 0) {
                        // The first card is shown before the adapter is notified. On the first
                        // load lastDisplay is -1, so this takes the non-animated path.
                        switchModel(asBannerItem.get(0), 0);
                    }
                    bannerImageAdapter.notifyDataSetChanged();
                }
            }
        });

        binding.getCompoDetailModel().behavioralDataLiveData.observe(this, new Observer<BehaviorDataInfo>() {
            @Override
            public void onChanged(BehaviorDataInfo behaviorDataInfo) {
                if (behaviorDataInfo.getAcountpraise() > 0) {
                    String praiseCount;
                    // Shows whole thousands with a suffix: 2500 becomes "2k+". Exactly 1000 is not
                    // over the limit and shows "1000".
                    if (behaviorDataInfo.getAcountpraise() > 1000) {
                        // 点赞超过1000，按千显示为 Nk+
                        praiseCount = ((int) Math.floor((behaviorDataInfo.getAcountpraise() / 1000)) + "k+");
                    } else {
                        praiseCount = (behaviorDataInfo.getAcountpraise() + "");

                    }
                    binding.txtZanNum.setText(praiseCount);
                    binding.txtZanNum.setVisibility(View.VISIBLE);
                } else {
                    binding.txtZanNum.setVisibility(View.GONE);
                }

                if (behaviorDataInfo.getAcountdiscuss() > 0) {
                    String commentNumN;
                    // Comment counts above 99 read "99+", and a zero count hides the label.
                    if (behaviorDataInfo.getAcountdiscuss() > 99) {
                        commentNumN = "99+";
                    } else {
                        commentNumN = behaviorDataInfo.getAcountdiscuss() + "";
                    }
                    binding.txtCommentNum.setText(commentNumN);
                    binding.txtCommentNum.setVisibility(View.VISIBLE);
                } else {
                    binding.txtCommentNum.setVisibility(View.GONE);
                }

                // Replaces the off icons set by getCompoDetailStatus with the state reported for
                // the current card.
                if (behaviorDataInfo.getCollected()) {
                    binding.collectIv.setImageResource(R.mipmap.icon_collect_on);
                } else {
                    binding.collectIv.setImageResource(R.mipmap.icon_collect_off);
                }
                if (behaviorDataInfo.getPraised()) {
                    binding.zanIv.setImageResource(R.mipmap.icon_zan_on);
                } else {
                    binding.zanIv.setImageResource(R.mipmap.icon_zan_off);
                }
            }
        });


        // 进行点赞状态刷新
        binding.getCompoDetailModel().postZanLiveData.observe(this, aBoolean -> {
            LogUtils.d("接收进行点赞状态");
            ImageView imageView = binding.zanIv;
            // Ignores the emitted boolean and only moves the local card from unpraised (0) to
            // praised. An already praised card gets no icon, count or toast change.
            if (newDisplayEntity != null) {
                if (newDisplayEntity.getIs_praise() == 0) {
                    imageView.setImageResource(R.mipmap.icon_zan_on);
                    newDisplayEntity.setIs_praise(1);
                    binding.txtZanNum.setVisibility(View.VISIBLE);
                    try {
                        // Empty text counts as 0 so it can be parsed; text such as "2k+" fails to
                        // parse, the exception is swallowed, and the count stays as shown.
                        if (TextUtils.isEmpty(binding.txtZanNum.getText().toString())) {
                            binding.txtZanNum.setText("0");
                        }
                        int value = Integer.parseInt(binding.txtZanNum.getText().toString());
                        binding.txtZanNum.setText("" + (value + 1));

                    } catch (Exception ex) {

                    }
                    ToastUtils.showShort("点赞成功");
                }
            }
        });

    }

    /**
     * Always refreshes the action bar, but changes the text only when the position differs.
     * Example: with lastDisplay -1 and position 0, initSecene runs and lastDisplay becomes 0.
     * Moving to page 2 then animates and stores 2. Selecting 2 again only refreshes the status.
     */
    public void switchModel(NewsModel ranking, int position) {
        newDisplayEntity = ranking;
        getCompoDetailStatus(ranking);
        if (lastDisplay < 0) {
            initSecene(ranking);
            // Stores 0 rather than position, which matches the first-load call from the observer
            // with position 0.
            lastDisplay = 0;
        } else if (lastDisplay != position) {
            transitionSecene(ranking, position);
            lastDisplay = position;
        }
    }

    private void initSecene(NewsModel ranking) {
        binding.title.firstInit(ranking.getTitle());
        binding.introduction.firstInit(ranking.getDescription());
    }

    private void transitionSecene(NewsModel ranking, int nextPosition) {
        // Cancelling first keeps two animators from feeding competing progress values to the same
        // text views.
        if (transitionAnimator != null) {
            transitionAnimator.cancel();
        }
        binding.title.saveNextPosition(nextPosition, ranking.getTitle());
        binding.introduction.saveNextPosition(nextPosition, ranking.getDescription());
        // The property name must match setTransitionValue so the animator can find the setter;
        // progress runs from 0 to 1 over 200 ms.
        transitionAnimator = ObjectAnimator.ofFloat(this, "transitionValue", 0f, 1f);
        transitionAnimator.setDuration(200);
        transitionAnimator.start();
        transitionAnimator.addListener(animatorListener);
    }

    /**
     * Public because the animator invokes it reflectively on each frame, passing the progress to
     * both text views.
     */
    public void setTransitionValue(float transitionValue) {
        this.transitionValue = transitionValue;
        binding.title.duringAnimation(transitionValue);
        binding.introduction.duringAnimation(transitionValue);
    }

    private void getCompoDetailStatus(NewsModel item) {
        // 重置视图状态
        binding.txtCommentNum.setVisibility(View.INVISIBLE);
        binding.txtZanNum.setVisibility(View.INVISIBLE);
        binding.collectIv.setImageResource(R.mipmap.icon_collect_off);
        binding.zanIv.setImageResource(R.mipmap.icon_zan_off);


        // Both requests are asynchronous; their results reach the observers registered in
        // initViewObservable.
        binding.getCompoDetailModel().getNewsBehaviorData(item.getId());  // 行为--点赞，评论
        binding.getCompoDetailModel().getNewsDiscussDetail(item, 0);// 进行评论更新
        // 收听状态获取
        if (TextUtils.isEmpty(item.getPlayMp3())) {
            // 没有收听
            binding.playIv.setImageResource(R.mipmap.icon_play_no_listen);
        } else {
            // 有收听
            binding.playIv.setImageResource(R.mipmap.icon_listen);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a card has been selected.
        if (newDisplayEntity != null) {
            if (v.getId() == R.id.share_iv) {
                // Cards of the public class type cannot be shared. Other cards open the share
                // dialog with the latest value held by mShareEvent.
                if (Constant.Type.PUBLIC_CLASS == newDisplayEntity.getType()) {
                    ToastUtils.showShort("无法分享!");
                } else {
                    DialogUtils.getITEM().showShareDialog(getActivity(), viewModel.mShareEvent.getValue());
                }
            } else if (v.getId() == R.id.comment_iv) {
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                    DetailUtils.showCommentList(newDisplayEntity);
                } else {
                    DetailUtils.showLoging();
                }
            } else if (v.getId() == R.id.play_iv) {
                if (!TextUtils.isEmpty(newDisplayEntity.getPlayMp3())) {
                    // A tap while audio is playing does nothing. From any other state, play()
                    // resets the player, so paused audio starts again from the beginning.
                    if (videoPlayer.getState() != VideoPlayer.State.PLAYING) {
                        binding.viewSoundPlayer.rlPlayer.setVisibility(View.VISIBLE);
                        binding.viewSoundPlayer.tvTitleSound.setText(newEntity.getTitle());
                        startVoiceUI();
                        play();
                    }
                }

            } else if (v.getId() == R.id.zan_iv) {
                // 进行点赞数据提交
                binding.getCompoDetailModel().postNewsZan(newDisplayEntity.getId(), "1");
            } else if (v.getId() == R.id.collect_iv) {
                if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                    // Sends the current collected flag along with the id, so nothing is sent until
                    // behavior data for the card has loaded.
                    if (binding.getCompoDetailModel().behavioralDataLiveData.getValue() != null) {
                        binding.getCompoDetailModel().postNewsCollect(newDisplayEntity.getId(), binding.getCompoDetailModel().behavioralDataLiveData.getValue().getCollected(), 1);
                    }
                } else {
                    DetailUtils.showLoging();
                }
            }
        }
    }

    private void play() {
        // Reset clears the previous source before a new one is set, and the state listener is
        // installed again on every play.
        videoPlayer.reset();
        initAudioPlayer();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "audio/mp3");
        headers.put("Accept-Ranges", "bytes");
        headers.put("Status", "206");
        headers.put("Cache-control", "no-cache");
        //播放地址
        videoPlayer.setDataSource(getContext(), newDisplayEntity.getPlayMp3(), headers);
        videoPlayer.prepare();

    }

    private void initAudioPlayer() {
        // 设置状态监听
        videoPlayer.setOnStateChangeListener(new VideoPlayer.OnStateChangeListener() {
            @Override
            public void onSizeChange() {

            }

            @Override
            public void onRenderingStart() {
                // Once rendering starts, the label shows zero elapsed time against the total
                // duration.
                binding.viewSoundPlayer.tvTimeSound.setText("00:00/" + DateUtil.longTimeToStrTime(videoPlayer.getDuration()));
            }

            @Override
            public void onProgressUpdate(float percent) {
                // The percent argument is not used; the label is rebuilt from the current position
                // and the duration.
                binding.viewSoundPlayer.tvTimeSound.setText(DateUtil.longTimeToStrTime(videoPlayer.getCurrentPosition()) + "/" + DateUtil.longTimeToStrTime(videoPlayer.getDuration()));
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onComplete() {
                // On completion only the button icon reverts; the panel stays visible until the
                // user cancels it.
                stopVoiceUI();
            }

            @Override
            public void onReset() {

            }
        });
    }

    public void startVoiceUI() {
        binding.viewSoundPlayer.soundStart.setImageResource(R.drawable.news_detail_audio_pause);
    }

    public void stopVoiceUI() {
        binding.viewSoundPlayer.soundStart.setImageResource(R.drawable.news_detail_audio_start);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 正在播放时先停止，再释放播放器
        if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
            videoPlayer.stop();
        }
        videoPlayer.release();
    }
}
