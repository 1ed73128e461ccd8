/*
 * Keeps a list of items in a single file named data, one encoded JSON line per item. saveAll
 * rewrites the whole file and append adds a single line. The remove and replace helpers load the
 * full list, filter it by getKey and write it back, and subclasses parse each line and give each
 * item its key.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import java.io.File

abstract class LineFileStore<T>(context: Context) : BaseFileStore<List<T>>(context) {

    private val dataFileName = "data"

    override fun getFileKey(entity: List<T>): String {
        return dataFileName
    }

    @Synchronized
    open fun saveAll(entity: List<T>) {
        val file = getFile(getFileKey(entity))
        ensureFile(file)
        // Each item is encoded on its own so that lines can be decoded one by one. An empty list
        // writes just a newline, which loadList reads back as an empty list.
        file.writeText(entity.joinToString("\n", transform = {
            encodeContent(serializeLine(it))
        }) + "\n")
    }

    @Synchronized
    open fun append(entity: T) {
        // Appends without reading the file, so duplicate keys are not checked here.
        val file = getFile(dataFileName)
        ensureFile(file)
        val gson = getGson()
        val content = gson.toJson(entity)
        file.appendText(encodeContent(content) + "\n")
    }

    @Synchronized
    open fun clearDataFiles() {
        // Goes through removeById, which deletes every file named data in the directory tree and
        // runs any subclass override of it.
        removeById(dataFileName)
    }

    @Synchronized
    open fun loadAll(): List<T>? {
        return loadList(dataFileName)
    }

    @Synchronized
    open fun loadList(id: String): List<T>? {
        val file = getFile(id)

        // Null means there is no file. Blank lines are skipped, and lines that deserializeLine
        // turns into null are dropped.
        return if (!file.exists()) {
            null
        } else {
            file.readLines().filter {
                it.isNotBlank()
            }.mapNotNull {
                val content = decodeContent(it)
                deserializeLine(content)
            }
        }
    }

    @Synchronized
    fun removeByKey(id: String) {
        val list = loadAll().orEmpty().toMutableList()

        list.removeAll {
            getKey(it) == id
        }

        saveAll(list)
    }

    @Synchronized
    fun saveOrReplace(entity: T) {
        // The old entry with the same key is removed and the new one is added at the end, so a
        // replaced item moves to the last position.
        val list = loadAll().orEmpty().toMutableList()

        list.removeAll {
            getKey(it) == getKey(entity)
        }

        list.add(entity)

        saveAll(list)
    }

    @Synchronized
    fun removeByKeys(entities: List<T>) {
        val list = loadAll().orEmpty().toMutableList()

        list.removeAll {
            entities.map {
                getKey(it)
            }.contains(getKey(it))
        }

        saveAll(list)
    }

    @Synchronized
    fun removeIf(predicate: (item: T) -> Boolean) {
        val list = loadAll().orEmpty().toMutableList()

        list.removeAll(predicate)

        saveAll(list)
    }

    open fun serializeLine(entity: T): String {
        return getGson().toJson(entity)
    }

    abstract fun deserializeLine(content: String): T?

    abstract fun getKey(entity: T): String

    /**
     * These whole-text forms serve the inherited BaseFileStore paths, where the entire content is
     * encoded once rather than line by line.
     */
    override fun deserialize(content: String): List<T> {
        val arr = content.split("\n").filter { it.isNotEmpty() }
        val list = arr.mapNotNull {
            deserializeLine(it)
        }
        return list
    }

    override fun serialize(entity: List<T>): String {
        return entity.joinToString("\n") {
            getGson().toJson(it)
        }
    }
}
