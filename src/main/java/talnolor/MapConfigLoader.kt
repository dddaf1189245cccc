/*
 * Turns one MapConfiguration into a map fragment's working state. load stores the config, restores
 * saved offline tile paths, creates the map component chosen by the configured component type,
 * then builds the camera controller, journey animator and tile providers. It also sets the initial
 * live-journey and mobility states, merging in persisted settings when the config asks for it, and
 * wires up the data sources and position-icon observers. Later steps read fragment fields that
 * earlier steps wrote, such as mapComponent and followTrainHandler, so the order of the steps
 * matters. The companion object builds MapConfigImpl instances and checks whether a config key is
 * valid.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.maps.TileUrlProvider
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.model.BitFlags
import de.talnolor.utils.livedata.observeEvent
import haf.MapFragment
import java.util.HashSet
import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class MapConfigLoader(private val fragment: MapFragment) {
    /**
     * Several steps call requireContext, which throws unless the fragment is attached, so load has
     * to run while it is attached.
     */
    suspend fun load(mapConfig: MapConfiguration) {
        // Store config.
        fragment.configuration = mapConfig
        fragment.configLoaded = true
        // A fresh provider replaces any provider left by an earlier load; the data sources are
        // added to it further down.
        fragment.styledMapDataProvider = StyledMapDataProvider()

        // Restore offline maps offline path selections
        try {
            val settings = Preferences.getMap("offlinesettings")
            // A missing key and an empty stored value both leave TileFiles.tiles unchanged.
            if (settings.allKeys.contains("offlinepaths")) {
                val paths = settings.get("offlinepaths")
                if (paths != null && paths.length > 0) {
                    // The stored JSON object maps string keys to OfflineSupport values and is
                    // turned into a mutable copy; a parse failure goes to the catch below and
                    // keeps the previous tiles.
                    TileFiles.tiles = Json.decodeFromString(
                        MapSerializer(String.serializer(), OfflineSupport.serializer()),
                        paths
                    ).toMutableMap()
                }
            }
        } catch (e: Exception) {
            // Unreadable stored paths are ignored.
        }

        // Set up map.
        fragment.configuration = mapConfig
        // The component class is picked by name from the configured type. Because the when is used
        // as an expression, it must be exhaustive, so these three branches cover every
        // MapComponents.Type.
        fragment.mapComponent = when (MapComponents.getConfig().type) {
            MapComponents.Type.HACON -> MapComponents.create(
                mapConfig,
                "de.talnolor.haconmap.component.HaconMapComponent"
            )

            MapComponents.Type.GOOGLE -> MapComponents.create(
                mapConfig,
                "de.talnolor.googlemap.component.GoogleMapComponent"
            )

            MapComponents.Type.MAPBOX -> MapComponents.create(
                mapConfig,
                "de.talnolor.mapboxmap.component.MapboxMapComponent"
            )
        }

        // Uses the mapComponent created just above. A config without liveMapConfiguration turns 3D
        // following off, and the zoom is read once from the LiveData's current value.
        fragment.followTrainHandler = MapCameraController(
            fragment.mapComponent,
            mapConfig.liveMapConfiguration?.followTrain3D ?: false,
            fragment.mapViewModel.floatZoomLiveData.value
        )
        // Takes the camera controller built just above, so it has to be created after it.
        fragment.animateLiveJourneysTask = LiveJourneyAnimator(
            fragment.requireContext(),
            fragment.mapComponent,
            fragment.followTrainHandler,
        )
        // Only a config with a network layer gets a remote tile provider; otherwise the field is
        // set to null.
        fragment.networkTileProvider = mapConfig.networkLayer?.let { layer ->
            RemoteTileProvider(
                fragment.requireContext(),
                layer,
                LayerRemover(fragment),
                TileLayerUpdater(fragment)
            ).also {
                // The provider draws only the "network" layer, at z-index 500.
                it.setLayers(HashSet(listOf("network")))
                it.zIndex = 500f
            }
        }
        // The lambda reads fragment.mapComponent when it is called, so layers go to whichever
        // component the fragment holds at that time.
        fragment.tileLayerManager =
            TileLayerManager(
                fragment.requireContext(),
                fragment.mapViewModel,
                TileLayerUpdater(fragment),
                LayerRemover(fragment),
                Transformer3<TileUrlProvider, Unit> { fragment.mapComponent.addLayer(it) }
            )

        // Set up behaviours.
        fragment.mapComponentViewModel.onMapReady.observeEvent(fragment) { fragment.onMapViewReady() }

        // LiveJoureys/Zugposradar
        fragment.mapViewModel.setInitialLiveDataStates(
            mapConfig.liveMapConfiguration?.let { config ->
                SelectedItem(
                    name = mapConfig.name,
                    networkEnabled = mapConfig.networkLayer?.getEnabled() ?: true,
                    products = config.products.map {
                        // A product takes its enabled flag from the matching feature in the first
                        // product group of the mobility quick selection. A feature matches when
                        // its product class equals the product's bits, and a feature without a
                        // product compares as BitFlags.ZERO. With no match the product keeps its
                        // own flag; for example, a product with bits 4 and a matching feature that
                        // is disabled ends up disabled.
                        it.copy(
                            enabled = mapConfig.mobilityMapConfiguration
                                ?.quickSelectionGroup?.firstOrNull { it.isProductGroup }
                                ?.features?.firstOrNull { mobilityFeature ->
                                    it.prodBitsDecimal == (mobilityFeature.product?.productClass ?: BitFlags.ZERO)
                                }?.enabled ?: it.enabled
                        )
                    },
                    mode = config.zugposModes
                        .firstOrNull()
                        ?.parseActionType()
                        ?: TrainPositionMode.CALC,
                    status = if (config.useOnlineProducts) {
                        // The status depends only on useOnlineProducts, not on whether the live
                        // map is enabled.
                        SelectedItem.Status.Activated
                    } else {
                        SelectedItem.Status.NotAvailable
                    },
                    enabled = config.enabled,
                    liveMapConfiguration = config,
                ).let { state ->
                    if (mapConfig.saveSettingsPersistent && state.name != null) {
                        // Stored values are applied only for a named map with persistent saving.
                        // Each field falls back to the value built above when nothing is stored
                        // for it.
                        val settings = getMapSettings(mapConfig, "livemapsettings_" + state.name)
                        // String.toBoolean gives true only for "true", ignoring case, so any other
                        // stored text means false instead of the default.
                        val enabled = settings.get("livemapenabled")?.toBoolean() ?: state.enabled
                        // The stored value is an index into TrainPositionMode.entries, so "1"
                        // selects the second entry. Text that is not a number, or an index out of
                        // range, keeps state.mode.
                        val mode = settings.get("zugposmode")
                            ?.toIntOrNull()
                            ?.let { id -> TrainPositionMode.entries.getOrNull(id) }
                            ?: state.mode
                        val networkEnabled = settings.get("networklayer")?.toBoolean() ?: state.networkEnabled
                        // The stored value holds product ids joined by "|". A product is enabled
                        // only when its id appears in the list, so "a|b" enables a and b and
                        // disables every other product.
                        val products = settings.get("productbits")
                            ?.split("|")
                            ?.let { bits ->
                                state.products.map { product -> product.copy(enabled = bits.contains(product.id)) }
                            }
                            ?: state.products
                        state.copy(
                            mode = mode,
                            networkEnabled = networkEnabled,
                            products = products,
                            enabled = enabled
                        )
                    } else {
                        state
                    }
                }
            } ?: SelectedItem(
                name = mapConfig.name,
                mode = TrainPositionMode.CALC,
                networkEnabled = mapConfig.networkLayer?.getEnabled() ?: true,
                products = emptyList(),
                status = SelectedItem.Status.NotAvailable,
                enabled = false,
                liveMapConfiguration = null
            )
        )

        // MobilityFeatures
        fragment.mapViewModel.setInitialMobilityFeatureGroupStates(
            mapConfig.mobilityMapConfiguration
                ?.takeIf { it.enabled }
                ?.let { mobilityMapConfiguration ->
                    val mobilityGroups = mobilityMapConfiguration.quickSelectionGroup
                    // Built only when the mobility config exists and is enabled; otherwise only
                    // the default map mode is set.
                    MobilityMapState(
                        featureGroups = mobilityGroups,
                        walkCirclesEnabled = mapConfig.walkCircles?.enabled ?: false,
                        currentMode = mapConfig.getDefaultMapMode(null)
                    ).let { state ->
                        if (mapConfig.saveSettingsPersistent) {
                            // Unlike the live-map store, this store's name does not include the
                            // map name.
                            val settings = getMapSettings(mapConfig, "mobilitymapsettings")
                            // The stored value holds one boolean per group, matched by position,
                            // so "true,false" expands the first group and collapses the second.
                            // Groups past the end of the list keep their own expanded flag.
                            val groupStates = settings.get("group_state")
                                ?.split(",")
                                ?.map { it.toBoolean() }
                                ?: emptyList()
                            // The stored value holds comma-separated key#boolean pairs, such as
                            // "bike#true,car#false". An empty string gives an empty map, and if a
                            // key repeats, associate keeps its last value.
                            val featureStates = settings.get("featurelist")
                                ?.takeIf { it.isNotEmpty() }
                                ?.split(",")
                                ?.map { it.split("#") }
                                ?.associate { it[0] to it[1].toBoolean() }
                                ?: emptyMap()
                            // The stored current mode goes through the same getDefaultMapMode call
                            // that the default state uses with null.
                            state.copy(
                                featureGroups = state.featureGroups.mapIndexed { index, group ->
                                    group.copy(
                                        features = group.features.map { feature ->
                                            val key = feature.product?.id ?: feature.source?.id
                                            // A feature is looked up by its product id, or else
                                            // its source id; with no stored entry it keeps its own
                                            // flag.
                                            feature.copy(enabled = featureStates[key] ?: feature.enabled)
                                        },
                                        expanded = groupStates.getOrNull(index) ?: group.expanded
                                    )
                                },
                                walkCirclesEnabled = settings.get("walk_circles_enabled")?.toBoolean()
                                    ?: state.walkCirclesEnabled,
                                currentMode = mapConfig.getDefaultMapMode(settings.get("currentmode"))
                            )
                        } else {
                            state
                        }
                    }
                } ?: MobilityMapState(currentMode = mapConfig.getDefaultMapMode(null))
        )

        // The function reference binds load to a MapBehavioursLoader for this fragment.
        fragment.mapViewModel.setUpBehaviours(MapBehavioursLoader(fragment)::load)

        // Add map data sources.
        fragment.styledMapDataProvider.add(MapDataSource(fragment.requireContext(), mapConfig, fragment.mapViewModel.boundingBox, fragment.mapViewModel.productMask))
        fragment.styledMapDataProvider.add(LiveListPagingSource(MapStateMapper(fragment.mapViewModel.mapDataObjectsFlow)))
        // Reads fragment.configuration, which load set to mapConfig at the start.
        fragment.styledMapDataProvider.add(WalkAreaCirclesProvider(fragment.configuration, fragment.mapViewModel.floatZoomLiveData, fragment.mapViewModel.mobilityMapState))
        // The map shows the position icon of the view model only while the own location is shown.
        val positionIconFilter = PositionIconFilter()
        // One observer serves both LiveData sources and reads both current values each time, so a
        // change in either one recomputes the icon from both.
        val positionIconUpdater = Observer<Any?> {
            fragment.mapComponentViewModel.setPositionIcon(
                positionIconFilter(fragment.mapViewModel.positionIconLiveData.value, fragment.mapViewModel.showMyLocation.value)
            )
        }
        // Both observations follow the fragment's own lifecycle, not the lifecycle of its view.
        fragment.mapViewModel.positionIconLiveData.observe(fragment, positionIconUpdater)
        fragment.mapViewModel.showMyLocation.observe(fragment, positionIconUpdater)

        fragment.mapGeometries += LiveListPagingSource(fragment.mapViewModel.positionFlow)
        // debounce passes a layers value on only after 1000 ms without a newer one, so a burst of
        // updates reaches the map once.
        fragment.mapGeometries += LiveListPagingSource(
            fragment.mapViewModel.haitiLayersFlow.debounce(1000)
        )

        // once the view is created we have to observe for the map.
        fragment.viewLifecycleOwnerLiveData.observe(fragment, ViewLifecycleLaunch(fragment, mapConfig))
    }

    companion object {

        /**
         * Resource ids of the configs that loadConfig passes on; isConfigValid uses only the main
         * config.
         */
        val mapConfigResIds = listOf(
            R.raw.haf_map_config,
            R.raw.haf_map_preview_config,
            R.raw.haf_map_picker_config
        )

        // HCI mapping parsed once from the raw resource and reused afterwards
        private var cachedMapping: MapHciMapping? = null

        /**
         * A key is valid when MapConfigImpl can be built from the main config alone, without a
         * realtime config, mapping or server products. Only MissingMapConfigException counts as
         * invalid; any other exception propagates to the caller.
         */
        @JvmStatic
        fun isConfigValid(context: Context, key: String): Boolean {
            return try {
                MapConfigImpl(
                    context = context,
                    key = key,
                    mapConfigResIds = listOf(R.raw.haf_map_config),
                    rtMapConfig = null,
                    mapHciMapping = null,
                    serverProducts = listOf()
                )
                true
            }catch (t: MissingMapConfigException){
                false
            }
        }

        /**
         * The realtime config and the products are waited for one after the other, each for up to
         * 500 ms, so a call can wait for about a second when neither is stored.
         */
        suspend fun loadConfig(context: Context, name: String): MapConfigImpl {
            // The realtime map configs and the server's products come from the stored server info;
            // without a configuration repository, or while none is stored, the map is built
            // without them.
            val repository = ConfigurationFetcher.instance
            val rtMapConfig = repository?.let { storedValue(it.mapConfigs.loader) }
            // use closes the resource stream even when decoding throws, and a decode error
            // propagates out of loadConfig without setting the cache.
            val mapping = cachedMapping ?:
            context.resources.openRawResource(R.raw.haf_map_hci_mapping)
                .use {
                    Json.decodeFromString(MapHciMapping.serializer(), it.bufferedReader().readText())
                }
                .also { cachedMapping = it }

            // When server products are disabled the config gets an empty product list.
            val products = if (MainConfig.instance.isServerMapProductsEnabled() && repository != null) {
                // A wait that times out yields null here, which the ?: below also turns into an
                // empty list.
                storedValue(repository.productFilters.loader)
            } else {
                null
            } ?: listOf()

            return MapConfigImpl(
                context = context,
                key = name,
                mapConfigResIds = mapConfigResIds,
                rtMapConfig = rtMapConfig,
                mapHciMapping = mapping,
                serverProducts = products
            )
        }

        /**
         * The store of the map's saved settings named [name]. Settings saved under another
         * version of the map's configuration no longer fit it and are dropped.
         */
        private fun getMapSettings(configuration: MapConfiguration, name: String): SharedPreferencesStore {
            val settings = Preferences.getMap(name)
            val version = settings.get("persistenceversion")
            if (version != null && !configuration.isCompatibleVersion(version)) {
                settings.clearAll()
            }
            // The version is written on every call. A store that was just cleared therefore
            // carries the current version, and the next call keeps its contents.
            settings.put("persistenceversion", configuration.persistenceVersionCode)
            return settings
        }

        /**
         * The value stored for [loader], or null when none is stored: the loader emits only stored
         * values, so it is waited on for at most [STORED_VALUE_WAIT_MILLIS].
         */
        private suspend fun <T> storedValue(loader: Flow<T?>): T? =
            withTimeoutOrNull(STORED_VALUE_WAIT_MILLIS) { loader.first() }

        private const val STORED_VALUE_WAIT_MILLIS = 500L
    }
}
