package talnolor

import de.talnolor.model.Connection
import de.talnolor.utils.BarGraphUtils

internal data class GroupMetrics(
    val minDurationInMinutes: Int?,
    val maxRealDurationInMinutes: Int?,
    val minTransfers: Int?,
    val state: ConnectionGroup.State,
) {
    constructor(connections: ArrayList<Connection>, state: ConnectionGroup.State) : this(
        computeMinDuration(connections),
        computeMaxRealDuration(connections),
        computeMinTransfers(connections),
        state,
    )

    companion object {
        /**
         * First find the durations of all the connections in the group and then take the minimum
         * of them
         */
        private fun computeMinDuration(connections: ArrayList<Connection>): Int? {
            val minDuration = ArrayList<Int>()
            for (connection in connections) {
                // The real-time duration wins over the planned one; connections with neither are
                // left out, so the result is null if none have a duration.
                val duration = connection.getRtDurationInSeconds() ?: connection.durationInSeconds
                if (duration != null) {
                    // Integer division truncates, so 119 seconds counts as 1 minute.
                    minDuration.add(duration / 60)
                }
            }

            return minDuration.minOrNull()
        }

        /**
         * Takes the minimum number of transfers of all the connections in the group.
         */
        private fun computeMinTransfers(connections: ArrayList<Connection>): Int? {
            if (connections.isEmpty()) return null

            var minTransfers: Int? = connections[0].transferCount
            for (i in 1..<connections.size) {
                val transferCount: Int? = connections[i].transferCount
                // compareValues orders null before any number, so one connection without a
                // transfer count makes the minimum null.
                if (compareValues(minTransfers, transferCount) > 0) {
                    minTransfers = transferCount
                }
            }
            return minTransfers
        }

        /**
         * First find the durations of all the connections in the group and then take the maximum
         * of them
         */
        private fun computeMaxRealDuration(connections: ArrayList<Connection>): Int? {
            if (connections.isEmpty()) return null

            var maxDuration = BarGraphUtils.getRealConnectionDurationInMinutes(connections[0])
            for (i in 1..<connections.size) {
                val value = BarGraphUtils.getRealConnectionDurationInMinutes(connections[i])
                // Because null sorts lowest, a null first value is replaced by any later real
                // duration, and a null is never chosen over a number.
                if (compareValues(maxDuration, value) < 0) {
                    maxDuration = value
                }
            }
            return maxDuration
        }
    }
}
