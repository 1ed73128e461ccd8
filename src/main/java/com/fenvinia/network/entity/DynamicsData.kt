/*
 * One page of posts: the posts, the page number and the count of pages. DynamicsItem uses
 * FriendModel's media and subject types for its lists.
 */
package com.fenvinia.network.entity

import java.io.Serializable

/** A page of community posts as the server sends it. */
class DynamicsData : Serializable {
    /**
     * Null when the response has no posts; a page with nothing in it may also come as an empty
     * list.
     */
    var content: MutableList<DynamicsItem>? = null
    var number = 0
    var totalPages = 0

    class DynamicsItem : Serializable {
        var uuid: String? = null
        var content: String? = null
        var authorId: String? = null
        var nickname: String? = null
        var images: MutableList<FriendModel.ImageModel>? = null
        var videos: MutableList<FriendModel.VideoModel>? = null
        var audios: MutableList<FriendModel.AudioModel>? = null
        var subjects: MutableList<FriendModel.SubjectModel>? = null
        /** The server's word on a post just published (e.g. that it awaits review). */
        var publishedResultMsg: String? = null

        /** A label of a user (e.g. a certified reporter): its id, name and icon. */
        class LableModel : Serializable {
            /**
             * These fields keep the server's spelling. FriendModel.UserModel holds labels of this
             * type too.
             */
            var id: String? = null
            var lablename: String? = null
            var iconpath: String? = null
        }
    }
}
