/*
 * RecyclerView adapter that shows map modes as an icon with a title and reports taps to the given
 * selector. ListAdapter diffs the submitted lists with ItemDiffCallback2. onCreateViewHolder
 * inflates one row layout and gives the selector to each holder, and onBindViewHolder passes the
 * item at the given position to bind. Each holder keeps the item it last bound, so its one click
 * listener, set at construction, reports whichever item the row currently shows.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.Bindable

class MapModeSelectAdapter(private val onItemClicked: MapModeSelector) :
    ListAdapter<MapModeItem, MapModeSelectAdapter.MapModeSelectViewHolder>(ItemDiffCallback2) {

    override fun onBindViewHolder(holder: MapModeSelectViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapModeSelectViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.haf_view_map_mode_select_item, parent, false)
        return MapModeSelectViewHolder(onItemClicked, view)
    }

    class MapModeSelectViewHolder(
        onItemClicked: MapModeSelector,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), Bindable<MapModeItem> {

        private val iconView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.imageViewIcon) }
        private val titleView: TextView by lazy { itemView.findViewById<TextView>(R.id.textViewTitle) }

        /**
         * Assigned in bind; it must be set before the row can be clicked.
         */
        private lateinit var item: MapModeItem

        init {
            itemView.setOnClickListener { onItemClicked(item) }
        }

        override fun bind(content: MapModeItem) {
            item = content
            iconView.setImageResource(content.iconRes)
            iconView.contentDescription = content.title
            titleView.text = content.title
            iconView.isSelected = content.selected
        }
    }

}
