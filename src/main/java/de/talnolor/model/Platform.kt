package de.talnolor.model

import talnolor.CompositeDecoder
import talnolor.CompositeEncoder2
import talnolor.Decoder
import talnolor.DeserializationStrategy
import talnolor.EmptyTypeSerializers
import talnolor.Encoder2
import talnolor.GeneratedSerializer
import talnolor.KSerializer
import talnolor.PlatformType
import talnolor.PluginGeneratedSerialDescriptor
import talnolor.SerialDescriptor
import talnolor.SerializableAnnotation
import talnolor.SerializableAnnotation2
import talnolor.SerializationStrategy
import talnolor.StringSerializer
import talnolor.UnknownFieldException
import talnolor.createSimpleEnumSerializer
import talnolor.throwMissingFieldException

/**
 * Serialized with two elements. The name is required, and platformType falls back to UNKNOWN when
 * it is absent.
 */
@SerializableAnnotation 
class Platform(

    private val _name: String,
    val platformType: PlatformType
) {
    // hidden platforms show no name
    val name get() = if (platformType == PlatformType.HIDDEN) "" else _name

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Platform) {
            return false
        }
        val e: Platform = other
        // Compares the stored _name, not the name getter. Two hidden platforms with different
        // stored names are therefore unequal, even though both show "".
        if(this._name != e._name) return false
        if (platformType != e.platformType) {
            return false
        }
        return true
    }

    /**
     * Built from the same two fields as equals: _name.hashCode() * 31 + platformType.hashCode().
     */
    override fun hashCode(): Int {
        var e = _name.hashCode()
        e = e * 31
        e = e + platformType.hashCode()
        return e
    }

    override fun toString(): String {
        return "Platform(_name=$_name, platformType=$platformType)"
    }

    @SerializableAnnotation2 
    object PlatformSerializer : GeneratedSerializer<Platform> {
        /**
         * Element 0 is required (optional = false) and element 1 is optional. Element 1's index
         * must match serializers[1].
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.model.Platform", this, 2).apply {
            addElement("name", false)
            addElement("platformType", true)
        }
        override fun childSerializers(): kotlin.Array<KSerializer<*>> {
            return arrayOf(StringSerializer, serializers[1] as KSerializer<*>)
        }
        override fun deserialize(decoder: Decoder): Platform {
            val serialDesc: SerialDescriptor = this.descriptor
            val input: CompositeDecoder = decoder.beginStructure(serialDesc)
            var name: String? = null
            var platformType: PlatformType? = null
            // bit mask of the elements that were read
            var seen: Int
            // Sequential mode reads both elements in order, so both bits are set: 1 or 2 = 3.
            if (input.decodeSequentially()) {
                name = input.decodeStringElement(serialDesc, 0)
                platformType = input.decodeSerializableElement(serialDesc, 1, serializers[1] as DeserializationStrategy<Any?>, null) as PlatformType?
                seen = 3
            } else {
                var reading = true
                seen = 0
                while (reading) {
                    val index: Int = input.decodeElementIndex(serialDesc)
                    when (index) {
                        -1 -> reading = false
                        0 -> { name = input.decodeStringElement(serialDesc, 0)
                            seen = seen or 1 }
                        1 -> { platformType = input.decodeSerializableElement(serialDesc, 1, serializers[1] as DeserializationStrategy<Any?>, platformType) as PlatformType?
                            seen = seen or 2 }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(serialDesc)
            // A missing name throws here, before the name!! below could fail.
            if ((seen and 1) == 0) throwMissingFieldException(seen, 1, serialDesc)
            return Platform(
                    name!!,
                    if ((seen and 2) == 0) PlatformType.UNKNOWN else platformType!!)
        }
        override fun serialize(encoder: Encoder2, value: Platform) {
            val serialDesc: SerialDescriptor = this.descriptor
            val output: CompositeEncoder2 = encoder.beginStructure(serialDesc)
            Platform.writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
        override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> {
            return EmptyTypeSerializers
        }
    }

    companion object {

        fun serializer(): KSerializer<Platform> {
            return Platform.PlatformSerializer
        }
        @JvmField
        val serializers: kotlin.Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
            null,
                createSimpleEnumSerializer("de.talnolor.model.PlatformType", PlatformType.values())
        )

        @JvmStatic
        fun writeSelf(self: Platform, output: CompositeEncoder2, serialDesc: SerialDescriptor) {
            // Writes the stored _name rather than the getter, so a hidden platform keeps its name
            // through a round trip.
            output.encodeStringElement(serialDesc, 0, self._name)
            // UNKNOWN is left out unless the format asks for defaults, and deserialize restores it
            // when absent.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.platformType != PlatformType.UNKNOWN) output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<Any?>, self.platformType)
        } 
    }
}
