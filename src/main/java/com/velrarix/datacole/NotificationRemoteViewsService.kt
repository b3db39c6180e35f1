/*
 * Each call to onGetViewFactory returns a new NotificationRemoteViewsFactory bound to the
 * application context and the host's intent.
 */
package com.velrarix.datacole

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Hands the widget host the factory that fills the collection widget's list from "notif_list".
 */
class NotificationRemoteViewsService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        NotificationRemoteViewsFactory(applicationContext, intent)
}
