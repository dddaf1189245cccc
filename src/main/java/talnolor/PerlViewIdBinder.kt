package talnolor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.ui.view.perl.PerlView

/**
 * Receives a view id and anchors the given `PerlView` to the view with that id in the nearest ancestor containing it.
 */
class PerlViewIdBinder(
    private val receiver: PerlView
) : (Int) -> kotlin.Unit {

    override fun invoke(id: Int) {
        // An id of -1 means no target view, so no anchor is set.
        if (id == -0x1) {
            receiver.javaClass
            return
        }

        var parent = receiver.parent
        // Search starts at the direct parent; a view that is not a ViewGroup stops the walk.
        var viewGroup = if (parent is ViewGroup) parent else null

        // search for the given id from the directly parent up to the root
        while (viewGroup != null) {
            val view: View? = viewGroup.findViewById(id)

            if (view != null) {
                // Text views are anchored to their baseline, other views to their center.
                val anchor = if (view is TextView) {
                    ViewAnchor.BaselineAnchor(receiver, view)
                } else {
                    ViewAnchor.CenterAnchor(receiver, view)
                }

                receiver.anchor = anchor

                val renderer = receiver.renderer
                // The layout must be assigned before computing the position.
                renderer.anchor = anchor
                // Offset is half the stop size, so the stop is centred on the anchor point.
                anchor.offset = renderer.stopSize / 2
                anchor.position = anchor.computePosition()
                break
            }

            // Climbs one level when the id is not found in this subtree; ends at the root without
            // binding.
            parent = viewGroup.parent
            viewGroup = if (parent is ViewGroup) parent else null
        }
    }
}
