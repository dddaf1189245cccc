package talnolor

import android.content.Context
import de.talnolor.model.Location
import de.talnolor.model.RevitalizedLocation

/**
 * Asks the HCI server for the current state of stored locations, given by their keys, so that
 * the stored copies can be revitalized: updated, kept or removed as broken.
 */
class LocationRevitalizationTask(
    private val context: Context,
    private val locations: Map<String, Location?>,
) {
    /** Sends one location details request for all the locations and returns their states. */
    suspend fun execute(): List<RevitalizedLocation> =
        TalnolorRequestService(HciRequestFactory.createRequestConfig(context.applicationContext))
            .fetchLocationDetails(HashMap<String?, Location?>(locations))
}
