/*
 * Callback that ignores the XML document it is given and passes the stored text to writer.p0.
 */
package talnolor

import kotlin.Unit
import nl.adaptivity.xmlutil.a

class TextWritingAction(private val writer: a, private val text: String) : (XmlDocument) -> Unit {
    override fun invoke(p: XmlDocument) {
        writer.p0(text)
    }
}
