/*
 * Walks the host-app path to opening an applet. FinAppClient is set up with one store, and
 * startApplet fires an intent for the applet screen. Robolectric then builds that screen from the
 * captured intent. The screen's AppHost must carry the applet id and store, and the app
 * environment must point at the screen while it lives. Destroying the screen must reach observers
 * of the host's lifecycle and clear that pointer.
 */
package com.syvonix.lib.applet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.lifecycle.Lifecycle;
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter;
import com.syvonix.lib.applet.main.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Opening an applet as the host app does: the SDK is set up with a store, startApplet opens the
 * applet's screen, and the screen's host runs the applet of that store.
 */
@RunWith(RobolectricTestRunner.class)
public class AppletStartTest {

    @Test
    public void startAppletOpensItsScreenWithAHostForTheApplet() {
        Application app = RuntimeEnvironment.getApplication();
        FinStoreConfig store = new FinStoreConfig();
        store.setApiServer("http://127.0.0.1:1");
        store.setStoreName("local");
        FinAppConfig config = new FinAppConfig();
        // The store must be in the config before init, because init takes the stores from the
        // config it is given.
        config.getFinStoreConfigs().add(store);
        FinAppClient.init(app, config);

        FinAppClient.getAppletApiManager().startApplet(app, "demo");

        // startApplet starts an activity; the shadow returns the intent it captured.
        Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FinAppHomeActivity.class.getName(), started.getComponent().getClassName());

        // Building the screen from the same intent hands it the applet id and store that
        // startApplet put there.
        ActivityController<FinAppHomeActivity> controller =
                Robolectric.buildActivity(FinAppHomeActivity.class, started).setup();
        FinAppHomeActivity activity = controller.get();
        AppHost host = activity.getAppHost();
        assertNotNull(host);
        assertEquals("demo", host.getAppId());
        assertEquals("local", host.getFinStoreConfig().getStoreName());
        // The environment holds the applet screen while it is alive.
        assertSame(activity, FinAppEnv.INSTANCE.getAppletActivity());

        // The applet's parts follow its screen's lifecycle: they are told when the screen ends.
        assertEquals(Lifecycle.State.RESUMED, host.getLifecycleRegistry().getCurrentState());
        // A one-element array lets the observer record the call from inside the anonymous class.
        final boolean[] destroyed = {false};
        host.getLifecycleRegistry().addObserver(new LifecycleObserverAdapter() {
            @Override
            public void onDestroy() {
                destroyed[0] = true;
            }
        });
        // The screen is taken through pause and stop before destroy, as the system would do.
        controller.pause().stop().destroy();
        assertTrue(destroyed[0]);
        // Once the screen is destroyed, the environment no longer points at it.
        assertNull(FinAppEnv.INSTANCE.getAppletActivity());
    }
}
