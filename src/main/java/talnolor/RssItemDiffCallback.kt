/*
 * Lets DiffUtil match RSS items by id and treat them as unchanged only when the whole items are
 * equal.
 */
package talnolor

import androidx.recyclerview.widget.DiffUtil
import de.talnolor.data.rss.RssItem

/**
 * A callback to check if two [RssItem]s vary.
 */
class RssItemDiffCallback : DiffUtil.ItemCallback<RssItem>() {

    override fun areItemsTheSame(oldItem: RssItem, newItem: RssItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: RssItem, newItem: RssItem): Boolean {
        return oldItem == newItem
    }
}
