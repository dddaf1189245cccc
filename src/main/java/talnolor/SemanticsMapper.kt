/*
 * Serves as a lambda selected by kind: kind 0 maps a commuter trip item to a formatted time range,
 * and any other kind is an empty semantics block.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val item = obj as CommuterTripItem?
                val tripData = item?.settings?.startTime
                val tripDuration = item?.settings?.durationMinutes

                // The result is null if the item, its settings, the start time or the duration is
                // missing.
                return if (tripData != null && tripDuration != null) {
                    TimeFormatUtils.createTimeRange(tripData, tripDuration.toInt())
                } else null
            }
            else -> {
                // empty semantics { } block
                obj as SemanticsPropertyReceiver
                return Unit
            }
        }
    }
}
