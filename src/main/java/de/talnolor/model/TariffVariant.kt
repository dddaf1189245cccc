package de.talnolor.model

import talnolor.CompositeEncoder2
import talnolor.Decoder
import talnolor.EmptySerializers
import talnolor.Encoder2
import talnolor.GeneratedSerializer
import talnolor.KSerializer
import talnolor.PluginGeneratedSerialDescriptor
import talnolor.SerializableAnnotation
import talnolor.SerializableAnnotation2
import talnolor.SerialDescriptor
import talnolor.StringSerializer
import talnolor.UnknownFieldException
import talnolor.nullableSerializer

@SerializableAnnotation
class TariffVariant {
    private val text: String?
    private val tariffContext: String?

    constructor() {
        text = null
        tariffContext = null
    }

    constructor(text: String?, tariffContext: String?) {
        this.text = text
        this.tariffContext = tariffContext
    }

    fun getTariffContext() = tariffContext

    override fun toString(): String {
        // A null text renders as an empty string rather than "null", so callers can display the
        // result directly.
        return text ?: ""
    }

    @SerializableAnnotation2
    object Serializer : GeneratedSerializer<TariffVariant> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.model.TariffVariant", this, 2).apply {
            // Both elements are optional: a missing key decodes as null, the same state the
            // no-argument constructor produces.
            addElement("text", true)
            addElement("tariffContext", true)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializers.ARRAY

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(nullableSerializer(StringSerializer), nullableSerializer(StringSerializer))

        override fun serialize(encoder: Encoder2, value: TariffVariant) {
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
                local0 = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
                bitMask0 =  bitMask0 or 0x1
                local1 = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                bitMask0 =  bitMask0 or 0x2
            } else {
                var loopFlag = true
                while (loopFlag) {
                    when (val idx = dec.decodeElementIndex(descriptor)) {
                        -1 -> loopFlag = false
                        0 -> {
                            local0 = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                            bitMask0 =  bitMask0 or 0x1
                        }
                        1 -> {
                            local1 = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                            bitMask0 =  bitMask0 or 0x2
                        }
                        else -> throw UnknownFieldException(idx)
                    }
                }
            }
            dec.endStructure(descriptor)
            // No missing-field check follows; bitMask0 is not consulted and any absent element
            // simply stays null.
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

        if (text != other.text) {
            return false
        }

        return tariffContext == other.tariffContext
    }

    /**
     * Consistent with equals; for text "A" and a null tariffContext: 65 * 31 + 0 = 2015.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (tariffContext?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmStatic fun writeSelf(self: TariffVariant, output: CompositeEncoder2, serialDesc: SerialDescriptor) {
            // A null element is skipped unless the format asks for defaults, so null round-trips
            // as an absent key; a non-null value is always written.
            if (output.shouldEncodeElement(serialDesc, 0) || self.text != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.text)
            }
            if (output.shouldEncodeElement(serialDesc, 1) || self.tariffContext != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.tariffContext)
            }
        }

        fun serializer(): KSerializer<TariffVariant> = Serializer
    }
}
