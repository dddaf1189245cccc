/*
 * Models a tariff variant with two optional strings and gives it a kotlinx.serialization
 * serializer. deserialize reads the fields either in order or by element index, records in a bit
 * mask which ones arrived, and passes the mask to the constructor. serialize opens a structure and
 * lets writeSelf emit only the fields that are non-null or that the format asks to encode as
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable(with = TariffVariant.TariffVariantSerializer::class)
class TariffVariant {
    val text: String?
    val trfCtx: String?

    // Bit 0 and bit 1 of the mask tell whether text and trfCtx were present
    constructor(seen: Int, text: String?, trfCtx: String?) {
        // A field whose bit is clear stays null even if a value is passed, e.g. seen = 2 keeps
        // trfCtx but drops text.
        this.text = if ((seen and 1) == 0) null else text
        this.trfCtx = if ((seen and 2) == 0) null else trfCtx
    }

    /**
     * Gives the same result that deserialize yields for an object with neither key.
     */
    constructor() {
        text = null
        trfCtx = null
    }

    object TariffVariantSerializer : GeneratedSerializer<TariffVariant> {
        /**
         * Both elements are marked optional, so a missing key is accepted and leaves its field
         * null.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITariffVariant", this, 2).apply {
            addElement("text", true)
            addElement("trfCtx", true)
        }
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable, StringSerializer.nullable)
        override fun deserialize(decoder: Decoder): TariffVariant {
            val desc = descriptor
            var local0: String? = null
            var local1: String? = null
            var decbitmask = 0
            val input = decoder.beginStructure(desc)
            // In sequential mode the format supplies every element in declaration order, so both
            // are read without asking for indices and both bits are set.
            if (input.decodeSequentially()) {
                local0 = input.decodeNullableSerializableElement(desc, 0, StringSerializer, local0)
                decbitmask = decbitmask or 0b0000_0000_0000_0000_0000_0000_0000_0001
                local1 = input.decodeNullableSerializableElement(desc, 1, StringSerializer, local1)
                decbitmask = decbitmask or 0b0000_0000_0000_0000_0000_0000_0000_0010
            } else {
                while (true) {
                    val index = input.decodeElementIndex(desc)
                    // -1 marks the end of the structure; any other index outside 0 and 1 throws
                    // UnknownFieldException.
                    if (index == -1) {
                        break
                    }
                    when (index) {
                        0 -> {
                            // If a key repeats, the later value overwrites the earlier one and the
                            // bit is simply set again.
                            local0 = input.decodeNullableSerializableElement(desc, 0, StringSerializer, local0)
                            decbitmask = decbitmask or 0b0000_0000_0000_0000_0000_0000_0000_0001
                        }
                        1 -> {
                            local1 = input.decodeNullableSerializableElement(desc, 1, StringSerializer, local1)
                            decbitmask = decbitmask or 0b0000_0000_0000_0000_0000_0000_0000_0010
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Runs after all element reads so the decoder can finish the object before the value
            // is built.
            input.endStructure(desc)
            return TariffVariant(decbitmask, local0, local1)
        }

        override fun serialize(encoder: Encoder, value: TariffVariant) {
            encoder.beginStructure(descriptor).run {
                // The element writes must come between beginStructure and endStructure, which is
                // why writeSelf receives the open composite encoder.
                TariffVariant.writeSelf(value, this, descriptor)
                endStructure(descriptor)
            }
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    companion object {
        // serializer() comes from the serialization plugin, which returns the serializer named
        // in the annotation.
        @JvmStatic
        fun writeSelf(self: TariffVariant, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // A null field is skipped unless the format asks for defaults to be encoded, while a
            // non-null field is always written; e.g. text = null with trfCtx set writes only
            // trfCtx.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.text != null)
                output.encodeNullableSerializableElement (serialDesc, 0, StringSerializer, self.text)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.trfCtx != null)
                output.encodeNullableSerializableElement (serialDesc, 1, StringSerializer, self.trfCtx)
        }

    }
}
