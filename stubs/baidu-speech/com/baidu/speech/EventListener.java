package com.baidu.speech;

/**
 * Stand-in for the Baidu speech SDK (a jar no registry serves; speech recognition is a host
 * service): the listener of a recognizer's events.
 */
public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
