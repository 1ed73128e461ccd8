/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideosdk.common.internal.project;

import java.util.ArrayList;
import java.util.List;

public class Project {
    private final List<AudioMix> mAudioMixes = new ArrayList<>();
    private final List<StaticImage> mStaticImages = new ArrayList<>();

    public List<AudioMix> getAudioMixes() { return mAudioMixes; }

    public List<StaticImage> getStaticImages() { return mStaticImages; }
}
