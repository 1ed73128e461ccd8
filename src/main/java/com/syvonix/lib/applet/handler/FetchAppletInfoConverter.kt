/*
 * Copies a stored FinApplet field by field into the FetchAppletInfo handed to a local handler,
 * renaming id to appId and fileMd5 to md5 and turning each package into a FetchPackage.
 */
package com.syvonix.lib.applet.handler

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.sdk.model.FetchAppletInfo
import com.syvonix.lib.applet.sdk.model.FetchPackage

/** The local-handler form of a stored applet (for asking the handler for its packages). */
object FetchAppletInfoConverter {
    @JvmStatic
    fun convert(applet: FinApplet): FetchAppletInfo = FetchAppletInfo(
        appId = applet.id,
        name = applet.name,
        version = applet.version,
        sequence = applet.sequence,
        appletType = applet.appletType,
        url = applet.url,
        md5 = applet.fileMd5,
        icon = applet.icon,
        description = applet.description,
        groupId = applet.groupId,
        groupName = applet.groupName,
        frameworkVersion = applet.frameworkVersion,
        projectType = applet.projectType,
        packages = applet.packages?.map {
            // The arguments are positional, so their order must match FetchPackage's constructor;
            // a null package list stays null rather than becoming empty.
            FetchPackage(it.fileMd5, it.fileUrl, it.filename, it.ftpkgUrl, it.ftpkgSha256, it.independent, it.name, it.pages, it.root)
        },
        info = applet.info
    )
}
