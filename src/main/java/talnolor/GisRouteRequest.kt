/*
 * Describes a route request with thirteen serial elements, indexed 0 to 12 in declaration order,
 * and converts it with kotlinx.serialization through the nested Serializer. Encoding runs
 * serialize, then writeSelf, which always writes getDescription and getPolyline and skips other
 * fields still at their default unless the format asks for defaults. Decoding reads each element
 * into a local and sets bit n of a mask for element n. It then hands values and mask to the mask
 * constructor, which rejects input lacking either required field and fills defaults for absent
 * ones. The companion serializers array, childSerializers and the descriptor must agree index for
 * index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.Serializable

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Makes the nested Serializer the one used for this class.
 */
@Serializable(with = GisRouteRequest.Serializer::class)
class GisRouteRequest : BaseRequest {
    /**
     * Elements 0 and 1 are the only ones the descriptor marks required, so every encoded form
     * carries them.
     */
    private var getDescription = false
    private var getPolyline = false
    /**
     * Stored as HciLocation but written and read at elements 2 and 3 through
     * LocationRef.serializer().
     */
    private var arrLoc: HciLocation? = null
    private var depLoc: HciLocation? = null
    /**
     * Element 4; writeSelf compares against this empty default, and the mask constructor restores
     * it when the element is absent or null.
     */
    private var gisFltrL: List<GisFilter> = emptyList()
    private var date: String? = null
    private var frwd = false
    private var getEco = false
    /**
     * Defaults to true, unlike the other flags, so writeSelf writes element 8 only when it is
     * false.
     */
    private var getTrafficMsg = true
    private var gisCtx: String? = null
    /**
     * Elements 10 and 12 default to U; each is written only when it differs from U, and a missing
     * or null decoded value becomes U again.
     */
    private var mode: GisRouteMode = GisRouteMode.U
    private var time: String? = null
    private var type: HciRouteType = HciRouteType.U

    companion object {
        /**
         * Indexed by element number; only positions 4, 10 and 12 hold serializers, for the list
         * and the two enums. childSerializers and deserialize read those three with non-null
         * casts, so they must stay set.
         */
        @JvmField
        val serializers = arrayOf<KSerializer<*>?>(
            null, null, null, null,
            ListSerializer(GisFilter.serializer()),
            null, null, null, null, null,
            GisRouteMode.serializer(), null,
            HciRouteType.serializer()
        )

        // Fields still holding their default value are only written when the format asks for them.
        @JvmStatic
        fun writeSelf(self: GisRouteRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Written unconditionally, which keeps the required elements present for the mask
            // check on decode.
            output.encodeBooleanElement(serialDesc, 0, self.getDescription)
            output.encodeBooleanElement(serialDesc, 1, self.getPolyline)
            // For nullable elements the test is inequality with null; a null value is still
            // written as an explicit null when the format encodes defaults.
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    2
                ) || self.arrLoc != null
            ) output.encodeNullableSerializableElement(serialDesc, 2, LocationRef.serializer(), self.arrLoc)
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    3
                ) || self.depLoc != null
            ) output.encodeNullableSerializableElement(serialDesc, 3, LocationRef.serializer(), self.depLoc)
            // The default test uses list equality, so any empty list, not only the emptyList
            // instance, counts as default and is omitted.
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    4
                ) || self.gisFltrL != emptyList<Any?>()
            ) output.encodeSerializableElement(
                serialDesc,
                4,
                serializers[4] as SerializationStrategy<List<GisFilter>>,
                self.gisFltrL
            )
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    5
                ) || self.date != null
            ) output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.date)
            // Booleans defaulting to false are written only when true; e.g. frwd = false with
            // defaults off leaves element 6 out entirely.
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.frwd) output.encodeBooleanElement(serialDesc, 6, self.frwd)
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    7
                ) || self.getEco
            ) output.encodeBooleanElement(serialDesc, 7, self.getEco)
            // The test is inverted because the default is true: getTrafficMsg = false is written,
            // true is omitted.
            if (output.shouldEncodeElementDefault(serialDesc, 8) || !self.getTrafficMsg) output.encodeBooleanElement(
                serialDesc,
                8,
                self.getTrafficMsg
            )
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    9
                ) || self.gisCtx != null
            ) output.encodeNullableSerializableElement(serialDesc, 9, String.serializer(), self.gisCtx)
            // Enum elements use the companion serializer at the same index and are compared
            // against their U default.
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    10
                ) || self.mode != GisRouteMode.U
            ) output.encodeSerializableElement(
                serialDesc,
                10,
                serializers[10] as SerializationStrategy<GisRouteMode>,
                self.mode
            )
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    11
                ) || self.time != null
            ) output.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), self.time)
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    12
                ) || self.type != HciRouteType.U
            ) output.encodeSerializableElement(
                serialDesc,
                12,
                serializers[12] as SerializationStrategy<HciRouteType>,
                self.type
            )
        }

    }

    object Serializer : GeneratedSerializer<GisRouteRequest> {
        /**
         * Order must follow element indices 0 to 12; nullable wrappers mark the two location and
         * three String elements that accept null, while the booleans and the three companion
         * serializers are non-null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val result = arrayOf<KSerializer<*>>(
                Boolean.serializer(),
                Boolean.serializer(),
                LocationRef.serializer().nullable,
                LocationRef.serializer().nullable,
                serializers[4]!!,
                String.serializer().nullable,
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                String.serializer().nullable,
                serializers[10]!!,
                String.serializer().nullable,
                serializers[12]!!
            )
            return result
        }

        override fun deserialize(decoder: Decoder): GisRouteRequest {
            val descriptor = descriptor
            val input = decoder.beginStructure(descriptor)
            val serializers2 = serializers

            // Locals start at placeholder values; the mask, not these values, decides which ones
            // the constructor keeps.
            var getDescription: Boolean = false
            var getPolyline: Boolean = false
            var arrLoc: HciLocation? = null
            var depLoc: HciLocation? = null
            var gisFltrL: List<GisFilter>? = null
            var date: String? = null
            var frwd: Boolean = false
            var getEco: Boolean = false
            // Starts false here, but when element 8 is absent the constructor ignores it and sets
            // true.
            var getTrafficMsg: Boolean = false
            var gisCtx: String? = null
            var mode: GisRouteMode? = null
            var time: String? = null
            var type: HciRouteType? = null

            // Bit n records that element n was read; e.g. reading only elements 0, 1 and 8 gives 1
            // + 2 + 256 = 259.
            var isElem = 0
            // When the format promises all elements in index order, each one is read once without
            // an index lookup.
            if (input.decodeSequentially()) {
                getDescription = input.decodeBooleanElement(descriptor, 0)
                getPolyline = input.decodeBooleanElement(descriptor, 1)
                // The current local is passed as the previous value, which the decoder may merge
                // with or replace.
                arrLoc = input.decodeNullableSerializableElement(descriptor, 2, LocationRef.serializer(), arrLoc)
                depLoc = input.decodeNullableSerializableElement(descriptor, 3, LocationRef.serializer(), depLoc)
                gisFltrL = input.decodeSerializableElement(
                    descriptor,
                    4,
                    serializers2[4] as DeserializationStrategy<List<GisFilter>>,
                    gisFltrL
                )
                date = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), date)
                frwd = input.decodeBooleanElement(descriptor, 6)
                getEco = input.decodeBooleanElement(descriptor, 7)
                getTrafficMsg = input.decodeBooleanElement(descriptor, 8)
                gisCtx = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), gisCtx)
                mode = input.decodeSerializableElement(
                    descriptor,
                    10,
                    serializers2[10] as DeserializationStrategy<GisRouteMode>,
                    mode
                )
                time = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), time)
                type = input.decodeSerializableElement(
                    descriptor,
                    12,
                    serializers2[12] as DeserializationStrategy<HciRouteType>,
                    type
                )
                // 8191 has bits 0 to 12 all set, marking every element as present.
                isElem = 8191
            } else {
                var elemIndex = 0
                loop@
                // Elements arrive in any order, and the loop ends when decodeElementIndex returns
                // -1. An index outside 0 to 12 throws UnknownFieldException, and a repeated index
                // overwrites the earlier value and sets the same bit again.
                while (true) {
                    elemIndex = input.decodeElementIndex(descriptor)
                    when (elemIndex) {
                        -1 -> break@loop
                        0 -> {
                            getDescription = input.decodeBooleanElement(descriptor, 0)
                            isElem = isElem or 1
                        }
                        1 -> {
                            getPolyline = input.decodeBooleanElement(descriptor, 1)
                            isElem = isElem or 2
                        }
                        2 -> {
                            arrLoc = input.decodeNullableSerializableElement(descriptor, 2, LocationRef.serializer(), arrLoc)
                            isElem = isElem or 4
                        }
                        3 -> {
                            depLoc = input.decodeNullableSerializableElement(descriptor, 3, LocationRef.serializer(), depLoc)
                            isElem = isElem or 8
                        }
                        4 -> {
                            gisFltrL = input.decodeSerializableElement(
                                descriptor,
                                4,
                                serializers2[4] as DeserializationStrategy<List<GisFilter>>,
                                gisFltrL
                            )
                            isElem = isElem or 16
                        }
                        5 -> {
                            date = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), date)
                            isElem = isElem or 32
                        }
                        6 -> {
                            frwd = input.decodeBooleanElement(descriptor, 6)
                            isElem = isElem or 64
                        }
                        7 -> {
                            getEco = input.decodeBooleanElement(descriptor, 7)
                            isElem = isElem or 128
                        }
                        8 -> {
                            getTrafficMsg = input.decodeBooleanElement(descriptor, 8)
                            isElem = isElem or 256
                        }
                        9 -> {
                            gisCtx = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), gisCtx)
                            isElem = isElem or 512
                        }
                        10 -> {
                            mode = input.decodeSerializableElement(
                                descriptor,
                                10,
                                serializers2[10] as DeserializationStrategy<GisRouteMode>,
                                mode
                            )
                            isElem = isElem or 1024
                        }
                        11 -> {
                            time = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), time)
                            isElem = isElem or 2048
                        }
                        12 -> {
                            type = input.decodeSerializableElement(
                                descriptor,
                                12,
                                serializers2[12] as DeserializationStrategy<HciRouteType>,
                                type
                            )
                            isElem = isElem or 4096
                        }
                        else -> throw UnknownFieldException(elemIndex)
                    }
                }
            }
            // The structure is closed before construction, so a missing-field error from the
            // constructor comes only after the input has been consumed.
            input.endStructure(descriptor)
            // The mask goes first so the constructor can tell absent elements from decoded ones.
            return GisRouteRequest(
                isElem,
                getDescription,
                getPolyline,
                arrLoc,
                depLoc,
                gisFltrL,
                date,
                frwd,
                getEco,
                getTrafficMsg,
                gisCtx,
                mode,
                time,
                type
            )
        }

        /**
         * Writing is delegated to writeSelf between beginStructure and endStructure, so the
         * default-skipping rules live in one place.
         */
        override fun serialize(encoder: Encoder, value: GisRouteRequest) {
            val request = value
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            writeSelf(request, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
        /**
         * The serial name and the element count of 13 go with the thirteen addElement calls. The
         * second argument marks an element optional, so only getDescription and getPolyline are
         * required.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceRequest_GisRoute",
            Serializer,
            13
        ).apply {
            addElement("getDescription", false)
            addElement("getPolyline", false)
            addElement("arrLoc", true)
            addElement("depLoc", true)
            addElement("gisFltrL", true)
            addElement("date", true)
            addElement("frwd", true)
            addElement("getEco", true)
            addElement("getTrafficMsg", true)
            addElement("gisCtx", true)
            addElement("mode", true)
            addElement("time", true)
            addElement("type", true)
        }
    }

    /**
     * Used by deserialize: parameter i is the presence mask built there, and each field takes its
     * argument only when its bit is set.
     */
    constructor(
        i: Int,
        getDescription: Boolean,
        getPolyline: Boolean,
        arrLoc: HciLocation?,
        depLoc: HciLocation?,
        gisFltrL: List<GisFilter>?,
        date: String?,
        frwd: Boolean,
        getEco: Boolean,
        getTrafficMsg: Boolean,
        gisCtx: String?,
        mode: GisRouteMode?,
        time: String?,
        type: HciRouteType?
    ) : super() {
        // 3 covers bits 0 and 1; e.g. i = 1 gives 1 and 3 = 1, which is not 3, so
        // throwMissingFieldException reports getPolyline as missing.
        if (3 != (i and 3)) {
            throwMissingFieldException(i, 3, Serializer.descriptor)
        }
        this.getDescription = getDescription
        this.getPolyline = getPolyline
        // A clear bit discards the passed argument and assigns the same default the field
        // declaration uses.
        if ((i and 4) == 0) {
            this.arrLoc = null
        } else {
            this.arrLoc = arrLoc
        }
        if ((i and 8) == 0) {
            this.depLoc = null
        } else {
            this.depLoc = depLoc
        }
        if ((i and 16) == 0) {
            this.gisFltrL = emptyList()
        } else {
            // Even when the element is present, a null list falls back to empty, so gisFltrL is
            // never null.
            this.gisFltrL = gisFltrL ?: emptyList()
        }
        if ((i and 32) == 0) {
            this.date = null
        } else {
            this.date = date
        }
        if ((i and 64) == 0) {
            this.frwd = false
        } else {
            this.frwd = frwd
        }
        if ((i and 128) == 0) {
            this.getEco = false
        } else {
            this.getEco = getEco
        }
        // An absent element 8 restores true, not the false held in the local in deserialize.
        if ((i and 256) == 0) {
            this.getTrafficMsg = true
        } else {
            this.getTrafficMsg = getTrafficMsg
        }
        if ((i and 512) == 0) {
            this.gisCtx = null
        } else {
            this.gisCtx = gisCtx
        }
        if ((i and 1024) == 0) {
            this.mode = GisRouteMode.U
        } else {
            // A present but null enum value also falls back to U.
            this.mode = mode ?: GisRouteMode.U
        }
        if ((i and 2048) == 0) {
            this.time = null
        } else {
            this.time = time
        }
        if ((i and 4096) == 0) {
            this.type = HciRouteType.U
        } else {
            this.type = type ?: HciRouteType.U
        }
    }

    /**
     * Builds a request from gisCtx and the two required flags. Every other field gets the default
     * the mask constructor assigns, so writeSelf omits them unless the format encodes defaults.
     */
    constructor(gisCtx: String?, getDescription: Boolean, getPolyline: Boolean) : super() {
        val emptyFilters = emptyList<GisFilter>()
        val defaultMode = GisRouteMode.U
        val defaultType = HciRouteType.U
        this.getDescription = getDescription
        this.getPolyline = getPolyline
        this.arrLoc = null
        this.depLoc = null
        this.gisFltrL = emptyFilters
        this.date = null
        this.frwd = false
        this.getEco = false
        this.getTrafficMsg = true
        this.gisCtx = gisCtx
        this.mode = defaultMode
        this.time = null
        this.type = defaultType
    }

    /**
     * Always throws, so instances come only from the two other constructors.
     */
    constructor() : super() {
        throw NullPointerException()
    }
}
