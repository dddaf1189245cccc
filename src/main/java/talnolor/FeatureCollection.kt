@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.throwMissingFieldException

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A collection of [Feature]s.
 */
@Serializable
class FeatureCollection : GeoJsonObject {

    val features: List<Feature>

    constructor(features: List<Feature>) : super() {
        this.features = features
    }

    constructor() : this(features = emptyList())

    /**
     * Used by [Serializer]: bit 0 of [seen] is set when [features] was decoded.
     */
    constructor(seen: Int, features: List<Feature>?) : super(0) {
        // The features property is required, so a decoded object without it fails here instead of
        // holding a null list.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, Serializer.descriptor)
        }
        // Safe to unwrap only because the bit check above has passed.
        this.features = features!!
    }

    companion object {
        /**
         * Lazy so the list serializer is built on first use; PUBLICATION lets racing threads each
         * build one and keep the first.
         */
        private val serializers = arrayOf<Lazy<KSerializer<List<Feature>>>>(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Feature.serializer()) },
        )

        /**
         * Writes the properties of [self] to [output].
         */
        fun writeSelf(self: FeatureCollection, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, serializers[0].value, self.features)
        }

        /**
         * [KSerializer] for the class.
         */
        fun serializer(): KSerializer<FeatureCollection> = Serializer
    }

    /**
     * [KSerializer] for the parent class.
     */
    object Serializer : GeneratedSerializer<FeatureCollection> {
        /**
         * One element at index 0, marked not optional, which is why the bit check in the
         * constructor is needed.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("FeatureCollection", Serializer, 1).apply {
            addElement("features", false)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(serializers[0].value)
        }

        override fun deserialize(decoder: Decoder): FeatureCollection {
            var field1: List<Feature>? = null
            var bitMask0 = 0

            val input = decoder.beginStructure(descriptor)
            val wasCompat = input.decodeSequentially()
            // Sequential decoding reads every element in descriptor order without indices, so the
            // field is marked seen directly.
            if (wasCompat) {
                field1 = input.decodeSerializableElement(descriptor, 0, serializers[0].value, field1)
                bitMask0 = bitMask0 or 1
            } else while (true) {
                // Element index -1 means the structure has no more elements; any index other than
                // 0 is rejected.
                when (val decodedIndex = input.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        field1 = input.decodeSerializableElement(descriptor, 0, serializers[0].value, field1)
                        bitMask0 = bitMask0 or 1
                    }
                    else -> throw UnknownFieldException(decodedIndex)
                }
            }
            input.endStructure(descriptor)
            return FeatureCollection(bitMask0, field1)
        }

        override fun serialize(encoder: Encoder, value: FeatureCollection) {
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureCollection) return false

        // Equality and hash depend only on the list of features.
        if (features != other.features) return false

        return true
    }

    override fun hashCode(): Int {
        return features.hashCode()
    }

    override fun toString(): String {
        return "FeatureCollection(features=$features)"
    }
}
