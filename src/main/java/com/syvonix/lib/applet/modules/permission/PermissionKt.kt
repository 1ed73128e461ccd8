/*
 * Asks for runtime permissions through the activity's result registry and reports the outcome to
 * callbacks. The vararg checkPermissions does the work: the builder-style PermissionRequest adds a
 * manifest check in front of it, and the last checkPermissions maps the outcome onto handlers
 * indexed by permission. Each request registers its own launcher and removes it when the answer
 * comes.
 */
package com.syvonix.lib.applet.modules.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Gives each registration its own key, so requests running at the same time do not replace one
 * another's callback.
 */
private val requestSequence = AtomicInteger()

fun Context.isPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Runs [onGranted] once all [permissions] are held, asking the user for the missing ones first.
 * Those the user refuses go to [onDenied]; when the system won't ask again (refused for good),
 * [onDisabledRequest] is told instead.
 */
fun checkPermissions(
    activity: Activity,
    vararg permissions: String,
    onGranted: () -> Unit,
    onDenied: (Array<String>) -> Unit,
    onDisabledRequest: () -> Unit
) {
    // Only permissions not yet held are asked for; if all are held, onGranted runs at once with no
    // prompt.
    val missing = permissions.filterNot { activity.isPermissionGranted(it) }.toTypedArray()
    if (missing.isEmpty()) {
        onGranted()
        return
    }
    // Without the result registry no prompt can be shown, so every missing permission is reported
    // as denied.
    if (activity !is ComponentActivity) {
        onDenied(missing)
        return
    }
    var launcher: ActivityResultLauncher<Array<String>>? = null
    // Registered directly on the registry, with no lifecycle owner, so it can be called at any
    // time and has to be unregistered by hand, which the callback does first.
    launcher = activity.activityResultRegistry.register(
        "fin_permission_" + requestSequence.incrementAndGet(),
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        launcher?.unregister()
        // A permission missing from the result map counts as denied.
        val denied = missing.filter { result[it] != true }.toTypedArray()
        when {
            denied.isEmpty() -> onGranted()
            // If none of the refused permissions would show a rationale, the user is treated as
            // refusing for good. Example: CAMERA granted and RECORD_AUDIO refused with a rationale
            // showing calls onDenied([RECORD_AUDIO]).
            denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> onDisabledRequest()
            else -> onDenied(denied)
        }
    }
    launcher.launch(missing)
}

/** A permission request built step by step: `askForPermissions(...).onGranted {}.onDenied {}.go()`. */
class PermissionRequest internal constructor(private val activity: Activity, private val permissions: Array<out String>) {

    private var granted: (() -> Unit)? = null
    private var denied: ((Array<String>) -> Unit)? = null
    private var disallowed: ((List<String>) -> Unit)? = null

    fun onGranted(action: () -> Unit) = apply { granted = action }

    fun onDenied(action: (Array<String>) -> Unit) = apply { denied = action }

    /** Told of the permissions the host app doesn't declare in its manifest: they can't be asked for. */
    fun onDisallowByApplet(action: (List<String>) -> Unit) = apply { disallowed = action }

    /**
     * If any permission is missing from the manifest, only onDisallowByApplet runs, and the user
     * is not asked for any.
     */
    fun go() {
        val undeclared = permissions.filterNot { isDeclared(it) }
        if (undeclared.isNotEmpty()) {
            disallowed?.invoke(undeclared)
            return
        }
        checkPermissions(activity, *permissions,
            onGranted = { granted?.invoke() },
            onDenied = { denied?.invoke(it) },
            onDisabledRequest = { denied?.invoke(permissions.filterNot { activity.isPermissionGranted(it) }.toTypedArray()) })
    }

    /**
     * Reads the manifest's requested permissions once per permission checked; any lookup failure
     * counts as undeclared.
     */
    private fun isDeclared(permission: String): Boolean = try {
        val info = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
        info.requestedPermissions?.contains(permission) == true
    } catch (e: Exception) {
        false
    }
}

fun Activity.askForPermissions(vararg permissions: String): PermissionRequest = PermissionRequest(this, permissions)

@JvmName("askForPermissionsOf")
fun askForPermissions(activity: Activity, vararg permissions: String): PermissionRequest = PermissionRequest(activity, permissions)

/**
 * Runs [onGranted] once all [permissions] are held. A refused permission runs its own handler of
 * [onDenied] (in the order of [permissions]); when the system won't ask again, [onDisallowed] runs
 * if given, else the handler of the first missing permission.
 */
fun checkPermissions(
    activity: Activity,
    permissions: Array<String>,
    onGranted: () -> Unit,
    onDisallowed: (() -> Unit)?,
    vararg onDenied: () -> Unit
) {
    // Maps a permission to the handler at the same index in onDenied; an unknown or null
    // permission gives index -1 and no handler.
    val handlerOf = { permission: String? -> onDenied.getOrNull(permissions.indexOf(permission)) }
    // Worked out before asking, so it names the first permission missing at the start, even if the
    // user grants it later.
    val firstMissing = permissions.firstOrNull { !activity.isPermissionGranted(it) }
    checkPermissions(activity, *permissions, onGranted = onGranted,
        onDenied = { denied -> handlerOf(denied.firstOrNull())?.invoke() },
        onDisabledRequest = { onDisallowed?.invoke() ?: handlerOf(firstMissing)?.invoke() })
}
