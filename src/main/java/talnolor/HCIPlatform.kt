/*
 * Serializable platform record registered under a fixed serial name; every field has a default, so
 * any may be absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPlatform")
class HCIPlatform(
    val crd: GeoPoint? = null,
    val globalIdL: List<HciGlobalId> = emptyList(),
    val isHidden: Boolean = false,
    val txt: String? = null,
    val type: HCIPlatformType? = null,
)
