/*
 * Converts a fourteen-field record to and from kotlinx.serialization formats through a
 * hand-written GeneratedSerializer. The descriptor lists elements 0–13 in constructor order, all
 * optional. writeSelf emits an element only when the format asks for defaults or the value differs
 * from its constructor default. deserialize starts from those same defaults and reads elements
 * either sequentially or by index. Element indices must agree across the descriptor,
 * childSerializers, the shared serializers array, writeSelf and deserialize, or values land in the
 * wrong fields.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Every property has a default, so an element absent from the input yields the same value as a
 * default-constructed instance.
 */
@Serializable(with = HimMatchLine.HimMatchLineSerializer::class)
class HimMatchLine(
    private var dirRefL: List<Int> = emptyList(),
    private var himIdL: List<String> = emptyList(),
    private var noLineL: List<HimMatchNoLine> = emptyList(),
    private var addNames: String? = null,
    private var cat: String? = null,
    private var cls: Int = 0,
    private var isLine: Boolean = true,
    private var lineId: String? = null,
    private var lineLong: String? = null,
    private var lineShort: String? = null,
    private var name: String? = null,
    private var numAffJrn: Int = 0,
    private var op: String? = null,
    private var pid: String? = null
) {
    companion object {
        /**
         * Writes elements in index order. A value equal to its default is skipped unless
         * shouldEncodeElementDefault is true for that index. For example, cls = 0 is omitted by a
         * format that drops defaults, while cls = 3 is always written.
         */
        @JvmStatic
        fun writeSelf(self: HimMatchLine, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // List equality compares contents, so any empty list counts as the default, whatever
            // its implementation.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.dirRefL != emptyList<Int>()) {
                output.encodeSerializableElement(serialDesc, 0, serializers[0] as KSerializer<List<Int>>, self.dirRefL)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.himIdL != emptyList<String>()) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1] as KSerializer<List<String>>, self.himIdL)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.noLineL != emptyList<HimMatchNoLine>()) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2] as KSerializer<List<HimMatchNoLine>>, self.noLineL)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.addNames != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.addNames)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.cat != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, self.cat)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.cls != 0) {
                output.encodeIntElement(serialDesc, 5, self.cls)
            }

            // isLine defaults to true, so the test is inverted: it is written only when false or
            // when defaults are requested.
            if (output.shouldEncodeElementDefault(serialDesc, 6) || !self.isLine) {
                output.encodeBooleanElement(serialDesc, 6, self.isLine)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.lineId != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, self.lineId)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.lineLong != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, StringSerializer, self.lineLong)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.lineShort != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer, self.lineShort)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.name != null) {
                output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer, self.name)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.numAffJrn != 0) {
                output.encodeIntElement(serialDesc, 11, self.numAffJrn)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.op != null) {
                output.encodeNullableSerializableElement(serialDesc, 12, StringSerializer, self.op)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.pid != null) {
                output.encodeNullableSerializableElement(serialDesc, 13, StringSerializer, self.pid)
            }
        }

        /**
         * Indexed like the descriptor. Entries 0–2 hold the list serializers; the remaining nulls
         * belong to elements that use StringSerializer, IntSerializer or BooleanSerializer
         * directly.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(ArrayListSerializer(IntSerializer), ArrayListSerializer(StringSerializer), ArrayListSerializer(HimMatchNoLine.serializer()), null, null, null, null, null, null, null, null, null, null, null)

    }

    @SerializerAnnotation
    object HimMatchLineSerializer : GeneratedSerializer<HimMatchLine> {
        /**
         * The element count passed here must equal the number of addElement calls. The true flag
         * marks each element optional, so missing keys are accepted.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIHimMatchLine", this, 14).apply {
            addElement("dirRefL", true)
            addElement("himIdL", true)
            addElement("noLineL", true)
            addElement("addNames", true)
            addElement("cat", true)
            addElement("cls", true)
            addElement("isLine", true)
            addElement("lineId", true)
            addElement("lineLong", true)
            addElement("lineShort", true)
            addElement("name", true)
            addElement("numAffJrn", true)
            addElement("op", true)
            addElement("pid", true)
        }

        /**
         * Same order as the descriptor. The !! holds because the first three array entries are
         * non-null, and the nullable wrappers mark the string elements that accept null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            serializers[0]!!, serializers[1]!!, serializers[2]!!, StringSerializer.nullable, StringSerializer.nullable, IntSerializer,
            BooleanSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
            IntSerializer, StringSerializer.nullable, StringSerializer.nullable
        )

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        override fun deserialize(decoder: Decoder): HimMatchLine {
            val descriptor = descriptor
            val serializers = serializers
            // Must be paired with the endStructure call after decoding.
            val _cOutput = decoder.beginStructure(descriptor)
            // One bit per element index records what was read. The mask is not tested before
            // construction, so absent elements keep the defaults below.
            var _bitMask = 0
            // These starting values mirror the constructor defaults exactly.
            var dirRefL = emptyList<Int>()
            var himIdL = emptyList<String>()
            var noLineL = emptyList<HimMatchNoLine>()
            var addNames: String? = null
            var cat: String? = null
            var cls = 0
            var isLine = true
            var lineId: String? = null
            var lineLong: String? = null
            var lineShort: String? = null
            var name: String? = null
            var numAffJrn = 0
            var op: String? = null
            var pid: String? = null
            // Sequential formats deliver every element in index order, so all fourteen are read
            // unconditionally. The mask becomes 16383, which is 2^14 − 1 with all fourteen bits
            // set.
            if (_cOutput.decodeSequentially()) {
                // The nullable type arguments only fit the unchecked cast of the shared
                // serializer; the result is cast back to the non-null list type.
                dirRefL = _cOutput.decodeSerializableElement<List<Int>?>(descriptor, 0, serializers[0] as KSerializer<List<Int>?>, null) as List<Int>
                himIdL = _cOutput.decodeSerializableElement<List<String?>?>(descriptor, 1, serializers[1] as KSerializer<List<String?>?>, null) as List<String>
                noLineL = _cOutput.decodeSerializableElement<List<HimMatchNoLine?>?>(descriptor, 2, serializers[2] as KSerializer<List<HimMatchNoLine?>?>, null) as List<HimMatchNoLine>
                addNames = _cOutput.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null) as String?
                cat = _cOutput.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null) as String?
                cls = _cOutput.decodeIntElement(descriptor, 5)
                isLine = _cOutput.decodeBooleanElement(descriptor, 6)
                lineId = _cOutput.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null) as String?
                lineLong = _cOutput.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null) as String?
                lineShort = _cOutput.decodeNullableSerializableElement(descriptor, 9, StringSerializer, null) as String?
                name = _cOutput.decodeNullableSerializableElement(descriptor, 10, StringSerializer, null) as String?
                numAffJrn = _cOutput.decodeIntElement(descriptor, 11)
                op = _cOutput.decodeNullableSerializableElement(descriptor, 12, StringSerializer, null) as String?
                pid = _cOutput.decodeNullableSerializableElement(descriptor, 13, StringSerializer, null) as String?
                _bitMask = 16383
            } else {
                // Otherwise elements may come in any order or be missing. decodeElementIndex
                // returns the next index, or -1 when the structure ends.
                var _doRead = true
                while (_doRead) {
                    // An index outside 0..13 falls to the else branch and throws
                    // UnknownFieldException.
                    val _elementName = _cOutput.decodeElementIndex(descriptor)
                    when (_elementName) {
                        -1 -> _doRead = false
                        0 -> {
                            // The value decoded so far is passed as the previous value, so a
                            // repeated key can be merged with it by the format.
                            dirRefL = _cOutput.decodeSerializableElement<List<Int>?>(descriptor, 0, serializers[0] as KSerializer<List<Int>?>, dirRefL) as List<Int>
                            // Bit n marks index n: index 0 sets 1, index 5 sets 32 and index 13
                            // sets 8192.
                            _bitMask = (_bitMask or 1)
                        }

                        1 -> {
                            himIdL = _cOutput.decodeSerializableElement<List<String?>?>(descriptor, 1, serializers[1] as KSerializer<List<String?>?>, himIdL) as List<String>
                            _bitMask = (_bitMask or 2)
                        }

                        2 -> {
                            noLineL = _cOutput.decodeSerializableElement<List<HimMatchNoLine?>?>(descriptor, 2, serializers[2] as KSerializer<List<HimMatchNoLine?>?>, noLineL) as List<HimMatchNoLine>
                            _bitMask = (_bitMask or 4)
                        }

                        3 -> {
                            addNames = _cOutput.decodeNullableSerializableElement(descriptor, 3, StringSerializer, addNames) as String?
                            _bitMask = (_bitMask or 8)
                        }

                        4 -> {
                            cat = _cOutput.decodeNullableSerializableElement(descriptor, 4, StringSerializer, cat) as String?
                            _bitMask = (_bitMask or 16)
                        }

                        5 -> {
                            cls = _cOutput.decodeIntElement(descriptor, 5)
                            _bitMask = (_bitMask or 32)
                        }

                        6 -> {
                            isLine = _cOutput.decodeBooleanElement(descriptor, 6)
                            _bitMask = (_bitMask or 64)
                        }

                        7 -> {
                            lineId = _cOutput.decodeNullableSerializableElement(descriptor, 7, StringSerializer, lineId) as String?
                            _bitMask = (_bitMask or 128)
                        }

                        8 -> {
                            lineLong = _cOutput.decodeNullableSerializableElement(descriptor, 8, StringSerializer, lineLong) as String?
                            _bitMask = (_bitMask or 256)
                        }

                        9 -> {
                            lineShort = _cOutput.decodeNullableSerializableElement(descriptor, 9, StringSerializer, lineShort) as String?
                            _bitMask = (_bitMask or 512)
                        }

                        10 -> {
                            name = _cOutput.decodeNullableSerializableElement(descriptor, 10, StringSerializer, name) as String?
                            _bitMask = (_bitMask or 1024)
                        }

                        11 -> {
                            numAffJrn = _cOutput.decodeIntElement(descriptor, 11)
                            _bitMask = (_bitMask or 2048)
                        }

                        12 -> {
                            op = _cOutput.decodeNullableSerializableElement(descriptor, 12, StringSerializer, op) as String?
                            _bitMask = (_bitMask or 4096)
                        }

                        13 -> {
                            pid = _cOutput.decodeNullableSerializableElement(descriptor, 13, StringSerializer, pid) as String?
                            _bitMask = (_bitMask or 8192)
                        }

                        else -> throw UnknownFieldException(_elementName)
                    }
                }
            }
            // Closes the structure before the object is built.
            _cOutput.endStructure(descriptor)
            // Arguments are positional and must follow the constructor's parameter order.
            return HimMatchLine(dirRefL, himIdL, noLineL, addNames, cat, cls, isLine, lineId, lineLong, lineShort, name, numAffJrn, op, pid)
        }

        /**
         * Brackets writeSelf with beginStructure and endStructure, so default-skipping is decided
         * per element there.
         */
        override fun serialize(encoder: Encoder, value: HimMatchLine) {
            val descriptor = descriptor
            val _cOutput = encoder.beginStructure(descriptor)
            HimMatchLine.writeSelf(value, _cOutput, descriptor)
            _cOutput.endStructure(descriptor)
        }
    }
}
