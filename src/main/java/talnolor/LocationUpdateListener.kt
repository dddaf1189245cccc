/*
 * Serves two callbacks through one untyped holder, which must match each callback's cast. Field
 * values are merged into it as a LinkedHashMap of strings. A non-null position is stored on its
 * LocationListHost adapter, which is then fully redrawn.
 */
package talnolor

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService

class LocationUpdateListener(val holder: Any) : LocationService.LastLocationCallback, FieldHandler.ValuesListener {
    override fun onFieldValues(result: InputFieldResult) {
        if (result.fieldValues() != null) {
            val values = result.fieldValues()
            (holder as LinkedHashMap<String, String>).putAll(values)
        }
    }

    override fun set(position: GeoPositioning?) {
        val holder = holder as LocationListHost

        if (position != null) {
            val adapter = holder.adapter
            adapter.currentPosition = position
            adapter.notifyDataSetChanged()
        }
    }
}
