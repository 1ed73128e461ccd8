/*
 * Helpers for applet API tests. openApplet starts an applet from a store whose API server cannot
 * be reached and waits until the loading layout leaves view. launchApplet fills an AppletServer
 * with a framework zip and the applet's zip, starts the applet from it, reports the service ready
 * and waits for the first page. Both configure a FinStoreConfig named local, init FinAppClient,
 * call startApplet, take the started intent from the application's shadow and build
 * FinAppHomeActivity from it. They then poll by idling the main looper every 20 ms up to a
 * deadline, because loading runs on background threads and posts back to the main thread. Answer
 * collects one callback's result for the same kind of wait, and webViewIn finds a WebView in a
 * view tree.
 */
package com.syvonix.lib.applet.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.model.Event;
import com.syvonix.lib.applet.service.AppService;
import com.syvonix.stubs.appletserver.AppletServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Opens an applet as the host app does, and records what an API answers to the applet. */
public final class AppletApiTestSupport {

    private AppletApiTestSupport() {
    }

    /** Starts applet [appId] of a local store and gives the host of its screen. */
    public static AppHost openApplet(String appId) {
        return openApplet(appId, new FinAppConfig());
    }

    /** As [openApplet(String)], with the SDK set up by [config] (its store is added here). */
    public static AppHost openApplet(String appId, FinAppConfig config) {
        Application app = RuntimeEnvironment.getApplication();
        FinStoreConfig store = new FinStoreConfig();
        // Nothing listens on port 1 of localhost, so the start's load fails, which the loop below
        // waits for.
        store.setApiServer("http://127.0.0.1:1");
        store.setStoreName("local");
        // The store is added to the caller's config, so passing the same config twice adds it
        // twice.
        config.getFinStoreConfigs().add(store);
        FinAppClient.init(app, config);
        FinAppClient.getAppletApiManager().startApplet(app, appId);
        // startApplet starts the activity through the application, whose shadow records the intent
        // instead of launching it.
        Intent started = shadowOf(app).getNextStartedActivity();
        FinAppHomeActivity activity = Robolectric.buildActivity(FinAppHomeActivity.class, started).setup().get();
        AppHost host = activity.getAppHost();
        // The start's load from the (unreachable) store fails on a background thread; its failure (which hides the
        // capsule's more button and records events) is let land here, so that it races with nothing a test does next.
        long end = System.currentTimeMillis() + 10_000;
        // The loop stops after 10 seconds without failing, so a host still loading is returned as
        // it is.
        while (host.getLoadingPage().getLoadingLayout().getVisibility() == View.VISIBLE
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
        return host;
    }

    /**
     * Starts applet [appId] from [server] (which serves the base library and the applet's package, its app.json
     * [appJson] and a page frame) as the host app does, up to its first page: the service reports it is ready.
     */
    public static AppHost launchApplet(AppletServer server, String appId, String appJson) throws Exception {
        // The framework zip holds only an empty service.html, and its descriptor's downUrl points
        // at this server's /packages/framework.zip.
        server.putPackage("framework.zip", zip("service.html", "<html></html>"));
        server.setFramework(JsonParser.parseString("{\"version\":\"1.0.0\",\"sequence\":1,\"downUrl\":\""
                + server.getAddress() + "/packages/framework.zip\"}").getAsJsonObject());
        // The applet's zip holds the caller's app.json and an empty view.html. Its entry uses
        // appId as the name, version 1.0.0, sequence 1, type release, and a url pointing at that
        // zip.
        server.putPackage(appId + ".zip", zip("app.json", appJson, "view.html", "<html></html>"));
        server.putApplet(JsonParser.parseString("{\"appId\":\"" + appId + "\",\"name\":\"" + appId + "\",\"version\":\"1.0.0\","
                + "\"sequence\":1,\"appletType\":\"release\",\"url\":\"" + server.getAddress() + "/packages/" + appId + ".zip\"}").getAsJsonObject());
        Application app = RuntimeEnvironment.getApplication();
        FinStoreConfig store = new FinStoreConfig();
        store.setApiServer(server.getAddress());
        store.setStoreName("local");
        FinAppConfig config = new FinAppConfig();
        config.getFinStoreConfigs().add(store);
        FinAppClient.init(app, config);
        FinAppClient.getAppletApiManager().startApplet(app, appId);
        AppHost host = Robolectric.buildActivity(FinAppHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().getAppHost();
        // One 15-second deadline covers both waits below.
        long end = System.currentTimeMillis() + 15_000;
        // Waits until the app service exists and has been added to a parent view.
        while (!(host.getAppService() != null && host.getAppService().getParent() != null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        AppService service = host.getAppService();
        // Reports serviceReady on the service's behalf with appJson as its data; the first page is
        // awaited only after this.
        service.getJSEngine().handleCustomEvent("custom_event_serviceReady", appJson, null);
        while (host.getPageManager() == null || host.getPageManager().getCurrentPage() == null) {
            // Unlike the first wait, this one fails with an AssertionError when time runs out.
            if (System.currentTimeMillis() > end) throw new AssertionError("no first page");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle lets anything posted while the page opened run before the host is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** A zip of [nameAndContent] pairs. */
    private static byte[] zip(String... nameAndContent) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream, which writes the zip's central directory, so
        // toByteArray afterwards returns a complete archive.
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            // Arguments are read in name and content pairs: zip("a", "x", "b", "y") gives entries
            // a and b. An odd count throws on the last name.
            for (int i = 0; i < nameAndContent.length; i += 2) {
                out.putNextEntry(new ZipEntry(nameAndContent[i]));
                out.write(nameAndContent[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** The first WebView in [view]'s tree (the view itself or one under it), or null. */
    public static WebView webViewIn(View view) {
        // Search is depth-first with children in index order, so the first WebView in that order
        // is returned.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webViewIn(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The answer of one call: success or failure with its JSON. */
    public static final class Answer implements ICallback {
        private final Event event;
        /**
         * The three result fields are volatile because an answer may be set on another thread
         * while await polls them.
         */
        public volatile JSONObject success;
        public volatile JSONObject failure;
        public volatile boolean answered;

        /**
         * Each Answer carries an Event named for the call, with empty JSON parameters.
         */
        public Answer(String name) {
            event = new Event(name, "{}");
        }

        @Override public Event getEvent() { return event; }
        @Override public void onSuccess(JSONObject r) { success = r; answered = true; }
        /**
         * The no-argument overloads pass null, so success or failure can be null even when
         * answered is true.
         */
        @Override public void onFail() { onFail(null); }
        @Override public void onFail(JSONObject r) { failure = r; answered = true; }
        @Override public void onCancel() { onCancel(null); }
        /**
         * A cancel is recorded in failure, the same as a fail.
         */
        @Override public void onCancel(JSONObject r) { failure = r; answered = true; }
        /**
         * Activity starts that an API asks for are ignored.
         */
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityForResult(Intent intent, int requestCode) { }
        @Override public void onSuccess() { onSuccess(null); }

        /** Runs the main thread until the answer came (answers of network calls are posted to it). */
        public Answer await() throws InterruptedException {
            // Waits at most 10 seconds and returns even when no answer came, so callers check
            // answered.
            long end = System.currentTimeMillis() + 10_000;
            while (!answered && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                // answered is checked again after idling, so no sleep happens once the answer has
                // landed.
                if (!answered) Thread.sleep(20);
            }
            return this;
        }
    }
}
