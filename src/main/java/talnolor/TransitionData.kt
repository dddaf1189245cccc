/*
 * Immutable transition settings where each part defaults to null, hold to false and effectsMap to
 * empty.
 */
package talnolor

internal data class TransitionData(
    val fade: FadeParams? = null,
    val slide: SlideData? = null,
    val changeSize: ChangeSizeData? = null,
    val scale: ScaleSpec? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any, Any> = emptyMap()
)
