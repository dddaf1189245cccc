package talnolor

import de.talnolor.model.Location

/**
 * Hears how checking a request's locations before it is sent ended.
 */
interface RequestListener {
    /**
     * Every location of [request] is resolved; the request can be sent.
     */
    fun onSuccess(request: MapItem)

    /**
     * Resolving stopped.
     *
     * @param request the current request.
     * @param state the reason why resolving stopped.
     * @param location the location that was being resolved.
     */
    fun onError(request: MapItem, state: ValidatorState, location: Location?)
}
