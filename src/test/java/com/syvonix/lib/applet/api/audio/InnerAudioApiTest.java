/*
 * Tests the innerAudio and playVoice APIs on Robolectric media players. Each test collects the
 * players the code creates through a create listener. addMediaInfo tells the shadow which sources
 * can be opened and how long they last, and a source with no media info fails to open. The
 * PlayableMediaPlayer shadow is installed for the whole class.
 */
package com.syvonix.lib.applet.api.audio;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The applet's service creates an inner-audio context (it plays its source; a call without data fails) and plays a voice file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayableMediaPlayer.class)
public class InnerAudioApiTest {

    private static final String SRC = "http://127.0.0.1:1/song.mp3";

    /**
     * Every call uses callback id 1 and idles the main looper, so the posted work has run before
     * the test asserts.
     */
    private static void call(AppHost host, String params) {
        host.getAppService().getJSEngine().invokeApi("innerAudio", params, "1");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createdContextWithAutoplayPlays() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // MediaInfo(5000, 0) gives a 5000 ms duration and no preparation delay, so autoplay can
        // start while the looper is idled.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SRC), new ShadowMediaPlayer.MediaInfo(5000, 0));
        AppHost host = AppletApiTestSupport.openApplet("audioApp");

        call(host, "{\"method\":\"create\",\"innerAudioContextId\":\"a1\",\"data\":{\"src\":\""
                + SRC + "\",\"autoplay\":true}}");

        // Exactly one player is expected for the one context created.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void aSourceThatCouldNotBeOpenedPlaysOnALaterPlay() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AppHost host = AppletApiTestSupport.openApplet("audioApp3");
        // no media info yet: the player cannot open the source
        call(host, "{\"method\":\"create\",\"innerAudioContextId\":\"a1\",\"data\":{\"src\":\"" + SRC + "\"}}");

        // Media info is added only after create, so the source opens only when play is called;
        // that call carries the same src.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SRC), new ShadowMediaPlayer.MediaInfo(5000, 0));
        call(host, "{\"method\":\"play\",\"innerAudioContextId\":\"a1\",\"data\":{\"src\":\"" + SRC + "\"}}");

        // The first player, the one built at create, must be the one now playing.
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void playVoicePlaysTheAppletsFile() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AppHost host = AppletApiTestSupport.openApplet("voiceApp");
        String path = host.getAppConfig().getLocalFileAbsolutePath(host.getActivity(), "finfile://tmp_voice.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));

        host.getAppService().getJSEngine().invokeApi("playVoice",
                "{\"filePath\":\"finfile://tmp_voice.mp3\",\"duration\":3}", "2");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void createWithoutDataFails() {
        AppHost host = AppletApiTestSupport.openApplet("audioApp2");
        call(host, "{\"method\":\"create\",\"innerAudioContextId\":\"a1\"}");
        // Reads the last evaluated script directly and matches it whole; callback 1 is the id that
        // call always uses.
        String script = shadowOf(webViewIn(host.getAppService())).getLastEvaluatedJavascript();
        assertEquals("javascript:ServiceJSBridge.invokeCallbackHandler(1,{\"errMsg\":\"data is null\"})", script);
    }
}
