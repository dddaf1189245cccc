package talnolor

import de.talnolor.model.TariffData

class TariffSearchInfoResolver(hciConfig: HciConfiguration) :
    HciServiceClient(hciConfig) {

    suspend fun resolveTariffSearchInfo(
        tariffRequestParams: TariffRequestParams
    ): TariffData? {
        // Origin and destination stay null when the parameters carry none.
        val origin = tariffRequestParams.origin?.toLocation()
        val destination = tariffRequestParams.destination?.toLocation()
        // Both date and time are taken from the same dateTime, one formatted as a date and one as
        // a time; both are null when dateTime is null.
        val time = tariffRequestParams.dateTime?.let { dateTime ->
            CoordinateConverter.formatDate(dateTime.date)
        }
        val arrivalTime = tariffRequestParams.dateTime?.let { dateTime ->
            CoordinateConverter.formatTime(dateTime.time)
        }

        // The destination is the request's arrival and the origin its departure; the formatted
        // date and time are the travel date and time.
        val searchRequestData = TariffSearchRequest(
            arr = destination,
            dep = origin,
            travelDate = time,
            travelTime = arrivalTime,
            trfCtx = tariffRequestParams.tariffContext
        )

        // A reply that is no tariff search result, or one without tariffs, gives null.
        val serviceResult = callSingleMethod(searchRequestData, DefaultProviders.TARIFF_SEARCH).result
        val tripSearchResponse =
            (serviceResult as? TariffSearchServiceResult)?.trfRes?.let {
                it.toJourney(null, it.trfCtxRecon, serviceResult.common ?: CommonBlock())
            }
        return tripSearchResponse
    }
}
