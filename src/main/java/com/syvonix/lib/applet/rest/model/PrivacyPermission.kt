/*
 * Holds one privacy permission entry received for the privacy authorization dialog, and derives
 * its display text and how often authorization is asked. The effective type picks once (1) or
 * every run (2).
 */
package com.syvonix.lib.applet.rest.model

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.ext.getLocalResString

/**
 * 隐私授权弹框获取到的对象实体封装类
 */
data class PrivacyPermission(
    val privacyPermissionMiniAppId: String,             //接口id应用id
    val privacyPermissionTemplateId: String,            //所属模板id
    val permissionId: String,                           // 权限ID
    val privacyPermissionName: String,                  // 接口名
    val privacyPermissionDesc: String?,                 // 权限说明
    val purposeContent: String?,                        // 配置的用途说明
    val privacyPermissionAuthType: Int,                 // 接口权限类型
    val privacyPermissionEffectiveType: Int,            // 接口权限生效范围  1:单次授权  2:每次执行时选择
    val privacyPermissionSource: Int,                   // 接口数据来源
) {


    /**
     * True when either the purpose or the description is null or empty, so one missing part hides
     * the whole shown text.
     */
    private  fun isNotConfiguredPermissionDesc() : Boolean {
        return purposeContent.isNullOrEmpty() || privacyPermissionDesc.isNullOrEmpty()
    }

    /**
     * 是否每次执行都要授权
     */
    fun  alwaysRequest() : Boolean {
        return privacyPermissionEffectiveType == 2
    }

    fun getPrivacyPermissionShowDesc( context:Context):String {
        if (isNotConfiguredPermissionDesc()) {
            return  ""
        }
        // The text is the localized prefix, then the purpose, a full-width comma and the
        // description. For example, purpose "A" and description "B" give prefix + "A，B".
        return  context.getLocalResString(R.string.fat_auth_desc_pre) + purposeContent + "，" +privacyPermissionDesc
    }

    /**
     * 用户是否授权一次以后就不再授权
     */
    fun requestOnce() : Boolean {
        // Any effective type other than 1 or 2 makes both this and alwaysRequest return false.
        return privacyPermissionEffectiveType == 1
    }

}
