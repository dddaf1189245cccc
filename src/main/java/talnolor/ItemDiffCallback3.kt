/*
 * Compares SelectableItem entries for DiffUtil. Two items count as the same only when they are the
 * same instance, and their contents match when equals says so.
 */
package talnolor

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback3 : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldEntry = oldItem as SelectableItem
        val newEntry = newItem as SelectableItem
        return oldEntry == newEntry
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldEntry = oldItem as SelectableItem
        val newEntry = newItem as SelectableItem
        return oldEntry === newEntry
    }
}
