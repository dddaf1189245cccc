package talnolor

import de.talnolor.model.OperationDays
import kotlinx.datetime.daysUntil

/**
 * Builds the model operation days from the HCI service days of a journey or connection. The
 * bitmap covers the timetable period from periodBegin to periodEnd (yyyymmdd), one hex digit per
 * four days with the highest bit first; digits missing at the end count as days without service.
 */
object OperationDaysFactory {
    fun create(days: Days?, periodBegin: String?, periodEnd: String?, fromIndex: Int, toIndex: Int): OperationDays {
        val begin = periodBegin?.parseDate()
        val end = periodEnd?.parseDate()
        val dayCount = if (begin != null && end != null) begin.daysUntil(end) + 1 else 0
        val bitfield = days?.sDaysB?.takeIf { dayCount > 0 }?.let { hex ->
            BooleanArray(dayCount) { day ->
                val digit = hex.getOrNull(day / 4)?.digitToIntOrNull(16) ?: 0
                digit and (8 shr (day % 4)) != 0
            }
        }
        // The regular text comes first, the irregular one (exceptions) after it.
        val description = listOfNotNull(days?.sDaysR, days?.sDaysI).joinToString(", ").ifEmpty { null }
        return OperationDays(begin, end, bitfield, description, fromIndex, toIndex)
    }
}
