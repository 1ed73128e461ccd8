/*
 * Exercises LocalEventRecorder with one callback that accepts only events whose API URL equals its
 * store's. Two applet starts are recorded, one for store-a and one for store-b. The test then
 * reads back what was kept per store, checks how the user appears in the event content, and
 * removes the kept events. FinAppClient.init with user id "user-1" runs before any recording, so
 * the content can be checked for that id.
 */
package com.syvonix.lib.applet.privatereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.db.entity.ReportEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Recording applet events for the report: an event goes to the reporter of its store, and is kept
 * until it is sent only when the reporter takes it but does not send it at once.
 */
@RunWith(RobolectricTestRunner.class)
public class EventRecorderTest {

    /** A reporter of one store, as PrivateReporter is: it takes its store's events and sends none at once. */
    private static class StoreReporter implements LocalEventRecorder.EventCallback {
        /**
         * The API URL this reporter accepts, compared exactly in filter.
         */
        final String apiServer;
        /**
         * Every event the recorder hands to onRecord, so the test can count what this reporter
         * took.
         */
        final List<ReportEvent> recorded = new ArrayList<>();

        StoreReporter(String apiServer) {
            this.apiServer = apiServer;
        }

        @Override
        public boolean filter(ReportEvent event) {
            return event.getApiUrl().equals(apiServer);
        }

        @Override
        public void onReport(ReportEvent event, Function1<? super Boolean, Unit> callback) {
            // Answers success at once, without sending anything.
            callback.invoke(true);
        }

        @Override
        public void onRecord(ReportEvent event) {
            // Only the store-a start reaches here, so the test expects exactly one entry.
            recorded.add(event);
        }

        @Override
        public void onRecordAsync(ReportEvent event, Function1<? super Boolean, Unit> callback) {
            // Always answers false through the callback and never sends anything.
            callback.invoke(false);
        }
    }

    @Test
    public void eventsAreKeptPerStoreUntilSent() {
        Application app = RuntimeEnvironment.getApplication();
        FinAppConfig config = new FinAppConfig();
        config.setUserId("user-1");
        FinAppClient.init(app, config);

        LocalEventRecorder recorder = new LocalEventRecorder();
        StoreReporter storeA = new StoreReporter("http://store-a");
        recorder.addCallback(storeA);

        recorder.recordAppletStart("demo", null, 0, false, null, "1.0.0", "http://store-a", 120L, "cold",
                System.currentTimeMillis(), "cold", "pages/index", 0, EventReporter.LaunchType.DIRECT);
        // an event of a store no reporter takes is dropped
        recorder.recordAppletStart("demo", null, 0, false, null, "1.0.0", "http://store-b", 120L, "cold",
                System.currentTimeMillis(), "cold", "pages/index", 0, EventReporter.LaunchType.DIRECT);

        // Reads the events kept for store-a after both recordings.
        List<ReportEvent> kept = recorder.getEvents("http://store-a", 300);
        assertNotNull(kept);
        assertEquals(1, kept.size());
        assertEquals("applet_start", kept.get(0).getEventType());
        assertEquals(1, storeA.recorded.size());
        // the user is reported by token, not by id
        assertTrue(kept.get(0).getContent().contains("\"userId\""));
        // The literal id must appear nowhere in the content, even though a "userId" key is
        // present.
        assertTrue(!kept.get(0).getContent().contains("user-1"));
        // A store with nothing kept may give null or an empty list, and both count as zero. In the
        // non-null case getEvents is called twice.
        assertEquals(0, recorder.getEvents("http://store-b", 300) == null ? 0 : recorder.getEvents("http://store-b", 300).size());

        // once sent, the events are dropped
        recorder.removeEvents("http://store-a", kept);
        // size() is called directly here, so after removeEvents the store must give an empty list
        // rather than null.
        assertEquals(0, recorder.getEvents("http://store-a", 300).size());
    }
}
