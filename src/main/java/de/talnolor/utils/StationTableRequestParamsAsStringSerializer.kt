package de.talnolor.utils

import haf.RequestParams
import haf.StationTableRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores a station table request as one string produced by serialize(0).
 */
object StationTableRequestParamsAsStringSerializer : KSerializer<StationTableRequest> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TalnolorStationTableRequestParams", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): StationTableRequest {
        // The cast throws ClassCastException if the string decodes to another RequestParams type.
        return RequestParams.deserialize(decoder.decodeString()) as StationTableRequest
    }

    override fun serialize(encoder: Encoder, value: StationTableRequest) {
        encoder.encodeString(value.serialize(0))
    }
}
