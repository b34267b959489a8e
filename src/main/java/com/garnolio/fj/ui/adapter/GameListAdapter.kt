package com.garnolio.fj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.R
import com.garnolio.fj.data.model.remote.user.GameListData2

/**
 * Game list adapter that shows each game's name and a locked or unlocked state, and forwards row
 * taps with the game at the clicked position. setData replaces the data and addData appends to it;
 * neither one notifies the list, so the caller must do that.
 */
class GameListAdapter(private val context: Context) : RecyclerView.Adapter<GameListAdapter.ViewHolder>() {
    private val data = mutableListOf<GameListData2>()
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, dataBean: GameListData2?)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.gameName)
        val state: TextView = view.findViewById(R.id.gameState)
    }

    fun setData(list: List<GameListData2>) {
        data.clear()
        data.addAll(list)
    }

    /**
     * Entries are not deduplicated, so appending the same games again gives repeated rows.
     */
    fun addData(list: List<GameListData2>) {
        data.addAll(list)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.name.text = item.name
        // A true lock picks the unlocked text and colour; false picks the locked ones.
        holder.state.setText(if (item.lock) R.string.game_unlocked else R.string.game_locked)
        holder.state.setTextColor(context.getColor(if (item.lock) R.color.game_unlocked else R.color.game_locked))
        holder.itemView.setOnClickListener {
            // getOrNull hands the listener null when the position is no longer in the data, such
            // as NO_POSITION (-1) during a layout change.
            listener?.onItemClick(it, holder.adapterPosition, data.getOrNull(holder.adapterPosition))
        }
    }

    override fun getItemCount(): Int = data.size
}
