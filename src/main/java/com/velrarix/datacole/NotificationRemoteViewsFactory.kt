/*
 * Feeds a widget collection view with one row per entry of the JSON list stored under "notif_list"
 * in the "HomeWidgetPreferences" file. onDataSetChanged rebuilds the in-memory items from that
 * JSON. getCount and getViewAt then read only that cached list, so new data appears only after a
 * data-set refresh.
 */
package com.velrarix.datacole

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray

/**
 * Factory que le informa a la colección del widget qué datos mostrar,
 * leyendo el JSON desde SharedPreferences ("HomeWidgetPreferences.notif_list").
 */
class NotificationRemoteViewsFactory(
    private val context: Context,
    intent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Cached rows; the list stays empty until onDataSetChanged runs, so getCount returns 0 before
     * then.
     */
    private val items = mutableListOf<NotifItem>()
    /**
     * Lazy, so the preferences file is first opened on the first refresh rather than at
     * construction.
     */
    private val prefs by lazy {
        context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
    }
    private val sdf = SimpleDateFormat("h:mm a", Locale.getDefault())

    override fun onCreate() {
        // No hay nada que inicializar aquí.
    }

    override fun onDataSetChanged() {
        // Este método se invoca cada vez que appWidgetManager.notifyAppWidgetViewDataChanged(...)
        // o cuando el sistema quiere refrescar la lista.
        val raw = prefs.getString("notif_list", "[]") ?: "[]"
        val array = JSONArray(raw)
        // Cleared before refilling, so entries removed from the JSON disappear and a refresh never
        // duplicates rows.
        items.clear()
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            val ts = obj.optLong("ts", 0)
            // Same rule as the provider: ts is in epoch milliseconds, and the time is blank when
            // ts is missing or not positive.
            val time = if (ts > 0) sdf.format(Date(ts)) else ""
            items.add(
                NotifItem(
                    title = obj.optString("title", ""),
                    subtitle = obj.optString("body", ""),
                    time = time
                )
            )
        }
    }

    override fun onDestroy() {
        items.clear()
    }

    override fun getCount(): Int = items.size

    override fun getViewAt(position: Int): RemoteViews {
        // position must be below getCount; it indexes the list built by the most recent refresh.
        val item = items[position]
        return RemoteViews(context.packageName, R.layout.widget_item).apply {
            setTextViewText(R.id.item_title, item.title)
            setTextViewText(R.id.item_subtitle, item.subtitle)
            setTextViewText(R.id.item_time, item.time)
        }
    }

    override fun getLoadingView(): RemoteViews? {
        // Returning null lets the widget host show its default loading view.
        return null
    }

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are plain positions, so they are not stable across refreshes, which is consistent with
     * hasStableIds returning false.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
