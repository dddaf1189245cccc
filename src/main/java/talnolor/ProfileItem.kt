package talnolor


import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Decoder

@RepositoryType
class ProfileItem {
    private var age: Int = 0

    val disabledType: DisabledType? by PropertyDelegates.delegateShared(this::_disabledType, "IR.1")

    private var redtnCard: Int = 0

    val ticketType: TicketType? by PropertyDelegates.delegateShared(
        this::_ticketType,
        "RMV.5",
        "RMV.6",
        "RMV.7",
        "RMV.8",
        "RMV.9",
        "RMV.10",
        "RMV.11",
        "RMV.12"
    )

    private var type: ProfileType? = null

    companion object {
        @JvmField
        val serializers: Array<ObservableFlow<*>?> = arrayOf(
            null,
            DisabledType.Companion.serializer(),
            null,
            TicketType.Companion.serializer(),
            ProfileType.Companion.serializer()
        )

        fun serializer(): ObservableFlow<ProfileItem> = GeneratedSerializer

        @JvmStatic
        fun writeSelf(self: ProfileItem, output: ElementEncoder, serialDesc: TypeInfo3) {
            val elementSerializers = serializers
            // An element is written when the format asks for it or the value differs from its
            // default (0 or null). Elements 1 and 3 write the backing fields, not the delegated
            // properties.
            if (output.shouldEncodeElement(serialDesc, 0) || self.age != 0) {
                output.encodeIntElement(0, self.age, serialDesc)
            }
            if (output.shouldEncodeElement(serialDesc, 1) || self._disabledType != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    elementSerializers[1] as SerializationStrategy<Any?>,
                    self._disabledType
                )
            }
            if (output.shouldEncodeElement(serialDesc, 2) || self.redtnCard != 0) {
                output.encodeIntElement(2, self.redtnCard, serialDesc)
            }
            if (output.shouldEncodeElement(serialDesc, 3) || self._ticketType != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3,
                    elementSerializers[3] as SerializationStrategy<Any?>,
                    self._ticketType
                )
            }
            if (output.shouldEncodeElement(serialDesc, 4) || self.type != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    elementSerializers[4] as SerializationStrategy<Any?>,
                    self.type
                )
            }
        }
    }

    @SerializerAnnotation
    object GeneratedSerializer : GenericSerializer<ProfileItem> {
        /**
         * The serial name identifies this type in encoded data, so changing it breaks existing
         * payloads.
         */
        override val descriptor: TypeInfo3 = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCITariffTravellerProfile",
            this,
            5
        ).apply {
            // This order fixes indices 0–4 used by writeSelf, deserialize and the seen bitmask.
            // True marks each element optional.
            addElement("age", true)
            addElement("disabledType", true)
            addElement("redtnCard", true)
            addElement("ticketType", true)
            addElement("type", true)
        }

        override fun childSerializers(): Array<out ObservableFlow<*>?> {
            val elementSerializers = serializers
            return arrayOf(
                Int.serializer(),
                nullableSerializer(elementSerializers[1]),
                Int.serializer(),
                nullableSerializer(elementSerializers[3]),
                nullableSerializer(elementSerializers[4])
            )
        }

        override fun deserialize(decoder: Decoder): ProfileItem {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            val elementSerializers = serializers
            var age = 0
            var type: ProfileType? = null
            var redtnCard = 0
            var seen = 0
            var disabledType: DisabledType? = null
            var ticketType: TicketType? = null
            if (input.decodeSequentially()) {
                age = input.decodeIntElement(serialDesc, 0)
                disabledType =
                    input.decodeNullableSerializableElement(serialDesc, 1, elementSerializers[1] as DeserializationStrategy<DisabledType?>, null)
                redtnCard = input.decodeIntElement(serialDesc, 2)
                ticketType =
                    input.decodeNullableSerializableElement(serialDesc, 3, elementSerializers[3] as DeserializationStrategy<TicketType?>, null)
                type =
                    input.decodeNullableSerializableElement(serialDesc, 4, elementSerializers[4] as DeserializationStrategy<ProfileType?>, null)
                // All five elements were read, so every bit is set: 1+2+4+8+16 = 31.
                seen = 31
            } else {
                var decoding = true
                while (decoding) {
                    // -1 ends the structure. Any index above 4 throws UnknownFieldException.
                    val index = input.decodeElementIndex(serialDesc)
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        if (index != 4) {
                                            throw UnknownFieldException(index)
                                        }
                                        // The previous value is passed in, so a repeated element
                                        // is decoded against what was read before.
                                        type = input.decodeNullableSerializableElement(
                                            serialDesc,
                                            4,
                                            elementSerializers[4] as DeserializationStrategy<ProfileType?>,
                                            type
                                        )
                                        // One bit per index: age 1, disabledType 2, redtnCard 4,
                                        // ticketType 8, type 16. For example, only age and type
                                        // present gives seen = 17.
                                        seen = seen or 16
                                    } else {
                                        ticketType = input.decodeNullableSerializableElement(
                                            serialDesc,
                                            3,
                                            elementSerializers[3] as DeserializationStrategy<TicketType?>,
                                            ticketType
                                        )
                                        seen = seen or 8
                                    }
                                } else {
                                    redtnCard = input.decodeIntElement(serialDesc, 2)
                                    seen = seen or 4
                                }
                            } else {
                                disabledType = input.decodeNullableSerializableElement(
                                    serialDesc,
                                    1,
                                    elementSerializers[1] as DeserializationStrategy<DisabledType?>,
                                    disabledType
                                )
                                seen = seen or 2
                            }
                        } else {
                            age = input.decodeIntElement(serialDesc, 0)
                            seen = seen or 1
                        }
                    } else {
                        decoding = false
                    }
                }
            }
            input.endStructure(serialDesc)
            return ProfileItem(seen, age, disabledType, redtnCard, ticketType, type)
        }

        override fun serialize(encoder: Encoder2, value: ProfileItem) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        override fun typeParametersSerializers(): Array<ObservableFlow<*>?> = EmptySerializers.empty
    }

    private var _disabledType: DisabledType? = null

    private var _ticketType: TicketType? = null

    constructor()

    /**
     * A clear bit in seen0 resets that field to its default whatever the argument holds. With
     * seen0 = 17 only age and type keep the passed values.
     */
    constructor(
        seen0: Int,
        age: Int,
        disabledType: DisabledType?,
        redtnCard: Int,
        ticketType: TicketType?,
        type: ProfileType?,
    ) {
        if (seen0 and 1 == 0) {
            this.age = 0
        } else {
            this.age = age
        }
        if (seen0 and 2 == 0) {
            this._disabledType = null
        } else {
            this._disabledType = disabledType
        }
        if (seen0 and 4 == 0) {
            this.redtnCard = 0
        } else {
            this.redtnCard = redtnCard
        }
        if (seen0 and 8 == 0) {
            this._ticketType = null
        } else {
            this._ticketType = ticketType
        }
        if (seen0 and 16 == 0) {
            this.type = null
        } else {
            this.type = type
        }
    }
}
