/*
 * Builds an id from the key provider's current key, stores it for this shortcut type in the
 * database, then syncs shortcuts with a null argument.
 */
package talnolor

import android.content.Context
import de.talnolor.shortcuts.ShortcutType

class ShortcutRemoveTask(
    context: Context,
    db: ShortcutDao,
    val shortcutType: ShortcutType,
    private val keyProvider: KeyProvider,
) : DynamicShortcutUpdater(context, db) {

    override suspend fun run() {
        val s = ShortcutType.createId(keyProvider.key);

        this.database.updateShortcut(this.shortcutType, s);
        this.syncShortcuts(null);
    }
}
