package com.aliyun.svideo.editor.msg.body;

/**
 * 检测是否有特效
 */
public class CheckDeleteFilter {
}
