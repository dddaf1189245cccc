/*
 * Service-result type whose serializer handles three elements: a required result status, optional
 * user details and an optional list of technical messages. Decoding gathers the elements into
 * locals together with a bitmask of which ones were seen. It then passes both to the constructor,
 * which rejects a missing result and fills defaults for the rest. Encoding goes through writeSelf,
 * which always writes the result and leaves out optional elements that hold their defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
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
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SubscrUserDetailsResult.SubscrUserDetailsSerializer::class)
class SubscrUserDetailsResult(
    seen: Int,
    result: SubscrResultStatus?,
    details: UserDetails?,
    techMsgL: List<String>?
) : HCIServiceResult(0) {
    private var result: SubscrResultStatus?
    private var details: UserDetails?
    private var techMsgL: List<String>?

    init {
        // "result" is the only required element
        if (1 != (seen and 1)) {
            // Bit 1 of seen marks the result; for example, seen = 6 (details and techMsgL only)
            // throws here, while seen = 5 passes.
            throwMissingFieldException(seen, 1, SubscrUserDetailsSerializer.descriptor)
        }
        this.result = result
        // Bit 2 marks details; when that bit is clear, the value passed in is ignored and details
        // becomes null.
        this.details = if ((seen and 2) == 0) null else details
        // Bit 4 marks techMsgL; when it is absent the list defaults to empty rather than null.
        this.techMsgL = if ((seen and 4) == 0) emptyList() else techMsgL
    }

    @SerializerAnnotation
    object SubscrUserDetailsSerializer : GenericSerializer<SubscrUserDetailsResult> {
        override val descriptor: SerialDescriptor

        init {
            // The order of the addElement calls fixes the indices 0, 1 and 2 that every decode and
            // encode call below uses.
            val generatedDescriptor = PluginGeneratedSerialDescriptor(
                "de.talnolor.hci.model.HCIServiceResult_SubscrUserDetails",
                this,
                3
            )
            // The boolean marks an element as optional, matching the bits the constructor checks.
            generatedDescriptor.addElement("result", false)
            generatedDescriptor.addElement("details", true)
            generatedDescriptor.addElement("techMsgL", true)
            descriptor = generatedDescriptor
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Slots 0 and 1 of the shared array are null, so their serializers are built here;
            // details is wrapped as nullable.
            val childSerializers = SubscrUserDetailsResult.childSerializers
            return arrayOf(
                SubscrResultStatus.serializer(),
                UserDetails.serializer().nullable,
                childSerializers[2]!!
            )
        }

        override fun deserialize(decoder: Decoder): SubscrUserDetailsResult {
            val desc = descriptor
            val composite = decoder.beginStructure(desc)
            val childSerializers = SubscrUserDetailsResult.childSerializers
            var result: SubscrResultStatus? = null
            var details: UserDetails?
            var techMsgL: List<String>?
            var i: Int
            // When the format promises every element in declaration order, all three are read at
            // once and the mask becomes 7.
            if (composite.decodeSequentially()) {
                result = composite.decodeSerializableElement(desc, 0, SubscrResultStatus.serializer(), null)
                details = composite.decodeNullableSerializableElement(desc, 1, UserDetails.serializer(), null)
                techMsgL = composite.decodeSerializableElement(desc, 2, childSerializers[2] as KSerializer<List<String>>, null)
                i = 7
            } else {
                // Locals start as null, so an element that never appears reaches the constructor
                // as null, and its clear bit then decides the default.
                var shouldContinue = true
                i = 0
                details = null
                techMsgL = null
                while (shouldContinue) {
                    // Elements arrive in input order, and -1 ends the structure. Each case ORs its
                    // bit into i, so input with techMsgL followed by result gives 4, then 5. Any
                    // other index raises UnknownFieldException.
                    when (val continueDecoding = composite.decodeElementIndex(desc)) {
                        -1 -> shouldContinue = false
                        0 -> {
                            result = composite.decodeSerializableElement(desc, 0, SubscrResultStatus.serializer(), result)
                            i = i or 1
                        }

                        1 -> {
                            details = composite.decodeNullableSerializableElement(desc, 1, UserDetails.serializer(), details)
                            i = i or 2
                        }

                        2 -> {
                            techMsgL = composite.decodeSerializableElement(
                                desc,
                                2,
                                childSerializers[2] as KSerializer<List<String>>,
                                techMsgL
                            )
                            i = i or 4
                        }

                        else -> throw UnknownFieldException(continueDecoding)
                    }
                }
            }
            composite.endStructure(desc)
            // The mask i, not the decoded values, tells the constructor which elements were
            // present.
            return SubscrUserDetailsResult(i, result, details, techMsgL)
        }

        override fun serialize(encoder: Encoder, value: SubscrUserDetailsResult) {
            val subscrUserDetailsResult = value
            val desc = descriptor
            val composite = encoder.beginStructure(desc)
            SubscrUserDetailsResult.writeSelf(subscrUserDetailsResult, composite, desc)
            composite.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> =
            emptyArray()
    }

    companion object {
        /**
         * Indexed by element position; only index 2 has a prebuilt serializer, a list serializer
         * over strings.
         */
        @JvmField
        val childSerializers: Array<KSerializer<*>?> =
            arrayOf(null, null, ArrayListSerializer(StringSerializer))

        @JvmStatic
        fun writeSelf(
            subscrUserDetailsResult: SubscrUserDetailsResult,
            encoder: CompositeEncoder,
            serialDescriptor: SerialDescriptor
        ) {
            encoder.encodeSerializableElement(
                serialDescriptor,
                0,
                SubscrResultStatus.serializer(),
                subscrUserDetailsResult.result!!
            )
            // details is written when it is non-null or when the format encodes defaults; when it
            // is left out, it decodes back to null.
            if (encoder.shouldEncodeElementDefault(serialDescriptor, 1) || subscrUserDetailsResult.details != null) {
                encoder.encodeNullableSerializableElement(
                    serialDescriptor,
                    1,
                    UserDetails.serializer(),
                    subscrUserDetailsResult.details
                )
            }
            // techMsgL is compared by value, so any empty list counts as the default and is left
            // out unless defaults are encoded.
            if (encoder.shouldEncodeElementDefault(serialDescriptor, 2) || subscrUserDetailsResult.techMsgL != emptyList<String>()) {
                encoder.encodeSerializableElement(
                    serialDescriptor,
                    2,
                    childSerializers[2] as KSerializer<List<String>?>,
                    subscrUserDetailsResult.techMsgL
                )
            }
        }
    }
}
