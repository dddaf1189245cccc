/*
 * Composable content that renders a journey detail from a date picker state. It reads the selected
 * date, displayed month and year from that state, builds two remembered callbacks bound to it, and
 * passes them to JourneyDetailViews.JourneyDetail together with the time parser, route section,
 * date range and style config. When the change flags allow it and the composer is skipping, the
 * whole body is skipped.
 */
package talnolor

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

public class JourneyDetailLambda(
    @JvmField public val journeyItem: BoundedDatePickerState,
    @JvmField public val timeFormat: TimeParser,
    @JvmField public val routeSection: RouteSectionModel,
    @JvmField public val styleConfig: StyleConfig
) : Lambda<Any?>(2), TwoArgFunction<Any?, Any?, Any?> {

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The body is skipped only when the low two bits equal 2 and skipping is allowed; for
        // example, flags 6 give 2 and skip, while flags 1 give 1 and recompose.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val journeyItem = this.journeyItem
            val selectedDateMillis = journeyItem.selectedDateMillis
            val displayedMonth = journeyItem.displayedMonth
            val displayedYear = journeyItem.displayedYear
            // The callbacks are remembered and only recreated when the picker state changes.
            val changed = composer.changed(journeyItem)
            var remember = composer.rememberedValue()
            if (changed || remember === Composer.Companion.Empty) {
                remember = PickerStateLambda(journeyItem)
                composer.updateRememberedValue(remember)
            }
            @Suppress("UNCHECKED_CAST")
            val onDateSelected = remember as OneArgFunction<Any?, Any?>
            // Remembered values are matched by call order, so this second slot always holds the
            // displayed-change callback and the first slot holds the date callback.
            val changed2 = composer.changed(journeyItem)
            var remember2 = composer.rememberedValue()
            if (changed2 || remember2 === Composer.Companion.Empty) {
                remember2 = IndexedPickerStateLambda(0, journeyItem)
                composer.updateRememberedValue(remember2)
            }
            @Suppress("UNCHECKED_CAST")
            val onDisplayedChanged = remember2 as OneArgFunction<Any?, Any?>
            val dateRange = journeyItem.dateRange
            JourneyDetailViews.JourneyDetail(
                selectedDateMillis, displayedMonth, displayedYear, onDateSelected, onDisplayedChanged,
                timeFormat, journeyItem.journeyItem, routeSection, dateRange,
                styleConfig, composer, 0
            )
        }
        return UnitValue.INSTANCE
    }
}
