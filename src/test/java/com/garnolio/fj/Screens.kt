package com.garnolio.fj

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.ui.activity.MainActivity
import com.quatetia.adadapter.AdAdapter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/** The words a view shows, its own and its children's, joined by spaces. */
fun View.words(): String = when (this) {
    is TextView -> text.toString()
    is ViewGroup -> (0 until childCount).map { getChildAt(it).words() }.filter { it.isNotEmpty() }.joinToString(" ")
    else -> ""
}

/** What every row of the list shows, each bound through the list's own adapter. */
fun RecyclerView.rows(): List<String> {
    val adapter = adapter!!
    return (0 until adapter.itemCount).map { position ->
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.words()
    }
}

fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    idle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun RecyclerView.click(position: Int) {
    row(position).performClick()
    idle()
}

/** Presses the close button of the reward ad on screen. */
fun closeRewardAd() {
    val found = ArrayList<View>()
    ShadowDialog.getLatestDialog().window!!.decorView
        .findViewsWithText(found, "close ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    found.single().performClick()
    idle()
}

/** Waits for the reward ad to load and play out, then closes it. */
fun watchRewardAd() {
    idle(1500 + AdAdapter.REWARD_PLAY_TIME_MS)
    closeRewardAd()
}
