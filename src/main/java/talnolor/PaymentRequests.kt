/*
 * Builds and sends a follow-up journey request that continues just after the last journey in the
 * given params. requestPaymentMethods first rejects an empty journey list, then stops if the
 * connectivity check yields a failure. Otherwise it derives a new request time from the last
 * journey and passes the copied config to sendRequest, which forwards it to the RequestSender with
 * RequestMode.OFF.
 */
package talnolor

import de.talnolor.model.JourneyParams
import de.talnolor.utils.plusSeconds
import de.talnolor.utils.toFailure

object PaymentRequests {
    suspend fun requestPaymentMethods(
        requestSender: RequestSender,
        params: JourneyParams,
        config: JourneyRequestConfig
    ): Result<Handled<ConnectionsStack<*>>> {
        // With no journeys there is nothing to continue from, so the request fails before
        // connectivity is even checked.
        if (params.count() == 0) {
            return RequestError.Type.SCROLL_NOT_POSSIBLE.toFailure()
        }
        // The error type is NONE when online and DEVICE_OFFLINE when offline; only a non-null
        // result from toFailure ends the request here.
        val offlineFailure: Result<Handled<ConnectionsStack<*>>>? = RequestError(
            if (requestSender.connectivity.isOnline) {
                RequestError.Type.NONE
            } else {
                RequestError.Type.DEVICE_OFFLINE
            },
            null,
            null
        ).toFailure()
        if (offlineFailure != null) {
            return offlineFailure
        }
        val lastJourney = ListEndAccessor.last(params.journeys())
        // For arrival searches the anchor is the last journey's arrival time, otherwise its
        // departure, combined with that journey's date.
        val referenceTime = TicketCodes.withSlot(
            lastJourney.date(),
            if (params.isArrival) {
                lastJourney.times().arrival()
            } else {
                lastJourney.times().departure()
            }
        )
        // Continue one minute after the last journey's reference time
        val laterConfig = config.copy(time = referenceTime.plusSeconds(60, LocalZone.systemDefault()))

        // For example, a last departure at 10:15 produces a request time of 10:16.
        return PaymentRequests.sendRequest(
            requestSender = requestSender,
            config = laterConfig
        )
    }

    suspend fun sendRequest(
        requestSender: RequestSender,
        config: JourneyRequestConfig
    ): Result<Handled<ConnectionsStack<*>>> {
        return requestSender.request(
            config,
            RequestMode.OFF,
            ""
        )
    }
}
