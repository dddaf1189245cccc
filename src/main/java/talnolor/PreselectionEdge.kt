/*
 * A serializable model with seven nullable properties and a serializer object written in the
 * kotlinx.serialization plugin's style. Decoding reads values into locals and records in a bit
 * mask which elements arrived; the mask-taking constructor then keeps only those. Encoding goes
 * through the companion's write, which skips null properties unless the format asks for defaults.
 * Descriptor element order, childSerializers, the serializers array, the mask bits and write all
 * use the same index per property (cost 0 through value 6), so they must be changed together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Binds the class to the nested serializer object; its descriptor's serial name differs from this
 * class's name.
 */
@Serializable(with = PreselectionEdge.PreselectionEdgeSerializer::class)
public class PreselectionEdge(

    public var cost: Int? = null,

    public var dist: Int? = null,

    public var dur: String? = null,

    public var err: PreselectionError? = null,

    public var id: String? = null,

    public var speed: Int? = null,

    public var value: Int? = null
) {

    // Used by the serializer: every property whose bit is not set in seen1 stays null
    public constructor(
        seen1: Int,
        cost: Int?,
        dist: Int?,
        dur: String?,
        err: PreselectionError?,
        id: String?,
        speed: Int?,
        value: Int?
    ) : this(
        if ((seen1 and 0x1) == 0) null else cost,
        if ((seen1 and 0x2) == 0) null else dist,
        if ((seen1 and 0x4) == 0) null else dur,
        if ((seen1 and 0x8) == 0) null else err,
        if ((seen1 and 0x10) == 0) null else id,
        if ((seen1 and 0x20) == 0) null else speed,
        if ((seen1 and 0x40) == 0) null else value
    )

    @OptIn(InternalSerializationApi::class)
    public object PreselectionEdgeSerializer : GeneratedSerializer<PreselectionEdge> {
        // All seven elements are declared optional, so an input missing any key is not an error;
        // the order of addElement calls sets indices 0 to 6.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIPreselectionEdge", this, 7
        ).apply {
            addElement("cost", isOptional = true)
            addElement("dist", isOptional = true)
            addElement("dur", isOptional = true)
            addElement("err", isOptional = true)
            addElement("id", isOptional = true)
            addElement("speed", isOptional = true)
            addElement("value", isOptional = true)
        }

        // Order matches the element indices; err is the only one not using a builtin serializer
        // and takes the companion entry at index 3, and every entry is made nullable.
        public override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = PreselectionEdge.serializers
            return arrayOf(
                Int.serializer().nullable,
                Int.serializer().nullable,
                String.serializer().nullable,
                serializers[3]!!.nullable,
                String.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable
            )
        }

        // Delegates field output to the companion's write between beginStructure and endStructure.
        public override fun serialize(encoder: Encoder, `value`: PreselectionEdge) {
            val output = encoder.beginStructure(descriptor)
            PreselectionEdge.write(`value`, output, descriptor)
            output.endStructure(descriptor)
        }

        public override fun deserialize(decoder: Decoder): PreselectionEdge {
            val descriptor = this.descriptor
            val composite = decoder.beginStructure(descriptor)
            val serializers = PreselectionEdge.serializers
            var bitMask0 = 0
            var local0: Int? = null
            var local1: Int? = null
            var local2: String? = null
            var local3: PreselectionError? = null
            var local4: String? = null
            var local5: Int? = null
            var local6: Int? = null
            var input: Boolean = true

            // When the format reads sequentially, every element is decoded once in index order and
            // every bit is set, so the mask ends as 0x7F.
            if (composite.decodeSequentially()) {
                local0 = composite.decodeNullableSerializableElement(descriptor, 0,
                    Int.serializer(), local0)
                bitMask0 = bitMask0 or 0x1
                local1 = composite.decodeNullableSerializableElement(descriptor, 1,
                    Int.serializer(), local1)
                bitMask0 = bitMask0 or 0x2
                local2 = composite.decodeNullableSerializableElement(descriptor, 2,
                    String.serializer(), local2)
                bitMask0 = bitMask0 or 0x4
                local3 = composite.decodeNullableSerializableElement(descriptor, 3,
                    serializers[3]!!, local3) as PreselectionError?
                bitMask0 = bitMask0 or 0x8
                local4 = composite.decodeNullableSerializableElement(descriptor, 4,
                    String.serializer(), local4)
                bitMask0 = bitMask0 or 0x10
                local5 = composite.decodeNullableSerializableElement(descriptor, 5,
                    Int.serializer(), local5)
                bitMask0 = bitMask0 or 0x20
                local6 = composite.decodeNullableSerializableElement(descriptor, 6,
                    Int.serializer(), local6)
                bitMask0 = bitMask0 or 0x40
            }
            else {
                // Otherwise elements come in whatever order the input has until the decoder
                // returns -1; any element that never appears leaves its bit clear. Example: input
                // with only dist and id gives mask 0x2 or 0x10 = 0x12, so only those two are kept.
                while (input) {
                    val index = composite.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> input = false
                        0 -> {
                            // The current local is passed as the previous value; if a key repeats,
                            // the later decode replaces the earlier one.
                            local0 = composite.decodeNullableSerializableElement(descriptor, 0,
                                Int.serializer(), local0)
                            bitMask0 = bitMask0 or 0x1
                        }
                        1 -> {
                            local1 = composite.decodeNullableSerializableElement(descriptor, 1,
                                Int.serializer(), local1)
                            bitMask0 = bitMask0 or 0x2
                        }
                        2 -> {
                            local2 = composite.decodeNullableSerializableElement(descriptor, 2,
                                String.serializer(), local2)
                            bitMask0 = bitMask0 or 0x4
                        }
                        3 -> {
                            local3 = composite.decodeNullableSerializableElement(descriptor, 3,
                                serializers[3]!!, local3) as PreselectionError?
                            bitMask0 = bitMask0 or 0x8
                        }
                        4 -> {
                            local4 = composite.decodeNullableSerializableElement(descriptor, 4,
                                String.serializer(), local4)
                            bitMask0 = bitMask0 or 0x10
                        }
                        5 -> {
                            local5 = composite.decodeNullableSerializableElement(descriptor, 5,
                                Int.serializer(), local5)
                            bitMask0 = bitMask0 or 0x20
                        }
                        6 -> {
                            local6 = composite.decodeNullableSerializableElement(descriptor, 6,
                                Int.serializer(), local6)
                            bitMask0 = bitMask0 or 0x40
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure must follow the last element read, after either branch.
            composite.endStructure(descriptor)

            // Builds through the mask constructor, so the mask decides which decoded locals are
            // kept.
            return PreselectionEdge(bitMask0, local0, local1, local2, local3, local4, local5, local6)
        }

        // The class has no type parameters, so the inherited default is used.
        public override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
    }

    public companion object PreselectionEdgeCompanion {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val serializers: Array<KSerializer<Any>?> = arrayOf(
            null,
            null,
            null,
            PreselectionError.serializer() as KSerializer<Any>,
            null,
            null,
            null
        )

        /**
         * Each element is written when its value is non-null or when the format's
         * shouldEncodeElementDefault returns true for that index. When that returns false, an edge
         * with only cost = 5 writes just the cost element.
         */
        @JvmStatic
        public fun write(self: PreselectionEdge, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.cost != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, Int.serializer(), self.cost)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.dist != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, Int.serializer(), self.dist)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.dur != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.dur)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.err != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, serializers[3]!!,
                    self.err)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.id != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.id)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.speed != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, Int.serializer(), self.speed)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.value != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, Int.serializer(), self.value)
            }
        }
    }

    /**
     * Creates an edge whose seven properties are all null, matching the primary constructor's
     * defaults.
     */
    public constructor() : this(null, null, null, null, null, null, null)
}
