package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.marker.MapMarker
import de.talnolor.model.BoundingBox
import de.talnolor.model.MatchingJourney
import de.talnolor.utils.getScaledBitmapOrNull
import de.talnolor.utils.scale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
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
    /** List of cached markers. */
    private val markers: MutableList<*> = mutableListOf<Any>()

    /** Cancelled together with the marker list when the markers are cleared. */
    private val journeyCache = PhaseRunner()

    /**
     * Refreshes the journey markers on the map.
     * Hides or shows markers based on visibility rules and followed train status.
     */
    suspend fun refreshMarkers() {
        // Without bounds no marker can be checked for visibility, so the whole pass is skipped.
        val mapbounds = currentJourneys ?: return;

        // Computed once, so every marker in this pass is positioned for the same instant.
        val timeOffsetMillis = System.currentTimeMillis();

        // One-element array shared across all journeys in the loop; it goes into getPositionAt and
        // its first element is then handed to LaneDatabaseWriter.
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

            // Only markers already on the map are moved.
            if (!mapComponent.hasJourneyMarker(it.value)) {
                return@forEach
            }

            // Map updates run on the main thread. This call suspends until the update finishes,
            // before the follow check.
            withContext(
                Dispatchers.Main,
                LaneDatabaseWriter(
                    triggeredIndex[0],
                    journey,
                    newPosition,
                    it.value,
                    this,
                    null
                )
            );

            // The camera follows only the followed train, and only while focus is active or the
            // follow mode is FOLLOW.
            if (!(isFollowed(it.key) && (followTrainHandler.isFocusActive() || followMode == FollowMode.FOLLOW))) {
                return@forEach
            }

            withContext(
                Dispatchers.Main,
                AnimateTrainJourneyStep(
                    this,
                    it.key,
                    null
                )
            );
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

    /** Provides drawable/icon data for journey markers. */
    public var drawableProvider: MarkerState? = null

    private val liveJourneyScope by lazy {
        LiveJourneyInitializer(this);
    }

    /** Registry of active journey markers. */
    private val markerMap = ConcurrentHashMap<String, MapMarker>();

    /**
     * Resets all current journey state.
     */
    fun clearMarkers() {
        journeyCache.cancel()

        markers.clear()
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
        withContext(
            Dispatchers.Main,
            LaunchContinuationHandler(
                marker,
                poi,
                null
            )
        );

        val oldHash = marker.journeyParams?.iconHash
        // Without a livemap product no icon can be built, and the old hash is kept.
        val livemap = marker.journeyParams?.livemapProduct ?: return

        val newHash = markerState.computeIconHash(livemap, poi);

        // A matching hash skips the rebuild. A missing old hash always forces one.
        if (oldHash != null && oldHash == newHash) {
            return
        }

        val result = markerState.getDrawableResultForProd(
            livemap,
            poi,
            displayFilter?.isLaneEnabled() == true
        );

        val size =
            context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_livemap_product_icon_size)

        // A resource id of 0 means none; the provided bitmap is scaled instead. Both paths may
        // yield null.
        val bitmap = if (result.resourceId != 0)
            context.getScaledBitmapOrNull(result.resourceId, size)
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
            withContext(
                Dispatchers.Main,
                ComposableAnchorGroup(
                    marker,
                    this,
                    poi,
                    bitmap,
                    null
                )
            )
        }

        // Save new hash.
        marker.journeyParams?.iconHash = newHash;
    }

    /**
     * Checks if the given train ID is the one currently being followed.
     */
    private fun isFollowed(id: String?) = (id != null && this.followedTrainId == id);

    /**
     * Runs the journey marker update for a given train ID on the main thread.
     */
    suspend fun loadJourneyMarker(
        marker: MapMarker,
        trainId: String,
    ) {
        // May be null; it is passed on unchecked.
        val journeyMarker = marker.journeyParams?.journey;

        withContext(
            Dispatchers.Main,
            JourneyMarkerCoroutine(
                this,
                journeyMarker,
                marker,
                trainId,
                null
            )
        );
    }
}
