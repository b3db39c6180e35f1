/*
 * Checks that the launch intent for the package names MainActivity and that setup(), which runs
 * create, start and resume, leaves it resumed.
 */
package com.velrarix.datacole

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherActivityReachesResumed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Null when no launcher activity is declared, which fails the test at !!.
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        assertEquals(MainActivity::class.java.name, launch!!.component!!.className)
        assertTrue(activity.isResumed)
    }
}
