/*
 * Serializable range whose optional from and to strings default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TimeRange")
data class TimeRange(
    val from: String? = null,
    val to: String? = null
)
