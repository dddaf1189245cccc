/*
 * Serializable status with one private flag, timeDiffCritical, false by default.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
class TripSearchResultStatus(
    private var timeDiffCritical: Boolean = false
)
