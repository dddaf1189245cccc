package talnolor

import de.talnolor.model.GisConSection

/** Resolves a single [GisConSection] entry and stores the result in [resultList]. */
class RefineItemTask(
    private val resultList: ArrayList<Any?>,
    private val index: Int,
    private val refiner: GisItemResolver,
    private val section: GisConSection,
) {
    /**
     * Overwrites only the slot at index, so the list size and other entries stay unchanged.
     */
    suspend fun run() {
        resultList[index] = refiner.resolve(section)
    }
}
