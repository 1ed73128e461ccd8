/*
 * Screen for composing and publishing a post made of text plus attachments: grid images, an audio
 * clip that is recorded or picked, or an edited video. onClick routes taps to pickers, the
 * recorder panel or the video tools. Their results come back through onActivityResult or the
 * recorder's result listener, which fill the shared fields nList, reportData and videoData. A
 * chosen topic, from the launch intent or the topic picker, or else the view model's default
 * parameters, sets the allowed video length through initSubjectModelParam. The publish button
 * validates input with checkIfData, builds a FriendModel from those fields and hands it to the
 * view model, whose reply closes the screen.
 */
package com.fenvinia.news.epai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.recorder.util.RecordCommon;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorronex.code.utils.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.AlbumUtil;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.IOSActionSheet;
import com.fenvinia.common.util.ImageFileCompressEngine;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.PermissionUtil;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.network.entity.FriendModel.SubjectModel;
import com.fenvinia.network.entity.FriendModel.SubjectParamModel;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.PublishAdapter;
import com.fenvinia.news.databinding.ActivityMyPublishBinding;
import com.fenvinia.news.network.entity.PrettyUpLoadData;
import com.fenvinia.news.network.entity.ReportData;
import com.fenvinia.news.utils.AliQuVideoUtils;
import com.fenvinia.news.utils.GlideEngine;
import com.fenvinia.news.viewmodel.EPaiViewModel;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick serves every view registered in registerListener and tells them apart by view
 * id.
 */
public class MyPublishActivity extends BaseActivity<ActivityMyPublishBinding, EPaiViewModel> implements View.OnClickListener {
    private AliQuVideoUtils aliQuVideoUtils;
    private PublishAdapter adapter;
    /**
     * Backing list for the image grid, shared with PublishAdapter. While it is non-empty and holds
     * fewer than max images, it ends with a placeholder entry whose url is empty. That entry is
     * the add tile, and the code finds it with TextUtils.isEmpty(getUrl()).
     */
    private final List<PrettyUpLoadData> nList = new ArrayList<>();
    /**
     * Seconds elapsed in the current recording. RegisterHandler writes it on each tick, and the
     * recorder's result listener reads it to set the audio length.
     */
    int duration;
    /**
     * Static so that the sheet lambdas and the anonymous permission callback can dismiss the sheet
     * built in onClick. Each tap on the audio button replaces it.
     */
    public static IOSActionSheet actionSheetDialog;

    /**
     * Drives the one-second recording timer through messages with what == 0 (see recordStart and
     * RegisterHandler).
     */
    private final RegisterHandler UIHandler = new RegisterHandler(this);
    /**
     * videoData is filled from the CODE_REQUEST result. reportData is filled by the recorder
     * result listener or the music list result. Null means there is no attachment of that kind,
     * and the close buttons set them back to null.
     */
    ReportData videoData, reportData;
    private File fileDir = null;
    /**
     * Holds the selected topic. Each add path clears the list or starts from empty before adding,
     * so it has at most one entry. On publish, its uuids are joined into the subject ids.
     */
    List<SubjectModel> subjectModelList = new ArrayList<>();
    /**
     * Default topic parameters from the view model. They are used whenever no topic is selected,
     * both at load time and after the topic is deleted.
     */
    List<SubjectParamModel> defaultSubjectParam = new ArrayList<>();

    public static final String PARAM_SUBJECT_MODEL = "subject_model";
    public static final int CODE_REQUEST = 100;
    public static final int MUSIC_REQUEST_OK = 101;
    /**
     * 成功
     */
    public static final int RESULT_OK = -1;
    //图片设置
    int max = 9;
    /**
     * Allowed video length in whole seconds. checkIfData compares against these, and
     * initSubjectModelParam overwrites them.
     */
    int vMax = 10, vMin = 180;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_my_publish;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //透明状态栏
        StatusBarUtil.addStatusViewWithColor(this, binding.viewTopBar.statusBar,
                R.color.transparent);
        //初始化录音
        RecordManager.getInstance().init(BaseApplication.getInstance(), false);
        //初始化阿里
        aliQuVideoUtils = new AliQuVideoUtils(this);
        // Asks for the default topic parameters. They arrive through mDefaultSubjectModelEvent
        // (see initViewObservable) and are applied only while no topic is selected.
        binding.getViewModel().getDefaultParameters();
        RecordCommon.copyRace(this);
        binding.viewTopBar.topTitle.setText("发布动态");
        binding.viewTopBar.line.setVisibility(View.VISIBLE);
        binding.viewTopBar.editButton.setVisibility(View.VISIBLE);
        binding.viewTopBar.editButton.setText("发布");
        binding.viewTopBar.editButton.setTextColor(getResources().getColor(R.color.white));
        binding.viewTopBar.editButton.setBackgroundResource(R.drawable.blue_button_round16);
        binding.viewTopBar.imgRightMore.setVisibility(View.INVISIBLE);

        // aliQuVideoUtils, created above, must exist before the intent topic block below, because
        // initSubjectModelParam passes durations to it. getSDCardFile sets the recorder format and
        // output folder before any recording can start.
        registerListener();
        initAdapter();
        getSDCardFile();
        // A topic passed in the launch intent is preselected. It becomes the only entry, its
        // parameters set the video length, and the add button is swapped for the delete button.
        if (getIntent().getSerializableExtra(PARAM_SUBJECT_MODEL) != null) {
            SubjectModel subjectModel = (SubjectModel) getIntent().getSerializableExtra(PARAM_SUBJECT_MODEL);

            subjectModelList.add(subjectModel);
            initSubjectModelParam(subjectModelList.get(0).getForumSubjectParams());
            binding.htTv.setText(subjectModel.getDisplayName());
            binding.addButton.setVisibility(View.GONE);
            binding.delButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires every tap target to onClick, plus the text watcher, the recorder state and result
     * listeners, and the publish button.
     */
    private void registerListener() {
        binding.ivTalk.setOnClickListener(this);
        binding.ivPhoto.setOnClickListener(this);
        binding.ivCamera.setOnClickListener(this);
        binding.ivVideo.setOnClickListener(this);
        binding.ivAudio.setOnClickListener(this);
        binding.ivVideoClose.setOnClickListener(this);
        binding.etText.setOnClickListener(this);
        binding.btnRecord.setOnClickListener(this);
        binding.viewTopBar.imgBack.setOnClickListener(this);

        //话题
        binding.htLayout.setOnClickListener(this);
        //删除话题
        binding.delButton.setOnClickListener(this);
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override//光标开始、输入前文字的长度、输入后文字的长度
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override//指向Editable（可编辑文本）
            public void afterTextChanged(Editable s) {
                // 输入文字时隐藏录音面板
                binding.rlRecord.setVisibility(View.GONE);
            }
        });
        //录音相关监听
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // Only RECORDING, FINISH and STOP update the button icon and label. Other states
                // leave them unchanged.
                if (state == RecordHelper.RecordState.RECORDING) {
                    binding.btnRecord.setImageResource(R.mipmap.icon_record_end);
                    binding.tv.setText("正在录制");
                } else if (state == RecordHelper.RecordState.FINISH || state == RecordHelper.RecordState.STOP) {
                    binding.btnRecord.setImageResource(R.mipmap.icon_record_start);
                    binding.tv.setText("点击开始录制");
                }
            }

            @Override
            public void onError(String s) {

            }
        });

        // Runs when the recorder hands back its file. reportData is reused if it already exists.
        // The length comes from duration, the last second count the timer showed. initAudio then
        // reveals the audio card and the title field.
        RecordManager.getInstance().setRecordResultListener(
                file -> {
                    Log.e("录音文件路径", "onResult: " + file.getAbsolutePath());
                    if (reportData == null) reportData = new ReportData();
                    binding.rlRecord.setVisibility(View.GONE);
                    reportData.setValue(file.getAbsolutePath());
                    reportData.setName(file.getName());
                    reportData.setTime(DateUtil.secToTime(duration));
                    reportData.setDuration(duration);
                    initAudio();
                });
        binding.ivClose.setOnClickListener(this);
        //发布动态
        binding.viewTopBar.editButton.setOnClickListener(view -> {
            // Nothing is sent unless checkIfData passes. The audio title check further down can
            // still end the tap after the model is partly built.
            if (checkIfData()) {
                FriendModel friendModel = new FriendModel(1);
                FriendModel.TextModel textModel = new FriendModel.TextModel();
                textModel.setAuthorId(ResourcePreloadUtil.getPreload().getUserInfoModel().getId());
                textModel.setUsername(ResourcePreloadUtil.getPreload().getUserInfoModel().getName());
                textModel.setNickname(ResourcePreloadUtil.getPreload().getUserInfoModel().getNickName());
                textModel.setPlatform("1");
                // When a topic is shown, its text is prefixed directly to the body. For example,
                // topic "A" and body "hello world" give the content "Ahello world".
                if (binding.htTv != null && binding.htTv.getText() != null && !TextUtils.isEmpty(binding.htTv.getText().toString())) {
                    textModel.setContent(binding.htTv.getText().toString() + binding.etText.getText().toString());
                } else {
                    textModel.setContent(binding.etText.getText().toString());
                }
                // Joins topic uuids with commas and no trailing comma: u1 and u2 give "u1,u2".
                // With no topic selected, nothing is appended.
                String a = "";
                for (int i = 0; i < subjectModelList.size(); i++) {
                    if (i == subjectModelList.size() - 1) {
                        a += subjectModelList.get(i).getUuid();
                    } else {
                        a += subjectModelList.get(i).getUuid() + ",";
                    }
                }
                textModel.setSubjectIds(a);
                List<FriendModel.ImageModel> imageModels = new ArrayList<>();
                // Skips the placeholder entry, whose url is empty, so only real images are sent.
                // The local path serves as both filename and url.
                for (PrettyUpLoadData item : nList) {
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        FriendModel.ImageModel imageModel = new FriendModel.ImageModel();
                        imageModel.setFilename(item.getUrl());
                        imageModel.setUrl(item.getUrl());
                        imageModel.setWidth(item.getWidth());
                        imageModel.setHeight(item.getHeight());
                        imageModels.add(imageModel);
                    }
                }
                List<FriendModel.VideoModel> videoModelList = new ArrayList<>();
                // A video is sent as its first-frame url plus the id returned by the editor.
                if (videoData != null) {
                    FriendModel.VideoModel videoModel = new FriendModel.VideoModel();
                    videoModel.setFirstFrameUrl(videoData.getThumbnail());
                    videoModel.setOriginalId(videoData.getId());
                    videoModelList.add(videoModel);
                }
                List<FriendModel.AudioModel> audioModels = new ArrayList<>();
                // Audio requires a title in etTitle. Without one, a toast is shown and nothing is
                // published.
                if (reportData != null) {
                    FriendModel.AudioModel audioModel = new FriendModel.AudioModel();
                    audioModel.setUrl(reportData.getValue());
                    if (TextUtils.isEmpty(binding.etTitle.getText().toString())) {
                        ToastUtils.showShort(R.string.audio_title_check_info);
                        return;
                    } else {
                        audioModel.setTitle(binding.etTitle.getText().toString()
                        );
                    }
                    audioModel.setDuration(reportData.getDuration());
                    audioModels.add(audioModel);
                }
                friendModel.setTexts(textModel);
                friendModel.setImages(imageModels);
                friendModel.setVideos(videoModelList);
                friendModel.setAudios(audioModels);
                // The dynamic type is picked by priority: images first, then audio, then video,
                // and text only when none of these is present.
                if (friendModel.getImages().size() > 0) {
                    binding.getViewModel().saveDynamics(this, EPaiViewModel.DynamicType.IMAGE, friendModel);
                } else if (reportData != null) {
                    binding.getViewModel().saveDynamics(this, EPaiViewModel.DynamicType.AUDIO, friendModel);
                } else if (videoData != null) {
                    binding.getViewModel().saveDynamics(this, EPaiViewModel.DynamicType.VIDEO, friendModel);
                } else {
                    binding.getViewModel().saveDynamics(this, EPaiViewModel.DynamicType.TEXT, friendModel);
                }
            }
        });

    }

    /*
     * 获取SD卡
     * */
    private void getSDCardFile() {
        // Recordings go to the external cache folder. If that folder is missing, only its parent
        // is created here.
        fileDir = ImageLoadUtile.getExternalCacheDir();//获取外部缓存目录
        if (!fileDir.exists()) {
            fileDir.getParentFile().mkdir();
        }
        // The recorder is set to MP3 at a 16000 Hz sample rate. Each change reads the current
        // config, modifies it and passes it back.
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(9));
        RecordManager.getInstance().changeRecordDir(fileDir.getAbsolutePath());
    }

    /**
     * 初始化九宫格图片列表
     */
    private void initAdapter() {//九宫格图片展示
        // Three-column grid. Nested scrolling is off so the grid scrolls with the page.
        GridLayoutManager gridView = new GridLayoutManager(this, 3);
        binding.rv.setNestedScrollingEnabled(false);//禁止滑动
        binding.rv.setLayoutManager(gridView);
        adapter = new PublishAdapter(nList, this);
        binding.rv.setAdapter(adapter);
        // Only the placeholder tile opens the album. Tapping a real image does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {//item监听
            if (TextUtils.isEmpty(nList.get(position).getUrl())) {
                new ArrayList<>();
                openPhotoAlbum();
            }
        });
        adapter.addChildClickViewIds(R.id.iv_close);
        // Deleting an image keeps the placeholder rule intact. The loop first records whether a
        // placeholder exists.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {//删除某个item
            if (view.getId() == R.id.iv_close) {
                boolean b = false;
                for (PrettyUpLoadData item : nList) {
                    if (TextUtils.isEmpty(item.getUrl())) {
                        b = true;
                    }
                }
                // Full-grid case: 9 real images and no placeholder. Removing one and appending a
                // placeholder brings the add tile back and keeps 9 entries.
                if (nList.size() == max && !b) {
                    nList.remove(position);
                    PrettyUpLoadData prettyUpLoadData = new PrettyUpLoadData();
                    prettyUpLoadData.setUrl("");
                    nList.add(prettyUpLoadData);
                } else {
                    // Otherwise the placeholder is already last. If only one entry remains, it is
                    // the placeholder, so the list is emptied and the grid hides. For example,
                    // [img, placeholder] minus img becomes [].
                    nList.remove(position);
                    if (nList.size() == 1) {
                        nList.remove(0);
                    }
                }
                // A full refresh is used because removals shift every later position.
                this.adapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //发布结果返回
        viewModel.mDynamicsItemEvent.observe(this, reply -> {
            if (!TextUtils.isEmpty(reply.getPublishedResultMsg())) {
                ToastUtils.showShort(reply.getPublishedResultMsg());
            }
            finish();
        });

        // Defaults are appended rather than replaced. They set the video length only when no topic
        // was chosen, so a topic from the intent keeps its own limits.
        viewModel.mDefaultSubjectModelEvent.observe(this, arr -> {
            defaultSubjectParam.addAll(arr);
            if (subjectModelList.isEmpty()) {
                initSubjectModelParam(defaultSubjectParam);
            }
        });
    }

    /**
     * 处理话题设置的视频上传长度
     *
     * @param subjectModelParam
     */
    private void initSubjectModelParam(List<SubjectParamModel> subjectModelParam) {
        // Reads only the second parameter, expected in the form "min-max" seconds. For example,
        // "5-60" gives vMin 5 and vMax 60. The list needs at least two entries and the value needs
        // two integer parts, otherwise get, the split index or parseInt throws.
        String[] videoTime = subjectModelParam.get(1).getParamValue().split("-");

        vMin = Integer.parseInt(videoTime[0]);
        vMax = Integer.parseInt(videoTime[1]);

        // The video tools take milliseconds, maximum first: 60 s becomes 60000, and 5 s becomes
        // 5000.
        aliQuVideoUtils.setRecorderDuration(vMax * 1000, vMin * 1000);
        aliQuVideoUtils.setEditDuration(vMax * 1000, vMin * 1000);
    }

    /**
     * 显示音频控件
     */
    private void initAudio() {//录音完成后的控件
        // Shows the audio card and the title field. The publish button requires that title
        // whenever reportData is set.
        binding.audioLayout.setVisibility(View.VISIBLE);
        binding.audioName.setText(reportData.getName());
        binding.audioTime.setText("时长:" + reportData.getTime());
        binding.etTitle.setVisibility(View.VISIBLE);
    }

    private void initVideo() {
        binding.videoLayout.setVisibility(View.VISIBLE);
        ImageLoadUtile.loadImage(binding.ivVideoView, videoData.getThumbnail(), R.drawable.ic_default_pic);
        // videoData holds the duration in milliseconds, divided by 1000 for display. For example,
        // 15500 shows as 15 seconds.
        binding.videoTime.setText(DateUtil.secToTimeString(videoData.getDuration() / 1000));
    }

    /*
     * 启动相册
     * */
    private void openPhotoAlbum() {
        PermissionUtil.requestPermission(this, this, "获取图片权限用于上传", Constant.MEDIA_PERMISSION, new PermissionUtil.PermissionResult() {
            @Override
            public void permissionSuccess() {
                // Counts free slots and treats the placeholder as free. [3 images, placeholder]
                // gives 9 - 4 + 1 = 6, an empty list gives 9, and 9 real images give 0, which
                // shows a toast instead of opening the picker.
                boolean b = false;
                for (PrettyUpLoadData item : nList) {
                    if (TextUtils.isEmpty(item.getUrl())) {
                        b = true;
                    }
                }
                Integer mnumm = 0;
                if (b) {
                    mnumm = max - nList.size() + 1;
                } else {
                    mnumm = max - nList.size();
                }
                if (mnumm == 0) {
                    ToastUtils.showShort("最多可以添加" + max + "张图片");
                    return;
                }
                // Request code 2 is matched in onActivityResult. Compression is on, and GIF, WebP
                // and BMP are excluded.
                PictureSelector.create(MyPublishActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(mnumm)
                        .setCompressEngine(new ImageFileCompressEngine())
                        .isOriginalControl(true)
                        .isGif(false)
                        .isWebp(false)
                        .isBmp(false)
                        .forResult(2);

            }

            @Override
            public void permissionFail() {
                ToastUtils.showShort("权限申请失败，请到设置中手动开启");
            }
        });
    }

    @Override
    public void onClick(View view) {//点击的回调
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.iv_audio) {//音频
            // This check repeats for several buttons. An open recorder panel blocks the action
            // while recording; otherwise the panel is closed first, so its visibility no longer
            // trips the checks below.
            if (binding.rlRecord.getVisibility() == View.VISIBLE) {
                if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
                    ToastUtils.showShort(R.string.check_audio_status_info);
                    return;
                } else {
                    binding.rlRecord.setVisibility(View.GONE);
                }
            }

            // Audio is refused while the grid holds any entry, including a lone placeholder.
            if (nList.size() > 0) {
                ToastUtils.showShort("只能添加视频或音频或图片");
                return;
            }

            disMissKeyboard();
            // The sheet offers two choices. One picks a file through ActivityMusicList, whose
            // result returns under MUSIC_REQUEST_OK. The other opens the recorder panel with the
            // timer label reset to 00:00:00.
            actionSheetDialog = new IOSActionSheet
                    .DialogBuilder(this)
                    .addSheet("选择音频文件", view1 ->
                            PermissionUtil.requestPermission(MyPublishActivity.this, MyPublishActivity.this, "需要音频权限，以选择录制", Constant.MEDIA_PERMISSION, new PermissionUtil.PermissionResult() {
                                @Override
                                public void permissionSuccess() {
                                    Intent intent = new Intent(MyPublishActivity.this, ActivityMusicList.class);
                                    startActivityForResult(intent, MUSIC_REQUEST_OK);
                                    actionSheetDialog.dismiss();
                                }

                                @Override
                                public void permissionFail() {
                                    ToastUtils.showShort("权限获取失败，请到设置中打开");
                                }
                            }))
                    .addSheet("录音", view12 -> {
                        binding.tvTime.setText("00:00:00");
                        binding.rlRecord.setVisibility(View.VISIBLE);
                        actionSheetDialog.dismiss();
                    })
                    .addCancelListener(dialog1 -> actionSheetDialog.dismiss())
                    .create();
        } else if (view.getId() == R.id.iv_photo) {//照片
            if (binding.rlRecord.getVisibility() == View.VISIBLE) {
                if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
                    ToastUtils.showShort(R.string.check_audio_status_info);
                    return;
                } else {
                    binding.rlRecord.setVisibility(View.GONE);
                }
            }
            // Photos are refused while audio exists, the recorder panel is open, or a video is
            // attached.
            if (reportData != null || binding.rlRecord.getVisibility() == View.VISIBLE || videoData != null) {
                ToastUtils.showShort("只能添加视频或音频或图片");
                return;
            }
            disMissKeyboard();
            openPhotoAlbum();
        } else if (view.getId() == R.id.iv_talk || view.getId() == R.id.ht_layout) {//话题
            if (binding.rlRecord.getVisibility() == View.VISIBLE) {
                if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
                    ToastUtils.showShort(R.string.check_audio_status_info);
                    return;
                } else {
                    binding.rlRecord.setVisibility(View.GONE);
                }
            }
            // Both the topic icon and the topic row open the picker. Its result returns under
            // request code 11 in onActivityResult.
            ARouter.getInstance().build("/container/activity/act").withSerializable("key",
                    Constant.ActivityType.SUBJECT_MORE).withSerializable("model", new Boolean(true)).navigation(this, 11);//挑选话题

        } else if (view.getId() == R.id.et_text) {//编辑文字框
            binding.rlRecord.setVisibility(View.GONE);
        } else if (view.getId() == R.id.btn_record) {//开始或停止录音
            // The record button toggles recording through recordStart, but only after the media
            // permission is granted.
            PermissionUtil.requestPermission(MyPublishActivity.this, MyPublishActivity.this, "需要音频权限，以选择录制", Constant.MEDIA_PERMISSION, new PermissionUtil.PermissionResult() {
                @Override
                public void permissionSuccess() {
                    recordStart();
                }

                @Override
                public void permissionFail() {
                    ToastUtils.showShort("权限申请失败，请到设置中手动开启");
                }
            });
        } else if (view.getId() == R.id.iv_close) {//删除播放的音频
            // Clearing the audio also hides the title field, so publishing no longer asks for it.
            reportData = null;
            binding.audioLayout.setVisibility(View.GONE);
            binding.etTitle.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_video_close) {//关闭播放视频
            videoData = null;
            binding.videoLayout.setVisibility(View.GONE);
            binding.etTitle.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_camera) {//拍摄
            if (binding.rlRecord.getVisibility() == View.VISIBLE) {
                if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
                    ToastUtils.showShort(R.string.check_audio_status_info);
                    return;
                } else {
                    binding.rlRecord.setVisibility(View.GONE);
                }
            }
            // Recording a video is refused while audio exists, the recorder panel is open, or the
            // grid has entries.
            if (reportData != null || binding.rlRecord.getVisibility() == View.VISIBLE || nList.size() > 0) {
                ToastUtils.showShort("只能添加视频或音频或图片");
                return;
            }
            PermissionUtil.requestPermission(MyPublishActivity.this, MyPublishActivity.this, "需要视频权限，以选择录制", Constant.VIDEO_PERMISSION, new PermissionUtil.PermissionResult() {
                @Override
                public void permissionSuccess() {
                    //启动阿里云拍摄
                    Logger.e("bsll");
                    aliQuVideoUtils.setRecord(null, null, null, true);
                }

                @Override
                public void permissionFail() {
                    ToastUtils.showShort("权限申请失败，请到设置中手动开启");
                }
            });
        } else if (view.getId() == R.id.iv_video) {//视频，直接进入剪切
            if (binding.rlRecord.getVisibility() == View.VISIBLE) {
                if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
                    ToastUtils.showShort(R.string.check_audio_status_info);
                    return;
                } else {
                    binding.rlRecord.setVisibility(View.GONE);
                }
            }
            // Opening the editor is refused under the same conditions as the camera button.
            if (reportData != null || binding.rlRecord.getVisibility() == View.VISIBLE || nList.size() > 0) {
                ToastUtils.showShort("只能添加视频或音频或图片");
                return;
            }
            PermissionUtil.requestPermission(MyPublishActivity.this, MyPublishActivity.this, "需要视频权限，以选择录制", Constant.VIDEO_PERMISSION, new PermissionUtil.PermissionResult() {
                @Override
                public void permissionSuccess() {
                    //启动阿里云剪辑
                    aliQuVideoUtils.setEdit(null, null, null, true);
                }

                @Override
                public void permissionFail() {
                    ToastUtils.showShort("权限申请失败，请到设置中手动开启");
                }
            });

        } else if (view.getId() == R.id.del_button) {//删除话题
            // Removing the topic falls back to the default limits if they have already arrived. If
            // they have not, the removed topic's limits stay in vMin and vMax.
            subjectModelList.clear();
            if (!defaultSubjectParam.isEmpty()) {
                initSubjectModelParam(defaultSubjectParam);
            }
            binding.htTv.setText("");
            binding.addButton.setVisibility(View.VISIBLE);
            binding.delButton.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    private void disMissKeyboard() {
        //隐藏输入法
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for the whole window before a picker or sheet opens.
        inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    private boolean checkIfData() {//检查是否可以发布
        // The body must have at least 5 characters. Both the empty check and the length check show
        // the same message.
        if (TextUtils.isEmpty(binding.etText.getText().toString())) {
            ToastUtils.showShort("请输入5-800个字的内容");
            return false;
        }
        if (binding.etText.getText().length() < 5) {
            ToastUtils.showShort("请输入5-800个字的内容");
            return false;
        }
        if (nList.size() > max) {
            ToastUtils.showShort("当前话题最多添加" + max + "张图片");
            return false;
        }
        if (videoData != null) {
            // Milliseconds are truncated to whole seconds before the range check. With limits
            // "5-60", 15500 ms becomes 15 and passes, while 4900 ms becomes 4 and fails.
            if (videoData.getDuration() / 1000 < vMin || videoData.getDuration() / 1000 > vMax) {
                ToastUtils.showShort("请上传" + vMin + "-" + vMax + "秒的视频");
                return false;
            }
        }
        return true;
    }

    private void recordStart() {//开始录制时间逻辑
        // Toggle. While recording, stop the recorder and send arg1 -1 so the handler drops queued
        // ticks. Otherwise, send tick 0 to start the timer, then start recording.
        if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
            RecordManager.getInstance().stop();
            Message message = new Message();
            message.what = 0;
            message.arg1 = -1;
            UIHandler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 0;
            message.arg1 = 0;
            UIHandler.sendMessage(message);
            RecordManager.getInstance().start();
        }
    }

    private void insertData(String path, int width, int height) {//添加新数据
        // Fills the trailing placeholder and appends a new one while under max. An empty list gets
        // a placeholder first, then [img, placeholder]. [8 images, placeholder] becomes 9 images
        // with no placeholder.
        if (nList.size() == 0) {
            PrettyUpLoadData prettyUpLoadData = new PrettyUpLoadData();
            prettyUpLoadData.setUrl("");
            nList.add(prettyUpLoadData);
        }
        PrettyUpLoadData data = nList.get(nList.size() - 1);
        data.setUrl(path);
        data.setWidth(width);
        data.setHeight(height);
        if (nList.size() < max) {
            PrettyUpLoadData prettyUpLoadData = new PrettyUpLoadData();
            prettyUpLoadData.setUrl("");
            nList.add(prettyUpLoadData);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is a camera photo. Its path comes from AlbumUtil and is read differently
        // on SDK 24 and later.
        if (requestCode == 1 && resultCode == RESULT_OK) {//拍照
            String path;
            if (Build.VERSION.SDK_INT >= 24) {
                path = String.valueOf(AlbumUtil.cameraSavePath);
            } else {
                path = AlbumUtil.uri.getEncodedPath();
            }
            Log.e("onActivityResult: ", "拍照返回图片路径:" + path);
            int[] imgWH = getImageWH(path);
            insertData(path, imgWH[0], imgWH[1]);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {//单纯图片
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            for (LocalMedia item : selectList) {
                String path = "";
                if (item.isOriginal()) {
                    // Originals over 5,000,000 bytes are decoded and re-encoded off the UI thread,
                    // then inserted through runOnUiThread. As a result they land after the other
                    // items of the same batch. continue skips the immediate insert.
                    if (item.getSize() > 5 * 1000 * 1000) {
                        new Thread(() -> {
                            try {
                                Bitmap bit = BitmapFactory.decodeStream(new FileInputStream(item.getRealPath()));
                                // The re-encoded copy is written to the folder from
                                // ImageLoadUtile.getPath, under a name from
                                // ImageLoadUtile.getFileName.
                                File file = new File(ImageLoadUtile.getPath(getApplicationContext()).concat("/").concat(ImageLoadUtile.getFileName()));
                                compressBmpToFile(bit, file);
                                runOnUiThread(() -> {
                                    insertData(file.getPath(), bit.getWidth(), bit.getHeight());
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }).start();
                        continue;
                    } else {
                        path = item.getRealPath();
                        int[] imgWH = getImageWH(path);
                        insertData(path, imgWH[0], imgWH[1]);
                    }
                } else {
                    // Non-original picks prefer the compressed file and fall back to the real path
                    // when there is none.
                    if (TextUtils.isEmpty(item.getCompressPath())) {
                        path = item.getRealPath();
                    } else {
                        path = item.getCompressPath();
                    }
                    int[] imgWH = getImageWH(path);
                    insertData(path, imgWH[0], imgWH[1]);
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            Log.e("TAG", "onActivityResult: 此处不需要剪裁");
        } else if (requestCode == MUSIC_REQUEST_OK && resultCode == RESULT_OK) {//音乐
            if (data != null) {
                ToastUtils.showShort("已选择音频文件");
                // The music list returns a ReportData in the "obj" extra. The audio card is shown
                // only when that extra is present.
                reportData = (ReportData) data.getSerializableExtra("obj");
                if (reportData != null) {
                    initAudio();
                }
            }
        } else if (requestCode == 11 && resultCode == RESULT_OK) {//话题
            // A topic whose display name matches the current one is rejected with a toast.
            // Otherwise it replaces the selection and its parameters set the video limits.
            if (data != null && data.hasExtra("model")) {
                SubjectModel subjectModel = (SubjectModel) data.getSerializableExtra("model");
                for (SubjectModel item : subjectModelList) {
                    if (item.getDisplayName().equals(subjectModel.getDisplayName())) {
                        ToastUtils.showShort("请勿添加重复话题");
                        return;
                    }
                }
                subjectModelList.clear();
                subjectModelList.add(subjectModel);
                initSubjectModelParam(subjectModelList.get(0).getForumSubjectParams());
                if (subjectModel != null) {
                    binding.htTv.setText(subjectModel.getDisplayName());
                    binding.addButton.setVisibility(View.GONE);
                    binding.delButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == CODE_REQUEST && resultCode == RESULT_OK) {//剪辑上传
            Log.e("ZhaoMingFeng", "返回值1");
            if (videoData == null) {
                videoData = new ReportData();
            }
            // The editor returns its data as string extras. "time" is the length in milliseconds,
            // and Integer.parseInt throws NumberFormatException if that extra is missing or not a
            // number.
            videoData.setThumbnail(data.getStringExtra("firstFrameUrl"));
            videoData.setId(data.getStringExtra("originalId"));
            videoData.setDuration(Integer.parseInt(data.getStringExtra("time")));
            initVideo();
        }
    }

    /*
     * 获取图片的宽高
     * */
    private int[] getImageWH(String path) {
        int[] result = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();//BitmapFactory创建bitmap的工厂类
        // In bounds-only mode no pixels are allocated and decodeFile returns null. The size is
        // read from outWidth and outHeight.
        options.inJustDecodeBounds = true;//如果设置为true，不获取图片，不分配内存，但会返回图片的高宽度信息。
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);//仅仅解码边缘区域
        if (bitmap == null) {
            Log.e("通过options获取到的bitmap为空", "===");
        }
        result[0] = options.outWidth;
        result[1] = options.outHeight;
        return result;
    }

    /**
     * 直接通过bitmap进行压缩至本地
     *
     * @param bmp    压缩的对象
     * @param toFile 目标文件
     */
    private void compressBmpToFile(Bitmap bmp, File toFile) {
        if (null == bmp) {
            return;
        }
        // Starts at JPEG quality 90 and lowers it by 5 until the output is at most 4096 KB. For
        // example, 5200 KB at 90 and then 3900 KB at 85 stops at 85. Sizes use integer KB.
        int options = 90;
        int limit = 4 * 1024;//最高限定
        int size;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        size = baos.toByteArray().length / 1024;
        //循环判断如果压缩后图片是否大于4096kb,大于继续压缩
        while (size > limit) {
            // Resetting the stream makes each pass replace the previous bytes instead of appending
            // to them.
            baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
            bmp.compress(Bitmap.CompressFormat.JPEG, options -= 5, baos);
            size = baos.toByteArray().length / 1024;
        }
        // Writes the final bytes to toFile. A write failure is only printed, and the caller still
        // inserts the path.
        try {
            FileOutputStream fos = new FileOutputStream(toFile);//将压缩后的图片保存的本地上指定路径中
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any recording and removes pending ticks so the timer stops rescheduling itself
        // after the screen closes.
        super.onDestroy();
        // 释放资源
        RecordManager.getInstance().stop();
        UIHandler.removeMessages(0);
    }

    /**
     * Holds the activity weakly so that queued timer messages do not keep it alive. Messages that
     * arrive after it is collected are ignored.
     */
    private static class RegisterHandler extends Handler {
        private final WeakReference<MyPublishActivity> mActivity;

        public RegisterHandler(MyPublishActivity context) {
            mActivity = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            MyPublishActivity myPublishActivity = mActivity.get();
            if (myPublishActivity == null) {
                return;
            }

            // what 0 drives the timer. arg1 -1 stops it by removing queued ticks. Any other value
            // is the seconds count: it is stored in duration, shown on tvTime, and followed by the
            // next count after 1000 ms, giving 0, 1, 2 and so on.
            if (msg.what == 0) {
                if (msg.arg1 == -1) {
                    myPublishActivity.UIHandler.removeMessages(0);
                } else {
                    Message message = new Message();
                    myPublishActivity.duration = msg.arg1;
                    message.what = msg.what;
                    message.arg1 = msg.arg1 + 1;
                    myPublishActivity.binding.tvTime.setText(DateUtil.secToTimeString(msg.arg1));
                    myPublishActivity.UIHandler.sendMessageDelayed(message, 1000);
                }
            }

        }
    }
}
