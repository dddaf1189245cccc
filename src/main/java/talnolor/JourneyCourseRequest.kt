/*
 * Holds the parameters of a journey course request and converts them to and from a
 * kotlinx.serialization structure of 17 named elements through a custom serializer. Decoding reads
 * elements into locals that start at the declared defaults, records each element it meets as one
 * bit of a mask, and passes the mask to the secondary constructor, which keeps only the flagged
 * values. Encoding goes through the companion's write, which emits an element only when it differs
 * from its default or the format asks for defaults. The descriptor's element order, the mask bits,
 * the indices in every encode and decode call, and the slots of the companion's serializers array
 * must all agree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import kotlinx.serialization.Serializable

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.descriptors.SerialDescriptor

import kotlinx.serialization.internal.GeneratedSerializer


import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
/**
 * Binds the class to the nested serializer object, so all encoding and decoding of this class goes
 * through the descriptor, decode and write logic below.
 */
@Serializable(with = JourneyCourseRequest.JourneyCourseSerializer::class)
class JourneyCourseRequest(
    var arrLoc : HciLocation? = null,

    var depLoc : HciLocation? = null,

    var jnyFltrL : List<talnolor.JourneyFilter> = emptyList(),

    var date : String? = null,

    var dir : talnolor.JourneyDirection = talnolor.JourneyDirection.FB,

    var getEdgeAni : Boolean = false,

    var getEdgeCourse : Boolean = false,

    var getIST : Boolean = true,

    var getMainAni : Boolean = false,

    var getMainCourse : Boolean = true,

    var getPassLoc : Boolean = false,

    var getPolyline : Boolean = false,

    var jid : String? = null,

    var perSize : Int = 0,

    var perStep : Int = 5000,

    var time : String? = null,

    var trainPosMode : talnolor.HciJourneyTrainPosMode = talnolor.HciJourneyTrainPosMode.CALC_ONLY,

) : BaseRequest() {

    // Every property whose bit is clear in seen1 falls back to its declared default.
    constructor(seen1 : Int, arrLoc : HciLocation?, depLoc : HciLocation?, jnyFltrL : List<talnolor.JourneyFilter>, date : String?, dir : talnolor.JourneyDirection,
        getEdgeAni : Boolean, getEdgeCourse : Boolean, getIST : Boolean, getMainAni : Boolean, getMainCourse : Boolean, getPassLoc : Boolean,
        getPolyline : Boolean, jid : String?, perSize : Int, perStep : Int, time : String?, trainPosMode : talnolor.HciJourneyTrainPosMode) : this(
        if ((seen1 and 0x1) == 0) null else arrLoc,
        if ((seen1 and 0x2) == 0) null else depLoc,
        if ((seen1 and 0x4) == 0) emptyList() else jnyFltrL,
        if ((seen1 and 0x8) == 0) null else date,
        if ((seen1 and 0x10) == 0) talnolor.JourneyDirection.FB else dir,
        if ((seen1 and 0x20) == 0) false else getEdgeAni,
        if ((seen1 and 0x40) == 0) false else getEdgeCourse,
        if ((seen1 and 0x80) == 0) true else getIST,
        if ((seen1 and 0x100) == 0) false else getMainAni,
        if ((seen1 and 0x200) == 0) true else getMainCourse,
        if ((seen1 and 0x400) == 0) false else getPassLoc,
        if ((seen1 and 0x800) == 0) false else getPolyline,
        if ((seen1 and 0x1000) == 0) null else jid,
        if ((seen1 and 0x2000) == 0) 0 else perSize,
        if ((seen1 and 0x4000) == 0) 5000 else perStep,
        if ((seen1 and 0x8000) == 0) null else time,
        if ((seen1 and 0x10000) == 0) talnolor.HciJourneyTrainPosMode.CALC_ONLY else trainPosMode,
    )

    object JourneyCourseSerializer : GeneratedSerializer<JourneyCourseRequest> {
        // The count of 17 must equal the number of addElement calls, and each element's position
        // here is the index used everywhere else. The true flag marks every element optional, so
        // input may omit any of them and decoding falls back to defaults.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_JourneyCourse", this, 17).apply {
            addElement("arrLoc", true)
            addElement("depLoc", true)
            addElement("jnyFltrL", true)
            addElement("date", true)
            addElement("dir", true)
            addElement("getEdgeAni", true)
            addElement("getEdgeCourse", true)
            addElement("getIST", true)
            addElement("getMainAni", true)
            addElement("getMainCourse", true)
            addElement("getPassLoc", true)
            addElement("getPolyline", true)
            addElement("jid", true)
            addElement("perSize", true)
            addElement("perStep", true)
            addElement("time", true)
            addElement("trainPosMode", true)
        }

        // The class has no type parameters, so there is nothing to report.
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        // Takes one of two paths chosen by the decoder, and both end by calling the seen-mask
        // constructor.
        override fun deserialize(decoder: Decoder): JourneyCourseRequest {
            val serialDesc = descriptor
            val content = decoder.beginStructure(serialDesc)
            // Shared serializers for the list and enum elements, looked up by element index.
            var localKSerializerArray = talnolor.JourneyCourseRequest.Companion.serializers
            // Locals start at the same defaults as the constructor, so an element absent from the
            // input already holds its default before the mask is applied.
            var arrLoc : HciLocation? = null
            var depLoc : HciLocation? = null
            var jnyFltrL : List<talnolor.JourneyFilter> = listOf()
            var date : String? = null
            var dir : talnolor.JourneyDirection = talnolor.JourneyDirection.FB
            var getEdgeAni : Boolean = false
            var getEdgeCourse : Boolean = false
            var getIST : Boolean = true
            var getMainAni : Boolean = false
            var getMainCourse : Boolean = true
            var getPassLoc : Boolean = false
            var getPolyline : Boolean = false
            var jid : String? = null
            var perSize : Int = 0
            var perStep : Int = 5000
            var time : String? = null
            var trainPosMode : talnolor.HciJourneyTrainPosMode = talnolor.HciJourneyTrainPosMode.CALC_ONLY
            // input44 is the seen mask, one bit per element index; input45 keeps the index loop
            // running.
            var input44 : Int = 0
            var input45 : Boolean = true

            // Sequential mode is used by decoders that deliver every element in descriptor order,
            // so all 17 are read in turn with no index lookup.
            if (content.decodeSequentially()) {
                arrLoc = content.decodeNullableSerializableElement(descriptor, 0, LocationRef.serializer(), null)
                depLoc = content.decodeNullableSerializableElement(descriptor, 1, LocationRef.serializer(), null)
                jnyFltrL = content.decodeSerializableElement(descriptor, 2, localKSerializerArray[2] as DeserializationStrategy<List<talnolor.JourneyFilter>>, null)
                date = content.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
                dir = content.decodeSerializableElement(descriptor, 4, localKSerializerArray[4] as DeserializationStrategy<talnolor.JourneyDirection>, null)
                getEdgeAni = content.decodeBooleanElement(descriptor, 5)
                getEdgeCourse = content.decodeBooleanElement(descriptor, 6)
                getIST = content.decodeBooleanElement(descriptor, 7)
                getMainAni = content.decodeBooleanElement(descriptor, 8)
                getMainCourse = content.decodeBooleanElement(descriptor, 9)
                getPassLoc = content.decodeBooleanElement(descriptor, 10)
                getPolyline = content.decodeBooleanElement(descriptor, 11)
                jid = content.decodeNullableSerializableElement(descriptor, 12, StringSerializer, null)
                perSize = content.decodeIntElement(descriptor, 13)
                perStep = content.decodeIntElement(descriptor, 14)
                time = content.decodeNullableSerializableElement(descriptor, 15, StringSerializer, null)
                trainPosMode = content.decodeSerializableElement(descriptor, 16, localKSerializerArray[16] as DeserializationStrategy<talnolor.HciJourneyTrainPosMode>, null)
                // 131071 is 0x1FFFF, the low 17 bits set, which marks every element as seen.
                input44 = 131071
            } else {
                loop@ while(input45) {
                    // Returns the index of the next element present in the input, or -1 once the
                    // structure is exhausted, so elements may arrive in any order and any subset.
                    val input = content.decodeElementIndex(descriptor)
                    when (input) {
                        -1 -> {
                            input45 = false
                            break@loop
                        }
                        0 -> {
                            // Each branch passes the current value as the previous value and then
                            // sets its element's bit; an element that appears twice is decoded
                            // again and sets the same bit again.
                            arrLoc = content.decodeNullableSerializableElement(descriptor, input, LocationRef.serializer(), arrLoc)
                            input44 = input44 or 1
                        }
                        1 -> {
                            depLoc = content.decodeNullableSerializableElement(descriptor, input, LocationRef.serializer(), depLoc)
                            input44 = input44 or 2
                        }
                        2 -> {
                            jnyFltrL = content.decodeSerializableElement(descriptor, input, localKSerializerArray[2] as DeserializationStrategy<List<talnolor.JourneyFilter>>, jnyFltrL)
                            input44 = input44 or 4
                        }
                        3 -> {
                            date = content.decodeNullableSerializableElement(descriptor, input, StringSerializer, date)
                            input44 = input44 or 8
                        }
                        4 -> {
                            dir = content.decodeSerializableElement(descriptor, input, localKSerializerArray[4] as DeserializationStrategy<talnolor.JourneyDirection>, dir)
                            input44 = input44 or 16
                        }
                        5 -> {
                            getEdgeAni = content.decodeBooleanElement(descriptor, input)
                            input44 = input44 or 32
                        }
                        6 -> {
                            getEdgeCourse = content.decodeBooleanElement(descriptor, input)
                            input44 = input44 or 64
                        }
                        7 -> {
                            getIST = content.decodeBooleanElement(descriptor, input)
                            input44 = input44 or 128
                        }
                        8 -> {
                            getMainAni = content.decodeBooleanElement(descriptor, input)
                            input44 = input44 or 256
                        }
                        9 -> {
                            getMainCourse = content.decodeBooleanElement(descriptor, input)
                            input44 = input44 or 512
                        }
                        10 -> {
                            getPassLoc = content.decodeBooleanElement(descriptor, input)
                            input44 = input44 or 1024
                        }
                        11 -> {
                            getPolyline = content.decodeBooleanElement(descriptor, input)
                            input44 = input44 or 2048
                        }
                        12 -> {
                            jid = content.decodeNullableSerializableElement(descriptor, input, StringSerializer, jid)
                            input44 = input44 or 4096
                        }
                        13 -> {
                            perSize = content.decodeIntElement(descriptor, input)
                            input44 = input44 or 8192
                        }
                        14 -> {
                            perStep = content.decodeIntElement(descriptor, input)
                            input44 = input44 or 16384
                        }
                        15 -> {
                            time = content.decodeNullableSerializableElement(descriptor, input, StringSerializer, time)
                            input44 = input44 or 32768
                        }
                        16 -> {
                            trainPosMode = content.decodeSerializableElement(descriptor, input, localKSerializerArray[16] as DeserializationStrategy<talnolor.HciJourneyTrainPosMode>, trainPosMode)
                            input44 = input44 or 65536
                        }
                        else -> {
                            // An index with no matching element fails the whole decode.
                            throw UnknownFieldException(input)
                        }
                    }
                }
            }
            content.endStructure(descriptor)
            // Example: input holding only jid and perStep leaves input44 at 4096 or 16384 = 20480,
            // so the constructor keeps those two values and substitutes defaults for the other
            // fifteen.
            return JourneyCourseRequest(input44, arrLoc, depLoc, jnyFltrL, date, dir, getEdgeAni, getEdgeCourse, getIST, getMainAni, getMainCourse, getPassLoc, getPolyline, jid, perSize, perStep, time, trainPosMode)
        }

        // The element-writing logic lives in the companion's write, called between beginStructure
        // and endStructure.
        override fun serialize(encoder: Encoder, value: JourneyCourseRequest) {
            val serialDesc = descriptor
            val content = encoder.beginStructure(serialDesc)
            write(value, content, serialDesc)
            content.endStructure(serialDesc)
        }

        // Returns one serializer per element in descriptor order; nullable elements get nullable
        // wrappers, and the list and enum entries are the same instances the companion array
        // holds.
        override fun childSerializers(): Array<KSerializer<*>> {
            var m_hciLocation_NullablegeneratedSerializer = LocationRef.serializer().nullable
            var m_hciLocation_Nullablekserializer = LocationRef.serializer().nullable
            // The !! relies on slots 2, 4 and 16 of the companion array being filled; a null there
            // would throw here.
            val m_JourneyFilter3_List_BaseListSerializer = talnolor.JourneyCourseRequest.Companion.serializers[2]!!
            var m_String_Nullablegeneratedserializer = StringSerializer.nullable
            val m_enum_KSerializer = talnolor.JourneyCourseRequest.Companion.serializers[4]!!
            var getEdgeAni_Booleangeneratedserializer1 = BooleanSerializer
            var getEdgeCourse_Booleangeneratedserializer1 = BooleanSerializer
            var getIST_Booleangeneratedserializer1 = BooleanSerializer
            var getMainAni_Booleangeneratedserializer1 = BooleanSerializer
            var getMainCourse_Booleangeneratedserializer1 = BooleanSerializer
            var getPassLoc_Booleangeneratedserializer1 = BooleanSerializer
            var getPolyline_Booleangeneratedserializer1 = BooleanSerializer
            var m_String_Null = StringSerializer.nullable
            var perSize_Intgeneratedserializer1 = IntSerializer
            var perStep_Intgeneratedserializer1 = IntSerializer
            var m_String_Null1 = StringSerializer.nullable
            val trainPosMode_Enum_KSerializer = talnolor.JourneyCourseRequest.Companion.serializers[16]!!

            return arrayOf(m_hciLocation_NullablegeneratedSerializer, m_hciLocation_Nullablekserializer, m_JourneyFilter3_List_BaseListSerializer, m_String_Nullablegeneratedserializer, m_enum_KSerializer, getEdgeAni_Booleangeneratedserializer1,
            getEdgeCourse_Booleangeneratedserializer1, getIST_Booleangeneratedserializer1, getMainAni_Booleangeneratedserializer1, getMainCourse_Booleangeneratedserializer1, getPassLoc_Booleangeneratedserializer1,
            getPolyline_Booleangeneratedserializer1, m_String_Null, perSize_Intgeneratedserializer1, perStep_Intgeneratedserializer1, m_String_Null1, trainPosMode_Enum_KSerializer)
        }

    }

    companion object {

        /**
         * Indexed by element position across 17 slots; only the list at 2 and the enums at 4 and
         * 16 have a stored serializer, and the other elements name their serializer directly at
         * each call.
         */
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, ArrayListSerializer(JourneyFilter.serializer()), null, talnolor.JourneyDirection.serializer(), null, null, null,
        null, null, null, null, null, null, null, null, talnolor.HciJourneyTrainPosMode.serializer())

        /**
         * Expects a structure the caller has already begun and writes only the elements, in index
         * order.
         */
        @JvmStatic
        fun write(self : JourneyCourseRequest, output : CompositeEncoder, serialDesc : SerialDescriptor) {
            // Each element follows one rule: write it if the format asks for defaults or the value
            // differs from its declared default, so a null arrLoc is left out unless defaults are
            // requested.
            if(output.shouldEncodeElementDefault(serialDesc, 0) || self.arrLoc != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, LocationRef.serializer(), self.arrLoc)
            }

            if(output.shouldEncodeElementDefault(serialDesc, 1) || self.depLoc != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, LocationRef.serializer(), self.depLoc)
            }

            // List equality is structural, so any empty list, not only the emptyList instance,
            // counts as the default and is skipped.
            if(output.shouldEncodeElementDefault(serialDesc, 2) || self.jnyFltrL != emptyList<talnolor.JourneyFilter>()) {
                output.encodeSerializableElement(serialDesc, 2, talnolor.JourneyCourseRequest.Companion.serializers[2] as SerializationStrategy<List<talnolor.JourneyFilter>>, self.jnyFltrL)
            }

            if(output.shouldEncodeElementDefault(serialDesc, 3) || self.date != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.date)
            }

            if(output.shouldEncodeElementDefault(serialDesc, 4) || self.dir != JourneyDirection.FB) {
                output.encodeSerializableElement(serialDesc, 4, talnolor.JourneyCourseRequest.Companion.serializers[4] as SerializationStrategy<talnolor.JourneyDirection>, self.dir)
            }

            if(output.shouldEncodeElementDefault(serialDesc, 5) || self.getEdgeAni) {
                output.encodeBooleanElement(serialDesc, 5, self.getEdgeAni)
            }

            if(output.shouldEncodeElementDefault(serialDesc, 6) || self.getEdgeCourse) {
                output.encodeBooleanElement(serialDesc, 6, self.getEdgeCourse)
            }

            // getIST defaults to true, so the test is inverted: getIST = false is written, while
            // the default true is omitted unless defaults are requested.
            if(output.shouldEncodeElementDefault(serialDesc, 7) || !self.getIST) {
                output.encodeBooleanElement(serialDesc, 7, self.getIST)
            }

            if(output.shouldEncodeElementDefault(serialDesc, 8) || self.getMainAni) {
                output.encodeBooleanElement(serialDesc, 8, self.getMainAni)
            }

            // Same inverted test as getIST, since getMainCourse also defaults to true.
            if(output.shouldEncodeElementDefault(serialDesc, 9) || !self.getMainCourse) {
                output.encodeBooleanElement(serialDesc, 9, self.getMainCourse)
            }

            if(output.shouldEncodeElementDefault(serialDesc, 10) || self.getPassLoc) {
                output.encodeBooleanElement(serialDesc, 10, self.getPassLoc)
            }

            if(output.shouldEncodeElementDefault(serialDesc, 11) || self.getPolyline) {
                output.encodeBooleanElement(serialDesc, 11, self.getPolyline)
            }

            if(output.shouldEncodeElementDefault(serialDesc, 12) || self.jid != null) {
                output.encodeNullableSerializableElement(serialDesc, 12, StringSerializer, self.jid)
            }

            if(output.shouldEncodeElementDefault(serialDesc, 13) || self.perSize != 0) {
                output.encodeIntElement(serialDesc, 13, self.perSize)
            }

            // perStep is omitted at 5000; any other value, including 0, is written.
            if(output.shouldEncodeElementDefault(serialDesc, 14) || self.perStep != 5000) {
                output.encodeIntElement(serialDesc, 14, self.perStep)
            }

            if(output.shouldEncodeElementDefault(serialDesc, 15) || self.time != null) {
                output.encodeNullableSerializableElement(serialDesc, 15, StringSerializer, self.time)
            }

            // Enum constants compare by identity, so only a mode other than CALC_ONLY is written
            // unless defaults are requested.
            if(output.shouldEncodeElementDefault(serialDesc, 16) || self.trainPosMode != HciJourneyTrainPosMode.CALC_ONLY) {
                output.encodeSerializableElement(serialDesc, 16, talnolor.JourneyCourseRequest.Companion.serializers[16] as SerializationStrategy<talnolor.HciJourneyTrainPosMode>, self.trainPosMode)
            }
        }

    }
}
