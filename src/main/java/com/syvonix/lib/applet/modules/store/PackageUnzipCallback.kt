package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.UnzipCallback
import java.io.File

/** One zip package of a preloaded applet unpacked into the source folder: marked there, then counted. */
internal class PackageUnzipCallback(
    private val pkg: Package,
    private val parent: AppletZipUnzipCallback,
    private val ftpkgFlag: Boolean,
    private val zipCountingCallback: ZipCountingCallback,
    private val rootPackageDir: File
) : UnzipCallback {

    override fun onSuccess() {
        File(rootPackageDir, StorageUtil.getUnzipMarkerFileName(pkg, ftpkgFlag)).createNewFile()
        zipCountingCallback()
    }

    override fun onFailure(info: String) {
        zipCountingCallback()
    }
}
