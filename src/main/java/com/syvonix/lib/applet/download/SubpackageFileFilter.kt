/*
 * Decides which subpackage files pass the filter, based on the environment version and on whether
 * a package list is given. With packages, .downloading files are rejected, and so are all release
 * or trial files. In the dev environment, files under appId/appVersion are rejected. Without
 * packages, only dev files outside that segment pass.
 */
package com.syvonix.lib.applet.download

import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.rest.model.Package
import java.io.File
import java.io.FileFilter

internal class SubpackageFileFilter(
    private val envVersion: String,
    private val packages: MutableList<Package>?,
    private val devEnv: String,
    private val appId: String,
    private val appVersion: String
) : FileFilter {

    override fun accept(file: File?): Boolean {
        file ?: return false

        val path = file.absolutePath
        if (!packages.isNullOrEmpty()) {
            // 过滤正在下载中的文件
            if (path.endsWith(".downloading")) {
                return false
            }

            if (envVersion == devEnv) {
                // The predicate ignores the item, so with a non-empty list the result is non-null
                // whenever the path contains the segment. For example, appId a1 and version 2
                // reject …/a1/2/x.js.
                val item = packages.find { path.contains("$appId/$appVersion/") }
                if (item != null) {
                    return false
                }
            } else if (envVersion == FinAppletType.RELEASE.value || envVersion == FinAppletType.TRIAL.value) {
                return false
            }
            return true
        } else {
            if (envVersion == devEnv) {
                if (!path.contains("$appId/$appVersion/")) {
                    return true
                }
            }
        }

        return false
    }
}
