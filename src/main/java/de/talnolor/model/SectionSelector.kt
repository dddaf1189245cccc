/*
 * Picks a section by index, by id, or by neither, using -1 and null as the "unset" values.
 * hasSelector reports whether either one is set. Both serial elements are optional. writeSelf
 * leaves out a value equal to its default unless the format asks for defaults. deserialize puts -1
 * back for a missing index and leaves a missing id null, so the default selector can travel as an
 * empty structure and still read back equal.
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

@Serializable(with = SectionSelector.Serializer::class)
class SectionSelector {
    /**
     * -1 means no index; hasSelector treats any value above -1, including 0, as set.
     */
    private val secIndex: Int
    private val secId: String?

    @JvmOverloads
    constructor(secIndex: Int = -1, secId: String? = null) {
        // With the defaults -1 and null, hasSelector returns false.
        this.secIndex = secIndex
        this.secId = secId
    }

    fun getSecId() = secId

    fun getSecIndex() = secIndex

    /**
     * SectionSelector(0) and SectionSelector(-1, "a") both return true; SectionSelector() returns
     * false.
     */
    fun hasSelector() = secId != null || secIndex > -1

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SectionSelector) {
            return false
        }

        if (secIndex != other.secIndex) {
            return false
        }

        // Both fields take part in equality, matching hashCode.
        return secId == other.secId
    }

    override fun hashCode(): Int {
        var result = secIndex
        result = 31 * result + (secId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SectionSelector(secIndex=$secIndex, secId=$secId)"
    }

    object Serializer : GeneratedSerializer<SectionSelector> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.SectionSelector") {
            // Optional elements may be absent in input; deserialize and writeSelf handle their
            // defaults.
            element("secIndex", childSerializers()[0].descriptor, isOptional = true)
            element("secId", childSerializers()[1].descriptor, isOptional = true)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(Int.serializer(), String.serializer().nullable)

        override fun serialize(encoder: Encoder, value: SectionSelector) {
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): SectionSelector {
            val dec = decoder.beginStructure(descriptor)
            var bitMask0 = 0
            // The placeholder 0 is only used when bit 0x1 shows an index was actually read.
            var local0 = 0
            var local1: String? = null
            if (dec.decodeSequentially()) {
                // We got true for "decodeSequentially()", read all properties in a sequence
                local0 = dec.decodeIntElement(descriptor, 0)
                bitMask0 =  bitMask0 or 0x1
                local1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                bitMask0 =  bitMask0 or 0x2
            } else {
                var loopFlag = true
                while (loopFlag) {
                    when (val idx = dec.decodeElementIndex(descriptor)) {
                        -1 -> loopFlag = false
                        0 -> {
                            local0 = dec.decodeIntElement(descriptor, 0)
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
            // Input with only secId "a" leaves the mask at 0x2, so the selector gets index -1 and
            // id "a".
            dec.endStructure(descriptor)
            // a missing "secIndex" falls back to -1
            return SectionSelector(if ((bitMask0 and 0x1) == 0) -1 else local0, local1)
        }
    }

    companion object {
        @JvmStatic fun writeSelf(self: SectionSelector, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Under a format that skips defaults, SectionSelector(3) writes only secIndex, and
            // SectionSelector() writes nothing at all.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.secIndex != -1) {
                output.encodeIntElement(serialDesc, 0, self.secIndex)
            }
            // A null id is written only when the format asks for defaults, so absence and null
            // read back the same.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.secId != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.secId)
            }
        }

        // serializer() comes from the serialization plugin, from the class annotation.
    }
}
