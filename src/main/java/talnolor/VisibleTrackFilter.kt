/*
 * Accepts a track item only when the overlay's type filter accepts its category and the item is
 * not hidden.
 */
package talnolor

class VisibleTrackFilter : (Any) -> Boolean {


    override fun invoke(value: Any): Boolean {

        val item = value as TrackItem
        val anchor = TrackOverlay.DEFAULT_ANCHOR
        val filter = TrackOverlay.typeFilter
        return filter.accepts(item.category) && !item.isHidden
    }
}
