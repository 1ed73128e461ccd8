/*
 * Serves the file APIs in two forms: asynchronous calls answer through an ICallback, while the
 * "Sync" names return their result string directly. Both dispatchers split the names between
 * FileModuleHandler, which handles path-based and saved-file work, and FileSystemApi, which
 * handles descriptor-based calls such as open, read, write, fstat and close. Activity results go
 * to FileModuleHandler only.
 */
package com.syvonix.lib.applet.api.file

import android.content.Intent
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

/** The applet's file calls (the file system manager and the saved-file APIs), handed to [FileModuleHandler]. */
class FileModule(host: Host) : SyncApi(host.activity) {

    private val handler = FileModuleHandler(host.activity, host)
    private val fileSystem = FileSystemApi(host)

    /**
     * Both forms of each call share this list. removeSavedFile, getSavedFileList,
     * getSavedFileInfo, unzip and everything from readZipEntry to readUrlAsData have no Sync form.
     */
    override fun apis(): Array<String> = arrayOf(
        "readFile", "readFileSync", "writeFile", "writeFileSync", "appendFile", "appendFileSync",
        "access", "accessSync", "copyFile", "copyFileSync", "unlink", "unlinkSync",
        "mkdir", "mkdirSync", "rmdir", "rmdirSync", "rename", "renameSync", "readdir", "readdirSync",
        "saveFile", "saveFileSync", "removeSavedFile", "getSavedFileList", "getSavedFileInfo",
        "unzip", "readZipEntry", "getFileInfo", "openDocument", "chooseMessageFile", "readUrlAsData",
        "open", "openSync", "read", "readSync", "write", "writeSync", "fstat", "fstatSync", "close", "closeSync",
        "ftruncate", "ftruncateSync", "truncate", "truncateSync", "stat", "statSync"
    )

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Several handler methods differ in name from the API: access goes to accessFile, copyFile
        // to copyFileAsync, removeSavedFile to removeStoreFile and getFileInfo to getFileDigest.
        // Any unmatched name goes to unsupported along with the callback.
        when (event) {
            "readFile" -> handler.readFile(event, param, callback)
            "writeFile" -> handler.writeFile(event, param, callback)
            "appendFile" -> handler.appendFile(event, param, callback)
            "access" -> handler.accessFile(event, param, callback)
            "copyFile" -> handler.copyFileAsync(event, param, callback)
            "unlink" -> handler.unlink(event, param, callback)
            "mkdir" -> handler.mkdir(event, param, callback)
            "rmdir" -> handler.rmdir(event, param, callback)
            "rename" -> handler.rename(event, param, callback)
            "readdir" -> handler.readDir(event, param, callback)
            "saveFile" -> handler.saveFile(event, param, callback)
            "removeSavedFile" -> handler.removeStoreFile(event, param, callback)
            "getSavedFileList" -> handler.getSavedFileList(callback)
            "getSavedFileInfo" -> handler.getSavedFileInfo(param, callback)
            "unzip" -> handler.unzip(event, param, callback)
            "readZipEntry" -> handler.readZipEntries(event, param, callback)
            "getFileInfo" -> handler.getFileDigest(event, param, callback)
            "openDocument" -> handler.openDocument(param, callback)
            "chooseMessageFile" -> handler.chooseFile(event, param, callback)
            "readUrlAsData" -> handler.readUrlAsData(param, callback)
            "open" -> fileSystem.openAsync(event, param, callback)
            "read" -> fileSystem.readAsync(event, param, callback)
            "write" -> fileSystem.writeAsync(event, param, callback)
            "fstat" -> fileSystem.fstatAsync(event, param, callback)
            "close" -> fileSystem.closeAsync(event, param, callback)
            "ftruncate" -> fileSystem.ftruncateAsync(event, param, callback)
            "truncate" -> fileSystem.truncateAsync(event, param, callback)
            "stat" -> fileSystem.statAsync(event, param, callback)
            else -> handler.unsupported(event, param, callback)
        }
    }

    override fun invoke(event: String, param: JSONObject): String? {
        // Returns the handler's string unchanged, so an unknown name gives null rather than an
        // error string; mkdirSync maps to makeDirSync and renameSync to renameFileSync.
        return when (event) {
            "readFileSync" -> handler.readFileSync(event, param)
            "writeFileSync" -> handler.writeFileSync(event, param)
            "appendFileSync" -> handler.appendFileSync(event, param)
            "accessSync" -> handler.accessFileSync(event, param)
            "copyFileSync" -> handler.copyFileSync(event, param)
            "unlinkSync" -> handler.unlinkSync(event, param)
            "mkdirSync" -> handler.makeDirSync(event, param)
            "rmdirSync" -> handler.rmdirSync(event, param)
            "renameSync" -> handler.renameFileSync(event, param)
            "readdirSync" -> handler.readDirSync(event, param)
            "saveFileSync" -> handler.saveFileSync(event, param)
            "openSync" -> fileSystem.openSync(event, param)
            "readSync" -> fileSystem.readSync(event, param)
            "writeSync" -> fileSystem.writeSync(event, param)
            "fstatSync" -> fileSystem.fstatSync(event, param)
            "closeSync" -> fileSystem.closeSync(event, param)
            "ftruncateSync" -> fileSystem.ftruncateSync(event, param)
            "truncateSync" -> fileSystem.truncateSync(event, param)
            "statSync" -> fileSystem.statSync(event, param)
            else -> null
        }
    }

    /**
     * Every activity result is passed to the handler together with the current callback;
     * FileSystemApi is never given one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        handler.onActivityResult(requestCode, resultCode, data, callback)
    }
}
