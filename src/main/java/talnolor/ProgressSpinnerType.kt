/*
 * Describes a "ProgressSpinner" entry with a progress property and a named size property. Its
 * ContextualContent is the shared lambda from ProgressSpinnerSingletons.
 */
package talnolor

import androidx.compose.runtime.Composer

object ProgressSpinnerType :
    ComposableBase() {
    val progressProperty: SelectableOptions<Float> = getProgressProperty()

    /**
     * Option names map to SpinnerSize values: SMALL 16, MEDIUM 24, LARGE 36.
     */
    val sizeProperty: SelectableOptions<SpinnerSize> = getProperty(
        "size",
        mapOf(
            "SMALL" to SpinnerSize(16),
            "MEDIUM" to SpinnerSize(24),
            "LARGE" to SpinnerSize(36),
        )
    )

    override val headerText: String = "ProgressSpinner"

    override fun ContextualContent(): Function2<Composer?, Int, Unit>? {
        return ProgressSpinnerSingletons.contextualContent
    }
}
