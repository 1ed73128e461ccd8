/*
 * Record of one activity event, tied to users and a type. Per the field notes, activity is set for
 * the user's own activities, while the image, audio, video and office file lists come with other
 * people's activities about that user.
 */
package com.fenvinia.network.entity

class HistoryActivityModel {
    var activity_id: String? = null
    var eid: String? = null

    var user_id: String? = null

    //被邀请用户Uuid
    var t_user_id: String? = null
    var type: String? = null
    var created_at: String? = null

    var data: DataParam? = null

    //是我的活动，才有这个字段值是活动中的一些信息。也是活动中所有的图片/音频/视频
    var activity: ActivityModel? = null

    //是其他人关于我的活动，才有这个字段。值是活动中的一些信息。也是活动中所有的图片/音频/视频
    var imageList: List<FileModel>? = null
    var audioList: List<FileModel>? = null
    var videoList: List<FileModel>? = null
    var officesList: List<FileModel>? = null
}
