/*
 * Carries an optional display text and an optional tariff context. toString returns the text, or
 * an empty string when the text is null. The serializer treats both values as optional nullable
 * strings. writeSelf leaves out null ones unless the format encodes defaults, and deserialize
 * leaves missing ones null and never fails for absent fields. equals and hashCode use both fields.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@Serializable(with = TariffVariant.Serializer::class)
class TariffVariant {
    /**
     * The text has no getter; toString is its only reader.
     */
    private val text: String?
    private val tariffContext: String?

    constructor() {
        // The result equals TariffVariant(null, null) under equals.
        text = null
        tariffContext = null
    }

    constructor(text: String?, tariffContext: String?) {
        this.text = text
        this.tariffContext = tariffContext
    }

    fun getTariffContext() = tariffContext

    override fun toString(): String {
        // Returns the empty string rather than "null" when there is no text.
        return text ?: ""
    }

    object Serializer : GeneratedSerializer<TariffVariant> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.TariffVariant") {
            // Both elements are optional, so an empty structure decodes to a variant with both
            // values null.
            element("text", childSerializers()[0].descriptor, isOptional = true)
            element("tariffContext", childSerializers()[1].descriptor, isOptional = true)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer().nullable, String.serializer().nullable)

        override fun serialize(encoder: Encoder, value: TariffVariant) {
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): TariffVariant {
            val dec = decoder.beginStructure(descriptor)
            var bitMask0 = 0
            var local0: String? = null
            var local1: String? = null
            if (dec.decodeSequentially()) {
                // We got true for "decodeSequentially()", read all properties in a sequence
                local0 = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                bitMask0 =  bitMask0 or 0x1
                local1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                bitMask0 =  bitMask0 or 0x2
            } else {
                var loopFlag = true
                while (loopFlag) {
                    when (val idx = dec.decodeElementIndex(descriptor)) {
                        -1 -> loopFlag = false
                        0 -> {
                            // The value read so far is passed as the previous value for a repeated
                            // element.
                            local0 = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                            bitMask0 =  bitMask0 or 0x1
                        }
                        1 -> {
                            local1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                            bitMask0 =  bitMask0 or 0x2
                        }
                        else -> throw SerializationException("An unknown field for index ${idx}")
                    }
                }
            }
            dec.endStructure(descriptor)
            // Elements not present stay null, which is also each field's default, so no fallback
            // step is needed.
            return TariffVariant(local0, local1)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TariffVariant) {
            return false
        }

        // Equality compares text and then tariffContext, the same fields hashCode combines.
        if (text != other.text) {
            return false
        }

        return tariffContext == other.tariffContext
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so two variants with both values null hash to 0.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (tariffContext?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmStatic fun writeSelf(self: TariffVariant, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Under a format that skips defaults, a null field is not written, and deserialize
            // leaves it null, so the round trip keeps the value.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.text != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.text)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.tariffContext != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.tariffContext)
            }
        }

        // serializer() comes from the serialization plugin, from the class annotation.
    }
}
