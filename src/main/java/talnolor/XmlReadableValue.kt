/*
 * Holds the raw string of an XML node with its nillability and decodes it on demand with a given
 * deserializer. deserializeValue builds or reuses an XmlInputDecoder and asks it for a string or
 * element decoder depending on the node kind. Results for non-text kinds are stored in
 * cachedValue, and later calls return that stored value without decoding, whichever deserializer
 * is passed. equals and hashCode include the cache, so an instance that has decoded and one that
 * has not compare unequal.
 */
package talnolor

import kotlinx.serialization.DeserializationStrategy
import nl.adaptivity.xmlutil.h

abstract class XmlReadableValue(baseInput: XmlCodec.Config, serialDescriptor: ParentInfo, inputKind: ParentInfo) :
    LayoutItem(baseInput, serialDescriptor, inputKind) {
    /**
     * Nillability set on the descriptor wins, then the input kind's, then the descriptor's own
     * flag; if none gives true the value counts as not nillable.
     */
    private val nillable =
        (serialDescriptor.nillable() ?: inputKind.nillable() ?: serialDescriptor.descriptor().nillable) == true

    val rawValue: String? = inputKind.rawValue()

    /**
     * Unset marks an empty cache, so a decoded null can still be cached and told apart from no
     * result.
     */
    private var cachedValue: Any? = Unset

    override fun isNillable() = nillable

    fun <T> deserializeValue(xmlCodecBase: XmlConfigBase, deserializer: DeserializationStrategy<T>): T? {
        if (cachedValue != Unset) {
            @Suppress("UNCHECKED_CAST")
            return cachedValue as T?
        }

        // A missing raw value yields null without decoding or caching, so a later call tries
        // again.
        val rawValue: String = rawValue ?: return null

        val newValue = when (nodeKind()) {
            NodeKind.Text -> {
                // Text content is decoded on every call and not cached
                return if (xmlCodecBase is XmlInputDecoder) {
                    deserializer.deserialize(xmlCodecBase.StringDecoder(this, h.a(0, 0, 0), rawValue))
                } else {
                    // Without an existing decoder, a fresh XmlInputDecoder is built from the
                    // base's serializers module and config over an empty text source.
                    val newSerializersModule = xmlCodecBase.serializersModule
                    val newElementReader = XmlInput.of(TextSource(""))
                    val newName = xmlCodecBase.config
                    val inHandler = XmlInputDecoder(newSerializersModule, newName, newElementReader)
                    val location = h.a(0, 0, 0)
                    deserializer.deserialize(inHandler.StringDecoder(this, location, rawValue))
                }
            }

            else -> {
                if (cachedValue != Unset) {
                    @Suppress("UNCHECKED_CAST")
                    return cachedValue as T
                }
                when (nodeKind()) {
                    // Attributes get a string decoder over the raw text, while other node kinds
                    // get an element decoder reading rawValue as XML through the text source.
                    NodeKind.Attribute,
                    NodeKind.Text,
                        -> {
                        val newSerializersModule = xmlCodecBase.serializersModule
                        val newElementReader = XmlInput.of(TextSource(rawValue))
                        val newName = xmlCodecBase.config
                        val inHandler = XmlInputDecoder(newSerializersModule, newName, newElementReader)
                        val location = h.a(0, 0, 0)
                        deserializer.deserialize(inHandler.StringDecoder(this, location, rawValue))
                    }

                    else -> {
                        val newSerializersModule = xmlCodecBase.serializersModule
                        val newElementReader = XmlInput.of(TextSource(rawValue))
                        val newName = xmlCodecBase.config
                        val inHandler =
                            XmlInputDecoder(newSerializersModule, newName, newElementReader)
                        deserializer.deserialize(inHandler.ElementDecoder(this))
                    }
                }
            }
        }

        // Only the non-text branches reach this line, because the text branch returns directly.
        cachedValue = newValue
        @Suppress("UNCHECKED_CAST")
        return newValue as T
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        if (!super.equals(other)) return false

        other as XmlReadableValue

        if (nillable != other.nillable) return false
        if (rawValue != other.rawValue) return false
        if (cachedValue != other.cachedValue) return false

        return true
    }

    /**
     * Combines the superclass hash with the same three fields equals compares, using 31 as
     * multiplier and 0 for null, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + nillable.hashCode()
        result = 31 * result + (rawValue?.hashCode() ?: 0)
        result = 31 * result + (cachedValue?.hashCode() ?: 0)
        return result
    }

    private object Unset
}
