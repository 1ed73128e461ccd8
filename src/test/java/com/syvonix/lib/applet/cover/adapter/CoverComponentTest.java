/*
 * Opens an applet's index page and sends cover calls through onBridgeInvoke, each with a callback
 * id. The tests then read back the views tagged with each viewId and the last script the page's
 * web view evaluated. Answers are invokeCallbackHandler calls that carry the id and "api:ok" or
 * "api:fail". Events are subscribeHandler calls whose first argument is the event name and whose
 * second is the JSON detail, which the tests cut out between the prefix and the last comma. The
 * host is kept in a field so the image test can resolve paths through its config.
 */
package com.syvonix.lib.applet.cover.adapter;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.apppage.PageCore;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The page's cover views: inserted, updated, removed and tapped through the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class CoverComponentTest {

    /**
     * Set by openPage on every call; only the image test reads it.
     */
    private AppHost host;

    private PageCore openPage() {
        host = AppletApiTestSupport.openApplet("coverApp");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        return host.getPageManager().getCurrentPage().getPageCore();
    }

    /** The last script the page got (a callback answer or an event). */
    private static String lastScript(PageCore core) {
        // The looper is idled first, so answers and events queued on the main thread have been
        // evaluated before the last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webViewIn(core)).getLastEvaluatedJavascript();
    }

    private static String text(String viewId, int top, String content) {
        // Left is always 10 and the size is always 100 by 40; only the id, top and text vary. The
        // color #ff0000 is why tests expect Color.RED.
        return "{\"viewId\":\"" + viewId + "\",\"position\":{\"left\":10,\"top\":" + top + ",\"width\":100,\"height\":40},"
                + "\"label\":{\"content\":\"" + content + "\",\"fontSize\":14,\"color\":\"#ff0000\"}}";
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void insertTextViewPutsTheTextInThePagesScrollingCoverLayer() {
        PageCore core = openPage();
        core.onBridgeInvoke(core.getPageWebView(), "insertTextView", text("t1", 20, "Hello"), "1");
        // The callback id "1" comes back as the number 1 in the answer.
        assertEquals("javascript:FinChatJSBridge.invokeCallbackHandler(1,{\"errMsg\":\"insertTextView:ok\"})", lastScript(core));

        View cover = core.findViewWithTag("t1");
        // a cover that is not fixed scrolls with the page: it lies in the page's web view
        assertSame(webViewIn(core), cover.getParent().getParent());
        TextView label = (TextView) ((ViewGroup) cover).getChildAt(0);
        assertEquals("Hello", label.getText().toString());
        assertEquals(Color.RED, label.getCurrentTextColor());
        // Left and top are applied as translations, with the height set through the layout params.
        assertEquals(10f, cover.getTranslationX(), 0f);
        assertEquals(20f, cover.getTranslationY(), 0f);
        assertEquals(40, cover.getLayoutParams().height);
    }

    @Test
    public void anImageCoverLoadsItsPictureAndTellsThePageItsSize() throws Exception {
        PageCore core = openPage();
        // The relative path is resolved through the applet's config, so the file lands where the
        // "/images/a.png" url points.
        File picture = new File(host.getAppConfig().getLocalFileAbsolutePath(core.getContext(), "images/a.png"));
        picture.getParentFile().mkdirs();
        // A blank 6 by 4 PNG is written so the reported size can be compared with it.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_ARGB), "png", picture);
        core.onBridgeInvoke(core.getPageWebView(), "insertImageView",
                "{\"viewId\":\"i1\",\"fixed\":true,\"url\":\"/images/a.png\",\"position\":{\"left\":0,\"top\":0,\"width\":6,\"height\":4}}", "1");

        String prefix = "javascript:FinChatJSBridge.subscribeHandler('custom_event_onCoverImageViewLoad',";
        // The load event may arrive later than one idle, so the loop polls every 20 ms for up to
        // 10 s. Each check idles the looper again through lastScript.
        long end = System.currentTimeMillis() + 10_000;
        while (!lastScript(core).startsWith(prefix) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        String script = lastScript(core);
        assertTrue(script, script.startsWith(prefix));
        // The detail is the text between the event prefix and the last comma.
        JSONObject detail = new JSONObject(script.substring(prefix.length(), script.lastIndexOf(',')));
        assertEquals("i1", detail.getString("viewId"));
        assertEquals(6, detail.getInt("width"));
        assertEquals(4, detail.getInt("height"));
        ImageView image = (ImageView) ((ViewGroup) core.findViewWithTag("i1")).getChildAt(0);
        // The image view holds the decoded picture at its own width of 6.
        assertEquals(6, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void updateMovesTheCoverAndChangesItsText() {
        PageCore core = openPage();
        core.onBridgeInvoke(core.getPageWebView(), "insertTextView", text("t1", 20, "Hello"), "1");
        // The same builder moves the cover to top 60 with new text, on callback id 2.
        core.onBridgeInvoke(core.getPageWebView(), "updateTextView", text("t1", 60, "Bye"), "2");
        assertEquals("javascript:FinChatJSBridge.invokeCallbackHandler(2,{\"errMsg\":\"updateTextView:ok\"})", lastScript(core));

        ViewGroup cover = core.findViewWithTag("t1");
        assertEquals(60f, cover.getTranslationY(), 0f);
        assertEquals("Bye", ((TextView) cover.getChildAt(0)).getText().toString());
    }

    @Test
    public void removeTakesTheCoverOffAndAnUnknownOneFails() {
        PageCore core = openPage();
        core.onBridgeInvoke(core.getPageWebView(), "insertTextView", text("t1", 20, "Hello"), "1");
        core.onBridgeInvoke(core.getPageWebView(), "removeTextView", "{\"viewId\":\"t1\"}", "2");
        assertEquals("javascript:FinChatJSBridge.invokeCallbackHandler(2,{\"errMsg\":\"removeTextView:ok\"})", lastScript(core));
        assertNull(core.findViewWithTag("t1"));

        // The id is already gone, so the second removal is answered with fail.
        core.onBridgeInvoke(core.getPageWebView(), "removeTextView", "{\"viewId\":\"t1\"}", "3");
        assertEquals("javascript:FinChatJSBridge.invokeCallbackHandler(3,{\"errMsg\":\"removeTextView:fail\"})", lastScript(core));
    }

    @Test
    public void aTapOnACoverSendsThePageItsTapEvent() throws Exception {
        PageCore core = openPage();
        core.onBridgeInvoke(core.getPageWebView(), "insertTextView", text("t1", 20, "Hello"), "1");
        View cover = core.findViewWithTag("t1");
        // A down and an up at the same point make a tap; the coordinates are local to the cover.
        touch(cover, MotionEvent.ACTION_DOWN, 5, 6);
        touch(cover, MotionEvent.ACTION_UP, 5, 6);

        String prefix = "javascript:FinChatJSBridge.subscribeHandler('custom_event_onCoverViewTapEvent',";
        String script = lastScript(core);
        assertTrue(script, script.startsWith(prefix));
        JSONObject detail = new JSONObject(script.substring(prefix.length(), script.lastIndexOf(',')));
        assertEquals("t1", detail.getString("viewId"));
        // clientX of the first touch is the tap's x of 5.
        assertEquals(5, detail.getJSONArray("touches").getJSONObject(0).getInt("clientX"));
    }

    @Test
    public void aNestedCoverLiesInItsParentAtItsOffsetAndAMissingParentFails() {
        PageCore core = openPage();
        core.onBridgeInvoke(core.getPageWebView(), "insertTextView", text("p", 100, ""), "1");
        // parentId is spliced in right after the viewId field by string replacement.
        core.onBridgeInvoke(core.getPageWebView(), "insertTextView",
                text("c", 120, "child").replace("{\"viewId\":\"c\"", "{\"viewId\":\"c\",\"parentId\":\"p\""), "2");
        View parent = core.findViewWithTag("p");
        View child = core.findViewWithTag("c");
        assertSame(parent, child.getParent());
        // The child's offset is relative to its parent: top 120 minus 100 gives 20, and left 10
        // minus 10 gives 0.
        assertEquals(20f, child.getTranslationY(), 0f);
        assertEquals(0f, child.getTranslationX(), 0f);

        core.onBridgeInvoke(core.getPageWebView(), "insertTextView",
                text("d", 0, "x").replace("{\"viewId\":\"d\"", "{\"viewId\":\"d\",\"parentId\":\"none\""), "3");
        // An unknown parent fails the insert, and nothing is added.
        assertEquals("javascript:FinChatJSBridge.invokeCallbackHandler(3,{\"errMsg\":\"insertTextView:fail\"})", lastScript(core));
        assertNull(core.findViewWithTag("d"));
    }

    @Test
    public void aScrollCoverScrollsItsChildrenAndTellsThePageHowFar() throws Exception {
        PageCore core = openPage();
        core.onBridgeInvoke(core.getPageWebView(), "insertScrollView",
                "{\"viewId\":\"s\",\"fixed\":true,\"position\":{\"left\":0,\"top\":0,\"width\":100,\"height\":100}}", "1");
        core.onBridgeInvoke(core.getPageWebView(), "insertTextView",
                text("c", 150, "below").replace("{\"viewId\":\"c\"", "{\"viewId\":\"c\",\"parentId\":\"s\""), "2");
        View scroll = core.findViewWithTag("s");
        assertNotNull(core.findViewWithTag("c"));
        // No layout pass runs here, so measuring and laying out by hand gives the scroll view the
        // size it needs to scroll.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 100);

        // An upward drag from y 90 to 10 in two moves scrolls the content up, so scrollY becomes
        // positive.
        touch(scroll, MotionEvent.ACTION_DOWN, 50, 90);
        touch(scroll, MotionEvent.ACTION_MOVE, 50, 40);
        touch(scroll, MotionEvent.ACTION_MOVE, 50, 10);
        assertTrue(scroll.getScrollY() > 0);
        String prefix = "javascript:FinChatJSBridge.subscribeHandler('custom_event_onCoverViewScrollEvent',";
        String script = lastScript(core);
        assertTrue(script, script.startsWith(prefix));
        JSONObject detail = new JSONObject(script.substring(prefix.length(), script.lastIndexOf(',')));
        assertEquals("s", detail.getString("viewId"));
        // The reported scrollTop equals the view's own scrollY.
        assertEquals(scroll.getScrollY(), detail.getInt("scrollTop"));
    }

    @Test
    public void animateCoverViewMovesTheCoverAndOneScaledToNothingEndsHidden() {
        PageCore core = openPage();
        core.onBridgeInvoke(core.getPageWebView(), "insertTextView", text("t1", 20, "Hello"), "1");
        core.onBridgeInvoke(core.getPageWebView(), "animateCoverView",
                "{\"viewId\":\"t1\",\"duration\":100,\"finalStyle\":{\"left\":30,\"top\":50,\"opacity\":0.5,\"scaleX\":0}}", "2");
        // Idling 500 ms runs the 100 ms animation to its end before the answer is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("javascript:FinChatJSBridge.invokeCallbackHandler(2,{\"errMsg\":\"animateCoverView:ok\"})", lastScript(core));

        View cover = core.findViewWithTag("t1");
        assertEquals(30f, cover.getTranslationX(), 0f);
        assertEquals(50f, cover.getTranslationY(), 0f);
        assertEquals(0.5f, cover.getAlpha(), 0f);
        // Translation and alpha end at their final values, while scaleX 0 leaves the cover hidden
        // as GONE.
        assertEquals(View.GONE, cover.getVisibility());
    }
}
