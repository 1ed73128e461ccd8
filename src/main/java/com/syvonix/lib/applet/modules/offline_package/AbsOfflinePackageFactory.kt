/*
 * Defines the hook through which the host app supplies offline package archives. The SDK builds
 * the subclass by class name through reflection, then asks it for an archive stream per package. A
 * null stream means the host has no archive for that package.
 */
package com.syvonix.lib.applet.modules.offline_package

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import java.io.InputStream

/**
 * The host app's source of an offline applet's packages (FinAppConfig.offlinePackageFactoryClass
 * names its subclass): it hands over the archive of a package.
 */
abstract class AbsOfflinePackageFactory {

    /** The archive of [pack] of the applet [finAppInfo]; null when the host has none. */
    abstract fun getPackage(context: Context, finAppInfo: FinAppInfo, pack: Package): InputStream?

    companion object {
        // Needs a no-argument constructor. A class that cannot be found or built is logged and
        // gives null; a class that is not a subclass gives null with no log.
        fun createInstance(className: String): AbsOfflinePackageFactory? = try {
            Class.forName(className).getDeclaredConstructor().newInstance() as? AbsOfflinePackageFactory
        } catch (e: Exception) {
            FLog.e("AbsOfflinePackageFactory", "createInstance $className", e)
            null
        }
    }
}
