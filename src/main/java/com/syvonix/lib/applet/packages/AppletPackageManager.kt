/*
 * Finds, fetches and unpacks an applet's code packages into its source directory. A page path is
 * mapped to its package through a page index built on first use. getPackage tries shortcuts first
 * (already loaded, already unzipped), then reuses a verified archive, and downloads one only as a
 * last resort. Unzipping goes through ZipUtils, with name-prefixed config files and marker files.
 * Subpackages load only after the "__APP__" main package, games use their own entry path, and
 * preload rules fetch packages ahead of navigation, while progress codes flow back through the
 * callbacks and become analytics events.
 */
package com.syvonix.lib.applet.packages

import android.app.Activity
import android.text.TextUtils
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.ext.findPath
import com.syvonix.lib.applet.modules.ext.isFinishingOrDestroyed
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.runAsync
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log.logOfflinePackage
import com.syvonix.lib.applet.modules.offline_package.AbsOfflinePackageFactory
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.UnzipListener
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * Bound to one activity and its host. App info, config and paths are read from the host on every
 * access, so a changed app info is seen on the next call.
 */
class AppletPackageManager(internal val activity: Activity, internal val host: Host) {

    companion object {

        /**
         * The name of the config file inside each package archive; unzipPackageSync renames it to
         * a per-package name.
         */
        fun getSubPackageConfigFileName() = "__subPackageConfig.json"

        /**
         * Example: a package named "sub1" gives "sub1_subPackageConfig.json".
         */
        fun Package.getSubPackageConfigJsonFileName() = "${name}_subPackageConfig.json"

        /**
         * Example: a package named "sub1" gives "sub1_appservice.app.js".
         */
        fun Package.getAppServiceAppJSFileName() = "${name}_appservice.app.js"

        // 源码目录中还没有主包或独立分包的解压标记时返回true
        fun isUnzipNeeded(sourceDir: File): Boolean {
            // list() returns null when the directory is missing or unreadable; that case counts as
            // needing an unzip.
            return sourceDir.list()?.none {
                // Only markers whose names contain "__APP__" or "independent" count here; markers
                // from ordinary subpackages are ignored.
                it.startsWith("finUnZippedPackInfo")
                        && (it.contains("__APP__") || it.contains("independent"))
            } ?: true
        }

        // 源码目录中还没有任何分包的解压标记时返回true
        /** The file that lists a package's scripts ("links", "lazyCodes"). */
        fun packageFileName(pack: Package): String = PackageFileNames.getConfigFileName(pack)

        fun appServiceFileName(pack: Package): String = PackageFileNames.getAppServiceFileName(pack)

        /**
         * Returns whatever key was last set through PackageFileNames.setDecryptKey.
         */
        fun encryptionKey(): String = PackageFileNames.getDecryptKey()

        /**
         * As in isUnzipNeeded, a missing or unreadable directory makes list() null and the answer
         * true.
         */
        fun isInitialUnzipNeeded(sourceDir: File): Boolean {
            // Any unzip marker at all, from any package, makes this return false.
            return sourceDir.list()?.none {
                it.startsWith("finUnZippedPackInfo")
            } ?: true
        }
    }

    // 页面所在分包的名字
    private val packagePages = HashMap<String, HashSet<String>>()
    /**
     * Set by parsePackagePages; findPackageByPage checks it, so the page index is built on the
     * first lookup.
     */
    private var packagesParsed = false
    // 是否开启预下载
    private var preDownloadEnabled = false
    /**
     * Chooses which storage mode getPackage checks and reuses: ftpkg archives verified by SHA-256,
     * or zip archives verified by MD5. It changes only through setFtpkgEnabled.
     */
    private var ftpkgEnabled = false

    /**
     * Names of packages whose scripts have started loading, filled by the onPackageJSLoad
     * overloads. These are plain HashSets with no locking of their own.
     */
    private val loadedPackageJSs by lazy { HashSet<String>() }

    /**
     * Names of packages whose scripts finished loading; areAllPackageJSLoadCompleted and
     * isPackageJSLoadCompleted read it.
     */
    private val loadCompletedPackageJSs by lazy { HashSet<String>() }

    /**
     * Inside this class it is only read, by getPackage; its entries come in through the public
     * property.
     */
    val loadedPackageNames by lazy { HashSet<String>() }

    /**
     * Computed on each access and never cached.
     */
    val miniAppDir: File
        get() = getMiniAppSourceDir()

    val appPackage: Package?
        @JvmName("appPackageValue") get() = getAppPackage()

    val frameworkInfo
        get() = appInfo.frameworkInfo

    /**
     * The same as onPackageJSLoad(List), under a distinct name.
     */
    fun onPackageJSLoadBatch(packageNames: List<String>?) = onPackageJSLoad(packageNames)

    /**
     * Created on first use from the class named in the host's config; null when no class is
     * configured.
     */
    internal val localPackageFactory by lazy {
        host.finAppConfig.offlinePackageFactoryClass?.let {
            AbsOfflinePackageFactory.createInstance(it)
        }
    }

    private val appConfig: AppConfig
        get() = host.appConfig

    private val networkManager: FinAppDownloader
        get() = host.getAppletEnvironment().networkManager

    internal val appInfo: FinAppInfo
        get() = host.finAppInfo

    /**
     * Entries may be null, and every loop over them skips the nulls.
     */
    private val packages: List<Package?>?
        get() = appInfo.packages

    /**
     * Synchronized on the manager, like getPackage, and the nested getPackage calls re-enter the
     * same lock.
     */
    @Synchronized
    fun getPackagesForPage(path: String?, callback: FinCallback<List<Package>>, useShowCase: Boolean = false, isSubPackage: Boolean = true) {
        val isGame = appInfo.isGame
        FLog.d("PackageManager", "getPackages path:$path isGame=$isGame")
        // Games ignore the path and always resolve their entry package.
        if (isGame) {
            getGameEntryPackage(callback)
            return
        }
        if (path.isNullOrBlank()) {
            callback.onError(13001, activity.getString(R.string.fin_applet_page_not_found_notice).orDefault())
            return
        }
        val miniAppDir = getMiniAppSourceDir()
        // Without predownload every page is expected to be on disk already, so only the page's
        // directory is checked and the success list is empty.
        if (!preDownloadEnabled) {
            // Example: with predownload off, path "pages/a" succeeds only if <sourceDir>/pages/a
            // exists.
            val rootDir = File(miniAppDir, path)
            if (rootDir.exists()) {
                callback.onSuccess(emptyList())
            } else {
                callback.onError(13001, activity.getString(R.string.fin_applet_page_not_found_notice).orDefault())
            }
            return
        }

        // A showcase path is matched against package name or root; otherwise the path must be one
        // of a package's listed pages.
        val pack = if (useShowCase) findPackageByNameOrRoot(path) else findPackageByPage(path)
        if (pack == null) {
            callback.onError(13001, activity.getString(R.string.fin_applet_page_not_found_notice).orDefault())
            return
        }

        // The main package is recognised by its name alone, and a null independent flag counts as
        // not independent.
        val isAppPackage = isAppPackage(pack)
        val isIndependentPackage = pack.independent ?: false
        FLog.d("PackageManager", "getPackages isAppPackage=$isAppPackage independent=$isIndependentPackage")

        // Handles the single-package case; the success list holds pack itself, not the result
        // passed to onSuccess.
        fun loadPackage() {
            getPackage(pack, object : FinCallback<Package> {
                override fun onSuccess(result: Package?) {
                    val packs = ArrayList<Package>()
                    packs.add(pack)
                    callback.onSuccess(packs)
                }

                override fun onError(code: Int, error: String?) {
                    callback.onError(code, error)
                }

                override fun onProgress(status: Int, info: String?) {
                    callback.onProgress(status, info)
                }
            })
        }

        // The main package and independent packages load on their own; the result list then holds
        // just that package.
        if (isAppPackage || isIndependentPackage) {
            loadPackage()
            return
        }

        // 普通分包需要先加载主包
        val appPack = getAppPackage()
        // A subpackage page in an applet with no "__APP__" package fails as page-not-found.
        if (appPack == null) {
            callback.onError(13001, activity.getString(R.string.fin_applet_page_not_found_notice).orDefault())
            return
        }
        // The main package is fetched first and the subpackage only after it succeeds, so the
        // result list is always ordered main package, then subpackage.
        getPackage(appPack, object : FinCallback<Package> {
            override fun onSuccess(result: Package?) {
                getPackage(pack, object : FinCallback<Package> {
                    override fun onSuccess(result: Package?) {
                        val packs = ArrayList<Package>()
                        packs.add(appPack)
                        packs.add(pack)
                        callback.onSuccess(packs)
                    }

                    override fun onError(code: Int, error: String?) {
                        callback.onError(code, error)
                    }

                    override fun onProgress(status: Int, info: String?) {
                        callback.onProgress(status, info)
                    }
                })
            }

            override fun onError(code: Int, error: String?) {
                callback.onError(code, error)
            }

            override fun onProgress(status: Int, info: String?) {
                callback.onProgress(status, info)
            }
        })
    }

    /**
     * Builds packagePages, which maps a package name to its suffix-free page set, from the app
     * info's packages; each page first goes through appConfig.replacePluginUrl. Packages with a
     * null name or a null page list are left out, and a later package with the same name replaces
     * the earlier one's set.
     */
    private fun parsePackagePages() {
        packages?.let { packages ->
            if (packages.isNotEmpty()) {
                for (pack in packages) {
                    if (pack == null || pack.pages == null) {
                        continue
                    }
                    val pages = HashSet<String>()
                    // Page entries are stored without their .html, .webview.js or .appservice.js
                    // suffix, so "pages/a.html" and "pages/a" both match the key "pages/a".
                    pack.pages?.forEach { page ->
                        val newPage = appConfig.replacePluginUrl(page)
                        // Only one suffix is removed. For example, "pages/a.webview.js" becomes
                        // "pages/a", while "pages/a.js" is kept whole.
                        val fixedFile = when {
                            newPage.endsWith(".html") -> newPage.removeSuffix(".html")
                            newPage.endsWith(".webview.js") -> newPage.removeSuffix(".webview.js")
                            newPage.endsWith(".appservice.js") -> newPage.removeSuffix(".appservice.js")
                            else -> newPage
                        }
                        pages.add(fixedFile)
                    }
                    pack.name?.let {
                        packagePages[it] = pages
                    }
                }
            }
        }
        // The flag is set even when there are no packages, so parsing runs at most once per
        // instance.
        packagesParsed = true
    }

    /**
     * Returns the package whose page set holds the normalized path. When two packages list the
     * same page, the winner follows HashMap iteration order, not the order of the package list.
     */
    fun findPackageByPage(page: String?): Package? {
        // Lookup relies on page.findPath() producing the same suffix-free form stored by
        // parsePackagePages.
        var findPath = page.findPath()
        // A null or blank page, after findPath, finds nothing.
        if (findPath.isBlank()) {
            return null
        }
        if (!packagesParsed) {
            parsePackagePages()
        }
        packagePages.forEach {
            if (it.value.contains(findPath)) {
                packages!!.forEach { pack ->
                    if (pack?.name == it.key) {
                        return pack
                    }
                }
            }
        }
        return null
    }

    /**
     * Used for preload rule entries and showcase paths, which may name a package either by its
     * name or by its root.
     */
    fun findPackageByNameOrRoot(nameOrRoot: String?): Package? {
        if (nameOrRoot.isNullOrBlank()) {
            return null
        }
        // 预加载分包nameOrRoot可能以'/'结尾, 查找分包时需要处理
        var nameOrRootFind = when {
            // A root ending in "/" is also tried as the root without the slash plus "_", so "sub/"
            // is matched against "sub" and "sub_" as well as "sub/".
            nameOrRoot.endsWith("/") ->  "${nameOrRoot.removeSuffix("/")}_"
            else -> nameOrRoot
        }
        FLog.d("PackageManager", "checkPreDownloadSubpackages nameOrRoot : $nameOrRoot ; nameOrRootFind : $nameOrRootFind")
        // Example: "sub/" gives the candidates "sub/" and "sub_", while "sub" gives just "sub".
        return packages?.firstOrNull {
            // The raw value and the adjusted value are both tried against name and root; the first
            // package in list order that matches wins.
            it?.name == nameOrRoot || it?.root == nameOrRoot || it?.name == nameOrRootFind || it?.root == nameOrRootFind
        }
    }

    /**
     * Brings one package to an unzipped state and reports pack itself on success. Local-asset and
     * local applets take their own routes. For all others the checks run in this order: loaded
     * name, ready state for the current mode, then local archive verification, with a download
     * only when the archive is missing or its hash differs.
     */
    @Synchronized
    fun getPackage(pack: Package, callback: FinCallback<Package>) {
        if (appInfo.isLocalAssetsApplet) {
            getLocalPackage(pack, callback)
            return
        }
        if (appInfo.isLocalApplet) {
            loadOfflinePackage(pack, callback)
            return
        }
        // A nameless package fails with 9000 before any cache or disk check.
        if (pack.name.isNullOrEmpty()) {
            callback.onError(9000, activity.getString(R.string.fin_applet_error_code_subpackage_file_not_exist))
            return
        }

        // Names already marked loaded are reported as successful without touching disk or network.
        if (loadedPackageNames.contains(pack.name)) {
            callback.onSuccess(pack)
            return
        }

        // The two storage modes keep separate readiness markers, so only the check matching the
        // current mode may short-circuit the load.
        if (!ftpkgEnabled && isPackageReady(pack)) {
            callback.onSuccess(pack)
            return
        }

        if (ftpkgEnabled && StorageUtil.isFtpkgPackageUnzipped(activity, appInfo, pack)) {
            callback.onSuccess(pack)
            return
        }

        // file is the package's ftpkg archive and archiveDir its zip archive; only the one that
        // matches the current mode is used below.
        val file = getDirOf(pack)
        val archiveDir = getPackageArchiveDir(pack)
        // 本地文件不存在或校验值不一致时需要重新下载
        val needDownload = if (ftpkgEnabled) {
            val exists = file.exists()
            val sha256 = FileUtils2.getFileSha256(file)
            !exists || pack.ftpkgSha256 != sha256
        } else {
            val exists = archiveDir.exists()
            val md5 = FileUtils2.getFileMd5(archiveDir)
            // Example: with ftpkg off, an existing zip whose MD5 matches pack.fileMd5 is unzipped
            // as it is, while a mismatch or a missing file leads to a download.
            !exists || pack.fileMd5 != md5
        }
        FLog.d("PackageManager", "getPackage name:${pack.name} needDownload:$needDownload pack:$pack")
        // pack.name is non-empty here, because the null and empty cases returned above.
        val name = pack.name ?: ""

        // A verified archive skips the download, so progress 101 and 102 are never sent in this
        // case.
        if (!needDownload) {
            if (ftpkgEnabled) {
                unzipFtpkgPackage(pack, file, callback)
            } else {
                unzipPackageSync(pack, archiveDir, callback)
            }
            return
        }

        // Progress codes: 101 download start, 102 download done, 103 unzip start, 104 unzip done;
        // reportSubPackageEvent maps these same codes to analytics events.
        callback.onProgress(101, name)
        networkManager.downloadAppInfo(appInfo, pack, object : FinSimpleCallback<File>() {
            override fun onSuccess(result: File) {
                // The downloaded file's length is appended after "&" so the done event can carry
                // the package size.
                callback.onProgress(102, "$name&${result.length()}")
                // After a download the unzip path is chosen by whether the package has an ftpkg
                // URL, not by the ftpkgEnabled flag used above.
                if (pack.ftpkgUrl.isNotNullOrEmpty()) {
                    unzipFtpkgPackage(pack, result, callback)
                } else {
                    unzipPackageSync(pack, result, callback)
                }
            }

            // A download error ends the request; nothing is unzipped or retried.
            override fun onError(code: Int, error: String?) {
                callback.onError(code, error)
            }

        })
    }

    /**
     * onResult reports true even when some packages failed. An empty list never reaches onResult,
     * because invoke is never called.
     */
    fun getLocalAssetsPackages(packages: List<Package>, onResult: (Boolean, Int, String) -> Unit) {
        val size = packages.size
        // The shared counter and total let PackageFileNames report once all packages have
        // finished, counting errors as finished too.
        val finishedCount = AtomicReference<Int?>(0)
        val packageFileNames = PackageFileNames(finishedCount, size, onResult)

        // Every package is attempted independently; one failure does not stop the others.
        for (pack in packages) {
            getLocalPackage(pack, object : FinCallback<Package> {

                override fun onSuccess(result: Package?) {
                    FLog.d("PackageManager", "getLocalAssetsPackage onSuccess $result")
                    packageFileNames.invoke()
                }

                override fun onError(code: Int, error: String?) {
                    FLog.e("PackageManager", "getLocalAssetsPackage onError $code, $error")
                    packageFileNames.invoke()
                }

                override fun onProgress(status: Int, info: String?) {
                    FLog.d("PackageManager", "getLocalAssetsPackage onProgress $status, $info")
                }
            })
        }
    }

    /**
     * Serves applets bundled in the app's assets. A package that is already unzipped succeeds at
     * once; otherwise the archive is copied from assets if it is absent and then unzipped into the
     * source directory.
     */
    private fun getLocalPackage(pack: Package, callback: FinCallback<Package>) {
        val isReady = isPackageReady(pack)
        if (isReady) {
            callback.onSuccess(pack)
            return
        }

        val archiveDir = getPackageArchiveDir(pack)
        // The zip is copied from the app's assets as "<name>.zip" only when no archive exists yet;
        // a copy failure reports 13020 and skips the unzip.
        if (!archiveDir.exists()) {
            try {
                val fileName = "${pack.name}.zip"
                val open = activity.assets.open(fileName)
                // Example: package "sub1" is read from the asset "sub1.zip" and written to its
                // archive path.
                FileUtils2.writeToFile(open, archiveDir.absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onError(13020, activity.getString(R.string.fin_applet_error_code_get_local_subpackage_file_failed))
                return
            }
        }

        // A freshly copied archive and one already present are unzipped the same way; an existing
        // archive is not compared with any hash here.
        unzipPackageSync(pack, archiveDir, callback)
    }

    /**
     * Turns the progress codes of getPackage and the unzip helpers into analytics events. Other
     * codes, such as the 1 sent by unzipPackageSync, are ignored.
     */
    internal fun reportSubPackageEvent(status: Int, info: String?) {
        // The packageSize parameter is null for the start events, which carry only the package
        // name.
        fun reportEvent(event: String, packageName: String, size: Long? = null) {
            host.getAppletEnvironment().trackEvent(event, packageName, success = true, params = mapOf("packageSize" to size))
        }
        when (status) {
            101 -> reportEvent("download_sub_package_start", info ?: "")
            // Example: info "sub1&2048" reports package "sub1" with packageSize 2048.
            102 -> reportEvent(
                "download_sub_package_done",
                info?.substringBefore("&") ?: "",
                info?.substringAfter("&")?.toLong()
            )
            103 -> reportEvent("unzip_sub_package_start", info ?: "")
            104 -> reportEvent(
                "unzip_sub_package_done",
                info?.substringBefore("&") ?: "",
                info?.substringAfter("&")?.toLong()
            )
        }
    }

    /**
     * Picks the launch page and its package, then loads them on a background task through
     * getPackagesForPage. Local applets return without any callback.
     */
    fun initPackages(callback: FinCallback<List<Package>>?) {
        if (appInfo.isLocalApplet) {
            return
        }

        // 如果没有rootPath，就用主包的第一个页面
        var pathWithoutPrefix = appConfig.rootPath

        val startParams = host.getLaunchContext().startParams
        FLog.d("PackageManager", "initPackages startParams : $startParams")
        // A launch pageURL takes priority over the configured root path.
        if (!startParams?.pageURL.isNullOrBlank()) {
            pathWithoutPrefix = startParams!!.pageURL!!
        }

        // Page keys are stored without a leading "/", so it is removed before lookup.
        pathWithoutPrefix = pathWithoutPrefix.removePrefix("/")

        if (pathWithoutPrefix.isBlank()) {
            // With no path from config or launch params, the first page of the main package
            // becomes the entry page.
            getAppPackage()?.let {
                if (it.pages != null && it.pages!!.isNotEmpty()) {
                    pathWithoutPrefix = it.pages!![0] ?: ""
                }
            }
        }
        FLog.d("PackageManager", "initPackages path : $pathWithoutPrefix")

        // The main package is the default when the path matches no page, so the 13001 error comes
        // only when there is neither a main package nor a match.
        var pack = getAppPackage()
        if (pathWithoutPrefix.isNotBlank()) {
            findPackageByPage(pathWithoutPrefix)?.let {
                pack = it
            }
        }
        FLog.d("PackageManager", "initPackages pack : $pack")
        if (pack == null) {
            callback?.onError(13001, activity.getString(R.string.fin_applet_page_not_found_notice).orDefault())
            return
        }

        // Results are dropped once the activity is finishing or destroyed, so callers never
        // receive callbacks for a dead screen.
        runAsync {
            // The unprefixed page is passed on, not the package found above, so getPackagesForPage
            // does its own lookup.
            getPackagesForPage(pathWithoutPrefix, callback = object : FinCallback<List<Package>> {
                override fun onSuccess(result: List<Package>) {
                    FLog.d("PackageManager", "initPackages getPackages onSuccess")
                    if (activity.isFinishingOrDestroyed()) return
                    callback?.onSuccess(result)
                }

                override fun onError(code: Int, error: String?) {
                    if (activity.isFinishingOrDestroyed()) return
                    callback?.onError(code, error)
                }

                override fun onProgress(status: Int, info: String?) {
                    if (activity.isFinishingOrDestroyed()) return
                    callback?.onProgress(status, info)
                    // Progress is forwarded to analytics as well as to the caller.
                    reportSubPackageEvent(status, info)
                }

            })
        }
    }

    /**
     * OfflineLoader gets both the wrapping OfflineLoadCallback and the caller's callback, and the
     * missing-factory error goes through the wrapper.
     */
    private fun loadOfflinePackage(pack: Package, callback: FinCallback<Package>) {
        val loaderCallback = OfflineLoadCallback(this, callback)
        val loader = OfflineLoader(this, pack, loaderCallback, callback)

        logOfflinePackage("尝试获取分包：${pack.filename}")
        // Local applets reuse an unzipped package first, then an existing archive, and only then
        // ask the host app's package factory.
        val isReady = isPackageReady(pack)
        if (isReady) {
            logOfflinePackage("分包文件解压后的目录及相关文件已存在，开始加载")
            callback.onSuccess(pack)
            return
        }
        logOfflinePackage("分包文件解压后的目录及相关文件不存在，开始检查分包文件")
        val archiveDir = getPackageArchiveDir(pack)
        // As in getLocalPackage, an existing archive is unzipped without a hash comparison.
        val exists = archiveDir.exists()
        if (exists) {
            logOfflinePackage("分包文件已存在，开始解压并加载")
            unzipPackageSync(pack, archiveDir, callback)
            return
        }
        logOfflinePackage("分包文件不存在，开始从宿主应用获取")
        if (localPackageFactory == null) {
            logOfflinePackage("宿主应用分包工厂类实例化失败，错误")
            loaderCallback.onError(13018, activity.getString(R.string.fin_applet_error_code_no_package_factory))
            return
        }
        // The loader receives the zip archive path that was checked just above.
        loader.load(archiveDir)
    }

    /**
     * Finds a game's "__APP__" entry package and makes it ready. An unzipped ftpkg package, or a
     * verified zip that is already unzipped, returns at once, and a verified zip that is not yet
     * unzipped is unzipped. Anything else is deleted and downloaded again into a cleared source
     * directory.
     */
    private fun getGameEntryPackage(callback: FinCallback<List<Package>>) {
        if (!appInfo.isGame) {
            return
        }
        // Read once into a local, because the property re-reads appInfo on every access.
        val packages = packages
        if (packages.isNullOrEmpty()) {
            callback.onError(13001, activity.getString(R.string.fin_applet_page_not_found_notice).orDefault())
            return
        }
        // An AtomicReference, so the found package can be shared with GameUnzipCallback and
        // GameDownloadCallback.
        val mainPkg = AtomicReference<Package?>(null)
        val startParams = host.getLaunchContext().startParams
        FLog.d("PackageManager", "getGameEntryPackage startParams=$startParams")
        // Both branches pick the first "__APP__" package; the launch page URL is only logged.
        if (startParams == null) {
            // Without launch params the entry package is looked up by the "__APP__" name.
            mainPkg.set(packages.firstOrNull { it?.name == "__APP__" })
        } else {
            val path = startParams.pageURL
            FLog.d("PackageManager", "getGameEntryPackage path=$path packages.size=${packages.size}")
            for (pkg in packages) {
                if (pkg == null) {
                    continue
                }
                FLog.d("PackageManager", "getGameEntryPackage pkg=$pkg")
                if (pkg.name == "__APP__") {
                    mainPkg.set(pkg)
                    // break stops at the first match, as firstOrNull does in the other branch.
                    break
                }
            }
        }
        FLog.d("PackageManager", "getGameEntryPackage mainPkg=${mainPkg.get()}")
        val entryPkg = mainPkg.get()
        if (entryPkg == null) {
            // The returned value is the Unit from onError, so this line only reports and stops.
            return callback.onError(-3, activity.getString(R.string.fin_game_no_entry_package))
        }

        // Whether the entry package is ftpkg depends on its ftpkgUrl, not on ftpkgEnabled.
        val isFtpkg = entryPkg.ftpkgUrl.isNotNullOrEmpty()
        // An ftpkg entry package already unpacked is returned without touching the source
        // directory.
        if (isFtpkg && StorageUtil.isFtpkgPackageUnzipped(activity, appInfo, entryPkg)) {
            AppletAnalytics.onEntryPackageReady()
            return callback.onSuccess(listOf(entryPkg))
        }
        val archiveDir = StorageUtil.getArchiveDir(activity, appInfo)
        // The archive is named by the package's filename field, unlike getPackageFile, which
        // builds the name plus an extension.
        val archiveFile = File(archiveDir, entryPkg.filename!!)

        val rootDirPath = appConfig.getMiniAppSourcePath(activity)
        val rootDir = File(rootDirPath)
        // A zip archive is reused only when its MD5 still matches the package; otherwise any old
        // file is removed and the package downloaded again.
        if (!isFtpkg && archiveFile.exists() && entryPkg.fileMd5 == FileUtils2.getFileMd5(archiveFile)) {
            // 存在就不再重复解压
            if (StorageUtil.isPackageUnzipped(activity, appInfo, entryPkg)) {
                callback.onSuccess(listOf(entryPkg))
            } else {
                // The zip is unpacked straight into the source directory with no renames or
                // exclusions, unlike in unzipPackageSync.
                unzipFilePackage(entryPkg, archiveFile, rootDir, null, null, GameUnzipCallback(callback, mainPkg))
            }
            return
        }
        if (archiveFile.exists()) {
            archiveFile.delete()
        }
        // The whole source directory is removed before the download, so any other packages
        // unzipped there have to be unpacked again.
        rootDir.deleteRecursively()
        networkManager.downloadAppInfo(appInfo, entryPkg, GameDownloadCallback(this, mainPkg, callback, rootDir))
    }

    /**
     * The common unzip step. It sends 103, then unzips archiveFile into rootDir with the package
     * password, renaming entries per outName and skipping excludes. On success it writes the
     * package's marker and sends 104 before onSuccess(null); a failure gives 13005.
     */
    internal fun unzipFilePackage(pack: Package, archiveFile: File, rootDir: File, outName: Map<String, String>?, excludes: List<String>?, callback: FinCallback<Any?>) {
        val packName = pack.name ?: ""
        // 103 is sent before unzipping starts and carries only the package name.
        callback.onProgress(103, packName)
        ZipUtils.unzip(archiveFile.absolutePath, rootDir.absolutePath, pack.password.orDefault(MD5Utils.getMD5String("miniprogram" + appInfo.appId)), outName, excludes, object : UnzipListener() {
            // The password falls back to the MD5 of "miniprogram" plus the app id when the package
            // carries none, so archives without their own password are opened with a per-app key.
            override fun onSuccess() {
                FLog.d("PackageManager", "unzipFile onSuccess ${archiveFile.name}")
                // The marker file is created only after a successful unzip; isUnzipNeeded and
                // isInitialUnzipNeeded look for these markers to decide which shared files can be
                // skipped on later unzips.
                File(rootDir, StorageUtil.getUnzipMarkerFileName(pack, false)).createNewFile()
                // The info string is "name&archiveLength"; reportSubPackageEvent splits it on "&"
                // and parses the part after it as the package size.
                callback.onProgress(104, "$packName&${archiveFile.length()}")
                callback.onSuccess(null)
            }

            override fun onFailure(error: String?) {
                FLog.d("PackageManager", "unzipFile onFailure ${archiveFile.name} : $error")
                callback.onError(13005, activity.getString(R.string.fin_applet_error_code_subpackage_unzip_failed))
            }
        })
    }

    /**
     * Unpacks an ftpkg archive into the package's own directory rather than the shared source
     * directory. The result is recorded with StorageUtil.markFtpkgPackageUnzipped rather than a
     * marker file in the source directory.
     */
    internal fun unzipFtpkgPackage(pack: Package, archiveFile: File, callback: FinCallback<Package>) {
        callback.onProgress(103, "unzipFtpkgPackageAsyncWithoutDuplicate start")
        val packName = pack.name
        val destination = getPackageDir(packName)
        val fname = archiveFile.name
        ZipUtils.unzipFtpkg(archiveFile.absolutePath, destination.absolutePath, object : UnzipListener() {
            override fun onSuccess() {
                FLog.d("PackageManager", "unzip ftpkg.z onSuccess $fname")
                StorageUtil.markFtpkgPackageUnzipped(activity, appInfo, pack)
                callback.onProgress(104, "$packName&${archiveFile.length()}")
                callback.onSuccess(pack)
            }

            override fun onFailure(error: String?) {
                FLog.d("PackageManager", "unzip ftpkg.z onFailure $fname : $error")
                callback.onError(13005, activity.getString(R.string.fin_applet_error_code_subpackage_unzip_failed))
            }
        })

    }

    /**
     * An empty or null list returns false, never true.
     */
    fun areAllPackageJSLoadCompleted(packageNames: List<String>?): Boolean {
        if (packageNames.isNullOrEmpty()) {
            return false
        }
        // True only when every listed name has completed; order and duplicates in the list make no
        // difference.
        return loadCompletedPackageJSs.containsAll(packageNames)
    }

    fun onPackageJSLoadCompleted(packageNames: List<String>?) {
        if (packageNames.isNullOrEmpty()) {
            return
        }

        // addAll returns true only if at least one name was new, so the log is written only on
        // change.
        if (loadCompletedPackageJSs.addAll(packageNames)) {
            FLog.d("PackageManager", "onPackageJSLoadCompleted $loadCompletedPackageJSs")
        }
    }

    /**
     * A null or blank name is ignored, and a repeated name leaves the set unchanged and writes no
     * log.
     */
    fun onPackageJSLoad(packageName: String?) {
        packageName ?: return
        if (packageName.isBlank()) {
            return
        }
        if (loadedPackageJSs.add(packageName)) {
            FLog.d("PackageManager", "onPackageJSLoad $loadedPackageJSs")
        }
    }

    fun onPackageJSLoad(packageNames: List<String>?) {
        if (packageNames.isNullOrEmpty()) {
            return
        }
        if (loadedPackageJSs.addAll(packageNames)) {
            FLog.d("PackageManager", "onPackageJSLoad $loadedPackageJSs")
        }
    }

    /**
     * info picks whose archive directory is used; null falls back to this manager's applet.
     */
    fun getPackageFile(pack: Package, info: FinAppInfo?): File {
        val archiveDir = StorageUtil.getArchiveDir(activity, info ?: appInfo)
        // The archive extension is "ftpkg.z" when the package has an ftpkg URL and "zip"
        // otherwise, e.g. "sub1.ftpkg.z" or "sub1.zip".
        val fname = if (pack.ftpkgUrl.isNotNullOrEmpty()) "ftpkg.z" else "zip"
        return File(archiveDir, "${pack.name}.$fname")
    }

    /**
     * A missing framework version becomes "0.0.0" for the stream-load path, while the other
     * directory helpers pass the version through unchanged.
     */
    fun getStreamLoadDir(): File {
        val frameworkVersion = appInfo.frameworkVersion
        return StorageUtil.getStreamLoadDir(activity, appInfo.finStoreConfig.storeName,
                if (TextUtils.isEmpty(frameworkVersion)) "0.0.0" else frameworkVersion,
                appInfo.appId)
    }

    fun getPackageDir(packName: String?): File {
        return StorageUtil.getMiniAppPackageDir(activity, appInfo.finStoreConfig.storeName, appInfo.frameworkVersion, appInfo.appId, packName)
    }

    /**
     * The shared directory used by unzipPackageSync and by the page checks in getPackagesForPage.
     */
    fun getMiniAppSourceDir(): File {
        return StorageUtil.getMiniAppSourceDir(activity, appInfo.finStoreConfig.storeName, appInfo.frameworkVersion, appInfo.appId)
    }

    /**
     * Returns a package's ftpkg archive file; info lets another app info be used.
     */
    private fun getDirOf(pack: Package, info: FinAppInfo? = null): File {
        return StorageUtil.getPackageArchiveFtpkgFile(activity, info ?: this.appInfo, pack)
    }

    private fun getPackageArchiveDir(pack: Package, info: FinAppInfo? = null): File {
        return StorageUtil.getPackageArchiveFile(activity, info ?: this.appInfo, pack)
    }

    /**
     * Sends progress 1 first, then decides from the markers already in the source directory which
     * shared files to skip. The result goes to LocalUnzipCallback along with the package and the
     * archive.
     */
    internal fun unzipPackageSync(pack: Package, archiveDir: File, callback: FinCallback<Package>) {
        callback.onProgress(1, "unzipPackageSyncWithoutDuplicate start")

        // 已解压过的公共文件不再重复解压
        val ignoreFiles = ArrayList<String>()
        // The exclusions are decided before this package's own marker exists, so the first package
        // unzipped into an empty source directory gets every shared file.
        val rootDir = getMiniAppSourceDir()
        // Once any package has been unzipped into the source dir, the shared view HTML files are
        // already present and are excluded from this unzip.
        if (!isInitialUnzipNeeded(rootDir)) {
            ignoreFiles.add("view-lazy.html")
            ignoreFiles.add("view.html")
        }
        // The shared app-level scripts are excluded only once the main package or an independent
        // package has been unzipped, since those are the packages that put them there.
        if (!isUnzipNeeded(rootDir)) {
            ignoreFiles.add("common.app.js")
            ignoreFiles.add("pageframe.js")
            ignoreFiles.add("webview.app.js")
        }

        // Each package's config json and appservice.app.js are renamed to name-prefixed files, so
        // unzipping several packages into one source dir does not overwrite one package's copy
        // with another's.
        unzipFilePackage(pack, archiveDir, rootDir, mapOf(
                "__subPackageConfig.json" to pack.getSubPackageConfigJsonFileName(),
                "appservice.app.js" to pack.getAppServiceAppJSFileName()
        ), ignoreFiles, LocalUnzipCallback(callback, pack, archiveDir))
    }

    /**
     * Loads the game subpackage whose root equals moduleName and returns at once how it is being
     * obtained; the File arrives through callback. If several packages share the root, each is
     * handled and the last one sets the returned info.
     */
    fun loadModulePackage(moduleName: String, callback: FinCallback<File>): GameSubpackageTaskInfo {
        val unzipCallback = UnzipCallback(this, callback)
        // The task info starts as from=0, meaning no package with this root was found.
        val taskInfo = AtomicReference<GameSubpackageTaskInfo?>(GameSubpackageTaskInfo(0, 0))
        packages?.forEach { pkg ->
            if (pkg != null && pkg.root == moduleName) {
                // Game subpackages unzip into the applet source path from appConfig, the same root
                // the game entry package uses.
                val archiveDir = StorageUtil.getArchiveDir(activity, appInfo)
                val archiveFile = File(archiveDir, pkg.filename!!)
                val rootDirPath = appConfig.getMiniAppSourcePath(activity)
                val rootDir = File(rootDirPath)

                val packageDir = getPackageDir(pkg.name)
                // An ftpkg package whose directory already exists is returned directly with from=1
                // and size 0.
                if (pkg.ftpkgUrl.isNotNullOrEmpty() && packageDir.exists()) {
                    // The callback runs synchronously here, before loadModulePackage returns its
                    // info.
                    callback.onSuccess(packageDir)
                    taskInfo.set(GameSubpackageTaskInfo(1, 0))
                    return@forEach
                }

                // An existing zip archive is unzipped locally; from=1 and its length is reported,
                // truncated to Int.
                if (archiveFile.exists() && pkg.ftpkgUrl.isNullOrEmpty()) {
                    unzipCallback.unzip(pkg, archiveFile, rootDir)
                    taskInfo.set(GameSubpackageTaskInfo(1, archiveFile.length().toInt()))
                    return@forEach
                }

                networkManager.downloadAppInfo(appInfo, pkg, PackageDownloadCallback(pkg, rootDir, this, moduleName, callback, taskInfo, unzipCallback))
                // from=2 means a download was started and the result arrives through the callback
                // later.
                taskInfo.set(GameSubpackageTaskInfo(2, 0))
            }
        }
        // The reference never holds null here, so the cast only narrows the type.
        return taskInfo.get() as GameSubpackageTaskInfo
    }

    /**
     * Runs the preload rule of a page: it looks up the listed packages, reports the rule, checks
     * the network, and then downloads in the background. PreloadTracker collects the results
     * against the full requested count.
     */
    fun checkPreDownloadSubpackages(page: String?) {
        FLog.d("PackageManager", "checkPreDownloadSubpackages $page")
        if (!preDownloadEnabled) {
            return
        }

        val ruleItem = appConfig.getPreloadRuleItem(page)
        FLog.d("PackageManager", "checkPreDownloadSubpackages preloadRuleItem : $ruleItem")
        if (ruleItem == null) {
            return
        }

        val packageNames = ruleItem.packages
        FLog.d("PackageManager", "checkPreDownloadSubpackages packages : $packageNames")
        // Rules with no package list produce no report and no downloads.
        if (packageNames == null || packageNames.isEmpty()) {
            return
        }

        val preloadReporter = PreloadReporter(this)
        // The report uses the rule's raw names joined by ", ", before any lookup or network check.
        preloadReporter.report(ruleItem.packages.joinToString())

        val notFoundPackages = ArrayList<String>()
        val preDownloadPackages = ArrayList<Package>()
        // Example: names ["sub1", "missing"] give one package to download and "missing" in
        // notFoundPackages, while totalCount stays 2.
        for (name in packageNames) {
            val pack = findPackageByNameOrRoot(name)
            if (pack == null) {
                // Names that match no package are kept and passed to the download task rather than
                // silently dropped.
                notFoundPackages.add(name)
            }
            if (pack != null) {
                preDownloadPackages.add(pack)
            }
        }

        FLog.d("PackageManager", "checkPreDownloadSubpackages preDownloadPackages : $preDownloadPackages")
        // A rule requiring "wifi" is abandoned on any other network type, and the mismatch is
        // reported with the current type name or "none".
        if (ruleItem.network == "wifi" && !NetworkUtils.isWifi(activity)) {
            FLog.d("PackageManager", "checkPreDownloadSubpackages current network is not WiFi")
            preloadReporter.report("fail: network type does not match, '${NetworkUtils.getNetworkTypeName(activity) ?: "none"}' !== 'wifi'")
            return
        }

        // The total counts every requested name, including ones that matched no package.
        val totalCount = packageNames.size
        val successPackages = ArrayList<Package>()
        val errorPackages = ArrayList<Package>()
        val preloadTracker = PreloadTracker(this,
                successPackages, errorPackages, totalCount, packageNames, preloadReporter)
        val preloadDownloadTask = PreloadDownloadTask(this,
                notFoundPackages, preloadTracker, preDownloadPackages)
        runAsync(task = preloadDownloadTask)
    }

    fun setFtpkgEnabled(enabled: Boolean) {
        ftpkgEnabled = enabled
    }

    /**
     * Used for zip packages and for local and asset applets; ftpkg packages are checked with
     * StorageUtil.isFtpkgPackageUnzipped instead.
     */
    fun isPackageReady(pack: Package): Boolean {
        return StorageUtil.isPackageUnzipped(activity, appInfo, pack)
    }

    fun isPackageJSLoadCompleted(packageName: String?): Boolean {
        if (packageName.isNullOrBlank()) {
            return false
        }

        return loadCompletedPackageJSs.contains(packageName)
    }

    fun isAppPackage(pack: Package): Boolean {
        // The main package is identified only by the fixed name "__APP__".
        return pack.name == "__APP__"
    }

    /**
     * The first "__APP__" entry in list order; null when packages is null or contains none.
     */
    fun getAppPackage(): Package? {
        return packages?.firstOrNull { it != null && isAppPackage(it) }
    }

    // from: 0 未找到对应分包, 1 使用本地文件, 2 需要下载
    /**
     * Counts the packages of [getLocalAssetsPackages] as each one ends, and reports once all have;
     * its companion names the files of a package.
     */
    class PackageFileNames(
        private val finishedCount: AtomicReference<Int?>,
        private val size: Int,
        private val onResult: (Boolean, Int, String) -> Unit
    ) {
        /**
         * updateAndGet makes the increment atomic, so at most one invoke sees count equal to size;
         * a null value counts as 0.
         */
        operator fun invoke() {
            val count = finishedCount.updateAndGet { (it ?: 0) + 1 } ?: 0
            if (count == size) {
                onResult(true, 0, "")
            }
        }

        companion object {
            /** The key the files of an encrypted applet are decrypted with (set as it launches). */
            @Volatile
            private var decryptKey: String = ""

            /**
             * Reads the volatile field, so a key set through setDecryptKey on another thread is
             * seen at once.
             */
            fun getDecryptKey(): String = decryptKey

            fun setDecryptKey(key: String) {
                decryptKey = key
            }

            fun getConfigFileName(pack: Package): String = pack.getSubPackageConfigJsonFileName()

            fun getAppServiceFileName(pack: Package): String = pack.getAppServiceAppJSFileName()
        }
    }

    /**
     * localZipSize is the reused zip's length, truncated to Int, when loadModulePackage sets from
     * to 1 with a zip archive; in every other case it sets 0.
     */
    data class GameSubpackageTaskInfo(var from: Int, var localZipSize: Int) {
        companion object
    }

    fun isPreDownloadEnabled() = preDownloadEnabled

    /**
     * Off by default. While it is off, getPackagesForPage only checks page folders and
     * checkPreDownloadSubpackages does nothing.
     */
    fun setPreDownloadEnabled(enable: Boolean) {
        preDownloadEnabled = enable
    }

}
