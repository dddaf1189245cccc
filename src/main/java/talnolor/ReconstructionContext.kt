/*
 * Serializes ReconstructionContext, a BaseRequest carrying a ReconstructionMode and a list of
 * strings, as a two-element structure with "mode" and "ctxL". The companion's SERIALIZERS array,
 * indexed by element, is shared by childSerializers, deserialize and writeSelf. serialize opens a
 * structure and lets writeSelf write both elements. deserialize reads them either in sequence or
 * by index, records each one in a seen mask and throws when either is absent.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(ReconstructionContext.ReconstructionContextSerializer::class)
class ReconstructionContext(private var mode: ReconstructionMode, private var ctxL: List<String>) : BaseRequest() {
    companion object {
        /**
         * Index 0 serializes mode and index 1 serializes ctxL; the order must match the
         * descriptor's addElement calls.
         */
        val SERIALIZERS: Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
            ReconstructionMode.serializer(),
            ListSerializer(String.serializer())
        )


        @JvmStatic
        fun writeSelf(self: ReconstructionContext, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val saver = self
            val toSave = SERIALIZERS
            output.encodeSerializableElement(serialDesc, 0, toSave[0] as SerializationStrategy<Any>, saver.mode)
            output.encodeSerializableElement(serialDesc, 1, toSave[1] as SerializationStrategy<Any>, saver.ctxL)
        }
    }

    object ReconstructionContextSerializer : GeneratedSerializer<ReconstructionContext> {
        override val descriptor: SerialDescriptor = object :
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_ReconstructionContextConverter", ReconstructionContextSerializer, 2) {
            init {
                // Neither element is optional, which gives the required mask 3 in deserialize.
                addElement("mode", false)
                addElement("ctxL", false)
            }
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(SERIALIZERS[0], SERIALIZERS[1])
        }

        override fun deserialize(decoder: Decoder): ReconstructionContext {
            val descriptor: SerialDescriptor = ReconstructionContextSerializer.descriptor
            val composite = decoder.beginStructure(descriptor)
            var mode: ReconstructionMode? = null
            var ctxL: List<String>? = null
            // seen gets bit 1 for mode and bit 2 for ctxL.
            var seen = 0
            // The sequential branch reads both elements in order and marks both as present with 3.
            if (composite.decodeSequentially()) {
                mode = composite.decodeSerializableElement(descriptor, 0, SERIALIZERS[0] as KSerializer<Any>, null) as ReconstructionMode
                ctxL = composite.decodeSerializableElement(descriptor, 1, SERIALIZERS[1] as KSerializer<Any>, null) as List<String>
                seen = 3
            } else {
                var decoding = true
                while (decoding) {
                    val decodeElementIndex = composite.decodeElementIndex(descriptor)
                    // -1 ends the structure; any index other than 0 or 1 throws
                    // UnknownFieldException.
                    if (decodeElementIndex == -1) {
                        decoding = false
                    } else if (decodeElementIndex == 0) {
                        mode = composite.decodeSerializableElement(descriptor, 0, SERIALIZERS[0] as KSerializer<Any>, mode) as ReconstructionMode
                        seen = seen or 1
                    } else if (decodeElementIndex == 1) {
                        ctxL = composite.decodeSerializableElement(descriptor, 1, SERIALIZERS[1] as KSerializer<Any>, ctxL) as List<String>
                        seen = seen or 2
                    } else {
                        throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
            composite.endStructure(descriptor)
            // both elements are required
            if (3 != (seen and 3)) {
                // For example, input with only mode gives seen = 1, so 3 and 1 is not 3 and
                // MissingFieldException names ctxL.
                throwMissingFieldException(seen, 3, descriptor)
            }
            // The !! assertions hold because the mask check has already confirmed that both
            // elements were decoded.
            return ReconstructionContext(mode!!, ctxL!!)
        }

        override fun serialize(encoder: Encoder, value: ReconstructionContext) {
            val descriptor: SerialDescriptor = ReconstructionContextSerializer.descriptor
            val composite = encoder.beginStructure(descriptor)
            writeSelf(value, composite, descriptor)
            composite.endStructure(descriptor)
        }
    }
}
