package talnolor

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.PersistableBundle

import de.talnolor.shortcuts.ShortcutCandidate

import java.lang.ref.WeakReference

/**
 * Keeps the launcher's dynamic shortcuts in step with the candidates stored in the database. The feature
 * flag defaults to off, so nothing changes unless it is set.
 */
open class ShortcutUpdateTask(
    context: Context,
    protected val database: ShortcutDao,
) {

    /**
     * Held weakly so that a pending sync never keeps the context alive; once it has been
     * collected, the sync quietly does nothing.
     */
    protected val contextRef: WeakReference<Context>
        = WeakReference(context)

    suspend fun execute() {
        run()
    }

    open suspend fun run() {
        syncShortcuts(null)
    }

    suspend fun syncShortcuts(usedCandidate: ShortcutCandidate?) {
        if (!FeatureFlags.sharedInstance.getBoolean("DYNAMIC_SHORTCUTS_ENABLED", false)) {
            return
        }
        val context = contextRef.get() ?: return
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return
        val currentPinned = shortcutManager.pinnedShortcuts
            // Only keep dynamic shortcuts
            .filter { it.extras?.getBoolean("de.talnolor.shortcuts.type.dynamic") == true }
        var allDynamicShortcuts = currentPinned.map { it.id }
        // Pinned shortcut ids are registered as candidates before any removal, so shortcuts the
        // user has pinned are known to the database.
        database.addCandidates(allDynamicShortcuts)
        usedCandidate?.let {
            shortcutManager.reportShortcutUsed(it.systemId)
        }
        val removed = database.removeShortcuts(allDynamicShortcuts)
        var removedShortcuts = removed.mapTo(ArrayList()) { it.systemId }
        // Pinned dynamic shortcuts without a matching returned candidate get disabled.
        val disabledShortcuts = allDynamicShortcuts.filterNotTo(ArrayList()) { it in removedShortcuts }
        shortcutManager.disableShortcuts(disabledShortcuts)
        val shortcuts = database.getShortcuts()
        shortcutManager.dynamicShortcuts = createShortcuts(context, shortcuts)
        // The returned candidates are updated in place, so pinned copies stay current without
        // being re-added to the dynamic list.
        shortcutManager.updateShortcuts(createShortcuts(context, removed))
        allDynamicShortcuts = shortcutManager.dynamicShortcuts.map(ShortcutInfo::getId)
        // The ids are read back from the manager because createShortcuts drops any candidate whose
        // configureShortcut returns false.
        database.replaceCandidates(allDynamicShortcuts)
    }

    companion object {

        private fun createShortcuts(
            context: Context,
            list: List<ShortcutCandidate>
        ): ArrayList<ShortcutInfo> = list.mapNotNullTo(ArrayList()) {
            // Higher priority gives a lower rank, which the launcher shows first. Example:
            // priority 5 gives rank Int.MAX_VALUE - 5.
            ShortcutInfo.Builder(context, it.systemId)
                .setRank(Int.MAX_VALUE - it.priority)
                .takeIf { builder -> it.type.configureShortcut(context, it, builder) }
                ?.apply {
                    val persistableBundle = PersistableBundle()
                    persistableBundle.putBoolean("de.talnolor.shortcuts.type.dynamic", true)
                    setExtras(persistableBundle)
                }
                ?.build()
        }

    }

}
