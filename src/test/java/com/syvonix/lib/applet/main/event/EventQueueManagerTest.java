/*
 * Checks the host's routing queue with events whose handlers record their names and return a fixed
 * result, while postEvent's callback records each answer it gives. A key event whose handler
 * returns WAIT_FOR_SIGNAL holds the queue until cancelEvent is called with that same key.
 */
package com.syvonix.lib.applet.main.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's routing queue runs one event at a time, a key event first, and drops what it must. */
@RunWith(RobolectricTestRunner.class)
public class EventQueueManagerTest {

    /**
     * Names of the events whose handlers ran, in run order.
     */
    private final List<String> ran = new ArrayList<>();
    /**
     * One boolean for each answer the queue gave through postEvent's callback.
     */
    private final List<Boolean> answers = new ArrayList<>();

    private FinAppletApiEvent event(String name, String key, boolean keyEvent, boolean discard,
                                    ApiEventHandler.ApiEventResult result) {
        // The handler ignores the event it is given and returns the fixed result, so each test
        // chooses whether the queue waits or moves on.
        return new FinAppletApiEvent(name, key, keyEvent, discard, e -> {
            ran.add(e.getName());
            return result;
        });
    }

    private void post(EventQueueManager queue, FinAppletApiEvent event) {
        queue.postEvent(event, ok -> {
            answers.add(ok);
            return null;
        });
    }

    @Test
    public void runsKeyEventThenWaitsForItsSignal() {
        EventQueueManager queue = new EventQueueManager();
        post(queue, event("navigateTo", "a", true, false, ApiEventHandler.ApiEventResult.WAIT_FOR_SIGNAL));
        post(queue, event("navigateBack", "b", false, false, ApiEventHandler.ApiEventResult.HANDLE_NEXT_EVENT));
        post(queue, event("redirectTo", "c", false, true, ApiEventHandler.ApiEventResult.HANDLE_NEXT_EVENT));
        post(queue, event("unknownApi", "d", false, false, ApiEventHandler.ApiEventResult.HANDLE_NEXT_EVENT));

        assertEquals(List.of("navigateTo"), ran);
        // Four posts but only two answers, true then false; the queue still reports pending work
        // because the running key event holds it.
        assertEquals(List.of(true, false), answers);
        assertTrue(queue.hasPendingEvents());

        queue.cancelEvent("b"); // only the running event's key counts
        assertEquals(List.of("navigateTo"), ran);
        queue.cancelEvent("a");
        // Releasing key a lets navigateBack run. redirectTo and unknownApi never run, yet the
        // queue ends empty, so they were dropped rather than left waiting.
        assertEquals(List.of("navigateTo", "navigateBack"), ran);
        assertFalse(queue.hasPendingEvents());
    }
}
