package com.garnolio.fj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.R

/**
 * Label strip adapter. The caller fills it with setData, marks one position selected with setPage,
 * and receives taps through the listener. Binding gives the selected flag and colours only to the
 * row whose position equals page.
 */
class GameLabelAdapter(private val context: Context) : RecyclerView.Adapter<GameLabelAdapter.ViewHolder>() {
    private val data = mutableListOf<String>()
    /**
     * Starts at 0, so the first label is selected until setPage moves it.
     */
    private var page = 0
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, dataBean: String)
    }

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * Does not notify the list, so a following setPage or notify call must redraw it.
     */
    fun setData(list: List<String>) {
        data.clear()
        data.addAll(list)
    }

    /** Marks the label at [page] as selected. */
    fun setPage(page: Int) {
        this.page = page
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_label, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For example, with labels Hot, Puzzle and Action and page 1, only Puzzle gets the
        // selected colours.
        val selected = position == page
        holder.name.text = data[position]
        holder.name.isSelected = selected
        holder.name.setBackgroundColor(context.getColor(if (selected) R.color.label_selected else R.color.label_normal))
        holder.name.setTextColor(context.getColor(if (selected) R.color.text_light else R.color.text_dark))
        // adapterPosition is read at click time, so the position and label passed on stay current
        // after the list changes.
        holder.name.setOnClickListener { listener?.onItemClick(it, holder.adapterPosition, data[holder.adapterPosition]) }
    }

    override fun getItemCount(): Int = data.size
}
