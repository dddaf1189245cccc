/*
 * Casts each item to SmartLocation and returns its drawable, resolved with the header cell's
 * context.
 */
package talnolor

import de.talnolor.data.history.SmartLocation

class SmartLocationDrawableMapper(val context: StationTableHeaderCell) : UnaryFunction<Any, Any?> {

    override fun invoke(smartLocation: Any): Any? {
        smartLocation as SmartLocation
        return smartLocation.getDrawable(context.context)
    }
}
