package com.syvonix.lib.applet.api.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** chooseVideo from the album answers the picked video copied into the temp dir; getVideoInfo reads a temp video's metadata. */
@RunWith(RobolectricTestRunner.class)
public class VideoModuleTest {

    @Test
    public void chooseVideoAnswersThePickedVideo() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("videoApp");
        File picked = File.createTempFile("clip", ".mp4");
        // Four known bytes allow a byte-for-byte check of the copy and of the answered size of 4.
        byte[] bytes = {5, 6, 7, 8};
        Files.write(picked.toPath(), bytes);

        host.getAppService().getJSEngine().invokeApi("chooseVideo", "{\"sourceType\":[\"album\"]}", "11");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity activity = shadowOf(host.getActivity());
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        assertEquals("video/*", started.intent.getType());
        activity.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        JSONObject result = ServiceAnswer.answer(host, "11");
        String path = result.getString("tempFilePath");
        File copy = new File(AbsAppletDirProvider.convertFinFilePath(host.getActivity(), host.getAppConfig(), path));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        assertEquals(4, result.getLong("size"));
    }

    @Test
    public void getVideoInfoReadsARotatedVideo() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("videoApp2");
        String src = "finfile://tmp_clip.mp4";
        File video = new File(AbsAppletDirProvider.convertFinFilePath(host.getActivity(), host.getAppConfig(), src));
        video.getParentFile().mkdirs();
        // Writes 2048 zero bytes; the test expects a size of 2 for them, that is 2048 / 1024.
        Files.write(video.toPath(), new byte[2048]);
        String path = video.getAbsolutePath();
        // A duration of "2500" ms is expected back as 2.5.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2500");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        // The frame rate of 30 comes from the extractor's track format and is expected back as
        // fps; the track has no sample data.
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 360);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[0]);

        JSONObject info = ServiceAnswer.call(host, "getVideoInfo", "{\"src\":\"" + src + "\"}", "12");
        assertEquals("getVideoInfo:ok", info.getString("errMsg"));
        assertEquals(2.5, info.getDouble("duration"), 0.001);
        // turned a quarter: the picture stands 360 wide and 640 high
        assertEquals(360, info.getInt("width"));
        assertEquals(640, info.getInt("height"));
        assertEquals(30, info.getInt("fps"));
        assertEquals(2, info.getInt("size"));
    }
}
