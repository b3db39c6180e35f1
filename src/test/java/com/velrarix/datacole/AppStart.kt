package com.velrarix.datacole

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start: runs the app in Robolectric, its host here, and prints what it shows.
 * Surefire's default includes leave it out; it runs only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("MainActivity: " + if (activity.isResumed) "resumed" else "not resumed")
    }
}
