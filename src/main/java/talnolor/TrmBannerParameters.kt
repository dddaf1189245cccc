/*
 * Bundles a Trm banner's position, its locations and an optional selected group id.
 */
package talnolor

import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocation

internal data class TrmBannerParameters(
    val position: TrmBannerPosition,
    val locations: List<TrmLocation>,
    val selectedGroupId: String?
)
