package talnolor

import android.content.Context

import de.talnolor.model.BoundingBox

import java.util.ArrayList

/**
 * Loads the tiles of [entry] for its current state and adds the entry to [list].
 *
 * Does nothing if [scope] is no longer active.
 */
internal suspend fun runTiledMapUpdate(
    scope: CoroutineScope2,
    entry: TiledMapDataProvider.Entry<Any?>,
    provider: TiledMapDataProvider<Any?, Any?>,
    context: Context,
    scale: Float,
    list: ArrayList<TiledMapDataProvider.Entry<Any?>>
) {
    // The function returns early when the scope is inactive, so no tiles are loaded and the list
    // is not changed.
    CoroutineScopeFactory.isActive(scope) || return
    // The entry's state must hold a BoundingBox, otherwise the cast throws.
    val data = entry.state.getValue() as BoundingBox
    entry.tiles = provider.loadTiles(context, data, scale)
    // The entry is added only after its tiles are set, so entries in the list always carry loaded
    // tiles.
    list.add(entry)
}
