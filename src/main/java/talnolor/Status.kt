/*
 * Serializable pair of status text and its style, under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Status")
data class Status(val text: String, val style: StatusStyle)
