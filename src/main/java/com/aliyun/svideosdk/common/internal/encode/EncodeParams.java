/*
 * Holds the settings of one video encode: frame size, frame rate, bitrate, output path, quality,
 * key frame interval and output rotation. Each field has a plain getter and setter; nothing
 * validates ranges, derives one value from another or synchronizes access, so the caller must set
 * every value it relies on before handing the object on.
 */
package com.aliyun.svideosdk.common.internal.encode;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;

/**
 * 编码参数
 */
public class EncodeParams {

    /**
     * Unset fields keep Java defaults: numbers stay 0 and the output path and quality stay null.
     */
    private int width;
    private int height;
    private int frameRate;
    private int bitrate;
    private String outputPath;
    private VideoQuality quality;
    private int gopSize;
    /**
     * 输出旋转角度
     */
    private int rotation;

    /**
     * 获取输出路径
     */
    public String getOutputPath() {
        return outputPath;
    }

    /**
     * 设置视频宽度
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 设置视频编码质量
     */
    public void setQuality(VideoQuality quality) {
        this.quality = quality;
    }

    /**
     * 设置输出路径
     */
    public void setOutputPath(String outputPath) {
        // Stored as given; a null or empty path is accepted here without any check.
        this.outputPath = outputPath;
    }

    /**
     * 获取输出宽度
     */
    public int getWidth() {
        return width;
    }

    /**
     * 设置输出高度
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 获取输出高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * 设置输出码率
     */
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * 获取编码码率
     */
    public int getBitrate() {
        return bitrate;
    }

    /**
     * 设置编码帧率
     */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * 获取编码帧率
     */
    public int getFrameRate() {
        return frameRate;
    }

    /**
     * 设置关键帧间隔
     */
    public void setGopSize(int gopSize) {
        this.gopSize = gopSize;
    }

    /**
     * 获取视频编码质量
     */
    public VideoQuality getQuality() {
        return quality;
    }

    /**
     * 设置输出旋转角度
     */
    public void setRotation(int rotation) {
        // Stored as given with no normalisation, so values such as 450 or -90 are kept unchanged.
        this.rotation = rotation;
    }

    /**
     * 获取关键帧间隔
     */
    public int getGopSize() {
        return gopSize;
    }

    /**
     * 获取输出旋转角度
     */
    public int getRotation() {
        return rotation;
    }
}
