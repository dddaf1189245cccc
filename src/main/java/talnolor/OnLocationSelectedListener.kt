package talnolor

import de.talnolor.model.Location

/**
 * Receives a chosen or resolved location with the request code it was asked for; a null location
 * means none could be found.
 */
fun interface OnLocationSelectedListener {
    fun onLocationSelected(location: Location?, requestCode: Int)
}
