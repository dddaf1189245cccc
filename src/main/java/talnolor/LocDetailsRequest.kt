/*
 * Builds a serializable request for details about a list of locations, with one boolean switch per
 * kind of extra output, an optional tariff request, optional date and time, and period and zoom
 * values that use -1 for unset. Callers build it through the public constructor, which reads a few
 * switches from a bit mask. Encoding and decoding go through the nested Serializer. Encoding runs
 * through writeSelf, which skips fields that still hold their defaults. Decoding gathers values
 * into locals and records each element it read in a 16-bit mask, bit n for element n, which the
 * internal constructor uses to choose between a read value and the default. Element indices 0 to
 * 15 must stay in the same order across the descriptor, childSerializers, the serializers array,
 * writeSelf, deserialize and the internal constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Request for location details.
 */
@Serializable(with = LocDetailsRequest.Serializer::class)
public class LocDetailsRequest : BaseRequest {
    /**
     * Locations whose details are requested.
     */
    public var locL: List<HciLocation>
        /**
         * locL has no initializer, so every constructor must assign it; each shown constructor
         * does.
         */
        private set

    /**
     * Tariff request.
     */
    public var trfReq: TariffRequest? = null
        private set

    /**
     * Date of the requested details.
     */
    public var date: String? = null
        private set

    /**
     * Include attributes.
     */
    public var getAttributes: Boolean = true
        private set

    /**
     * Include events.
     */
    public var getEvents: Boolean = false
        private set

    /**
     * Include HIM messages.
     */
    public var getHIM: Boolean = true
        private set

    /**
     * Include icons information.
     */
    public var getIcons: Boolean = true
        private set

    /**
     * Include info grids.
     */
    public var getInfoGrids: Boolean = false
        private set

    /**
     * Include info texts.
     */
    public var getInfotexts: Boolean = false
        private set

    /**
     * Include products information.
     */
    public var getProducts: Boolean = true
        private set

    /**
     * Include routes.
     */
    public var getRoutes: Boolean = false
        private set

    /**
     * Include tariff information.
     */
    public var getTariff: Boolean = false
        private set

    /**
     * Include weather information.
     */
    public var getWeatherInfo: Boolean = false
        private set

    /**
     * Period, -1 if unset.
     */
    public var period: Int = -1
        /**
         * The -1 sentinel matters to writeSelf, which omits period while it is -1 unless the
         * format asks for defaults.
         */
        private set

    /**
     * Time of the requested details.
     */
    public var time: String? = null
        private set

    /**
     * Initialize the object with given location set.
     * Only the bits [GET_ATTRIBUTES], [GET_HIM] and [NO_TARIFF] of [flags] are evaluated.
     */
    public constructor(flags: Int, locL: List<HciLocation>, tariff: Boolean) : super() {
        // Each switch is an independent bit test, so other bits in flags are ignored; for example
        // flags = 40 (8 or 32) sets getAttributes and getHIM to true and leaves the other switches
        // at their initializer values.
        this.getAttributes = (flags and GET_ATTRIBUTES) != 0
        this.getHIM = (flags and GET_HIM) != 0
        // NO_TARIFF overrides the tariff argument: flags = 2048 with tariff = true still yields
        // getTariff = false. The three flag values equal the seen-mask bits of elements 3, 5 and
        // 11.
        this.getTariff = if ((flags and NO_TARIFF) != 0) false else tariff
        // The list reference is stored as passed, so later changes to a mutable list passed in
        // remain visible through locL.
        this.locL = locL
    }

    /**
     * Used by Serializer.deserialize; seen1 bit n is set when element n was read, and each cleared
     * bit restores that field's default. For example seen1 = 0x2001 keeps only locL and period
     * from the arguments, and every other field gets its default.
     */
    internal constructor(
        seen1: Int,
        locL: List<HciLocation>?,
        trfReq: TariffRequest?,
        date: String?,
        getAttributes: Boolean,
        getEvents: Boolean,
        getHIM: Boolean,
        getIcons: Boolean,
        getInfoGrids: Boolean,
        getInfotexts: Boolean,
        getProducts: Boolean,
        getRoutes: Boolean,
        getTariff: Boolean,
        getWeatherInfo: Boolean,
        period: Int,
        time: String?,
        zoom: Int
    ) : super() {
        // Bit 0 is the only required element; when it is missing, throwMissingFieldException
        // reports the missing fields named by the descriptor instead of building an object without
        // locations.
        if (seen1 and 1 != 1) {
            throwMissingFieldException(seen1, 1, Serializer.descriptor)
        }
        // Reached only with bit 0 set, which deserialize sets only after decoding a location list
        // into locL.
        this.locL = locL!!
        if (seen1 and 2 == 0) {
            this.trfReq = null
        } else {
            this.trfReq = trfReq
        }
        if (seen1 and 4 == 0) {
            this.date = null
        } else {
            this.date = date
        }
        if (seen1 and 8 == 0) {
            this.getAttributes = true
        } else {
            this.getAttributes = getAttributes
        }
        if (seen1 and 16 == 0) {
            this.getEvents = false
        } else {
            this.getEvents = getEvents
        }
        if (seen1 and 32 == 0) {
            this.getHIM = true
        } else {
            this.getHIM = getHIM
        }
        if (seen1 and 64 == 0) {
            this.getIcons = true
        } else {
            this.getIcons = getIcons
        }
        if (seen1 and 128 == 0) {
            this.getInfoGrids = false
        } else {
            this.getInfoGrids = getInfoGrids
        }
        if (seen1 and 256 == 0) {
            this.getInfotexts = false
        } else {
            this.getInfotexts = getInfotexts
        }
        if (seen1 and 512 == 0) {
            this.getProducts = true
        } else {
            this.getProducts = getProducts
        }
        if (seen1 and 1024 == 0) {
            this.getRoutes = false
        } else {
            this.getRoutes = getRoutes
        }
        if (seen1 and 2048 == 0) {
            this.getTariff = false
        } else {
            this.getTariff = getTariff
        }
        if (seen1 and 4096 == 0) {
            this.getWeatherInfo = false
        } else {
            this.getWeatherInfo = getWeatherInfo
        }
        if (seen1 and 8192 == 0) {
            this.period = -1
        } else {
            this.period = period
        }
        if (seen1 and 16384 == 0) {
            this.time = null
        } else {
            this.time = time
        }
        // zoom is declared below this constructor, but its initializer still runs before the
        // constructor body, so this assignment is the one that remains.
        if (seen1 and 32768 == 0) {
            this.zoom = -1
        } else {
            this.zoom = zoom
        }
    }
    /**
     * Zoom factor for output of coordinates, -1 if unset.
     */
    public var zoom: Int = -1

    /**
     * Holds the flag values read by the public constructor, the cached child serializers and the
     * element writer shared with Serializer.serialize.
     */
    public companion object {
        /**
         * Includes HIM info in output.
         */
        public const val GET_HIM: Int = 32

        /**
         * Includes attributes in output.
         */
        public const val GET_ATTRIBUTES: Int = 8

        /**
         * Does not include any tariff info in output.
         */
        public const val NO_TARIFF: Int = 2048

        /**
         * Child serializers by element index; only the location list needs a cached one.
         */
        @JvmField
        internal val serializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(LocationRef.serializer()), null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
        )

        /**
         * Writes locL unconditionally, then writes each optional element only when it differs from
         * its default or when the encoder's shouldEncodeElementDefault asks for defaults. For
         * example, with a format that omits defaults, getAttributes = true is not written, and
         * decoding restores it to true through the cleared seen bit.
         */
        @JvmStatic
        public fun writeSelf(self: LocDetailsRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // required fields
            output.encodeSerializableElement(serialDesc, 0, serializers[0] as SerializationStrategy<List<HciLocation>>, self.locL)

            // optional fields
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.trfReq != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    TariffRequest.serializer(),
                    self.trfReq
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.date != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.date)
            }
            // getAttributes, getHIM, getIcons and getProducts default to true, so these four are
            // written when false; the other switches default to false and are written when true.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || !self.getAttributes) {
                output.encodeBooleanElement(serialDesc, 3, self.getAttributes)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.getEvents) {
                output.encodeBooleanElement(serialDesc, 4, self.getEvents)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || !self.getHIM) {
                output.encodeBooleanElement(serialDesc, 5, self.getHIM)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || !self.getIcons) {
                output.encodeBooleanElement(serialDesc, 6, self.getIcons)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.getInfoGrids) {
                output.encodeBooleanElement(serialDesc, 7, self.getInfoGrids)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.getInfotexts) {
                output.encodeBooleanElement(serialDesc, 8, self.getInfotexts)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || !self.getProducts) {
                output.encodeBooleanElement(serialDesc, 9, self.getProducts)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.getRoutes) {
                output.encodeBooleanElement(serialDesc, 10, self.getRoutes)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.getTariff) {
                output.encodeBooleanElement(serialDesc, 11, self.getTariff)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.getWeatherInfo) {
                output.encodeBooleanElement(serialDesc, 12, self.getWeatherInfo)
            }
            // period and zoom are compared with -1, the same value their initializers and the
            // internal constructor use as default.
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.period != -1) {
                output.encodeIntElement(serialDesc, 13, self.period)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.time != null) {
                output.encodeNullableSerializableElement(serialDesc, 14, String.serializer(), self.time)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.zoom != -1) {
                output.encodeIntElement(serialDesc, 15, self.zoom)
            }
        }
    }

    @SerializerAnnotation
    public object Serializer : GeneratedSerializer<LocDetailsRequest> {
        /**
         * The element count of 16 and the order of addElement calls fix the index of each field;
         * the second argument marks an element optional, and only locL is required.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceRequest_LocDetails",
            Serializer,
            16
        ).apply {
            addElement("locL", false)
            addElement(
                "trfReq",
                true
            )
            addElement("date", true)
            addElement("getAttributes", true)
            addElement("getEvents", true)
            addElement("getHIM", true)
            addElement("getIcons", true)
            addElement("getInfoGrids", true)
            addElement("getInfotexts", true)
            addElement("getProducts", true)
            addElement("getRoutes", true)
            addElement("getTariff", true)
            addElement("getWeatherInfo", true)
            addElement("period", true)
            addElement("time", true)
            addElement("zoom", true)
        }

        /**
         * The request has no type parameters, so there are no type-argument serializers to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
        /**
         * Returns one serializer per element index. trfReq, date and time are wrapped as nullable
         * to match their nullable property types, and the location list serializer comes from the
         * cached array.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val locationListSerializer = serializers[0]!!
            val trfReqSerializer = TariffRequest.serializer().nullable
            val dateSerializer = String.serializer().nullable
            val timeSerializer = String.serializer().nullable

            return arrayOf(
                locationListSerializer,
                trfReqSerializer,
                dateSerializer,
                Boolean.serializer(), // getAttributes
                Boolean.serializer(), // getEvents
                Boolean.serializer(), // getHIM
                Boolean.serializer(), // getIcons
                Boolean.serializer(), // getInfoGrids
                Boolean.serializer(), // getInfotexts
                Boolean.serializer(), // getProducts
                Boolean.serializer(), // getRoutes
                Boolean.serializer(), // getTariff
                Boolean.serializer(), // getWeatherInfo
                Int.serializer(), // period
                timeSerializer,
                Int.serializer(), // zoom
            )
        }

        /**
         * Locals start at the same defaults as the property initializers, so an element that is
         * never read keeps a matching value even before the constructor checks its seen bit.
         */
        override fun deserialize(decoder: Decoder): LocDetailsRequest {
            var locL: List<HciLocation>? = null
            var trfReq: TariffRequest? = null
            var date: String? = null
            var getAttributes = true
            var getEvents = false
            var getHIM = true
            var getIcons = true
            var getInfoGrids = false
            var getInfotexts = false
            var getProducts = true
            var getRoutes = false
            var getTariff = false
            var getWeatherInfo = false
            var period = -1
            var time: String? = null
            var zoom = -1
            var seen1 = 0
            val input: CompositeDecoder = decoder.beginStructure(descriptor)

            // Formats that report sequential decoding supply every element once in index order, so
            // each element is read directly without asking for indices.
            if (input.decodeSequentially()) {
                // all elements are present in declaration order
                locL = input.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<HciLocation>>, null)
                trfReq = input.decodeNullableSerializableElement(descriptor, 1, TariffRequest.serializer(), null)
                date = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                getAttributes = input.decodeBooleanElement(descriptor, 3)
                getEvents = input.decodeBooleanElement(descriptor, 4)
                getHIM = input.decodeBooleanElement(descriptor, 5)
                getIcons = input.decodeBooleanElement(descriptor, 6)
                getInfoGrids = input.decodeBooleanElement(descriptor, 7)
                getInfotexts = input.decodeBooleanElement(descriptor, 8)
                getProducts = input.decodeBooleanElement(descriptor, 9)
                getRoutes = input.decodeBooleanElement(descriptor, 10)
                getTariff = input.decodeBooleanElement(descriptor, 11)
                getWeatherInfo = input.decodeBooleanElement(descriptor, 12)
                period = input.decodeIntElement(descriptor, 13)
                time = input.decodeNullableSerializableElement(descriptor, 14, String.serializer(), null)
                zoom = input.decodeIntElement(descriptor, 15)
                // All 16 bits are set because every element was just read, so the constructor uses
                // every decoded value.
                seen1 = 0xFFFF
            } else {
                // Loop flag that stays true until decodeElementIndex reports DECODE_DONE.
                var input0 = true
                while (input0) { // read elements until the decoder reports the end
                    // decodeElementIndex returns the next element index in whatever order the
                    // input holds it. An index outside 0 to 15 raises UnknownFieldException. If an
                    // element appears twice, the later read wins, and for serializable elements
                    // the earlier value is passed to the decoder as the previous value.
                    when (val inp = input.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> input0 = false
                        0 -> {
                            // The cast matches the serializer cached at index 0 of the serializers
                            // array to the declared list type.
                            locL = input.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<HciLocation>>, locL)
                            // OR-ing keeps the bits already recorded, so the mask holds every
                            // element read so far in any order; for example reading elements 0 and
                            // 13 gives 0x2001.
                            seen1 = seen1 or 0x1
                        }
                        1 -> {
                            trfReq = input.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                TariffRequest.serializer(),
                                trfReq
                            )
                            seen1 = seen1 or 0x2
                        }
                        2 -> {
                            date = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), date)
                            seen1 = seen1 or 0x4
                        }
                        3 -> {
                            getAttributes = input.decodeBooleanElement(descriptor, 3)
                            seen1 = seen1 or 0x8
                        }
                        4 -> {
                            getEvents = input.decodeBooleanElement(descriptor, 4)
                            seen1 = seen1 or 0x10
                        }
                        5 -> {
                            getHIM = input.decodeBooleanElement(descriptor, 5)
                            seen1 = seen1 or 0x20
                        }
                        6 -> {
                            getIcons = input.decodeBooleanElement(descriptor, 6)
                            seen1 = seen1 or 0x40
                        }
                        7 -> {
                            getInfoGrids = input.decodeBooleanElement(descriptor, 7)
                            seen1 = seen1 or 0x80
                        }
                        8 -> {
                            getInfotexts = input.decodeBooleanElement(descriptor, 8)
                            seen1 = seen1 or 0x100
                        }
                        9 -> {
                            getProducts = input.decodeBooleanElement(descriptor, 9)
                            seen1 = seen1 or 0x200
                        }
                        10 -> {
                            getRoutes = input.decodeBooleanElement(descriptor, 10)
                            seen1 = seen1 or 0x400
                        }
                        11 -> {
                            getTariff = input.decodeBooleanElement(descriptor, 11)
                            seen1 = seen1 or 0x800
                        }
                        12 -> {
                            getWeatherInfo = input.decodeBooleanElement(descriptor, 12)
                            seen1 = seen1 or 0x1000
                        }
                        13 -> {
                            period = input.decodeIntElement(descriptor, 13)
                            seen1 = seen1 or 0x2000
                        }
                        14 -> {
                            time = input.decodeNullableSerializableElement(descriptor, 14, String.serializer(), time)
                            seen1 = seen1 or 0x4000
                        }
                        15 -> {
                            zoom = input.decodeIntElement(descriptor, 15)
                            seen1 = seen1 or 0x8000
                        }
                        else -> throw UnknownFieldException(inp)
                    }
                }
            }
            // endStructure closes the structure opened by beginStructure, and it must run before
            // the object is built so the decoder finishes this structure.
            input.endStructure(descriptor)
            // The mask and values go to the internal constructor, which throws if locL was never
            // read and fills defaults for every other unread element.
            return LocDetailsRequest(
                seen1,
                locL,
                trfReq,
                date,
                getAttributes,
                getEvents,
                getHIM,
                getIcons,
                getInfoGrids,
                getInfotexts,
                getProducts,
                getRoutes,
                getTariff,
                getWeatherInfo,
                period,
                time,
                zoom,
            )
        }

        /**
         * Serialize LocDetailsRequest.
         */
        override fun serialize(encoder: Encoder, value: LocDetailsRequest) {
            // The structure must be opened before writeSelf writes elements against the descriptor
            // and closed afterwards; writeSelf does not open or close it.
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

    }
}
