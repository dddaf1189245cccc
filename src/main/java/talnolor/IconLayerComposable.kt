/*
 * Shows a pair of icons when legendVal is non-null, otherwise only maybe.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun IconLayerComposable(legendVal: LegendIcon?, maybe: LegendIcon) {
    legendVal?.let {
        LegendIconPair(maybe, legendVal)
    } ?: SingleLegendIcon(maybe)
}
