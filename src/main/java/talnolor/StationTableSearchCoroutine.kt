package talnolor

import de.talnolor.data.history.HistoryUpdate
import de.talnolor.model.StationTableResult
import de.talnolor.model.withRequestParams

/**
 * Performs the station table request and, if enabled, applies the revitalized locations to the request parameters.
 */
internal class StationTableSearchCoroutine(
        /**
         * Repository whose executor performs the request.
         */
        private val repository: HciStationTableRepository,
        /**
         * Builder of the request parameters, updated with the revitalized locations.
         */
        private val builder: TalnolorRequestParams.Builder,
        /**
         * Needed for revitalization of the input locations.
         */
        private val requestParams: TalnolorRequestParams
) {

    /**
     * Perform the station table request.
     */
    suspend operator fun invoke() = runCatching {
        val request = builder.build().toRequest()
        // The first request is built from the builder as it stands, before any revitalized
        // locations are applied.
        repository.executor.executeRequest<StationTableResult>(request).let { result ->
            if (!HciStationTableRepository.historyUpdateInSearch || requestParams.startLocation == null) {
                // With history update off or no start location, the table is returned exactly as
                // the backend sent it.
                return@let result.stationTable
            } else {
                val newReqParams = HistoryUpdate.applyRevitalizedStationTableRequestParams(result.revitalizedLocations, requestParams)
                // When revitalization yields no parameters, the builder stays unchanged and the
                // rebuilt request matches the original.
                if (newReqParams != null) builder.setLocations(newReqParams.buildParamMap(0))
                val newRequest = builder.build().toRequest()
                return@let result.stationTable.withRequestParams(newRequest)
            }
        }
    }.onFailure {
        // A TalnolorException is only logged, so the result stays a failure; any other error is
        // rethrown to the caller.
        when (it) {
            is TalnolorException -> it.printStackTrace()
            else -> throw it
        }
    }
}
