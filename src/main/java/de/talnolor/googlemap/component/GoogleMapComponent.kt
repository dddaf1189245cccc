/*
 * Hosts a Google map in a fragment and implements MapComponent on top of it. Markers, lines,
 * circles, tile layers, GeoJSON geometries and camera moves can be requested whether or not the
 * map exists yet. Markers and shapes requested before the map is ready wait in the delayed maps,
 * and setUpMap moves them into the matching added maps; layer and zoom changes are queued on
 * googleMapRunner and run once setUpMapReady hands it the map. Camera moves go through moveCamera,
 * which cancels any running MoveCameraTask and keeps an event in pendingCameraEvent until the view
 * has a size. User actions and camera changes are reported to the MapComponentViewModel that is
 * shared with the parent fragment.
 */
package de.talnolor.googlemap.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.collections.GroundOverlayManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle
import com.google.maps.android.data.geojson.GeoJsonPointStyle
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.request.CancelableTask
import de.talnolor.googlemap.R
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapCircle
import de.talnolor.maps.MapLine
import de.talnolor.maps.MapShape
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.TileUrlProvider
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.MapComponentViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.maps.data.PositionIcon
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.maps.events.MarkerDragEvent
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.utils.isLocationInJourneyOrConnection
import de.talnolor.model.GeoPoint
import de.talnolor.model.BoundingBox
import de.talnolor.model.MatchingJourney
import de.talnolor.model.Location
import de.talnolor.model.MapGeometry
import de.talnolor.model.SvgStyleAttributes
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.isPointInRect
import de.talnolor.utils.getBitmapOrNull
import de.talnolor.utils.getScaledBitmapOrNull
import de.talnolor.utils.scale
import de.talnolor.utils.toBitmap
import de.talnolor.utils.MemoryLeakFragmentCounter
import talnolor.AnimatedMoveCallback
import talnolor.BitmapMyLocationHelper
import talnolor.CameraChangeEvent
import talnolor.CameraMoveListener
import talnolor.CircleMapObject
import talnolor.CircleShapeBuilder
import talnolor.DrawableLoader
import talnolor.GoogleMapLine
import talnolor.GoogleMapObject
import talnolor.GoogleMapRunner
import talnolor.InstantMoveCallback
import talnolor.LiveMapMarker
import talnolor.LocationMapMarker
import talnolor.MapMoveCallback
import talnolor.MapObjectComponent
import talnolor.MapProjection
import talnolor.MapReadyRunnable
import talnolor.MoveCompletionCallback
import talnolor.MoveFinishedCallback
import talnolor.MyLocationHelper
import talnolor.PolylineMapObject
import talnolor.ShapeStylePatterns
import talnolor.TileProjection
import talnolor.ZIndexTranslator
import talnolor.ZoomCameraEvent
import talnolor.applyGeoJsonStyle
import java.lang.ref.WeakReference
import java.util.LinkedList
import kotlin.math.abs
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONException
import org.json.JSONObject

class GoogleMapComponent : SupportMapFragment(), MapComponent {

    /**
     * Changed only through setGoogleMap, when the map becomes ready or the view is destroyed.
     * While it is null, adds are parked in the delayed maps and the getters return defaults.
     */
    private var map: GoogleMap? = null
    /**
     * Created in setUpMap. Until then updateLayer does nothing, and updateLayerInternal relies on
     * it being non-null.
     */
    private var mapLoadedClearCacheListener: ClearCacheOnLoadListener? = null

    /**
     * Kept so that setUpMap can apply a mode chosen before the map existed.
     */
    private var mapMode: MapMode? = null
    /**
     * Padding is stored even without a map. setUpMap applies it, and getProjection subtracts it
     * from the view size.
     */
    private var paddingTop = 0
    private var paddingLeft = 0
    private var paddingBottom = 0
    private var paddingRight = 0

    /**
     * Limits the camera target through setMaxBoundingBoxInternal. When initialBoundingBox is set,
     * it is the box the camera returns to instead.
     */
    private var maxBoundingBox: BoundingBox? = null
    private var initialBoundingBox: BoundingBox? = null

    /**
     * Separate translators serve lines and GeoJSON geometries. removeShapeFromMap frees used
     * z-indices only in zIndexTranslator.
     */
    private val zIndexTranslator = ZIndexTranslator(1000f)
    private val geometriesZIndexTranslator = ZIndexTranslator(500f)

    /**
     * Read from the fragment arguments in onCreate, then applied to uiSettings either in setUpMap
     * or immediately by the setters.
     */
    private var isTiltGestureEnabled = true
    private var isRotationGestureEnabled = true

    /**
     * When true, a touch of value 1 in onTouchEvent cancels the running camera move.
     * isCurrentlyTouched then makes moveCamera ignore requests until notifyCameraChange resets it.
     */
    private var blockingCameraInteraction = true
    private var isCurrentlyTouched = false

    /**
     * At most one task is current, because moveCamera cancels it before starting another.
     * pendingCameraEvent holds the move to replay once the map or the view size is available.
     */
    private var currentMoveTask: MoveCameraTask? = null
    private var pendingCameraEvent: ZoomCameraEvent? = null

    /**
     * Both are set in onAttach, and the !! unwraps of locationPermissionChecker rely on that
     * having happened.
     */
    private var locationPermissionChecker: LocationPermissionChecker? = null
    private var locationService: LocationService? = null
    private var isMyLocationEnabled = true

    /**
     * Replaced by a fresh runner in onDestroyView, so work posted after the view is recreated
     * waits for the next ready map.
     */
    private var googleMapRunner = GoogleMapRunner()
    /**
     * Each added/delayed pair holds objects by key. Delayed entries were created while the map was
     * null, and setUpMap moves them to the added map. The add methods check both maps so that no
     * object is created twice. Location keys come from buildLocationID and journey keys from
     * journeyMarkerId.
     */
    private val addedMarkerMapLocations: MutableMap<String, LocationMapMarker> = HashMap()
    private val delayedMarkerMapLocations: MutableMap<String, LocationMapMarker> = HashMap()
    private val addedMarkerMapJourneys: MutableMap<String, LiveMapMarker> = HashMap()
    private val delayedMarkerMapJourneys: MutableMap<String, LiveMapMarker> = HashMap()
    private val addedMapObjects: MutableMap<MapShape, GoogleMapObject> = HashMap()
    private val delayedMapObjects: MutableMap<MapShape, GoogleMapObject> = HashMap()
    /**
     * Records what each MapData contributed so that removeMapData can undo it. addedMapDataLines
     * gets an entry only when the data had shapes.
     */
    private val addedMapDataLocations: MutableMap<MapData, List<LocationParams>> = HashMap()
    private val addedMapDataLines: MutableMap<MapData, List<MapShape>> = HashMap()
    /**
     * Tile overlays keyed by provider; removeLayer and clear remove entries from both maps.
     */
    private val delayedTileOverlayMap: MutableMap<TileUrlProvider, TileOverlayOptions> = HashMap()
    private val addedTileOverlayMap: MutableMap<TileUrlProvider, TileOverlay> = HashMap()
    /**
     * GeoJSON layers keyed by geometry. Only addMapGeometry fills this map, and it needs a ready
     * map.
     */
    private val addedGeometries: MutableMap<MapGeometry, GeoJsonLayer> = HashMap()
    /**
     * Camera tasks are posted to this main-looper handler, so a move requested during setup runs
     * after the current message has finished.
     */
    private val zoomHandler = Handler(Looper.getMainLooper())
    /**
     * Replaced by setAlternateMyLocationIcon. Whichever instance is current is the one added as a
     * lifecycle observer.
     */
    private var myLocationHelper: MyLocationHelper = MyLocationHelper()
    private val layoutListener = LayoutListener()
    private lateinit var viewModel: MapComponentViewModel

    /**
     * Created in setUpMap and passed to every GeoJsonLayer. addMapGeometry throws while
     * markerManager is still null.
     */
    private var markerManager: MarkerManager? = null
    private var polygonManager: PolygonManager? = null
    private var polylineManager: PolylineManager? = null

    init {
        // Each instance is handed to MemoryLeakFragmentCounter as soon as it is constructed.
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    override fun setBlockingCameraInteraction(blockingCameraInteraction: Boolean) {
        this.blockingCameraInteraction = blockingCameraInteraction
    }

    override fun isBlockingCameraInteraction() = blockingCameraInteraction

    /**
     * The permission checker and location service are taken from the context here so that onResume
     * and setUpMap can use them. MapsInitializer is initialized before any map work.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        locationPermissionChecker = LocationPermissionChecker(context)
        locationService = LocationServiceFactory.getLocationService(context)
        MapsInitializer.initialize(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model comes from the parent fragment's store, so this component and its parent
        // share one MapComponentViewModel. requireParentFragment throws if the fragment is not
        // nested.
        val parentFragment = requireParentFragment()
        val viewModelStore = parentFragment.viewModelStore
        val viewModelFactory = parentFragment.defaultViewModelProviderFactory
        val defaultCreationExtras = parentFragment.defaultViewModelCreationExtras

        val viewModelProvider = ViewModelProvider(viewModelStore, viewModelFactory, defaultCreationExtras)
        viewModel = viewModelProvider[MapComponentViewModel::class.java]
        // requireArguments throws when no arguments were set, and both flags come from the bundle
        // that configure writes.
        isTiltGestureEnabled = requireArguments().getBoolean(ARGUMENT_TILT_ENABLED)
        isRotationGestureEnabled = requireArguments().getBoolean(ARGUMENT_ROTATION_ENABLED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The map arrives later in MapReadyCallback. Until then, every add goes to the delayed
        // maps or to the runner.
        getMapAsync(MapReadyCallback())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val view = this.view
        // Detaches the view from whatever parent still holds it.
        if (view != null && view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        // The old runner loses its map and is marked DESTROYED before being replaced.
        // setGoogleMap(null) then makes getGoogleMap return null, so later adds are parked in the
        // delayed maps.
        googleMapRunner.map = null
        googleMapRunner.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        googleMapRunner = GoogleMapRunner()
        setGoogleMap(null)
    }

    override fun onDestroy() {
        // Bookkeeping and map objects are cleared before the fragment itself is destroyed.
        clear()
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        // My-location is switched on only when coarse location is granted and isMyLocationEnabled
        // is set. Both conditions are checked again on each resume.
        map?.setMyLocationEnabled(locationPermissionChecker!!.isCoarseLocationGranted && isMyLocationEnabled)
    }

    /**
     * Stores the flags as fragment arguments, which onCreate reads, so this must run before the
     * fragment is created. Assigning arguments after the fragment's state has been saved throws.
     */
    override fun configure(configuration: MapConfiguration) {
        val bundle = Bundle()
        bundle.putBoolean(ARGUMENT_ROTATION_ENABLED, configuration.isRotationEnabled)
        bundle.putBoolean(ARGUMENT_TILT_ENABLED, configuration.isTiltEnabled)
        arguments = bundle
    }

    override fun addMarker(params: LocationParams): MapMarker {
        // The key is built from the location, so two params for the same location share one
        // marker. A later call only raises the marker's hit count and queues its params.
        val id: String = buildLocationID(params.location)

        if (addedMarkerMapLocations.containsKey(id)) {
            val marker = addedMarkerMapLocations[id]!!
            marker.addHitCount()
            addMoreLocationParams(params, marker)
            return marker
        }

        if (delayedMarkerMapLocations.containsKey(id)) {
            val marker = delayedMarkerMapLocations[id]!!
            marker.addHitCount()
            addMoreLocationParams(params, marker)
            return marker
        }

        // An explicit bitmap wins as the icon, otherwise a non-zero resource id is used. With
        // neither, no icon is set here.
        val marker = LocationMapMarker(null, this, params.location.geoPoint, params.title).apply {
            currentParams = params
            setZIndex(params.zIndex)
            val bitmap = params.bitmap
            when {
                bitmap != null -> setIcon(bitmap)
                params.resource != 0 -> setIcon(params.resource)
            }
            setAnchor(params.anchor.x, params.anchor.y)
            setFlat(false)
        }

        // Without a map, the marker is parked in delayedMarkerMapLocations without being flagged
        // retained, and setUpMap adds it later. With a map, it is added right away and marked
        // retained, which keeps it through removals that do not come from map data.
        val map = getGoogleMap()
        if (map == null) {
            delayedMarkerMapLocations[id] = marker
            return marker
        } else {
            marker.addToMap(map)
            marker.retained = true
        }
        addedMarkerMapLocations[id] = marker
        return marker
    }

    override fun addMarker(params: NearbyJourneyParams): MapMarker {
        // Unlike a location marker, an existing journey marker is returned as it is, with no hit
        // count and no merging of params.
        val id = journeyMarkerId(params.journey)

        if (addedMarkerMapJourneys.containsKey(id)) {
            return addedMarkerMapJourneys[id]!!
        }

        if (delayedMarkerMapJourneys.containsKey(id)) {
            return delayedMarkerMapJourneys[id]!!
        }


        // The product icon is scaled to this dimension whether it came as a bitmap or as a
        // resource.
        val scaledIconSize = resources.getDimensionPixelSize(R.dimen.haf_map_marker_livemap_product_icon_size)

        val productIcon: Bitmap? =
                if (params.bitmap != null) {
                    params.bitmap.scale(scaledIconSize)
                } else if (params.resource != 0) {
                    requireContext().getScaledBitmapOrNull(params.resource, scaledIconSize)
                } else {
                    null
                }

        // A journey marker cannot be built without a product icon, so a missing or unloadable one
        // throws IllegalArgumentException.
        if (productIcon == null) {
            throw IllegalArgumentException("NearbyJourneyParams must define an icon")
        }

        // The direction arrow is optional: the bitmap comes first, then a non-zero resource, and
        // otherwise null.
        val directionArrow =
                if (params.bitmapArrow != null) {
                    params.bitmapArrow
                } else if (params.resourceArrow != 0) {
                    getBitmapOrNull(requireContext(), params.resourceArrow)
                } else {
                    null
                }

        // The anchor is centered and the marker is flat, so it lies on the map surface.
        val marker = LiveMapMarker(params, productIcon, directionArrow, this).apply {
            setAnchor(0.5f, 0.5f)
            setFlat(true)
        }

        // Without a map the marker is parked in delayedMarkerMapJourneys, and setUpMap adds it
        // later.
        val map = getGoogleMap()
        if (map == null) {
            delayedMarkerMapJourneys[id] = marker
            return marker
        } else {
            marker.addToMap(map)
        }
        addedMarkerMapJourneys[id] = marker
        return marker
    }

    /**
     * Params are queued on the marker under the marker's own lock, and the icon is updated only
     * while the hit count is positive. Any exception is swallowed, for example requireContext
     * failing when the fragment is detached, so the marker keeps its current state.
     */
    private fun addMoreLocationParams(params: LocationParams?, marker: LocationMapMarker) {
        if (params != null) {
            try {
                val markerImpl = marker
                val context = requireContext()
                synchronized(markerImpl) {
                    // The list is created on the first extra params.
                    if (markerImpl.pendingParams == null) {
                        markerImpl.pendingParams = LinkedList()
                    }
                    markerImpl.pendingParams.add(params)
                    if (markerImpl.hitCount > 0) {
                        markerImpl.updateIcon(context)
                    }
                }
            } catch (_: Exception) {
            }
        }

    }

    override fun removeMarker(location: Location?) {
        // Null is ignored. Removal uses the shared path with fromMapData false, so a retained
        // marker stays on the map.
        location ?: return
        removeMarker(location, false, null)
    }

    override fun removeMarker(journey: MatchingJourney?) {
        journey ?: return
        // The marker is removed from both maps. Its removeMarkers is called, and its main and
        // second Google markers are taken off the map.
        val id = journeyMarkerId(journey)
        if (delayedMarkerMapJourneys.containsKey(id)) {
            val marker = delayedMarkerMapJourneys[id]
            marker?.apply {
                removeMarkers()
                this.marker?.remove()
                marker2?.remove()
            }
            delayedMarkerMapJourneys.remove(id)
        }
        if (addedMarkerMapJourneys.containsKey(id)) {
            val marker = addedMarkerMapJourneys[id]
            marker?.apply {
                removeMarkers()
                this.marker?.remove()
                marker2?.remove()
            }
            addedMarkerMapJourneys.remove(id)
        }
    }

    /**
     * A delayed marker is always dropped from the delayed map after its hit count is lowered. An
     * added marker leaves the map only when it is not pinned, not retained and hitCount <= 0. For
     * example, a marker added while the map was ready is retained, so removeMarker(location) alone
     * leaves it in place. removeMapData passes fromMapData true, which clears retained and lets
     * the marker go once the count reaches 0.
     */
    private fun removeMarker(location: Location, fromMapData: Boolean, params: LocationParams?) {
        val id = buildLocationID(location)
        if (delayedMarkerMapLocations.containsKey(id)) {
            val marker = delayedMarkerMapLocations[id]
            if (marker != null) {
                if (fromMapData) {
                    marker.retained = false
                }
                marker.removeHitCount()
                removeMoreLocationParams(params, marker)
                marker.marker?.remove()
            }
            delayedMarkerMapLocations.remove(id)
        }
        if (addedMarkerMapLocations.containsKey(id)) {
            val marker = addedMarkerMapLocations[id]
            if (marker != null) {
                if (fromMapData) {
                    marker.retained = false
                }
                marker.removeHitCount()
                removeMoreLocationParams(params, marker)

                if (!marker.pinned && !marker.retained && marker.hitCount <= 0) {
                    marker.marker?.remove()
                    addedMarkerMapLocations.remove(id)
                }
            }
        }
    }

    /**
     * Exceptions are swallowed here as in addMoreLocationParams, for example when no context is
     * available.
     */
    private fun removeMoreLocationParams(params: LocationParams?, marker: LocationMapMarker) {
        if (params != null) {
            try {
                marker.removeParams(requireContext(), params)
            } catch (_: Exception) {
            }
        }
    }

    override fun addShape(shape: MapShape) {
        // A shape already present in either map is ignored, so the first add wins.
        if (addedMapObjects[shape] != null || delayedMapObjects[shape] != null) {
            return
        }
        // Only MapLine and MapCircle are drawn; any other MapShape is ignored without error.
        if (shape is MapLine) {
            addLine(shape)
        }
        if (shape is MapCircle) {
            addCircle(shape)
        }
    }

    override fun removeShape(shape: MapShape) {
        // Both maps are checked, so removal works whether or not the shape ever reached the map.
        removeShapeFromMap(shape, delayedMapObjects)
        removeShapeFromMap(shape, addedMapObjects)
    }

    override fun addMapData(data: MapData) {
        // The location list is copied so that removeMapData undoes exactly what was added here.
        // Every marker is flagged as map data. The copy is stored even when it is empty, so
        // hasMapData is true for such data.
        LinkedList(data.locations).also {
            it.forEach { locationParam -> addMarker(locationParam).setInMapData(true) }
            addedMapDataLocations[data] = it
        }
        // Shapes are recorded only when there are some. The MapLine count that
        // LocationMarkerManager reads from this map then falls back to 0.
        LinkedList(data.mapShapes).also {
            it.forEach { shape: MapShape -> addShape(shape) }
            if (it.isNotEmpty()) {
                addedMapDataLines[data] = it
            }
        }
    }

    override fun removeMapData(data: MapData) {
        // fromMapData true clears each marker's retained flag, and the params are passed along so
        // they are removed from the marker too.
        addedMapDataLocations[data]?.also { locations ->
            locations.forEach { locationParams -> removeMarker(locationParams.location, true, locationParams) }
            addedMapDataLocations.remove(data)
        }
        addedMapDataLines[data]?.also { lines ->
            lines.forEach { line -> removeShape(line) }
            addedMapDataLines.remove(data)
        }
    }

    override fun hasJourneyMarker(marker: MapMarker): Boolean {
        return addedMarkerMapJourneys.containsValue(marker) ||
                delayedMarkerMapJourneys.containsValue(marker)
    }

    override fun hasMapData(data: MapData): Boolean {
        return addedMapDataLines.containsKey(data) || addedMapDataLocations.containsKey(data)
    }

    override fun addLayer(provider: TileUrlProvider) {
        // The provider is wrapped so that Google Maps asks it for every tile URL. Its tile width
        // and height are passed as given.
        val urlTileProvider = DelegatingUrlTileProvider(
                provider.tileWidth,
                provider.tileHeight,
                provider
        )
        val options = TileOverlayOptions().apply {
            tileProvider(urlTileProvider)
            zIndex(provider.getZIndex())
            try {
                // Alpha is turned into transparency as 1 - alpha, so alpha 0.75 gives 0.25. A
                // value outside 0..1 makes transparency throw IllegalArgumentException, and the
                // overlay then falls back to 0, which is fully opaque.
                transparency(1.0f - provider.getAlpha())
            } catch (iae: IllegalArgumentException) {
                transparency(0.0f)
            }
        }
        // The overlay is added through googleMapRunner, so it happens once the map is ready.
        googleMapRunner.post { map -> addLayerInternal(provider, options, map) }
    }

    override fun updateLayer(provider: TileUrlProvider) {
        val tileOverlay = addedTileOverlayMap[provider]
        // Nothing happens until the overlay has been added and setUpMap has created the load
        // listener.
        if (tileOverlay != null && mapLoadedClearCacheListener != null) {
            googleMapRunner.post { map -> updateLayerInternal(tileOverlay, map) }
        }
    }

    override fun removeLayer(provider: TileUrlProvider) {
        // The bookkeeping entries are removed, the overlay removal is posted to the runner, and
        // the provider is disabled, even when it was never added.
        delayedTileOverlayMap.remove(provider)
        if (addedTileOverlayMap.containsKey(provider)) {
            addedTileOverlayMap[provider]?.also { tileOverlay ->
                googleMapRunner.post { tileOverlay.remove() }
            }
            addedTileOverlayMap.remove(provider)
        }
        provider.setEnabled(false)
    }

    @Throws(JSONException::class)
    override fun addMapGeometry(geometry: MapGeometry) {
        // Unlike the other add methods, geometries are not parked. Calling this before setUpMap
        // has run throws IllegalStateException.
        if (map == null || markerManager == null) {
            throw IllegalStateException("Map is not ready yet!")
        }

        if (addedGeometries.containsKey(geometry)) {
            return
        }

        val map = this.map
        // The geometry's GeoJSON is serialized with kotlinx serialization and parsed again as
        // org.json, which GeoJsonLayer takes. Invalid JSON surfaces as the declared JSONException.
        val geoJson = JSONObject(Json.encodeToString(geometry.geoJson))
        val layer = GeoJsonLayer(map, geoJson, markerManager, polygonManager, polylineManager, GroundOverlayManager(map!!))
        addedGeometries[geometry] = layer

        // Geometry-wide defaults are applied first. Each feature then gets its own style from its
        // properties below.
        applyGeoJsonStyle(
            geometry,
            geometriesZIndexTranslator,
            requireContext(),
            layer.defaultPolygonStyle,
            layer.defaultLineStringStyle,
            layer.defaultPointStyle
        )
        for (feature in layer.features) {
            // Each feature is styled with its own properties
            val properties = buildJsonObject {
                for (key in feature.propertyKeys) {
                    put(key, feature.getProperty(key))
                }
            }
            val featureStyle = SvgStyleAttributes(properties, geometry.iconResName)
            // Missing styles are created and attached before styling, so pointStyle is non-null
            // when the title and anchor are set below.
            val polygonStyle = feature.polygonStyle ?: GeoJsonPolygonStyle().also { feature.polygonStyle = it }
            val lineStringStyle = feature.lineStringStyle ?: GeoJsonLineStringStyle().also { feature.lineStringStyle = it }
            val pointStyle = feature.pointStyle ?: GeoJsonPointStyle().also { feature.pointStyle = it }
            applyGeoJsonStyle(
                featureStyle,
                geometriesZIndexTranslator,
                requireContext(),
                polygonStyle,
                lineStringStyle,
                pointStyle
            )
            // Every point gets the geometry's title and a centered anchor.
            feature.pointStyle.setTitle(geometry.title)
            feature.pointStyle.setAnchor(0.5f, 0.5f)
        }
        // Features are styled before addLayerToMap, so they appear with their final styles. Clicks
        // on features are routed to handleGeoFeatureClick.
        layer.addLayerToMap()
        layer.setOnFeatureClickListener { feature -> handleGeoFeatureClick(feature) }
    }

    override fun removeMapGeometry(geometry: MapGeometry) {
        // An unknown geometry is ignored through the null-safe call.
        addedGeometries.remove(geometry)?.removeLayerFromMap()
    }

    override fun resetViewport() {
        // Keeps the current center and zoom and animates bearing and tilt back to 0. Without a
        // map, nothing happens.
        val googleMap = getGoogleMap() ?: return
        val cameraPosition = googleMap.cameraPosition
        val center = arrayOf(GeoPoint(cameraPosition.target.latitude, cameraPosition.target.longitude))
        val natural = ZoomPositionBuilder()
                .setBoundsValue(*center)
                .setZoomValue(cameraPosition.zoom)
                .setBearingValue(0f)
                .setTiltValue(0f)
                .setIsAnimated(true)
        moveCamera(ZoomCameraEvent(natural))
    }

    override fun toPixels(point: GeoPoint, dst: Point?): Point? {
        val googleMap = getGoogleMap() ?: return null
        val projection = googleMap.projection
        val coordinates = LatLng(point.getLatitude(), point.getLongitude())
        val googlePoint = projection.toScreenLocation(coordinates)
        // When dst is given, dst[x] = y calls Point.set(x, y), so the caller's object is filled
        // and returned. Otherwise the projection's own Point is returned.
        return if (dst != null) {
            dst[googlePoint.x] = googlePoint.y
            dst
        } else {
            googlePoint
        }
    }

    override fun fromPixels(x: Float, y: Float): GeoPoint? {
        val googleMap = getGoogleMap() ?: return null
        val projection = googleMap.projection
        // Pixel coordinates are truncated toward zero, so (10.9, 20.2) becomes Point(10, 20).
        val coordinates = projection.fromScreenLocation(Point(x.toInt(), y.toInt()))
        return GeoPoint(coordinates.latitude, coordinates.longitude)
    }

    override fun getAddedLocations(): List<Location> {
        // Only locations that came from MapData are listed, and LABELED ones are skipped. A
        // location that appears in several MapData is listed once per data.
        val location: MutableList<Location> = ArrayList()
        for (params in addedMapDataLocations.keys) {
            for (locationParams in params.locations) {
                if (locationParams.type == LocationParamsType.LABELED) {
                    continue
                }
                location.add(locationParams.location)
            }
        }
        return location
    }

    override fun getMaxBoundingBox() = maxBoundingBox

    override fun getCenter(): GeoPoint? {
        val googleMap = getGoogleMap()
        return if (googleMap != null) {
            val projectionPosition = googleMap.cameraPosition.target
            GeoPoint(projectionPosition.latitude, projectionPosition.longitude)
        } else {
            null
        }
    }

    /**
     * Bearing, tilt and zoom read 0 when there is no map, so a value of 0 does not show whether
     * the map is ready.
     */
    val bearing: Float
        get() {
            val googleMap = getGoogleMap()
            return googleMap?.cameraPosition?.bearing ?: 0f
        }
    val tilt: Float
        get() {
            val googleMap = getGoogleMap()
            return googleMap?.cameraPosition?.tilt ?: 0f
        }

    override fun getZoomLevel(): Float {
        val googleMap = getGoogleMap()
        return googleMap?.cameraPosition?.zoom ?: 0f
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // The values are stored first, so setUpMap and getProjection use them even when no map
        // exists yet.
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
        val googleMap = getGoogleMap() ?: return
        googleMap.setPadding(left, top, right, bottom)
    }

    override fun setInitialBoundingBox(initialBoundingBox: BoundingBox?) {
        // Read only when setMaxBoundingBoxInternal has to move the camera back inside the max box.
        this.initialBoundingBox = initialBoundingBox
    }

    override fun setMaxBoundingBox(maxBoundingBox: BoundingBox?) {
        // The box is stored at once, so getMaxBoundingBox returns it before the map has applied
        // it.
        this.maxBoundingBox = maxBoundingBox
        googleMapRunner.post { map -> setMaxBoundingBoxInternal(map) }
    }

    override fun setMinZoomLevel(f: Float) {
        // The value is applied through the runner once a map exists.
        googleMapRunner.post { map -> setMinZoomLevelInternal(f, map) }
    }

    override fun setMaxZoomLevel(f: Float) {
        googleMapRunner.post { map -> setMaxZoomLevelInternal(f, map) }
    }

    override fun getMapMode() = mapMode
    override fun setRotationEnabled(enabled: Boolean) {
        // The flag is kept for setUpMap and is applied to uiSettings immediately when a map
        // exists.
        isRotationGestureEnabled = enabled
        val googleMap = getGoogleMap() ?: return
        val settings = googleMap.uiSettings
        settings.setRotateGesturesEnabled(isRotationGestureEnabled)
    }

    override fun isRotationEnabled() = isRotationGestureEnabled

    override fun setTiltEnabled(enabled: Boolean) {
        isTiltGestureEnabled = enabled
        val googleMap = getGoogleMap() ?: return
        val settings = googleMap.uiSettings
        settings.setTiltGesturesEnabled(isTiltGestureEnabled)
    }

    override fun isTiltEnabled() = isTiltGestureEnabled

    override fun runWhenMapIsLoaded(runnable: Runnable) {
        // The map argument is ignored; the runnable just runs once the runner has a map.
        googleMapRunner.post { runnable.run() }
    }

    /**
     * True from setUpMapReady until onDestroyView replaces the runner.
     */
    override fun isMapLoaded() = googleMapRunner.map != null

    override fun setIndoorEnabled(isEnabled: Boolean) {
        val googleMap = getGoogleMap() ?: return
        googleMap.setIndoorEnabled(isEnabled)
    }

    override fun setMapMode(mapMode: MapMode?) {
        // The mode is stored before the map check, so setUpMap can apply it later.
        this.mapMode = mapMode
        val googleMap = getGoogleMap() ?: return
        mapMode ?: return
        // The map type is chosen by ordinal: 1 gives hybrid, 2 gives none, and any other value
        // gives normal.
        when (this.mapMode!!.mapType.ordinal) {
            1 -> googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID)
            2 -> googleMap.setMapType(GoogleMap.MAP_TYPE_NONE)
            else -> googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        }
    }

    override fun setBearingUpdateMode(mode: BearingUpdateMode) {
        myLocationHelper.setBearingUpdateMode(mode)
    }

    /**
     * Swaps the my-location helper. The old helper stops observing the lifecycle and is released.
     * A bitmap helper with the given color is used when the resource loads, and a default helper
     * otherwise.
     */
    private fun setAlternateMyLocationIcon(resId: Int, color: Int) {
        val drawable = if (resId != 0) {
            DrawableLoader.load(resId, requireContext())
        } else {
            null
        }

        lifecycle.removeObserver(myLocationHelper)
        myLocationHelper.release()
        myLocationHelper = if (drawable != null) {
            val icon = drawable.toBitmap()
            BitmapMyLocationHelper(icon, color)
        } else {
            MyLocationHelper()
        }
        // The new helper gets the same wiring as in setUpMap before it starts observing the
        // lifecycle. This includes a bearing listener registered with BearingProvider when bearing
        // is enabled.
        val helper = myLocationHelper
        val context = requireContext()
        helper.googleMap = map
        helper.context = context
        if (helper.bearingListener == null) {
            val bearingListener = helper.BearingListener(context)
            helper.bearingListener = bearingListener
            bearingListener.updateInterval = MyLocationHelper.BEARING_UPDATE_INTERVAL
            if (helper.bearingEnabled) {
                BearingProvider.getInstance(bearingListener.context)
                        .registerListener(bearingListener, null, bearingListener.updateInterval)
            }
        }
        helper.update()
        lifecycle.addObserver(helper)
    }

    override fun setMyLocationEnabled(isMyLocationEnabled: Boolean) {
        this.isMyLocationEnabled = isMyLocationEnabled
    }

    override fun getProjection(): MapProjection? {
        val container = view ?: return null
        // The tile size is 256 scaled by display density, so a density of 2.0 gives 512 pixels.
        val tileSizePixel = (container.resources.displayMetrics.density * 256).toInt()
        // The viewport is the view minus padding. A 1080x1920 view with top padding 100 and bottom
        // padding 200 gives Rect(0, 100, 1080, 1720).
        val visibleArea = Rect(
                paddingLeft,
                paddingTop,
                container.width - paddingRight,
                container.height - paddingBottom
        )
        // The zoom is truncated, so 14.7 becomes 14.
        val roundedZoom = getZoomLevel().toInt()
        return TileProjection(tileSizePixel).apply {
            viewPort = visibleArea
            zoom = roundedZoom
        }
    }

    override fun getMapFragment(): Fragment {
        return this
    }

    override fun clear() {
        // Every marker and object is marked invalid before removal. Location markers from both
        // maps are gathered into a copy, because removeMarker edits the maps being walked.
        delayedMarkerMapLocations.values.forEach(LocationMapMarker::markInvalid)
        val locationsToBeRemoved: MutableMap<String, LocationMapMarker> = HashMap(delayedMarkerMapLocations)

        addedMarkerMapLocations.entries.forEach { entry ->
            entry.value.markInvalid()
            locationsToBeRemoved[entry.key] = entry.value
        }

        locationsToBeRemoved.entries.forEach { entry ->
            removeMarker(entry.value.locationParams.location)
            entry.value.marker?.remove()
        }
        locationsToBeRemoved.clear()

        delayedMarkerMapJourneys.values.forEach(LiveMapMarker::markInvalid)
        // Only added journey markers are collected. Delayed ones are marked invalid and dropped by
        // the final clear.
        val journeysToBeRemoved: MutableMap<String, LiveMapMarker> = HashMap()

        addedMarkerMapJourneys.entries.forEach { entry ->
            entry.value.markInvalid()
            journeysToBeRemoved[entry.key] = entry.value
        }

        journeysToBeRemoved.entries.forEach { entry -> removeMarker(entry.value.journeyParams.journey) }


        delayedMapObjects.values.forEach(GoogleMapObject::markInvalid)
        // The shape keys are copied first because removeShape edits addedMapObjects. Delayed
        // objects are only marked invalid and are cleared below.
        val mapObjectsToBeRemoved = ArrayList(addedMapObjects.keys)

        addedMapObjects.entries.forEach { entry -> entry.value.markInvalid() }
        mapObjectsToBeRemoved.forEach { shape -> removeShape(shape) }

        // Every provider in either map goes through removeLayer, so each one is disabled and its
        // overlay removal is posted.
        val tileOverlaysToBeRemoved = ArrayList(delayedTileOverlayMap.keys)
        tileOverlaysToBeRemoved.addAll(addedTileOverlayMap.keys)

        tileOverlaysToBeRemoved.forEach { provider: TileUrlProvider -> removeLayer(provider) }

        // The maps are cleared last, dropping anything the removal calls above left in place.
        addedMarkerMapLocations.clear()
        delayedMarkerMapLocations.clear()

        addedMarkerMapJourneys.clear()
        delayedMarkerMapJourneys.clear()

        delayedMapObjects.clear()
        addedMapObjects.clear()

        delayedTileOverlayMap.clear()
        addedTileOverlayMap.clear()

        // Geometry layers are removed from the map before the bookkeeping is cleared.
        addedGeometries.values.forEach { layer -> layer.removeLayerFromMap() }
        addedGeometries.clear()

        // The MapData records are dropped without undoing them again, since their markers and
        // shapes were removed above.
        addedMapDataLocations.clear()
        addedMapDataLines.clear()
    }

    override fun zoom(builder: ZoomPositionBuilder) {
        // Each zoom request becomes a camera event and goes through moveCamera, which ignores it
        // during a touch.
        val natural = ZoomCameraEvent(builder)
        moveCamera(natural)
    }

    private fun mapHasSize(): Boolean {
        // True only when a view exists with positive width and height.
        return view != null && requireView().width > 0 && requireView().height > 0
    }

    private fun moveCamera(moveCameraEvent: ZoomCameraEvent) {
        moveCamera(moveCameraEvent, null)
    }

    private fun moveCamera(moveCameraEvent: ZoomCameraEvent, callback: Runnable?) {
        // Requests are dropped while the user touches the map. A running task is cancelled, its
        // event becomes pending, and its finished callback is chained to run before the new
        // callback.
        if (isCurrentlyTouched) {
            return
        }
        var externCallback = callback
        val runningTask = currentMoveTask
        if (runningTask != null) {
            runningTask.cancel()
            pendingCameraEvent = runningTask.cameraEvent
            val extraCallback = runningTask.finishedCallback
            val nextCallback = externCallback
            externCallback = Runnable {
                extraCallback.run()
                nextCallback?.run()
            }
            currentMoveTask = null
        }
        // Without a map, the new event replaces the pending one, including one just taken from a
        // cancelled task. Otherwise a new task becomes current and is posted to the main-looper
        // handler rather than run directly.
        val googleMap = getGoogleMap()
        if (googleMap == null) {
            pendingCameraEvent = moveCameraEvent
        } else {
            val moveTask =
                    MoveCameraTask(googleMap, moveCameraEvent, externCallback).also { currentMoveTask = it }
            zoomHandler.post(moveTask)
        }
    }

    private fun addCircle(mapCircle: MapCircle) {
        val builder = CircleShapeBuilder().apply {
            center = mapCircle.center
            radius = mapCircle.radius
            fillColor = mapCircle.colorBg
            strokeColor = mapCircle.colorFg
            width = mapCircle.width
            // Circles are placed 1005 above their requested z-index, so 2 becomes 1007.
            // Clickability follows highlight.
            zIndex = mapCircle.zIndex + 1005f
            clickable = mapCircle.highlight
            visible = true
            style = mapCircle.style
        }
        val shape = CircleMapObject(builder)

        // Without a map, the shape waits in delayedMapObjects, and setUpMap builds it later.
        val map = this.map
        if (map == null) {
            delayedMapObjects[mapCircle] = shape
        } else {
            shape.build(requireContext(), map)
            addedMapObjects[mapCircle] = shape
        }
    }

    /**
     * Returns the visible region's north-east corner followed by its south-west corner, or null
     * when there is no map.
     */
    private fun getBounds(): Array<GeoPoint>? {
        val googleMap = getGoogleMap() ?: return null
        val visibleRegion = googleMap.projection.visibleRegion
        val bounds = visibleRegion.latLngBounds
        return arrayOf(
            GeoPoint(bounds.northeast.latitude, bounds.northeast.longitude),
            GeoPoint(bounds.southwest.latitude, bounds.southwest.longitude)
        )
    }

    internal fun notifyCameraChange() {
        // Reports with the current touch flag and then resets it. Only the first change after a
        // touch counts as user interaction, and moveCamera accepts requests again.
        notifyZoomLevelChange(-1f, isCurrentlyTouched)
        isCurrentlyTouched = false
    }

    private fun notifyZoomLevelChange(zoomLevel: Float, touched: Boolean) {
        val map = this.map ?: return
        // Nothing is reported while a camera task is current and unfinished. A negative zoomLevel
        // means the camera's own zoom is used, as with the -1 passed by notifyCameraChange.
        if (currentMoveTask == null || currentMoveTask!!.isFinished) {
            val cameraPosition = map.cameraPosition
            // Camera positions close to (0, 0) are not reported
            if (abs(cameraPosition.target.latitude) < 5 && abs(cameraPosition.target.longitude) < 5) {
                // Both coordinates must be under 5 in absolute value: (3.0, -4.9) is skipped,
                // while (3.0, 6.0) is reported.
                return
            }
            val zoom = if (zoomLevel < 0) cameraPosition.zoom else zoomLevel
            // Bounds fall back to an empty array when there is no map.
            val positionBuilder = ZoomPositionBuilder()
                    .setZoomValue(zoom)
                    .setBearingValue(cameraPosition.bearing)
                    .setTiltValue(cameraPosition.tilt)
                    .setBoundsValue(*(getBounds() ?: emptyArray()))
                    .setUserInteractionValue(touched)
            val event = CameraChangeEvent(
                GeoPoint(cameraPosition.target.latitude, cameraPosition.target.longitude),
                positionBuilder
            )
            viewModel.onCameraChange(event)
        }
    }

    private fun addLine(mapLine: MapLine) {
        val zIndex = zIndexTranslator.translate(mapLine.zIndex)
        // The outline sits 0.001 below the line's translated z-index, so it is drawn underneath
        // the line.
        val bgZIndex = zIndex - 0.001f
        // A positive width is used as given. Otherwise a dimension is used, so width 0 with
        // highlight true takes haf_map_route_highlight_width.
        val width = if (mapLine.width > 0) mapLine.width.toFloat() else {
            resources.getDimension(if (mapLine.highlight) R.dimen.haf_map_route_highlight_width else R.dimen.haf_map_route_width)
        }

        val bgWidth = resources.getDimension(R.dimen.haf_map_route_background_width)

        val googleMap = getGoogleMap()
        // Without a map, a GoogleMapLine with no polylines holds the widths, z-indices and style
        // until setUpMap builds it.
        if (googleMap == null) {
            GoogleMapLine(mapLine, null, null).apply {
                setWidth(width)
                setOutlineWidth(bgWidth)
                setZIndex(zIndex)
                setOutlineZIndex(bgZIndex)
                setVisible(true)
                enabled = true
                setStyle(mapLine.style)
                delayedMapObjects[mapLine] = PolylineMapObject(this)
            }
        } else {
            // With a map, both polylines are created right away. The dash pattern applies only to
            // the foreground line.
            val optionsFg = PolylineOptions()
                    .width(width)
                    .visible(true)
                    .color(mapLine.colorFg)
                    .zIndex(zIndex)
            mapLine.style?.let { style -> optionsFg.pattern(ShapeStylePatterns.toPattern(style)) }
            val optionsBg = PolylineOptions()
                    .width(bgWidth)
                    .visible(true)
                    .color(mapLine.colorBg)
                    .zIndex(bgZIndex)
            val polylineFg = googleMap.addPolyline(optionsFg)
            val polylineBg = googleMap.addPolyline(optionsBg)
            GoogleMapLine(mapLine, polylineFg, polylineBg).apply {
                setStyle(mapLine.style)
                // points is set before toLatLngList is called, so both lines get the same
                // converted points.
                points = mapLine.lineAsList

                polyline?.setPoints(toLatLngList())
                outline?.setPoints(toLatLngList())
                addedMapObjects[mapLine] = PolylineMapObject(this)
            }
        }
    }

    private fun removeShapeFromMap(shape: MapShape, map: MutableMap<MapShape, GoogleMapObject>) {
        // The object's z-index is freed from zIndexTranslator.usedZIndices before the Google
        // object is removed and the entry dropped. A shape that is not in the map is ignored.
        val googleObject = map[shape]
        if (googleObject != null) {
            val googleShape = googleObject
            zIndexTranslator.usedZIndices.remove(googleShape.getMapObjectComponent().zIndex)
            googleShape.remove()
            map.remove(shape)
        }
    }

    internal fun onTouchEvent(motionEvent: Int) {
        // Only the value 1 counts, and only while blocking is enabled. The running move is
        // cancelled, any pending move is dropped, and the touch flag stays set until
        // notifyCameraChange.
        if (motionEvent == 1 && blockingCameraInteraction) {
            currentMoveTask?.cancel()
            pendingCameraEvent = null
            isCurrentlyTouched = true
        }
    }

    /**
     * Reads the map field while holding the component's lock, which setGoogleMap also uses.
     */
    @Synchronized
    fun getGoogleMap(): GoogleMap? {
        return this.map
    }

    @Synchronized
    private fun setGoogleMap(map: GoogleMap?) {
        this.map = map
    }

    private fun setUpMapPositionIcon(icon: PositionIcon?) {
        // A missing icon gives resource 0, which setAlternateMyLocationIcon treats as no icon. A
        // missing tint passes the color as 0.
        val tintColorRes = icon?.tintResId ?: 0
        setAlternateMyLocationIcon(icon?.iconResId ?: 0, if (tintColorRes != 0) requireContext().getColor(tintColorRes) else 0)
    }

    @SuppressLint("MissingPermission")
    private fun setUpMap() {
        // Both the map and the view are required. MapReadyCallback calls this only after
        // setGoogleMap.
        val googleMap = getGoogleMap() ?: return
        if (view == null) {
            return
        }
        val uiSettings = googleMap.uiSettings
        // All built-in controls are hidden, and gestures follow the stored flags.
        uiSettings.setZoomControlsEnabled(false)
        uiSettings.setCompassEnabled(false)
        uiSettings.setMyLocationButtonEnabled(false)
        uiSettings.setMapToolbarEnabled(false)

        uiSettings.setRotateGesturesEnabled(isRotationGestureEnabled)
        uiSettings.setTiltGesturesEnabled(isTiltGestureEnabled)
        uiSettings.setIndoorLevelPickerEnabled(false)

        // Reapplies a mode chosen before the map existed.
        mapMode?.also { mapMode -> setMapMode(mapMode) }

        // My-location is switched on only when coarse location is granted; onResume repeats this
        // check.
        if (locationPermissionChecker!!.isCoarseLocationGranted) {
            googleMap.setMyLocationEnabled(isMyLocationEnabled)
        }
        val helper = myLocationHelper
        val context = requireContext()
        helper.googleMap = googleMap
        helper.context = context
        if (helper.bearingListener == null) {
            val bearingListener = helper.BearingListener(context)
            helper.bearingListener = bearingListener
            bearingListener.updateInterval = MyLocationHelper.BEARING_UPDATE_INTERVAL
            if (helper.bearingEnabled) {
                BearingProvider.getInstance(bearingListener.context)
                        .registerListener(bearingListener, null, bearingListener.updateInterval)
            }
        }
        helper.update()

        lifecycle.addObserver(helper)

        // The map style is loaded from the raw resource google_maps_style.
        val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.google_maps_style)
        googleMap.setMapStyle(mapStyleOptions)

        // Listeners for camera idle, map clicks and long clicks are set here. Polygon and polyline
        // clicks go to handleGeoFeatureClick.
        googleMap.setOnCameraIdleListener(CameraChangeListener(this))
        val touchListener = MapTouchListener()
        googleMap.setOnMapClickListener(touchListener)
        googleMap.setOnMapLongClickListener(touchListener)

        // The managers are created here, so addMapGeometry works only after setUpMap.
        markerManager = LocationMarkerManager(googleMap)
        polygonManager = PolygonManager(googleMap)
        polylineManager = PolylineManager(googleMap)

        googleMap.setOnPolygonClickListener { polygon -> handleGeoFeatureClick(polygon) }
        googleMap.setOnPolylineClickListener { polyline -> handleGeoFeatureClick(polyline) }

        // The load listener is kept so that updateLayer can clear tile caches either now or when
        // the map finishes loading.
        val clearCacheListener = ClearCacheOnLoadListener()
        mapLoadedClearCacheListener = clearCacheListener
        googleMap.setOnMapLoadedCallback(clearCacheListener)
        googleMap.setOnCameraMoveStartedListener(CameraMoveListener(this))

        // Handle pending markers
        val itemsToRemoveFromPendingMarkers1 = LinkedList<String>()
        // Keys are collected and removed after the loop, because removing from the HashMap while
        // iterating over it would throw ConcurrentModificationException.
        for ((key, value) in delayedMarkerMapLocations) {
            value.addToMap(googleMap)
            addedMarkerMapLocations[key] = value
            itemsToRemoveFromPendingMarkers1.add(key)
        }

        itemsToRemoveFromPendingMarkers1.forEach { delayedMarkerMapLocations.remove(it) }

        val itemsToRemoveFromPendingMarkers2 = LinkedList<String>()
        for ((key, value) in delayedMarkerMapJourneys) {
            value.addToMap(googleMap)
            addedMarkerMapJourneys[key] = value
            itemsToRemoveFromPendingMarkers2.add(key)
        }
        itemsToRemoveFromPendingMarkers2.forEach { delayedMarkerMapJourneys.remove(it) }

        // Handle pending MapObjects
        val itemsToRemove = LinkedList<MapShape>()
        // Parked shapes, such as lines from addLine, are built on the map now.
        for ((key, value) in delayedMapObjects) {
            value.build(requireContext(), googleMap)
            addedMapObjects[key] = value
            itemsToRemove.add(key)
        }
        itemsToRemove.forEach { delayedMapObjects.remove(it) }

        // Handle pending TileOverlays
        val itemsToBeRemoved = LinkedList<TileUrlProvider>()
        for ((key, value) in delayedTileOverlayMap) {
            // An overlay that the map returns as null is not recorded, but its pending entry is
            // still dropped.
            googleMap.addTileOverlay(value)?.let { addedTileOverlayMap[key] = it }
            itemsToBeRemoved.add(key)
        }
        itemsToBeRemoved.forEach { urlProvider: TileUrlProvider -> delayedTileOverlayMap.remove(urlProvider) }

        // Apply initial camera position
        val applyMaxBoundingBox = MapReadyRunnable(this, googleMap)
        // A pending camera move runs first with MapReadyRunnable as its callback. Otherwise that
        // runnable runs at once.
        if (pendingCameraEvent != null) {
            moveCamera(pendingCameraEvent!!, applyMaxBoundingBox)
        } else {
            applyMaxBoundingBox.run()
        }

        googleMap.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        // Each change of the position icon swaps the my-location helper, for as long as the view
        // lifecycle lasts.
        viewModel.positionIcon.observe(viewLifecycleOwner) { setUpMapPositionIcon(it) }
    }

    private fun setUpMapReady(googleMap: GoogleMap) {
        // Handing the map to the runner and moving it to STARTED comes after setUpMap, so queued
        // work runs after the delayed objects are on the map.
        googleMapRunner.map = googleMap
        googleMapRunner.lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    private fun setMinZoomLevelInternal(min: Float, googleMap: GoogleMap) {
        var minZoom = min
        // !(x > 0f) is also true for NaN, so 0, negative values and NaN fall back to the map's
        // minimum zoom. When the camera is below the requested minimum, that value is reported as
        // the zoom.
        if (!(minZoom > 0f)) {
            minZoom = googleMap.minZoomLevel
        }
        googleMap.setMinZoomPreference(minZoom)
        if (googleMap.cameraPosition.zoom < min) {
            notifyZoomLevelChange(min, false)
        }
    }

    private fun setMaxZoomLevelInternal(max: Float, googleMap: GoogleMap) {
        var max = max
        // The same fallback applies to the maximum. When the camera is above it, the maximum is
        // reported as the zoom.
        if (!(max > 0f)) {
            max = googleMap.maxZoomLevel
        }
        googleMap.setMaxZoomPreference(max)
        if (googleMap.cameraPosition.zoom > max) {
            notifyZoomLevelChange(max, false)
        }
    }

    private fun findLocationParamsToMarker(marker: Marker): LocationParams? {
        // Linear search over the added location markers; delayed ones never match.
        for (mapMarker in addedMarkerMapLocations.values) {
            if (mapMarker.marker != null && mapMarker.marker == marker) {
                return mapMarker.locationParams
            }
        }
        return null
    }

    private fun findLocationToMarker(marker: Marker): Location? {
        for (mapMarker in addedMarkerMapLocations.values) {
            if (mapMarker.marker != null && mapMarker.marker == marker && mapMarker.locationParams != null) {
                return mapMarker.locationParams.location
            }
        }
        return null
    }

    private fun findJourneyToMarker(marker: Marker): MatchingJourney? {
        for (nearbyMarker in addedMarkerMapJourneys.values) {
            // A journey matches through its main, second or info marker.
            if ((marker.equals(nearbyMarker.marker) || marker.equals(nearbyMarker.marker2) || marker.equals(nearbyMarker.infoMarker))
                && nearbyMarker.params != null
            ) {
                return nearbyMarker.params.journey
            }
        }
        return null
    }

    private fun handleGeoFeatureClick(o: Any) {
        // Compares o with every feature of every layer using ==. The first matching geometry is
        // reported, and the search stops there.
        val iterator = addedGeometries.entries.iterator()
        var entry: Map.Entry<MapGeometry, GeoJsonLayer>

        while (iterator.hasNext()) {
            entry = iterator.next()
            if (entry.value.features.any { o == it }) {
                viewModel.onMapGeometryClicked(entry.key)
                break
            }
        }
    }

    private fun addLayerInternal(provider: TileUrlProvider, options: TileOverlayOptions, googleMap: GoogleMap) {
        // A provider already on the map is not added twice, but it is enabled again either way.
        if (!addedTileOverlayMap.containsKey(provider)) {
            googleMap.addTileOverlay(options)?.let { addedTileOverlayMap[provider] = it }
        }
        provider.setEnabled(true)
    }

    internal fun setMaxBoundingBoxInternal(map: GoogleMap) {
        // If no camera task is unfinished and the center lies outside the max box, the camera
        // zooms, animated and without padding, to the initial box or else to the max box. The
        // camera target is then limited to the max box, and a null box sets no limit.
        if ((currentMoveTask == null || currentMoveTask!!.isFinished) && !isPointInRect(getCenter(), maxBoundingBox)) {
            val targetBoundingBox = initialBoundingBox ?: maxBoundingBox
            zoom(ZoomPositionBuilder()
                    .setBoundsValue(*targetBoundingBox!!.corners)
                    .setIsAnimated(true)
                    .setPadding(0))
        }
        val bounds = maxBoundingBox?.let {
            LatLngBounds(LatLng(it.lowerLeftLatitude, it.lowerLeftLongitude), LatLng(it.upperRightLatitude, it.upperRightLongitude))
        }
        map.setLatLngBoundsForCameraTarget(bounds)
    }

    private fun updateLayerInternal(overlay: TileOverlay, map: GoogleMap) {
        // This locks the listener's own monitor, which its synchronized onMapLoaded also uses, so
        // a load cannot slip between the check and the queueing. Before the map loads, overlays
        // are queued through weak references.
        val clearCacheListener = mapLoadedClearCacheListener!!
        synchronized(clearCacheListener) {
            if (clearCacheListener.isMapLoaded) {
                overlay.clearTileCache()
            } else {
                clearCacheListener.pendingOverlays.add(WeakReference(overlay))
            }
        }
    }

    private fun zoomIfVisible() {
        // Registers the layout listener for one later layout pass that replays pendingCameraEvent.
        // Without a view, nothing happens.
        if (view != null) {
            requireView().viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            requireView().addOnAttachStateChangeListener(layoutListener)
        }
    }

    private fun buildLocationID(location: Location): String {
        // The ID is the identifier, or the name when the identifier is null, followed by the
        // canonical class name. For example, "A1" gives "A1de.talnolor.model.Location".
        val baseID = location.identifier ?: location.name
        return "$baseID${Location::class.java.canonicalName}"
    }

    /**
     * Journey markers are keyed by product name plus journey number, so two journeys with the same
     * pair share one marker.
     */
    private fun journeyMarkerId(journey: MatchingJourney): String =
        journey.journey.product.name + journey.journey.product.journeyNumber

    inner class LocationMarkerManager(googleMap: GoogleMap?) : MarkerManager(googleMap) {
        /**
         * Clicks are consumed while the info window shows. A non-clickable location is consumed
         * silently. A location that belongs to a journey or connection, judged by the MapLine
         * count of its MapData, returns false so the map's default marker handling applies.
         * Otherwise the location and any journey are reported, and then MarkerManager handles the
         * click.
         */
        override fun onMarkerClick(marker: Marker): Boolean {
            val isInfoWindowShown: Boolean = marker.isInfoWindowShown
            if (!isInfoWindowShown) {
                val locationParams = findLocationParamsToMarker(marker)
                if (locationParams != null) {
                    if (!locationParams.clickable) {
                        return true
                    }
                    val location = locationParams.location
                    if (isLocationInJourneyOrConnection(addedMapDataLocations, location) { addedMapDataLines[it]?.filterIsInstance<MapLine>()?.size ?: 0 }) {
                        return false
                    }
                    viewModel.onLocationClicked(LocationGeoEvent(location, locationParams))
                }
                val journey = findJourneyToMarker(marker)
                if (journey != null) {
                    viewModel.onJourneyClicked(JourneyGeoEvent(journey))
                }
                super.onMarkerClick(marker)
                return true
            }
            return true
        }

        override fun onMarkerDragEnd(marker: Marker) {
            // Drag end reports the marker's final position.
            viewModel.onMarkerDragged(MarkerDragEvent(GeoPoint(marker.position.latitude, marker.position.longitude)))
        }
    }

    /**
     * A click is checked against the own position (through the last location) before it counts as
     * a map click; a long click is reported as it is.
     */
    inner class MapTouchListener : GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener {
        val component: GoogleMapComponent
            get() = this@GoogleMapComponent

        override fun onMapClick(latLng: LatLng) {
            val service = locationService
            // Without a location service, the callback is completed with null right away.
            if (service == null) {
                LocationClickCallback(this, latLng).set(null)
            } else {
                service.getLastLocation(LocationClickCallback(this, latLng))
            }
        }

        override fun onMapLongClick(latLng: LatLng) {
            viewModel.onMapLongClicked(MapClickEvent(GeoPoint(latLng.latitude, latLng.longitude), true))
        }
    }

    /**
     * Performs one camera move. When the fragment is not added or the view has no size yet, run()
     * stores the event as pending and returns, and the layout listener retries it later.
     */
    inner class MoveCameraTask(
        val googleMap: GoogleMap,
        val cameraEvent: ZoomCameraEvent,
        callBack: Runnable?
    ) : CancelableTask() {
        /**
         * Wraps the caller's callback. moveCamera chains it into the next move when this task is
         * cancelled.
         */
        val finishedCallback: MoveFinishedCallback = MoveFinishedCallback(this, callBack)
        /**
         * Starts false. While this task is current and unfinished, camera changes are not reported
         * and the max box is not enforced.
         */
        var isFinished = false
        override fun run() {
            if (isCanceled) {
                return
            }

            if (!isAdded) {
                pendingCameraEvent = cameraEvent
                return
            }
            val view = view

            if (!mapHasSize() || view == null) {
                pendingCameraEvent = cameraEvent
                zoomIfVisible()
                return
            }

            // Clearing the pending event first means any pending event set later belongs to a
            // newer request.
            pendingCameraEvent = null

            // Animated events get AnimatedMoveCallback and all others get InstantMoveCallback, and
            // both are wrapped in MoveCompletionCallback.
            val callback: MapMoveCallback = if (cameraEvent.isAnimated()) AnimatedMoveCallback(this) else InstantMoveCallback(this)

            cameraEvent.perform(requireContext(), maxBoundingBox, view.width, view.height, MoveCompletionCallback(this, callback))
        }
    }

    /**
     * Overlays that need a cache clear before the map loads are held weakly, so overlays removed
     * in the meantime are not kept alive.
     */
    class ClearCacheOnLoadListener : GoogleMap.OnMapLoadedCallback {
        var isMapLoaded = false
        val pendingOverlays = LinkedList<WeakReference<TileOverlay>>()

        @Synchronized
        override fun onMapLoaded() {
            // After the first load, updateLayerInternal clears caches directly instead of
            // queueing.
            isMapLoaded = true
            for (reference in pendingOverlays) {
                reference.get()?.clearTileCache()
            }
            pendingOverlays.clear()
        }
    }

    inner class MapReadyCallback : OnMapReadyCallback {
        override fun onMapReady(googleMap: GoogleMap) {
            // A map that arrives after the view is gone is ignored. Otherwise the order matters:
            // setGoogleMap runs first so setUpMap can read the map, setUpMap moves the delayed
            // objects, setUpMapReady releases queued runner work, and only then is the view model
            // told the map is ready.
            if (view == null) {
                return
            }
            setGoogleMap(googleMap)
            setUpMap()
            setUpMapReady(googleMap)
            viewModel.dispatchOnMapReady()
        }
    }

    inner class LayoutListener : ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
        /**
         * Runs once, because the listener removes itself. It replays the pending move only for a
         * sized, visible view.
         */
        override fun onGlobalLayout() {
            val view = view ?: return
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (mapHasSize() && view.visibility == View.VISIBLE && pendingCameraEvent != null) {
                moveCamera(pendingCameraEvent!!)
            }
        }

        override fun onViewAttachedToWindow(v: View) {

        }

        override fun onViewDetachedFromWindow(v: View) {
            // Detaching removes both registrations, so the listener does not outlive the window.
            v.removeOnAttachStateChangeListener(this)
            v.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    companion object {
        /**
         * Bundle keys written by configure and read in onCreate.
         */
        private const val ARGUMENT_ROTATION_ENABLED = "de.talnolor.android.arguments.ROTATION_ENABLED"
        private const val ARGUMENT_TILT_ENABLED = "de.talnolor.android.arguments.TILT_ENABLED"

        /** The view model that [component] reports its events to. */
        @JvmStatic
        fun getViewModel(component: GoogleMapComponent): MapComponentViewModel = component.viewModel
    }
}
