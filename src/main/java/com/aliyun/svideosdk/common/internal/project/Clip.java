/*
 * Holds the settings of one timeline clip: source path, trim times, display and animation choices,
 * encoding values, color adjustments, audio effects and fades, blur backgrounds, running display
 * modes and a transition. Most members are plain getter and setter pairs. The logic lies in
 * deriving the played span as end minus start time, the media-type checks, removing list entries
 * by id, and validate, which checks the file and the span. The list setters keep the caller's list
 * and the getters return the stored list, so the clip and its callers share and change the same
 * lists.
 */
package com.aliyun.svideosdk.common.internal.project;

import com.aliyun.svideosdk.common.struct.common.MediaType;
import com.aliyun.svideosdk.common.struct.effect.BlurBackground;
import com.aliyun.svideosdk.common.struct.effect.TransitionBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Clip {
    private int mId;
    private String src;
    private long startTime;
    private long endTime;
    /**
     * This is stored apart from the startTime/endTime span; getDurationMilli, toString and
     * validate use the span, not this field.
     */
    private long mDuration;
    private int mDisplayMode;
    private long mInDuration;
    private long mOutDuration;
    private int mInAnimation;
    private int mOutAnimation;
    private int mFps;
    private int quality;
    private int gop;
    private int mBitrate;
    private float denoiseWeight;
    private boolean mDenoise;
    /**
     * Defaults to the video type, so a new clip answers true to isVideo and is subject to the
     * duration check in validate.
     */
    public MediaType mediaType = MediaType.ANY_VIDEO_TYPE;
    public int mediaWidth = 0;
    public int mediaHeight = 0;
    /**
     * Starts at -1 until setRotation is called.
     */
    public int rotation = -1;
    private List<RunningDisplayMode> mRunningDisplayModes = new ArrayList<>();
    private List<BlurBackground> mBlurBackgrounds = new ArrayList<>();
    private List<AudioEffect> mAudioEffects = new ArrayList<>();
    public List<AudioFade> mAudioFades = new ArrayList<>();
    /**
     * These defaults are what the getters return for a clip whose color values were never set.
     */
    private float mBrightness = 0.5f;
    private float mContrast = 0.25f;
    private float mSaturation = 0.5f;
    private float mSharpness = 0f;
    private float mVignette = 0f;
    private TransitionBase mTransition;
    /**
     * Starts at -1 until setMusicWeight is called.
     */
    private int mMusicWeight = -1;


    public void addAudioEffect(AudioEffect audioEffect) {
        mAudioEffects.add(audioEffect);
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter the clip's effects
     * directly.
     */
    public List<AudioEffect> getAudioEffects() {
        return mAudioEffects;
    }

    public List<AudioFade> getAudioFades() {
        return mAudioFades;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public List<BlurBackground> getBlurBackgrounds() {
        return mBlurBackgrounds;
    }

    public float getBrightness() {
        return mBrightness;
    }

    public float getContrast() {
        return mContrast;
    }

    public float getDenoiseWeight() {
        return denoiseWeight;
    }

    public int getDisplayMode() {
        return mDisplayMode;
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * This is the played span, in the same units as the start and end times. For start 1000 and
     * end 4000 it gives 3000; an end before the start gives a negative value.
     */
    public long getDurationMilli() {
        return endTime - startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFps() {
        return mFps;
    }

    public int getGop() {
        return gop;
    }

    public int getId() {
        return mId;
    }

    public int getInAnimation() {
        return mInAnimation;
    }

    public long getInDuration() {
        return mInDuration;
    }

    public int getMediaHeight() {
        return mediaHeight;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public int getMediaWidth() {
        return mediaWidth;
    }

    public int getMusicWeight() {
        return mMusicWeight;
    }

    public int getOutAnimation() {
        return mOutAnimation;
    }

    public long getOutDuration() {
        return mOutDuration;
    }

    /**
     * Reads the same field as getSrc; setPath and setSrc both write it.
     */
    public String getPath() {
        return src;
    }

    public int getQuality() {
        return quality;
    }

    public int getRotation() {
        return rotation;
    }

    public List<RunningDisplayMode> getRunningDisplayModes() {
        return mRunningDisplayModes;
    }

    public float getSaturation() {
        return mSaturation;
    }

    public float getSharpness() {
        return mSharpness;
    }

    public String getSrc() {
        return src;
    }

    public long getStartTime() {
        return startTime;
    }

    public TransitionBase getTransition() {
        return mTransition;
    }

    public float getVignette() {
        return mVignette;
    }

    public boolean isDenoise() {
        return mDenoise;
    }

    /**
     * Both checks compare against a media type constant with equals, so a clip whose type is
     * neither constant reports false from both isImage and isVideo.
     */
    public boolean isImage() {
        return mediaType.equals(MediaType.ANY_IMAGE_TYPE);
    }

    public boolean isVideo() {
        return mediaType.equals(MediaType.ANY_VIDEO_TYPE);
    }

    /**
     * Removes the first entry equal to the argument and returns false when none matched. Because
     * AudioEffect equality uses only target id and type, an effect with a different parameter
     * still matches.
     */
    public boolean removeAudioEffect(AudioEffect audioEffect) {
        return mAudioEffects.remove(audioEffect);
    }

    /**
     * Removes only the first background with this id, then stops; an id that is not present leaves
     * the list unchanged. The null check covers a null passed to setBlurBackgrounds.
     */
    public void removeBlurBackground(int id) {
        if (mBlurBackgrounds != null) {
            Iterator<BlurBackground> blurBackgroundIterator = mBlurBackgrounds.iterator();
            while (blurBackgroundIterator.hasNext()) {
                BlurBackground blurBackground = blurBackgroundIterator.next();
                if (blurBackground.getId() == id) {
                    blurBackgroundIterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * Uses the same first-match-by-id removal as removeBlurBackground, and guards against a null
     * list set through setRunningDisplayModes.
     */
    public void removeRunningDisplayMode(int id) {
        if (mRunningDisplayModes != null) {
            Iterator<RunningDisplayMode> runningDisplayModeIterator = mRunningDisplayModes
                    .iterator();
            while (runningDisplayModeIterator.hasNext()) {
                RunningDisplayMode displayMode = runningDisplayModeIterator.next();
                if (displayMode.getId() == id) {
                    runningDisplayModeIterator.remove();
                    return;
                }
            }
        }
    }

    public void setBitrate(int bitrate) {
        mBitrate = bitrate;
    }

    /**
     * Stores the reference without copying, so later changes to the caller's list show up in the
     * clip.
     */
    public void setBlurBackgrounds(List<BlurBackground> blurBackgrounds) {
        mBlurBackgrounds = blurBackgrounds;
    }

    public void setBrightness(float brightness) {
        mBrightness = brightness;
    }

    public void setContrast(float contrast) {
        mContrast = contrast;
    }

    public void setDenoise(boolean denoise) {
        mDenoise = denoise;
    }

    public void setDenoiseWeight(float denoiseWeight) {
        this.denoiseWeight = denoiseWeight;
    }

    public void setDisplayMode(int displayMode) {
        mDisplayMode = displayMode;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFps(int fps) {
        mFps = fps;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setInAnimation(int inAnimation) {
        mInAnimation = inAnimation;
    }

    public void setInDuration(long inDuration) {
        mInDuration = inDuration;
    }

    public void setMediaHeight(int mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaWidth(int mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    public void setMusicWeight(int musicWeight) {
        mMusicWeight = musicWeight;
    }

    public void setOutAnimation(int outAnimation) {
        mOutAnimation = outAnimation;
    }

    public void setOutDuration(long outDuration) {
        mOutDuration = outDuration;
    }

    public void setPath(String path) {
        src = path;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Keeps the given list itself, as setBlurBackgrounds does.
     */
    public void setRunningDisplayModes(List<RunningDisplayMode> runningDisplayModes) {
        mRunningDisplayModes = runningDisplayModes;
    }

    public void setSaturation(float saturation) {
        mSaturation = saturation;
    }

    public void setSharpness(float sharpness) {
        mSharpness = sharpness;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTransition(TransitionBase transition) {
        mTransition = transition;
    }

    public void setVignette(float vignette) {
        mVignette = vignette;
    }

    @Override
    public String toString() {
        // Reports the start/end span, not mDuration.
        return "[videoFile:" + src + ", duration:" + getDurationMilli() + "]";
    }

    /**
     * 验证clip的有效性
     *
     * @return 如果媒体文件不存在返回false，如果是视频文件且duration<=0返回false，其余情况返回true
     */
    public boolean validate() {
        // src must have been set first, because new File with a null path throws
        // NullPointerException.
        File file = new File(src);
        if (!file.exists()) {
            return false;
        }

        // Only videos need a positive span, so an image with equal start and end still passes. For
        // example, a video trimmed from 2000 to 2000 has a span of 0 and fails.
        if (isVideo() && getDurationMilli() <= 0) {
            return false;
        }
        return true;
    }
}
