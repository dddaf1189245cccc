/*
 * Serializable map-mode data for offline use: a base package, an offline-only flag defaulting to
 * false, and optional zoom bounds defaulting to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.pojo.OfflineSupport")
public data class OfflineSupport(
    var basePackage: String,
    val isOnlyOffline: Boolean = false,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null
) : MapModeData
