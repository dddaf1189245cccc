/*
 * Maps a SmartLocation to its alias, or to the fallback location's name when the alias is null.
 */
package talnolor

import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Location

internal class AliasOrNameMapper(
        private val fallbackLocation: Location
) : Function1<SmartLocation, String> {
    override fun invoke(location: SmartLocation): String =
            location.alias ?: fallbackLocation.name
}
