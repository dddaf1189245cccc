package de.talnolor.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import talnolor.JourneyRequestConfig
import talnolor.MapItem

/**
 * Stores a station table request as one string produced by toQueryString(0).
 */
object StationTableRequestParamsAsStringSerializer : KSerializer<JourneyRequestConfig> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TalnolorStationTableRequestParams", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JourneyRequestConfig {
        // The cast throws ClassCastException if the string decodes to another request type (or to
        // none).
        return MapItem.RequestParamsFactory.fromString(decoder.decodeString()) as JourneyRequestConfig
    }

    override fun serialize(encoder: Encoder, value: JourneyRequestConfig) {
        encoder.encodeString(value.toQueryString(0))
    }
}
