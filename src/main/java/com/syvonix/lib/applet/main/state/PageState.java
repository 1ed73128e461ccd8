/*
 * Names a launch state for logs; the static helper derives a default name from the runtime class.
 */
package com.syvonix.lib.applet.main.state;

/**
 * One state of an applet's launch (cold start, info fetched, package downloaded, running,
 * closing...), as FinAppletStateManager holds and logs it.
 */
public interface PageState {

    /** The state's name in the launch log. */
    String getName();

    /** The name of [state]: its class's simple name. */
    static String getName(PageState state) {
        // Uses the runtime class, so each subclass gets its own name; an anonymous class gives an
        // empty string.
        return state.getClass().getSimpleName();
    }
}
