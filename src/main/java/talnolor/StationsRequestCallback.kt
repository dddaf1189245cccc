package talnolor

import de.talnolor.model.Location

/**
 * Told of the course of a [LocationLoader]'s search: the locations found or the error, then that
 * loading finished; or only that it was cancelled.
 */
interface StationsRequestCallback {
    fun onStationsLoaded(list: List<Location>)

    fun onError(error: Throwable)

    fun onLoadingFinished()

    fun onCancel()
}
