/*
 * Display text for one list row: title, body as subtitle, and formatted time.
 */
package com.velrarix.datacole

data class NotifItem(
    val title: String,
    val subtitle: String,
    val time: String
)
