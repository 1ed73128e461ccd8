/*
 * Detail-page toolbar whose input row opens a bottom dialog for writing a private message. Sending
 * calls the view model's sendPrivateInfo and also builds a local NewsModel, which is handed to the
 * host through OnFragmentListener. The user info is read once in initData; while it is null the
 * dialog never opens and nothing is sent. The dialog closes only when the view model's state
 * becomes Success.
 */
package com.fenvinia.news.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorronex.code.utils.CommonUtil;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentMessageToolsDetailLayoutBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailToolsFragment extends BaseDetailFragment<FragmentMessageToolsDetailLayoutBinding, SettingLoginViewModel> implements View.OnClickListener {

    UserInfoModel userInfoModel;
    Dialog commentDialog;
    private OnFragmentListener mListener = null;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_message_tools_detail_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The user info is taken only here, so a login that happens after initData is not seen by
        // onClick or the send handler.
        userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        registerListener();
    }

    private void registerListener(){
        binding.commentLayout.llInput.setOnClickListener(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getSubscribeState().stateEnumMutableLiveData.observe(this, statusEnum -> {
            // Dismisses the dialog on Success only if it exists and is showing; other states leave
            // it open so the text is kept.
            switch (statusEnum) { //发送成功时关闭评论框
                case Success:
                    if(commentDialog!=null && commentDialog.isShowing()){
                        commentDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_input) {
            if (userInfoModel != null) {
                showInput();
            }
        }
    }

    private void showInput() {
        // A new dialog is built on every tap and stored in commentDialog, so the state observer
        // can dismiss only the most recent one.
        commentDialog = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_dialog, null);
        commentDialog.setContentView(contentView);
        // setContentView has already given the content view layout params, which are resized here
        // to the full screen width and a height of 200 dp.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = CommonUtil.dp2px(getContext(), 200);
        contentView.setLayoutParams(params);
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);

        TextView sendBtn = commentDialog.findViewById(R.id.comment_commit);
        EditText editText = commentDialog.findViewById(R.id.comment_editText);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button's color only reflects whether there is text; the button stays
                // clickable, and the click handler does its own empty-text check.
                if (editText.length() > 0) {
                    sendBtn.setBackgroundColor(Color.parseColor("#1970B4"));
                } else {
                    sendBtn.setBackgroundColor(Color.parseColor("#A3C6E1"));
                }
            }
        });
        sendBtn.setOnClickListener(view -> {
            // Sends only when the text is non-empty, the user is known and the detail entity
            // (newEntity) is set; otherwise the tap does nothing.
            if (editText.getText().toString().length() > 0 && userInfoModel != null && newEntity!= null) {
                // The second argument is "1" when the user has no reporter ID and "0" when one is
                // set.
                binding.getViewModel().sendPrivateInfo(userInfoModel.getToken(), (TextUtils.isEmpty(userInfoModel.getReporterID()) ? "1" : "0"), newEntity.getId(), editText.getText().toString());
                NewsModel entity = new NewsModel(1);
                entity.setId(userInfoModel.getId());
                entity.setDescription(editText.getText().toString());
                // The timestamp uses the device's default time zone and locale, for example
                // "2024-01-31 09:05:00".
                entity.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                if (mListener == null) {
                    // The host is taken from the fragment's context and cached on first send; a
                    // host that does not implement OnFragmentListener causes a ClassCastException
                    // here.
                    mListener = (OnFragmentListener) getContext();
                }
                mListener.onSendMessageBack(entity);
            }
        });
        commentDialog.show();
    }
    public interface OnFragmentListener {
        void onSendMessageBack(NewsModel model);
    }
}
