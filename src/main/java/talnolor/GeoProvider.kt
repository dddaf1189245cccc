/*
 * Serializes a provider record with four nullable fields (extCont, id, name, region) through its
 * own kotlinx.serialization serializer object. deserialize reads the elements either in one
 * sequential pass or by index, keeping a bit mask of which ones were present, and hands values and
 * mask to the constructor, which keeps only the present ones. serialize opens a structure and lets
 * the companion write function emit each element only when it is non-null or the format asks for
 * defaults. The file-level suppression and opt-ins allow use of the internal GeneratedSerializer
 * and PluginGeneratedSerialDescriptor APIs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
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
 * Binds the class to ProviderSerializer, so lookups of its serializer and encoding or decoding
 * through a format use that object.
 */
@Serializable(with = GeoProvider.ProviderSerializer::class)
class GeoProvider {

    private var extCont: ExternalContent? = null
    private var id: String? = null
    private var name: String? = null
    private var region: String? = null

    /**
     * Each bit of seen marks one field as present: 1 extCont, 2 id, 4 name, 8 region. For example
     * seen = 5 keeps extCont and name and leaves id and region null, even if values were passed
     * for them.
     */
    constructor(seen: Int, extCont: ExternalContent?, id: String?, name: String?, region: String?) {
        if (seen and 1 == 0) {
            this.extCont = null
        } else {
            this.extCont = extCont
        }
        if (seen and 2 == 0) {
            this.id = null
        } else {
            this.id = id
        }
        if (seen and 4 == 0) {
            this.name = null
        } else {
            this.name = name
        }
        if (seen and 8 == 0) {
            this.region = null
        } else {
            this.region = region
        }
    }

    /**
     * Leaves all four fields null.
     */
    constructor()

    companion object {
        @JvmStatic
        fun write(
            self: GeoProvider,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // An element is written when it is non-null or when the format asks for defaults; a
            // format that skips defaults therefore writes only the non-null fields, for example
            // just id.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.extCont != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 0, ExternalContent.serializer(),
                    self.extCont
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.id != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 1, String.serializer(),
                    self.id
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.name != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 2, String.serializer(),
                    self.name
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.region != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 3, String.serializer(),
                    self.region
                )
            }
        }

    }

    @SerializerAnnotation
    object ProviderSerializer : GeneratedSerializer<GeoProvider> {
        /**
         * The descriptor's serial name is the given string, not this class's name, and all four
         * elements are declared optional, at indices 0 to 3 in the same order as the fields.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIProvider", this, 4).apply {
                addElement("extCont", true)
                addElement("id", true)
                addElement("name", true)
                addElement("region", true)
            }

        /**
         * The order must match the element indices: nullable ExternalContent first, then three
         * nullable strings.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = String.serializer()
            return arrayOf<KSerializer<*>>(
                ExternalContent.serializer().nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable
            )
        }

        override fun deserialize(decoder: Decoder): GeoProvider {
            val serialDesc = this.descriptor
            val input = decoder.beginStructure(serialDesc)
            var seen = 0
            var extCont: ExternalContent? = null
            var id: String? = null
            var name: String? = null
            var region: String? = null
            // In sequential mode all four elements are read in order and seen becomes 15, so every
            // field counts as present even when it decoded to null.
            if (input.decodeSequentially()) {
                extCont = input.decodeNullableSerializableElement(
                    serialDesc, 0, ExternalContent.serializer(), null
                )
                val stringSerializer = String.serializer()
                id = input.decodeNullableSerializableElement(serialDesc, 1, stringSerializer, null)
                name = input.decodeNullableSerializableElement(serialDesc, 2, stringSerializer, null)
                region = input.decodeNullableSerializableElement(serialDesc, 3, stringSerializer, null)
                seen = 15
            } else {
                var reading = true
                while (reading) {
                    // Index -1 means no more elements and ends the loop; any index above 3 throws
                    // UnknownFieldException.
                    val index = input.decodeElementIndex(serialDesc)
                    if (index != -1) {
                        if (index == 0) {
                            // The value decoded so far is passed in as the old value, so a
                            // repeated key is decoded against the earlier result.
                            extCont = input.decodeNullableSerializableElement(
                                serialDesc, 0,
                                ExternalContent.serializer(), extCont
                            )
                            seen = seen or 1
                        } else if (index == 1) {
                            id = input.decodeNullableSerializableElement(
                                serialDesc, 1, String.serializer(),
                                id
                            )
                            seen = seen or 2
                        } else if (index == 2) {
                            name = input.decodeNullableSerializableElement(
                                serialDesc, 2, String.serializer(),
                                name
                            )
                            seen = seen or 4
                        } else if (index == 3) {
                            region = input.decodeNullableSerializableElement(
                                serialDesc, 3, String.serializer(),
                                region
                            )
                            seen = seen or 8
                        } else {
                            throw UnknownFieldException(index)
                        }
                    } else {
                        reading = false
                    }
                }
            }
            // The structure is closed before the object is built from the collected values and
            // mask.
            input.endStructure(serialDesc)
            return GeoProvider(seen, extCont, id, name, region)
        }

        /**
         * Delegates all element output to the companion write function between beginStructure and
         * endStructure.
         */
        override fun serialize(encoder: Encoder, value: GeoProvider) {
            val serialDesc = this.descriptor
            val output = encoder.beginStructure(serialDesc)
            write(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        /**
         * Returns the default from GeneratedSerializer, since GeoProvider has no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }
}
