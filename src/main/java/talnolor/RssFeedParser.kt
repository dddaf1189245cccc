/*
 * Builds an RssChannelWithItems from a sequence of element events, each a tag name (closing tags
 * start with '/'), optional attributes and text. Tags outside any block fill channel fields, item
 * starts a new RssItem that later tags fill, and the image block supplies the channel image URL.
 * finishItems must be called after the last event.
 */
package talnolor

import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssImage
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.convertRFC822ToInstant
import java.util.Hashtable

class RssFeedParser(val result: RssChannelWithItems)
{
    val items = mutableListOf<RssItem>()
    val channel: RssChannel = result.channel

    /**
     * currentTag is "item" or "image" inside those blocks and empty otherwise; channel fields are
     * updated only while it is empty.
     */
    var currentTag = ""
    /**
     * Names the open title, description or content:encoded tag and is empty when none is open;
     * textBuffer collects that tag's decoded text until its closing tag.
     */
    var textTag = ""
    var textBuffer = ""

    fun handleElement(elementName: String?, attributes: Hashtable<String, String>?, text1: String?)
    {
        val text = text1 ?: ""
        val item = items.lastOrNull()
        if (currentTag.isEmpty() && elementName != null)
        {
            when (elementName)
            {
                "title" -> channel.name = text
                "description" -> channel.description = text
                "link" -> channel.link = text
                "pubDate" ->
                {
                    // When the conversion gives null, -1 is stored.
                    val publishDate = text.convertRFC822ToInstant()?.toEpochMilliseconds() ?: -1L
                    channel.publishDate = publishDate
                }
            }
        }
        if (elementName == "item")
        {
            currentTag = "item"
            items.add(RssItem(channelId = channel.id))
        } else if (elementName == "/item")
        {
            currentTag = ""
        } else if (currentTag == "item")
        {
            if (item != null)
            {
                // While a text tag is open, every other tag only adds its decoded text to the
                // buffer. Example: with textTag "description", tag "b" gives substring "" and is
                // appended, while "/description" gives "description" and reaches the when below.
                if (textTag != "" && textTag != elementName?.substring(1))
                {
                    textBuffer += HtmlDecoder.eliminateHTMLEncoding(text)
                    return
                }
                when (elementName)
                {
                    "title" ->
                    {
                        textTag = elementName
                        // An opening text tag restarts the buffer, dropping any text left over
                        // from before.
                        textBuffer = HtmlDecoder.eliminateHTMLEncoding(text)
                    }

                    "content:encoded" ->
                    {
                        textTag = elementName
                        textBuffer = HtmlDecoder.eliminateHTMLEncoding(text)
                    }

                    "description" ->
                    {
                        textTag = elementName
                        textBuffer = HtmlDecoder.eliminateHTMLEncoding(text)
                    }

                    "link" ->
                    {
                        item.link = HtmlDecoder.eliminateHTMLEncoding(text)
                    }

                    "pubDate" ->
                    {
                        item.publishDate = text.convertRFC822ToInstant()?.toEpochMilliseconds() ?: -1L
                    }

                    "guid" ->
                    {
                        // The ID joins guid and channel ID, so guid "abc" on channel 7 gives
                        // "abc:7".
                        item.id = text + ":" + item.channelId
                    }

                    "/title" ->
                    {
                        textTag = ""
                        item.title = textBuffer
                    }

                    "/description" ->
                    {
                        textTag = ""
                        item.description = textBuffer
                    }

                    "/content:encoded" ->
                    {
                        textTag = ""
                        // content:encoded also writes description, so whichever of the two closes
                        // last sets it.
                        item.description = textBuffer
                    }

                    "enclosure" ->
                    {
                        // Only the first enclosure whose type starts with image/ is kept, and its
                        // link attribute is preferred over url.
                        if (item.image == null && attributes != null)
                        {
                            if (attributes["type"]?.startsWith("image/") == true)
                            {
                                item.image = RssImage(attributes["link"] ?: attributes["url"])
                            }
                        }
                    }

                    "category" ->
                    {
                        item.category = text
                    }
                }
            }
        } else if (elementName == "image")
        {
            currentTag = "image"
        } else if (elementName == "/image")
        {
            currentTag = ""
        } else if (elementName == "url" && currentTag == "image")
        {
            // Inside the image block, url creates the channel image or replaces the URL of the
            // existing one.
            val icon = channel.image
            if (icon == null)
            {
                channel.image = RssImage(text)
            } else
            {
                icon.url = text
            }
        }
    }

    fun finishItems()
    {
        // give all items with no ID a hashcode
        val itemsWithoutID = items.filter { it.id.isNullOrEmpty() }

        itemsWithoutID.forEach { rssItem ->
            val textFull = rssItem.title + rssItem.description
            // Two items on one channel with equal title and description get the same ID, since the
            // ID depends only on that text and the channel ID.
            val id = textFull.hashCode().toString() + ":" + channel.id
            rssItem.id = id
        }
        result.items = items
    }
}
