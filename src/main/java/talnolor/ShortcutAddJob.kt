package talnolor

import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * Stores a station table request that has just run as the launcher shortcut candidate of its
 * station, then brings the dynamic shortcuts in line with the stored candidates. A request
 * without a station leaves the shortcuts as they are.
 */
class ShortcutAddJob(
    private val repository: ShortcutRepository,
    private val request: JourneyRequestConfig,
) : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val location = request.startLocation ?: return
        val key = location.key
        // The id comes from the key, as for the other shortcut tasks, so a repeated request
        // replaces its own candidate.
        val candidate = ShortcutCandidate(ShortcutType.createId(key), ShortcutType.STATION_TABLE, key).apply {
            payload = request.toQueryString(0)
            lastUsage = Date()
        }
        repository.db.addShortcuts(arrayOf(candidate))
        DynamicShortcutUpdater(repository.context, repository.db).syncShortcuts(null)
    }
}
