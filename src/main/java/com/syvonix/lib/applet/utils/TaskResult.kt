package com.syvonix.lib.applet.utils

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper

/**
 * A [TaskChain] ready to run: its work, what follows success or failure, and what runs after
 * either. execute() starts it and returns the running task (cancel it to drop the result).
 */
@Suppress("DEPRECATION")
class TaskResult<P, R> internal constructor(
    private val param: P,
    private val task: (TaskContext) -> R
) {

    private var onSuccess: ((R) -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null
    private var onFinally: (() -> Unit)? = null

    fun doOnSuccess(action: (R) -> Unit): TaskResult<P, R> {
        onSuccess = action
        return this
    }

    fun doOnError(action: (Throwable) -> Unit): TaskResult<P, R> {
        onError = action
        return this
    }

    fun doFinally(action: () -> Unit): TaskResult<P, R> {
        onFinally = action
        return this
    }

    fun onSuccess(action: (R) -> Unit): TaskResult<P, R> = doOnSuccess(action)

    fun onError(action: (Throwable) -> Unit): TaskResult<P, R> = doOnError(action)

    /** Ties the chain to the applet [host]: a result that comes after the applet closed is dropped. */
    fun attachTo(host: com.syvonix.lib.applet.main.host.Host): TaskResult<P, R> {
        val success = onSuccess
        onSuccess = { if (!host.activity.isFinishing) success?.invoke(it) }
        return this
    }

    fun execute(): AsyncTask<*, *, *> {
        onStartAction?.let { if (Looper.myLooper() == Looper.getMainLooper()) it() else Handler(Looper.getMainLooper()).post(it) }
        return ChainTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private class ChainTask<P, R>(private val chain: TaskResult<P, R>) :
        AsyncTask<Unit, Unit, Result<R>>() {

        private val context = TaskContext(chain.param, this)

        override fun doInBackground(vararg params: Unit?): Result<R> =
            runCatching { chain.task(context) }

        override fun onPostExecute(result: Result<R>) {
            result.fold({ chain.onSuccess?.invoke(it) }, { chain.onError?.invoke(it) })
            chain.onFinally?.invoke()
        }

        override fun onCancelled() {
            chain.onCancel?.invoke()
            chain.onFinally?.invoke()
        }
    }

    private var onCancel: (() -> Unit)? = null

    /** Runs when the started task is cancelled (before [onComplete]). */
    fun onCancel(action: () -> Unit): TaskResult<P, R> {
        onCancel = action
        return this
    }

    fun onComplete(action: () -> Unit): TaskResult<P, R> = doFinally(action)

    fun start(): AsyncTask<*, *, *> = execute()

    // VideoModule's steps: what runs on the UI thread as the work starts, and onFail for onError.
    private var onStartAction: (() -> Unit)? = null

    fun onStart(action: () -> Unit): TaskResult<P, R> {
        onStartAction = action
        return this
    }

    fun onFail(action: (Throwable) -> Unit): TaskResult<P, R> = doOnError(action)
}
