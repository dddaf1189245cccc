package talnolor

import de.talnolor.model.BoundingBox

import kotlin.Unit

import android.content.Context
import android.content.res.Resources
import de.talnolor.app.MainConfig
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.pojo.MapMode
import de.talnolor.model.MapConfigEntry
import de.talnolor.model.MapConfigs
import de.talnolor.model.MapTypeParameter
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

class MapConfigImpl(
    context: Context,
    private val key: String,
    configFileIds: List<Int>,
    mapConfigs: MapConfigs?,
    hciMapping: MapHciMapping?,
    serverProducts: List<ProductFilter>
) : MapConfiguration {
    private var persistenceVersionCode: String = "UNKNOWN"
    private val scope: CompletableDeferred<Unit> = CompletableDeferred()
    private val config: MapConfig

    init {
        // Blocks the constructing thread until the default parameters are read on the IO
        // dispatcher. The scope is completed inside this block, so it is already complete when the
        // constructor returns.
        runBlocking {
            withContext(Dispatchers.IO) {
                loadConfigResource(context, MainConfig.instance.getMapDefaultConfigFile())
            }
            scope.complete(Unit)
        }
        var config: MapConfig? = null
        for (configFileId: Int in configFileIds) {

            val inputStream: InputStream = context.resources.openRawResource(configFileId)
            val s: String = InputStreamReader(inputStream).use { reader: InputStreamReader ->
                val scanner: Scanner = Scanner(reader).useDelimiter("\\A")
                if (scanner.hasNext()) scanner.next() else ""
            }
            // Files are read in order, and the first one with an entry named key wins; later files
            // are not opened. Entries may be null, and those never match.
            config = JsonCodec.json.decodeFromString(MapConfigFile.serializer(), s).configs.find { it?.name == key }
            if (config != null) {
                break
            }
        }
        // Also thrown when configFileIds is empty.
        this.config = config
            ?: throw MessageException2("missing configuration for key: $key")

        // Taken from the config as decoded from the file, before the bundle and server-product
        // changes below, so those changes never alter the code.
        persistenceVersionCode = config.hashCode().toString()
        val helper: MapSettingsHelper = MapSettingsHelper(config, key)
        // Bundle overrides apply only when both the bundle and the mapping are present and the
        // mapping lists modes for this key.
        if (mapConfigs != null && hciMapping != null) {
            val hciModeKeys: List<String>? = hciMapping.modesOfMaps?.get(key)
            if (hciModeKeys != null) {
                for (id: String in hciModeKeys) {

                    // get data object for modes from bundle
                    val sourceParameter: MapConfigEntry? = mapConfigs.get(id)
                    if (sourceParameter != null) {
                        val helperConfig: MapConfig = helper.config

                        // iterate over all configured map types for this config file
                        val helperMapTypes: MutableList<MapMode> = helperConfig.mapModes
                        // Walks the modes from last to first so that removeAt(i) only shifts
                        // entries that have already been visited.
                        for (i: Int in helperMapTypes.indices.reversed()) {
                            val helperMapType: MapMode = helperMapTypes.get(i)


                            // get current map type for hci type id
                            var hciType: String? = hciMapping.hciTypes.get(helperMapType.id)
                            if (hciType == null) {
                                hciType = if (helperMapType.systemModeMap) "NATIVE" else (if (helperMapType.systemModeSatellite) "NATIVE_SATELLITE" else helperMapType.id)
                            }
                            val mapType: MapTypeParameter? = sourceParameter.getMapType(hciType)
                            if (mapType == null) {
                                // A mode with no bundle entry is dropped only while more than one
                                // mode is left, so the list never becomes empty; the surviving
                                // mode keeps its file settings.
                                if (helperConfig.mapModes.size > 1) {
                                    helperConfig.mapModes.removeAt(i)
                                }
                                continue
                            }
                            // first apply general settings
                            helperMapType.name = mapType.name
                            helperMapType.notice = mapType.notice
                            // A file noticeKey is kept only when the bundle supplies a notice;
                            // otherwise both end up null.
                            helperMapType.noticeKey =
                                if (mapType.notice == null) null else helperMapType.noticeKey
                            helperMapType.minZoomlevel = mapType.minZoomlevel
                            helperMapType.maxZoomlevel = mapType.maxZoomlevel
                            helperMapType.boundingBox =
                                mapType.boundingBox?.let { BoundingBoxConverter.fromGeoRect(it) }
                            helperMapType.boundingBoxMax =
                                mapType.boundingBoxMax?.let { BoundingBoxConverter.fromGeoRect(it) }
                            helperMapType.alpha = mapType.alpha

                            // only apply the url settings if no system type map
                            if (!helperMapType.systemModeMap && !helperMapType.systemModeSatellite) {
                                helperMapType.hosts = mapType.hosts
                                helperMapType.urls = listOfNotNull(mapType.url)
                                helperMapType.retinaUrls = emptyList()
                            }

                            // apply default mapType given from bundle
                            if (mapType.isDefault && helperConfig.defaultMapMode == null) {
                                helperConfig.defaultMapMode = helperMapType.id
                            }
                        }
                        val mapConfig: MobilityMap? = helperConfig.mobilityMapConfiguration
                        if (mapConfig != null) {
                            val mapLayers: List<MapLayer>? = mapConfig.layers
                            if (mapLayers != null) {
                                for (mapLayer: MapLayer in mapLayers) {
                                    for (attr: LayerEntry in mapLayer.entries) {
                                        val attr2: DataSourceParameter? = attr.dataSource
                                        if (attr2 != null) {
                                            var dataSourceId: String? =
                                                hciMapping.dataSources.get(attr2.id)
                                            if (dataSourceId == null) {
                                                dataSourceId = attr2.id
                                            }
                                            // Entries whose data source is not in the bundle keep
                                            // their file settings and enabled state.
                                            val ds: MapTypeParameter =
                                                sourceParameter.getDataSource(dataSourceId)
                                                    ?: continue
                                            MapSettingsHelper.applyDataSource(attr2, ds)
                                            // overwrite datasource with configured
                                            attr.enabled = ds.isDefault
                                        }
                                    }
                                }
                            }
                        }
                        val networkLayer: NetworkHaitiLayer? = helperConfig.networkLayer
                        if (networkLayer != null) {
                            var dataSourceId: String? = hciMapping.dataSources.get(networkLayer.id)
                            if (dataSourceId == null) {
                                dataSourceId = networkLayer.id
                            }
                            val ds: MapTypeParameter? = sourceParameter.getDataSource(dataSourceId)
                            // Unlike layer entries, which are left as they are when the bundle
                            // lacks their data source, the network layer is removed entirely in
                            // that case.
                            if (ds == null) {
                                helperConfig.networkLayer = null
                            } else {
                                MapSettingsHelper.applyDataSource(networkLayer, ds)
                                networkLayer.enabled = ds.isDefault
                            }
                        }
                    }
                }
            }
        }
        // Sorted after the bundle pass, so removed modes no longer take part.
        config.mapModes.sortWith(MapModeComparator())
        if (MainConfig.instance.isServerMapProductsEnabled()) {
            var mobilityConfig: MobilityMap? = config.mobilityMapConfiguration
            if (mobilityConfig != null) {
                val wrapLoc: ProductFilter? =
                    ServerProductHelper.find(serverProducts, ServerProductHelper.Type.MAP_LOCATIONS)
                if (wrapLoc != null) {
                    // Entries are replaced only if some layer is flagged as a server-product
                    // layer; otherwise the config is reassigned unchanged.
                    if (mobilityConfig.layers.any { layer: MapLayer -> layer.isServerProductLayer }) {
                        val locationEntries: MutableList<LayerEntry> = mutableListOf<LayerEntry>()
                        for (product: ProductEntry in wrapLoc.products) {
                            // The filter key joins the product filter id and the product id, for
                            // example "loc" and "bus" give "{loc_bus}". The minimum zoom falls
                            // back to 14 when the product gives none.
                            locationEntries.add(LayerEntry(
                                FilterParameter(
                                    null,
                                    null,
                                    product.name,
                                    product.icon?.resName,
                                    product.productMask,
                                    emptyList(),
                                    null,
                                    "{" + wrapLoc.id + "_" + product.id + "}",
                                    null,
                                    product.minZoomlevel ?: 14,
                                    product.maxZoomlevel
                                ),
                                product.isSelected, 14
                            ))
                        }
                        val layers: MutableList<MapLayer> = mutableListOf<MapLayer>()
                        for (layer: MapLayer in mobilityConfig.layers) {
                            // Every flagged layer gets the same locationEntries list.
                            layers.add(if (layer.isServerProductLayer) layer.copy(entries = locationEntries) else layer)
                        }
                        val filters: MutableList<FilterParameter> = mutableListOf<FilterParameter>()
                        for (entry: LayerEntry in locationEntries) {
                            val filter: FilterParameter? = entry.filter
                            if (filter != null) {
                                filters.add(filter)
                            }
                        }
                        // Adds one source, keyed "{" + wrapLoc.id + "}", whose filters are those
                        // of all generated entries; existing sources are kept.
                        mobilityConfig = mobilityConfig.copy(
                            sources = mobilityConfig.sources + SourceParameter(
                                null,
                                "{" + wrapLoc.id + "}", filters
                            ),
                            layers = layers
                        )
                    }
                    config.mobilityMapConfiguration = mobilityConfig
                }
            }
            var liveConfig: LiveMapConfiguration? = config.liveMapConfiguration
            if (liveConfig != null) {
                val wrapLive: ProductFilter? =
                    ServerProductHelper.find(serverProducts, ServerProductHelper.Type.MAP_LIVE_JOURNEYS)
                if (wrapLive != null) {
                    // Without useServerProducts, the configured products stay and the config is
                    // reassigned unchanged.
                    if (liveConfig.useServerProducts) {
                        val journeyLines: MutableList<LiveMapProduct> =
                            mutableListOf<LiveMapProduct>()
                        for (product: ProductEntry in wrapLive.products) {
                            // The live icon name is the product icon name with "_live" appended,
                            // for example "ic_bus" gives "ic_bus_live". It is null when the
                            // product has no icon.
                            journeyLines.add(LiveMapProduct(
                                "{" + wrapLive.id + "_" + product.id + "}",
                                null,
                                product.name,
                                product.productMask,
                                product.minZoomlevel ?: 14,
                                product.isSelected,
                                null,
                                product.icon?.resName,
                                false,
                                null,
                                false,
                                product.icon?.resName?.let { it + "_live" },
                                false
                            ))
                        }
                        liveConfig = liveConfig.copy(products = journeyLines)
                    }
                    config.liveMapConfiguration = liveConfig
                }
            }
        }
    }

    /**
     * Resolution order: the requested id, then the configured default id, then the first mode. An
     * empty mode list throws NullPointerException at the final !!.
     */
    override fun getDefaultMapMode(mapTypeId: String?): MapMode {
        var result: MapMode? = null
        // wait until the default map parameters have been loaded
        runBlocking { scope.await() }
        val mapModes: List<MapMode> = config.mapModes

        // find config entry
        for (type: MapMode in mapModes) {

            if (mapTypeId != null) {
                if (mapTypeId == type.id) {
                    result = type
                    break
                }
            }
        }
        if (result == null) {
            val defaultMapMode: String? = config.defaultMapMode
            if (defaultMapMode != null) {
                for (type: MapMode in mapModes) {
                    if (defaultMapMode == type.id) {
                        result = type
                        break
                    }
                }
            }
        }
        if (result == null && mapModes.isNotEmpty()) {
            result = mapModes.get(0)
        }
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

    override fun getMapModes(): MutableList<MapMode> {
        return config.mapModes
    }

    override fun getMobilityMapConfiguration(): MobilityMap? {
        return config.mobilityMapConfiguration
    }

    override fun getReachability(): ReachabilityConfiguration? {
        return config.reachability
    }

    override fun getLiveMapConfiguration(): LiveMapConfiguration? {
        return config.liveMapConfiguration
    }

    override fun getSaveSettingsPersistent(): Boolean {
        return config.saveSettingsPersistent
    }

    override fun getWalkCircles(): WalkCircleConf? {
        return config.walkCircles
    }

    override fun getNetworkLayer(): NetworkHaitiLayer? {
        return config.networkLayer
    }

    override fun getPersistenceVersionCode(): String {
        return persistenceVersionCode
    }

    /**
     * Exact string match against the hash-based code from construction.
     */
    override fun isCompatibleVersion(persistenceVersionCode: String): Boolean {
        return this.persistenceVersionCode == persistenceVersionCode
    }

    override fun isBookTaxiEnabled(): Boolean {
        return config.isBookTaxiEnabled
    }

    override fun isCurrentPositionEnabled(): Boolean {
        return config.isCurrentPositionEnabled
    }

    override fun isExternalProductFilterEnabled(): Boolean {
        return config.isExternalProductFilterEnabled
    }

    override fun isInitialZoomCurrentPositionEnabled(): Boolean {
        return config.isInitialZoomCurrentPositionEnabled
    }

    override fun isLocationSearchEnabled(): Boolean {
        return config.isLocationSearchEnabled
    }

    override fun isLongClickEnabled(): Boolean {
        return config.isLongClickEnabled
    }

    override fun isMaterialSwitcherEnabled(): Boolean {
        return config.isMaterialSwitcherEnabled
    }

    override fun isQrCodeEnabled(): Boolean {
        return config.isQrCodeEnabled
    }

    override fun isQuickWalkButtonEnabled(): Boolean {
        return config.isQuickWalkButtonEnabled
    }

    override fun isRotationEnabled(): Boolean {
        return config.isRotationEnabled
    }

    override fun isSettingsScreenEnabled(): Boolean {
        return config.isSettingsScreenEnabled
    }

    override fun isShowBoundingBoxEnabled(): Boolean {
        return config.isShowBoundingBoxEnabled
    }

    override fun getShowFavorites(): Boolean {
        return config.showFavorites
    }

    override fun isShowListFlyoutEnabled(): Boolean {
        return config.isShowListFlyoutEnabled
    }

    override fun getShowTakeMeThere(): Boolean {
        return config.showTakeMeThere
    }

    override fun isTiltEnabled(): Boolean {
        return config.isTiltEnabled
    }

    /**
     * loads the default map parameters from the raw resource with the given name
     * @param context - the context
     * @param resId   - the name of the raw resource
     */
    private fun loadConfigResource(context: Context, resId: String?) {
        // A missing or empty name leaves the registries untouched and is not an error.
        if (resId == null || resId.isEmpty()) {
            return
        }
        val resources: Resources = context.resources
        // getIdentifier returns 0 when no raw resource has this name.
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
        val parameters: DefaultMapParameters = Json.decodeFromString(DefaultMapParameters.serializer(), rawJson)
        // Entries with an empty id are not registered.
        for (mapMode: MapMode in parameters.mapModes) {
            if (mapMode.id.isNotEmpty()) {
                MapModeRegistry.byId.put(mapMode.id, mapMode)
            }
        }
        for (dataSourceParameter: DataSourceParameter in parameters.dataSources) {
            if (dataSourceParameter.id.isNotEmpty()) {
                DataSourceParameterRegistry.byId.put(dataSourceParameter.id, dataSourceParameter)
            }
        }
        // A source with an empty id is itself skipped, but its filters are still registered.
        for (sourceParameter: SourceParameter in parameters.sources) {
            if (sourceParameter.id.isNotEmpty()) {
                SourceParameterRegistry.byId.put(sourceParameter.id, sourceParameter)
            }
            // get filter list and add filters to map
            for (filterParameter: FilterParameter in sourceParameter.filters) {
                if (filterParameter.id.isNotEmpty()) {
                    FilterParameterRegistry.byId.put(filterParameter.id, filterParameter)
                }
            }
        }
        // Filters nested in sources and top-level filters go into the same registry; top-level
        // ones are put afterwards.
        for (filterParameter: FilterParameter in parameters.filters) {
            if (filterParameter.id.isNotEmpty()) {
                FilterParameterRegistry.byId.put(filterParameter.id, filterParameter)
            }
        }
        for (mapProduct: MapProductsParameter in parameters.mapProducts) {
            if (mapProduct.id.isNotEmpty()) {
                MapProductsParameterRegistry.byId.put(mapProduct.id, mapProduct)
            }
        }
        for (boundingBox: BoundingBox in parameters.boundingBoxes) {
            val boundingBoxId: String? = boundingBox.id
            // Unlike the other entries, a bounding box id may be null, and null or empty ids are
            // skipped.
            if (boundingBoxId != null && boundingBoxId.isNotEmpty()) {
                BoundingBoxRegistry.byId.put(boundingBoxId, boundingBox)
            }
        }
    }
}
