/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideo.recorder.bean;

public enum RenderingMode {
    FaceUnity, Race
}
