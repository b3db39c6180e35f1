/*
 * Replays the app's start up to the widget: MainActivity starts, the JSON is stored where the
 * widget reads it, a widget is added and its buttons are clicked, then
 * NotificationRemoteViewsService's factory supplies the list rows. The home widget and the factory
 * both read that same "notif_list" entry, each on its own.
 */
package com.velrarix.datacole

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start: runs the app in Robolectric, its host here, and prints what it shows.
 * Surefire's default includes leave it out; it runs only when named with -Dtest=AppStart.
 * Input: -Dnotifs='<notif_list JSON>' and -Dpress=next,prev,refresh (buttons to press in turn).
 * Prints the home widget after each step, then the rows of the collection widget's list.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("MainActivity: " + if (activity.isResumed) "resumed" else "not resumed")

        // What the Flutter side does: store the list where the widget reads it.
        val notifs = System.getProperty("notifs", "[]")
        // commit() writes before returning, so the list is stored before the widget is added;
        // without -Dnotifs it is "[]", which shows the empty view.
        activity.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
            .edit().putString("notif_list", notifs).commit()

        val manager = shadowOf(AppWidgetManager.getInstance(activity))
        // createWidget has the provider render home_widget; getViewFor returns that view, which
        // the clicks act on and printWidget reads.
        val widget = manager.getViewFor(manager.createWidget(DatacoleWidgetProvider::class.java, R.layout.home_widget))
        printWidget("widget added", widget)
        val buttons = mapOf("prev" to R.id.button_prev, "refresh" to R.id.button_refresh, "next" to R.id.button_next)
        // Splits -Dpress on commas and drops blanks, so "next, ,prev" gives two presses and an
        // unset property gives none.
        for (press in System.getProperty("press", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val button = buttons[press] ?: error("unknown button '$press': use prev, refresh or next")
            widget.findViewById<View>(button)!!.performClick()
            // Runs what the click queued on the main looper, so the printout shows the press once
            // it is handled.
            shadowOf(Looper.getMainLooper()).idle()
            printWidget("after $press", widget)
        }

        val service = Robolectric.setupService(NotificationRemoteViewsService::class.java)
        val factory = service.onGetViewFactory(Intent(service, NotificationRemoteViewsService::class.java))
        // Called before count, in the order a widget host uses, so the factory loads "notif_list"
        // first.
        factory.onDataSetChanged()
        println("== list rows from the app's RemoteViewsService: ${factory.count}")
        for (position in 0 until factory.count) {
            val row = factory.getViewAt(position).apply(service, FrameLayout(service))
            println("  " + texts(row, listOf(R.id.item_title, R.id.item_subtitle, R.id.item_time)))
        }
    }

    /**
     * Joins the texts of the given views with " | ", as in "A | a | 10:13 PM".
     */
    private fun texts(view: View, ids: List<Int>) = ids.joinToString(" | ") { view.findViewById<TextView>(it)!!.text }

    private fun printWidget(heading: String, widget: View) {
        println("== home widget, $heading")
        val empty = widget.findViewById<TextView>(R.id.empty_view)!!
        if (empty.visibility == View.VISIBLE) println("  ${empty.text}")
        val slots = listOf(
            listOf(R.id.item0_root, R.id.item0_title, R.id.item0_body, R.id.item0_time),
            listOf(R.id.item1_root, R.id.item1_title, R.id.item1_body, R.id.item1_time),
            listOf(R.id.item2_root, R.id.item2_title, R.id.item2_body, R.id.item2_time)
        )
        for (slot in slots) {
            // A slot whose root is hidden has no entry on this page; drop(1) leaves title, body
            // and time.
            if (widget.findViewById<View>(slot[0])!!.visibility != View.VISIBLE) continue
            println("  " + texts(widget, slot.drop(1)))
        }
    }
}
