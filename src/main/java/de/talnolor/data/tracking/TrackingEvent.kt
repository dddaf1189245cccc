/*
 * Holds one tracking record, with the timestamp defaulting to creation time.
 */
package de.talnolor.data.tracking

import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.Instant

data class TrackingEvent(
        val trackingKey: String,
        val parameter: String,
        val timestamp: Instant = DateTimeUtils.now()
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var id: Int = 0
}
