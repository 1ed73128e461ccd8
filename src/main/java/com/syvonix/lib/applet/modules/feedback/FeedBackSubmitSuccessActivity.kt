/*
 * Shows the confirmation screen after feedback is sent, picking the title and description text
 * from the QUESTION_TYPE intent extra.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.page.view.NavigationBar

class FeedBackSubmitSuccessActivity : FeedBackBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_submit_success)
        initView()
    }

    private fun initView() {
        val navigationBar = findViewById<NavigationBar>(R.id.navigationBar)
        val titleTextView = findViewById<TextView>(R.id.tv_submit_success_title)
        val desTextView = findViewById<TextView>(R.id.tv_submit_success_desc)
        navigationBar.setTitle(getString(R.string.fin_applet_more_menu_feedback_and_complaint))
        // A missing extra becomes an empty string and so falls to the else branch below.
        val questionType = intent.getStringExtra("QUESTION_TYPE") ?: ""
        // Only the exact value complaint gets the complaint texts; every other value, including
        // proSuggestion, dysfunction and the empty string, gets the generic submitted texts.
        if (questionType == "complaint") {
            titleTextView.text = getString(R.string.fin_applet_fdbk_report_complaint_successful)
            desTextView.text = getString(R.string.fin_applet_fdbk_report_complaint_successful_detail)
        } else {
            titleTextView.text = getString(R.string.fin_applet_fdbk_report_has_been_submitted)
            desTextView.text = getString(R.string.fin_applet_fdbk_report_has_been_submitted_detail)
        }
    }
}
