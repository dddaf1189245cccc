/*
 * Composes a three-column lazy grid of selectable years. It first reads the current year from
 * today and the displayed year from displayedMonthMillis. It remembers a grid state that starts
 * near the displayed year and a coroutine scope created once per composition slot. It then builds
 * the item content from these values, the two scroll labels, colors, the callback and
 * selectability. The content is remembered and rebuilt only when one of those inputs changes. The
 * grid uses the container-colored background, the year-grid semantics and year spacing.
 */
package talnolor

import kotlin.Unit

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composer

import androidx.compose.foundation.background

class YearPickerContent2(
    val calendarModel: DateCalendar,
    val displayedMonthMillis: Long,
    val yearRange: IntRange,
    val colors: PickerColors,
    val modifier: androidx.compose.ui.Modifier,
    val onYearSelected: Function1<Int, Unit>,
    val selectability: DateSelectability
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The body is skipped when the low two flag bits equal 2 and the composer is skipping.
        if (((flags and 3) == 2) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val currentYear = calendarModel.monthOf(calendarModel.today()).year
            val displayedYear = calendarModel.monthAt(displayedMonthMillis).year
            val range = yearRange
            // The first visible index is three items before the displayed year's index, clamped at
            // 0: with range 1900..2100 and 2024 it is 121; with 1901 it is max(0, -2) = 0.
            val primary_page = GridStates.rememberGridState(
                Math.max(0, displayedYear - range.first - 3),
                composer,
                2
            )
            val colorSet = colors
            var provider = composer.rememberedValue()
            // The scope is created only on the first composition and then reused from the slot.
            if (provider === Composer.Empty) {
                val scope = CompositionEffects.createCompositionScope(composer)
                provider = CompositionScopeHolder(scope)
                composer.updateRememberedValue(provider)
            }
            val coroutineScope = (provider as CompositionScopeHolder).coroutineScope
            val accessibility_extended = StringResources.get(composer, androidx.compose.material3.R.string.m3c_date_picker_scroll_to_earlier_years)
            val laterYearsLabel = StringResources.get(composer, androidx.compose.material3.R.string.m3c_date_picker_scroll_to_later_years)
            val columns = GridCells.Fixed(3)
            val shape = Shapes.rectangle
            // Background is applied before semantics, so semantics wrap the colored modifier.
            val scroll_tied_down = modifier.background(colorSet.containerColor, shape)
            val column_modifier = Semantics.semantics(scroll_tied_down, false, YearGridSemantics.INSTANCE)
            val default_vertical = Arrangement.spaceEvenly
            val buttonEdges = Arrangement.spacedBy(DatePickers.YearSpacing)
            // All change checks run so that the composer records every slot.
            var trayState = composer.changedInstance(range) or composer.changed(primary_page) or composer.changedInstance(coroutineScope)
            trayState = trayState or composer.changed(accessibility_extended) or composer.changed(laterYearsLabel) or composer.changed(displayedYear) or composer.changed(currentYear)
            trayState = trayState or composer.changed(onYearSelected) or composer.changed(selectability)
            // item_factory is true if any input of the year content changed since the last
            // composition.
            val item_factory = trayState or composer.changed(colorSet)
            var content = composer.rememberedValue()
            // On the first composition the slot is Empty, so the content is built even when
            // nothing is reported changed.
            if (item_factory || content === Composer.Empty) {
                val error_message = YearGridContent(yearRange, primary_page, coroutineScope, accessibility_extended, laterYearsLabel, displayedYear, currentYear, onYearSelected, selectability, colorSet)
                content = error_message
                composer.updateRememberedValue(error_message)
            }
            val vertical_content_desc = content as Function1<Int, Unit>
            LazyGrids.verticalGrid(
                columns,
                column_modifier,
                primary_page,
                null,
                buttonEdges,
                default_vertical,
                null,
                false,
                vertical_content_desc,
                composer,
                1769472
            )
        }
    }
}
