/*
 * Maps a map configuration to whether taxi booking is enabled in it.
 */
package talnolor

import de.talnolor.maps.data.MapConfiguration

class BookTaxiEnabledMapper : (MapConfiguration) -> Boolean {
    override fun invoke(value: MapConfiguration): Boolean {
        return value.isBookTaxiEnabled()
    }
}
