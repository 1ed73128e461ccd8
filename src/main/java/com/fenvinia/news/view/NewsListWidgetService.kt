/*
 * Hands each widget list binding a new NewsListRemoteViewsFactory, ignoring the intent's widget
 * id.
 */
package com.fenvinia.news.view

import android.content.Intent
import android.widget.RemoteViewsService

class NewsListWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return NewsListRemoteViewsFactory(this)
    }

}
