/*
 * Holds an integer x/y point with optional view alternatives, accuracy, floor and z value, and
 * serializes it with a hand-written kotlinx.serialization serializer. deserialize records in a
 * bitmask which elements were present and passes it to the seen constructor, which requires x and
 * y and applies defaults for the rest. writeFields writes x and y always and skips the optional
 * elements while they still hold their defaults, unless the format asks for defaults. The
 * serializer's childSerializers and the companion array share the view alternatives list
 * serializer at index 2.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = GeoPoint.Serializer::class)
class GeoPoint {
    var x: Int = 0
        private set
    var y: Int = 0
        private set
    var viewAlternatives: List<ViewAlternative> = emptyList()
        private set
    private var acc: Int? = null
    private var floor: Int? = null
    /**
     * Default z; writeFields leaves z out while it has this value.
     */
    private var z: Int = 99999999

    /**
     * Bit layout of seen: 1 x, 2 y, 4 viewAlternatives, 8 acc, 0x10 floor, 0x20 z. For input
     * {"x":5,"y":7,"acc":20}, seen is 1|2|8 = 11; 11 and 3 equals 3, so decoding succeeds with
     * empty viewAlternatives, null floor and the default z.
     */
    constructor(
        seen: Int,
        x: Int,
        y: Int,
        viewAlternatives: List<ViewAlternative>?,
        acc: Int?,
        floor: Int?,
        z: Int
    ) {
        // x and y are required
        if (3 != (seen and 3)) {
            // Throws when x or y is missing; with only x, seen and 3 gives 1, not 3.
            throwMissingFieldException(seen, 3, Serializer.descriptor)
        }
        this.x = x
        this.y = y
        if ((seen and 4) == 0) {
            this.viewAlternatives = emptyList()
        } else {
            // Bit 4 is only set after the list was decoded, so the value is non-null here.
            this.viewAlternatives = viewAlternatives!!
        }
        if ((seen and 8) == 0) {
            this.acc = null
        } else {
            this.acc = acc
        }
        if ((seen and 0x10) == 0) {
            this.floor = null
        } else {
            this.floor = floor
        }
        if ((seen and 0x20) == 0) {
            this.z = 99999999
        } else {
            this.z = z
        }
    }

    /**
     * Bit 8 of mask drops acc: mask 8 with acc 20 stores null, and mask 0 stores 20. The view
     * alternatives are empty and floor and z take their defaults.
     */
    constructor(x: Int, y: Int, mask: Int, acc: Int?) {
        val viewAlternatives = emptyList<ViewAlternative>()
        val accValue = if ((mask and 8) != 0) null else acc
        this.x = x
        this.y = y
        this.viewAlternatives = viewAlternatives
        this.acc = accValue
        floor = null
        z = 99999999
    }

    /**
     * Always throws, so instances come only from the other two constructors.
     */
    constructor() {
        throw NullPointerException()
    }

    fun setAcc(acc: Int?) {
        this.acc = acc
    }

    object Serializer : GeneratedSerializer<GeoPoint> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.hci.model.HCICoord") {
            element("x", Int.serializer().descriptor)
            element("y", Int.serializer().descriptor)
            element("viewAlternatives", ListSerializer(ViewAlternative.serializer()).descriptor, isOptional = true)
            element("acc", Int.serializer().nullable.descriptor, isOptional = true)
            element("floor", Int.serializer().nullable.descriptor, isOptional = true)
            element("z", Int.serializer().descriptor, isOptional = true)
        }

        override fun serialize(encoder: Encoder, value: GeoPoint) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            writeFields(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        /**
         * Locals start at neutral values; the seen constructor replaces those of absent optional
         * elements with the real defaults.
         */
        override fun deserialize(decoder: Decoder): GeoPoint {
            var seen = 0
            var x = 0
            var y = 0
            var viewAlternatives: List<ViewAlternative>? = null
            var acc: Int? = null
            var floor: Int? = null
            var z = 0
            val descriptor = descriptor
            val input = decoder.beginStructure(descriptor)
            val childs = GeoPoint.childSerializers

            // In sequential mode all six elements are read in index order and seen becomes 63,
            // with every bit set.
            if (input.decodeSequentially()) {
                x = input.decodeIntElement(descriptor, 0)
                y = input.decodeIntElement(descriptor, 1)
                viewAlternatives = input.decodeSerializableElement(descriptor, 2, childs[2] as DeserializationStrategy<List<ViewAlternative>>, null)
                acc = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), null)
                floor = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), null)
                z = input.decodeIntElement(descriptor, 5)
                seen = 63
            } else {
                while (true) {
                    val decodeElementIndex = input.decodeElementIndex(descriptor)
                    when (decodeElementIndex) {
                        -1 -> break
                        0 -> {
                            x = input.decodeIntElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            y = input.decodeIntElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            // Passes the earlier value, so an element that appears twice is
                            // decoded with it as the previous value.
                            viewAlternatives = input.decodeSerializableElement(descriptor, 2, childs[2] as DeserializationStrategy<List<ViewAlternative>>, viewAlternatives)
                            seen = seen or 4
                        }
                        3 -> {
                            acc = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), acc)
                            seen = seen or 8
                        }
                        4 -> {
                            floor = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), floor)
                            seen = seen or 0x10
                        }
                        5 -> {
                            z = input.decodeIntElement(descriptor, 5)
                            seen = seen or 0x20
                        }
                        else -> throw SerializationException("An unknown field for index $decodeElementIndex")
                    }
                }
            }

            input.endStructure(descriptor)
            return GeoPoint(seen, x, y, viewAlternatives, acc, floor, z)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Same order as the descriptor elements; only index 2 comes from the companion array.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val childSerializer2 = GeoPoint.childSerializers[2]!!
            return arrayOf<KSerializer<*>>(Int.serializer(), Int.serializer(), childSerializer2, Int.serializer().nullable, Int.serializer().nullable, Int.serializer())
        }
    }

    companion object {
        @JvmField
        val childSerializers = arrayOf<KSerializer<*>?>(null, null, ListSerializer(ViewAlternative.serializer()), null, null, null)


        @JvmStatic
        fun writeFields(self: GeoPoint, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeIntElement(desc, 0, self.x)
            output.encodeIntElement(desc, 1, self.y)

            // An empty list counts as the default by list equality, so an empty viewAlternatives
            // is omitted unless defaults are requested.
            if (output.shouldEncodeElementDefault(desc, 2) || self.viewAlternatives != emptyList<ViewAlternative>()) {
                output.encodeSerializableElement(desc, 2, childSerializers[2] as SerializationStrategy<List<ViewAlternative>>, self.viewAlternatives)
            }

            if (output.shouldEncodeElementDefault(desc, 3) || self.acc != null) {
                output.encodeNullableSerializableElement(desc, 3, Int.serializer(), self.acc)
            }

            if (output.shouldEncodeElementDefault(desc, 4) || self.floor != null) {
                output.encodeNullableSerializableElement(desc, 4, Int.serializer(), self.floor)
            }

            if (output.shouldEncodeElementDefault(desc, 5) || self.z != 99999999) {
                output.encodeIntElement(desc, 5, self.z)
            }
        }
    }
}
