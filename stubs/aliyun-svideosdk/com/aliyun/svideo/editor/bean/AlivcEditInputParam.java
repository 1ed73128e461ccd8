/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideo.editor.bean;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;

import java.io.Serializable;

public class AlivcEditInputParam implements Serializable {
    public int ratio;
    public int minDuration;
    public int maxDuration;
    public VideoDisplayMode scaleMode;
    public VideoQuality videoQuality;
    public int frameRate;
    public int gop;
    public String activityId;

    public static class Builder {
        private final AlivcEditInputParam p = new AlivcEditInputParam();

        public Builder setRatio(int ratio) { p.ratio = ratio; return this; }
        public Builder setMinDuration(int d) { p.minDuration = d; return this; }
        public Builder setMaxDuration(int d) { p.maxDuration = d; return this; }
        public Builder setScaleMode(VideoDisplayMode m) { p.scaleMode = m; return this; }
        public Builder setVideoQuality(VideoQuality q) { p.videoQuality = q; return this; }
        public Builder setFrameRate(int f) { p.frameRate = f; return this; }
        public Builder setGop(int g) { p.gop = g; return this; }
        public Builder setActivityId(String id) { p.activityId = id; return this; }
        public AlivcEditInputParam build() { return p; }
    }
}
