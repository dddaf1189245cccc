package talnolor

import android.os.Bundle
import android.view.View
import de.talnolor.data.rss.RssChannel
import de.talnolor.tracking.Webbug

/**
 * {@link View.OnClickListener} of the channel element.
 * <p>
 * When clicked, the selection is tracked and a new screen ({@link NewsFeedScreen}) is launched
 * for the clicked channel.
 */
class NewsFeedChannelClickListener : View.OnClickListener
{
    val holder:NewsFeedAdapter.NewsFeedViewHolder

    /**
     * Constructor of this class.
     *
     * @param holder {@link NewsFeedAdapter.NewsFeedViewHolder}: the holder of the channel view element that
     *                                                           is associated with this listener.
     */
    constructor(holder:NewsFeedAdapter.NewsFeedViewHolder)
    {
        this.holder = holder
    }

    // Nothing happens when the view has no channel or the channel has no id.
    override fun onClick(view:View)
    {
        val channel:RssChannel? = this.holder.view.channel
        if(channel != null)
        {
            val channelId:String? = channel.id
            if(channelId != null)
            {
                // Tracking runs before navigation, so every selection that navigates is counted.
                Webbug.trackEvent("newsfeed-overview-feed-selected", Webbug.Param("feed", channelId))
                val screen:NewsFeedScreen = NewsFeedScreen()
                val bundle:Bundle = Bundle()
                // The new screen reads the channel id under this key, which must match on its
                // side.
                bundle.putString("NewsFeedScreen.EXTRA_CHANNEL_ID", channelId)
                screen.setArguments(bundle)
                this.holder.navigation.showScreen(screen, 7)
            }
        }
    }
}
