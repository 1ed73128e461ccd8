package com.eclipsesource.v8;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for J2V8's V8Object (the forked J2V8 of the applet SDK is not served): a plain key/value
 * object of a runtime. It keeps what is added, so callers can read it back; no JS engine runs.
 */
public class V8Object {

    protected final Map<String, Object> values = new LinkedHashMap<>();
    protected final V8 runtime;
    private boolean released;

    public V8Object(V8 runtime) {
        this.runtime = runtime;
    }

    public V8Object add(String key, int value) {
        values.put(key, value);
        return this;
    }

    public V8Object add(String key, double value) {
        values.put(key, value);
        return this;
    }

    public V8Object add(String key, boolean value) {
        values.put(key, value);
        return this;
    }

    public V8Object add(String key, String value) {
        values.put(key, value);
        return this;
    }

    public V8Object add(String key, V8Object value) {
        values.put(key, value);
        return this;
    }

    /**
     * A key never added gives null here, where J2V8 gives its Undefined object.
     */
    public Object get(String key) {
        return values.get(key);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public V8 getRuntime() {
        return runtime;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
