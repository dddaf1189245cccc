/*
 * Compares connection list entries for DiffUtil.
 */
package talnolor

import androidx.recyclerview.widget.DiffUtil

internal class ItemDiffCallback : DiffUtil.ItemCallback<ConnectionListEntry>() {
	override fun areContentsTheSame(oldItem: ConnectionListEntry, newItem: ConnectionListEntry): Boolean {
		return oldItem == newItem
	}

	override fun areItemsTheSame(oldItem: ConnectionListEntry, newItem: ConnectionListEntry): Boolean {
		// This uses identity, not equality, so an equal but newly created entry counts as a
		// different item.
		return oldItem === newItem
	}
}
