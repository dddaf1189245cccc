/*
 * Converts a RoutePath to and from a flat record of style, locations and encoded polyline string
 * by sending both directions through the generated serializer of the nested surrogate, whose
 * descriptor it also exposes. When reading JSON, the polyline is accepted under its property name
 * or the alternative name.
 */
package de.talnolor.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNames

/**
 * can serialize [RoutePath] with [RoutePath.poly] in google coding
 */
class GisPolylineGoogleCodingSerializer : KSerializer<RoutePath> {
    /**
     * we reuse the descriptor of [GisPolylineSurrogate]
     */
    override val descriptor: SerialDescriptor = GisPolylineSurrogate.serializer().descriptor

    /**
     * Only poly lacks a default, so decoding fails when neither of its names is present.
     */
    @Serializable
    class GisPolylineSurrogate(
        val style: StyledLine? = null,
        val locations: Map<Int, @Contextual Location>? = null,
        @JsonNames("googleCoddedPoly")
        val poly: String
    )

    override fun deserialize(decoder: Decoder): RoutePath {
        val surrogate = decoder.decodeSerializableValue(GisPolylineSurrogate.serializer())
        /**
         * Absent locations become an empty map.
         */
        return RoutePath(
            surrogate.style,
            surrogate.poly,
            surrogate.locations ?: emptyMap()
        )
    }

    override fun serialize(encoder: Encoder, value: RoutePath) {
        val surrogate = GisPolylineSurrogate(
            value.style,
            value.locations,
            value.googleCodedPoly
        )
        encoder.encodeSerializableValue(GisPolylineSurrogate.serializer(), surrogate)
    }
}
