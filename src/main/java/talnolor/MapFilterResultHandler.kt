/*
 * Builds a callback that casts its two arguments to MapFilter and Int and sets them as the
 * screen's navigation result; other types throw ClassCastException.
 */
package talnolor

import de.talnolor.model.MapFilter

val MapFilterResultHandler = fun(fragment: MapFilterScreen): (Any, Any) -> Unit {
    return { filter: Any, index: Any ->
        fragment.setNavigationResult2(filter = (filter as MapFilter), index = (index as Int))
    }
}
