package talnolor

class TariffSearchInfoResolver(hciConfig: HciConfiguration) :
    TariffSearchClient(hciConfig) {

    suspend fun resolveTariffSearchInfo(
        tariffRequestParams: TariffRequestParams
    ): TariffResult? {
        // Origin and destination stay null when the parameters carry none.
        val origin = tariffRequestParams.origin?.let { LocationMapper.toLocation(it) }
        val destination = tariffRequestParams.destination?.let { LocationMapper.toLocation(it) }
        // Both date and time are taken from the same dateTime, one formatted as a date and one as
        // a time; both are null when dateTime is null.
        val time = tariffRequestParams.dateTime?.let { dateTime ->
            CoordinateConverter.formatDate(dateTime.date)
        }
        val arrivalTime = tariffRequestParams.dateTime?.let { dateTime ->
            CoordinateConverter.formatTime(dateTime.time)
        }

        // Origin and destination are passed in swapped slots, and the formatted date and time go
        // into the coordinate fields.
        val searchRequestData = SearchRequestData(
            originLocation = destination,
            destinationLocation = origin,
            originCoordinate = time,
            destinationCoordinate = arrivalTime,
            tariffContext = tariffRequestParams.tariffContext
        )

        // The cast throws if the call returns anything other than a TripSearchResponse.
        val serviceResult = (callSingleMethod(searchRequestData, DefaultProviders.TARIFF_SEARCH) as TripSearchResponse).result
        val tripSearchResponse =
            (serviceResult as? TariffSearchServiceResult)?.trfRes?.let {
                TariffSearchData.create(it, null, it.trfCtxRecon, null)
            }
        return tripSearchResponse
    }
}
