/*
 * Provider contact data with four optional string fields, compared by value, plus a serializer
 * object for kotlinx.serialization. Deserialize records which elements were present as bits of
 * seen and passes them to the seen constructor, which keeps only those values. writeSelf writes a
 * field when it is non-null or the encoder asks for it. Since every field defaults to null,
 * omitting a null field and decoding it back give the same contact.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

/**
 * Contact information for Provider
 *
 * @param name Name of the provider
 * @param web URL of the provider's web site
 * @param supportHotline Support hotline phone number of the provider.
 */
@RepositoryType
public class ProviderContact(
    val name: String? =null,
    val web: String? =null,
    val supportHotline: String? =null,
    val rmvHotline: String? =null,
) {
    // Bits of seen mark the fields present in the input; absent ones stay null.
    constructor(seen: Int, name: String?, web: String?, supportHotline: String?, rmvHotline: String?) : this(
        if ((seen and 1) == 0) null else name,
        if ((seen and 2) == 0) null else web,
        if ((seen and 4) == 0) null else supportHotline,
        if ((seen and 8) == 0) null else rmvHotline,
    )

    @SerializerAnnotation
    public object ProviderContactSerializer : GeneratedSerializer<ProviderContact> {
        // All four elements are optional, and their order fixes the decode indices and the seen
        // bits: name 1, web 2, supportHotline 4, rmvHotline 8.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.spf.service.ProviderContact", this, 4).apply {
            addElement("name", true)
            addElement("web", true)
            addElement("supportHotline", true)
            addElement("rmvHotline", true)
        }

        // Nullable string serializers, one per element, in descriptor order.
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
            )
        }

        override fun deserialize(decoder: Decoder): ProviderContact {
            val descriptor = descriptor
            var name: String? = null
            var web: String? = null
            var supportHotline: String? = null
            var rmvHotline: String? = null
            val structuredDecoder: ElementDecoder = decoder.beginStructure(descriptor)
            val seen: Int
            // Sequential decoding reads the four elements in order, so all bits are set: 1+2+4+8 =
            // 15.
            if (structuredDecoder.decodeSequentially()) {
                name = structuredDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null as String?) as String?
                web = structuredDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null as String?)
                supportHotline = structuredDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null as String?)
                rmvHotline = structuredDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null as String?)
                seen = 15
            } else {
                var loop = true
                var readFields = 0

                while (loop) {
                    // Elements come in any order until -1, and each read ORs its bit into
                    // readFields. Reading only name and supportHotline gives 5, and the seen
                    // constructor then leaves web and rmvHotline null.
                    val index = structuredDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> loop = false
                        0 -> {
                            // The current value is passed as the previous one, so a repeated key
                            // is decoded again over it.
                            name = structuredDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, name) as String?
                            readFields = readFields or 1
                        }

                        1 -> {
                            web = structuredDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, web) as String?
                            readFields = readFields or 2
                        }

                        2 -> {
                            supportHotline = structuredDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, supportHotline) as String?
                            readFields = readFields or 4
                        }

                        3 -> {
                            rmvHotline = structuredDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, rmvHotline) as String?
                            readFields = readFields or 8
                        }

                        else -> {
                            // Any index outside 0 to 3 throws instead of being skipped.
                            throw UnknownFieldException(index)
                        }
                    }
                }

                seen = readFields
            }

            // The structure is closed before the contact is built from the collected values.
            structuredDecoder.endStructure(descriptor)
            return ProviderContact(seen, name, web, supportHotline, rmvHotline)
        }

        // Opens the structure, writes the fields through writeSelf with the encoder cast to
        // ElementEncoder, then closes it.
        override fun serialize(encoder: Encoder2, value: ProviderContact) {
            val descriptor = descriptor
            val structuredEncoder = encoder.beginStructure(descriptor)
            writeSelf(value, structuredEncoder as ElementEncoder, descriptor)
            structuredEncoder.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EmptySerializers.EMPTY
        }
    }

    /**
     * Equal when the other object is a ProviderContact with the same four values, nulls counting
     * as equal to nulls.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProviderContact) return false
        if (name != other.name) return false
        if (web != other.web) return false
        if (supportHotline != other.supportHotline) return false
        if (rmvHotline != other.rmvHotline) return false

        return true
    }

    /**
     * Combines the four field hashes with factor 31, a null field adding 0, so equal contacts give
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (web?.hashCode() ?: 0)
        result = 31 * result + (supportHotline?.hashCode() ?: 0)
        result = 31 * result + (rmvHotline?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProviderContact(name=$name, web=$web, supportHotline=$supportHotline, rmvHotline=$rmvHotline)"
    }

    public companion object {
        public fun writeSelf(
            self: ProviderContact,
            output: ElementEncoder,
            serialDesc: SerialDescriptor,
        ) {
            // A null field is written only when output.shouldEncodeElement says so for its index;
            // a non-null field is always written.
            if (output.shouldEncodeElement(serialDesc, 0) || self.name != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.name)
            }
            if (output.shouldEncodeElement(serialDesc, 1) || self.web != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.web)
            }
            if (output.shouldEncodeElement(serialDesc, 2) || self.supportHotline != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.supportHotline)
            }
            if (output.shouldEncodeElement(serialDesc, 3) || self.rmvHotline != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.rmvHotline)
            }
        }

        /**
         * Returns the serializer object, the entry point for encoding and decoding
         * ProviderContact.
         */
        public fun serializer(): KSerializer<ProviderContact> {
            return ProviderContactSerializer
        }
    }
}
