package talnolor

/**
 * Turns the model's integer z-indices into the map's z-indices above a base, so that each group of
 * shapes (lines, GeoJSON geometries) keeps its own stacking range. Every value handed out is kept
 * in [usedZIndices]; a value already in use is raised by a small step, so two shapes with the same
 * model z-index still stack in the order they were added. Removing a value from [usedZIndices]
 * frees it again.
 */
class ZIndexTranslator(private val base: Float) {

    val usedZIndices: MutableSet<Float> = HashSet()

    @Synchronized
    fun translate(zIndex: Int): Float {
        var translated = base + zIndex
        while (!usedZIndices.add(translated)) {
            translated += STEP
        }
        return translated
    }

    private companion object {
        /** Larger than the 0.001 that an outline sits below its line, so outlines stay between. */
        const val STEP = 0.01f
    }
}
