/*
 * Models a platform as a raw name plus a PlatformType, and converts it to and from serialized form
 * with a hand-written kotlinx.serialization serializer. The public name is empty for HIDDEN
 * platforms, but equality, hashing, toString and serialization all use the raw _name.
 * PlatformSerializer describes a required name and an optional platformType, and both directions
 * get the type's serializer from the companion's serializers array. serialize hands the element
 * writes to writeSelf. deserialize fills in UNKNOWN when platformType is absent, which is the same
 * value writeSelf leaves out, so a round trip keeps an equal object.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The annotation binds this class to PlatformSerializer, so any change to the properties must be
 * mirrored in its descriptor, in deserialize and in writeSelf.
 */
@Serializable(with = Platform.PlatformSerializer::class) 
class Platform(

    private val _name: String,
    val platformType: PlatformType
) {
    // hidden platforms show no name
    val name get() = if (platformType == PlatformType.HIDDEN) "" else _name

    /**
     * Two platforms are equal when the raw _name and platformType match, so a HIDDEN platform
     * compares by the name it hides, not by the empty name it shows.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Platform) {
            return false
        }
        val e: Platform = other
        if(this._name != e._name) return false
        if (platformType != e.platformType) {
            return false
        }
        return true
    }

    /**
     * Combines the same two fields as equals using the factor 31, so equal platforms hash alike;
     * for example, a name hash of 2 and a type hash of 5 gives 2 * 31 + 5 = 67.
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

    object PlatformSerializer : GeneratedSerializer<Platform> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.Platform") {
            element("name", childSerializers()[0].descriptor)
            // This element is optional because deserialize supplies UNKNOWN when it is missing.
            element("platformType", childSerializers()[1].descriptor, isOptional = true)
        }
        /**
         * Index 0 uses the String serializer directly because serializers[0] is null, while index
         * 1 takes the PlatformType serializer from the companion.
         */
        override fun childSerializers(): kotlin.Array<KSerializer<*>> {
            return arrayOf(String.serializer(), serializers[1] as KSerializer<*>)
        }
        override fun deserialize(decoder: Decoder): Platform {
            val serialDesc: SerialDescriptor = this.descriptor
            val input: CompositeDecoder = decoder.beginStructure(serialDesc)
            var name: String? = null
            var platformType: PlatformType? = null
            // bit mask of the elements that were read
            var seen: Int
            // In sequential mode the format hands over both elements in order, so both are read
            // and the mask becomes 3, with bits 1 and 2 set.
            if (input.decodeSequentially()) {
                name = input.decodeStringElement(serialDesc, 0)
                platformType = input.decodeSerializableElement(serialDesc, 1, serializers[1] as DeserializationStrategy<Any?>, null) as PlatformType?
                seen = 3
            } else {
                var reading = true
                seen = 0
                while (reading) {
                    // Otherwise elements arrive by index in any order until the decoder returns
                    // -1; any index other than 0 or 1 ends decoding with a SerializationException.
                    val index: Int = input.decodeElementIndex(serialDesc)
                    when (index) {
                        -1 -> reading = false
                        0 -> { name = input.decodeStringElement(serialDesc, 0)
                            seen = seen or 1 }
                        1 -> { platformType = input.decodeSerializableElement(serialDesc, 1, serializers[1] as DeserializationStrategy<Any?>, platformType) as PlatformType?
                            seen = seen or 2 }
                        else -> throw SerializationException("An unknown field for index ${index}")
                    }
                }
            }
            input.endStructure(serialDesc)
            // A missing name is checked only after the structure ends; input holding only a
            // platformType leaves seen at 2 with bit 1 clear, and this call throws.
            if ((seen and 1) == 0) throwMissingFieldException(seen, 1, serialDesc)
            // When the input holds only a name, seen is 1 and bit 2 is clear, so the platform gets
            // PlatformType.UNKNOWN.
            return Platform(
                    name!!,
                    if ((seen and 2) == 0) PlatformType.UNKNOWN else platformType!!)
        }
        override fun serialize(encoder: Encoder, value: Platform) {
            val serialDesc: SerialDescriptor = this.descriptor
            val output: CompositeEncoder = encoder.beginStructure(serialDesc)
            Platform.writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
        override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> {
            return emptyArray()
        }
    }

    companion object {

        // serializer() comes from the serialization plugin, from the class annotation.
        @JvmField
        val serializers: kotlin.Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
            null,
                PlatformType.serializer()
        )

        /**
         * Always writes the raw _name, even for HIDDEN platforms whose public name is empty.
         */
        @JvmStatic
        fun writeSelf(self: Platform, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self._name)
            // platformType is left out when it is UNKNOWN, unless the format asks for defaults,
            // which matches the UNKNOWN fallback in deserialize.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.platformType != PlatformType.UNKNOWN) output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<Any?>, self.platformType)
        } 
    }
}
