package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

@RepositoryType
class SubscrUserDetailsResult(
    seen: Int,
    result: SubscrResultStatus?,
    details: UserDetails?,
    techMsgL: List<String>?
) : TripSearchData(0) {
    private var result: SubscrResultStatus?
    private var details: UserDetails?
    private var techMsgL: List<String>?

    init {
        // "result" is the only required element
        if (1 != (seen and 1)) {
            MissingFieldHelper.throwMissingFieldException(seen, 1, SubscrUserDetailsSerializer.descriptor)
        }
        this.result = result
        // Absent details stay null and absent techMsgL becomes an empty list, matching the
        // defaults that writeSelf skips.
        this.details = if ((seen and 2) == 0) null else details
        this.techMsgL = if ((seen and 4) == 0) emptyList() else techMsgL
    }

    @HiddenDeclaration
    object SubscrUserDetailsSerializer : GenericSerializer<SubscrUserDetailsResult> {
        override val descriptor: SerialDescriptor

        init {
            val generatedDescriptor = GeneratedSerialDescriptor(
                "de.talnolor.hci.model.HCIServiceResult_SubscrUserDetails",
                this,
                3
            )
            generatedDescriptor.addElement("result", false)
            generatedDescriptor.addElement("details", true)
            generatedDescriptor.addElement("techMsgL", true)
            descriptor = generatedDescriptor
        }

        override fun childSerializers(): Array<ObservableFlow<*>?> {
            val childSerializers = SubscrUserDetailsResult.childSerializers
            return arrayOf(
                SubscrResultStatus.Serializer.instance,
                NullableSerializers.nullable(UserDetails.Serializer.instance),
                childSerializers[2]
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
            if (composite.decodeSequentially()) {
                result = composite.decodeSerializableElement(desc, 0, SubscrResultStatus.Serializer.instance, null)
                details = composite.decodeNullableSerializableElement(desc, 1, UserDetails.Serializer.instance, null)
                techMsgL = composite.decodeSerializableElement(desc, 2, childSerializers[2], null)
                // Sequential decoding reads every element, so all three presence bits are set: 1
                // or 2 or 4 gives 7.
                i = 7
            } else {
                var shouldContinue = true
                i = 0
                details = null
                techMsgL = null
                while (shouldContinue) {
                    // Elements may arrive in any order; each branch records its presence bit, and
                    // -1 ends the structure.
                    when (val continueDecoding = composite.decodeElementIndex(desc)) {
                        -1 -> shouldContinue = false
                        0 -> {
                            result = composite.decodeSerializableElement(desc, 0, SubscrResultStatus.Serializer.instance, result)
                            i = i or 1
                        }

                        1 -> {
                            details = composite.decodeNullableSerializableElement(desc, 1, UserDetails.Serializer.instance, details)
                            i = i or 2
                        }

                        2 -> {
                            techMsgL = composite.decodeSerializableElement(
                                desc,
                                2,
                                childSerializers[2],
                                techMsgL
                            )
                            i = i or 4
                        }

                        else -> throw UnknownFieldException(continueDecoding)
                    }
                }
            }
            composite.endStructure(desc)
            return SubscrUserDetailsResult(i, result, details, techMsgL)
        }

        override fun serialize(encoder: Encoder2, value: Any) {
            val subscrUserDetailsResult = value as SubscrUserDetailsResult
            val desc = descriptor
            val composite = encoder.beginStructure(desc)
            SubscrUserDetailsResult.writeSelf(subscrUserDetailsResult, composite, desc)
            composite.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<ObservableFlow<*>> =
            EmptySerializers.EMPTY
    }

    companion object {
        @JvmField
        val childSerializers: Array<ObservableFlow<*>?> =
            arrayOf(null, null, ArrayListSerializer(StringSerializer.INSTANCE))

        fun serializer(): ObservableFlow<SubscrUserDetailsResult> = SubscrUserDetailsSerializer

        @JvmStatic
        fun writeSelf(
            subscrUserDetailsResult: SubscrUserDetailsResult,
            encoder: CompositeEncoder2,
            serialDescriptor: SerialDescriptor
        ) {
            encoder.encodeSerializableElement(
                serialDescriptor,
                0,
                SubscrResultStatus.Serializer.instance,
                subscrUserDetailsResult.result
            )
            // Details are written only when non-null unless the format asks for defaults, so a
            // default-valued object omits the field.
            if (encoder.shouldEncodeElementDefault(serialDescriptor, 1) || subscrUserDetailsResult.details != null) {
                encoder.encodeNullableSerializableElement(
                    serialDescriptor,
                    1,
                    UserDetails.Serializer.instance,
                    subscrUserDetailsResult.details
                )
            }
            // An empty techMsgL counts as the default and is omitted under the same rule.
            if (encoder.shouldEncodeElementDefault(serialDescriptor, 2) || subscrUserDetailsResult.techMsgL != emptyList<String>()) {
                encoder.encodeSerializableElement(
                    serialDescriptor,
                    2,
                    childSerializers[2],
                    subscrUserDetailsResult.techMsgL
                )
            }
        }
    }
}
