package com.fenvinia.news.fragment.aipeople

internal class AiMainActivityInitClickClosure4x1(val activity: AiMainActivity) : () -> Unit {

    override fun invoke() {
        // Clears the activity's history when the click action runs.
        activity.clearHistory()
    }
}
