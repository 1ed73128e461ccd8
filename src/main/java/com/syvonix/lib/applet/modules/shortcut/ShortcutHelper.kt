/*
 * Adds a desktop shortcut that reopens an applet at its current page. addShortcut either hands the
 * request to a handler class named in the host config or builds the shortcut itself. It uses the
 * support-library path below API 26 and the platform ShortcutManager from API 26 on. Both built-in
 * paths accept only release applets with a non-blank title, use the cached avatar as the icon,
 * point the shortcut at the URL router activity through a deep link, and show ShortcutHintDialog
 * after the request. The shortcut id is the applet id, so repeated adds for one applet target the
 * same shortcut.
 */
package com.syvonix.lib.applet.modules.shortcut

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.BitmapCompressor
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.shortcut.dialog.ShortcutHintDialog

object ShortcutHelper {
    /**
     * 创建桌面快捷方式
     */
    @JvmStatic
    fun addShortcut(activity: FinAppHomeActivity, appInfo: FinAppInfo, appletCurrentPath: String) {
        // A non-empty handler class name in the host config replaces the built-in behaviour
        // entirely, whatever the API level.
        val handlerClass = activity.getAppletHost().finAppConfig.shortcutHandlerClass
        if (handlerClass.isNullOrEmpty()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                addPinnedShortcutCompat(activity, appInfo, appletCurrentPath)
            } else {
                addPinnedShortcutApi26(activity, appInfo, appletCurrentPath)
            }
        } else {
            // The class is loaded by name and created with its no-argument constructor. If it
            // cannot be found, created or cast to ShortcutHandler, the failure is only logged,
            // shortcutHandler stays null and no shortcut is added.
            var shortcutHandler: ShortcutHandler? = null
            try {
                val clazz = Class.forName(handlerClass)
                shortcutHandler = clazz.newInstance() as ShortcutHandler
            } catch (ex: Exception) {
                FLog.w("ShortcutHelper", null, ex)
            }

            shortcutHandler?.addToDesktop(activity, appInfo, appletCurrentPath)
        }
    }

    @Suppress("DEPRECATION")
    private fun addPinnedShortcutCompat(
        context: Context,
        info: FinAppInfo,
        appletCurrentPath: String
    ) {
        // Only appType "release" continues. A null type or any other value returns silently
        // without creating a shortcut.
        val appType = info.appType ?: return
        if (appType != "release") {
            return
        }

        val appTitle = info.appTitle
        if (appTitle.isNullOrBlank()) {
            return
        }

        // The icon comes from the image loader's disk cache entry for the avatar URL, passed
        // through BitmapCompressor with 100 * 1024 as its limit. If the file is missing or cannot
        // be decoded, icon!! throws, the catch swallows it and the shortcut is built without an
        // icon.
        var iconCompat: IconCompat? = null
        try {
            val imageFilePath =
                ImageLoader.get(context).getDiskCacheFile(info.appAvatar ?: "").absolutePath
            var icon: Bitmap? = BitmapFactory.decodeFile(imageFilePath)
            icon = icon?.let { BitmapCompressor.compressBitmap(it, 100 * 1024) }
            iconCompat = IconCompat.createWithBitmap(icon!!)
        } catch (ex: Exception) {
        }

        val apiServer = info.finStoreConfig.apiServer
        // A null applet id becomes an empty string, which is then used both in the deep link and
        // as the shortcut id.
        val appId = info.appId ?: ""
        val urlScheme = context.getString(R.string.fin_applet_router_url_scheme)
        // The deep link carries the applet id, the current path and the API server, so the router
        // can reopen the same page. The path and API server values are URL-encoded.
        val url = "$urlScheme://applet/appid/$appId?path=${Uri.encode(appletCurrentPath)}&apiServer=${Uri.encode(apiServer)}"

        // The explicit component sends the deep link straight to the router activity by class
        // name, so it is not resolved against other apps' intent filters.
        val intent = Intent().apply {
            component =
                ComponentName(context, "com.syvonix.lib.applet.modules.urlrouter.UrlRouterActivity")
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }

        try {
            val shortcutInfo =
                ShortcutInfoCompat.Builder(context, appId).apply {
                    iconCompat?.let {
                        setIcon(it)
                    }
                }
                    .setIntent(intent)
                    .setLongLabel(appTitle)
                    .setShortLabel(appTitle)
                    .build()

            // ShortcutManagerCompat handles launchers that cannot pin. The hint dialog is shown
            // right after the request, without checking the returned result or waiting for the
            // user's choice.
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null)
            // 提示如何添加到桌面后才显示的快捷方式
            showHintDialog(context, info)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same flow as addPinnedShortcutCompat, but uses the platform Icon and
     * ShortcutInfo types. It also updates an already pinned shortcut instead of sending a second
     * pin request.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun addPinnedShortcutApi26(context: Context, info: FinAppInfo, appletCurrentPath: String) {
        val appType = info.appType ?: return
        if (appType != "release") {
            return
        }

        val appTitle = info.appTitle
        if (appTitle.isNullOrBlank()) {
            return
        }

        var icon: Icon? = null
        try {
            val imageFilePath =
                ImageLoader.get(context).getDiskCacheFile(info.appAvatar ?: "").absolutePath
            var bitmap: Bitmap? = BitmapFactory.decodeFile(imageFilePath)
            bitmap = bitmap?.let { BitmapCompressor.compressBitmap(it, 100 * 1024) }
            icon = Icon.createWithBitmap(bitmap)
        } catch (ex: Exception) {
        }

        val apiServer = info.finStoreConfig.apiServer
        val appId = info.appId ?: ""
        val urlScheme = context.getString(R.string.fin_applet_router_url_scheme)
        val url = "$urlScheme://applet/appid/$appId?path=${Uri.encode(appletCurrentPath)}&apiServer=${Uri.encode(apiServer)}"
        val intent = Intent().apply {
            component =
                ComponentName(context, "com.syvonix.lib.applet.modules.urlrouter.UrlRouterActivity")
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }

        try {
            val shortcutInfo =
                ShortcutInfo.Builder(context, appId).apply {
                    icon?.let {
                        setIcon(it)
                    }
                }
                    .setIntent(intent)
                    .setLongLabel(appTitle)
                    .setShortLabel(appTitle)
                    .build()

            // If the applet id is found among the pinned shortcuts or in the launcher favorites,
            // updateShortcuts refreshes the existing shortcut's icon, labels and intent. Otherwise
            // the system is asked to pin a new one.
            val added = hasPinnedShortcut(context, appId)
            val shortcutManager: ShortcutManager =
                context.getSystemService(ShortcutManager::class.java)
            if (added) {
                val shortcutInfoList: MutableList<ShortcutInfo> = mutableListOf()
                shortcutInfoList.add(shortcutInfo)
                shortcutManager.updateShortcuts(shortcutInfoList)
            } else {
                shortcutManager.requestPinShortcut(shortcutInfo, null)
            }

            // 提示如何添加到桌面后才显示的快捷方式
            showHintDialog(context, info)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks the app's own pinned shortcuts first. Only on a miss does it query the launcher's
     * favorites content provider, matching its title column against the shortcut id.
     */
    private fun hasPinnedShortcut(context: Context, shortcutId: String): Boolean {
        var find = findPinnedShortcut(context, shortcutId) != null
        if (!find) {
            // 未找到时再查询默认启动器的收藏表
            val uriOfDefaultHome = Uri.parse(
                "content://com.android.launcher3.settings/favorites?notify=true"
            )
            // A null cursor counts as zero rows. A SecurityException from a provider that denies
            // access counts as not found, while other exceptions reach the caller's catch block.
            val count = try {
                val cursor = context.contentResolver.query(uriOfDefaultHome, null,
                    "title=?", arrayOf(shortcutId), null)
                val c = cursor?.count ?: 0
                cursor?.close()
                c
            } catch (e: SecurityException) {
                0
            }
            find = count > 0
        }
        return find
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun findPinnedShortcut(context: Context, shortcutId: String): ShortcutInfo? {
        // The runtime check repeats the annotation's API level and returns null below API 25.
        // Otherwise it returns the first pinned shortcut whose id equals shortcutId.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            val shortcutInfoList = shortcutManager.pinnedShortcuts //获取所有快捷方式
            for (shortcut in shortcutInfoList) {
                if (shortcut?.id == shortcutId) {//遍历所有快捷方式，检查是否是要创建的选项
                    return shortcut //找到直接返回
                }
            }
            null
        } else {
            null
        }
    }

    private fun showHintDialog(context: Context, appInfo: FinAppInfo) {
        ShortcutHintDialog(context, appInfo).show()
    }
}
