/*
 * Renders one cell of a year grid as a Compose item lambda. It turns the grid index into a year,
 * builds a sized modifier with cached semantics, a cached click callback, a localized
 * accessibility label and a label lambda, and passes them all to DatePickerElements.year. The
 * changed bitmask is used to skip recomposition when the index is known to be unchanged.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function4

internal class YearPickerContent(
    private val yearOffsetSource: IntRange,
    private val calendar: YearGridState,
    private val scope: CoroutineScope2,
    private val yearText: String,
    private val contentDescription: String,
    private val minYear: Int,
    private val maxYear: Int,
    private val onYearSelected: (y: Int) -> Unit,
    private val formatter: YearFormatRules,
    private val selectedYearState: YearColors,
) : Function4<GridItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        itemContent: GridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When the caller has not said whether index changed, the composer is asked: 32 marks it
        // changed and 16 marks it unchanged.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips only when the 16 and 128 bits are set, bit 1 is clear, and the composer allows
        // skipping.
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index is an offset from the range start, so with a first year of 1900, index 5
            // gives 1905.
            val year = index + yearOffsetSource.first
            val localizedYear = LocalNumberFormat.format(year, 7)
            val sizeModifier = androidx.compose.foundation.layout.g.k(
                Modifier,
                DatePickerSizes.yearContainerWidth,
                DatePickerSizes.yearContainerHeight
            )
            // The semantics and click handlers are cached and only rebuilt when their inputs change.
            val semanticsChanged = ((dirty and 0x70) == 32) or composer.changed(calendar) or
                    composer.changedInstance(scope) or composer.changed(yearText) or
                    composer.changed(contentDescription)
            // Remembered values are read in slot order, semantics first and the click callback
            // second, so this order must stay the same on every recomposition.
            var semantics = composer.rememberedValue()
            if (semanticsChanged || semantics == Composer.Empty) {
                semantics = YearItemSemantics(calendar, index, scope, yearText, contentDescription)
                composer.updateRememberedValue(semantics)
            }
            val modifier = SemanticsModifiers.semantics(sizeModifier, false, semantics as (Any?) -> Unit)
            // The first flag is true only when year equals minYear, and the second only when year
            // equals maxYear.
            val isCurrentYear = year == minYear
            val isSelectedYear = year == maxYear
            // The click callback is rebuilt only when the handler or the year changes, and is
            // otherwise reused from its slot.
            val clickChanged = composer.changed(onYearSelected) or composer.changed(year)
            var onYearClick = composer.rememberedValue()
            if (clickChanged || onYearClick == Composer.Empty) {
                onYearClick = IndexedCallback(year, onYearSelected)
                composer.updateRememberedValue(onYearClick)
            }
            // The accessibility label fills the Material 3 navigate-to-year string with the
            // localized year.
            val accessibilityLabel = String.format(
                ScatterUtils.getStringResource(
                    composer,
                    androidx.compose.material3.R.string.m3c_date_picker_navigate_to_year_description
                ),
                localizedYear
            )
            // The year label is a remembered composable lambda that shows the localized year text.
            val formattedYear = ComposableLambdas.remember(882189459, YearLabel(localizedYear), composer)
            DatePickerElements.year(
                modifier,
                isCurrentYear,
                isSelectedYear,
                onYearClick as () -> Unit,
                true,
                accessibilityLabel,
                selectedYearState,
                formattedYear,
                composer,
                12582912
            )
        }
    }
}
