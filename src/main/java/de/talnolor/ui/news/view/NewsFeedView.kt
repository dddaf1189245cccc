/*
 * Shows one news channel as a list row: setChannel copies the channel's name, description,
 * new-message count and subscription state into child views inflated from haf_view_news_feed, and
 * builds one spoken description for the whole text block. The child views are looked up lazily, so
 * they are resolved only after init has inflated the layout into this view. The bell icon is shown
 * only when the push flag read once into PUSH_ENABLED is set and the channel is subscribable. Taps
 * on the bell go to a ChannelClickListener bound to this view and the channel.
 */
package de.talnolor.ui.news.view

import de.talnolor.utils.fromHtml
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.rss.RssChannel
import de.talnolor.utils.ViewUtils
import talnolor.ChannelClickListener

class NewsFeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0, R.style.HaCon_Widget_NewsFeedView) {

    /**
     * Holds the channel last passed to setChannel; it stays null until the first call.
     */
    var channel: RssChannel? = null

    private val descriptionHolder: View by lazy { findViewById(R.id.layout_news_channel_description_holder) }
    private val nameView: TextView by lazy { findViewById(R.id.text_news_channel_name) }
    private val descriptionView: TextView by lazy { findViewById(R.id.text_news_channel_description) }
    private val newMessagesIndicator: View by lazy { findViewById(R.id.news_feed_number_new_messages) }
    private val subscribedIcon: View by lazy { findViewById(R.id.image_news_channel_alarm) }
    private val iconImageView: ImageView by lazy { findViewById(R.id.image_news_channel_icon) }
    var pushClickListener: ((RssChannel, String?) -> Unit)? = null
    var pushTrackingKey: String? = null
        private set

    init {
        // Inflates with this view as parent, so the lazy lookups above can only find their
        // children after this has run.
        LayoutInflater.from(context).inflate(R.layout.haf_view_news_feed, this)
    }

    fun getIconView(): ImageView {
        return iconImageView
    }

    /**
     * Only public way to set pushTrackingKey, because its property setter is private.
     */
    fun setPushTrackingKey(key: String) {
        pushTrackingKey = key
    }

    fun setChannel(channel: RssChannel, numberNewMessages: Int) {
        this.channel = channel

        // Absent parts are passed as empty strings so the format always gets four arguments; for
        // example, 2 new messages and a non-empty pushId add both the new-messages phrase and the
        // subscribed phrase.
        descriptionHolder.contentDescription = context.getString(
            R.string.haf_descr_news_channel_description,
            channel.name,
            channel.description ?: "",
            if (numberNewMessages > 0) context.getString(R.string.haf_descr_push_new_messages_available) else "",
            if (channel.pushId.isNotEmpty()) context.getString(R.string.haf_descr_news_subscribed) else ""
        )

        // Name and description may carry HTML markup, which fromHtml turns into plain text; a null
        // description is passed as empty text.
        ViewUtils.setText(nameView, fromHtml(channel.name).toString())
        ViewUtils.setTextAndVisibility(
            descriptionView, fromHtml(channel.description ?: "").toString())
        ViewUtils.setVisible(newMessagesIndicator, numberNewMessages > 0)

        ViewUtils.setVisible(subscribedIcon, PUSH_ENABLED && channel.subscribable)
        subscribedIcon.isSelected = channel.pushId.isNotEmpty()
        subscribedIcon.contentDescription = subscribedIcon.context.getString(
            if (channel.hasSubscribed) R.string.haf_descr_news_channel_alarm_on
            else R.string.haf_descr_news_channel_alarm_off)
        subscribedIcon.setOnClickListener(ChannelClickListener(this, channel))

        val icon = channel.image
        // The background colour marks a channel whose image has content but no loaded data.
        if (icon != null && icon.hasContent()
            && icon.getData() == null) {
            // the icon has content but no image data could be loaded
            getIconView().setBackgroundResource(R.color.online_image_background_missing)
            getIconView().setImageDrawable(null)
        } else {
            getIconView().setBackgroundResource(R.color.online_image_background)
        }

        getIconView().setImageDrawable(channel
            .getIconDrawable(context, R.drawable.haf_menu_rss_inactive))
    }

    companion object {
        /**
         * Evaluated once, when the companion is first used, so every row reads the same push
         * setting.
         */
        @JvmField
        val PUSH_ENABLED = MainConfig.instance.hasPushFlag(16)
    }
}
