/*
 * Hosts an activity web page in a WebView and answers its JavaScript bridge requests for user
 * info, login, sharing and file uploads. initData sets up the WebView and loads newEntity's url,
 * and the bridge object registered as "android" records each request's callback id in
 * curCallBackId before starting a login screen, picker, recorder or permission prompt. Results
 * come back through onActivityResult or picker and recorder callbacks, and every upload path ends
 * in upLoadFile or userCancelUpload, which reply to the page with sendResponse under that stored
 * id. Because only one id is held, a second bridge request started before the first finishes takes
 * over the reply. Plain page file inputs use a separate route through onShowFileChooser and
 * mUploadCallbackAboveL.
 */
package com.fenvinia.news.epai

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lorronex.code.utils.LoadingDialogUtils
import com.lorronex.code.utils.StatusBarUtil
import com.fenvinia.common.base.Constant
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.EventFactory
import com.fenvinia.common.util.IOSActionSheet
import com.fenvinia.common.util.ImageFileCompressEngine
import com.fenvinia.common.util.PermissionUtil
import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.common.util.RxDataStoreUtil
import com.fenvinia.common.util.SpKeys
import com.fenvinia.network.entity.HdtCallbackValue
import com.fenvinia.network.entity.HdtFileLimit
import com.fenvinia.network.entity.HdtFileResp
import com.fenvinia.network.entity.HttpCallBack
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.base.BaseDetailFragment
import com.fenvinia.news.databinding.ActivityActivityDetailBinding
import com.fenvinia.news.manager.WebViewManager
import com.fenvinia.news.model.HDShareInfo
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.network.entity.ReportData
import com.fenvinia.news.utils.AliQuVideoUtils
import com.fenvinia.news.utils.DialogUtils
import com.fenvinia.news.utils.GlideEngine
import com.fenvinia.news.utils.WebJsInterface
import com.fenvinia.news.utils.bridge.MainJavascrotInterface
import com.fenvinia.news.viewmodel.EPaiViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Detail screen for an activity entry, backed by EPaiViewModel for uploads and by the inherited
 * newEntity for the title, url and share data.
 */
class ActivityDetailFragment : BaseDetailFragment<ActivityActivityDetailBinding, EPaiViewModel>() {

    var aliQuVideoUtils: AliQuVideoUtils? = null
    /**
     * Parsed from the JSON of the latest video, audio or file request. A file picked under
     * SELECT_FILE_USER is checked against its limitType before upload.
     */
    var fileLimit: HdtFileLimit? = null
    /**
     * Callback that the WebView passes to onShowFileChooser. It is kept until the SELECT_FILE
     * result arrives and is answered with the picked Uri, or with null when nothing was picked.
     */
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Request codes. onActivityResult dispatches on the request code alone, so this value,
     * JS_LOGIN_RESULT, CODE_REQUEST, MUSIC_REQUEST_OK, SELECT_FILE and SELECT_FILE_USER must all
     * differ.
     */
    private val HDT_LOGIN_RESULT = 1
    private val JS_LOGIN_RESULT = 2
    /**
     * Callback id of the bridge request that is waiting for an answer. Every reply (user info,
     * upload result or cancel) is sent under whatever id is stored here when the reply goes out.
     */
    private var curCallBackId = ""

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.activity_activity_detail
    }

    override fun initVariableId(): Int {
        return BR.vModel
    }

    /**
     * initWebView runs before loadUrl so that the clients and the bridge object are in place
     * before the page starts loading and calling into the app.
     */
    override fun initData() {
        super.initData()

        initWebView()
        StatusBarUtil.setTranslucentStatus(activity)
        binding.viewTopBar.topTitle.text = newEntity.title
        binding.webView.loadUrl(newEntity.url)

        binding.viewTopBar.imgRightMore.visibility = View.VISIBLE

        // The share dialog reads shareUrl, so the page url is copied into it on every tap before
        // the dialog opens.
        binding.viewTopBar.imgRightMore.setOnClickListener {
            newEntity.shareUrl = newEntity.url
            DialogUtils.getITEM().showShareDialog(activity as FragmentActivity, newEntity)
        }

        binding.viewTopBar.imgBack.setOnClickListener{
            activity?.finish()
        }

        aliQuVideoUtils = AliQuVideoUtils(requireActivity())
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    @SuppressLint("JavascriptInterface", "SourceLockedOrientationActivity")
    private fun initWebView() {
        WebViewManager.init(activity, binding.webView)

        val settings = binding.webView.settings
        //设置字体默认缩放大小
        settings.textZoom = 100
        // WebViewClient with no overrides, so the WebView loads links itself instead of handing
        // them to another app.
        binding.webView.webViewClient = MyWebView

        binding.webView.webChromeClient = MyWebChromeClient

        // Bridge that routes page calls to the handlers below. Each handler returns null and
        // answers later, if at all, through a callback id.
        val mainJavascrotInterface =
            MainJavascrotInterface(
                binding.webView.callbacks,
                binding.webView,
                object : MainJavascrotInterface.JSInterface {
                    override fun getUserInfo(data: String, callbackId: String): String? {
                        MainJavascrotInterface.returnUserInfo(binding.webView, callbackId)
                        return null
                    }

                    // Clears the in-memory user, deletes the stored user info and posts a logout
                    // event before opening the login screen. Whatever the login screen returns,
                    // the HDT_LOGIN_RESULT branch of onActivityResult then sends the current user
                    // info to this callbackId.
                    override fun doUserLogin(data: String, callbackId: String): String? {
                        ResourcePreloadUtil.getPreload().setUserInfoModel(null)
                        RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_USER_INFO)
                        EventBus.getDefault().post(EventFactory.getEventFactory().getLogout())
                        ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN).navigation(activity, HDT_LOGIN_RESULT)
                        curCallBackId = callbackId
                        return null
                    }

                    // Runs the same steps as doUserLogin, so a re-login also signs out first and
                    // answers through the HDT_LOGIN_RESULT branch.
                    override fun doReLogin(data: String, callbackId: String): String? {
                        ResourcePreloadUtil.getPreload().setUserInfoModel(null)
                        RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_USER_INFO)
                        EventBus.getDefault().post(EventFactory.getEventFactory().getLogout())
                        ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LOGIN).navigation(activity, HDT_LOGIN_RESULT)
                        curCallBackId = callbackId
                        return null
                    }

                    override fun doSharePanel(data: String, callbackId: String): String? {
                        // Maps the page's share JSON onto a NewsModel. The share content fills
                        // both the description and the abstract, and the type is set to ACTIVITY.
                        // Nothing is sent back to the page.
                        val shareInfo: HDShareInfo = JSON.parseObject(data, HDShareInfo::class.java)
                        val newsModel = NewsModel(1)
                        newsModel.type = Constant.Type.ACTIVITY
                        newsModel.shareUrl = shareInfo.url
                        newsModel.title = shareInfo.title
                        newsModel.description = shareInfo.content
                        newsModel.setaAbstract(shareInfo.content)
                        newsModel.iconUrl = shareInfo.image
                        DialogUtils.getITEM().showShareDialog(activity as FragmentActivity, newsModel)
                        return null
                    }

                    override fun doChooseImage(data: String?, callbackId: String): String? {
                        // The id is stored before the picker opens, because the upload or cancel
                        // reply reads curCallBackId.
                        curCallBackId = callbackId
                        choosePicture()
                        return null
                    }

                    override fun doChooseVideo(data: String?, callbackId: String): String? {
                        curCallBackId = callbackId

                        // Each sheet handler is written before create() returns the dialog, so the
                        // handlers reach it through this holder. The holder is filled by also()
                        // right after creation.
                        val iosDialog: Ref.ObjectRef<IOSActionSheet?> = Ref.ObjectRef()

                        // The limit is parsed before the sheet is shown, so both the record and
                        // the pick options receive the current request's limits.
                        fileLimit = JSON.parseObject(data, HdtFileLimit::class.java)

                        IOSActionSheet.DialogBuilder(context)
                            .addSheet("录制") {
                                openCamera(fileLimit)
                                iosDialog.element?.dismiss()
                            }
                            .addSheet("选取") {
                                chooseVideo(fileLimit)
                                iosDialog.element?.dismiss()
                            }
                            .addCancelListener {
                                iosDialog.element?.dismiss()
                                userCancelUpload()
                            }.create().also { iosDialog.element = it }
                        return null
                    }

                    override fun doChooseAudio(data: String?, callbackId: String): String? {
                        curCallBackId = callbackId

                        // The same limit is used later to filter files under SELECT_FILE_USER and
                        // is passed to recordStart for the recorder.
                        fileLimit = JSON.parseObject(data, HdtFileLimit::class.java)

                        val iosDialog: Ref.ObjectRef<IOSActionSheet?> = Ref.ObjectRef()

                        IOSActionSheet.DialogBuilder(context)
                            .addSheet("选择音频文件") {
                                // On success, opens the system picker for any audio type. Its
                                // result comes back under MUSIC_REQUEST_OK.
                                PermissionUtil.requestPermission(
                                    requireContext(),
                                    this@ActivityDetailFragment,
                                    "需要音频权限，以选择录制",
                                    Constant.MEDIA_PERMISSION,
                                    object : PermissionUtil.PermissionResult {
                                        override fun permissionSuccess() {
                                            val intent =
                                                Intent().apply {
                                                    type = "audio/*"
                                                    action = Intent.ACTION_GET_CONTENT
                                                }

                                            startActivityForResult(intent, MUSIC_REQUEST_OK)
                                        }

                                        // On refusal, the sheet is closed and cleared, and the
                                        // page is told the upload was cancelled.
                                        override fun permissionFail() {
                                            iosDialog.element?.dismiss()
                                            iosDialog.element = null
                                            userCancelUpload()
                                        }
                                    })
                            }
                            .addSheet("录音") {
                                PermissionUtil.requestPermission(
                                    requireContext(),
                                    this@ActivityDetailFragment,
                                    "需要音频权限，以选择录制",
                                    Constant.MEDIA_PERMISSION,
                                    object : PermissionUtil.PermissionResult {
                                        override fun permissionSuccess() {
                                            // Recording runs inside RecordDialog, which either
                                            // uploads the resulting path or reports a cancel.
                                            recordStart(fileLimit)
                                        }
                                        override fun permissionFail() {
                                            iosDialog.element?.dismiss()
                                            iosDialog.element = null
                                            userCancelUpload()
                                        }
                                    })
                            }
                            .addCancelListener {
                                iosDialog.element?.dismiss()
                                userCancelUpload()
                            }.create()
                            .also { iosDialog.element = it }

                        return null
                    }

                    override fun doChooseFile(data: String?, callbackId: String): String? {
                        curCallBackId = callbackId

                        // This limit is checked later in onActivityResult: for example, limitType
                        // ["doc"] rejects a picked "a.pdf".
                        fileLimit = JSON.parseObject(data, HdtFileLimit::class.java)

                        val intent =
                            Intent(Intent.ACTION_GET_CONTENT).apply {
                                addCategory(Intent.CATEGORY_DEFAULT)
                                type = "*/*"
                            }
                        // Opens the system picker for any type. The picked content is copied into
                        // the cache and uploaded in the SELECT_FILE_USER branch.
                        startActivityForResult(intent, SELECT_FILE_USER)

                        return null
                    }
                }
            )
        // Page scripts reach the bridge object under the global name "android".
        binding.webView.addJavascriptInterface(mainJavascrotInterface, "android")

    }

    private val SELECT_FILE = 1002

    /**
     * Shows load progress until the first full load, passes page file inputs to the system picker,
     * and turns page permission requests into runtime permission prompts.
     */
    private val MyWebChromeClient: WebChromeClient = object : WebChromeClient() {
        // Latches on the first load that reaches 100. After that, later page navigations no longer
        // show the progress bar or repeat the fade.
        private var isLoad = false

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                if (!isLoad) {
                    isLoad = true
                    binding.progressBar.visibility = View.GONE
                    // Fades the WebView to full opacity over 300 ms and makes it visible as the
                    // fade starts, replacing the progress bar.
                    binding.webView.animate()
                        .alpha(1f).setDuration(300L)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                binding.webView.visibility = View.VISIBLE
                            }
                        })
                }
            } else {
                if (!isLoad) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                }
            }
        }


        // Returning true tells the WebView that the app will call filePathCallback. That call
        // happens in onActivityResult under SELECT_FILE.
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            Log.e("bs", "onShowFileChooser")
            mUploadCallbackAboveL = filePathCallback
            // Only the first accepted type is read, and chooseFile opens the picker for all types
            // no matter what is passed.
            val mimeType = fileChooserParams.acceptTypes[0]
            chooseFile(mimeType)
            return true
        }


        // Asks for the app's VIDEO_PERMISSION set. If it is granted, every resource the page asked
        // for is granted; if it is refused, the whole request is denied.
        override fun onPermissionRequest(request: PermissionRequest) {
                PermissionUtil.requestPermission(context, this@ActivityDetailFragment, "需要权限开启服务", Constant.VIDEO_PERMISSION,
                    object : PermissionUtil.PermissionResult {
                        override fun permissionSuccess() {
                            request.grant(request.resources)
                        }

                        override fun permissionFail() {
                            request.deny()
                        }
                    })
        }

        /**
         * 为网页选择文件
         */
        private fun chooseFile(type: String) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setType("*/*")
            startActivityForResult(intent, SELECT_FILE)
        }

    }

    private val MyWebView: WebViewClient = object : WebViewClient() {}
    val MUSIC_REQUEST_OK = 101
    val RESULT_OK = -1

    /**
     * Routes results by request code. The upload branches end in upLoadFile or userCancelUpload,
     * so the waiting page request gets exactly one reply.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or empty pick answers the WebView's file chooser with null, which ends that
        // file input request without a file.
        if (requestCode == SELECT_FILE) {
            if (data == null || data.data == null) {
                mUploadCallbackAboveL!!.onReceiveValue(null)
            } else {
                val url = data.data
                mUploadCallbackAboveL!!.onReceiveValue(arrayOf(url!!))
            }
        } else if (requestCode == SELECT_FILE_USER) {
            // RESULT_OK is -1, the value Android reports for a successful result. Any other result
            // code is answered as a user cancel.
            if (resultCode == RESULT_OK) {

                val fileUri = data!!.data!!

                try {
                    // 获取文件的输入流
                    context?.contentResolver?.openInputStream(fileUri).use { inputStream ->
                        if (inputStream != null) {
                            // 保存到缓存目录
                            val fileName = getFileNameFromUri(fileUri)
                            // The extension check runs only when a non-empty limitType was sent.
                            // For "report.pdf", lastIndexOf('.') is 6 and ext is "pdf". A name
                            // with no dot (-1) or a leading dot (0) skips the check.
                            if (fileLimit != null && fileLimit?.limitType != null && fileLimit?.limitType!!.size > 0){
                                val extIndex = fileName!!.lastIndexOf('.')
                                if (extIndex > 0){
                                    val ext = fileName.substring(extIndex + 1)
                                    // The comparison is exact and case-sensitive. On a mismatch, a
                                    // toast lists the allowed types and the method returns without
                                    // replying to the page.
                                    if (fileLimit?.limitType != null && !fileLimit?.limitType!!.contains(ext)) {
                                        ToastUtils.showShort("请上传${fileLimit?.limitType!!.joinToString(",")}")
                                        return
                                    }
                                }
                            }

                            // The file is copied into the app cache so that upLoadFile gets a
                            // plain filesystem path instead of a content Uri.
                            val cacheFile = this.saveStreamToCache(inputStream, fileName!!)
                            // 使用 cacheFile
                            val path = cacheFile.absolutePath
                            upLoadFile(path)
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            } else {
                userCancelUpload()
            }

        } else if (requestCode == HDT_LOGIN_RESULT) {
            MainJavascrotInterface.returnUserInfo(binding.webView, curCallBackId)
        } else if (requestCode == JS_LOGIN_RESULT) {
            WebJsInterface.returnUserInfoForJS(activity as FragmentActivity, binding.webView)
        } else if (requestCode == MUSIC_REQUEST_OK) {
            if (resultCode == RESULT_OK) {
                // This branch reads the result as a ReportData extra named "obj" and uploads its
                // value.
                val localMedia = data!!.getSerializableExtra("obj") as ReportData?
                upLoadFile(localMedia?.value)

            } else {
                userCancelUpload()
            }

        } else if (requestCode == CODE_REQUEST) {
            if (resultCode == RESULT_OK) {
                val path = data?.getStringExtra("filePath")
                upLoadFile(path)
            }else{
                userCancelUpload()
            }
        }
    }

    /**
     * Single-image gallery pick with compression, with the original-image option enabled and GIF,
     * WebP and BMP turned off. The chosen path goes to PictureResultListener.
     */
    private fun choosePicture() {
        PermissionUtil.requestPermission(
            context,
            this,
            "获取图片权限用于上传",
            Constant.MEDIA_PERMISSION,
            object : PermissionUtil.PermissionResult {
                override fun permissionSuccess() {
                    PictureSelector.create(this@ActivityDetailFragment)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1).setCompressEngine(ImageFileCompressEngine())
                        .isOriginalControl(true).isGif(false).isWebp(false).isBmp(false)
                        .forResult(PictureResultListener(this@ActivityDetailFragment))
                }

                override fun permissionFail() {
                    userCancelUpload()
                }
            }
        )
    }

    val CODE_REQUEST = 100

    /**
     * Turns a PictureSelector result into one upload of the first item. The fragment is passed in
     * explicitly, and a null fragment or an empty result ends without any reply.
     */
    internal class PictureResultListener(private val fragment: ActivityDetailFragment?) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            if (fragment == null || result == null || result.isEmpty()) {
                return
            }

            val localMedia = result[0]
            var path = ""
            // Later checks overwrite earlier ones, so the original path beats the cut path, which
            // beats the compressed path. If none of the flags is set, an empty path is uploaded.
            if (localMedia.isCompressed) {
                path = localMedia.compressPath
            }

            if (localMedia.isCut) {
                path = localMedia.cutPath
            }

            if (localMedia.isOriginal) {
                path = localMedia.originalPath
            }
            fragment.upLoadFile(path)
        }

        override fun onCancel() {
            fragment?.userCancelUpload()
        }
    }

    /**
     * Records a video with the camera after the video permission is granted. The result is
     * uploaded through PictureResultListener, and parm is not read.
     */
    fun openCamera(parm: HdtFileLimit?) {
        PermissionUtil.requestPermission(context, this, "需要视频权限，以选择录制", Constant.VIDEO_PERMISSION,
            object : PermissionUtil.PermissionResult {
                override fun permissionSuccess() {
                    PictureSelector.create(this@ActivityDetailFragment)
                        .openCamera(SelectMimeType.ofVideo())
                        .forResult(PictureResultListener(this@ActivityDetailFragment))
                }

                override fun permissionFail() {
                    userCancelUpload()
                }
            })
    }

    /**
     * Picks one video from the gallery after the video permission is granted. parm is not read
     * here either.
     */
    fun chooseVideo(parm: HdtFileLimit?) {
        PermissionUtil.requestPermission(context, this, "需要视频权限，以选择录制", Constant.VIDEO_PERMISSION,
            object : PermissionUtil.PermissionResult {
                override fun permissionSuccess() {
                    PictureSelector.create(this@ActivityDetailFragment)
                        .openGallery(SelectMimeType.ofVideo())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .forResult(PictureResultListener(this@ActivityDetailFragment))
                }

                override fun permissionFail() {
                    userCancelUpload()
                }
            })
    }

    /**
     * Turns the recorder's outcome into a page reply: a recorded path is uploaded, and any error
     * counts as a user cancel.
     */
    internal fun recordStart(parm: HdtFileLimit?) {
        val callBack =
            object : HttpCallBack<String>() {
                override fun onSuccess(path: String) {
                    upLoadFile(path)
                }

                override fun onError(errorMsg: String?) {
                    userCancelUpload()
                }
            }
        RecordDialog(requireActivity(), parm, callBack).show()
    }

    /**
     * Shows a loading dialog, uploads through the view model, then replies to curCallBackId. On
     * success the reply has state "1" and an HdtFileResp holding the returned url; on failure it
     * has state "0" and a failure message. The dialog is dismissed on both paths.
     */
    internal fun upLoadFile(path: String?) {
        LoadingDialogUtils.getInstance().showLoading(context)
        viewModel.upLoadFile(
            path,
            object : HttpCallBack<String>() {
                override fun onSuccess(url: String) {
                    LoadingDialogUtils.getInstance().dismiss()
                    val value = HdtCallbackValue<HdtFileResp>()
                    val data = HdtFileResp()
                    data.url = url
                    value.state = "1"
                    value.data = data
                    binding.webView.sendResponse(value, curCallBackId)
                }

                override fun onError(errorMsg: String?) {
                    LoadingDialogUtils.getInstance().dismiss()
                    val value = HdtCallbackValue<String>()
                    value.state = "0"
                    value.data = "文件上传失败"
                    binding.webView.sendResponse(value, curCallBackId)
                }
            }
        )
    }

    private val SELECT_FILE_USER = 1003

    /**
     * 用户取消上传
     */
    internal fun userCancelUpload() {
        // Reply with state "0", the same state used for a failed upload, so the page tells the two
        // apart only by the message text.
        val value = HdtCallbackValue<String>()
        value.state = "0"
        value.data = "用户取消"
        binding.webView.sendResponse(value, curCallBackId)
    }

    /**
     * Copies the stream into the cache directory in 1024-byte chunks and overwrites any cached
     * file with the same name. The caller still owns the input stream and closes it; only the
     * output stream is closed here.
     */
    @Throws(IOException::class)
    private fun saveStreamToCache(inputStream: InputStream, fileName: String): File {
        val outputDir = requireContext().cacheDir
        // 只取最后一段文件名，避免路径分隔符指向其他目录
        val outputFile = File(outputDir, File(fileName).name)
        val outputStream = FileOutputStream(outputFile)

        // 从输入流写入到输出流
        outputStream.use { output ->
            val buffer = ByteArray(1024)
            var length: Int
            // read returns -1 at end of stream. Each chunk writes only the length bytes actually
            // read, so a short final read does not write stale buffer data.
            while (inputStream.read(buffer).also { length = it } != -1) {
                output.write(buffer, 0, length)
            }
        }

        return outputFile
    }

    /**
     * Returns the provider's display name for the Uri. If that is missing, it falls back to the
     * part of a document id after the first colon; otherwise it returns null.
     */
    fun getFileNameFromUri(uri: Uri?): String? {

        // 查询内容提供者以获取文件名
        var fileName: String? = null
        if (uri != null) {
            val cursor = requireContext().contentResolver.query(
                uri,
                arrayOf(OpenableColumns.DISPLAY_NAME),
                null,
                null,
                null
            )
            // An empty cursor leaves fileName null. The cursor is closed on both paths.
            if (cursor != null && cursor.moveToFirst()) {
                fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            }
            cursor?.close()
        }

        // 如果无法从 ContentResolver 获取名称，尝试从文档 ID 获取
        if (fileName == null && DocumentsContract.isDocumentUri(requireContext(), uri)) {
            val docId = DocumentsContract.getDocumentId(uri)!!
            // For a document id such as "kind:folder/a.txt", split[1] is "folder/a.txt".
            // saveStreamToCache then keeps only "a.txt". An id with no colon leaves the name null.
            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (split.size > 1) {
                fileName = split[1]
            }
        }

        return fileName
    }


    private fun chooseAudio() {
    }

}
