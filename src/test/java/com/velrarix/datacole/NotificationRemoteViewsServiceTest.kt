/*
 * Checks that the service is declared with the BIND_REMOTEVIEWS permission and that its factory
 * turns the stored "notif_list" JSON into one row per entry, with title, body and formatted time.
 */
package com.velrarix.datacole

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationRemoteViewsServiceTest {

    @Test
    fun factoryReadsTheListIntoRowsWithoutDuplicates() {
        val service = Robolectric.setupService(NotificationRemoteViewsService::class.java)
        val declared = service.packageManager.getServiceInfo(ComponentName(service, service.javaClass), 0)
        assertEquals("android.permission.BIND_REMOTEVIEWS", declared.permission)
        service.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE).edit().putString("notif_list",
            """[{"title":"A","body":"a","ts":1700000000000},{"title":"B","body":"b"}]""").commit()
        val factory = service.onGetViewFactory(Intent(service, NotificationRemoteViewsService::class.java))
        factory.onDataSetChanged()
        // A second reload still gives two rows, so loading replaces the list rather than adding to
        // it.
        factory.onDataSetChanged()
        assertEquals(2, factory.count)

        fun row(position: Int) = factory.getViewAt(position).apply(service, FrameLayout(service)).let { view ->
            listOf(R.id.item_title, R.id.item_subtitle, R.id.item_time).map { view.findViewById<TextView>(it)!!.text.toString() }
        }
        // No time zone is fixed here, so only the 12-hour shape of the time is checked.
        assertTrue(row(0)[2].matches(Regex("\\d{1,2}:\\d\\d [AP]M")))
        assertEquals(listOf("A", "a"), row(0).take(2))
        // B has no ts, so its time is blank.
        assertEquals(listOf("B", "b", ""), row(1))
    }
}
