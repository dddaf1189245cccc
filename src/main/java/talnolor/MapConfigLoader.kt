package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.utils.livedata.observeEvent
import haf.MapFragment
import java.util.HashSet
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class MapConfigLoader(private val fragment: MapFragment) {
    suspend fun load(mapConfig: MapConfiguration) {
        // Store config.
        fragment.configuration = mapConfig
        fragment.configLoaded = true
        fragment.styledMapDataProvider = StyledMapDataProvider(
            fragment.configuration, fragment.mapViewModel.floatZoomLiveData, fragment.mapViewModel.debouncedFlow
        )

        // Restore offline maps offline path selections
        try {
            // Offline path selections are restored before the map component is built, and any
            // failure to read or decode them leaves the current paths unchanged.
            val settings = Preferences.getMap("offlinesettings")
            if (settings.allKeys.contains("offlinepaths")) {
                val paths = settings.get("offlinepaths")
                // An empty stored string is skipped instead of being decoded.
                if (paths != null && paths.length > 0) {
                    OfflinePathStore.paths = Json.decodeFromString(
                        MapSerializer(String.serializer(), OfflinePath.serializer()),
                        paths
                    )
                }
            }
        } catch (e: Exception) {
            // Unreadable stored paths are ignored.
        }

        // Set up map.
        fragment.configuration = mapConfig
        // The component class is chosen by the configured map type and created by its class name.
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

        fragment.followTrainHandler = MapCameraController(
            fragment.mapComponent,
            mapConfig.liveMapConfiguration?.getFollowTrain3D() ?: false,
            fragment.mapViewModel.floatZoomLiveData.value
        )
        fragment.animateLiveJourneysTask = LiveJourneyAnimator(
            fragment.requireContext(),
            fragment.mapComponent,
            fragment.followTrainHandler,
        )
        // The network tile layer exists only when the config has a network layer, drawn at z-index
        // 500.
        fragment.networkTileProvider = mapConfig.networkLayer?.let { layer ->
            RemoteTileProvider(
                fragment.requireContext(),
                layer,
                LayerRemover(fragment),
                LayersChanged(fragment)
            ).also {
                it.setLayers(HashSet(listOf("network")))
                it.zIndex = 500f
            }
        }
        fragment.tileLayerManager =
            TileLayerManager(
                fragment.requireContext(),
                fragment.mapViewModel,
                LayerUpdate(fragment),
                LayerRemove(fragment),
                NewTileProviders(fragment)
            )

        // Set up behaviours.
        fragment.mapComponentViewModel.onMapReady.observeEvent(fragment) { fragment.onMapViewReady() }

        // LiveJoureys/Zugposradar
        fragment.mapViewModel.setInitialLiveDataStates(
            mapConfig.liveMapConfiguration?.let { config ->
                SelectedItem(
                    name = mapConfig.name,
                    networkEnabled = mapConfig.networkLayer?.getUrl() ?: true,
                    products = config.getProducts().map {
                        // A product's default comes from the first mobility product group feature
                        // whose product class matches, treating a feature without a product as
                        // class 0; with no match the product keeps its own default.
                        it.copy(
                            default = mapConfig.mobilityMapConfiguration
                                ?.quickSelectionGroup?.firstOrNull { it.isProductGroup }
                                ?.features?.firstOrNull { mobilityFeature ->
                                    it.productClass == (mobilityFeature.product?.productClass ?: 0)
                                }?.enabled ?: it.default
                        )
                    },
                    mode = config.getZugposModes()
                        .firstOrNull()
                        ?.let { parseActionType(it) }
                        ?: SettingsKey.CALC,
                    status = if (config.getUseOnlineProducts()) {
                        // Live map products count as available only when online products are used.
                        SelectedItem.Status.Activated
                    } else {
                        SelectedItem.Status.NotAvailable
                    },
                    enabled = config.getEnabled(),
                    liveMapConfiguration = config,
                ).let { state ->
                    if (mapConfig.saveSettingsPersistent && state.name != null) {
                        // Saved live map settings are keyed by the config name, so each named map
                        // keeps its own selection; each stored value falls back to the configured
                        // state when absent or unparsable.
                        val settings = getMapSettings(mapConfig, "livemapsettings_" + state.name)
                        val enabled = settings.get("livemapenabled")?.toBoolean() ?: state.enabled
                        val mode = settings.get("zugposmode")
                            ?.toIntOrNull()
                            ?.let { id -> SettingsKey.valuesById[id] }
                            ?: state.mode
                        val networkEnabled = settings.get("networklayer")?.toBoolean() ?: state.networkEnabled
                        // Stored product bits are product ids joined by "|"; a product is on only
                        // if its id is listed, so an empty stored string turns every product off.
                        val products = settings.get("productbits")
                            ?.split("|")
                            ?.let { bits ->
                                state.products.map { product -> product.copy(default = bits.contains(product.id)) }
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
                mode = SettingsKey.CALC,
                networkEnabled = mapConfig.networkLayer?.getUrl() ?: true,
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
                    // Mobility state is built only when the mobility config is present and
                    // enabled; otherwise a default state with just the map mode is used.
                    MobilityMapState(
                        featureGroups = mobilityGroups,
                        walkCirclesEnabled = mapConfig.walkCircles?.enabled ?: false,
                        currentMode = mapConfig.getDefaultMapMode(null)
                    ).let { state ->
                        if (mapConfig.saveSettingsPersistent) {
                            val settings = getMapSettings(mapConfig, "mobilitymapsettings")
                            val groupStates = settings.get("group_state")
                                ?.split(",")
                                ?.map { it.toBoolean() }
                                ?: emptyList()
                            // Stored features are "id#flag" pairs joined by commas, e.g.
                            // "bus#true,bike#false"; an empty string yields no overrides.
                            val featureStates = settings.get("featurelist")
                                ?.takeIf { it.isNotEmpty() }
                                ?.split(",")
                                ?.map { it.split("#") }
                                ?.associate { it[0] to it[1].toBoolean() }
                                ?: emptyMap()
                            state.copy(
                                featureGroups = state.featureGroups.mapIndexed { index, group ->
                                    group.copy(
                                        features = group.features.map { feature ->
                                            val key = feature.product?.id ?: feature.source?.id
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

        fragment.mapViewModel.setUpBehaviours(MapBehavioursLoader(fragment))

        // Add map data sources.
        fragment.styledMapDataProvider.add(MapDataSource(fragment.requireContext(), mapConfig, fragment.mapViewModel.mapLayersLiveData))
        fragment.styledMapDataProvider.add(LiveListPagingSource(StateFlows.wrap(MapStateMapper(fragment.mapViewModel.mapDataObjectsState))))
        fragment.styledMapDataProvider.add(WalkCirclesProvider(fragment.configuration, fragment.mapViewModel.floatZoomLiveData, fragment.mapViewModel.mapModeLiveData))
        fragment.styledMapDataProvider.add(fragment.positionIcon.value)

        // Haiti layer updates are debounced by one second before they reach the geometries.
        fragment.mapGeometries += LiveListPagingSource(StateFlows.wrap(fragment.mapViewModel.positionFlow))
        fragment.mapGeometries += LiveListPagingSource(
            StateFlows.wrap(
                fragment.mapViewModel.haitiLayersFlow.debounce(1000)
            )
        )

        // once the view is created we have to observe for the map.
        fragment.viewLifecycleOwnerLiveData.observe(fragment, ViewLifecycleLaunch(fragment, mapConfig))
    }

    companion object {

        val mapConfigResIds = listOf(
            R.raw.haf_map_config,
            R.raw.haf_map_preview_config,
            R.raw.haf_map_picker_config
        )

        // HCI mapping parsed once from the raw resource and reused afterwards
        private var cachedMapping: MapHciMapping? = null

        @JvmStatic
        fun isConfigValid(context: Context, key: String): Boolean {
            return try {
                // Built without realtime config, HCI mapping or server products, so only the static
                // main config resource is checked.
                MapConfigImpl(
                    context = context,
                    key = key,
                    mapConfigResIds = listOf(R.raw.haf_map_config),
                    rtMapConfig = null,
                    mapHciMapping = null,
                    serverProducts = listOf()
                )
                true
            }catch (t: MapConfigurationException){
                false
            }
        }

        suspend fun loadConfig(context: Context, name: String): MapConfigImpl {
            val rtMapConfig = AppContainer.getInstance().mapModule.rtMapConfigFlow.first()
            // The mapping is read from the raw resource only on the first call; later calls reuse it.
            // Two concurrent first calls may both read it, the last write wins.
            val mapping = cachedMapping ?:
            context.resources.openRawResource(R.raw.haf_map_hci_mapping)
                .use {
                    JsonFormat.Default.decodeFromStream(MapHciMapping.serializer(), it)
                }
                .also { cachedMapping = it }

            // When server products are disabled an empty static source is used, so the config gets an
            // empty product list.
            val products = if (MainConfig.instance.isServerProductsEnabled()) {
                RemoteProductSource(AppContainer.getInstance().productModule.productApi)
            } else {
                StaticProductSource(listOf())
            }.toList()

            return MapConfigImpl(
                context = context,
                key = name,
                mapConfigResIds = mapConfigResIds,
                rtMapConfig = rtMapConfig,
                mapHciMapping = mapping,
                serverProducts = products
            )
        }
    }
}
