/*
 * Runs as an async job on the package manager. Packages the rule names but that were not found are
 * counted in the tracker first. Then each found package is fetched through the manager, and its
 * success or error is passed on, so the tracker can report once every package has ended.
 */
package com.syvonix.lib.applet.packages

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.ext.AsyncContext
import com.syvonix.lib.applet.rest.model.Package

/** Fetches the packages of a preload rule one by one, telling [tracker] how each ends. */
internal class PreloadDownloadTask(
    private val manager: AppletPackageManager,
    private val notFoundPackages: List<String>,
    private val tracker: PreloadTracker,
    private val packages: List<Package>
) : (AsyncContext<AppletPackageManager>) -> Unit {

    override fun invoke(context: AsyncContext<AppletPackageManager>) {
        if (notFoundPackages.isNotEmpty()) {
            tracker.onNotFound(notFoundPackages.size)
        }
        packages.forEach { pack ->
            manager.getPackage(pack, object : FinCallback<Package> {
                override fun onSuccess(result: Package?) {
                    tracker.onSuccess(pack)
                }

                override fun onError(code: Int, error: String?) {
                    tracker.onError(pack)
                }

                // Progress is ignored; only the end of each fetch counts toward the tracker's
                // total.
                override fun onProgress(status: Int, info: String?) {
                }
            })
        }
    }
}
