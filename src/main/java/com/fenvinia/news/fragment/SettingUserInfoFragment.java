/*
 * Profile screen that shows the preloaded user's nickname, signature, level, email, address and
 * avatar, refreshing them in each onResume. The nickname row opens a dialog built on first use
 * whose confirm button calls saveUserInfo and updates the label at once. The avatar row asks for
 * media and camera permissions, opens a single-image picker, previews the compressed file and
 * uploads the original path. The remaining rows route to other screens through ARouter. A non-null
 * mEvent value finishes the host activity. bindToUM fetches a social platform's profile through
 * UMShareAPI and passes it with the token to accountBind.
 */
package com.fenvinia.news.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lorronex.code.utils.LoadingDialogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenvinia.common.base.BaseFragment;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ImageFileCompressEngine;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.PermissionUtil;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.databinding.FragmentSettingUserInfoBinding;
import com.fenvinia.news.utils.GlideEngine;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 用户信息界面
 */
public class SettingUserInfoFragment extends BaseFragment<FragmentSettingUserInfoBinding, SettingLoginViewModel> implements DialogInterface.OnCancelListener {
    /**
     * Created on the first nickname tap and reused after that; its button listeners are attached
     * only once.
     */
    private Dialog nickNameEditDialog;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_user_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        binding.rlNickName.setOnClickListener(v -> {
            if (nickNameEditDialog == null) {
                nickNameEditDialog = getCenterDialogInput(requireActivity(), R.layout.dialog_nick_name_edit, 0.7);
                EditText etSource = nickNameEditDialog.findViewById(R.id.et_nickname);
                // The field is prefilled only when the dialog is created, so later openings keep
                // whatever text was last typed.
                if (ResourcePreloadUtil.getPreload().getUserInfoModel().getNickName() != null) {
                    etSource.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getNickName());
                }
                nickNameEditDialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> nickNameEditDialog.dismiss());
                nickNameEditDialog.findViewById(R.id.tv_sure).setOnClickListener(view -> {
                    String rename = etSource.getText().toString();
                    // At least two characters are needed: "a" is rejected with a toast, "ab" is
                    // sent; there is no upper limit here.
                    if (rename.length() < 2) {
                        ToastUtils.showShort("请输入正确昵称");
                        return;
                    }
                    // Only the nickname slot is filled; the other seven arguments are null.
                    binding.getViewModel().saveUserInfo(null, rename, null
                            , null, null, null, null, null);
                    // The label changes right away, without waiting for the view model's result.
                    binding.tvNickName.setText(rename);
                    nickNameEditDialog.dismiss();
                });
            }
            // Looked up again because the field found during creation is scoped inside the if
            // block.
            EditText etSource = nickNameEditDialog.findViewById(R.id.et_nickname);
            // Showing the dialog before requesting focus gives the field a visible window for
            // showSoftInput to attach the keyboard to.
            nickNameEditDialog.show();
            etSource.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etSource, 0);
            }
        });

        binding.rlIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before the permission prompt and picker take over the
                // screen.
                hideSoftKeyboard(getActivity());
                new PermissionUtil(getContext(), SettingUserInfoFragment.this, "更换头像需要读取相册和相机权限，用来选择头像。", new String[]{"android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"}, new PermissionUtil.PermissionResult() {
                    @Override
                    public void permissionSuccess() {
                        PictureSelector.create(requireActivity())
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(1)
                                .setCompressEngine(new ImageFileCompressEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Nothing is changed when the picker returns no media.
                                        if (result.size() == 0) {
                                            return;
                                        }

                                        LocalMedia localMedia = result.get(0);

                                        // The preview uses the compressed file while the upload
                                        // gets the original real path; showCropImage ignores an
                                        // empty path.
                                        showCropImage(localMedia.getCompressPath());
                                        binding.getViewModel().uploadUserHead(localMedia.getRealPath());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void permissionFail() {
                        ToastUtils.showShort("权限获取失败");
                    }
                });

            }
        });

        binding.introductionName.setOnClickListener(view -> {
            ARouter.getInstance().build("/user/info/activityIntroduce").navigation();
        });

        binding.rlAddress.setOnClickListener(view -> {
            ARouter.getInstance().build("/user/info/fgtAddress").navigation();
        });

        binding.rlEmail.setOnClickListener(view -> {
            ARouter.getInstance().build("/container/activity/act")
                    .withSerializable("key", Constant.ActivityType.USER_EMAIL)
                    .navigation();
        });

        //点击进入等级界面
        binding.rlLevel.setOnClickListener(view -> {
            ARouter.getInstance().build("/setting/userLevel/act").navigation();
        });
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mEvent.observe(this, new Observer<UserInfoModel>() {
            @Override
            public void onChanged(UserInfoModel data) {
                // Any non-null event closes the host activity; null values are ignored.
                if (data != null && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // No state currently changes the UI; each branch just breaks.
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, stateEnum -> {
            switch (stateEnum) {
                case Idle:
                case Error:
                    break;
                case Success:

                    break;
                case NoNet:

                    break;
            }
        });
    }


    /**
     * Does nothing when no view in the activity has focus.
     */
    private void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * A null or empty path leaves the current avatar in place; the default drawable is used as
     * placeholder and error image.
     */
    private void showCropImage(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            ImageLoadUtile.displayRoundImgByFile(binding.ivUserIcon, filePath, R.drawable.ic_user_header_def, R.drawable.ic_user_header_def);
        }

    }

    /**
     * 获取中心dialog
     *
     * @param context  上下文
     * @param layoutId layout资源id
     * @param wdScale  宽度和屏幕的比例
     * @return Dialog
     */
    public Dialog getCenterDialogInput(Context context, int layoutId, double wdScale) {
        Dialog dialog = new Dialog(context, R.style.MyDialogInput);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080 px wide screen at scale 0.7 gives 756 px; the cast truncates any
        // fraction.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * wdScale); //根据屏幕宽度 按比例显示
        params.alpha = 1;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);//点击dialog外部可关闭
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
    /**
     * 绑定微博
     */
    private void bindAccountWeibo() {
        bindToUM(getActivity(), SHARE_MEDIA.SINA);
    }

    /**
     * 微信绑定
     */
    private void bindAccountWx() {
        bindToUM(getActivity(), SHARE_MEDIA.WEIXIN);
    }

    /**
     * QQ绑定
     */
    private void bindAccountQQ() {
        bindToUM(getActivity(), SHARE_MEDIA.QQ);
    }


    /**
     * If the platform client isn't installed, only an error toast is shown. Otherwise a loading
     * dialog opens and the platform profile is requested. On success the profile map goes to
     * accountBind with the current token, while error and cancel close the loading dialog and show
     * a toast.
     */
    private void bindToUM(Activity activity, SHARE_MEDIA type) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        if (umShareAPI.isInstall(activity, type)) {
            LoadingDialogUtils.getInstance().showLoading(activity);
            umShareAPI.getPlatformInfo(activity, type, new UMAuthListener() {
                /**
                 * @desc 授权开始的回调
                 * @param platform 平台名称
                 */
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                /**
                 * @desc 授权成功的回调
                 * @param platform 平台名称
                 * @param action 行为序号
                 * @param data 用户资料返回
                 */
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // The token is read from the preload when the callback fires, not when the
                    // binding started.
                    binding.getViewModel()
                            .accountBind(platform, ResourcePreloadUtil.getPreload().getUserInfoModel().getToken(),
                                    data, getActivity());
                    ToastUtils.showShort(R.string.um_wx_oauth_finish);
                }

                /**
                 * @desc 授权失败的回调
                 * @param platform 平台名称
                 * @param action 行为序号
                 * @param t 错误原因
                 */
                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    LoadingDialogUtils.getInstance().dismiss();

                    ToastUtils.showShort(R.string.um_wx_oauth_error);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    LoadingDialogUtils.getInstance().dismiss();

                    ToastUtils.showShort(R.string.um_wx_oauth_cancel);
                }

            });
        } else {
            ToastUtils.showShort(R.string.um_wx_oauth_error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading on every resume lets edits made in the routed screens show on return; with no
        // preloaded user the labels keep their previous text.
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            binding.tvNickName.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getNickName());
            binding.tvSign.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getIntroduction());
            binding.tvLevel.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getLeveName());
            binding.tvEmail.setText(ResourcePreloadUtil.getPreload().getUserInfoModel().getEmail());
            // The parts are joined without separators and null parts are skipped, e.g. province
            // "A", city null, district "C", address "D" gives "ACD".
            String address = "";
            if (ResourcePreloadUtil.getPreload().getUserInfoModel().getProvince_name() != null) {
                address += ResourcePreloadUtil.getPreload().getUserInfoModel().getProvince_name();
            }
            if (ResourcePreloadUtil.getPreload().getUserInfoModel().getCity_name() != null) {
                address += ResourcePreloadUtil.getPreload().getUserInfoModel().getCity_name();
            }
            if (ResourcePreloadUtil.getPreload().getUserInfoModel().getDistrict_name() != null) {
                address += ResourcePreloadUtil.getPreload().getUserInfoModel().getDistrict_name();
            }
            if (ResourcePreloadUtil.getPreload().getUserInfoModel().getAddress() != null) {
                address += ResourcePreloadUtil.getPreload().getUserInfoModel().getAddress();
            }
            // Only when every part is null does the address row show the placeholder prompt.
            if ("".equals(address)) {
                binding.tvAddress.setText("请输入地址");
            } else {
                binding.tvAddress.setText(address);
            }
            // A null or empty icon path leaves whichever avatar is already displayed.
            showCropImage(ResourcePreloadUtil.getPreload().getUserInfoModel().getIcon());
        }
    }
}
