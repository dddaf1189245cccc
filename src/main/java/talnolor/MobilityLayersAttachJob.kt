/*
 * While the lifecycle is at least STARTED, collects the map view model's mobility layers and keeps
 * one cached tile provider per layer key in step with each emission. Collection is cancelled when
 * the lifecycle falls below STARTED and restarts when it returns.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun attachMobilityLayers(lifecycle: Lifecycle, layersProvider: MobilityLayersProvider) =
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        layersProvider.mapViewModel.mobilityLayers.collect { mobilityLayers ->
            // Invalidate all layers that don't exist any more
            layersProvider.layers.forEach { (t, u) -> if (t !in mobilityLayers) u.setLayers(HashSet()) }
            // Update all visible layers
            layersProvider.onNewTileProviders(mobilityLayers.map { entry ->
                layersProvider.layers.getOrPut(entry.key) {
                    // A provider is created only for a key seen for the first time. Later
                    // emissions reuse it, including a provider whose layers were emptied and whose
                    // key comes back.
                    val layerInfo = entry.value.second
                    RemoteTileProvider(
                        layersProvider.context,
                        layerInfo,
                        { tile -> layersProvider.onLayerRemove(tile) },
                        { tile -> layersProvider.onLayerUpdate(tile) }
                    )
                }.apply { setLayers(entry.value.first) }
            }.toSet())
        }
    }
