/*
 * Runs the private report end to end against a local AppletServer. setUp serves report rules,
 * initStore opens the SDK with one store whose reports go to a given APM address, and recordStart
 * pushes applet-start events through the shared recorder. The tests then inspect the requests that
 * reached the server, or a separate HttpServer. Reporting happens off the test thread and posts
 * work to the main looper, so every wait loop polls with a 10-second deadline and sleeps 20 ms
 * between checks, mostly idling the Robolectric main looper.
 */
package com.syvonix.lib.applet.privatereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.modules.common.EventRecorderHolderKt;
import com.syvonix.stubs.appletserver.AppletServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's private report: a store's reporter sends the applets' events of that store to its
 * server, by the report rules that server gives (which event types, after how many events).
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateReporterTest {

    /**
     * Report requests are recognised by this exact path. awaitReport and reportCount both match it
     * with equals.
     */
    private static final String REPORT_PATH = "/api/v1/mop/runtime/data-report/apm/private";

    private AppletServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppletServer();
        // The rules: only applet_start events are reportable, with a count threshold of 2. In the
        // first test, the second start is what triggers a send.
        server.setReportConfig(JsonParser.parseString("{\"reportable\":true,\"reportCountThreshold\":2,"
                + "\"reportInterval\":3600,\"reportMsgSizeThreshold\":100,\"reportMsgTypes\":[\"applet_start\"]}")
                .getAsJsonObject());
        // The server must be running before initStore, which uses its address for both the store
        // and the events.
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the SDK with one store of the server, whose reports go to apmServer. */
    private void initStore(String apmServer) {
        FinStoreConfig store = new FinStoreConfig();
        // The store's API server is the same address recordStart puts on each event, so this
        // store's reporter is the one that takes them.
        store.setApiServer(server.getAddress());
        store.setStoreName("report");
        store.setSdkKey("key-r");
        store.setSdkSecret("secret");
        // The first test passes the AppletServer's own address, so reports arrive there. The
        // second test passes a separate HttpServer.
        store.setApmServer(apmServer);
        FinAppConfig config = new FinAppConfig();
        // The store is added to the config's list before init, because init reads the stores from
        // the config.
        config.getFinStoreConfigs().add(store);
        // init creates the store, and the store its reporter
        FinAppClient.init(RuntimeEnvironment.getApplication(), config);
    }

    private void recordStart(String appId) {
        // Every start uses the server's address as its API URL. Only the app id differs between
        // calls, and the tests search the report body for it.
        EventRecorderHolderKt.getEventRecorder().recordAppletStart(appId, null, 0, false, null, "1.0.0",
                server.getAddress(), 120L, "cold", System.currentTimeMillis(), "cold", "pages/index", 0,
                EventReporter.LaunchType.DIRECT);
    }

    private AppletServer.Request awaitReport() throws InterruptedException {
        // Gives up after 10 s and returns null, which the caller then fails on with assertNotNull.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs anything the reporter posted there before the requests
            // are checked.
            shadowOf(Looper.getMainLooper()).idle();
            for (AppletServer.Request r : server.getRequests()) {
                // Returns the first request on the report path. Requests on other paths, such as
                // the config fetch, are skipped.
                if (r.path.equals(REPORT_PATH)) return r;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private int storedCount() {
        List<?> events = EventRecorderHolderKt.getEventRecorder().getEvents(server.getAddress(), 300);
        // A null list counts as zero stored events.
        return events == null ? 0 : events.size();
    }

    private long reportCount() {
        // Counts every request on the report path received so far, failed or not.
        return server.getRequests().stream().filter(r -> r.path.equals(REPORT_PATH)).count();
    }

    @Test
    public void appletStartsAreReportedOnceTheCountIsReached() throws Exception {
        initStore(server.getAddress());

        recordStart("first");
        long end = System.currentTimeMillis() + 10_000;
        // Waits, without idling the main looper, until the recorder holds the first start or 10 s
        // pass. Only then are the config request and the absence of reports checked.
        while (storedCount() < 1 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // the store's rules were fetched; one start is below the count of two, so nothing is sent yet
        assertTrue(server.getRequests().stream().anyMatch(r -> r.path.endsWith("runtime/data-report/config")));
        assertEquals(0, reportCount());

        recordStart("second");
        // The second start reaches the threshold of two, so a report is now expected.
        AppletServer.Request report = awaitReport();
        assertNotNull(report);
        // The header carries the sdk key "key-r" that initStore set on the store.
        assertEquals("key-r", report.headers.get("Mop-sdk-key").get(0));
        JsonObject body = JsonParser.parseString(report.body).getAsJsonObject();
        // The body is checked as text, so contains finds the app ids and the event type anywhere
        // in the JSON.
        String events = body.toString();
        assertTrue(events.contains("first"));
        assertTrue(events.contains("second"));
        assertTrue(events.contains("applet_start"));
        // Only the presence of a "sign" field is checked, not its value.
        assertTrue(body.has("sign"));
        // the sent events are no longer kept
        assertEquals(0, storedCount());
    }

    @Test
    public void aReportTheServerFailsIsSentAgain() throws Exception {
        // one start is reported at once; the report server is busy at the first report and takes
        // the next one
        List<String> reports = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which initStore reads back from getAddress.
        HttpServer apm = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        apm.createContext("/", exchange -> {
            reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Only the first request counts as busy and gets a 503 with errcode BUSY. Every later
            // request gets 200 with errcode OK.
            boolean busy = reports.size() == 1;
            byte[] reply = (busy ? "{\"errcode\":\"BUSY\",\"error\":\"busy\"}"
                    : "{\"errcode\":\"OK\",\"error\":\"\",\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(busy ? 503 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        apm.start();
        // A threshold of 1 makes the first start report at once. It is set before the store is
        // opened.
        server.setReportConfig(JsonParser.parseString("{\"reportable\":true,\"reportCountThreshold\":1,"
                + "\"reportInterval\":3600,\"reportMsgSizeThreshold\":100,\"reportMsgTypes\":[\"applet_start\"]}")
                .getAsJsonObject());
        try {
            initStore("http://127.0.0.1:" + apm.getAddress().getPort());

            recordStart("first");
            long end = System.currentTimeMillis() + 10_000;
            // Polls until the APM server has seen the first report, idling the main looper each
            // round.
            while (reports.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, reports.size());

            // the report is sent again 30 s after the failure
            end = System.currentTimeMillis() + 10_000;
            while (reports.size() < 2 && System.currentTimeMillis() < end) {
                // Each round advances the Robolectric clock 31 s, past the 30 s retry delay. Any
                // retry scheduled on the main looper can then run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
                Thread.sleep(20);
            }
            assertEquals(2, reports.size());
            // The resent body still holds the "first" start, so the failed event was kept for the
            // retry.
            assertTrue(reports.get(1).contains("first"));
        } finally {
            // stop(0) closes at once, and the finally block frees the port even when an assertion
            // fails.
            apm.stop(0);
        }
    }
}
