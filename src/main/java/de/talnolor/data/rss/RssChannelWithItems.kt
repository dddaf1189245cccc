package de.talnolor.data.rss

import de.talnolor.utils.ByteArrayTools
import talnolor.RssFeedParser
import android.text.Html
import java.nio.charset.Charset
import java.util.Hashtable
import java.util.Stack

/**
 * RSSChannelWithItems is used to connect the RSS channel definition with the items of
 * the RSS channel.
 */
data class RssChannelWithItems(
    val channel: RssChannel,
    var items: List<RssItem>
) {

    /**
     * Parses XML Streams in RSS Format. It is tolerant with some violations against the XML standard.
     * Malformed markup is reported with an [IllegalArgumentException].
     */
    object RssXmlParser {
        /**
         * Parses an RSS XML Stream and return an RssChannelWithItems object as result.
         * @param rssChannel The RSSChannel object the parsed items belong to
         * @param xmlData The XML data to be parsed
         * @return The filled RSSChannelWithItems object without empty items
         * @throws Exception If the channel name is empty after parsing or the XML is malformed
         */
        @Throws(Exception::class)
        fun parse(rssChannel: RssChannel, xmlData: ByteArray?): RssChannelWithItems {
            val newChannel = RssChannelWithItems(rssChannel, emptyList())
            val handler = RssFeedParser(newChannel)
            // State 22 is only the entry value and is turned into 0 on the first character, so the
            // state starts at 0 once input exists.
            var t_state = 22
            var btChar: Char
            var line: StringBuffer = StringBuffer()
            var baseLine: StringBuffer? = null
            var tagName: String? = null
            var attribName: String? = null
            var params: Hashtable<String, String>? = null
            var body: String? = null
            val tagStack: Stack<String?>? = Stack()

            // check for encoding= in the XML "xml" tag and encode the byte array accordingly, if possible.
            var xmlString: String
            try {
                // Decoding falls back to ISO-8859-1 only when the UTF-8 conversion throws.
                xmlString = ByteArrayTools.getUTF8String(xmlData)
            } catch (e: Exception) {
                xmlString = ByteArrayTools.getISOString(xmlData)
            }
            var i1 = xmlString.indexOf("<?")
            // Adding 2 makes i2 point past "?>"; with no "?>" present, i2 becomes 1 and the check
            // below fails unless "<?" is at index 0.
            var i2 = xmlString.indexOf("?>") + 2
            if (i1 > -1 && i2 > i1) {
                var xmlChunk = xmlString.substring(i1, i2)
                i2 = xmlChunk.indexOf("encoding")
                var encoding: String? = null
                // A value of 0 would mean "encoding" opened the chunk, which cannot happen after
                // "<?", so only positive positions are searched.
                if (i2 > 0) {
                    val quoteStart = xmlChunk.indexOf("\"", i2)
                    i2 = xmlChunk.indexOf("\"", quoteStart + 1)
                    if (quoteStart > -1 && i2 > quoteStart) {
                        encoding = xmlChunk.substring(quoteStart + 1, i2)
                    }
                }
                if (encoding != null) {
                    try {
                        // The original bytes are decoded again with the declared charset, starting
                        // at the declaration; any failure keeps the first decoding.
                        val decoded = String(xmlData!!, Charset.forName(encoding))
                        xmlString = decoded.substring(maxOf(decoded.indexOf("<?"), 0))
                    } catch (e: Exception) {
                        // something went wrong, silently ignore it and try to continue with wrong encoded string.
                    }
                } else {
                    // Without a declared encoding the text before "<?" is dropped so the machine
                    // starts at the declaration.
                    xmlString = xmlString.substring(i1)
                }
            }

            // parse through the text with a tolerant state machine.
            var i = 0
            while (i < xmlString.length) {
                btChar = xmlString[i]
                if (t_state == 22) {
                    t_state = 0
                }
                line.append(btChar)
                baseLine?.append(btChar)
                // The buffer is copied into one with 2048 more chars of room when fewer than 5 are
                // free, keeping appends from growing it in small steps.
                if (line.capacity() - line.length < 5) {
                    val newLine = StringBuffer(line.length + 2048)
                    newLine.append(line.toString())
                    line = newLine
                }
                // baseLine gets the same growth rule while it records raw XML for a base tag.
                baseLine?.takeIf { it.capacity() - it.length < 5 }?.let { oldBase ->
                    val newBase = StringBuffer(oldBase.length + 2048)
                    newBase.append(oldBase.toString())
                    baseLine = newBase
                }

                if (t_state == 0) { // Waiting for <? or <tag
                    line = StringBuffer(line.trimStart())
                    // Leading whitespace is skipped; any other first character is malformed input.
                    if (line.startsWith("<")) t_state = 1 else if (line.length != 0) throw IllegalArgumentException(
                        "Expected < at beginning of XML Stream found $line"
                    )
                } else if (t_state == 1) { // first tag. Look for <? or <!-- or <DOCTYPE.
                    line = StringBuffer(line.trimStart())
                    if (line.startsWith("<?")) t_state = 5 else if (line.startsWith("<!--")
                    ) t_state = 4 else if (line.startsWith("<!DOCTYPE")
                    ) t_state = 2 else if (line.length == 2 &&
                        Character.toLowerCase(btChar) != Character.toUpperCase(btChar)
                    ) t_state = 15 else if (line.length > 10) throw IllegalArgumentException(
                        "Found $line instead of tag at beginning of XML Stream"
                    )
                } else if (t_state == 2) { // wait for > at the end of the dtd.
                    if (line.endsWith(">")) {
                        line.setLength(0)
                        t_state = 0
                    } else if (line.endsWith("[")) {
                        line.setLength(0)
                        t_state = 3
                    }
                } else if (t_state == 3) { // wait for ] at the end of the dtd.
                    if (line.endsWith("]")) {
                        line.setLength(0)
                        t_state = 2
                    }
                } else if (t_state == 4) { // wait for --> at the end of an XML comment.
                    if (line.endsWith("-->")) {
                        line.setLength(0)
                        t_state = 0
                    }
                } else if (t_state == 5) { // wait for ?> at the end of the ?xml tag.
                    if (line.endsWith("?>")) {
                        line.setLength(0)
                        t_state = 0
                    }
                } else if (t_state == 6) { // wait for < (close or attrib begin)
                    if (btChar == '<') {
                        // Text up to the "<" is unescaped and added to the body; the "<" stays in
                        // the buffer as the start of the next token.
                        body += Html.fromHtml(line.substring(0, line.length - 1), Html.FROM_HTML_MODE_LEGACY).toString()
                        line.setLength(0)
                        line.append(btChar)
                        t_state = 7
                    } else {
                        // While baseLine records the raw XML, body text outside markup is dropped
                        // from line so it cannot pile up.
                        if (baseLine != null) line.setLength(0) //strip stuff we don't want to analyze later.
                    }
                } else if (t_state == 7) { // wait for </ or <, < !-- or <![CDATA[
                    if (line.startsWith("<!--")) t_state = 8 else if (line.startsWith("</")
                    ) t_state = 10 else if (line.startsWith("<![CDATA[")
                    ) {
                        t_state = 9
                        // The CDATA opening is cleared so only the section content and its "]]>"
                        // are collected.
                        line.setLength(0)
                    } else if (line.length == 2 &&
                        Character.toLowerCase(btChar) != Character.toUpperCase(
                            btChar
                        )
                    ) {
                        // A child element inside a body reports the open parent with no body
                        // before the child is read; body text gathered so far is discarded.
                        handler.handleElement(tagName, params, null)
                        t_state = 15 // next tag in buffer.
                        tagName = null
                        params = null
                        body = null
                    } else if (line.length > 10) throw IllegalArgumentException(
                        "Found $line instead of tag or entity in body of $tagName"
                    )
                } else if (t_state == 8) { // wait for --> at the end of an XML comment within a body.
                    if (line.endsWith("-->")) {
                        line.setLength(0)
                        t_state = 6
                    }
                } else if (t_state == 9) { // wait for ]]> at the end of a CDATA section within a body.
                    if (line.endsWith("]]>")) {
                        // CDATA text is added without unescaping, minus the trailing "]]>".
                        body += line.substring(0, line.length - 3)
                        line.setLength(0)
                        t_state = 6
                    }
                } else if (t_state == 10) { // wait for > at the end of the closing tag within a body.
                    if (btChar == '>') {
                        val bodyChildTag = line.substring(2, line.length - 1).trim()
                        // Closing tags must match the innermost open tag; otherwise the whole
                        // parse fails.
                        if (bodyChildTag != tagStack?.peek()) throw IllegalArgumentException(
                            "End tag " + bodyChildTag + " != expected tag " + tagStack?.peek()
                        )
                        tagStack?.pop() // remove waiting inner node.
                        // Element with body reports its start and body first, then its end as
                        // "/name".
                        handler.handleElement(tagName, params, body)
                        handler.handleElement("/$bodyChildTag", null, null)
                        // An empty stack means the root element just closed.
                        if (tagStack?.size == 0) handler.finishItems()
                        line.setLength(0)
                        t_state = 11
                        tagName = null
                        params = null
                        body = null
                    }
                } else if (t_state == 11) { // wait for < at start of next tag.
                    line = StringBuffer(line.trimStart())
                    if (line.startsWith("<")) t_state = 12 else if (line.length != 0) throw IllegalArgumentException(
                        "Expected beginning of tag found $line"
                    )
                } else if (t_state == 12) { // wait for !-- </ or tag > / in line.
                    line = StringBuffer(line.trimStart())
                    if (line.startsWith("<!--")) t_state = 13 else if (line.startsWith("</")
                    ) t_state = 14 else if (line.length == 2 && Character.toLowerCase(btChar) != Character.toUpperCase(
                            btChar
                        )
                    ) {
                        t_state = 15
                    } else if (line.length > 4) {
                        throw IllegalArgumentException("Found $line instead of tag")
                    }
                } else if (t_state == 13) { // wait for --> end of HTML comment.
                    if (line.endsWith("-->")) {
                        line.setLength(0)
                        t_state = 11
                    }
                } else if (t_state == 14) { // wait for > end of html close tag.
                    if (btChar == '>') {
                        val endTag = line.substring(2, line.length - 1).trim()
                        if (endTag != tagStack?.peek()) throw IllegalArgumentException("End tag $endTag != expected tag ${tagStack?.peek()}")
                        var currXml: String? = null
                        // When the base tag closes, the recorded XML is cut by the closing tag
                        // text and passed with the end event, and recording stops.
                        if (baseLine != null) if (tagStack?.size == 0) { // current tag is base-tag. Get xml string but cut off close tag...
                            baseLine?.setLength(baseLine!!.length - line.length)
                            currXml = baseLine.toString()
                            baseLine = null
                        }
                        tagStack?.pop() // remove waiting tag for body recognition.
                        handler.handleElement("/$endTag", null, currXml)
                        if (tagStack?.size == 0) handler.finishItems()
                        line.setLength(0)
                        t_state = 11
                    }
                } else if (t_state == 15) { // wait for > in line at end of new tag and obtain parameter indicator.
                    if (line.endsWith("/>")) { // Start of tag without body.
                        // For a tag like "<br/>", the name is the text between "<" and "/>",
                        // passed with empty attributes and no body.
                        handler.handleElement(line.substring(1, line.length - 2), Hashtable(), null)
                        if (tagStack?.size == 0) handler.finishItems()
                        line.setLength(0)
                        t_state = 11
                        tagName = null
                        params = null
                    } else if (btChar == '>') { // tag with body.
                        tagName = line.substring(1, line.length - 1)
                        params = Hashtable()
                        tagStack?.push(tagName)
                        line.setLength(0)
                        body = ""
                        t_state = 6
                    } else if (btChar <= ' ') { // first space in tag. Used to separate parameters.
                        tagName = line.substring(1, line.length - 1)
                        params = Hashtable()
                        t_state = 16
                    }
                } else if (t_state == 16) { // If we have an space in the tag. Wait for / or > for empty tag end.
                    // Self-closing tags with attributes are reported once with their collected
                    // attributes and never pushed on the stack.
                    if (line.endsWith("/>")) { // Start of tag without body.
                        handler.handleElement(tagName, params, null)
                        if (tagStack?.size == 0) handler.finishItems()
                        line.setLength(0)
                        t_state = 11
                        tagName = null
                        params = null
                    } else if (btChar == '>') { //</tag> with body and multiple attribs in tag.
                        tagStack?.push(tagName)
                        line.setLength(0)
                        body = ""
                        t_state = 6
                    } else if (Character.toLowerCase(btChar) !=
                        Character.toUpperCase(btChar)
                    ) { // start of the next attribute name.
                        line.setLength(0)
                        line.append(btChar)
                        t_state = 17
                    }
                } else if (t_state == 17) { // After text char for param name in tag. Wait for = or space.
                    if (btChar == '=') {
                        // The "=" itself is cut off; the name is the text before it.
                        attribName = line.substring(0, line.length - 1)
                        line.setLength(0)
                        t_state = 19
                    } else if (btChar <= ' ') {
                        attribName = line.substring(0, line.length - 1)
                        t_state = 18
                    }
                } else if (t_state == 18) { // Space after param name. Wait for =
                    if (btChar == '=') {
                        line.setLength(0)
                        t_state = 19
                    } else if (btChar > ' ') throw IllegalArgumentException(
                        "Awaiting '=' in $tagName $attribName"
                    )
                } else if (t_state == 19) { // after = wait for " or ' for parameter start.
                    if (btChar == '"') {
                        line.setLength(0)
                        t_state = 20
                    } else if (btChar == '\'') {
                        line.setLength(0)
                        t_state = 21
                    } else if (btChar > ' ') throw IllegalArgumentException(
                        "Awaiting \" or ' in $tagName $attribName"
                    )
                } else if (t_state == 20) { // parse " parameter till next ". /tag end ignored.
                    if (btChar == '"') {
                        // Values are unescaped before storing; a repeated attribute name
                        // overwrites the earlier value.
                        params?.put(
                            attribName!!,
                            Html.fromHtml(line.substring(0, line.length - 1), Html.FROM_HTML_MODE_LEGACY).toString()
                        )
                        line.setLength(0)
                        t_state = 16
                        attribName = null
                    }
                } else if (t_state == 21) { // parse ' parameter till next '. /tag end ignored.
                    if (btChar == '\'') {
                        params?.put(
                            attribName!!,
                            Html.fromHtml(line.substring(0, line.length - 1), Html.FROM_HTML_MODE_LEGACY).toString()
                        )
                        line.setLength(0)
                        t_state = 16
                        attribName = null
                    }
                } else if (t_state == 23) { // XML Endtyp zu ende
                    line = StringBuffer(line.trimStart())
                    // State 23 is never entered by this loop, so trailing text after the root is
                    // not checked here.
                    if (line.length != 0) throw IllegalArgumentException("Found $line after XML ends")
                }
                ++i
            }

            // check for parsing errors.
            if (newChannel.channel.name.isEmpty()) throw Exception() // parsing error. pass anything which indicates
            // we have no valid XML or/and no valid RSS data found.

            // remove empty items and return otherwise.
            val newItems: MutableList<RssItem> = ArrayList()
            for (item in newChannel.items) {
                // Empty items are dropped so the returned list holds only items with content.
                if (!item.isEmpty) newItems.add(item)
            }
            newChannel.items = newItems
            return newChannel
        }
    }
}
