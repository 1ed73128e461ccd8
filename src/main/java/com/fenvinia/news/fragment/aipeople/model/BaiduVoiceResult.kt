/*
 * Holder for nullable result_type and best_result strings, default null.
 */
package com.fenvinia.news.fragment.aipeople.model

class BaiduVoiceResult {
    var result_type: String? = null
    var best_result: String? = null
}
