package com.eclipsesource.v8;

/**
 * Stand-in for the forked J2V8 runtime (host-like: the applet SDK's JS engine, not served). A runtime
 * is its own global object: globals added to it are kept and can be read back; scripts are not run.
 */
public class V8 extends V8Object {

    private final String globalAlias;

    private V8(String globalAlias) {
        super(null);
        this.globalAlias = globalAlias;
    }

    /** The fork's factory: a runtime with the given global alias; the native library path is unused. */
    public static V8 createV8RuntimeForSyvonix(String globalAlias, String nativeLibPath) {
        return new V8(globalAlias);
    }

    @Override
    public V8 getRuntime() {
        return this;
    }

    public String getGlobalAlias() {
        return globalAlias;
    }

    /** The stand-in runs no JavaScript: the script is taken and nothing is run. */
    public void executeVoidScript(String script) {
    }

    /**
     * reportMemoryLeaks is ignored; J2V8's release(true) throws IllegalStateException while
     * objects of the runtime remain unreleased.
     */
    public void release(boolean reportMemoryLeaks) {
        release();
    }
}
