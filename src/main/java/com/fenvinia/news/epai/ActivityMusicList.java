/*
 * Lets the user pick a local audio file, optionally limited to a duration range, and hands it back
 * to the calling screen. initData reads the videoMin/videoMax extras, shows a hint for those
 * limits, wires the top bar and the small player panel, builds the list adapter and calls
 * reloadList. reloadList asks for the media permission, then queries device audio through
 * PictureSelector and turns each result into a ReportData with a duration flag. Tapping a row
 * returns that ReportData as the "obj" extra with RESULT_OK, unless its flag marks it as outside
 * the limits. Tapping a row's play icon previews the file through one shared VideoPlayer, which
 * onDestroy stops and releases.
 */
package com.fenvinia.news.epai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.ui.VideoPlayer;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.PermissionUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.MusicListItemAdapter;
import com.fenvinia.news.databinding.ActivityMusicListBinding;
import com.fenvinia.news.network.entity.ReportData;
import com.fenvinia.news.viewmodel.EPaiViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityMusicList extends BaseActivity<ActivityMusicListBinding, EPaiViewModel> implements View.OnClickListener {
    private MusicListItemAdapter mAdapter;
    /**
     * Backing list shared with the adapter; reloadList appends to it and the refresh button clears
     * it, so each change is followed by notifyDataSetChanged on mAdapter.
     */
    private final List<ReportData> mList = new ArrayList<>();
    /**
     * One player is reused for every preview; play resets it before loading a new file, and
     * onDestroy releases it.
     */
    private VideoPlayer videoPlayer;
    /**
     * Created only to be handed to setTextureView; it is not attached to any view in this class,
     * since only audio is previewed.
     */
    private TextureView textureView;
    /**
     * Duration limits in seconds, taken from the launching intent; 0 means no limit on that side,
     * so with both at 0 the hint panel stays hidden and no row gets flag "1" or "2".
     */
    private int videoMin = 0;
    private int videoMax = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_music_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (null != intent) {
            videoMin = intent.getIntExtra("videoMin", 0);
            videoMax = intent.getIntExtra("videoMax", 0);
        }
        // The hint covers three cases: only a minimum (videoMin=15 gives "at least 15 seconds"),
        // only a maximum, or both as a closed range.
        if (videoMin != 0 || videoMax != 0) {
            binding.rlHintPanel.setVisibility(View.VISIBLE);
            String showStr = "";
            if (videoMin != 0 && videoMax == 0) {
                showStr = "本活动需要至少时长为" + String.valueOf(videoMin) + "秒的音频";
            } else if (videoMin == 0 && videoMax != 0) {
                showStr = "本活动需要不超过时长为" + String.valueOf(videoMax) + "秒的音频";
            } else if (videoMin != 0 && videoMax != 0) {
                showStr = "本活动需要至少时长为" + String.valueOf(videoMin) + "秒,且不超过" + String.valueOf(videoMax) + "秒的音频";
            }
            binding.rlHintText.setText(showStr);
        }
        registerListener();
        binding.viewTopBar.topTitle.setText("音频列表");
        binding.viewTopBar.line.setVisibility(View.VISIBLE);
        binding.viewSoundPlayer.rlPlay.setOnClickListener(this);
        binding.viewSoundPlayer.ivClose.setOnClickListener(this);
        binding.viewSoundPlayer.ivPlay.setOnClickListener(this);
        // The player must exist before initAdapter, because the row play-icon listener calls into
        // videoPlayer.
        videoPlayer = new VideoPlayer();
        textureView = new TextureView(this);
        videoPlayer.setTextureView(textureView);
        initAdapter();
        reloadList();
        // The media query in reloadList is asynchronous, so this refresh only shows the current
        // list; the query callback refreshes again when results arrive.
        mAdapter.notifyDataSetChanged();
    }

    private void reloadList() {
        // The query runs only after the media permission is granted; on refusal the list is left
        // as it is and a toast is shown.
        PermissionUtil.requestPermission(this, this, "需要音频权限，选取音频", Constant.MEDIA_PERMISSION, new PermissionUtil.PermissionResult() {
            @Override
            public void permissionSuccess() {
                PictureSelector.create(ActivityMusicList.this)
                        .dataSource(SelectMimeType.ofAudio())
                        .setQuerySortOrder("date_modified DESC")
                        .obtainMediaData(list -> {
                            // Results are appended without clearing mList, so a caller that wants
                            // a fresh list, such as the refresh button, clears it before calling
                            // this method.
                            if (null != list && list.size() != 0) {
                                ToastUtils.showShort("音频文件获取完成！");
                                for (LocalMedia media :
                                        list) {
                                    ReportData reportData = new ReportData();
                                    reportData.setValue(media.getRealPath());
                                    reportData.setName(media.getFileName());
                                    int time = 0;
                                    if (media.getDuration() > 0) {
                                        // Duration is truncated to whole seconds: 14999 ms becomes
                                        // 14, so with videoMin=15 that file fails the minimum.
                                        time = (int) (media.getDuration() / 1000);
                                        // Flag "2" means within the limits and "1" means outside
                                        // them; with no limits set, a file with a known duration
                                        // keeps whatever flag ReportData starts with.
                                        if (videoMin != 0 || videoMax != 0) {
                                            if (videoMin != 0 && videoMax == 0) {
                                                if (time >= videoMin) {
                                                    reportData.setAudioDurationFlag("2");
                                                } else {
                                                    reportData.setAudioDurationFlag("1");
                                                }
                                            } else if (videoMin == 0 && videoMax != 0) {
                                                if (time <= videoMax) {
                                                    reportData.setAudioDurationFlag("2");
                                                } else {
                                                    reportData.setAudioDurationFlag("1");
                                                }
                                            } else if (videoMin != 0 && videoMax != 0) {
                                                // Example: with videoMin=15 and videoMax=60, a 75000
                                                // ms file gives time 75, which is above 60, so the
                                                // flag is "1" and a tap on that row is refused.
                                                if (time >= videoMin && time <= videoMax) {
                                                    reportData.setAudioDurationFlag("2");
                                                } else {
                                                    reportData.setAudioDurationFlag("1");
                                                }
                                            }
                                        }
                                    } else {
                                        // An unknown or zero duration gets flag "0", which the row
                                        // click still accepts because only "1" is rejected.
                                        reportData.setAudioDurationFlag("0");
                                    }
                                    // The added time may be in milliseconds or in seconds. Values
                                    // above 10^12 are used as milliseconds, and values between
                                    // 10^9 and 2·10^9 are treated as seconds and scaled, so
                                    // 1700000000 becomes 1700000000000 ms. Anything else leaves
                                    // the date blank.
                                    if (media.getDateAddedTime() > 1000000000000L) {
                                        reportData.setDateModified(DateUtil.longTimeToStrDataTime(media.getDateAddedTime()));
                                    } else if (media.getDateAddedTime() > 1000000000L && media.getDateAddedTime() < 2000000000L) {
                                        reportData.setDateModified(DateUtil.longTimeToStrDataTime(media.getDateAddedTime() * 1000L));
                                    } else {
                                        reportData.setDateModified("");
                                    }
                                    // Files with an unknown duration keep time 0, so their rows
                                    // show a zero time and duration.
                                    reportData.setTime(DateUtil.secToTimeString(time));
                                    reportData.setDuration(time);
                                    reportData.setClicked(true);
                                    reportData.setFileSize(media.getSize());
                                    mList.add(reportData);
                                }
                            } else {
                                // An empty or null result clears the list and shows a toast that
                                // no mp3, m4a or aac audio was found and the permission settings
                                // should be checked.
                                mList.clear();
                                ToastUtils.showShort("没有查询到任何mp3或m4a,aac格式的音频，请检查权限设置！");
                            }
                            mAdapter.notifyDataSetChanged();
                        });
            }

            @Override
            public void permissionFail() {
                ToastUtils.showShort("获取权限失败");
            }
        });
    }

    /**
     * Wires the back icon to finish and shows the right-hand icon as a refresh button; both taps
     * are handled in onClick.
     */
    private void registerListener() {
        binding.viewTopBar.imgBack.setOnClickListener(this);
        binding.viewTopBar.imgRightMore.setImageResource(R.mipmap.icon_refresh_white);
        binding.viewTopBar.imgRightMore.setVisibility(View.VISIBLE);
        binding.viewTopBar.imgRightMore.setOnClickListener(this);
    }

    @Deprecated
    private void initAdapter() {
        mAdapter = new MusicListItemAdapter(mList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position != -1) {
                    // Only file names ending in .mp3, .m4a or .aac are accepted; any other file
                    // gets a toast naming those formats.
                    if (mList.get(position).getName().endsWith(".mp3") || mList.get(position).getName().endsWith(".m4a") || mList.get(position).getName().endsWith(".aac")) {
                        if ("1".equals(mList.get(position).getAudioDurationFlag())) {
                            ToastUtils.showShort("选择的音频不符合活动时长要求");
                        } else {
                            // The result rides on the intent that started this screen, so
                            // ReportData has to be Serializable or Parcelable for putExtra to
                            // accept it.
                            Intent intent = getIntent();
                            intent.putExtra("obj", mList.get(position));
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        ToastUtils.showShort("请选择mp3或m4a,aac格式的音频");
                    }
                }
            }
        });
        // Registers the row's play icon so that taps on it reach the child listener below instead
        // of the item listener.
        mAdapter.addChildClickViewIds(R.id.iv_play_voice);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A row other than currentIndex starts playback at once with the pause icon shown;
                // the same row is restarted only when the player is not already playing.
                if (currentIndex != position) {
                    binding.viewSoundPlayer.rlPlay.setVisibility(View.VISIBLE);
                    binding.viewSoundPlayer.ivPlay.setImageResource(R.mipmap.icon_audio_pause);
                    play(mList.get(position));
                } else {
                    if (videoPlayer.getState() != VideoPlayer.State.PLAYING){
                        binding.viewSoundPlayer.rlPlay.setVisibility(View.VISIBLE);
                        play(mList.get(position));
                    }
                }
            }
        });
    }

    /**
     * Row index that the child-click listener compares against; -1 matches no row.
     */
    int currentIndex = -1;

    /**
     * Each preview resets the player and registers its listener again before loading the path from
     * ReportData.getValue() with these headers and preparing it.
     */
    private void play(ReportData reportData) {
        videoPlayer.reset();
        initAudioPlayer();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "audio/mp3");
        headers.put("Accept-Ranges", "bytes");
        headers.put("Status", "206");
        headers.put("Cache-control", "no-cache");
        videoPlayer.setDataSource(this, reportData.getValue(), headers);
        videoPlayer.prepare();
    }

    private void initAudioPlayer() {
        // Only completion is handled, and it hides the player panel; the other callbacks do
        // nothing.
        videoPlayer.setOnStateChangeListener(new VideoPlayer.OnStateChangeListener() {
            @Override
            public void onSizeChange() {
            }

            @Override
            public void onRenderingStart() {
            }

            @Override
            public void onComplete() {
                binding.viewSoundPlayer.rlPlay.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onProgressUpdate(float progress) {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onReset() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.iv_play) {
            // The panel's play icon toggles between pause and start, and the icon is swapped to
            // show the action the next tap will take.
            if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
                videoPlayer.pause();
                binding.viewSoundPlayer.ivPlay.setImageResource(R.mipmap.icon_audio_play);
            } else {
                videoPlayer.start();
                binding.viewSoundPlayer.ivPlay.setImageResource(R.mipmap.icon_audio_pause);
            }
        } else if (view.getId() == R.id.iv_close) {
            // Closing hides the panel and stops the player; a later row tap resets and prepares it
            // again through play.
            binding.viewSoundPlayer.rlPlay.setVisibility(View.GONE);
            videoPlayer.stop();
        } else if (view.getId() == R.id.img_right_more) {
            // The list is emptied first because reloadList only appends.
            mList.clear();
            reloadList();
            mAdapter.notifyDataSetChanged();
        }
    }

    //注册ViewModel与View的契约UI回调事件
    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped when it is playing, and released in any state.
        if (videoPlayer.getState() == VideoPlayer.State.PLAYING) {
            videoPlayer.stop();
        }
        videoPlayer.release();
    }
}
