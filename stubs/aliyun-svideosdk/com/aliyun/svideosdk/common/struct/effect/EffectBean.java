/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideosdk.common.struct.effect;

public class EffectBean {
    private int id;
    private int oldId;
    private String path;
    private long startTime;
    private long duration;
    private long streamStartTime;
    private long streamDuration;
    private int weight;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getOldId() { return oldId; }
    public void setOldId(int oldId) { this.oldId = oldId; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public long getStreamStartTime() { return streamStartTime; }
    public void setStreamStartTime(long streamStartTime) { this.streamStartTime = streamStartTime; }
    public long getStreamDuration() { return streamDuration; }
    public void setStreamDuration(long streamDuration) { this.streamDuration = streamDuration; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
}
