/*
 * Draws a home-screen widget that shows the stored notification list three entries at a time. It
 * has buttons to page back, page forward and refresh. Button taps come back as broadcasts to
 * onReceive. onReceive changes the page number kept in the "HomeWidgetPreferences" file and then
 * calls onUpdate for every widget of this provider. On each redraw, onUpdate parses the JSON list,
 * clamps the page to the list's length, fills the three fixed slots and attaches the button
 * intents again.
 */
package com.velrarix.datacole

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.RemoteViews
import es.antonborri.home_widget.HomeWidgetProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray

class DatacoleWidgetProvider : HomeWidgetProvider() {

    companion object {
        /**
         * Key under which the JSON array of notifications is read; each element is an object with
         * title, body and ts fields.
         */
        private const val NOTIF_KEY = "notif_list"
        /**
         * Zero-based page index. Every instance of this widget shares it, because one key is used
         * for all ids.
         */
        private const val PREF_PAGE = "widget_page"
        /**
         * Number of slots per page. It must match the three item slots that getRootId and its
         * sibling helpers map to.
         */
        private const val ITEMS_PER_PAGE = 3

        /**
         * Actions for the widget's buttons; each action's hashCode is also used as its
         * PendingIntent request code.
         */
        private const val ACTION_PREV = "ACTION_PREV"
        private const val ACTION_NEXT = "ACTION_NEXT"
        private const val ACTION_REFRESH = "ACTION_REFRESH"
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val mgr = AppWidgetManager.getInstance(context)
        // This is the same file onUpdate reads the page from, so the value written here is the one
        // it clamps and draws.
        val prefs = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
        var page = prefs.getInt(PREF_PAGE, 0)

        when (intent.action) {
            ACTION_PREV -> {
                // Floored at 0, so stepping back from page 0 stays on page 0.
                page = (page - 1).coerceAtLeast(0)
                prefs.edit().putInt(PREF_PAGE, page).apply()
                val ids = mgr.getAppWidgetIds(ComponentName(context, DatacoleWidgetProvider::class.java))
                // prefs is passed as widgetData, so the list and the page both come from this one
                // file.
                onUpdate(context, mgr, ids, prefs)
            }
            ACTION_NEXT -> {
                // There is no upper bound here. onUpdate clamps the page to the last one and
                // stores the clamped value, so repeated taps at the end stay on the last page.
                page += 1
                prefs.edit().putInt(PREF_PAGE, page).apply()
                val ids = mgr.getAppWidgetIds(ComponentName(context, DatacoleWidgetProvider::class.java))
                onUpdate(context, mgr, ids, prefs)
            }
            ACTION_REFRESH -> {
                // The page is unchanged; storing it again and redrawing re-reads the notification
                // list, which picks up new entries.
                prefs.edit().putInt(PREF_PAGE, page).apply()
                val ids = mgr.getAppWidgetIds(ComponentName(context, DatacoleWidgetProvider::class.java))
                onUpdate(context, mgr, ids, prefs)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        mgr: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences
    ) {
        // A missing key becomes an empty array, which shows the empty view and keeps the page at
        // 0.
        val raw = widgetData.getString(NOTIF_KEY, "[]") ?: "[]"
        val array = JSONArray(raw)
        // Formats times as h:mm a in the device locale, for example 3:05 PM. It is built once per
        // redraw and shared by every widget id.
        val sdf = SimpleDateFormat("h:mm a", Locale.getDefault())
        val pagePrefs = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
        // A page past the last one (next pressed there, or a shorter list) falls back to the last
        // page and is stored, so prev steps back from it.
        val page = pagePrefs.getInt(PREF_PAGE, 0)
            .coerceAtMost((array.length() - 1).coerceAtLeast(0) / ITEMS_PER_PAGE)
        // Example: 7 entries give a last page of (7 - 1) / 3 = 2. A stored 5 becomes 2 and start
        // becomes 6, while an empty list always gives page 0.
        pagePrefs.edit().putInt(PREF_PAGE, page).apply()
        val start = page * ITEMS_PER_PAGE

        for (appWidgetId in appWidgetIds) {
            // A new RemoteViews is built for each id and carries every setting below, because
            // updateAppWidget replaces the widget's whole view state.
            val views = RemoteViews(context.packageName, R.layout.home_widget)

            // 1. Botón de notificación (refresca el widget)
            val notifIntent = Intent(context, DatacoleWidgetProvider::class.java).apply {
                action = ACTION_REFRESH
            }
            // Its request code and action match those used for button_refresh, so both views fire
            // the same refresh PendingIntent. Recent Android API levels require an explicit
            // mutability flag, hence FLAG_IMMUTABLE.
            val notifPending = PendingIntent.getBroadcast(
                context,
                ACTION_REFRESH.hashCode(),
                notifIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.settings_button, notifPending)
            views.setImageViewResource(R.id.settings_button, R.drawable.ic_notification)

            // 2. Rellenar los 3 slots visibles
            for (i in 0 until ITEMS_PER_PAGE) {
                val idx = start + i
                // Slots past the end of the list are hidden. For example, on page 2 of 7 entries
                // only slot 0, holding index 6, is shown.
                if (idx < array.length()) {
                    val obj = array.getJSONObject(idx)
                    val title = obj.optString("title", "")
                    val body  = obj.optString("body", "")
                    val ts    = obj.optLong("ts", 0L)
                    // ts is read as epoch milliseconds; a missing or non-positive value leaves the
                    // time blank rather than formatting the epoch.
                    val time  = if (ts > 0) sdf.format(Date(ts)) else ""

                    views.setViewVisibility(getRootId(i), View.VISIBLE)
                    views.setTextViewText(getTitleId(i), title)
                    views.setTextViewText(getBodyId(i),  body)
                    views.setTextViewText(getTimeId(i),  time)
                } else {
                    views.setViewVisibility(getRootId(i), View.GONE)
                }
            }

            // 3. Mensaje si no hay datos
            views.setViewVisibility(R.id.empty_view, if (array.length() > 0) View.GONE else View.VISIBLE)

            // 4. Botones anterior / actualizar / siguiente
            views.setOnClickPendingIntent(
                R.id.button_prev,
                buildActionPending(context, ACTION_PREV)
            )
            views.setOnClickPendingIntent(
                R.id.button_refresh,
                buildActionPending(context, ACTION_REFRESH)
            )
            views.setOnClickPendingIntent(
                R.id.button_next,
                buildActionPending(context, ACTION_NEXT)
            )

            mgr.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Builds a broadcast back to this provider carrying the given action, which onReceive switches
     * on. Using the action's hashCode as request code gives each button its own PendingIntent, and
     * FLAG_UPDATE_CURRENT reuses an existing one for the same action.
     */
    private fun buildActionPending(context: Context, actionName: String): PendingIntent {
        val intent = Intent(context, DatacoleWidgetProvider::class.java).apply {
            action = actionName
        }
        return PendingIntent.getBroadcast(
            context,
            actionName.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Maps slots 0 and 1 to their views; every other index falls to slot 2. This mapping only
     * holds while ITEMS_PER_PAGE is 3, since a larger value would reuse slot 2's views.
     */
    private fun getRootId(i: Int) = when (i) {
        0 -> R.id.item0_root
        1 -> R.id.item1_root
        else -> R.id.item2_root
    }

    private fun getTitleId(i: Int) = when (i) {
        0 -> R.id.item0_title
        1 -> R.id.item1_title
        else -> R.id.item2_title
    }

    private fun getBodyId(i: Int) = when (i) {
        0 -> R.id.item0_body
        1 -> R.id.item1_body
        else -> R.id.item2_body
    }

    private fun getTimeId(i: Int) = when (i) {
        0 -> R.id.item0_time
        1 -> R.id.item1_time
        else -> R.id.item2_time
    }
}
