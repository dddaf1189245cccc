/*
 * Serializable layer settings whose encoded type name is fixed by SerialName; enabled defaults
 * false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.pojo.SettingsLayer")
data class SettingsLayer(val id: String, val enabled: Boolean = false, val iconKey: String? = null)
