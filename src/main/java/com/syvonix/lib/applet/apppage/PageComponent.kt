/*
 * A page variant that inflates the component layout into itself and assigns its layout fields. It
 * fills webLayout with a single PageCore. Gestures are disabled, and hiding it also dispatches a
 * "hide" lifecycle event.
 */
package com.syvonix.lib.applet.apppage

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.AppApi
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.service.AppService

class PageComponent(activity: FragmentActivity, host: Host, pagePath: String, webApisManager: AppApi, appService: AppService, openType: String) : Page(activity, host, pagePath, webApisManager, appService) {

    init {
        View.inflate(context, R.layout.fin_applet_component_page, this)
        pageLayout = findViewById(R.id.pageLayout)
        webLayout = findViewById(R.id.webLayout)
        // With clipping off, children may draw outside webLayout's bounds and padding.
        webLayout.clipChildren = false
        webLayout.clipToPadding = false
        coverLayout = findViewById(R.id.coverLayout)
        pageCore = PageCore(activity, host, appService, webApisManager, this, pagePath
            ,openType,this
                ,null)
        // -1 is MATCH_PARENT, so the PageCore fills webLayout in both directions.
        webLayout.addView(pageCore, -1, -1)

        setContentView(pageLayout)

        setEnableGesture(false)
    }

    override fun onHide() {
        super.onHide()
        // Runs after the base hide handling.
        dispatchLifecycle("hide")
    }
}
