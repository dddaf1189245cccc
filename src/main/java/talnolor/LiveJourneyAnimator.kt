package talnolor

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.marker.MapMarker
import de.talnolor.model.BoundingBox
import de.talnolor.model.MatchingJourney
import de.talnolor.utils.getScaledBitmapOrNull
import de.talnolor.utils.scale
import java.util.concurrent.ConcurrentHashMap
import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Manages live journey markers on the map, including updating their positions
 * based on the current time.
 *
 * @property context Context used for resources.
 * @property mapComponent The MapComponent to update markers on.
 * @property followTrainHandler Handles following a specific train.
 */
class LiveJourneyAnimator(
    private val context: Context,
    private val mapComponent: MapComponent,
    private val followTrainHandler: MapCameraController
) {
    /** Runs the animation: a marker refresh, then a pause, until it is cancelled. */
    private val journeyCache = PhaseRunner()

    /** Held while a list of live journeys is brought onto the map. */
    private val journeysLock = Mutex()

    /**
     * Follows the map screen's state while [owner] lives: the visible area, the live map
     * configuration and settings (which give the markers' icons), the live journeys to show and
     * the flyout (a train is followed while its flyout is open). While [owner] is started, the
     * markers move along their journeys, refreshed every [ANIMATION_INTERVAL_MILLIS].
     */
    fun bind(mapViewModel: MapViewModel, owner: LifecycleOwner) {
        mapViewModel.boundingBox.observe(owner) { currentJourneys = it }
        mapViewModel.configurationLiveData.observe(owner) { displayFilter = it?.liveMapConfiguration }
        mapViewModel.settingsStateHolder.observe(owner) { settings ->
            dropdownSelection = settings
            markerState = MarkerState(context, settings?.products.orEmpty())
        }
        mapViewModel.liveJourneys.observe(owner) { journeys ->
            // Lists are brought onto the map one after another, in the order they came.
            owner.lifecycleScope.launch { journeysLock.withLock { showJourneys(journeys) } }
        }
        mapViewModel.flyoutRequest.observe(owner) { request ->
            // Closing the train's flyout, or opening another one, ends following the train.
            if (request?.content !is FlyoutContent.Train) {
                followedTrainId = null
                followMode = FollowMode.NONE
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                journeyCache.start(
                    { refreshMarkers() },
                    { delay(ANIMATION_INTERVAL_MILLIS) },
                    this,
                    Dispatchers.Default
                )
            }
        }
    }

    /**
     * Follows the train of a tapped journey marker and shows its flyout. A journey without a
     * marker of this animator is ignored.
     */
    fun onJourneyClicked(mapViewModel: MapViewModel, geoEvent: JourneyGeoEvent) {
        val entry = markerMap.entries.firstOrNull { it.value.journeyParams?.journey == geoEvent.journey } ?: return
        val journeyParams = entry.value.journeyParams ?: return
        followedTrainId = entry.key
        followMode = FollowMode.FOLLOW
        mapViewModel.showFlyout(FlyoutContent.Train(journeyParams))
    }

    /**
     * Brings the markers in line with [journeys]: markers of journeys that are gone are taken off
     * the map, the others get the journey's new data, and journeys without a marker get one if
     * they belong to a live map product (and an icon can be drawn for them).
     */
    suspend fun showJourneys(journeys: List<MatchingJourney>) {
        // Without the live map settings no icon can be drawn, so nothing changes.
        val markerState = markerState ?: return
        val journeysByKey = journeys.associateBy { keyOf(it) }
        withContext(Dispatchers.Main) {
            (markerMap.keys - journeysByKey.keys).forEach { key ->
                markerMap.remove(key)?.let { mapComponent.removeMarker(it.journeyParams?.journey) }
            }
        }
        for ((key, journey) in journeysByKey) {
            val marker = markerMap[key]
            if (marker != null) {
                updateMarkerIcon(marker, journey, markerState)
                continue
            }
            val product = markerState.getProviderSettings(journey.journey) ?: continue
            val icon = markerState.getSmallBitmap(product, journey, true)
            if (icon.resId == 0 && icon.bitmap == null) continue
            val params = NearbyJourneyParams(
                journey, icon.resId, icon.bitmap, 0, null,
                markerState.computeIconHash(product, journey), product
            )
            withContext(Dispatchers.Main) {
                markerMap[key] = mapComponent.addMarker(params)
            }
        }
    }

    /** The key of a journey's marker: its handle, else its name. */
    private fun keyOf(journey: MatchingJourney): String =
        journey.journey.handle?.id ?: journey.journey.name

    /**
     * Refreshes the journey markers on the map.
     * Hides or shows markers based on visibility rules and followed train status.
     */
    suspend fun refreshMarkers() {
        // Without bounds no marker can be checked for visibility, so the whole pass is skipped.
        val mapbounds = currentJourneys ?: return;

        // Computed once, so every marker in this pass is positioned for the same instant.
        val timeOffsetMillis = System.currentTimeMillis();

        // One-element array shared across all journeys in the loop; getPositionAt writes the
        // journey's direction into it, which then turns the marker.
        val triggeredIndex = intArrayOf(0)

        // Iterating a ConcurrentHashMap does not throw if markers are added or removed meanwhile.
        markerMap.forEach {
            val journey = it.value.journeyParams?.journey

            // Markers without a journey cannot be positioned and are left as they are.
            if (journey == null) {
                return@forEach;
            }

            val livemapProduct = it.value.journeyParams?.livemapProduct

            val newPosition = journey.getPositionAt(
                timeOffsetMillis,
                triggeredIndex,
                true
            )

            // Hidden when the filters reject the badge, the position lies outside the bounds, or
            // the product is disabled. A null product never hides a marker.
            val shouldBeHidden =
                !SectorGeometry.shouldShowBadge(displayFilter, dropdownSelection, productFilter) ||
                        !mapbounds.contains(newPosition) ||
                        (livemapProduct != null && !livemapProduct.enabled);

            // The followed train is never hidden here. Other hidden markers are handed to
            // loadJourneyMarker and get no position or camera update.
            if (shouldBeHidden && !isFollowed(it.key)) {
                loadJourneyMarker(it.value, it.key);
                return@forEach
            }

            // Map updates run on the main thread. This call suspends until the update finishes,
            // before the follow check. Only markers already on the map are moved; the marker is
            // shown again and turned to the journey's direction.
            val moved = withContext(Dispatchers.Main) {
                if (!mapComponent.hasJourneyMarker(it.value)) {
                    return@withContext false
                }
                it.value.isVisible = true
                newPosition?.let { position -> it.value.position = position }
                it.value.rotation = triggeredIndex[0].toFloat()
                true
            }
            if (!moved) {
                return@forEach
            }

            // The camera follows only the followed train, and only while focus is active or the
            // follow mode is FOLLOW.
            if (!(isFollowed(it.key) && (followTrainHandler.isFocusActive() || followMode == FollowMode.FOLLOW))) {
                return@forEach
            }

            withContext(Dispatchers.Main) {
                zoomToJourney(it.key)
            }
        }
    }

    /**
     * Zooms the map camera toward the marker of one live journey. The marker may be missing or
     * lack journey parameters, and then the zoom target holds a null journey.
     */
    private fun zoomToJourney(journeyId: String) {
        val journey = markerMap[journeyId]?.journeyParams?.journey
        // Locks the controller and then each state, always in that order, so another holder of the
        // same locks cannot deadlock with this one.
        synchronized(followTrainHandler) {
            // Both the default and focus states receive the same target, so switching between
            // them keeps the zoom.
            val defaultState = followTrainHandler.defaultState
            synchronized(defaultState) {
                defaultState.applyZoom(true, MapCameraController.ZoomTarget(journey))
            }
            val focusState = followTrainHandler.focusState
            synchronized(focusState) {
                focusState.applyZoom(true, MapCameraController.ZoomTarget(journey))
            }
        }
    }

    public var nightMode: Boolean? = null

    /** Currently selected train filter. */
    public var dropdownSelection: SelectedItem? = null

    /** Current filtering options for live map. */
    public var displayFilter: LiveMapOptions? = null

    /** Bounds that the positions of visible journeys must lie in. */
    public var currentJourneys: BoundingBox? = null;

    /** Journey or connection filter used when deciding on marker visibility. */
    public var productFilter: FilterState? = null

    /** ID of the train currently followed. */
    public var followedTrainId: String? = null

    public var followMode: FollowMode? = null

    public var lastIconHash: Int? = null

    /** Provides drawable/icon data for journey markers; [bind] sets it from the live map settings. */
    public var markerState: MarkerState? = null

    /** Registry of active journey markers. */
    private val markerMap = ConcurrentHashMap<String, MapMarker>();

    /**
     * Resets all current journey state.
     */
    fun clearMarkers() {
        journeyCache.cancel()

        markerMap.values.forEach { mapComponent.removeMarker(it.journeyParams?.journey) }
        markerMap.clear()
    }

    /**
     * Updates marker icon if its state has changed.
     */
    suspend fun updateMarkerIcon(
        marker: MapMarker,
        poi: MatchingJourney?,
        markerState: MarkerState
    ) {
        // With no journey nothing changes, including the stored hash.
        if (poi == null) {
            return
        }

        // Runs before the hash check, so it happens on every call even when the icon is unchanged.
        // The marker's params move to the updated journey.
        withContext(Dispatchers.Main) {
            marker.journeyParams?.journey = poi
        }

        val oldHash = marker.journeyParams?.iconHash
        // Without a livemap product no icon can be built, and the old hash is kept.
        val livemap = marker.journeyParams?.livemapProduct ?: return

        val newHash = markerState.computeIconHash(livemap, poi);

        // A matching hash skips the rebuild. A missing old hash always forces one.
        if (oldHash != null && oldHash == newHash) {
            return
        }

        val result = markerState.getSmallBitmap(
            livemap,
            poi,
            true
        );

        val size =
            context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_livemap_product_icon_size)

        // A resource id of 0 means none; the provided bitmap is scaled instead. Both paths may
        // yield null.
        val bitmap = if (result.resId != 0)
            context.getScaledBitmapOrNull(result.resId, size)
        else
            result.bitmap?.scale(size)

        // The badge check only gates applying the bitmap. The hash below is saved either way, so a
        // suppressed icon is rebuilt only after its hash changes.
        if (SectorGeometry.shouldShowBadge(
                displayFilter,
                dropdownSelection,
                productFilter
            )
        ) {
            withContext(Dispatchers.Main) {
                bitmap?.let { marker.setIcon(it) }
            }
        }

        // Save new hash.
        marker.journeyParams?.iconHash = newHash;
    }

    /**
     * Checks if the given train ID is the one currently being followed.
     */
    private fun isFollowed(id: String?) = (id != null && this.followedTrainId == id);

    /**
     * Hides the marker of a journey that the visibility rules reject, on the main thread.
     */
    suspend fun loadJourneyMarker(
        marker: MapMarker,
        trainId: String,
    ) {
        // A hidden marker stays registered under its train id and is shown again once its journey
        // passes the visibility rules.
        withContext(Dispatchers.Main) {
            if (markerMap[trainId] === marker) {
                marker.isVisible = false
            }
        }
    }

    companion object {
        /** The pause between two marker refreshes. */
        const val ANIMATION_INTERVAL_MILLIS = 1000L
    }
}
