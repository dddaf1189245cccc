/*
 * Composable content lambda that reads density and theme padding from composition locals and
 * renders DescribingSheetContent with the given style and sheet state inside BodyLevel1.
 */
package talnolor

import androidx.compose.runtime.Composable

internal class SheetContent(
    private val style: ComposableFunction,
    private val content: StateHolder<SheetEntry?>
) : @Composable ContentScope.() -> Unit {
    @Composable
    override fun invoke(scope: ContentScope) {
        val density = LocalDensity.current
        val dimensions = LocalTheme.current.dimensions
        val paddingDp = dimensions.padding
        // Adds start and end padding into one horizontal total, passed on together with density.
        val paddingPx = (paddingDp.start + paddingDp.end)
        scope.BodyLevel1(0L) {
            DescribingSheetContent(style = style, content = content, density, paddingPx)
        }
    }
}
