/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideosdk.common.internal.project;

public class StaticImage {
    public int id;
    public int oldId;
    public String path;
    public long start;
    public long end;
    public float x;
    public float y;
    public float width;
    public float height;
    public float rotation;
    public boolean mirror;
}
