/*
 * Declares a streaming XML writer that emits documents, elements, attributes, namespaces and text
 * nodes in call order, tracks depth and prefix mappings, and is released through close.
 */
package talnolor

import java.io.Closeable
import javax.xml.namespace.NamespaceContext

interface XmlWriter2 : Closeable {
    fun writeStartElement(namespace: String?, localName: String?, prefix: String?)
    fun writeAttribute(name: String, value: String?)
    fun writeAttribute(namespace: String?, name: String?, prefix: String?, value: String?)
    fun writeNamespace(prefix: String?, namespaceUri: String?)
    fun writeDefaultNamespace(namespaceUri: String?)
    @Throws(nl.adaptivity.xmlutil.g::class)
    fun writeCharacters(text: String?)
    fun writeEntityRef(name: String?)
    fun writeCData(text: String?)
    fun writeComment(text: String?)
    fun writeProcessingInstruction(text: String)
    /**
     * Joins target and data with one space, so target "a" with data "b=1" writes "a b=1".
     */
    fun processingInstruction(target: String, data: String) = writeProcessingInstruction("$target $data")
    fun writeDocType(text: String?)
    fun writeRaw(content: String)
    /**
     * Every argument defaults to null, so a bare call passes no version, encoding or standalone
     * value.
     */
    fun startDocument(version: String? = null, encoding: String? = null, standalone: Boolean? = null)
    fun endDocument()
    fun getPrefix(namespaceUri: String?): String?
    fun getNamespaceUri(prefix: String?): String?
    fun getNamespaceContext(): NamespaceContext
    fun getDepth(): Int
    fun getCurrentText(): String
}
