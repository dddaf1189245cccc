/*
 * Builds the via-stops label for commuter trips and decodes the subscription configuration from
 * JSON. Both format functions share one rule set, and the extension only forwards the item's via
 * locations.
 */
package de.talnolor.utils

import kotlinx.serialization.json.Json
import talnolor.CommuterTripItem
import talnolor.MyTripsSubscriptionConfiguration
import talnolor.ResolvableText
import talnolor.StringResource
import talnolor.ViaLocation

internal fun CommuterTripItem.formatViaLocations(): ResolvableText? {
    return formatViaLocations(this.viaLocations)
}

fun formatViaLocations(viaLocations: List<ViaLocation>): ResolvableText? {
    // Three stops give the counted resource with 3. One stop gives its location name, and an empty
    // list or a nameless single stop gives null.
    if (viaLocations.size > 1) {
        return ResolvableText.FromResource(
            StringResource.connection_overview_text_x_other_stops,
            viaLocations.size,
        )
    }
    return viaLocations.firstOrNull()?.location?.name?.let { ResolvableText.FromString(it) }
}

/**
 * Uses the default Json settings, so malformed input or unknown keys throw instead of returning a
 * partial result.
 */
internal fun parseMyTripsSubscriptionConfiguration(jsonString: String): MyTripsSubscriptionConfiguration =
    Json.decodeFromString(MyTripsSubscriptionConfiguration.serializer(), jsonString)
