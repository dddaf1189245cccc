/*
 * Holds every argument of one TripTimeline call so the composition runtime can run that call again
 * later with a new composer.
 */
package talnolor

import androidx.compose.ui.Modifier

internal class LazyListContent(
    val modifier: Modifier,
    val state: ListState,
    val config: ListConfig,
    val colors: ListColors,
    val density: ListDensity,
    val keyboardActions: Boolean,
    val keyboardOptions: ListKeyboardOptions,
    val density2: ComposeAlignment.Vertical,
    val modifier2: ComposeAlignment.Horizontal,
    val density3: UnaryFunction<in ListScope, Unit>,
    val changed: Int,
    val changed1: Int
) : TwoArgFunction<UiComposer, Int, Unit> {
    /**
     * The incoming changedFlags is ignored. The stored first mask gets its lowest bit set before
     * updateChangedFlags, and the second mask is passed through as stored.
     */
    public override operator fun invoke(composer: UiComposer, changedFlags: Int) {
        TripTimeline(
            this.modifier,
            this.state,
            this.config,
            this.colors,
            this.density,
            this.keyboardActions,
            this.keyboardOptions,
            this.density2,
            this.modifier2,
            this.density3,
            composer,
            RecompositionHandler.updateChangedFlags(this.changed or 1),
            RecompositionHandler.updateChangedFlags(this.changed1)
        )
    }
}
