/*
 * Null-safe helpers for numbers, booleans, text and files, message text with the host's word for
 * applets, activity liveness checks, and background tasks on one shared thread pool. runAsync
 * hands each task a weak reference to its receiver, so the task must check it for null before
 * using it.
 */
package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.content.Context
import com.syvonix.lib.applet.modules.log.FLog
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Equal to [other]; a null number equals nothing. */
fun Int?.equalsTo(other: Int): Boolean = this != null && this == other

/** Same as equalsTo. */
fun Int?.isEqualTo(other: Int): Boolean = equalsTo(other)

/**
 * Unlike hasContent, this counts a blank text such as " " as not empty.
 */
fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Boolean?.isTrue(): Boolean = this == true

/**
 * Null counts as not true.
 */
fun Boolean?.isNotTrue(): Boolean = this != true

/** The text, or "" for null. */
fun String?.ignoreNull(): String = this ?: ""

/** The value as text; null is "". */
fun Any?.toNonNullString(): String = this?.toString() ?: ""

/** The text, or [default] when it is null or empty. */
fun String?.orDefault(default: String = ""): String = if (isNullOrEmpty()) default else this

/** The text, or what [default] gives when it is null or empty. */
fun String?.orDefault(default: () -> String): String = if (isNullOrEmpty()) default() else this

/** A message shown to the user, with "小程序"/"mini-app" in the host's own word for applets. */
fun formatMessage(message: String?): String =
    StringUtils2.replaceAppletName(message, com.syvonix.lib.applet.client.FinAppClient.finAppConfig?.appletText)

/** An error message as reported to a callback (see formatMessage). */
fun errorMessageOf(message: String?): String = formatMessage(message)

fun Activity.isFinishingOrDestroyed(): Boolean = isFinishing || isDestroyed

/**
 * A null context counts as finished. A context that is not an activity never does.
 */
fun isFinishingOrDestroyed(context: Context?): Boolean =
    context == null || (context is Activity && context.isFinishingOrDestroyed())

/** What a task started by runAsync gets: a weak reference to the object it was started on. */
class AsyncContext<T>(val weakRef: WeakReference<T>)

/**
 * Created on first use and shared by all tasks. A cached pool starts threads as needed and reuses
 * idle ones.
 */
private val asyncExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

/** Runs [task] on a background thread; a failure is logged, not thrown. */
fun <T> T.runAsync(task: AsyncContext<T>.() -> Unit): Future<Unit> {
    // Only a weak reference is kept, so a pending task doesn't keep its receiver, such as an
    // activity, from being collected.
    val context = AsyncContext(WeakReference(this))
    return asyncExecutor.submit<Unit> {
        try {
            // Errors are caught too, so the Future always finishes normally and get() never
            // rethrows the task's failure.
            context.task()
        } catch (e: Throwable) {
            FLog.e("runAsync", "async task failed", e)
        }
    }
}

/** Same as runAsync. */
fun <T> T.doAsync(task: AsyncContext<T>.() -> Unit): Future<Unit> = runAsync(task)

/** The text, or "" for null. */
fun String?.toSafeString(): String = this ?: ""

/** Whether the text has anything but blanks. */
fun String?.hasContent(): Boolean = !isNullOrBlank()

/** The value, or what [block] gives when it is null. */
inline fun <T> T?.orElse(block: () -> T): T = this ?: block()

/** A page path as the packages list their pages: no leading "/", no query, no ".html". */
fun String?.findPath(): String = com.syvonix.lib.applet.config.AppConfig.getPath(this, true)

/** This message in the SDK's error-message form. */
fun String.toErrorMsg(): String = errorMessageOf(this)

/** A hash as the store compares it (letter case ignored). */
fun String?.normalized(): String? = this?.lowercase()

/**
 * Elements are compared with equals, so a null receiver matches a null element.
 */
fun <T> T.isIn(values: Array<T>): Boolean = values.contains(this)

/** A size or offset the applet passed; a value that is no number is [default]. */
fun Double.toDimension(default: Number): Double = if (isNaN() || isInfinite()) default.toDouble() else this

/** Whether there is no file here: no path, or nothing at it. */
fun java.io.File?.isMissingFile(): Boolean = this == null || !exists()

/**
 * Only null takes the default; a NaN is kept.
 */
fun Float?.orDefault(default: Float): Float = this ?: default
