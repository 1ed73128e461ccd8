/*
 * Merges concurrent download tasks that share a key. Only the first task for a key runs its
 * request, and later ones wait in the key's list. On success, every waiting task gets the same
 * result and the key is dropped. On failure, the failing task gets the error and the next waiting
 * task is handed on. The cache is changed only under this object's lock, and callbacks run outside
 * it.
 */
package com.syvonix.lib.applet.request.dedup

import com.syvonix.lib.applet.modules.log.FLog

internal object FinRequestManager {

    private val finRequestCache by lazy { HashMap<String, MutableList<DownloadTask<*>>>() }

    /**
     * Given tasks A then B with key k, A finds an empty list and runs request(), while B is only
     * queued.
     */
    fun requestWithoutDuplicate(finRequest: DownloadTask<*>, request: () -> Unit) {
        val key = finRequest.key
        val isFirstRequest: Boolean
        synchronized(this) {
            val requests = finRequestCache[key] ?: mutableListOf<DownloadTask<*>>().also {
                finRequestCache[key] = it
            }
            isFirstRequest = requests.isEmpty()
            requests.add(finRequest)
            FLog.d("FinRequestManager", "requestWithoutDuplicate key:$key, isFirstRequest:$isFirstRequest, requests:$requests")
        }
        // request() runs outside the lock, so starting it does not block other keys.
        if (isFirstRequest) {
            request()
        }
    }

    /**
     * The key is removed under the lock, so a task added after this starts a fresh request. The
     * finishing task is called first, then each waiting task in order, with a pause of
     * threadSleepTime ms after each when it is positive.
     */
    fun <T> onRequestWithoutDuplicateSuccess(finRequest: DownloadTask<T>, t: T, threadSleepTime: Long = 0L) {
        FLog.d("FinRequestManager", "onRequestWithoutDuplicateSuccess finRequest:$finRequest")
        val key = finRequest.key
        var finRequests: MutableList<DownloadTask<*>>? = null
        synchronized(this) {
            finRequests = finRequestCache[key]
            FLog.d("FinRequestManager", "onRequestWithoutDuplicateSuccess finRequests:$finRequests")
            if (!finRequests.isNullOrEmpty()) {
                finRequests?.remove(finRequest)
            }
            finRequestCache.remove(key)
            FLog.d("FinRequestManager", "onRequestWithoutDuplicateSuccess finRequestCache:$finRequestCache")
        }
        finRequest.callback?.onSuccess(t)
        finRequests?.forEach {
            // Unchecked cast: it relies on every task under one key sharing T.
            it as DownloadTask<T>
            it.callback?.onSuccess(t)
            if (threadSleepTime > 0L) {
                try {
                    Thread.sleep(threadSleepTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        finRequests?.clear()
    }

    /**
     * Removes the failing task and reports the error to it. If tasks remain, the key stays cached
     * and the first one left is passed to onNextFinRequest, for example to retry. Without that
     * callback it fails recursively with the same error: for A, B and C, each gets onError in
     * turn, and C's call removes the key.
     */
    fun <T> onRequestWithoutDuplicateFailure(errorCode: Int,
                                             t: String,
                                             finRequest: DownloadTask<T>,
                                             onNextFinRequest: ((DownloadTask<T>) -> Unit)? = null) {
        FLog.d("FinRequestManager", "onRequestWithoutDuplicateFailure finRequest:$finRequest")
        val key = finRequest.key
        var finRequests: MutableList<DownloadTask<*>>?
        var nextFinRequest: DownloadTask<T>? = null
        synchronized(this) {
            finRequests = finRequestCache[key]
            FLog.d("FinRequestManager", "onRequestWithoutDuplicateFailure finRequests:$finRequests")
            if (!finRequests.isNullOrEmpty()) {
                finRequests?.remove(finRequest)
            }
            if (!finRequests.isNullOrEmpty()) {
                nextFinRequest = finRequests?.get(0) as? DownloadTask<T>
                FLog.d("FinRequestManager", "onRequestWithoutDuplicateFailure nextFinRequest:$nextFinRequest")
            } else {
                finRequestCache.remove(key)
            }
        }
        finRequest.callback?.onError(errorCode, t)
        nextFinRequest?.let {
            if (onNextFinRequest != null) {
                onNextFinRequest.invoke(it)
            } else {
                onRequestWithoutDuplicateFailure(errorCode, t, it)
            }
        }
    }

}
