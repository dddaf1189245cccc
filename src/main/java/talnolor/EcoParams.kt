/*
 * Holds a set of eco options and maps them to and from the kotlinx.serialization structure named
 * de.talnolor.hci.model.HCIEcoParams, with 18 elements. Encoding runs serialize → writeSelf, which
 * writes an element only when the format asks for defaults or the value differs from its default.
 * Decoding reads elements into locals, marks each one read as a bit in a mask, and passes the mask
 * and values to the masked constructor, which puts the default in for every unread element. For
 * each element, the descriptor index, the mask bit (1 shl index), the SERIALIZERS slot and the
 * childSerializers position must all stay aligned. Seven of the values are also exposed as public
 * delegated properties bound to their private backing fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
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

/**
 * Eco parameters, serialized as `de.talnolor.hci.model.HCIEcoParams`.
 * Some of the values are also exposed through delegated properties bound to their backing fields.
 */
@Serializable(with = EcoParams.EcoParamsSerializer::class)
@Suppress("Unused")
class EcoParams {


    /**
     * Constructor used by deserialization: a value whose bit in [seen] is not set
     * is replaced by its default.
     */
    constructor(
        seen: Int,
        airFleet: AircraftFleet?,
        car: Boolean,
        elSrc: ElectricitySource?,
        euroNorm: EuroNorm?,
        flt: Boolean,
        fltFeed: FltFeed?,
        fltLoad: FltLoad?,
        fuelType: EcoFuelType?,
        load: Load?,
        mileage: Int?,
        multiplier: Double,
        optCarST: Boolean,
        ptLoad: PtLoad?,
        relConsumption: Int,
        relVhclWeight: Int,
        vhclCls: VehicleClass?,
        vhclEng: VehicleEngine?,
        vhclLoad: VehicleLoad?
    ) {
        // Bit i of seen (value 1 shl i) marks descriptor element i as read, so bit 0 is airFleet.
        // When a bit is set, the matching non-primitive argument must be non-null, or the !!
        // throws a NullPointerException.
        _airFleet = if ((seen and 1) == 0) AircraftFleet.AVG else airFleet!!
        // Bit 2 is element 1 (car), whose default is true.
        if ((seen and 2) == 0) {
            this.car = true
        } else {
            this.car = car
        }

        // Bits 4 and 8 are elements 2 and 3 (elSrc and euroNorm).
        _elSrc = if ((seen and 4) == 0) ElectricitySource.STD else elSrc!!
        _euroNorm = if ((seen and 8) == 0) EuroNorm.AVG else euroNorm!!
        // Bit 16 is element 4 (flt), which also defaults to true.
        if ((seen and 16) == 0) {
            this.flt = true
        } else {
            this.flt = flt
        }

        // Bits 32 through 256 cover elements 5 to 8, each replaced by its enum default when
        // unread.
        this.fltFeed = if ((seen and 32) == 0) FltFeed.BOTH else fltFeed!!
        this.fltLoad = if ((seen and 64) == 0) FltLoad.AVG else fltLoad!!
        _fuelType = if ((seen and 128) == 0) EcoFuelType.AVG else fuelType!!
        _load = if ((seen and 256) == 0) Load.AVG else load!!
        // mileage is nullable, so there is no !! here. An element read as an explicit null and an
        // element never read both give null.
        this.mileage = if ((seen and 512) == 0) null else mileage
        // multiplier is a primitive, so an unread element falls back to 1.0 rather than the 0.0
        // placeholder the decoding loop starts with.
        this.multiplier = if ((seen and 1024) == 0) 1.0 else multiplier
        // Bit 2048 is element 11 (optCarST), which defaults to false.
        this.optCarST = if ((seen and 2048) == 0) false else optCarST
        this.ptLoad = if ((seen and 4096) == 0) PtLoad.AVG else ptLoad!!
        // Bit 8192 is element 13. An unread relConsumption becomes 100, not the loop's placeholder
        // 0.
        if ((seen and 8192) == 0) {
            _relConsumption = 100
        } else {
            _relConsumption = relConsumption
        }

        // Bit 16384 is element 14 (relVhclWeight), also defaulting to 100.
        if ((seen and 16384) == 0) {
            _relVhclWeight = 100
        } else {
            _relVhclWeight = relVhclWeight
        }

        // The last three bits, 32768, 65536 and 131072, are elements 15 to 17. With all 18 bits
        // set the mask is 262143 (2^18 − 1), and then no default is used at all.
        this.vhclCls = if ((seen and 32768) == 0) VehicleClass.MEDIUM else vhclCls!!
        this.vhclEng = if ((seen and 65536) == 0) VehicleEngine.GAS_CONV else vhclEng!!
        this.vhclLoad = if ((seen and 131072) == 0) VehicleLoad.AVG else vhclLoad!!
    }

    /**
     * Default constructor for the EcoParams class.
     * Initializes the properties of the class with default values.
     */
    constructor() {
        // These defaults must equal the ones in the masked constructor and the constants writeSelf
        // compares against. writeSelf omits any value equal to its constant, and decoding restores
        // the masked-constructor default. If writeSelf compared relConsumption with 90 while the
        // constructor used 100, a stored 90 would be omitted and come back as 100.
        _airFleet = AircraftFleet.AVG
        car = true
        _elSrc = ElectricitySource.STD
        _euroNorm = EuroNorm.AVG
        flt = true
        fltFeed = FltFeed.BOTH
        fltLoad = FltLoad.AVG
        _fuelType = EcoFuelType.AVG
        _load = Load.AVG
        mileage = null
        multiplier = 1.0
        optCarST = false
        ptLoad = PtLoad.AVG
        _relConsumption = 100
        _relVhclWeight = 100
        vhclCls = VehicleClass.MEDIUM
        vhclEng = VehicleEngine.GAS_CONV
        vhclLoad = VehicleLoad.AVG
    }


    /**
     * Serializes and deserializes EcoParams objects.
     * @property descriptor The descriptor for the EcoParams serializer.
     */
    @OptIn(InternalSerializationApi::class)
    @SerializerAnnotation
    object EcoParamsSerializer : GeneratedSerializer<EcoParams> {
        /**
         * The descriptor is assigned once, in the init block below, before any serialize or
         * deserialize call can read it.
         */
        override val descriptor: SerialDescriptor

        init {
            // The third argument, 18, is the element count and must match the number of addElement
            // calls that follow. Passing EcoParamsSerializer ties the descriptor to this
            // serializer object.
            val newBuilder = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIEcoParams", EcoParamsSerializer, 18)
            val pluginGeneratedSerialDescriptor = newBuilder
            // Each addElement call takes the next index, starting at 0, so this order fixes every
            // index used in deserialize, writeSelf and the seen bits. The true flag marks the
            // element optional, meaning input may leave it out.
            pluginGeneratedSerialDescriptor.addElement("airFleet", true)
            pluginGeneratedSerialDescriptor.addElement("car", true)
            pluginGeneratedSerialDescriptor.addElement("elSrc", true)
            pluginGeneratedSerialDescriptor.addElement("euroNorm", true)
            pluginGeneratedSerialDescriptor.addElement("flt", true)
            pluginGeneratedSerialDescriptor.addElement("fltFeed", true)
            pluginGeneratedSerialDescriptor.addElement("fltLoad", true)
            pluginGeneratedSerialDescriptor.addElement("fuelType", true)
            pluginGeneratedSerialDescriptor.addElement("load", true)
            pluginGeneratedSerialDescriptor.addElement("mileage", true)
            pluginGeneratedSerialDescriptor.addElement("multiplier", true)
            pluginGeneratedSerialDescriptor.addElement("optCarST", true)
            pluginGeneratedSerialDescriptor.addElement("ptLoad", true)
            pluginGeneratedSerialDescriptor.addElement("relConsumption", true)
            pluginGeneratedSerialDescriptor.addElement("relVhclWeight", true)
            pluginGeneratedSerialDescriptor.addElement("vhclCls", true)
            pluginGeneratedSerialDescriptor.addElement("vhclEng", true)
            pluginGeneratedSerialDescriptor.addElement("vhclLoad", true)
            descriptor = pluginGeneratedSerialDescriptor
        }

        /**
         * Returns an array of serializers for each property in the EcoParams class.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Positions in the returned array follow descriptor indices. Slots that are null in
            // SERIALIZERS are filled here with built-in serializers. The !! throws if a serializer
            // is removed from one of the non-null slots.
            val serializers = SERIALIZERS
            val airFleetSerializer = serializers[0]!!
            val booleanSerializer = Boolean.serializer()
            val elSrcSerializer = serializers[2]!!
            val euroNormSerializer = serializers[3]!!
            val fltFeedSerializer = serializers[5]!!
            val fltLoadSerializer = serializers[6]!!
            val fuelTypeSerializer = serializers[7]!!
            val loadSerializer = serializers[8]!!
            // mileage needs the nullable wrapper because the element can carry an explicit null,
            // as writeSelf writes it through encodeNullableSerializableElement.
            val mileageSerializer = Int.serializer().nullable
            val multiplierSerializer = Double.serializer()
            val ptLoadSerializer = serializers[12]!!
            val relConsumptionSerializer = Int.serializer()
            val relVhclWeightSerializer = Int.serializer()
            val vhclClsSerializer = serializers[15]!!
            val vhclEngSerializer = serializers[16]!!
            val vhclLoadSerializer = serializers[17]!!
            // The one Boolean serializer serves indices 1, 4 and 11 (car, flt and optCarST).
            return arrayOf<KSerializer<*>>(airFleetSerializer, booleanSerializer, elSrcSerializer, euroNormSerializer, booleanSerializer, fltFeedSerializer, fltLoadSerializer, fuelTypeSerializer, loadSerializer, mileageSerializer, multiplierSerializer, booleanSerializer, ptLoadSerializer, relConsumptionSerializer, relVhclWeightSerializer, vhclClsSerializer, vhclEngSerializer, vhclLoadSerializer)
        }

        /**
         * Deserializes an EcoParams object from the provided decoder.
         * It reads and decodes each property of the EcoParams object and returns it.
         * @param decoder The decoder to use for deserialization.
         * @return The deserialized EcoParams object.
         */
        override fun deserialize(decoder: Decoder): EcoParams {
            var airFleet: AircraftFleet?
            var car: Boolean
            var flt: Boolean
            var optCarST: Boolean
            var fltFeed: FltFeed?
            var fltLoad: FltLoad?
            var load: Load?
            var mileage: Int?
            var multiplier: Double
            var ptLoad: PtLoad?
            var elSrc: ElectricitySource?
            var relConsumption: Int
            var relVhclWeight: Int
            var euroNorm: EuroNorm?
            var vhclCls: VehicleClass?
            var vhclEng: VehicleEngine?
            var vhclLoad: VehicleLoad?
            var fuelType: EcoFuelType?
            var seen: Int
            val descriptor = descriptor
            // beginStructure opens the structure for this descriptor and is paired with
            // endStructure after all elements are read.
            val composite = decoder.beginStructure(descriptor)
            val serializers = SERIALIZERS

            // decodeSequentially returning true means the format supplies every element in
            // descriptor order. Each element is then read once by its fixed index without
            // decodeElementIndex, and seen is set to all 18 bits, 262143.
            if (composite.decodeSequentially()) {
                // Decode elements sequentially
                airFleet = composite.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<Any?>, null) as AircraftFleet?
                car = composite.decodeBooleanElement(descriptor, 1)
                // Each enum element is read with its SERIALIZERS entry, cast to
                // DeserializationStrategy<Any?>, and the result is cast back. null is passed as
                // previousValue because nothing was read earlier.
                elSrc = composite.decodeSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<Any?>, null) as ElectricitySource?
                euroNorm = composite.decodeSerializableElement(descriptor, 3, serializers[3] as DeserializationStrategy<Any?>, null) as EuroNorm?
                flt = composite.decodeBooleanElement(descriptor, 4)
                fltFeed = composite.decodeSerializableElement(descriptor, 5, serializers[5] as DeserializationStrategy<Any?>, null) as FltFeed?
                fltLoad = composite.decodeSerializableElement(descriptor, 6, serializers[6] as DeserializationStrategy<Any?>, null) as FltLoad?
                fuelType = composite.decodeSerializableElement(descriptor, 7, serializers[7] as DeserializationStrategy<Any?>, null) as EcoFuelType?
                load = composite.decodeSerializableElement(descriptor, 8, serializers[8] as DeserializationStrategy<Any?>, null) as Load?
                mileage = composite.decodeNullableSerializableElement(descriptor, 9, Int.serializer(), null)
                // Primitive elements use the typed decode calls, matching the null slots in
                // SERIALIZERS.
                multiplier = composite.decodeDoubleElement(descriptor, 10)
                optCarST = composite.decodeBooleanElement(descriptor, 11)
                ptLoad = composite.decodeSerializableElement(descriptor, 12, serializers[12] as DeserializationStrategy<Any?>, null) as PtLoad?
                relConsumption = composite.decodeIntElement(descriptor, 13)
                relVhclWeight = composite.decodeIntElement(descriptor, 14)
                vhclCls = composite.decodeSerializableElement(descriptor, 15, serializers[15] as DeserializationStrategy<Any?>, null) as VehicleClass?
                vhclEng = composite.decodeSerializableElement(descriptor, 16, serializers[16] as DeserializationStrategy<Any?>, null) as VehicleEngine?
                vhclLoad = composite.decodeSerializableElement(descriptor, 17, serializers[17] as DeserializationStrategy<Any?>, null) as VehicleLoad?
                seen = 262143
            } else {
                // Decode elements in a loop
                seen = 0
                // The placeholder values below are never returned for unread elements, because the
                // constructor replaces any element whose bit is 0. They satisfy definite
                // assignment and serve as the previousValue of a first read.
                flt = false
                relVhclWeight = 0
                optCarST = false
                relConsumption = 0
                var decoding = true
                fuelType = null
                ptLoad = null
                vhclCls = null
                fltFeed = null
                euroNorm = null
                load = null
                fltLoad = null
                vhclLoad = null
                vhclEng = null
                airFleet = null
                multiplier = 0.0
                car = false
                elSrc = null
                mileage = null
                // The loop reads elements in whatever order the format reports them until
                // DECODE_DONE. A repeated index is decoded again and overwrites the local; OR-ing
                // its bit again changes nothing.
                while (decoding) {
                    // Any index outside 0..17 reaches the else branch and throws
                    // UnknownFieldException, including CompositeDecoder.UNKNOWN_NAME.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> decoding = false
                        0 -> {
                            // The current local is passed as previousValue, so a repeated element
                            // is decoded with the earlier result available. The returned value
                            // replaces the local either way.
                            airFleet = composite.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<Any?>, airFleet) as AircraftFleet?
                            seen = seen or 1
                        }
                        1 -> {
                            // Boolean, Int and Double elements take no previousValue; each read
                            // simply replaces the local.
                            car = composite.decodeBooleanElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            elSrc = composite.decodeSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<Any?>, elSrc) as ElectricitySource?
                            seen = seen or 4
                        }
                        3 -> {
                            euroNorm = composite.decodeSerializableElement(descriptor, 3, serializers[3] as DeserializationStrategy<Any?>, euroNorm) as EuroNorm?
                            seen = seen or 8
                        }
                        4 -> {
                            flt = composite.decodeBooleanElement(descriptor, 4)
                            seen = seen or 16
                        }
                        5 -> {
                            fltFeed = composite.decodeSerializableElement(descriptor, 5, serializers[5] as DeserializationStrategy<Any?>, fltFeed) as FltFeed?
                            seen = seen or 32
                        }
                        6 -> {
                            fltLoad = composite.decodeSerializableElement(descriptor, 6, serializers[6] as DeserializationStrategy<Any?>, fltLoad) as FltLoad?
                            seen = seen or 64
                        }
                        7 -> {
                            fuelType = composite.decodeSerializableElement(descriptor, 7, serializers[7] as DeserializationStrategy<Any?>, fuelType) as EcoFuelType?
                            seen = seen or 128
                        }
                        8 -> {
                            load = composite.decodeSerializableElement(descriptor, 8, serializers[8] as DeserializationStrategy<Any?>, load) as Load?
                            seen = seen or 256
                        }
                        9 -> {
                            // An explicit null in the input still sets bit 512 and leaves mileage
                            // null, the same result as a missing element.
                            mileage = composite.decodeNullableSerializableElement(descriptor, 9, Int.serializer(), mileage)
                            seen = seen or 512
                        }
                        10 -> {
                            // Bit 1024 is recorded even for 0.0, so an explicitly sent 0.0 is kept
                            // rather than replaced by 1.0.
                            multiplier = composite.decodeDoubleElement(descriptor, 10)
                            seen = seen or 1024
                        }
                        11 -> {
                            optCarST = composite.decodeBooleanElement(descriptor, 11)
                            seen = seen or 2048
                        }
                        12 -> {
                            ptLoad = composite.decodeSerializableElement(descriptor, 12, serializers[12] as DeserializationStrategy<Any?>, ptLoad) as PtLoad?
                            seen = seen or 4096
                        }
                        13 -> {
                            relConsumption = composite.decodeIntElement(descriptor, 13)
                            seen = seen or 8192
                        }
                        14 -> {
                            relVhclWeight = composite.decodeIntElement(descriptor, 14)
                            seen = seen or 16384
                        }
                        15 -> {
                            vhclCls = composite.decodeSerializableElement(descriptor, 15, serializers[15] as DeserializationStrategy<Any?>, vhclCls) as VehicleClass?
                            seen = seen or 32768
                        }
                        16 -> {
                            vhclEng = composite.decodeSerializableElement(descriptor, 16, serializers[16] as DeserializationStrategy<Any?>, vhclEng) as VehicleEngine?
                            seen = seen or 65536
                        }
                        17 -> {
                            vhclLoad = composite.decodeSerializableElement(descriptor, 17, serializers[17] as DeserializationStrategy<Any?>, vhclLoad) as VehicleLoad?
                            seen = seen or 131072
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure runs on both the sequential and the loop path, after the last element
            // is read.
            composite.endStructure(descriptor)
            // For example, input holding only car=false and multiplier=2.5 gives seen = 2 or 1024
            // = 1026. The result has car false, multiplier 2.5, and every other value at its
            // default.
            return EcoParams(seen, airFleet, car, elSrc, euroNorm, flt, fltFeed, fltLoad, fuelType, load, mileage, multiplier, optCarST, ptLoad, relConsumption, relVhclWeight, vhclCls, vhclEng, vhclLoad)
        }

        /**
         * Serializes the given `value`'s properties using the provided `encoder`.
         * @param encoder The encoder to use for serialization.
         * @param value The value to serialize.
         */
        override fun serialize(encoder: Encoder, value: EcoParams) {
            val descriptor = descriptor
            // writeSelf must run between beginStructure and endStructure, since it writes elements
            // into the open composite encoder.
            val encodeComp = encoder.beginStructure(descriptor)
            writeSelf(value, encodeComp, descriptor)
            encodeComp.endStructure(descriptor)
        }

        /**
         * Returns the serializers of the type parameters; EcoParams has none.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // Always empty, so childSerializers alone lists the element serializers.
            return emptyArray()
        }
    }

    /**
     * Companion object for the EcoParams class.
     * Provides serializers and writeSelf function for the class.
     */
    companion object {
        /**
         * Slot i serves descriptor element i. The null slots at 1, 4, 9, 10, 11, 13 and 14 belong
         * to Boolean, Int?, Double and Int elements, which go through typed encode and decode
         * calls. As a companion val, one array is shared by the serializer and writeSelf.
         */
        val SERIALIZERS: Array<KSerializer<*>?> = arrayOf(
            AircraftFleet.serializer(), null, ElectricitySource.serializer(),
            EuroNorm.serializer(), null, FltFeed.serializer(), FltLoad.serializer(),
            EcoFuelType.serializer(), Load.serializer(), null, null, null, PtLoad.serializer(), null,
            null, VehicleClass.serializer(), VehicleEngine.serializer(), VehicleLoad.serializer()
        )

        /**
         * Writes the properties of the EcoParams object to the encoder.
         * @param value The EcoParams object to serialize.
         * @param output The encoder to use for serialization.
         * @param serialDesc The descriptor of the object. Used to determine whether properties should be encoded.
         */
        fun writeSelf(value: EcoParams, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // shouldEncodeElementDefault lets the format force default values out. Otherwise an
            // element is written only when it differs from the default the masked constructor
            // restores for it.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || value._airFleet != AircraftFleet.AVG) {
                output.encodeSerializableElement(serialDesc, 0, SERIALIZERS[0] as SerializationStrategy<Any?>, value._airFleet)
            }
            // car defaults to true, so unless defaults are forced only false is written.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !value.car) {
                output.encodeBooleanElement(serialDesc, 1, value.car)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || value._elSrc != ElectricitySource.STD) {
                output.encodeSerializableElement(serialDesc, 2, SERIALIZERS[2] as SerializationStrategy<Any?>, value._elSrc)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || value._euroNorm != EuroNorm.AVG) {
                output.encodeSerializableElement(serialDesc, 3, SERIALIZERS[3] as SerializationStrategy<Any?>, value._euroNorm)
            }
            // flt is handled like car: only false is written unless defaults are forced.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || !value.flt) {
                output.encodeBooleanElement(serialDesc, 4, value.flt)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || value.fltFeed != FltFeed.BOTH) {
                output.encodeSerializableElement(serialDesc, 5, SERIALIZERS[5] as SerializationStrategy<Any?>, value.fltFeed)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || value.fltLoad != FltLoad.AVG) {
                output.encodeSerializableElement(serialDesc, 6, SERIALIZERS[6] as SerializationStrategy<Any?>, value.fltLoad)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || value._fuelType != EcoFuelType.AVG) {
                output.encodeSerializableElement(serialDesc, 7, SERIALIZERS[7] as SerializationStrategy<Any?>, value._fuelType)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || value._load != Load.AVG) {
                output.encodeSerializableElement(serialDesc, 8, SERIALIZERS[8] as SerializationStrategy<Any?>, value._load)
            }
            // mileage is written only when non-null, unless defaults are forced. In that case the
            // nullable encode can write an explicit null.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || value.mileage != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, Int.serializer(), value.mileage)
            }
            // compareTo tests for exactly 1.0. A multiplier of 1.0 is omitted, while 0.99 or NaN
            // is written, because NaN compares greater than 1.0.
            if (output.shouldEncodeElementDefault(serialDesc, 10) || value.multiplier.compareTo(1.0) != 0) {
                output.encodeDoubleElement(serialDesc, 10, value.multiplier)
            }
            // optCarST defaults to false, so only true is written unless defaults are forced.
            if (output.shouldEncodeElementDefault(serialDesc, 11) || value.optCarST) {
                output.encodeBooleanElement(serialDesc, 11, value.optCarST)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || value.ptLoad != PtLoad.AVG) {
                output.encodeSerializableElement(serialDesc, 12, SERIALIZERS[12] as SerializationStrategy<Any?>, value.ptLoad)
            }
            // relConsumption is compared with 100, so 100 is omitted and 99 is written. The same
            // rule holds for relVhclWeight below.
            if (output.shouldEncodeElementDefault(serialDesc, 13) || value._relConsumption != 100) {
                output.encodeIntElement(serialDesc, 13, value._relConsumption)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || value._relVhclWeight != 100) {
                output.encodeIntElement(serialDesc, 14, value._relVhclWeight)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || value.vhclCls != VehicleClass.MEDIUM) {
                output.encodeSerializableElement(serialDesc, 15, SERIALIZERS[15] as SerializationStrategy<Any?>, value.vhclCls)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || value.vhclEng != VehicleEngine.GAS_CONV) {
                output.encodeSerializableElement(serialDesc, 16, SERIALIZERS[16] as SerializationStrategy<Any?>, value.vhclEng)
            }
            // vhclLoad is the last element, index 17. Any element added later needs a matching
            // branch here, a descriptor entry, a SERIALIZERS slot and a mask bit.
            if (output.shouldEncodeElementDefault(serialDesc, 17) || value.vhclLoad != VehicleLoad.AVG) {
                output.encodeSerializableElement(serialDesc, 17, SERIALIZERS[17] as SerializationStrategy<Any?>, value.vhclLoad)
            }
        }
    }

    // Each delegate is bound to its backing field, its default value and the keys it applies to.

    private var _airFleet: AircraftFleet

    /**
     * this::_airFleet is a bound reference to this instance's field. It is created in the property
     * initializer, which runs before the body of either constructor. The serializer and the
     * constructors read and write _airFleet directly rather than through this delegate.
     */
    var airFleet: AircraftFleet by PropertyDelegates.create(
        this::_airFleet, AircraftFleet.AVG, *arrayOf("NSB.1")
    )

    /**
     * car is private with no accessor in this class. It is set only by the constructors and read
     * only by writeSelf.
     */
    private var car: Boolean

    private var _elSrc: ElectricitySource

    /**
     * elSrc uses the same single key, "NSB.1", as airFleet.
     */
    var elSrc: ElectricitySource by PropertyDelegates.create(
        this::_elSrc, ElectricitySource.STD, *arrayOf("NSB.1")
    )

    private var _euroNorm: EuroNorm

    /**
     * The 25 keys "SBB.10" to "SBB.34" are repeated for euroNorm, fuelType, load, relConsumption
     * and relVhclWeight.
     */
    var euroNorm: EuroNorm by PropertyDelegates.create(
        this::_euroNorm, EuroNorm.AVG, *arrayOf(
            "SBB.10",
            "SBB.11",
            "SBB.12",
            "SBB.13",
            "SBB.14",
            "SBB.15",
            "SBB.16",
            "SBB.17",
            "SBB.18",
            "SBB.19",
            "SBB.20",
            "SBB.21",
            "SBB.22",
            "SBB.23",
            "SBB.24",
            "SBB.25",
            "SBB.26",
            "SBB.27",
            "SBB.28",
            "SBB.29",
            "SBB.30",
            "SBB.31",
            "SBB.32",
            "SBB.33",
            "SBB.34"
        )
    )

    /**
     * flt, like car, is private and has no delegate. It defaults to true and is written only when
     * false.
     */
    private var flt: Boolean

    /**
     * fltFeed and fltLoad are private enum fields with no public accessor, read only by writeSelf.
     */
    private var fltFeed: FltFeed

    private var fltLoad: FltLoad

    private var _fuelType: EcoFuelType

    /**
     * The default given here, EcoFuelType.AVG, matches the constructors and the writeSelf
     * comparison.
     */
    var fuelType: EcoFuelType by PropertyDelegates.create(
        this::_fuelType, EcoFuelType.AVG, *arrayOf(
            "SBB.10",
            "SBB.11",
            "SBB.12",
            "SBB.13",
            "SBB.14",
            "SBB.15",
            "SBB.16",
            "SBB.17",
            "SBB.18",
            "SBB.19",
            "SBB.20",
            "SBB.21",
            "SBB.22",
            "SBB.23",
            "SBB.24",
            "SBB.25",
            "SBB.26",
            "SBB.27",
            "SBB.28",
            "SBB.29",
            "SBB.30",
            "SBB.31",
            "SBB.32",
            "SBB.33",
            "SBB.34"
        )
    )

    private var _load: Load

    /**
     * load defaults to Load.AVG, the same default the constructors and writeSelf use.
     */
    var load: Load by PropertyDelegates.create(
        this::_load, Load.AVG, *arrayOf(
            "SBB.10",
            "SBB.11",
            "SBB.12",
            "SBB.13",
            "SBB.14",
            "SBB.15",
            "SBB.16",
            "SBB.17",
            "SBB.18",
            "SBB.19",
            "SBB.20",
            "SBB.21",
            "SBB.22",
            "SBB.23",
            "SBB.24",
            "SBB.25",
            "SBB.26",
            "SBB.27",
            "SBB.28",
            "SBB.29",
            "SBB.30",
            "SBB.31",
            "SBB.32",
            "SBB.33",
            "SBB.34"
        )
    )

    /**
     * mileage is the only nullable field. null is its default, and writeSelf omits it unless
     * defaults are forced.
     */
    private var mileage: Int?

    private var multiplier: Double

    /**
     * optCarST is the only Boolean that defaults to false.
     */
    private var optCarST: Boolean

    /**
     * ptLoad is private with no delegate and defaults to PtLoad.AVG.
     */
    private var ptLoad: PtLoad

    private var _relConsumption: Int

    /**
     * relConsumption defaults to 100. No range check is made anywhere in this class, so any Int
     * decoded from input is stored as given.
     */
    var relConsumption: Int by PropertyDelegates.create(
        this::_relConsumption, 100, *arrayOf(
            "SBB.10",
            "SBB.11",
            "SBB.12",
            "SBB.13",
            "SBB.14",
            "SBB.15",
            "SBB.16",
            "SBB.17",
            "SBB.18",
            "SBB.19",
            "SBB.20",
            "SBB.21",
            "SBB.22",
            "SBB.23",
            "SBB.24",
            "SBB.25",
            "SBB.26",
            "SBB.27",
            "SBB.28",
            "SBB.29",
            "SBB.30",
            "SBB.31",
            "SBB.32",
            "SBB.33",
            "SBB.34"
        )
    )

    private var _relVhclWeight: Int

    /**
     * relVhclWeight also defaults to 100 and is likewise stored without a range check.
     */
    var relVhclWeight: Int by PropertyDelegates.create(
        this::_relVhclWeight, 100, *arrayOf(
            "SBB.10",
            "SBB.11",
            "SBB.12",
            "SBB.13",
            "SBB.14",
            "SBB.15",
            "SBB.16",
            "SBB.17",
            "SBB.18",
            "SBB.19",
            "SBB.20",
            "SBB.21",
            "SBB.22",
            "SBB.23",
            "SBB.24",
            "SBB.25",
            "SBB.26",
            "SBB.27",
            "SBB.28",
            "SBB.29",
            "SBB.30",
            "SBB.31",
            "SBB.32",
            "SBB.33",
            "SBB.34"
        )
    )

    /**
     * The three vehicle fields are private without delegates. They default to MEDIUM, GAS_CONV and
     * AVG and occupy elements 15 to 17.
     */
    private var vhclCls: VehicleClass

    private var vhclEng: VehicleEngine

    private var vhclLoad: VehicleLoad
}
