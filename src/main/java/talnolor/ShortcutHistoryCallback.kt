package talnolor

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the dynamic "take me there" shortcuts in step with the quick-access location history:
 * the main activity calls it with the history's items whenever they change, and each location
 * goes to the shortcut repository, off the main thread. The first argument is the
 * caller's (its kind) and is not used.
 */
class ShortcutHistoryCallback(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val shortcuts: DynamicShortcutManager
) : (List<HistoryItem<SmartLocation>>) -> kotlin.Unit {

    override fun invoke(items: List<HistoryItem<SmartLocation>>) {
        val locations = items.map { it.data }
        CoroutineScope(Dispatchers.IO).launch {
            for (location in locations) {
                shortcuts.addTakeMeThereShortcut(location)
            }
        }
    }
}
