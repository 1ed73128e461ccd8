/*
 * Both the whole-archive path and the counted per-package path end here once their work is done;
 * the applet is cached before the shared unzip folder is removed.
 */
package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.utils.FileUtil

/** The end of a preloaded applet's unzip: the applet is recorded in the store and the work folder goes. */
internal class ZipFinishCallback(private val parent: AppletZipUnzipCallback) {

    fun onFinish(subpackages: Boolean) {
        parent.parent.store.cacheApplet(parent.applet)
        FileUtil.deleteFile(parent.parent.unzipDir)
    }
}
