/*
 * Describes one fade-in or fade-out, with a given length and shape, on an audio or video id.
 */
package com.aliyun.svideosdk.common.internal.project;

/**
 * 音频淡入淡出
 */
public class AudioFade {
    // 音频或视频id
    public int targetId;
    // 动画时长
    public long duration;
    // 动画形状
    public int shapeType;
    // 是入画还是出画
    public boolean isFadeIn;

    public AudioFade(int targetId, int shapeType, long duration, boolean isFadeIn) {
        this.targetId = targetId;
        this.duration = duration;
        this.shapeType = shapeType;
        this.isFadeIn = isFadeIn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class comparison makes an instance of any subclass unequal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AudioFade audioFade = (AudioFade) o;
        // Only the target and the direction decide equality; duration and shapeType are ignored.
        return (targetId == audioFade.targetId && isFadeIn == audioFade.isFadeIn);
    }
}
