package talnolor

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Searches the locations around a point (or, built with a [LocationMatchRequest], the locations
 * that match it) on the location repository and tells its listener the result on the main thread.
 * Cancelling [job] stops the search; the listener is then told of the cancel only.
 */
class LocationLoader private constructor(
    context: Context,
    private val requestParams: LocationGeoPosRequestParams?,
    private val matchRequest: LocationMatchRequest?,
) {
    constructor(context: Context, requestParams: LocationGeoPosRequestParams) : this(context, requestParams, null)

    constructor(context: Context, matchRequest: LocationMatchRequest) : this(context, null, matchRequest)

    private val repository = LocationRepositoryProvider.getRepository(context)
    private var listener: StationsRequestCallback? = null

    val job = Job()

    fun setListener(listener: StationsRequestCallback?) {
        this.listener = listener
    }

    fun load() {
        CoroutineScope(Dispatchers.Main + job).launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    if (matchRequest != null) {
                        repository.locationMatchSearch(matchRequest)
                    } else {
                        repository.locationGeoPosSearch(requestParams!!)
                    }
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    listener?.onError(error)
                } else {
                    listener?.onStationsLoaded(result.getOrNull().orEmpty())
                }
                listener?.onLoadingFinished()
            } catch (e: CancellationException) {
                listener?.onCancel()
                throw e
            }
        }
    }
}
