package talnolor

import com.google.android.gms.maps.GoogleMap

/**
 * Work that [GoogleMapRunner] runs with the map once it is there.
 */
fun interface GoogleMapBlock {
    fun run(map: GoogleMap)
}
