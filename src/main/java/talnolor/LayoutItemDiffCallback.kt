/*
 * Supplies DiffUtil's comparison rules for lists of Favorite.
 */
package talnolor

import androidx.recyclerview.widget.DiffUtil

class LayoutItemDiffCallback : DiffUtil.ItemCallback<Favorite>() {
    override fun areContentsTheSame(oldItem: Favorite, newItem: Favorite): Boolean {
        return oldItem == newItem
    }

    /**
     * This is an identity check, so an equal but freshly created Favorite counts as a new item.
     */
    override fun areItemsTheSame(oldItem: Favorite, newItem: Favorite): Boolean {
        return oldItem === newItem
    }
}
