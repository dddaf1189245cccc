package talnolor

import de.talnolor.model.Location

/**
 * A module of a location's content template (address, opening hours, charge level, ...): it shows
 * what it finds in the location's data.
 */
interface ContentModule {
    /** Binds [location]; whether the module has something to show (and is shown). */
    fun accept(location: Location): Boolean
}
