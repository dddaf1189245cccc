package talnolor

import kotlinx.serialization.builtins.ListSerializer

internal class MapBehavioursLoader(private val screen: haf.MapFragment) {

    /**
     * If nothing is stored under this argument key, the result is an empty list instead of null.
     */
    suspend fun load(): List<MapBehaviour> =
        BundleStorage.restoreFromRepository(
            screen.requireArguments(),
            "de.talnolor.arguments.MAP_BEHAVIOURS",
            screen.throwableDialogErrorHandler,
            ListSerializer(MapBehaviour.serializer())
        ) ?: emptyList()
}
