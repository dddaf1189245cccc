package talnolor

import javax.xml.namespace.QName
import kotlinx.serialization.DeserializationStrategy

/**
 * Parses an XML mapping document and keeps the value taken from it.
 */
class MessageMappingStore {

    /**
     * The value taken from the last parsed mapping document.
     */
    var result: Any? = null

    @Throws(nl.adaptivity.xmlutil.g::class)
    fun parseMapping(xml: String) {
        val decoder = XmlDecoder(XmlDecoderConfig())
        val mappingDocSerializer: DeserializationStrategy<MappingDocument> = MappingDocument.serializer()
        val mappingTagName = QName("mapping")
        // A new decoder and reader are built on every call; the root element must be named
        // "mapping", and a parse failure leaves the previous result unchanged.
        result = decoder.decode(mappingDocSerializer, XmlStreamFactory.resolveFactory().newReader(xml), mappingTagName).toMapping()
    }
}
