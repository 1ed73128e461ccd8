/*
 * Response model with one nullable android field, defaulting to null.
 */
package com.fenvinia.news.fragment.aipeople.model

class AiPeopleGifResp {
    var android: AiPeopleUrl? = null
}
