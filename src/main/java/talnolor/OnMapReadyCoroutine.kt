/*
 * Binds the map screen's observers to its lifecycle. Each time the lifecycle reaches STARTED,
 * repeatOnLifecycle reruns the block that observes tile providers, styled map data and every
 * geometry, and it cancels that block when the lifecycle drops below STARTED. The function returns
 * only once the lifecycle is destroyed. Only then does the run block release geometries, tile
 * layers and styled data.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun onMapReadyCoroutine(
        lifecycle: Lifecycle,
        mapScreen: haf.MapFragment
    ) {
            // start listeners when the view is active
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Tile observation is set up only when a tile layer manager exists, and each
                // emitted provider goes to updateTileProvider.
                mapScreen.tileLayerManager?.let { theTileLayers ->
                    val lifecycleOwner = mapScreen.viewLifecycleOwner

                    theTileLayers.tileProvider.observe(lifecycleOwner) { tp ->
                        theTileLayers.updateTileProvider(tp)
                    }
                }

                // New data is added through MapDataAdder. The last callback removes each item of a
                // given collection from the map component.
                mapScreen.styledMapDataProvider.observe(
                        mapScreen.requireContext(),
                        mapScreen.viewLifecycleOwner,
                        MapDataAdder(mapScreen)::invoke,
                        { mapData -> mapData.forEach { mapScreen.mapComponent.removeMapData(it) } }
                )

                // Each geometry's marker consumer is a KeyValueLookup built from 1 and the screen.
                // Its clearer removes geometries from the map component.
                mapScreen.mapGeometries.forEach { mapGeometry ->
                    mapGeometry.startObserving(
                            context = mapScreen.requireContext(),
                            owner = mapScreen.viewLifecycleOwner,
                            markerConsumer = KeyValueLookup(
                                    1,
                                    mapScreen
                            ),
                            markerConsumersClearer = { geometries ->
                                geometries.forEach { mapScreen.mapComponent.removeMapGeometry(it) }
                            }
                    )
                }
            }

            // delete map resources when user no longer can see the map
            run {
                mapScreen.mapGeometries.forEach { mapGeometry ->
                    mapGeometry.clear()
                }

                // Each layer is passed to onLayerRemove before the map is cleared; clearing first
                // would leave nothing to iterate.
                mapScreen.tileLayerManager?.let {theTileLayers ->
                    theTileLayers.layers.values.forEach { layer ->
                        theTileLayers.onLayerRemove.apply(layer)
                    }
                    theTileLayers.layers.clear()
                }

                mapScreen.styledMapDataProvider.clear()
            }
    }
