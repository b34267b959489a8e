/*
 * Covers the unlock flows. A non-first label opens an unlock dialog with a native ad, and the
 * dialog closes only after a reward ad is watched to the end. Tapping a locked game plays a reward
 * ad; watching it fully unlocks the game, saves its name and opens the drainage dialog, while
 * closing early leaves it locked. Unlocks persist to the next start, and a repeated row unlocks
 * and opens the right game.
 */
package com.garnolio.fj

import android.view.View
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.data.model.remote.user.GameListData2
import com.garnolio.fj.ui.activity.GameActivity
import com.garnolio.fj.ui.activity.MainActivity
import com.garnolio.fj.ui.dialog.DrainageDialog
import com.garnolio.fj.ui.dialog.UnlockDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UnlockTest {

    /** Opens the Action label (Sky Runner, Tile Match, Rocket Dash) and closes its unlock dialog. */
    private fun actionLabel(): MainActivity = launchMain().also {
        it.binding.labelRecyclerView.click(2)
        // Dismisses the unlock dialog that switching to a non-first label opens, leaving the game
        // list usable.
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun unlockDialogShowsANativeAdAndClosesOnlyOnceARewardArrived() {
        val activity = launchMain()
        activity.binding.labelRecyclerView.click(1)
        val dialog = ShadowDialog.getLatestDialog() as UnlockDialog
        assertTrue(dialog.isShowing)
        assertEquals("Ad", dialog.findViewById<View>(R.id.nativeAdFrame).words())
        dialog.findViewById<View>(R.id.unlockSure).performClick()
        // The loading dialog shows from the confirm tap until the ad appears, about a second
        // later.
        assertTrue(activity.loadingDialog.isShowing)
        idle(1000)
        assertFalse(activity.loadingDialog.isShowing)
        closeRewardAd()
        // Closing before the ad plays out grants no reward, so the unlock dialog stays open.
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.unlockSure).performClick()
        watchRewardAd()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun unlockDialogCloseButtonClosesIt() {
        launchMain().binding.labelRecyclerView.click(1)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.unlockClose).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun firstLabelOpensNoUnlockDialog() {
        val activity = launchMain()
        activity.binding.labelRecyclerView.click(1)
        ShadowDialog.getLatestDialog().dismiss()
        activity.binding.labelRecyclerView.click(0)
        // Label 0 opens no new dialog, so the latest dialog is still the dismissed Puzzle one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun watchedRewardAdUnlocksTheGameSavesItAndShowsDrainage() {
        val activity = actionLabel()
        activity.binding.recyclerView.click(0)
        watchRewardAd()
        assertEquals("Sky Runner Unlocked", activity.binding.recyclerView.rows()[0])
        // Unlocked names are kept as a JSON array of strings under USER_UNLOCK_DATA.
        assertEquals("[\"Sky Runner\"]", SpUtil.getString(activity, "USER_UNLOCK_DATA"))
        assertTrue(ShadowDialog.getLatestDialog() is DrainageDialog)
    }

    @Test
    fun rewardAdClosedEarlyKeepsTheGameLocked() {
        val activity = actionLabel()
        activity.binding.recyclerView.click(0)
        idle(1000)
        closeRewardAd()
        assertEquals("Sky Runner Locked", activity.binding.recyclerView.rows()[0])
        // Nothing is saved, not even an empty array.
        assertNull(SpUtil.getString(activity, "USER_UNLOCK_DATA"))
        assertFalse(ShadowDialog.getLatestDialog() is DrainageDialog)
    }

    @Test
    fun unlocksLastToTheNextStartInEveryLabel() {
        actionLabel().binding.recyclerView.click(1)
        watchRewardAd()
        // A second launch in the same test reads the saved unlock back from preferences.
        val next = launchMain()
        next.binding.labelRecyclerView.click(1)
        // The game unlocked under Action shows as unlocked under Puzzle too, so unlocks match by
        // name across labels.
        assertEquals("Tile Match Unlocked", next.binding.recyclerView.rows()[1])
    }

    @Test
    fun aGameRepeatedByLoadMoreIsTheOneUnlockedAndOpened() {
        val activity = actionLabel()
        activity.binding.refreshLayout.autoLoadMore()
        idle(3000)
        // Row 4 is the second copy of Tile Match, after load-more appends the three Action games
        // again.
        activity.binding.recyclerView.click(4)
        watchRewardAd()
        assertEquals("Tile Match Unlocked", activity.binding.recyclerView.rows()[4])
        activity.binding.recyclerView.click(4)
        // The second tap on the now-unlocked row starts GameActivity with that game as the bean
        // extra.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GameActivity::class.java.name, started.component!!.className)
        assertEquals("Tile Match", (started.getSerializableExtra("bean") as GameListData2).name)
    }
}
