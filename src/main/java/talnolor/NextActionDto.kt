/*
 * Holds an action string with optional NextActionParams and converts it to and from any
 * kotlinx.serialization format. The serializer writes action every time, and writes params when it
 * is non-null or when the encoder asks for defaults. On decoding, the elements are collected with
 * one bit each in a mask. The seen constructor fails when the action bit is missing and otherwise
 * sets params to null when its bit is clear.
 */
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class NextActionDto
constructor(
    val action: String,
    val params: NextActionParams? = null

) {
    // Used by the serializer; "action" is required, "params" is optional
    constructor(seen: Int, action: String?, params: NextActionParams?) : this(
        if (1 != (seen and 1)) {
            // The required mask is 1, so seen = 2 (only params read) or 0 reports action as
            // missing against the descriptor. With seen = 1 or 3, action is used.
            throwMissingFieldException(seen, 1, NextActionDtoSerializer.descriptor)
            throw NullPointerException()
        } else action!!,
        if ((seen and 2) == 0) null else params
    )

    companion object {
        fun serializer(): KSerializer<NextActionDto> = NextActionDtoSerializer

        @OptIn(ExperimentalSerializationApi::class)
        @JvmStatic
        fun writeSelf(self: NextActionDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Action is required, so it is written with no default check. The descriptor marks it
            // as not optional to match.
            output.encodeStringElement(serialDesc, 0, self.action)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.params != null)
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    NextActionParams.serializer(),
                    self.params
                )
        }

        object NextActionDtoSerializer : GeneratedSerializer<NextActionDto> {
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("de.rendavia.mobileservice.product.dto.NextActionDto", this, 2).apply {
                    // false makes action required, and decoding without it fails in the seen
                    // constructor. params is optional and may be absent.
                    addElement("action", false)
                    addElement("params", true)
                }

            override fun childSerializers(): Array<KSerializer<*>> =
                arrayOf(String.serializer(), NextActionParams.serializer().nullable)

            override fun deserialize(decoder: Decoder): NextActionDto {
                val z: SerialDescriptor = descriptor
                val tz: CompositeDecoder = decoder.beginStructure(z)
                var cs: String? = null
                var params: NextActionParams? = null
                var bitMask = 0
                if (tz.decodeSequentially()) {
                    cs = tz.decodeStringElement(z, 0)
                    // Plain assignment is enough here because action is the first element set in
                    // the mask.
                    bitMask = 0x00000001
                    params = tz.decodeNullableSerializableElement(
                        z,
                        1,
                        NextActionParams.serializer(),
                        params
                    ) as NextActionParams?
                    bitMask = bitMask or 0x00000002
                } else {
                    var readFlag = true
                    while (readFlag) {
                        // Elements may come in any order. -1 ends the loop, and an index other
                        // than 0 or 1 throws UnknownFieldException.
                        when (val idx = tz.decodeElementIndex(z)) {
                            0 -> {
                                cs = tz.decodeStringElement(z, 0)
                                bitMask = bitMask or 0x00000001
                            }
                            1 -> {
                                params = tz.decodeNullableSerializableElement(
                                    z,
                                    1,
                                    NextActionParams.serializer(),
                                    params
                                ) as NextActionParams?
                                bitMask = bitMask or 0x00000002
                            }
                            -1 -> readFlag = false
                            else -> throw UnknownFieldException(idx)
                        }
                    }
                }
                tz.endStructure(z)
                // Example: input holding only action gives bitMask = 1, producing a NextActionDto
                // with params null.
                return NextActionDto(bitMask, cs, params)
            }

            override fun serialize(encoder: Encoder, value: NextActionDto) {
                val output: CompositeEncoder = encoder.beginStructure(descriptor)
                NextActionDto.writeSelf(
                    value,
                    output,
                    descriptor
                )
                output.endStructure(descriptor)
            }
        }
    }
}
