/*
 * Comment bar under a photo album detail page. Setup darkens picture items, asks
 * CompoDetailViewModel for behavior and discussion data, and registers one click listener for all
 * five controls. The behavior-data observer draws the praise and comment counters and switches
 * both the collect and praise icons. A successful praise post edits the cached LiveData value and
 * emits it again. Commenting and collecting without a signed-in user open login with LOGIN_RESULT,
 * and onActivityResult reloads behavior data when login comes back with an Intent.
 */
package com.fenvinia.news.fragment.compo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityCommentList;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentToolsPhotoDetailLayoutBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.utils.CommentUtils;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;

/**
 * 描述 组件详情，头条图集组件底部评论区域
 */
public class DetailToolsPhotoAlbumFragment extends BaseDetailFragment<FragmentToolsPhotoDetailLayoutBinding, CompoDetailViewModel> implements View.OnClickListener {
    /**
     * Request code for the login screen; onActivityResult compares against it before reloading.
     */
    private static final int LOGIN_RESULT = 1;


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tools_photo_detail_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        if(newEntity != null){
            // Picture items get a black background and white count text; the icons are not tinted
            // here, since the observer sets photo-specific images.
            if (Constant.Type.PICTURE == newEntity.getType()) {
                binding.view.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                binding.commentLayout.txtRead.setTextColor(getActivity().getResources().getColor(R.color.white));
            }
            // Skipped when there is no entity, because requestData reads its id.
            requestData();
        }
        registerListener();
        // The praise button is hidden only when praise is closed; with no entity it stays visible.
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
        binding.commentLayout.ivCollect.setOnClickListener(this);
        binding.commentLayout.ivComment.setOnClickListener(this);
    }

    /**
     * Starts both loads; results arrive through the LiveData observed below. newEntity must be
     * non-null.
     */
    public void requestData() {
        binding.getViewModel().getNewsBehaviorData(newEntity.getId());  //行为数据
        binding.getViewModel().getNewsDiscussDetail(newEntity, 0); //获取评论和热议数据
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //行为数据观察
        viewModel.behavioralDataLiveData.observe(this, behaviorDataInfo -> {

            //行为数据显示
            if (behaviorDataInfo.getAcountpraise() > 0) { //点赞数
                String str;
                // Above 1000 the count is shown in whole thousands: 3400 gives 3, displayed as
                // "3k+".
                if (behaviorDataInfo.getAcountpraise() > 1000) {
                    double ddd = Math.floor(behaviorDataInfo.getAcountpraise() / 1000);
                    str = String.valueOf((int)ddd)+"k+";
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
                String countComment = "";
                // Above 100 the comment count shows "99+"; 57 shows "57".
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
            //收藏
            if (behaviorDataInfo.getCollected()) {
                binding.commentLayout.ivCollect.setImageResource(R.mipmap.support_after_photo);
            } else {
                binding.commentLayout.ivCollect.setImageResource(R.mipmap.support_before_photo);
            }
            // 点赞状态
            if (behaviorDataInfo.getPraised()) {
                binding.commentLayout.ivZan.setImageResource(R.mipmap.news_detail_photo_zan_sel);
            } else {
                binding.commentLayout.ivZan.setImageResource(R.mipmap.news_detail_photo_zan_un);
            }
        });

        //点赞成功回调
        viewModel.postZanLiveData.observe(this, aBoolean -> {
            // A true result sets praised, adds one to the count (12 becomes 13) and sends the same
            // object through setValue so the observer above redraws; the update is skipped if no
            // behavior data has loaded.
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
            // Opens the share dialog for any item type; a null entity does nothing.
            if (newEntity != null) {
                DialogUtils.getITEM().showShareDialog(getActivity(), newEntity);
            }
        } else if (v.getId() == R.id.ll_input) {
            // newEntity is used without a null check here and in the praise, collect and comment
            // branches.
            if (newEntity.isCloseComment()) {
                ToastUtils.showShort("提示：当前稿件已关闭评论");
                return;
            }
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
            // Only an unpraised, loaded item is posted, so repeat taps send nothing; the event is
            // logged either way.
            if (viewModel.behavioralDataLiveData.getValue() != null && !viewModel.behavioralDataLiveData.getValue().getPraised()) {
                binding.getViewModel().postNewsZan(newEntity.getId(), "1");
            }
            TRSCustom.TRSOnEvent(newEntity, "点赞", "A0021");
        } else if (v.getId() == R.id.iv_collect) {
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                if (viewModel.behavioralDataLiveData.getValue() != null) {
                    // Sends the current collected flag; nothing is posted before behavior data
                    // loads, though the event is still logged.
                    binding.getViewModel().postNewsCollect(newEntity.getId(), viewModel.behavioralDataLiveData.getValue().getCollected(), 1);
                }
                TRSCustom.TRSOnEvent(newEntity, "收藏", "A0024");
            } else {
                //跳转登录
                startResult("/container/activity/act", Constant.ActivityType.LOGIN, LOGIN_RESULT);
            }
        } else if (v.getId() == R.id.iv_comment) {
            // Opens the comment list screen and passes the entity under the "param" key.
            Intent intent = new Intent(getActivity(), ActivityCommentList.class);
            intent.putExtra("param", newEntity);
            startActivity(intent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login that returns an Intent triggers a fresh behavior-data load, so praise and
        // collect state match the new user.
        if (requestCode == LOGIN_RESULT && data != null) {
            binding.getViewModel().getNewsBehaviorData(newEntity.getId());  //行为数据
        }
    }

}
