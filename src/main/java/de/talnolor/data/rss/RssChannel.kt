package de.talnolor.data.rss

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * An RSS channel as the app stores it (table channel): the configured channel with what its feed
 * delivered, its place in the list and the user's push subscription (pushId, empty when not
 * subscribed; hasSubscribed, whether its alarm is on).
 */
data class RssChannel(
    var id: String,
    var name: String,
    var url: String,
    var link: String? = null,
    var subscribable: Boolean = false,
    var automaticDisplay: Boolean = false,
    var description: String? = null,
    var publishDate: Long = 0,
    var listPosition: Int = 0,
    var image: RssImage? = null,
    var pushId: String = "",
    var hasSubscribed: Boolean = false,
) {
    /**
     * Takes over the state that only the app keeps from the stored channel: the push
     * subscription, and the image parts (e.g. the downloaded data) that the feed doesn't deliver.
     */
    fun merge(stored: RssChannel) {
        pushId = stored.pushId
        hasSubscribed = stored.hasSubscribed
        val storedImage = stored.image
        if (storedImage != null) {
            (image ?: RssImage().also { image = it }).mergeFrom(storedImage)
        }
    }

    /** The channel's downloaded image, or the drawable [fallbackResId] while it has none. */
    fun getIconDrawable(context: Context, @DrawableRes fallbackResId: Int): Drawable? =
        image?.getIconDrawable() ?: AppCompatResources.getDrawable(context, fallbackResId)
}
