package com.syvonix.lib.applet.modules.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.FinAppEnv;
import com.syvonix.lib.applet.main.FinContext;
import com.syvonix.lib.applet.main.IntentsKtKt;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.stubs.appletserver.AppletServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The applet's "report a problem" screen, opened as the SDK opens it: a described crash is sent to
 * the store's feedback service, and the success screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackSubmitActivityTest {

    private AppletServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppletServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void submitSendsTheReportToTheStoreAndOpensTheSuccessScreen() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("fbApp");
        FinContext finContext = FinAppEnv.INSTANCE.getFinContext("fbApp");
        assertNotNull(finContext);
        finContext.getFinAppInfo().getFinStoreConfig().setApiServer(server.getAddress());

        IntentsKtKt.startFeedBackSubmitActivity(host.getActivity(), "fbApp", "dysfunction", "CRASH");
        Intent intent = shadowOf(host.getActivity()).getNextStartedActivity();
        FeedBackSubmitActivity screen = Robolectric.buildActivity(FeedBackSubmitActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.et_content)).setText("The applet closes when it starts");
        screen.findViewById(R.id.btnSubmit).performClick();

        Intent next = null;
        long end = System.currentTimeMillis() + 10_000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertNotNull(next);
        assertEquals(FeedBackSubmitSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        AppletServer.Request request = server.getRequests().get(0);
        assertEquals("/api/v1/mop/mop-feedback-svr/data", request.path);
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        assertEquals("dysfunction", body.get("eventCategory").getAsString());
        assertEquals("CRASH", body.get("eventTag").getAsString());
        assertEquals("The applet closes when it starts", body.get("eventLabel").getAsString());
        assertEquals("fbApp", body.get("appId").getAsString());
    }
}
