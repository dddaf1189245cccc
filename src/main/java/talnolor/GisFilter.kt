/*
 * Serializable filter with a required mode and type, optional profile and meta defaulting to null,
 * under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGisFilter")
class GisFilter(
    private var mode: GisFilterMode,
    private var type: GisFilterType,
    private var profile: GisProfile? = null,
    private var meta: String? = null,
)
