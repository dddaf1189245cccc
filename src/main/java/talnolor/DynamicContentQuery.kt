/*
 * Holds three optional query strings and serializes them through a hand-written companion
 * serializer. On decoding, a bit in a flags integer is set for each element read, and the flags
 * constructor then nulls every field whose bit stayed clear, so absent elements come out as null.
 * On encoding, each field is written only when the format asks for it or the field is non-null.
 */
package talnolor

import kotlinx.serialization.KSerializer

@RepositoryType
internal data class DynamicContentQuery(
    // (7 and 1) is never 0, so the default is always null
    val geoQuery: String? = if ((7 and 1) != 0) null else "eyJmb3JtYXQiOiIxIiwiY29uZmlndXJhdGlvbiI6IjEiLCJwcmVkaWNhdGUiOnsicHJvcGVydHkiOiJDTE9ORURfU0VSVklDRV9BUkVBX0lOVEVSTkFMX0lEIiwiaW4iOlsiZmFrZV90aWVyOnNlcnZpY2UtYXJlYS12ZWhpY2xlLXR5cGUtdmVoaWNsZS10eXBlLWlkLTEiXX19",
    val locQuery: String? = null,
    val reconCtx: String? = null,
) {

    // Used by the deserializer: a field whose bit is not set in flags was absent and becomes null
    constructor(flags: Int, geoQuery: String?, locQuery: String?, reconCtx: String?) : this(
        if ((flags and 1) == 0) null else geoQuery,
        if ((flags and 2) == 0) null else locQuery,
        if ((flags and 4) == 0) null else reconCtx,
    )

    @SerializerAnnotation
    companion object Serializer : GenericSerializer<DynamicContentQuery> {

        // Element indices 0, 1 and 2 here must match the indices used in childSerializers,
        // deserialize and serialize; each element is marked optional, so input may omit it.
        override val descriptor = GeneratedClassDescriptor("de.talnolor.spf.service.DynamicContentQuery", this, 3).apply {
            addElement("geoQuery", true)
            addElement("locQuery", true)
            addElement("reconCtx", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            (StringSerializer).nullable,
            (StringSerializer).nullable,
            (StringSerializer).nullable,
        )

        // Bit 0 tracks geoQuery, bit 1 locQuery and bit 2 reconCtx; for input holding only
        // locQuery, flags ends at 2, so geoQuery and reconCtx become null.
        override fun deserialize(decoder: Decoder): DynamicContentQuery {
            var geoQuery: String? = null
            var locQuery: String? = null
            var reconCtx: String? = null
            var flags = 0

            decoder.structure(descriptor) {
                // When the decoder reports sequential mode, all three elements are read in index
                // order and every bit is set, giving flags 7.
                if (decodeSequentially()) {
                    geoQuery = decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
                    flags = flags or (1 shl 0)

                    locQuery = decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                    flags = flags or (1 shl 1)

                    reconCtx = decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                    flags = flags or (1 shl 2)

                } else {
                    while (true) {
                        // Any index other than 0 to 2 or DECODE_DONE throws UnknownFieldException.
                        when (val index = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break
                            0 -> {
                                // A repeated index simply decodes again and replaces the stored
                                // value.
                                geoQuery = decodeNullableSerializableElement(this@Serializer.descriptor, 0, StringSerializer, geoQuery)
                                flags = flags or (1 shl 0)
                            }
                            1 -> {
                                locQuery = decodeNullableSerializableElement(this@Serializer.descriptor, 1, StringSerializer, locQuery)
                                flags = flags or (1 shl 1)
                            }
                            2 -> {
                                reconCtx = decodeNullableSerializableElement(this@Serializer.descriptor, 2, StringSerializer, reconCtx)
                                flags = flags or (1 shl 2)
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
            }

            return DynamicContentQuery(
                flags, geoQuery, locQuery, reconCtx
            )
        }

        // A field is written when shouldEncodeElement returns true for its index or the field is
        // non-null; otherwise null fields are left out of the output.
        override fun serialize(encoder: Encoder2, value: DynamicContentQuery) {
            encoder.structure(descriptor) {
                if (shouldEncodeElement(descriptor, 0) || value.geoQuery != null)
                    encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.geoQuery)
                if (shouldEncodeElement(descriptor, 1) || value.locQuery != null)
                    encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.locQuery)
                if (shouldEncodeElement(descriptor, 2) || value.reconCtx != null)
                    encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.reconCtx)
            }
        }
    }
}
