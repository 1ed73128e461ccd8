/*
 * A single nullable url field, null until it is set.
 */
package com.fenvinia.news.fragment.aipeople.model

/** The address of the AI assistant's animation for one platform. */
class AiPeopleUrl {
    var url: String? = null
}
