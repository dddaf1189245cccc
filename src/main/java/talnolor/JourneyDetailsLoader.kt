package talnolor

import de.talnolor.model.JourneyReference
import java.io.Serializable

class JourneyDetailsLoader(config: MapConfiguration2) : HciClient2(config) {

    /**
     * Calls JourneyDetails-Requests for arrays of Refreq-Ids in the order in which they are provided
     * and returns [Journey]s in that order, if the data is available.
     *
     */
    suspend fun loadJourneyDetails(references: Array<JourneyReference>): Serializable {
        // One request per reference, built in the same order as the input.
        val reqs = Array(references.size) { i ->
            RequestItem(
                JourneyDetailsRequest(references[i].refId, 491519),
                DefaultProviders.JOURNEY_DETAILS
            )
        }
        // All requests go out together through one callMethods call.
        return callMethods(*reqs)
            .svcResL
            .map { u -> u.res }
            .mapNotNullTo(ArrayList()) { t -> t.takeIf { it -> it is JourneyDetailsResult }?.let {
                val detailsRes = it as JourneyDetailsResult
                val journey = detailsRes.journey
                val common = detailsRes.common
                // A result without a journey or common data is skipped rather than failing the
                // whole batch.
                if (journey == null || common == null) {
                    null
                } else {
                    val builtJourney = JourneyBuilder.buildJourneyWithDefaults(journey, common, detailsRes.timetableStart, detailsRes.timetableEnd, journey.stopL)
                    JourneyConverter.convert(journey, common, builtJourney, detailsRes.globalMessages)
                }
        }}
    }
}
