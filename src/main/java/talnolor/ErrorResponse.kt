/*
 * Holds an error reply with four optional fields, and a serializer that reads and writes them by
 * element index 0 to 3: errorUid, errorCode, ref, data. Decoding records which indices appeared in
 * a bit mask and passes that mask to the masked constructor. Encoding goes through write$Self
 * between beginStructure and endStructure. The descriptor built in the serializer's init names the
 * type and its four elements in that same index order, which the decode, encode and
 * childSerializers code all rely on.
 */
package talnolor

import kotlinx.serialization.KSerializer

@RepositoryType
data class ErrorResponse(val errorUid: String? = null, val errorCode: String? = null, val ref: String? = null, val data: UsagePayload? = null) {

    // Fields whose bit is not set in seen were not read and are left null
    constructor(seen: Int, errorUid: String?, errorCode: String?, ref: String?, data: UsagePayload?) : this(
        if ((seen and 1) == 0) null else errorUid,
        if ((seen and 2) == 0) null else errorCode,
        if ((seen and 4) == 0) null else ref,
        if ((seen and 8) == 0) null else data
    )

    /**
     * Prints under the name Error, which matches the last part of the serial name.
     */
    override fun toString(): String {
        return "Error(errorUid=$errorUid, errorCode=$errorCode, ref=$ref, data=$data)"
    }

    companion object {
        fun serializer(): KSerializer<ErrorResponse> = ErrorSerializer

        @JvmStatic
        fun `write$Self`(value: ErrorResponse, output: ElementEncoder, serialDesc: TypeInfo3) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || value.errorUid != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, value.errorUid)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.errorCode != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, value.errorCode)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.ref != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, value.ref)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || value.data != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, JsonObjectSerializer, value.data)
            }
        }
    }

    @SerializerAnnotation
    object ErrorSerializer : GenericSerializer<ErrorResponse> {
        override fun childSerializers(): Array<KSerializer<*>> {
            // One nullable serializer per element, listed in index order; data uses
            // JsonObjectSerializer while the other three are strings.
            return arrayOf(nullableSerializer(StringSerializer), nullableSerializer(StringSerializer), nullableSerializer(StringSerializer), nullableSerializer(JsonObjectSerializer))
        }

        override fun deserialize(decoder: Decoder): ErrorResponse {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            var errorUid: String? = null
            var errorCode: String? = null
            var ref: String? = null
            var data: UsagePayload? = null
            var decoding: Boolean
            var seen = 0
            // In sequential mode every element is read in order without index lookups, and seen
            // becomes 15, bits 1, 2, 4 and 8 together, so no field is dropped.
            if (input.decodeSequentially()) {
                errorUid = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, null)
                errorCode = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, null)
                ref = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, null)
                data = input.decodeNullableSerializableElement(serialDesc, 3, JsonObjectSerializer, null)
                seen = 15
            } else {
                decoding = true
                // Each decoded index sets its own bit; for input carrying only errorCode and data,
                // seen ends as 2 or 8 = 10 and errorUid and ref stay null. The loop ends when
                // decodeElementIndex returns -1.
                while (decoding) {
                    val index = input.decodeElementIndex(serialDesc)
                    if (index == -1) {
                        decoding = false
                    } else if (index == 0) {
                        errorUid = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, errorUid)
                        seen = seen or 1
                    } else if (index == 1) {
                        errorCode = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, errorCode)
                        seen = seen or 2
                    } else if (index == 2) {
                        ref = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, ref)
                        seen = seen or 4
                    } else if (index == 3) {
                        data = input.decodeNullableSerializableElement(serialDesc, 3, JsonObjectSerializer, data)
                        seen = seen or 8
                    } else {
                        // Any index beyond 3 aborts decoding.
                        throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure opened by beginStructure and must follow all element reads.
            input.endStructure(serialDesc)
            return ErrorResponse(seen, errorUid, errorCode, ref, data)
        }

        override val descriptor: TypeInfo3
        override fun serialize(encoder: Encoder2, value: Any) {
            // A value that is not an ErrorResponse makes this cast throw.
            val error = value as ErrorResponse
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            `write$Self`(error, output, serialDesc)
            output.endStructure(serialDesc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EmptySerializers.EMPTY
        }

        init {
            // Every element is added with the optional flag set, so input may leave any of them
            // out.
            val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.spf.service.Error", ErrorSerializer, 4)
            serialDescriptor.addElement("errorUid", true)
            serialDescriptor.addElement("errorCode", true)
            serialDescriptor.addElement("ref", true)
            serialDescriptor.addElement("data", true)
            descriptor = serialDescriptor
        }
    }
}
