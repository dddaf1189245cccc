/*
 * Runs an online location lookup for typed text and publishes the outcome through the provider's
 * errorMessage, locations and eventTrigger holders. SearchTask.search sets loading, clears the
 * error, builds a request and starts a LocationLoader, whose SearchCallback receives the start,
 * error, result and cancel notifications. Results are filtered to stations when the provider is
 * station-only, then posted together with an optional empty message and an event. Every post is
 * skipped once the task reports cancelled, so a cancelled search stops updating the shared
 * holders.
 */
package talnolor


import com.google.android.gms.tasks.Task
import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.request.location.HciLocationRepository
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.positioning.PositionInfo
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.livedata.postEvent

@Deprecated(
    message = ""
)
abstract class LocationSearchProvider(
    context: Context, val serverUrl: String, stationOnly: Boolean, val accessId: String
) : BaseLocationProvider(context, 1000, 1, stationOnly, false) {

    abstract inner class SearchTask(
        val index: Int
    ) : Task() {
        val mode: IconSource.Mode = IconSource.Mode.ONLINE
        /**
         * Holds the loader of the running search. It is null until search is called, and cancel
         * uses it to stop the loader's job.
         */
        var request: LocationLoader? = null
        val showEmptyMessage = true

        override fun search(input: String, position: PositionInfo?) {
            val owner = this@LocationSearchProvider
            setLoading(true)
            if (!isCancelled) {
                // Clears any previous error before the new lookup starts.
                owner.errorMessage.postValue(null)
            }
            // The typed text becomes a location of unknown type.
            val originalLocation = Location(input, LocationType.UNKNOWN)
            // Copy of the typed location, forced to a station when only stations are searched
            val location = Location(
                originalLocation.name, if (owner.getIsStationOnly()) LocationType.STATION else originalLocation.type,
                originalLocation.geoPoint, originalLocation.extId, originalLocation.provider, originalLocation.distance, originalLocation.remoteId, originalLocation.isToRefine, originalLocation.icon,
                originalLocation.productMask, originalLocation.accuracyInMeters, originalLocation.infoTexts, originalLocation.interAppUrl, originalLocation.websiteURL, originalLocation.dataGrids,
                originalLocation.connections, originalLocation.mainMast, originalLocation.isMapSelectable, originalLocation.tariff, originalLocation.extCont, originalLocation.description,
                originalLocation.contentStyle, originalLocation.mapDisplayMode, originalLocation.shortName, originalLocation.isFavorable, originalLocation.hasDetails, originalLocation.products,
                originalLocation.childLocations, originalLocation.floorInfo, originalLocation.serviceAreaQuery
            )
            location.setIosPayload(originalLocation.iosPayload)
            val point = if (position != null) position.point else null
            val accuracy = LocationUtils.getAccuracyInMeters(position)
            val loader = LocationMatchRequest(location, serverUrl, accessId, index, point, accuracy)
            val repository: HciLocationRepository = createHciLocationRepository(owner.context)
            val request = LocationLoader(repository, loader, null)
            this.request = request
            // The listener is attached before start so that every callback of this run reaches
            // SearchCallback.
            request.setListener(SearchCallback())
            request.start()
        }

        override fun cancel(): Boolean {
            // The base cancellation result is returned, and the loader job is also cancelled when
            // a search has run.
            val result = super.cancel()
            if (request != null) {
                request!!.job.cancel()
            }
            return result
        }

        /**
         * Loading is set to true on start and to false on error or cancel, while onResult leaves
         * the loading flag as it is.
         */
        inner class SearchCallback : LoaderCallback {
            override fun onStart() {
                setLoading(true)
            }

            override fun onError(error: TalnolorError) {
                val owner = this@LocationSearchProvider
                val errorMessage = ErrorMessageFormatter.formatErrorForOutput(
                    owner.context, error
                )
                // The error text is always formatted but is posted only if the task is still live.
                // Loading is cleared in either case.
                if (!isCancelled) {
                    owner.errorMessage.postValue(errorMessage)
                }
                setLoading(false)
            }

            override fun onResult(result: List<Location>) {
                val mode = mode
                val items = IconSourceList()
                // k counts only the kept items, so their positions stay contiguous. For example,
                // with station-only set and results [station, address, station], the two stations
                // get 0 and 1.
                var k = 0

                for (location in result) {
                    if (!getIsStationOnly() || location.type == LocationType.STATION) {
                        val item = IconSource(
                            location, this@SearchTask.mode, k++
                        )
                        items.add(item)
                    }
                }

                val owner = this@LocationSearchProvider
                // The error starts as null, so a non-empty result clears an earlier message when
                // it is posted below.
                var error: CharSequence? = null
                if (!isCancelled) {
                    owner.locations.postValue(items)
                }

                // This checks the unfiltered result, so a result whose entries were all filtered
                // out gets no empty message.
                if (showEmptyMessage && result.isEmpty()) {
                    error = owner.context.getString(R.string.haf_locationadapter_empty)
                }

                if (!isCancelled) {
                    owner.errorMessage.postValue(error)
                }

                // mode is fixed to ONLINE here, so the event fires whenever the task was not
                // cancelled.
                if (mode == IconSource.Mode.ONLINE && !isCancelled) {
                    postEvent(owner.eventTrigger)
                }
            }

            override fun onCancel() {
                setLoading(false)
            }
        }
    }
}
