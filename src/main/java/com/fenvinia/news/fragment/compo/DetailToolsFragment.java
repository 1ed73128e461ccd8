/*
 * Bottom toolbar for a news detail page. Setup restyles picture items, asks CompoDetailViewModel
 * for the item's behavior data (praise, comment and collect state) and discussion data, and wires
 * the click handlers. Results come back through behavioralDataLiveData, whose observer draws the
 * praise and comment counters and the praise icon and passes each value to an optional
 * BehavioralDataListener. A successful praise post edits that same LiveData value and emits it
 * again, so the counter updates without a new request. Commenting and collecting need a signed-in
 * user: they open the login screen with LOGIN_RESULT, and onActivityResult then reloads the
 * behavior data.
 */
package com.fenvinia.news.fragment.compo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ImageUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.BehaviorDataInfo;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentToolsDetailLayoutBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.utils.CommentUtils;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.utils.ShareUtil;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

/**
 * 描述 组件详情，普通状态栏底部工具
 */
public class DetailToolsFragment extends BaseDetailFragment<FragmentToolsDetailLayoutBinding, CompoDetailViewModel> implements View.OnClickListener {

    /**
     * Request code given to startResult when opening login; onActivityResult checks for it before
     * reloading behavior data.
     */
    private static final int LOGIN_RESULT = 1;
    //行为数据监听
    public BehavioralDataListener behavioralDataListener;

    /**
     * The share icon of the comment bar, set in initData so outside code can reach it after setup.
     */
    public View ivShare;


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tools_detail_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        if (newEntity != null) {
            // Picture items sit on a black background, so the praise, comment and share icons are
            // tinted white and the count text is made white to stay visible.
            if (Constant.Type.PICTURE == newEntity.getType()) {
                binding.view.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                binding.commentLayout.ivZan.setImageDrawable(ImageUtils.GetTintDrawable(getContext(), R.mipmap.news_detail_zan_un, R.color.white));
                binding.commentLayout.ivComment.setImageDrawable(ImageUtils.GetTintDrawable(getContext(), R.mipmap.comment_icon, R.color.white));
                binding.commentLayout.ivShare.setImageDrawable(ImageUtils.GetTintDrawable(getContext(), R.mipmap.news_comment_share, R.color.white));
                binding.commentLayout.txtRead.setTextColor(getActivity().getResources().getColor(R.color.white));
            }
            // Only called when there is an entity, because requestData reads its id.
            requestData();
        }
        registerListener();

        ivShare = binding.commentLayout.ivShare;

        // The praise button is hidden only when the item closes praise; a null entity leaves it
        // visible.
        if (newEntity != null && newEntity.isClosePraise()) {
            binding.commentLayout.ivZan.setVisibility(View.GONE);
        } else {
            binding.commentLayout.ivZan.setVisibility(View.VISIBLE);
        }
    }

    private void registerListener() {
        binding.commentLayout.llInput.setOnClickListener(this);
        binding.commentLayout.ivShare.setOnClickListener(this);
        binding.commentLayout.ivZan.setOnClickListener(this);
        binding.commentLayout.ivComment.setOnClickListener(this);
        binding.commentLayout.ivCollect.setOnClickListener(this);
    }

    /**
     * Starts both loads for newEntity; the results arrive later through the LiveData observed in
     * initViewObservable. newEntity must not be null here.
     */
    public void requestData() {
        binding.getViewModel().getNewsBehaviorData(newEntity.getId());  //行为数据
        binding.getViewModel().getNewsDiscussDetail(newEntity, 0); //获取评论和热议数据
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.behavioralDataLiveData.observe(this, behaviorDataInfo -> {
            if (behavioralDataListener != null) {
                behavioralDataListener.onChange(behaviorDataInfo);
            }
            // The more-button handler is set again on every emission, and each call replaces the
            // last one, so a tap still opens a single share sheet.
            binding.commentLayout.ivMore.setOnClickListener(v -> {
                ShareUtil shareUtil = new ShareUtil(getActivity(), newEntity, viewModel);
                shareUtil.show();
            });
            //行为数据显示
            if (behaviorDataInfo.getAcountpraise() > 0) { //点赞数
                String str;
                // Counts above 1000 are cut to whole thousands, so 2500 becomes 2 and shows "2k+";
                // 1000 itself shows "1000".
                if (behaviorDataInfo.getAcountpraise() > 1000) {
                    double ddd = Math.floor(behaviorDataInfo.getAcountpraise() / 1000);
                    str = String.valueOf((int) ddd) + "k+";
                } else {
                    str = String.valueOf(behaviorDataInfo.getAcountpraise());
                }
                binding.commentLayout.txtRead.setText(str);
                binding.commentLayout.txtRead.setVisibility(View.VISIBLE);
            } else {
                binding.commentLayout.txtRead.setVisibility(View.GONE);
            }
            //评论数
            if (behaviorDataInfo.getAcountdiscuss() > 0) {
                String countComment;
                // Counts above 100 show as "99+", so 150 gives "99+" while 42 gives "42".
                if (behaviorDataInfo.getAcountdiscuss() > 100) {
                    countComment = "99" + "+";
                } else {
                    countComment = String.valueOf(behaviorDataInfo.getAcountdiscuss());
                };
                binding.commentLayout.tvCommentCount.setText(countComment);
                binding.commentLayout.tvCommentCount.setVisibility(View.VISIBLE);
            } else {
                binding.commentLayout.tvCommentCount.setVisibility(View.GONE);
            }

            // 点赞
            if (behaviorDataInfo.getPraised()) {
                binding.commentLayout.ivZan.setImageResource(R.drawable.ic_detail_zan_s);
            } else {
                binding.commentLayout.ivZan.setImageResource(R.drawable.ic_detail_zan_n);
            }
        });

        // On a successful praise, the cached value is changed in place (flag set, count 7 becomes
        // 8) and setValue sends the same object again so the observer above redraws; without
        // setValue the view would not change.
        viewModel.postZanLiveData.observe(this,aBoolean->{
            if (aBoolean && viewModel.behavioralDataLiveData.getValue() != null) {
                viewModel.behavioralDataLiveData.getValue().setPraised(true);
                viewModel.behavioralDataLiveData.getValue().setAcountpraise(viewModel.behavioralDataLiveData.getValue().getAcountpraise() + 1);
                viewModel.behavioralDataLiveData.setValue(viewModel.behavioralDataLiveData.getValue());
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_share) {
            showShare();
        } else if (v.getId() == R.id.ll_input) {
            // Closed comments stop with a toast before the login check.
            if (newEntity.isCloseComment()) {
                ToastUtils.showShort("提示：当前稿件已关闭评论");
                return;
            }
            // A non-null user info model means a signed-in user; otherwise login opens and its
            // result comes back to onActivityResult.
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                CommentUtils.getITEM().showInput(getContext(), binding.getViewModel(), "", newEntity);
            } else {
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            }
        } else if (v.getId() == R.id.iv_zan) {
            if (newEntity.isClosePraise()) {
                ToastUtils.showShort("提示：当前稿件已关闭点赞");
                return;
            }
            // Posts only after behavior data has loaded and the item is not yet praised, so repeat
            // taps send nothing; the analytics event below is logged either way.
            if (viewModel.behavioralDataLiveData.getValue() != null && !viewModel.behavioralDataLiveData.getValue().getPraised()) {
                binding.getViewModel().postNewsZan(newEntity.getId(), "1");
            }
            TRSCustom.TRSOnEvent(newEntity, "点赞", "A0021");
        } else if (v.getId() == R.id.iv_collect) {
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                if (viewModel.behavioralDataLiveData.getValue() != null) {
                    // Passes the current collected flag along with the id; if behavior data has
                    // not loaded nothing is posted, but the event is still logged.
                    binding.getViewModel().postNewsCollect(newEntity.getId(), viewModel.behavioralDataLiveData.getValue().getCollected(), 1);
                }
                TRSCustom.TRSOnEvent(newEntity, "收藏", "A0024");
            } else {
                //跳转登录
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            }
        } else if (v.getId() == R.id.iv_comment) {
            DetailUtils.showCommentList(newEntity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When login returns an Intent, behavior data is fetched again so praise and collect state
        // belong to the signed-in user; with no Intent nothing reloads.
        if (requestCode == LOGIN_RESULT && data != null) {
            binding.getViewModel().getNewsBehaviorData(newEntity.getId());  //行为数据
        }
    }

    /**
     * 显示分享
     */
    public void showShare() {
        if (newEntity != null) {
            // Items of type PUBLIC_CLASS get a "cannot share" toast instead of the dialog; a null
            // entity does nothing.
            if (Constant.Type.PUBLIC_CLASS == newEntity.getType()) {
                ToastUtils.showShort("无法分享!");
            } else {
                DialogUtils.getITEM().showShareDialog(getActivity(), newEntity);
            }
        }
    }

    public void setBehavioralDataListener(BehavioralDataListener behavioralDataListener) {
        this.behavioralDataListener = behavioralDataListener;
    }

    /**
     * Receives every behavior data value the toolbar observer sees, before the toolbar itself
     * redraws.
     */
    public interface BehavioralDataListener {
        void onChange(BehaviorDataInfo behaviorDataInfo);
    }

}
