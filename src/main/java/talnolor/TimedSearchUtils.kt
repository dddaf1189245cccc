package talnolor

import de.talnolor.model.OperationDays

import kotlin.jvm.internal.Ref

val THRESHOLD_FRACTION: Float = 0.125f / 18

/**
 * Waits for the next change of the entry with [timestamp].
 * When the tracked entry finishes, tracking moves on to another active entry if there is one.
 *
 * @return the changed entry, or null if the entry is missing, pending or cancelling
 */
suspend fun awaitEntryChange(
    scope: TimedSuspendable,
    timestamp: Long
): TrackedEntry? {
    // A missing or inactive entry returns at once, before any state is read.
    if (isPending(scope.dispatcher, timestamp)) {
        return null
    }

    var trackedTimestamp = timestamp
    var result: TrackedEntry? = null

    while (true) {
        val event = scope.state(EventPass.Main)
        // Losing the tracked entry mid-wait ends the search with null.
        result = event.items.firstOrNull { it.timestamp == trackedTimestamp } ?: return null

        if (GestureStates.isFinishing(result)) {
            // The tracked entry finished: continue with another active entry, if any
            val nextActive = event.items.firstOrNull { it.isActive } ?: break
            trackedTimestamp = nextActive.timestamp
        } else if (!GestureStates.computeOffset(result, true).equals(0L)) {
            break
        }
    }

    // A cancelling entry is reported as null, just like a missing one.
    return if (result == null || result.isCancelling()) null else result
}

/**
 * Follows the entry with [timestamp] within the scope's timeout.
 * On timeout the latest seen change, or the initial entry, is returned.
 */
suspend fun awaitEntry(
    scope: TimedSuspendable,
    timestamp: Long
): TrackedEntry? {
    if (isPending(scope.dispatcher, timestamp)) {
        return null
    }

    val entry = scope.dispatcher.items.firstOrNull { it.timestamp == timestamp } ?: return null

    // Refs let the suspend block write values that are read after it returns or times out.
    val result = Ref.ObjectRef<TrackedEntry?>()
    val current = Ref.ObjectRef<TrackedEntry>()
    current.element = entry

    val timeout = scope.timing().timeoutMillis()

    return try {
        val released = Ref.BooleanRef()
        scope.runSuspend(timeout) {
            while (!released.element) {
                val event = state(EventPass.Main)
                // If the entry disappears the loop ends without release, so the function returns
                // null.
                val change = event.items.firstOrNull { it.timestamp == current.element.timestamp } ?: break
                if (GestureStates.isFinishing(change)) {
                    released.element = true
                } else {
                    current.element = change
                    result.element = change
                }
            }
        }
        // After a release with no change seen, the initial entry is returned.
        if (released.element) result.element ?: entry else null
    } catch (e: TimeoutException2) {
        // On timeout the last change wins; with none seen, the initial entry is returned.
        result.element ?: entry
    }
}

/**
 * Calls [onChange] for each change of the entry with [timestamp].
 *
 * @return true if the entry finished, false if it was lost or cancelled
 */
suspend fun trackEntry(
    scope: TimedSuspendable,
    timestamp: Long,
    onChange: (TrackedEntry) -> Unit
): Boolean {
    var currentTimestamp = timestamp
    var queryResult = awaitEntryChange(
        scope,
        currentTimestamp
    ) ?: return false

    while (true) {
        // Stop once the entry finishes
        if (GestureStates.isFinishing(queryResult)) {
            return true
        }

        onChange(queryResult)

        // The timestamp is reread each round in case the tracked entry changed.
        currentTimestamp = queryResult.timestamp
        queryResult = awaitEntryChange(
            scope,
            currentTimestamp
        ) ?: return false
    }
}

/**
 * Checks if the entry with the given timestamp is missing or not active.
 */
fun isPending(list: OperationDays, l: Long): Boolean {
    val f = list.items.firstOrNull { it.timestamp == l }
    return f == null || !f.isActive
}
