/*
 * Applies location revitalizing to request parameters: each Location value in the params map goes
 * through a LocationRevitalizer. The params are rebuilt only when at least one location comes back
 * as a different object.
 */
package de.talnolor.utils

import de.talnolor.model.Location
import talnolor.MapItem

abstract class RequestParamsRevitalizer<T : MapItem> : Revitalizer<T> {
    private val locationRevitalizer = LocationRevitalizer()

    override fun applyRevitalizedLocations(
        params: T,
        locations: Map<String, Location?>,
        force: Boolean
    ): T? {
        var changed = false
        val revitalizedLocations = locationsOf(params)
        for ((key, location) in revitalizedLocations.entries.toList()) {
            // If any single location cannot be revitalized, the whole call returns null rather
            // than a partly updated result.
            @Suppress("UNCHECKED_CAST")
            val newLocation = locationRevitalizer.applyRevitalizedLocations(
                location,
                locations as Map<String, Location>,
                force
            ) ?: return null
            // This is an identity check, so unchanged input keeps the very same params instance
            // returned below.
            if (newLocation !== location) {
                revitalizedLocations[key] = newLocation
                changed = true
            }
        }
        if (!changed) {
            return params
        }

        return params.withLocations(revitalizedLocations) as T
    }

    override fun extractLocations(params: T, locations: MutableMap<String, Location>) {
        locationsOf(params).values.forEach {
            locationRevitalizer.extractLocations(it, locations)
        }
    }

    /** The locations of [params] under the keys of their parameter map. */
    private fun locationsOf(params: T): MutableMap<String, Location> =
        params.buildParamMap(0).mapValuesTo(LinkedHashMap()) { it.value as Location }
}
