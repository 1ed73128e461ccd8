/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideo.recorder.bean;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

import java.io.Serializable;

public class AlivcRecordInputParam implements Serializable {
    public int resolutionMode;
    public int ratioMode;
    public int maxDuration;
    public int minDuration;
    public VideoQuality videoQuality;
    public int gop;
    public VideoCodecs videoCodec;
    public RenderingMode renderingMode;
    public String activityId;

    public static class Builder {
        private final AlivcRecordInputParam p = new AlivcRecordInputParam();

        public Builder setResolutionMode(int m) { p.resolutionMode = m; return this; }
        public Builder setRatioMode(int m) { p.ratioMode = m; return this; }
        public Builder setMaxDuration(int d) { p.maxDuration = d; return this; }
        public Builder setMinDuration(int d) { p.minDuration = d; return this; }
        public Builder setVideoQuality(VideoQuality q) { p.videoQuality = q; return this; }
        public Builder setGop(int g) { p.gop = g; return this; }
        public Builder setVideoCodec(VideoCodecs c) { p.videoCodec = c; return this; }
        public Builder setVideoRenderingMode(RenderingMode m) { p.renderingMode = m; return this; }
        public Builder setActivityId(String id) { p.activityId = id; return this; }
        public AlivcRecordInputParam build() { return p; }
    }
}
