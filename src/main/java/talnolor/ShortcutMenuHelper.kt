/*
 * Adds a shortcut menu item to an event host only when the shortcut check, run on the default
 * dispatcher, passes; returns that item, kept out of the action bar, or null.
 */
package talnolor

import de.talnolor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShortcutMenuHelper {

    suspend fun EventHost.addShortcutMenuItem(onClick: () -> Unit, actionDispatcher: ActionDispatcher): MenuAction? {
        // The shortcut check runs off the main thread before the menu item is added
        if (withContext(Dispatchers.Default) { shortcutCheck(this@addShortcutMenuItem) }) {
            return addMenuItem(
                R.string.haf_shortcut_menu_item,
                0,
                order = 15,
                listener = ShortcutMenuClickListener(getRequest = onClick, actionDispatcher = actionDispatcher)
            ).apply {
                showAsActionIfRoom = false
            }
        }
        return null
    }
}
