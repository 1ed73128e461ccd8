/*
 * Shows the feedback-and-complaint entry screen with three choices: function error, suggestion and
 * report. After the layout is inflated, the three rows are looked up and each gets its own click
 * listener, built with a 500 ms delay, this activity and the applet id read from the launching
 * intent.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.modules.ext.toNonNullString
import com.syvonix.lib.applet.page.view.NavigationBar

class FeedBackAppletActivity : FeedBackBaseActivity() {
    private lateinit var navigationBar: NavigationBar
    private lateinit var functionErrorView: View
    private lateinit var suggestionView: View
    private lateinit var reportView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_applet)
        initView()
    }

    private fun initView() {
        navigationBar = findViewById(R.id.navigationBar)
        navigationBar.setTitle(getString(R.string.fin_applet_more_menu_feedback_and_complaint))

        functionErrorView = findViewById(R.id.ll_function_error)
        suggestionView = findViewById(R.id.ll_suggestion)
        reportView = findViewById(R.id.ll_report)

        // The id is read from the intent once and shared by all three listeners; toNonNullString
        // turns it into the String that each listener takes.
        val appId = getAppId(intent).toNonNullString()

        // Each listener gets its own row view along with the same 500L delay.
        functionErrorView.setOnClickListener(FunctionErrorClickListener(functionErrorView, 500L, this, appId))
        suggestionView.setOnClickListener(SuggestionClickListener(suggestionView, 500L, this, appId))
        reportView.setOnClickListener(ReportClickListener(reportView, 500L, this, appId))
    }
}
