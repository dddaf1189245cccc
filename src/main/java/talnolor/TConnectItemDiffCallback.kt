package talnolor

import androidx.recyclerview.widget.DiffUtil

class TConnectItemDiffCallback : DiffUtil.ItemCallback<TConnectDisplayItem>() {
    override fun areContentsTheSame(oldItem: TConnectDisplayItem, newItem: TConnectDisplayItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: TConnectDisplayItem, newItem: TConnectDisplayItem): Boolean {
        // Identity, not equality: only the same instance counts as the same item, so equal but
        // rebuilt items are treated as a remove plus an insert.
        return oldItem === newItem
    }
}
