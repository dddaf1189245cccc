/*
 * Resets preferences, then storage. If the first reset throws, storage is left untouched and the
 * error reaches the caller.
 */
package talnolor

import java.util.concurrent.Callable

class CleanupCallable(val holder: SettingsHolder4) : Callable<Void?> {
    override fun call(): Void? {
        try {
            holder.preferences.reset()
            holder.storage.reset()

            // Void? allows only null, so null marks success.
            return null
        } catch (th: Throwable) {
            throw th
        }
    }
}
