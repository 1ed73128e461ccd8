/*
 * Stand-in for Huawei HMS Scan Kit (com.huawei.hms:scan, served only by Huawei's repository). The
 * camera scanner is a host service this build has not: startScan opens nothing, logs the request
 * and answers that the scanner is unavailable, so the caller's onActivityResult is never reached.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final int SUCCESS = 0;
    public static final int ERROR_ABNORMAL_RESTRICTED = 1;

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Log.i("ScanUtil", "no scanner on this host (request " + requestCode + ")");
        return ERROR_ABNORMAL_RESTRICTED;
    }
}
