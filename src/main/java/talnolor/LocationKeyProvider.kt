package talnolor

import de.talnolor.data.history.SmartLocation

/**
 * The key of a "take me there" location's shortcut: the key of its location.
 */
class LocationKeyProvider(private val location: SmartLocation) : KeyProvider {
    override fun getKey(): String = location.location.key
}
