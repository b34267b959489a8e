/*
 * Drives the main screen under Robolectric. The first start shows the three labels with Hot
 * selected, Hot's games, playing music and both ad types preloaded. Load-more and refresh change
 * the game list, and switching labels moves the selection.
 */
package com.garnolio.fj

import com.garnolio.fj.ui.activity.MainActivity
import com.quatetia.adadapter.AdAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Hot's rows as rows() renders them, with name and state joined by a space.
     */
    private val hot = listOf("Star Link Locked", "Block Drop Locked", "Word Hunt Locked")

    @Test
    fun startShowsLabelsAndFirstLabelGamesPlaysMusicAndPreloadsAds() {
        // Registers a 1000 ms media info for any source, so the background music can be prepared
        // and played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Clears ads preloaded by earlier tests, so the check below sees only this start's
        // preloads.
        AdAdapter.readyAds.clear()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val binding = controller.get().binding
        idle()
        assertEquals(listOf("Hot", "Puzzle", "Action"), binding.labelRecyclerView.rows())
        assertTrue(binding.labelRecyclerView.row(0).isSelected)
        assertEquals(hot, binding.recyclerView.rows())
        assertTrue(App.bgmPlayer!!.isPlaying)
        // The preloads are checked only after 400 ms of idle time.
        idle(400)
        assertEquals(setOf(AdAdapter.REWARD, AdAdapter.INTERSTITIAL), AdAdapter.readyAds)
        // Pausing the screen pauses App's shared player, and resuming starts it again.
        controller.pause()
        assertFalse(App.bgmPlayer!!.isPlaying)
        controller.resume()
        assertTrue(App.bgmPlayer!!.isPlaying)
    }

    @Test
    fun loadMoreAppendsTheLabelAgainAndRefreshDropsIt() {
        val binding = launchMain().binding
        binding.refreshLayout.autoLoadMore()
        idle(3000)
        // Load-more appends the same label's games again, doubling the list.
        assertEquals(hot + hot, binding.recyclerView.rows())
        binding.refreshLayout.autoRefresh()
        idle(3000)
        assertEquals(hot, binding.recyclerView.rows())
    }

    @Test
    fun switchingLabelMarksItAndShowsItsGamesWithTheAppFirst() {
        val activity = launchMain()
        activity.binding.labelRecyclerView.click(1)
        assertFalse(activity.binding.labelRecyclerView.row(0).isSelected)
        assertTrue(activity.binding.labelRecyclerView.row(1).isSelected)
        assertEquals(
            listOf("Fun Jump Locked", "Tile Match Locked", "Color Sort Locked", "THE PHENOMENON Locked"),
            activity.binding.recyclerView.rows()
        )
        activity.binding.refreshLayout.autoRefresh()
        idle(3000)
        // After a refresh, the Puzzle list still starts with Fun Jump.
        assertEquals("Fun Jump Locked", activity.binding.recyclerView.rows()[0])
    }
}
