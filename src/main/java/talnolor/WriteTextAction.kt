/*
 * Function object that ignores the XmlDocument it receives and passes its stored text to
 * writer.k0.
 */
package talnolor

import kotlin.Unit
import nl.adaptivity.xmlutil.a

class WriteTextAction(
    private val writer: a,
    private val text: String
) : Function1<XmlDocument, Unit> {
    override fun invoke(it: XmlDocument) {
        writer.k0(this.text)
    }
}
