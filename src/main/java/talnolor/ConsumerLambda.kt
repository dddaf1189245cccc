/*
 * Dispatches a callback by kind: kind 0 adds a Float delta to an OffsetState's offset, clamped at
 * zero; any other kind posts a picked LocalDate with the current selection's time.
 */
package talnolor

import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

class ConsumerLambda(val kind: Int, val target: Any) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when(this.kind) {
            // Offset 3 with delta -5 gives -2, which is stored as 0.
            0 -> {
                (target as OffsetState).offset =
                    ((p as Float) + (target as OffsetState).offset).let { if (it < 0f) 0f else it }
            }
            else -> {
                with(((this.target as DateTimePickerFragment).viewModelOf())) {
                    selectedDateTime.postValue(
                        LocalDateTime(p as LocalDate, (selectedDateTime.value ?: DateTimeUtils.nowAsSystemDateTime()).time)
                    )
                }
            }
        }
    }
}
