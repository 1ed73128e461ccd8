/*
 * Persists entities as one encoded text file each under the app's files directory, at the store
 * prefix, then getDirectory(), then an optional subType folder, then the id. Writes go from
 * serialize (Gson by default) through encodeContent to the file, and reads go from the file
 * through decodeContent to deserialize. getAll and removeById walk the directory tree, so every
 * subType folder is covered. Subclasses supply the directory, the file key, an optional sub key
 * and the parsing, and the public operations are @Synchronized on the store instance.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.utils.CryptoHelper
import com.syvonix.lib.applet.utils.FileUtils2
import com.google.gson.Gson
import java.io.File

/**
 * 本地文件存储
 *
 *   +--- filesDir
 *     +--- root1
 *         +--- directory1
 *               +--- key1_1
 *               +--- key1_2
 *               +--- key2_1
 *         +--- directory2
 *               +--- key1_3
 *               +--- key2_3
 *               +--- key3_3
 *         +--- directory3
 *     +--- root2
 */
abstract class BaseFileStore<T>(private val context: Context) {
    private val gson = gSon
    /**
     * Every path starts with this prefix under context.filesDir, so clear, getAll and the
     * per-entity files all resolve into the same tree.
     */
    protected val root: String by lazy { "/store" }

    abstract fun deserialize(content: String): T

    @Synchronized
    protected fun decodeContent(content: String): String {
        // Text read from disk may or may not carry the header, so it is prefixed when absent and
        // both forms reach decodeContentBySM in the same shape.
        val encryptStr = if (content.startsWith(CRYPTO_SM_HEAD)) {
            content
        } else {
            "$CRYPTO_SM_HEAD$content"
        }

        return CryptoHelper.instance.coreUtil().decodeContentBySM(encryptStr)
    }

    protected fun getGson(): Gson {
        return gson
    }

    @Synchronized
    protected fun encodeContent(content: String): String {
        return CryptoHelper.instance.coreUtil().encodeContentBySM(content)
    }

    /**
     * Missing paths and directories read as null, while errors from decoding or deserialize are
     * not caught and reach the caller.
     */
    private fun readEntity(file: File): T? {
        return if (!file.exists() || file.isDirectory) {
            null
        } else {
            val content = file.readText()
            deserialize(decodeContent(content))
        }
    }

    abstract fun getDirectory(): String

    @Synchronized
    open fun loadById(id: String, subType: String?): T? {
        return readEntity(getFile(id, subType))
    }

    @Synchronized
    open fun getById(id: String): T? {
        return if (id.isEmpty()) null else readEntity(getFile(id))
    }

    @Synchronized
    open fun clear() {
        // Deletes this store's whole directory, subType folders included, and does nothing if the
        // directory is missing.
        val dir = File(context.filesDir, root + getDirectory())
        if (!dir.isDirectory) {
            return
        }
        FileUtils2.delete(dir.absolutePath)
    }

    @Synchronized
    open fun save(entity: T) {
        val file = getFile(getFileKey(entity), getSubKey(entity))
        ensureFile(file)
        file.writeText(encodeContent(serialize(entity)))
    }

    @Synchronized
    open fun getAll(): MutableList<T>? {
        val file = File(context.filesDir, root + getDirectory())
        // Returns null when the directory does not exist, but an empty list when it exists and
        // holds no files.
        if (!file.isDirectory) {
            return null
        }

        val entities = mutableListOf<T>()

        // Recurses into subfolders, so entities saved with a sub key come back together with
        // top-level ones, in listFiles order.
        fun collect(dir: File) {
            dir.listFiles()?.forEach {
                if (it.isDirectory) {
                    collect(it)
                } else {
                    readEntity(it)?.let {
                        entities.add(it)
                    }
                }
            }
        }

        collect(file)

        return entities
    }

    open fun serialize(entity: T): String {
        return gson.toJson(entity)
    }

    abstract fun getFileKey(entity: T): String

    open fun getSubKey(entity: T): String? {
        return null
    }

    protected fun getFile(id: String, subType: String? = null): File {
        val relatedPath = buildPath(id, subType)
        return File(context.filesDir, root + "/" + relatedPath)
    }

    /**
     * Missing parent folders are created first so that createNewFile does not fail, and an
     * existing file is left for the caller to overwrite.
     */
    protected fun ensureFile(file: File) {
        val dir = file.parentFile
        if (dir == null || !dir.exists()) {
            dir?.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
    }

    /**
     * For example, id "a1" with subType "trial" and directory "/applet" gives "/applet/trial/a1",
     * while a null or empty subType puts the file directly in the directory.
     */
    private fun buildPath(id: String, subType: String?): String {
        return if (subType.isNullOrEmpty()) {
            "${getDirectory()}/$id"
        } else {
            "${getDirectory()}/$subType/$id"
        }
    }

    @Synchronized
    open fun removeById(id: String) {
        val dir = File(context.filesDir, root + getDirectory())
        if (!dir.isDirectory) {
            return
        }

        // Walks the directory tree and deletes the files stored under this id
        fun deleteMatching(parent: File) {
            parent.listFiles()?.forEach {
                if (it.isDirectory) {
                    deleteMatching(it)
                } else if (it.name == id) {
                    it.delete()
                }
            }
        }

        deleteMatching(dir)
    }

    companion object {
        private const val CRYPTO_SM_HEAD = "__&SM&__"
    }
}
