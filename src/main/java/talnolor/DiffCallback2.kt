package talnolor

import androidx.recyclerview.widget.DiffUtil

class DiffCallback2 : DiffUtil.ItemCallback<ChangeEvent>() {
    override fun areContentsTheSame(oldItem: ChangeEvent, newItem: ChangeEvent): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ChangeEvent, newItem: ChangeEvent): Boolean {
        // Identity, not equality: only the same instance counts as the same item, so equal but
        // rebuilt events are treated as a remove plus an insert.
        return oldItem === newItem
    }
}
