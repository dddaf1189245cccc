/*
 * Value holder for a center point, printed under the name EffectsDesktopImpl.
 */
package talnolor

data class DesktopEffects(
    val center: CenterPoint,
) {
    override fun toString(): String = "EffectsDesktopImpl(center=$center)"
}
