/*
 * Builds Compose modifiers for surface effects: a two-layer gradient background scaled by density,
 * and drop shadows folded over a modifier from an effect style's list. Each visible drop shadow
 * adds a drawBehind step with its blur radius, unpacked offset, resolved color and a shape. Hidden
 * shadows leave the modifier unchanged.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind

object EffectStyleModifiers {

    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun Modifier.nxtCanvasBackgroundBlur(
        maxVariation: Float,
        composer: Composer,
        defaults: Int,
    ): Modifier {
        composer.startReplaceGroup(-1614075807)
        // Setting bit 0 of defaults forces the top gradient's offset to 0 instead of maxVariation.
        val variation = if ((defaults and 1) != 0) 0f else maxVariation
        val density = composer.consume(DensityLocal.density)
        composer.startReplaceGroup(1003801869)
        val colors = composer.consume(ThemeHolder.local).colors
        composer.endReplaceGroup()
        val transparent = Color3.TRANSPARENT
        // The top gradient runs from the primary canvas color to transparent, with packed point x
        // = +infinity and y = variation in px, and 240 converted to px.
        val topBrush = GradientBrush(
            listOf(colors.canvas.primary, transparent),
            (Float.POSITIVE_INFINITY.toRawBits().toLong() shl 32) or
                (density.toPx(variation).toRawBits().toLong() and 0xffffffffL),
            density.toPx(240f),
        )
        // The bottom gradient runs from the secondary canvas color to transparent, with point x =
        // 0 and y = +infinity, and 400 converted to px.
        val bottomBrush = GradientBrush(
            listOf(colors.canvas.secondary, transparent),
            (0.0f.toRawBits().toLong() shl 32) or
                (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL),
            density.toPx(400f),
        )
        // The bottom brush is applied after the top one, so it is drawn over it.
        val modifier = this
            .background(topBrush)
            .background(bottomBrush)
        composer.endReplaceGroup()
        return modifier
    }

    /**
     * Folds each effect into the modifier, using a shape built from the shadow's shapeSpec and
     * both flags false.
     */
    @JvmStatic
    fun Modifier.applyEffectStyle(
        effectStyle: EffectStyle,
        designSystemGlobalColors: ModelProvider2,
    ): Modifier = when (effectStyle) {
        is EffectStyle -> {
            effectStyle.effects.fold(this) { modifier, shadowStyle ->
                when (shadowStyle) {
                    is ShadowStyle.DropShadow<*> -> applyEffect(
                        modifier,
                        shadowStyle,
                        shadowStyle.colorToken.resolve(designSystemGlobalColors),
                        PaddingValuesFactory.create(shadowStyle.shapeSpec),
                        false,
                        false
                    )
                }
            }
        }
        else -> this
    }

    /**
     * Performs the same fold as applyEffectStyle, but passes the caller's shape and flags to every
     * shadow.
     */
    @JvmStatic
    fun Modifier.applyEffectStyleWithShape(
        effectStyle: EffectStyle,
        designSystemGlobalColors: ModelProvider2,
        shape: MeasurePolicyFactory,
        z: Boolean,
        z1: Boolean,
    ): Modifier = when (effectStyle) {
        is EffectStyle -> {
            effectStyle.effects.fold(this) { modifier, shadowStyle ->
                when (shadowStyle) {
                    is ShadowStyle.DropShadow<*> -> applyEffect(
                        modifier,
                        shadowStyle,
                        shadowStyle.colorToken.resolve(designSystemGlobalColors),
                        shape,
                        z,
                        z1
                    )
                }
            }
        }
        else -> this
    }

    @JvmStatic
    fun applyEffect(
        d: Modifier,
        shadowType: ShadowStyle.DropShadow<*>,
        l: Long,
        shape: MeasurePolicyFactory,
        z: Boolean,
        z1: Boolean
    ): Modifier {
        // HIDDEN returns the incoming modifier as is; VISIBLE continues to the drawing step.
        when (shadowType.kind) {
            ShadowKind.VISIBLE -> Unit
            ShadowKind.HIDDEN -> return d
        }

        // A shadow without blur is drawn with radius 0.
        val blurRadius = shadowType.blur?.radius ?: 0f
        val offset = shadowType.offset
        // The offset Long packs x float bits in the high 32 bits and y in the low 32.
        val offsetY = Float.fromBits((offset and 0xffffffffL).toInt())
        val offsetX = Float.fromBits((offset shr 32).toInt())
        return d.drawBehind(
            BlurredShapeDrawer(blurRadius, shape, l, 4, z1, z, offsetX, offsetY)
        )
    }
}
