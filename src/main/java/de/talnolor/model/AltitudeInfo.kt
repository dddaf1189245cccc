/*
 * Altitude figures in centimetres, serialized as JSON.
 */
package de.talnolor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any of its JSON keys may be absent.
 */
@Serializable
public data class AltitudeInfo(
    @SerialName("min") private val minInCm: Int? = null,
    @SerialName("max") private val maxInCm: Int? = null,
    @SerialName("neg") public val negativeInCm: Int? = null,
    @SerialName("pos") public val positiveInCm: Int? = null
)
