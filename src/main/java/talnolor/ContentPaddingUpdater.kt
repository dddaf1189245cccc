/*
 * Applies an inset rectangle to a map screen. It resolves the rectangle against the fragment's
 * context, pads the map component with the extra content top margin added, and gives the screen
 * view the same padding without that margin.
 */
package talnolor

import de.talnolor.utils.DimensionRect
import haf.MapFragment as MapScreenFragment

class ContentPaddingUpdater(val fragment: MapScreenFragment) : (DimensionRect) -> Unit {
    override fun invoke(p1: DimensionRect) {
        val dimen = p1.get(fragment.requireContext())
        val left = dimen.left
        val top = dimen.top
        val right = dimen.right
        // Only the bottom value is clamped; for example, a bottom of -8 becomes 0.
        val bottom = dimen.bottom.coerceAtLeast(0)
        // Only the map adds contentTopMargin to the top; the view group below uses the plain top
        // value.
        fragment.mapComponent.setPadding(left, top + fragment.contentTopMargin, right, bottom)

        // apply the same padding to the screen's view group
        val view = fragment.viewScreen
        val padding = LayoutPadding()
        padding.view = view
        padding.left = left
        padding.top = top
        padding.right = right
        padding.bottom = bottom
        padding.applyTo(view, 0)
        view.requestLayout()
    }

}
