/*
 * Copies connection request parameters into a request builder and an options builder.
 * applyLocations runs first and sets start, destination, vias and minimum connection counts, then
 * calls applyDefaults and finish on the options. After that, the options get direction, anti-via
 * locations and filters.
 */
package talnolor

import de.talnolor.model.LocationList

class RequestOptionsFiller(val requestParams : ConnectionRequestParams, val profile: LocationList?) {
    fun applyRequestParams(request: RequestBuilder?, options: OptionsBuilder) {
        // Apply start and destination locations
        applyLocations(request, options)

        with (requestParams) {
            request?.apply {
                // A single flag drives both settings: a departure query searches forward and an
                // arrival query searches backward.
                setDeparture(isDeparture)
                setSearchForward(isDeparture)
            }

            // Anti vias
            options.setAntiViaLocations(antiViaLocations.map { AntiViaLocation(toRequestLocation(it)) } )

            // Existing filters are copied to a mutable list, the two OnlineConnectionFilters calls
            // add change-type and means-of-transport filters to it, and setFilters writes the list
            // back.
            var currentAntivias = options.filters.toMutableList()
            val currentLines = options.journeyFilterLines.toMutableList()

            OnlineConnectionFilters.addChangeTypeFilter(currentAntivias, requestParams)
            OnlineConnectionFilters.addMeansOfTransportFilter(currentAntivias, profile, requestParams)

            // Write back
            options.setFilters(currentAntivias)
            options.setJourneyFilterLines(currentLines)
        }
    }

    private fun applyLocations(request: RequestBuilder?, options: OptionsBuilder) {
        with(requestParams) {
            // Local copies let the nullable properties be smart-cast in the null check below.
            val start = start
            val destination = destination

            // Start and destination are written only when the request exists and both ends are
            // set, while the options are filled in every case.
            if (request != null && start != null && destination != null) {
                request.setStart(listOf(toRequestLocation(start)))
                request.setDestination(listOf(toRequestLocation(destination)))
            }

            options.setViaLocations(viaLocations.map { ViaLocation(toRequestLocation(it.location), it.durationMinutes) } )

            options.setMinConnectionsBack(minConnectionsBack)
            options.setMinConnectionsForward(minConnectionsForward)

            options.applyDefaults()
            options.finish()
        }
    }
}
