/*
 * Turns a FetchAppletInfo into a FinStoreApp field by field, so a locally handled fetch follows
 * the same path as a store reply. md5 becomes fileMd5 for both the applet and each of its
 * packages, and every other field keeps its name. Any FinStoreApp field not named here takes its
 * default value.
 */
package com.syvonix.lib.applet.core.handler

import com.syvonix.lib.applet.rest.model.FinStoreApp
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.sdk.model.FetchAppletInfo

/** The store form of what a local handler returned, so it goes the way of a store reply. */
fun convertFetchAppletInfo(info: FetchAppletInfo): FinStoreApp = FinStoreApp(
    appId = info.appId,
    name = info.name,
    version = info.version,
    sequence = info.sequence,
    appletType = info.appletType,
    url = info.url,
    fileMd5 = info.md5,
    icon = info.icon,
    description = info.description,
    groupId = info.groupId,
    groupName = info.groupName,
    frameworkVersion = info.frameworkVersion,
    projectType = info.projectType,
    info = info.info,
    packages = info.packages?.map {
        // Each package is mapped in the same way. A null package list stays null rather than
        // becoming an empty list.
        Package(
            name = it.name, root = it.root, filename = it.filename, fileUrl = it.fileUrl, fileMd5 = it.md5,
            ftpkgUrl = it.ftpkgUrl, ftpkgSha256 = it.ftpkgSha256, pages = it.pages, independent = it.independent
        )
    }
)
