/*
 * Draws Compose content on a layer: Border and BorderWithBrush resolve defaulted arguments from a
 * bitmask, add the layer's own tonal elevation to the elevation consumed from defaultElevation,
 * and provide that sum plus a content color to everything composed inside. The drawing is handed
 * to a remembered content lambda, which gets the resolved shape, colors, border and shadow
 * elevation. applyBorderModifier builds the modifier chain for such a layer. resolveBorderColor
 * tints the surface color based on elevation.
 */
package talnolor

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.ui.Modifier

// Elevation accumulated by the enclosing layers; every layer provides it plus its own elevation.
@JvmField
val defaultElevation: ValueLocal = ValueLocals.create(DefaultElevationProvider.DEFAULT)

/**
 * Shows [content] on a layer with the given shape, colors, elevations and border.
 * Each set bit of [defaults] makes the matching argument take its default value.
 */
fun Border(
    modifier: Modifier?,
    shape: LayerShape?,
    backgroundColor: Long,
    contentColor: Long,
    tonalElevation: Float,
    shadowElevation: Float,
    border: BorderStrokeSpec?,
    content: ComposableBlock,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    // Each bit is tested on its own. For example, defaults = 0x14 (4 or 0x10) takes the palette
    // surface as background and zero tonal elevation, and every other argument is used as passed.
    val layerModifier = if ((defaults and 1) != 0) Modifier else modifier
    val layerShape = if ((defaults and 2) != 0) RectangleShapes.rectangle else shape
    val layerColor = if ((defaults and 4) != 0) {
        (composer.consume(PaletteLocals.palette) as ColorPalette).surface
    } else {
        backgroundColor
    }
    // The default content color is derived from layerColor, not from backgroundColor, so it
    // matches the surface when the background was also defaulted. This is why it is resolved after
    // the background.
    val layerContentColor = if ((defaults and 8) != 0) {
        PaletteLocals.contentColorFor(layerColor, composer)
    } else {
        contentColor
    }
    val layerTonalElevation = if ((defaults and 0x10) != 0) 0.0f else tonalElevation
    val layerShadowElevation = if ((defaults and 0x20) != 0) 0.0f else shadowElevation
    val layerBorder = if ((defaults and 0x40) != 0) null else border
    val elevationLocal = defaultElevation
    // Elevation accumulates through nesting: with 2 dp provided by an enclosing layer and a tonal
    // elevation of 3, this layer and its children see 5 dp.
    val absoluteElevation = layerTonalElevation + (composer.consume(elevationLocal) as DpValue).value
    // Providing the summed elevation is what lets a nested Border add to this one instead of
    // starting again from the default of zero.
    val providedLocals = arrayOf(
        ColorProviders.provide(layerContentColor, ContentColors.local),
        elevationLocal.provides(DpValue(absoluteElevation)),
    )
    ValueLocals.provide(
        providedLocals,
        ComposableLambdas.remember(
            -70914509,
            LayerContentLambda(
                layerModifier, layerShape, layerColor, absoluteElevation, layerBorder, layerShadowElevation, content
            ),
            composer
        ),
        composer,
        56
    )
}

/**
 * Clickable variant of [Border] without own tonal or shadow elevation.
 * Each set bit of [defaults] makes the matching argument take its default value.
 */
fun BorderWithBrush(
    selected: Boolean,
    onClick: Function0<Any?>,
    modifier: Modifier,
    enabled: Boolean,
    shape: LayerShape,
    backgroundColor: Long,
    contentColor: Long,
    border: BorderStrokeSpec?,
    interactionSource: InteractionHolder?,
    content: ComposableBlock,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    // Only bits 8, 0x40, 0x200 and 0x400 are checked here; modifier, shape and backgroundColor are
    // always used as passed.
    val layerEnabled = if ((defaults and 8) != 0) true else enabled
    val layerContentColor = if ((defaults and 0x40) != 0) {
        // Derived from the passed backgroundColor, since this variant has no defaulted background.
        PaletteLocals.contentColorFor(backgroundColor, composer)
    } else {
        contentColor
    }
    // Both elevations are fixed at zero, so the provided absolute elevation equals the inherited
    // one and nested layers see no increase.
    val tonalElevation = 0.0f
    val shadowElevation = 0.0f
    val layerBorder = if ((defaults and 0x200) != 0) null else border
    val layerInteractionSource = if ((defaults and 0x400) != 0) null else interactionSource
    val elevationLocal = defaultElevation
    val absoluteElevation = (composer.consume(elevationLocal) as DpValue).value + tonalElevation
    val providedLocals = arrayOf(
        ColorProviders.provide(layerContentColor, ContentColors.local),
        elevationLocal.provides(DpValue(absoluteElevation)),
    )
    ValueLocals.provide(
        providedLocals,
        ComposableLambdas.remember(
            -1164547968,
            ClickableLayerContentLambda(
                modifier, shape, backgroundColor, absoluteElevation, layerBorder, selected,
                layerInteractionSource, layerEnabled, onClick, shadowElevation, content
            ),
            composer
        ),
        composer,
        56
    )
}

fun Modifier.applyBorderModifier(
    shape: LayerShape,
    backgroundColor: Long,
    borderStyle: BorderStrokeSpec?,
    shadowElevation: Float
): Modifier {
    // Starts as the empty modifier and stays so unless a border style is given.
    var border: Modifier = Modifier
    // Something is appended here only when shadowElevation is above zero; at zero or below, the
    // receiver passes through unchanged.
    val shadowed = then(
        if (shadowElevation > 0.0f) {
            androidx.compose.ui.graphics.a.b(border, 0.0f, 0.0f, 0.0f, shadowElevation, 0.0f, shape, false, 124895)
        } else {
            border
        }
    )
    if (borderStyle != null) {
        // The stroke uses the style's width and brush and follows the same shape as the layer.
        border = BorderModifierNodeElement(borderStyle.width, borderStyle.brush, shape)
    }
    // The chain runs receiver, elevation part, border stroke; that chain is passed with
    // backgroundColor and shape to a.b, and the result is clipped to the shape by
    // ClipModifiers.clip.
    return ClipModifiers.clip(androidx.compose.foundation.a.b(shadowed.then(border), backgroundColor, shape), shape)
}

// Tints the surface color by the elevation when tonal elevation is enabled.
fun resolveBorderColor(
    borderColor: Long,
    alphaLevel: Float,
    composer: UiComposer
): Long {
    val alphaLevels = composer.consume(PaletteLocals.palette) as ColorPalette
    val tonalElevationEnabled = composer.consume(PaletteLocals.tonalElevationEnabled) as Boolean
    // Any color other than the palette surface, or any color when tonal elevation is disabled, is
    // returned unchanged.
    if (ColorValues.same(borderColor, alphaLevels.surface) && tonalElevationEnabled) {
        // Zero is handled separately because the formula below would still give an alpha of 0.02
        // instead of the plain surface.
        if (DpValue.same(alphaLevel, 0.0f)) return alphaLevels.surface
        // This value is used as an alpha fraction. Elevation 1 gives (ln 2 × 4.5 + 2) / 100 ≈
        // 0.051 and elevation 3 gives (ln 4 × 4.5 + 2) / 100 ≈ 0.082, so the tint grows slowly
        // with elevation.
        val elevationInDp = (Math.log((alphaLevel + 1).toDouble()).toFloat() * 4.5f + 2.0f) / 100.0f
        return ColorBlending.compositeOver(
            ColorValues.withAlpha(alphaLevels.surfaceTint, elevationInDp),
            alphaLevels.surface
        )
    }
    return borderColor
}
