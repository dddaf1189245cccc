/*
 * Extension properties that choose which platform to show for a stop and extract the remainder of
 * a customer-prefixed string.
 */
package talnolor

import de.talnolor.model.Platform
import de.talnolor.model.Stop

/**
 * The real-time arrival platform wins only when a platform change is flagged; otherwise the
 * scheduled arrival platform is returned, which may be null.
 */
val Stop.primaryStop: Platform?
    get() {
        var platform = this.rtArrivalPlatform
        if (platform != null) {
            if (!this.hasArrivalPlatformChange) {
                platform = null
            }
            if (platform != null) {
                return platform
            }
        }
        return this.arrivalPlatform
    }

/**
 * Same rule as primaryStop, applied to the departure platforms.
 */
val Stop.secondaryStop: Platform?
    get() {
        var platform = this.rtDeparturePlatform
        if (platform != null) {
            if (!this.hasDeparturePlatformChange) {
                platform = null
            }
            if (platform != null) {
                return platform
            }
        }
        return this.departurePlatform
    }

val String?.stripCustomerPrefix: String?
    get() {
        if (this == null) {
            return null
        }
        // "customer_" is 9 characters, so "customer_42" becomes "42"; a string without the prefix
        // yields null, not itself.
        return if (this.startsWith("customer_")) {
            this.substring(9)
        } else {
            null
        }
    }
