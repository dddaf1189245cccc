/*
 * DiffUtil callback for channels with unread counts. An equal channel id means the same item, and
 * full equality decides whether its contents changed.
 */
package talnolor

import androidx.recyclerview.widget.DiffUtil

class TicketDiffCallback : DiffUtil.ItemCallback<RssChannelWithUnreadCount>() {

    override fun areItemsTheSame(
        oldItem: RssChannelWithUnreadCount,
        newItem: RssChannelWithUnreadCount
    ): Boolean = oldItem.channel.id == newItem.channel.id

    override fun areContentsTheSame(
        oldItem: RssChannelWithUnreadCount,
        newItem: RssChannelWithUnreadCount
    ): Boolean = oldItem == newItem

}
