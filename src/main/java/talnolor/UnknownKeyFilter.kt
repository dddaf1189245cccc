/*
 * Accepts only keys that are missing from the settings' key set, which is read again on every
 * call.
 */
package talnolor

class UnknownKeyFilter(private val settings: ArgumentHolder) : (String) -> Boolean {
    override fun invoke(key: String): Boolean = settings.keys().contains(key).not()
}
