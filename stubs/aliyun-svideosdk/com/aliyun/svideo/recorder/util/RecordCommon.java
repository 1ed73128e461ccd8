/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideo.recorder.util;

import android.content.Context;

/** The real one copies the recorder's beauty-filter model files out of assets; this build has no recorder, so nothing is copied. */
public class RecordCommon {
    public static void copyRace(Context context) {
    }
}
