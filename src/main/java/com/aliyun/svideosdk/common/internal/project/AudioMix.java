/*
 * Records one mixed-in audio track: where it sits on the timeline, which span of the source file
 * plays, its weight, and its own effects, fades and denoise settings.
 */
package com.aliyun.svideosdk.common.internal.project;

import java.util.ArrayList;
import java.util.List;

/**
 * 混音
 */
public class AudioMix {

    // 混音id
    public int mId;
    // 混音原始id
    public int mOldId;
    // 音效文件路径
    public String mPath;
    // 混音在时间轴的起始位置
    public long mStartTime;
    // 混音时长
    public long mDuration;
    // 混音在原始文件中的起始位置
    public long mStreamStartTime;
    // 混音播放时长
    public long mStreamDuration;
    // 混音权重
    public int mWeight;
    // 音效列表
    public List<AudioEffect> mAudioEffects = new ArrayList<>();
    // 音效入画出画动画列表
    public List<AudioFade> mAudioFades = new ArrayList<>();
    // 降噪
    public boolean mDenoise;
    // 降噪权重
    public float mDenoiseWeight;

    /**
     * Identity is the mix id alone, so list lookups such as remove or contains treat mixes that
     * share mId as the same entry, regardless of path or timing.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof AudioMix) && (mId == ((AudioMix)o).mId);
    }
}
