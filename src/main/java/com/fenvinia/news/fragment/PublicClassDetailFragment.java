/*
 * Shows a public class detail page with a Jzvd player, a tools panel and tabbed child pages.
 * initData asks the view model for the detail. The mEvent observer then stores it, adds the tools
 * fragment, starts the stream and requests the column list, which mLiveEvent turns into tabs.
 * Non-VIP users get a timed preview: two main-looper handlers hide the VIP panel after 10 s and
 * poll the play position every 3 s. Past five minutes, playback is replaced by the thumbnail and
 * the panel. onResume restores the player once the user is VIP, and onDestroy clears both
 * handlers.
 */
package com.fenvinia.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.apkfuns.logutils.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentPublicClassDetailLayoutBinding;
import com.fenvinia.news.fragment.compo.DetailToolsFragment;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.utils.NewsModelUtil;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class PublicClassDetailFragment extends BaseDetailFragment<FragmentPublicClassDetailLayoutBinding, CompoDetailViewModel> {
    /**
     * Both handlers are created lazily in startTimer and set back to null when the five-minute
     * limit hits or the fragment is destroyed, so a null field means no timer is pending.
     */
    private EffectInVisiableHandler mtimeHandlerOnce;
    private VipVisiableHandler mtimeHandlerSecond;
    private final int MOBILE_QUERY_ONCE = 1;
    private final int MOBILE_QUERY_SECOND = 2;
    /**
     * 1000 * 60 * 5 = 300000 ms, compared with the player's current position in checkPlayerTime.
     */
    private final long FIVE_MINUTE_MILLIS = 1000 * 60 * 5;

    /**
     * createFragment matches column titles against these three constants to choose each child
     * page; a title that matches none falls back to the live room page.
     */
    public static final String PARAM_ABOUT="简介";
    public static final String PARAM_ROOM="直播间";
    public static final String PARAM_CHAT="评论";
    /**
     * Set by the mEvent observer; onResume casts it to DetailToolsFragment to refresh it, so the
     * tools route must yield that type.
     */
    BaseDetailFragment toolsFragment;
    /**
     * Latest detail from the view model, passed to the about and room pages and used by onResume
     * to restart the stream.
     */
    NewsDetailModel detailData;

    /**
     * True means ascending order; it is flipped by the sort button and broadcast to listeners.
     */
    boolean sort = true;

    String token = "";

    /**
     * Backs both the pager adapter and the tab titles, and is replaced as a whole on each
     * mLiveEvent emission, so page positions index into the last list delivered.
     */
    private final List<NewsColumnModel> asColumnEntity = new ArrayList<>();

    class ColumnFragmentAdapter extends FragmentStateAdapter {
        public ColumnFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page is built through an ARouter route; the about and room pages get detailData
            // under param_detail, while the comment page gets newEntity under param.
            NewsColumnModel mMode = asColumnEntity.get(position);
            if (PARAM_ABOUT.equals(mMode.getTitle())) {
                return (BaseDetailFragment) ARouter.getInstance().build("/live/detail/about/fgt")
                        .withSerializable("param_detail", detailData).navigation();
            }else if(PARAM_ROOM.equals(mMode.getTitle())){
                return (BaseDetailFragment) ARouter.getInstance().build("/live/detail/room/fgt")
                        .withSerializable("param_detail", detailData).navigation();
            }else if(PARAM_CHAT.equals(mMode.getTitle())){
                return (BaseDetailFragment) ARouter.getInstance().build("/comment/list/fgt")
                        .withSerializable("param", newEntity).navigation();
            } else {
                // Any other title also gets the live room page.
                return (BaseDetailFragment) ARouter.getInstance().build("/live/detail/room/fgt")
                        .withSerializable("param_detail", detailData).navigation();
            }
        }

        @Override
        public int getItemCount() {
            return asColumnEntity.size();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return R.layout.fragment_public_class_detail_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.viewTopBar.statusBar, R.color.transparent);

        // Detail is only requested when an entry was passed in; without it the observers never
        // fire, so the player, tools panel and tabs stay hidden.
        if(newEntity != null){
            if(userInfoModel != null){
                token = userInfoModel.getToken();
            }
            binding.getViewModel().getNewsDetail(newEntity);
        }

        binding.viewTopBar.imgBack.setOnClickListener(view ->{
            if(getActivity() != null){
                getActivity().finish();
            }
        });

        binding.viewTopBar.imgRightMore.setOnClickListener(view ->{
            if(getActivity() != null){
                Toast.makeText(getActivity(), "无法分享!", Toast.LENGTH_SHORT).show();
            }
        });

        // The VIP panel opens the membership screen for a logged-in user and the login screen
        // otherwise.
        binding.vipShowPanel.setOnClickListener(view ->{
            if(ResourcePreloadUtil.getPreload().getUserInfoModel() != null){
                ARouter.getInstance().build("/setting/vip/act").navigation();
            }else{
                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
            }
        });

        // 排序切换，通过本地广播通知
        binding.rlType.setOnClickListener(v -> {
            sort = !sort;
            if (sort) {
                binding.tvType.setText("正序");
                binding.ivType.setImageResource(R.drawable.zx);
            } else {
                binding.tvType.setText("倒序");
                binding.ivType.setImageResource(R.drawable.dx);
            }
            // Listeners for the broadcast_live_sort action receive the new order in the boolean
            // extra sort; after the first tap it is false and the label shows descending.
            Intent intent = new Intent("broadcast_live_sort");
            intent.putExtra("sort", sort);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        });

        binding.viewTopBar.topTitle.setText("");
        if(newEntity != null){
            binding.viewTopBar.topTitle.setText(newEntity.getTitle());
        }
        if(newEntity != null && userInfoModel != null){
            userInfoModel.getId();
            newEntity.getId();
            userInfoModel.getToken();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        ((CompoDetailViewModel) viewModel).mEvent.observe(this, detailData -> {
            LogUtils.d("接收数据新闻详情" + detailData.getImageUrl());
            if(detailData != null){
                this.detailData = detailData;
                convertNewsDetailModelToNewsModel(newEntity, detailData);
                // The tools fragment is added to fl_content through the activity's fragment
                // manager rather than the child manager, once per detail emission.
                toolsFragment = (BaseDetailFragment) ARouter.getInstance()
                        .build("/tools/detail/fgt").withSerializable("param",newEntity)
                        .navigation();
                if(toolsFragment != null){
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content,toolsFragment).commit();
                }
                if(newEntity!=null) newEntity.setTitle(detailData.getTitle());
                binding.player.setVisibility(View.VISIBLE);
                binding.player.setUp(detailData.getLiveUrl(), "");
                ImageLoadUtile.display(binding.player.posterImageView,
                        NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(newEntity));
                binding.flContent.setVisibility(View.VISIBLE);
                binding.viewTopBar.imgRightMore.setVisibility(View.VISIBLE);
                // Requests the column list, which comes back through mLiveEvent and builds the
                // tabs.
                binding.getViewModel().getNewsLiveData();
                // VIP users play without a limit; everyone else sees the VIP panel, starts without
                // saved progress and gets the preview timers.
                if(ResourcePreloadUtil.getPreload().getUserInfoModel() != null && "1".equals(ResourcePreloadUtil.getPreload().getUserInfoModel().getIs_vip())){
                    binding.player.startVideo();
                }else{
                    binding.vipShowPanel.setVisibility(View.VISIBLE);
                    // SAVE_PROGRESS is a static flag shared by all Jzvd players, which is why
                    // onResume and onDestroy set it back to true.
                    Jzvd.SAVE_PROGRESS = false;
                    binding.player.startVideo();
                    startTimer();
                }
            }
        });

        ((CompoDetailViewModel) viewModel).mLiveEvent.observe(this, asNewsEntity -> {
            // A null or empty list leaves the existing tabs as they are.
            if (null == asNewsEntity || asNewsEntity.isEmpty()) {
                return;
            }
            asColumnEntity.clear();
            asColumnEntity.addAll(asNewsEntity);
            // A fresh adapter and mediator are made for each non-empty list, so the tabs and pages
            // are rebuilt together from asColumnEntity.
            ColumnFragmentAdapter mColumnFragmentAdapter = new ColumnFragmentAdapter(getChildFragmentManager(), getLifecycle());
            binding.newsPager.setAdapter(mColumnFragmentAdapter);
            TabLayoutMediator mTabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.newsPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    tab.setText(asColumnEntity.get(position).getTitle());
                }
            });
            mTabLayoutMediator.attach();
            binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Keeps up to two pages on each side of the current one alive, so with three columns
            // every page stays created while swiping.
            binding.newsPager.setOffscreenPageLimit(2);
            binding.newsPager.getAdapter().notifyDataSetChanged();
        });

        ((CompoDetailViewModel) viewModel).mPublicClassEvent.observe(this, javaData -> {
        });
    }

    /**
     * Both handlers use the main looper, since this runs from the observer. Pending messages are
     * removed first, so calling this again restarts the 10 s and 3 s delays instead of doubling
     * them.
     */
    private void startTimer() {
        if (mtimeHandlerOnce == null) {
            mtimeHandlerOnce = new EffectInVisiableHandler();
        }
        mtimeHandlerOnce.removeMessages(MOBILE_QUERY_ONCE);
        Message msgMobilePush = mtimeHandlerOnce.obtainMessage(MOBILE_QUERY_ONCE);
        mtimeHandlerOnce.sendMessageDelayed(msgMobilePush, 10000);
        if (mtimeHandlerSecond == null) {
            mtimeHandlerSecond = new VipVisiableHandler();
        }
        mtimeHandlerSecond.removeMessages(MOBILE_QUERY_SECOND);
        Message msgMobilePushSecond = mtimeHandlerSecond.obtainMessage(MOBILE_QUERY_SECOND);
        mtimeHandlerSecond.sendMessageDelayed(msgMobilePushSecond, 3000);
    }

    /**
     * Hides the VIP panel once, 10 s after startTimer; hidePlayer shows it again when the limit is
     * reached.
     */
    private class EffectInVisiableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MOBILE_QUERY_ONCE) {
                binding.vipShowPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-posts itself before checking, so the check repeats every 3 s. checkPlayerTime removes
     * that just-posted message when it stops playback, which ends the loop.
     */
    private class VipVisiableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MOBILE_QUERY_SECOND) {
                sendMessageDelayed(obtainMessage(MOBILE_QUERY_SECOND), 3000);
                checkPlayerTime();
            }
        }
    }

    /**
     * Compares the play position in milliseconds with 300000. A check at 301000 ms stops playback,
     * removes all messages from both handlers and nulls them, so a later startTimer builds new
     * ones.
     */
    private void checkPlayerTime() {
        if(binding.player != null){
            if(binding.player.getCurrentPositionWhenPlaying() > FIVE_MINUTE_MILLIS){
                hidePlayer();
                if(mtimeHandlerSecond != null){
                    mtimeHandlerSecond.removeMessages(MOBILE_QUERY_SECOND);
                    mtimeHandlerSecond.removeCallbacksAndMessages(null);
                    mtimeHandlerSecond = null;
                }
                if (mtimeHandlerOnce != null) {
                    mtimeHandlerOnce.removeMessages(MOBILE_QUERY_ONCE);
                    mtimeHandlerOnce.removeCallbacksAndMessages(null);
                    mtimeHandlerOnce = null;
                }
            }
        }
    }

    /**
     * Triggers the player's back button handler before releasing all players; the thumbnail image
     * then takes the player's place and the VIP panel comes back.
     */
    private void hidePlayer() {
        if(binding.player != null){
            binding.player.backButton.callOnClick();
        }
        Jzvd.releaseAllVideos();
        binding.player.setVisibility(View.INVISIBLE);
        binding.vipShowPanel.setVisibility(View.VISIBLE);

        binding.ivPlayerReplace.setVisibility(View.VISIBLE);
        if(newEntity != null){
            ImageLoadUtile.display(binding.ivPlayerReplace, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(newEntity));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast relies on the tools route returning a DetailToolsFragment; requestData
        // refreshes it each time the page comes back.
        if(toolsFragment != null){
            ((DetailToolsFragment) toolsFragment).requestData();
        }

        // Only a player hidden by hidePlayer (INVISIBLE) is restored, so a user who became VIP
        // while away gets the stream restarted with progress saving back on.
        if(ResourcePreloadUtil.getPreload().getUserInfoModel() != null && "1".equals(ResourcePreloadUtil.getPreload().getUserInfoModel().getIs_vip())){
            if(binding.player.getVisibility() == View.INVISIBLE){
                binding.player.setVisibility(View.VISIBLE);
                binding.ivPlayerReplace.setVisibility(View.INVISIBLE);
                Jzvd.SAVE_PROGRESS = true;
                if(detailData != null && detailData.getLiveUrl() != null){
                    binding.player.setUp(detailData.getLiveUrl(), "");
                    binding.player.startVideo();
                }
            }
        }
        TRSCustom.TRSOnPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every Jzvd player stops playback while the page is not visible; onResume
        // restarts it only in the VIP case above.
        Jzvd.releaseAllVideos();
        TRSCustom.TRSOnPageEnd(detailData, "查看公开课详情", getClass().getSimpleName());
    }

    @Override
    public void eventMessage(EventMessage<EventFactory.EventModel> eventMessage) {
        super.eventMessage(eventMessage);
        // Only LIVE_VIDEO_ONLINE events go further.
        if (null == eventMessage || !(EventMessage.EventType.LIVE_VIDEO_ONLINE == eventMessage.getType()))
            return;

        if(binding.player.getVisibility() == View.VISIBLE){
            TextUtils.isEmpty(eventMessage.getModel().getTitle());
        }
    }

    @Override
    public void onDestroy() {
        // Clearing both handlers stops delayed messages from touching the binding after
        // destruction; the global SAVE_PROGRESS flag is then restored for other players.
        super.onDestroy();
        if (mtimeHandlerOnce != null) {
            mtimeHandlerOnce.removeCallbacksAndMessages(null);
            mtimeHandlerOnce = null;
        }
        if (mtimeHandlerSecond != null) {
            mtimeHandlerSecond.removeCallbacksAndMessages(null);
            mtimeHandlerSecond = null;
        }
        if(binding.player != null){
            binding.player.reset();
        }
        Jzvd.releaseAllVideos();
        Jzvd.SAVE_PROGRESS = true;
    }
}
