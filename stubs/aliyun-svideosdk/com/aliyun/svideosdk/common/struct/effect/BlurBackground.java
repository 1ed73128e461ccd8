/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideosdk.common.struct.effect;

public class BlurBackground {
    private int id;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
