/*
 * Restores the map fragment's list of map behaviours from its arguments under a fixed key, using
 * the shared view model. It returns an empty list when nothing is restored.
 */
package talnolor

import kotlinx.serialization.builtins.ListSerializer

internal class MapBehavioursLoader(private val screen: haf.MapFragment) {

    @Suppress("UNCHECKED_CAST")
    suspend fun load(): List<MapBehaviour> =
        BundleStorage.restoreFromRepository(
            screen.requireArguments(),
            "de.talnolor.arguments.MAP_BEHAVIOURS",
            screen.fragmentSharedViewModel(),
            ListSerializer(MapBehaviour.serializer())
        ) as List<MapBehaviour>? ?: emptyList()
}
