package com.baidu.speech;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu speech SDK (a jar no registry serves; speech recognition is a host
 * service): makes the silent recognizer that EventManager describes.
 */
public final class EventManagerFactory {
    private EventManagerFactory() {
    }

    public static EventManager create(Context context, String name) {
        return new EventManager() {
            private final List<EventListener> listeners = new ArrayList<>();
            private boolean started;

            @Override
            public void registerListener(EventListener listener) {
                listeners.add(listener);
            }

            @Override
            public void unregisterListener(EventListener listener) {
                listeners.remove(listener);
            }

            // Reads neither params nor data, so no setting changes the events; the SDK takes its
            // settings from the params JSON.
            @Override
            public void send(String event, String params, byte[] data, int offset, int length) {
                if ((name + ".start").equals(event)) {
                    started = true;
                    emit(name + ".ready", "{}");
                } else if (started && ((name + ".stop").equals(event) || (name + ".cancel").equals(event))) {
                    started = false;
                    emit(name + ".finish", "{\"error\":0}");
                    emit(name + ".exit", null);
                }
            }

            private void emit(String event, String params) {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onEvent(event, params, null, 0, 0);
                }
            }
        };
    }
}
