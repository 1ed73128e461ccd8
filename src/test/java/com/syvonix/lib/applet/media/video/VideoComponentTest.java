/*
 * Inserts video players into an applet page through its bridge and follows them into the player
 * registry and the player window. openPage registers media info for the source with
 * ShadowMediaPlayer and binds a created PlayerService to answer the bind call. It then opens the
 * host on its entry page. Each player is found in PlayerServiceManager by app id, page core id and
 * player id. PlayerWindowManager moves a player's view between the page's video container and the
 * host's window for fullscreen and picture in picture, and tests check the view's parent after
 * each move. What the page hears is read as the last script evaluated in its web view.
 */
package com.syvonix.lib.applet.media.video;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.media.video.holder.FullscreenVideoHolder;
import com.syvonix.lib.applet.media.video.server.PlayerService;
import com.syvonix.lib.applet.media.video.server.PlayerServiceManager;
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The page's video component: a video plays through the player service and the page hears of it. */
@RunWith(RobolectricTestRunner.class)
public class VideoComponentTest {

    static final String SRC = "http://127.0.0.1:8080/news/clip.mp4";
    static final String SRC2 = "http://127.0.0.1:8080/news/clip2.mp4";

    /** The page of a started applet, with the player service bound as the system would bind it. */
    public static PageCore openPage(String appId) {
        Application app = RuntimeEnvironment.getApplication();
        // Without registered media info the shadow player has nothing to play for this source; it
        // gets a duration of 5000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(SRC), null), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        // A later bindService for PlayerService receives this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
        AppHost host = AppletApiTestSupport.openApplet(appId);
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        return host.getPageManager().getCurrentPage().getPageCore();
    }

    static String lastPageScript(View view) {
        // Idles first so that scripts posted to the page run before the last one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webViewIn(view)).getLastEvaluatedJavascript();
    }

    @Test
    public void anAutoplayVideoPlaysThroughThePlayerServiceAndTellsThePage() {
        PageCore pageCore = openPage("videoApp");
        // autoplay makes the player start at once, and the data value d1 must come back in the
        // onVideoPlay payload checked below.
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertVideoPlayer", "{\"videoPlayerId\":\"v1\",\"src\":\"" + SRC
                + "\",\"autoplay\":true,\"data\":\"d1\",\"position\":{\"left\":0,\"top\":10,\"width\":200,\"height\":120}}", "4");

        String script = lastPageScript(pageCore);
        assertTrue(script, script.contains("subscribeHandler('onVideoPlay'"));
        assertTrue(script, script.contains("\"videoPlayerId\":\"v1\"") && script.contains("\"data\":\"d1\""));
        FullscreenVideoHolder holder = PlayerServiceManager.INSTANCE.getPlayerContext(pageCore.getHost().getAppId(), pageCore.getPageCoreId(), "v1");
        assertTrue(holder.getIpl().isPlaying());
        VideoPlayerView view = pageCore.getVideoPlayerContainer().findVideoPlayer("v1");
        assertSame(view, holder.getPlayer());
        // One view serves as the holder's player and sits in the page's video container.
        assertSame(pageCore.getVideoPlayerContainer(), view.getParent());
    }

    @Test
    public void fullscreenMovesTheVideoToThePlayerWindowAndBack() {
        PageCore pageCore = openPage("videoApp2");
        AppHost host = (AppHost) pageCore.getHost();
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertVideoPlayer", "{\"videoPlayerId\":\"v2\",\"src\":\"" + SRC + "\"}", "4");
        shadowOf(Looper.getMainLooper()).idle();
        FullscreenVideoHolder holder = PlayerServiceManager.INSTANCE.getPlayerContext(host.getAppId(), pageCore.getPageCoreId(), "v2");
        VideoPlayerView pageView = holder.getPlayer();
        // Kept so the orientation after leaving fullscreen can be compared with the one before.
        int before = host.getActivity().getRequestedOrientation();

        // The 90 argument asks for landscape, as checked below.
        PlayerWindowManager.INSTANCE.startFullscreenMode(host, pageCore.getPageCoreId(), "v2", 90);
        PlayerWindow window = PlayerWindowManager.INSTANCE.obtainPlayerWindow(host);
        assertTrue(window.isFullScreen());
        assertSame(window.getVideoPlayer(), holder.getPlayer());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.getActivity().getRequestedOrientation());
        assertTrue(PlayerWindowManager.INSTANCE.isInFullscreenMode(pageCore.getPageCoreId(), "v2"));

        PlayerWindowManager.INSTANCE.stopFullscreenMode(host);
        assertFalse(window.isFullScreen());
        // After stop, the window's player view is hidden and the holder again holds the page's own
        // view.
        assertEquals(View.GONE, window.getVideoPlayer().getVisibility());
        assertSame(pageView, holder.getPlayer());
        assertEquals(before, host.getActivity().getRequestedOrientation());
    }

    /**
     * Inserts a 100 by 60 player without autoplay and returns its holder from the registry after
     * idling.
     */
    static FullscreenVideoHolder insert(PageCore pageCore, String id) {
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertVideoPlayer", "{\"videoPlayerId\":\"" + id + "\",\"src\":\"" + SRC
                + "\",\"position\":{\"width\":100,\"height\":60}}", null);
        shadowOf(Looper.getMainLooper()).idle();
        return PlayerServiceManager.INSTANCE.getPlayerContext(pageCore.getHost().getAppId(), pageCore.getPageCoreId(), id);
    }

    @Test
    public void fullscreenAskedTwiceStillReturnsToThePortraitTheScreenHadBefore() {
        PageCore pageCore = openPage("videoApp3");
        AppHost host = (AppHost) pageCore.getHost();
        insert(pageCore, "v3");
        host.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        PlayerWindowManager.INSTANCE.startFullscreenMode(host, pageCore.getPageCoreId(), "v3", 90);
        // The second call turns the screen to reverse landscape, yet stop returns to the portrait
        // set before the first call, so the orientation saved by the first call is kept.
        PlayerWindowManager.INSTANCE.startFullscreenMode(host, pageCore.getPageCoreId(), "v3", -90);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, host.getActivity().getRequestedOrientation());
        PlayerWindowManager.INSTANCE.stopFullscreenMode(host);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getActivity().getRequestedOrientation());
    }

    @Test
    public void aSecondVideoAskingForPictureInPictureWhileOneIsThereIsIgnored() {
        PageCore pageCore = openPage("videoApp4");
        AppHost host = (AppHost) pageCore.getHost();
        FullscreenVideoHolder first = insert(pageCore, "a");
        FullscreenVideoHolder second = insert(pageCore, "b");
        PlayerWindowManager.INSTANCE.startVideoPipMode(host, pageCore.getPageCoreId(), "a", false);
        // This request for b arrives while a is already in picture in picture and is ignored.
        PlayerWindowManager.INSTANCE.startVideoPipMode(host, pageCore.getPageCoreId(), "b", false);
        assertSame(first, PlayerWindowManager.INSTANCE.getVideoPlayerInPipMode());
        assertTrue(first.isInPip());
        assertFalse(second.isInPip());
        // In picture in picture the player view moves into the host's player window.
        assertSame(PlayerWindowManager.INSTANCE.obtainPlayerWindow(host), first.getPlayer().getParent());

        PlayerWindowManager.INSTANCE.stopVideoPipMode(host);
        // Stopping puts a's view back into the page's video container.
        assertSame(pageCore.getVideoPlayerContainer(), first.getPlayer().getParent());
        assertFalse(first.isInPip());
    }

    @Test
    public void aRemovedVideoReleasesItsPlayer() {
        PageCore pageCore = openPage("videoApp5");
        FullscreenVideoHolder holder = insert(pageCore, "r");
        VideoPlayerView view = holder.getPlayer();
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "removeVideoPlayer", "{\"videoPlayerId\":\"r\"}", "9");
        // Removal drops the holder from the registry and detaches its view from the page.
        assertEquals(null, PlayerServiceManager.INSTANCE.getPlayerContext(pageCore.getHost().getAppId(), pageCore.getPageCoreId(), "r"));
        assertEquals(null, view.getParent());
        assertEquals(8, holder.getIpl().getState());
    }

    @Test
    public void aSameLayerVideoPlaysWithoutANativeViewOverThePage() {
        PageCore pageCore = openPage("videoApp6");
        // what the X5 video widget sends for its video tag
        pageCore.invokeWebEvent(pageCore.getPageWebView(), "insertVideoPlayer",
                "{\"videoPlayerId\":\"s1\",\"src\":\"" + SRC + "\",\"autoplay\":true,\"sameLayer\":true}", null);
        // A same-layer player still plays and tells the page, but its view is never attached to
        // any parent.
        assertTrue(lastPageScript(pageCore).contains("subscribeHandler('onVideoPlay'"));
        FullscreenVideoHolder holder = PlayerServiceManager.INSTANCE.getPlayerContext(pageCore.getHost().getAppId(), pageCore.getPageCoreId(), "s1");
        assertTrue(holder.getIpl().isPlaying());
        assertTrue(holder.getPlayer().getSameLayer());
        assertEquals(null, holder.getPlayer().getParent());
    }

    @Test
    public void aVideoInsertedAgainWithAnotherSourcePlaysTheNewSource() {
        PageCore pageCore = openPage("videoApp7");
        // The second source gets 8000 ms instead of the first's 5000, so the duration shows which
        // source is playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(SRC2), null),
                new ShadowMediaPlayer.MediaInfo(8000, 0));
        String options = "{\"videoPlayerId\":\"n\",\"autoplay\":true,\"position\":{\"width\":100,\"height\":60},\"src\":\"";
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertVideoPlayer", options + SRC + "\"}", null);
        shadowOf(Looper.getMainLooper()).idle();
        // The same player id is inserted again with only the source changed.
        pageCore.onBridgeInvoke(pageCore.getPageWebView(), "insertVideoPlayer", options + SRC2 + "\"}", null);
        shadowOf(Looper.getMainLooper()).idle();

        FullscreenVideoHolder holder = PlayerServiceManager.INSTANCE.getPlayerContext(pageCore.getHost().getAppId(), pageCore.getPageCoreId(), "n");
        assertTrue(holder.getIpl().isPlaying());
        // 8000 is the duration registered for the second source, so that source replaced the
        // first.
        assertEquals(8000, holder.getIpl().getDuration());
    }
}
