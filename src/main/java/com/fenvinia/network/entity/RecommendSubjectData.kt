/*
 * One page of subjects: the subjects, the page number and the count of pages.
 */
package com.fenvinia.network.entity

import java.io.Serializable

/** A page of subjects as the server sends it. */
class RecommendSubjectData : Serializable {
    var content: MutableList<FriendModel.SubjectModel>? = null
    var number = 0
    var totalPages = 0
}
