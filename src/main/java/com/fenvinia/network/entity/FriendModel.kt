package com.fenvinia.network.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * One community post as the screens use it: its text, media and subjects. itemType chooses the
 * list row (below 1000 a post).
 */
class FriendModel(override val itemType: Int) : MultiItemEntity, Serializable {

    var uuid: String? = null
    var texts: TextModel? = null
    var images: MutableList<ImageModel>? = null
    var videos: MutableList<VideoModel>? = null
    var audios: MutableList<AudioModel>? = null
    var subjectList: MutableList<SubjectModel>? = null
    /** The post's text as shown in lists and shared. */
    var content: String? = null
    /** When the post was published (ms). */
    var publishTime: Long = 0
    var likeCount: Int = 0
    /** Whether the reader has liked the post. */
    var isLiked: Boolean = false

    /** The text part of a post, sent as JSON when publishing. */
    class TextModel : Serializable {
        var authorId: String? = null
        var username: String? = null
        var nickname: String? = null
        var platform: String? = null
        var content: String? = null
        var subjectIds: String? = null
    }

    class ImageModel : Serializable {
        var filename: String? = null
        var url: String? = null
        var width = 0
        var height = 0
    }

    class VideoModel : Serializable {
        var firstFrameUrl: String? = null
        var originalId: String? = null
    }

    class AudioModel : Serializable {
        var filename: String? = null
        var url: String? = null
        var title: String? = null
        var duration = 0
    }

    class SubjectModel : Serializable {
        var uuid: String? = null
        var displayName: String? = null
        var name: String? = null
        var tags: String? = null
        var forumSubjectParams: MutableList<SubjectParamModel>? = null
    }

    /** A parameter of a subject; the video length range is "min-max" in seconds. */
    class SubjectParamModel : Serializable {
        var paramName: String? = null
        var paramValue: String? = null
    }
}
