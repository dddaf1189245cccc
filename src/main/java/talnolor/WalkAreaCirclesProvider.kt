/*
 * Shows configured walk-area circles around the device's current position as map data, keeping
 * only those whose zoom range contains the current zoom. startObserving connects zoom changes,
 * map-state changes and position updates to updateVisibleCircles. updateVisibleCircles reads the
 * shared `position` and posts the matching circles into `walkCircleItems`, which getItems exposes
 * as a flow. transform turns one circle into two stacked stroked circles plus a label marker on
 * the circle's northern edge. The zoom observer is added in startObserving and removed in clear.
 */
package talnolor

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapCircle
import de.talnolor.maps.ShapeStyle
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.mapcore.R
import de.talnolor.model.GeoPoint
import de.talnolor.model.Location
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.currentPositionFlow
import de.talnolor.utils.createScaledLabeledBitmap
import de.talnolor.utils.getDrawableByName
import de.talnolor.utils.getResourceStringByName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class WalkAreaCirclesProvider(
    private val config: MapConfiguration,
    val zoomLevel: MutableLiveData<Float>,
    val mapState: LiveData<MobilityMapState?>
) : ListPagingSource<MapWalkCircle, MapData>() {

    /**
     * Written by the position collector in startObserving. While it is null, updateVisibleCircles
     * posts an empty list.
     */
    private var position: GeoPositioning? = null

    /**
     * Holds the circles currently in range. An empty list, not null, means nothing to show.
     */
    private val walkCircleItems = MutableLiveData<List<MapWalkCircle>>()

    /** The same observer is added and removed, so [clear] really stops the zoom updates. */
    private val visibleCirclesUpdater = Observer<Float> { updateVisibleCircles(it) }

    override fun isPagingEnabled(): Boolean = true

    override fun getItems(): Flow<List<MapWalkCircle>> = walkCircleItems.asFlow()

    /**
     * Only the zoom observer is removed here. The mapState observer and the position collector
     * stay tied to the lifecycle owner.
     */
    public override fun clear() {
        super.clear()
        zoomLevel.removeObserver(visibleCirclesUpdater)
    }

    /**
     * The result holds two circles plus one non-clickable label marker; [context] must be given.
     */
    override suspend fun transform(item: MapWalkCircle, context: Context?): MapData {
        // Throws NullPointerException when context is null.
        context!!
        val icon = config.walkCircles?.iconResName?.let { context.getDrawableByName(it) }
        val circle = item.circle
        val center = item.center

        val width = context.resources.getDimensionPixelSize(R.dimen.haf_map_circle_width).toFloat()
        // A missing string resource yields an empty label.
        val label = context.getResourceStringByName(circle.textResName, "") ?: ""

        // A meterRadius of 0 falls back to minuteRadius times 50. For example, minuteRadius 10
        // gives a radius of 500.
        val radius = if (circle.meterRadius == 0f) circle.minuteRadius * 50f else circle.meterRadius

        val maxLabelWidth =
            context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_walk_circle_max_width)
        val labelPaint = TextPaint().apply {
            color = context.getColor(R.color.haf_text_marker_label)
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
            setShadowLayer(
                context.resources.getDimension(R.dimen.haf_text_stroke),
                0f,
                0f,
                context.getColor(R.color.haf_text_neutral)
            )
            textSize = context.resources.getDimension(R.dimen.haf_t6_fixed)
        }
        val labelMargin = context.resources.getDimension(R.dimen.haf_map_marker_label_margin)
        // Renders the optional icon with the label text beneath it, constrained to maxLabelWidth,
        // into one marker bitmap.
        val markerBitmap = createScaledLabeledBitmap(
            icon,
            label,
            maxLabelWidth,
            labelPaint,
            labelMargin,
            0.5f
        )

        // The solid background stroke at zIndex 0 lies under the dashed foreground stroke at
        // zIndex 1. Both share the same center, radius and width, so together they draw as a
        // dashed line over a solid one.
        val backgroundCircle = MapCircle(
            center = center,
            radius = radius,
            colorBg = context.getColor(R.color.haf_map_circle_stroke_bg),
            width = width,
            style = ShapeStyle.SOLID_STROKED,
            zIndex = 0
        )
        val foregroundCircle = MapCircle(
            center = center,
            radius = radius,
            colorBg = context.getColor(R.color.haf_map_circle_stroke),
            width = width,
            style = ShapeStyle.DASHED_STROKED,
            zIndex = 1
        )
        // The label marker sits on the northern edge of the circle (radius converted to E6 degrees of latitude)
        val locations = listOf(
            LocationParams(
                location = Location(
                    "$label $radius",
                    geoPoint = GeoPoint(
                        center.getLatitudeE6() + (1000000 * radius / 6378137 * 57.29577951308232).roundToInt(),
                        center.getLongitudeE6()
                    )
                ),
                type = LocationParamsType.LABELED,
                bitmap = markerBitmap,
                clickable = false
            ).apply { title = "" }
        ).filter { it.location.geoPoint != null }

        // Because the marker is offset northwards by radius / 6378137 radians, a radius of 500
        // moves it by about 4492 E6 units of latitude above the center.
        return MapData(listOf(backgroundCircle, foregroundCircle), locations)
    }

    override fun startObserving(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        markerConsumer: (Set<MapData>) -> Any?,
        markerConsumersClearer: (Set<MapData>) -> Any?
    ) {
        super.startObserving(context, lifecycleOwner, markerConsumer, markerConsumersClearer)

        // Passing the stored observer instance lets clear remove exactly this registration.
        zoomLevel.observe(lifecycleOwner, visibleCirclesUpdater)
        // Passing null makes updateVisibleCircles fall back to the current zoomLevel value.
        mapState.observe(lifecycleOwner) { updateVisibleCircles(null) }
        lifecycleOwner.lifecycleScope.launch {
            // Position collection is suspended below STARTED and restarted when the owner is
            // started again.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                currentPositionFlow(context).collect {
                    position = it
                    // A new position only refreshes the circles once a zoom level is known. Until
                    // then the stored position is used by the next zoom or map-state update.
                    zoomLevel.value?.let { zoom -> updateVisibleCircles(zoom) }
                }
            }
        }
    }

    fun updateVisibleCircles(zoom: Float?) {
        // postValue delivers the list asynchronously, so callers from background coroutines and
        // from observers are both served. The list is empty when walk circles are disabled, the
        // map state is null, no circles are configured or no position is known.
        walkCircleItems.postValue((if (mapState.value?.walkCirclesEnabled == true) {
            val walkCircles = config.walkCircles
            val center = position?.point
            if (walkCircles != null && center != null) {
                // With no zoom passed and no zoomLevel value, 21 is used.
                val actualZoom = zoom ?: zoomLevel.value ?: 21f
                // Both bounds are inclusive. For example, a circle with minZoomLevel 12 and
                // maxZoomLevel 16 is kept at zoom 12, 14 or 16, but dropped at 16.5.
                walkCircles.circles.filter { it.maxZoomLevel >= actualZoom && it.minZoomLevel <= actualZoom }.map { MapWalkCircle(it, center) }
            } else null
        } else null) ?: emptyList())
    }
}
