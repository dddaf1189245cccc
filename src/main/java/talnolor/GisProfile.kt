/*
 * Holds a required HciRouteType plus optional settings as mutable properties, and converts them to
 * and from any kotlinx.serialization format through the companion Serializer. Encoding runs
 * serialize → writeSelf, which always writes type and writes each other element only when it
 * differs from its default or the encoder asks for defaults. Decoding runs deserialize → the seen1
 * constructor. deserialize records which of the 19 element indices arrived in a bit mask, and the
 * constructor keeps only those values, fails when type is absent, and resets the rest to null or
 * 0. The element order in descriptor, childSerializers, deserialize, writeSelf and the bit
 * positions must stay identical.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The primary constructor takes only type, the one element the descriptor marks as required. Every
 * other property starts at its default and can be set afterwards. Those defaults are what
 * writeSelf compares against to skip elements, and what the seen1 constructor restores for absent
 * ones.
 */
@Serializable(with = GisProfile.Companion.Serializer::class)
public class GisProfile(
    public var type: HciRouteType
    ) {
    /**
     * Null on any nullable property means absent. writeSelf leaves the element out unless the
     * encoder asks for defaults, and decoding input that lacks the element leaves the property
     * null.
     */
    public var attrExcl: String? = null
    public var attrIncl: String? = null
    /**
     * checkInTime and checkOutTime are non-null with default 0. A stored 0 is written only when
     * defaults are requested, and once decoded it cannot be told apart from a missing element.
     */
    public var checkInTime: Int = 0
    public var checkOutTime: Int = 0
    public var cost: Int? = null
    public var durationOfStay: Int? = null
    public var ellipsePercentage: Int? = null
    public var enabled: Boolean? = null
    public var geometry: Int? = null
    public var linDistRouting: Boolean? = null
    public var maxdist: Int? = null
    public var maxdur: Int? = null
    public var mindist: Int? = null
    public var opt: Int? = null
    public var productBitmask: Int? = null
    public var router: String? = null
    public var speed: Int? = null
    public var waittime: Int? = null

    /**
     * Construction path used by deserialize: seen1 holds one bit per descriptor index, and bit n
     * set means element n was read. The check runs inside the argument to this(...), so a missing
     * type fails before the primary constructor runs. The trailing !! turns the HciRouteType? into
     * the non-null value the primary constructor requires.
     */
    public constructor(
        seen1: Int,
        type: HciRouteType?,
        attrExcl: String?,
        attrIncl: String?,
        checkInTime: Int,
        checkOutTime: Int,
        cost: Int?,
        durationOfStay: Int?,
        ellipsePercentage: Int?,
        enabled: Boolean?,
        geometry: Int?,
        linDistRouting: Boolean?,
        maxdist: Int?,
        maxdur: Int?,
        mindist: Int?,
        opt: Int?,
        productBitmask: Int?,
        router: String?,
        speed: Int?,
        waittime: Int?
        ) : this(type.also {
            // "type" is the only required element
            if (1 != (seen1 and 1)) {
                // Reports the missing required element against the descriptor. With a mask of 0,
                // as for empty input, decoding ends here.
                throwMissingFieldException(seen1, 1, Companion.Serializer.descriptor)
                }
            }!!) {
        // Each assignment keeps the passed value only when its bit is set and otherwise falls back
        // to the property default, so arguments for unread elements are ignored. Example: seen1 =
        // 0x00000009 (bits 0 and 3) keeps type and checkInTime from the input, leaves every
        // nullable property null and sets checkOutTime to 0.
        this.attrExcl = if ((seen1 and 0x00000002) == 0) null else attrExcl
        this.attrIncl = if ((seen1 and 0x00000004) == 0) null else attrIncl
        // The two Int properties fall back to 0, not null, matching their declared defaults.
        this.checkInTime = if ((seen1 and 0x00000008) == 0) 0 else checkInTime
        this.checkOutTime = if ((seen1 and 0x00000010) == 0) 0 else checkOutTime
        this.cost = if ((seen1 and 0x00000020) == 0) null else cost
        this.durationOfStay = if ((seen1 and 0x00000040) == 0) null else durationOfStay
        this.ellipsePercentage = if ((seen1 and 0x00000080) == 0) null else ellipsePercentage
        this.enabled = if ((seen1 and 0x00000100) == 0) null else enabled
        this.geometry = if ((seen1 and 0x00000200) == 0) null else geometry
        this.linDistRouting = if ((seen1 and 0x00000400) == 0) null else linDistRouting
        this.maxdist = if ((seen1 and 0x00000800) == 0) null else maxdist
        this.maxdur = if ((seen1 and 0x00001000) == 0) null else maxdur
        this.mindist = if ((seen1 and 0x00002000) == 0) null else mindist
        this.opt = if ((seen1 and 0x00004000) == 0) null else opt
        this.productBitmask = if ((seen1 and 0x00008000) == 0) null else productBitmask
        this.router = if ((seen1 and 0x00010000) == 0) null else router
        this.speed = if ((seen1 and 0x00020000) == 0) null else speed
        this.waittime = if ((seen1 and 0x00040000) == 0) null else waittime
        }

    /**
     * Groups the Serializer object, the serializers table, and writeSelf, which serialize
     * delegates to. Both Serializer and writeSelf take element 0's serializer from the table.
     */
    public companion object {
        public object Serializer : GeneratedSerializer<GisProfile> {
            /**
             * Describes 19 elements, and the count passed here must equal the number of addElement
             * calls. Each element's position becomes its index in childSerializers, deserialize,
             * writeSelf and the seen1 bit mask. The string is the serial name used by formats,
             * independent of the Kotlin class name.
             */
            public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIGisProfile", Serializer, 19).also { serialDescriptor: PluginGeneratedSerialDescriptor ->
                serialDescriptor.addElement("type", false)
                // A second argument of true marks an element optional, so decoders accept input
                // without it. Only type, added with false, is required.
                serialDescriptor.addElement("attrExcl", true)
                serialDescriptor.addElement("attrIncl", true)
                serialDescriptor.addElement("checkInTime", true)
                serialDescriptor.addElement("checkOutTime", true)
                serialDescriptor.addElement("cost", true)
                serialDescriptor.addElement("durationOfStay", true)
                serialDescriptor.addElement("ellipsePercentage", true)
                serialDescriptor.addElement("enabled", true)
                serialDescriptor.addElement("geometry", true)
                serialDescriptor.addElement("linDistRouting", true)
                serialDescriptor.addElement("maxdist", true)
                serialDescriptor.addElement("maxdur", true)
                serialDescriptor.addElement("mindist", true)
                serialDescriptor.addElement("opt", true)
                serialDescriptor.addElement("productBitmask", true)
                serialDescriptor.addElement("router", true)
                serialDescriptor.addElement("speed", true)
                serialDescriptor.addElement("waittime", true)
                }

            /**
             * Serializers in index order, one per descriptor element. checkInTime and checkOutTime
             * use plain IntSerializer because those properties are non-null; the other elements
             * use nullable wrappers. serializers[0]!! depends on the companion table having filled
             * slot 0.
             */
            public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(serializers[0]!!,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    IntSerializer,
                    IntSerializer,
                    IntSerializer.nullable,
                    IntSerializer.nullable,
                    IntSerializer.nullable,
                    BooleanSerializer.nullable,
                    IntSerializer.nullable,
                    BooleanSerializer.nullable,
                    IntSerializer.nullable,
                    IntSerializer.nullable,
                    IntSerializer.nullable,
                    IntSerializer.nullable,
                    IntSerializer.nullable,
                    StringSerializer.nullable,
                    IntSerializer.nullable,
                    IntSerializer.nullable)

            /**
             * Reads elements into locals first and builds the object only at the end, so the seen1
             * constructor can apply defaults and the required-element check in one place.
             */
            @Suppress("UNCHECKED_CAST")
            public override fun deserialize(decoder: Decoder): GisProfile {
                // Bit n is set after element n is decoded; the 19 elements use bits 0 through 18
                // of one Int.
                var seen1: Int = 0
                // The initial values equal the property defaults. Each one is passed on as the
                // previous value when its element is decoded.
                var local0: HciRouteType? = null
                var local1: String? = null
                var local2: String? = null
                var local3: Int = 0
                var local4: Int = 0
                var local5: Int? = null
                var local6: Int? = null
                var local7: Int? = null
                var local8: Boolean? = null
                var local9: Int? = null
                var local10: Boolean? = null
                var local11: Int? = null
                var local12: Int? = null
                var local13: Int? = null
                var local14: Int? = null
                var local15: Int? = null
                var local16: String? = null
                var local17: Int? = null
                var local18: Int? = null
                val cc = decoder.beginStructure(descriptor)
                // The decoder chooses sequential mode when it guarantees that all elements arrive
                // in descriptor order. Every element is then read once, and all 19 bits end up
                // set.
                if(cc.decodeSequentially()) {
                    // The unchecked cast is needed because serializers holds KSerializer<*>; slot
                    // 0 holds the HciRouteType serializer.
                    local0 = cc.decodeSerializableElement<HciRouteType>(descriptor, 0, serializers[0] as DeserializationStrategy<HciRouteType>, local0)
                    seen1 = seen1 or 0x00000001
                    local1 = cc.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    seen1 = seen1 or 0x00000002
                    local2 = cc.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                    seen1 = seen1 or 0x00000004
                    local3 = cc.decodeIntElement(descriptor, 3)
                    seen1 = seen1 or 0x00000008
                    local4 = cc.decodeIntElement(descriptor, 4)
                    seen1 = seen1 or 0x00000010
                    local5 = cc.decodeNullableSerializableElement(descriptor, 5, IntSerializer, local5)
                    seen1 = seen1 or 0x00000020
                    local6 = cc.decodeNullableSerializableElement(descriptor, 6, IntSerializer, local6)
                    seen1 = seen1 or 0x00000040
                    local7 = cc.decodeNullableSerializableElement(descriptor, 7, IntSerializer, local7)
                    seen1 = seen1 or 0x00000080
                    local8 = cc.decodeNullableSerializableElement(descriptor, 8, BooleanSerializer, local8)
                    seen1 = seen1 or 0x00000100
                    local9 = cc.decodeNullableSerializableElement(descriptor, 9, IntSerializer, local9)
                    seen1 = seen1 or 0x00000200
                    local10 = cc.decodeNullableSerializableElement(descriptor, 10, BooleanSerializer, local10)
                    seen1 = seen1 or 0x00000400
                    local11 = cc.decodeNullableSerializableElement(descriptor, 11, IntSerializer, local11)
                    seen1 = seen1 or 0x00000800
                    local12 = cc.decodeNullableSerializableElement(descriptor, 12, IntSerializer, local12)
                    seen1 = seen1 or 0x00001000
                    local13 = cc.decodeNullableSerializableElement(descriptor, 13, IntSerializer, local13)
                    seen1 = seen1 or 0x00002000
                    local14 = cc.decodeNullableSerializableElement(descriptor, 14, IntSerializer, local14)
                    seen1 = seen1 or 0x00004000
                    local15 = cc.decodeNullableSerializableElement(descriptor, 15, IntSerializer, local15)
                    seen1 = seen1 or 0x00008000
                    local16 = cc.decodeNullableSerializableElement(descriptor, 16, StringSerializer, local16)
                    seen1 = seen1 or 0x00010000
                    local17 = cc.decodeNullableSerializableElement(descriptor, 17, IntSerializer, local17)
                    seen1 = seen1 or 0x00020000
                    local18 = cc.decodeNullableSerializableElement(descriptor, 18, IntSerializer, local18)
                    seen1 = seen1 or 0x00040000
                    } else {
                    // Otherwise the decoder names each element's index itself, in any order, until
                    // DECODE_DONE. Elements it never names keep a clear bit and get defaults in
                    // the constructor.
                    loop@ while(true) {
                        // An index outside 0..18 raises UnknownFieldException. An element that
                        // appears twice is decoded again and the later value wins, with the
                        // earlier one passed as the old value.
                        when(val index = cc.decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break@loop
                            0 -> {
                                local0 = cc.decodeSerializableElement<HciRouteType>(descriptor, 0, serializers[0] as DeserializationStrategy<HciRouteType>, local0)
                                seen1 = seen1 or 0x00000001
                                }
                            1 -> {
                                local1 = cc.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                                seen1 = seen1 or 0x00000002
                                }
                            2 -> {
                                local2 = cc.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                                seen1 = seen1 or 0x00000004
                                }
                            3 -> {
                                // Int elements use decodeIntElement, which takes no previous
                                // value, unlike the nullable elements.
                                local3 = cc.decodeIntElement(descriptor, 3)
                                seen1 = seen1 or 0x00000008
                                }
                            4 -> {
                                local4 = cc.decodeIntElement(descriptor, 4)
                                seen1 = seen1 or 0x00000010
                                }
                            5 -> {
                                local5 = cc.decodeNullableSerializableElement(descriptor, 5, IntSerializer, local5)
                                seen1 = seen1 or 0x00000020
                                }
                            6 -> {
                                local6 = cc.decodeNullableSerializableElement(descriptor, 6, IntSerializer, local6)
                                seen1 = seen1 or 0x00000040
                                }
                            7 -> {
                                local7 = cc.decodeNullableSerializableElement(descriptor, 7, IntSerializer, local7)
                                seen1 = seen1 or 0x00000080
                                }
                            8 -> {
                                local8 = cc.decodeNullableSerializableElement(descriptor, 8, BooleanSerializer, local8)
                                seen1 = seen1 or 0x00000100
                                }
                            9 -> {
                                local9 = cc.decodeNullableSerializableElement(descriptor, 9, IntSerializer, local9)
                                seen1 = seen1 or 0x00000200
                                }
                            10 -> {
                                local10 = cc.decodeNullableSerializableElement(descriptor, 10, BooleanSerializer, local10)
                                seen1 = seen1 or 0x00000400
                                }
                            11 -> {
                                local11 = cc.decodeNullableSerializableElement(descriptor, 11, IntSerializer, local11)
                                seen1 = seen1 or 0x00000800
                                }
                            12 -> {
                                local12 = cc.decodeNullableSerializableElement(descriptor, 12, IntSerializer, local12)
                                seen1 = seen1 or 0x00001000
                                }
                            13 -> {
                                local13 = cc.decodeNullableSerializableElement(descriptor, 13, IntSerializer, local13)
                                seen1 = seen1 or 0x00002000
                                }
                            14 -> {
                                local14 = cc.decodeNullableSerializableElement(descriptor, 14, IntSerializer, local14)
                                seen1 = seen1 or 0x00004000
                                }
                            15 -> {
                                local15 = cc.decodeNullableSerializableElement(descriptor, 15, IntSerializer, local15)
                                seen1 = seen1 or 0x00008000
                                }
                            16 -> {
                                local16 = cc.decodeNullableSerializableElement(descriptor, 16, StringSerializer, local16)
                                seen1 = seen1 or 0x00010000
                                }
                            17 -> {
                                local17 = cc.decodeNullableSerializableElement(descriptor, 17, IntSerializer, local17)
                                seen1 = seen1 or 0x00020000
                                }
                            18 -> {
                                local18 = cc.decodeNullableSerializableElement(descriptor, 18, IntSerializer, local18)
                                seen1 = seen1 or 0x00040000
                                }
                            else -> throw UnknownFieldException(index)
                            }
                        }
                    }
                // endStructure runs before construction, so a missing type is reported only after
                // the whole structure has been consumed.
                cc.endStructure(descriptor)
                // Arguments follow index order. The constructor, not this method, rejects input
                // that lacked type.
                return GisProfile(seen1, local0, local1, local2, local3, local4, local5, local6, local7, local8, local9, local10, local11, local12, local13, local14, local15, local16, local17, local18)
                }

            /**
             * Delegates element writing to writeSelf between beginStructure and endStructure. The
             * three calls must keep this order so the encoder closes the structure it opened.
             */
            public override fun serialize(encoder: Encoder, value: GisProfile) {
                val cc = encoder.beginStructure(descriptor)
                this@Companion.writeSelf(value, cc, descriptor)
                cc.endStructure(descriptor)
                }

            /**
             * Empty because GisProfile has no type parameters.
             */
            public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
            }

        /**
         * Per-index serializer table of size 19. Only slot 0 (HciRouteType) is filled; the rest
         * stay null, and the other elements use the built-in serializers directly.
         */
        public val serializers: Array<KSerializer<*>?> = arrayOfNulls<KSerializer<*>?>(19).also {
            it[0] = HciRouteType.Companion.serializer()
            }

        /**
         * Writes the elements of self in index order into a structure that is already begun.
         * Callers own beginStructure and endStructure.
         */
        @JvmStatic
        public fun writeSelf(self: GisProfile, output: CompositeEncoder, serialDesc: SerialDescriptor): kotlin.Unit {
            // type is always written, with no default check, because it is required.
            output.encodeSerializableElement(serialDesc, 0, serializers[0] as SerializationStrategy<HciRouteType>, self.type)
            // Every optional element follows one rule: write it when the encoder asks for default
            // values at this index, or when the value differs from its default (non-null here). A
            // null attrExcl is therefore left out by default, but written as null when defaults
            // are requested.
            if(output.shouldEncodeElementDefault(serialDesc, 1) || self.attrExcl != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.attrExcl)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 2) || self.attrIncl != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.attrIncl)
                }
            // For the Int elements the default is 0. checkInTime = 15 is written, while
            // checkInTime = 0 is skipped unless defaults are requested.
            if(output.shouldEncodeElementDefault(serialDesc, 3) || self.checkInTime != 0) {
                output.encodeIntElement(serialDesc, 3, self.checkInTime)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 4) || self.checkOutTime != 0) {
                output.encodeIntElement(serialDesc, 4, self.checkOutTime)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 5) || self.cost != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, IntSerializer, self.cost)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 6) || self.durationOfStay != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, IntSerializer, self.durationOfStay)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 7) || self.ellipsePercentage != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, IntSerializer, self.ellipsePercentage)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 8) || self.enabled != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, BooleanSerializer, self.enabled)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 9) || self.geometry != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, IntSerializer, self.geometry)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 10) || self.linDistRouting != null) {
                output.encodeNullableSerializableElement(serialDesc, 10, BooleanSerializer, self.linDistRouting)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 11) || self.maxdist != null) {
                output.encodeNullableSerializableElement(serialDesc, 11, IntSerializer, self.maxdist)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 12) || self.maxdur != null) {
                output.encodeNullableSerializableElement(serialDesc, 12, IntSerializer, self.maxdur)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 13) || self.mindist != null) {
                output.encodeNullableSerializableElement(serialDesc, 13, IntSerializer, self.mindist)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 14) || self.opt != null) {
                output.encodeNullableSerializableElement(serialDesc, 14, IntSerializer, self.opt)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 15) || self.productBitmask != null) {
                output.encodeNullableSerializableElement(serialDesc, 15, IntSerializer, self.productBitmask)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 16) || self.router != null) {
                output.encodeNullableSerializableElement(serialDesc, 16, StringSerializer, self.router)
                }
            if(output.shouldEncodeElementDefault(serialDesc, 17) || self.speed != null) {
                output.encodeNullableSerializableElement(serialDesc, 17, IntSerializer, self.speed)
                }
            // The last index, 18, matches the final addElement call and bit 0x00040000 in
            // deserialize.
            if(output.shouldEncodeElementDefault(serialDesc, 18) || self.waittime != null) {
                output.encodeNullableSerializableElement(serialDesc, 18, IntSerializer, self.waittime)
                }
            }
        }
    }
