/*
 * Shares a fixed image resource through the social share library. Each of five tappable rows calls
 * shareImageToUM with its own SHARE_MEDIA target. Every share reports back to one listener, which
 * shows a toast on success or failure.
 */
package com.fenvinia.news.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lorronex.code.utils.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.ActivityShareFriendBinding;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public class ActivityShareFriend extends BaseActivity<ActivityShareFriendBinding, SettingLoginViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share_friend;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setTranslucentStatus(ActivityShareFriend.this);
        binding.ivBack.setOnClickListener(v -> finish());

        // The rows differ only in the platform constant they pass, so adding a target means
        // another row with another SHARE_MEDIA value.
        binding.llShareWx.setOnClickListener(v -> shareImageToUM(this, SHARE_MEDIA.WEIXIN));
        binding.llSharePyq.setOnClickListener(v -> shareImageToUM(this, SHARE_MEDIA.WEIXIN_CIRCLE));
        binding.llShareQq.setOnClickListener(v -> shareImageToUM(this, SHARE_MEDIA.QQ));
        binding.llShareQqkj.setOnClickListener(v -> shareImageToUM(this, SHARE_MEDIA.QZONE));
        binding.llShareWeibo.setOnClickListener(v -> shareImageToUM(this, SHARE_MEDIA.SINA));
    }

    private void shareImageToUM(Activity context, SHARE_MEDIA platform_name) {
        // The bundled QR code image is the only media and the text is empty. The outcome is
        // reported to umShareListener.
        UMImage image = new UMImage(context, R.mipmap.ic_qr_code_def);//资源文件
        new ShareAction(context)
                .withText("")
                .withMedia(image)
                .setPlatform(platform_name)
                .setCallback(umShareListener).share();
    }

    /**
     * One listener instance serves every target and never reads the platform argument. Success and
     * failure each show a short toast, while start and cancel give no feedback.
     */
    private final UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

}
