/*
 * Builds the map configuration for one key and serves it through the MapConfiguration getters. The
 * constructor does all the work in a fixed order. It loads shared default map parameters from a
 * raw resource, takes the first config named by key from the given JSON resources, and overlays
 * realtime settings onto its map modes, location groups and network layer. It then sorts the modes
 * and can swap location features and live-journey products for server product lists. The getters
 * read the resulting config; getDefaultMapMode also waits on a deferred that the constructor
 * completes once the defaults are loaded.
 */
package talnolor

import android.content.Context
import android.content.res.Resources
import kotlin.Unit
import de.talnolor.app.MainConfig
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.pojo.MapMode
import de.talnolor.model.MapConfigs
import de.talnolor.model.MapLayer
import de.talnolor.model.ProductEntry
import de.talnolor.model.ProductFilter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Scanner

/**
 * Fails with MissingMapConfigException when no resource holds a config named key. The realtime
 * pass needs both rtMapConfig and mapHciMapping; serverProducts is used only when server map
 * products are enabled in MainConfig.
 */
class MapConfigImpl(
    context: Context,
    private val key: String,
    mapConfigResIds: List<Int>,
    rtMapConfig: MapConfigs?,
    mapHciMapping: MapHciMapping?,
    serverProducts: List<ProductFilter>
) : MapConfiguration {
    /**
     * Set in init from the config's hash code, so "UNKNOWN" survives only if construction fails.
     */
    private var persistenceVersionCode: String = "UNKNOWN"
    /**
     * Completed inside the constructor's runBlocking right after the default parameters are
     * loaded, so once an instance exists, awaiting it returns at once.
     */
    private val scope: CompletableDeferred<Unit> = CompletableDeferred()
    /**
     * Holds the decoded config that the realtime and server-product passes change in place or by
     * reassigning its properties.
     */
    private val config: MapConfig

    init {
        runBlocking {
            withContext(Dispatchers.IO) {
                // Fills the shared DefaultMapParameters maps before any config file is decoded;
                // the blocking call keeps that order.
                loadConfigResource(context, MainConfig.instance.getMapDefaultConfigFile())
            }
            scope.complete(Unit)
        }
        var config: MapConfig? = null
        for (configFileId: Int in mapConfigResIds) {

            // Resources are tried in list order, and the first one holding a matching name wins,
            // so earlier ids take precedence.
            val inputStream: InputStream = context.resources.openRawResource(configFileId)
            val s: String = InputStreamReader(inputStream).use { reader: InputStreamReader ->
                val scanner: Scanner = Scanner(reader).useDelimiter("\\A")
                // The "\\A" delimiter makes the whole stream one token; an empty resource yields
                // "", which then goes to the decoder.
                if (scanner.hasNext()) scanner.next() else ""
            }
            // The safe call skips null entries in the file's configs; only the first entry with
            // name == key is taken from a file.
            config = JsonCodec.json.decodeFromString(MapConfigFile.serializer(), s).configs.find { it?.name == key }
            if (config != null) {
                break
            }
        }
        // Also thrown when mapConfigResIds is empty.
        this.config = config
            ?: throw MissingMapConfigException("missing configuration for key: $key")

        // Taken before the realtime and server-product changes, so it reflects the config as read
        // from the file.
        persistenceVersionCode = config.hashCode().toString()
        val helper: MapSettingsHelper = MapSettingsHelper(config, key)
        // Realtime overrides apply only when both the realtime configs and the mapping are present
        // and the mapping lists config names for this key.
        if (rtMapConfig != null && mapHciMapping != null) {
            // Multiple names are applied one after another to the helper's config, so a later
            // realtime config overwrites values an earlier one set.
            val hciModeKeys: List<String>? = mapHciMapping.configNames.get(key)
            if (hciModeKeys != null) {
                for (id: String in hciModeKeys) {

                    // get the realtime config tagged with this name
                    val sourceParameter: de.talnolor.model.MapConfig? = rtMapConfig.findConfig(id)
                    if (sourceParameter != null) {
                        val helperConfig: MapConfig = helper.config

                        // iterate over all configured map types for this config file
                        val helperMapTypes: MutableList<MapMode> = helperConfig.modes
                        // Walks backwards because modes may be removed below; removing index i
                        // from the back leaves lower indices unchanged, e.g. with [A, B, C]
                        // removing C at 2 still visits B at 1 and A at 0.
                        for (i: Int in helperMapTypes.indices.reversed()) {
                            val helperMapType: MapMode = helperMapTypes.get(i)


                            // get current map type for hci type id
                            var hciType: String? = mapHciMapping.mapModes.get(helperMapType.id)
                            // Fallback order: explicit mapping by mode id, then "NATIVE" or
                            // "NATIVE_SATELLITE" for system modes, else the mode's own id, e.g. a
                            // plain mode "osm" with no mapping looks up base layer "osm".
                            if (hciType == null) {
                                hciType = if (helperMapType.systemModeMap) "NATIVE" else (if (helperMapType.systemModeSatellite) "NATIVE_SATELLITE" else helperMapType.id)
                            }
                            val mapType: MapLayer? = sourceParameter.findBaseLayer(hciType)
                            if (mapType == null) {
                                // A mode with no realtime base layer is dropped only while more
                                // than one mode is left, so the list never becomes empty; the
                                // surviving mode keeps its file settings.
                                if (helperConfig.modes.size > 1) {
                                    helperConfig.modes.removeAt(i)
                                }
                                continue
                            }
                            // first apply general settings
                            helperMapType.name = mapType.label
                            helperMapType.notice = mapType.notice
                            // A file noticeKey is kept only when the realtime layer supplies a
                            // notice; otherwise both end up null.
                            helperMapType.noticeKey =
                                if (mapType.notice == null) null else helperMapType.noticeKey
                            // Zoom levels and both bounding boxes are replaced outright, so a
                            // realtime layer without a bounding box leaves the mode's box null
                            // rather than keeping the file value.
                            helperMapType.minZoomlevel = mapType.minZoomLevel
                            helperMapType.maxZoomlevel = mapType.maxZoomLevel
                            helperMapType.boundingBox =
                                mapType.initialBoundingBox?.let { MapSettingsHelper.toBoundingBoxConfig(it) }
                            helperMapType.boundingBoxMax =
                                mapType.maxBoundingBox?.let { MapSettingsHelper.toBoundingBoxConfig(it) }
                            helperMapType.alpha = mapType.alpha

                            // only apply the url settings if no system type map
                            if (!helperMapType.systemModeMap && !helperMapType.systemModeSatellite) {
                                helperMapType.hosts = mapType.hosts
                                // A null realtime url gives an empty url list, and retina urls are
                                // always cleared for non-system modes.
                                helperMapType.urls = listOfNotNull(mapType.url)
                                helperMapType.retinaUrls = emptyList()
                            }

                            // the layer shown initially becomes the default map type
                            if (mapType.showInitially && helperConfig.defaultModeId == null) {
                                // Because modes are visited from last to first, the showInitially
                                // mode nearest the end of the list becomes the default; e.g. with
                                // [A, B] both flagged, B wins, unless a default was already set.
                                helperConfig.defaultModeId = helperMapType.id
                            }
                        }
                        val mapConfig: MobilityMap? = helperConfig.mobilitymapConfig
                        if (mapConfig != null) {
                            // Each location group is loaded from the url of its realtime overlay,
                            // and its features start on as the overlay says. Groups whose overlay
                            // is not in the realtime config keep their file settings.
                            val groups: MutableList<LocationGroup> = mutableListOf<LocationGroup>()
                            // Maps each location layer id to its group's overlay showInitially
                            // flag; with duplicate layer ids across groups, the group visited
                            // later wins.
                            var enabledLayers: Map<String, Boolean> = emptyMap()
                            for (group: LocationGroup in mapConfig.locationGroup) {
                                // Same lookup pattern as for modes: mapped overlay id first,
                                // otherwise the group's own id.
                                var dataSourceId: String? = mapHciMapping.overlays.get(group.id)
                                if (dataSourceId == null) {
                                    dataSourceId = group.id
                                }
                                val ds: MapLayer? = sourceParameter.findOverlay(dataSourceId)
                                if (ds == null) {
                                    groups.add(group)
                                    continue
                                }
                                // Keeps the group's file url when the overlay has none.
                                groups.add(group.copy(url = ds.url ?: group.url))
                                enabledLayers = enabledLayers + group.locationLayer.associate { it.id to ds.showInitially }
                            }
                            helperConfig.mobilitymapConfig = mapConfig.copy(
                                locationGroup = groups,
                                quickSelectionGroup = mapConfig.quickSelectionGroup.map { group ->
                                    group.copy(features = group.features.map { feature ->
                                        // overwrite the enabled state with the configured one
                                        val enabled: Boolean? = feature.source?.let { enabledLayers.get(it.id) }
                                        if (enabled == null) feature else feature.copy(enabled = enabled)
                                    })
                                }
                            )
                        }
                        val networkLayer: NetworkHaitiLayer? = helperConfig.networkLayerConfig
                        if (networkLayer != null) {
                            var dataSourceId: String? = mapHciMapping.overlays.get(networkLayer.getId())
                            if (dataSourceId == null) {
                                dataSourceId = networkLayer.getId()
                            }
                            val ds: MapLayer? = sourceParameter.findOverlay(dataSourceId)
                            // Unlike location groups, which are left as they are when the realtime
                            // config lacks their overlay, the network layer is removed entirely in
                            // that case.
                            if (ds == null) {
                                helperConfig.clearNetworkLayer()
                            } else {
                                // Settings are applied before the enabled flag, so showInitially
                                // decides the final enabled state.
                                MapSettingsHelper.applySettings(networkLayer, ds)
                                networkLayer.setEnabled(ds.showInitially)
                            }
                        }
                    }
                }
            }
        }
        // Sorted after the realtime pass, so removed modes no longer take part.
        config.modes.sortWith(MapModeComparator())
        // Runs after sorting; nothing here touches modes, so the sort order stays.
        if (MainConfig.instance.isServerMapProductsEnabled()) {
            var mobilityConfig: MobilityMap? = config.mobilitymapConfig
            if (mobilityConfig != null) {
                // Without a MAP_LOCATIONS product filter the mobility config is left untouched and
                // not reassigned.
                val wrapLoc: ProductFilter? =
                    ServerProductHelper.find(serverProducts, ServerProductHelper.Type.MAP_LOCATIONS)
                if (wrapLoc != null) {
                    // Features are replaced only if some group is flagged as a server-product
                    // group; otherwise the config is reassigned unchanged.
                    if (mobilityConfig.quickSelectionGroup.any { layer: QuickSelectionGroup -> layer.isServerProductLayer }) {
                        val locationEntries: MutableList<MapSelection> = mutableListOf<MapSelection>()
                        for (product: ProductEntry in wrapLoc.options) {
                            // Each product becomes a selectable feature whose layer key is built
                            // from filter and product ids, e.g. filter "loc" and product "bus"
                            // give "{loc_bus}"; min zoom falls back to 14, and the feature starts
                            // enabled if the product is selected.
                            locationEntries.add(MapSelection(
                                source = LocationLayer(
                                    null,
                                    null,
                                    product.name,
                                    product.icon?.iconResource,
                                    product.productMask,
                                    emptyList(),
                                    null,
                                    "{" + wrapLoc.id + "_" + product.id + "}",
                                    null,
                                    product.minZoomlevel ?: 14,
                                    product.maxZoomlevel
                                ),
                                enabled = product.isSelected
                            ))
                        }
                        // Keeps group order; non-flagged groups pass through unchanged.
                        val layers: MutableList<QuickSelectionGroup> = mutableListOf<QuickSelectionGroup>()
                        for (layer: QuickSelectionGroup in mobilityConfig.quickSelectionGroup) {
                            // Every flagged group gets the same locationEntries list.
                            layers.add(if (layer.isServerProductLayer) layer.copy(features = locationEntries) else layer)
                        }
                        // Every entry built above has a source, so this holds one layer per
                        // product, in product order.
                        val filters: MutableList<LocationLayer> = mutableListOf<LocationLayer>()
                        for (entry: MapSelection in locationEntries) {
                            val filter: LocationLayer? = entry.source
                            if (filter != null) {
                                filters.add(filter)
                            }
                        }
                        // Adds one location group, keyed "{" + wrapLoc.id + "}", whose layers are
                        // those of all generated features; existing groups are kept.
                        mobilityConfig = mobilityConfig.copy(
                            locationGroup = mobilityConfig.locationGroup + LocationGroup(
                                null,
                                "{" + wrapLoc.id + "}", filters
                            ),
                            quickSelectionGroup = layers
                        )
                    }
                    // Reached even when no group is flagged, in which case the same config object
                    // is assigned back.
                    config.mobilitymapConfig = mobilityConfig
                }
            }
            var liveConfig: LiveMapOptions? = config.liveMapConfig
            if (liveConfig != null) {
                val wrapLive: ProductFilter? =
                    ServerProductHelper.find(serverProducts, ServerProductHelper.Type.MAP_LIVE_JOURNEYS)
                if (wrapLive != null) {
                    // Without useOnlineProducts, the configured products stay and the config is
                    // reassigned unchanged.
                    if (liveConfig.useOnlineProducts) {
                        val journeyLines: MutableList<LiveMapProduct> =
                            mutableListOf<LiveMapProduct>()
                        for (product: ProductEntry in wrapLive.options) {
                            // Keys follow the same braced pattern, e.g. "{live_tram}"; the live
                            // icon name appends "_live" to the product icon, e.g. "tram" gives
                            // "tram_live", and stays null without an icon.
                            journeyLines.add(LiveMapProduct(
                                "{" + wrapLive.id + "_" + product.id + "}",
                                null,
                                product.name,
                                product.productMask,
                                product.minZoomlevel ?: 14,
                                product.isSelected,
                                null,
                                product.icon?.iconResource,
                                false,
                                null,
                                false,
                                product.icon?.iconResource?.let { it + "_live" },
                                false
                            ))
                        }
                        // Replaces all configured live products with the server list; an empty
                        // options list leaves no products.
                        liveConfig = liveConfig.copy(products = journeyLines)
                    }
                    // Without a MAP_LIVE_JOURNEYS filter neither the products nor the live config
                    // property are touched.
                    config.liveMapConfig = liveConfig
                }
            }
        }
    }

    /**
     * Resolves in three steps: the mode whose id equals mapTypeId, then the mode named by
     * defaultModeId, then the first mode in sorted order. A null mapTypeId skips the first step.
     */
    override fun getDefaultMapMode(mapTypeId: String?): MapMode {
        var result: MapMode? = null
        // wait until the default map parameters have been loaded
        runBlocking { scope.await() }
        // Reads the live list, so any changes callers made through getMapModes affect the result.
        val mapModes: List<MapMode> = config.modes

        // find config entry
        for (type: MapMode in mapModes) {

            if (mapTypeId != null) {
                if (mapTypeId == type.id) {
                    result = type
                    break
                }
            }
        }
        // Also covers a mapTypeId that names no mode, e.g. a stale saved id.
        if (result == null) {
            val defaultMapMode: String? = config.defaultModeId
            if (defaultMapMode != null) {
                for (type: MapMode in mapModes) {
                    if (defaultMapMode == type.id) {
                        result = type
                        break
                    }
                }
            }
        }
        // The realtime pass never drops the last mode, but a config file can still list none.
        if (result == null && mapModes.isNotEmpty()) {
            result = mapModes.get(0)
        }
        // With an empty mode list, result stays null and the !! throws a NullPointerException.
        return result!!
    }

    override fun getKey(): String? {
        return key
    }

    override fun getName(): String? {
        return config.name
    }

    override fun getBoundingBox(): BoundingBoxConfig? {
        return config.boundingBox
    }

    override fun getBoundingBoxMax(): BoundingBoxConfig? {
        return config.boundingBoxMax
    }

    /**
     * Returns the config's modes list as held, with no copy made here, so changes through it are
     * seen by the other getters.
     */
    override fun getMapModes(): MutableList<MapMode> {
        return config.modes
    }

    override fun getMobilityMapConfiguration(): MobilityMap? {
        return config.mobilitymapConfig
    }

    override fun getReachability(): Reachability? {
        return config.reachability
    }

    override fun getLiveMapConfiguration(): LiveMapOptions? {
        return config.liveMapConfig
    }

    override fun getSaveSettingsPersistent(): Boolean {
        return config.saveSettingsPersistent
    }

    override fun getWalkCircles(): WalkCircleConf? {
        return config.walkCircles
    }

    override fun getNetworkLayer(): NetworkHaitiLayer? {
        return config.networkLayerConfig
    }

    /**
     * Equal codes mean the decoded file config had the same hash code; realtime and server changes
     * do not affect it.
     */
    override fun getPersistenceVersionCode(): String {
        return persistenceVersionCode
    }

    /**
     * Plain string equality, so a stored "UNKNOWN" matches only an instance whose construction
     * failed before init set the value, which cannot be queried.
     */
    override fun isCompatibleVersion(persistenceVersionCode: String): Boolean {
        return this.persistenceVersionCode == persistenceVersionCode
    }

    override fun isBookTaxiEnabled(): Boolean {
        return config.bookTaxiEnabled
    }

    override fun isCurrentPositionEnabled(): Boolean {
        return config.currentPositionEnabled
    }

    override fun isExternalProductFilterEnabled(): Boolean {
        return config.externalProductFilterEnabled
    }

    override fun isInitialZoomCurrentPositionEnabled(): Boolean {
        return config.initialZoomCurrentPositionEnabled
    }

    override fun isLocationSearchEnabled(): Boolean {
        return config.locationSearchEnabled
    }

    override fun isLongClickEnabled(): Boolean {
        return config.longClickEnabled
    }

    override fun isMaterialSwitcherEnabled(): Boolean {
        return config.materialSwitcherEnabled
    }

    override fun isQrCodeEnabled(): Boolean {
        return config.qrCodeEnabled
    }

    override fun isQuickWalkButtonEnabled(): Boolean {
        return config.quickWalkButtonEnabled
    }

    override fun isRotationEnabled(): Boolean {
        return config.rotationEnabled
    }

    override fun isSettingsScreenEnabled(): Boolean {
        return config.settingsScreenEnabled
    }

    override fun isShowBoundingBoxEnabled(): Boolean {
        return config.showBoundingBoxEnabled
    }

    override fun getShowFavorites(): Boolean {
        return config.showFavorites
    }

    override fun isShowListFlyoutEnabled(): Boolean {
        return config.showListFlyoutEnabled
    }

    override fun getShowTakeMeThere(): Boolean {
        return config.showTakeMeThere
    }

    override fun isTiltEnabled(): Boolean {
        return config.tiltEnabled
    }

    /**
     * loads the default map parameters from the raw resource with the given name
     * @param context - the context
     * @param resId   - the name of the raw resource
     */
    private fun loadConfigResource(context: Context, resId: String?) {
        // A null or empty name leaves the shared default maps as they were, and the deferred is
        // still completed by the caller.
        if (resId == null || resId.isEmpty()) {
            return
        }
        val resources: Resources = context.resources
        // getIdentifier returns 0 for an unknown raw resource name; that case is skipped rather
        // than letting openRawResource throw.
        val endpointResId: Int = resources.getIdentifier(resId, "raw", context.packageName)
        if (endpointResId == 0) {
            return
        }
        val inputStream: InputStream = resources.openRawResource(endpointResId)
        val rawJson: String =
            InputStreamReader(inputStream).use { reader: InputStreamReader ->
                val scanner: Scanner = Scanner(reader).useDelimiter("\\A")
                if (scanner.hasNext()) scanner.next() else ""
            }
        // Decoded with the default Json instance, not JsonCodec.json; a decoding error propagates
        // and aborts the constructor.
        val parameters: DefaultMapParameters = Json.decodeFromString(DefaultMapParameters.serializer(), rawJson)
        for (mapMode: MapMode in parameters.mapModes) {
            if (mapMode.id.isNotEmpty()) {
                DefaultMapParameters.mapModes.put(mapMode.id, mapMode)
            }
        }
        // Entries with empty ids are skipped, and put replaces any earlier entry with the same id,
        // so the last one in the file wins.
        for (dataSourceParameter: NetworkHaitiLayer in parameters.dataSources) {
            if (dataSourceParameter.getId().isNotEmpty()) {
                DefaultMapParameters.dataSources.put(dataSourceParameter.getId(), dataSourceParameter)
            }
        }
        for (sourceParameter: LocationGroup in parameters.sources) {
            if (sourceParameter.id.isNotEmpty()) {
                DefaultMapParameters.sources.put(sourceParameter.id, sourceParameter)
            }
            // get filter list and add filters to map
            for (filterParameter: LocationLayer in sourceParameter.locationLayer) {
                // Layers nested in sources are registered as filters too; top-level filters are
                // added afterwards and so override nested ones with the same id.
                if (filterParameter.id.isNotEmpty()) {
                    DefaultMapParameters.filters.put(filterParameter.id, filterParameter)
                }
            }
        }
        // Runs after the nested layers, which is what lets these entries take precedence.
        for (filterParameter: LocationLayer in parameters.filters) {
            if (filterParameter.id.isNotEmpty()) {
                DefaultMapParameters.filters.put(filterParameter.id, filterParameter)
            }
        }
        for (mapProduct: LiveMapProduct in parameters.mapProducts) {
            if (mapProduct.id.isNotEmpty()) {
                DefaultMapParameters.mapProducts.put(mapProduct.id, mapProduct)
            }
        }
        // Bounding boxes may lack an id, so both null and empty ids are skipped.
        for (boundingBox: BoundingBoxConfig in parameters.boundingBoxes) {
            val boundingBoxId: String? = boundingBox.getId()
            if (boundingBoxId != null && boundingBoxId.isNotEmpty()) {
                DefaultMapParameters.boundingBoxes.put(boundingBoxId, boundingBox)
            }
        }
    }
}
