/*
 * Defines a journey-details request body and a kotlinx.serialization serializer for it.
 * Serializing goes through JourneyDetailsRequestSerializer.serialize, which opens a structure and
 * hands the fields to write$Self. There each element is emitted only when it differs from its
 * default or when the format asks for defaults. Deserializing reads elements into local variables
 * and sets one bit per decoded element in an Int mask. It then passes that mask to the secondary
 * constructor, which keeps the decoded value where a bit is set and the declared default where it
 * is clear. Element indices 0 to 18 must stay the same across the descriptor, childSerializers,
 * write$Self, deserialize and the mask bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.internal.StringSerializer

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import kotlinx.serialization.Serializable

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.descriptors.SerialDescriptor

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer


import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
/**
 * Nineteen mutable properties, all with defaults, so a request built with no arguments is valid.
 * These defaults must match the fallbacks in the mask constructor and the skip checks in
 * write$Self, or a round trip would change values. Most flags default to false, but getPasslist
 * and getPolyline default to true. aIdx and dIdx use -1 rather than null.
 */
@Serializable(with = JourneyDetailsRequest.JourneyDetailsRequestSerializer::class)
class JourneyDetailsRequest(
    var aLoc: HciLocation? = null,
    var dLoc: HciLocation? = null,
    var aDate: String? = null,
    var aIdx: Int = -1,
    var aTime: String? = null,
    var dDate: String? = null,
    var dIdx: Int = -1,
    var dTime: String? = null,
    var date: String? = null,
    var getAltCoordinates: Boolean = false,
    var getAnnotations: Boolean = false,
    var getPasslist: Boolean = true,
    var getPolyline: Boolean = true,
    var getSimpleTrainComposition: Boolean = false,
    var getTrainComposition: Boolean = false,
    var jid: String? = null,
    var name: String? = null,
    var polySplitting: Boolean = false,
    var trainPosMode: HciJourneyTrainPosMode = HciJourneyTrainPosMode.CALC
) : BaseRequest() {

    // Deserialization constructor: bit n of seen marks element n as decoded, other elements keep their defaults
    constructor(
        seen: Int,
        aLoc: HciLocation?,
        dLoc: HciLocation?,
        aDate: String?,
        aIdx: Int,
        aTime: String?,
        dDate: String?,
        dIdx: Int,
        dTime: String?,
        date: String?,
        getAltCoordinates: Boolean,
        getAnnotations: Boolean,
        getPasslist: Boolean,
        getPolyline: Boolean,
        getSimpleTrainComposition: Boolean,
        getTrainComposition: Boolean,
        jid: String?,
        name: String?,
        polySplitting: Boolean,
        trainPosMode: HciJourneyTrainPosMode?
    ) : this(
        if ((seen and 0x1) == 0) null else aLoc,
        if ((seen and 0x2) == 0) null else dLoc,
        if ((seen and 0x4) == 0) null else aDate,
        if ((seen and 0x8) == 0) -1 else aIdx,
        if ((seen and 0x10) == 0) null else aTime,
        if ((seen and 0x20) == 0) null else dDate,
        if ((seen and 0x40) == 0) -1 else dIdx,
        if ((seen and 0x80) == 0) null else dTime,
        if ((seen and 0x100) == 0) null else date,
        if ((seen and 0x200) == 0) false else getAltCoordinates,
        if ((seen and 0x400) == 0) false else getAnnotations,
        if ((seen and 0x800) == 0) true else getPasslist,
        if ((seen and 0x1000) == 0) true else getPolyline,
        if ((seen and 0x2000) == 0) false else getSimpleTrainComposition,
        if ((seen and 0x4000) == 0) false else getTrainComposition,
        if ((seen and 0x8000) == 0) null else jid,
        if ((seen and 0x10000) == 0) null else name,
        if ((seen and 0x20000) == 0) false else polySplitting,
        if ((seen and 0x40000) == 0) HciJourneyTrainPosMode.CALC else trainPosMode!!
    )

    /**
     * The companion's serializers array is indexed by element number and shared by
     * childSerializers and deserialize, so entry 18 must stay aligned with trainPosMode.
     */
    companion object {
        // Element serializers that cannot be resolved statically; only trainPosMode needs one
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            null, HciJourneyTrainPosMode.serializer()
        )

        // Writes every element of self into an already opened composite encoder; the caller owns
        // beginStructure and endStructure. Each block tests shouldEncodeElementDefault first, so a
        // format set to encode defaults gets all nineteen elements and other formats get only
        // changed ones. For example, a request whose only change is jid = "x" writes element 15
        // alone.
        @JvmStatic
        fun `write$Self`(self: JourneyDetailsRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Nullable elements go through encodeNullableSerializableElement, so when defaults are
            // forced an explicit null is written; otherwise a null aLoc is skipped.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.aLoc != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, LocationRef.serializer(), self.aLoc)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.dLoc != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, LocationRef.serializer(), self.dLoc)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.aDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.aDate)
            }

            // Int elements are compared with their -1 default rather than with null, so an index
            // of 0 is written but -1 is not.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.aIdx != -1) {
                output.encodeIntElement(serialDesc, 3, self.aIdx)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.aTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, self.aTime)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.dDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.dDate)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.dIdx != -1) {
                output.encodeIntElement(serialDesc, 6, self.dIdx)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.dTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, self.dTime)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.date != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, StringSerializer, self.date)
            }

            // For flags that default to false the value itself is the test: true is written and
            // false is skipped.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.getAltCoordinates) {
                output.encodeBooleanElement(serialDesc, 9, self.getAltCoordinates)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.getAnnotations) {
                output.encodeBooleanElement(serialDesc, 10, self.getAnnotations)
            }

            // getPasslist and getPolyline default to true, so the test is inverted and they are
            // written only when false.
            if (output.shouldEncodeElementDefault(serialDesc, 11) || !self.getPasslist) {
                output.encodeBooleanElement(serialDesc, 11, self.getPasslist)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 12) || !self.getPolyline) {
                output.encodeBooleanElement(serialDesc, 12, self.getPolyline)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.getSimpleTrainComposition) {
                output.encodeBooleanElement(serialDesc, 13, self.getSimpleTrainComposition)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.getTrainComposition) {
                output.encodeBooleanElement(serialDesc, 14, self.getTrainComposition)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.jid != null) {
                output.encodeNullableSerializableElement(serialDesc, 15, StringSerializer, self.jid)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.name != null) {
                output.encodeNullableSerializableElement(serialDesc, 16, StringSerializer, self.name)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.polySplitting) {
                output.encodeBooleanElement(serialDesc, 17, self.polySplitting)
            }

            // trainPosMode is skipped while it equals CALC, the same value the mask constructor
            // falls back to.
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.trainPosMode != HciJourneyTrainPosMode.CALC) {
                // The serializer comes from companion entry 18, the only non-null entry, so the !!
                // holds. The unchecked cast is needed because the array is typed KSerializer<*>.
                output.encodeSerializableElement(serialDesc, 18, serializers[18]!! as SerializationStrategy<HciJourneyTrainPosMode>, self.trainPosMode)
            }
        }
    }

    object JourneyDetailsRequestSerializer : GeneratedSerializer<JourneyDetailsRequest> {
        override val descriptor: SerialDescriptor
            get() = serialDescriptor

        /**
         * Descriptor with 19 elements; the count and the order of the addElement calls define the
         * indices used everywhere else. Passing true marks each element optional, so input may
         * omit any of them and the defaults fill in.
         */
        private val serialDescriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_JourneyDetails", this, 19).also {
            it.addElement("aLoc", true)
            it.addElement("dLoc", true)
            it.addElement("aDate", true)
            it.addElement("aIdx", true)
            it.addElement("aTime", true)
            it.addElement("dDate", true)
            it.addElement("dIdx", true)
            it.addElement("dTime", true)
            it.addElement("date", true)
            it.addElement("getAltCoordinates", true)
            it.addElement("getAnnotations", true)
            it.addElement("getPasslist", true)
            it.addElement("getPolyline", true)
            it.addElement("getSimpleTrainComposition", true)
            it.addElement("getTrainComposition", true)
            it.addElement("jid", true)
            it.addElement("name", true)
            it.addElement("polySplitting", true)
            // Index 18 is the last element. A new element would need index 19, a count of 20, mask
            // bit 0x80000 and a sequential mask of 1048575.
            it.addElement("trainPosMode", true)
        }

        /**
         * Returns one serializer per element in descriptor order. Nullable wrappers mirror the
         * nullable properties, and plain Int and Boolean serializers cover the non-null ones.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val array = JourneyDetailsRequest.Companion.serializers
            return arrayOf(
                LocationRef.serializer().nullable,
                LocationRef.serializer().nullable,
                StringSerializer.nullable, IntSerializer, StringSerializer.nullable, StringSerializer.nullable,
                IntSerializer, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer, BooleanSerializer,
                BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, StringSerializer.nullable,
                StringSerializer.nullable, BooleanSerializer, array[18]!!
            )
        }

        /**
         * Decodes one structure, accepting any subset of elements in any order. The object is
         * built only after endStructure, through the mask constructor.
         */
        override fun deserialize(decoder: Decoder): JourneyDetailsRequest {
            val composite = decoder.beginStructure(descriptor)
            val array = JourneyDetailsRequest.Companion.serializers

            // seen starts at 0, and bit n is set when element n is read. For example, input
            // holding only getPasslist and jid gives 2048 or 32768 = 34816.
            var seen = 0
            var aLoc: HciLocation? = null
            var dLoc: HciLocation? = null
            var aDate: String? = null
            // These starting values are placeholders and may differ from the property defaults (0
            // here versus -1). The mask constructor discards them for any element whose bit is
            // clear, so an aIdx absent from the input still ends up -1.
            var aIdx = 0
            var aTime: String? = null
            var dDate: String? = null
            var dIdx = 0
            var dTime: String? = null
            var date: String? = null
            var getAltCoordinates = false
            var getAnnotations = false
            // Likewise false here while the property default is true; an absent getPasslist is
            // restored to true by the constructor.
            var getPasslist = false
            var getPolyline = false
            var getSimpleTrainComposition = false
            var getTrainComposition = false
            var jid: String? = null
            var name: String? = null
            var polySplitting = false
            // trainPosMode stays null until decoded, and the constructor applies !! to it only
            // when bit 0x40000 is set.
            var trainPosMode: HciJourneyTrainPosMode? = null

            // A format that returns true promises every element in index order. All nineteen are
            // then read directly, with no index loop and no previous values.
            if (composite.decodeSequentially()) {
                aLoc = composite.decodeNullableSerializableElement(descriptor, 0, LocationRef.serializer(), null)
                dLoc = composite.decodeNullableSerializableElement(descriptor, 1, LocationRef.serializer(), null)
                aDate = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                aIdx = composite.decodeIntElement(descriptor, 3)
                aTime = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
                dDate = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
                dIdx = composite.decodeIntElement(descriptor, 6)
                dTime = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
                date = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
                getAltCoordinates = composite.decodeBooleanElement(descriptor, 9)
                getAnnotations = composite.decodeBooleanElement(descriptor, 10)
                getPasslist = composite.decodeBooleanElement(descriptor, 11)
                getPolyline = composite.decodeBooleanElement(descriptor, 12)
                getSimpleTrainComposition = composite.decodeBooleanElement(descriptor, 13)
                getTrainComposition = composite.decodeBooleanElement(descriptor, 14)
                jid = composite.decodeNullableSerializableElement(descriptor, 15, StringSerializer, null)
                name = composite.decodeNullableSerializableElement(descriptor, 16, StringSerializer, null)
                polySplitting = composite.decodeBooleanElement(descriptor, 17)
                trainPosMode = composite.decodeSerializableElement(descriptor, 18, array[18] as DeserializationStrategy<HciJourneyTrainPosMode>, null)
                // All 19 bits are set (2^19 - 1 = 524287), so the constructor uses every decoded
                // value.
                seen = 524287
            } else {
                // Otherwise the format reports which element comes next, and the loop runs until
                // it reports the end of the structure.
                var decoding = true
                while (decoding) {
                    val index = composite.decodeElementIndex(descriptor)
                    // An index outside -1..18 falls to the else branch and throws
                    // UnknownFieldException, which aborts the whole decode.
                    when (index) {
                        -1 -> decoding = false
                        0 -> {
                            // The current aLoc is passed as the previous value, so a repeated key
                            // is decoded with the earlier value available; the mask bit is simply
                            // set again.
                            aLoc = composite.decodeNullableSerializableElement(descriptor, 0, LocationRef.serializer(), aLoc)
                            seen = seen or 1
                        }
                        1 -> {
                            dLoc = composite.decodeNullableSerializableElement(descriptor, 1, LocationRef.serializer(), dLoc)
                            seen = seen or 2
                        }
                        2 -> {
                            aDate = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, aDate)
                            seen = seen or 4
                        }
                        3 -> {
                            // Int and Boolean reads take no previous value, so a repeated key just
                            // overwrites the earlier one.
                            aIdx = composite.decodeIntElement(descriptor, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            aTime = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, aTime)
                            seen = seen or 16
                        }
                        5 -> {
                            dDate = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, dDate)
                            seen = seen or 32
                        }
                        6 -> {
                            dIdx = composite.decodeIntElement(descriptor, 6)
                            seen = seen or 64
                        }
                        7 -> {
                            dTime = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, dTime)
                            seen = seen or 128
                        }
                        8 -> {
                            date = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, date)
                            seen = seen or 256
                        }
                        9 -> {
                            getAltCoordinates = composite.decodeBooleanElement(descriptor, 9)
                            seen = seen or 512
                        }
                        10 -> {
                            getAnnotations = composite.decodeBooleanElement(descriptor, 10)
                            seen = seen or 1024
                        }
                        11 -> {
                            getPasslist = composite.decodeBooleanElement(descriptor, 11)
                            seen = seen or 2048
                        }
                        12 -> {
                            getPolyline = composite.decodeBooleanElement(descriptor, 12)
                            seen = seen or 4096
                        }
                        13 -> {
                            getSimpleTrainComposition = composite.decodeBooleanElement(descriptor, 13)
                            seen = seen or 8192
                        }
                        14 -> {
                            getTrainComposition = composite.decodeBooleanElement(descriptor, 14)
                            seen = seen or 16384
                        }
                        15 -> {
                            jid = composite.decodeNullableSerializableElement(descriptor, 15, StringSerializer, jid)
                            seen = seen or 32768
                        }
                        16 -> {
                            name = composite.decodeNullableSerializableElement(descriptor, 16, StringSerializer, name)
                            seen = seen or 65536
                        }
                        17 -> {
                            polySplitting = composite.decodeBooleanElement(descriptor, 17)
                            seen = seen or 131072
                        }
                        18 -> {
                            trainPosMode = composite.decodeSerializableElement(descriptor, 18, array[18] as DeserializationStrategy<HciJourneyTrainPosMode>, trainPosMode)
                            // 262144 is 0x40000, the bit the mask constructor checks before
                            // applying !! to trainPosMode.
                            seen = seen or 262144
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Closes the structure opened by beginStructure; the two calls must pair up before the
            // object is built.
            composite.endStructure(descriptor)

            // Arguments follow the secondary constructor's order: the mask first, then elements 0
            // to 18.
            return JourneyDetailsRequest(seen, aLoc, dLoc, aDate, aIdx, aTime, dDate, dIdx, dTime, date, getAltCoordinates, getAnnotations, getPasslist, getPolyline, getSimpleTrainComposition, getTrainComposition, jid, name, polySplitting, trainPosMode)
        }

        /**
         * Wraps write$Self between beginStructure and endStructure, so write$Self never opens or
         * closes the structure itself.
         */
        override fun serialize(encoder: Encoder, value: JourneyDetailsRequest) {
            val outputComposite = encoder.beginStructure(descriptor)
            JourneyDetailsRequest.`write$Self`(value, outputComposite, descriptor)
            outputComposite.endStructure(descriptor)
        }

        /**
         * The class is not generic, so there are no type-argument serializers to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
