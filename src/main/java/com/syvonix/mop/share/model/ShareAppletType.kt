/*
 * Lists the share targets; each carries the drawable and string resource ids that
 * ShareAppletRvAdapter binds as a row's icon and title.
 */
package com.syvonix.mop.share.model

import com.syvonix.mop.share.R

/** Where an applet can be shared to, with the icon and name the share sheet shows. */
enum class ShareAppletType(val iconRes: Int, val titleRes: Int) {
    WECHAT_FRIEND(R.mipmap.fin_share_applet_wechat, R.string.fin_share_applet_wechat_friend),
    WECHAT_MOMENT(R.mipmap.fin_share_applet_moment, R.string.fin_share_applet_wechat_moment),
    LINK(R.mipmap.fin_share_applet_link, R.string.fin_share_applet_link)
}
