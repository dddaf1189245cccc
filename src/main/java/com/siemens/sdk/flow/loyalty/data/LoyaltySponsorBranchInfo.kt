package com.siemens.sdk.flow.loyalty.data

import android.location.Location
import java.text.DecimalFormat

/**
 * Every shop's latlng must be "latitude,longitude" in decimal degrees for the distance methods to
 * work.
 */
data class LoyaltySponsorBranchInfo(
    val shops: List<LoyaltySponsorShop>
) {

    /**
     * Calculates and identifies the nearest shop to the provided user location.
     *
     * @param userLocation The user's current location.
     * @return The LoyaltySponsorShop that is nearest to the user's location, or null if a location can't be parsed.
     */
    fun calculateDistance(userLocation: Location): LoyaltySponsorShop? {
        return try {
            // minByOrNull returns null on an empty shop list; only
            // NumberFormatException is caught here.
            shops.minByOrNull {
                val loc = Location("")
                loc.latitude = it.latlng.split(",")[0].toDouble()
                loc.longitude = it.latlng.split(",")[1].toDouble()
                // Dividing by 1000 does not change which shop is nearest.
                userLocation.distanceTo(loc) / 1000
            }  // Find the nearest shop by calculating distances
        } catch (e: NumberFormatException) {
            // Catch NumberFormatException and return null
            null
        }
    }

    /**
     * Identifies the distance to the nearest shop from the user's location.
     *
     * @param userLocation The user's current location.
     * @return The distance to the nearest shop as a string, formatted to show either meters or kilometers.
     */
    fun identifyNearestShopDistance(userLocation: Location): String {
        return try {
            // Find the smallest distance from the user to any shop
            val distanceToNearestShop = shops.minOfOrNull {
                val loc = Location("")
                loc.latitude = it.latlng.split(",")[0].toDouble()
                loc.longitude = it.latlng.split(",")[1].toDouble()
                userLocation.distanceTo(loc)
            }

            // Format the distance to be either in kilometers or meters, and limit the decimal places
            val tempDistance: Float?
            val unit: String
            // The value is null only when there are no shops.
            if (distanceToNearestShop != null) {
                // Distances under 1000 m stay in meters; e.g. 1534 m becomes 1.534 and is shown as
                // "2 km".
                if (distanceToNearestShop < 1000) {
                    tempDistance = distanceToNearestShop
                    unit = " m"
                } else {
                    tempDistance = distanceToNearestShop / 1000
                    unit = " km"  // Convert meters to kilometers
                }
            } else {
                tempDistance = null
                unit = " km"
            }

            // The "#" pattern rounds to a whole number with no decimals, e.g. 999.6 m gives "1000
            // m".
            val distance: String? = DecimalFormat("#").format(tempDistance ?: return "")
            // Return the formatted distance string with the correct unit (km or m)
            "$distance$unit"

        } catch (e: NumberFormatException) {
            // Catch NumberFormatException and return an empty string
            ""
        }
    }
}
