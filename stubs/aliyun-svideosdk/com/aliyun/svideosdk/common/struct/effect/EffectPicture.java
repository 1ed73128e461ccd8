/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideosdk.common.struct.effect;

public class EffectPicture {
    public String path;
    public long start;
    public long end;
    public float x;
    public float y;
    public float width;
    public float height;
    public float rotation;
    public boolean mirror;
    private int viewId;
    private int oldId;

    public EffectPicture(String path) { this.path = path; }

    public int getViewId() { return viewId; }
    public void setViewId(int viewId) { this.viewId = viewId; }
    public int getOldId() { return oldId; }
    public void setOldId(int oldId) { this.oldId = oldId; }
}
