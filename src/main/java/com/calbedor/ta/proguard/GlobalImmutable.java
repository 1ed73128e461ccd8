/*
 * Holds process-wide identity and configuration values captured from the first configure passed to
 * fromConfigure. put adds them to each request's parameter map. The device details are built
 * lazily on the first put and then reused. fromConfigure must run before get or put, since both
 * read the static instance.
 */
package com.calbedor.ta.proguard;

import android.content.Context;

import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.proguard.utils.IDUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GlobalImmutable {
    private static GlobalImmutable sGlobalImmutable;

    private long mpId;
    private String appKey;
    private String uuid;
    private String channel;
    private String url;
    private boolean encrypted;
    private boolean obtainIpEnabled;
    /**
     * Weak so the stored application context can be collected, after which context() returns null.
     */
    private WeakReference<Context> context;
    private DeviceAbout deviceAbout;

    public static GlobalImmutable get() {
        return sGlobalImmutable;
    }

    /**
     * Adds mpId, uuid, app key and channel, then every DeviceAbout entry; a null map is ignored.
     */
    public static void put(Map<String, Object> params){
        if(params == null) return;
        params.put("mpId", sGlobalImmutable.mpId);
        params.put("uuid", sGlobalImmutable.uuid);
        params.put("ak", sGlobalImmutable.appKey);
        params.put("channel", sGlobalImmutable.channel);
        // The lock keeps concurrent first calls from building two DeviceAbout instances; later
        // calls skip creation.
        synchronized(DeviceAbout.class) {
            if(sGlobalImmutable.deviceAbout == null){
                sGlobalImmutable.deviceAbout = new DeviceAbout(sGlobalImmutable.context(), sGlobalImmutable.obtainIpEnabled);
            }
        }
        params.putAll(sGlobalImmutable.deviceAbout);
    }

    static void fromConfigure(Context context, TAConfigure configure) {
        synchronized (GlobalImmutable.class) {
            // Only the first call takes effect; later configures are ignored, even with a
            // different url or app key.
            if (sGlobalImmutable == null) {
                sGlobalImmutable = new GlobalImmutable();
                sGlobalImmutable.uuid = IDUtils.getTADeviceId(context);
                sGlobalImmutable.context = new WeakReference<>(context.getApplicationContext());
                sGlobalImmutable.appKey = configure.appKey();
                sGlobalImmutable.mpId = configure.mpId();
                sGlobalImmutable.url = configure.url();
                sGlobalImmutable.channel = configure.channel();
                sGlobalImmutable.encrypted = configure.isEncryptEnable();
                sGlobalImmutable.obtainIpEnabled = configure.obtainIpEnabled();
            }
        }
    }

    String appKey() {
        return appKey;
    }

    public String channel() {
        return channel;
    }

    public Context context() {
        return context.get();
    }

    public DeviceAbout deviceAbout() {
        return deviceAbout;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public long mpId() {
        return mpId;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setUuid(String uuid){
        this.uuid = uuid;
    }

    String url() {
        return url;
    }

    public String uuid(){
        return uuid;
    }
}
