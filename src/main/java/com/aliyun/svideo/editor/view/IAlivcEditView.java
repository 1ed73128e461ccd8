/*
 * Contract that the video editing view offers to other code. It exposes the SDK editor instance,
 * the concrete AlivcEditView and a SurfaceView, and lets callers add and remove listeners for
 * video duration updates.
 */
package com.aliyun.svideo.editor.view;

import android.view.SurfaceView;

import com.aliyun.svideo.editor.effects.caption.listener.OnVideoUpdateDurationListener;
import com.aliyun.svideosdk.editor.AliyunIEditor;

/**
 * 视频编辑View接口
 */
public interface IAlivcEditView {

    /**
     * 获取AliyunEditor实例
     */
   AliyunIEditor getAliyunIEditor();

    /**
     * 获取AlivcEditView实例
     */
   AlivcEditView getAlivcEditView();

    /**
     * 移除视频时长更新监听
     */
   void removeVideoUpdateListener(OnVideoUpdateDurationListener listener);
    /**
     * @param listener 视频时长更新监听
     */
   void addVideoUpdateListener(OnVideoUpdateDurationListener listener);

    SurfaceView getSufaceView();

}
