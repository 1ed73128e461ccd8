/*
 * A post held in lists and detail screens. The post's text, media lists and subjects live in its
 * fields, and contentHtml joins the subjects and the text into one HTML string for display.
 * itemType is fixed when the object is made and cannot change. The nested classes are the parts of
 * a post; DynamicsData reuses the media and subject types, so posts from that response share the
 * same part objects. Inside this class, the name ActivityModel means the nested class, not the
 * package's ActivityModel.
 */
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
    /**
     * Count fields default to 0, and the flags default to false or 0, when the server leaves them
     * out.
     */
    var likeCount: Int = 0
    /** Whether the reader has liked the post. */
    var isLiked: Boolean = false
    /** The author as the post names them, and their id. */
    var nickname: String? = null
    var authorId: String? = null
    var commentCount: Int = 0
    /** Whether the reader follows the author (0 not). */
    var attention: Int = 0
    /** The author's profile. */
    var user: UserModel? = null
    /** The activity the post was sent to. */
    var activity: ActivityModel? = null

    /**
     * The post's text as HTML: its subjects first, each a link whose address is the subject's
     * uuid (tapping one opens the subject), then the text.
     */
    val contentHtml: String
        get() = (subjectList?.joinToString("") { "<a href=\"${it.uuid}\">#${escapeHtml(it.name ?: it.displayName ?: "")}#</a> " } ?: "") +
            escapeHtml(content ?: "")

    /**
     * "&" is replaced first, so the entities added after it are not escaped twice: "<" becomes
     * "&lt;", not "&amp;lt;". For example, a subject named Cats with uuid u1 and the text a<b give
     * `<a href="u1">#Cats#</a> a&lt;b`. When subjectList is null, only the escaped text remains. A
     * subject with neither name nor displayName shows as "##".
     */
    private fun escapeHtml(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /** The author of a post: name, avatar, labels, and whether the reader follows them. */
    class UserModel : Serializable {
        // The author's fields as this response names them. Their labels use the same type as in
        // DynamicsData.
        var memberid: String? = null
        var nickName: String? = null
        var head: String? = null
        var lable: MutableList<DynamicsData.DynamicsItem.LableModel>? = null
        var isFocus: Boolean = false
    }

    /** The activity a post belongs to. */
    class ActivityModel : Serializable {
        var id: String? = null
        var title: String? = null
        var url: String? = null
    }

    /** The text part of a post, sent as JSON when publishing. */
    class TextModel : Serializable {
        var authorId: String? = null
        var username: String? = null
        var nickname: String? = null
        var platform: String? = null
        var content: String? = null
        var subjectIds: String? = null
    }

    /**
     * Width and height stay 0 when the server sends no size, so any ratio taken from them must
     * handle zero.
     */
    class ImageModel : Serializable {
        var filename: String? = null
        var url: String? = null
        /** The published (processed) copy of the image; url is the upload. */
        var publishUrl: String? = null
        var width = 0
        var height = 0
    }

    /**
     * The video's size and first frame; width and height default to 0 when missing.
     */
    class VideoModel : Serializable {
        var firstFrameUrl: String? = null
        var originalId: String? = null
        var url: String? = null
        var cover: String? = null
        var width = 0
        var height = 0
        /** Length in seconds. */
        var duration = 0
    }

    /**
     * An audio clip's file, address, title and length.
     */
    class AudioModel : Serializable {
        var filename: String? = null
        var url: String? = null
        var title: String? = null
        var duration = 0
    }

    /**
     * A subject of the community. Its parameters list holds name and value pairs, such as the
     * video length range.
     */
    class SubjectModel : Serializable {
        var uuid: String? = null
        var displayName: String? = null
        var name: String? = null
        var tags: String? = null
        var forumSubjectParams: MutableList<SubjectParamModel>? = null
        var description: String? = null
        var coverImageUrl: String? = null
        /** When the subject was last updated (the server's text). */
        var updated: String? = null
        /** Whether the reader follows the subject. */
        var isFollowed: Boolean = false
        /** Whether posts can be published to the subject. */
        var isEnabled: Boolean = false
    }

    /** A parameter of a subject; the video length range is "min-max" in seconds. */
    class SubjectParamModel : Serializable {
        var paramName: String? = null
        var paramValue: String? = null
    }
}
