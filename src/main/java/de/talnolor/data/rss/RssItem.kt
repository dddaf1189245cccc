package de.talnolor.data.rss

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/**
 * One entry of an RSS channel. A publish date or read date of 0 or less means none; the id is
 * made of the item's guid and its channel id while the feed is parsed. Texts that the feed leaves
 * out stay empty (the store's columns take no NULL).
 */
data class RssItem(
    var id: String? = null,
    var channelId: String? = null,
    var title: String? = "",
    var link: String? = "",
    var description: String? = "",
    var publishDate: Long = -1L,
    var image: RssImage? = null,
    var category: String? = "",
    var readDate: Long = -1L
) {
    /** Whether the item carries nothing to show: no title, no link and no description. */
    val isEmpty: Boolean
        get() = title.isNullOrBlank() && link.isNullOrBlank() && description.isNullOrBlank()

    /** Whether the user has read the item: it has a read date. */
    val isVisited: Boolean
        get() = readDate > 0

    /** The publish date and time in the user's date and time format, empty without a date. */
    fun formatPublishDate(context: Context): String {
        if (publishDate <= 0) return ""
        val date = Date(publishDate)
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)
    }

    /** The description as an HTML document for a web view. */
    fun getDescriptionAsHtml(@Suppress("UNUSED_PARAMETER") context: Context): String =
        "<html><head><meta charset=\"UTF-8\"></head><body>" + (description ?: "") + "</body></html>"
}
