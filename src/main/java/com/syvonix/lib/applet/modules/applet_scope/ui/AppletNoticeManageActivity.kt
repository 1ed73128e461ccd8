/*
 * An activity where the user switches a message template's delivery channels on or off. The
 * template arrives as JSON in the intent extra "EXTRA_TEMPLATE_JSON". initView records each
 * channel's starting status and builds the list items. The check callback then writes 1 or 2 back
 * into template.channels. On finish, any difference from the recorded statuses leads to
 * updateAuthResult and a RESULT_OK reply carrying the updated template JSON; otherwise the reply
 * is RESULT_CANCELED.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.modules.applet_scope.adapter.AppletNoticeAuthRVAdapter
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletNoticeAuthTypeCheckCallback
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.toNonNullString
import com.syvonix.lib.applet.page.view.NavigationBar
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo
import com.syvonix.lib.applet.rest.model.TemplateChannelInfo
import com.syvonix.lib.applet.rest.model.TemplateInfo

internal class AppletNoticeManageActivity : BaseActivity() {

    private val appId: String by lazy {
        intent.getAppId().toNonNullString()
    }

    /**
     * The template is parsed lazily on first access, and the same instance is mutated by the
     * callback and read in finish.
     */
    private val template: TemplateInfo by lazy {
        val gSon = getGSon()
        gSon.fromJson(intent.getStringExtra("EXTRA_TEMPLATE_JSON"), TemplateInfo::class.java)
    }

    private lateinit var noticeAuthTypies: List<TemplateChannelAuthInfo>
    private lateinit var noticeAdapter: AppletNoticeAuthRVAdapter

    /**
     * Keyed by channelCode; if codes repeat, the last channel's status wins.
     */
    private val initialChannelStatus = LinkedHashMap<String, Int>()

    private fun initView() {
        findViewById<NavigationBar>(R.id.navigationBar)
            .setTitle(getString(R.string.fat_message_notification_manager))
        val templateTitle = template.title.orEmpty()
        findViewById<TextView>(R.id.tvHint)
            .text = getString(R.string.fat_message_x_authorization, templateTitle)
        // Besides building the adapter items, this mapping fills initialChannelStatus, so finish
        // depends on initView having run; only status 1 starts checked.
        noticeAuthTypies = template.channels.map {
            initialChannelStatus[it.channelCode] = it.channelStatus
            TemplateChannelAuthInfo(
                template.messageTemplateId,
                it.channelName,
                it.channelCode,
                it.channelStatus == 1,
                it.updateTime
            )
        }
        noticeAdapter = AppletNoticeAuthRVAdapter(
            appId,
            noticeAuthTypies,
            object : AppletNoticeAuthTypeCheckCallback {
                override fun onCheckChanged(bean: TemplateChannelAuthInfo) {
                    // 1 表示已授权，2 表示已拒绝
                    val status =
                        if (bean.isChecked) 1 else 2
                    // Every channel sharing the code is updated, not just the first.
                    template.channels.forEach {
                        if (it.channelCode == bean.channelCode) {
                            it.channelStatus = status
                        }
                    }
                }
            })
        findViewById<RecyclerView>(R.id.rv)
            .adapter = noticeAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_applet_notice_manage)
        initView()
    }

    override fun finish() {
        // Example: the map holds sms to 1, and the user unchecks sms, setting it to 2; 2 differs
        // from 1, so a change is reported. A channel code missing from the map also counts as
        // changed.
        val hasChanged = template.channels.any {
            val oldStatus = initialChannelStatus[it.channelCode]
            val newStatus = it.channelStatus
            oldStatus == null || oldStatus != newStatus
        }
        if (hasChanged) {
            // updateAuthResult runs before serialization, so whatever it changes on the template
            // is included in the returned JSON.
            template.updateAuthResult()
            val intent = Intent().apply {
                putExtra("EXTRA_TEMPLATE_JSON", getGSon().toJson(template))
            }
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        // setResult must come before super.finish for the result to reach the caller.
        super.finish()
    }
}
