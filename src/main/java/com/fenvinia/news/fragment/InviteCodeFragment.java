/*
 * Shows the current user's invite details and lets them share their QR code or bind to an inviter.
 * initData fills the code label from the preloaded user info, asks the view model for invite data,
 * and wires the copy, bind, share and scan buttons. initViewObservable then reacts to the view
 * model's mCode and bingingCode LiveData. mCode's value is shared state: the share button, the
 * share dialog and each share action all read its QR code URL from it. Binding reaches
 * bingInviteCode by one of two routes: a code typed into etCode, or a user id read from a scanned
 * code that comes back through onActivityResult.
 */
package com.fenvinia.news.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lorronex.code.utils.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.PermissionUtil;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentInviteCodeLayoutBinding;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

public class InviteCodeFragment extends BaseDetailFragment<FragmentInviteCodeLayoutBinding, SettingLoginViewModel> implements View.OnClickListener {
    /**
     * Request code passed to ScanUtil.startScan and checked again in onActivityResult, so that
     * only the scan's result intent is parsed.
     */
    public final int REQUEST_CODE_SCAN_ONE = 100009;


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_invite_code_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The label shows the mobile field of the preloaded user model. When no model is loaded,
        // the label keeps the text from its layout.
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null)
            binding.tvCode.setText("邀请码： " + ResourcePreloadUtil.getPreload().getUserInfoModel().getMobile());
        // Starts the invite data request. The answer arrives later through mCode, which
        // initViewObservable observes.
        binding.getViewModel().getInviteCode();
        registerListener();
        binding.ivShare.setOnClickListener(view -> {
            // Until mCode holds a response there is no QR code URL to share, so the tap is
            // ignored.
            if (viewModel.mCode.getValue() == null)
                return;
            // The dialog is built on the first tap and reused afterwards. It loads the QR image
            // only when built, so a later mCode update does not change the image already in the
            // dialog.
            if (shareDialog == null)
                initShare();
            shareDialog.show();
        });
        // The scan starts only from permissionSuccess. permissionFail is empty, so a refused
        // permission leaves the screen unchanged.
        binding.ivScan.setOnClickListener(view -> new PermissionUtil(requireContext(), getActivity(),
                "相机权限申请说明,为了您使用扫码功能，需要您授权相机权限。",
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES},
                new PermissionUtil.PermissionResult() {
                    @Override
                    public void permissionSuccess() {
                        // Limits decoding to QR and Data Matrix codes, with error checking on and
                        // the scan guide shown.
                        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                                .setViewType(1)
                                .setErrorCheck(true)
                                .setShowGuide(true)
                                .create();
                        // Launched with REQUEST_CODE_SCAN_ONE so the returned intent can be
                        // matched in onActivityResult.
                        ScanUtil.startScan(getActivity(), REQUEST_CODE_SCAN_ONE, options);
                    }

                    @Override
                    public void permissionFail() {
                    }
                }));
    }

    private void registerListener() {
        // Both views share this fragment's onClick, which dispatches on the clicked view's id.
        binding.tvCode.setOnClickListener(this);
        binding.tvBind.setOnClickListener(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each invite response reloads the QR image and the invited-count text. A beInvited value
        // of 1 hides the bind row and the scan button; any other value, such as 0, shows them
        // again.
        viewModel.mCode.observe(this, inviteCodeResp -> {
            ImageLoadUtile.display(binding.ivCode, inviteCodeResp.getQrCodeUrl());
            binding.tvPerson.setText("已成功邀请" + inviteCodeResp.getCount() + "人");
            if (inviteCodeResp.getBeInvited() == 1) {
                binding.llCode.setVisibility(View.GONE);
                binding.ivScan.setVisibility(View.GONE);
            } else {
                binding.llCode.setVisibility(View.VISIBLE);
                binding.ivScan.setVisibility(View.VISIBLE);
            }
        });
        // A response code of 200 closes the hosting activity. Any other code, for example 500,
        // keeps the screen open and shows the server's message as a short toast.
        viewModel.bingingCode.observe(this,javaData -> {
            if (javaData.getCode()==200){
                getActivity().finish();
            }else {
                ToastUtils.showShort(javaData.getMsg());
            }
        });
    }

    @Override
    public void initCommonView() {
        super.initCommonView();
        StatusBarUtil.setTranslucentStatus(requireActivity());
        binding.ivBack.setOnClickListener(view -> requireActivity().finish());
    }

    private boolean copy(String content) {
        // 得到剪贴板管理器
        try {
            // Any exception, such as a null activity when the fragment is detached, is caught and
            // turned into false, so the caller skips the success toast.
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            getActivity().finish();
        } else if (v.getId() == R.id.tv_code) {
            // Copies the whole label text, including the prefix written in initData, not just the
            // code itself.
            if (copy(binding.tvCode.getText().toString())) {
                ToastUtils.showShort("复制成功");
            }
        } else if (v.getId() == R.id.tv_bind) {
            // Empty input is ignored. The typed code goes in as the first argument with an empty
            // second one, which is the reverse of the scan path in onActivityResult.
            if (binding.etCode.getText().toString().length() > 0)
                binding.getViewModel().bingInviteCode(binding.etCode.getText().toString(), "");
        }
    }

    /**
     * Created by initShare on the first share tap and then kept for reuse.
     */
    Dialog shareDialog;

    private void initShare() {
        // Set up as a bottom sheet: full screen width, anchored to the bottom, and dismissed by a
        // touch outside it.
        shareDialog = new Dialog(requireActivity(), R.style.BottomDialog);
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_invite_code_share, null);
        shareDialog.setContentView(view);
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) getResources().getDisplayMetrics().widthPixels;
        //透明度
        wl.alpha = 1f;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        shareDialog.setCanceledOnTouchOutside(true);

        // 底部dialog设置
        shareDialog.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> shareDialog.dismiss());
        // Every platform row shares the same QR image and differs only in the SHARE_MEDIA target
        // passed in.
        shareDialog.findViewById(R.id.ll_wx).setOnClickListener(view1 -> shareImageToUM(requireActivity(), SHARE_MEDIA.WEIXIN));
        shareDialog.findViewById(R.id.ll_pyq).setOnClickListener(view1 -> shareImageToUM(requireActivity(), SHARE_MEDIA.WEIXIN_CIRCLE));
        shareDialog.findViewById(R.id.ll_qq).setOnClickListener(view1 -> shareImageToUM(requireActivity(), SHARE_MEDIA.QQ));
        shareDialog.findViewById(R.id.ll_web).setOnClickListener(view1 -> shareImageToUM(requireActivity(), SHARE_MEDIA.QZONE));
        shareDialog.findViewById(R.id.ll_wb).setOnClickListener(view1 -> shareImageToUM(requireActivity(), SHARE_MEDIA.SINA));
        ImageLoadUtile.display((ImageView) shareDialog.findViewById(R.id.ivCode), viewModel.mCode.getValue().getQrCodeUrl());
    }

    /**
     * One listener is used for every share action. Success and error each show a short toast,
     * while start and cancel do nothing.
     */
    private final UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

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
    };

    private final void shareImageToUM(Activity context, final SHARE_MEDIA platform) {
        // The image comes from mCode's QR code URL, which the share button checked for null before
        // the dialog could open.
        UMImage image = new UMImage(context, viewModel.mCode.getValue().getQrCodeUrl());
        new ShareAction(context).withText("").withMedia(image)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN_ONE && data != null) {
            // A SCAN_RESULT_CODE of 0 counts as success. 0 is also the default, so an intent
            // without that extra is treated as successful too.
            if (data.getIntExtra("SCAN_RESULT_CODE", 0) == 0) {
                try {
                    HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                    if (obj != null) {
                        // The scanned text is parsed as JSON into ScanResult. Text that fails to
                        // parse throws, the catch below swallows it, and no bind request is sent.
                        ScanResult s = JSON.parseObject(obj.getOriginalValue(), ScanResult.class);
                        binding.getViewModel().bingInviteCode("", s.getUserId());
                    }
                } catch (Exception e) {
                    // 捕获异常
                }
            }
        }
    }
}
