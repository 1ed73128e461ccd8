/*
 * Shows the like, share and comment bar for one friend post held in the inherited friendModel.
 * initData paints the like count and colours, then registers this fragment as the click listener
 * for all three controls, and onClick routes each click by view id. Sharing turns the post into a
 * NewsModel for the share dialog. Commenting and liking first send a signed-out user to the login
 * route. A like is applied on screen straight away and then passed to viewModel.saveLike.
 */
package com.fenvinia.news.epai.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseFriendFragment;
import com.fenvinia.news.databinding.FragmentToolsFriendLayoutBinding;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.CommentUtils;
import com.fenvinia.news.utils.DialogUtils;
import com.fenvinia.news.viewmodel.EPaiViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendToolsFragment extends BaseFriendFragment<FragmentToolsFriendLayoutBinding, EPaiViewModel>
        implements View.OnClickListener {
    private static final int LOGIN_RESULT = 1;


    public FriendToolsFragment() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tools_friend_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Without a post the initial count and colours are skipped, so the views keep whatever the
        // layout set.
        if (friendModel != null) {

            // A count of zero is never written, so the layout's own text shows instead of "0".
            if (friendModel.getLikeCount() > 0)
                binding.txtMainZan.setText(String.valueOf(friendModel.getLikeCount()));
            setColor(binding.txtMainZan, friendModel.isLiked());
            setColor(binding.ivMainZan, friendModel.isLiked());

        }
        // Listeners are registered even when friendModel is null. The share and like branches
        // check for null themselves.
        registerListener();
    }

    private void registerListener() {
        binding.ivShare.setOnClickListener(this);
        binding.ivMainZan.setOnClickListener(this);
        binding.llInput.setOnClickListener(this);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_share) {
            // 分享
            if (friendModel != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getShareDynamicsUrl())) {
                NewsModel sharedModel = new NewsModel(1);
                sharedModel.setId(friendModel.getUuid());
                sharedModel.setType(Constant.Type.DYNAMIC);

                if (!TextUtils.isEmpty(friendModel.getContent()))
                    sharedModel.setTitle(friendModel.getContent());

                // Only the first image with a non-empty URL becomes the single thumbnail. For
                // example, images [null, "", "a.jpg", "b.jpg"] give thumbnails ["a.jpg"]. If no
                // image qualifies, no thumbnails are set.
                if (friendModel.getImages() != null) {
                    for (FriendModel.ImageModel imageModel : friendModel.getImages()) {
                        if (imageModel != null && !TextUtils.isEmpty(imageModel.getUrl())) {
                            List<NewsImageModel> thumbnails = new ArrayList<>();
                            NewsImageModel item = new NewsImageModel();
                            item.setImageUrl(imageModel.getUrl());
                            thumbnails.add(item);
                            sharedModel.setThumbnails(thumbnails);
                            break;
                        }
                    }
                }

                // A failure while formatting the publish time is swallowed, so the dialog still
                // opens, just without a real time.
                try {
                    String time = DateUtil.longTimeToStrDataTime(friendModel.getPublishTime(), "yyyy-MM-dd HH:mm:ss");
                    sharedModel.setRealTime(time);
                } catch (Exception ignored) {
                }

                DialogUtils.getITEM().showShareDialog(getActivity(), sharedModel);
            }

        } else if (v.getId() == R.id.ll_input) {
            // 评论
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                // No user info means nobody is signed in, so the login screen opens instead of the
                // comment input.
                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
            } else {
                CommentUtils.getITEM().showInput(getContext(), binding.getViewModel(), friendModel);
            }
        } else if (v.getId() == R.id.iv_main_zan) {
            // 点击了点赞
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
            } else if (friendModel != null) {
                // A post can only be liked once here: a repeat click skips saveLike, and there is
                // no unlike path. The displayed count is the stored count plus one (4 shows "5"),
                // while the model's own likeCount is left unchanged.
                if (!friendModel.isLiked()) {
                    friendModel.setLiked(true);
                    binding.txtMainZan.setText(String.valueOf(friendModel.getLikeCount() + 1));
                    viewModel.saveLike(friendModel.getUuid());
                }
                // Colours are re-applied on every click, including a repeat click on a post
                // already liked.
                setColor(binding.txtMainZan, friendModel.isLiked());
                setColor(binding.ivMainZan, friendModel.isLiked());
            }
        }
    }

    /**
     * Liked views turn subscription blue and others turn black_66. A TextView gets a text colour
     * and an ImageView gets a colour filter; any other view type is left as is.
     */
    private void setColor(View view, boolean liked) {
        if (liked) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(getContext().getResources().getColor(R.color.subscription_blue));
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(getContext().getResources().getColor(R.color.subscription_blue));
            }
        } else {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(getContext().getResources().getColor(R.color.black_66));
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(getContext().getResources().getColor(R.color.black_66));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
