/*
 * Brings the app's dynamic shortcuts in line with feature and config flags. When dynamic shortcuts
 * are off it removes them and disables pinned ones marked dynamic. Otherwise it adds shortcut
 * types to the repository as the config requires and syncs once if any row was added or the system
 * list is empty while the repository is not.
 */
package talnolor

import android.content.Context
import android.content.pm.ShortcutManager
import de.talnolor.app.MainConfig
import de.talnolor.shortcuts.ShortcutType
import de.talnolor.utils.AppUtils

class ShortcutConfigUpdateTask(context: Context, shortcutRepository2: ShortcutDao) : DynamicShortcutUpdater(context, shortcutRepository2) {
    override suspend fun run() {
        // The context is held weakly; once it is gone the task does nothing.
        val context = contextRef.get() ?: return
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return
        if (!FeatureFlags.sharedInstance.getBoolean("DYNAMIC_SHORTCUTS_ENABLED", false)) {
            AppUtils.removeShortcuts(shortcutManager, DynamicShortcutPredicate())
            // Pinned shortcuts can only be disabled, not removed; the extras flag marks those
            // created as dynamic.
            val disableIds = shortcutManager.getPinnedShortcuts().filter { shortcutInfo -> shortcutInfo.extras?.getBoolean("de.talnolor.shortcuts.type.dynamic") == true }.map { it.id }
            shortcutManager.disableShortcuts(disableIds)
            return
        }
        // The repository is only asked when the system holds no dynamic shortcuts
        var shouldSync = shortcutManager.dynamicShortcuts.isEmpty() && database.getShortcuts().isNotEmpty()
        // Boolean or does not short-circuit, so the add runs even when a sync is already due.
        // TAKE_ME_THERE is added only when TAKEMETHERE_ENABLED is false; a count above zero forces
        // a sync.
        shouldSync = if (MainConfig.instance.getBoolean("TAKEMETHERE_ENABLED", false)) shouldSync else shouldSync or (database.addShortcut(ShortcutType.TAKE_ME_THERE) > 0)
        // STATION_TABLE is added only when PREVENT_STATIONTABLE_CALL is true.
        shouldSync = if (!MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)) shouldSync else shouldSync or (database.addShortcut(ShortcutType.STATION_TABLE) > 0)
        shouldSync = if (!MainConfig.instance.isTripSearchCallPrevented()) shouldSync else shouldSync or (database.addShortcut(ShortcutType.CONNECTION) > 0)
        if (shouldSync) {
            syncShortcuts(null)
        }
    }
}
