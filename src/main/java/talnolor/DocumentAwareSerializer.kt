/*
 * Deserializes by handing the delegate an XmlDelegatingDecoder that wraps the given decoder
 * together with the ExtendedDocument. The descriptor stays the delegate's own, so the wrapper adds
 * no structure of its own.
 */
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

class DocumentAwareSerializer<T>(
    private val delegate: DeserializationStrategy<T>,
    private val document: ExtendedDocument
): DeserializationStrategy<T> {

    override fun deserialize(decoder: Decoder): T {
        return delegate.deserialize(
            XmlDelegatingDecoder(decoder, document)
        )
    }

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor
}
