package com.baidu.speech;

/**
 * Stand-in for the Baidu speech SDK (a jar no registry serves; speech recognition is a host
 * service): a recognizer that hears nothing. "asr.start" reports the start, "asr.stop" or
 * "asr.cancel" ends the session with "asr.finish" and "asr.exit" and no result, as the SDK does
 * when no speech was recognised.
 */
public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
