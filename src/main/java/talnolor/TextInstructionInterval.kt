/*
 * Serializes an interval of three required Int values through kotlinx.serialization. serialize
 * opens a structure and hands off to writeSelf, while deserialize reads the elements in sequential
 * or indexed mode, records which ones arrived as bits in seen1, and passes that mask to the
 * constructor, which rejects the value unless all three bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor


import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder

@Serializable
class TextInstructionInterval {
    /**
     * Descriptor order is endIndex (0), startIndex (1), textInstructionX (2); the seen1 bit for
     * element n is 1 shl n.
     */
    private var endIndex: Int
    private var startIndex: Int
    private var textInstructionX: Int


    constructor(seen1: Int, endIndex: Int, startIndex: Int, textInstructionX: Int) {
        // All three fields are required: bits 0..2 of seen1 must be set
        if (7 != (seen1 and 7)) {
            throwMissingRequired(seen1, 7, Serializer.descriptor)
            throw NullPointerException()
        } else {
            this.endIndex = endIndex
            this.startIndex = startIndex
            this.textInstructionX = textInstructionX
        }
    }

    companion object {
        @JvmStatic
        fun writeSelf(self: TextInstructionInterval, output: TypeEncoder, serialDesc: TypeInfo3) {
            // Element indices 0, 1 and 2 match the order in which the descriptor's elements were
            // added.
            output.encodeIntElement(0, self.endIndex, serialDesc)
            output.encodeIntElement(1, self.startIndex, serialDesc)
            output.encodeIntElement(2, self.textInstructionX, serialDesc)
        }

        fun serializer(): KSerializer<TextInstructionInterval> {
            return TextInstructionInterval.Serializer
        }
    }

    @SerializableAnnotation2
    object Serializer : GenericSerializer<TextInstructionInterval> {
        override val descriptor: TypeInfo3

        init {
            // Each element is added with optional set to false, so none may be absent on decode.
            val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITextInstructionInterval", Serializer, 3)
            serialDescriptor.addElement("endIndex", false)
            serialDescriptor.addElement("startIndex", false)
            serialDescriptor.addElement("textInstructionX", false)
            descriptor = serialDescriptor
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val intSerializer = Int.serializer()
            return arrayOf(intSerializer, intSerializer, intSerializer)
        }

        override fun deserialize(decoder: Decoder): TextInstructionInterval {
            val descriptor = this.descriptor
            val input: TypeDecoder = decoder.beginStructure(descriptor)
            var endIndex = 0
            var startIndex = 0
            var textInstructionX = 0
            var seen1 = 0
            // In sequential mode the decoder supplies every element in order, so all three are
            // read directly and the mask is set to 7 without checking.
            if (input.decodeSequentially()) {
                endIndex = input.decodeIntElement(descriptor, 0)
                startIndex = input.decodeIntElement(descriptor, 1)
                textInstructionX = input.decodeIntElement(descriptor, 2)
                seen1 = 7
            } else {
                var readMore = true

                while (readMore) {
                    // Each index read ORs in its bit, and -1 ends the loop; a repeated index
                    // overwrites the earlier value. Example: indices 0 then 2 give seen1 = 1 or 4
                    // = 5, and since 5 and 7 is 5, not 7, the constructor reports a missing field.
                    val index = input.decodeElementIndex(descriptor)
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    // Any index other than 0, 1, 2 or -1 aborts decoding with
                                    // UnknownFieldException.
                                    throw UnknownFieldException(index)
                                }

                                textInstructionX = input.decodeIntElement(descriptor, 2)
                                seen1 = seen1 or 4
                            } else {
                                startIndex = input.decodeIntElement(descriptor, 1)
                                seen1 = seen1 or 2
                            }
                        } else {
                            endIndex = input.decodeIntElement(descriptor, 0)
                            seen1 = seen1 or 1
                        }
                    } else {
                        readMore = false
                    }
                }
            }

            // The structure is ended before the constructor runs, so a missing-field error comes
            // only after this object's input has been consumed.
            input.endStructure(descriptor)
            return TextInstructionInterval(seen1, endIndex, startIndex, textInstructionX)
        }

        override fun serialize(encoder: Encoder2, value: TextInstructionInterval) {
            val descriptor = this.descriptor
            val output: TypeEncoder = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
