/*
 * Checks reportEvent and reportApmMonitor by reading what the event recorder logged under the
 * "EventRecorder" tag, not by inspecting the recorder itself. Each test launches the applet and
 * idles the looper, then resets ShadowLog so the launch's own events are dropped. It then invokes
 * the APIs, idles again, and counts the "recordEvent " lines that remain.
 */
package com.syvonix.lib.applet.api.navigate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The applet's service reports its own events and APM errors to the SDK's event recorder. */
@RunWith(RobolectricTestRunner.class)
public class EventReportHandlerTest {

    /** The events the SDK's recorder took (it logs each one it records). */
    private static List<String> recorded() {
        // Only messages starting with "recordEvent " are kept, in log order, so other lines under
        // the same tag do not change the count.
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventRecorder")) {
            if (item.msg.startsWith("recordEvent ")) events.add(item.msg);
        }
        return events;
    }

    @Test
    public void reportEventRecordsTheEventUnderItsName() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("reportApp");
        shadowOf(Looper.getMainLooper()).idle();
        // The reset comes after the idle, so events the launch posted have already been logged and
        // are discarded with the rest.
        ShadowLog.reset(); // the launch's own events
        // Version and group are set after the launch but before the invoke, and they still appear
        // in the record, so they are read when the event is reported.
        host.getFinAppInfo().setAppVersion("2.1.0");
        host.getFinAppInfo().setGroupId("organ-7");

        host.getAppService().getJSEngine().invokeApi("reportEvent",
                "{\"eventId\":\"tap_buy\",\"data\":{\"item\":\"book\",\"timestamp\":1700000000000}}", "1");
        shadowOf(Looper.getMainLooper()).idle();

        List<String> events = recorded();
        assertEquals(1, events.size());
        // The data's timestamp becomes the record's timestamp field, and the applet id and version
        // follow it.
        assertTrue(events.get(0), events.get(0).startsWith("recordEvent AppletCustomEvent(timestamp=1700000000000, applet_id=reportApp, applet_ver=2.1.0,"));
        // The group id set above is recorded under the name organ_id.
        assertTrue(events.get(0), events.get(0).contains("organ_id=organ-7,"));
        // The data fields are kept in their order, and the event id is appended after them as
        // event_name.
        assertTrue(events.get(0), events.get(0).contains("\"item\":\"book\",\"timestamp\":1700000000000,\"event_name\":\"tap_buy\""));
    }

    @Test
    public void anApmErrorIsRecordedAsAJsErrorAndOtherTypesAreNot() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("reportApp");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.reset(); // the launch's own events

        host.getAppService().getJSEngine().invokeApi("reportApmMonitor",
                "{\"eventType\":\"PerfType\",\"eventName\":\"slow\",\"payload\":{}}", "2");
        // Only this ErrorType report is recorded. The PerfType report before it leaves no record
        // line, so the count is 1.
        host.getAppService().getJSEngine().invokeApi("reportApmMonitor",
                "{\"eventType\":\"ErrorType\",\"eventName\":\"NotFound\",\"payload\":{\"code\":404}}", "3");
        shadowOf(Looper.getMainLooper()).idle();

        List<String> events = recorded();
        assertEquals(1, events.size());
        // The error is recorded as js_error and carries the APM event name, here NotFound.
        assertTrue(events.get(0), events.get(0).contains("js_error"));
        assertTrue(events.get(0), events.get(0).contains("NotFound"));
    }
}
