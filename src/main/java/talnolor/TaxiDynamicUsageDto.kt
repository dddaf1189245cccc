/*
 * Holds fifteen nullable usage fields, most of them overriding DynamicUsage properties, and
 * converts them to and from kotlinx.serialization formats. Decoding reads each element into a
 * local and sets one bit per element in a 15-bit mask; the bit-mask constructor then rejects input
 * without provider and assigns only fields whose bits are set. Encoding opens a structure in
 * serialize and lets the companion's write$Self emit the fields; null fields are written only when
 * the format asks for defaults, except provider, which is always written. For each field, element
 * index, mask bit (1 shl index), childSerializers position and companion serializers slot must
 * stay aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serialized as "de.talnolor.spf.service.TaxiDynamicUsageDto" with fifteen elements; provider at
 * index 8 is the only required one.
 */
@Serializable(with = TaxiDynamicUsageDto.TaxiDynamicUsageDtoSerializer::class)
public class TaxiDynamicUsageDto() : DynamicUsage() {
    public override var content: Content? = null

    public override var graphics: Graphics? = null

    public override var maasTutorialUrl: String? = null

    public override var createdAt: String? = null

    /**
     * Private, so within this class it is reached only through serialization, equals, hashCode and
     * toString; the same holds for bookingId, customerUid, operations, stateTimestamp and
     * stateDetailed.
     */
    private var modifiedAt: String? = null

    public override var orderId: String? = null

    private var bookingId: String? = null

    private var customerUid: String? = null

    /**
     * This default holds only for instances made with the no-argument constructor. The bit-mask
     * constructor always overwrites it with the decoded value, which is null if the input held an
     * explicit null.
     */
    public override var provider: String? = "taxi_deutschland"

    private var operations: List<UsageOperationDto>? = null

    private var stateTimestamp: String? = null

    public override var state: UsageState? = null

    private var stateDetailed: UsageStateDetailed? = null

    /**
     * Shares its name with the serializer object's descriptor property but is unrelated: this one
     * holds decoded data for element 13, not the serial layout.
     */
    public override var descriptor: DescriptorDto<GefosStateProperties>? = null

    public override var priceInformation: List<UsagePriceInformation>? = null

    // Bits of seen mark the fields that were present in the decoded input; provider is required
    public constructor(
        seen: Int,
        content: Content?,
        graphics: Graphics?,
        maasTutorialUrl: String?,
        createdAt: String?,
        modifiedAt: String?,
        orderId: String?,
        bookingId: String?,
        customerUid: String?,
        provider: String?,
        operations: List<UsageOperationDto>?,
        stateTimestamp: String?,
        state: UsageState?,
        stateDetailed: UsageStateDetailed?,
        descriptor: DescriptorDto<GefosStateProperties>?,
        priceInformation: List<UsagePriceInformation>?
    ) : this() {
        // Provider's bit is 0x100 (index 8). Without it the call throws, given the seen mask and
        // the descriptor so the exception can report the absent required element. For example seen
        // = 0x101 passes and assigns content and provider, while seen = 0x1 throws.
        if (0x100 != (seen and 0x100)) {
            throwMissingFieldException(seen, 0x100, TaxiDynamicUsageDtoSerializer.descriptor)
        }
        // Each optional field is assigned only when its bit is set; a clear bit keeps the
        // initializer's null even though an argument was passed.
        if ((seen and 0x1) != 0) this.content = content
        if ((seen and 0x2) != 0) this.graphics = graphics
        if ((seen and 0x4) != 0) this.maasTutorialUrl = maasTutorialUrl
        if ((seen and 0x8) != 0) this.createdAt = createdAt
        if ((seen and 0x10) != 0) this.modifiedAt = modifiedAt
        if ((seen and 0x20) != 0) this.orderId = orderId
        if ((seen and 0x40) != 0) this.bookingId = bookingId
        if ((seen and 0x80) != 0) this.customerUid = customerUid
        // No bit test is needed here, because reaching this line means the check above found bit
        // 0x100 set.
        this.provider = provider
        if ((seen and 0x200) != 0) this.operations = operations
        if ((seen and 0x400) != 0) this.stateTimestamp = stateTimestamp
        if ((seen and 0x800) != 0) this.state = state
        if ((seen and 0x1000) != 0) this.stateDetailed = stateDetailed
        if ((seen and 0x2000) != 0) this.descriptor = descriptor
        if ((seen and 0x4000) != 0) this.priceInformation = priceInformation
    }

    /**
     * Compares all fifteen fields declared here, private ones included, using ==, so lists compare
     * element by element and two nulls are equal.
     */
    public override operator fun equals(`other`: Any?): Boolean {
        // A same-reference comparison returns true at once; an object of any other class,
        // including another DynamicUsage subtype, gives false.
        if (this === other) return true
        if (other !is TaxiDynamicUsageDto) return false
        if (content != other.content) return false
        if (graphics != other.graphics) return false
        if (maasTutorialUrl != other.maasTutorialUrl) return false
        if (createdAt != other.createdAt) return false
        if (modifiedAt != other.modifiedAt) return false
        if (orderId != other.orderId) return false
        if (bookingId != other.bookingId) return false
        if (customerUid != other.customerUid) return false
        if (provider != other.provider) return false
        if (operations != other.operations) return false
        if (stateTimestamp != other.stateTimestamp) return false
        if (state != other.state) return false
        if (stateDetailed != other.stateDetailed) return false
        if (descriptor != other.descriptor) return false
        if (priceInformation != other.priceInformation) return false

        return true
    }

    /**
     * Folds the fields in declaration order as result = 31 * result + h, with 0 for null, in Int
     * arithmetic that wraps on overflow. Example: if only priceInformation is set, the result is
     * its hash alone because it is folded last; if only provider is set with hash h, the result is
     * h * 31^6, because six fields follow it.
     */
    public override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (graphics?.hashCode() ?: 0)
        result = 31 * result + (maasTutorialUrl?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (modifiedAt?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (bookingId?.hashCode() ?: 0)
        result = 31 * result + (customerUid?.hashCode() ?: 0)
        // provider is nullable; this call resolves to the Any?.hashCode() extension, which gives 0
        // for null like the other lines.
        result = 31 * result + provider.hashCode()
        result = 31 * result + (operations?.hashCode() ?: 0)
        result = 31 * result + (stateTimestamp?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (stateDetailed?.hashCode() ?: 0)
        result = 31 * result + (descriptor?.hashCode() ?: 0)
        result = 31 * result + (priceInformation?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field in declaration order, private ones included, and prints null values as
     * null.
     */
    public override fun toString(): String = buildString {
        append("TaxiDynamicUsageDto(")
        append("content=").append(content).append(", ")
        append("graphics=").append(graphics).append(", ")
        append("maasTutorialUrl=").append(maasTutorialUrl).append(", ")
        append("createdAt=").append(createdAt).append(", ")
        append("modifiedAt=").append(modifiedAt).append(", ")
        append("orderId=").append(orderId).append(", ")
        append("bookingId=").append(bookingId).append(", ")
        append("customerUid=").append(customerUid).append(", ")
        append("provider=").append(provider).append(", ")
        append("operations=").append(operations).append(", ")
        append("stateTimestamp=").append(stateTimestamp).append(", ")
        append("state=").append(state).append(", ")
        append("stateDetailed=").append(stateDetailed).append(", ")
        append("descriptor=").append(descriptor).append(", ")
        append("priceInformation=").append(priceInformation)
        append(")")
    }

    public object TaxiDynamicUsageDtoSerializer : GeneratedSerializer<TaxiDynamicUsageDto> {
        /**
         * Returns one nullable serializer per element in index order. Slots 9 and 11 to 14 come
         * from the companion array and the rest are referenced directly. The cast to
         * KSerializer<Any> gives the star-typed entries a type that nullable accepts.
         */
        public override fun childSerializers(): Array<KSerializer<*>> {
            // Slots read here must be non-null, which the companion array meets at 9, 11, 12, 13
            // and 14.
            val serializers = Companion.serializers
            return arrayOf(
                    Content.Serializer.nullable,
                    Graphics.serializer().nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    (serializers[9] as KSerializer<Any>).nullable,
                    StringSerializer.nullable,
                    (serializers[11] as KSerializer<Any>).nullable,
                    (serializers[12] as KSerializer<Any>).nullable,
                    (serializers[13] as KSerializer<Any>).nullable,
                    (serializers[14] as KSerializer<Any>).nullable,
                )
        }

        /**
         * Reads an object with the descriptor's layout and builds the instance through the
         * bit-mask constructor, which throws if provider was absent.
         */
        public override fun deserialize(decoder: Decoder): TaxiDynamicUsageDto {
            val descriptor = this.descriptor
            // Read once so every branch indexes the same array; each slot cast below must hold a
            // serializer of the matching type, because the casts are unchecked.
            val serializers = Companion.serializers

            // Bit i set means element i was read; the constructor uses this to decide which fields
            // to assign.
            var bitMask0 = 0
            var content_: Content? = null
            var graphics_ = null as Graphics?
            var maasTutorialUrl_ = null as String?
            var createdAt_ = null as String?
            var modifiedAt_ = null as String?
            var orderId_ = null as String?
            var bookingId_ = null as String?
            var customerUid_ = null as String?
            var provider_ = null as String?
            var operations_ = null as List<UsageOperationDto>?
            var stateTimestamp_ = null as String?
            var state_ = null as UsageState?
            var stateDetailed_ = null as UsageStateDetailed?
            var descriptor_ = null as DescriptorDto<GefosStateProperties>?
            var priceInformation_ = null as List<UsagePriceInformation>?
            decoder.decodeStructure(descriptor, {
                // Sequential formats supply all elements in index order, so each is decoded once
                // with no previous value. The mask becomes 32767 (0x7FFF, all fifteen bits), which
                // also marks provider as present.
                if (decodeSequentially()) {
                    bitMask0 = 32767
                    content_ = decodeNullableSerializableElement<Content>(descriptor, 0,
                            Content.Serializer, null)
                    graphics_ = decodeNullableSerializableElement<Graphics>(descriptor, 1,
                            Graphics.serializer(), null)
                    maasTutorialUrl_ = decodeNullableSerializableElement<String>(descriptor, 2,
                            StringSerializer, null)
                    createdAt_ = decodeNullableSerializableElement<String>(descriptor, 3,
                            StringSerializer, null)
                    modifiedAt_ = decodeNullableSerializableElement<String>(descriptor, 4,
                            StringSerializer, null)
                    orderId_ = decodeNullableSerializableElement<String>(descriptor, 5,
                            StringSerializer, null)
                    bookingId_ = decodeNullableSerializableElement<String>(descriptor, 6,
                            StringSerializer, null)
                    customerUid_ = decodeNullableSerializableElement<String>(descriptor, 7,
                            StringSerializer, null)
                    // Decoded as nullable, so an explicit null is accepted and still counts as
                    // present for the required-field check.
                    provider_ = decodeNullableSerializableElement<String>(descriptor, 8,
                            StringSerializer, null)
                    // Uses the list serializer from slot 9; changing that slot's type requires
                    // changing this cast and the matching ones in the loop and in write$Self.
                    operations_ = decodeNullableSerializableElement<List<UsageOperationDto>>(
                            descriptor, 9, serializers[9] as DeserializationStrategy<List<UsageOperationDto>?>, null)
                    stateTimestamp_ = decodeNullableSerializableElement<String>(descriptor, 10,
                            StringSerializer, null)
                    state_ = decodeNullableSerializableElement<UsageState>(descriptor, 11,
                            serializers[11] as DeserializationStrategy<UsageState?>, null)
                    stateDetailed_ = decodeNullableSerializableElement<UsageStateDetailed>(
                            descriptor, 12,
                            serializers[12] as DeserializationStrategy<UsageStateDetailed?>,
                            null)
                    // Slot 13 holds DescriptorDto's serializer, built with the
                    // GefosStateProperties serializer as its type argument.
                    descriptor_ = decodeNullableSerializableElement<DescriptorDto<GefosStateProperties>>(
                        descriptor, 13, 
                            serializers[13] as DeserializationStrategy<DescriptorDto<GefosStateProperties>?>,
                            null)
                    priceInformation_ = decodeNullableSerializableElement<List<UsagePriceInformation>>(
                        descriptor, 14, 
                            serializers[14] as DeserializationStrategy<List<UsagePriceInformation>?>,
                            null)
                } else {
                    // General path: elements arrive in any order and may be absent. An absent
                    // element leaves both its local null and its bit clear.
                    while (true) {
                        // An index outside 0 to 14 reaches else and throws UnknownFieldException,
                        // which aborts the whole decode.
                        when (val index = decodeElementIndex(descriptor)) {
                            DECODE_DONE -> break
                            0 -> {
                                // Passes the current local as the previous value, so a repeated
                                // element hands the decoder what was read before.
                                content_ = decodeNullableSerializableElement<Content>(descriptor, 0,
                                        Content.Serializer, content_)
                                bitMask0 = bitMask0 or 0x1
                            }
                            1 -> {
                                graphics_ = decodeNullableSerializableElement<Graphics>(descriptor, 1,
                                        Graphics.serializer(), graphics_)
                                bitMask0 = bitMask0 or 0x2
                            }
                            2 -> {
                                maasTutorialUrl_ = decodeNullableSerializableElement<String>(descriptor, 2,
                                        StringSerializer, maasTutorialUrl_)
                                bitMask0 = bitMask0 or 0x4
                            }
                            3 -> {
                                createdAt_ = decodeNullableSerializableElement<String>(descriptor, 3,
                                        StringSerializer, createdAt_)
                                bitMask0 = bitMask0 or 0x8
                            }
                            4 -> {
                                modifiedAt_ = decodeNullableSerializableElement<String>(descriptor, 4,
                                        StringSerializer, modifiedAt_)
                                bitMask0 = bitMask0 or 0x10
                            }
                            5 -> {
                                orderId_ = decodeNullableSerializableElement<String>(descriptor, 5,
                                        StringSerializer, orderId_)
                                bitMask0 = bitMask0 or 0x20
                            }
                            6 -> {
                                bookingId_ = decodeNullableSerializableElement<String>(descriptor, 6,
                                        StringSerializer, bookingId_)
                                bitMask0 = bitMask0 or 0x40
                            }
                            7 -> {
                                customerUid_ = decodeNullableSerializableElement<String>(descriptor, 7,
                                        StringSerializer, customerUid_)
                                bitMask0 = bitMask0 or 0x80
                            }
                            8 -> {
                                provider_ = decodeNullableSerializableElement<String>(descriptor, 8,
                                        StringSerializer, provider_)
                                // Sets 0x100, the only bit the constructor requires.
                                bitMask0 = bitMask0 or 0x100
                            }
                            9 -> {
                                operations_ = decodeNullableSerializableElement<List<UsageOperationDto>>(
                                        descriptor, 9, serializers[9] as DeserializationStrategy<List<UsageOperationDto>?>,
                                        operations_)
                                bitMask0 = bitMask0 or 0x200
                            }
                            10 -> {
                                stateTimestamp_ = decodeNullableSerializableElement<String>(descriptor, 10,
                                        StringSerializer, stateTimestamp_)
                                bitMask0 = bitMask0 or 0x400
                            }
                            11 -> {
                                state_ = decodeNullableSerializableElement<UsageState>(descriptor, 11,
                                        serializers[11] as DeserializationStrategy<UsageState?>, state_)
                                bitMask0 = bitMask0 or 0x800
                            }
                            12 -> {
                                stateDetailed_ = decodeNullableSerializableElement<UsageStateDetailed>(
                                        descriptor, 12,
                                        serializers[12] as DeserializationStrategy<UsageStateDetailed?>,
                                        stateDetailed_)
                                bitMask0 = bitMask0 or 0x1000
                            }
                            13 -> {
                                descriptor_ = decodeNullableSerializableElement<DescriptorDto<GefosStateProperties>>(
                                    descriptor, 13, 
                                        serializers[13] as DeserializationStrategy<DescriptorDto<GefosStateProperties>?>,
                                        descriptor_)
                                bitMask0 = bitMask0 or 0x2000
                            }
                            14 -> {
                                priceInformation_ = decodeNullableSerializableElement<List<UsagePriceInformation>>(
                                    descriptor, 14, 
                                        serializers[14] as DeserializationStrategy<List<UsagePriceInformation>?>,
                                        priceInformation_)
                                bitMask0 = bitMask0 or 0x4000
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
            })
            // Argument order must match the constructor's parameters; swapping two String locals
            // would still compile but would put values in the wrong fields.
            return TaxiDynamicUsageDto(bitMask0, content_, graphics_, maasTutorialUrl_, createdAt_,
                    modifiedAt_, orderId_, bookingId_, customerUid_, provider_, operations_,
                    stateTimestamp_, state_, stateDetailed_, descriptor_, priceInformation_)
        }

        public override fun serialize(encoder: Encoder, value: TaxiDynamicUsageDto) {
            val descriptor = this.descriptor
            val output = encoder.beginStructure(descriptor)
            // write$Self only writes elements; beginStructure before it and endStructure after it
            // are the encoder's required framing.
            TaxiDynamicUsageDto.`write$Self`(value, output, descriptor)
            output.endStructure(descriptor)
        }

        /**
         * Element names become the keys in encoded output, and the addElement order fixes indices
         * 0 to 14. Only provider lacks isOptional, which marks it as required to decoders.
         */
        public override final val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "de.talnolor.spf.service.TaxiDynamicUsageDto", this, 15).apply {
            addElement("content", isOptional = true)
            addElement("graphics", isOptional = true)
            addElement("maasTutorialUrl", isOptional = true)
            addElement("createdAt", isOptional = true)
            addElement("modifiedAt", isOptional = true)
            addElement("orderId", isOptional = true)
            addElement("bookingId", isOptional = true)
            addElement("customerUid", isOptional = true)
            addElement("provider")
            addElement("operations", isOptional = true)
            addElement("stateTimestamp", isOptional = true)
            addElement("state", isOptional = true)
            addElement("stateDetailed", isOptional = true)
            addElement("descriptor", isOptional = true)
            addElement("priceInformation", isOptional = true)
        }
    }

    public companion object {
        @JvmField
        public val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ListSerializer(UsageOperationDto.serializer()),
            null,
            EnumSerializer("de.talnolor.spf.service.UsageState",
                    UsageState.values()),
            EnumSerializer("de.talnolor.spf.service.UsageStateDetailed",
                    UsageStateDetailed.values()),
            DescriptorDto.serializer(GefosStateProperties.serializer()),
            ListSerializer(UsagePriceInformation.UsagePriceInformationSerializer),
        )

        /**
         * Writes every element of self, in index order, into a structure that the caller has
         * already opened.
         */
        @JvmStatic
        public fun `write$Self`(
            self: TaxiDynamicUsageDto,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // Local copy of the companion array, so all casts below index a single reference.
            val serializers = serializers
            // When the format asks for defaults, content is written even if null; otherwise only a
            // non-null value is written, since null is its default. The same two-branch rule
            // repeats for every optional element below.
            if (output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement<Content>(serialDesc, 0,
                        Content.Serializer, self.content)
            } else if (self.content != null) {
                output.encodeNullableSerializableElement<Content>(serialDesc, 0,
                        Content.Serializer, self.content)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement<Graphics>(serialDesc, 1,
                        Graphics.serializer(), self.graphics)
            } else if (self.graphics != null) {
                output.encodeNullableSerializableElement<Graphics>(serialDesc, 1,
                        Graphics.serializer(), self.graphics)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2)) {
                output.encodeNullableSerializableElement<String>(serialDesc, 2,
                        StringSerializer, self.maasTutorialUrl)
            } else if (self.maasTutorialUrl != null) {
                output.encodeNullableSerializableElement<String>(serialDesc, 2,
                        StringSerializer, self.maasTutorialUrl)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3)) {
                output.encodeNullableSerializableElement<String>(serialDesc, 3,
                        StringSerializer, self.createdAt)
            } else if (self.createdAt != null) {
                output.encodeNullableSerializableElement<String>(serialDesc, 3,
                        StringSerializer, self.createdAt)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4)) {
                output.encodeNullableSerializableElement<String>(serialDesc, 4,
                        StringSerializer, self.modifiedAt)
            } else if (self.modifiedAt != null) {
                output.encodeNullableSerializableElement<String>(serialDesc, 4,
                        StringSerializer, self.modifiedAt)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5)) {
                output.encodeNullableSerializableElement<String>(serialDesc, 5,
                        StringSerializer, self.orderId)
            } else if (self.orderId != null) {
                output.encodeNullableSerializableElement<String>(serialDesc, 5,
                        StringSerializer, self.orderId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6)) {
                output.encodeNullableSerializableElement<String>(serialDesc, 6,
                        StringSerializer, self.bookingId)
            } else if (self.bookingId != null) {
                output.encodeNullableSerializableElement<String>(serialDesc, 6,
                        StringSerializer, self.bookingId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7)) {
                output.encodeNullableSerializableElement<String>(serialDesc, 7,
                        StringSerializer, self.customerUid)
            } else if (self.customerUid != null) {
                output.encodeNullableSerializableElement<String>(serialDesc, 7,
                        StringSerializer, self.customerUid)
            }
            // Written unconditionally, null included, because provider is required; output without
            // it would fail the constructor's check when decoded.
            output.encodeNullableSerializableElement<String>(serialDesc, 8, StringSerializer,
                    self.provider)
            // The casts here assume slot 9 holds the list serializer for UsageOperationDto, as the
            // companion array sets it.
            if (output.shouldEncodeElementDefault(serialDesc, 9)) {
                output.encodeNullableSerializableElement<List<UsageOperationDto>>(serialDesc,
                        9, serializers[9] as SerializationStrategy<List<UsageOperationDto>?>,
                        self.operations)
            } else if (self.operations != null) {
                output.encodeNullableSerializableElement<List<UsageOperationDto>>(serialDesc,
                        9, serializers[9] as SerializationStrategy<List<UsageOperationDto>?>,
                        self.operations)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10)) {
                output.encodeNullableSerializableElement<String>(serialDesc, 10,
                        StringSerializer, self.stateTimestamp)
            } else if (self.stateTimestamp != null) {
                output.encodeNullableSerializableElement<String>(serialDesc, 10,
                        StringSerializer, self.stateTimestamp)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11)) {
                output.encodeNullableSerializableElement<UsageState>(serialDesc, 11,
                        serializers[11] as SerializationStrategy<UsageState?>, self.state)
            } else if (self.state != null) {
                output.encodeNullableSerializableElement<UsageState>(serialDesc, 11,
                        serializers[11] as SerializationStrategy<UsageState?>, self.state)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12)) {
                output.encodeNullableSerializableElement<UsageStateDetailed>(serialDesc,
                        12, serializers[12] as SerializationStrategy<UsageStateDetailed?>,
                        self.stateDetailed)
            } else if (self.stateDetailed != null) {
                output.encodeNullableSerializableElement<UsageStateDetailed>(serialDesc,
                        12, serializers[12] as SerializationStrategy<UsageStateDetailed?>,
                        self.stateDetailed)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13)) {
                output.encodeNullableSerializableElement<DescriptorDto<GefosStateProperties>>(
                    serialDesc, 13,
                        serializers[13] as SerializationStrategy<DescriptorDto<GefosStateProperties>?>,
                        self.descriptor)
            } else if (self.descriptor != null) {
                output.encodeNullableSerializableElement<DescriptorDto<GefosStateProperties>>(
                    serialDesc, 13,
                        serializers[13] as SerializationStrategy<DescriptorDto<GefosStateProperties>?>,
                        self.descriptor)
            }
            // Last element; serialize calls endStructure once this returns.
            if (output.shouldEncodeElementDefault(serialDesc, 14)) {
                output.encodeNullableSerializableElement<List<UsagePriceInformation>>(serialDesc,
                    14, 
                        serializers[14] as SerializationStrategy<List<UsagePriceInformation>?>,
                        self.priceInformation)
            } else if (self.priceInformation != null) {
                output.encodeNullableSerializableElement<List<UsagePriceInformation>>(serialDesc,
                    14, 
                        serializers[14] as SerializationStrategy<List<UsagePriceInformation>?>,
                        self.priceInformation)
            }
        }

        // serializer() comes from the serialization plugin, which returns the serializer named
        // in the annotation.
    }
}
