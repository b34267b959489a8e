/*
 * Checks the main screen's double-back exit. The first press shows the exit toast and reports
 * nothing. A second press within two seconds logs both exit events and schedules a task 500 ms
 * ahead. A press after more than two seconds only shows the toast again.
 */
package com.garnolio.fj

import android.os.Looper
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

// The exit that a quick second press posts ends the process: no test may run it.
@RunWith(RobolectricTestRunner::class)
class ExitTest {
    /**
     * True only when the analytics log holds both the app_close and the game_app_exit events.
     */
    private fun reportedExit() = ShadowLog.getLogsForTag("MobclickAgent")
        .any { it.msg.contains("app_close") } && ShadowLog.getLogsForTag("MobclickAgent")
        .any { it.msg.contains("game_app_exit") }

    @Test
    fun backTwiceWithinTwoSecondsReportsAndPostsTheExit() {
        val activity = launchMain()
        idle(500)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(reportedExit())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(reportedExit())
        // The exit is only checked as queued and is never run.
        val due = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis()
        assertEquals(SystemClock.uptimeMillis() + 500, due)
    }

    @Test
    fun aSlowerSecondBackOnlyShowsTheToastAgain() {
        val activity = launchMain()
        activity.onBackPressedDispatcher.onBackPressed()
        Thread.sleep(2100) // the screen times the presses by the wall clock
        // Clears the first toast, so the assertion below sees the second press's own toast.
        ShadowToast.reset()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(reportedExit())
    }
}
