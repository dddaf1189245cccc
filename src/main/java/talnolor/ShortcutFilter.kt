package talnolor

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo

/**
 * Picks the dynamic shortcuts that this installation can no longer open: those whose intent
 * resolves to no activity any more, as after an update that removed the screen they point at.
 * The Application removes what this accepts before anything else runs.
 */
class ShortcutFilter(context: Context) : (ShortcutInfo) -> Boolean {

    private val packageManager: PackageManager = context.applicationContext.packageManager

    override fun invoke(shortcut: ShortcutInfo): Boolean {
        // A shortcut without an intent is left alone; only one that points nowhere is accepted.
        val intent = shortcut.intent ?: return false
        return intent.resolveActivity(packageManager) == null
    }
}
