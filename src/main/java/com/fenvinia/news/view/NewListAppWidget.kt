/*
 * Drives the home-screen news list widget: updateAppWidget binds each widget instance's list to
 * NewsListWidgetService and installs one broadcast template for item taps. The provider runs that
 * binding on every update and handles the tapped broadcasts. Each row supplies a fill-in intent
 * carrying its NewsModel, which the system merges into the template before sending it back to
 * onReceive.
 */
package com.fenvinia.news.view

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils

const val LIST_CLICK_VIEW_EXTRA = "com.fenvinia.news.LIST_CLICK"

fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    for (appWidgetId in appWidgetIds) {
        val intent = Intent(context, NewsListWidgetService::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Writing the intent's own URI into its data makes the intents for different widget ids
        // unequal under Intent.filterEquals, so the system keeps a separate adapter per widget
        // instead of reusing one.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        val views = RemoteViews(context.packageName, R.layout.new_list_app_widget)
        views.setRemoteAdapter(appWidgetId, R.id.list_widget, intent)

        // List item clicks are broadcast back to the widget provider
        val clickIntent = Intent(context, NewListAppWidget::class.java)
        clickIntent.action = LIST_CLICK_VIEW_EXTRA
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Every widget uses request code 0, so this per-widget data is what keeps their
        // PendingIntents apart; FLAG_MUTABLE lets each row's fill-in intent add its NewsModel
        // extra.
        clickIntent.data = Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME))
        val pendingIntent = run {
            PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        }
        views.setPendingIntentTemplate(R.id.list_widget, pendingIntent)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}

/**
 * The home-screen widget: a list of the latest news (filled by NewsListWidgetService); tapping an
 * item opens its detail page.
 */
class NewListAppWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateAppWidget(context, appWidgetManager, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (LIST_CLICK_VIEW_EXTRA == intent.action) {
            // Reads the extra that getViewAt put in the row's fill-in intent; the result is null
            // when that extra is absent or is not a NewsModel.
            val newsModel = intent.getSerializableExtra(LIST_CLICK_VIEW_EXTRA) as? NewsModel
            DetailUtils.getDetailActivity(newsModel)
        }
    }
}
