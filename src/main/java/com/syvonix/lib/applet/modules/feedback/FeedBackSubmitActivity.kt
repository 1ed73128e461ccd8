/*
 * Runs the feedback form for one applet, identified by the appId in the launching intent, and
 * shows a product-suggestion, complaint or dysfunction layout depending on the question type
 * extra. Images picked from the album are uploaded through NetDiskManager and shown in a
 * three-column grid whose last cell is an add tile while fewer than four are chosen. The log zip
 * and the final FeedbackReq submission also go through NetDiskManager. The items list is shared by
 * the grid, the preview, the counter and submitFeedback. onCreate must assign appId before
 * anything reads the lazy context, since every lazy here depends on it. The loading dialog and log
 * task are released in onDestroy.
 */
package com.syvonix.lib.applet.modules.feedback

import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.callback.ApiCallbackWrapper
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.list.adapter.TypedListAdapter
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.main.startFeedBackSubmitSuccessActivity
import com.syvonix.lib.applet.main.startMediaViewerActivity
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.getAndroidSystemVersion
import com.syvonix.lib.applet.modules.feedback.bridge.ChosenImage
import com.syvonix.lib.applet.modules.feedback.bridge.FeedBackBridge
import com.syvonix.lib.applet.modules.feedback.bridge.ImageChooseCallback
import com.syvonix.lib.applet.modules.imageloader.loadImage
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.netdisk.NetDiskManager
import com.syvonix.lib.applet.netdisk.UploadResponse
import com.syvonix.lib.applet.page.view.NavigationBar
import com.syvonix.lib.applet.rest.model.FeedbackReq
import com.syvonix.lib.applet.utils.ActivityIconUtils
import com.syvonix.lib.applet.utils.TaskChain
import com.syvonix.lib.applet.utils.TaskContext
import com.syvonix.lib.applet.widget.LoadingDialog
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Extends FeedBackBaseActivity, whose finishAll is called after a successful submission to close
 * the feedback screens together.
 */
class FeedBackSubmitActivity : FeedBackBaseActivity() {

    companion object {
        private const val TAG = "FeedBackSubmitActivity"
        /**
         * Intent extra key; setupViews branches on "proSuggestion", "complaint" and "dysfunction",
         * and any other value matches no branch, leaving the layout's own visibility and the
         * default title.
         */
        private const val QUESTION_TYPE = "QUESTION_TYPE"

        /**
         * 举报问题子类型
         */
        private const val QUESTION_SUB_TYPE_KEY = "QUESTION_SUB_TYPE_KEY"

        /**
         * 产品建议反馈
         */
        private const val QUESTION_TYPE_PRODUCT_SUGGESTION = "proSuggestion"

        // 反馈内容限制的字数
        private const val FEEDBACK_EDITTEXT_MAX_LENGTH = 240

        // 联系方式限制的位数
        private const val FEEDBACK_CONTACT_MAX_LENGTH = 30
    }

    /**
     * Every lateinit view below is bound in initView after setContentView, so touching one before
     * that, or after onCreate finished early, throws.
     */
    private lateinit var navigationBar: NavigationBar
    private lateinit var questionImages: RecyclerView
    private lateinit var tvTypeTitle: TextView

    /**
     * 开发者选填-应用信息
     */
    private lateinit var llAppInfo: View

    /**
     * 承诺书
     */
    private lateinit var llAllowPlatform: View
    private lateinit var ivAppIcon: ImageView
    private lateinit var tvAppName: TextView
    private lateinit var tvSubtypeTitle: TextView

    /**
     * Read by submitFeedback as the event label.
     */
    internal lateinit var etContent: EditText
    private lateinit var tvContentCount: TextView
    private lateinit var tvImgCount: TextView
    private lateinit var etContact: EditText
    private lateinit var tvContactCount: TextView

    /**
     * 是否同意监督平台受理并反馈本次投诉。
     */
    private lateinit var cbAllow: CheckBox
    private lateinit var tvCombineHint: TextView
    private lateinit var tvComDesc: TextView
    private lateinit var btnSubmit: TextView
    private lateinit var tvImgTitle: TextView

    /**
     * Visible only when isLogEnabled held at setup time.
     */
    private lateinit var cbLog: CheckBox

    // 图片总列表，包括选中的、未选中的占位图片。
    private val adapter = TypedListAdapter()

    /**
     * Empty string when the intent lacks the extra.
     */
    internal lateinit var questionType: String
    /**
     * Stays null for product suggestions; its tag becomes the request's eventTag, or "" when null.
     */
    private var questionSubType: FeedBackQuestionType? = null
    private var subTypeKey: String = ""

    // 占位图片。
    private val placeholderItem = FeedBackImageItem()
    /**
     * Grid model, starting with only the add tile. The tile is always the last element when
     * present, because uploads are inserted before it and a deletion appends it, and it is absent
     * exactly when four images are selected.
     */
    private val items = mutableListOf(placeholderItem)

    /**
     * Created in readIntentExtras; until then the safe calls on it do nothing.
     */
    private var imagePicker: FeedBackBridge? = null
    /**
     * The chooser callback below is built with its own literal 4, so changing this value leaves
     * that one as it is.
     */
    internal val maxImages = 4
    /**
     * Reset to false on the UI thread when the submit request fails.
     */
    internal var submitting = false
    internal lateinit var appId: String

    /**
     * Evaluated once on first access and reads appId, so it must not be touched before onCreate
     * assigns appId. Falls back to the default FinContext when none is registered for this appId.
     */
    private val finContextOrNull by lazy { FinAppEnv.getFinContext(appId) ?: FinAppEnv.getFinContext() }
    /**
     * Read from finContextOrNull, so it uses the same fallback to the default FinContext.
     */
    private val appConfig by lazy { finContextOrNull?.appConfig!! }
    /**
     * onCreate returns before setupViews when the lazy context is null, so this non-null accessor
     * only runs after that check.
     */
    private val finContext: FinContext get() = finContextOrNull!!

    /**
     * Used only to give the media viewer a cache directory.
     */
    private val storeDirProvider by lazy { AppletStoreDirProvider.createByAppConfig(this, appConfig) }

    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the running log zip-and-upload chain; cancelled in onDestroy and cleared by the
     * chain's doFinally.
     */
    private var uploadTask: AsyncTask<*, *, *>? = null
    /**
     * Receives album picks. Picking three images with one over size shows the size toast and
     * uploads the other two. When overLimit is set, only the limit toast appears, though oversize
     * files are still filtered out.
     */
    private var uploadCallback: ICallback? = object : ImageChooseCallback(this@FeedBackSubmitActivity, 4) {
        override fun onImagesChosen(files: List<ChosenImage>, overLimit: Boolean) {
            if (overLimit) {
                showToast(getString(R.string.fin_applet_fdbk_report_img_choose_limit))
            }
            if (!overLimit && files.any { it.isOverSize }) {
                showToast(getString(R.string.fin_applet_fdbk_report_four_most_one_10mb))
            }
            val uploadFiles = files.filter { !it.isOverSize }.map { it.file }
            if (uploadFiles.isEmpty()) {
                return
            }
            showLoadingDialog(R.string.fin_applet_fdbk_report_img_uploading)
            // uploadFile sends only the file at the given index, handing the whole list and the
            // index to ImageUploadCallback.
            uploadFile(uploadFiles, 0)
        }

        override fun onResult(result: JSONObject) {
        }
    }

    /**
     * Hands every result, with uploadCallback, to the bridge so that album picks reach
     * onImagesChosen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker?.onActivityResult(
            requestCode,
            resultCode,
            data,
            uploadCallback
        )
    }

    /**
     * appId is assigned first because the lazy context reads it. An empty appId or a missing
     * context finishes before setContentView, leaving every view unbound. readIntentExtras must
     * precede setupViews, which branches on questionType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appId = getAppId(intent) ?: ""
        if (appId.isEmpty()) {
            finish()
            return
        }
        if (finContextOrNull == null){
            finish()
            return
        }
        setContentView(R.layout.fin_applet_activity_feedback_submit)

        readIntentExtras()
        initView()
        setupViews()
    }

    /**
     * Cancels a pending log task and drops the dialog so neither outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadTask?.cancel(true)
        uploadTask = null
        dismissLoadingDialog()
    }

    private fun initView() {
        navigationBar = findViewById(R.id.navigationBar)
        questionImages = findViewById(R.id.rv_question_imgs)
        tvTypeTitle = findViewById(R.id.tv_type_title)
        llAppInfo = findViewById(R.id.ll_app_info)
        llAllowPlatform = findViewById(R.id.ll_allow_platform)
        ivAppIcon = findViewById(R.id.iv_app_icon)
        tvAppName = findViewById(R.id.tv_app_name)
        tvSubtypeTitle = findViewById(R.id.tv_subtype_title)
        etContent = findViewById(R.id.et_content)
        tvContentCount = findViewById(R.id.tv_content_count)
        tvImgCount = findViewById(R.id.tv_img_count)
        etContact = findViewById(R.id.et_contact)
        tvContactCount = findViewById(R.id.tv_contact_count)
        cbAllow = findViewById(R.id.cb_allow)
        tvCombineHint = findViewById(R.id.tv_combine_hint)
        btnSubmit = findViewById(R.id.btnSubmit)
        tvImgTitle = findViewById(R.id.tv_img_title)
        tvComDesc = findViewById(R.id.tv_com_desc)
        cbLog = findViewById(R.id.cb_log)
    }

    /**
     * For any type other than proSuggestion, including an empty one, Enum.valueOf throws
     * IllegalArgumentException when subTypeKey, possibly "", names no constant.
     */
    private fun readIntentExtras() {
        questionType = intent.getStringExtra(QUESTION_TYPE) ?: ""
        subTypeKey = intent.getStringExtra(QUESTION_SUB_TYPE_KEY) ?: ""
        if (questionType != QUESTION_TYPE_PRODUCT_SUGGESTION) {
            //获取反馈分类的具体选择类型
            questionSubType = FeedBackQuestionType.valueOf(subTypeKey)
        }
        // appConfig comes from the same context that onCreate's fallback check found.
        imagePicker = FeedBackBridge(this, finContext, appConfig)
    }

    /**
     * Wires the text counters, click listeners and image grid, then adjusts visibility and titles
     * per question type.
     */
    private fun setupViews() {
        //根据反馈问题类型的不同，显示标题的不同
        var titleRes = R.string.fin_applet_fdbk_abnormal_function
        // Computed once here; isLogChecked re-queries the log state at submit time.
        cbLog.visibility = if (isLogEnabled) View.VISIBLE else View.GONE
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(
                charSequence: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // A 12-character entry shows "12/240"; the counter reflects length and does not
                // itself cut text.
                tvContentCount.text = "${editable?.length ?: 0}/${FEEDBACK_EDITTEXT_MAX_LENGTH}"
            }
        })
        // 限制联系方式只能输入单字节字符，去掉中文等其他字符
        etContact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(
                charSequence: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // Removes the first character outside the range \x00-\xff. Typing "ab中c" matches
                // at index 2, giving "abc" with the caret at 2 and a toast. setText re-enters this
                // watcher, so any further such characters are removed one per call.
                if (charSequence != null && charSequence.isNotEmpty()) {
                    val matchResult = Regex("""[^\x00-\xff]""").find(charSequence)
                    if (matchResult != null) {
                        val chineseIndex = matchResult.range.first
                        val ss = "${charSequence.substring(0,chineseIndex)}${charSequence.substring(chineseIndex+1,charSequence.length)}"
                        etContact.setText(ss)
                        etContact.setSelection(chineseIndex)
                        showToast(getString(R.string.fin_applet_fdbk_report_contact_rule_limit), Gravity.CENTER)
                    }
                }
                // Reads etContact rather than charSequence so the count reflects any removal just
                // made.
                tvContactCount.text = "${etContact.text.length}/${FEEDBACK_CONTACT_MAX_LENGTH}"
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        tvCombineHint.setOnClickListener(CombineHintClickListener(tvCombineHint, 500L, this))

        btnSubmit.setOnClickListener(SubmitClickListener(btnSubmit, 500L, this))

        // Complaints start with submit disabled and follow the consent checkbox both ways. Product
        // suggestions hide the type title by emptying it and setting its height to 0.
        when (questionType) {
            QUESTION_TYPE_PRODUCT_SUGGESTION -> {
                llAppInfo.visibility = View.GONE
                tvComDesc.visibility = View.GONE
                llAllowPlatform.visibility = View.GONE
                btnSubmit.isEnabled = true
                titleRes = R.string.fin_applet_fdbk_product_suggestions
                tvTypeTitle.text = ""
                tvTypeTitle.height = 0
                tvSubtypeTitle.text = getString(titleRes)
                etContent.hint = getString(R.string.fin_applet_fdbk_report_content_hint2)
                tvImgTitle.text = getString(R.string.fin_applet_fdbk_report_combine_pic_no_need)
            }
            "complaint" -> {
                llAppInfo.visibility = View.VISIBLE
                tvComDesc.visibility = View.VISIBLE
                llAllowPlatform.visibility = View.VISIBLE
                btnSubmit.isEnabled = false
                cbAllow.setOnCheckedChangeListener { _, isChecked ->
                    btnSubmit.isEnabled = isChecked
                }
                titleRes = R.string.fin_applet_fdbk_complaint_and_report
                tvTypeTitle.text = getString(R.string.fin_applet_fdbk_report_obj_title)
                questionSubType?.run {
                   tvSubtypeTitle.text = getString(nameRes)
                }
                etContent.hint = getString(R.string.fin_applet_fdbk_report_content_hint)
                tvImgTitle.text = getString(R.string.fin_applet_fdbk_report_combine_pic_must)
                // Icon and name come from the resolved context's app info, which may be the
                // default context.
                loadImage(ivAppIcon, finContext.finAppInfo.appAvatar)
                tvAppName.text = finContext.finAppInfo.appTitle
            }
            "dysfunction" -> {
                llAppInfo.visibility = View.GONE
                tvComDesc.visibility = View.GONE
                llAllowPlatform.visibility = View.GONE
                btnSubmit.isEnabled = true
                titleRes = R.string.fin_applet_fdbk_abnormal_function
                tvTypeTitle.text = getString(R.string.fin_applet_fdbk_abnormal_function)
                questionSubType?.run {
                   tvSubtypeTitle.text = getString(nameRes)
                }
                etContent.hint = getString(R.string.fin_applet_fdbk_report_content_hint2)
                tvImgTitle.text = getString(R.string.fin_applet_fdbk_report_combine_pic_no_need)
            }
        }
        navigationBar.setTitle(getString(titleRes))

        // Three columns: at most four cells exist (four images, or three plus the add tile), so
        // the grid spans two rows at most.
        questionImages.layoutManager =
            GridLayoutManager(this, 3)
        //图片点击
        adapter.register(FeedBackImageItem::class.java, FeedBackImageAdapter(this, { item ->
            if (item.isSelected()) {
                // Selected items open the preview; the only unselected item is the add tile, which
                // opens the chooser.
                previewImage(item)
            } else {
                chooseImage()
            }
        }) { item ->
            if (item.isSelected()) {
                // With four images and no tile, removing one leaves three, and the tile is
                // appended at the end. With two images plus the tile, removal leaves the tile in
                // place.
                items.remove(item)
                if (items.size == 3 && !items.contains(placeholderItem)) {
                    items.add(placeholderItem)
                }
                adapter.notifyDataSetChanged()
                updateImageCount()
            }
        })
        // Later changes to items are followed by notifyDataSetChanged.
        adapter.setItems(items)
        questionImages.adapter = adapter
    }
    // 从相册选择反馈图片，最多4张。
    private fun chooseImage() {
        // Builds chooseImage arguments: album only, compressed or original size, and a count of
        // the remaining slots, e.g. 3 when one image is already selected.
        val arr = JSONObject()

        val sourceType = JSONArray()
        sourceType.put("album")
        arr.put("sourceType", sourceType)

        val sizeType = JSONArray()
        sizeType.put("compressed")
        sizeType.put("original")
        arr.put("sizeType", sizeType)
        arr.put("count", maxImages - countSelectedImages())
        arr.put("appId", appId)
        imagePicker?.chooseImage(
            "chooseImage",
            arr,
            ApiCallbackWrapper(this, uploadCallback)
        )
    }

    /**
     * 判断是否增加log
     * 1、判断log开关是否打开
     * 2、同时appId目录下是否有log
     */
    private val isLogEnabled: Boolean
        get() {
            // Re-evaluated on every access: true only when FLog's switch is on and appId has at
            // least one log file.
            val isLogEnableViaKV = FLog.isEnableLog()
            if (isLogEnableViaKV) {
                val logFiles = FLog.getLogFiles(appId)
                return !(logFiles == null || logFiles.isEmpty())
            }
            return false
        }

    internal fun showLoadingDialog(textId: Int) {
        // Any earlier dialog is dismissed first so only one is ever referenced.
        dismissLoadingDialog()
        loadingDialog = LoadingDialog(this, appConfig)
            .setLoadingText(textId)
        loadingDialog?.show()
    }

    internal fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Both conditions must hold: the log state at call time and the checkbox, which stays
     * unchecked if hidden.
     */
    internal fun isLogChecked(): Boolean {
        if (isLogEnabled) {
            if (cbLog.isChecked) {
                return true
            }
        }
        return false
    }

    /** A picture whose upload finished joins the grid before the add tile, which goes once the grid is full. */
    internal fun addUploadedImage(item: FeedBackImageItem) {
        // With [A, tile], adding B inserts at index 1, giving [A, B, tile]. With [A, B, C, tile],
        // adding D gives four selected, so the tile is removed. If the tile is absent, the item is
        // appended.
        items.add(items.indexOf(placeholderItem).takeIf { it >= 0 } ?: items.size, item)
        if (countSelectedImages() >= maxImages) {
            items.remove(placeholderItem)
        }
        adapter.notifyDataSetChanged()
        updateImageCount()
    }

    private fun updateImageCount() {
        // Shown as e.g. "2/4".
        tvImgCount.text = "${countSelectedImages()}/$maxImages"
    }

    internal fun countSelectedImages(): Int {
        return items.count { it.isSelected() }
    }

    // 点击图片预览。
    private fun previewImage(item: FeedBackImageItem) {
        // The viewer list holds selected items only, but pos is an index into items; these agree
        // because the add tile, when present, is always last.
        val data = items.filter {
            it.isSelected()
        }.map { feedBackImageItem ->
            MediaViewerData(
                type = 1,
                url = feedBackImageItem.getDisplayPath(),
                isImage = true
            )
        }
        val pos = items.indexOf(item)
        startMediaViewerActivity(
            appId = appId,
            list = ArrayList(data),
            index = pos,
            mediaFileCacheDir = storeDirProvider.getDirForWrite().absolutePath
        )

    }

    /**
     * fileList joins the non-empty URLs of selected items, so URLs "u1", "" and "u3" give "u1,u3".
     * imges is passed through as the request's last field. programId falls back to "" when no
     * shortcut id exists.
     */
    internal fun submitFeedback(imges: String = "") {
        val eventCategory = questionType
        val eventTag = questionSubType?.tag ?:""
        val eventLabel = etContent.text.toString()
        val fileList = items.filter {
            return@filter if(it.isSelected()) {
                it.getUrl().isNotEmpty()
            } else{
                false
            }
        }.joinToString(",") { it.getUrl() }
        val programTitle = finContext.finAppInfo.appTitle
        val programId =  ActivityIconUtils.getAppShortcutId(this) ?:""
        val programVersion = finContext.finAppInfo.appVersion
        val systemVersion = getAndroidSystemVersion()
        val brand = Build.BRAND
        val model = Build.MODEL
        val contact = etContact.text.toString()
        val body = FeedbackReq(eventCategory,eventTag, eventLabel,fileList,appId,
            programTitle,programId,programVersion,"2.49.1",systemVersion,brand,model,contact,imges)
        // Both outcomes are posted to the UI thread. Success opens the success screen and closes
        // the feedback activities; failure shows a toast and clears submitting.
        NetDiskManager.getInstance().submitFeedback(
            finContext.finAppInfo.finStoreConfig,
            body,
            {
                runOnUiThread {
                    startFeedBackSubmitSuccessActivity(appId,questionType)
                    FeedBackBaseActivity.finishAll()
                }
            }, { _ ->
                runOnUiThread {
                    showToast(getString(R.string.fin_applet_service_exception_message))
                    submitting = false
                }
            }
        )

    }

    /**
     * Uses a custom inflated layout holding the text, shown long, with the given gravity and zero
     * offsets.
     */
    internal fun showToast(text: String, gravity: Int = Gravity.CENTER) {
        val toast = Toast(this)
        toast.view = LayoutInflater.from(this)
            .inflate(R.layout.fin_applet_feedback_toast_view, null).apply {
                findViewById<TextView>(R.id.toast_text).text = text
            }
        toast.setGravity(gravity, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }

    /**
     * Uploads only files[index]; an empty list or an index at or past the end returns without
     * work, which ends a step-by-step sequence. The image chooser path passes no callback.
     */
    internal fun uploadFile(
        files: List<File>,
        index: Int,
        callback: FinCallback<String>? = null
    ) {
        if (files.isEmpty() || (index >= files.size)) {
            return
        }
        val file = files[index]
        NetDiskManager.getInstance().compatUploadFile(
            this@FeedBackSubmitActivity,
            finContext.finAppInfo.finStoreConfig,
            file,
            ImageUploadCallback(this, index, files, callback, file)
        )
    }

    // 压缩当天的日志文件并上传，回调中返回上传后的文件id，失败时返回空字符串
    internal fun uploadLogFile(callback: FinCallback<String>) {
        // Zips the applet's logs into log-<yyyy-MM-dd>.zip under the external files directory,
        // replacing any file of that name with a fresh empty one first. A failed zip yields null
        // and the callback gets "".
        uploadTask = TaskChain.create { _: TaskContext ->
            val time = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).format(Date())
            val file = File(getExternalFilesDir(null), "log-${time}.zip")
            if (!file.exists()) {
                file.createNewFile()
            } else {
                file.delete()
                file.createNewFile()
            }
            val isOk = FLog.zipCurrentAppLogFile(appId, file)
            if (isOk) {
                file
            } else {
                null
            }
        }.doOnSuccess { file: File? ->
            if (file == null) {
                callback.onSuccess("")
            } else {
                NetDiskManager.getInstance().compatUploadFile(
                    this@FeedBackSubmitActivity,
                    finContext.finAppInfo.finStoreConfig,
                    file,
                    object : FinSimpleCallback<UploadResponse>() {
                        // The local zip is deleted once uploaded, and the returned id reaches the
                        // callback on the UI thread.
                        override fun onSuccess(result: UploadResponse) {
                            file.delete()
                            runOnUiThread {
                                callback.onSuccess(result.id)
                            }
                        }

                        // Upload errors are logged, the zip is deleted and the callback gets "",
                        // so callers see one signal for no log.
                        override fun onError(code: Int, error: String?) {
                            FLog.e(TAG, "upload file failed, code: $code msg: $error")
                            file.delete()
                            runOnUiThread {
                                callback.onSuccess("")
                            }
                        }
                    }
                )
            }
        }.doOnError(LogUploadFailureHandler(callback))
            .doFinally {
                // Cleared on every outcome so onDestroy cancels only a running chain.
                uploadTask = null
            }.execute()
    }
}
