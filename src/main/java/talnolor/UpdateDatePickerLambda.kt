/*
 * Captures the arguments of an updateDatePicker call so the call can be run again with a given
 * composer.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier

class UpdateDatePickerLambda(
    val scope: BoundedDatePickerState,
    val modifier: Modifier.Companion,
    val state: ComposeColumnLayout,
    val content: ComposableFunction,
    val contentAlt: ComposableFunction,
    val enabled: Boolean,
    val interaction: ComposeSlotHolder,
    changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Each call passes updateChangedFlags(1) as its changed flags, whatever value invoke receives,
     * so recomposition forwards the captured arguments unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        updateDatePicker(
            scope,
            modifier,
            state,
            content,
            contentAlt,
            enabled,
            interaction,
            composer,
            updateChangedFlags(1)
        )
    }
}
