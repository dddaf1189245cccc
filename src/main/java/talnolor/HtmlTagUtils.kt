/*
 * Provides one shared Html.TagHandler. On an opening ContentHandlerReplacementTag, it replaces the
 * XML reader's content handler with a ReplacementContentHandler that wraps the previous handler
 * and the output.
 */
package talnolor

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class HtmlTagUtils {

    companion object {
        /**
         * JvmField exposes the handler as a static field for Java callers.
         */
        @JvmField
        val replacementTagHandler = Html.TagHandler { opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader? ->

            if (xmlReader != null && output != null && opening && tag == "ContentHandlerReplacementTag")
                xmlReader.contentHandler =
                    ReplacementContentHandler(xmlReader.contentHandler, output)
        }

    }
}
