/*
 * Holds the SDK settings as a value object that can only be created through its nested Builder.
 * The Builder is filled from AndroidManifest meta-data, from an explicit url, app key and mpId, or
 * by copying an existing configure. Builder setters chain, and build copies every builder field
 * into a fresh instance. After that, setEncryptEnable is the only way to change a built configure.
 * To alter a live configure, callers copy it into a Builder, change a field and build a new one.
 */
package com.calbedor.ta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calbedor.ta.proguard.utils.Logger;

public class TAConfigure {
    private String appKey;
    private long mpId;
    private String url;

    private String channel;
    private boolean debugable;
    private boolean encryptEnable;
    private boolean obtainIMEIEnabled;
    private boolean obtainIpEnabled;
    private int maximumCachedBeforeSend;
    private String selfDeviceId;
    private boolean asQuitWhenStackEmpty;

    public String appKey() {
        return appKey;
    }

    public boolean asQuitWhenStackEmpty(){
        return asQuitWhenStackEmpty;
    }

    public String channel() {
        return channel;
    }

    public boolean debugable() {
        return debugable;
    }

    public boolean isEncryptEnable() {
        return encryptEnable;
    }

    public int maximumCachedBeforeSend() {
        return maximumCachedBeforeSend;
    }

    public long mpId() {
        return mpId;
    }

    public boolean obtainIMEIEnabled() {
        return obtainIMEIEnabled;
    }

    public boolean obtainIpEnabled() {
        return obtainIpEnabled;
    }

    public String selfDeviceId() {
        return selfDeviceId;
    }

    /**
     * The only mutator on a built configure; every other field is fixed once build returns.
     */
    public void setEncryptEnable(boolean encryptEnable){
        this.encryptEnable = encryptEnable;
    }

    public String url() {
        return url;
    }

    /**
     * Private so instances come only from Builder.build, which sets the remaining fields right
     * after this constructor runs.
     */
    private TAConfigure(String url, String appKey, long mpId){
        this.url = url;
        this.appKey = appKey;
        this.mpId = mpId;
    }

    public static final class Builder{
        private String appKey;
        private long mpId;
        private String url;

        private String channel;
        private boolean debugable;
        private boolean encryptEnable;
        private boolean obtainIMEIEnabled;
        private boolean obtainIpEnabled;
        private int maximumCachedBeforeSend;
        private String selfDeviceId;
        /**
         * Defaults to true, unlike the other flags, which start false; a builder made from an
         * existing configure takes that configure's value instead.
         */
        private boolean asQuitWhenStackEmpty=true;

        /**
         * Reads the meta-data keys TA_APPKEY, TA_MPID, TA_URL, TA_DEBUG and TA_CHANNEL into the
         * builder. Missing keys fall back to the Bundle defaults: null strings, mpId 0 and debug
         * false. A null context, a null builder or absent meta-data leaves the builder untouched.
         * A failed package lookup is logged, not thrown.
         */
        private static void initFromManifest(Context context, Builder builder){
            if(context == null || builder == null)
                return;
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = ai != null? ai.metaData : null;
                if(metaData != null){
                    builder.appKey = metaData.getString("TA_APPKEY");
                    // The value is read as an int and widened to the long field, so an mpId beyond
                    // the int range cannot come from the manifest.
                    builder.mpId = metaData.getInt("TA_MPID");
                    builder.url = metaData.getString("TA_URL");
                    builder.debugable = metaData.getBoolean("TA_DEBUG");
                    builder.channel = metaData.getString("TA_CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.eForDeveloper("error on init configure from AndroidManifest.", e);
            }
        }

        /**
         * With a null context every field keeps its default, so build yields a configure with a
         * null url and app key.
         */
        public Builder(Context context) {
            initFromManifest(context, this);
        }

        public Builder(String url, String appKey, long mpId) {
            this.url = url;
            this.appKey = appKey;
            this.mpId = mpId;
        }

        /**
         * Copies all eleven fields, so a rebuilt configure differs only in what is set afterwards;
         * a null source behaves like an empty builder with asQuitWhenStackEmpty true.
         */
        public Builder(TAConfigure configure){
            if(configure != null){
                this.url = configure.url;
                this.appKey = configure.appKey;
                this.mpId = configure.mpId;
                this.channel = configure.channel;
                this.debugable = configure.debugable;
                this.obtainIMEIEnabled = configure.obtainIMEIEnabled;
                this.obtainIpEnabled = configure.obtainIpEnabled;
                this.maximumCachedBeforeSend = configure.maximumCachedBeforeSend;
                this.selfDeviceId = configure.selfDeviceId;
                this.asQuitWhenStackEmpty = configure.asQuitWhenStackEmpty;
                this.encryptEnable = configure.encryptEnable;
            }
        }

        public Builder asQuitWhenStackEmpty(boolean asQuitWhenStackEmpty){
            this.asQuitWhenStackEmpty = asQuitWhenStackEmpty;
            return this;
        }

        /**
         * Each call returns a new instance, so one builder can produce several independent
         * configures.
         */
        public TAConfigure build(){
            TAConfigure configure = new TAConfigure(url, appKey, mpId);
            configure.channel = this.channel;
            configure.debugable = this.debugable;
            configure.obtainIMEIEnabled = this.obtainIMEIEnabled;
            configure.obtainIpEnabled = this.obtainIpEnabled;
            configure.maximumCachedBeforeSend = this.maximumCachedBeforeSend;
            configure.selfDeviceId = this.selfDeviceId;
            configure.asQuitWhenStackEmpty = this.asQuitWhenStackEmpty;
            configure.encryptEnable = encryptEnable;
            return configure;
        }

        public Builder channel(String channel){
            this.channel = channel;
            return this;
        }

        /**
         * Whether the SDK runs in debug mode.
         */
        public Builder debugable(boolean debugable){
            this.debugable = debugable;
            return this;
        }

        /**
         * <i>maximumCachedBeforeSend</i> specify how many records can be cached before send them.
         */
        public Builder maximumCachedBeforeSend(int maximumCachedBeforeSend){
            // The value is stored unchecked; if never set it stays 0.
            this.maximumCachedBeforeSend = maximumCachedBeforeSend;
            return this;
        }

        /**
         * Whether SDK obtains the IMEI.<br/>
         * default is <code>false</code>.
         */
        public Builder obtainIMEIEnabled(boolean obtain){
            this.obtainIMEIEnabled = obtain;
            return this;
        }

        public Builder obtainIpEnabled(boolean obtain){
            this.obtainIpEnabled = obtain;
            return this;
        }

        public Builder selfDeviceId(String deviceId){
            this.selfDeviceId = deviceId;
            return this;
        }

        public Builder setEncryptEnable(boolean encryptEnable){
            this.encryptEnable = encryptEnable;
            return this;
        }
    }
}
