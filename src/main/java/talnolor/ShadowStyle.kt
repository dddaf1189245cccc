/*
 * Holds the Shadow style, which is a drop shadow unless another ShadowType is given, with an
 * optional spread.
 */
package talnolor

abstract class ShadowStyle {
    data class Shadow<ColorType : StyleColor>(
        val shadowType: ShadowType = ShadowType.DROP_SHADOW,
        val color: ColorType,
        val offset: OffsetValue,
        val radius: Distance,
        val spread: Distance?
    ) : Style<ColorType>()
}
