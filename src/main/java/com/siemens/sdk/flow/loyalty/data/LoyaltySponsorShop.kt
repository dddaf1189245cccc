package com.siemens.sdk.flow.loyalty.data

import android.location.Location
import java.text.DecimalFormat

data class LoyaltySponsorShop(

    val latlng: String,  // Comma separated latitude and longitude values

    val street: String? = "",
    val houseNumber: String? = "",
    val postalCode: String? = "",
    val city: String? = "",
    val description: String? = ""

    ) {

    /**
     * Calculate the distance between the user's location and this loyalty sponsor shop.
     * @param userLocation The user's current location.
     * @return The distance (in meters) to the shop.
     */
    fun calculateDistance(userLocation: Location): Float {
        // Parse the latlng string into a Location object for the shop
        val shopLocation = Location("").apply {
            // A latlng with no comma throws IndexOutOfBoundsException, and a non-numeric part
            // throws NumberFormatException; neither is caught here.
            latitude = latlng.split(",")[0].toDouble()
            longitude = latlng.split(",")[1].toDouble()
        }

        // Get the distance between the user's location and this shop (in meters)
        return userLocation.distanceTo(shopLocation)

    }

    /**
     * Returns a rounded distance with its unit, such as "850 m" or "3 km".
     */
    fun getDistanceString(userLocation: Location): String {
        val tempDistance: Float
        val unit: String
        var distance = calculateDistance(userLocation)
        // The 1000 m cutoff is applied before rounding, so 999.7 m is shown as "1000 m" instead of
        // "1 km".
        if (distance < 1000) {
            tempDistance = distance
            unit = " m"
        } else {
            distance /= 1000
            tempDistance = distance
            unit = " km"
        }

        //format the distance to be either in kilometers or meters and limit the decimal places
        val formattedDistance = DecimalFormat("#").format(tempDistance)?.toString()

        // Return the formatted distance string with the correct unit (km or m)
        return "$formattedDistance$unit"
    }
}
