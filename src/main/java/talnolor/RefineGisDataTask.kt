/*
 * Launches one task per GisConSection in items, and each task overwrites that same slot with the
 * resolver's result.
 */
package talnolor

import de.talnolor.model.GisConSection

class RefineGisDataTask(
    private val items: ArrayList<Any?>,
    private val refiner: GisItemResolver,
) {
    suspend fun refine(scope: CoroutineScope2) {
        // Each launched task captures its own index, so concurrent tasks write to different slots.
        for (i in items.indices) {
            (items[i] as? GisConSection)?.let { section ->
                CoroutineLauncher.launch(scope, task = { RefineItemTask(items, i, refiner, section).run() })
            }
        }
    }
}
