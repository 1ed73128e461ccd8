/*
 * Carries one string, the image loader path, to a player as a Parcelable: writeToParcel writes it,
 * the Parcel constructor reads it back, and CREATOR builds instances and arrays from parcels.
 */
package com.syvonix.lib.applet.media.video;

import android.os.Parcel;
import android.os.Parcelable;

/** What a player of the player service needs from the applet: where its image loader caches. */
public class PlayerEnv implements Parcelable {

    private final String imageLoaderPath;

    public PlayerEnv(String imageLoaderPath) {
        this.imageLoaderPath = imageLoaderPath;
    }

    protected PlayerEnv(Parcel in) {
        // Must read in the order writeToParcel writes, so a new field needs the same position in
        // both.
        imageLoaderPath = in.readString();
    }

    public String getImageLoaderPath() {
        return imageLoaderPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageLoaderPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayerEnv> CREATOR = new Creator<PlayerEnv>() {
        @Override
        public PlayerEnv createFromParcel(Parcel in) {
            return new PlayerEnv(in);
        }

        @Override
        public PlayerEnv[] newArray(int size) {
            return new PlayerEnv[size];
        }
    };
}
