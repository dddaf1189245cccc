/*
 * Reader and writer factory whose default methods wrap a string or a text output and delegate to
 * createReader or createEventWriter, which implementers supply.
 */
package talnolor

import java.io.Reader
import java.io.StringReader

interface XmlCodec2 {

    fun parseString(value: String): nl.adaptivity.xmlutil.h = createReader(if (value != null) StringReader(value) else StringSequenceReader(value))

    fun createReader(reader: Reader): StreamXmlReader
    
    fun createWriter(sink: TextOutput, repairNamespaces: Boolean, xmlDeclMode: DeclarationMode): XmlOutputWriter = createEventWriter(TextOutputWriter(sink), repairNamespaces, xmlDeclMode)
    fun createEventWriter(target: TextOutputWriter, repairNamespaces: Boolean, xmlDeclMode: DeclarationMode): StreamXmlWriter
}
