/*
 * Shows RSS channels with their unread counts in a RecyclerView, each row being a full-width
 * NewsFeedView built in code rather than inflated. Each holder sets its click listener and push
 * tracking key once, in init. On every bind, the item's channel and unread count are pushed into
 * the view, and TicketDiffCallback decides which items changed.
 */
package talnolor

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.news.view.NewsFeedView
import de.talnolor.utils.Bindable

class NewsFeedAdapter(private val navigation: ViewNavigation, private val pushClickListener: ChannelUpdateListener) : ListAdapter<RssChannelWithUnreadCount, RecyclerView.ViewHolder>(TicketDiffCallback()) {

    class NewsFeedViewHolder(val view: NewsFeedView, val navigation: ViewNavigation) : RecyclerView.ViewHolder(view), Bindable<RssChannelWithUnreadCount> {

        init {
            view.setOnClickListener(NewsFeedChannelClickListener(this))
            view.setPushTrackingKey("newsfeed-overview-push-pressed")
        }

        override fun bind(content: RssChannelWithUnreadCount) {
            view.setChannel(content.channel, content.unreadItemsCount)
        }
    }

    /**
     * The cast holds because onCreateViewHolder only creates NewsFeedViewHolder. This sets the
     * view directly instead of calling bind, but has the same effect.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NewsFeedViewHolder).view.setChannel(getItem(position).channel, getItem(position).unreadItemsCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NewsFeedViewHolder(NewsFeedView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundResource(R.drawable.haf_selectable_item_background)
            pushClickListener = this@NewsFeedAdapter.pushClickListener
        }, navigation)
    }
}
