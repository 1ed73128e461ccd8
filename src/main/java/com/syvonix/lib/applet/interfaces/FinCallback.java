/*
 * All three methods are abstract, so an implementation must define success, error and progress,
 * even as empty bodies.
 */
package com.syvonix.lib.applet.interfaces;

/**
 * The result of an asynchronous SDK call: a value, or an error code with its message, and progress
 * on the way.
 */
public interface FinCallback<T> {

    void onSuccess(T result);

    void onError(int code, String error);

    void onProgress(int status, String info);
}
