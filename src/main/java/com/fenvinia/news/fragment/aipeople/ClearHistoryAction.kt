/*
 * A function object that clears the history of the AiMainActivity it was built with each time it
 * is called.
 */
package com.fenvinia.news.fragment.aipeople

internal class ClearHistoryAction(val activity: AiMainActivity) : () -> Unit {

    override fun invoke() {
        // Clears the activity's history when the click action runs.
        activity.clearHistory()
    }
}
