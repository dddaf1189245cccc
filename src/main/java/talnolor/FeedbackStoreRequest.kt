/*
 * Defines a request that extends BaseRequest and carries a single required HciFeedback element,
 * with its own kotlinx.serialization serializer. Deserialize records in a bitmask whether the
 * feedback element appeared and hands it to the bitmask constructor, which rejects input without
 * it. Serialize writes the element unconditionally through the companion's write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = FeedbackStoreRequest.Serializer::class)
class FeedbackStoreRequest : BaseRequest {

    var feedback: HciFeedback

    constructor(
        seen: Int,
        feedback: HciFeedback?,
        ) : super() {
        // The feedback element is required.
        if (1 != (seen and 1)) {
            // throwMissingFieldException compares seen with the required mask 1 and names the
            // missing element from the descriptor. For example, seen = 0 fails with feedback
            // reported as missing.
            throwMissingFieldException(seen, 1, Serializer.descriptor)
        }
        // This line is reached only when bit 1 is set, which means the element was decoded through
        // a non-null serializer.
        this.feedback = feedback!!
    }

    companion object {
        @JvmStatic
        internal fun write(self: FeedbackStoreRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // There is no null or default check here: the field is non-null and required, so it is
            // always encoded.
            output.encodeSerializableElement(serialDesc, 0, HciFeedback.serializer(), self.feedback)
        }

    }

    object Serializer : GeneratedSerializer<FeedbackStoreRequest> {
        override val descriptor: SerialDescriptor
        init {
            val serialDesc = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_FeedbackStore", this, 1)
            // false makes the element required, so input without it is rejected by the
            // constructor's check.
            serialDesc.addElement("feedback", false)
            descriptor = serialDesc
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                HciFeedback.serializer()
            )
        }

        override fun deserialize(decoder: Decoder): FeedbackStoreRequest {
            val serialDesc = descriptor
            var input = decoder.beginStructure(serialDesc)
            var local0: HciFeedback? = null
            var bits0 : Int = 0
            if (input.decodeSequentially()) {
                // Sequential formats always deliver element 0, so its bit is set without a check.
                local0 = input.decodeSerializableElement(serialDesc, 0, HciFeedback.serializer(), local0)
                bits0 = bits0 or 1
            }
            else {
                loop@ while (true) {
                    // Index -1 ends the object. Any index other than 0 throws
                    // UnknownFieldException.
                    when (val index = input.decodeElementIndex(serialDesc)) {
                        -1 -> break@loop
                        0 -> {
                            local0 = input.decodeSerializableElement(serialDesc, 0, HciFeedback.serializer(), local0)
                            bits0 = bits0 or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(serialDesc)
            return FeedbackStoreRequest(bits0, local0)
        }

        override fun serialize(encoder: Encoder, value: FeedbackStoreRequest) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            FeedbackStoreRequest.write(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // FeedbackStoreRequest has no type parameters, so there are no argument serializers to
            // return.
            return emptyArray()
        }
    }
}
