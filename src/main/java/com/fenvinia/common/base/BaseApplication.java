/*
 * Sets up the process-wide application: onCreate records the instance and the version name. The
 * download helpers keep remote files in the app's private files directory, named by a hash of the
 * url, so one url always maps to one file. downloadTask writes through a temporary file on an IO
 * thread, and getDownloadFilePath tells callers where the finished file lies.
 */
package com.fenvinia.common.base;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.quavanex.xhbycm.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application base of the app: holds the instance that the modules reach through
 * getInstance(), the version name sent in request headers, and the downloads of start-ad files.
 * It extends the older version's ReaderApplication, so that the older screens, which cast
 * getApplication() to ReaderApplication, run in the same process.
 */
public class BaseApplication extends ReaderApplication {

    private static BaseApplication instance;

    /** Sent as the appVersion header of every request. */
    public static String VersionName = "";

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate, so getInstance returns null until this onCreate has run.
        instance = this;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // On a failed lookup or a missing version name, VersionName keeps its default.
            if (info.versionName != null) VersionName = info.versionName;
        } catch (Exception ignored) {
        }
    }

    /** The deferred setup that runs once the user has agreed to the privacy terms. */
    public void setLate(Application application) {
    }

    /** Restarts the launcher activity on a new task, above whatever was open. */
    public void backToMainActivity() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) return;
        // NEW_TASK is required to start an activity from an application context, and with
        // CLEAR_TASK the task's existing activities are finished first. Without a launch intent
        // nothing happens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** The local file a downloaded url is kept in: files/download/&lt;md5 of the url&gt;.&lt;ext&gt;. */
    public String getDownloadFilePath(String url) {
        File dir = new File(getFilesDir(), "download");
        String name = md5(url == null ? "" : url);
        String ext = "";
        if (url != null) {
            String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
            int dot = path.lastIndexOf('.');
            // Example: a url ending in /clip.mp4?t=1 loses its query, the last dot lies after the
            // last slash and ".mp4" is 4 characters, giving <md5>.mp4; a dot in a directory name
            // or a suffix over 6 characters gives no extension.
            if (dot > path.lastIndexOf('/') && path.length() - dot <= 6) ext = path.substring(dot);
        }
        return new File(dir, name + ext).getAbsolutePath();
    }

    /** Downloads url in the background into getDownloadFilePath(url). */
    public void downloadTask(String url) {
        if (TextUtils.isEmpty(url)) return;
        Schedulers.io().scheduleDirect(() -> {
            File target = new File(getDownloadFilePath(url));
            // The body goes to a .tmp file that is renamed only when complete, so the target path
            // never holds a half-written file; any exception deletes the temporary file.
            File tmp = new File(target.getPath() + ".tmp");
            try {
                target.getParentFile().mkdirs();
                Request request = new Request.Builder().url(url).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    // A failed status or missing body returns without writing anything.
                    if (!response.isSuccessful() || response.body() == null) return;
                    try (InputStream in = response.body().byteStream();
                         FileOutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                    }
                }
                tmp.renameTo(target);
            } catch (Exception e) {
                tmp.delete();
            }
        });
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Two lowercase hex digits per byte make a 32-character name; if MD5 or UTF-8 were
            // unavailable the string's hashCode is used instead.
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(s.hashCode());
        }
    }
}
