/*
 * Message body that carries a single VideoAugmentationType through a plain setter and getter; the
 * type stays null until setType is called.
 */
package com.aliyun.svideo.editor.msg.body;

import com.aliyun.svideosdk.common.internal.videoaugment.VideoAugmentationType;

public class VideoEqResetMsg {
    private VideoAugmentationType mType;

    public void setType(VideoAugmentationType type) {
        mType = type;
    }

    public VideoAugmentationType getType() {
        return mType;
    }
}
