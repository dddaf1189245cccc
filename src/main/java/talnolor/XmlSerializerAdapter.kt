/*
 * Delegates every call of the serializer to XmlHelper: plain coding goes through its root methods
 * and XML-aware coding through its value methods.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import nl.adaptivity.xmlutil.XmlReader

/**
 * Serializer that hands plain and XML coding over to [XmlHelper].
 */
public object XmlSerializerAdapter : XmlSerializer<XmlOutput> {
    private val xmlHelper = XmlHelper
    /**
     * The factory runs on the first read of descriptor, and later reads reuse its result.
     */
    private val descriptorLazy = lazy(XmlDescriptorFactory())
    override fun deserialize(decoder: Decoder): XmlOutput {
        return xmlHelper.decodeRoot(decoder)
    }

    public override fun deserializeXML(
        decoder: Decoder,
        input: XmlReader,
        value: XmlOutput?,
        isValueChild: Boolean
    ): XmlOutput {
        // The given value is not passed on, so the result is built only from the reader's input.
        return xmlHelper.decodeValue(decoder, input, isValueChild)
    }

    override fun serialize(encoder: Encoder, value: XmlOutput) {
        xmlHelper.encodeRoot(encoder, value)
    }

    public override fun serializeXML(
        encoder: Encoder,
        output: XmlWriter,
        value: XmlOutput,
        isValueChild: Boolean
    ) {
        xmlHelper.encodeValue(encoder, output, value, isValueChild)
    }

    override val descriptor: SerialDescriptor
        get() = descriptorLazy.value
}
