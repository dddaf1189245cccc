/*
 * Serializable filter options with an optional language, stored under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.MobileEntitlementMetaDataFilterOptions")
internal data class MobileEntitlementMetaDataFilterOptions(private val lang: String? = null) {
    /**
     * The no-argument constructor leaves lang null.
     */
    constructor() : this(null)
}
