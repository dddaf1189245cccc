/*
 * Accepts a location only when editing is explicitly true, the location needs no refinement and it
 * is map-selectable. A null flag or null location yields false.
 */
package talnolor

import de.talnolor.model.Location

class EditableLocationFilter : (Boolean?, Location?) -> Boolean {
    override fun invoke(isEditable: Boolean?, location: Location?): Boolean =
        isEditable == true && location != null && !location.isToRefine && location.isMapSelectable
}
