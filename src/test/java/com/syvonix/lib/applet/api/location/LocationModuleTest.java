/*
 * Exercises the applet service's location APIs under Robolectric. Each test opens an applet and
 * invokes an API through the JS engine with a callback id. It answers the scope dialog, then reads
 * the outcome from the last script the service's WebView evaluated. start and startBackground
 * share an order: grant the OS location permissions, invoke, idle the main looper so the dialog
 * has been shown, then click a dialog button. Fixes pushed through the shadow LocationManager must
 * come back as an onLocationChange script whose JSON holds the coordinates.
 */
package com.syvonix.lib.applet.api.location;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The applet's service starts location updates: once the scope is allowed it hears the device's locations. */
@RunWith(RobolectricTestRunner.class)
public class LocationModuleTest {

    /**
     * The looper is idled first so that posted answers have run. Only the most recent evaluated
     * script is kept, so each check sees the answer to the latest call or event.
     */
    private static String lastScript(AppHost host) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webViewIn(host.getAppService())).getLastEvaluatedJavascript();
    }

    /**
     * The dialog is looked up only after the idle, because the invoke does not show it
     * synchronously. The allow flag picks the allow or deny button, so one helper covers both the
     * granted and the refused scope.
     */
    private static AppHost start(String appId, boolean allow) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both OS permissions up front leaves the applet's own scope dialog as the only
        // decision in the flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppHost host = AppletApiTestSupport.openApplet(appId);
        // The third argument is the callback id. The result is not returned here; it shows up in
        // the script the service evaluates.
        host.getAppService().getJSEngine().invokeApi("startLocationUpdate", "{\"type\":\"wgs84\"}", "3");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(allow ? R.id.finBtnAllow : R.id.finBtnDeny).performClick();
        return host;
    }

    @Test
    public void allowedUpdatesReportTheDevicesLocation() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the updates start, so the location request has an
        // enabled provider when it is made.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppHost host = start("locationApp", true);
        assertTrue(lastScript(host), lastScript(host).contains("startLocationUpdate:ok"));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.25);
        location.setLongitude(120.5);
        location.setTime(System.currentTimeMillis());
        // The shadow hands this fix to the listeners the started updates registered, which makes
        // the service evaluate a new script.
        shadowOf(manager).simulateLocation(location);

        String script = lastScript(host);
        assertTrue(script, script.contains("onLocationChange"));
        // Only the JSON object is cut out of the script: from the first '{' to the last '}',
        // whatever text wraps it. This relies on no brace appearing outside that object.
        JSONObject sent = new JSONObject(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1));
        // The 1e-9 tolerance absorbs any difference from writing the double into JSON text and
        // parsing it back.
        assertEquals(30.25, sent.getDouble("latitude"), 1e-9);
        assertEquals(120.5, sent.getDouble("longitude"), 1e-9);
    }

    @Test
    public void backgroundUpdatesAreRefusedWhileAnotherAppletLocatesInTheBackground() throws Exception {
        AppHost first = startBackground("locationApp4");
        assertTrue(lastScript(first), lastScript(first).contains("startLocationUpdateBackground:ok"));

        // the second applet asks the other applets' location modules whether one locates: the first answers
        AppHost second = startBackground("locationApp5");
        // The second applet is refused only because the first applet's background updates are
        // still running; each applet answered its own dialog with allow.
        assertTrue(lastScript(second), lastScript(second).contains("startLocationUpdateBackground:fail another applet is locating in the background"));
    }

    private static AppHost startBackground(String appId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppHost host = AppletApiTestSupport.openApplet(appId);
        // The callback id is "6" and the options are empty, unlike the foreground call in start.
        host.getAppService().getJSEngine().invokeApi("startLocationUpdateBackground", "{}", "6");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.finBtnAllow).performClick();
        // Idling 300 ms covers the 200 ms wait, so the answer has been evaluated before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the others' answers are awaited 200 ms
        return host;
    }

    @Test
    public void refusedScopeFailsTheCall() {
        AppHost host = start("locationApp2", false);
        String script = lastScript(host);
        // A denied dialog makes the call fail with "unauthorized" rather than leaving it
        // unanswered.
        assertTrue(script, script.contains("startLocationUpdate:fail unauthorized"));
    }

    @Test
    public void stopWithoutUpdatesFails() {
        AppHost host = AppletApiTestSupport.openApplet("locationApp3");
        // No start call came before this stop, so there are no updates to stop, and no dialog is
        // involved.
        host.getAppService().getJSEngine().invokeApi("stopLocationUpdate", "{}", "5");
        String script = lastScript(host);
        assertTrue(script, script.contains("stopLocationUpdate:fail location update not enabled"));
    }
}
