/*
 * Validates and starts a feedback submission when the submit button is clicked, reading state from
 * FeedBackSubmitActivity: the question type, the content field, the selected images and the log
 * option. The checks run in order, and the first one that fails shows a toast and stops. When
 * every check passes and no submission is running, it sets submitting and either uploads the log
 * first and then submits with the upload result, or submits directly. The button is made
 * unclickable at the start of each click and made clickable again after the given delay, whatever
 * the outcome.
 */
package com.syvonix.lib.applet.modules.feedback

import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback

class SubmitClickListener(
    private val view: View,
    private val delay: Long,
    private val activity: FeedBackSubmitActivity
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        view.isClickable = false
        with(activity) {
            val type = questionType
            val length = etContent.text.toString().length
            // Suggestions and dysfunction reports only need enough text, no evidence image
            val isTextOnly = type == "proSuggestion" || type == "dysfunction"

            when {
                // For example, proSuggestion with 9 characters stops here, while 10 or more passes
                // straight to submission, because the two checks for non-text-only types are
                // skipped.
                type == "proSuggestion" && length < 10 -> {
                    showToast(getString(R.string.fin_applet_fdbk_report_suggestion_not_less_than_10_words))
                }
                type == "dysfunction" && length < 10 -> {
                    showToast(getString(R.string.fin_applet_fdbk_report_description_not_less_than_10_words))
                }
                !isTextOnly && length == 0 -> showToast(getString(R.string.fin_applet_fdbk_report_content_hint))
                !isTextOnly && countSelectedImages() < 1 -> {
                    showToast(getString(R.string.fin_applet_fdbk_report_need_evidence_img))
                }
                else -> {
                    // submitting guards against a second submit while one is in flight; it is
                    // set before the upload starts.
                    if (!submitting) {
                        submitting = true
                        if (isLogChecked()) {
                            uploadLogFile(
                                object :
                                    FinSimpleCallback<String>() {
                                    override fun onSuccess(result: String) {
                                        super.onSuccess(result)
                                        submitFeedback(result)
                                    }
                                }
                            )
                        } else {
                            submitFeedback()
                        }
                    }
                }
            }
        }
        view.postDelayed({
            view.isClickable = true
        }, delay)
    }

}
