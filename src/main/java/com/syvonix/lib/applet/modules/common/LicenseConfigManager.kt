package com.syvonix.lib.applet.modules.common

import android.app.Application
import com.syvonix.lib.applet.client.FinStoreConfig

/** The licence config of one store (held by FinStoreImpl). */
internal class LicenseConfigManager(val application: Application, val finStoreConfig: FinStoreConfig)
