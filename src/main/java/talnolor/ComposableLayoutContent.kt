/*
 * Builds a layout modifier for a text style during composition, caching each derived value in the
 * composer's remembered slots. The style is first merged with the layout direction. Its font
 * attributes are then resolved into a typeface state. Both feed a LayoutCacheState that is created
 * once and updated in place whenever an input differs. A LayoutCallback bound to that cache
 * becomes the measure block for Modifier.layout. Remembered slots are matched by position, so
 * adding, removing or reordering the rememberedValue calls changes which cached value each step
 * reads back.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import kotlin.jvm.internal.Lambda

class ComposableLayoutContent(val model: TextStyleHolder) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {


    override fun invoke(modifier: Modifier, composer: Composer, changedFlags: Int): Modifier {
        composer.startReplaceableGroup(1582736677)
        val density = composer.consume(DensityLocal.LocalDensity) as Density
        val fontFamilyResolver = composer.consume(DensityLocal.LocalFontFamilyResolver) as FontFamily.Resolver
        val layoutDirection = composer.consume(DensityLocal.LocalLayoutDirection) as LayoutDirection
        val style = this.model

        val styleChanged = composer.changed(style) or composer.changed(layoutDirection)
        var cachedStyle = composer.rememberedValue()
        if (styleChanged || cachedStyle == Composer.Empty) {
            val merged = TextStyles.mergeTextStyles(
                style, layoutDirection
            )
            cachedStyle = merged
            composer.updateRememberedValue(merged)
        }

        val resolvedStyle = cachedStyle as TextStyleHolder
        val resolverChanged = composer.changed(fontFamilyResolver) or composer.changed(resolvedStyle)
        var cachedTypeface = composer.rememberedValue()
        if (resolverChanged || cachedTypeface == Composer.Empty) {
            var fontFamily = resolvedStyle.model.fontFamily
            var fontWeight = resolvedStyle.model.fontWeight
            // Missing attributes fall back to defaults: normal weight, style value 0, and a
            // synthesis value of 65535 when fontSynthesis is null.
            var weight = fontWeight ?: FontWeightHolder.NORMAL
            var fontStyle = resolvedStyle.model.fontStyle
            var styleValue = fontStyle?.value ?: 0
            var fontSynthesis = resolvedStyle.model.fontSynthesis
            val typeface = fontFamilyResolver.resolve(fontFamily, weight, styleValue, fontSynthesis?.value ?: 65535)

            cachedTypeface = typeface
            composer.updateRememberedValue(typeface)
        }

        val typefaceState = cachedTypeface as StateValue
        var cachedLayout = composer.rememberedValue()
        if (cachedLayout == Composer.Empty) {
            val value = typefaceState.getValue()
            val newState = LayoutCacheState()

            cachedLayout = newState
            newState.layoutDirection = layoutDirection
            newState.density = density
            newState.fontFamilyResolver = fontFamilyResolver
            newState.style = style
            newState.resolvedTypeface = value
            newState.packedValue = PairPacker.pack(style, density, fontFamilyResolver)
            composer.updateRememberedValue(newState)
        }

        val cacheState = cachedLayout as LayoutCacheState
        val value = typefaceState.getValue()
        // Each input is compared with the cached copy. Layout direction is compared by identity
        // and the others by equals. Any difference overwrites every field and repacks the value.
        if (layoutDirection !== cacheState.layoutDirection || density != cacheState.density || fontFamilyResolver != cacheState.fontFamilyResolver || resolvedStyle != cacheState.style || value != cacheState.resolvedTypeface) {
            cacheState.layoutDirection = layoutDirection
            cacheState.density = density
            cacheState.fontFamilyResolver = fontFamilyResolver
            cacheState.style = resolvedStyle
            cacheState.resolvedTypeface = value
            cacheState.packedValue = PairPacker.pack(resolvedStyle, density, fontFamilyResolver)
        }

        val base: Modifier = Modifier

        val instanceChanged = composer.changedInstance(cacheState)
        var measureBlock = composer.rememberedValue()
        // A new callback is made only when the cache object's identity changes. Otherwise the
        // cache is mutated in place, and the existing callback keeps seeing the updates.
        if (instanceChanged || measureBlock == Composer.Empty) {
            val callback = LayoutCallback(cacheState)
            measureBlock = callback
            composer.updateRememberedValue(callback)
        }


        val result = base.layout(measureBlock as LayoutCallback)
        // This must pair with the startReplaceableGroup call above. Returning before it would
        // leave the group unbalanced.
        composer.endReplaceableGroup()
        return result
    }

}
