/*
 * Holds one audio effect applied to a target id, with a type and a single parameter.
 */
package com.aliyun.svideosdk.common.internal.project;

import com.aliyun.svideosdk.editor.AudioEffectType;

/**
 * 音效
 */
public class AudioEffect {
    // 音效作用对象id
    public int mTargetId;
    // 音效类型
    public AudioEffectType mType;
    // 音效参数
    public float mEffectParam;

    public AudioEffect() {

    }

    public AudioEffect(int targetId, AudioEffectType type, float effectParam) {
        mTargetId = targetId;
        mType = type;
        mEffectParam = effectParam;
    }

    /**
     * Equality looks at target id and type only, so Clip.removeAudioEffect removes the first
     * stored effect with the same target and type, whatever its parameter.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof AudioEffect) {
            AudioEffect audioEffect = (AudioEffect) o;
            return (audioEffect.mTargetId == mTargetId && audioEffect.mType == mType);
        }
        return false;
    }
}
