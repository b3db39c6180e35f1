/*
 * Checks the home widget that DatacoleWidgetProvider builds from "notif_list": three rows per
 * page, times taken from "ts", the empty view, and paging with prev, next and refresh, with the
 * page kept in "widget_page". Each test stores preferences, adds a widget through the shadow
 * AppWidgetManager, then clicks and reads its views.
 */
package com.velrarix.datacole

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DatacoleWidgetProviderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Robolectric gives each test a fresh application, so this file starts empty every time.
     */
    private val prefs = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
    private val zone = TimeZone.getDefault()
    /**
     * B lacks ts, C's is negative and D's is A's plus one hour; four entries fill page 0 with A to
     * C and leave D alone on page 1.
     */
    private val four = """[{"title":"A","body":"a","ts":1700000000000},{"title":"B","body":"b"},
        {"title":"C","body":"c","ts":-5},{"title":"D","body":"d","ts":1700003600000}]"""

    /**
     * Formatted times follow the default zone, so it is fixed to UTC and restored afterwards.
     */
    @Before fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    @After fun restore() = TimeZone.setDefault(zone)

    private fun addWidget(): View {
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        return manager.getViewFor(manager.createWidget(DatacoleWidgetProvider::class.java, R.layout.home_widget))
    }

    private fun View.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun View.visibility(id: Int) = findViewById<View>(id)!!.visibility

    @Test
    fun firstPageShowsThreeRowsWithTheirTimes() {
        prefs.edit().putString("notif_list", four).commit()
        val widget = addWidget()
        // 1700000000000 ms falls at 22:13:20 UTC, shown as "10:13 PM".
        assertEquals(listOf("A", "a", "10:13 PM"), listOf(R.id.item0_title, R.id.item0_body, R.id.item0_time).map { widget.text(it) })
        // A missing ts and a negative one both leave the time blank.
        assertEquals(listOf("B", "", "C", ""), listOf(R.id.item1_title, R.id.item1_time, R.id.item2_title, R.id.item2_time).map { widget.text(it) })
        assertEquals(View.GONE, widget.visibility(R.id.empty_view))
        val icon = widget.findViewById<ImageView>(R.id.settings_button)!!.drawable
        assertEquals(R.drawable.ic_notification, shadowOf(icon).createdFromResId)
    }

    @Test
    fun absentOrEmptyListShowsOnlyTheEmptyView() {
        val widget = addWidget()
        val views = listOf(R.id.empty_view, R.id.item0_root, R.id.item1_root, R.id.item2_root)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), views.map { widget.visibility(it) })
        prefs.edit().putString("notif_list", "[]").commit()
        widget.click(R.id.button_refresh)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), views.map { widget.visibility(it) })
    }

    @Test
    fun buttonsPageThroughTheList() {
        prefs.edit().putString("notif_list", four).commit()
        val widget = addWidget()
        // The second next stays on page 1, the last page, so D is shown alone in slot 0.
        widget.click(R.id.button_next)
        widget.click(R.id.button_next)
        assertEquals(listOf("D", "11:13 PM"), listOf(widget.text(R.id.item0_title), widget.text(R.id.item0_time)))
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.item0_root, R.id.item1_root, R.id.item2_root).map { widget.visibility(it) })
        // Refresh keeps the current page.
        widget.click(R.id.button_refresh)
        assertEquals("D", widget.text(R.id.item0_title))
        widget.click(R.id.button_prev)
        assertEquals("A", widget.text(R.id.item0_title))
        // Prev on page 0 stays at 0 and stores it.
        widget.click(R.id.button_prev)
        assertEquals(0, prefs.getInt("widget_page", -1))
        assertEquals("A", widget.text(R.id.item0_title))
    }
}
