/*
 * Lists the question types for one feedback category and opens the submit screen for the type the
 * user picks. The category comes from the QUESTION_TYPE intent extra and decides both the title
 * and which fixed list is shown. The applet id also comes from the intent. Picking a row calls
 * startFeedBackSubmitActivity with the applet id, the category and the type's enum name.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.main.startFeedBackSubmitActivity
import com.syvonix.lib.applet.modules.ext.toNonNullString
import com.syvonix.lib.applet.page.view.NavigationBar

class FeedBackTypeListActivity : FeedBackBaseActivity() {
    companion object {
        /**
         * Shown only for the dysfunction category, in this order.
         */
        private val dysfunctionTypes = listOf(
            FeedBackQuestionType.CANT_OPEN_APP,
            FeedBackQuestionType.APP_FALL_BACK,
            FeedBackQuestionType.APP_STUCK,
            FeedBackQuestionType.WB_SCREE,
            FeedBackQuestionType.CRASH,
            FeedBackQuestionType.SURFACE_MIS,
            FeedBackQuestionType.SURFACE_LOAD_SLOW,
            FeedBackQuestionType.OTHER
        )
        /**
         * Shown for every category other than dysfunction, including an empty or missing extra.
         */
        private val complaintTypes = listOf(
            FeedBackQuestionType.PORNOGRAPHIC,
            FeedBackQuestionType.ERR_GUIDE,
            FeedBackQuestionType.HARASS,
            FeedBackQuestionType.FAKE,
            FeedBackQuestionType.SMEAR_CAMPAIGN,
            FeedBackQuestionType.INCONSISTEN_SVR,
            FeedBackQuestionType.ILLEGAL_CRIME,
            FeedBackQuestionType.TORT,
            FeedBackQuestionType.DISINFORMATION,
            FeedBackQuestionType.COLL_PRI_INFO,
            FeedBackQuestionType.REPORT_OTHER
        )
    }
    lateinit var navigationBar: NavigationBar
    lateinit var questionTypeList: RecyclerView
    /**
     * initView registers the FeedBackQuestionType binder on this adapter and sets its items before
     * attaching it to the list.
     */
    private val adapter = com.drakeet.multitype.MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_type_list)
        initView()
    }

    private fun initView() {
        navigationBar = findViewById(R.id.navigationBar)
        questionTypeList = findViewById(R.id.rv_question_types)
        val questionType = intent.getStringExtra("QUESTION_TYPE") ?: ""
        val appId = getAppId(intent).toNonNullString()

        // This only picks the title: an empty or unknown category gets the complaint-and-report
        // title.
        when (questionType) {
            "proSuggestion" -> {
                navigationBar.setTitle(getString(R.string.fin_applet_fdbk_product_suggestions))
            }
            "dysfunction" -> {
                navigationBar.setTitle(getString(R.string.fin_applet_fdbk_abnormal_function))
            }
            else -> {
                navigationBar.setTitle(getString(R.string.fin_applet_fdbk_complaint_and_report))
            }
        }


        questionTypeList.layoutManager = LinearLayoutManager(this)
        // The lambda captures appId and questionType from this call, so each tap passes along the
        // category this screen was opened with, plus it.name, the enum constant's name.
        adapter.register(FeedBackQuestionType::class.java, FeedBackTypeAdapter(this) {
            startFeedBackSubmitActivity(appId, questionType, it.name)
        })
        // Only dysfunction selects dysfunctionTypes; any other value selects complaintTypes.
        if (questionType == "dysfunction") {
            adapter.items = dysfunctionTypes
        } else {
            adapter.items = complaintTypes
        }
        questionTypeList.adapter = adapter
    }
}
