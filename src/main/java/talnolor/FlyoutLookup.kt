package talnolor

import android.view.View
import android.view.ViewParent
import de.talnolor.maps.flyout.Flyout

/**
 * Tries to find the [Flyout] the given [View][view] belongs to.
 */
internal object FlyoutLookup {
    /**
     * Tries to find the [Flyout] for the given [view], or null if the view does not indirectly
     * have a [Flyout] as parent.
     */
    @JvmStatic
    fun findFlyout(view: View): View? = view.parent.takeIf { it is Flyout } as Flyout?
        ?: (view.parent.takeIf { it is View } as View?)?.let { parent ->
            findFlyout(parent)
        }
}
