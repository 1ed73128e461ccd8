/*
 * Exposes a Project's audio mixes and static images to callers of AliyunIProjectInfo as fresh
 * EffectBean and EffectPicture lists. Each getter walks the matching Project list on every call
 * and builds new objects field by field, so edits to the returned items do not reach the Project.
 * The wrapped Project is read anew on each call, so later changes to it appear in the next result.
 */
package com.aliyun.svideosdk.common.internal.project;

import com.aliyun.svideosdk.common.struct.effect.EffectBean;
import com.aliyun.svideosdk.common.struct.effect.EffectPicture;

import java.util.ArrayList;
import java.util.List;

public class AliyunProjectInfo implements AliyunIProjectInfo {
    private Project mProject;

    public AliyunProjectInfo(Project project) {
        mProject = project;
    }

    @Override
    public List<EffectBean> getMusicList() {
        // Only the ids, path, timing and weight move across; the mix's audio effects, fades and
        // denoise settings are not carried into the bean.
        List<EffectBean> beanList = new ArrayList<>();
        for (AudioMix audioMix : mProject.getAudioMixes()) {
            EffectBean bean = new EffectBean();
            bean.setDuration(audioMix.mDuration);
            bean.setId(audioMix.mId);
            bean.setOldId(audioMix.mOldId);
            bean.setPath(audioMix.mPath);
            bean.setStartTime(audioMix.mStartTime);
            bean.setStreamDuration(audioMix.mStreamDuration);
            bean.setStreamStartTime(audioMix.mStreamStartTime);
            bean.setWeight(audioMix.mWeight);
            beanList.add(bean);
        }
        return beanList;
    }

    /**
     * @return 所有贴纸列表
     */
    @Override
    public List<EffectPicture> getPictureList() {
        List<EffectPicture> pictureList = new ArrayList<>();
        for (StaticImage staticImage : mProject.getStaticImages()) {
            // The path goes in through the constructor, and the view id and old id through
            // setters; the other picture fields are assigned directly.
            EffectPicture effectPicture = new EffectPicture(staticImage.path);
            effectPicture.end = staticImage.end;
            effectPicture.start = staticImage.start;
            effectPicture.width = staticImage.width;
            effectPicture.height = staticImage.height;
            effectPicture.mirror = staticImage.mirror;
            effectPicture.rotation = staticImage.rotation;
            effectPicture.x = staticImage.x;
            effectPicture.y = staticImage.y;
            effectPicture.setViewId(staticImage.id);
            effectPicture.setOldId(staticImage.oldId);
            pictureList.add(effectPicture);
        }
        return pictureList;
    }
}
