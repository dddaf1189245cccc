package haf

import de.talnolor.model.Location

/**
 * Opens a connection request with [location] in the field that [type] names.
 */
fun interface RequestNavigator {
    fun navigate(location: Location?, type: Int)
}
