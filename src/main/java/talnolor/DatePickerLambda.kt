/*
 * Captures every argument of a DatePicker call so that Compose can call it again as a restart
 * lambda. invoke replays the call with the supplied composer and ignores the incoming changed
 * value, rebuilding both flag words from the captured ones instead.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.util.Locale
import kotlin.jvm.internal.Lambda

class DatePickerLambda(
    val modifier: Modifier,
    val initialDate: Long?,
    val onDateSelected: (Long?) -> Unit,
    val combinedDateTime: TimeParser,
    val title: ComposableSlot,
    val headline: ComposableSlot,
    val mode: Int,
    val config: DatePickerConfig,
    val palette: DatePickerPalette,
    val locale: Locale,
    val rangeSpec: DateRangeSpec,
    val changedFlags: Int,
    val changedFlags1: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The first captured word gets its lowest bit set before ChangedFlags.update, while the
        // second word is passed through unchanged.
        val flags = ChangedFlags.update(changedFlags or 1)
        val flags1 = ChangedFlags.update(changedFlags1)
        DatePickerComposables.DatePicker(
            modifier, initialDate, onDateSelected, combinedDateTime, title, headline, mode,
            config, palette, locale, rangeSpec, composer, flags, flags1
        )
    }
}
