/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideosdk.common.internal.project;

import com.aliyun.svideosdk.common.struct.effect.EffectBean;
import com.aliyun.svideosdk.common.struct.effect.EffectPicture;

import java.util.List;

public interface AliyunIProjectInfo {
    List<EffectBean> getMusicList();

    List<EffectPicture> getPictureList();
}
