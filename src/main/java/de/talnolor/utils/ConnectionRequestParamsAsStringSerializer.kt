/*
 * Lets kotlinx.serialization store a SearchRequest as a single string field. serialize writes
 * value.serialize(0), and deserialize parses that string back through RequestParams.deserialize.
 */
package de.talnolor.utils

import haf.RequestParams
import haf.SearchRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ConnectionRequestParamsAsStringSerializer : KSerializer<SearchRequest> {
    /**
     * A primitive STRING descriptor makes formats encode the request as a plain string value.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TalnolorConnectionRequestParams", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SearchRequest {
        // The cast throws if the parsed params are not a SearchRequest.
        return RequestParams.deserialize(decoder.decodeString()) as SearchRequest
    }

    override fun serialize(encoder: Encoder, value: SearchRequest) {
        encoder.encodeString(value.serialize(0))
    }
}
