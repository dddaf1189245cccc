package de.talnolor.android.navigation

import de.talnolor.model.Connection
import talnolor.RouteDetails
import talnolor.TripLoader
import talnolor.toRouteDetails

/**
 * Loads the connection for a reconstruction context and converts it for the live navigation.
 */
internal class TripReconstructor(
    private val tripProvider: suspend (String) -> Result<Connection>,
) : TripLoader {
    /**
     * A failed Result becomes null, so a load error is reported to TripLoader the same way as "no
     * trip", and the exception is discarded.
     */
    override suspend fun loadTrip(connectionReconstructionContext: String): RouteDetails? =
        tripProvider(connectionReconstructionContext).getOrNull()?.toRouteDetails()
}
