package talnolor

import de.talnolor.model.JourneyHandle

class JourneyDetailsLoader(config: HciConfiguration) : HciServiceClient(config) {

    /**
     * Calls JourneyDetails-Requests for the journey handles in the order in which they are provided
     * and returns [de.talnolor.model.Journey]s in that order, if the data is available.
     *
     */
    suspend fun loadJourneyDetails(vararg handles: JourneyHandle): List<de.talnolor.model.Journey> {
        // One request per handle, built in the same order as the input.
        val reqs = Array(handles.size) { i ->
            ServiceRequest(
                JourneyDetailsRequest(jid = handles[i].id),
                DefaultProviders.JOURNEY_DETAILS
            )
        }
        // All requests go out together in one HCI request.
        return sendRequests(*reqs)
            .svcResL
            .map { u -> u.result }
            .mapNotNullTo(ArrayList()) { t -> (t as? JourneyDetailsResult)?.let { detailsRes ->
                val journey = detailsRes.journey
                val common = detailsRes.common
                // A result without a journey or common data is skipped rather than failing the
                // whole batch.
                if (journey == null || common == null) {
                    null
                } else {
                    val builtJourney = JourneyBuilder.buildJourneyWithDefaults(journey, common, detailsRes.fpB, detailsRes.fpE, journey.stopL)
                    journey.toJourney(common, builtJourney, detailsRes.globMsgL)
                }
        }}
    }
}
