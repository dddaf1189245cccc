/*
 * Carries a list of journey track points plus optional section data, an Algorithm choice and a
 * match-quality flag. It is serialized through the JourneyTrackMatchRequestSerializer named in
 * @Serializable(with). The companion's shared serializers array feeds both writeSelf and
 * deserialize, so element indices 0 to 3 must line up across that array, the descriptor, writeSelf
 * and deserialize. Only jnyTrkPtL is required. The other three elements are left out on output
 * when they hold their defaults and restored to those defaults on input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.internal.GeneratedSerializer


import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.BooleanSerializer
@Serializable(with = JourneyTrackMatchRequest.JourneyTrackMatchRequestSerializer::class)
class JourneyTrackMatchRequest(
    private var jnyTrkPtL: List<JourneyTrackPoint>,
    private var secDataL: List<JourneyTrackSectionData> = emptyList(),
    private var algorithm: Algorithm = Algorithm.AUTO,
    private var calcMatchQuality: Boolean = false
) : BaseRequest() {
    companion object Companion {
        /**
         * The array is indexed by element. Index 3 is null because the Boolean is written and read
         * with encodeBooleanElement and decodeBooleanElement instead of a serializer, and
         * childSerializers puts BooleanSerializer in that slot.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(JourneyTrackPoint.serializer()),
            ListSerializer(JourneyTrackSectionData.serializer()),
            Algorithm.serializer(),
            null
        )

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun writeSelf(self: JourneyTrackMatchRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, serializers[0] as SerializationStrategy<List<JourneyTrackPoint>>, self.jnyTrkPtL)
            // List equality compares contents, so any empty list counts as the default and is
            // skipped, while a list holding one section is written.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.secDataL != emptyList<Any>()) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<List<JourneyTrackSectionData>>, self.secDataL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.algorithm != Algorithm.AUTO) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2] as SerializationStrategy<Algorithm>, self.algorithm)
            }
            // false is the default, so only true is written unless defaults are forced.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.calcMatchQuality) {
                output.encodeBooleanElement(serialDesc, 3, self.calcMatchQuality)
            }
        }
    }

    object JourneyTrackMatchRequestSerializer : GeneratedSerializer<JourneyTrackMatchRequest> {

        /**
         * jnyTrkPtL is marked non-optional (false) and the rest optional, matching which
         * constructor parameters have defaults.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_JourneyTrackMatch", JourneyTrackMatchRequestSerializer, 4).apply {
            addElement("jnyTrkPtL", false)
            addElement("secDataL", true)
            addElement("algorithm", true)
            addElement("calcMatchQuality", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                serializers[0]!!,
                serializers[1]!!,
                serializers[2]!!,
                BooleanSerializer
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): JourneyTrackMatchRequest {
            val serialDesc: SerialDescriptor = this.descriptor
            val output: CompositeDecoder = decoder.beginStructure(serialDesc)
            val slices: Array<KSerializer<*>?> = serializers
            val sequential: Boolean = output.decodeSequentially()
            var jnyTrkPtL: List<JourneyTrackPoint>? = null
            var secDataL: List<JourneyTrackSectionData>? = null
            var algorithm: Algorithm? = null
            var calcMatchQuality: Boolean = false
            var cycleContinue: Boolean = true
            // bit mask of the elements read from the input
            var seen: Int = 0
            if (sequential) {
                jnyTrkPtL = output.decodeSerializableElement(serialDesc, 0, slices[0] as DeserializationStrategy<List<JourneyTrackPoint>>, null)
                secDataL = output.decodeSerializableElement(serialDesc, 1, slices[1] as DeserializationStrategy<List<JourneyTrackSectionData>>, null)
                algorithm = output.decodeSerializableElement(serialDesc, 2, slices[2] as DeserializationStrategy<Algorithm>, null)
                calcMatchQuality = output.decodeBooleanElement(serialDesc, 3)
                // A sequential decoder supplies all four elements, so every bit is set: 1 + 2 + 4
                // + 8 = 15.
                seen = 15
            } else {
                while (cycleContinue) {
                    // An index of -1 ends the loop. Any index above 3 throws
                    // UnknownFieldException.
                    val element: Int = output.decodeElementIndex(serialDesc)
                    when (element) {
                        -1 -> cycleContinue = false
                        0 -> {
                            jnyTrkPtL = output.decodeSerializableElement(serialDesc, 0, slices[0] as DeserializationStrategy<List<JourneyTrackPoint>>, jnyTrkPtL)
                            seen = 1 or seen
                        }
                        1 -> {
                            secDataL = output.decodeSerializableElement(serialDesc, 1, slices[1] as DeserializationStrategy<List<JourneyTrackSectionData>>, secDataL)
                            seen = 2 or seen
                        }
                        2 -> {
                            algorithm = output.decodeSerializableElement(serialDesc, 2, slices[2] as DeserializationStrategy<Algorithm>, algorithm)
                            seen = 4 or seen
                        }
                        3 -> {
                            calcMatchQuality = output.decodeBooleanElement(serialDesc, 3)
                            seen = 8 or seen
                        }
                        else -> throw UnknownFieldException(element)
                    }
                }
            }
            output.endStructure(serialDesc)
            // jnyTrkPtL is required, the other elements fall back to their defaults
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            // Example: an input holding only jnyTrkPtL and calcMatchQuality gives seen = 1 or 8 =
            // 9. Bits 2 and 4 are clear, so secDataL becomes an empty list and algorithm becomes
            // AUTO. An input without jnyTrkPtL has bit 1 clear and throws before this point, so
            // jnyTrkPtL!! cannot fail here.
            return JourneyTrackMatchRequest(
                jnyTrkPtL!!,
                if ((seen and 2) == 0) emptyList() else secDataL!!,
                if ((seen and 4) == 0) Algorithm.AUTO else algorithm!!,
                calcMatchQuality
            )
        }

        /**
         * Opens the structure, lets writeSelf emit the elements and then closes the structure, in
         * that order.
         */
        override fun serialize(encoder: Encoder, value: JourneyTrackMatchRequest) {
            val serialDesc: SerialDescriptor = this.descriptor
            val output: CompositeEncoder = encoder.beginStructure(serialDesc)
            writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
    }
}
